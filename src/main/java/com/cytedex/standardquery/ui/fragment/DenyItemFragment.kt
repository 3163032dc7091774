package com.cytedex.standardquery.ui.fragment

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.cytedex.standardquery.base.BaseFragment
import com.cytedex.standardquery.data.StanderItem
import com.cytedex.standardquery.databinding.FragmentDenyItemBinding
import com.cytedex.standardquery.viewmodel.DenyItemViewModel

class DenyItemFragment : BaseFragment<DenyItemViewModel, FragmentDenyItemBinding>() {

    private var type = "1"
    private var id = "1"
    /**
     * Called from the success signal whatever its value, so any such event shows the "暂无数据"
     * placeholder.
     */
    private fun showEmpty(value: Boolean){
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        // The text view's params are replaced with centred FrameLayout params, which fits a
        // FrameLayout parent.
        mViewBind.ty.layoutParams = layoutParams
        mViewBind.ty.setText("暂无数据")
    }

    private fun showContent(value: StanderItem){
        if (value.content.length>0){
            mViewBind.ty.setText(value.content)
        } else {
            // This branch uses LinearLayout params while showEmpty uses FrameLayout params for the
            // same view; the type must match the view's actual parent.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            mViewBind.ty.layoutParams = layoutParams
            mViewBind.ty.setText("暂无数据")
        }
    }

    override fun setupViews() {
        super.setupViews()

        viewModel.successLiveData.f(this, Observer<Boolean> {
            showEmpty(it)
        })
        viewModel.itemLiveData.f(this, Observer<StanderItem> {
            showContent(it)
        })
    }
    override fun initView() {
        type = arguments?.getString("type").toString()
        // Missing arguments become the text "null" and are still sent to loadStanderItem.
        id = arguments?.getString("id").toString()
        viewModel.loadStanderItem(id,type)

    }

    override fun getViewModelClass(): Class<DenyItemViewModel> {
        return DenyItemViewModel::class.java
    }

}
