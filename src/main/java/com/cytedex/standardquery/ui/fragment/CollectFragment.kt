/*
 * Collection screen with two tabs in a ViewPager2, a DownStanderListFragment at index 0 and a
 * DenyFragment at index 1, plus a search box that is routed to the current tab. tabIndex is
 * updated on each page change and selects the child and the cast used for both live text edits and
 * submitted searches. A submitted search needs a stored user id; without one, a confirm popup
 * offers the login screen, and its result (request code 5) reruns the saved keyword. Login state
 * is checked in initView, in onResume and after request code 2, and switches between the pager and
 * a login prompt. refreshTabCount lets callers rewrite a tab's count from any thread.
 */
package com.cytedex.standardquery.ui.fragment

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.HomeFragmentAdapter
import app.util.CacheStore
import app.util.Logger
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.XPopup
import com.blankj.utilcode.util.KeyboardUtils
import com.cytedex.standardquery.base.BaseFragment
import com.cytedex.standardquery.databinding.FragmentCollectBinding
import com.cytedex.standardquery.ui.activity.LoginCodeActivity
import com.cytedex.standardquery.viewmodel.FilterViewModel

class CollectFragment : BaseFragment<FilterViewModel, FragmentCollectBinding>() {

    /**
     * This is the position of the selected page and is used as an index into fragments, so it has
     * to match the order in which initViewPager adds them.
     */
    private var tabIndex = 0
    private val fragments: MutableList<Fragment> = ArrayList()
    private var titles: MutableList<String> = ArrayList()
    /**
     * The last submitted keyword, kept so the search can run again after the user returns from
     * login.
     */
    private var searchKeyword = ""

    private fun bindListeners() {
        viewBinding.login.setOnClickListener(::onLoginClick)
        viewBinding.inputWrap.inputSearch.setOnEditorActionListener(::onEditorAction)
        viewBinding.inputWrap.inputSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit is trimmed and forwarded to the current tab, apart from the explicit
                // search handled by onEditorAction.
                updateText(s.toString().trim())
            }
        })
    }

    private fun onLoginClick(v: View) {
        startActivityForResult(Intent(requireContext(), LoginCodeActivity::class.java), 2)
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // The search runs only when a KeyEvent is present and the action is IME_NULL or
        // IME_ACTION_SEARCH. Returning false lets the editor's default handling run as well.
        if (event != null && (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH)) {
            search(viewBinding.inputWrap.getInput())
        }
        return false
    }

    private fun updateLoginState() {
        val userId = CacheStore.getInstance().getUserId()
        if (userId.isNullOrEmpty()) {
            viewBinding.viewPage.visibility = View.GONE
            viewBinding.goLogin.visibility = View.VISIBLE
            // The argument order is (num, index), so these calls reset both tab titles to a count
            // of 0. On the first call from initView the tabs do not exist yet, so getTabAt returns
            // null and nothing changes.
            refreshTabCount(0, 0)
            refreshTabCount(0, 1)
        } else {
            viewBinding.viewPage.visibility = View.VISIBLE
            viewBinding.goLogin.visibility = View.GONE
        }
    }

    /**
     * Indexes other than 0 and 1 are ignored. For example, updateTabCount(1, 3) sets the second
     * tab to its prefix followed by "3)".
     */
    private fun updateTabCount(index: Int, num: Int) {
        if (index == 0 || index == 1) {
            val tab = viewBinding.tabLayout.getTabAt(index) ?: return
            val prefix = if (index == 0) "已下载(" else "已收藏("
            tab.text = "$prefix$num)"
        }
    }

    private fun search(input: String) {
        searchKeyword = input
        val userId = CacheStore.getInstance().getUserId()
        if (userId.isNullOrEmpty()) {
            // The popup has an empty title. Confirming it opens login with request code 5, which
            // onActivityResult handles.
            XPopup.Builder(context).asConfirm("", "还没有登录，去登录") {
                gotoLogin()
            }.show()
        } else {
            searchInFragment(input)
        }
    }

    private fun gotoLogin() {
        startActivityForResult(Intent(requireContext(), LoginCodeActivity::class.java), 5)
    }

    private fun updateText(search: String) {
        Logger.log("CollectFragment,upDataText: 87: $search")
        // Each branch casts according to the fixed order of fragments; any other tabIndex does
        // nothing.
        when (tabIndex) {
            0 -> {
                (fragments[tabIndex] as DownStanderListFragment).onSearchTextChanged(search)
            }

            1 -> {
                (fragments[tabIndex] as DenyFragment).onSearchInput(search)
            }
        }
    }

    private fun searchInFragment(keyword: String) {
        // The soft keyboard is hidden before the search is sent to the tab.
        KeyboardUtils.hideSoftInput(viewBinding.inputWrap.inputSearch)
        when (tabIndex) {
            0 -> {
                (fragments[tabIndex] as DownStanderListFragment).search(keyword)
            }

            1 -> {
                (fragments[tabIndex] as DenyFragment).setKeyword(keyword)
            }
        }
    }

    private fun initViewPager() {
        fragments.clear()
        fragments.add(DownStanderListFragment())
        fragments.add(DenyFragment())

        titles = ArrayList()
        titles.add("已下载(0)")
        titles.add("已收藏(0)")

        viewBinding.viewPage.adapter = HomeFragmentAdapter(fragments, lifecycle, childFragmentManager)
        val strategy = TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int -> bindTabTitle(tab, position) }
        // The arguments are autoRefresh false and smoothScroll true; bindTabTitle labels each tab
        // from titles by its position.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPage, false, true, strategy).attach()

        viewBinding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Clearing the input fires afterTextChanged with an empty string while tabIndex
                // still holds the old page, so the tab being left receives the cleared text before
                // tabIndex moves.
                viewBinding.inputWrap.inputSearch.setText("")
                tabIndex = position
            }
        })

        // The first child of ViewPager2 is its internal RecyclerView; turning off its overscroll
        // removes the edge glow.
        val child = viewBinding.viewPage.getChildAt(0)
        if (child is RecyclerView) {
            child.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = titles[position]
    }

    fun refreshTabCount(num: Int, index: Int) {
        // Returns without doing anything when the fragment is not attached to an activity.
        val act = activity ?: return

        // runOnUiThread lets background callers update the tab text; when called on the UI thread,
        // it runs the update immediately.
        act.runOnUiThread {
            updateTabCount(index, num)
        }
    }

    override fun initView() {
        updateLoginState()
        initViewPager()
        bindListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 6 from the request-5 login repeats the saved search. A missing
        // "needChange" extra counts as true, and a null intent does nothing.
        if (requestCode == 5 && resultCode == 6) {
            if (data == null) return
            if (data.getBooleanExtra("needChange", true)) {
                searchInFragment(searchKeyword)
            }
        }
        // Request code 2 comes from the login button; the pager and login prompt are refreshed on
        // any result.
        if (requestCode == 2) {
            updateLoginState()
        }
    }

    override fun onResume() {
        super.onResume()
        updateLoginState()
    }

    override fun getViewModelClass(): Class<FilterViewModel> = FilterViewModel::class.java

    companion object {
        fun newInstance(): Fragment {
            return CollectFragment()
        }
    }

}
