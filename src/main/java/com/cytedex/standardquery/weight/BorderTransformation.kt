/*
 * Draws the source bitmap into a pooled bitmap of the same size through a shader confined to a
 * rounded rectangle, then strokes the border over it when a colour is given. The cache key, equals
 * and hashCode are all built from cover, borderColor and borderWidth, so Glide treats equal
 * settings as one transformation.
 */
package com.cytedex.standardquery.weight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation: the image with corners rounded by cover (dp) and a borderWidth (dp) frame
 * in borderColor (no frame when the colour is empty).
 */
class BorderTransformation(
    context: Context,
    private val cover: Int,
    private val borderColor: String?,
    private val borderWidth: Int
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The result keeps the source's size, and outWidth and outHeight are not used. Glide's
        // pool.get returns a cleared bitmap, so the cut-off corners stay transparent.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val radius = SizeUtils.dp2px(cover.toFloat()).toFloat()
        val stroke = if (borderColor.isNullOrEmpty()) 0f else SizeUtils.dp2px(borderWidth.toFloat()).toFloat()
        // Insetting by half the stroke keeps the centred stroke inside the bitmap. With a 4 px
        // stroke on a 100 px wide image, the rect spans 2 to 98 and the stroke covers 0 to 100.
        val rect = RectF(stroke / 2, stroke / 2, toTransform.width - stroke / 2, toTransform.height - stroke / 2)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (stroke > 0) {
            val border = Paint(Paint.ANTI_ALIAS_FLAG)
            border.style = Paint.Style.STROKE
            border.strokeWidth = stroke
            // borderColor must be in a form Color.parseColor accepts, such as #RRGGBB.
            border.color = Color.parseColor(borderColor)
            canvas.drawRoundRect(rect, radius, radius, border)
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("BorderTransformation$cover$borderColor$borderWidth".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is BorderTransformation && other.cover == cover && other.borderColor == borderColor && other.borderWidth == borderWidth

    override fun hashCode(): Int = "BorderTransformation$cover$borderColor$borderWidth".hashCode()
}
