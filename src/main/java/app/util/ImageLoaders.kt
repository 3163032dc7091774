/*
 * Loads images into ImageViews with Glide. A local drawable shows while loading and on error.
 * BorderTransformation applies the given corner and border settings.
 */
package app.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.cytedex.standardquery.R
import com.cytedex.standardquery.weight.BorderTransformation
import com.bumptech.glide.request.RequestOptions

fun loadHeadImage(
    context: Context,
    path: String?,
    image: ImageView,
    cover: Int,
    borderColor: String?,
    borderWidth: Int,
) {
    // cover is passed to BorderTransformation in the same position where loadImage passes
    // roundWidth.
    val options =
        RequestOptions().placeholder(R.mipmap.headimg)
            .error(R.mipmap.headimg).transform(
                BorderTransformation(
                    context,
                    cover, borderColor, borderWidth
                )
            )
    // An empty path loads the bare string "http", which holds no image, so Glide shows the headimg
    // error drawable. Any other path is wrapped in ImageUrl first.
    Glide.with(context)
        .load(if (path.isNullOrEmpty() ) "http" else ImageUrl(path))
        .apply(options)
        .into(image)
}

/**
 * Works the same way as loadHeadImage, but uses img_load as the placeholder and error image.
 */
fun loadImage(context: Context, url: String?, imageView: ImageView, roundWidth: Int, borderColor: String?, borderWidth: Int) {
    val options = RequestOptions()
        .placeholder(R.mipmap.img_load)
        .error(R.mipmap.img_load)
        .transform(BorderTransformation(context, roundWidth, borderColor, borderWidth))
    Glide.with(context)
        .load(if (url.isNullOrEmpty()) "http" else ImageUrl(url))
        .apply(options)
        .into(imageView)
}
