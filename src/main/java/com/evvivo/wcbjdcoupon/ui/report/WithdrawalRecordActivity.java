/*
 * Shows the logged-in user's withdrawal records in a list. onCreate binds the views and reads the
 * cached login info. If it is present, onCreate calls loadRecords with its token; otherwise it
 * opens the login/register screen. loadRecords posts a signed request through a NoHttp queue, and
 * the callback parses the JSON reply with Gson. A success reply goes to showRecords, which copies
 * the entries into the shared records list and sets a fresh adapter. The progress dialog appears
 * when the request starts and is dismissed when it finishes or fails.
 */
package com.evvivo.wcbjdcoupon.ui.report;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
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
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.bean.WithDrawalRecordInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.adapter.WithdrawalRecordAdapter;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class WithdrawalRecordActivity  extends BaseActivity{
    private Context context;
    ACache cache;
    UserLoginInfo userLoginInfo;
    /**
     * Reused across calls to showRecords: it is created on first use and cleared before each
     * refill, so entries from earlier replies never pile up.
     */
    ArrayList<WithDrawalRecordInfo.DataEntity> records;
    WithdrawalRecordAdapter adapter;
    @BindView(R.id.report_withdrawal_record_lv)
    ListView reportWithdrawalRecordLv;
    @BindView(R.id.aty_withdrawal_no_result_tip)
    RelativeLayout atyWithdrawalNoResultTip;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;

    /**
     * Tapping the title bar's back area closes this screen; the click wiring is in
     * WithdrawalRecordActivity_ViewBinding.
     */
    @OnClick(R.id.common_title_ll_back) public void onBack(){

        finish();
    }
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_record);
        // Must run after setContentView so the annotated view fields are filled before any of them
        // is used below.
        ButterKnife.bind(this);
        context = this;
        cache = ACache.get(context);
        commonTitleTvCenter.setText("提现记录");
        // The login info is cached under the key "token", and a null result is treated as not
        // logged in.
        userLoginInfo = (UserLoginInfo) cache.getAsObject("token");
        if(userLoginInfo != null){
            // The list is shown and the empty tip hidden up front; a 30007 reply later swaps them.
            atyWithdrawalNoResultTip.setVisibility(View.GONE);
            reportWithdrawalRecordLv.setVisibility(View.VISIBLE);
            loadRecords(userLoginInfo.getData().getToken());
        }else{
            // Without login info no request is sent, and the login/register screen is started
            // instead.
            ChooseLoginRegActivity.goLogin(context);
        }
    }

    public void showRecords(WithDrawalRecordInfo info){
        if(records == null){
            records = new ArrayList<WithDrawalRecordInfo.DataEntity>();
        }
        records.clear();
        // If the reply's data list is null this throws. Because showRecords is called inside
        // onSucceed's try block, that case ends in the failure toast. With size 0 the list is
        // simply left empty.
        int size = info.getData().size();
        for(int i=0;i<size;++i){
            records.add(info.getData().get(i));
        }
        // A new adapter is built over the same records list on every call.
        adapter = new WithdrawalRecordAdapter(context,records);
        reportWithdrawalRecordLv.setAdapter(adapter);
    }


    public void loadRecords(String token){
        // When NetworkUtils.isConnected() is false, only a toast is shown and nothing is sent. The list stays visible
        // and empty.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
        } else {
            final String url = "https://api.example/user/getDrawMoneyLog.do";
            // Each call gets its own queue, which onFinish stops once this single request is done.
            final RequestQueue requestQueue = NoHttp.newRequestQueue();
            Request<String> request = NoHttp.createStringRequest(url,
                    RequestMethod.POST);
            request.add("token", token);

            // The same timestamp string is sent as current_time and fed into the signature, so the
            // key and the timestamp field always match.
            String current_time = String.valueOf(System.currentTimeMillis());
            // The signature input is only the token in query form, for example "?token=abc" for
            // token abc, not the full parameter set.
            String token_str = "?token=" + token;
            request.add("current_time", current_time);
            request.add("os", BaseSignUtils.OS);
            // When the value is empty, the BaseSignUtils default is sent instead.
            request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName())?BaseSignUtils.VERSIONNAME:AppUtils.getAppVersionName());
            // Same fallback rule as version: an empty device info string is replaced by
            // BaseSignUtils.UUID.
            request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo())?BaseSignUtils.UUID:BaseSignUtils.deviceInfo());
            request.add("key", BaseSignUtils.sign(context, token_str, current_time));

            // The request is tagged with what 0, which none of the callbacks read.
            requestQueue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                    showProgressDialog();
                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    LogUtils.i(" " + response.get());
                    // Any exception while parsing or handling the reply is logged and a failure
                    // toast is shown.
                    try {
                        WithDrawalRecordInfo info = new Gson()
                                .fromJson(response.get(), WithDrawalRecordInfo.class);
                        final int code = info.getCode();
                        // Code 1 fills the list, 30007 shows the empty tip, and any other code
                        // goes to CheckReturnState with the server's message.
                        switch (code){
                            case 1:
                                showRecords(info);
                                break;
                            case 30007:
                                // no records: show the empty tip instead of the list
                                atyWithdrawalNoResultTip.setVisibility(View.VISIBLE);
                                reportWithdrawalRecordLv.setVisibility(View.GONE);
                                break;
                            default:
                                CheckReturnState
                                        .check(context,
                                                info.getCode(),
                                                info.getMessage());
                                break;
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                        ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
                    }
                }

                @Override
                public void onFinish(int what) {
                    dismissProgressDialog();
                    // Stopping here shuts down the per-call queue created above, on both the
                    // success and the failure path.
                    requestQueue.stop();
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    LogUtils.i("请求失败...");
                    // The failure path logs, hides the dialog and shows the same request-failure
                    // toast used when parsing fails.
                    dismissProgressDialog();
                    ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
                }
            });
        }
    }
}
