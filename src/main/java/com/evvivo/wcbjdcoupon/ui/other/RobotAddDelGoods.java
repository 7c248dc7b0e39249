/*
 * Adds a product, identified by skuId and platformType, to a robot group on the server, or removes
 * it from one. Adding first runs a permission check and a login check, then fetches the user's
 * groups. If there are several groups, a picker dialog opens; if there is one, the product is
 * added to it directly. Every request method checks the login token and the network before it
 * sends. On success the add and remove calls post an EventBus event that carries the list
 * position, so the screen can update that item.
 */
package com.evvivo.wcbjdcoupon.ui.other;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.RobotAddDelAboutInfo;
import com.evvivo.wcbjdcoupon.bean.RobotGetGroupListInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.ui.dialog.RobotAddDelGoodsDialogFragment;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.OauthHelper;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RobotAddDelGoods {
    /**
     * The context is used to start the login screen, show toasts, read resources and sign
     * requests, so it must stay valid for as long as the requests can still be pending.
     */
    Context mContext;
    String skuId;
    FragmentManager manager;
    /**
     * The caller's list index. It is not sent to the server; it is only copied into the success
     * event.
     */
    int position;
    /**
     * Kept as a string and sent unchanged; only addRobotGoods parses it to an int.
     */
    private final String platformType;

    public RobotAddDelGoods(String skuId, String platformType, Context mContext,FragmentManager manager, int position){
        this.mContext = mContext;
        this.skuId = skuId;
        this.manager = manager;
        this.position = position;
        this.platformType = platformType;
    }

    /** 加入机器人 */
    public void addRobotGoods() {
        // Stays 0 if parsing fails. For example, "2" gives 2, while null or "abc" gives 0 after
        // printing the stack trace.
        int i = 0;
        try {
            i = Integer.parseInt(platformType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a true result continues; false does nothing here.
        OauthHelper.getInstance().checkPermissionsAndShowPP(mContext, i, new ProgressObserver<Boolean>(mContext) {
            @Override
            protected void next(Boolean aBoolean) {
                if (aBoolean){
                    //判断是否登录
                    String token = WcbApplication.getInstance().getUserToken();
                    // With no token, the user is sent to the login or register screen instead of
                    // fetching groups.
                    if(TextUtils.isEmpty(token)){  //登录页
                        mContext.startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
                    }else { //正常
                        getDataGroupList();
                    }
                }
            }
        });
    }

    /** 移除机器人 */
    public void delRobotGoods(String groupNameId) {
        //判断是否登录
        String token = WcbApplication.getInstance().getUserToken();
        if(TextUtils.isEmpty(token)){  //登录页
            mContext.startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
        }else{ //正常
            // Uses the skuId, platformType and position stored by the constructor, with the group
            // id supplied by the caller.
            setDelGoods(skuId,platformType,position,groupNameId);
        }
    }

    /**
     * Chooses by group count: three groups open the picker dialog, zero groups show a toast, and
     * exactly one group adds the product to it without asking. It runs inside the try block in
     * onSucceed, so an exception thrown here is only logged.
     */
    private void modif(RobotGetGroupListInfo robotGroupList) {
        if(robotGroupList.getData().size()>1){
            // The dialog gets the full list together with the product and position, so the add
            // request starts from the dialog rather than from here.
            RobotAddDelGoodsDialogFragment dialog = RobotAddDelGoodsDialogFragment.newInstance(robotGroupList,skuId,platformType,position);
            if (!dialog.isAdded() && !dialog.isVisible()) {  //保证dialog不会重复弹出
                dialog.show(manager, "");
            }
        }else if(robotGroupList.getData().size()==0){
            ToastUtils.toast("暂无机器人分群");
        }else{
            // With a single group, its group_name_id at index 0 is used directly.
            setAddGoods(skuId,platformType,robotGroupList.getData().get(0).getGroup_name_id());
        }
    }

    /** 获取机器人分群 */
    public void getDataGroupList() {
        // Checked again here because this method is public and can be called without going through
        // addRobotGoods.
        String token = WcbApplication.getInstance().getUserToken();
        if (TextUtils.isEmpty(token)){
            mContext.startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
            return;
        }
        // Shows a toast and returns without queuing the request when there is no connection.
        if (!NetworkUtils.isConnected()){
            ToastUtils.toast(mContext.getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.robot-service.example/rest/v130/robot/robot/getOpenRobotInfo.do";
        final Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("token", token);
        String current_time = String.valueOf(System.currentTimeMillis());
        // The string passed to the signer contains only the token, together with current_time. The
        // os, version and deviceabout fields are not part of it.
        String postStr = "?" + "token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // If the installed app reports an empty version name, the constant VERSIONNAME is used;
        // deviceabout likewise falls back to UUID.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout",StringUtils.isEmpty(BaseSignUtils.deviceInfo())?BaseSignUtils.UUID:BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, postStr, current_time));
        // All three requests use what = 0, and none of the listeners reads it.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    RobotGetGroupListInfo robotGroupList = new Gson().fromJson(response.get(), RobotGetGroupListInfo.class);
                    // Code 1 means success. Any other code goes to CheckReturnState along with the
                    // server's message.
                    if (robotGroupList.getCode() == 1) {
                       modif(robotGroupList);
                    } else {
                        CheckReturnState.check(mContext, robotGroupList.getCode(), robotGroupList.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // A failed request shows a generic toast and is not retried.
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }
            @Override
            public void onFinish(int what) {

            }
        });
    }


    /** 商品加入机器人分群 */
    public void setAddGoods(String skuId, final String platformType, String groupNameId) {
        // The same token and network checks as in getDataGroupList, because this method is also
        // called directly by modif.
        String token = WcbApplication.getInstance().getUserToken();
        if (TextUtils.isEmpty(token)){
            mContext.startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
            return;
        }
        if (!NetworkUtils.isConnected()){
            ToastUtils.toast(mContext.getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.robot-service.example/rest/v130/robot/goods/addGoods.do";
        final Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // Unlike getDataGroupList, the fields are collected in a map first so they can be signed
        // together before they are copied into the request.
        HashMap<String, Object> orderParams = new HashMap<>();
        orderParams.put("token", token);
        orderParams.put("skuId",skuId);
        orderParams.put("platformType", platformType);
        orderParams.put("group_name_id", groupNameId);
        // Runs before request.add, so anything it puts into the map is also sent.
        BaseSignUtils.addParamsAndSign(orderParams);
        request.add(orderParams);
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo baseInfo = new Gson().fromJson(response.get(), BaseInfo.class);
                    if (baseInfo.getCode() == 1) {
                        ToastUtils.toast("加入成功");
                        RobotAddDelAboutInfo robotAddDelAboutInfo = new RobotAddDelAboutInfo();
                        // Operation type "1" marks an add and "0" marks a remove. Subscribers to
                        // "event_robot_add_del_goods" tell the two apart this way and use position
                        // to find the item.
                        robotAddDelAboutInfo.setOperationType("1");
                        robotAddDelAboutInfo.setPosition(position);
                        // This is posted only when the server returns code 1, so the list changes
                        // only after the server has confirmed the add.
                        EventBus.getDefault().post(new MessageEvent("event_robot_add_del_goods",robotAddDelAboutInfo));
                    } else {
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }
            @Override
            public void onFinish(int what) {

            }
        });
    }


    /** 商品移出机器人分群 */
    public void setDelGoods(String skuId, final String platformType,final int position, String groupNameId) {
        // Takes position as a parameter that hides the field; delRobotGoods passes the field's
        // value through.
        String token = WcbApplication.getInstance().getUserToken();
        if (TextUtils.isEmpty(token)){
            mContext.startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
            return;
        }
        if (!NetworkUtils.isConnected()){
            ToastUtils.toast(mContext.getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.robot-service.example/rest/v130/robot/goods/delGoods.do";
        final Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        HashMap<String, Object> orderParams = new HashMap<>();
        orderParams.put("token", token);
        orderParams.put("skuId",skuId);
        orderParams.put("platformType", platformType);
        orderParams.put("group_name_id", groupNameId);
        BaseSignUtils.addParamsAndSign(orderParams);
        request.add(orderParams);
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo baseInfo = new Gson().fromJson(response.get(), BaseInfo.class);
                    if (baseInfo.getCode() == 1) {
                        ToastUtils.toast("移除成功");
                        RobotAddDelAboutInfo robotAddDelAboutInfo = new RobotAddDelAboutInfo();
                        // "0" marks this event as a removal, for the same subscribers as the add
                        // event.
                        robotAddDelAboutInfo.setOperationType("0");
                        robotAddDelAboutInfo.setPosition(position);
                        EventBus.getDefault().post(new MessageEvent("event_robot_add_del_goods",robotAddDelAboutInfo));
                    } else {
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    // A response that cannot be parsed is only logged, with no toast, so the user
                    // sees no result.
                    LogUtils.e(e);
                }
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }
            @Override
            public void onFinish(int what) {

            }
        });
    }
}
