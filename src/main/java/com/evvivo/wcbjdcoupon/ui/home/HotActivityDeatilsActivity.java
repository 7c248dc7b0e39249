/*
 * Shows an activity-details screen with a fixed title and, on creation, checks the cache for a
 * saved login object, showing the expired-token dialog if none is found. setAliPayData sends the
 * five values it is given, along with a timestamp, OS, version, device data and a signature key,
 * as a POST through the shared request queue. A progress dialog is shown while the request runs,
 * and a reply with code 1 closes the screen. Tapping the back area runs onBack and then onSubmit,
 * and analytics sessions are reported in onResume and onPause.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.SuccessfulRequestInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class HotActivityDeatilsActivity extends BaseActivity {
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_hot_activitys_tv_tip1)
    TextView atyHotActivitysTvTip1;
    @BindView(R.id.aty_hot_activitys_tv_tip2)
    TextView atyHotActivitysTvTip2;
    @BindView(R.id.aty_hot_activitys_tv_content2)
    TextView atyHotActivitysTvContent2;
    @BindView(R.id.aty_hot_activitys_iv_pic)
    ImageView atyHotActivitysIvPic;
    @BindView(R.id.aty_hot_activitys_copy)
    TextView atyHotActivitysCopy;
    @BindView(R.id.aty_hot_activitys_share)
    TextView atyHotActivitysShare;


    /**
     * Holds the activity itself, set in onCreate; the cache, signing and toast calls below read
     * it.
     */
    private Context mContext;
    ACache aCache;
    /**
     * Null when the cache has no object under "token"; onCreate still goes on to initView after
     * showing the dialog.
     */
    UserLoginInfo userLoginInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_activity_details);
        //绑定初始化
        ButterKnife.bind(this);
        //初始化
        mContext=this;
         // Must follow the mContext assignment, since the cache is fetched with that context.
         aCache=ACache.get(mContext);
        userLoginInfo=(UserLoginInfo) aCache.getAsObject("token");//去缓存中拿

        // The screen is not finished here; the expiry dialog is shown over it and setup continues.
        if (userLoginInfo==null){
            //调取过期提示
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);

        }

        initView();
    }

    private void initView() {
        commonTitleTvCenter.setText("活动详情");

    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view) {
        finish();
    }

    /**
     * Bound to the same id as onBack, so one click calls both, onBack first.
     */
    @OnClick(R.id.common_title_ll_back)
    public void onSubmit(View view) {

    }
    /**
     * 提交支付宝账户信息
     * @param token
     * @param fullname
     * @param alipay
     * @param mobile
     * @param code
     */
    public void setAliPayData(String token, String fullname, String alipay, String mobile, String code) {

        // When offline, shows a toast and returns before any request is built, so no progress
        // dialog appears.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }

        //拼装请求链接
        String url = "https://api.sample-coupon.example/rest/v130/dmluser/setAlipay.do";

        final Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.add("token",token);
        request.add("fullname",fullname);
        request.add("alipay",alipay);
        request.add("mobile",mobile);
        request.add("code",code);

        String time = String.valueOf( System.currentTimeMillis());

        // Joins the five values, in this order and without encoding, into query-string form. The
        // string is passed only to BaseSignUtils.sign with the timestamp and is not added to the
        // request.
        String allUrl = "?"+"token="+token+"&fullname="+fullname+"&alipay="+alipay+"&mobile="+mobile+"&code="+code ;

        // The same timestamp string goes into both the request and the signature call, so the two
        // agree.
        request.add("current_time",time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to VERSIONNAME when the app version name is empty, and for deviceabout, to
        // UUID when deviceInfo() returns empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName())?BaseSignUtils.VERSIONNAME:AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo())? BaseSignUtils.UUID: BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext,allUrl,time));
        CallServer.getInstance().mRequestQueue.add(0,request, new OnResponseListener<String>() {

            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    SuccessfulRequestInfo apBean = new Gson().fromJson(response.get(), SuccessfulRequestInfo.class);

                    // Only code 1 counts as success: its message is shown and the screen closes.
                    // Any other code, with its message, is handed to CheckReturnState.
                    if (apBean.getCode()==1){
                        ToastUtils.toast(apBean.getMessage());
                        finish();
                    }else {
                        CheckReturnState.check(mContext,apBean.getCode(),apBean.getMessage());
                    }

                } catch (Exception e) {

                    // Malformed or empty bodies end here, are logged and reported with a toast.
                    // The screen stays open and onFinish still closes the dialog.
                    LogUtils.e(e);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // On a failed request the progress dialog is closed and a generic failure toast is
                // shown; the screen stays open.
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

   @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics session for this screen; it is paired with MobclickAgent.onPause
        // below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
