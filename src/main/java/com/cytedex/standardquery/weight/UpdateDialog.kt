/*
 * Dialog that shows a new version's name and notes from a VersionBean, with an update button that
 * passes the download URL to an UpdateListener. Callers must call initView before show, since the
 * content view is set there, and before setProgress or showProgressBar. When forceUpdate is true,
 * the dialog cannot be cancelled, and the cancel button and its divider are hidden. show and
 * onStart apply the same window setup as ScreenWidthDialog, with a fixed 40 dp margin.
 */
package com.cytedex.standardquery.weight

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.cytedex.standardquery.R
import com.cytedex.standardquery.data.VersionBean
import com.daimajia.numberprogressbar.NumberProgressBar

class UpdateDialog(
    private var context: Context,
    private val forceUpdate: Boolean,
    private val versionBean: VersionBean,
    private var listener: UpdateListener
) :
    Dialog(context) {
    /**
     * Set only in initView, so initView must run before setProgress or showProgressBar.
     */
    lateinit var numberProgressBar: NumberProgressBar

    fun setProgress(progress: Int) {
        // The value is passed to the bar as is; no range check is done here.
        numberProgressBar.progress = progress
    }

    interface UpdateListener {
        fun onDownload(url: String)
    }

    fun initView() {
        setContentView(R.layout.view_update_new_dialog)

        // With forceUpdate true, the back key and touches outside the dialog no longer dismiss it.
        setCancelable(!forceUpdate)
        val upInfo: TextView = findViewById(R.id.upInfo)
        val version: TextView = findViewById(R.id.version)
        val line: View = findViewById(R.id.line)
        val cancelStart: TextView = findViewById(R.id.cancelStart)
        val upstart: TextView = findViewById(R.id.upstart)
        numberProgressBar = findViewById(R.id.numberProgressBar)

        // Cancel button and divider are shown or hidden together, so a forced update has only the
        // update button.
        cancelStart.visibility = if (forceUpdate) View.GONE else View.VISIBLE
        line.visibility = if (!forceUpdate) View.VISIBLE else View.GONE

        // For example, a versionName of 2.1 is displayed as "V 2.1".
        version.text = "V ${versionBean.versionName}"
        upInfo.text = versionBean.note

        cancelStart.setOnClickListener {
            dismiss()
        }
        upstart.setOnClickListener {
            // Download is left to the listener; the dialog stays open so progress can be shown
            // through setProgress.
            listener.onDownload(versionBean.downloadUrl)
        }

    }


    fun showProgressBar() {
        // Nothing in this class hides the bar again once it is shown.
        numberProgressBar.visibility = View.VISIBLE
    }

    /**
     * Only calls super; the layout and listeners are set in initView instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onStart() {
        super.onStart()
        // Hides the system bars once the window exists, the same setup ScreenWidthDialog uses.
        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun show() {
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // The 40 dp is the total horizontal margin, so about 20 dp is left on each side once
        // centered.
        window?.attributes?.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)
        window?.setBackgroundDrawable(ResourcesCompat.getDrawable(context.resources, R.color.transparent, null))
        window?.setGravity(Gravity.CENTER)
        super.show()
    }
}
