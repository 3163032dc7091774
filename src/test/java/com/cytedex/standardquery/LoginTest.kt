/*
 * Exercises LoginCodeActivity and LoginActivity under Robolectric. It covers the one-click auth
 * page shown as a dialog over the activity, sending the SMS code and its countdown, code login,
 * the agreement dialog and its links, and CacheStore's login flags. markRequests records the size
 * of the request log before each test, so requestsTo sees only that test's calls to a given /api
 * path. A login counts as successful in assertLoggedIn when the activity finishes and CacheStore
 * holds the user with a matching id and token. The 60-second countdown is advanced with idleFor
 * rather than by waiting in real time.
 */
package com.cytedex.standardquery

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.util.CacheStore
import com.cytedex.standardquery.data.UserBean
import com.cytedex.standardquery.ui.activity.LoginActivity
import com.cytedex.standardquery.ui.activity.LoginCodeActivity
import com.cytedex.standardquery.ui.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** SMS-code login and one-click login, and the rules they rest on. */
class LoginTest : AppTest() {

    /**
     * Opens with a default intent and no extras, brought up to the resumed state.
     */
    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /** The one-click auth page the RichAuth stand-in shows over the activity. */
    private fun authPage(): Dialog {
        // The auth page may appear after the activity is resumed. The test waits for any dialog
        // holding codeSubmit, then takes the newest such dialog.
        waitUntil { shownDialogs().any { it.findViewById<View>(R.id.codeSubmit) != null } }
        return shownDialogs().last { it.findViewById<View>(R.id.codeSubmit) != null }
    }

    /** The second-confirmation dialog (layout_agree_check). */
    private fun agreeCheck(): Dialog = shownDialogs().last { it.findViewById<TextView>(R.id.title)?.text == "温馨提示" }

    /**
     * Returns the first view of type V in the order tree() lists the decor view's contents.
     */
    private inline fun <reified V : View> Dialog.find(): V = window!!.decorView.tree().filterIsInstance<V>().first()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * Size of the request log when the current test began, so earlier tests' requests are skipped.
     */
    private var mark = 0

    @Before
    fun markRequests() {
        mark = backend.requests().size
    }

    /** This test's requests to an API path. */
    private fun requestsTo(path: String) = backend.requests().drop(mark).filter { it.path == "/api/$path" }

    private fun assertLoggedIn(phone: String, activity: Activity) {
        // Login completes after a network reply, so the activity's finishing is awaited before the
        // cache is read.
        waitUntil { activity.isFinishing }
        val user: UserBean = CacheStore.getInstance().getUser()!!
        assertEquals(phone, user.phone)
        assertEquals(user.id, CacheStore.getInstance().getUserId())
        assertEquals(user.token, CacheStore.getInstance().getToken())
        assertTrue(CacheStore.getInstance().isLogin)
    }

    @Test
    fun smsCodeLoginSendsTheCodeCountsDownAndLogsInAfterTheAgreement() {
        val phone = "13900000019"
        val login = open(LoginCodeActivity::class.java)
        // codeSubmit on the auth page closes it and leaves the code form underneath.
        val page = authPage()
        page.findViewById<View>(R.id.codeSubmit).performClick()
        assertFalse(page.isShowing)

        login.type(R.id.phone, phone)
        login.tap(R.id.getCode)
        val getCode = login.findViewById<TextView>(R.id.getCode)
        // The button is disabled as soon as it is tapped, before the reply arrives.
        assertFalse(getCode.isEnabled)
        waitUntil { latestToast() == "验证码发送成功" }
        // The regex takes the first 11-digit number starting with 1 from the body, which must be
        // the typed phone.
        assertEquals(phone, requestsTo("login/sendlogincode").single().body.let { Regex("1\\d{10}").find(it)!!.value })
        idleFor(1000)
        // After one second the label counts down in the 50s, for example 59S.
        assertTrue(getCode.text.matches(Regex("5\\dS后重新发送")))

        // The code is read back from what the backend issued for this phone.
        login.type(R.id.code, backend.lastSmsCode(phone)!!)
        login.tap(R.id.submit)
        // With the box unticked, submit opens the agreement dialog. Its ok button ticks the box
        // and carries on with the login.
        agreeCheck().findViewById<View>(R.id.ok).performClick()
        assertTrue(login.findViewById<CheckBox>(R.id.checkBox).isChecked)
        assertLoggedIn(phone, login)
        assertEquals(1, requestsTo("login/code").size)
        // On success the activity returns result code 6, with needChange set to true.
        assertEquals(6, shadowOf(login).resultCode)
        assertTrue(shadowOf(login).resultIntent.getBooleanExtra("needChange", false))
    }

    @Test
    fun codeLoginChecksThePhoneTheCodeAndReportsServerErrors() {
        val login = open(LoginCodeActivity::class.java)
        authPage().findViewById<View>(R.id.codeSubmit).performClick()
        // Marks the log size so the assertion further down can show that none of the local
        // failures sent a request.
        val sent = backend.requests().size
        // Both buttons apply the same phone checks: an empty field, then a number one digit short.
        for (button in listOf(R.id.getCode, R.id.submit)) {
            login.type(R.id.phone, "")
            login.tap(button)
            assertEquals("请输入手机号码", latestToast())
            login.type(R.id.phone, "1390000001")
            login.tap(button)
            assertEquals("请输入正确的手机号码", latestToast())
        }
        login.type(R.id.phone, "13900000020")
        login.tap(R.id.submit)
        // A valid phone with an empty code still stops before any request is made.
        assertEquals("请输入验证码", latestToast())
        assertEquals(sent, backend.requests().size)

        login.type(R.id.code, "000000")
        login.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        // With the box ticked, a wrong code reaches the server and its error is shown as a toast.
        login.tap(R.id.submit)
        waitUntil { latestToast() == "验证码错误" }
        login.type(R.id.phone, "1390000002x")
        login.tap(R.id.getCode)
        // This failure toast is waited for rather than read at once, so it comes back from the
        // code-sending request.
        waitUntil { latestToast() == "验证码获取失败" }
        assertFalse(login.isFinishing)
        // Neither failure logs the user in or closes the screen.
        assertNull(CacheStore.getInstance().getUser())
    }

    @Test
    fun codeButtonComesBackAfterSixtySecondsAndCountsDownAgain() {
        val login = open(LoginCodeActivity::class.java)
        authPage().findViewById<View>(R.id.codeSubmit).performClick()
        val getCode = login.findViewById<TextView>(R.id.getCode)
        login.type(R.id.phone, "13900000021")
        login.tap(R.id.getCode)
        // At 59 seconds the button is still disabled.
        idleFor(59_000)
        assertFalse(getCode.isEnabled)
        idleFor(1_000)
        // At 60 seconds the label returns to its initial text and the button is enabled again.
        assertEquals("获取验证码", getCode.text.toString())
        assertTrue(getCode.isEnabled)
        // A second tap starts a fresh countdown.
        login.tap(R.id.getCode)
        assertFalse(getCode.isEnabled)
        idleFor(1_000)
        assertTrue(getCode.text.matches(Regex("5\\dS后重新发送")))
    }

    @Test
    fun agreementLinksOnTheLoginPageAndInItsDialogOpenThePages() {
        val login = open(LoginCodeActivity::class.java)
        authPage().findViewById<View>(R.id.codeSubmit).performClick()
        login.type(R.id.phone, "13900000022")
        login.type(R.id.code, "123456")
        // Submit with the box unticked opens the agreement dialog, whose links are tested
        // alongside the page's own links.
        login.tap(R.id.submit)
        val links = listOf(
            login.findViewById<TextView>(R.id.sp_tx) to listOf("《隐私政策》", "《用户协议》"),
            agreeCheck().findViewById<TextView>(R.id.sp_tx) to listOf("《隐私权保护政策》", "《用户注册条款》"),
        )
        for ((view, texts) in links) {
            // zip pairs the first link text with PrivacyPolicy and the second with UserAgreement,
            // in the same order for both views.
            for ((text, url) in texts.zip(listOf(R.string.PrivacyPolicy, R.string.UserAgreement))) {
                clickLink(view, text)
                val page = shadowOf(app()).nextStartedActivity
                assertEquals(WebViewActivity::class.java.name, page.component!!.className)
                // Each link opens WebViewActivity with the matching URL string resource as its
                // path.
                assertEquals(login.getString(url), page.getStringExtra("path"))
            }
        }
    }

    @Test
    fun oneClickLoginWithTheBoxTickedSendsTheCarrierTokenAndCachesTheUser() {
        val login = open(LoginCodeActivity::class.java)
        val page = authPage()
        // The page names the carrier that provides the authentication.
        assertEquals("中国移动提供认证服务", page.findViewById<TextView>(R.id.type).text.toString())
        // The box is ticked first, so the login button logs in straight away.
        page.find<CheckBox>().performClick()
        page.find<Button>().performClick()
        assertLoggedIn("13800000000", login)
        // The request body carries the one-click token: the phone number followed by 16 hex
        // digits.
        assertTrue(requestsTo("login/tencent").single().body.contains(Regex("ONEKEY-13800000000-[0-9a-f]{16}")))
        assertEquals(6, shadowOf(login).resultCode)
        assertFalse(page.isShowing)
    }

    @Test
    fun oneClickLoginUntickedAsksForConsentAndBackLeaves() {
        val login = open(LoginCodeActivity::class.java)
        val page = authPage()
        // Unticked, the login button sends nothing and asks for consent instead.
        page.find<Button>().performClick()
        assertEquals(0, requestsTo("login/tencent").size)
        // Consenting ticks the page's box and completes the login with one request.
        agreeCheck().findViewById<View>(R.id.ok).performClick()
        assertTrue(page.find<CheckBox>().isChecked)
        assertLoggedIn("13800000000", login)
        assertEquals(1, requestsTo("login/tencent").size)

        // Both the system back action and the page's back view close the auth page and finish the
        // activity.
        for (back in listOf<(Dialog) -> Unit>({ it.onBackPressed() }, { it.findViewById<View>(R.id.back).performClick() })) {
            val again = open(LoginCodeActivity::class.java)
            val second = authPage()
            back(second)
            assertFalse(second.isShowing)
            assertTrue(again.isFinishing)
        }
    }

    @Test
    fun loginActivityLogsInWithTheTokenOrOpensCodeLogin() {
        val login = open(LoginActivity::class.java)
        val page = authPage()
        page.find<Button>().performClick()
        // In LoginActivity an unticked login tap shows a toast rather than the agreement dialog.
        assertEquals("请勾选同意服务条款", latestToast())
        // Here codeSubmit starts LoginCodeActivity.
        page.findViewById<View>(R.id.codeSubmit).performClick()
        assertEquals(LoginCodeActivity::class.java.name, shadowOf(app()).nextStartedActivity.component!!.className)

        page.find<CheckBox>().performClick()
        page.find<Button>().performClick()
        assertLoggedIn("13800000000", login)
        assertEquals(1, requestsTo("login/tencent").size)
        assertFalse(page.isShowing)
    }

    @Test
    fun cacheStoreKeepsTheLoginFlagWithTheUserAndTheFirstInstallFlagOnClear() {
        val cache = CacheStore.getInstance()
        // A fresh cache is logged out and has no user.
        assertFalse(cache.isLogin)
        assertNull(cache.getUser())
        signIn("13900000023")
        assertTrue(cache.isLogin)
        // Clearing the user also clears the login flag.
        cache.setUser(null)
        assertFalse(cache.isLogin)
        assertNull(cache.getUser())
        // The first-install flag stays true until clearAll.
        assertTrue(cache.isFirstInstall)
        cache.clearAll()
        // clearAll turns the first-install flag off and empties the token.
        assertFalse(cache.isFirstInstall)
        assertEquals("", cache.getToken())
    }
}
