/*
 * Runs a carrier one-click login through RichAuth. initView opens the SDK's authorization page
 * right away, styled through UIConfigBuild with a content view inflated from activity_login. A
 * successful token callback hands the token and carrier to LoginViewModel.getStartLogin. The user
 * LiveData then stores the user, id and token in CacheStore and closes both this activity and the
 * SDK page. The custom back view also closes both, while system back only finishes the activity.
 * The code-login link opens LoginCodeActivity with the auth page left open.
 */
package com.cytedex.standardquery.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.util.CacheStore
import com.blankj.utilcode.util.ToastUtils
import com.rich.oauth.callback.TokenCallback
import com.rich.oauth.core.RichAuth
import com.rich.oauth.core.UIConfigBuild
import com.rich.oauth.util.AuthConstants
import com.rich.oauth.util.RichLogUtil
import com.cytedex.standardquery.R
import com.cytedex.standardquery.base.BaseActivity
import com.cytedex.standardquery.databinding.ActivityLoginBinding
import com.cytedex.standardquery.viewmodel.LoginViewModel

import org.json.JSONObject

class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {
    /**
     * Login starts as soon as the activity initialises; everything after that is driven by the
     * TokenCallback.
     */
    override fun initView(savedInstanceState: Bundle?) {
        startOneClickLogin()
    }

    /**
     * Receives the token and carrier from a successful one-click login and logs in with them, as
     * LoginCodeActivity does.
     */
    private fun onTokenSuccess(token: String, carrier: String) {
        viewModel.getStartLogin(token, carrier)
    }

    override fun onInitComplete() {
        super.onInitComplete()
        // Messages are only toasted; nothing here closes either page in response to them.
        viewModel.getMessage().observe(this) { ToastUtils.showShort(it) }
        // The logged-in user is cached as on the code-login page, then both pages close.
        viewModel.getUser().observe(this) {
            CacheStore.getInstance().setUser(it)
            // The id is stored only when it is non-null, while the token is stored as given.
            it.id?.let { id -> CacheStore.getInstance().setUserId(id) }
            CacheStore.getInstance().setToken(it.token)
            finish()
            RichAuth.getInstance().closeOauthPage()
        }
    }

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    private fun startOneClickLogin() {
        val builder = UIConfigBuild.Builder()

        // ActivityLoginBinding also comes from activity_login, so one layout serves both as this
        // activity's binding and as the auth page body. Its back, type and codeSubmit views are
        // wired in createAuthView.
        builder.setAuthContentView(createAuthView(this, R.layout.activity_login))
        builder.setStatusBar(Color.TRANSPARENT, true)
        builder.setFitsSystemWindows(false)
        builder.setNumberColor(Color.parseColor("#FF333333")) //手机号字体颜色
        builder.setNumberSize(24, true) //手机号字体大小
        builder.setNumberOffsetX(0) //手机号码显示X轴偏移量原始位置在中间
        builder.setNumFieldOffsetY(240) //手机号码显示Y轴偏移量原始0
        builder.setLoginBtnBg(R.drawable.login_bg) //登录按钮背景
        builder.setLoginBtnText("本机号码一键登录") //登录按钮文字
        builder.setLoginBtnTextSize(16) //登录按钮文字大小
        builder.setLoginBtnTextBold(true) //登录按钮文字是否加粗
        builder.setLoginBtnWidth(295) //登录按钮宽度
        builder.setLoginBtnHight(44) //登录按钮高度
        builder.setLoginBtnTextColor(Color.parseColor("#FFFFFF")) //登录按钮文字颜色
        builder.setLogBtnOffsetY(295) //登录按钮Y轴方向位置偏移量
        builder.setLogBtnMarginLeft(40) //登录按钮左右边距
        builder.setLogBtnMarginRight(40) //登录按钮左右边距
        // The agreement box starts unchecked. Pressing login without ticking it uses the SDK's
        // SHAKE way together with the tip text below.
        builder.setProtocolSelected(false)
        builder.setUnCheckWay(AuthConstants.AUTHUNCHECKWAY_SHAKE)
        builder.setCheckTipText("请勾选同意服务条款")
        builder.setProtocol("用户注册条款", "https://www.baidu.com/")
        builder.setSecondProtocol("隐私权保护政策", "https://www.baidu.com/")
        // The escapes are needed because Kotlin identifiers accept these letters, so a bare $
        // before the clause name would start a string template. The result holds literal $$
        // markers around the operator clause name.
        builder.setPrivacyContentText("同意$\$运营商条款$\$用户注册条款、隐私权保护政策")
        builder.setPrivacyBookSymbol(true)
        builder.setPrivacyColor(Color.parseColor("#FF1572E8"), Color.parseColor("#FF999999"))
        builder.setPrivacyOffsetY(415) //隐私条款Y偏移量
        builder.setPrivacyMarginLeft(40) //隐私条款左右边距
        builder.setPrivacyMarginRight(40) //隐私条款左右边距
        builder.setPrivacyTextSize(12) //隐私条款文字大小
        builder.setClauseBaseColor(-10066330) //隐私条款基础文字的颜色
        builder.setClauseColor(Color.parseColor("#FF1572E8")) //隐私条款协议文字的颜色
        builder.setIsGravityCenter(false)
        builder.setCheckBoxLocation(0) //勾选框位置
        builder.setCheckBoxImageWidth(12) //勾选框宽度
        builder.setCheckBoxImageheight(12) //勾选框高度
        builder.setPrivacyNavBgColor(Color.parseColor("#ffffff")) //协议页顶部标题背景颜色
        builder.setPrivacyNavTextColor(Color.parseColor("#666666")) //协议页顶部标题文字颜色
        builder.setPrivacyNavTextSize(15) //协议页顶部标题文字大小
        builder.setPrivacyNavReturnBackClauseLayoutResID(R.layout.title_layout)
        builder.setAuthPageActIn(
            "in_activity",
            "out_activity"
        ) // 拉起授权页动画设置
        builder.setAuthPageActOut(
            "in_activity",
            "out_activity"
        ) // 关闭授权页动画设置
        // With auto-close off, the page stays up after the token arrives. It closes only where
        // closeOauthPage is called: after the user is cached, or from the custom back view.
        builder.setAutoClosAuthPage(false)
        builder.setAppLanguageType(0) //设置APP的语言
        val uiConfig = builder.build()
        RichAuth.getInstance().login(this, object : TokenCallback {
            // Only this callback moves the flow forward; the failure, click and checkbox callbacks
            // below only log.
            override fun onTokenSuccessResult(token: String, carrier: String) {
                RichLogUtil.e("onTokenSuccessResult")
                onTokenSuccess(token, carrier)
            }

            override fun onTokenFailureResult(error: String) {
                RichLogUtil.e("onTokenFailureResult$error")
            }

            override fun onLoginClickStart(context: Context, jsonObject: JSONObject) {
                RichLogUtil.e("onLoginClickStart")
            }

            override fun onLoginClickComplete(context: Context, jsonObject: JSONObject) {
                RichLogUtil.e("onLoginClickComplete")
            }

            override fun onAuthLoginListener(context: Context) {}
            override fun onCheckboxCheckedChange(checked: Boolean) {
                RichLogUtil.e("授权页勾选框实时监听事件")
            }

            override fun onCheckboxChecked(context: Context, jsonObject: JSONObject) {
                RichLogUtil.e("设置授权页勾选框和登录按钮的监听事件")
            }

            // Unlike the custom back view, system back finishes only this activity and does not
            // call closeOauthPage.
            override fun onPressBackListener(context: Context) {
                Log.e("Tag", "onPressBackListener")
                finish()
            }
        }, uiConfig)
    }

    /**
     * The layout is inflated with the new RelativeLayout as parent only to get layout params,
     * without being attached to it. The layout's own root is returned, and the cast requires that
     * root to be a RelativeLayout.
     */
    private fun createAuthView(context: Context, layoutId: Int): View {
        val authContentView = RelativeLayout(context)
        authContentView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        val view: View = LayoutInflater.from(context).inflate(layoutId, authContentView, false)
        val relativeLayout = view as RelativeLayout
        //先拿到控件再进行操作
        val backView = relativeLayout.findViewById<ImageView>(R.id.back)
        backView.setOnClickListener {
            RichLogUtil.e("退出页面")
            finish()
            RichAuth.getInstance().closeOauthPage()
        }

        val operatorTypeView = relativeLayout.findViewById<TextView>(R.id.type)
        // RichAuth reports the operator type for this device. A null type, or any code other than
        // "1", "2" or "3", keeps the text from the layout.
        val operatorType = RichAuth.getInstance().getOperatorType(this)
        if (operatorType != null) {
            when (operatorType) {
                "1" -> operatorTypeView.text = "中国移动提供认证服务"
                "2" -> operatorTypeView.text = "中国联通提供认证服务"
                "3" -> operatorTypeView.text = "中国电信提供认证服务"
            }
        }

        val codeSubmit = relativeLayout.findViewById<TextView>(R.id.codeSubmit)
        // This opens the code-login screen on top, without finishing this activity or closing the
        // auth page.
        codeSubmit.setOnClickListener {
            RichLogUtil.e("退出页面")
            startActivity(Intent(this@LoginActivity, LoginCodeActivity::class.java))
        }
        return relativeLayout
    }

}
