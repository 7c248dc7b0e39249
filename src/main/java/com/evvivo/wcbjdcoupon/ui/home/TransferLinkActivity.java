/*
 * Screen where the user pastes shared text that the server converts into coupon links. On start it
 * loads the cached login token and builds the title and input widgets. If the launching intent
 * carries text, it pre-fills that text and submits it after one second. Hint and reminder copy
 * comes from a server call, is cached as JSON in SPUtils and is read back by setRemind. Submitting
 * posts the trimmed text with the token through the NoHttp queue. The response then opens the
 * result screen, shows an error-link dialog, starts a platform authorization flow, or falls back
 * to CheckReturnState.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.TransferLinkInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.bean.ViewTextBean;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.http.rxretrofit.MyGsonConverterFactory;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;
import com.evvivo.wcbjdcoupon.ui.dialog.BannerActivitiesRulesTip;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.DisplayUtil;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.OauthHelper;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.widget.tablayout.SimpleCustomTabEntity;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferLinkActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;//返回的图片
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;//返回的布局
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;//标题
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;//教程
    @BindView(R.id.aty_transferlink_tip_icon)
    ImageView atyTransferlinkTipIcon;//提示的图片
    @BindView(R.id.aty_transferlink_tip_del)
    ImageView atyTransferlinkTipDel;
    @BindView(R.id.aty_transferlink_tip_rl)
    RelativeLayout atyTransferlinkTipRl;
    @BindView(R.id.aty_transferlink_clear)
    TextView atyTransferlinkClear;//清空输入框的文字
    @BindView(R.id.aty_transferlink_submit_bt)
    TextView atyTransferlinkSubmitBt;
    @BindView(R.id.aty_transferlink_submit_iv)
    ImageView atyTransferlinkSubmitIv;
    @BindView(R.id.aty_transferlink_submit_rl)
    RelativeLayout atyTransferlinkSubmitRl;
    @BindView(R.id.aty_transferlink_et)
    EditText atyTransferlinkEt;//分享到这边的文字
    @BindView(R.id.tv_remind)
    TextView tv_remind;
    Context mContext;
    /**
     * Read from ACache under the key "token". When no login info is cached, token stays null and
     * is sent as is.
     */
    UserLoginInfo userLoginInfo;
    String token;
    ACache aCache;
    /**
     * Taken from the PLATFORM extra, defaulting to the Taobao index when the extra is absent.
     */
    private int platform;//平台类型
    String decodeContent;
    /**
     * Intent extra key for text to convert immediately on open.
     */
    public static String URL_DECODE_CONTENT = "url_decode_content";
    public static final String PLATFORM = "platform";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ransferlink);
        // Binding must happen before any @BindView field is touched, including inside initView.
        ButterKnife.bind(this);
        mContext = this;
        aCache = ACache.get(mContext);
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null)
            token = userLoginInfo.getData().getToken();
        Intent intent = getIntent();
        platform = intent.getIntExtra(PLATFORM, GoodsUtils.Platform.TAOBAO.index);
        // initView runs before the pre-fill so that the text watcher is already attached when
        // setText fires.
        initView();
        if (intent != null) {
            decodeContent = intent.getStringExtra(URL_DECODE_CONTENT);
            if (!TextUtils.isEmpty(decodeContent)) {
                atyTransferlinkSubmitRl.setClickable(false);
                atyTransferlinkEt.setText(decodeContent);
                // Applied after setText so this style replaces the one the text watcher sets for
                // non-empty input.
                atyTransferlinkSubmitRl.setBackgroundResource(R.drawable.card_red_bg_5);
                atyTransferlinkSubmitIv.setBackgroundResource(R.drawable.ic_transfer_link_home_white);
                atyTransferlinkSubmitBt.setTextColor(mContext.getResources().getColor(R.color.login_reg_button_white));

                // Waits 1000 ms before submitting. goUrlEncode re-reads the input, so edits made
                // within that second are what gets sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        atyTransferlinkSubmitRl.setClickable(true);
                        goUrlEncode();
                    }
                }, 1000);
            }
        }
        getViewText();
    }


    /**
     * Fetches the screen's copy text and stores it as JSON under "zhuanlianwenanjson", then
     * refreshes the hint and reminder from that cache. The empty showDialog override keeps this
     * background fetch from showing a progress dialog.
     */
    private void getViewText() {
        Map<String, String> params = new HashMap<>();
        params.put("token", WcbApplication.getInstance().getUserToken());
        RetrofitHelper.setParamsCompleteGetAPI(params).getViewText(params).map(new RetrofitHelper.HttpResultFuct<ViewTextBean.DataBean>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<ViewTextBean.DataBean>(this) {
            @Override
            protected void next(ViewTextBean.DataBean data) {
                String dataMessage = null;
                try {
                    dataMessage = new Gson().toJson(data);
                    // Stored before setRemind runs, because setRemind reads only from SPUtils and
                    // never from data directly.
                    SPUtils.getInstance().put("zhuanlianwenanjson", dataMessage);
                    setRemind();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void showDialog() {
            }
        });
    }

    public void initView() {
        commonTitleTvCenter.setText("转链");
        commonTitleTvRight.setText("教程");
        commonTitleTvRight.setTextColor(mContext.getResources().getColor(R.color.all_tv_cl_black));
        commonTitleTvRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ArrayList<SimpleCustomTabEntity> mCustomTabFragmentTitleEntities = new ArrayList<>();
        mCustomTabFragmentTitleEntities.add(new SimpleCustomTabEntity("淘宝"));
        mCustomTabFragmentTitleEntities.add(new SimpleCustomTabEntity("京东"));
        if (WcbApplication.getInstance().isShowPdd) {
            mCustomTabFragmentTitleEntities.add(new SimpleCustomTabEntity("拼多多"));
        }
        // Fills the hint from whatever a previous run cached, so text appears before getViewText
        // returns.
        setRemind();
        atyTransferlinkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace-only input counts as empty and puts the
                // submit button in its disabled style.
                String contentStr = atyTransferlinkEt.getText().toString().trim();
                if (TextUtils.isEmpty(contentStr)) {
                    atyTransferlinkSubmitRl.setClickable(false);
                    atyTransferlinkSubmitRl.setBackgroundResource(R.drawable.zhuanlian_bottom_button_bg);
                    atyTransferlinkSubmitIv.setBackgroundResource(R.drawable.ic_transfer_link_home_black);
                    atyTransferlinkSubmitBt.setTextColor(mContext.getResources().getColor(R.color.login_reg_button_black));
                } else {
                    atyTransferlinkSubmitRl.setClickable(true);
                    atyTransferlinkSubmitRl.setBackgroundResource(R.drawable.zhuanlian_bottom_button_2_bg);
                    atyTransferlinkSubmitIv.setBackgroundResource(R.drawable.ic_transfer_link_home_white);
                    atyTransferlinkSubmitBt.setTextColor(mContext.getResources().getColor(R.color.login_reg_button_white));
                }
            }
        });
    }

    /**
     * Joins each string with a trailing newline, so ["a", "b"] becomes "a\nb\n". The default list
     * goes to the input hint and the careful list goes to tv_remind. When nothing is cached,
     * neither view changes. Any exception, such as malformed JSON or a missing list, is printed
     * and leaves the previous texts in place.
     */
    private void setRemind() {
        try {
            String dataMessage = SPUtils.getInstance().getString("zhuanlianwenanjson");
            String setStingMessage = "";
            if (!TextUtils.isEmpty(dataMessage)) {
                ViewTextBean.DataBean mViewTextBean = new Gson().fromJson(dataMessage, ViewTextBean.DataBean.class);
                List<String> warnings = mViewTextBean.getUrlEncode().getDefaultX();
                for (String string : warnings) {
                    setStingMessage = setStingMessage + string + "\n";
                }
                atyTransferlinkEt.setHint(setStingMessage);
                // Reset so the reminder does not start with the hint lines.
                setStingMessage = "";
                List<String> cautious = mViewTextBean.getUrlEncode().getCareful();
                for (String string : cautious) {
                    setStingMessage = setStingMessage + string + "\n";
                }
                tv_remind.setText(setStingMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.common_title_ll_back)//返回
    public void OnBack() {
        finish();
    }

    @OnClick(R.id.common_title_tv_right)//教程
    public void OnTutorial() {
        Intent intent = new Intent(mContext, CookieWebviewActivity.class);
        // Opens the tutorial page in CookieWebviewActivity through its LOAD_URL extra.
        intent.putExtra(CookieWebviewActivity.LOAD_URL, "https://h5.app.example/rest/v130//urlEncodeHelp.html");
        startActivity(intent);
    }

    @OnClick(R.id.aty_transferlink_tip_del)
    public void OnClose() {
        // Hides the tip bar only for this activity instance; nothing is saved, so it reappears
        // next time.
        atyTransferlinkTipRl.setVisibility(View.GONE);
    }

    @OnClick(R.id.aty_transferlink_clear)//清空
    public void OnClear() {
        // Clearing the text triggers the watcher, which switches the submit button back to its
        // disabled style.
        atyTransferlinkEt.setText("");
    }

    @OnClick(R.id.aty_transferlink_submit_rl)//点击转链
    public void OnUrlEncode(View view) {
        // The keyboard is hidden first so it does not cover dialogs or the next screen.
        KeyboardUtils.hideSoftInput(view);
        goUrlEncode();
    }

    /**
     * Shared by the submit click and the delayed auto-submit. Empty trimmed input shows a toast
     * and sends nothing.
     */
    public void goUrlEncode() {
        String contentStr = atyTransferlinkEt.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            ToastUtils.toast(mContext.getResources().getString(R.string.url_encode_tip1));
            return;
        }
        urlEncode(contentStr, token);
    }

    /**
     * Checks connectivity first and gives up with a toast when offline. Otherwise it builds a POST
     * with the content, the token and sj_h5 set to "1". The map goes through
     * BaseSignUtils.addParamsAndSign before it is attached, so any keys that call adds are sent
     * too.
     */
    public void urlEncode(final String contentStr, final String token) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.app.example/rest/v130/dml_goods/dmlUrlEncode.do", RequestMethod.POST);
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", contentStr);
        params.put("token", token);
        params.put("token", token);
        params.put("sj_h5", "1");
        BaseSignUtils.addParamsAndSign(params);
        request.add(params);
        // The request is queued with what set to 0, which is the value every callback below
        // receives.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    String json = response.get();
                    // The custom deserializer is registered for the whole Object hierarchy, so it
                    // applies to every field Gson reads into TransferLinkInfo.
                    Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(Object.class, new MyGsonConverterFactory.MyObjectJsonDeserializer()).create();
                    TransferLinkInfo info = gson.fromJson(json, TransferLinkInfo.class);
                    int code = info.getCode();

                    // A non-empty error_link list takes precedence over the code, so even a code
                    // of 1 shows the error dialog instead of the result screen.
                    if (info.getData() != null && info.getData().getError_link() != null && info.getData().getError_link().size() > 0) {
                        showMessagPP(info);
                    } else {
                        // On success the whole TransferLinkInfo is passed as a Serializable extra
                        // to the multi-line result screen.
                        if (code == 1) {
                            info.getData().getGood_id();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(TransferLinkSuccessManyLlinesActivity.URL_DECODE_MANY_LINES_SUCCESS_DATA, info);
                            Intent intent = new Intent(mContext, TransferLinkSuccessManyLlinesActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (code == 70008) {
                            // For 70008, checks Pinduoduo permissions. Only when the observer
                            // receives true does it show loading and resend the same content and
                            // token. onFinish of that new request hides the loading, and another
                            // 70008 response would start this flow again.
                            OauthHelper.getInstance().checkPermissionsAndShowPP(TransferLinkActivity.this, GoodsUtils.Platform.PINDUODUO.index, new ProgressObserver<Boolean>(TransferLinkActivity.this) {
                                @Override
                                protected void next(Boolean mBoolean) {
                                    if (mBoolean) {
                                        DialogLoading.displayLoading(mContext);
                                        urlEncode(contentStr, token);
                                    }
                                }
                            });
                        } else if (code == 70007) {//淘宝需要授权.则进行一次淘宝授权
                            // For 70007, the dialog's click requests Taobao permission. The result
                            // is ignored and nothing is resent, so the user must tap submit again.
                            DisplayUtil.showOauthDialog(mContext, GoodsUtils.Platform.TAOBAO.index, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OauthHelper.getInstance().requestPermission(mContext, GoodsUtils.Platform.TAOBAO.index, new ProgressObserver<Boolean>(mContext) {
                                        @Override
                                        protected void next(Boolean mBoolean) {
                                        }
                                    });
                                }
                            });
                        } else {
                            // Any other code, with the server message, is left to
                            // CheckReturnState.
                            CheckReturnState.check(mContext, code, info.getMessage());
                        }

                    }
                } catch (Exception e) {
                    // Parse or handling errors are only logged; the user sees no message.
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Hides any loading shown by the 70008 retry path and tells the user the request
                // failed.
                DialogLoading.hideLoading(mContext);
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // Runs after both success and failure, so the loading dialog is hidden on either
                // path.
                DialogLoading.hideLoading(mContext);
            }
        });
    }


    /**
     * Shows the error-link dialog with the current untrimmed input text and the response. It does
     * nothing when the input is empty, and any exception from the dialog is printed and swallowed.
     */
    private void showMessagPP(TransferLinkInfo info) {
        try {
            if (info.getData().getError_link() != null) {
                String content = atyTransferlinkEt.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    BannerActivitiesRulesTip.tipDialogByTransferLinkSuccessManyLlines2(mContext, content, info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
