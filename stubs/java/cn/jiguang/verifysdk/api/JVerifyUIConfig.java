/** Stand-in for the JVerification auth page style (not served): keeps what the app sets. */
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The values set here are only stored, and nothing in this stub draws a page from them, whereas
 * JVerification uses this config to lay out and style its one-click login auth page.
 */
public class JVerifyUIConfig {

    String authBGImgPath;
    int navColor;
    String navText;
    int navTextColor;
    String navReturnImgPath;
    boolean navTransparent;
    String logoImgPath;
    int logoWidth;
    int logoHeight;
    int logoOffsetY;
    boolean logoHidden;
    int numberColor;
    int numberSize;
    int numFieldOffsetY;
    String logBtnImgPath;
    String logBtnText;
    int logBtnTextSize;
    int logBtnWidth;
    int logBtnHeight;
    int logBtnOffsetY;
    String appPrivacyOneName;
    String appPrivacyOneUrl;
    String appPrivacyTwoName;
    String appPrivacyTwoUrl;
    int appPrivacyBaseColor;
    int appPrivacyColor;
    int privacyTextSize;
    int privacyTextWidth;
    int privacyOffsetY;
    boolean privacyState;
    String uncheckedImgPath;
    String checkedImgPath;
    int sloganTextColor;
    int sloganTextSize;
    int sloganOffsetY;
    final List<CustomView> customViews = new ArrayList<>();
    final List<CustomView> navControlViews = new ArrayList<>();

    static class CustomView {
        final View view;
        final boolean finishFlag;
        final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    public static class Builder {

        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public Builder setAuthBGImgPath(String path) {
            config.authBGImgPath = path;
            return this;
        }

        public Builder setNavColor(int color) {
            config.navColor = color;
            return this;
        }

        public Builder setNavText(String text) {
            config.navText = text;
            return this;
        }

        public Builder setNavTextColor(int color) {
            config.navTextColor = color;
            return this;
        }

        public Builder setNavReturnImgPath(String path) {
            config.navReturnImgPath = path;
            return this;
        }

        public Builder setNavTransparent(boolean transparent) {
            config.navTransparent = transparent;
            return this;
        }

        public Builder setLogoImgPath(String path) {
            config.logoImgPath = path;
            return this;
        }

        public Builder setLogoWidth(int width) {
            config.logoWidth = width;
            return this;
        }

        public Builder setLogoHeight(int height) {
            config.logoHeight = height;
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            config.logoOffsetY = offsetY;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            config.logoHidden = hidden;
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setNumberSize(int size) {
            config.numberSize = size;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            config.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            config.logBtnImgPath = path;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            config.logBtnTextSize = size;
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            config.logBtnWidth = width;
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            config.logBtnHeight = height;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            config.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            config.appPrivacyOneName = name;
            config.appPrivacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.appPrivacyTwoName = name;
            config.appPrivacyTwoUrl = url;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int color) {
            config.appPrivacyBaseColor = baseColor;
            config.appPrivacyColor = color;
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            config.privacyTextSize = size;
            return this;
        }

        public Builder setPrivacyTextWidth(int width) {
            config.privacyTextWidth = width;
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            config.privacyOffsetY = offsetY;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        public Builder setUncheckedImgPath(String path) {
            config.uncheckedImgPath = path;
            return this;
        }

        public Builder setCheckedImgPath(String path) {
            config.checkedImgPath = path;
            return this;
        }

        public Builder setSloganTextColor(int color) {
            config.sloganTextColor = color;
            return this;
        }

        public Builder setSloganTextSize(int size) {
            config.sloganTextSize = size;
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            config.sloganOffsetY = offsetY;
            return this;
        }

        /**
         * The view and callback are only kept in the list: this stub never shows the view or calls
         * onClicked, while JVerification places the view on its auth page, runs the callback on a
         * click and closes the page when finishFlag is true.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            config.customViews.add(new CustomView(view, finishFlag, callback));
            return this;
        }

        public Builder addNavControlView(View view, JVerifyUIClickCallback callback) {
            config.navControlViews.add(new CustomView(view, false, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return config;
        }
    }
}
