package app.util

import com.bumptech.glide.load.model.GlideUrl

/** An image address for Glide. */
class ImageUrl(url: String) : GlideUrl(url)
