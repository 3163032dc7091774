/*
 * Lets the user report a problem with one standard. It reads the standard's id and a StanderDetail
 * from the launching intent, shows the detail's fields and cover, and tracks which report kind is
 * selected in the radio group. Submitting passes the id, kind, input text and phone to
 * FeedBackViewModel.submit. Once resultLD emits, its message is toasted and the screen closes.
 */
package com.cytedex.standardquery.ui.activity

import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.cytedex.standardquery.R
import com.cytedex.standardquery.base.BaseActivity
import com.cytedex.standardquery.data.StanderDetail
import com.cytedex.standardquery.databinding.ActivityFeedbackBinding
import com.cytedex.standardquery.ext.adaptTitleBar
import com.cytedex.standardquery.viewmodel.FeedBackViewModel

import app.util.loadImage

open class FeedBackActivity : BaseActivity<FeedBackViewModel, ActivityFeedbackBinding>() {
    private var standardId = ""
    /**
     * This is the report kind sent with the submission. It is "1" by default and for the shuju
     * button, and "2" for the file button; any other checked id leaves it unchanged.
     */
    private var type = "1"
    override fun initView(savedInstanceState: Bundle?) {
        standardId = intent.getStringExtra("id").toString()
        // The cast requires the launching screen to put a StanderDetail under the "detail" extra.
        val detail = intent.getSerializableExtra("detail") as StanderDetail
        adaptTitleBar(this, viewBinding.titleShow)
        loadImage(this, detail.fengmianossUrl, viewBinding.bookImg, 10, "#FFE7E7E7", 1)
        showDetail(detail)
        initClickListeners()
    }


    private fun initClickListeners() {
        viewBinding.back.setOnClickListener { finish() }
        viewBinding.radio.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.shuju ->
                    type = "1"

                R.id.file ->
                    type = "2"
            }
        }
        viewBinding.codeSubmit.setOnClickListener {
            viewModel.submit(
                standardId,
                type,
                viewBinding.input.text.toString(),
                viewBinding.inputPhone.text.toString()
            )
        }
    }

    /**
     * The release and implement dates get a label prefix. A null detail leaves every view as the
     * layout defines it.
     */
    private fun showDetail(detail: StanderDetail?) {
        if (null == detail) {
            return
        } else {
            viewBinding.title.text = detail.chName
            viewBinding.area.text = detail.standardChildClass
            viewBinding.nob.text = detail.standardNum
            viewBinding.fb.text = "发布：" + detail.releaseDate
            viewBinding.ss.text = "实施：" + detail.implementDate
            loadImage(this, detail.fengmianossUrl, viewBinding.bookImg, 10, "#FFE7E7E7", 1)
        }
    }


    override fun onInitComplete() {
        super.onInitComplete()
        // The value is never checked, so any emission is toasted and ends the screen.
        viewModel.resultLD.observe(this) {
            ToastUtils.showShort(it)
            finish()
        }
    }

    override fun getViewModelClass(): Class<FeedBackViewModel> {
        return FeedBackViewModel::class.java
    }

}
