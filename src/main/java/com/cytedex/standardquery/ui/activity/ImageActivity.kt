/*
 * Shows the image from the "img" extra full screen. Tapping the close button or the surrounding
 * container finishes the page. Touches on the image itself are consumed, so they never reach the
 * container.
 */
package com.cytedex.standardquery.ui.activity

import android.os.Bundle

import com.cytedex.standardquery.base.BaseActivity
import com.cytedex.standardquery.databinding.ActivityImgBinding
import com.cytedex.standardquery.viewmodel.ResultViewModel

import app.util.loadImage

class ImageActivity : BaseActivity<ResultViewModel, ActivityImgBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra("img")
        loadImage(this, url, viewBinding.showImg, 10, "#FFE7E7E7", 1)
        // 拦截图片上的触摸，点击图片本身不关闭页面
        viewBinding.showImg.setOnTouchListener { _, _ -> true }
        viewBinding.close.setOnClickListener { finish() }
        viewBinding.contain.setOnClickListener { finish() }
    }

    override fun getViewModelClass() = ResultViewModel::class.java
}
