/*
 * Holds the auth page settings as plain values. Each Builder setter only stores its arguments, and
 * build() wraps the Builder itself rather than a copy, so setter calls made after build() still
 * change what the built object returns. Each getter reads one field back unchecked; the only
 * conversions are the book-symbol choice and String.valueOf of the box location.
 * getNumFieldOffsetY_B, getThirdProtocolName and getAuthPageWindowMode have no matching setter
 * here, so they return their field defaults (-1, null, false).
 */
package com.rich.oauth.core;

import android.view.View;
import android.widget.CompoundButton;

import com.rich.oauth.util.AuthConstants;

/**
 * Stand-in for the one-click login SDK's auth page settings, written for this project. The Builder
 * has the setters the app calls and UIConfigBuild the getters AuthManager calls; values are only
 * kept. The stand-in auth page (RichAuth) uses the content view, number colour/size/bold/top
 * offset, login button text/colour/size/bold/background/width/height/top offset, privacy text,
 * other-text colour, text size and top offset, box state and unchecked way, check tip and
 * auto-close; the rest is handed on to AuthManager's page config only. Offsets of -1 mean unset.
 */
public class UIConfigBuild {
    private final Builder b;

    private UIConfigBuild(Builder builder) {
        b = builder;
    }

    public View getContentView() { return b.contentView; }
    public int getStatusBarBgColor() { return b.statusBarBgColor; }
    public boolean getStatusBarTextColor() { return b.statusBarTextColor; }
    public boolean getFitsSystemWindows() { return b.fitsSystemWindows; }
    public int getNumberColor() { return b.numberColor; }
    public int getNumberSize() { return b.numberSize; }
    public boolean getNumberBold() { return b.numberBold; }
    public int getNumberOffsetX() { return b.numberOffsetX; }
    public int getNumFieldOffsetY() { return b.numFieldOffsetY; }
    public int getNumFieldOffsetY_B() { return b.numFieldOffsetY_B; }
    public int getLoginBtnBg() { return b.loginBtnBg; }
    public String getLoginBtnText() { return b.loginBtnText; }
    public int getLoginBtnTextSize() { return b.loginBtnTextSize; }
    public boolean isLoginbtnTextBold() { return b.loginBtnTextBold; }
    public int getLoginButtonWidth() { return b.loginBtnWidth; }
    public int getLoginButtonHight() { return b.loginBtnHight; }
    public int getLoginBtnTextColor() { return b.loginBtnTextColor; }
    public int getLogBtnOffsetY() { return b.logBtnOffsetY; }
    public int getLogBtnOffsetY_B() { return b.logBtnOffsetY_B; }
    public int getLogBtnMarginLeft() { return b.logBtnMarginLeft; }
    public int getLogBtnMarginRight() { return b.logBtnMarginRight; }
    public boolean isProtocolSeleted() { return b.protocolSelected; }
    public String getUnCheckedWay() { return b.unCheckWay; }
    public String getCheckTipText() { return b.checkTipText; }
    public CompoundButton.OnCheckedChangeListener getCheckedChangeListener() { return b.checkedChangeListener; }
    public String getProtocolName() { return b.protocolName; }
    public String getProtocolUrl() { return b.protocolUrl; }
    public String getSecondProtocolName() { return b.secondProtocolName; }
    public String getSecondProtocolUrl() { return b.secondProtocolUrl; }
    public String getThirdProtocolName() { return b.thirdProtocolName; }
    public String getThirdProtocolUrl() { return b.thirdProtocolUrl; }
    public String getPrivacyContentText() { return b.privacyContentText; }
    /** The marks put around clause names: "《》" when set, else "". */
    public String getPrivacyBookSymbol() { return b.privacyBookSymbol ? "《》" : ""; }
    public int getPrivacyColor() { return b.privacyColor; }
    public int getPrivacyOtherTextColor() { return b.privacyOtherTextColor; }
    public int getPrivacyOffsetY() { return b.privacyOffsetY; }
    public int getPrivacyOffsetY_B() { return b.privacyOffsetY_B; }
    public int getPrivacyMarginLeft() { return b.privacyMarginLeft; }
    public int getPrivacyMarginRight() { return b.privacyMarginRight; }
    public int getPrivacyTextSize() { return b.privacyTextSize; }
    public int getClauseBaseColor() { return b.clauseBaseColor; }
    public int getClauseColor() { return b.clauseColor; }
    public boolean isGravityCenter() { return b.gravityCenter; }
    public String getCheckBoxLocation() { return String.valueOf(b.checkBoxLocation); }
    public int getCheckBoxImageWidth() { return b.checkBoxImageWidth; }
    public int getCheckBoxImageHeight() { return b.checkBoxImageHeight; }
    public int getPrivacyNavBgColor() { return b.privacyNavBgColor; }
    public int getPrivacyNavTextColor() { return b.privacyNavTextColor; }
    public int getPrivacyNavTextSize() { return b.privacyNavTextSize; }
    public int getPrivacyNavClauseLayoutResID() { return b.privacyNavClauseLayoutResID; }
    public String getAuthPageActIn_authPagein() { return b.authPageIn; }
    public String getAuthPageActIn_lastPageOut() { return b.lastPageOut; }
    public String getAuthPageActOut_nextPagein() { return b.nextPageIn; }
    public String getAuthPageActOut_authPageOut() { return b.authPageOut; }
    public boolean isAutoClosAuthPage() { return b.autoClosAuthPage; }
    public int getAppLanguageType() { return b.appLanguageType; }
    public boolean getAuthPageWindowMode() { return b.authPageWindowMode; }
    public int getAuthPageWindowWith() { return b.authPageWindowWith; }
    public int getAuthPageWindowHight() { return b.authPageWindowHight; }
    public int getAuthPageWindowOffsetX() { return b.authPageWindowOffsetX; }
    public int getAuthPageWindowOffsetY() { return b.authPageWindowOffsetY; }
    public int getAuthPageWindowBottom() { return b.authPageWindowBottom; }
    public int getAuthPageWindowThemeId() { return b.authPageWindowThemeId; }
    public boolean getBackButton() { return b.backButton; }

    public static class Builder {
        private View contentView;
        private int statusBarBgColor;
        private boolean statusBarTextColor;
        private boolean fitsSystemWindows;
        private int numberColor = 0xFF333333;
        private int numberSize;
        private boolean numberBold;
        private int numberOffsetX;
        private int numFieldOffsetY = -1;
        private int numFieldOffsetY_B = -1;
        private int loginBtnBg = android.R.drawable.btn_default;
        private String loginBtnText = "本机号码一键登录";
        private int loginBtnTextSize;
        private boolean loginBtnTextBold;
        private int loginBtnWidth;
        private int loginBtnHight;
        private int loginBtnTextColor = 0xFFFFFFFF;
        private int logBtnOffsetY = -1;
        private int logBtnOffsetY_B = -1;
        private int logBtnMarginLeft;
        private int logBtnMarginRight;
        private boolean protocolSelected;
        private String unCheckWay = AuthConstants.AUTHUNCHECKWAY_TOAST;
        private String checkTipText = "请勾选同意服务条款";
        private CompoundButton.OnCheckedChangeListener checkedChangeListener;
        private String protocolName;
        private String protocolUrl;
        private String secondProtocolName;
        private String secondProtocolUrl;
        private String thirdProtocolName;
        private String thirdProtocolUrl;
        private String privacyContentText = "";
        private boolean privacyBookSymbol;
        private int privacyColor;
        private int privacyOtherTextColor;
        private int privacyOffsetY = -1;
        private int privacyOffsetY_B = -1;
        private int privacyMarginLeft;
        private int privacyMarginRight;
        private int privacyTextSize;
        private int clauseBaseColor;
        private int clauseColor;
        private boolean gravityCenter;
        private int checkBoxLocation;
        private int checkBoxImageWidth;
        private int checkBoxImageHeight;
        private int privacyNavBgColor;
        private int privacyNavTextColor;
        private int privacyNavTextSize;
        private int privacyNavClauseLayoutResID;
        private String authPageIn;
        private String lastPageOut;
        private String nextPageIn;
        private String authPageOut;
        private boolean autoClosAuthPage = true;
        private int appLanguageType;
        private boolean authPageWindowMode;
        private int authPageWindowWith;
        private int authPageWindowHight;
        private int authPageWindowOffsetX;
        private int authPageWindowOffsetY;
        private int authPageWindowBottom;
        private int authPageWindowThemeId;
        private boolean backButton = true;

        public Builder setAuthContentView(View view) { contentView = view; return this; }
        public Builder setStatusBar(int bgColor, boolean lightText) { statusBarBgColor = bgColor; statusBarTextColor = lightText; return this; }
        public Builder setFitsSystemWindows(boolean fits) { fitsSystemWindows = fits; return this; }
        public Builder setNumberColor(int color) { numberColor = color; return this; }
        public Builder setNumberSize(int sizeSp, boolean bold) { numberSize = sizeSp; numberBold = bold; return this; }
        public Builder setNumberOffsetX(int offsetX) { numberOffsetX = offsetX; return this; }
        public Builder setNumFieldOffsetY(int offsetY) { numFieldOffsetY = offsetY; return this; }
        public Builder setLoginBtnBg(int drawableRes) { loginBtnBg = drawableRes; return this; }
        public Builder setLoginBtnText(String text) { loginBtnText = text; return this; }
        public Builder setLoginBtnTextSize(int sizeSp) { loginBtnTextSize = sizeSp; return this; }
        public Builder setLoginBtnTextBold(boolean bold) { loginBtnTextBold = bold; return this; }
        public Builder setLoginBtnWidth(int widthDp) { loginBtnWidth = widthDp; return this; }
        public Builder setLoginBtnHight(int heightDp) { loginBtnHight = heightDp; return this; }
        public Builder setLoginBtnTextColor(int color) { loginBtnTextColor = color; return this; }
        public Builder setLogBtnOffsetY(int offsetY) { logBtnOffsetY = offsetY; return this; }
        public Builder setLogBtnMarginLeft(int margin) { logBtnMarginLeft = margin; return this; }
        public Builder setLogBtnMarginRight(int margin) { logBtnMarginRight = margin; return this; }
        public Builder setProtocolSelected(boolean selected) { protocolSelected = selected; return this; }
        public Builder setUnCheckWay(String way) { unCheckWay = way; return this; }
        public Builder setCheckTipText(String text) { checkTipText = text; return this; }
        public Builder setProtocol(String name, String url) { protocolName = name; protocolUrl = url; return this; }
        public Builder setSecondProtocol(String name, String url) { secondProtocolName = name; secondProtocolUrl = url; return this; }
        /** The privacy sentence; the text between "$$" marks is the carrier's clause. */
        public Builder setPrivacyContentText(String text) { privacyContentText = text; return this; }
        public Builder setPrivacyBookSymbol(boolean use) { privacyBookSymbol = use; return this; }
        public Builder setPrivacyColor(int clauseColor, int otherTextColor) { privacyColor = clauseColor; privacyOtherTextColor = otherTextColor; return this; }
        public Builder setPrivacyOffsetY(int offsetY) { privacyOffsetY = offsetY; return this; }
        public Builder setPrivacyMarginLeft(int margin) { privacyMarginLeft = margin; return this; }
        public Builder setPrivacyMarginRight(int margin) { privacyMarginRight = margin; return this; }
        public Builder setPrivacyTextSize(int sizeSp) { privacyTextSize = sizeSp; return this; }
        public Builder setClauseBaseColor(int color) { clauseBaseColor = color; return this; }
        public Builder setClauseColor(int color) { clauseColor = color; return this; }
        public Builder setIsGravityCenter(boolean center) { gravityCenter = center; return this; }
        public Builder setCheckBoxLocation(int location) { checkBoxLocation = location; return this; }
        public Builder setCheckBoxImageWidth(int width) { checkBoxImageWidth = width; return this; }
        public Builder setCheckBoxImageheight(int height) { checkBoxImageHeight = height; return this; }
        public Builder setPrivacyNavBgColor(int color) { privacyNavBgColor = color; return this; }
        public Builder setPrivacyNavTextColor(int color) { privacyNavTextColor = color; return this; }
        public Builder setPrivacyNavTextSize(int sizeSp) { privacyNavTextSize = sizeSp; return this; }
        public Builder setPrivacyNavReturnBackClauseLayoutResID(int layoutRes) { privacyNavClauseLayoutResID = layoutRes; return this; }
        public Builder setAuthPageActIn(String authPageIn, String lastPageOut) { this.authPageIn = authPageIn; this.lastPageOut = lastPageOut; return this; }
        public Builder setAuthPageActOut(String nextPageIn, String authPageOut) { this.nextPageIn = nextPageIn; this.authPageOut = authPageOut; return this; }
        /** true (the default) closes the auth page once a token is handed out. */
        public Builder setAutoClosAuthPage(boolean autoClose) { autoClosAuthPage = autoClose; return this; }
        public Builder setAppLanguageType(int type) { appLanguageType = type; return this; }

        public UIConfigBuild build() {
            return new UIConfigBuild(this);
        }
    }
}
