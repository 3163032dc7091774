package com.cytedex.standardquery.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast

import androidx.core.content.a_2

import com.blankj.utilcode.util.i_2
import com.cytedex.standardquery.base.BaseActivity
import com.cytedex.standardquery.databinding.ActivityAboutBinding
import com.cytedex.standardquery.ext.adaptTitleBar
import com.cytedex.standardquery.viewmodel.ResultViewModel

import o3.f0_2

/**
 * About page with a back button and a phone entry that dials a fixed number once CALL_PHONE is
 * granted.
 */
class AboutActivity : BaseActivity<ResultViewModel, ActivityAboutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val fixBarTextViewAdaption = getViewBinding().title
        adaptTitleBar(this, fixBarTextViewAdaption)
        initClickListeners()

    }

    private fun initClickListeners() {
        getViewBinding().back.setOnClickListener { finish() }

        getViewBinding().phone.setOnClickListener {
            // Dials straight away when the permission is already held; otherwise asks for it
            // first.
            if (f0_2.d(this,Manifest.permission.CALL_PHONE)) {
                dialPhone()
            } else {
                requestCallPermission()
            }
        }
    }

    private fun requestCallPermission() {
        f0_2.j(this)
            .f(Manifest.permission.CALL_PHONE)
            .g(object : o3.i_2 {
                // Dials even when allGranted is false, but dialPhone checks the permission again,
                // so a partial grant never places the call.
                override fun a(permissions: List<String>, allGranted: Boolean) {
                    dialPhone()
                }

                // Only the permanent-denial case gets feedback: a toast, then the call to f0_2.h
                // with the denied permissions; an ordinary denial is silent.
                override fun b(permissions: List<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        val toast = Toast.makeText(
                            this@AboutActivity,
                            "被永久拒绝授权，请手动授予拨打电话权限权限",
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                        f0_2.h(this@AboutActivity, permissions)
                    }
                }
            })
    }

    private fun dialPhone() {
        // 检查权限状态，确保有拨打电话的权限
        if (a_2.a(
                this@AboutActivity,
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED) {
            // 有权限，拨打电话
            i_2.a("13000000000")
        }
    }
    override fun getViewModelClass(): Class<ResultViewModel> {
        return ResultViewModel::class.java
    }


}
