/*
 * Splash screen that scales an image to 80% over 1.5 seconds and then decides where to go. On a
 * first install, flagged in CacheStore, the animation's start shows a consent dialog that cannot
 * be cancelled; two link spans in it open policy pages in WebViewActivity. Agreeing clears the
 * first-install flag and opens MainActivity, and refusing finishes and exits the process.
 * Otherwise the animation's end opens MainActivity directly. The agreed field connects the two
 * callbacks: it is set when the dialog is shown, so the end callback does not navigate past the
 * dialog.
 */
package com.cytedex.standardquery.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import app.intent.IntentExtras
import app.util.CacheStore
import com.cytedex.standardquery.R
import com.cytedex.standardquery.base.BaseActivity
import com.cytedex.standardquery.databinding.ActivityWelcomeBinding
import com.cytedex.standardquery.viewmodel.ResultViewModel
import com.cytedex.standardquery.weight.ScreenWidthDialog
import com.cytedex.standardquery.weight.SpanTextView

class WelcomeActivity : BaseActivity<ResultViewModel, ActivityWelcomeBinding>() {

    lateinit var agreeDialog: ScreenWidthDialog
    var agreed = false
    lateinit var cancel: TextView
    lateinit var ok: TextView

    private fun openWebPage(path: String) {
        val intent =
            IntentExtras.newIntent(this, WebViewActivity::class.java, emptyArray()).putExtra("path", path)
        startActivity(intent)
    }

    private fun setupLinks(dialog: ScreenWidthDialog) {
        // The second argument is the flag handed back to the click listener below, which chooses
        // the page by it.
        dialog.findViewById<SpanTextView>(R.id.sp_tx).addLinkText("《隐私政策》", "zc", false, resolveColor(R.color.color_theme))
        dialog.findViewById<SpanTextView>(R.id.sp_tx).addLinkText("《用户使用协议》", "xy", false, resolveColor(R.color.color_theme))
        // Flags other than "zc" and "xy" fall through the when and do nothing.
        dialog.findViewById<SpanTextView>(R.id.sp_tx).setOnTextLinkClickListener { _, _, _, flag ->
            when (flag) {
                "zc" -> openWebPage(getString(R.string.PrivacyPolicy))
                "xy" -> openWebPage(getString(R.string.UserAgreement))
            }
        }
    }

    private fun showAgreeDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_agree, null)
        val dialog = ScreenWidthDialog(this)
        // Because the dialog is not cancellable, back presses and outside touches leave it open,
        // so the user must press one of the two buttons.
        dialog.setCancelable(false)
        dialog.setContentView(view)
        // Both button handlers dismiss the dialog through this lateinit field, so it is assigned
        // before their listeners are attached.
        agreeDialog = dialog
        cancel = view.findViewById(R.id.cancel)
        ok = view.findViewById(R.id.ok)
        cancel.setOnClickListener(::onRefuseClick)
        ok.setOnClickListener(::onAgreeClick)
        setupLinks(agreeDialog)
        agreeDialog.show()
    }

    private fun onRefuseClick(view: View) {
        agreeDialog.dismiss()
        finish()
        System.exit(0)
    }

    private fun onAgreeClick(view: View) {
        agreeDialog.dismiss()
        // With the flag cleared, later launches skip the dialog and go to MainActivity when the
        // animation ends.
        CacheStore.getInstance().isFirstInstall = false
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        ViewCompat.animate(viewBinding.img1).setDuration(1500).scaleX(0.8F).scaleY(0.8F)
            .setListener(object : ViewPropertyAnimatorListener {
                override fun onAnimationCancel(view: View) {
                }

                override fun onAnimationEnd(view: View) {
                    // On the first launch onAnimationStart has already set agreed, so this check
                    // fails and navigation waits for the dialog. On later launches isFirstInstall
                    // and agreed are both false, so MainActivity opens.
                    if (!CacheStore.getInstance().isFirstInstall && !agreed) {
                        startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
                        finish()
                    }
                }

                override fun onAnimationStart(view: View) {
                    if (CacheStore.getInstance().isFirstInstall) {
                        agreed = true
                        showAgreeDialog()
                    }
                }
            })
    }

    override fun getViewModelClass(): Class<ResultViewModel> = ResultViewModel::class.java

}
