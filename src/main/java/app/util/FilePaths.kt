/*
 * Builds absolute paths for the downloaded APK, kept in app-specific external storage, and for
 * PDFs in an internal mypdf directory. That directory is created when it is first needed.
 */
package app.util

import android.content.Context
import android.util.Log
import java.io.File

fun getApkFilePath(context: Context): String {
    val filePath = File(context.getExternalFilesDir("apkFile"), "stander.apk")
    return filePath.absolutePath
}

fun getPdfFilePath(context: Context, name: String): String {
    val pdfDir = File(context.filesDir.absolutePath, "mypdf")
    if (!pdfDir.exists()) {
        pdfDir.mkdirs()
        Log.e("test", ",getDownPath: 23: " + pdfDir.absolutePath)
    }
    // Only the directory is created here; the PDF file itself is not created.
    return File(pdfDir, name).absolutePath
}
