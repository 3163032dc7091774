/*
 * Drives the search, standard detail, feedback and share screens under Robolectric against the
 * test backend, checking what the screens show and what the backend received. Each test notes in
 * mark how many backend requests came before it, so searches() reads only that test's own search
 * bodies. Every activity opened through open() is collected and torn down after the test. The
 * helpers find views by id to read text, tap, bring a RecyclerView row into view and pick from the
 * popup list now showing. They let the clock run with idleFor wherever posted or animated work
 * must finish before a view exists.
 */
package com.cytedex.standardquery

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.SearchStanderAdapter
import app.util.CacheStore
import app.util.classifyDate
import app.util.classifyTimestamp
import com.cytedex.standardquery.ui.activity.FeedBackActivity
import com.cytedex.standardquery.ui.activity.MainActivity
import com.cytedex.standardquery.ui.activity.SearchActivity
import com.cytedex.standardquery.ui.activity.StandardDetailActivity
import com.cytedex.standardquery.weight.AutoTagLayout
import com.cytedex.standardquery.weight.EditTextWrapper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lxj.xpopup.impl.ConfirmPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.footer.classics.R as Footer
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/** Search, the standard detail, feedback and share, with the rules they rest on. */
class SearchDetailTest : AppTest() {

    /**
     * A getter, so the application is fetched each time it is used rather than once when the test
     * instance is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Controllers started by open(), kept so closeAll can pause, stop and destroy each one after
     * the test.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /**
     * Backend request count when the test began, set by markRequests before each test; searches()
     * skips everything before it.
     */
    private var mark = 0

    @Before
    fun markRequests() { mark = backend.requests().size }

    @After
    fun closeAll() = opened.forEach { it.pause().stop().destroy() }

    /**
     * Builds and sets up the activity, registers its controller for closeAll and returns the live
     * activity. The default intent carries no extras.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    private fun detail(id: String): StandardDetailActivity =
        open(StandardDetailActivity::class.java, Intent(app, StandardDetailActivity::class.java).putExtra("id", id))

    /**
     * Type -1 is the same extra the home screen's search bar sends, as the first test asserts.
     */
    private fun search(): SearchActivity = open(SearchActivity::class.java, Intent(app, SearchActivity::class.java).putExtra("type", -1))

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    private val SearchActivity.input get() = findViewById<EditTextWrapper>(R.id.inputSearchLL).inputSearch
    /**
     * The adapter's backing list, so assertions see loaded rows even before they are laid out.
     */
    private val SearchActivity.rows get() = (findViewById<RecyclerView>(R.id.searchRecycleView).adapter as SearchStanderAdapter).data
    /**
     * Scrolls row i into view and runs the clock 100 ms. findViewHolderForAdapterPosition gives
     * null for a row not yet bound, and the !! turns that into a failure.
     */
    private fun SearchActivity.row(i: Int): View {
        val list = findViewById<RecyclerView>(R.id.searchRecycleView)
        list.scrollToPosition(i)
        idleFor(100)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Types the keyword and presses the keyboard's search key. */
    private fun SearchActivity.searchFor(keyword: String) {
        input.setText(keyword)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Keeps only requests after mark to the search endpoint, each body parsed as JSON, oldest
     * first, so last() is the newest search.
     */
    private fun searches(): List<JsonObject> = backend.requests().drop(mark).filter { it.path() == "/api/rest/search/all" }
        .map { JsonParser.parseString(it.body()).asJsonObject }

    /** waitUntil with the clock running, so posted and animated steps happen. */
    private fun await(condition: () -> Boolean) = waitUntil { idleFor(50); condition() }

    /** Taps item i of the popup list now showing. */
    private fun pick(i: Int) {
        // Finds the list in the newest dialog, then runs the clock so its rows are bound before
        // one is clicked.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        idleFor(100)
        list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }

    private fun popupItems(): List<String> {
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        idleFor(100)
        // Reads the rows as laid out, so only items the list has created children for are
        // returned.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.item_name).text.toString() }
    }

    /**
     * Gives the drawable resource id of the expiry icon, or null when the icon is not visible, so
     * a current standard reads as null.
     */
    private fun icon(view: View): Int? = view.findViewById<ImageView>(R.id.imglogo1)
        .takeIf { it.visibility == View.VISIBLE }?.let { shadowOf(it.drawable).createdFromResId }

    @Test
    fun searchFromHomeWithTheKeyboardPagesResultsAndOpensARow() {
        // Opens search the way a user does: the home screen's search bar starts SearchActivity
        // with type -1, and that same intent opens the page.
        val main = open(MainActivity::class.java)
        main.tap(R.id.search_ll)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(-1, intent.getIntExtra("type", 0))
        val page = open(SearchActivity::class.java, intent)

        page.searchFor("建筑")
        // Page 1 goes out with no set to 1 and fills 10 rows.
        waitUntil { page.rows.size == 10 }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.searchListLl).visibility)
        val first = searches().last()
        assertEquals("建筑", first["key"].asString)
        assertEquals(1, first["no"].asInt)
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        idleFor(500)   // the first page settles before the list can load more
        // autoLoadMore returns true only when loading actually starts, so its result shows whether
        // more pages are still allowed.
        assertTrue(refresh.autoLoadMore())
        await { page.rows.size == 11 }
        assertEquals(2, searches().last()["no"].asInt)
        idleFor(500)
        assertFalse(refresh.autoLoadMore())   // 2 pages of 10 cover the 11 hits
        // A refresh goes back to page 1 and replaces the 11 rows with 10, after which load more
        // works again.
        assertTrue(refresh.autoRefresh())
        await { page.rows.size == 10 }
        assertEquals(1, searches().last()["no"].asInt)
        idleFor(500)
        assertTrue(refresh.autoLoadMore())
        await { page.rows.size == 11 }
        val before = searches().size
        page.searchFor("建筑")   // a search after load more starts again at page 1 and replaces the rows
        await { searches().size > before && page.rows.size == 10 }
        assertEquals(1, searches().last()["no"].asInt)

        idleFor(100)
        // With no signed-in user, a row tap shows a confirm popup and starts nothing. After
        // signIn, tapping a row opens the detail with that row's coverId as id.
        page.row(0).performClick()
        val prompt = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertTrue(prompt.getChildAt(0) is ConfirmPopupView)
        assertNull(shadowOf(page).nextStartedActivity)
        signIn()
        page.row(1).performClick()
        val open = shadowOf(page).nextStartedActivity
        assertEquals(StandardDetailActivity::class.java.name, open.component!!.className)
        assertEquals(page.rows[1].coverId, open.getStringExtra("id"))
    }

    @Test
    fun aFullLastPageMakesTheNextLoadEmptyAndEndsTheList() {
        val page = search()
        page.searchFor("1")   // 10 hits: one full page
        waitUntil { page.rows.size == 10 }
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        idleFor(500)
        // Load more asks for page 2, which comes back empty, so the rows stay at 10 and the footer
        // switches to its no-more-data text.
        assertTrue(refresh.autoLoadMore())
        await { searches().size == 2 }
        idleFor(500)
        assertEquals(2, searches().last()["no"].asInt)
        assertEquals(10, page.rows.size)
        assertEquals(app.getString(Footer.string.srl_footer_nothing), refresh.refreshFooter!!.view.findViewById<TextView>(Footer.id.srl_classics_title).text.toString())
    }

    @Test
    fun searchHistoryKeepsNewestFirstSearchesAgainOnATapAndClears() {
        // Seeds the history as a JSON array cached under the activity's class name; the page shows
        // it as tags in the stored order.
        CacheStore.getInstance().putCache(SearchActivity::class.java.name, """["规范","标准"]""")
        val page = search()
        val tags = page.findViewById<AutoTagLayout>(R.id.autoLayout)
        assertEquals(listOf("规范", "标准"), tags.getAllTag())
        // An empty keyword only toasts and sends no search.
        page.input.setText("")
        page.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索内容", latestToast())
        assertTrue(searches().isEmpty())

        // Tapping a tag fills the input, searches for it and moves it to the front of the history.
        tags.getChildAt(1).performClick()
        waitUntil { page.rows.isNotEmpty() }
        assertEquals("标准", page.input.text.toString())
        assertEquals("标准", searches().last()["key"].asString)
        assertEquals(listOf("标准", "规范"), tags.getAllTag())
        tags.getChildAt(1).performClick()   // the tags as shown now, not as they were at the start
        assertEquals("规范", page.input.text.toString())
        // After the tap above moved 规范 to the front, index 1 is 标准 again, so the order returns to
        // 标准, 规范. The typed search then puts 混凝土 in front without repeating the others.
        tags.getChildAt(1).performClick()
        page.searchFor("混凝土")
        assertEquals(listOf("混凝土", "标准", "规范"), tags.getAllTag())
        // The cache holds the same order as JSON, which is what a new page reads back.
        assertEquals("""["混凝土","标准","规范"]""", CacheStore.getInstance().getCache(SearchActivity::class.java.name))

        val again = search()
        assertEquals(listOf("混凝土", "标准", "规范"), again.findViewById<AutoTagLayout>(R.id.autoLayout).getAllTag())
        // Deleting removes every tag, hides the delete button and empties the cached history.
        again.tap(R.id.deleteSearch)
        assertEquals(0, again.findViewById<AutoTagLayout>(R.id.autoLayout).childCount)
        assertEquals(View.GONE, again.findViewById<View>(R.id.deleteSearch).visibility)
        assertTrue(CacheStore.getInstance().getCache(SearchActivity::class.java.name).isNullOrEmpty())
    }

    @Test
    fun filtersNeedAFirstLevelNarrowTheSearchAndShowTheExpiryIconsOrTheEmptyView() {
        // Opening MainActivity loads the categories. Waiting for a nonzero type time makes sure
        // they are cached before the search page builds its filter lists.
        open(MainActivity::class.java)
        waitUntil { CacheStore.getInstance().getTypeTime() > 0 }
        val page = search()
        // The second-level filter refuses to open until a first level is chosen.
        page.tap(R.id.childBz)
        assertEquals("请先选择一级分类", latestToast())
        page.searchFor("20")
        waitUntil { page.rows.size == 10 }

        page.tap(R.id.bzLL)
        assertEquals(listOf("全部分类", "国家标准", "行业标准", "地方标准", "团体标准"), popupItems())
        // Index 3 counts the all-categories item as 0 and is LOCAL's entry. Choosing it sends
        // LOCAL as oneId with an empty twoId.
        pick(3)
        waitUntil { page.rows.size == 3 }
        assertEquals(LOCAL, searches().last()["oneId"].asString)
        assertEquals("", searches().last()["twoId"].asString)
        // 000a current, 000b in force within 180 days, 000c more than 180 days ahead.
        assertEquals(listOf(null, R.mipmap.stand_jjss, R.mipmap.stand_wss), (0..2).map { icon(page.row(it)) })

        page.tap(R.id.bzLL)
        // Index 1 picks NATIONAL. The wait also needs 4 rows, since the old 3 rows could still be
        // on screen when the new request is seen.
        pick(1)
        waitUntil { searches().last()["oneId"].asString == NATIONAL && page.rows.size == 4 }
        assertEquals(R.mipmap.stand_yfc, icon(page.row(1)))   // 0002 withdrawn
        page.tap(R.id.childBz)
        assertEquals(listOf("全部分类", "工程建设", "产品标准", "安全标准"), popupItems())
        // Index 2 of the child list is the category whose id is EMPTY, which has no standards, so
        // the list empties and, after layout, the empty view shows.
        pick(2)
        waitUntil { searches().last()["twoId"].asString == EMPTY && page.rows.isEmpty() }
        assertEquals("产品标准", page.findViewById<View>(R.id.childBz).findViewById<TextView>(R.id.tabTitle).text.toString())
        idleFor(100)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.emptyText).visibility)
    }

    @Test
    fun aCategoryHandedInPreselectsTheFirstLevelAndOffersItsChildren() {
        open(MainActivity::class.java)
        waitUntil { CacheStore.getInstance().getTypeTime() > 0 }
        // With type 1 the page opens with INDUSTRY's entry already chosen, so its title shows
        // before any search and its id goes out as oneId.
        val page = open(SearchActivity::class.java, Intent(app, SearchActivity::class.java).putExtra("type", 1))
        assertEquals("行业标准", page.findViewById<View>(R.id.bzLL).findViewById<TextView>(R.id.tabTitle).text.toString())
        page.searchFor("建筑")
        waitUntil { page.rows.size == 3 }   // 0005, 0006, 0008
        assertEquals(INDUSTRY, searches().last()["oneId"].asString)
        page.tap(R.id.childBz)
        // Only the last three entries of the child list are checked here.
        assertEquals(listOf("建筑工程", "城镇建设", "电力"), popupItems().takeLast(3))
    }

    @Test
    fun expiryIsClassifiedAgainstNowWith180DaysAsTheLimit() {
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        // Offsets from now map to classes: 181 days ahead gives 2, while 179 days or one minute
        // ahead gives 3. One minute or 400 days back gives 4, so 180 days ahead is the line
        // between 2 and 3.
        assertEquals(listOf(2, 3, 3, 4, 4), listOf(181 * day, 179 * day, 60_000L, -60_000L, -400 * day).map { classifyTimestamp(now + it) })
        val date = SimpleDateFormat("yyyy-MM-dd")
        // Date strings work by day: 200 days ahead gives 2, 100 days gives 3, and today or 100
        // days back gives 4.
        assertEquals(listOf(2, 3, 4, 4), listOf(200 * day, 100 * day, 0L, -100 * day).map { classifyDate(date.format(Date(now + it))) })
        assertEquals(4, classifyDate(""))
    }

    @Test
    fun detailFillsThePageAndItsTabs() {
        // FIRE has a full detail in the backend; a non-empty title is the sign that the request
        // has returned.
        val page = detail(FIRE)
        waitUntil { page.text(R.id.title).isNotEmpty() }
        assertEquals("建筑设计防火规范", page.text(R.id.title))
        assertEquals("GB 50016-2014", page.text(R.id.nob))
        assertEquals("分类：国家标准/工程建设", page.text(R.id.area))
        assertTrue(page.text(R.id.fb).startsWith("发布："))
        assertTrue(page.text(R.id.contain).startsWith("主要内容："))
        assertEquals("收藏", page.text(R.id.collect))
        val pager = page.findViewById<ViewPager2>(R.id.viewPage)
        val tabs = page.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        assertEquals(listOf("目录", "公告", "前言"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // ViewPager2 creates each tab's fragment only when the pager reaches it and tags it "f"
        // plus its position, which tabText relies on.
        for (tab in 0..2) {
            pager.currentItem = tab
            waitUntil { tabText(page, tab).isNotEmpty() }
            assertTrue(tabText(page, tab), tabText(page, tab).startsWith(listOf("1 总则", "现批准", "本规范是")[tab]))
        }
    }

    /**
     * Empty until the fragment and its view exist, so waitUntil can poll it.
     */
    private fun tabText(page: StandardDetailActivity, tab: Int): String =
        page.supportFragmentManager.findFragmentByTag("f$tab")?.view?.findViewById<TextView>(R.id.ty)?.text?.toString() ?: ""

    @Test
    fun anEmptyOrFailedTabSaysNoDataAndAFailedDetailCloses() {
        // CODE's announcement tab has nothing to show, so it shows the no-data text.
        val page = detail(CODE)
        page.findViewById<ViewPager2>(R.id.viewPage).currentItem = 1
        waitUntil { tabText(page, 1).isNotEmpty() }
        assertEquals("暂无数据", tabText(page, 1))

        // An id the backend does not know fails the detail request, which toasts the backend's
        // message and finishes the page.
        val gone = detail("65b2c0a1e4b0d3f1a7c9ffff")
        waitUntil { gone.isFinishing }
        assertEquals("标准不存在", latestToast())
        // Taps on a page whose detail never came do nothing.
        val sent = backend.requests().size
        listOf(R.id.downRead, R.id.collect, R.id.share).forEach { gone.tap(it) }
        assertNull(shadowOf(gone).nextStartedActivity)
        assertEquals(sent, backend.requests().size)
        // Even the finishing page fills its first tab, with the no-data text.
        waitUntil { tabText(gone, 0).isNotEmpty() }
        assertEquals("暂无数据", tabText(gone, 0))
    }

    @Test
    fun feedbackShowsTheStandardAndSubmitsTypeTextAndContact() {
        signIn()
        val page = detail(FIRE)
        waitUntil { page.text(R.id.title).isNotEmpty() }
        // The feedback button starts FeedBackActivity, and that same intent opens the form, which
        // repeats the standard's title and number.
        page.tap(R.id.fk)
        val form = open(FeedBackActivity::class.java, shadowOf(page).nextStartedActivity)
        assertEquals("建筑设计防火规范", form.text(R.id.title))
        assertEquals("GB 50016-2014", form.text(R.id.nob))
        // The file option is the one sent as feedback type 2, along with the standard's id, the
        // text and the contact.
        form.tap(R.id.file)
        form.findViewById<TextView>(R.id.input).text = "目录缺第5章"
        form.findViewById<TextView>(R.id.inputPhone).text = "13900000001"
        form.tap(R.id.codeSubmit)
        waitUntil { form.isFinishing }
        assertEquals("反馈成功", latestToast())
        val sent = backend.feedback().last()
        assertEquals(listOf("13900000001", FIRE, "2", "目录缺第5章"), listOf(sent.contact(), sent.coverResultId(), sent.feedBackType(), sent.reason()))
    }

    @Test
    fun shareSendsTheMiniProgramCardToWeChatOrAsksToInstallIt() {
        val page = detail(FIRE)
        waitUntil { page.text(R.id.title).isNotEmpty() }
        page.tap(R.id.share)
        // With no WeChat package installed, sharing only toasts and starts nothing.
        assertEquals("请先安装微信客户端", latestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        // Reads the signature the SDK checks on the installed WeChat package, so the package
        // registered below passes that check.
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(signature))
        })
        page.tap(R.id.share)
        val sent = shadowOf(app).nextStartedActivity
        // The SDK hands the request to WeChat's entry activity as intent extras. The title, the
        // mini program path carrying the standard id and the session scene are read back from
        // there.
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.component?.className)
        assertEquals("邀请你查看｜建筑设计防火规范", sent.getStringExtra("_wxobject_title"))
        assertEquals("/pages/favorite/detail/detail?id=$FIRE", sent.getStringExtra("_wxminiprogram_path"))
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1))
        val thumb = sent.getByteArrayExtra("_wxobject_thumbdata")!!
        assertEquals(listOf<Byte>(-1, -40), thumb.take(2))   // a JPEG
    }

    /**
     * Backend ids shared by the tests: FIRE and CODE are standards; NATIONAL, INDUSTRY and LOCAL
     * are first-level categories, and EMPTY is a second-level one with no standards.
     */
    private companion object {
        const val FIRE = "65b2c0a1e4b0d3f1a7c90001"
        const val CODE = "65b2c0a1e4b0d3f1a7c90003"
        const val NATIONAL = "64a61d5cd11691242d8fe3fb"
        const val INDUSTRY = "64a61d5cd11691242d8fe404"
        const val LOCAL = "64a61d5ad11691242d8fe3d8"
        const val EMPTY = "64a61d5cd11691242d8fe3fd"
    }
}
