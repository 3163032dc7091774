/*
 * Home tab showing a two-column grid of entries from getHomeRVData. Tapping an entry opens
 * StandardActivity with its position, name and id, and the search bar opens SearchActivity with
 * type -1. A bottom login bar is shown only when CacheStore reports the user as not logged in;
 * this is rechecked at start, on resume and after the login screen returns with request code 1. At
 * start, type data is fetched through the view model only when the cached timestamp is more than a
 * day old.
 */
package com.cytedex.standardquery.ui.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.HomeBgAdapter
import app.util.CacheStore
import app.util.Logger
import com.cytedex.standardquery.R
import com.cytedex.standardquery.base.BaseFragment
import com.cytedex.standardquery.data.HomeData
import com.cytedex.standardquery.data.HomeDataUtilKt.getHomeRVData
import com.cytedex.standardquery.databinding.FragmentHomeBinding
import com.cytedex.standardquery.ui.activity.LoginCodeActivity
import com.cytedex.standardquery.ui.activity.SearchActivity
import com.cytedex.standardquery.ui.activity.StandardActivity
import com.cytedex.standardquery.viewmodel.HomeViewModel
import com.chad.library.adapter.base.BaseQuickAdapter

class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>() {

    /**
     * The lazy delegate builds the adapter and its data once, on first access in initRecyclerView.
     */
    private val adapter: HomeBgAdapter by lazy {
        HomeBgAdapter(R.layout.home_item, getHomeRVData())
    }

    private fun onSearchClick(v: View) {
        val intent = Intent(requireContext(), SearchActivity::class.java)
        intent.putExtra("type", -1)
        startActivity(intent)
    }

    private fun onLoginClick(v: View) {
        startActivityForResult(Intent(requireContext(), LoginCodeActivity::class.java), 1)
    }

    private fun updateBottomVisibility() {
        viewBinding.includeView.bottomView.visibility = if (CacheStore.getInstance().isLogin) View.GONE else View.VISIBLE
    }

    private fun checkNeedRefresh() {
        val last = CacheStore.getInstance().getTypeTime()
        // 1*24*60*60*1000 is 86,400,000 ms, or one day. A time stored 25 hours ago gives
        // 90,000,000, which is greater, so the data reloads; if getTypeTime returns 0, the data
        // always reloads.
        if (System.currentTimeMillis() - last > 1 * 24 * 60 * 60 * 1000) {
            viewModel.getAllTypeData()
        } else {
            Logger.log("HomeFragment,checkNeedLoadType: 51: 使用缓存数据")
        }
    }

    override fun setupViews() {
        super.setupViews()
        // The observer only logs. Observing through viewLifecycleOwner ties it to the view's
        // lifetime, so it is removed when the view is destroyed.
        viewModel.getTypes().observe(viewLifecycleOwner) {
            Logger.log("HomeFragment,createObserver: 43: ")
        }
    }

    private fun initRecyclerView() {
        viewBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        viewBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(::onItemClick)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast requires every adapter item to be HomeData. The "type" extra carries the grid
        // position, while "id" carries the item's own id.
        val data = adapter.data[position] as HomeData
        val intent = Intent(requireContext(), StandardActivity::class.java)
        intent.putExtra("type", position)
        intent.putExtra("name", data.name)
        intent.putExtra("id", data.id)
        startActivity(intent)
    }

    private fun bindListeners() {
        viewBinding.searchLl.setOnClickListener(::onSearchClick)

        viewBinding.includeView.submit.setOnClickListener(::onLoginClick)
    }

    override fun initView() {
        updateBottomVisibility()
        initRecyclerView()
        bindListeners()
        checkNeedRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 comes from the login bar. The result code is not checked, so visibility
        // is refreshed on any return.
        if (requestCode == 1) {
            updateBottomVisibility()
        }
    }

    override fun onResume() {
        super.onResume()
        updateBottomVisibility()
    }

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    companion object {
        fun newInstance(): Fragment {
            return HomeFragment()
        }
    }

}
