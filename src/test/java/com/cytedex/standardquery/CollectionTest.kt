package com.cytedex.standardquery

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.util.CacheStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cytedex.standardquery.api.Api
import com.cytedex.standardquery.api.apiService
import com.cytedex.standardquery.data.Collect
import com.cytedex.standardquery.data.CollectItem
import com.cytedex.standardquery.data.StanderDataGet
import com.cytedex.standardquery.data.StanderDetail
import com.cytedex.standardquery.room.MyRoomDatabase
import com.cytedex.standardquery.ui.activity.ImageActivity
import com.cytedex.standardquery.ui.activity.LoginCodeActivity
import com.cytedex.standardquery.ui.activity.MainActivity
import com.cytedex.standardquery.ui.activity.StandardDetailActivity
import com.cytedex.standardquery.ui.fragment.CollectFragment
import com.cytedex.standardquery.ui.fragment.DenyFragment
import com.cytedex.standardquery.ui.fragment.DownStanderListFragment
import com.google.android.material.tabs.TabLayout
import com.idlefish.chat.weight.LoadingDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import dao.StanderDetailDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Collecting from the detail, my collection, the downloaded list and the collected list. */
class CollectionTest : AppTest() {

    /**
     * Controllers of every screen opened through open, kept so cleanUp can take down those still
     * alive.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()
    /**
     * Phones signed in through user; cleanUp signs each one in again to remove its follows.
     */
    private val phones = mutableSetOf<String>()
    /**
     * Ids of records written by download, passed to deleteById in cleanUp.
     */
    private val records = mutableSetOf<String>()

    @After
    fun cleanUp() {
        // Only screens whose activity is not yet destroyed are paused, stopped and destroyed, in
        // the order an activity goes down in.
        opened.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        phones.forEach { phone ->
            signIn(phone)
            // Each user's follows are read back, up to 100 from page 0, and removed one by one, so
            // the backend keeps none of this test's follows.
            api { getCollect(StanderDataGet(0, 100, "")).getResponseData().list.forEach { changeCollectRemove(Collect(it.coverResultId), "remove") } }
        }
        // Records are removed by the ids download wrote, after the follows.
        room { records.forEach { deleteById(it) } }
    }

    /**
     * Builds the activity, runs it through setup to the resumed state, and records the controller
     * for cleanUp. The default intent names only the class.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app(), type)): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }

    /**
     * Room refuses queries on the main thread, which is the test's thread here, so DAO calls run
     * blocking on the IO dispatcher.
     */
    private fun <T> room(query: StanderDetailDao.() -> T): T =
        runBlocking(Dispatchers.IO) { MyRoomDatabase.getDatabase().aboutDao.query() }

    /**
     * Calls the app's Api service directly, blocking on the IO dispatcher, to seed or undo backend
     * state without going through a screen.
     */
    private fun <T> api(call: suspend Api.() -> T): T = runBlocking(Dispatchers.IO) { apiService.call() }

    /**
     * Signs the phone in and remembers it so cleanUp can clear its follows.
     */
    private fun user(phone: String) = signIn(phone).also { phones += phone }

    /**
     * Follows each id for the user signed in last, with one add request per id, in the order
     * given.
     */
    private fun follow(vararg ids: String) = api { ids.forEach { changeCollectAdd(Collect(it), "add") } }

    private fun download(userId: String, id: String, name: String, num: String) {
        // The id is noted before the write, so cleanUp also tries to remove it if the write fails.
        records += id
        // saveDetail is a suspend call while room's query lambda is not, so it needs its own
        // runBlocking.
        room { runBlocking { saveDetail(StanderDetail(userId, id, name, "", backend.fileUrl(COVER), "2015-05-01", "0", 1, "", "", "2014-08-27", "建筑", num, "/x/$id.pdf")) } }
    }

    /** The 收藏 tab of MainActivity. */
    private fun collectTab(): CollectFragment {
        // Opens a fresh MainActivity on each call.
        val main = open(MainActivity::class.java).get()
        main.findViewById<View>(R.id.collect).performClick()
        // The short idle lets the fragment transaction run before the fragment is looked up.
        idleFor(100)
        // single fails the test if the tab holds no CollectFragment or more than one.
        return main.supportFragmentManager.fragments.filterIsInstance<CollectFragment>().single()
    }

    /**
     * Switches the ViewPager2 to index and returns its one child fragment of type F; in these
     * tests index 0 is the downloaded list and index 1 the collected list.
     */
    private inline fun <reified F : Fragment> CollectFragment.page(index: Int): F {
        requireView().findViewById<ViewPager2>(R.id.viewPage).currentItem = index
        // ViewPager2 creates the page's fragment only once the looper runs, so it is idled before
        // the lookup.
        idleFor(100)
        return childFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /**
     * Reads a tab's label, which carries the count, as in 已下载(2).
     */
    private fun CollectFragment.tab(index: Int) =
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.text.toString()

    /**
     * Both list pages keep a BaseQuickAdapter on R.id.recyclerView.
     */
    private fun Fragment.rows(): BaseQuickAdapter<*, *> = requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>

    /**
     * Rows of the downloaded list are StanderDetail and those of the collected list CollectItem;
     * either way its chName is compared.
     */
    private fun Fragment.titles(): List<String> = rows().data.map { (it as? StanderDetail)?.chName ?: (it as CollectItem).chName }

    /**
     * Null unless the empty-text view exists and is shown, so waiting for a given text also waits
     * for it to appear.
     */
    private fun Fragment.emptyText(): String? = requireView().findViewById<TextView>(R.id.emptyText)?.takeIf { it.isShown }?.text?.toString()

    /** Presses 确定 on the latest confirm popup after checking its question. */
    private fun confirm(question: String) {
        // The last dialog shown is taken as the popup just opened.
        val dialog = shownDialogs().last()
        val texts = dialog.window!!.decorView.tree().filterIsInstance<TextView>()
        assertTrue(texts.any { it.text.toString() == question })
        // single makes sure there is exactly one 确定 button to press.
        texts.single { it.text.toString() == "确定" }.performClick()
    }

    /**
     * Only rows already laid out are searched, after a short idle for the adapter to bind them;
     * first throws if no such row is on screen.
     */
    private fun Fragment.row(title: String): View = requireView().findViewById<RecyclerView>(R.id.recyclerView).let { list ->
        idleFor(50)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.title)?.text == title }
    }

    /**
     * Robolectric hands out each started intent once, so successive calls see successive screens.
     */
    private fun Fragment.started(): Intent = shadowOf(requireActivity()).nextStartedActivity

    /** A row opens its detail and its cover the image screen. */
    private fun Fragment.opensDetailAndCover(title: String, id: String, cover: String = COVER) {
        row(title).performClick()
        // The detail gets the row's id as extra "id"; the image screen gets the full cover URL as
        // "img".
        started().let { assertEquals(StandardDetailActivity::class.java.name, it.component!!.className); assertEquals(id, it.getStringExtra("id")) }
        row(title).findViewById<View>(R.id.bookImg).performClick()
        started().let { assertEquals(ImageActivity::class.java.name, it.component!!.className); assertEquals(backend.fileUrl(cover), it.getStringExtra("img")) }
    }

    private fun CollectFragment.searchFor(text: String) {
        val input = requireView().findViewById<EditText>(R.id.inputSearch)
        // An empty text is only set, not submitted; the tests expect clearing the box alone to
        // reset the list.
        input.setText(text)
        // The keyboard's search action reaches the box as an enter key (TextView turns it into one).
        if (text.isNotEmpty()) input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    }

    /** Waits until the backend has answered call and its loading dialog is gone. */
    private fun answered(call: String, before: Int) =
        waitUntil { backend.requests().drop(before).any { it.path() == "/api/$call" } && shownDialogs().none { it is LoadingDialog } }

    /** Lets anything still under way (the app-wide collect event of an earlier test, say) reach the backend. */
    private fun quiet() {
        idleFor(50)
        // The real sleep lets the backend and worker threads finish. Idling before and after runs
        // both what was queued already and what their answers post.
        Thread.sleep(300)
        idleFor(50)
    }

    /** A user with twelve follows on the 已收藏 tab of 收藏, with that list's refresh layout. */
    private fun twelveCollected(phone: String): Triple<CollectFragment, DenyFragment, SmartRefreshLayout> {
        user(phone)
        // The ids are the format filled with 1 to 12, so the first ends in 01 and the twelfth, the
        // last followed, in 0c.
        follow(*(1..12).map { "65b2c0a1e4b0d3f1a7c900%02x".format(it) }.toTypedArray())
        val mine = collectTab()
        // Page 1 is the collected list. The tests expect 10 rows per page, which leaves 2 of the
        // 12 for loading more.
        val collected = mine.page<DenyFragment>(1)
        return Triple(mine, collected, collected.requireView().findViewById(R.id.refreshLayout))
    }

    /** The page number of each collected-list request so far. */
    private fun pages() = backend.requests().filter { it.path() == "/api/standardFollow/list" }.map { Regex("\"pageNumber\":(\\d+)").find(it.body())!!.groupValues[1].toInt() }

    /**
     * Opens the detail screen for id; callers still wait for its title before using it.
     */
    private fun detail(id: String): StandardDetailActivity =
        open(StandardDetailActivity::class.java, Intent(app(), StandardDetailActivity::class.java).putExtra("id", id)).get()

    /**
     * The detail's button switches between 收藏 and 已收藏 with its toast and icon, and the add request
     * carries the id. The collected list reloads after each tap without being touched.
     */
    @Test
    fun collectingFromTheDetailTogglesTheButtonAndReloadsTheCollectedList() {
        user("13900000301")
        val collected = collectTab().page<DenyFragment>(1)
        // Waiting for the empty text makes sure the list has loaded once before the collect.
        waitUntil { collected.emptyText() == "还没有收藏过标准文档哦" }

        val page = detail(FIRE)
        waitUntil { page.findViewById<TextView>(R.id.title).text.isNotEmpty() }
        val button = page.findViewById<TextView>(R.id.collect)
        assertEquals("收藏", button.text.toString())
        button.performClick()
        waitUntil { button.text.toString() == "已收藏" }
        assertEquals("收藏成功", latestToast())
        assertEquals(R.mipmap.collect, shadowOf(button.compoundDrawables[0]).createdFromResId)
        // last picks the newest add request, so earlier adds in the run don't count.
        assertTrue(FIRE in backend.requests().last { it.path() == "/api/standardFollow/add" }.body())
        waitUntil { collected.titles() == listOf("建筑设计防火规范") }

        button.performClick()
        waitUntil { button.text.toString() == "收藏" }
        assertEquals("取消收藏成功", latestToast())
        assertEquals(R.mipmap.no_collect, shadowOf(button.compoundDrawables[0]).createdFromResId)
        waitUntil { collected.titles().isEmpty() }
    }

    /**
     * Logged out, the tab shows the login prompt instead of the pages, and both the login button
     * and a search lead to the login screen.
     */
    @Test
    fun myCollectionAsksToLogInThenCountsBothTabsAndSearchesTheShownOne() {
        val collect = collectTab()
        val root = collect.requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.goLogin).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.viewPage).visibility)
        root.findViewById<View>(R.id.login).performClick()
        assertEquals(LoginCodeActivity::class.java.name, shadowOf(collect.requireActivity()).nextStartedActivity.component!!.className)
        collect.searchFor("防火")
        confirm("还没有登录，去登录")
        assertEquals(LoginCodeActivity::class.java.name, shadowOf(collect.requireActivity()).nextStartedActivity.component!!.className)

        val me = user("13900000302")
        follow(FIRE, CODE, ROAD)
        download(me.id!!, FIRE, "建筑设计防火规范", "GB 50016-2014")
        download(me.id!!, ROAD, "城镇道路工程施工与质量验收规范", "CJJ 1-2008")
        // Pausing and restarting the controller stands for coming back from the login screen,
        // after which the tab shows the pages for the user now signed in.
        opened.last().pause().stop().restart().start().resume()   // back from logging in
        assertEquals(View.GONE, root.findViewById<View>(R.id.goLogin).visibility)
        val downloaded = collect.page<DownStanderListFragment>(0)
        // Two records are saved for this user, hence 已下载(2); the three follows give 已收藏(3) below.
        waitUntil { collect.tab(0) == "已下载(2)" }
        collect.searchFor("防火")
        waitUntil { downloaded.titles() == listOf("建筑设计防火规范") }
        collect.searchFor("")
        waitUntil { downloaded.titles().size == 2 }

        val collected = collect.page<DenyFragment>(1)
        waitUntil { collect.tab(1) == "已收藏(3)" && collected.titles().size == 3 }
        collect.searchFor("防火")
        // Two of the three followed names contain 防火, and the test expects them in this order.
        waitUntil { collected.titles() == listOf("建筑防火通用规范", "建筑设计防火规范") }
        collect.searchFor("")
        waitUntil { collected.titles().size == 3 }

        CacheStore.getInstance().clearAll()   // logged out elsewhere: both counts go back to 0
        opened.last().pause().stop().restart().start().resume()
        waitUntil { collect.tab(0) == "已下载(0)" && collect.tab(1) == "已收藏(0)" }
    }

    /**
     * Records belong to a user: the one saved under another id stays hidden, while the user's own
     * appear without reopening the screen.
     */
    @Test
    fun downloadedListShowsTheUsersRecordsLiveDeletesOnConfirmAndOpensThem() {
        val me = user("13900000303")
        // This record's userId is not the signed-in user's, so the list must still show its empty
        // text.
        download("99999", ROAD, "城镇道路工程施工与质量验收规范", "CJJ 1-2008")
        val mine = collectTab()
        val downloaded = mine.page<DownStanderListFragment>(0)
        waitUntil { downloaded.emptyText() == "还没有下载过标准文档哦" }
        download(me.id!!, FIRE, "建筑设计防火规范", "GB 50016-2014")
        download(me.id!!, CODE, "建筑防火通用规范", "GB 55037-2022")
        waitUntil { downloaded.titles().size == 2 && mine.tab(0) == "已下载(2)" }

        downloaded.row("建筑防火通用规范").performLongClick()
        confirm("确认要删除下载吗？")
        waitUntil { downloaded.titles() == listOf("建筑设计防火规范") && mine.tab(0) == "已下载(1)" }
        // The delete reaches the Room table, not only the list.
        assertNull(room { findDetail(CODE, me.id!!) })

        // However often the box is cleared, the list is observed once: a new record redraws it once.
        repeat(3) { mine.searchFor("") }
        var redraws = 0
        downloaded.rows().registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { redraws++ }
        })
        download(me.id!!, CODE, "建筑防火通用规范", "GB 55037-2022")
        waitUntil { downloaded.titles().size == 2 }
        // quiet leaves time for any further redraw to arrive before the count is checked.
        quiet()
        assertEquals(1, redraws)
        // Opening the row must still work after the live update.
        downloaded.opensDetailAndCover("建筑设计防火规范", FIRE)
    }

    /**
     * Pages are numbered from 0: page 0 gives 10 rows, page 1 the last 2 and page 2 nothing. After
     * that, loading more is refused and a refresh starts over at page 0.
     */
    @Test
    fun collectedListPagesRefreshesOpensAndRemovesOnConfirm() {
        val (mine, collected, refresh) = twelveCollected("13900000304")
        waitUntil { collected.titles().size == 10 && mine.tab(1) == "已收藏(12)" }
        // The next autoLoadMore is asked for only once the layout is back to RefreshState.None.
        fun settled() = waitUntil { idleFor(50); refresh.state == RefreshState.None }
        assertEquals(0, pages().last())
        assertTrue(refresh.autoLoadMore())
        waitUntil { idleFor(50); collected.titles().size == 12 }
        assertEquals(1, pages().last())
        settled()
        assertTrue(refresh.autoLoadMore())
        waitUntil { idleFor(50); pages().last() == 2 }
        settled()
        assertEquals(12, collected.titles().size)
        // With all 12 rows in, the layout is expected to refuse another load.
        assertFalse(refresh.autoLoadMore())
        assertTrue(refresh.autoRefresh())
        waitUntil { idleFor(50); collected.titles().size == 10 && pages().last() == 0 }

        val newest = collected.titles().first()
        // The newest follow is the twelfth id, ending in 0c, whose cover the test expects to be
        // db.png.
        collected.opensDetailAndCover(newest, "65b2c0a1e4b0d3f1a7c9000c", "db.png")
        collected.row(newest).performLongClick()
        confirm("确认要取消收藏吗？")
        // The removal lowers the tab count from 12 to 11.
        waitUntil { mine.tab(1) == "已收藏(11)" && newest !in collected.titles() }
        assertTrue("65b2c0a1e4b0d3f1a7c9000c" in backend.requests().last { it.path() == "/api/standardFollow/remove" }.body())
    }

    /**
     * After loading more, uncollecting, clearing a box that held text and searching each reload
     * from page 0. The page number of the newest list request shows this.
     */
    @Test
    fun anUncollectASearchOrAClearedBoxAfterLoadingMoreStartAgainAtTheFirstPage() {
        val (mine, collected, refresh) = twelveCollected("13900000307")
        // loadMore waits for an idle layout, loads one more page, then waits for the given row
        // total and an idle layout again.
        fun loadMore(rows: Int) {
            waitUntil { idleFor(50); refresh.state == RefreshState.None }
            assertTrue(refresh.autoLoadMore())
            waitUntil { idleFor(50); collected.titles().size == rows && refresh.state == RefreshState.None }
        }
        waitUntil { collected.titles().size == 10 }
        loadMore(12)
        val newest = collected.titles().first()
        collected.row(newest).performLongClick()
        confirm("确认要取消收藏吗？")
        // After the removal 11 follows are left, but only page 0's 10 rows show.
        waitUntil { idleFor(50); mine.tab(1) == "已收藏(11)" && collected.titles().size == 10 }
        assertFalse(newest in collected.titles())
        assertEquals(0, pages().last())

        loadMore(11)
        // The text is set without submitting, so the clear that follows is a change from 防火 to
        // empty.
        mine.requireView().findViewById<EditText>(R.id.inputSearch).setText("防火")
        mine.searchFor("")
        waitUntil { idleFor(50); pages().last() == 0 && collected.titles().size == 10 }

        loadMore(11)
        mine.searchFor("防火")
        waitUntil { idleFor(50); collected.titles() == listOf("建筑防火通用规范", "建筑设计防火规范") }
        assertEquals(0, pages().last())
    }

    /**
     * A refused remove or add leaves the button label, the rows and the number of collected-list
     * loads as they were.
     */
    @Test
    fun aRefusedCollectOrUncollectChangesNothing() {
        user("13900000305")
        follow(FIRE, ROAD)
        val collected = collectTab().page<DenyFragment>(1)
        waitUntil { collected.titles().size == 2 }
        // Collected-list requests are counted after quiet, so loads still under way are included.
        fun lists() = quiet().let { backend.requests().count { it.path() == "/api/standardFollow/list" } }
        val loads = lists()
        val button = detail(FIRE).findViewById<TextView>(R.id.collect)
        waitUntil { button.text.toString() == "已收藏" }
        // Both follows are dropped elsewhere: the backend refuses to remove them again (code 404).
        api { listOf(FIRE, ROAD).forEach { changeCollectRemove(Collect(it), "remove") } }
        // sent marks how many requests came before the tap, so answered waits only for the one the
        // tap causes.
        var sent = backend.requests().size
        button.performClick()
        answered("standardFollow/remove", sent)
        assertEquals("已收藏", button.text.toString())
        sent = backend.requests().size
        collected.row("城镇道路工程施工与质量验收规范").performLongClick()
        confirm("确认要取消收藏吗？")
        answered("standardFollow/remove", sent)
        // Both rows remain after the refused remove.
        assertEquals(2, collected.titles().size)

        // A dead session: adding fails (401) and the button stays.
        CacheStore.getInstance().setToken("dead")
        val add = detail(CODE).findViewById<TextView>(R.id.collect)
        waitUntil { add.text.toString() == "收藏" }
        sent = backend.requests().size
        add.performClick()
        answered("standardFollow/add", sent)
        assertEquals("收藏", add.text.toString())
        // No toast at all is shown for the failed add.
        assertNull(latestToast())
        // No collect event and no result: the collected list was not asked for again.
        assertEquals(loads, lists())
    }

    /**
     * Moving to the other tab empties the search box, and the tab left shows its full list again.
     */
    @Test
    fun switchingTabsClearsTheSearchAndRestoresTheTabLeft() {
        val me = user("13900000306")
        download(me.id!!, FIRE, "建筑设计防火规范", "GB 50016-2014")
        download(me.id!!, ROAD, "城镇道路工程施工与质量验收规范", "CJJ 1-2008")
        val mine = collectTab()
        val downloaded = mine.page<DownStanderListFragment>(0)
        waitUntil { downloaded.titles().size == 2 }
        mine.searchFor("道路")
        waitUntil { downloaded.titles() == listOf("城镇道路工程施工与质量验收规范") }
        mine.page<DenyFragment>(1)
        assertEquals("", mine.requireView().findViewById<EditText>(R.id.inputSearch).text.toString())
        waitUntil { downloaded.titles().size == 2 }
    }

    private companion object {
        const val COVER = "gb.png"
        const val FIRE = "65b2c0a1e4b0d3f1a7c90001"
        const val CODE = "65b2c0a1e4b0d3f1a7c90003"
        const val ROAD = "65b2c0a1e4b0d3f1a7c90007"
    }
}
