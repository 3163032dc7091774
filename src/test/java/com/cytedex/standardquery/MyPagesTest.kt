/*
 * Checks the My tab of MainActivity, SettingActivity, AboutActivity and WebViewActivity under
 * Robolectric, mostly through the intents they start, which are read one at a time. In
 * AboutActivity the call goes through utilcode's PermissionUtils. A tap starts UtilsTransActivity,
 * which permissionAsk builds from that intent and which requests CALL_PHONE. answer then feeds the
 * result back using the request code recorded by Robolectric. Settings tests sign in and set the
 * backend's version before creating the screen, so it reads them when it starts.
 */
package com.cytedex.standardquery

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.http.SslError
import android.net.http.SslCertificate
import android.provider.Settings
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.TextView
import app.util.CacheStore
import com.blankj.utilcode.util.UtilsTransActivity
import com.cytedex.standardquery.ui.activity.AboutActivity
import com.cytedex.standardquery.ui.activity.LoginCodeActivity
import com.cytedex.standardquery.ui.activity.MainActivity
import com.cytedex.standardquery.ui.activity.SettingActivity
import com.cytedex.standardquery.ui.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

/** My page, settings, about and the web page. */
class MyPagesTest : AppTest() {

    /**
     * Takes the oldest unread started intent, or null when there is none.
     */
    private fun nextStarted(): Intent? = shadowOf(app()).nextStartedActivity

    /**
     * The path extra is checked only when a path is given.
     */
    private fun assertOpens(activity: Class<*>, path: String? = null) {
        val intent = nextStarted()!!
        assertEquals(activity.name, intent.component?.className)
        path?.let { assertEquals(it, intent.getStringExtra("path")) }
    }

    /** utilcode's permission screen as PermissionUtils opens it, asking for CALL_PHONE. */
    private fun permissionAsk(): UtilsTransActivity {
        // The intent from PermissionUtils is consumed here and built into the activity. It must
        // ask for CALL_PHONE and nothing else.
        val ask = Robolectric.buildActivity(UtilsTransActivity::class.java, nextStarted()).setup().get()
        assertEquals(listOf(Manifest.permission.CALL_PHONE), shadowOf(ask).lastRequestedPermission.requestedPermissions.toList())
        // The activity's permission request is itself started as an intent, so it is consumed
        // next.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted()!!.action)
        return ask
    }

    /**
     * The request code is taken from the recorded request, so the callback matches the pending
     * request.
     */
    private fun UtilsTransActivity.answer(granted: Boolean) = onRequestPermissionsResult(
        shadowOf(this).lastRequestedPermission.requestCode, arrayOf(Manifest.permission.CALL_PHONE), intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))

    @Test
    fun myPageShowsLoginOrTheCachedUserAndOpensSettingsAndAbout() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // Switches to the My tab, and idleFor lets the tab change settle before its views are
        // read.
        main.findViewById<View>(R.id.my).performClick()
        idleFor(100)
        val name = main.findViewById<TextView>(R.id.name)
        // Logged out, the name shows the login prompt, and tapping it opens code login.
        assertEquals("登录/注册", name.text.toString())
        name.performClick()
        assertOpens(LoginCodeActivity::class.java)
        main.findViewById<View>(R.id.fk).performClick()
        assertOpens(SettingActivity::class.java)
        main.findViewById<View>(R.id.about).performClick()
        assertOpens(AboutActivity::class.java)

        val user = signIn("13900000016")
        val sent = backend.requests().size
        // Pause then resume makes the page read the cached user again.
        controller.pause().resume()
        assertEquals(user.name, name.text.toString())
        // The avatar is fetched from the backend's files path.
        waitUntil { backend.requests().drop(sent).any { it.path == "/files/avatar.png" } }
        name.performClick()
        // Logged in, tapping the name starts nothing.
        assertNull(nextStarted())
    }

    @Test
    fun settingsShowTheVersionOpenTheAgreementsCheckForUpdatesAndLogOut() {
        val loggedOut = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Logged out, both the log-out and the cancel-account rows are hidden.
        assertEquals(View.GONE, loggedOut.findViewById<View>(R.id.out).visibility)
        assertEquals(View.GONE, loggedOut.findViewById<View>(R.id.zx).visibility)

        signIn("13900000017")
        // Set before the screen opens, so the update check that follows reports that this is
        // already the latest version.
        backend.setVersion(1, "1.0.0", "0")
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("当前版本：V1.0.0", setting.findViewById<TextView>(R.id.currentVersionName).text.toString())
        setting.findViewById<View>(R.id.yhxy).performClick()
        assertOpens(WebViewActivity::class.java, setting.getString(R.string.UserAgreement))
        setting.findViewById<View>(R.id.yszc).performClick()
        assertOpens(WebViewActivity::class.java, setting.getString(R.string.PrivacyPolicy))
        setting.findViewById<View>(R.id.checkVersion).performClick()
        waitUntil { latestToast() == "已经是最新版本了" }

        setting.findViewById<View>(R.id.zx).performClick()
        val confirm = shownDialogs().last()
        // The cancel-account row opens a dialog that only gives contact text.
        assertTrue(confirm.window!!.decorView.tree().any { it is TextView && it.text.toString() == "请联系客服，我们会在15个工作日内为您解决" })
        confirm.dismiss()

        setting.findViewById<View>(R.id.out).performClick()
        // Logging out clears the user, id, token, login flag and first-install flag, and then
        // closes settings.
        assertNull(CacheStore.getInstance().getUser())
        assertEquals("", CacheStore.getInstance().getUserId())
        assertEquals("", CacheStore.getInstance().getToken())
        assertFalse(CacheStore.getInstance().isLogin)
        assertFalse(CacheStore.getInstance().isFirstInstall)
        assertTrue(setting.isFinishing)
    }

    @Test
    fun aboutAsksForThePhonePermissionThenCalls() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.findViewById<View>(R.id.phone).performClick()
        val ask = permissionAsk()
        // The permission is granted before the answer, so the follow-up call is not refused.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE)
        ask.answer(true)
        val call = nextStarted()!!
        assertEquals(Intent.ACTION_CALL, call.action)
        // The call goes to the number shown on the About page.
        assertEquals("tel:13000000000", call.dataString)

        about.findViewById<View>(R.id.phone).performClick()
        // With the permission already held, a second tap calls straight away without asking again.
        assertEquals(Intent.ACTION_CALL, nextStarted()!!.action)
        about.findViewById<View>(R.id.back).performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun aboutSendsAPermanentDenialToTheSettingsAndStaysQuietOnAnOrdinaryOne() {
        // The phone's Settings app, which utilcode checks for before opening it.
        val settings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.parse("package:" + app().packageName))
        // Without a resolvable target, the denial path cannot open the Settings app.
        shadowOf(app().packageManager).addResolveInfoForIntent(settings, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.settings"; name = "Details" }
        })
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // First an ordinary denial, where a rationale may still be shown, then a permanent one,
        // where it may not.
        for (forGood in listOf(false, true)) {
            shadowOf(app().packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, !forGood)
            about.findViewById<View>(R.id.phone).performClick()
            permissionAsk().answer(false)
            val next = nextStarted()
            if (forGood) {
                assertEquals("被永久拒绝授权，请手动授予拨打电话权限权限", latestToast())
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next!!.action)
                assertEquals("package:" + app().packageName, next.dataString)
            } else {
                // An ordinary denial starts nothing and shows no toast.
                assertNull(next)
                assertNull(latestToast())
            }
        }
    }

    @Test
    fun webPageLoadsTheUrlTakesThePageTitleCancelsSslErrorsAndGoesBack() {
        val url = backend.fileUrl("privacy.html")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app(), WebViewActivity::class.java).putExtra("path", url)).setup().get()
        val web = page.findViewById<WebView>(R.id.webView)
        // The URL passed in the path extra is loaded as is.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        val title = page.findViewById<TextView>(R.id.titleShow)
        // The title stays empty until the page reports full progress.
        assertEquals("", title.text.toString())
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        // At 100 percent the title is copied from the WebView; in this run the WebView's title is
        // the URL itself.
        assertEquals(url, web.title)
        assertEquals(url, title.text.toString())
        val handler = Shadow.newInstanceOf(SslErrorHandler::class.java)
        shadowOf(web).webViewClient.onReceivedSslError(web, handler, SslError(SslError.SSL_UNTRUSTED, null as SslCertificate?, url))
        // An SSL error cancels the load instead of proceeding.
        assertTrue(shadowOf(handler).wasCancelCalled())
        page.findViewById<View>(R.id.back).performClick()
        // The back view finishes the activity.
        assertTrue(page.isFinishing)
    }
}
