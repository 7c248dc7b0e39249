/*
 * Shows two contact cards, one for exclusive service and one for the operator, each with an
 * account number and a QR image fetched from the member endpoint using the cached login token.
 * onCreate reads the token and calls getServiceData, and its response handler passes any code-1
 * reply to disPlayData. disPlayData fills the four string fields that the copy and save handlers
 * later read, so both handlers do nothing until the data has arrived. Saving starts with onSave's
 * bitmap load, moves to onSavePic's confirm dialog and a storage permission request, and ends in
 * saveImageToGallery.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.MembersInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

/**
 * 联系客服：显示专属客服和操作老师的微信号与二维码（member/member/index.do 的 operate），
 * 可复制微信号、把二维码保存到相册。
 */
public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_service_about_ll_exclusiveservice)
    LinearLayout commonServiceAboutLlExclusiveservice;
    @BindView(R.id.common_service_about_exclusiveservice)
    ImageView commonServiceAboutExclusiveservice;
    @BindView(R.id.common_service_about_wxnumber_exclusiveservice)
    TextView commonServiceAboutWxnumberExclusiveservice;
    @BindView(R.id.common_service_about_ll_operatorservice)
    LinearLayout commonServiceAboutLlOperatorservice;
    @BindView(R.id.common_service_about_operatorservice)
    ImageView commonServiceAboutOperatorservice;
    @BindView(R.id.common_service_about_wxnumber_operatorservice)
    TextView commonServiceAboutWxnumberOperatorservice;

    /**
     * Holds this activity so that the request listener and the image callbacks can use it as their
     * context.
     */
    private Context mContext;
    /**
     * 专属客服微信号和二维码地址
     */
    String exclusiveService, exclusiveServiceImg;
    /**
     * 操作老师微信号和二维码地址
     */
    String operatorService, operatorServiceImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);
        mContext = this;
        commonTitleTvCenter.setText("联系客服");

        // The login info is cached under the key "token". When it is absent, no request is made
        // and the expired-token dialog is shown instead.
        UserLoginInfo userLoginInfo = (UserLoginInfo) ACache.get(mContext).getAsObject("token");
        if (userLoginInfo != null) {
            getServiceData(userLoginInfo.getData().getToken());
        } else {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    @OnClick({R.id.common_service_about_copywxnumber_exclusiveservice, R.id.common_service_about_copywxnumber_operatorservice})
    public void onCopy(View view) {
        // Both copy buttons share this handler, and the view id picks which number to copy. An
        // empty value leaves the clipboard untouched, for example before the request returns or
        // when the exclusive card has only a QR image.
        String wxNumber = view.getId() == R.id.common_service_about_copywxnumber_exclusiveservice ? exclusiveService : operatorService;
        if (TextUtils.isEmpty(wxNumber)) {
            return;
        }
        ClipboardUtils.copyText(wxNumber, mContext);
        ToastUtils.toast("复制成功");
    }

    @OnClick({R.id.common_service_about_save_exclusiveservice, R.id.common_service_about_save_operatorservice})
    public void onSave(View view) {
        String imgUrl = view.getId() == R.id.common_service_about_save_exclusiveservice ? exclusiveServiceImg : operatorServiceImg;
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // The image is loaded again as a Bitmap rather than read from the ImageView, and the
        // dialog appears only once Glide delivers it. If the load fails, onResourceReady is not
        // called and nothing is shown.
        Glide.with(mContext).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                onSavePic(resource, mContext);
            }
        });
    }

    /**
     * 客服信息
     */
    public void getServiceData(String token) {
        // When offline, the method only shows a toast and returns, so neither the progress dialog
        // nor any request is started.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon-app.example/rest/v130/member/member/index.do", RequestMethod.POST);
        // The same currentTime is both sent as current_time and passed to BaseSignUtils.sign
        // together with the "?token=" string, and the sign result is sent as key.
        String currentTime = String.valueOf(System.currentTimeMillis());
        String sign = "?token=" + token;
        request.add("token", token);
        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        // The version and device fields fall back to BaseSignUtils constants when the runtime
        // values are empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, sign, currentTime));

        // The request is queued with what set to 0; the progress dialog opens in onStart and is
        // dismissed in onFinish.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                // Any exception while parsing or displaying is logged and reported as a failed
                // request, including a null parse result or a reply without data or operate.
                try {
                    MembersInfo info = new Gson().fromJson(response.get(), MembersInfo.class);
                    // Only code 1 counts as success; every other code is passed with the server
                    // message to CheckReturnState.check.
                    if (info.getCode() == 1) {
                        disPlayData(info);
                    } else {
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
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

    private void disPlayData(MembersInfo info) {
        // The four fields are replaced on each successful reply, so the copy and save handlers act
        // on the latest data.
        MembersInfo.DataEntity.OperateEntity operate = info.getData().getOperate();
        exclusiveService = operate.getVx();
        exclusiveServiceImg = operate.getVx_img();
        operatorService = operate.getWx_alias();
        operatorServiceImg = operate.getWx_img();

        //专属客服：微信号和二维码都没有时不显示
        if (TextUtils.isEmpty(exclusiveService) && TextUtils.isEmpty(exclusiveServiceImg)) {
            // Example: with an empty number and an image set, the card stays visible with an empty
            // number text, so copying does nothing while saving still works.
            commonServiceAboutLlExclusiveservice.setVisibility(View.GONE);
        } else {
            commonServiceAboutLlExclusiveservice.setVisibility(View.VISIBLE);
            commonServiceAboutWxnumberExclusiveservice.setText(exclusiveService);
            // The QR image is loaded only when an address is present, so with number-only data the
            // ImageView keeps whatever the layout gives it.
            if (!TextUtils.isEmpty(exclusiveServiceImg)) {
                Glide.with(mContext).load(exclusiveServiceImg).into(commonServiceAboutExclusiveservice);
            }
        }

        //操作老师：二维码和微信号缺一则不显示
        if (TextUtils.isEmpty(operatorService) || TextUtils.isEmpty(operatorServiceImg)) {
            // Unlike the exclusive card, this card needs both values, so the image load below
            // never receives an empty address.
            commonServiceAboutLlOperatorservice.setVisibility(View.GONE);
        } else {
            commonServiceAboutLlOperatorservice.setVisibility(View.VISIBLE);
            commonServiceAboutWxnumberOperatorservice.setText(operatorService);
            Glide.with(mContext).load(operatorServiceImg).into(commonServiceAboutOperatorservice);
        }
    }

    /**
     * 询问后把图片保存到系统相册（需要存储权限）
     */
    public static void onSavePic(final Bitmap bitmap, final Context context) {
        // Skips the dialog when the activity is already finishing, which can happen if the image
        // arrives after the user has left the page.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The dialog cannot be dismissed by pressing back or tapping outside, so the user has to
        // choose confirm or cancel.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("保存图片")
                .setMessage("保存图片到本地相册?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Storage permission is requested only after the user confirms; if it is
                        // denied, a toast is shown and nothing is saved.
                        AndPermission.with(context)
                                .runtime()
                                .permission(Permission.Group.STORAGE)
                                .rationale(new RuntimeRationale())
                                .onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        saveImageToGallery(context, bitmap);
                                    }
                                })
                                .onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        ToastUtils.toast("没有存储权限，无法保存图片");
                                    }
                                })
                                .start();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private static void saveImageToGallery(Context context, Bitmap bitmap) {
        // A null bitmap and a null URI from insertImage both show the same error toast.
        if (bitmap == null) {
            ToastUtils.toast("保存出错了");
            return;
        }
        // The title is "service_" plus the current milliseconds, so repeated saves get distinct
        // titles; the description is empty.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "service_" + System.currentTimeMillis(), "");
        if (uri == null) {
            ToastUtils.toast("保存出错了");
        } else {
            ToastUtils.toast("保存成功");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with the onPause call, this reports the period this page is visible to the
        // analytics agent.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
