/*
 * The activity shows the operator-upgrade page in one of two modes chosen by an intent extra. Mode
 * "1" shows the agreement form and fetches contract data from the server, and mode "2" shows only
 * the success panel. A successful fetch fills two HTML tips, the list of contract image URLs and
 * the isfirm flag. Those fields stay null until then, so the download link and the submit target
 * do nothing before the reply arrives. Tapping download asks for storage permission, and once it
 * is granted each image is requested and written as a PNG to the public Pictures folder and the
 * gallery. Submitting needs the checkbox ticked and then opens one of two edit pages, chosen by
 * isfirm.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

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
import com.evvivo.wcbjdcoupon.bean.DownloadContactInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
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
import com.yanzhenjie.permission.Setting;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class UpgradeTheOperaterActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate; the permission-denied branch casts it back to Activity to
     * check isFinishing.
     */
    private Context mContext;
    @BindView(R.id.fgProfile_Head_iv)
    RelativeLayout fgProfileHeadIv;
    @BindView(R.id.aty_upgrade_the_operater_download_concract)
    TextView atyUpgradeTheOperaterDownloadConcract;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.aty_upgrade_the_operater_tip1)
    TextView atyUpgradeTheOperaterTip1;
    @BindView(R.id.aty_upgrade_the_operater_tip2)
    TextView atyUpgradeTheOperaterTip2;
    @BindView(R.id.paty_upgrade_the_operater_submit)
    Button patyUpgradeTheOperaterSubmit;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_upgrade_the_operater_tip3)
    TextView atyUpgradeTheOperaterTip3;

    @BindView(R.id.activity_upgrade_the_operater_succes)
    LinearLayout activityUpgradeTheOperaterSucces;
    @BindView(R.id.activity_upgrade_the_operater_submit)
    LinearLayout activityUpgradeTheOperaterSubmit;

    //缓存
    ACache aCache;
    UserLoginInfo userLoginInfo;
    /**
     * Stays null when no login object is cached under "token"; it is sent as a request parameter
     * and is also part of the signed source string.
     */
    String token;

    //合同附言 图片下载地址
    List<String> download_url;
    //"1" 或 "0"，决定提交后打开哪个资料编辑页面
    String isfirm;


    /**
     * Intent extra key; callers pass the mode as the String "1" or "2", not as an int.
     */
    public static String UPGRADE_THE_OPERATER_TYPE = "upgradetheoperater_type";

    String upgradeTheOperater_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_the_operater);
        // Must run after setContentView so the layout's views exist, and before any bound field is
        // touched below.
        ButterKnife.bind(this);
        mContext = this;
        // The title text is the same in both modes.
        commonTitleTvCenter.setText("提交成功");
        aCache = ACache.get(mContext);
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
        }
        Intent intent = getIntent();
        if (intent != null) {
            upgradeTheOperater_type = intent.getStringExtra(UPGRADE_THE_OPERATER_TYPE);
            // Mode "1" shows the form and submit button and starts the contract fetch; a value
            // other than "1" or "2" leaves the visibility defined by the layout.
            if (upgradeTheOperater_type.equals("1")) {
                activityUpgradeTheOperaterSubmit.setVisibility(View.VISIBLE);
                patyUpgradeTheOperaterSubmit.setVisibility(View.VISIBLE);
                activityUpgradeTheOperaterSucces.setVisibility(View.GONE);
                getDownloadLink();
            } else if (upgradeTheOperater_type.equals("2")) {
                activityUpgradeTheOperaterSubmit.setVisibility(View.GONE);
                patyUpgradeTheOperaterSubmit.setVisibility(View.GONE);
                activityUpgradeTheOperaterSucces.setVisibility(View.VISIBLE);
            }
        }
        // The coloured span is only styling; the tap on this TextView is what opens the agreement
        // page through tip1.
        atyUpgradeTheOperaterTip1.setText(Html.fromHtml("勾选即同意签署 <font color=\"#638BFD\">运营商协议</font>"));
    }


    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view) {
        finish();
    }

    @OnClick(R.id.paty_upgrade_the_operater_submit)
    public void onSubmit(View view) {
        // Without the agreement ticked nothing is opened, whatever isfirm holds.
        if (!checkBox.isChecked()) {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_check_agreement));
            return;
        }
        // isfirm "1" opens the older edit page and "0" opens the new one; any other value,
        // including null before the fetch succeeds, opens nothing. Both pages get OPERATER_TYPE as
        // the int 1.
        if ("1".equals(isfirm)) {
            startActivity(new Intent(mContext, UpgradeTheOperaterEditInfoActivity.class).
                    putExtra(UpgradeTheOperaterEditInfoActivity.OPERATER_TYPE, 1));
        } else if ("0".equals(isfirm)) {
            startActivity(new Intent(mContext, UpgradeTheOperaterEditInfoNewActivity.class).
                    putExtra(UpgradeTheOperaterEditInfoNewActivity.OPERATER_TYPE, 1));
        }
    }

    @OnClick(R.id.aty_upgrade_the_operater_tip1)
    public void tip1(View view) {
        toWebView("https://h5.operator-app.example/rest/v130//Operator.html");
    }

    @OnClick(R.id.aty_upgrade_the_operater_tip2)
    public void tip2(View view) {
        toWebView("https://h5.operator-app.example/rest/v130//guide-appkey.html");
    }


    /**
     * Opens the given page in the in-app web view by passing it under LOAD_URL.
     */
    public void toWebView(String url) {
        Intent intent = new Intent(mContext, CookieWebviewActivity.class);
        intent.putExtra(CookieWebviewActivity.LOAD_URL, url);
        startActivity(intent);
    }


    @OnClick(R.id.aty_upgrade_the_operater_download_concract)
    public void downLoad(View view) {
        // A null list means the fetch has not succeeded yet; an empty list means there is nothing
        // to save, so permission is not even requested.
        if (download_url == null) return;
        if (download_url.size() == 0) return;
        requestPermission(Permission.Group.STORAGE);
    }


    /**
     * 获取下载链接
     */
    public void getDownloadLink() {
        // When offline it only shows a toast and does not retry, so the contract data stays unset
        // for this screen.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.operator-app.example/rest/v130/dmluser/downloadContract.do";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // The same millisecond timestamp goes both into the request and into the signature, so
        // both must use this one value.
        String current_time = String.valueOf(System.currentTimeMillis());
        // The signature covers only the token and the time, not the other parameters.
        String signSource = "?token=" + token;
        request.add("token", token);
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to BaseSignUtils.VERSIONNAME when the app version name is empty; the device
        // field falls back to BaseSignUtils.UUID in the same way.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, signSource, current_time));
        // Queued with what = 0; the image requests use what = 1.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    DownloadContactInfo downloadContactInfo = new Gson().fromJson(response.get(), DownloadContactInfo.class);
                    // Only code 1 counts as success; any other code goes to CheckReturnState with
                    // the server's message.
                    if (downloadContactInfo.getCode() == 1) {
                        //请求成功
                        atyUpgradeTheOperaterTip3.setText(Html.fromHtml(downloadContactInfo.getData().getHtml1()));
                        atyUpgradeTheOperaterTip2.setText(Html.fromHtml(downloadContactInfo.getData().getHtml2()));
                        // Replaces the list wholesale, so a later fetch overrides an earlier one
                        // rather than appending to it.
                        download_url = downloadContactInfo.getData().getDownload_url();
                        isfirm = downloadContactInfo.getData().getIsfirm();
                    } else {
                        CheckReturnState.check(mContext, downloadContactInfo.getCode(), downloadContactInfo.getMessage());
                    }
                } catch (Exception e) {
                    // A parse error or a missing data object is only logged, and the fields keep
                    // their previous values.
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // Dismissed here and again in onFinish, which runs after both success and failure.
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
     * 下载图片 并保存到相册
     */
    public void downLoadListPic() {
        // Each URL is queued as its own request without waiting, so the images arrive and are
        // saved independently and in any order.
        for (String url : download_url) {
            getPicByBitmap(url);
        }
        // Runs right after queuing, before any image has arrived; each request's onStart shows the
        // dialog again and its success or failure callback hides it.
        dismissProgressDialog();
    }

    /**
     * 获取图片
     *
     * @param url
     */
    public void getPicByBitmap(String url) {
        // The check runs once per URL, so with three URLs and no network the user sees three
        // toasts.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<Bitmap> request = NoHttp.createImageRequest(url, RequestMethod.GET);
        CallServer.getInstance().mRequestQueue.add(1, request, new OnResponseListener<Bitmap>() {
            @Override
            public void onStart(int what) {
                LogUtils.i("下载合同图片...onStart");
                // Shown per image, so with several URLs the dialog is shown and dismissed once for
                // each.
                showProgressDialog("正在下载合同图片...");
            }

            @Override
            public void onSucceed(int what, Response<Bitmap> response) {
                dismissProgressDialog();
                LogUtils.i("下载合同图片...onSucceed");
                try {
                    Bitmap bitmap = response.get();
                    // A null bitmap is skipped silently here, although saveImageToGallery would
                    // also catch it and show a toast.
                    if (bitmap != null) {
                        saveImageToGallery(mContext, bitmap);
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<Bitmap> response) {
                dismissProgressDialog();
                LogUtils.i("下载合同图片...onFailed");
                ToastUtils.toast("下载合同图片失败");
            }

            @Override
            public void onFinish(int what) {
                LogUtils.i("下载合同图片...onFinish");
            }
        });
    }


    /**
     * 保存图片到本地相册
     *
     * @param context
     * @param bitmap
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtils.toast("保存出错了");
            return;
        }
        //保存路径
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }

        // A random UUID name means repeated downloads of the same image never overwrite each other
        // and each save adds a new file.
        String fileName = UUID.randomUUID().toString() + ".png";
        File img = new File(file, fileName);
        try (FileOutputStream fos = new FileOutputStream(img)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            ToastUtils.toast("文件未发现");
            e.printStackTrace();
            return;
        } catch (IOException e) {
            ToastUtils.toast("保存出错了");
            e.printStackTrace();
            return;
        } catch (Exception e) {
            ToastUtils.toast("保存出错了");
            e.printStackTrace();
            return;
        }

        // Android 10 and later refuse a gallery entry by file path (_data), so the gallery gets its own copy.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null);
        // The scan intent carries the content Uri returned by insertImage, or no data at all when
        // insertImage returned null.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri == null ? null : Uri.parse(uri)));
        // Shown even when insertImage returned null, because only the file write decides success
        // here.
        ToastUtils.toast("保存成功");
    }


    /**
     * RuntimeRationale handles the explanation step, and a grant starts downLoadListPic straight
     * away.
     */
    private void requestPermission(String[] permission) {
        AndPermission.with(mContext)
                .runtime()
                .permission(permission)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        downLoadListPic();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // The failure toast appears on every denial; the settings dialog follows
                        // only for a permanent denial while the activity is still alive.
                        ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        // Check if the user denied the permission and chose not to be asked again.
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            // Display a dialog box.
                            if (!((Activity) mContext).isFinishing()) {
                                showSettingDialog(mContext, permissions);
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * Lists the denied permissions by readable name, one per line, in a dialog the user cannot
     * dismiss without choosing a button; Cancel does nothing more.
     */
    public void showSettingDialog(Context context, final List<String> permissions) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));
        new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.title_dialog).setMessage(message).setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setPermission(permissions, mContext);
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Opens the app's permission settings; on return it only reports failure if any listed
     * permission is still missing, and it does not restart the download, so the user must tap
     * download again.
     */
    private void setPermission(final List<String> permissions, final Context mContext) {
        AndPermission.with(mContext)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        // 从设置页返回后检查权限状态
                        if (!AndPermission.hasPermissions(mContext, permissions.toArray(new String[0]))) {
                            ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        }
                    }
                })
                .start();
    }

}
