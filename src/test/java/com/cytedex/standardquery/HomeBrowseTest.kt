/*
 * Drives the home screen, the category browse list and the cover image screen under Robolectric,
 * and checks both the requests sent to the test backend and the intents that are started. Every
 * screen is opened through open, which records its controller so that closeAll can tear it down
 * after the test. Emptying type_data before each test forces each test to fetch the category tree
 * or read it freshly from Room. Request checks count from a mark taken before an action, so they
 * see only that action's requests. reload waits until the list request, the row count and a
 * resting refresh layout all agree.
 */
package com.cytedex.standardquery

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HomeBgAdapter
import app.adapter.StanderAdapter
import app.util.CacheStore
import com.cytedex.standardquery.data.HomeDataUtilKt.getHomeRVData
import com.cytedex.standardquery.room.MyRoomDatabase
import com.cytedex.standardquery.ui.activity.ImageActivity
import com.cytedex.standardquery.ui.activity.LoginCodeActivity
import com.cytedex.standardquery.ui.activity.MainActivity
import com.cytedex.standardquery.ui.activity.SearchActivity
import com.cytedex.standardquery.ui.activity.StandardActivity
import com.cytedex.standardquery.ui.activity.StandardDetailActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Home, browsing standards and the cover image, with the paging and category rules they rest on. */
class HomeBrowseTest : AppTest() {

    /**
     * Holds the controllers of every activity opened through open, in the order they were opened.
     * closeAll walks this list after each test so that no activity outlives its test.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** The category tree is cached across tests of a sandbox; each test starts without it. */
    @Before
    fun noCachedTree() = runBlocking(Dispatchers.IO) {
        // Raw SQL runs on the writable database through Dispatchers.IO. If a tree cached by an
        // earlier test were left here, the allTree fetch that the tests count would never happen.
        MyRoomDatabase.getDatabase().openHelper.writableDatabase.execSQL("DELETE FROM type_data")
    }

    /**
     * Each controller goes through pause, then stop, then destroy, because setup() left it
     * resumed.
     */
    @After
    fun closeAll() = opened.forEach { it.pause().stop().destroy() }

    /**
     * setup() creates, starts and resumes the activity. The default intent carries no extras.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app(), type)): T =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    /**
     * Takes the oldest started intent that has not been read yet, so each call consumes one. It
     * returns null when none is pending.
     */
    private fun nextStarted(): Intent? = shadowOf(app()).nextStartedActivity

    private fun tree() = runBlocking(Dispatchers.IO) { MyRoomDatabase.getDatabase().cacheDao.getTypeList() }

    /**
     * since is an index into the whole request log. drop(since) skips the requests made before the
     * mark, and only paths ending in path are kept.
     */
    private fun sent(path: String, since: Int = 0) = backend.requests().drop(since).filter { it.path.endsWith(path) }

    /** Bodies of the list requests sent since `since`. */
    private fun lists(since: Int): List<JsonObject> = sent("rest/standard/list", since).map { JsonParser.parseString(it.body()).asJsonObject }

    /** The row at position, laid out as on screen. */
    private fun RecyclerView.row(position: Int): View {
        // The list is measured and laid out at an exact 1080x1920 so that it creates view holders.
        // Without this pass, or for a position with no laid-out holder,
        // findViewHolderForAdapterPosition gives null and the !! throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The newest popup's views, laid out. */
    private fun popup(): List<View> {
        // Running the main looper's pending work first lets the dialog show and lay out before its
        // views are read.
        shadowOf(Looper.getMainLooper()).idle()
        return shownDialogs().last().window!!.decorView.tree()
    }

    /** Taps the row with this text in the newest popup. */
    private fun choose(text: String) = popup().first { it is TextView && it.text.toString() == text }
        .let { label -> generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() } }.performClick()

    /** StandardActivity as a home tile opens it. */
    private fun browse(position: Int): StandardActivity {
        // The tile at position supplies the name and id extras, and the position itself is sent as
        // type, matching what a home tile tap sends (the first test reads type 2 for tile 2).
        val tile = getHomeRVData()[position]
        return open(StandardActivity::class.java, Intent(app(), StandardActivity::class.java)
            .putExtra("type", position).putExtra("name", tile.name).putExtra("id", tile.id))
    }

    /**
     * Reads the adapter's data live, so waits on rows see rows as they arrive.
     */
    private val StandardActivity.rows get() = (findViewById<RecyclerView>(R.id.recyclerView).adapter as StanderAdapter).data
    private val StandardActivity.refresh get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)

    /** Runs action and waits until the list shows `count` rows and the refresh layout is at rest. */
    private fun StandardActivity.reload(count: Int, action: () -> Unit): JsonObject {
        // The request count is taken before the action so that lists(since) finds only the
        // requests that the action caused.
        val since = backend.requests().size
        action()
        // The refresh layout animates on the clock: let it run.
        waitUntil { idleFor(50); lists(since).isNotEmpty() && rows.size == count && refresh.state == RefreshState.None }
        // Only the latest list request counts: if the action sent several, the body returned is
        // that of the last one.
        return lists(since).last()
    }

    @Test
    fun homeTilesSearchAndLoginBannerOpenTheirScreensAndTheTreeIsFetchedOncePerDay() {
        // Mark for the allTree counts, which span every home screen opened in this test.
        val since = backend.requests().size
        val main = open(MainActivity::class.java)
        val banner = main.findViewById<View>(R.id.includeView)
        assertEquals(View.VISIBLE, banner.visibility)
        // Stamped once the tree is in Room.
        waitUntil { System.currentTimeMillis() - CacheStore.getInstance().getTypeTime() < 60_000 }
        // Opening home fetches the tree exactly once, and Room then holds four first-level
        // entries.
        assertEquals(1, sent("rest/standardtree/allTree", since).size)
        assertEquals(4, tree().size)
        assertEquals(listOf("工程建设", "产品标准", "安全标准"), tree().single { it.name == "国家标准" }.children.map { it.name })

        // The tile grid is the only RecyclerView in the window whose adapter is a HomeBgAdapter.
        val tiles = main.window.decorView.tree().filterIsInstance<RecyclerView>().single { it.adapter is HomeBgAdapter }
        tiles.row(2).performClick()
        val browse = nextStarted()!!
        assertEquals(StandardActivity::class.java.name, browse.component?.className)
        // The default of -9 makes a missing extra fail rather than pass as 0.
        assertEquals(2, browse.getIntExtra("type", -9))
        assertEquals("地方标准", browse.getStringExtra("name"))
        assertEquals("64a61d5ad11691242d8fe3d8", browse.getStringExtra("id"))
        main.findViewById<View>(R.id.search_ll).performClick()
        val search = nextStarted()!!
        assertEquals(SearchActivity::class.java.name, search.component?.className)
        // Search from home sends -1 as type. The default of 0 catches a missing extra.
        assertEquals(-1, search.getIntExtra("type", 0))
        main.findViewById<View>(R.id.submit).performClick()
        assertEquals(LoginCodeActivity::class.java.name, nextStarted()!!.component?.className)

        // Logged in, a second home within the day: no banner and no second fetch.
        signIn("13900000041")
        val again = open(MainActivity::class.java)
        assertEquals(View.GONE, again.findViewById<View>(R.id.includeView).visibility)
        // The real sleep gives background work time to run off the main thread, and idleFor then
        // drains the main looper. The fetch count must still be 1 afterwards.
        Thread.sleep(300)
        idleFor(1000)
        assertEquals(1, sent("rest/standardtree/allTree", since).size)
        // A day later it is fetched again.
        CacheStore.getInstance().setTypeTime(System.currentTimeMillis() - 24 * 60 * 60 * 1000 - 60_000)
        open(MainActivity::class.java)
        // Done once a second fetch has gone out and the stamp has been renewed within the last
        // minute.
        waitUntil { sent("rest/standardtree/allTree", since).size == 2 && System.currentTimeMillis() - CacheStore.getInstance().getTypeTime() < 60_000 }
    }

    @Test
    fun browseListsTheCategoryFiltersByBothLevelsAndOpensRowsCoversAndSearch() {
        val page = browse(0)
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        // Tile 0 lists four rows on the first page.
        waitUntil { page.rows.size == 4 }
        val first = lists(0).last()
        // The first request carries the tile id as the first level and "0" as the second level,
        // meaning no second level is chosen.
        assertEquals("64a61d5cd11691242d8fe3fb", first["standardTreeOne"].asString)
        assertEquals("0", first["standardTreeTwo"].asString)
        assertEquals("国家标准", page.findViewById<TextView>(R.id.title).text.toString())

        // Logged out, a row tap shows a popup asking the user to log in instead of opening the
        // detail screen.
        list.row(0).performClick()
        assertTrue(popup().any { it is TextView && it.text.toString() == "还没有登录，去登录" })
        shownDialogs().last().dismiss()
        signIn("13900000042")
        list.row(0).performClick()
        val detail = nextStarted()!!
        assertEquals(StandardDetailActivity::class.java.name, detail.component?.className)
        // Logged in, the same tap opens the detail screen with the row's id.
        assertEquals(page.rows[0].id, detail.getStringExtra("id"))
        list.row(1).findViewById<View>(R.id.bookImg).performClick()
        val image = nextStarted()!!
        assertEquals(ImageActivity::class.java.name, image.component?.className)
        // A tap on the cover in row 1 opens ImageActivity with that row's pic.
        assertEquals(page.rows[1].pic, image.getStringExtra("img"))
        page.findViewById<View>(R.id.search_ll).performClick()
        val search = nextStarted()!!
        assertEquals(SearchActivity::class.java.name, search.component?.className)
        // Search from a browse screen sends the tile position, here 0, as type.
        assertEquals(0, search.getIntExtra("type", -9))

        // Pull to refresh asks for page 1 again and ends with the same four rows.
        assertEquals(1, page.reload(4) { page.refresh.autoRefresh() }["pageNumber"].asInt)

        val title = page.findViewById<TextView>(R.id.title)
        val second = page.findViewById<TextView>(R.id.allType)
        // Choosing 全部 in the first-level menu sends "0" as the first level and lists 10 rows.
        assertEquals("0", page.reload(10) { title.performClick(); choose("全部") }["standardTreeOne"].asString)
        second.performClick()
        // With no first level chosen, the second-level button only shows a toast.
        assertEquals("请先选择一级分类", latestToast())

        // Choosing 地方标准 sends that category's id and lists three rows.
        assertEquals("64a61d5ad11691242d8fe3d8", page.reload(3) { title.performClick(); choose("地方标准") }["standardTreeOne"].asString)
        second.performClick()
        // Choosing 江苏省 sends its id as the second level and narrows the list to a single row.
        val body = page.reload(1) { choose("江苏省") }
        assertEquals("64a61d5ad11691242d8fe3da", body["standardTreeTwo"].asString)
        assertEquals("江苏省", second.text.toString())
        assertEquals("65b2c0a1e4b0d3f1a7c9000b", page.rows.single().id)

        // A second level without standards shows the empty view.
        page.reload(4) { title.performClick(); choose("国家标准") }
        // Switching the first level resets the second-level label.
        assertEquals("全部分类", second.text.toString())
        second.performClick()
        page.reload(0) { choose("产品标准") }
        // With zero rows, position 0 holds the empty view, whose emptyText is shown.
        assertEquals(View.VISIBLE, list.row(0).findViewById<View>(R.id.emptyText).visibility)
    }

    @Test
    fun coverImageShowsTheCoverAndClosesByButtonOrOutsideTap() {
        // The backend serves gb.png at this URL.
        val intent = Intent(app(), ImageActivity::class.java).putExtra("img", backend.fileUrl("gb.png"))
        val image = open(ImageActivity::class.java, intent)
        val shown = image.findViewById<ImageView>(R.id.showImg)
        // Glide's placeholder (and error image) is img_load; the cover (served or from Glide's cache) replaces it.
        waitUntil { shown.drawable != null && shadowOf(shown.drawable).createdFromResId != R.mipmap.img_load }
        val now = SystemClock.uptimeMillis()
        // A tap on the image itself, down then up at (5, 5) 50 ms apart, must not close the
        // screen.
        shown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        shown.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertFalse(image.isFinishing)
        // The close button finishes the activity.
        image.findViewById<View>(R.id.close).performClick()
        assertTrue(image.isFinishing)
        val again = open(ImageActivity::class.java, intent)
        // A fresh screen closes on a tap on the container around the image.
        again.findViewById<View>(R.id.contain).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun pagesHoldTenRowsLoadMoreAppendsUntilTheTotalAndAnEmptyPageMeansNoMoreData() {
        // Tile 1 lists five rows. Five rows out of a total of five leave nothing to load, so
        // autoLoadMore refuses.
        val page = browse(1)
        waitUntil { page.rows.size == 5 }
        assertFalse("5 of 5: nothing more to load", page.refresh.autoLoadMore())
        val one = page.reload(10) { page.findViewById<View>(R.id.title).performClick(); choose("全部") }
        // The first page is page 1 with a page size of 10.
        assertEquals(listOf(1, 10), listOf(one["pageNumber"].asInt, one["pageSize"].asInt))
        val ids = page.rows.map { it.id }
        // Load more asks for page 2 and appends five rows, giving 15, while the first ten ids stay
        // in place.
        assertEquals(2, page.reload(15) { assertTrue(page.refresh.autoLoadMore()) }["pageNumber"].asInt)
        assertEquals(ids, page.rows.take(10).map { it.id })
        // Two pages of 10 is 20, which is more than the total of 15, so load more is switched off.
        assertFalse("20 > 15: load more is off", page.refresh.autoLoadMore())

        // An exact fit (pages * size == total) leaves load more on; the next, empty page means no more data
        // and keeps the rows.
        page.refresh.setEnableLoadMore(true)
        // Page 3 comes back empty, so the list keeps its 15 rows and the footer shows its
        // no-more-data text.
        assertEquals(3, page.reload(15) { assertTrue(page.refresh.autoLoadMore()) }["pageNumber"].asInt)
        assertTrue(page.window.decorView.tree().any { it is TextView && it.text.toString() == page.getString(R.string.srl_footer_nothing) && it.isShown })
        assertFalse(page.refresh.autoLoadMore())

        // Refresh goes back to page 1 and replaces the rows.
        assertEquals(1, page.reload(10) { page.refresh.autoRefresh() }["pageNumber"].asInt)
        assertEquals(ids, page.rows.map { it.id })
    }

    @Test
    fun theSecondLevelListFollowsTheFirstLevelFromTheFetchedOrCachedTreeAndResetsWithIt() {
        // Opened before the tree is cached: the screen fetches it into Room and matches the tile's category.
        val since = backend.requests().size
        val page = browse(3)
        // With type_data emptied, this screen fetches the tree once and stores its four entries.
        waitUntil { tree().size == 4 && page.rows.size == 3 }
        assertEquals(1, sent("rest/standardtree/allTree", since).size)
        assertEquals("团体标准", page.findViewById<TextView>(R.id.title).text.toString())
        val second = page.findViewById<TextView>(R.id.allType)
        second.performClick()
        // The second-level popup lists 全部分类 first, followed by the children of the chosen first
        // level.
        assertEquals(listOf("全部分类", "中国工程建设标准化协会", "中国建筑学会"), popupRows())
        page.refresh.setEnableLoadMore(true)
        // Load more must run first, so that choosing a second level afterwards shows the page
        // number being reset.
        page.reload(3) { assertTrue(page.refresh.autoLoadMore()) }
        assertEquals("a second level after load more starts at page 1", 1, page.reload(1) { choose("中国建筑学会") }["pageNumber"].asInt)

        // Another first level (matched by name from the menu) resets the second level to 全部分类.
        val body = page.reload(5) { page.findViewById<View>(R.id.title).performClick(); choose("行业标准") }
        // A new first level sends "0" as the second level.
        assertEquals("0", body["standardTreeTwo"].asString)
        assertEquals("全部分类", second.text.toString())
        second.performClick()
        assertEquals(listOf("全部分类", "建筑工程", "城镇建设", "电力"), popupRows())

        // A later screen reads the cached tree.
        val other = browse(2)
        // Tile 2 on a new screen lists three rows.
        waitUntil { other.rows.size == 3 }
        other.findViewById<View>(R.id.allType).performClick()
        assertEquals(listOf("全部分类", "浙江省", "江苏省", "上海市"), popupRows())
        // The second screen reads the tree from Room, so the fetch count stays at one.
        assertEquals(1, sent("rest/standardtree/allTree", since).size)
    }

    /**
     * Popup rows are the item_name TextViews, listed in the order the popup's views appear.
     */
    private fun popupRows(): List<String> = popup().filter { it.id == R.id.item_name }.map { (it as TextView).text.toString() }
}
