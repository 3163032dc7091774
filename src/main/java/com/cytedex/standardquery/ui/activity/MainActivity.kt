/*
 * Shows the main screen with three tabs and handles app updates. initView builds the pages,
 * attaches them to the view pager and wires the tab buttons. It also schedules a carrier pre-login
 * after one second, listens for network changes and asks the view model for the latest version.
 * When the observed version is newer than the installed one, UpdateDialog opens. Its download
 * button starts an Aria download, and Aria reports back through the annotated callbacks at the
 * bottom: progress, install or an error toast. The can* flags and selectTab keep the tab
 * highlight, clickability and pager position in step.
 */
package com.cytedex.standardquery.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.rich.oauth.callback.PreLoginCallback
import com.rich.oauth.core.RichAuth
import com.rich.oauth.util.RichLogUtil
import com.cytedex.standardquery.base.BaseActivity
import com.cytedex.standardquery.data.VersionBean
import com.cytedex.standardquery.databinding.ActivityMainBinding
import com.cytedex.standardquery.ext.initFragmentAdapter
import com.cytedex.standardquery.ui.fragment.CollectFragment
import com.cytedex.standardquery.ui.fragment.HomeFragment
import com.cytedex.standardquery.ui.fragment.MyFragment
import com.cytedex.standardquery.viewmodel.MainViewModel
import com.cytedex.standardquery.weight.UpdateDialog
import app.util.Logger
import app.util.getApkFilePath
import app.util.installApk

/**
 * 主页面
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    /**
     * Pages are stored in the order home, collect, my, so pager index 0, 1 and 2 match the tab
     * indices passed to selectTab.
     */
    private lateinit var homeFragment: Fragment
    private lateinit var collectFragment: Fragment
    private lateinit var myFragment: Fragment
    private val fragments = ArrayList<Fragment>()

    //查规范，收藏，我的是否可以点击
    private var canQuery = false
    /**
     * A flag is false exactly while its tab is showing, so tapping the current tab only logs.
     * canQuery starts false because the query tab is selected first.
     */
    private var canCollect = true
    private var canMy = true


    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }


    override fun onInitComplete() {
        super.onInitComplete()
        viewModel.getVersion().observe(this, { bean ->
            Logger.log("MainActivity,createObserver: 71: $bean")
            // A forced update is one where state is "1". For example, installed 5 and server 6
            // opens the dialog, while 6 and 6 does nothing.
            if (AppUtils.getAppVersionCode() < bean.versionCode) {
                showUpdateDialog(bean.state == "1", bean)
            }
        })
    }
    override fun initView(savedInstanceState: Bundle?) {
        //初始化fragment
        initFragments()

        //viewpage初始化
        viewBinding.viewpage.initFragmentAdapter(this, fragments)

        //点击事件初始化
        initTabListeners()

        //延迟1秒预登录
        Looper.myLooper()?.let { Handler(it).postDelayed( { preLogin() }, 1000) }
        //注册网络监听
        registerNetworkCallback()

        //检查更新
        requestVersionCheck()

    }

    /**
     * Runs once after the one-second delay and again on every reconnect, with the timeout set
     * before each preLogin call.
     */
    private fun preLogin() {
        RichAuth.getInstance().setDebugMode(false)
        RichAuth.getInstance().setOverTime(8000)
        RichAuth.getInstance().preLogin(this, PreLoginHandler())
    }

    /**
     * Only logs the pre-login outcome and changes no state in the activity.
     */
    internal class PreLoginHandler : PreLoginCallback {
        override fun onPreLoginSuccess() {
            RichLogUtil.e("预登录成功")
        }

        override fun onPreLoginFailure(errorMsg: String) {
            Log.e("test", "onPreLoginFailure: $errorMsg")
        }
    }

    private fun initFragments() {
        // Clearing first keeps the list at exactly three pages if this runs again.
        fragments.clear()

        homeFragment = HomeFragment.newInstance()
        collectFragment = CollectFragment.newInstance()
        myFragment = MyFragment.createFragment()

        fragments.add(homeFragment)
        fragments.add(collectFragment)
        fragments.add(myFragment)
    }

    private fun initTabListeners() {
        viewBinding.query.setOnClickListener {
            if (canQuery) {
                selectTab(0)
            } else {
                Log.e("test", ",: 42: 重复点击----查规范")
            }
        }

        viewBinding.collect.setOnClickListener {
            if (canCollect) {
                selectTab(1)
            } else {
                Log.e("test", ",: 50: 重复点击---收藏")
            }
        }

        viewBinding.my.setOnClickListener {
            if (canMy) {
                selectTab(2)
            } else {
                Log.e("test", ",: 50: 重复点击---我的")
            }
        }

        // 初始化默认选中项
        viewBinding.query.setTabSelected(true)
        viewBinding.collect.setTabSelected(false)
        viewBinding.my.setTabSelected(false)
    }

    private lateinit var networkListener: NetworkUtils.OnNetworkStatusChangedListener

    // 注册网络监听，onDestroy 时注销
    private fun registerNetworkCallback() {
        // The listener is kept through also so that onDestroy can unregister the same instance.
        NetworkUtils.registerNetworkStatusChangedListener(object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType?) {
                Log.e("test", "onConnected,: 55: -----")

                // Connectivity is checked again before the pre-login is retried.
                if (NetworkUtils.isConnected()) {
                    Log.e("test", "onConnected,: 55: 联网了")
                    preLogin()
                }
            }

            override fun onDisconnected() {
                Log.e("test", "onDisconnected,: 55: -----")
            }
        }.also { networkListener = it })
    }

    private fun requestVersionCheck() {
        //检查更新
        viewModel.checkVersion()
    }

    lateinit var updateDialog: UpdateDialog

    //升级版本
    private fun showUpdateDialog(forceUpdate: Boolean, bean: VersionBean) {
        // Registering lets the @Download-annotated methods below receive events for tasks started
        // from this activity. onDestroy undoes it.
        Aria.download(this).register()


        updateDialog = UpdateDialog(this,forceUpdate,  bean,object : UpdateDialog.UpdateListener {
            override fun onDownload(url: String) {
               //开始下载
                startDownload(url)
            }

         })

        updateDialog.initView()
        updateDialog.show()

    }
    private fun startDownload(url:String) {
        // The file goes to the path from getApkFilePath. The two ignore calls skip Aria's
        // occupied-path and permission checks, and create then starts the task.
        Aria.download(this).load(url)
                .ignoreFilePathOccupy()
                .ignoreCheckPermissions()
                .setFilePath(getApkFilePath(this))  //设置文件保存路径
                .create() //创建并启动下载
    }



    /**
     * For example, selectTab(1) sets canQuery and canMy true and canCollect false, highlights only
     * collect and jumps the pager to page 1 without animation.
     */
    private fun selectTab(index: Int) {
        canQuery = index != 0
        canCollect = index != 1
        canMy = index != 2

        viewBinding.query.setTabSelected(index == 0)
        viewBinding.collect.setTabSelected(index == 1)
        viewBinding.my.setTabSelected(index == 2)

        viewBinding.viewpage.setCurrentItem(index, false)
    }


    @Download.onTaskStart
    fun onDownloadStart(task: DownloadTask) {
        // Switches the dialog to show a progress bar once the task actually begins.
        updateDialog.showProgressBar()
    }

    //下载完成后
    @Download.onTaskComplete
    fun onDownloadComplete(task: DownloadTask) {
        Logger.log("MainActivity,running: 107  : ${task.filePath}")
        // The file is registered with the system scanner, installation is started from the same
        // path, and then the dialog closes.
        FileUtils.notifySystemToScan(task.filePath)
        installApk(task.filePath, this)
        updateDialog.dismiss()
    }

    //下载错误
    @Download.onTaskFail
    fun onDownloadFail(task: DownloadTask) {
        // Only a toast is shown, so the dialog stays open and the user can try the download again.
        ToastUtils.showShort("下载错误，请稍后再试！")
    }

    @Download.onTaskRunning
    fun updateProgress(task: DownloadTask) {
        // Aria's percent value goes straight to the dialog without scaling.
        val percent = task.percent
        Logger.log("MainActivity,running: 103  : $percent")
        updateDialog.setProgress(percent)
    }



    override fun onDestroy() {
        super.onDestroy()
        // Both registrations made during setup are released here, so callbacks stop reaching a
        // destroyed activity.
        Aria.download(this).unRegister()
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
    }

}
