/*
 * Only the nested DataBean carries data: it wraps the page texts for the link-conversion screen,
 * which are two lists of lines.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 页面文案（other/getViewText.do）。
 */
public class ViewTextBean {

    /**
     * HttpResult 的 data；转链页把它转成 JSON 存起来，下次再解析回来。
     */
    public static class DataBean {

        private UrlEncodeBean urlEncode;

        public UrlEncodeBean getUrlEncode() {
            return urlEncode;
        }

        public static class UrlEncodeBean {

            /**
             * 转链输入框的提示，每条一行。
             */
            @SerializedName("default")
            private List<String> defaultX;
            /**
             * 注意事项，每条一行。
             */
            private List<String> careful;

            /**
             * Gson reads the JSON key default into defaultX through the annotation, because
             * default is a Java keyword and cannot be a field name.
             */
            public List<String> getDefaultX() {
                return defaultX;
            }

            public List<String> getCareful() {
                return careful;
            }
        }
    }
}
