/*
 * Lists the current user's downloaded standard details from the Room database, with search,
 * opening a detail screen, viewing a cover image and deleting on long press. initView sets up the
 * list and then calls loadAllData, which observes a LiveData query tied to the activity; search
 * instead runs a one-shot query on the IO dispatcher. Both paths end in showDetails, which hops to
 * the UI thread, replaces the adapter contents and reports the count to the parent fragment.
 * Deleting runs on IO and then calls loadAllData again.
 */
package com.cytedex.standardquery.ui.fragment

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.StanderDetailAdapter
import app.util.CacheStore
import app.util.isLoggedIn
import app.util.openImageActivity
import app.util.showLoginDialog
import com.cytedex.standardquery.R
import com.cytedex.standardquery.base.BaseFragment
import com.cytedex.standardquery.data.StanderDetail
import com.cytedex.standardquery.databinding.FragmentDownStanderBinding
import com.cytedex.standardquery.ext.createEmptyView
import com.cytedex.standardquery.room.MyRoomDatabase
import com.cytedex.standardquery.ui.activity.StandardDetailActivity
import com.cytedex.standardquery.viewmodel.DetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

/** 下载文档：展示“本地下载”的标准详情；支持搜索与点击查看、长按删除 */
class DownStanderListFragment :
    BaseFragment<DetailViewModel, FragmentDownStanderBinding>() {

    /**
     * showDetails reassigns this to each new result, so it always holds the list currently shown.
     */
    private var details: MutableList<StanderDetail> = mutableListOf() // 全量/搜索后的展示集合
    private var query: String = ""                                   // 当前搜索关键字
    private var records: LiveData<MutableList<StanderDetail>>? = null  // 正在观察的下载记录

    /**
     * Built once on first use, so the RecyclerView and every later setList call share the same
     * adapter instance.
     */
    private val adapter: StanderDetailAdapter by lazy {
        StanderDetailAdapter(R.layout.deny_item, details)
    }

    /** 弹窗确认删除 */
    private fun confirmDelete(detail: StanderDetail) {
        XPopup.Builder(context)
            .asConfirm("", "确认要删除下载吗？") {
                // Runs only when the user confirms the popup; cancelling leaves the record
                // untouched.
                deleteDetail(detail)
            }.show()
    }

    /** 异步删除一条记录并刷新 */
    private fun deleteDetail(detail: StanderDetail) {
        lifecycleScope.launch(Dispatchers.IO) {
            MyRoomDatabase.getDatabase().aboutDao.deleteById(detail._id)
            // Called from the IO coroutine, but loadAllData launches its own Main coroutine, so
            // observer changes still happen on the main thread.
            loadAllData()
        }
    }

    /** 关键字变化时触发：关键字被清空且已登录时重新加载全量 */
    fun onSearchTextChanged(text: String) {
        query = text
        // Non-empty text triggers nothing here; filtering happens only through search.
        if (query.isEmpty()) {
            if (CacheStore.getInstance().getUserId().isNotEmpty()) {
                loadAllData()
            }
        }
    }

    /** 初始化列表，并加载全量数据 */
    override fun initView() {
        initRecyclerView()
        loadAllData()
    }

    /** 指定 ViewModel 类型 */
    override fun getViewModelClass() = DetailViewModel::class.java

    /** 初始化 RecyclerView 及其交互 */
    private fun initRecyclerView() {
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@DownStanderListFragment.adapter
        }
        adapter.apply {
            setOnItemClickListener { adapter, _, position ->
                if (isLoggedIn()) {
                    val intent = Intent(requireContext(), StandardDetailActivity::class.java)
                    // Reads from the adapter's current data, so the position matches whichever
                    // list, full or filtered, is on screen.
                    val detailItem = adapter.data[position] as StanderDetail
                    intent.putExtra("id", detailItem._id)
                    startActivity(intent)
                } else showLoginDialog(requireContext())
            }
            setOnItemLongClickListener { adapter, _, position ->
                val detailItem = adapter.data[position] as StanderDetail
                confirmDelete(detailItem)
                // Returning true consumes the long press so it does not also count as a normal
                // click.
                return@setOnItemLongClickListener true
            }
            // Child click callbacks fire only for registered view ids, so without this the cover
            // tap below would never arrive.
            addChildClickViewIds(R.id.bookImg)
            setOnItemChildClickListener { adapter, view, position ->
                val detailItem = adapter.data[position] as StanderDetail
                if (view.id == R.id.bookImg) {
                    openImageActivity(
                        requireActivity(),
                        view.findViewById(R.id.bookImg),
                        detailItem.fengmianossUrl
                    )
                }
            }
        }
    }

    /** 加载并观察用户的全部下载记录 */
    private fun loadAllData() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The observer is bound to the activity's lifecycle, not the fragment's. Deletes and
            // cleared searches call this again, so the previous query's observer is removed first.
            records?.removeObservers(requireActivity())
            // The LiveData is kept in records so the next call can detach this observer before
            // adding a new one.
            MyRoomDatabase.getDatabase().aboutDao.queryAllByUser(CacheStore.getInstance().getUserId())
                .also { records = it }
                .observe(requireActivity()) { data ->
                    showDetails(data)
                }
        }
    }

    /**
     * 搜索并更新列表
     * @param query 搜索关键字
     */
    fun search(query: String) {
        this.query = query
        lifecycleScope.launch(Dispatchers.IO) {
            val data =
                MyRoomDatabase.getDatabase().aboutDao
                    .searchDetails(CacheStore.getInstance().getUserId(), this@DownStanderListFragment.query)
            showDetails(data)
        }
    }

    /** 在主线程更新列表与 Tab 计数；空数据时显示空布局 */
    private fun showDetails(data: MutableList<StanderDetail>) {
        // If the fragment is detached and activity is null, nothing is updated. The tab count
        // update assumes the parent fragment is a CollectFragment, or the cast throws.
        activity?.runOnUiThread {
            details = data
            adapter.setList(details)
            // For an empty result the data is cleared and the empty view saying no standards have
            // been downloaded yet is shown.
            if (details.size <= 0) {
                adapter.data.clear()
                adapter.setEmptyView(createEmptyView(layoutInflater, "还没有下载过标准文档哦"))
                adapter.notifyDataSetChanged()
            }

            (parentFragment as CollectFragment).refreshTabCount(details.size, 0)
        }
    }
}
