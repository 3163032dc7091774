package com.cytedex.standardquery.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cytedex.standardquery.databinding.ItemTagBinding

/**
 * Search-history tags (item_tag rows) laid out left to right, wrapping to a new line when a row is
 * full. A tag added again moves to its new place instead of showing twice.
 */
class AutoTagLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    private val tags = mutableListOf<String>()
    private var tagClickListener: ((Int) -> Unit)? = null

    fun addTag(tag: String) = insertTag(tags.size, tag)

    fun insertTag(index: Int, tag: String) {
        // Removed first so a repeated tag moves instead of doubling; index is clamped against the
        // shortened list. Example: [a, b, c] with insertTag(5, "a") gives [b, c, a].
        tags.remove(tag)
        tags.add(index.coerceIn(0, tags.size), tag)
        showTags()
    }

    /** The tags in the order shown: a live view that follows later changes. */
    fun getAllTag(): List<String> = tags

    fun clearTags() {
        tags.clear()
        showTags()
    }

    fun setTagClickListener(listener: (Int) -> Unit) {
        tagClickListener = listener
    }

    private fun showTags() {
        removeAllViews()
        tags.forEachIndexed { index, tag ->
            val item = ItemTagBinding.inflate(LayoutInflater.from(context), this, false)
            item.itemText.text = tag
            // index is fixed when the views are built; every change rebuilds them, so it matches
            // the tag's position in tags.
            item.root.setOnClickListener { tagClickListener?.invoke(index) }
            addView(item.root)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    /**
     * Children must carry MarginLayoutParams: place casts every child's params to that type.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0)
        // A dry run of place, used only to learn the total height.
        val height = place(MeasureSpec.getSize(widthMeasureSpec)) { _, _, _ -> }
        // The width is the spec size even for wrap_content; only the height is resolved against
        // its spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        place(r - l) { child, left, top -> child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight) }
    }

    /** Walks the measured tags row by row within width, handing each its place; returns the height. */
    private fun place(width: Int, at: (child: View, left: Int, top: Int) -> Unit): Int {
        val maxWidth = width - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            // x > 0 keeps a tag wider than the row on a row of its own instead of breaking before
            // it into an empty row.
            if (x > 0 && x + w > maxWidth) {
                x = 0
                y += lineHeight
                lineHeight = 0
            }
            at(child, paddingLeft + x + lp.leftMargin, paddingTop + y + lp.topMargin)
            x += w
            lineHeight = maxOf(lineHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        // Example: padding 0 and two rows whose tallest tags are 40 and 30 px gives 70.
        return y + lineHeight + paddingTop + paddingBottom
    }
}
