/*
 * A form page that submits feedback text. onCreate takes the token from the cached login object,
 * or shows the token-expired dialog when none is cached. onCreateView inflates and binds the
 * layout, and a text watcher enables and colours the button only when the trimmed text is
 * non-empty. A click runs submit, which checks for empty text and a minimum length, swaps "&" and
 * "?" for full-width forms, and passes the text to submitFeedBack. submitFeedBack sends a signed
 * POST. A code-1 reply shows a toast and clears the field, and the watcher then disables the
 * button again.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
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

public class FeedBackFragment extends LazyLoadFragment {

    @BindView(R.id.feedback_et)
    EditText feedbackEt;
    @BindView(R.id.feedback_bt)
    Button feedbackBt;

    View rootview;
    Unbinder unbinder;

    ACache aCache;

    UserLoginInfo userLoginInfo;

    /**
     * The token stays null when no login object is cached.
     */
    String token;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity is used as the context for the cache, dialogs and resources.
        mContext = getActivity();

        aCache = ACache.get(mContext);
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
        } else {
            // Without a cached login the dialog is shown, the token stays null, and the page still
            // opens.
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params from the XML are not
        // applied.
        rootview = inflater.inflate(R.layout.fragment_feedback, null);

        // The unbinder is kept so onDestroyView can release the bound views and the click
        // listener.
        unbinder = ButterKnife.bind(this, rootview);

        feedbackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming makes whitespace-only text count as empty, which gives the gray,
                // disabled button.
                if (!StringUtils.isEmpty(feedbackEt.getText().toString().trim())) {
                    feedbackBt.setBackgroundResource(R.drawable.shape_login_reg_bt_bg_red);
                    feedbackBt.setTextColor(mContext.getResources().getColor(R.color.login_reg_button_white));
                    feedbackBt.setEnabled(true);
                } else {
                    feedbackBt.setBackgroundResource(R.drawable.shape_login_reg_bt_bg_gray);
                    feedbackBt.setTextColor(mContext.getResources().getColor(R.color.login_reg_button_black));
                    feedbackBt.setEnabled(false);
                }
            }
        });

        return rootview;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields; the next onCreateView binds them again.
        unbinder.unbind();
    }

    @OnClick(R.id.feedback_bt)
    public void submit() {
        String contentFeedBack = feedbackEt.getText().toString().trim();
        if (StringUtils.isEmpty(contentFeedBack)) {
            ToastUtils.toast("请输入您的意见");
            return;
        }
        // The length is counted in UTF-16 chars after trimming. "  abc  " has length 3, so it is
        // rejected here, while 20 Chinese characters pass.
        if (contentFeedBack.length() < 20) {
            ToastUtils.toast("至少输入20个字符");
            return;
        }
        // The content is placed inside the signed "?token=...&content=..." string. Replacing "&"
        // with "＆" and "?" with "？" stops the text from adding separators to it. The replaced text
        // is also what the server receives.
        if (contentFeedBack.contains("&")) {
            contentFeedBack = contentFeedBack.replace("&", "＆");
        }

        if (contentFeedBack.contains("?")) {
            contentFeedBack = contentFeedBack.replace("?", "？");
        }

        submitFeedBack(contentFeedBack, token);
    }

    /**
     * 提交意见
     */
    public void submitFeedBack(String content, String token) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }

        Request<String> request;
        request = NoHttp.createStringRequest("https://api.shop-service.example/rest/v130/advise/createAdvise.do", RequestMethod.POST);
        String time = String.valueOf(System.currentTimeMillis());

        // The order is token first, then content. For token "t1" the string is
        // "?token=t1&content=" followed by the text. The same timestamp is used for signing and
        // for current_time.
        String key_sign = "?token=" + token + "&content=" + content;
        request.add("content", content);
        request.add("token", token);

        request.add("current_time", time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, key_sign, time));

        // The request is queued under what-id 0; the callbacks below run when the queue delivers
        // the response.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());

                try {
                    Gson gson = new Gson();
                    BaseInfo baseInfo = gson.fromJson(response.get(), BaseInfo.class);
                    int code = baseInfo.getCode();
                    if (code == 1) {
                        ToastUtils.toast("提交成功");
                        // Clearing the field runs the text watcher, which greys out and disables
                        // the button.
                        feedbackEt.setText("");
                    } else {
                        // Any code other than 1 goes to CheckReturnState with the server message.
                        // Parse errors are only logged.
                        CheckReturnState.check(mContext, code, baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                // On failure the text is kept, so the user can try again.
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }
}
