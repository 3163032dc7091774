package app.util

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object BitmapCompressor {
    /** The bitmap as JPEG bytes (e.g. a share thumbnail); recycled after when needRecycle. */
    fun bitmapToByteArray(bitmap: Bitmap?, needRecycle: Boolean): ByteArray {
        if (bitmap == null) return ByteArray(0)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
        // Recycled only after compressing. The caller must not draw or reuse the bitmap
        // afterwards.
        if (needRecycle) bitmap.recycle()
        return out.toByteArray()
    }
}
