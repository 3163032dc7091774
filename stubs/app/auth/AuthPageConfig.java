package app.auth;

import android.view.View;

/**
 * Stand-in (written for this project) for the carrier SDK's auth page config. ConfigBuilder has
 * every field and method AuthManager sets (it copies them from the app's UIConfigBuild); build()
 * gives the config the stand-in auth page (in RichAuth) and the app's link spans read: the
 * privacy-box listeners and the theme (link) colour, which is the privacy clause colour. The other
 * builder values are kept only: the stand-in page takes its looks from the UIConfigBuild.
 */
public class AuthPageConfig {
    public final int themeColor;
    public final CheckedChangeListener checkedChangeListener;
    public final CheckBoxCheckedListener checkBoxCheckedListener;

    AuthPageConfig(ConfigBuilder builder) {
        themeColor = builder.privacyTextColor;
        checkedChangeListener = builder.checkedChangeListener;
        checkBoxCheckedListener = builder.checkBoxCheckedListener;
    }

    public static class ConfigBuilder {
        public View contentView;
        public int titleBarHeight;
        public int statusBarBgColor;
        public boolean statusBarTextColor;
        public boolean fitsSystemWindows;
        public int numberSize;
        public boolean numberBold;
        public int numberColor;
        public int numFieldOffsetX;
        public int numFieldOffsetY;
        public int numFieldOffsetY_B;
        public String loginBtnText;
        public boolean loginBtnTextDefault = true;
        public int loginBtnTextColor;
        public int loginBtnTextSize;
        public boolean loginBtnTextBold;
        public String loginBtnBgName;
        public int loginButtonWidth;
        public int loginButtonHeight;
        public int logBtnMarginLeft;
        public int logBtnMarginRight;
        public int logBtnOffsetY;
        public int logBtnOffsetY_B;
        public boolean customEnabled;
        public CheckedChangeListener checkedChangeListener;
        public CheckBoxCheckedListener checkBoxCheckedListener;
        public SecondAuthDialogListener secondDialogListener;
        public PrivacyListener privacyClauseClickListener;
        public CheckBoxListener checkBoxListener;
        public String checkImageName;
        public String uncheckImageName;
        public int checkBoxImageWidth;
        public int checkBoxImageHeight;
        public boolean protocolSelected;
        public String checkBoxLocation;
        public String checkTip;
        public String shakeAnim;
        /** The privacy sentence, then name/URL pairs of up to four clauses. */
        public String privacyContent;
        public String[] privacyClauses;
        public int privacyTextSize;
        public int privacyBaseTextColor;
        public int privacyTextColor;
        public boolean privacyCenter;
        public boolean privacyTextFlag;
        public int privacyMarginLeft;
        public int privacyMarginRight;
        public int privacyOffsetY;
        public int privacyOffsetY_B;
        public String endSymbol;
        public int privacyNavTextColor;
        public int privacyNavBgColor;
        public int privacyNavTextSize;
        public int privacyNavClauseLayoutResId;
        public String privacyNavClauseLayoutTag;
        public String activityEnterAnim;
        public String activityExitAnim;
        public String pageEnterAnim;
        public String pageExitAnim;
        public int themeId;
        public int windowWidth;
        public int windowHeight;
        public int windowOffsetX;
        public int windowOffsetY;
        public int windowBottom;
        public boolean backButton;
        public int appLanguageType;

        public void setCheckTip(String checkTip) {
            this.checkTip = checkTip;
        }

        public ConfigBuilder setPrivacy(String content, String name1, String url1, String name2, String url2,
                                        String name3, String url3, String name4, String url4) {
            privacyContent = content;
            privacyClauses = new String[]{name1, url1, name2, url2, name3, url3, name4, url4};
            return this;
        }

        public AuthPageConfig build() {
            return new AuthPageConfig(this);
        }
    }
}
