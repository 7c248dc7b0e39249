package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.evvivo.wcbjdcoupon.bean.GetOperaterInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 运营商身份：个人中心的到期提示行进入。显示已提交的身份资料和到期时间
 * （dmluser/getOperatorInfo.do），“更新资料”进入运营商资料填写页。
 */
public class IdentityOperaterActivity extends BaseActivity {

    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.identity_operater_name_tv)
    TextView identityOperaterNameTv;
    @BindView(R.id.identity_operater_idcard_tv)
    TextView identityOperaterIdcardTv;
    @BindView(R.id.identity_operater_mobile_tv)
    TextView identityOperaterMobileTv;
    @BindView(R.id.identity_operater_end_date_tv)
    TextView identityOperaterEndDateTv;
    @BindView(R.id.identity_operater_tips_ll)
    LinearLayout identityOperaterTipsLl;
    @BindView(R.id.identity_operater_bt)
    Button identityOperaterBt;

    private Context mContext;
    UserLoginInfo userLoginInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_operater);
        ButterKnife.bind(this);
        mContext = this;
        commonTitleTvCenter.setText("运营商身份");
        userLoginInfo = (UserLoginInfo) ACache.get(mContext).getAsObject("token");
        if (userLoginInfo == null) {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // 从资料填写页回来时显示最新的资料
        if (userLoginInfo != null) {
            getOperaterInfo(userLoginInfo.getData().getToken());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    /**
     * 更新资料：等级 "2" 走申请（1），其它等级走修改（2）
     */
    @OnClick(R.id.identity_operater_bt)
    public void onUpdate() {
        if (userLoginInfo == null) {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
            return;
        }
        int type = "2".equals(userLoginInfo.getData().getLevel()) ? 1 : 2;
        startActivity(new Intent(mContext, UpgradeTheOperaterEditInfoNewActivity.class)
                .putExtra(UpgradeTheOperaterEditInfoNewActivity.OPERATER_TYPE, type));
    }

    public void getOperaterInfo(String token) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/dmluser/getOperatorInfo.do", RequestMethod.POST);
        String currentTime = String.valueOf(System.currentTimeMillis());
        request.add("token", token);
        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, "?token=" + token, currentTime));

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    GetOperaterInfo info = new Gson().fromJson(response.get(), GetOperaterInfo.class);
                    if (info.getCode() == 1) {
                        disPlayData(info);
                    } else {
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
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

    private void disPlayData(GetOperaterInfo info) {
        GetOperaterInfo.DataEntity data = info.getData();
        identityOperaterNameTv.setText(textOrNone(data.getReal_name()));
        identityOperaterIdcardTv.setText(textOrNone(data.getIdcard()));
        identityOperaterMobileTv.setText(textOrNone(data.getMobile()));
        identityOperaterEndDateTv.setText(textOrNone(data.getEnd_date()));

        // 每次加载重建说明链接
        identityOperaterTipsLl.removeAllViews();
        if (data.getTips() != null) {
            for (final GetOperaterInfo.DataEntity.TipsBean tip : data.getTips()) {
                TextView tipView = new TextView(mContext);
                tipView.setText(tip.getTitle());
                tipView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tipView.getPaint().setAntiAlias(true);
                tipView.setPadding(0, 12, 0, 12);
                tipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(tip.getLink())) {
                            Intent intent = new Intent(mContext, CookieWebviewActivity.class);
                            intent.putExtra(CookieWebviewActivity.LOAD_URL, tip.getLink());
                            startActivity(intent);
                        }
                    }
                });
                identityOperaterTipsLl.addView(tipView);
            }
        }
    }

    private String textOrNone(String text) {
        return TextUtils.isEmpty(text) ? "未填写" : text;
    }
}
