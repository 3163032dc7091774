/*
 * Dialog whose width is the screen width minus marginDp in total, centered on a transparent
 * background. Once started, its window goes immersive fullscreen, hiding the status and navigation
 * bars.
 */
package com.cytedex.standardquery.weight

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.cytedex.standardquery.R

class ScreenWidthDialog(private var context: Context, private var marginDp : Int = 40) :
    Dialog(context) {
    override fun onStart() {
        super.onStart()
        // Applied in onStart, after the window exists; sticky immersive mode lets swiped-in bars
        // hide again on their own.
        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun show() {
        // FLAG_NOT_FOCUSABLE is set and cleared at once, before the width, background and gravity
        // are set and before super.show().
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // For a 1080 px screen at density 3, the default 40 dp is 120 px, giving 960 px and
        // leaving 60 px on each side once centered.
        window?.attributes?.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(marginDp.toFloat())
        // A transparent background leaves only the content layout visible, with no default dialog
        // frame color.
        window?.setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, R.color.transparent, null))
        window?.setGravity(Gravity.CENTER)
        super.show()
    }




}
