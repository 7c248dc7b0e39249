/*
 * Lets a logged-in user change their nickname: onCreate reads the cached login record to get the
 * token, the text field and a delete control edit the input, and onSubmit cleans the text before
 * updateNickName posts it with a signed set of parameters. On a success code the new nickname is
 * broadcast on the default EventBus and the screen closes. Other codes go to CheckReturnState,
 * while network or parse failures only produce a toast or a log entry. The token field is set once
 * in onCreate and read later by onSubmit.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.SuccessfulRequestInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

public class UpdateNicknameActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.report_update_nickname_et)
    EditText reportUpdateNicknameEt;
    @BindView(R.id.report_update_nickname_ll_del)
    LinearLayout reportUpdateNicknameLlDel;
    @BindView(R.id.report_update_nickname_bt_submit)
    Button reportUpdateNicknameBtSubmit;

    private Context mContext;

    ACache aCache;
    UserLoginInfo userLoginInfo;
    /**
     * Taken from the cached login record in onCreate; it stays null when no record is cached, and
     * onSubmit passes it on as is.
     */
    String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nickname);
        ButterKnife.bind(this);
        mContext = this;
        commonTitleTvCenter.setText("昵称");

        aCache = ACache.get(mContext);
        // The cache entry under the key "token" holds the whole login record, not only the token
        // string; getData() is assumed non-null whenever the record exists.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
        } else {
            // Without a cached record the token stays null and a dialog tells the user the login
            // has expired, but the rest of onCreate still runs.
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }

        reportUpdateNicknameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit, including one that empties the field, shows the delete control again.
                reportUpdateNicknameLlDel.setVisibility(View.VISIBLE);
            }
        });

    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view) {
        KeyboardUtils.hideSoftInput(view);
        finish();
    }

    @OnClick(R.id.report_update_nickname_ll_del)
    public void onDel(View view) {
        // setText fires afterTextChanged above, which makes the control visible, so hiding it must
        // come after this line or it would reappear at once.
        reportUpdateNicknameEt.setText("");
        reportUpdateNicknameLlDel.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.report_update_nickname_bt_submit)
    public void onSubmit(View view) {
        KeyboardUtils.hideSoftInput(view);
        // Hidden before validation, so it stays hidden even when the submission is rejected below.
        reportUpdateNicknameLlDel.setVisibility(View.INVISIBLE);

        // Trimmed first, so input of only spaces, e.g. "   ", becomes "" and is rejected with the
        // same toast as an empty field.
        String updateName = reportUpdateNicknameEt.getText().toString().trim();
        if (StringUtils.isEmpty(updateName)) {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_profile_update_nickname));
            return;
        }
        //判断输入框中的内容是否有特殊字符
        if (ToolUtils.checkSpecialChar(updateName)) {
            updateName = ToolUtils.filterString(updateName);
        }
        // Filtering can strip every character, e.g. input made only of special characters, so
        // emptiness is checked again before sending.
        if (StringUtils.isEmpty(updateName)) {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_profile_update_nickname));
            return;
        }
        //更新昵称
        updateNickName(token, updateName);
    }

    /**
     * @param token
     * @param nickname
     * @Description : 更新昵称
     */
    public void updateNickName(String token, final String nickname) {

        // Returns before any request is queued, so no progress dialog appears when offline.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }

        Request<String> request = NoHttp.createStringRequest("https://api.coupon-service.example/rest/v130/dmluser/editUserNickname.do", RequestMethod.POST);

        request.add("token", token);
        request.add("nickname", nickname);

        // The same timestamp string is both sent as current_time and passed to the signer, so it
        // is read only once here.
        String currentTime = String.valueOf(System.currentTimeMillis());
        // The signed content covers only token and nickname in this fixed order, e.g. token "abc"
        // and nickname "Tom" give "?token=abc&nickname=Tom"; the remaining parameters are not part
        // of it.
        String checkSubmitContent = "?token=" + token + "&nickname=" + nickname;
        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        // Falls back to BaseSignUtils constants when the version name or the device description
        // comes back empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ?
                BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ?
                BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, checkSubmitContent, currentTime));

        // Queued with what 0; the listener opens the progress dialog in onStart and closes it in
        // onFinish.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {

                LogUtils.i(" " + response.get());

                try {
                    Gson gson = new Gson();
                    SuccessfulRequestInfo successfulRequestInfo = gson.fromJson(response.get(), SuccessfulRequestInfo.class);

                    // Code 1 counts as success; any other code is passed with the server's message
                    // and the context to CheckReturnState.check.
                    if (successfulRequestInfo.getCode() == 1) {
                        ToastUtils.toast(successfulRequestInfo.getMessage());
                        //发送通知
                        EventBus.getDefault().post(new MessageEvent("event_profile_refresh_nickname", nickname));

                        finish();
                    } else {
                        CheckReturnState.check(mContext, successfulRequestInfo.getCode(), successfulRequestInfo.getMessage());
                    }

                } catch (Exception e) {
                    // A malformed or empty body makes parsing throw or yield null; the exception
                    // is only logged, so the screen stays open with no toast.
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                // Shows a generic failure toast, since no server message is available on this
                // path.
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // Closes the progress dialog opened in onStart.
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

}
