/*
 * Covers start-up paths that need more than the default runner: the welcome agreement dialog and
 * MainActivity's pre-login. ExitTrap adds ExitInterceptor and instruments WelcomeActivity, so its
 * System.exit call throws instead of stopping the JVM, and the agreement test catches that throw.
 * The pre-login test counts success lines under the RichAuth log tag. It reads NetworkUtils'
 * private listener set by reflection to find the listener the activity registered and to see it
 * removed on destroy. The internal helpers at the end can be used by other tests in the package.
 */
package com.cytedex.standardquery

import android.app.Dialog
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.cytedex.standardquery.ui.activity.MainActivity
import com.cytedex.standardquery.ui.activity.WebViewActivity
import com.cytedex.standardquery.ui.activity.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.runners.model.FrameworkMethod
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Interceptor
import org.robolectric.internal.bytecode.MethodRef
import org.robolectric.internal.bytecode.MethodSignature
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.Function
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

/** Beyond WelcomeTest: the agreement's links and refusal, MainActivity's pre-login. */
@RunWith(StartTest.ExitTrap::class)
class StartTest : AppTest() {

    /**
     * Robolectric instruments WelcomeActivity and rewrites its System.exit call into a
     * SecurityException (a JDK type, the same in and outside the sandbox), so refusing can be seen
     * without ending the JVM.
     */
    class ExitTrap(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        /**
         * Keeps Robolectric's own interceptors and adds the one for System.exit.
         */
        override fun findInterceptors(): Collection<Interceptor> = super.findInterceptors() + ExitInterceptor()

        /**
         * Putting WelcomeActivity among the instrumented classes is what lets the interceptor
         * reach its exit call.
         */
        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .addInstrumentedClass("com.cytedex.standardquery.ui.activity.WelcomeActivity").build()
    }

    class ExitInterceptor : Interceptor(MethodRef(System::class.java, "exit")) {
        /**
         * The function and the method handle below both end in exit, which throws, so the call
         * never returns whichever path Robolectric takes.
         */
        override fun handle(signature: MethodSignature) = Function<Any?, Any?> { _, _, args -> exit(args[0] as Int) }

        /**
         * The handle must match exit's static void(int) signature exactly, or the lookup fails.
         */
        override fun getMethodHandle(methodName: String, type: MethodType): MethodHandle = MethodHandles.lookup()
            .findStatic(ExitInterceptor::class.java, "exit", MethodType.methodType(Void.TYPE, Int::class.javaPrimitiveType))

        companion object {
            @JvmStatic
            fun exit(status: Int) {
                // The message carries the status, so the test can check that the app exits with 0.
                throw SecurityException("System.exit($status)")
            }
        }
    }

    @Test
    fun agreementLinksOpenTheirPagesAndRefusingEndsTheApp() {
        // The clock runs 1600 ms after setup before the agreement dialog is read.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        idleFor(1600)
        val dialog = ShadowDialog.getLatestDialog()
        val links = dialog.findViewById<TextView>(R.id.sp_tx)
        // Each link span in the agreement text opens WebViewActivity, with that link's page
        // address from resources as path.
        for ((link, url) in listOf("《隐私政策》" to R.string.PrivacyPolicy, "《用户使用协议》" to R.string.UserAgreement)) {
            clickLink(links, link)
            val page = shadowOf(welcome).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            assertEquals(welcome.getString(url), page.getStringExtra("path"))
        }
        // Refusing reaches System.exit(0), seen as the thrown SecurityException. By then the
        // dialog is closed, the activity is finishing and nothing else has started.
        val exit = assertThrows(SecurityException::class.java) { dialog.findViewById<View>(R.id.cancel).performClick() }
        assertEquals("System.exit(0)", exit.message)
        assertFalse(dialog.isShowing)
        assertTrue(welcome.isFinishing)
        assertNull(shadowOf(welcome).nextStartedActivity)
    }

    @Test
    fun mainPreLogsInAfterASecondAndAgainWhenTheNetworkComesBack() {
        // A copy of the listeners present before the activity, so the one it registers can be told
        // apart.
        val before = networkListeners().toSet()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Pre-login waits about a second: there is none at 900 ms, and one comes once the clock
        // passes 1000 ms.
        idleFor(900)
        assertEquals(0, preLogins())
        idleFor(100)
        waitUntil { preLogins() == 1 }
        val listener = networkListeners().single { it !in before }
        // Calling the listener as the network would on reconnecting brings a second pre-login.
        listener.onConnected(NetworkUtils.NetworkType.NETWORK_WIFI)
        waitUntil { preLogins() == 2 }
        // Destroying the activity must unregister its listener.
        main.pause().stop().destroy()
        waitUntil { listener !in networkListeners() }
    }

    private fun preLogins() = ShadowLog.getLogsForTag("RichAuth").count { it.msg == "预登录成功" }

    @Suppress("UNCHECKED_CAST")
    private fun networkListeners(): Set<NetworkUtils.OnNetworkStatusChangedListener> {
        // NetworkUtils keeps its listeners in a private field of a private receiver reached
        // through getInstance, so both are opened by reflection.
        val receiver = Class.forName("com.blankj.utilcode.util.NetworkUtils\$NetworkChangedReceiver")
        val instance = receiver.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        return receiver.getDeclaredField("mListeners").apply { isAccessible = true }.get(instance) as Set<NetworkUtils.OnNetworkStatusChangedListener>
    }
}

/** Taps the link span over this text of a SpanTextView. */
internal fun clickLink(view: TextView, text: String) {
    // The text must be Spanned. Of its clickable spans, the one covering exactly text is clicked,
    // and single() fails if none or several match.
    val spanned = view.text as Spanned
    spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
        .single { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() == text }
        .onClick(view)
}

/** Every view in the tree under root. */
internal fun View.tree(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).tree() } else emptyList()

/** The showing dialogs, newest last. */
internal fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

/**
 * The Robolectric application, for tests outside a class that holds its own reference.
 */
internal fun app() = RuntimeEnvironment.getApplication()
