/*
 * WeChat starts this activity with its result. It passes the intent to the shared IWXAPI and
 * closes itself in onResp whatever the outcome. A successful authorization starts a chain of
 * queued network calls that outlives the activity. The chain exchanges the code for an access
 * token and openid, fetches the profile and caches it under "wx_bean", binds openid and unionId to
 * the logged-in account in bind mode, then downloads the avatar. The last step posts a
 * MessageEvent whose tag tells login from bind and whose extra is the avatar path, or empty if the
 * download fails.
 */
package com.evvivo.wcbjdcoupon.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.bean.WxAuthInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.http.Download;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：微信处理完授权/分享后启动本页。
 * 授权(SendAuth.Resp)拿到 code 后：换 access_token/openid，取用户信息(unionid、昵称、头像)，存 ACache "wx_bean"，
 * 下载头像到本地，然后
 * - 登录(ChooseLoginRegActivity 打开中)：发 "event_bug_wx_login"，extra 为头像文件路径；
 * - 绑定(已登录时由设置页 SettingActivity 或网页发起)：先把 openid/unionId 绑到当前账号，再发 "event_bug_wx_bind"，
 *   extra 为头像文件路径(设置页拿它上传头像)。
 * 几处发起授权的 state 都是 "test_login"，所以按登录页是否在等、是否已登录来区分。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * Application context, used for strings, cache and toasts in network callbacks that run after
     * finish().
     */
    private Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        try {
            // handleIntent returns false when the SDK cannot handle the intent, and the page then
            // closes without a callback. Any exception also closes it.
            if (!WcbApplication.mWxApi.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            LogUtils.e(e);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when a result reaches an instance that is still alive.
        setIntent(intent);
        WcbApplication.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled, and the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.i("微信回调 type=" + baseResp.getType() + " errCode=" + baseResp.errCode);
        // Only a successful SendAuth result starts the chain. Other response types and non-OK
        // codes just close the page.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) baseResp).code;
            if (!TextUtils.isEmpty(code)) {
                // 等待结果的页面在本页下面，本页先关掉，请求在后台继续
                getAccessToken(code, isBind());
            }
        }
        // Runs right after the first request is queued. The listeners never touch this activity,
        // only appContext.
        finish();
    }

    /**
     * 登录页打开着(没在关)就是登录，否则已登录就是绑定。
     */
    private boolean isBind() {
        // A ChooseLoginRegActivity that is not finishing means login, even if a token exists.
        // Otherwise a non-empty user token means bind, and with neither the flow goes the login
        // way.
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity instanceof ChooseLoginRegActivity && !activity.isFinishing()) {
                return false;
            }
        }
        return !TextUtils.isEmpty(WcbApplication.getInstance().getUserToken());
    }

    /**
     * 获取微信的access_token接口
     */
    private void getAccessToken(String code, final boolean bind) {
        // Offline: shows a toast and stops. No event is posted, so a page waiting for one gets no
        // reply.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(appContext.getString(R.string.toast_network_isconnected));
            return;
        }
        // Authorization-code grant: the one-time code, with the app id and secret, is exchanged
        // for access_token and openid.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WX_APP_ID + "&secret=" + WX_APP_SECRET + "&code=" + code +
                "&grant_type=authorization_code";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.GET);
        // Every request here uses what 0. Each one is told apart by its own listener, not by that
        // value.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    WxAuthInfo wxAuthInfo = new Gson().fromJson(response.get(), WxAuthInfo.class);
                    // A JSON error reply still parses but has no access_token, so it is logged and
                    // shown as a failure instead of going on.
                    if (wxAuthInfo == null || TextUtils.isEmpty(wxAuthInfo.getAccess_token())) {
                        LogUtils.e("微信授权失败 " + response.get());
                        ToastUtils.toast(appContext.getString(R.string.toast_request_failure));
                        return;
                    }
                    getWxUserInfo(wxAuthInfo, bind);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(appContext.getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * 获取微信用户信息(unionid、昵称、头像)
     */
    private void getWxUserInfo(final WxAuthInfo wxAuthInfo, final boolean bind) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + wxAuthInfo.getAccess_token() + "&openid=" + wxAuthInfo.getOpenid();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.GET);
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    // The profile is attached to the token object, so the cached "wx_bean" holds
                    // both.
                    WxAuthInfo.WxUserInfoEntity userInfo = new Gson().fromJson(response.get(), WxAuthInfo.WxUserInfoEntity.class);
                    wxAuthInfo.setWxUserInfo(userInfo);
                    ACache.get(appContext).put("wx_bean", wxAuthInfo, 1296000);
                    // bind was fixed in onResp before any request went out, so later changes to
                    // the activity stack do not change this branch.
                    if (bind) {
                        bindWx(wxAuthInfo);
                    } else {
                        downloadHead(wxAuthInfo, "event_bug_wx_login");
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    ToastUtils.toast(appContext.getString(R.string.toast_request_failure));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(appContext.getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * 把微信(openid、unionId)绑定到当前登录的账号
     */
    private void bindWx(final WxAuthInfo wxAuthInfo) {
        // The account token comes from the ACache entry "token". Without that entry an empty token
        // is sent.
        UserLoginInfo userLoginInfo = (UserLoginInfo) ACache.get(appContext).getAsObject("token");
        String token = userLoginInfo == null ? "" : userLoginInfo.getData().getToken();
        String openid = wxAuthInfo.getOpenid();
        String unionId = wxAuthInfo.getWxUserInfo().getUnionid();
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/dmluser/bindOpenId.do", RequestMethod.POST);
        request.add("token", token);
        request.add("openid", openid);
        request.add("unionId", unionId);
        // The same current_time string is both sent and passed to sign, and signSource lists the
        // three fields in the order they are added above.
        String current_time = String.valueOf(System.currentTimeMillis());
        String signSource = "?token=" + token + "&openid=" + openid + "&unionId=" + unionId;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to the BaseSignUtils constants when the version name or device info is empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(appContext, signSource, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo baseInfo = new Gson().fromJson(response.get(), BaseInfo.class);
                    // Code 1 leads to the avatar download and "event_bug_wx_bind". Any other code
                    // goes to CheckReturnState with the top activity, and no event is posted.
                    if (baseInfo.getCode() == 1) {
                        downloadHead(wxAuthInfo, "event_bug_wx_bind");
                    } else {
                        CheckReturnState.check(ActivityUtils.getTopActivity(), baseInfo.getCode(), baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    // Parse errors, including a null baseInfo, are only logged.
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(appContext.getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * 下载微信头像到缓存目录，完成后把文件路径随事件发出
     */
    private void downloadHead(final WxAuthInfo wxAuthInfo, final String event) {
        String folder = appContext.getCacheDir().getAbsolutePath();
        String fileName = "wx_head_" + wxAuthInfo.getOpenid() + ".png";
        // The file name is built from the openid, and the last two arguments turn off ranged
        // resume and replace an old file. A repeat for the same openid overwrites one file.
        DownloadRequest downloadRequest = new DownloadRequest(wxAuthInfo.getWxUserInfo().getHeadimgurl(), RequestMethod.GET, folder, fileName, false, true);
        Download.getInstance().download(0, downloadRequest, new DownloadListener() {
            @Override
            public void onDownloadError(int what, Exception exception) {
                LogUtils.e(exception);
                // An empty path is still posted, so the waiting page gets an answer either way,
                // followed by a failure toast.
                EventBus.getDefault().post(new MessageEvent(event, ""));
                ToastUtils.toast(appContext.getString(R.string.toast_request_failure));
            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
            }

            @Override
            public void onFinish(int what, String filePath) {
                // filePath is the saved file inside the cache folder, and the event tag says
                // whether this was login or bind.
                EventBus.getDefault().post(new MessageEvent(event, filePath));
            }

            @Override
            public void onCancel(int what) {
            }
        });
    }
}
