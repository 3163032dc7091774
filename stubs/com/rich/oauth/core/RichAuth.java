package com.rich.oauth.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.util.AuthConstants;
import com.rich.oauth.util.RichLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.AuthManager;
import app.auth.AuthPageConfig;
import app.auth.AuthSdk;
import app.auth.RequestParams;

/**
 * Stand-in for the one-click login SDK's entry point (com.rich.oauth), written for this project:
 * the SDK is a carrier sign-in service that is not served here. Its work goes through the app's
 * carrier layer, app.auth.AuthManager, whose carrier tasks (app.auth.PreLoginTask, LoginTask,
 * AccessCodeTask) stand in for the carrier's servers; the device number is the System property
 * "richauth.phone" and the carrier the property "richauth.operator" ("1", "2" or "3"; default "1").
 *
 * login() asks AuthManager for the number; when it is given, the auth page shows: a full-screen
 * Dialog over the activity holding the UIConfigBuild's content view, the masked number, a login
 * Button and the privacy CheckBox. Ticking the box reports onCheckboxCheckedChange (through the page
 * config's listener). Login with the box ticked reports onLoginClickStart, asks AuthManager for the
 * token, then reports onTokenSuccessResult(token, carrier) (or onTokenFailureResult) and
 * onLoginClickComplete, closing the page if auto-close is set. Login with the box unticked, by the
 * unchecked way: second dialog → onAuthLoginListener (setSecondPrivacyCallback(true) then ticks the
 * box and logs in); shake → the box shakes, the tip shows, onCheckboxChecked; toast → the tip shows.
 * Back on the page closes it and reports onPressBackListener. No real carrier, no SIM, no network,
 * no privacy pages, no window mode or animations.
 */
public final class RichAuth {
    private static final RichAuth INSTANCE = new RichAuth();

    private String appId;
    private long overTime = 8000;
    private LoginFlow currentLogin;
    private Dialog page;
    private CheckBox privacyBox;

    private RichAuth() {
    }

    public static RichAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitCallback callback) {
        AuthSdk.of(context);
        this.appId = appId;
        if (TextUtils.isEmpty(appId)) {
            callback.onInitFailure("appId is empty");
        } else {
            callback.onInitSuccess();
        }
    }

    public void setDebugMode(boolean debug) {
        RichLogUtil.debug = debug;
    }

    /** Kept only: the stand-in carrier answers at once. */
    public void setOverTime(long millis) {
        overTime = millis;
    }

    /** "1" China Mobile, "2" China Unicom, "3" China Telecom, or null when unknown. */
    public String getOperatorType(Context context) {
        String type = System.getProperty("richauth.operator", "1");
        return "1".equals(type) || "2".equals(type) || "3".equals(type) ? type : null;
    }

    public void preLogin(Activity activity, PreLoginCallback callback) {
        AuthManager.getInstance().preLogin(activity, new LoginFlow(activity, callback, null, null), appInfo());
    }

    public void login(Activity activity, TokenCallback callback, UIConfigBuild config) {
        closeOauthPage();
        UIConfigBuild ui = config != null ? config : new UIConfigBuild.Builder().build();
        currentLogin = new LoginFlow(activity, null, callback, ui);
        AuthManager.getInstance().requestLogin(activity, currentLogin, appInfo(), ui);
    }

    public void closeOauthPage() {
        Dialog shown = page;
        page = null;
        privacyBox = null;
        if (shown != null) {
            shown.dismiss();
        }
    }

    /** The user agreed in the app's second confirmation dialog: ticks the box and logs in. */
    public void setSecondPrivacyCallback(boolean agreed) {
        if (agreed && privacyBox != null) {
            privacyBox.setChecked(true);
            currentLogin.startLogin();
        }
    }

    private RequestParams.AppInfo appInfo() {
        return new RequestParams.AppInfo(appId, "");
    }

    private static JSONObject json(String key, Object value) {
        try {
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void showPage(LoginFlow flow, String securityPhone) {
        Activity activity = flow.activity;
        UIConfigBuild ui = flow.ui;
        float dp = activity.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.WHITE);
        View content = ui.getContentView();
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        TextView number = new TextView(activity);
        number.setText(securityPhone);
        number.setTextColor(ui.getNumberColor());
        if (ui.getNumberSize() > 0) {
            number.setTextSize(ui.getNumberSize());
        }
        if (ui.getNumberBold()) {
            number.setTypeface(Typeface.DEFAULT_BOLD);
        }
        place(root, number, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, ui.getNumFieldOffsetY(), 200, dp);

        Button login = new Button(activity);
        login.setText(ui.getLoginBtnText());
        login.setTextColor(ui.getLoginBtnTextColor());
        if (ui.getLoginBtnTextSize() > 0) {
            login.setTextSize(ui.getLoginBtnTextSize());
        }
        if (ui.isLoginbtnTextBold()) {
            login.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (ui.getLoginBtnBg() != 0) {
            login.setBackgroundResource(ui.getLoginBtnBg());
        }
        place(root, login, ui.getLoginButtonWidth() > 0 ? (int) (ui.getLoginButtonWidth() * dp) : ViewGroup.LayoutParams.MATCH_PARENT,
                ui.getLoginButtonHight() > 0 ? (int) (ui.getLoginButtonHight() * dp) : ViewGroup.LayoutParams.WRAP_CONTENT,
                ui.getLogBtnOffsetY(), 260, dp);

        CheckBox box = new CheckBox(activity);
        box.setText(ui.getPrivacyContentText() == null ? "" : ui.getPrivacyContentText().replace("$$", ""));
        if (ui.getPrivacyOtherTextColor() != 0) {
            box.setTextColor(ui.getPrivacyOtherTextColor());
        }
        if (ui.getPrivacyTextSize() > 0) {
            box.setTextSize(ui.getPrivacyTextSize());
        }
        place(root, box, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, ui.getPrivacyOffsetY(), 330, dp);
        box.setOnCheckedChangeListener((v, checked) -> {
            AuthPageConfig config = AuthSdk.of(activity).getPageConfig();
            if (config != null && config.checkedChangeListener != null) {
                config.checkedChangeListener.onCheckedChanged(checked);
            }
        });
        box.setChecked(ui.isProtocolSeleted());
        login.setOnClickListener(v -> flow.loginPressed());

        Dialog dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar) {
            @Override
            public void onBackPressed() {
                closeOauthPage();
                flow.tokenCallback.onPressBackListener(activity);
            }
        };
        dialog.setContentView(root);
        dialog.show();
        page = dialog;
        privacyBox = box;
        AuthSdk sdk = AuthSdk.of(activity);
        if (sdk.logListener != null) {
            sdk.logListener.onEvent("200087", json("securityphone", securityPhone));
        }
    }

    private static void place(FrameLayout root, View view, int width, int height, int offsetDp,
                              int defaultOffsetDp, float dp) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) ((offsetDp >= 0 ? offsetDp : defaultOffsetDp) * dp);
        root.addView(view, lp);
    }

    /** One pre-login or login: receives AuthManager's results and drives the page. */
    private final class LoginFlow implements ModelCallback {
        final Activity activity;
        final PreLoginCallback preLoginCallback;
        final TokenCallback tokenCallback;
        final UIConfigBuild ui;

        LoginFlow(Activity activity, PreLoginCallback preLoginCallback, TokenCallback tokenCallback,
                  UIConfigBuild ui) {
            this.activity = activity;
            this.preLoginCallback = preLoginCallback;
            this.tokenCallback = tokenCallback;
            this.ui = ui;
        }

        void loginPressed() {
            if (privacyBox != null && privacyBox.isChecked()) {
                startLogin();
                return;
            }
            String way = ui.getUnCheckedWay();
            if (AuthConstants.AUTHUNCHECKWAY_SECONDAUTHDIALOG.equalsIgnoreCase(way)) {
                tokenCallback.onAuthLoginListener(activity);
                return;
            }
            if (AuthConstants.AUTHUNCHECKWAY_SHAKE.equalsIgnoreCase(way) && privacyBox != null) {
                TranslateAnimation shake = new TranslateAnimation(0, 10 * activity.getResources().getDisplayMetrics().density, 0, 0);
                shake.setDuration(500);
                shake.setInterpolator(new CycleInterpolator(3));
                privacyBox.startAnimation(shake);
                AuthPageConfig config = AuthSdk.of(activity).getPageConfig();
                if (config != null && config.checkBoxCheckedListener != null) {
                    config.checkBoxCheckedListener.onCheck(activity, json("checked", false));
                }
            }
            Toast.makeText(activity, ui.getCheckTipText(), Toast.LENGTH_SHORT).show();
        }

        void startLogin() {
            tokenCallback.onLoginClickStart(activity, json("checked", true));
            AuthManager.getInstance().getAccessCode(activity, this, appInfo());
        }

        @Override
        public void onPreLoginSuccessResult(String result, int type) {
            preLoginCallback.onPreLoginSuccess();
        }

        @Override
        public void onPreLoginFailuresResult(String result, int type) {
            preLoginCallback.onPreLoginFailure(result);
        }

        @Override
        public void onSuccessResult(String result, int type) {
            if (this != currentLogin || activity.isFinishing()) {
                return;
            }
            String securityPhone;
            try {
                securityPhone = new JSONObject(result).optString("securityphone");
            } catch (JSONException e) {
                securityPhone = "";
            }
            showPage(this, securityPhone);
        }

        @Override
        public void onFailureResult(String result, int type) {
            tokenCallback.onTokenFailureResult(result);
        }

        @Override
        public void onGetAccessCodeSuccessResult(String token, int type) {
            String carrier = getOperatorType(activity);
            tokenCallback.onTokenSuccessResult(token, carrier != null ? carrier : "");
            tokenCallback.onLoginClickComplete(activity, json("resultCode", 103000));
            if (ui.isAutoClosAuthPage() && this == currentLogin) {
                closeOauthPage();
            }
        }

        @Override
        public void onGetAccessCodeFailureResult(String result, int type) {
            tokenCallback.onTokenFailureResult(result);
            JSONObject json;
            try {
                json = new JSONObject(result);
            } catch (JSONException e) {
                json = new JSONObject();
            }
            tokenCallback.onLoginClickComplete(activity, json);
        }

        @Override
        public void onCheckedChangeListener(boolean isChecked) {
            tokenCallback.onCheckboxCheckedChange(isChecked);
        }

        @Override
        public void onCheckBoxChecked(Context context, JSONObject result) {
            tokenCallback.onCheckboxChecked(context, result);
        }
    }
}
