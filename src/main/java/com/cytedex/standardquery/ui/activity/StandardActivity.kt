/*
 * Shows a paged, filterable list of standards under a first-level type and an optional
 * sub-category, loading pages through StandardViewModel and showing them in a pull-to-refresh
 * list. The type list comes from the Room cache or, if the cache is empty, from the view model,
 * whose observer feeds it back into selectType. selectType then fills the sub-category popup and,
 * in some cases, reloads page one. The paging fields pageNumber and loadingMore are shared by
 * refresh, load-more, the type selection paths and onStanderLoaded, which reads loadingMore to
 * choose between appending and replacing.
 */
package com.cytedex.standardquery.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.cytedex.standardquery.R
import com.cytedex.standardquery.base.BaseActivity
import com.cytedex.standardquery.data.ChildTypeData
import com.cytedex.standardquery.data.Page
import com.cytedex.standardquery.data.Stander
import com.cytedex.standardquery.data.StanderBean
import com.cytedex.standardquery.data.TypeData
import com.cytedex.standardquery.data.HomeDataUtilKt.getHomeRVData
import com.cytedex.standardquery.data.HomeDataUtilKt.getTitleName
import com.cytedex.standardquery.databinding.ActivityStandardBinding
import com.cytedex.standardquery.ext.setTitleFont
import com.cytedex.standardquery.room.MyRoomDatabase
import com.cytedex.standardquery.viewmodel.StandardViewModel
import com.cytedex.standardquery.weight.AllTypePopup
import app.adapter.StanderAdapter
import app.util.isLoggedIn
import app.util.openImageActivity
import app.util.showLoginDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StandardActivity : BaseActivity<StandardViewModel, ActivityStandardBinding>() {


    /**
     * Read from the "type" intent extra, then passed to the adapter, the title lookup and
     * SearchActivity.
     */
    private var categoryType = 0
    private var typeData: TypeData? = null
    /**
     * True only after onLoadMore, so the next result is appended rather than replacing the list.
     * Every refresh or filter change resets it to false.
     */
    private var loadingMore = false
    lateinit var chooseTypeView: AllTypePopup
    /**
     * Its id is sent as the sub-category filter on every page request, where "0" stands for all
     * categories.
     */
    var selectedChildType: ChildTypeData = ChildTypeData("0", "全部分类", "0")
    private var defaultChildType = ChildTypeData("0", "全部分类", "0")

    private var titleKeyword: String = ""
    private var typeId: String = ""
    private var typeList: List<TypeData> = ArrayList()


    private var standerList = mutableListOf<Stander>()
    private var pageNumber = 1
    private var pageSize = 10


    /**
     * Lazy, so categoryType is read when initRecyclerView first touches the adapter, after
     * initView has set it from the intent.
     */
    private val adapter: StanderAdapter by lazy {
        StanderAdapter(
            R.layout.deny_item, standerList, categoryType.toString()
        )
    }

    /**
     * Runs after the popup returns a choice: it shows the new name and restarts paging at page 1,
     * so the result replaces the list.
     */
    private fun refreshAllTypeAndLoad() {
        viewBinding.allType.text = selectedChildType.name
        updateAllTypeColor()
        loadingMore = false
        pageNumber = 1
        viewModel.getData(pageNumber, pageSize, typeId, selectedChildType.id)
    }

    /**
     * Uses the default colour only while the label reads the all-categories text, and the
     * highlight colour for any real choice.
     */
    private fun updateAllTypeColor() {
        viewBinding.allType.setTextColor(
            resolveColor(
                if (viewBinding.allType.text == "全部分类") R.color.color_3 else R.color.select
            )
        )
    }

    private fun getData(id: String) {
        // The Room query runs on the IO dispatcher, which is why selectType posts its view updates
        // with runOnUiThread.
        lifecycleScope.launch(Dispatchers.IO) {
            typeList = MyRoomDatabase.getDatabase().cacheDao.getTypeList()
            if (typeList.size > 0) {
                //类型数据缓存中有，直接拿
                selectType(titleKeyword, id)
            } else {
                // With an empty cache, the list arrives later through the getTypeData observer and
                // onTypeListChanged.
                viewModel.loadAllTypeData()
            }
        }
    }

    private fun onStanderLoaded(bean: StanderBean) {
        if (loadingMore) {
            val newDatas = bean.list
            if (!newDatas.isNullOrEmpty()) {
                adapter.addData(newDatas)
            } else {
                // An empty page during load-more ends paging. A null or empty first page is handed
                // straight to setList.
                viewBinding.refreshLayout.setNoMoreData(true)
            }
        } else {
            adapter.setList(bean.list)
        }
        updateRefreshState(bean.page)
    }

    private fun initRecyclerView() {
        val recyclerView = viewBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.addChildClickViewIds(R.id.bookImg)
        adapter.setOnItemChildClickListener { a, view, position ->
            onItemChildClick(a, view, position)
        }
        adapter.setOnItemClickListener { a, view, position ->
            onItemClick(a, view, position)
        }
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadingMore = true
                // Incremented before the request, so the first load-more after a refresh asks for
                // page 2.
                pageNumber++
                viewModel.getData(pageNumber, pageSize, typeId, selectedChildType.id)
            }


            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadingMore = false
                pageNumber = 1
                viewModel.getData(pageNumber, pageSize, typeId, selectedChildType.id)
            }
        })
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val stander: Stander = adapter.data[position] as Stander
        if (view.id == R.id.bookImg) {
            val bookImg = view.findViewById<View>(R.id.bookImg)
            openImageActivity(this, bookImg, stander.pic)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Opening the detail screen requires login and passes the tapped standard's id under the
        // "id" extra.
        if (isLoggedIn()) {
            val intent = Intent(this, StandardDetailActivity::class.java)
            val stander: Stander = adapter.data[position] as Stander
            intent.putExtra("id", stander.id)
            startActivity(intent)
        } else {
            showLoginDialog(this)
        }
    }

    private fun initAllTypePopup() {
        viewBinding.title.text = getTitleName(categoryType)

        // isDestroyOnDismiss(false) keeps one popup instance alive, so it can be shown again and
        // its choice read in onDismiss.
        val popupView = XPopup.Builder(this)
            .atView(viewBinding.allType)
            .isDestroyOnDismiss(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    val chooseType = chooseTypeView.getChooseType()
                    // A dismiss without a choice leaves the filter and the list unchanged.
                    if (chooseType != null) {
                        selectedChildType = chooseType
                        refreshAllTypeAndLoad()
                    }

                }


                override fun onShow(popupView: BasePopupView) {
                    super.onShow(popupView)
                }
            })
            .customHostLifecycle(lifecycle)
            .asCustom(AllTypePopup(this))
        // asCustom returns the AllTypePopup passed to it, so the cast recovers that instance.
        chooseTypeView = popupView as AllTypePopup
    }

    private fun initClickListeners() {
        viewBinding.searchLl.setOnClickListener { onSearchClick(it) }
        viewBinding.back.setOnClickListener { onBackClick(it) }
        viewBinding.title.setOnClickListener { showTitleMenu(it) }
        viewBinding.allType.setOnClickListener { onAllTypeClick(it) }
    }

    private fun showTitleMenu(view: View) {
        XPopup.Builder(this).asCenterList(
            "", arrayOf("全部", "国家标准", "行业标准", "地方标准", "团体标准")
        ) { position, text -> onTitleMenuSelected(position, text) }.show()
    }

    private fun onTitleMenuSelected(position: Int, text: String) {
        viewBinding.title.text = text
        titleKeyword = text
        viewBinding.title.setTextColor(
            resolveColor(
                if (viewBinding.title.text == "全部") R.color.color_3 else R.color.select
            )
        )
        // Position 0 ("全部") maps to id "0". Other entries index getHomeRVData at position − 1, for
        // example "行业标准" at 2 takes getHomeRVData()[1].id, so the menu order must match that list.
        typeId = if (position == 0) {
            "0"
        } else {
            getHomeRVData()[position - 1].id
        }
        // An empty id makes selectType match by name and always reload page 1.
        selectType(titleKeyword, "")
    }

    private fun onAllTypeClick(view: View) {
        // Taps are ignored while the popup is showing. Sub-categories also need a first-level type
        // other than "全部".
        if (!chooseTypeView.isShow) {
            if ("全部" == titleKeyword) {
                ToastUtils.showShort("请先选择一级分类")
            } else {
                chooseTypeView.setBeforeChoose(selectedChildType.name)
                chooseTypeView.show()
            }
        }
    }

    private fun onSearchClick(view: View) {
        val intent = Intent(this, SearchActivity::class.java)
        intent.putExtra("type", categoryType)
        startActivity(intent)
    }

    private fun onBackClick(view: View) {
        finish()
    }


    private fun onTypeListChanged(list: List<TypeData>) {
        typeList = list
        // Passes the current typeId. A non-empty id therefore updates the popup without issuing
        // another page request.
        selectType(titleKeyword, typeId)
    }

    private fun updateRefreshState(page: Page) {
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.finishLoadMore()
        val count = adapter.itemCount
        // Load-more stays on while pageNumber × pageSize ≤ total. With size 10 and total 25, page
        // 2 gives 20 ≤ 25 (enabled) and page 3 gives 30 > 25 (disabled).
        val isNeedEnableLoadMore = page.pageNumber * page.pageSize <= page.total
        viewBinding.refreshLayout.setEnableLoadMore(isNeedEnableLoadMore)
        // An empty result that is not a load-more swaps in the empty-state layout.
        if (count <= 0 && !loadingMore) {
            adapter.data.clear()
            val emptyView = layoutInflater.inflate(R.layout.layout_empt, null)
            adapter.setEmptyView(emptyView)
            adapter.notifyDataSetChanged()
        }
    }

    // Picks the first-level type by name or id; an empty id also reloads the list
    private fun selectType(name: String, id: String?) {
        // The first entry matching either the name or the id wins. If nothing matches, typeData
        // keeps its earlier value.
        for (data in typeList) {
            if (data.name == name || data.id == id) {
                typeData = data
                break
            }
        }
        // "全部" always overrides any match with a fresh TypeData, whatever the loop found.
        if ("全部" == name) {
            typeData = TypeData()
        }
        runOnUiThread { updateAllTypeView() }
        if (id.isNullOrEmpty()) {
            loadingMore = false
            pageNumber = 1
            viewModel.getData(pageNumber, pageSize, typeId, selectedChildType.id)
        }
    }

    /**
     * Does nothing while typeData is null. Otherwise it resets the label and selectedChildType to
     * all categories and hands the children to the popup.
     */
    private fun updateAllTypeView() {
        typeData?.let { typeData ->
            if (!typeData.children.contains(defaultChildType)) {
                // The contains check stops repeated calls from inserting the default entry again
                // at the head of the children.
                typeData.children.add(0, defaultChildType)
            }
            viewBinding.allType.text = "全部分类"
            updateAllTypeColor()

            chooseTypeView.setData(typeData.children)
            selectedChildType = ChildTypeData("0", "全部分类", "0")
        }
    }


    override fun onInitComplete() {
        super.onInitComplete()
        viewModel.getTypeData().observe(this) { list ->
            onTypeListChanged(list)
        }
        viewModel.getStanderData().observe(this) { bean ->
            onStanderLoaded(bean)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //初始化默认选中类型
        categoryType = intent.getIntExtra("type", 0)
        // String?.toString() turns a missing extra into the text "null". That text is non-empty,
        // so getData(typeId) will not trigger a reload through selectType.
        titleKeyword = intent.getStringExtra("name").toString()
        typeId = intent.getStringExtra("id").toString()
        //初始化分类数据
        getData(typeId)
        setTitleFont(viewBinding.title)
        initClickListeners()
        initAllTypePopup()
        initRecyclerView()
        // The initial request for page 1 always uses sub-category "0", independent of the
        // type-list lookup above.
        viewModel.getData(pageNumber, pageSize, typeId, "0", true)
    }

    override fun getViewModelClass(): Class<StandardViewModel> {
        return StandardViewModel::class.java
    }

}
