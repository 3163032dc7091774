package app.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.cytedex.standardquery.R
import com.cytedex.standardquery.weight.BorderTransformation
import x1.g_2

fun loadHeadImage(
    context: Context,
    path: String?,
    image: ImageView,
    cover: Int,
    borderColor: String?,
    borderWidth: Int,
) {
    val options =
        g_2().R(R.mipmap.headimg)
            .g(R.mipmap.headimg).a0(
                BorderTransformation(
                    context,
                    cover, borderColor, borderWidth
                )
            )
    Glide.with(context)
        .load(if (path.isNullOrEmpty() ) "http" else ImageUrl(path))
        .apply(options)
        .into(image)
}

fun loadImage(context: Context, url: String?, image: ImageView, cover: Int, borderColor: String?, borderWidth: Int) {
    val options = g_2()
        .R(R.mipmap.img_load)
        .g(R.mipmap.img_load)
        .a0(BorderTransformation(context, cover, borderColor, borderWidth))
    Glide.with(context)
        .load(if (url.isNullOrEmpty()) "http" else ImageUrl(url))
        .apply(options)
        .into(image)
}
