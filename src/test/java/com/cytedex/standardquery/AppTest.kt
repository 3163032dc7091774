package com.cytedex.standardquery

import android.Manifest
import android.os.Looper
import android.widget.TextView
import app.util.CacheStore
import backend.BackendServer
import com.cytedex.standardquery.data.UserBean
import com.google.gson.Gson
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Base of the app's tests: the backend stand-in (one per Robolectric sandbox) with the app pointed at it, and the
 * permissions the manifest asks for.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun setUpApp() {
        // Runs before every test. After the first call in the JVM, install does nothing.
        AndroidHttpHeaders.install()
        // Robolectric reports no free space unless told; a phone has some (Aria checks it).
        ShadowStatFs.registerStats("/", 1_000_000, 1_000_000, 1_000_000)
        // Reading the lazy property starts the backend and sets the base URL before the test opens
        // any screen.
        backend
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    /** Runs the main looper until condition holds, letting the backend and worker threads answer. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // Uses wall-clock time, not looper time, because the backend and worker threads run in
        // real time.
        val end = System.nanoTime() + timeoutMs * 1_000_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Checked after the condition, so one last check still runs at the deadline.
            check(System.nanoTime() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    /**
     * Only the main looper's clock moves. No real time passes, so other threads get no chance to
     * answer.
     */
    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Logs a user in at the backend and caches the login as the app does (user, id, token). */
    fun signIn(phone: String = "13900000001"): UserBean {
        val user = Gson().fromJson(backend.signIn(phone), UserBean::class.java)
        CacheStore.getInstance().setUser(user)
        // Throws if the backend's login answer has no id.
        CacheStore.getInstance().setUserId(user.id!!)
        CacheStore.getInstance().setToken(user.token)
        return user
    }

    /** The latest toast's text; utilcode's toasts carry it in a custom view. */
    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    companion object {
        val backend: BackendServer by lazy {
            // Port 0 lets the system pick a free port. The property is how the app finds the
            // backend.
            BackendServer.start(0).also { System.setProperty("standardquery.baseUrl", it.baseUrl()) }
        }
    }
}
