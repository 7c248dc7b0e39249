/*
 * Loads one group's assistant settings from the server, shows them in a switch and three text
 * fields, and posts edited values back. onCreate reads the cached login and the group id argument,
 * then getManagerData fetches the settings; on success the parsed response is kept in code and
 * modifyData fills the views and keeps managerId and is_start. Each change to the switch or text
 * fields schedules a check 2500 ms later that compares the fields with code and turns the submit
 * button red and enabled or gray and disabled. A save starts from the button or an EventBus
 * message, passes the length check in setInfo() and then the signed POST in setInfo(...). A close
 * message shows a tip dialog when the fields differ from code and finishes the host activity
 * otherwise.
 */
package com.evvivo.wcbjdcoupon.ui.profile.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.SmartGetRobotNewInfo;
import com.evvivo.wcbjdcoupon.bean.SuccessfulRequestInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.dialog.CommonTips;
import com.evvivo.wcbjdcoupon.ui.dialog.ProfileTipDialog;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.ui.profile.SmartAssistantNewMangerActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.widget.SwitchButton;
import com.evvivo.wcbjdcoupon.widget.softkeyboard.KeyboardChangeListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartAssistantNewMangerInfoSettingFragment extends LazyLoadFragment implements KeyboardChangeListener.KeyBoardListener {


    @BindView(R.id.aty_category_jd_SwitchButton)
    SwitchButton atyCategoryJdSwitchButton;
    @BindView(R.id.aty_smart_assisstant_manmager_groupid)
    TextView atySmartAssisstantManmagerGroupid;
    @BindView(R.id.aty_smart_assisstant_manmager_line)
    View atySmartAssisstantManmagerLine;
    @BindView(R.id.aty_smart_assisstant_manmager_groupName)
    TextView atySmartAssisstantManmagerGroupName;
    @BindView(R.id.aty_smart_assisstant_manmager_groupName_et)
    EditText atySmartAssisstantManmagerGroupNameEt;
    @BindView(R.id.aty_smart_assisstant_manmager_assistant)
    TextView atySmartAssisstantManmagerAssistant;
    @BindView(R.id.aty_smart_assisstant_manmager_assisstant_et)
    EditText atySmartAssisstantManmagerAssisstantEt;
    @BindView(R.id.aty_smart_assisstant_manmager_welcome)
    EditText atySmartAssisstantManmagerWelcome;
    @BindView(R.id.aty_smart_assistant_upload_submit)
    Button atySmartAssisstantManmagerButton;
    View rootview;
    /**
     * 开关状态：0 关闭，1 开启
     */
    String is_start;
    /**
     * Read from ACache under the key "token" in onCreate; when it is null no fetch is made and the
     * token-expired dialog is shown instead.
     */
    UserLoginInfo userLoginInfo;

    /**
     * new Handler() takes the looper of the thread that builds the fragment; postDelayedCheck
     * posts its delayed checks here.
     */
    Handler handler = new Handler();

    private KeyboardChangeListener mKeyboardChangeListener;
    /**
     * Group id taken from the arguments under DATA and sent as group_name_id by getManagerData.
     */
    String wxNameId;
    /**
     * Used only by getManagerData; setInfo(...) reads the token from WcbApplication instead.
     */
    String token;
    ACache aCache;

    /**
     * Last response parsed by getManagerData and the baseline that checkDataChange compares
     * against; while it or its data is null, every check reports no change.
     */
    SmartGetRobotNewInfo code;

    /**
     * Id from the fetched data, sent as id on save; it stays null until a fetch with code 1
     * reaches modifyData.
     */
    String managerId;

    Unbinder unbinder;
    public static String DATA = "DATA";

    /**
     * groupNameId is the group id. onCreate reads it back under DATA and sends it as group_name_id, so
     * only instances built here carry it.
     */
    public static SmartAssistantNewMangerInfoSettingFragment newInstance(String groupNameId) {
        SmartAssistantNewMangerInfoSettingFragment fragment = new SmartAssistantNewMangerInfoSettingFragment();
        Bundle args = new Bundle();
        args.putString(DATA, groupNameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        ButterKnife.bind(getActivity());
        // Registered here and unregistered in onDestroy, so events can arrive while the views are
        // unbound; onEvent and the checks below guard against that.
        EventBus.getDefault().register(this);
        aCache = ACache.get(mContext);
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        wxNameId = getArguments().getString(DATA);
        // Without a cached login, code is never filled, so the delayed checks keep the submit
        // button disabled.
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
            getManagerData();
        } else {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }
        // 键盘显示/隐藏监听
        mKeyboardChangeListener = new KeyboardChangeListener(getActivity());
        // Keyboard show and hide callbacks arrive in onKeyboardChange below.
        mKeyboardChangeListener.setKeyBoardListener(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_smart_assistant_new_manger, null);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, rootview);
        // Calls the private no-argument initView, not the empty override below; it must run after
        // binding because it attaches listeners to the bound views.
        initView();
        return rootview;
    }

    /**
     * Left empty; this fragment does its view setup in onCreateView.
     */
    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int setContentView() {
        // Same layout that onCreateView inflates.
        return R.layout.fragment_smart_assistant_new_manger;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null, which is why postDelayedCheck, its runnable
        // and onKeyboardChange check the button for null.
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String messageComing = event.getMessage();
        if (TextUtils.isEmpty(messageComing)) return;
        if ("event_smart_assistant_manger".equals(messageComing)) {
            String tag = (String) event.getExtra();
            // A save request from the host is acted on only while this fragment is resumed.
            if (!isResumed()) return;
            setInfo();
        } else if ("event_smart_assistant_manger_close_info".equals(messageComing)) {
            // Only a fragment whose user-visible hint is set reacts to the close request.
            if (!getUserVisibleHint()) return;
            // check data change show select dialog and finish activity
            boolean change = checkDataChange();
            if (change) {
                ProfileTipDialog.smartAssistantTipDialogOK(mContext);
            } else {
                ActivityUtils.finishActivity(SmartAssistantNewMangerActivity.class);
            }

        }
    }

    /**
     * Every edit schedules postDelayedCheck. EditText.setText also fires afterTextChanged, so the
     * setText calls in modifyData schedule checks too; those checks find the fields equal to code
     * and leave the button gray.
     */
    private void initView() {
        atyCategoryJdSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean checked) {
                if (checked) {
                    // Set here for the save; checkDataChange later recomputes it from the switch
                    // state anyway.
                    is_start = "1";
                } else {
                    is_start = "0";
                }
                postDelayedCheck();
            }
        });
        atySmartAssisstantManmagerGroupNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing cancels earlier posts, so fast typing queues one runnable per change;
                // each one runs 2500 ms after its own change and reads the field text as it is at
                // that moment.
                postDelayedCheck();

            }
        });

        atySmartAssisstantManmagerWelcome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                postDelayedCheck();
            }
        });

        atySmartAssisstantManmagerAssisstantEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                postDelayedCheck();
            }
        });
    }

    /**
     * Reached through the debounced click listener set by the view binding.
     */
    @OnClick(R.id.aty_smart_assistant_upload_submit)
    public void onSubmit(View view) {
        setInfo();
    }

    public void setInfo() {
        // Hides the keyboard, whose callback makes onKeyboardChange show the button again.
        KeyboardUtils.hideSoftInput(atySmartAssisstantManmagerWelcome);
        String groupName = atySmartAssisstantManmagerGroupNameEt.getText().toString().trim();
        String welcome = atySmartAssisstantManmagerWelcome.getText().toString().trim();
        String assistant = atySmartAssisstantManmagerAssisstantEt.getText().toString().trim();
        // An empty group name skips the check and is sent as an empty string; a name that
        // ToolUtils.strLength measures above 16 only shows a toast and nothing is sent.
        if (!StringUtils.isEmpty(groupName) && ToolUtils.strLength(groupName) > 16) {
            ToastUtils.toast("群名称不能超过16个字符");
            return;
        }
        // managerId and is_start come from the last fetch or the last switch change or check; both
        // may be null if no fetch has succeeded.
        setInfo(managerId, groupName, assistant, is_start, welcome);
    }

    /**
     * 延时检测信息是否更改，并刷新提交按钮状态
     */
    public void postDelayedCheck() {
        try {
            // Stops scheduling once the views have been unbound.
            if (null == atySmartAssisstantManmagerButton) {
                return;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the view can be unbound during the 2500 ms wait.
                    if (null == atySmartAssisstantManmagerButton) {
                        return;
                    }
                    boolean change = checkDataChange();
                    if (change) {
                        atySmartAssisstantManmagerButton.setEnabled(true);
                        atySmartAssisstantManmagerButton.setBackgroundResource(R.drawable.shape_login_reg_bt_bg_red);
                    } else {
                        atySmartAssisstantManmagerButton.setEnabled(false);
                        atySmartAssisstantManmagerButton.setBackgroundResource(R.drawable.shape_login_reg_bt_bg_gray);
                    }
                }
            }, 2500);
        } catch (Exception e) {
            // Any exception while posting is only logged.
            LogUtils.e("发品页面-检测是否更改信息");
        }
    }

    /**
     * 检测信息是否更改
     *
     * @return true:changed
     */
    private boolean checkDataChange() {
        if (null == code || null == code.getData()) {
            return false;
        }
        if (null == atySmartAssisstantManmagerGroupNameEt || atySmartAssisstantManmagerWelcome == null
                || null == atySmartAssisstantManmagerAssisstantEt) {
            return false;
        }
        String groupName = atySmartAssisstantManmagerGroupNameEt.getText().toString().trim();
        String welcome = atySmartAssisstantManmagerWelcome.getText().toString().trim();
        String assistant = atySmartAssisstantManmagerAssisstantEt.getText().toString().trim();
        // Side effect: the field is overwritten with "1" or "0" from the switch, so a later save
        // sends the switch state as checked here.
        is_start = atyCategoryJdSwitchButton.isChecked() ? "1" : "0";


        boolean currentChange = false;
        if (!groupName.equals(null == code.getData().getNote_name() ? "" : code.getData().getNote_name())) {
            currentChange = true;
        }
        if (!welcome.equals(null == code.getData().getWelcome_speech() ? "" : code.getData().getWelcome_speech())) {
            currentChange = true;
        }
        if (!assistant.equals(null == code.getData().getNickname() ? "" : code.getData().getNickname())) {
            currentChange = true;
        }
        if (!is_start.equals(null == code.getData().getIs_start() ? "" : code.getData().getIs_start())) {
            currentChange = true;
        }
        return currentChange;
    }

    /**
     * 保存助手设置
     */
    public void setInfo(String managerId, String groupName, String assistant, String is_start, String welcome) {
        // When offline, only a toast is shown and no request is queued.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/robot/robot/newSetRobotInfo.do", RequestMethod.POST);
        String token = WcbApplication.getInstance().getUserToken();
        // This token comes from the application, not from the token field filled in onCreate.
        request.add("token", token);
        request.add("id", managerId);
        request.add("note_name", groupName);
        request.add("nickname", assistant);
        request.add("is_start", is_start);
        request.add("welcome_speech", welcome);
        // Sent as the int 1 and signed below as the string "1".
        request.add("sj_h5", 1);

        String current_time = String.valueOf(System.currentTimeMillis());

        // Built from the same parameters, in the same order, with values joined unencoded;
        // BaseSignUtils.sign turns this and current_time into the key parameter, so any added or
        // renamed parameter must change both the request and this string.
        String signdata = "?token=" + token +
                "&id=" + managerId +
                "&note_name=" + groupName +
                "&nickname=" + assistant +
                "&is_start=" + is_start +
                "&welcome_speech=" + welcome +
                "&sj_h5=" + "1";

        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to BaseSignUtils constants when the version name or device info is empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, signdata, current_time));
        // Queued with what 0; the callbacks below run through the NoHttp queue.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    // This local code shadows the field, so a save response never replaces the
                    // fetched baseline.
                    SuccessfulRequestInfo code = gson.fromJson(response.get(), SuccessfulRequestInfo.class);
                    // Code 1 shows the server message and finishes the host activity; 300 shows
                    // the message in a tip dialog with a confirm button; any other code goes to
                    // CheckReturnState. Parse errors are only logged.
                    if (code.getCode() == 1) {
                        ToastUtils.toast(code.getMessage());
                        ActivityUtils.finishActivity(SmartAssistantNewMangerActivity.class);
                    } else if (code.getCode() == 300) {
                        CommonTips.commonTip(mContext, code.getMessage(), "确认");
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
                // A failed save only shows a toast; the fields keep the user's edits.
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {

            }
        });

    }

    /**
     * 获取助手设置
     */
    public void getManagerData() {
        // When offline, only a toast is shown and code stays null.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/robot/robot/newGetRobotInfo.do", RequestMethod.POST);
        request.add("token", token);
        request.add("group_name_id", wxNameId);

        String current_time = String.valueOf(System.currentTimeMillis());
        String signdata = "?token=" + token +
                "&group_name_id=" + wxNameId;

        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, signdata, current_time));

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                // The progress dialog shown here is dismissed in onFinish, and again in onFailed.
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    // The field is assigned before the code check, so a non-1 response still
                    // becomes the baseline; if its data is null, checkDataChange reports no
                    // change.
                    code = gson.fromJson(response.get(), SmartGetRobotNewInfo.class);
                    if (code.getCode() == 1) {
                        // Only a code of 1 fills the views.
                        SmartAssistantNewMangerInfoSettingFragment.this.modifyData(code);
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

    // 将获取到的数据填入界面
    private void modifyData(SmartGetRobotNewInfo code) {
        // Any is_start other than "1", null included, unchecks the switch.
        managerId = code.getData().getId();
        is_start = code.getData().getIs_start();
        if ("1".equals(is_start)) {
            atyCategoryJdSwitchButton.setChecked(true);
        } else {
            atyCategoryJdSwitchButton.setChecked(false);
        }
        // Shows the group id behind a fixed label; the group id is not editable and is not
        // compared.
        atySmartAssisstantManmagerGroupid.setText("群编号：" + code.getData().getGroup_name_id());
        atySmartAssisstantManmagerGroupNameEt.setText(code.getData().getNote_name());
        atySmartAssisstantManmagerWelcome.setText(code.getData().getWelcome_speech());
        atySmartAssisstantManmagerAssisstantEt.setText(code.getData().getNickname());
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // The callback can arrive after the views are unbound.
        if (null == atySmartAssisstantManmagerButton) {
            return;
        }
        if (isShow) {
            // The submit button is hidden while the soft keyboard is shown and visible again once
            // it is hidden.
            atySmartAssisstantManmagerButton.setVisibility(View.GONE);
        } else {
            atySmartAssisstantManmagerButton.setVisibility(View.VISIBLE);
        }
    }

}
