/*
 * Implements the settings screen: it shows the installed version name, shows the logout and
 * cancellation buttons only when a user id is cached, opens the agreement and policy pages in
 * WebViewActivity, and runs the update check. Clicking checkVersion calls
 * viewModel.checkVersion(), and the LiveData observed in onInitComplete decides between a toast
 * and UpdateDialog. The dialog's download request goes through Aria to the APK path. Aria's start,
 * running, complete and fail events then come back through the on-download methods to drive the
 * dialog's progress and install the file.
 */
package com.cytedex.standardquery.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.util.CacheStore
import app.util.Logger
import app.util.getApkFilePath
import app.util.installApk
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.cytedex.standardquery.R
import com.cytedex.standardquery.base.BaseActivity
import com.cytedex.standardquery.data.VersionBean
import com.cytedex.standardquery.databinding.ActivitySettingBinding
import com.cytedex.standardquery.ext.adaptTitleBar
import com.cytedex.standardquery.viewmodel.SettingViewModel
import com.cytedex.standardquery.weight.UpdateDialog
import com.lxj.xpopup.XPopup

class SettingActivity : BaseActivity<SettingViewModel, ActivitySettingBinding>() {

     override fun onInitComplete() {
        super.onInitComplete()
        // Each emission compares version codes. For example, with 5 installed and 6 remote, the
        // dialog opens and is forced only when state is "1". With 6 remote and 6 installed, only
        // the toast shows.
        viewModel.getVersion().observe(this){
            if (AppUtils.getAppVersionCode()<it.versionCode){
                showUpdateDialog(it.state == "1", it)
            }else{
                ToastUtils.showShort("已经是最新版本了")
            }
        }
    }

    override fun getViewModelClass(): Class<SettingViewModel> =SettingViewModel::class.java


    override fun initView(savedInstanceState: Bundle?) {
        adaptTitleBar(this,viewBinding.title)
        viewBinding.currentVersionName.text="当前版本：V${AppUtils.getAppVersionName()}"
        // An id that is null or empty hides both the out and zx buttons.
        viewBinding.out.visibility = if (CacheStore.getInstance().getUserId().isNullOrEmpty()) View.GONE else View.VISIBLE
        viewBinding.zx.visibility=if(CacheStore.getInstance().getUserId().isNullOrEmpty()) View.GONE else View.VISIBLE
        viewBinding.back.setOnClickListener {  finish() }
        viewBinding.out.setOnClickListener {
            // Clears every cached value, not just the user id, before closing.
            CacheStore.getInstance().clearAll()
            finish()
        }
        viewBinding.zx.setOnClickListener {
            showLogoutDialog()
        }
        viewBinding.yhxy.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("path",getString(R.string.UserAgreement))
            startActivity(intent) }

        viewBinding.yszc.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("path",getString(R.string.PrivacyPolicy))
            startActivity(intent) }
        viewBinding.checkVersion.setOnClickListener {
            viewModel.checkVersion()
        }
    }

    private fun showUpdateDialog(forceUpdate: Boolean, bean: VersionBean) {
        // Registers this activity with Aria before any download is created, so task events reach
        // the download callbacks below through the listener proxy.
        Aria.download(this).register()
        updateDialog = UpdateDialog(this, forceUpdate, bean, object : UpdateDialog.UpdateListener {
            override fun onDownload(url: String) {
                startDownload(url)
            }
        })
        updateDialog.initView()
        updateDialog.show()
    }


    /**
     * Assigned only in showUpdateDialog, and every download callback dereferences it. Reading it
     * before the first dialog throws UninitializedPropertyAccessException.
     */
    lateinit var updateDialog: UpdateDialog

    private fun startDownload(url: String) {
        // The APK is written to getApkFilePath, and onDownloadComplete later reads that location
        // back as task.filePath.
        Aria.download(this)
            .load(url) //读取下载地址
            .ignoreFilePathOccupy()
            .ignoreCheckPermissions()
            .setFilePath(getApkFilePath(this))
            .create()
    }

    fun onDownloadStart(task: DownloadTask) {
        updateDialog.showProgressBar()
    }

    fun onDownloadRunning(task: DownloadTask) {
        Logger.log("MainActivity,running: 103  : ${task.percent}")
        // The dialog's progress bar is set from the task's percent value.
        updateDialog.setProgress(task.percent)
    }

    fun onDownloadComplete(task: DownloadTask) {
        Logger.log("MainActivity,running: 107  : ${task.filePath}")
        // Triggers a media scan of the file first, then hands it to the installer, and dismisses
        // the dialog last.
        FileUtils.notifySystemToScan(task.filePath)
        installApk(task.filePath, this)
        updateDialog.dismiss()
    }
    /**
     * 加载下载失败
     */
    fun onDownloadFail(task: DownloadTask){
        ToastUtils.showShort("下载错误，请稍后再试！")
    }

    /**
     * Confirming the popup calls onLogoutConfirmed.
     */
    private fun showLogoutDialog() {
        XPopup.Builder(this)
            .asConfirm(
                "确认要注销吗？",
                "请联系客服，我们会在15个工作日内为您解决"
            ) { onLogoutConfirmed() }
            .show()
    }

    private fun onLogoutConfirmed() {
    }
}
