/*
 * Shows the text content of one item in the single TextView ty, loaded by the id and type passed
 * as arguments. initView starts the request. itemLD then delivers the content, and failedLD shows
 * the "暂无数据" (no data) placeholder. An empty content string falls back to that same centred
 * placeholder.
 */
package com.cytedex.standardquery.ui.fragment

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.cytedex.standardquery.base.BaseFragment
import com.cytedex.standardquery.data.StanderItem
import com.cytedex.standardquery.databinding.FragmentDenyItemBinding
import com.cytedex.standardquery.viewmodel.DenyItemViewModel

class DenyItemFragment : BaseFragment<DenyItemViewModel, FragmentDenyItemBinding>() {

    private var type = "1"
    private var id = "1"
    /**
     * The flag is ignored. Any failure event shows the centred placeholder.
     */
    private fun showEmpty(value: Boolean){
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        // ty sits in a FrameLayout, so centring needs FrameLayout params with gravity. These
        // replace whatever params the layout set.
        viewBinding.ty.layoutParams = layoutParams
        viewBinding.ty.setText("暂无数据")
    }

    private fun showContent(value: StanderItem){
        // Text with one or more characters is shown as it is. The params stay as they are, so
        // earlier centring is not undone.
        if (value.content.length>0){
            viewBinding.ty.setText(value.content)
        } else {
            // Centred FrameLayout params, as in showEmpty: ty sits in a FrameLayout.
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            viewBinding.ty.layoutParams = layoutParams
            viewBinding.ty.setText("暂无数据")
        }
    }

    override fun setupViews() {
        super.setupViews()

        viewModel.failedLD.observe(viewLifecycleOwner, Observer<Boolean> {
            showEmpty(it)
        })
        viewModel.itemLD.observe(viewLifecycleOwner, Observer<StanderItem> {
            showContent(it)
        })
    }
    override fun initView() {
        // Read before the request, since getData needs both values.
        type = arguments?.getString("type").toString()
        // Missing arguments become the text "null" and are still sent to getData.
        id = arguments?.getString("id").toString()
        viewModel.getData(id,type)

    }

    override fun getViewModelClass(): Class<DenyItemViewModel> {
        return DenyItemViewModel::class.java
    }

}
