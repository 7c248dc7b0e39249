/*
 * Shows a full-screen WebView dialog that loads an authorization page and reports the code the
 * page returns. newInstance stores the URL and platform in the fragment arguments and the result
 * observer in a static field. onCreate reads the arguments back, and onCreateDialog builds the
 * WebView and chooses how to open the URL based on the platform. The page finishes the flow by
 * calling oauthTB through the JavaScript bridge named android, which passes the code to the
 * observer and dismisses the dialog. Touching outside and pressing back do not cancel it.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.blankj.utilcode.util.LogUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

import java.util.HashMap;
import java.util.Map;

public class OauthDialog extends DialogFragment {

    /**
     * platform and progressObserver are static, so they are shared by every instance. Each call
     * replaces them for dialogs already created. url and platform are kept in the fragment arguments.
     */
    public static OauthDialog newInstance(String url, int platform, ProgressObserver<Object> tProgressObserver) {
        OauthDialog.platform = platform;
        OauthDialog.progressObserver = tProgressObserver;
        OauthDialog f = new OauthDialog();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("platform", platform);
        f.setArguments(args);
        return f;
    }

    /**
     * Read from the arguments in onCreate, so the value comes back when the fragment is recreated.
     */
    String url;
    private static ProgressObserver<Object> progressObserver;
    private static int platform;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            url = getArguments().getString("url");
            // Falls back to the current static value when the key is missing. Because platform is
            // static, this write also changes it for every other live instance.
            platform = getArguments().getInt("platform", platform);
        } catch (Exception e) {
            LogUtils.i("CommunityMyRelasePicDialog获取数据 " + e.toString());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View myView = getActivity().getLayoutInflater().inflate(R.layout.webview_activity, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.tip_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(myView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.white);
        // Match-parent layout so the page fills the screen.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        WebView webView = (WebView) myView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Returning false makes the WebView load every link the page follows itself, instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
                return false;
            }
        });


        // Page scripts reach MyJavascriptInterface as window.android; only its methods marked
        // @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(new MyJavascriptInterface(getActivity()), "android");

        // Downloads are handed to an external app through ACTION_VIEW. If no app handles the URI,
        // the failure is logged.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                AlibcLogger.i("WebViewActivity", "url=" + url);
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    AlibcLogger.e("WebViewActivity", "no activity for url=" + url);
                }
            }
        });
        // Taobao URLs go through the Alibc trade SDK and Pinduoduo URLs load directly. Any other
        // platform value leaves the WebView empty.
        if (platform == GoodsUtils.Platform.TAOBAO.index) {
            openByUrl(url, webView);
        } else if (platform == GoodsUtils.Platform.PINDUODUO.index) {
            webView.loadUrl(url);
        }
        return dialog;
    }

    public class MyJavascriptInterface {

        private Context context;

        public MyJavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Page JavaScript calls this with the authorization code. The observer is static, so the
         * code goes to the observer from the latest newInstance call. A null observer just skips
         * reporting, and the dialog closes either way.
         */
        @JavascriptInterface
        public void oauthTB(String code) {
            if (progressObserver != null) {
                progressObserver.onNext(code);
            }
            dismiss();
        }
    }

    /**
     * Opens the URL through AlibcTrade.openByUrl with the native open type and the taobao client
     * type, handing it this WebView along with new WebViewClient and WebChromeClient objects.
     * Success and failure are only logged through the callback.
     */
    private void openByUrl(String url, WebView webView) {

        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");

        alibcTaokeParams.setPid("YOUR_TAOKE_PID");

        Map<String, String> exParams = new HashMap<>();

        AlibcTrade.openByUrl(getActivity(), "", url, webView, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                AlibcLogger.i("WebViewActivity", "request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e("WebViewActivity", "code=" + code + ", msg=" + msg);
            }
        });
    }


}
