/*
 * Shows one standard's details, chosen by the "id" intent extra, and lets the user download and
 * read its PDF, collect it, share it or open feedback. initView starts two independent sources: a
 * Room lookup that decides the download button's label, and the view model's fetch, whose result
 * fills the lateinit detail field and the header. Click handlers check that detail is initialized
 * before using it. Aria is registered in initView and unregistered in onDestroy, and its annotated
 * callbacks update the button text. On completion they save the detail with its local path back to
 * Room, so later visits find it.
 */
package com.cytedex.standardquery.ui.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.cytedex.standardquery.R
import com.cytedex.standardquery.base.BaseActivity
import com.cytedex.standardquery.data.StanderDetail
import com.cytedex.standardquery.databinding.ActivityStandardDetailBinding
import com.cytedex.standardquery.ext.setMarquee
import com.cytedex.standardquery.room.MyRoomDatabase
import com.cytedex.standardquery.ui.fragment.DenyItemFragment
import com.cytedex.standardquery.viewmodel.StandardDetailViewModel

import app.adapter.HomeFragmentAdapter
import app.base.getBase
import app.util.CacheStore
import app.util.Logger
import app.util.getPdfFilePath
import app.util.loadImage
import app.util.openImageActivity
import app.util.shareMiniProgram

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File

class StandardDetailActivity :
    BaseActivity<StandardDetailViewModel, ActivityStandardDetailBinding>() {

    /**
     * Set only by the getDetail observer, so handlers check isInitialized, because the user may
     * tap before the result arrives.
     */
    private lateinit var detail: StanderDetail
    private var fragments: MutableList<Fragment> = ArrayList()
    private var tabTitles: MutableList<String> = mutableListOf()
    /**
     * Filled with toString() of the extra, so a missing extra becomes the text "null" rather than
     * a null value.
     */
    private var standardId: String = ""
    /**
     * Stays true until the Room lookup finds a saved record; the download button reads it together
     * with its own label.
     */
    private var shouldDownload = true
    /**
     * Local PDF path, taken from the saved record or from a finished download; while it is empty,
     * openFileFromApp falls back to downloading.
     */
    private var filePath: String = ""

    override fun getViewModelClass(): Class<StandardDetailViewModel> {
        return StandardDetailViewModel::class.java
    }

    override fun initView(savedInstanceState: Bundle?) {
        standardId = intent.getStringExtra("id").toString()
        // Runs on IO alongside getDetailData below; the two write different fields, so their order
        // of arrival does not matter.
        findDataFromDb(standardId)
        // Registering here, before any downloadFile call, lets the annotated callbacks below
        // receive this activity's task events.
        Aria.download(this).register()
        setMarquee(this, viewBinding.titleShow)
        registerClicks()
        initViewPager()
        viewModel.getDetailData(standardId)
        registerWechat()
    }

    private fun registerWechat() {
        val api =
            WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    private fun registerClicks() {
        viewBinding.bookImg.setOnClickListener {
            if (::detail.isInitialized)
                openImageActivity(this, viewBinding.bookImg, detail.fengmianossUrl)
        }

        viewBinding.downRead.setOnClickListener {
            if (!::detail.isInitialized) return@setOnClickListener
            // Example: a label of "下载阅读" with shouldDownload true starts downloadFile. A label of
            // "37%" or "已下载" goes to openFileFromApp, which opens the file if one exists at
            // filePath and otherwise downloads.
            if (getString(R.string.downRead) == viewBinding.downRead.text.toString() && shouldDownload) {
                downloadFile(detail._id)
            } else {
                openFileFromApp(detail._id)
            }
        }
        viewBinding.back.setOnClickListener { finish() }
        viewBinding.fk.setOnClickListener {
            if (::detail.isInitialized) {
                startActivity(Intent(this, FeedBackActivity::class.java).apply {
                    putExtra("id", standardId)
                    putExtra("detail", detail)
                })
            }

        }
        viewBinding.collect.setOnClickListener {
            if (!::detail.isInitialized) return@setOnClickListener
            // Sends the current follow state; the new state comes back through getCollectStatus.
            viewModel.changeCollect(detail.isFollow, detail._id)
        }
        viewBinding.share.setOnClickListener {
            if (!::detail.isInitialized) return@setOnClickListener
            shareMiniProgram(
                standardId,
                detail.chName,
                this,
                viewBinding.shareView
            )
        }

    }


    override fun onInitComplete() {
        super.onInitComplete()
        // Any message from the view model is treated as ending the screen: it is shown as a toast
        // and the activity finishes.
        viewModel.getMessage().observe(this) {
            ToastUtils.showShort(it)
            finish()
        }
        viewModel.getDetail().observe(this) {
            detail = it
            bindData(it)
        }
        viewModel.getCollectStatus().observe(this) {
            Logger.log("StandardDetailActivity,createObserver: 64: $it")
            // Posts "1" to the shared base textData so its other observers see that the collection
            // changed.
            getBase().textData.postValue("1")
            if ("1" == it) {
                ToastUtils.showShort("收藏成功")
            } else {
                ToastUtils.showShort("取消收藏成功")
            }
            // Stores the new state on detail so the next collect tap sends it. "0" means not
            // collected and any other value means collected, the same rule bindData uses.
            detail.run {
                isFollow = it
                val drawable: Drawable
                if ("0" == it) {
                    viewBinding.collect.text = "收藏"
                    drawable = resources.getDrawable(R.mipmap.no_collect)
                } else {
                    viewBinding.collect.text = "已收藏"
                    drawable = resources.getDrawable(R.mipmap.collect)
                }
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its minimum size.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                viewBinding.collect.setCompoundDrawables(drawable, null, null, null)
            }


        }
    }

    private fun bindData(data: StanderDetail?) {
        data?.run {
            viewBinding.title.text = chName
            viewBinding.area.text = "分类：" + standardChildClass
            viewBinding.nob.text = standardNum
            viewBinding.fb.text = "发布：" + releaseDate
            viewBinding.ss.text = "实施：" + implementDate
            loadImage(this@StandardDetailActivity, fengmianossUrl, viewBinding.bookImg, 10, "#FFE7E7E7", 1)
            // Null or empty content shows "--" after the prefix.
            viewBinding.contain.text =
                "主要内容：" + if (content.isNullOrEmpty()) "--" else content
            viewBinding.company.text = "发布单位：" + if (releaseUnit.isNotEmpty()) releaseUnit else "--"
            val drawable: Drawable
            if ("0" == isFollow) {
                viewBinding.collect.text = "收藏"
                drawable = resources.getDrawable(R.mipmap.no_collect)
            } else {
                viewBinding.collect.text = "已收藏"
                drawable = resources.getDrawable(R.mipmap.collect)
            }
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            viewBinding.collect.setCompoundDrawables(drawable, null, null, null)
        }
    }

    private fun downloadFile(id: String) {
        // The file is named userId_id.pdf, so user "42" and id "abc" give "42_abc.pdf" under
        // getPdfFilePath. The ignore calls skip Aria's checks for an occupied path and for
        // permissions.
        Aria.download(this).load(detail.pdfossUrl)
            .ignoreFilePathOccupy()
            .ignoreCheckPermissions()
            .setFilePath(getPdfFilePath(this, CacheStore.getInstance().getUserId() + "_" + id + ".pdf"))
            .create()
    }


    private fun findDataFromDb(id: String) {
        // The Room query runs on the IO dispatcher. Fields are written from that thread, and the
        // label change is posted back through runOnUiThread.
        lifecycleScope.launch(Dispatchers.IO) {
            MyRoomDatabase.getDatabase().aboutDao.findDetail(
                id, CacheStore.getInstance().getUserId()
            ).run {
                // A record for this id and user means the PDF was downloaded before, so the button
                // shows "已下载" and taps open the file.
                shouldDownload = this == null
                if (this != null) {
                    filePath = this.downFilePath
                }
                Log.e("test", this.toString())
                runOnUiThread { viewBinding.downRead.text = if (shouldDownload) "下载阅读" else "已下载" }
            }
        }
    }

    private fun initViewPager() {
        // Three DenyItemFragment pages share the standard id and differ only in "type" 1, 2 and 3.
        // Each page's index matches its title's index in tabTitles.
        fragments.clear()
        val item1Fragment = DenyItemFragment()
        item1Fragment.arguments = Bundle().apply {
            putString("type", "1")
            putString("id", standardId)
        }
        val item2Fragment = DenyItemFragment()
        item2Fragment.arguments = Bundle().apply {
            putString("type", "2")
            putString("id", standardId)
        }
        val item3Fragment = DenyItemFragment()
        item3Fragment.arguments = Bundle().apply {
            putString("type", "3")
            putString("id", standardId)
        }
        fragments.add(item1Fragment)
        fragments.add(item2Fragment)
        fragments.add(item3Fragment)
        tabTitles = mutableListOf()
        tabTitles.add("目录")
        tabTitles.add("公告")
        tabTitles.add("前言")
        viewBinding.viewPage.apply {
            adapter = HomeFragmentAdapter(
                fragments,
                lifecycle,
                supportFragmentManager
            )
        }
        // The arguments are autoRefresh false and smoothScroll true; configureTab labels each tab
        // from tabTitles by position.
        viewBinding.tabLayout.let { tabLayout ->
            TabLayoutMediator(
                tabLayout, viewBinding.viewPage,
                false, true
            ) { tab, position ->
                configureTab(tab, position)
            }.attach()
        }
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; turning off
        // over-scroll removes the edge glow.
        val recyclerView = viewBinding.viewPage.getChildAt(0)
        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }

    private fun openFileFromApp(fileId: String) {
        // A missing or zero-length file counts as not downloaded and starts a new download.
        if (File(filePath).exists() && File(filePath).length() > 0) {
            val intent = Intent(this, PdfReadActivity::class.java)
            Logger.log("StandardDetailActivity,openFileFromApp: 186: $filePath")
            intent.putExtra("path", filePath)
            startActivity(intent)
        } else {
            downloadFile(detail._id)
        }

    }

    /**
     * Saves the path both to the activity field and to detail, fills in userId and a "--" content
     * default, then stores detail in Room so findDataFromDb finds it on the next visit.
     */
    @Download.onTaskComplete
    fun onDownloadComplete(task: DownloadTask) {
        viewBinding.downRead.text = "已下载"
        Log.e("test", ",: 62: " + task.filePath)
        detail.run {
            this@StandardDetailActivity.filePath = task.filePath
            downFilePath = task.filePath
            userId = CacheStore.getInstance().getUserId()
            content = if (content.isNullOrEmpty()) "--" else content
            lifecycleScope.launch {
                Log.e("test", this@run.toString())
                MyRoomDatabase.getDatabase().aboutDao.saveDetail(this@run)
            }
        }
    }

    @Download.onTaskRunning
    fun onDownloadRunning(task: DownloadTask) {
        Log.e("test", ",: 50: " + task.convertSpeed)
        Log.e("test", ",: 50: " + task.speed)
        // The percent becomes a label such as "45%". Any label other than the download text sends
        // taps to openFileFromApp.
        val percent = task.percent //任务进度百分比
        viewBinding.downRead.text = percent.toString() + "%"
    }

    @Download.onTaskFail
    fun onDownloadFail(task: DownloadTask) {
        Log.e("test", ",: 66: " + task)
        ToastUtils.showShort("下载失败$task")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initView, so Aria stops delivering events to this finished
        // activity.
        Aria.download(this).unRegister()
    }
}
