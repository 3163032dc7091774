/*
 * Robolectric tests of the app's start-up and main screen. launch() resolves the launcher intent
 * and starts WelcomeActivity with it. The first two tests depend on the CacheStore singleton's
 * isFirstInstall flag: when it is set, an agreement dialog must appear, and confirming it clears
 * the flag and moves on to MainActivity; when it is false, no dialog appears and MainActivity
 * starts directly. The last test builds MainActivity alone and drives its bottom tabs.
 */
package com.cytedex.standardquery

import android.view.View
import app.util.CacheStore
import com.cytedex.standardquery.ui.activity.MainActivity
import com.cytedex.standardquery.ui.activity.WelcomeActivity
import com.cytedex.standardquery.weight.BottomTextView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class WelcomeTest : AppTest() {

    /**
     * Asserts that the package's launcher intent targets WelcomeActivity before building the
     * activity with that intent, so a change of launcher activity fails here rather than later.
     */
    private fun launch(): WelcomeActivity {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(WelcomeActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
    }

    @Test
    fun firstLaunchShowsTheAgreementAndAgreeingOpensMain() {
        val welcome = launch()
        idleFor(1600)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.ok).performClick()
        // Confirming must persist the choice: the flag has to be false afterwards, or the
        // agreement would show again on the next start.
        assertFalse(CacheStore.getInstance().isFirstInstall)
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun returningUserGoesStraightToMain() {
        // Set before launch() so the welcome screen starts as it would for a returning user.
        CacheStore.getInstance().isFirstInstall = false
        val welcome = launch()
        idleFor(1600)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }

    @Test
    fun bottomTabsSwitchThePages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager2>(R.id.viewpage)
        val collect = main.findViewById<BottomTextView>(R.id.collect)
        collect.performClick()
        assertEquals(1, pager.currentItem)
        // The selected tab's text is 18 sp, compared in pixels: for example, at a scaledDensity of
        // 2.0 that is 36 px.
        assertEquals(18f * main.resources.displayMetrics.scaledDensity, collect.textSize, 0.01f)
        main.findViewById<View>(R.id.my).performClick()
        assertEquals(2, pager.currentItem)
        main.findViewById<View>(R.id.query).performClick()
        assertEquals(0, pager.currentItem)
        // Swiping is disabled, so only the tabs change pages.
        assertFalse(pager.isUserInputEnabled)
    }
}
