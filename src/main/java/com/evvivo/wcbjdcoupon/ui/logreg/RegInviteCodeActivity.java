/*
 * Lets a user enter or scan a referral invite code and has the server check it before the confirm
 * button is enabled. Edits to the code field are debounced by 500 ms, and only codes of length 6
 * or 11 are sent to checkInviteCode. A successful check shows the referrer's avatar and nickname
 * and sets isSuccess; changeButtonBg then enables the button from that flag. Confirming either
 * opens RegActivity with the code, when no phone extra was passed in, or calls register, which on
 * success stores the login result and opens MainActivity. The QR path asks for camera permission,
 * opens QrCodeActivity and fills the field from the inviteCode value of the scanned result.
 */
package com.evvivo.wcbjdcoupon.ui.logreg;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.evvivo.wcbjdcoupon.MainActivity;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseTwoActivity;
import com.evvivo.wcbjdcoupon.bean.CheckInviteCodeInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.getui.GeTuiTools;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.CRequest;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
import com.evvivo.wcbjdcoupon.widget.dialog.SimpleDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RegInviteCodeActivity extends BaseTwoActivity {

    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.aty_reg_invite_code_et)
    EditText atyRegInviteCodeEt;
    @BindView(R.id.aty_reg_invite_code_iv_clear)
    ImageView atyRegInviteCodeIvClear;
    @BindView(R.id.aty_reg_invite_code_check_bt)
    Button atyRegInviteCodeCheckBt;
    @BindView(R.id.aty_reg_invite_code_rl)
    View atyRegInviteCodeRl;
    @BindView(R.id.aty_reg_invite_code_user_head)
    ImageView atyRegInviteCodeUserHead;
    @BindView(R.id.aty_reg_invite_code_user_nickname)
    TextView atyRegInviteCodeUserNickname;
    @BindView(R.id.tv_no_code)
    TextView tvNoCode;
    @BindView(R.id.tv_other_code)
    TextView tvOtherCode;
    @BindView(R.id.tv_tiaokuan)
    TextView tvAgreement;
    @BindView(R.id.tv_login1)
    TextView tvLogin1;
    @BindView(R.id.tv_login2)
    TextView tvLogin2;
    /**
     * Same object as this. The listeners and permission callbacks below use it as the Context for
     * intents, resources and dialogs.
     */
    private Context mContext;
    /**
     * Taken from the "phone" extra. When it is empty, confirm sends the user on to RegActivity;
     * otherwise the code is registered directly against this number.
     */
    private String phone;
    /**
     * True only while the server has accepted the code now in the field. Clearing the field, a
     * wrong length, a rejected code, a failed request or having no network each reset it.
     */
    private boolean isSuccess = false;
    /**
     * Subscription to the text watcher. It is kept so onDestroy can end it.
     */
    private Disposable textChangeDisposable;

    /**
     * Disposing before super.onDestroy stops a debounced event from reaching the bound views after
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (textChangeDisposable != null) {
            textChangeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_invite_code);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        mContext = this;
        commonTitleTvCenter.setText("推荐人");
        initView();
    }

    public void initView() {
        // The agreement text is an HTML string resource, so it is rendered through Html.fromHtml
        // rather than set as plain text.
        tvAgreement.setText(Html.fromHtml(getString(R.string.xieyi)));
        tvNoCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvOtherCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvLogin1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvLogin2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // RxBinding's textChangeEvents also emits the field's current text when subscribed, so the
        // clear icon starts hidden for an empty field. debounce delivers on a background
        // scheduler, which is why observeOn moves handling back to the main thread. Typing
        // "123456" quickly produces one event 500 ms after the last key.
        textChangeDisposable = RxTextView.textChangeEvents(atyRegInviteCodeEt).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TextViewTextChangeEvent>() {
            @Override
            public void accept(TextViewTextChangeEvent changeEvent) throws Exception {
                // Reads the field itself rather than the event, trimmed, so leading or trailing
                // spaces never count toward the length.
                String msg = atyRegInviteCodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    atyRegInviteCodeIvClear.setVisibility(View.GONE);
                    atyRegInviteCodeRl.setVisibility(View.GONE);
                } else {
                    atyRegInviteCodeIvClear.setVisibility(View.VISIBLE);
                    int length = msg.length();
                    // A 7-character entry, for example, resets isSuccess and disables the button
                    // without contacting the server. Only lengths 6 and 11 go to checkInviteCode.
                    if (length != 6 && length != 11) {
                        isSuccess = false;
                        changeButtonBg();
                    } else {
                        checkInviteCode(msg);
                    }
                }
            }
        });
    }

    /**
     * 登录按钮背景的切换
     */
    public void changeButtonBg() {
        // Disabling also hides the referrer panel. Enabling leaves the panel alone, because
        // checkInviteCode shows it itself after a successful check.
        String inviteCode = atyRegInviteCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(inviteCode) || !isSuccess) {
            atyRegInviteCodeRl.setVisibility(View.GONE);
            atyRegInviteCodeCheckBt.setEnabled(false);
        } else {
            atyRegInviteCodeCheckBt.setEnabled(true);
        }
    }

    /**
     * 清除内容
     */
    public void etClear(EditText etName) {
        // isSuccess is reset even when the field was already empty, so the button always ends up
        // disabled.
        String msg = etName.getText().toString().trim();
        isSuccess = false;
        if (!TextUtils.isEmpty(msg)) {
            // setText("") also fires the text watcher, which hides the clear icon once the 500 ms
            // debounce passes.
            etName.setText("");
            atyRegInviteCodeRl.setVisibility(View.GONE);
        }
        changeButtonBg();
    }

    @OnClick({R.id.common_title_ll_back, R.id.aty_reg_invite_code_iv_clear, R.id.aty_reg_invite_code_iv_qrcode
            , R.id.aty_reg_invite_code_check_bt, R.id.tv_no_code, R.id.tv_other_code, R.id.tv_tiaokuan
            , R.id.tv_login1, R.id.tv_login2})
    public void onViewClicked(View view) {
        // Each clickable view shares this handler, and its id picks the action.
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.aty_reg_invite_code_iv_qrcode://二维码
                goQrCode();
                break;
            case R.id.aty_reg_invite_code_iv_clear:
                etClear(atyRegInviteCodeEt);
                break;
            case R.id.aty_reg_invite_code_check_bt:
                String invite_code = atyRegInviteCodeEt.getText().toString().trim();
                // Ignores taps unless the current text has been accepted by the server. This
                // repeats the button's enabled state as a guard.
                if (!TextUtils.isEmpty(invite_code) && isSuccess) {
                    // With no phone number there is nothing to register yet, so the validated code
                    // is handed to RegActivity under its REG_INVITE_CODE key.
                    if (TextUtils.isEmpty(phone)) {
                        startActivity(new Intent(this, RegActivity.class)
                                .putExtra(RegActivity.REG_INVITE_CODE, invite_code));
                    } else {
                        register(invite_code);
                    }
                }
                break;
            case R.id.tv_no_code:
                new SimpleDialog.Builder(this)
                        .setButtonText("知道了")
                        .setContent("请联系身边已注册多米粒的朋友或者网络搜索多米粒邀请码")
                        .create().show();
                break;
            case R.id.tv_other_code:
                // Clearing the text lets the user type another code; the watcher then hides the
                // clear icon as well.
                atyRegInviteCodeRl.setVisibility(View.GONE);
                atyRegInviteCodeEt.getText().clear();
                break;
            case R.id.tv_tiaokuan:
                Intent intent = new Intent(mContext, CookieWebviewActivity.class);
                // Opens the agreement page in CookieWebviewActivity, with the address passed under
                // its LOAD_URL key.
                intent.putExtra(CookieWebviewActivity.LOAD_URL, "https://h5.coupon-app.example/rest/v130//Agreement-privacy.html");
                mContext.startActivity(intent);
                break;
            // Both login links just close this screen and return to the one below it.
            case R.id.tv_login1:
            case R.id.tv_login2:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 注册新接口
     */
    private void register(String invite_code){
        // The request carries the mobile number, the invite code and verifyReg set to "1". The
        // same map is passed to setParamsCompleteGetAPI before yjRegister is called with it.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("invitecode", invite_code);
        map.put("verifyReg","1");
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .yjRegister(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<UserLoginInfo>(this) {
                    @Override
                    protected void next(UserLoginInfo userLoginInfo) {
                        // Code 1 means the response carries a usable login, which goMain stores
                        // before switching to the main screen.
                        if (userLoginInfo.getCode() == 1) {
                            goMain(userLoginInfo);
                        }else if (userLoginInfo.getCode() == 10053){
                            if (TextUtils.isEmpty(userLoginInfo.getData().getMobile())){
                                startActivity(new Intent(getApplicationContext(), RegInviteCodeActivity.class).putExtra("phone",userLoginInfo.getData().getMobile()));
                            }
                        }
                    }
                });
    }


    public void goMain(UserLoginInfo logmode) {
        // Clearing the cache first drops any earlier session data before the new login result is
        // saved under "token". The time argument 1296000 equals 15 × 86400, which is 15 days when
        // read as seconds. "islogin" is stored with no time argument.
        ACache mACache = ACache.get(this);
        mACache.clear();
        mACache.put("token", logmode, 1296000);
        mACache.put("islogin", "1");
        ToastUtils.showAnimSuccessToast(getApplication(), "登陆成功");
        // Every open activity is finished before MainActivity starts, so back from the main screen
        // does not return to the registration flow.
        ActivityUtils.finishAllActivities();
        startActivity(new Intent(this, MainActivity.class));
        DialogLoading.hideLoading(this);
        // Passes the new user's ID to GeTuiTools.bindAlias so it is linked to this app instance.
        GeTuiTools.bindAlias(WcbApplication.getInstance(),logmode.getData().getUserID());
        finish();
    }

    public void goQrCode() {
        // Without the camera permission the request flow runs first; its granted callback opens
        // the scanner with the same request code.
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            requestPermission(Manifest.permission.CAMERA);
        } else {
            // Request code 1. onActivityResult does not check the code, so any result that carries
            // data is read as a scan.
            startActivityForResult(new Intent(mContext, QrCodeActivity.class), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the scanner returns with no result, leaves the field unchanged.
        if (data == null) {
            return;
        }
        String result = data.getExtras().getString("reg_result");
        // The scan result is passed to CRequest.URLRequest, and its "inviteCode" entry is used; an
        // empty or absent value shows the invalid-QR toast.
        String inviteCode = CRequest.URLRequest(result).get("inviteCode");
        if (!TextUtils.isEmpty(inviteCode)) {
            // Setting the text also fires the debounced watcher, so a code of length 6 or 11 is
            // checked again about 500 ms after this direct call.
            atyRegInviteCodeEt.setText(inviteCode);
            checkInviteCode(inviteCode);
        } else {
            ToastUtils.toast("无效的二维码");
        }

    }

    /**
     * 邀请码 检测
     */
    public void checkInviteCode(final String inviteMsg) {
        // When offline, this clears isSuccess, updates the button and returns.
        if (!NetworkUtils.isConnected()) {
            isSuccess = false;
            changeButtonBg();
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        // POST request built through NoHttp. Every parameter below is sent as a form field.
        Request<String> stringRequest = NoHttp.createStringRequest("https://api.coupon-app.example/rest/v130/reg/checkInviteCode.do", RequestMethod.POST);
        stringRequest.add("invitecode", inviteMsg);
        // The same current_time string is both signed and sent, so the key is computed over
        // exactly the value the request carries.
        String current_time = String.valueOf(System.currentTimeMillis());
        String param = "?invitecode=" + inviteMsg;
        // The key is BaseSignUtils.sign over the query-style text "?invitecode=" plus the code,
        // together with the timestamp.
        String key = BaseSignUtils.sign(mContext, param, current_time);
        stringRequest.add("current_time", current_time);
        stringRequest.add("os", BaseSignUtils.OS);
        // Empty values from AppUtils or deviceInfo fall back to the BaseSignUtils constants, so
        // these fields are never sent empty because of a missing lookup.
        stringRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        stringRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        stringRequest.add("key", key);
        // Queued with what = 0 on the shared CallServer queue. The callbacks below update this
        // activity's views directly.
        CallServer.getInstance().mRequestQueue.add(0, stringRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                // Drops stale answers: if a check for "123456" returns after the field has changed
                // to "1234567", the response no longer matches the field and is ignored.
                if (!inviteMsg.equals(atyRegInviteCodeEt.getText().toString().trim())) {
                    return;
                }
                // A malformed body or missing data is only logged, leaving isSuccess and the
                // button as they were.
                try {
                    Gson gson = new Gson();
                    CheckInviteCodeInfo checkInviteCodeInfo = gson.fromJson(response.get(), CheckInviteCodeInfo.class);
                    if (checkInviteCodeInfo.getCode() == 1) {
                        isSuccess = true;
                        changeButtonBg();
                        atyRegInviteCodeRl.setVisibility(View.VISIBLE);
                        // Loads the referrer's picture with the arguments 2 and the white head
                        // color into the round head view.
                        GlideUtil.getInstance().loadRoundHeadImage(mContext, atyRegInviteCodeUserHead,
                                checkInviteCodeInfo.getData().getPicurl(), 2, mContext.getResources()
                                        .getColor(R.color.home_head_white));
                        String name = checkInviteCodeInfo.getData().getUsername();
                        // Falls back to a fixed placeholder nickname when the server returns an
                        // empty name.
                        atyRegInviteCodeUserNickname.setText(TextUtils.isEmpty(name) ? "木有昵称" : name);
                        // Closes the keyboard once the code is accepted so the referrer panel and
                        // button are visible.
                        KeyboardUtils.hideSoftInput(RegInviteCodeActivity.this);
                    } else {
                        isSuccess = false;
                        changeButtonBg();
                        atyRegInviteCodeRl.setVisibility(View.GONE);
                        // Rejected codes are passed, with the server's code and message, to
                        // CheckReturnState.check.
                        CheckReturnState.check(mContext, checkInviteCodeInfo.getCode(), checkInviteCodeInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request counts as an unverified code, so the button goes back to
                // disabled.
                isSuccess = false;
                changeButtonBg();
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // Runs after success or failure, so dismissProgressDialog is reached on both
                // paths.
                dismissProgressDialog();
            }
        });

    }

    /**
     * 申请权限
     */
    private void requestPermission(String... permissions) {
        // 权限申请
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    // Once the camera permission is granted, the scanner opens with request code
                    // 1, just as when the permission is already held.
                    @Override
                    public void onAction(List<String> data) {
                        startActivityForResult(new Intent(mContext, QrCodeActivity.class), 1);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> data) {
                        // Every denial shows the failure toast. Only permissions denied for good
                        // lead on to the settings dialog.
                        ToastUtils.toast(mContext.getResources().getString(R.string.failure));

                        if (AndPermission.hasAlwaysDeniedPermission(mContext, data)) {
                            showSettingDialog(mContext, data);
                        }


                    }
                })
                .start();
    }

    /**
     * Lists the readable permission names one per line in the message. The dialog cannot be
     * dismissed by tapping outside it, and the cancel button only closes it.
     */
    public void showSettingDialog(Context context, final List<String> permissions) {
        String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", Permission.transformText(context, permissions)));
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission(permissions);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void setPermission(final List<String> permissions) {
        // Opens the app's permission settings page through AndPermission. onComeback runs when the
        // user returns from it, and the permission state is checked again then.
        AndPermission.with(this)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        if (!AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        } else {
                            startActivityForResult(new Intent(mContext, QrCodeActivity.class), 1);
                        }
                    }
                })
                .start();
    }
}
