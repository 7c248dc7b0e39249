/*
 * Shows the login and registration choices and runs the WeChat login as a chain of requests. Taps
 * lead to phone login, registration or MainActivity. The WeChat option sends an authorization
 * request, and login resumes only when a MessageEvent arrives on the EventBus carrying the head
 * image path. That event is paired with the WeChat credentials cached in ACache under "wx_bean".
 * The requests then run in a fixed order, each started from the previous one's success callback:
 * third-party login, head upload when a path exists, nickname update, then goMain, which caches
 * the login and opens MainActivity. Each request to the shop-service API is signed the same way,
 * from a timestamp and a route string built from its business parameters.
 */
package com.evvivo.wcbjdcoupon.ui.logreg.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evvivo.wcbjdcoupon.MainActivity;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.SuccessfulRequestInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.bean.WxAuthInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.getui.GeTuiTools;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.dialog.LoginRegDialog;
import com.evvivo.wcbjdcoupon.ui.logreg.LoginByCodeActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.RegInviteCodeActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseLoginRegFragment extends BaseFragment {
    /**
     * Opened in main() and null until then, so onEvent depends on main() having run. It holds
     * "wx_bean" before login and the "token" and "islogin" entries after it, and it is cleared
     * before each of those writes.
     */
    ACache aCache;

    /**
     * BaseFragment inflates this layout, and all four ids bound in
     * ChooseLoginRegFragment_ViewBinding must exist in it.
     */
    @Override
    protected int setContentView() {
        return R.layout.activity_choose_login_reg;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void main() {
        // Paired with the unregister in onDestroy; without this registration onEvent never
        // receives the WeChat login event.
        EventBus.getDefault().register(this);
        aCache = ACache.get(mContext);
    }


    /**
     * Runs on the main thread because it shows a dialog. Events with an empty message are ignored,
     * and only "event_bug_wx_login" starts the login chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent msg) {
        String code = msg.getMessage();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if ("event_bug_wx_login".equals(code)) {
            // Entry written by getAccessToken with a lifetime of 1,296,000 s (15 × 86,400); the
            // event's extra supplies the head file path.
            WxAuthInfo wxAuthInfo = (WxAuthInfo) aCache.getAsObject("wx_bean");
            String headFilePath = (String) msg.getExtra();
            // Shown before the request starts; sendLogin and the later steps of the chain hide it
            // on their error branches and at the end.
            DialogLoading.displayLoading(mContext);
            sendLogin(wxAuthInfo, headFilePath);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);// 解除注册
    }


    /**
     * Each of the four bound ids maps to one destination. The close button opens MainActivity
     * without finishing the current activity.
     */
    @OnClick({R.id.aty_choose_login_reg_phonelogin_ll, R.id.aty_choose_login_reg_reg_bt,
            R.id.aty_choose_login_reg_wxlogin_ll, R.id.aty_choose_login_reg_title_del_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aty_choose_login_reg_title_del_rl:
                startActivity(new Intent(mContext,MainActivity.class));
                break;
            case R.id.aty_choose_login_reg_reg_bt:
                startActivity(new Intent(getActivity(), RegInviteCodeActivity.class));
                break;
            case R.id.aty_choose_login_reg_phonelogin_ll:
                startActivity(new Intent(getActivity(), LoginByCodeActivity.class));
                break;
            case R.id.aty_choose_login_reg_wxlogin_ll:
                //微信登录,跳转前判断是否有微信客户端
                if (isWeChatAppInstalled(getActivity())) {
                    // The client check runs first, so a device without WeChat gets a toast instead
                    // of an authorization request that goes nowhere.
                    wxLogin();
                } else {
                    ToastUtils.toast(getResources().getString(R.string.errcode_uninstall));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a WeChat OAuth request for the user-info scope and sends it through the
     * application-wide IWXAPI held by WcbApplication. The result does not come back to this
     * method; login continues only when onEvent receives the login event.
     */
    public static void wxLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "test_login";
        WcbApplication.mWxApi.sendReq(req);
    }

    /**
     * Creates a fresh IWXAPI and registers the app id before asking whether the WeChat client is
     * installed; the SDK's answer is returned unchanged.
     */
    public static boolean isWeChatAppInstalled(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * First request of the chain: posts the openid, plus unionId when one exists, to the
     * third-party login endpoint. Code 1 continues to the head upload. Two specific codes show a
     * register or login prompt, and other codes go to CheckReturnState. A parse error or transport
     * failure shows a failure toast.
     */
    public void sendLogin(WxAuthInfo wxAuthInfo, String headFilePath) {
        // No callback will run on this path, so the dialog shown by onEvent has to be hidden here.
        if (!NetworkUtils.isConnected()) {
            DialogLoading.hideLoading(mContext);
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.shop-service.example/rest/v130/login/third.do";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("openid", wxAuthInfo.getOpenid());
        String unionid = wxAuthInfo.getWxUserInfo().getUnionid();
        String current_time = System.currentTimeMillis() + "";
        // The route is the query form of the business parameters and is passed to
        // BaseSignUtils.sign with the timestamp. For openid "o1" and unionid "u1" it becomes
        // "?openid=o1&unionId=u1". With an empty unionid it is "?openid=o1" and no unionId
        // parameter is posted, so the signed route matches the parameters actually sent.
        String route = "";
        if (TextUtils.isEmpty(unionid)) {
            route = "?openid=" + wxAuthInfo.getOpenid();
        } else {
            request.add("unionId", unionid);
            route = "?openid=" + wxAuthInfo.getOpenid() + "&unionId=" + unionid;
        }
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // The version falls back to BaseSignUtils.VERSIONNAME when the app version name is empty,
        // and deviceabout falls back to BaseSignUtils.UUID when deviceInfo() is empty. The signed
        // requests below use the same fallbacks.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        // The same current_time string is both posted and signed, so the two must not be computed
        // separately.
        String key = BaseSignUtils.sign(mContext, route, current_time);
        request.add("key", key);
        // Queued on the shared CallServer queue with what = 0. The callbacks below run when the
        // response arrives, after this method has already returned.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    Gson gson = new Gson();
                    UserLoginInfo userLoginInfo = gson.fromJson(response.get(), UserLoginInfo.class);
                    // Only code 1 continues the chain, and the loading dialog stays up so the
                    // later steps can hide it.
                    if (userLoginInfo.getCode() == 1) {
                        //通过getui向表中Tag添加等级
                        GeTuiTools.setTag(mContext, userLoginInfo.getData().getLevel_name());

                        // The nickname sent at the end of the chain comes from the WeChat user
                        // info, not from the login response.
                        uploadHeadAboutPermission(Permission.Group.STORAGE, headFilePath, userLoginInfo, wxAuthInfo.getWxUserInfo().getNickname());
                    } else if (userLoginInfo.getCode() == 10041) {
                        // Code 10041 prompts registration and code 10015 prompts login; both
                        // dialogs open on whichever activity is on top.
                        LoginRegDialog.tipReg(ActivityUtils.getTopActivity(), "你还没有注册或者未绑定微信哦！", "立即注册");
                        DialogLoading.hideLoading(mContext);
                    } else if (userLoginInfo.getCode() == 10015) {
                        LoginRegDialog.tipReg(ActivityUtils.getTopActivity(), "你的手机号码已被注册！", "立即登录");
                        DialogLoading.hideLoading(mContext);
                    } else {
                        // Any other code is handed to CheckReturnState together with the server's
                        // message.
                        CheckReturnState.check(mContext, userLoginInfo.getCode(), userLoginInfo.getMessage());
                        DialogLoading.hideLoading(mContext);
                    }
                } catch (Exception e) {
                    // Reached for a malformed body or a success response without data, and
                    // reported to the user as a request failure.
                    LogUtils.e(e);
                    DialogLoading.hideLoading(mContext);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                DialogLoading.hideLoading(mContext);
            }

            @Override
            public void onFinish(int what) {
            }
        });

    }

    /**
     * Posts token, cid, type and action to the updateDevice endpoint with the usual signature. On
     * code 1 it continues with the same head upload step as sendLogin's success branch; other
     * codes hide the dialog and go to CheckReturnState.
     */
    public void updateDevice(String token, String cid, String type, String action, UserLoginInfo userLoginInfo, String headFilePath, WxAuthInfo wxAuthInfo) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String URL = "https://api.shop-service.example/rest/v130/dmluser/updateDevice.do";
        Request<String> request = NoHttp.createStringRequest(URL, RequestMethod.POST);
        request.add("token", token);
        request.add("cid", cid);
        request.add("type", type);
        request.add("action", action);
        String current_time = System.currentTimeMillis() + "";
        // For token "t", cid "c", type "1" and action "a" the signed route is
        // "?token=t&cid=c&type=1&action=a".
        String route = "?token=" + token + "&cid=" + cid + "&type=" + type + "&action=" + action;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String key = BaseSignUtils.sign(mContext, route, current_time);
        request.add("key", key);
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                Gson gson = new Gson();
                BaseInfo userCollectInfo = gson.fromJson(response.get(), BaseInfo.class);
                if (userCollectInfo.getCode() == 1) {
                    uploadHeadAboutPermission(Permission.Group.STORAGE, headFilePath, userLoginInfo, wxAuthInfo.getWxUserInfo().getNickname());
                } else {
                    DialogLoading.hideLoading(mContext);
                    CheckReturnState.check(mContext, userCollectInfo.getCode(), userCollectInfo.getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                DialogLoading.hideLoading(mContext);
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // onFinish follows either callback, so dismissProgressDialog is reached on success
                // and on failure alike.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Last step of the chain. Clearing the cache first removes the "wx_bean" entry, so only the
     * login data written next remains.
     */
    public void goMain(UserLoginInfo userLoginInfo) {
        aCache.clear();
        // 登录信息保存15天
        aCache.put("token", userLoginInfo, 1296000);
        // The "islogin" flag is stored with no lifetime argument, unlike the "token" entry just
        // above.
        aCache.put("islogin", "1");
        // The activity stack is finished before MainActivity is started, so the new activity is
        // not among those finished.
        ToastUtils.showAnimSuccessToast(getContext(), "登陆成功");
        //结束掉所有其它Activity
        ActivityUtils.finishAllActivities();
        //跳入主页
        startActivity(new Intent(mContext, MainActivity.class));
        // The push alias is bound to the user ID through the application instance, which is
        // unaffected by the activities being finished.
        GeTuiTools.bindAlias(WcbApplication.getInstance(), userLoginInfo.getData().getUserID());
        getActivity().finish();
    }

    /**
     * 获取微信的access_token接口
     */
    private void getAccessToken(String code) {
        // Exchanges the authorization code for WeChat credentials with a GET to the WeChat OAuth
        // endpoint. On success the parsed WxAuthInfo becomes the "wx_bean" entry that onEvent
        // later reads. Parse errors and failures are only logged, with no toast or dialog.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + "YOUR_WECHAT_APP_ID" + "&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + code +
                "&grant_type=authorization_code";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.GET);
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                //登录微信授权成功
                try {
                    Gson gson = new Gson();
                    WxAuthInfo wxAuthInfo = gson.fromJson(response.get(), WxAuthInfo.class);
                    // Clearing before the put leaves "wx_bean" as the only entry, which drops any
                    // login data stored earlier.
                    aCache.clear();
                    aCache.put("wx_bean", wxAuthInfo, 1296000);
                } catch (Exception e) {
                    LogUtils.e(e);
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
            }

            @Override
            public void onFinish(int what) {
            }
        });

    }

    /**
     * Sends the WeChat nickname for the logged-in token, and on code 1 calls goMain. onFinish
     * hides the loading dialog after any outcome, which also covers the catch branch that only
     * logs.
     */
    public void updateNickName(UserLoginInfo userLoginInfo, String nickName) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.shop-service.example/rest/v130/dmluser/editUserNickname.do";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("token", userLoginInfo.getData().getToken());
        request.add("nickname", nickName);
        String current_time = System.currentTimeMillis() + "";
        // For token "t" and nickname "n" the signed route is "?token=t&nickname=n".
        String route = "?token=" + userLoginInfo.getData().getToken() + "&nickname=" + nickName;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String key = BaseSignUtils.sign(mContext, route, current_time);
        request.add("key", key);
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    SuccessfulRequestInfo successfulRequestInfo = gson.fromJson(response.get(), SuccessfulRequestInfo.class);
                    if (successfulRequestInfo.getCode() == 1) {
                        goMain(userLoginInfo);
                    } else {
                        DialogLoading.hideLoading(mContext);
                        CheckReturnState.check(mContext, successfulRequestInfo.getCode(), successfulRequestInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                DialogLoading.hideLoading(mContext);
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                DialogLoading.hideLoading(mContext);
            }
        });

    }

    //更换头像
    public void uploadHeadPicture(String headFilePath, UserLoginInfo userLoginInfo, String nickName) {
        // An empty path means the WeChat head could not be downloaded: log in without it.
        if (TextUtils.isEmpty(headFilePath)) {
            updateNickName(userLoginInfo, nickName);
            return;
        }
        // A non-empty path is wrapped as a File and handed to uploadPic, which posts it as the
        // "file" parameter.
        File file = new File(headFilePath);
        uploadPic(userLoginInfo, file, nickName);
    }

    /**
     * Uploads the head image for the token. Only the token goes into the signed route; the file
     * itself is not part of the signature. Code 1 moves on to updateNickName, while other codes
     * hide the dialog and go to CheckReturnState.
     */
    public void uploadPic(UserLoginInfo userLoginInfo, File file, String nickName) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.shop-service.example/rest/v130/dmluser/editUserPic.do";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("token", userLoginInfo.getData().getToken());
        request.add("file", new FileBinary(file));
        String current_time = System.currentTimeMillis() + "";
        String route = "?token=" + userLoginInfo.getData().getToken();
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String key = BaseSignUtils.sign(mContext, route, current_time);
        request.add("key", key);
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    BaseInfo cApiResultBean = gson.fromJson(response.get(), BaseInfo.class);
                    if (cApiResultBean.getCode() == 1) {
                        updateNickName(userLoginInfo, nickName);
                    } else {
                        DialogLoading.hideLoading(mContext);
                        CheckReturnState.check(mContext, cApiResultBean.getCode(), cApiResultBean.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                DialogLoading.hideLoading(mContext);
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }


    // 权限参数未使用，直接上传头像
    public void uploadHeadAboutPermission(String[] permission, String headFilePath, UserLoginInfo userLoginInfo, String nickName) {
        uploadHeadPicture(headFilePath, userLoginInfo, nickName);
    }


    /**
     * Builds a dialog that cannot be cancelled by tapping outside it. It lists the readable names
     * of the given permissions one per line inside the message template. The positive button opens
     * the permission settings through setPermission, and the negative button only closes the
     * dialog.
     */
    public void showSettingDialog(Context context, final List<String> permissions) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));
        new AlertDialog.Builder(context).setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {// 如果用户同意去设置：
                        // 添加回调并设置。
                        setPermission(permissions);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * Opens the system permission settings screen through AndPermission. When the user comes back,
     * it checks the same permissions again and shows a failure toast if they are not all granted.
     */
    private void setPermission(final List<String> permissions) {
        AndPermission.with(this)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        if (!AndPermission.hasPermissions(mContext, permissions.toArray(new String[0]))) {
                            ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        }
                    }
                })
                .start();
    }




}
