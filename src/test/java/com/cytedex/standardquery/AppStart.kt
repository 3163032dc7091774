package com.cytedex.standardquery

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.CacheStore
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (see README): starts the backend stand-in, then the app as its user does, from
 * the launcher activity the manifest names, through the welcome animation, the first-install
 * agreement and the main screen's three tabs. Each screen's visible texts are printed and a PNG of
 * it is written to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart : AppTest() {

    @Test
    fun start() {
        println("Backend stand-in: ${backend.baseUrl()}")
        val app = RuntimeEnvironment.getApplication()
        // The launcher is read from the manifest, so the test follows whatever activity it
        // declares.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val welcome = Robolectric.buildActivity(launcher, launch).setup().get()
        show("1-welcome", welcome.window.decorView)
        // Advances the looper's clock, not real time, so the welcome screen's delayed steps run
        // and its dialog shows.
        idleFor(1600)
        val agreement = ShadowDialog.getLatestDialog()
        show("2-agreement", agreement.window!!.decorView)
        agreement.findViewById<View>(R.id.ok).performClick()

        // Robolectric only records the started intent. The test builds the main activity from it
        // itself.
        val mainIntent = shadowOf(welcome).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val mainClass = Class.forName(mainIntent.component!!.className) as Class<Activity>
        val main = Robolectric.buildActivity(mainClass, mainIntent).setup().get()
        // Waits in real time, because the answer comes from the backend on other threads, which
        // idleFor alone cannot await.
        waitUntil { CacheStore.getInstance().getTypeTime() > 0 }
        idleFor(1500)
        show("3-main-home", main.window.decorView)
        main.findViewById<View>(R.id.collect).performClick()
        idleFor(500)
        show("4-main-collect", main.window.decorView)
        main.findViewById<View>(R.id.my).performClick()
        idleFor(500)
        show("5-main-my", main.window.decorView)
    }

    private fun show(name: String, root: View) {
        println("== $name: " + visibleTexts(root).joinToString(" | "))
        // The root must already be laid out, because a zero width or height makes createBitmap
        // throw. NATIVE graphics mode is what makes draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        // Creates target/screens on first use, relative to the working directory.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.absolutePath}")
    }

    /** Texts of the views shown on screen (pages parked off screen left out). */
    private fun visibleTexts(view: View): List<String> = when {
        // getGlobalVisibleRect is false for views wholly outside the screen, such as pager pages
        // to the side.
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        // An empty text falls back to the hint. Blank results are dropped.
        view is TextView -> listOf(view.text.toString().ifEmpty { view.hint?.toString() ?: "" }).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
