/*
 * Shows the signed-in user's collected standards as a paged list, with pull-to-refresh, load-more,
 * keyword search, a details screen on tap and cancelling a collection on long press. initView
 * attaches the adapter and, only if a cached user exists, asks the view model for the first page.
 * Results come back through collectLD into onListLoaded, which either replaces or appends rows and
 * then lets handleResult set the refresh and load-more state. The shared fields page, loadMore and
 * keyword decide each request. reload resets them to the first page, and it runs after a refresh,
 * a search, a confirmed cancel or a collect notification.
 */
package com.cytedex.standardquery.ui.fragment

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.cytedex.standardquery.R
import com.cytedex.standardquery.base.BaseFragment
import com.cytedex.standardquery.data.CollectBean
import com.cytedex.standardquery.data.CollectItem
import com.cytedex.standardquery.data.UserBean
import com.cytedex.standardquery.databinding.FragmentDenyBinding
import com.cytedex.standardquery.ext.createEmptyView
import com.cytedex.standardquery.ui.activity.StandardDetailActivity
import com.cytedex.standardquery.viewmodel.DenyViewModel
import app.adapter.CollectItemAdapter
import app.base.getBase
import app.util.CacheStore
import app.util.Logger
import app.util.isLoggedIn
import app.util.openImageActivity
import app.util.showLoginDialog

class DenyFragment : BaseFragment<DenyViewModel, FragmentDenyBinding>() {

    /**
     * Zero-based page number sent to getData. onLoadMore increases it and reload sets it back to
     * 0.
     */
    private var page: Int = 0
    /**
     * True means the next result is appended to the list. False means it replaces the list and may
     * show the empty view.
     */
    private var loadMore = false
    /**
     * Only requestData reads this, as a gate. Only loadCachedUser sets it, so no request is made
     * until a cached user has been found.
     */
    private var user: UserBean? = null
    /**
     * The adapter is built over this list, so rows reach the screen only through adapter calls.
     */
    private var items = mutableListOf<CollectItem>()
    private var pageSize = 10
    private var keyword = ""

    private val adapter: CollectItemAdapter by lazy {
        CollectItemAdapter(R.layout.deny_item, items)
    }

    private var type = "1"

    private fun handleResult(bean: CollectBean) {
        viewBinding.refreshLayout.finishLoadMore()
        viewBinding.refreshLayout.finishRefresh()
        // pageNum and pageSize come from the server bean, not from the local page field. For
        // example, pageNum 3, pageSize 10 and total 25 give 30 > 25, so load-more is turned off.
        // With total 30 the test 30 > 30 is false, so load-more stays on.
        if (bean.pageNum * bean.pageSize > bean.total) {
            viewBinding.refreshLayout.setEnableLoadMore(false)
        } else {
            viewBinding.refreshLayout.setEnableLoadMore(true)
        }
        // This runs after the list has been set, so itemCount already counts the new rows. The
        // empty view is shown only for an empty first-page or refresh result, never for an empty
        // load-more.
        val size = adapter.itemCount
        if (size <= 0 && !loadMore) {
            adapter.data.clear()
            adapter.setEmptyView(
                createEmptyView(
                    layoutInflater,
                    "还没有收藏过标准文档哦"
                )
            )
            adapter.notifyDataSetChanged()
        }
    }

    /** 收到结果后刷新数据 */
    private fun onCollectChanged(value: Boolean) {
        // Any change result, such as a completed cancel, reloads from the first page with the
        // current keyword.
        reload()
    }

    /** 收到收藏通知时刷新数据 */
    private fun onNotifyCollect(value: String?) {
        Logger.log("DenyFragment,createObserver: 66: 收到收藏通知")
        reload()
    }

    private fun onListLoaded(value: CollectBean){
        if (loadMore) {
            // An empty or null page during load-more adds nothing and instead marks that there is
            // no more data.
            if (value.list!=null&&value.list.isNotEmpty()){
                adapter.addData(value.list)
            } else {
                viewBinding.refreshLayout.setNoMoreData(true)
            }
        } else {
            Logger.log("StandardActivity,createObserver: 79: 填充数据:${value.list.size}")
            adapter.setList(value.list)
        }
        (parentFragment as CollectFragment).refreshTabCount(value.total, 1)
        handleResult(value)
    }

    private fun loadCachedUser() {
        val userBean = CacheStore.getInstance().getUser()
        Logger.log("DenyFragment,getCachaData: 54: $userBean")
        if(userBean!=null) {
            this.user = userBean
            requestData()
        }
    }

    /** 已登录时请求收藏列表 */
    private fun requestData() {
        // Without a user, refresh, load-more and search requests are dropped silently.
        if (user != null) {
            viewModel.getData(page, pageSize, keyword)
        }
    }

    /** 从第一页重新加载，替换当前列表 */
    private fun reload() {
        loadMore = false
        page = 0
        requestData()
    }

    /** RecyclerView 和 Adapter 初始化 */
    private fun initRecycler() {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = adapter

        // 点击事件
        adapter.setOnItemClickListener{ adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        adapter.setOnItemLongClickListener{ adapter, view, position ->
            onItemLongClick(adapter, view, position)
        }

        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore = true
                // The page is raised before the request, so the first load-more after page 0 asks
                // for page 1.
                page += 1
                requestData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                reload()
            }
        })
        // Only taps on views registered here reach onChildClick, so a tap on the cover opens the
        // image instead of the details screen.
        adapter.addChildClickViewIds(R.id.bookImg)
        adapter.setOnItemChildClickListener{ adapter, view, position ->
            onChildClick(adapter, view, position)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Opening details needs a login. The item's coverResultId is passed as the "id" extra.
        if (isLoggedIn()){
            val intent = Intent(requireContext(), StandardDetailActivity::class.java)
            val item = adapter.data.get(position) as CollectItem
            intent.putExtra("id", item.coverResultId)
            startActivity(intent)
        } else {
            showLoginDialog(requireContext())
        }
    }

    private fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        val item = adapter.data.get(position) as CollectItem
        confirmCancelCollect(item.coverResultId)
        // Returning true consumes the long press, so no normal click follows it.
        return true
    }

    private fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data.get(position) as CollectItem
        if (view.id == R.id.bookImg) {
            // Passes the tapped cover view and the item's fengmianossUrl to openImageActivity.
            openImageActivity(requireActivity(), view.findViewById<View>(R.id.bookImg), item.fengmianossUrl)
        }
    }

    /** 其他额外配置 */
    private fun setupExtras() {
    }

    /** 弹出取消收藏确认框 */
    private fun confirmCancelCollect(id: String) {
        // The callback runs only when the user confirms. The cancel result comes back through
        // resultLD into onCollectChanged, which reloads the list.
        XPopup
            .Builder(context)
            .asConfirm("", "确认要取消收藏吗？") {
                onCancelConfirmed(id)
            }
            .show()
    }

    /** 用户确认后真正执行取消 */
    private fun onCancelConfirmed(id: String) {
        cancelCollect(id)
    }

    /** 取消收藏 */
    private fun cancelCollect(collectId: String) {
        viewModel.cancellSelect(collectId)
    }

    /** 设置搜索关键字并刷新 */
    fun setKeyword(input: String) {
        // Always reloads, unlike onSearchInput.
        this.keyword = input
        reload()
    }

    fun onSearchInput(input: String) {
        this.keyword = input
        // Typing only stores the keyword for the next request. The list reloads at once only when
        // the input is cleared and a user id is cached. For example, "abc" reloads nothing, while
        // "" reloads the unfiltered first page.
        if (input.isEmpty()&& CacheStore.getInstance().getUserId().length > 0) {
            reload()
        }
    }

    override fun setupViews() {
        super.setupViews()
        // Observers are bound to this fragment's view lifecycle, so updates stop arriving once the
        // view is destroyed.
        viewModel.resultLD.observe(viewLifecycleOwner, Observer<Boolean> { onCollectChanged(it) })
        getBase().textData.observe(viewLifecycleOwner, Observer<String?> { onNotifyCollect(it) })
        viewModel.collectLD.observe(viewLifecycleOwner, Observer<CollectBean> {
            onListLoaded(it)
        })
    }

    override fun initView() {
        val token = CacheStore.getInstance().getToken()
        Logger.log("DenyFragxment,initData: 44: $token")
        // With no arguments this becomes the text "null".
        type = arguments?.getString("type").toString()
        initRecycler()
        // Runs after initRecycler, so the adapter is attached before any data arrives.
        loadCachedUser()
        setupExtras()
    }

    override fun getViewModelClass(): Class<DenyViewModel> {
        return DenyViewModel::class.java
    }



}
