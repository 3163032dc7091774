package com.cytedex.standardquery.weight

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text with tappable links: each link is a part of the text marked with a tag, and a tap reports
 * the view, the link's text, its start index and its tag.
 */
class SpanTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun interface OnTextLinkClickListener {
        fun onTextLinkClick(view: View, text: String, index: Int, tag: String)
    }

    private var linkClickListener: OnTextLinkClickListener? = null

    init {
        // Without LinkMovementMethod a ClickableSpan receives no taps.
        movementMethod = LinkMovementMethod.getInstance()
        // No coloured background appears behind a link while it is pressed.
        highlightColor = Color.TRANSPARENT
    }

    /** Marks the first occurrence of linkText as a link (appending it when the text lacks it). */
    fun addLinkText(linkText: String, tag: String, underline: Boolean, color: Int) {
        // Built from the current text, so links added earlier keep their spans.
        val builder = SpannableStringBuilder(text)
        // Only the first occurrence is marked; start is kept and reported on tap, even if the text
        // changes later.
        var start = builder.indexOf(linkText)
        if (start < 0) {
            start = builder.length
            builder.append(linkText)
        }
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The listener is read at tap time, so it may be set after the links are added.
                linkClickListener?.onTextLinkClick(widget, linkText, start, tag)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underline
            }
        }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = builder
    }

    fun setOnTextLinkClickListener(listener: OnTextLinkClickListener) {
        linkClickListener = listener
    }
}
