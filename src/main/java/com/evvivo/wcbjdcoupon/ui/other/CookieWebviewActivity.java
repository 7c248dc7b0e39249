/*
 * Shows a web page in an AgentWeb-managed WebView, adds the user's token to the start URL, and
 * passes the token to pages on the same host through a JavaScript call when each page finishes
 * loading. The WebViewClient routes navigation: two app-launch URL patterns are sent out as
 * intents, and every other URL loads in place. onPageStarted also switches the title-bar buttons
 * to suit each URL. A bridge object registered as "android" calls onWebviewOnItemClickListener
 * with a numeric type, which picks sharing, an image download, hiding buttons, going back, a
 * signed server request or a reload. load_url is shared state: it is set from the intent, replaced
 * on every page start, and read by the share and buy buttons.
 */
package com.evvivo.wcbjdcoupon.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.ChunMiaoInfo;
import com.evvivo.wcbjdcoupon.bean.ExtensionLinkInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.kepler.OpenAppJdByKepler;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.dialog.FullScreenDialog;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CookieWebviewActivity extends BaseActivity implements AndroidInterface.onWebviewOnItemClickListener{
    /**
     * Intent extra keys read in onCreate: the start URL, a title that replaces the page's own, and
     * an int flag where 1 turns on the share and buy controls.
     */
    public static String LOAD_URL = "load_url";
    public static String LOAD_TITLE = "load_title";
    public static String LOAD_IS_MODIF_RIGHT_BT= "load_is_modif_right_bt";
    /**
     * Starts as the intent URL with the token added, then is replaced by every URL passed to
     * onPageStarted, so goShare and goJd always act on the page started last.
     */
    private String load_url;
    /**
     * Only the value 1 turns on the share-money icon, the buy bar and their requests; the default
     * of 0, used when the extra is absent, leaves them hidden and inert.
     */
    private int modifBt;
    /**
     * When non-empty, onReceivedTitle shows this text and ignores every title the page reports.
     */
    private String loadTitle;
    /**
     * Last title the page reported; getExtensionLink uses it as both the title and the text of the
     * share dialog.
     */
    private String webViewTitle;
    private Context mContext;
    /**
     * Created on the first showDialog call and reused after that, so the dialog and its listeners
     * are built only once.
     */
    private AlertDialog mAlertDialog;
    @BindView(R.id.common_title_iv_share_money)
    ImageView commonTitleIvShareMoney;
    @BindView(R.id.common_title_iv_reload)
    ImageView commonTitleIvReload;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_iv_close)
    ImageView commonTitleIvClose;
    @BindView(R.id.base_web_gojd)
    FrameLayout baseWebGoJd;
    ACache aCache;
    protected AgentWeb mAgentWeb;
    /**
     * Read once in onCreate from the "token" cache entry; it stays null for a user who is not
     * logged in, and then onPageFinished never sends the token to the page.
     */
    UserLoginInfo userLoginInfo;
    /**
     * Host of the start URL; onPageFinished passes the token only to pages whose host matches it
     * exactly. For example, with a.example here, a page on b.a.example gets nothing.
     */
    private String loadHost;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_ll_reload)
    RelativeLayout commonTitleLlReload;
    @BindView(R.id.common_title_ll_close)
    RelativeLayout commonTitleLlClose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        ButterKnife.bind(this);
        mContext=this;
        aCache = ACache.get(mContext);
        // The cache is read only here, so a login made while this screen is open is not seen by
        // onPageFinished.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // The caller must put LOAD_URL in the extras, because the value is used below with no
            // null check.
            load_url = mIntent.getExtras().getString(LOAD_URL);
            if (!load_url.contains("token")){
                if (load_url.contains("?")){
                    load_url+="&token="+WcbApplication.getInstance().getUserToken();
                }else{
                    load_url+="?&token="+WcbApplication.getInstance().getUserToken();
                }
            }
            // The host is taken after the token is added, which is harmless because the added text
            // is only in the query.
            loadHost = Uri.parse(load_url).getHost();
            modifBt = mIntent.getExtras().getInt(LOAD_IS_MODIF_RIGHT_BT,0);
            loadTitle = mIntent.getExtras().getString(LOAD_TITLE);
        }
        LogUtils.i("load_url"+load_url);
        long time0 = System.currentTimeMillis();

        /**
         * 杀掉缓存
         */
        AgentWebConfig.clearDiskCache(this);

        // The field initializers for mPermissionInterceptor and both clients have already run
        // before onCreate, so the builder gets live instances. The web view fills container, gets
        // a transparent progress indicator and the error layout, and starts loading load_url.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator(mContext.getResources().getColor(android.R.color.transparent))// 使用默认带颜色进度条;
                .setAgentWebWebSettings(AgentWebSettingsImpl.getInstance())//传入设置 ,AgentWebSettings。
                .setPermissionInterceptor(mPermissionInterceptor)//传入权限拦截器
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)// 严格模式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(load_url);

        // Hidden again by onPageFinished or onReceivedError, which are the only places this class
        // dismisses the progress dialog for page loads.
        showProgressDialog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
            // Remote debugging is first turned off, then turned back on only when the installed
            // build carries the debuggable flag.
            if (0 != ( getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE )) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        // Wide viewport together with overview mode makes pages that declare no viewport scale out
        // to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        LogUtils.i("执行url "+load_url);

        // The page's scripts reach the bridge under the name "android"; its callbacks come back
        // through onWebviewOnItemClickListener.
        AndroidInterface androidInterface = new AndroidInterface(mContext, this);
        androidInterface.setWebviewOnItemClickListener(this);
        if (mAgentWeb != null){
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", androidInterface);
        }

        long time = System.currentTimeMillis() - time0;
        LogUtils.i("Info", "init used time:" + (time));

    }

    /**
     * 去分享  webview中的
     * @param view
     */
    @OnClick(R.id.common_title_iv_share_money)
    public void goShare(View view) {
        // Type 1 asks the server for a promotion link for the current page and then opens the
        // share dialog; nothing happens unless modifBt is 1.
        if (modifBt==1){
            getExtensionLink(load_url,1);
        }
    }
    /**
     * 立即购买
     * @param view
     */
    @OnClick(R.id.base_web_gojd)
    public void goJd(View view) {
        // Type 2 asks for the same link and opens it through OpenAppJdByKepler; this also needs
        // modifBt to be 1.
        if (modifBt==1){
            getExtensionLink(load_url,2);
        }
    }

    /**
     * 刷新
     * @param view
     */
    @OnClick(R.id.common_title_iv_reload)
    public void goReLoad(View view) {
        mAgentWeb.getWebCreator().getWebView().reload();
    }

    /**
     * 返回上一页
     * @param view
     */
    @OnClick(R.id.common_title_iv_back)
    public void goBack(View view) {
        // Steps back through the WebView history and closes the screen only from the first page;
        // onKeyDown and bridge type 5 use the same rule.
        WebView mWebView = mAgentWeb.getWebCreator().getWebView();
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 点击关闭
     *
     * @param view
     */
    @OnClick(R.id.common_title_iv_close)
    public void onClose(View view) {
        finish();
    }

    /**
     * 返回时，url集合出栈
     */
    public void backRemove() {
        // Removes the last entry of urlList and does nothing when the list is empty.
        if (urlList != null && urlList.size() > 0) {
            urlList.remove(urlList.size() - 1);
        }
    }

    ArrayList<String> urlList = new ArrayList<>();


    /**
     * EventBus delivers this on the main thread; a message with empty text returns at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String msg = event.getMessage();
        String obj = (String) event.getExtra();

        if (TextUtils.isEmpty(msg)) {
            return;
        }

    }


    private void startAlipayActivity(String url) {
        LogUtils.d("alipay", "startUp");
        try {
            // Parses an intent: style URI. The BROWSABLE category is added, and the component and
            // selector are cleared, so the page's URL cannot name an exact target class and the
            // intent resolves only by its action, data and categories. A parse error or a missing
            // handler is logged and swallowed.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
            LogUtils.d("alipay", "start intent = " + intent.toString());
         } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("alipay", "error " + e.getMessage());
        }
    }



    public void goUrl(String url){
        // Stops with a toast when mWxApi reports the app is not installed; otherwise the URL goes
        // out as a plain ACTION_VIEW intent.
        if (!WcbApplication.mWxApi.isWXAppInstalled()){
            ToastUtils.toast(mContext.getResources().getString(R.string.errcode_uninstall));
            return;
        }

        LogUtils.d("alipay", "startUp");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void showDialog() {
        if (mAlertDialog == null) {
            // Negative button only dismisses; positive dismisses and then finishes the activity.
            mAlertDialog = new AlertDialog.Builder(this)
                    .setMessage("您确定要关闭该页面吗?")
                    .setNegativeButton("再逛逛", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mAlertDialog != null) {
                                mAlertDialog.dismiss();
                            }
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mAlertDialog != null) {
                                mAlertDialog.dismiss();
                            }
                            finish();
                        }
                    }).create();
        }
        mAlertDialog.show();
    }


    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            // Logs each permission request from the page and returns true for all of them.
            LogUtils.e("mPermissionInterceptor  url:" + url + "  permission:" + permissions + " action:" + action);
            return true;
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient(){

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url.contains("platformapi/startApp")){
                startAlipayActivity(url);
            }else if (Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url.contains("startApp")) {
                startAlipayActivity(url);
            }else if (url.startsWith("weixin://wap/pay?")){
                goUrl(url);
            } else {
                // Every other URL is loaded in this same WebView, and true is returned on every
                // path, so the WebView never handles a navigation by itself.
                mAgentWeb.getWebCreator().getWebView().loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every request with a certificate error is cancelled, so that page does not load and
            // falls to the error path.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgressDialog();
            Log.i("Info", "BaseWebActivity onPageStarted");
            // The current URL is kept so that the share and buy buttons send the page the user is
            // on.
            load_url = url;
            // For example, with modifBt 1 and a URL holding neither of the two listed host
            // strings, the reload icon hides and the share icon and buy bar show. Any other case
            // gives the reverse.
            if (modifBt==1&&!url.contains("h5-pages.example")&&!url.contains("coupon-shop.example")){
                commonTitleIvReload.setVisibility(View.GONE);
                commonTitleIvShareMoney.setVisibility(View.VISIBLE);
            }else{
                commonTitleIvReload.setVisibility(View.VISIBLE);
                commonTitleIvShareMoney.setVisibility(View.GONE);
            }

            if (modifBt==1&&!url.contains("h5-pages.example")&&!url.contains("coupon-shop.example")){
                baseWebGoJd.setVisibility(View.VISIBLE);
            }else{
                baseWebGoJd.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Android calls this overload, from API 23 on, for subresource errors too, so one
            // failed image can also dismiss the progress dialog.
            super.onReceivedError(view, request, error);
            dismissProgressDialog();
            LogUtils.i("失败");

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.i("加载完成..." + url);
            // The exact host match keeps the token from pages that have left the start host. The
            // cached login token is passed as the only argument to the page's gettoken function.
            if (userLoginInfo!=null && loadHost != null && loadHost.equals(Uri.parse(url).getHost())) {
                String token = userLoginInfo.getData().getToken();
                mAgentWeb.getJsAccessEntrace().quickCallJs( "gettoken", token );
            }

            // Runs for every finished load, redirects included, so the dialog from each
            // onPageStarted is closed.
            dismissProgressDialog();
        }
    };


    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.e("onReceivedTitle " + title);
            // The latest title is always stored for sharing, even when loadTitle is shown instead.
            webViewTitle = title;
            // Guards against a title arriving when the bound view is not set.
            if (commonTitleTvCenter != null) {
                if (TextUtils.isEmpty(loadTitle)){
                    // A title starting with "http", such as a bare URL, is skipped, and the text
                    // shown before stays.
                    if (!webViewTitle.startsWith("http")) {
                        commonTitleTvCenter.setText(webViewTitle);
                    }
                }else{
                    commonTitleTvCenter.setText(loadTitle);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always returns true, so it is consumed whether the view goes back or the
        // activity finishes; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WebView mWebView = mAgentWeb.getWebCreator().getWebView();
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause, and the analytics session is
        // paused after it; onResume mirrors this order.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view lifecycle is told to destroy after the activity's own onDestroy.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }


    /**
     * 处理网页 JS 回调
     */
    @Override
    public void onWebviewOnItemClickListener(final int type, final String data, final String share_title, final String share_text, final String share_img, final String share_url) {
        // Bridge methods are called on a WebView background thread, so all view and dialog work is
        // posted to the UI thread. Types 2, 4 and 6 download share_img as share modes 1, 2 and 3.
        // Type 7 sends share_img as the cid. Type 9 opens share_url. Unlisted types, such as 8, do
        // nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 1){//分享弹窗
                    // The share dialog opens only when share_url passes ToolUtils.isUrl; otherwise
                    // a failure toast is shown.
                    if (ToolUtils.isUrl(share_url)){
                        ShareDialog.showBottomByGoodsShareByWebviewAndPic(mContext, share_title, share_text, share_url, share_img);
                    }else{
                        ToastUtils.toast(mContext.getResources().getString(R.string.toast_get_shareurl_fail));
                    }
                }else if (type == 2){
                    getShareBitmap(share_img,1);
                }else if (type == 3){//拦截隐藏购买按钮
                    // Type 3 hides the buy bar and the share icon; the next onPageStarted sets
                    // their visibility again.
                    baseWebGoJd.setVisibility(View.GONE);
                    commonTitleIvShareMoney.setVisibility(View.GONE);
                }else if (type == 4){
                    getShareBitmap(share_img,2);
                }else if (type == 5){
                    WebView mWebView = mAgentWeb.getWebCreator().getWebView();
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }else if (type == 6){
                    getShareBitmap(share_img,3);
                }else if(type==7){
                    getChunMiaoData(share_img);
                }else if(type==9){
                    OpenAppJdByKepler.goJdGoods(mContext,share_url,"");
                }else if (type == 100){
                    mAgentWeb.getWebCreator().getWebView().reload();
                }
            }
        });
    }


    /**
     * Filled by syntheticChunMiao from a successful getShare response; each call overwrites all
     * six values.
     */
    String cmgoods_img;
    String cmborder_img;
    String cmorigin_price;
    String cmnow_price;
    String cmlogo ;
    String cmurl_path;

    public void syntheticChunMiao(ChunMiaoInfo bean){
        cmgoods_img = bean.getData().getGoods_img();
        cmborder_img = bean.getData().getBorder_img();
        cmorigin_price = bean.getData().getOrigin_price();
        cmnow_price = bean.getData().getNow_price();
        cmlogo = bean.getData().getLogo();
        cmurl_path = bean.getData().getUrl_path();
    }

    /**
     * Sends a signed POST with what=0. The key string is "?token=T&cid=C", signed together with
     * current_time, so the os, version and device fields are sent but are not part of the signed
     * string.
     */
    public void getChunMiaoData(String cid){
        if(!NetworkUtils.isConnected()){
            //没有网络连接
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon-shop.example/rest/v130/chunmiao/chunmiao/getShare.do", RequestMethod.POST);
        String current_time = String.valueOf(System.currentTimeMillis());
        String token = WcbApplication.getInstance().getUserToken();
        String key = "?token="+token+"&cid="+cid;
        request.add("token", token);
        request.add("cid", cid);
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to constants when the app version name or the device info is empty, so
        // neither field is sent blank.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName())?BaseSignUtils.VERSIONNAME:AppUtils.getAppVersionName());
        request.add("deviceabout",StringUtils.isEmpty(BaseSignUtils.deviceInfo())?BaseSignUtils.UUID:BaseSignUtils.deviceInfo());
        String sign = BaseSignUtils.sign(mContext,key,current_time);
        request.add("key", sign);

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" "+response.get());
                try{
                    Gson gson = new Gson();
                    ChunMiaoInfo bean = gson.fromJson(response.get(), ChunMiaoInfo.class);
                    int code = bean.getCode();
                    // Code 1 means success; any other code goes to CheckReturnState with the
                    // server message. JSON parse errors and null data are caught and only logged.
                    if (code==1){
                        syntheticChunMiao(bean);
                    }else{
                        CheckReturnState.check(mContext, code, bean.getMessage());
                    }

                }catch (Exception e){
                    LogUtils.e(e);
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // The progress dialog is dismissed on failure and again in onFinish, so it is
                // closed on every path.
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * PNG compression is lossless, so the quality value of 100 has no effect. The full bitmap is
     * passed as bytes to a new FullScreenDialog shown through the framework fragment manager.
     */
    public void fullScreeen(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] datas = baos.toByteArray();
        FullScreenDialog d = FullScreenDialog.newInstance(datas,1);
        if(!d.isAdded() && !d.isVisible() ) {
            d.show(getFragmentManager(),"");
        }
    }


    /**
     * Downloads the image with what=1. The mode picks the action: 1 opens the QR-code share
     * dialog, 2 asks to save the image, 3 shows it full screen. A null bitmap shows a toast, and
     * any other mode does nothing.
     */
    public void getShareBitmap(String imageUrl,final int type){
        Request<Bitmap> request = NoHttp.createImageRequest(imageUrl, RequestMethod.GET);
        CallServer.getInstance().mRequestQueue.add(1, request, new OnResponseListener<Bitmap>() {
            @Override
            public void onStart(int what) {
                LogUtils.i("分享图片...onStart");
            }

            @Override
            public void onSucceed(int what, Response<Bitmap> response) {
                // The progress dialog is dismissed on success and on failure; onFinish only logs.
                dismissProgressDialog();
                LogUtils.i("分享图片...onSucceed");
                try {
                    Bitmap bitmap = response.get();

                    if (bitmap!=null){
                        if (type == 1){
                            ShareDialog.showBottomByQrCode(mContext, bitmap, "", 2);
                        }else if (type == 2){
                            onSavePicDialog(bitmap);
                        }else if (type == 3){
                            fullScreeen(bitmap);
                        }
                    }else{
                        ToastUtils.toast("获取分享图片失败！");
                    }
                }catch (Exception e){
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<Bitmap> response) {
                dismissProgressDialog();
                LogUtils.i("分享图片...onFailed");
            }

            @Override
            public void onFinish(int what) {
                LogUtils.i("分享图片...onFinish");
            }
        });
    }


    /**
     * With no token, the login screen opens and no request is sent. The signed string is
     * "?url=U&token=T&sj_h5=1", with the URL used raw, and the same three values go in the form
     * fields.
     */
    public void getExtensionLink(final String url, final int type) {
        final String token = WcbApplication.getInstance().getUserToken();
        if (TextUtils.isEmpty(token)) {
            mContext.startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
            return;
        }
        if (!NetworkUtils.isConnected()) {
            //没有网络连接
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon-shop.example/rest/v130/other/getExtensionLink.do", RequestMethod.POST);
        request.add("url", url);
        request.add("token", token);
        request.add("sj_h5", "1");

        final String current_time = String.valueOf(System.currentTimeMillis());
        String key = "?url="+url+"&token="+token+"&sj_h5=1";
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName())?BaseSignUtils.VERSIONNAME:AppUtils.getAppVersionName());
        request.add("deviceabout",StringUtils.isEmpty(BaseSignUtils.deviceInfo())?BaseSignUtils.UUID:BaseSignUtils.deviceInfo());
        String sign = BaseSignUtils.sign(mContext,key,current_time);
        request.add("key", sign);

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" "+response.get());
                try{
                    Gson gson = new Gson();
                    ExtensionLinkInfo bean = gson.fromJson(response.get(), ExtensionLinkInfo.class);
                    int code = bean.getCode();
                    if (code==1){
                        // The returned link is shared with webViewTitle as both title and text for
                        // type 1, or opened through OpenAppJdByKepler for type 2; any other type
                        // does nothing.
                        if (type ==1){
                            ShareDialog.showBottomByGoodsShareByWebview(mContext,
                                    webViewTitle, webViewTitle, bean.getData().getLink());
                        }else if (type==2){
                            OpenAppJdByKepler.goJdGoods(mContext,bean.getData().getLink(),"");
                        }
                    }else{
                        CheckReturnState.check(mContext, code, bean.getMessage());
                    }

                }catch (Exception e){
                    LogUtils.e(e);
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * On a background thread, encodes params[0] as a black-on-white QR code 80dp square, with the
     * ic_jd drawable in the center. For example, 80dp is 240px at density 3. The other callbacks
     * are empty.
     */
    private class MyTaskQRCodeEncoder extends AsyncTask<String, Integer, Bitmap> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap logoBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_jd);
            return QRCodeEncoder.syncEncodeQRCode(params[0], BGAQRCodeUtil.dp2px(mContext, 80), Color.BLACK, Color.WHITE, logoBitmap);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onCancelled() {

        }
    }


    MyTaskQRCodeEncoder myTaskQRCodeEncoder;


    public void onSavePicDialog(final Bitmap bitmap) {
        // Returns early when the activity is finishing, because showing a dialog on a finishing
        // window can fail.
        if (((Activity)mContext).isFinishing()) {
            return;
        }
        // The dialog cannot be dismissed by touching outside it; confirming starts the runtime
        // storage permission request, and any exception it throws is logged.
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(mContext).setCancelable(false).
                setTitle("保存图片").
                setMessage("保存图片到本地相册?").
                setPositiveButton(("确定"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            requestPermission(Permission.Group.STORAGE,bitmap,mContext);
                        }catch (Exception e){
                            LogUtils.e(e.toString());
                        }
                    }
                }).setNegativeButton(("取消"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 with a random UUID name to the root of external
     * storage. It then inserts a second copy into the media store and sends a scan broadcast.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtils.toast("保存出错了");
            return;
        }


        String sdCard = Environment.getExternalStorageDirectory().toString();
        File directory = new File(sdCard);
        if (!directory.exists()) {//保存的文件夹是否存在
            directory.mkdir();//不存在的话 新建文件夹
        }

        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(directory, fileName);
        // Try-with-resources closes the stream on every path; each failure type shows its own
        // toast and then execution continues to the media store step.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            ToastUtils.toast("文件未发现");
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtils.toast("保存出错了");
            e.printStackTrace();
        }catch (Exception e) {
            ToastUtils.toast("保存出错了");
            e.printStackTrace();
        }

        // Android 10 and later refuse a gallery entry by file path (_data), so the gallery gets its own copy.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null);
        // A null result from insertImage gives a broadcast with no data URI.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri == null ? null : Uri.parse(uri)));
        ToastUtils.toast("保存成功");
    }


    /**
     * The Context parameter hides the field of the same name, so the callbacks use the one passed
     * in. Grant saves the image; denial shows a toast, and a permanent denial opens the settings
     * dialog.
     */
    private void requestPermission(String[] permission, final Bitmap bitmap, final Context mContext) {
        AndPermission.with(mContext)
                .runtime()
                .permission(permission)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        saveImageToGallery(mContext,bitmap);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            // 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否去设置中授权。
                            showSettingDialog(mContext, permissions);
                        }
                    }
                })
                .start();
    }

    /**
     * Lists the denied permissions one per line in the message. The settings button calls
     * setPermission with the activity's mContext field, not with the context parameter; cancel
     * only closes the dialog.
     */
    public void showSettingDialog(Context context, final List<String> permissions) {
        final String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", Permission.transformText(context, permissions)));
        new androidx.appcompat.app.AlertDialog.Builder(context).setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission(permissions,mContext);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    private void setPermission(final List<String> permission, final Context mContext) {
        // Opens the app's permission settings and checks again on return. The image is not saved
        // on return, so the user must confirm the save again to retry.
        AndPermission.with(mContext)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        // 从设置返回后仍未授权则提示失败
                        if (AndPermission.hasAlwaysDeniedPermission(mContext,permission)){
                            ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        }
                    }
                })
                .start();
    }
}
