/*
 * Dialog that shows a title over an endlessly rotating image as a loading indicator. show() is
 * routed to the main thread, so callers on other threads can use it. onCreate sets up the layout,
 * title and animation.
 */
package com.idlefish.chat.weight

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.RotateDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.cytedex.standardquery.R

class LoadingDialog(context: Context,
                    private val title: String = context.getString(R.string.bubble_loading_title),
                    theme: Int = R.style.BubbleDialog) : Dialog(context, theme) {

    override fun show() {
        runOnUiThread { super.show() }
    }

    /**
     * Runs the action at once on the main thread. Otherwise it is posted there, so show() returns
     * before the dialog appears.
     */
    fun runOnUiThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            Handler(Looper.getMainLooper()).post { action() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_bubble_dialog)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val ivLoading = findViewById<ImageView>(R.id.iv_loading)

        tvTitle.text = title

        // Animates the RotateDrawable level across its full range, 0 to 10000, once every 2000 ms,
        // linearly and forever. The iv_loading background must be a RotateDrawable, or this cast
        // throws.
        val animator = ObjectAnimator.ofInt(ivLoading.background as RotateDrawable, "level", 0, 10000)
        animator.duration = 2000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.start()
    }
}
