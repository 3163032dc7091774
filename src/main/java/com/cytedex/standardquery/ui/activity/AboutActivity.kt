/*
 * Shows the about screen, where a back button closes the page and a phone entry places a call. The
 * call needs the CALL_PHONE permission: if it is missing, XXPermissions asks for it first. A grant
 * from that request leads to the same dialPhone call as the already-granted path, and dialPhone
 * checks the permission again before calling.
 */
package com.cytedex.standardquery.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.PhoneUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.cytedex.standardquery.base.BaseActivity
import com.cytedex.standardquery.databinding.ActivityAboutBinding
import com.cytedex.standardquery.ext.adaptTitleBar
import com.cytedex.standardquery.viewmodel.ResultViewModel

class AboutActivity : BaseActivity<ResultViewModel, ActivityAboutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        adaptTitleBar(this, viewBinding.title)
        initClickListeners()

    }

    private fun initClickListeners() {
        viewBinding.back.setOnClickListener { finish() }

        viewBinding.phone.setOnClickListener {
            // This check comes first so that a user who has already granted the permission never
            // sees the request dialog.
            if (XXPermissions.isGranted(this,Manifest.permission.CALL_PHONE)) {
                dialPhone()
            } else {
                requestCallPermission()
            }
        }
    }

    private fun requestCallPermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CALL_PHONE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    dialPhone()
                }

                // Only the permanent-denial case gets feedback: a toast, then the call to startPermissionActivity
                // with the denied permissions; an ordinary denial is silent.
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        Toast.makeText(
                            this@AboutActivity,
                            "被永久拒绝授权，请手动授予拨打电话权限权限",
                            Toast.LENGTH_SHORT
                        ).show()
                        XXPermissions.startPermissionActivity(this@AboutActivity, permissions)
                    }
                }
            })
    }

    /**
     * This checks the permission again with the platform's own check instead of relying on the
     * caller. PhoneUtils.call is reached only while CALL_PHONE is granted; without it, the tap
     * does nothing.
     */
    private fun dialPhone() {
        // 检查权限状态，确保有拨打电话的权限
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED) {
            // 有权限，拨打电话
            PhoneUtils.call("13000000000")
        }
    }
    /**
     * Tells BaseActivity which view model to create; the code here never uses viewModel.
     */
    override fun getViewModelClass(): Class<ResultViewModel> {
        return ResultViewModel::class.java
    }


}
