/*
 * Handles callbacks from the push SDK's intent service and ties this device's push identity to the
 * logged-in user. When a client ID arrives or the online state changes, the login object cached
 * under the key "token" supplies the user ID for an alias and, on state change, a level name for a
 * tag. The SDK reports each tag, bind or unbind outcome through onReceiveCommandResult, which
 * picks a result handler by action code; that handler only logs a localized message. Pass-through
 * payloads are acknowledged and logged, and updateDevice separately posts the client ID to the
 * backend in a signed request.
 */
package com.evvivo.wcbjdcoupon.Service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.getui.GeTuiTools;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * Runs as the SDK's intent service, so the service itself is a Context, and the result handlers
 * call getResources() on it directly.
 */
public class GeTuiMessageService extends GTIntentService {

    /**
     * Log tag for the SDK callbacks and result handlers; the logs inside updateDevice's listener
     * do not use it.
     */
    public String TAG = "wcb_getui_push";


    /**
     * Left empty, so the service process ID the SDK reports is not used.
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    /**
     * 接收透传数据
     *
     * @param context {@link Context}
     * @param message {@link GTTransmitMessage}
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        // The identifiers are read first because taskId and messageId are needed for the receipt
        // call below, and all of them go into the log line.
        String appid = message.getAppid();
        String taskId = message.getTaskId();
        String messageId = message.getMessageId();
        byte[] payload = message.getPayload();
        //推送查询唯一凭证：taskId + messageId
        //第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
        // The receipt result is only logged, and a failed receipt does not stop the rest of the
        // handling.
        LogUtils.e(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        String pkg = message.getPkgName();
        String cid = message.getClientId();
        LogUtils.e(TAG, "onReceiveMessageData -> "
                + "appid = " + appid
                + "\ntaskid = " + taskId
                + "\nmessageid = " + messageId
                + "\npkg = " + pkg
                + "\ncid = " + cid);
        // A null payload is only logged. Otherwise the bytes are decoded with the platform default
        // charset, which is UTF-8 on Android, and logged; debug builds also show the text in a
        // toast.
        if (payload == null) {
            LogUtils.e(TAG, "receiver payload = null");
        } else {
            String data = new String(payload);
            LogUtils.e(TAG, "receiver payload = " + data);
            if (ToolUtils.isApkInDebug(context)) {  //若为debug模式下
                ToastUtils.toast("个推 透传内容  " + data);
            }
        }
        LogUtils.e(TAG, "----------------------------------------------------------------------------------------------");
    }

    /**
     * 接收 cid
     *
     * @param context {@link Context}
     * @param cid     cid
     */
    @Override
    public void onReceiveClientId(Context context, String cid) {
        LogUtils.e(TAG, "onReceiveClientId -> " + "clientid = " + cid);
        if (ToolUtils.isApkInDebug(context)) {
            TextUtils.isEmpty(cid);
        }
        // The login object cached under "token" marks a logged-in user. With no cached login, no
        // alias is bound here. The SDK reports bind results back through onReceiveCommandResult
        // with action 10010.
        UserLoginInfo mUserInfo = (UserLoginInfo) ACache.get(context).getAsObject("token");
        if (mUserInfo != null) {
            GeTuiTools.bindAlias(context, mUserInfo.getData().getUserID());
        }
    }

    /**
     * 接收 cid 状态
     *
     * @param context {@link Context}
     * @param online  true, 在线；false, 离线
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.e(TAG, "onReceiveOnlineState -> " + "online = " + online);
        ToolUtils.isApkInDebug(context);
        // Tag and alias are refreshed only when push is turned on and a login is cached. The
        // online flag itself is not checked, so this also runs when the state changes to offline.
        if (PushManager.getInstance().isPushTurnedOn(context)) {
            UserLoginInfo mUserInfo = (UserLoginInfo) ACache.get(context).getAsObject("token");
            if (mUserInfo != null){
                // The tag is the user's current level name, so a changed level is sent again the
                // next time this callback runs.
                String level = ToolUtils.getUserLevelName(context);
                GeTuiTools.setTag(context, level);
                GeTuiTools.bindAlias(context, mUserInfo.getData().getUserID());
            }
        }
    }

    /**
     * 接收 Cmd
     *
     * @param context    {@link Context}
     * @param gtCmdMsg {@link GTCmdMessage}:消息类
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMsg) {
        Log.d(TAG, "onReceiveCommandResult -> " + gtCmdMsg);

        // 10009: 设置标签结果, 10010: 绑定别名结果, 10011: 解绑别名结果
        int cmd = gtCmdMsg.getAction();
        // The action code determines which subclass gtCmdMsg is, so each cast matches its branch.
        // Any other action is only logged. For example, action 10010 is cast to
        // BindAliasCmdMessage and passed to bindAliasResult.
        if (cmd == 10009) {
            setTagResult((SetTagCmdMessage) gtCmdMsg);
        } else if (cmd == 10010) {
            bindAliasResult((BindAliasCmdMessage) gtCmdMsg);
        } else if (cmd == 10011) {
            unbindAliasResult((UnBindAliasCmdMessage) gtCmdMsg);
        }
    }

    /**
     * 接收通知到达事件
     *
     * @param context {@link Context}
     * @param msg     {@link GTNotificationMessage}
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    /**
     * 接收通知点击事件
     *
     * @param context {@link Context}
     * @param msg     {@link GTNotificationMessage}
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }

    /**
     * 上传设备信息
     * @param token
     * @param cid
     * @param type
     * @param action
     * @param mContext
     */
    public void updateDevice(final String token, String cid, final String type, final String action, final Context mContext) {
        // With no connection, the user sees a toast and no request is queued; nothing retries
        // later.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_network_isconnected));
            return;
        }
        // These are POST form fields. The four business parameters are also joined in fixed order
        // into signParam, so the signature depends on that exact order and spelling.
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/dmluser/updateDevice.do", RequestMethod.POST);
        request.add("token", token);
        request.add("cid", cid);
        request.add("type", type);
        request.add("action", action);
        // The same timestamp is sent as current_time and passed to the signer, so both carry one
        // value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String signParam = "?token=" + token+"&cid="+cid+"&type="+type+"&action="+action;
        request.add("current_time",timestamp);
        request.add("os",BaseSignUtils.OS);
        // The version falls back to BaseSignUtils.VERSIONNAME when the installed version name is
        // empty. deviceabout falls back to BaseSignUtils.UUID when deviceInfo() is empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName())?BaseSignUtils.VERSIONNAME:AppUtils.getAppVersionName());
        request.add("deviceabout",StringUtils.isEmpty(BaseSignUtils.deviceInfo())?BaseSignUtils.UUID:BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext,signParam,timestamp));
        // The request is queued with what = 0 on the shared CallServer queue. The listener uses
        // mContext for toasts and resources, so the caller's context stays referenced until the
        // request finishes.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    // Code 1 means success and is only logged; any other code goes to
                    // CheckReturnState together with the server message. Empty JSON makes Gson
                    // return null, and malformed JSON makes it throw; both end in the catch below
                    // and are only logged.
                    BaseInfo mCommonGetData = gson.fromJson(response.get(), BaseInfo.class);
                    if (mCommonGetData.getCode() == 1) {
                        LogUtils.e("上传cid成功" + "上传cid成功" + "上传cid成功" + "上传cid成功" + "上传cid成功" + "上传cid成功");
                    } else {
                        CheckReturnState.check(mContext, mCommonGetData.getCode(), mCommonGetData.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A transport-level failure is logged and shown as a toast, with no retry.
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * 处理 tag 结果
     *
     * @param setTagCmd
     */
    private void setTagResult(SetTagCmdMessage setTagCmd) {
        // Maps the SDK's tag result code to a string resource that is used only in the log; the
        // user sees nothing.
        String sn = setTagCmd.getSn();
        String code = setTagCmd.getCode();
        int text = R.string.add_tag_unknown_exception;
        // Codes without a case, such as 20007, keep the unknown-exception default. Integer.valueOf
        // throws NumberFormatException for a null or non-numeric code, and that exception leaves
        // through onReceiveCommandResult.
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.add_tag_success;
                break;

            case 20001:
                text = R.string.add_tag_error_count;
                break;

            case 20002:
                text = R.string.add_tag_error_frequency;
                break;

            case 20003:
                text = R.string.add_tag_error_repeat;
                break;

            case 20004:
                text = R.string.add_tag_error_unbind;
                break;

            case 20005:
                text = R.string.add_tag_unknown_exception;
                break;

            case 20006:
                text = R.string.add_tag_error_null;
                break;

            case 20008:
                text = R.string.add_tag_error_not_online;
                break;

            case 20009:
                text = R.string.add_tag_error_black_list;
                break;

            case 20010:
                text = R.string.add_tag_error_exceed;
                break;

            default:
                break;
        }
        // getResources() resolves the chosen ID to localized text for the log line.
        Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", " + "text = " + getResources().getString(text));
    }

    /**
     * 处理绑定 alias 结果
     *
     * @param bindAliasCmd
     */
    private void bindAliasResult(BindAliasCmdMessage bindAliasCmd) {
        String sn = bindAliasCmd.getSn();
        String code = bindAliasCmd.getCode();

        // Uses the same scheme as setTagResult with the alias codes: 0 is success, and unlisted
        // codes such as 30004 keep the unknown-exception text.
        int text = R.string.bind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 30001:
                text = R.string.bind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.bind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.bind_alias_error_request_filter;
                break;
            case 30005:
                text = R.string.bind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.bind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.bind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.bind_alias_error_sn_invalid;
                break;
            case 0:
                text = R.string.bind_alias_success;
                break;
            default:
                break;
        }
        Log.d(TAG, "bindAlias result sn = " + sn + ", code = " + code + ", " + "text = " + getResources().getString(text));
    }

    /**
     * 处理解绑 alias 结果
     *
     * @param unBindAliasCmdMessage
     */
    private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        // Mirrors bindAliasResult, with the unbind string resources for the same codes.
        int text = R.string.unbind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 30001:
                text = R.string.unbind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.unbind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.unbind_alias_error_request_filter;
                break;
            case 30005:
                text = R.string.unbind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.unbind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.unbind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.unbind_alias_error_sn_invalid;
                break;
            case 0:
                text = R.string.unbind_alias_success;
                break;
            default:
                break;
        }
        Log.d(TAG, "unbindAlias result sn = " + sn + ", code = " + code + ", " + "text = " + getResources().getString(text));
    }
}
