/*
 * Runs a search screen that combines a typed keyword or a tapped history tag with a first-level
 * category and a child category, then asks SearchViewModel for one page of results. Both category
 * popups and the refresh layout change the shared state (chooseBzData, chooseBzChildData, keyword,
 * pageNo, loadingMore) and then call search, which reads that state. The observer in
 * onInitComplete replaces the list or appends to it, depending on loadingMore. History tags are
 * stored as a JSON string list in CacheStore under this class's name, and initView must build the
 * popups before the asynchronous category load tries to fill them.
 */
package com.cytedex.standardquery.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.cytedex.standardquery.R
import com.cytedex.standardquery.base.BaseActivity
import com.cytedex.standardquery.data.ChildTypeData
import com.cytedex.standardquery.data.HomeData
import com.cytedex.standardquery.data.SearchStanderItem
import com.cytedex.standardquery.data.TypeData
import com.cytedex.standardquery.data.HomeDataUtilKt.getSearchRVData
import com.cytedex.standardquery.databinding.ActivitySearchBinding
import com.cytedex.standardquery.room.MyRoomDatabase
import com.cytedex.standardquery.viewmodel.SearchViewModel
import com.cytedex.standardquery.weight.AllTypePopup
import com.cytedex.standardquery.weight.BzAllTypePopup
import app.adapter.SearchStanderAdapter
import app.util.CacheStore
import app.util.isLoggedIn
import app.util.openImageActivity
import app.util.showLoginDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *   搜索页面
 */
class SearchActivity :
    BaseActivity<SearchViewModel, ActivitySearchBinding>() {
    /**
     * Assigned in initPopups and used by click handlers and by applyChildTypes, so nothing may
     * touch it before initPopups has run.
     */
    lateinit var bzView: BzAllTypePopup
    lateinit var bzChildView: AllTypePopup
    /**
     * Set by chooseBzByIndex during initView and replaced when a bzView item is clicked. search
     * reads its id on every request.
     */
    private lateinit var chooseBzData: HomeData
    /**
     * Set asynchronously by applyChildTypes once the Room load finishes, or by a bzChildView
     * click. updateChildTabColor checks isInitialized before reading it.
     */
    private lateinit var chooseBzChildData: ChildTypeData
    /**
     * True only for a load-more request. The result observer appends the page when this is true
     * and replaces the list when it is false.
     */
    private var loadingMore: Boolean = false
    /**
     * Holds the intent's "type" extra, with -1 when the extra is absent. It indexes
     * getSearchRVData() with an offset of one.
     */
    private var type = 0
    /**
     * Sentinel "all categories" entry placed at the head of each child list. contains uses equals
     * to test for it.
     */
    private var allChildType = ChildTypeData("", "全部分类", "")
    private var typeList = mutableListOf<TypeData>()
    private var childTypeList = mutableListOf<ChildTypeData>()
    private var searchList = mutableListOf<SearchStanderItem>()
    /**
     * One-based page number. Every new search resets it to 1, and each load-more call increments
     * it.
     */
    private var pageNo = 1
    private var keyword = ""
    /**
     * Created on first access, which happens in initPopups after initView has assigned type, so
     * the adapter receives the intent's value rather than 0.
     */
    private val adapter by lazy {
        SearchStanderAdapter(
            R.layout.deny_item,
            searchList,
            type.toString()
        )
    }

    private fun chooseBzByIndex(targetType: Int) {
        // Index 0 is the entry used when no type was passed. For example, type 2 selects
        // getSearchRVData()[3].
        chooseBzData =
            if (targetType == -1) getSearchRVData()[0] else getSearchRVData()[targetType + 1]
        updateBzTabColor()
        viewBinding.bzLL.setTabTitle(chooseBzData.name)
    }

    /**
     * btnType 1 means a first-level item was picked at the given position. Any other value means a
     * child item was picked and only its title is updated.
     */
    private fun applyChoice(btnType: Int, position: Int) {
        if (btnType == 1) {
            if (position != 0) {
                // Matches by name or by id. If nothing matches, childTypeList keeps the previous
                // category's list.
                typeList.find {
                    it.name == chooseBzData.name || it.id == chooseBzData.id
                }?.let { childTypeList = it.children }
            } else {
                childTypeList = mutableListOf()
            }
            // childTypeList can be the children list owned by the matching TypeData, so this add
            // changes that list. The contains check keeps a second sentinel out when the same
            // category is picked again.
            if (!childTypeList.contains(allChildType)) {
                childTypeList.add(0, allChildType)
            }
            bzChildView.setData(childTypeList)
            viewBinding.bzLL.setTabTitle(chooseBzData.name)
            viewBinding.childBz.setTabTitle("全部分类")
            updateBzTabColor()
        } else {
            viewBinding.childBz.setTabTitle(chooseBzChildData.name)
        }
        updateChildTabColor()
    }


    /**
     * Resets the child choice to "all" and, for a real type, loads that type's children into the
     * child popup. A type of -1 leaves the popup data unchanged. The typeList parameter shadows
     * the field.
     */
    private fun applyChildTypes(targetType: Int, typeList: List<TypeData>) {
        chooseBzChildData = ChildTypeData("", "全部分类", "")
        if (targetType >= 0) {
            for (element in typeList) {
                if (element.name == getSearchRVData()[targetType + 1].name || element.id == getSearchRVData()[targetType + 1].id) {
                    childTypeList = element.children
                    break
                }
            }
            bzChildView.setData(childTypeList)
        }
    }

    private fun getData(targetType: Int) {
        // The type list is read from Room off the main thread. applyChildTypes, which sets the child
        // choice and the popup's data, is then posted back to the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // Assigns the field from the IO thread. applyChoice reads it later on the main thread.
            typeList =
                MyRoomDatabase.getDatabase().cacheDao.getTypeList()
            runOnUiThread { applyChildTypes(targetType, typeList) }
        }
    }

    private fun runSearch() { search(keyword) }


    private fun initHistory() {
        val gson = Gson()
        // Reads the JSON saved by saveHistory under the same key. When nothing is cached, Gson
        // returns null for a null string, so no tags are added.
        val json = CacheStore.getInstance().getCache(SearchActivity::class.java.name)
        val tagList: List<String>? = gson.fromJson(json, StringListToken().type)
        tagList?.forEach {
            viewBinding.autoLayout.addTag(it)
        }
        val allTag = viewBinding.autoLayout.getAllTag()
        viewBinding.deleteSearch.visibility =
            if (allTag.isNotEmpty()) View.VISIBLE else View.GONE
        // Clearing removes both the tags on screen and the cached JSON, then hides the button
        // again.
        viewBinding.deleteSearch.setOnClickListener {
            viewBinding.autoLayout.clearTags()
            CacheStore.getInstance().removeCache(SearchActivity::class.java.name)
            viewBinding.deleteSearch.visibility =
                if (viewBinding.autoLayout.getAllTag()
                        .isNotEmpty()
                ) View.VISIBLE else View.GONE
        }
        viewBinding.autoLayout.setTagClickListener {
            // allTag is the layout's live tag list, so the index matches the tag shown there. An
            // index equal to its size is ignored.
            if (allTag.size > 0 && allTag.size != it) {
                try {
                    val keyword = allTag[it]
                    // Moves the tapped keyword to the front of history and switches the screen
                    // from history to results before requesting page 1.
                    saveHistory(keyword)
                    viewBinding.inputSearchLL.inputSearch.setText(keyword)
                    viewBinding.inputSearchLL.inputSearch.setSelection(keyword.length)
                    this@SearchActivity.keyword = keyword
                    loadingMore = false
                    pageNo = 1
                    search(keyword)
                } catch (e: Exception) {

                }
            }
        }
    }


    private fun initPopups() {
        // Each popup is tied to the activity lifecycle, and dismissing it collapses its tab.
        bzView = XPopup.Builder(this)
            .atView(viewBinding.bzLL)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    viewBinding.bzLL.collapse()
                }
            }).customHostLifecycle(lifecycle).asCustom(BzAllTypePopup(this)) as BzAllTypePopup
        // A new first-level choice drops any child choice and restarts from page 1.
        bzView.setOnItemClickListener { homeData, index ->
            chooseBzData = homeData
            chooseBzChildData = ChildTypeData("", "全部分类", "")
            applyChoice(1, index)
            loadingMore = false
            pageNo = 1
            runSearch()
        }
        bzView.setData(getSearchRVData())


        bzChildView = XPopup.Builder(this)
            .atView(viewBinding.childBz)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    viewBinding.childBz.collapse()
                }
            }).customHostLifecycle(lifecycle).asCustom(AllTypePopup(this)) as AllTypePopup
        bzChildView.setOnItemClickListener {
            chooseBzChildData = it
            applyChoice(2, -1)
            loadingMore = false
            pageNo = 1
            runSearch()
        }

        // Opening details requires login. The item's coverId is passed under the key "id".
        adapter.setOnItemClickListener { adapter, view, position ->
            if (isLoggedIn()) {
                val intent = Intent(this, StandardDetailActivity::class.java)
                val item = adapter.data[position] as SearchStanderItem
                intent.putExtra("id", item.coverId)
                startActivity(intent)
            } else {
                showLoginDialog(this)
            }
        }
    }


    /**
     * Stores the whole tag list, newest first, as JSON under the same key that initHistory reads.
     */
    private fun saveHistory(keyword: String) {
        viewBinding.autoLayout.insertTag(0, keyword)
        showSearchList(true)
        val tagStringInfo =
            GsonUtils.toJson(viewBinding.autoLayout.getAllTag())
        CacheStore.getInstance()
            .putCache(SearchActivity::class.java.name, tagStringInfo)
    }

    /**
     * The keyword argument is sent as given, while categories and pageNo come from the fields.
     * Callers set pageNo and loadingMore before calling.
     */
    private fun search(keyword: String) {
        KeyboardUtils.hideSoftInput(viewBinding.inputSearchLL.inputSearch)

        viewModel.getData(chooseBzData.id, chooseBzChildData.id, pageNo, keyword)
    }

    private fun initRecycler() {
        viewBinding.searchRecycleView.layoutManager = LinearLayoutManager(this)
        viewBinding.searchRecycleView.adapter = adapter
        adapter.addChildClickViewIds(R.id.bookImg)
        // Only bookImg is registered as a child click, and tapping it opens the item's picture.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as SearchStanderItem
            if (view.id == R.id.bookImg) {
                val bookImg: View = view.findViewById(R.id.bookImg)
                openImageActivity(this, bookImg, item.pic)
            }
        }
    }

    private fun initListeners() {
        viewBinding.cancel.setOnClickListener { finish() }
        viewBinding.inputSearchLL.inputSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Keeps the field trimmed so that refresh and popup searches use the current input.
            override fun afterTextChanged(s: Editable?) {
                keyword = s.toString().trim()
            }
        })
        viewBinding.inputSearchLL.inputSearch
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // Checks the raw text, so only a completely empty field triggers the
                        // toast. Returning true consumes the search action, and other actions are
                        // left to the system.
                        val keyword = viewBinding.inputSearchLL.inputSearch.text.toString()
                        if (keyword.isEmpty()) {
                            ToastUtils.showShort("请输入搜索内容")
                        } else {
                            this@SearchActivity.keyword = keyword
                            saveHistory(keyword)
                            loadingMore = false
                            pageNo = 1
                            search(keyword)
                        }
                        return true
                    }
                    return false
                }
            })
        viewBinding.bzLL.setOnClickListener {
            KeyboardUtils.hideSoftInput(viewBinding.inputSearchLL.inputSearch)
            // 若显示
            if (bzView.isShow()) {
                return@setOnClickListener
            }
            bzView.setBeforeChoose(chooseBzData.name)
            bzView.show()
            viewBinding.bzLL.expand()
        }

        viewBinding.childBz.setOnClickListener {
            KeyboardUtils.hideSoftInput(viewBinding.inputSearchLL.inputSearch)
            // The child popup depends on a first-level id and will not open without one.
            if (chooseBzData.id.isNullOrEmpty()) {
                ToastUtils.showShort("请先选择一级分类")
                return@setOnClickListener
            }
            if (bzChildView.isShow()) {
                return@setOnClickListener
            }
            bzChildView.setBeforeChoose(
                chooseBzChildData.name
            )
            bzChildView.show()
            viewBinding.childBz.expand()
        }
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadingMore = false
                pageNo = 1
                runSearch()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadingMore = true
                // Advances the page before runSearch so the request asks for the next page.
                pageNo++
                runSearch()
            }
        })
    }

    private fun showSearchList(show: Boolean) {
        // The history area and the results area are mutually exclusive.
        viewBinding.searchHistoryLl.visibility = if (show) View.GONE else View.VISIBLE
        viewBinding.searchListLl.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onInitComplete() {
        super.onInitComplete()

        // 观察搜索结果
        viewModel.getSearchResult().observe(this) {
            // On load more, an empty page marks the end of the data instead of clearing what is
            // already shown.
            if (loadingMore) {
                if (it.list.isNullOrEmpty()) {
                    viewBinding.refreshLayout.setNoMoreData(true)
                } else {
                    adapter.addData(it.list)
                }
            } else {
                adapter.setList(it.list)
            }
            viewBinding.refreshLayout.finishLoadMore()
            viewBinding.refreshLayout.finishRefresh()
            val dataListCount = adapter.itemCount
            // Enables load more while the current page end has not passed the total. For example,
            // no 2 × size 10 = 20 ≤ 25 stays enabled, and no 3 gives 30 > 25 and disables it.
            viewBinding.refreshLayout.setEnableLoadMore(
                it.no * it.size <= it.total
            )
            // 无数据
            if (dataListCount > 0 || loadingMore) {
                return@observe
            }
            adapter.data.clear()
            val view =
                layoutInflater.inflate(R.layout.layout_empt, null)
            adapter.setEmptyView(view)
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The call order matters. initPopups creates bzChildView and the adapter before getData's
        // callback can use them, and chooseBzByIndex sets chooseBzData before any search.
        type = intent.getIntExtra("type", -1)
        initPopups()
        chooseBzByIndex(type)
        getData(type)
        initListeners()
        initHistory()
        KeyboardUtils.showSoftInput(viewBinding.inputSearchLL.inputSearch)
        initRecycler()
    }

    override fun getViewModelClass(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    /**
     * Gives Gson the generic List<String> type, which a plain class literal cannot express.
     */
    class StringListToken : TypeToken<List<String>>()


    private fun updateChildTabColor() {
        if (!this::chooseBzChildData.isInitialized) {
            return
        }
        /**
         * The tab title stays gray while "全部分类" is chosen and uses the select color for a real
         * category.
         */
        viewBinding.childBz.setTitleColor(if ("全部分类" == chooseBzChildData.name) R.color.color_3 else R.color.select)
    }

    private fun updateBzTabColor() {
        // Returns early if chooseBzData has not been assigned yet.
        if (!this::chooseBzData.isInitialized) {
            return
        }
        viewBinding.bzLL.setTitleColor(if ("全部分类" == chooseBzData.name) R.color.color_3 else R.color.select)
    }
}
