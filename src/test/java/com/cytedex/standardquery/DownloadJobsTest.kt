package com.cytedex.standardquery

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cytedex.standardquery.data.StanderDetail
import com.cytedex.standardquery.room.MyRoomDatabase
import com.cytedex.standardquery.ui.activity.MainActivity
import com.cytedex.standardquery.ui.activity.PdfReadActivity
import com.cytedex.standardquery.ui.activity.StandardDetailActivity
import com.cytedex.standardquery.weight.UpdateDialog
import com.github.barteksc.pdfviewer.PDFView
import dao.StanderDetailDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import java.io.File

/** Downloading and reading a standard's PDF, and the app update, both downloading with Aria. */
class DownloadJobsTest : AppTest() {

    /**
     * Read on each use through RuntimeEnvironment, giving the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Aria calls every registered screen back for every task: close the screens, undo the settings and records. */
    @After
    fun closeAll() {
        opened.forEach { it.pause().stop().destroy() }
        // These are the values under which the last test expects no update prompt.
        backend.setVersion(1, "1.0.0", "0")
        backend.setFileDelay(0)
        // FIRE and CODE are the only records these tests write.
        room { deleteById(FIRE); deleteById(CODE) }
    }

    /**
     * Unlike the open in CollectionTest, this returns the activity itself.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    private fun detail(id: String): TextView {
        val activity = open(StandardDetailActivity::class.java, Intent(app, StandardDetailActivity::class.java).putExtra("id", id))
        // The button is returned only once the title is filled, so the detail has loaded before it
        // is used.
        waitUntil { activity.findViewById<TextView>(R.id.title).text.isNotEmpty() }
        return activity.findViewById(R.id.downRead)
    }

    private fun <T> room(query: StanderDetailDao.() -> T): T =
        runBlocking(Dispatchers.IO) { MyRoomDatabase.getDatabase().aboutDao.query() }

    private fun served(name: String) = File("stubs/backend/files/$name").readBytes()

    /** Runs the main looper for a while when nothing is to be awaited. */
    private fun settle(ms: Long = 500) {
        // Counts wall-clock time, not looper time; idling every 20 ms lets answers posted from
        // other threads run.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun downloadShowsProgressSavesTheRecordAndOpensTheReader() {
        val user = signIn()
        // A slow file keeps the download running long enough for several progress labels.
        backend.setFileDelay(1500)
        val button = detail(FIRE)
        button.performClick()
        val shown = mutableSetOf<String>()
        // Every label seen is collected while waiting. A match for the pattern, which covers 1% to
        // 99%, shows that progress was reported before the end.
        waitUntil { shown += button.text.toString(); button.text == "已下载" }
        assertTrue(shown.toString(), shown.any { it.matches(Regex("[1-9]\\d?%")) })
        // Saved as <user id>_<standard id>.pdf under mypdf in the app's files dir.
        val file = File(app.filesDir, "mypdf/${user.id}_$FIRE.pdf")
        assertArrayEquals(served("gb-50016-2014.pdf"), file.readBytes())
        waitUntil { room { findDetail(FIRE, user.id!!) }?.downFilePath == file.absolutePath }

        button.performClick()
        val read = shadowOf(button.context as Activity).nextStartedActivity
        assertEquals(PdfReadActivity::class.java.name, read.component!!.className)
        assertEquals(file.absolutePath, read.getStringExtra("path"))
        // The reader opens the saved file, and the test expects the served PDF to show 3 pages.
        assertEquals(3, open(PdfReadActivity::class.java, read).findViewById<PDFView>(R.id.pdfView).pageCount)

        val again = detail(FIRE)
        waitUntil { again.text == "已下载" }
    }

    @Test
    fun aSavedRecordCountsOnlyForItsUserAndWithItsFile() {
        val owner = signIn("13900000002")
        val gone = File(app.filesDir, "mypdf/gone.pdf").path
        // The record names a file that was never written.
        room { runBlocking { saveDetail(StanderDetail(owner.id!!, CODE, "建筑防火通用规范", null, "", "", "0", 1, "", "", "", "", "", gone)) } }
        val button = detail(CODE)
        waitUntil { button.text == "已下载" }
        // The record's file is gone: the tap downloads it again instead of opening the reader.
        button.performClick()
        val copy = File(app.filesDir, "mypdf/${owner.id}_$CODE.pdf").absolutePath
        waitUntil { room { findDetail(CODE, owner.id!!) }?.downFilePath == copy }
        assertNull(shadowOf(button.context as Activity).nextStartedActivity)

        // Another user on this device has no copy of it: the tap downloads one under their id.
        opened.removeAt(opened.lastIndex).pause().stop().destroy()
        val other = signIn("13900000003")
        val theirs = detail(CODE)
        // settle, not waitUntil, because the label must stay 下载阅读 instead of changing.
        settle()
        assertEquals("下载阅读", theirs.text)
        theirs.performClick()
        waitUntil { theirs.text == "已下载" }
        assertTrue(File(app.filesDir, "mypdf/${other.id}_$CODE.pdf").length() > 0)
    }

    @Test
    fun aNewerVersionIsDownloadedWithProgressAndHandedToTheInstaller() {
        backend.setVersion(2, "1.1.0", "0")
        backend.setFileDelay(1500)
        val main = open(MainActivity::class.java)
        waitUntil { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog() as UpdateDialog
        assertEquals("V 1.1.0", dialog.findViewById<TextView>(R.id.version).text.toString())
        dialog.findViewById<View>(R.id.upstart).performClick()
        var progress = 0
        // Keeps the largest bar value seen while the dialog is up; a value strictly between 0 and
        // 100 shows progress before the dialog closed.
        waitUntil { progress = maxOf(progress, dialog.numberProgressBar.progress); !dialog.isShowing }
        assertTrue("progress $progress", progress in 1..99)
        assertEquals(View.VISIBLE, dialog.numberProgressBar.visibility)
        val apk = File(main.getExternalFilesDir("apkFile"), "stander.apk")
        assertArrayEquals(served("stander.apk"), apk.readBytes())

        // The installer gets the APK through the app's content provider with read permission, and
        // reading that URI must return the saved bytes.
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("content://com.cytedex.standardquery.provider/apk/stander.apk", install.data.toString())
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertArrayEquals(apk.readBytes(), app.contentResolver.openInputStream(install.data!!)!!.readBytes())
    }

    @Test
    fun onlyAHigherVersionPromptsAndAForcedUpdateCannotBeCancelled() {
        open(MainActivity::class.java)
        waitUntil { backend.requests().any { it.path() == "/api/download/getInfo" } }
        // Once getInfo has been asked for, settle gives the answer time to show a dialog, if any.
        settle()
        assertTrue(ShadowDialog.getShownDialogs().none { it is UpdateDialog })

        backend.setVersion(2, "1.1.0", "1")
        open(MainActivity::class.java)
        waitUntil { ShadowDialog.getLatestDialog() is UpdateDialog }
        val forced = ShadowDialog.getLatestDialog() as UpdateDialog
        assertEquals(View.GONE, forced.findViewById<View>(R.id.cancelStart).visibility)
        forced.onBackPressed()
        assertTrue(forced.isShowing)

        backend.setVersion(2, "1.1.0", "0")
        open(MainActivity::class.java)
        // Each new MainActivity shows a new dialog, so identity with the forced one tells them
        // apart.
        waitUntil { ShadowDialog.getLatestDialog() !== forced }
        val optional = ShadowDialog.getLatestDialog() as UpdateDialog
        optional.findViewById<View>(R.id.cancelStart).performClick()
        assertFalse(optional.isShowing)
    }

    private companion object {
        const val FIRE = "65b2c0a1e4b0d3f1a7c90001"
        const val CODE = "65b2c0a1e4b0d3f1a7c90003"
    }
}
