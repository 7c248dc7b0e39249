/*
 * Shows the state of the user's smart assistant requests and lets the user apply for a new one.
 * onCreate reads the cached login for a token, then initView starts an automatic pull-to-refresh
 * that calls getSmartData. A success code of 1 passes the parsed response to disPlayData, which
 * fills the tip text, four title and description blocks, the add button's visibility and the list
 * adapter, and may open popup dialogs. The add button calls addRoot, whose success reloads through
 * getSmartData, and an EventBus message with the text event_smart_assistant_update also triggers a
 * reload.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseTwoActivity;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.SmartNewGetGroupInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.SmartAssistantListAdapter;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.ui.dialog.SmartAssistantDialog;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartAssistantNewStateActivity extends BaseTwoActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_smart_assistant_new_state_tip)
    TextView atySmartAssistantNewStateTip;
    @BindView(R.id.aty_smart_assistant_new_state_des1)
    TextView atySmartAssistantNewStateDes1;
    @BindView(R.id.aty_smart_assistant_new_state_des2)
    TextView atySmartAssistantNewStateDes2;
    @BindView(R.id.aty_smart_assistant_new_state_des3)
    TextView atySmartAssistantNewStateDes3;
    @BindView(R.id.aty_smart_assistant_new_state_des4)
    TextView atySmartAssistantNewStateDes4;
    @BindView(R.id.aty_smart_assistant_new_state_list_lv)
    ListView atySmartAssistantNewStateListLv;
    @BindView(R.id.aty_smart_assistant_new_state_add)
    Button atySmartAssistantNewStateAdd;
    private Context mContext;
    /**
     * Cache from which the login info is read under the key "token".
     */
    ACache aCache;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.aty_smart_assistant_new_state_title)
    TextView atySmartAssistantNewStateTitle;
    @BindView(R.id.aty_smart_assistant_new_state_explain1)
    TextView atySmartAssistantNewStateExplain1;
    @BindView(R.id.aty_smart_assistant_new_state_explain2)
    TextView atySmartAssistantNewStateExplain2;
    @BindView(R.id.aty_smart_assistant_new_state_explain3)
    TextView atySmartAssistantNewStateExplain3;
    @BindView(R.id.aty_smart_assistant_new_state_explain4)
    TextView atySmartAssistantNewStateExplain4;
    UserLoginInfo userLoginInfo;
    /**
     * Stays null when no login is cached; onAdd and the event reload still send it as is.
     */
    String token;

    SmartAssistantListAdapter smartAssistantListAdapter;
    /**
     * Both lists are created once and cleared on every load, so repeated refreshes replace rather
     * than append entries.
     */
    ArrayList<SmartNewGetGroupInfo.DataEntity.RobotArrEntity> list;
    ArrayList<SmartNewGetGroupInfo.DataEntity.PopupArrEntity> popupList;
    /**
     * Most recent status response parsed in getSmartData.
     */
    SmartNewGetGroupInfo code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_assistant_new_state);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the bus drops its reference to the
        // activity when it is destroyed.
        EventBus.getDefault().register(this);
        commonTitleTvCenter.setText("申请开通智能助理");
        mContext = this;
        aCache = ACache.get(mContext);
        // Cast assumes the cached object is a UserLoginInfo; null means nothing is cached.
        userLoginInfo = (UserLoginInfo) this.aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
        } else {
            // Setup continues after the dialog; the refresh listener then sees the null login and
            // ends the refresh as failed.
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }
        // initView uses bound views, so it must run after ButterKnife.bind.
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        String extra = (String) messageEvent.getExtra();
        // Guards the switch, which would throw on a null string.
        if (TextUtils.isEmpty(msg)) return;

        switch (msg) {
            case "event_smart_assistant_update":
                // Reloads with the token field read in onCreate.
                getSmartData(token);
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initView(){
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-reads the token from the cached login object, which gives the same value as
                // the field.
                if (userLoginInfo != null) {
                    String token = userLoginInfo.getData().getToken();
                    getSmartData(token);
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
        refreshLayout.setEnableLoadMore(false);//禁用加载
        // autoRefresh fires the listener set above, so the listener must be registered first; that
        // is how the first load starts.
        refreshLayout.autoRefresh();//自动刷新
        atySmartAssistantNewStateListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view) {
        finish();
    }

    @OnClick(R.id.aty_smart_assistant_new_state_add)
    public void onAdd(View view) {
        addRoot(token);
    }

    /**
     * 获取智能助理账号状态
     * @param token
     */
    public void getSmartData(String token){
        // Offline, the refresh is ended as failed so the spinner stops, and no request is queued.
        if (!NetworkUtils.isConnected()) {
            if (refreshLayout != null) refreshLayout.finishRefresh(false);
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.coupon-app.example/rest/v130/robot/robot/newIndex.do";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("token", token);
        // The same timestamp goes into both current_time and the signature, so the server can
        // check one against the other.
        String times = String.valueOf(System.currentTimeMillis());
        String isTokenStr = "?token=" + token;
        mRequest.add("current_time", times);
        mRequest.add("os", BaseSignUtils.OS);
        // Falls back to a fixed version name when the app's version name is empty.
        mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        // Signs the string "?token=" plus the token together with the timestamp; for a token "abc"
        // the signed string is "?token=abc".
        String sign = BaseSignUtils.sign(mContext, isTokenStr, times);
        mRequest.add("key", sign);

        // Both requests in this class use what = 0; each has its own listener, so the value is not
        // used to tell them apart.
        CallServer.getInstance().mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                // The progress dialog opened here is dismissed in onFinish, and also in onFailed.
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // The refresh is marked successful as soon as any response arrives, even when the
                // returned code is not 1.
                if (refreshLayout != null) refreshLayout.finishRefresh();
                LogUtils.i(" " + response.get());
                // Any exception from parsing or from disPlayData is caught and only logged, which
                // can leave the screen partly filled.
                try {
                    Gson gson = new Gson();
                    code = gson.fromJson(response.get(), SmartNewGetGroupInfo.class);
                    if (code.getCode() == 1) {
                        disPlayData(code);
                    } else {
                        // Non-success codes go to the shared handler together with the server's
                        // message.
                        CheckReturnState.check(mContext, code.getCode(), code.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                if (refreshLayout != null) refreshLayout.finishRefresh(false);
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });

    }

    /**
     * 申请智能助理新增
     * @param token
     */
    public void addRoot(String token){
        // Unlike getSmartData there is no refresh spinner to stop here.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.coupon-app.example/rest/v130/robot/robot/newAddRobot.do";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("token", token);
        String times = String.valueOf(System.currentTimeMillis());
        String isTokenStr = "?token=" + token;
        mRequest.add("current_time", times);
        mRequest.add("os", BaseSignUtils.OS);
        mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String sign = BaseSignUtils.sign(mContext, isTokenStr, times);
        mRequest.add("key", sign);

        CallServer.getInstance().mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    // This local variable hides the field of the same name, so the stored status
                    // response is left unchanged.
                    BaseInfo code = gson.fromJson(response.get(), BaseInfo.class);
                    if (code.getCode() == 1) {
                        // On success the status is reloaded so the new request appears in the
                        // list; that second request shows its own progress dialog.
                        getSmartData(token);
                    } else {
                        CheckReturnState.check(mContext, code.getCode(), code.getMessage());
                    }
                } catch (Exception e) {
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
     * 先显示状态数据
     */
    private void disPlayData(SmartNewGetGroupInfo code){
        // The title block stays hidden until the first successful load.
        atySmartAssistantNewStateTitle.setVisibility(View.VISIBLE);
        atySmartAssistantNewStateTip.setText(code.getData().getTips());
        // The add button is shown only when isAddRobot equals 1; any other value hides it.
        if (code.getData().getIsAddRobot() == 1) {
            atySmartAssistantNewStateAdd.setVisibility(View.VISIBLE);
        } else {
            atySmartAssistantNewStateAdd.setVisibility(View.GONE);
        }
        // Reads entries 0 to 3 of the content list, each supplying a title and a description
        // rendered as HTML, so the response must carry at least four entries.
        RichText.fromHtml(code.getData().getContentArr().get(0).getTitle()).into(atySmartAssistantNewStateExplain1);
        RichText.fromHtml(code.getData().getContentArr().get(1).getTitle()).into(atySmartAssistantNewStateExplain2);
        RichText.fromHtml(code.getData().getContentArr().get(2).getTitle()).into(atySmartAssistantNewStateExplain3);
        RichText.fromHtml(code.getData().getContentArr().get(3).getTitle()).into(atySmartAssistantNewStateExplain4);
        RichText.fromHtml(code.getData().getContentArr().get(0).getContent()).into(atySmartAssistantNewStateDes1);
        RichText.fromHtml(code.getData().getContentArr().get(1).getContent()).into(atySmartAssistantNewStateDes2);
        RichText.fromHtml(code.getData().getContentArr().get(2).getContent()).into(atySmartAssistantNewStateDes3);
        RichText.fromHtml(code.getData().getContentArr().get(3).getContent()).into(atySmartAssistantNewStateDes4);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        int lenROB = code.getData().getRobotArr().size();
        for (int i = 0; i < lenROB; i++) {
            list.add(code.getData().getRobotArr().get(i));
        }
        if (popupList == null) {
            popupList = new ArrayList<>();
        }
        popupList.clear();
        int lenPup = code.getData().getPopupArr().size();
        for (int i = 0; i < lenPup; i++) {
            popupList.add(code.getData().getPopupArr().get(i));
        }
        // A new adapter is built on every load from the refreshed robot and popup lists.
        smartAssistantListAdapter = new SmartAssistantListAdapter(mContext, list, popupList);
        atySmartAssistantNewStateListLv.setAdapter(smartAssistantListAdapter);
        // The application-wide flag gates the popups; once a match clears it, later loads show
        // none until something sets it true again.
        if (!WcbApplication.getInstance().getSmartAssistant()) return;
        int length = code.getData().getPopupArr().size();
        // For each popup entry, the code scans every robot entry for the same group id.
        for (int i = 0; i < length; i++) {
            String group_id = code.getData().getPopupArr().get(i).getGroup_name_id();
            int index = code.getData().getPopupArr().get(i).getViewType();
            for (int j = 0; j < lenROB; j++) {
                String g = code.getData().getRobotArr().get(j).getGroup_name_id();
                // The popup's group id must be non-null, because equals is called on it.
                if (group_id.equals(g)) {
                    // The flag is cleared on the first match, but neither loop breaks, so several
                    // matching pairs in one response can each open a dialog.
                    WcbApplication.getInstance().setSmartAssistant(false);
                    // Only view types 1 and 3 open a dialog; a match of any other view type still
                    // clears the flag.
                    if (index ==  1 || index == 3){
                        int type = code.getData().getPopupArr().get(i).getType();
                        String text = code.getData().getPopupArr().get(i).getText();
                        String text1 = code.getData().getPopupArr().get(i).getText1();
                        String wxnumber = code.getData().getPopupArr().get(i).getWxNumber();
                        // Types 2 and 4 open the dialog that carries the WeChat number, and type 3
                        // opens the OK-and-reset dialog with the matched robot's group id; for
                        // example, a type-3 popup whose group is "g1" and matches robot "g1"
                        // passes "g1". Every other type, listed or not, opens the plain OK dialog.
                        if (type == 2 || type == 4){
                            SmartAssistantDialog.tipDialogGoWx(mContext,"提示",text,text1,wxnumber);
                        } else if (type == 1 || type == 5 || type == 6 || type == 7 || type == 8){
                            SmartAssistantDialog.tipDialogOK(mContext,"提示",text,text1);
                        } else if (type == 3){
                            SmartAssistantDialog.tipDialogOKAndRest(mContext,"提示",text,text1,g);
                        } else {
                            SmartAssistantDialog.tipDialogOK(mContext,"提示",text,text1);
                        }
                    }
                }
            }
        }
    }

}
