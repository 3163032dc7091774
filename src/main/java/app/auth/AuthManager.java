/*
 * Drives a phone-number login flow through AuthSdk: a pre-login, a login that shows a configured
 * auth page, and fetching an access code. Each entry point wraps the caller's ModelCallback in a
 * ResultCallback that turns the JSON result's resultCode into a success or failure call. It
 * registers that callback with the SDK to get a RequestHandle, tags the handle with
 * SDKRequestCode, and hands a task to Dispatcher. Before dispatching, requestLogin copies the
 * UIConfigBuild settings into an AuthPageConfig.ConfigBuilder, builds it and stores the result on
 * the SDK. preLogin and requestLogin replace the shared sdkCore field on each call, while
 * getAccessCode uses its own local AuthSdk.
 */
package app.auth;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.AuthConstants;
import com.rich.oauth.util.JsonBuildUtil;
import com.rich.oauth.util.RichLogUtil;

import java.lang.ref.SoftReference;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AuthManager {

    /**
     * sdk核心类
     */
    public AuthSdk sdkCore;
    /**
     * Holds the builder filled in by the latest requestLogin call; it stays null until
     * requestLogin has run once.
     */
    public AuthPageConfig.ConfigBuilder pageConfig = null;
    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed object.
     */
    public static volatile AuthManager instance;

    /**
     * @return 返回AuthManager 单例
     * 懒加载方式
     */
    public static AuthManager getInstance() {
        // The outer null check skips locking once the instance exists. The inner check, made while
        // holding the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }



    /**
     * Returns at once, with no request made, when callback is null. Otherwise appInfo must be
     * non-null, because its appId and appKey are read directly.
     */
    public void preLogin(final Context ctx,final ModelCallback callback,RequestParams.AppInfo appInfo) {
        if (callback == null) {
            return;
        }
        //初始化核心类
        sdkCore  = AuthSdk.of(ctx);
        String appId = appInfo.appId;
        String appKey = appInfo.appKey;

        // Maps the SDK result to the callback. Code 103000 reports success with the full JSON;
        // every other case reports failure with a JSON built from a code and a description.
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onResult(int actionEvent, JSONObject result) {
                int resultCode;
                String resultDesc;
                if (result != null) {
                    resultCode = result.optInt("resultCode");
                    if (resultCode == 103000) {
                        callback.onPreLoginSuccessResult(result.toString(), 2);
                        return;
                    }
                    // For 200005 and 200022 the SDK's own description is replaced by fixed text: a
                    // missing READ_PHONE_STATE permission and no network. Other codes keep the
                    // resultDesc as sent.
                    if (resultCode == 200005) {
                        resultDesc = "用户未授权（READ_PHONE_STATE）";
                    } else if (resultCode == 200022) {
                        resultDesc = "无网络";
                    } else {
                        resultDesc = result.optString("resultDesc");
                    }

                } else {
                    // A null result is reported as failure code 55552, with a fixed message saying
                    // the pre-login JSON was empty.
                    resultCode = 55552;
                    resultDesc = "移动预登陆接口json为空";

                }
                callback.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(resultCode, resultDesc), 2);
            }
        };
        // The handle returned for this callback is tagged with SDKRequestCode 8000 before the task
        // is dispatched, and it is passed to the task twice.
        RequestHandle handle = sdkCore.request(resultCallback);
        handle.put("SDKRequestCode",8000);
        Dispatcher.dispatch(new PreLoginTask(sdkCore, sdkCore.queue, handle, handle,
                appId, appKey, resultCallback));

    }

    /**
     * 请求取号授权登录方法
     *
     * @param ctx
     */
    public void requestLogin(final Context ctx,final ModelCallback callback,RequestParams.AppInfo appInfo, UIConfigBuild commonbuilder) {
        // With a null callback, returns without building any page config or starting a request.
        if (callback == null) {
            return;
        }
        UIConfigBuild builder = null;
        // A null commonbuilder falls back to a UIConfigBuild built with all Builder defaults.
        if (commonbuilder == null) {
            builder = new UIConfigBuild.Builder().build();
        } else {
            builder = commonbuilder;
        }
        //初始化核心类
        sdkCore = AuthSdk.of(ctx.getApplicationContext());
        // Replaces the SDK's log listener on every call. Event 200087 logs that the auth page was
        // entered; any other event logs that it was not.
        sdkCore.logListener = new LogListener() {
            @Override
            public void onEvent(String eventId, JSONObject eventResult) {
                if (eventId.equals("200087")) {
                    RichLogUtil.d("initSDK","page in---------------");
                } else {
                    RichLogUtil.d("initSDK","移动未进入授权页面");
                }
            }
        };
        View view = builder.getContentView();
        // The content view is re-read from a SoftReference while the local variable still holds it
        // strongly, so get() returns the same view.
        SoftReference<View> reference = new SoftReference<>(view);
        view = reference.get();
        AuthPageConfig.ConfigBuilder configBuilder = new AuthPageConfig.ConfigBuilder();
        //沉浸式和标题栏设置
        configBuilder.contentView = view;
        configBuilder.titleBarHeight = -1;
        int statusBarBgColor = builder.getStatusBarBgColor();//状态栏颜色
        boolean statusBarTextColor = builder.getStatusBarTextColor();//状态栏字体

        configBuilder.statusBarBgColor = statusBarBgColor;
        configBuilder.statusBarTextColor = statusBarTextColor;
        int numberSize = builder.getNumberSize();//手机号码字号
        boolean numberBold = builder.getNumberBold();//手机号是否加粗
        // Size and bold are applied only when numberSize is greater than 8. A size of 8 or less
        // leaves both the ConfigBuilder's size and its bold flag as they were.
        if (numberSize > 8) {
            //手机号码字号、是否加粗
            configBuilder.numberSize = numberSize;
            configBuilder.numberBold = numberBold;
        }
        int numberColor = builder.getNumberColor();//手机号颜色

        configBuilder.numberColor = numberColor;
        configBuilder.numFieldOffsetX = builder.getNumberOffsetX();
        //沉浸式系统栏开关
        boolean fitsSystemWindows = builder.getFitsSystemWindows();

        configBuilder.fitsSystemWindows = fitsSystemWindows;
        this.pageConfig = configBuilder;
        // A value of -1 marks an offset as unset, and the top and bottom offsets exclude each
        // other: setting one zeroes the other. The bottom check runs second, so a builder with
        // numFieldOffsetY 100 and numFieldOffsetY_B 50 ends with numFieldOffsetY 0 and
        // numFieldOffsetY_B 50.
        if (builder.getNumFieldOffsetY() != -1) {
            this.pageConfig.numFieldOffsetY = builder.getNumFieldOffsetY();
            this.pageConfig.numFieldOffsetY_B = 0;
        }
        if (builder.getNumFieldOffsetY_B() != -1) {
            this.pageConfig.numFieldOffsetY_B = builder.getNumFieldOffsetY_B();
            this.pageConfig.numFieldOffsetY = 0;
        }
        int logBtnBgId = builder.getLoginBtnBg();

        // Looks up the entry name of the login button background resource. An ID with no matching
        // resource makes getResourceEntryName throw Resources.NotFoundException.
        String logBtnBgName = (ctx.getResources()).getResourceEntryName(logBtnBgId);

        this.pageConfig.privacyNavTextColor = builder.getPrivacyNavTextColor();//导航栏条款文字颜色
        this.pageConfig.privacyNavBgColor = builder.getPrivacyNavBgColor();//导航栏条款背景颜色
        this.pageConfig.privacyNavTextSize = builder.getPrivacyNavTextSize();//导航栏文字大小
        this.pageConfig.privacyNavClauseLayoutResId = builder.getPrivacyNavClauseLayoutResID();//导航栏返回选项resId
        this.pageConfig.privacyNavClauseLayoutTag = "returnId";
        //获取一键登录按钮内容
        String loginButtonText = builder.getLoginBtnText();
        // The regex matches strings made only of whitespace. Text such as three spaces therefore
        // keeps the default label and leaves loginBtnTextDefault unchanged, while any visible
        // character makes the custom text win.
        if (!TextUtils.isEmpty(loginButtonText) && !Pattern.compile("^\\s*\\n*$").matcher(loginButtonText).matches()) {//若自定义一键登录按钮文案为空，则为默认一键登录按钮文案
            this.pageConfig.loginBtnText = loginButtonText;
            this.pageConfig.loginBtnTextDefault = false;//判断是否为一键登录默认文案
        }

        this.pageConfig.loginBtnTextColor = builder.getLoginBtnTextColor();//一键登录按钮文字颜色

        this.pageConfig.loginBtnBgName = logBtnBgName;
        String loginbtnText = builder.getLoginBtnText();//获取一键登录按钮文字内容

        int loginBtnTextColor = builder.getLoginBtnTextColor();//获取一键登录按钮文字颜色
        int loginBtnTextSize = builder.getLoginBtnTextSize();//获取一键登录按钮文字大小
        boolean loginbtnTextBold = builder.isLoginbtnTextBold();//获取一键登录按钮文字是否加粗
        // Repeats the check above on the same builder text, so it gives the same outcome.
        if (!TextUtils.isEmpty(loginbtnText) && !Pattern.compile("^\\s*\\n*$").matcher(loginbtnText).matches()) {//若自定义一键登录按钮文案为空，则为默认一键登录按钮文案

            this.pageConfig.loginBtnText = loginbtnText;
            this.pageConfig.loginBtnTextDefault = false;//判断是否为一键登录默认文案
        }

        this.pageConfig.loginBtnTextColor = loginBtnTextColor;
        this.pageConfig.loginBtnTextSize = loginBtnTextSize;
        this.pageConfig.loginBtnTextBold = loginbtnTextBold;
        // Uses the same -1 rule as the number field, but here the bottom offset is checked first.
        // When both are set, logBtnOffsetY wins and logBtnOffsetY_B ends as 0.
        if (builder.getLogBtnOffsetY_B() != -1) {
            this.pageConfig.logBtnOffsetY_B = builder.getLogBtnOffsetY_B();
            this.pageConfig.logBtnOffsetY = 0;
        }
        if (builder.getLogBtnOffsetY() != -1) {
            this.pageConfig.logBtnOffsetY = builder.getLogBtnOffsetY();
            this.pageConfig.logBtnOffsetY_B = 0;
        }
        this.pageConfig.customEnabled = true;
        final UIConfigBuild finalConfig = builder;
        this.pageConfig.checkedChangeListener = new CheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                finalConfig.getCheckedChangeListener();
            }
        };
        int loginButtonWidth=builder.getLoginButtonWidth();
        int loginButtonHeight=builder.getLoginButtonHight();
        this.pageConfig.loginButtonWidth = loginButtonWidth;
        this.pageConfig.loginButtonHeight = loginButtonHeight;
        int logBtnMarginLeft=builder.getLogBtnMarginLeft();//登录按钮左边和屏幕的间距。
        int logBtnMarginRight=builder.getLogBtnMarginRight();//登录按钮右边和屏幕的间距。
        this.pageConfig.logBtnMarginLeft = logBtnMarginLeft;
        this.pageConfig.logBtnMarginRight = logBtnMarginRight;
        // Anonymous listeners with no overridden methods, so they carry only the behaviour their
        // types already declare.
        PrivacyListener privacyListener=new PrivacyListener() {};
        this.pageConfig.privacyClauseClickListener = privacyListener;
        CheckBoxListener checkBoxListener = new CheckBoxListener() {};

        this.pageConfig.checkBoxListener = checkBoxListener;
        // The checkbox images use these fixed drawable names rather than values from the builder.
        String checkImageName = "umcsdk_check_image";//checkbox勾选图片
        String uncheckImageName = "umcsdk_uncheck_image";//checkbox未勾选图片
        int checkBoxImageWidth=builder.getCheckBoxImageWidth();
        int checkBoxImageHeight=builder.getCheckBoxImageHeight();
        this.pageConfig.checkImageName = checkImageName;
        this.pageConfig.uncheckImageName = uncheckImageName;
        this.pageConfig.checkBoxImageWidth = checkBoxImageWidth;
        this.pageConfig.checkBoxImageHeight = checkBoxImageHeight;
        boolean isSelected = builder.isProtocolSeleted();//值如果为true，协议自动勾选。false，协议不自动勾选。
        String checkBoxLocation =  builder.getCheckBoxLocation();//checkbox位置

        this.pageConfig.protocolSelected = isSelected;
        this.pageConfig.checkBoxLocation = checkBoxLocation;
        /**
         * 协议勾选状态变化监听
         */
        this.pageConfig.checkedChangeListener = new CheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                callback.onCheckedChangeListener(isChecked);
            }
        };
        //未勾选协议 点击登录按钮的事件回调
        if (builder.getUnCheckedWay().equalsIgnoreCase(AuthConstants.AUTHUNCHECKWAY_TOAST)) {
            this.pageConfig.setCheckTip(builder.getCheckTipText());//toast提示语

        }else if (builder.getUnCheckedWay().equalsIgnoreCase(AuthConstants.AUTHUNCHECKWAY_SHAKE)) {
            //未勾选时抖动控件
            this.pageConfig.shakeAnim = "umcsdk_anim_shake";
            this.pageConfig.checkBoxCheckedListener = new CheckBoxCheckedListener() {

                @Override
                public void onCheck(Context ctx, JSONObject result) {
                    callback.onCheckBoxChecked(ctx, result);
                }
            };
        }else if (builder.getUnCheckedWay().equalsIgnoreCase(AuthConstants.AUTHUNCHECKWAY_SECONDAUTHDIALOG)){


            //弹出自己设置的二次授权弹框类型
            this.pageConfig.secondDialogListener = new SecondAuthDialogListener() {};
            this.pageConfig.checkBoxCheckedListener = new CheckBoxCheckedListener() {

                @Override
                public void onCheck(Context ctx, JSONObject result) {
                    callback.onCheckBoxChecked(ctx, result);
                }
            };
        }

        String privacyName = builder.getProtocolName();//协议名称
        String privacyUrl = builder.getProtocolUrl();//协议跳转地址

        String secondPrivacyName = builder.getSecondProtocolName();
        String secondPrivacyUrl = builder.getSecondProtocolUrl();

        String thirdPrivacyName = builder.getThirdProtocolName();
        String thirdPrivacyUrl = builder.getThirdProtocolUrl();

        // setPrivacy receives the content text and three name/URL pairs, with two nulls between
        // the second and third pair. The builder it returns then receives the text style fields
        // below.
        AuthPageConfig.ConfigBuilder configBuilderPrivacy = this.pageConfig.setPrivacy(
                builder.getPrivacyContentText(), privacyName, privacyUrl,
                secondPrivacyName, secondPrivacyUrl, null, null,
                thirdPrivacyName, thirdPrivacyUrl);
        int privacyTextSize = builder.getPrivacyTextSize();//隐私条款字体大小
        int privacyBaseTextColor = builder.getClauseBaseColor();//隐私条款协议前其他文字颜色
        int privacyTextColor = builder.getClauseColor();//隐私条款协议名称颜色
        boolean privacyCenter = builder.isGravityCenter();//隐私条款文字是否居中显示

        configBuilderPrivacy.privacyTextSize = privacyTextSize;
        configBuilderPrivacy.privacyBaseTextColor = privacyBaseTextColor;
        configBuilderPrivacy.privacyTextColor = privacyTextColor;
        configBuilderPrivacy.privacyCenter = privacyCenter;
        configBuilderPrivacy.privacyTextFlag = false;
        int privacyOtherTextColor = builder.getPrivacyOtherTextColor();
        int privacyColor = builder.getPrivacyColor();

        // These overwrite the base and name colours assigned just above, so
        // getPrivacyOtherTextColor and getPrivacyColor decide the final colours.
        configBuilderPrivacy.privacyBaseTextColor = privacyOtherTextColor;
        configBuilderPrivacy.privacyTextColor = privacyColor;
        int privacyMarginLeft=builder.getPrivacyMarginLeft();//隐私条款文字左边和屏幕的间距。
        int privacyMarginRight=builder.getPrivacyMarginRight();//隐私条款文字右边和屏幕的间距。

        configBuilderPrivacy.privacyMarginLeft = privacyMarginLeft;
        configBuilderPrivacy.privacyMarginRight = privacyMarginRight;
        String endSymbol = builder.getPrivacyBookSymbol();//隐私条款名称的标点符号
        configBuilderPrivacy.endSymbol = endSymbol;

        // Same mutual exclusion as the number field, checked top first and then bottom, so
        // privacyOffsetY_B wins when both are given.
        if (builder.getPrivacyOffsetY() != -1) {
            this.pageConfig.privacyOffsetY = builder.getPrivacyOffsetY();
            this.pageConfig.privacyOffsetY_B = 0;
        }
        if (builder.getPrivacyOffsetY_B() != -1) {
            this.pageConfig.privacyOffsetY_B = builder.getPrivacyOffsetY_B();
            this.pageConfig.privacyOffsetY = 0;
        }

        // Enter animations are applied only as a pair: if either name is empty, neither one is
        // set.
        if (!TextUtils.isEmpty(builder.getAuthPageActIn_authPagein()) && !TextUtils.isEmpty(builder.getAuthPageActIn_lastPageOut())) {
            String actIn = builder.getAuthPageActIn_authPagein();
            String exitAnim = builder.getAuthPageActIn_lastPageOut();
            this.pageConfig.activityEnterAnim = actIn;
            this.pageConfig.activityExitAnim = exitAnim;
        }

        // The same all-or-nothing rule applies to the exit animations.
        if (!TextUtils.isEmpty(builder.getAuthPageActOut_authPageOut()) && !TextUtils.isEmpty(builder.getAuthPageActOut_nextPagein())) {
            String nextPageEnterAnim = builder.getAuthPageActOut_nextPagein();
            this.pageConfig.pageExitAnim = builder.getAuthPageActOut_authPageOut();
            this.pageConfig.pageEnterAnim = nextPageEnterAnim;
        }

        //默认窗口尺寸
        this.pageConfig.windowWidth = 0;
        this.pageConfig.windowHeight = 0;
        this.pageConfig.themeId = builder.getAuthPageWindowThemeId();
        if (builder.getAuthPageWindowMode()) {
            int windowWidth=builder.getAuthPageWindowWith();
            int windowHeight=builder.getAuthPageWindowHight();

            this.pageConfig.windowWidth = windowWidth;
            this.pageConfig.windowHeight = windowHeight;
            int offsetX=builder.getAuthPageWindowOffsetX();
            int offsetY=builder.getAuthPageWindowOffsetY();

            this.pageConfig.windowOffsetX = offsetX;
            this.pageConfig.windowOffsetY = offsetY;
            this.pageConfig.themeId = builder.getAuthPageWindowThemeId();
            this.pageConfig.windowBottom = builder.getAuthPageWindowBottom();
            this.pageConfig.backButton = builder.getBackButton();
        }
        this.pageConfig.appLanguageType = builder.getAppLanguageType();
        this.pageConfig.customEnabled = true;

        // Builds the final config and assigns it to the SDK before the login task is dispatched.
        final AuthPageConfig authPageConfig = this.pageConfig.build();

        final SoftReference<AuthPageConfig> ref = new SoftReference<AuthPageConfig>(authPageConfig);

        // authPageConfig still holds the config, so get() returns it.
        sdkCore.pageConfig = ref.get();
        String appId = appInfo.appId;
        String appKey = appInfo.appKey;
        // Logs every result, then calls onSuccessResult for 103000. For 200020 it calls no
        // callback at all, and any other code is reported with its resultDesc through
        // onFailureResult.
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onResult(int actionEvent, JSONObject result) {
                RichLogUtil.e(result.toString());
                int resultCode = result.optInt("resultCode");
                //通过返回码，判断结果，
                if (resultCode == 103000) {//取号成功,拉起授权页
                    callback.onSuccessResult(result.toString(), 2);
                } else if (resultCode != 200020) {
                    String resultDesc = result.optString("resultDesc");
                    callback.onFailureResult(JsonBuildUtil.getJsonString(resultCode, resultDesc), 2);
                }

            }

        };

        // Tagged with SDKRequestCode -1, where preLogin uses 8000.
        RequestHandle handle = this.sdkCore.request(resultCallback);
        handle.put("SDKRequestCode", -1);
        Dispatcher.dispatch(new LoginTask(sdkCore, sdkCore.queue, handle, handle,
                appId, appKey, resultCallback));

    }


    /**
     * Unlike the other two entry points, it neither checks callback for null nor stores its
     * AuthSdk in sdkCore.
     */
    public void getAccessCode(Context ctx,final ModelCallback callback,RequestParams.AppInfo appInfo) {
        AuthSdk sdk = AuthSdk.of(ctx.getApplicationContext());
        String appId = appInfo.appId;
        String appKey = appInfo.appKey;
            ResultCallback resultCallback = new ResultCallback() {
                @Override
                public void onResult(int actionEvent, JSONObject result) {

                    //通过返回码，判断结果，
                    int resultCode = result.optInt("resultCode");
                    // The token is read for every result but passed on only when resultCode is
                    // 103000. Failures receive a JSON of the code and resultDesc instead.
                    String accessCode = result.optString("token");

                    if (resultCode == 103000) {
                        callback.onGetAccessCodeSuccessResult(accessCode, 2);

                    } else {
                        String resultDesc = result.optString("resultDesc");
                        callback.onGetAccessCodeFailureResult(JsonBuildUtil.getJsonString(resultCode, resultDesc), 2);
                    }
                }

            };

            RequestHandle handle = sdk.request(resultCallback);
            handle.put("SDKRequestCode", -1);
            Dispatcher.dispatch(new AccessCodeTask(sdk, sdk.queue, handle, handle,
                    appId, appKey, resultCallback));

    }
}
