/*
 * Drives a phone-number login screen that first hands a custom-built authorization page to the
 * RichAuth one-tap login library and then falls back to an SMS code form bound through view
 * binding. initView builds the auth page config and starts RichAuth login, then wires the form
 * buttons and agreement links, while onInitComplete subscribes to the view model's message and
 * user streams. Both login paths end in the view model: a one-tap token goes to getStartLogin, a
 * phone plus code goes to startLogin, and the emitted user is cached before the activity closes
 * with a result. The protocolChecked flag and the agreeDialog field are shared between the
 * RichAuth callbacks and the form handlers.
 */
package com.cytedex.standardquery.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.rich.oauth.callback.TokenCallback
import com.rich.oauth.core.RichAuth
import com.rich.oauth.core.UIConfigBuild
import com.rich.oauth.util.AuthConstants
import com.rich.oauth.util.RichLogUtil
import com.cytedex.standardquery.R
import com.cytedex.standardquery.base.BaseActivity
import com.cytedex.standardquery.databinding.ActivityLoginCodeBinding
import com.cytedex.standardquery.ext.bindBackClick
import com.cytedex.standardquery.viewmodel.LoginViewModel
import com.cytedex.standardquery.weight.ScreenWidthDialog

import app.intent.IntentExtras

import app.util.CacheStore
import app.util.CodeCountDownTimer
import app.util.Logger
import app.util.setupPrivacyLinks

import org.json.JSONObject

/**
 * The viewModel and viewBinding used throughout come from BaseActivity, typed by these generic
 * arguments.
 */
class LoginCodeActivity : BaseActivity<LoginViewModel, ActivityLoginCodeBinding>() {

    /**
     * Created by requestVerifyCode on the first code request and reused after that; every access
     * is behind hasDownTimer or follows its creation, so the lateinit is never read uninitialized.
     */
    lateinit var downTimer: CodeCountDownTimer

    override fun getViewModelClass() = LoginViewModel::class.java
    /**
     * Mirrors the RichAuth checkbox and is written only by onCheckboxCheckedChange; it starts
     * false to match setProtocolSelected(false) and decides whether a one-tap token is sent on for
     * verification.
     */
    private var protocolChecked: Boolean = false
    /**
     * Reassigned with a new dialog on each showAgreementDialog call, so it refers only to the most
     * recently shown dialog.
     */
    lateinit var agreeDialog: ScreenWidthDialog

    /**
     * configureAuthPage runs first, so RichAuth login is started before the code form's listeners
     * are attached.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 配置一键登录
        configureAuthPage()

        // 绑定返回按钮
        bindBackClick(this, viewBinding.back)

        bindClickListeners()
        setupAgreementLinks()
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // Blank input gets one message and non-blank input of any other length than 11 gets the
        // other; a 10-digit number is rejected before any request is made or the timer starts.
        viewBinding.getCode.setOnClickListener {
            if (viewBinding.phone.text.toString().isBlank()) {
                showToast("请输入手机号码")
            } else {
                if (viewBinding.phone.text.toString().length == 11) {
                    requestVerifyCode(viewBinding.phone.text.toString().trim())
                } else {
                    showToast("请输入正确的手机号码")
                }
            }
        }
        // Checks run in order: phone blank, phone length, code blank, then the agreement checkbox.
        // Only the first failing check shows a toast, and an unchecked box opens the agreement
        // dialog instead of logging in.
        viewBinding.submit.setOnClickListener {
            if (viewBinding.phone.text.toString().isBlank()) {
                showToast("请输入手机号码")
            } else if (viewBinding.phone.text.toString().length != 11) {
                showToast("请输入正确的手机号码")
            } else if (viewBinding.code.text.toString().isBlank()) {
                showToast("请输入验证码")
            } else {
                if (!viewBinding.checkBox.isChecked) {
                    requestAgreeDialog()
                } else {
                    //　登录操作
                    submitLoginWithCode()
                }
            }
        }
        viewBinding.back.setOnClickListener {
            finish()
        }
    }

    /**
     *  设置协议链接文案
     */
    private fun setupAgreementLinks() {
        // Each link text is registered with a tag, "zc" or "xy", and the click listener below
        // picks the page by that tag, not by index.
        val privacyPolicyText = getString(R.string.yszz)
        viewBinding.spTx.addLinkText(privacyPolicyText, "zc", false, resolveColor(R.color.code))

        val userAgreementText = getString(R.string.yhxy)
        viewBinding.spTx.addLinkText(userAgreementText, "xy", false, resolveColor(R.color.code))

        viewBinding.spTx.setOnTextLinkClickListener { v, text, index, tag ->
            when (tag) {
                "zc" -> {
                    // 隐私政策点击了
                    openWebPage(getString(R.string.PrivacyPolicy))
                }
                "xy" -> {
                    // 用户协议点击了
                    openWebPage(getString(R.string.UserAgreement))
                }
            }
        }
    }


    // 定时器是否已创建
    private fun hasDownTimer() = this::downTimer.isInitialized


    // 协议选择弹框
    @SuppressLint("SetTextI18n", "InflateParams")
    private fun requestAgreeDialog() {
        showAgreementDialog(0, this)
    }

    //　根据手机号码获取验证码
    private fun requestVerifyCode(phone: String) {
        // The first request builds the timer; later requests cancel the existing countdown and
        // restart the same instance, so only one countdown ever drives the button.
        if (!hasDownTimer()) {
            downTimer = object : CodeCountDownTimer(60000, 1000) {
                override fun onStart(millis: Long) {
                    viewBinding.getCode.isEnabled = false
                }

                override fun onTick(millis: Long) {
                    // Integer division truncates, so 59500 ms remaining shows as 59.
                    val second = millis / 1000
                    viewBinding.getCode.text = "${second}S后重新发送"
                }

                // Restores the label and re-enables the button that onStart disabled.
                override fun onFinish() {
                    viewBinding.getCode.text = "获取验证码"
                    viewBinding.getCode.isEnabled = true
                }
            }
        } else {
            downTimer.cancel()
        }
        downTimer.start()
        // The code request is sent after the countdown starts, so the button is already locked
        // while the request is in flight.
        viewModel.getCode(phone)
    }

    /**
     * 通过验证码登录
     */
    private fun submitLoginWithCode() {
        // Sends the untrimmed text of both fields.
        viewModel.startLogin(viewBinding.phone.text.toString(), viewBinding.code.text.toString())
    }

    /**
     * 显示Toast
     */
    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Cancels only when the timer was ever created, so its callbacks stop touching the binding
     * once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (hasDownTimer()) {
            downTimer.cancel()
        }
    }


    // 使用 ViewModel 数据
    override fun onInitComplete() {
        super.onInitComplete()
        // Any message the view model posts is shown as a short toast.
        viewModel.getMessage().observe(this) { msg ->
            showToast(msg)
        }
        // A user from either login path is written to CacheStore (the user object, the id when
        // present, the logged-in flag and the token), then the activity returns result code 6 with
        // needChange set to true and closes itself along with the RichAuth page.
        viewModel.getUser().observe(this) {
            try {
                Logger.log("LoginCodeActivity,createObserver: 54: $it")
                CacheStore.getInstance().setUser(it)
                val id = it.id
                if (id != null) {
                    CacheStore.getInstance().setUserId(id)
                }
                CacheStore.getInstance().isLogin = true
                CacheStore.getInstance().setToken(it.token)
                val intent = Intent()
                intent.putExtra("needChange", true)
                setResult(6, intent)
                finish()
                RichAuth.getInstance().closeOauthPage()
            } catch (e: Exception) {
                Logger.log("LoginCodeActivity,createObserver: 68: ${e.message}")
            }
        }
    }

    /**
     *  创建一键登录授权页的自定义布局,包含返回按钮、运营商说明文案和验证码登录入口.
     *  该方法接受一个上下文和一个布局ID作为参数
     * 返回一个View 对象
     */
    @SuppressLint("SetTextI18n")
    private fun createAuthView(context: Context, layoutId: Int): View {
        // The wrapper only supplies layout params for inflation; with attachToRoot false, inflate
        // returns the inflated root, and the later cast requires that root to be a RelativeLayout
        // or it throws ClassCastException.
        val rl = RelativeLayout(context)
        // 相对布局
        rl.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // 创建相对布局,占满全屏

        val view: View = LayoutInflater.from(context).inflate(layoutId, rl, false)
        // 加载自定义布局文件
        val relativeLayout = view as RelativeLayout
        // 将view转换成RelativeLayout


        val back = relativeLayout.findViewById<ImageView>(R.id.back)
        // 往 RelativeLayout 中找到 返回按钮
        back.setOnClickListener {
            //实现返回按钮点击事件
            RichLogUtil.e("退出页面")
            // Back on the custom page closes both this activity and the RichAuth page.
            finish()
            RichAuth.getInstance().closeOauthPage()

        }

        val operatorTypeView = relativeLayout.findViewById<TextView>(R.id.type)
        // 往 RelativeLayout 中找到 文案说明
        val operatorType = RichAuth.getInstance().getOperatorType(this)
        // Operator types "1", "2" and "3" each select a provider label; null or any other value
        // leaves the layout's own text unchanged.
        if (operatorType != null) {
            when (operatorType) {
                "1" -> {
                    operatorTypeView.text = "中国移动提供认证服务"
                }
                "2" -> {
                    operatorTypeView.text = "中国联通提供认证服务"
                }
                "3" -> {
                    operatorTypeView.text = "中国电信提供认证服务"
                }
            }
        }

        val codeSubmit = relativeLayout.findViewById<TextView>(R.id.codeSubmit)
        // 往 RelativeLayout 中找到 提交按钮
        codeSubmit.setOnClickListener {
            // 关闭授权页,使用验证码登录
            RichLogUtil.e("退出页面")
            // Unlike the back button, this closes only the RichAuth page and does not finish this
            // activity, so the code form remains.
            RichAuth.getInstance().closeOauthPage()
        }

        return relativeLayout
    }


    /**
     * The carrier string is forwarded unchanged alongside the token.
     */
    private fun verifyOauthToken(token: String, carrier: String) {
        // 将获取到的一键登录的 token 传给后台进行验证
        viewModel.getStartLogin(token, carrier)
    }

    /**
     *  自定义控件
     */
    private fun configureAuthPage() {
        // Each setter only fills the builder; nothing takes effect until build() and the RichAuth
        // login call at the end of this method.
        val uiConfig: UIConfigBuild.Builder = UIConfigBuild.Builder()
        // 这里开始设置 一键登录页面的内容 布局
        uiConfig.setAuthContentView(createAuthView(this, R.layout.activity_login))
        uiConfig.setStatusBar(Color.TRANSPARENT, true)  // 状态栏颜色设置
        uiConfig.setFitsSystemWindows(false)
        uiConfig.setNumberColor(Color.parseColor("#FF333333"))  // 设置 手机号 字体颜色
        uiConfig.setNumberSize(24, true) // 设置手机号字体大小
        uiConfig.setNumberOffsetX(0) // 设置手机号X轴的偏移量
        uiConfig.setNumFieldOffsetY(240) // 设置手机号码Y轴的偏移量

        uiConfig.setLoginBtnBg(R.drawable.login_bg) // 登录按钮的背景图片
        uiConfig.setLoginBtnText("本机号码一键登录")  // 一键登录页面的登录按钮文案
        uiConfig.setLoginBtnTextSize(16) // 登录按钮文案的字体大小
        uiConfig.setLoginBtnTextBold(true) // 登录按钮的文案 是否使用 字体加重
        uiConfig.setLoginBtnWidth(295) // 登录按钮的宽
        uiConfig.setLoginBtnHight(44) // 登录按钮的高
        uiConfig.setLoginBtnTextColor(Color.parseColor("#FFFFFF")) // 登录按钮的字体颜色
        uiConfig.setLogBtnOffsetY(295) // 设置登录按钮Y轴的偏移量
        uiConfig.setLogBtnMarginLeft(40) // 设置登录按钮左边界到屏幕距离
        uiConfig.setLogBtnMarginRight(40) // 登录按钮右边界到屏幕距离

        uiConfig.setProtocolSelected(false) // 设置复选框 是否默认选中
        // This second-confirmation mode pairs with onAuthLoginListener below, which shows the type
        // 1 agreement dialog and answers through setSecondPrivacyCallback.
        uiConfig.setUnCheckWay(AuthConstants.AUTHUNCHECKWAY_SECONDAUTHDIALOG) // 设置不勾选 协议按钮时的样式: 二次确认弹框
        uiConfig.setCheckTipText("请勾选同意服务条款") // 不勾选协议的时候 提示文案

        uiConfig.setProtocol("用户注册条款", getString(R.string.UserAgreement)) // 设置第一条 协议
        uiConfig.setSecondProtocol("隐私权保护政策", getString(R.string.PrivacyPolicy)) // 设置第二条 协议
        // The backslashes stop Kotlin from treating $ as a template, so RichAuth receives literal
        // $$ markers.
        uiConfig.setPrivacyContentText("同意\$\$运营商条款\$\$用户注册条款、隐私权保护政策") // 设置授权页协议文本的格式
        uiConfig.setPrivacyBookSymbol(true)  // 是否添加书名号
        uiConfig.setPrivacyColor(
            Color.parseColor("#FF1572E8"),  // 协议字体颜色
            Color.parseColor("#FF999999") // 其余字体颜色
        )

        uiConfig.setPrivacyOffsetY(415)  // 协议内容Y轴的偏移量
        uiConfig.setPrivacyMarginLeft(40) // 协议内容 距离屏幕 左边 的距离
        uiConfig.setPrivacyMarginRight(40) // 协议内容 距离右屏幕 的距离
        uiConfig.setPrivacyTextSize(12) // 协议内容 文本字体的大小
        uiConfig.setClauseBaseColor(0xFF666666.toInt()) // 协议基色
        uiConfig.setClauseColor(Color.parseColor("#FF1572E8")) // 协议条款颜色
        uiConfig.setIsGravityCenter(false) // 协议是否居中  true 居中 false 居左
        uiConfig.setCheckBoxLocation(0) // 设置复选框的位置

        uiConfig.setCheckBoxImageWidth(12) // 设置选择框 宽
        uiConfig.setCheckBoxImageheight(12) // 设置选择框 高

        uiConfig.setPrivacyNavBgColor(Color.parseColor("#ffffff")) // 二级协议页 导航栏背景颜色
        uiConfig.setPrivacyNavTextColor(Color.parseColor("#666666")) // 二级协议页 导航栏字体颜色
        uiConfig.setPrivacyNavTextSize(15) // 二级协议页 导航栏字体大小
        uiConfig.setPrivacyNavReturnBackClauseLayoutResID(R.layout.title_layout)
        uiConfig.setAuthPageActIn("in_activity", "out_activity")
        uiConfig.setAuthPageActOut("in_activity", "out_activity")
        // With auto-close off, the page is closed explicitly through closeOauthPage in the custom
        // back button, the code login entry and the user observer.
        uiConfig.setAutoClosAuthPage(false) // false 设置不自动关闭授权页页面,用于自定义关闭

        uiConfig.setAppLanguageType(0)

        val uiConfigBuild = uiConfig.build()
        RichAuth.getInstance().login(this, object : TokenCallback {
            override fun onTokenSuccessResult(token: String, carrier: String) {
                RichLogUtil.e("onTokenSuccessResult")
                // A token that arrives while protocolChecked is false is not sent for
                // verification; only a toast is shown.
                if (protocolChecked) {
                    verifyOauthToken(token, carrier)
                } else {
                    showToast("请先勾选我已同意")
                }
            }

            override fun onTokenFailureResult(error: String) {
                RichLogUtil.e("onTokenFailureResult$error")
            }

            override fun onLoginClickComplete(context: Context, jsonObj: JSONObject) {
                RichLogUtil.e("onLoginClickComplete")
            }

            @SuppressLint("ServiceCast")
            override fun onAuthLoginListener(context: Context) {
                // Passing 1 makes the dialog's confirm button answer RichAuth with
                // setSecondPrivacyCallback(true) instead of submitting the code form, and centers
                // the dialog; the context is the one RichAuth supplies.
                RichLogUtil.e("onAuthLoginListener")
                // 参数一： 显示为一键登录添加的二次确认弹框
                showAgreementDialog(1, context)
            }

            override fun onLoginClickStart(context: Context, jsonObj: JSONObject) {
                RichLogUtil.e("onLoginClickStart")
            }

            // Keeps protocolChecked in step with every toggle, so onTokenSuccessResult reads the
            // current state.
            override fun onCheckboxCheckedChange(checked: Boolean) {
                //实时监听事件
                protocolChecked = checked
                RichLogUtil.e("授权页勾选框实时监听事件")
            }

            override fun onCheckboxChecked(context: Context, jsonObject: JSONObject) {
                RichLogUtil.e("设置授权页勾选框和登录按钮的监听事件")
            }

            // Finishes this activity only; it does not call closeOauthPage.
            override fun onPressBackListener(context: Context) {
                Log.e("Tag", "onPressBackListener")
                //点击返回时关闭当前页面
                finish()
            }


        }, uiConfigBuild)
    }

    /**
     * 显示协议的二次确认弹框
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    fun showAgreementDialog(type: Int, context: Context) {
        // The layout is inflated with this activity's inflater, while the dialog is created on the
        // passed context, which for type 1 is the one RichAuth provides.
        val view: View = LayoutInflater.from(this).inflate(R.layout.layout_agree_check, null)
        agreeDialog = ScreenWidthDialog(context)
        // Not cancelable, so the dialog closes only through the cancel or ok buttons.
        agreeDialog.setCancelable(false)
        agreeDialog.setContentView(view)

        val cancel = view.findViewById<TextView>(R.id.cancel)
        val ok = view.findViewById<TextView>(R.id.ok)

        //取消
        cancel.setOnClickListener { agreeDialog.dismiss() }
        ok.setOnClickListener {
            //确认
            agreeDialog.dismiss()
            // Type 1 answers RichAuth's second confirmation. Any other type, such as the 0 from
            // requestAgreeDialog, ticks the form checkbox and submits the code login that the
            // unchecked box had blocked, since the form's other checks had already passed.
            if (1 == type) {
                //一键登录时的确认
                RichAuth.getInstance().setSecondPrivacyCallback(true)
            } else {
                //验证码登录时的确认: 勾选协议并登录
                viewBinding.checkBox.isChecked = true
                submitLoginWithCode()
            }
        }
        //注意，传入当前对话框对象
        setupPrivacyLinks(agreeDialog) {
            // 1: 隐私政策, 其余: 用户协议
            openWebPage(if (it == 1) getString(R.string.PrivacyPolicy) else getString(R.string.UserAgreement))
        }
        agreeDialog.show()

        // setupPrivacyLinks above opens the privacy policy for 1 and the user agreement for any
        // other value; gravity is changed after show(), so only type 1 dialogs are re-centered
        // once visible.
        if (type == 1) {
            //设置居中
            val dialogWindow = agreeDialog.window
            if (dialogWindow != null) {
                val lp: WindowManager.LayoutParams = dialogWindow.attributes
                lp.gravity = Gravity.CENTER
                dialogWindow.attributes = lp
            }
        }

    }

    /**
     * 跳转到对应的协议页
     */
    private fun openWebPage(path: String) {
        // The agreement address reaches WebViewActivity as the "path" extra, added to the intent
        // that IntentExtras builds from an empty extras array.
        startActivity(
            IntentExtras.newIntent(this, WebViewActivity::class.java, emptyArray())
                .putExtra("path", path)
        )
    }


}
