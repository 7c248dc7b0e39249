/*
 * Shows an operator-upgrade screen in one of two modes, chosen by a string intent extra. Mode "1"
 * shows the agreement and submit section and fetches contract data. Mode "2" shows only the
 * success section. The contract fetch fills two tip texts from server HTML and stores the contract
 * image URLs and a firm flag; submit later reads that flag to choose the edit-info screen, so it
 * does nothing useful until the fetch has succeeded. Tapping the download text asks for storage
 * permission; once it is granted, each contract image is fetched and saved as a PNG to the public
 * pictures folder and the media store.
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

/**
 * 运营商 升级
 */


public class UpgradeUpdataStatusOperaterActivity extends BaseActivity {
    /**
     * Intent extra key whose value picks the mode in onCreate: "1" or "2"; any other value leaves
     * both sections as the layout declares them.
     */
    public static String UPGRADE_THE_OPERATER_TYPE = "upgradetheoperater_type";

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
    private Context mContext;
    ACache aCache;
    UserLoginInfo userLoginInfo;
    /**
     * Login token read from the cache in onCreate; it stays null when no login info is cached and
     * is then sent as-is with the contract request.
     */
    String token;

    String upgradeTheOperater_type;
    /**
     * Contract image URLs from the last successful contract response; null until then, which makes
     * downLoad return at once.
     */
    List<String> download_url;
    /**
     * Server flag from the contract response: "1" opens UpgradeTheOperaterEditInfoActivity and "0"
     * opens the new edit screen; any other value, including null before the fetch, makes submit do
     * nothing after the agreement check.
     */
    String isfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_the_operater);
        ButterKnife.bind(this);
        mContext = this;
        commonTitleTvCenter.setText("提交成功");
        aCache = ACache.get(mContext);
        // The cached login object is stored under the key "token"; the token string itself sits in
        // its nested data object.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
        }
        Intent intent = getIntent();
        if (intent != null) {
            upgradeTheOperater_type = intent.getStringExtra(UPGRADE_THE_OPERATER_TYPE);
            // Mode "1" shows the agreement form and submit button, hides the success block, and
            // starts the fetch that supplies the tips, URLs and firm flag.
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

        // Only the words after the prompt are coloured, but the whole text view is the click
        // target handled by tip1.
        atyUpgradeTheOperaterTip1.setText(Html.fromHtml("勾选即同意签署 <font color=\"#638BFD\">运营商协议</font>"));

    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view) {
        finish();
    }

    @OnClick(R.id.paty_upgrade_the_operater_submit)
    public void onSubmit(View view) {
        // The agreement box must be ticked before the firm flag is even looked at.
        if (!checkBox.isChecked()) {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_check_agreement));
            return;
        }


        // Both target screens get operator type 1 under their own OPERATER_TYPE key; only the
        // screen class differs with the flag.
        if ("1".equals(isfirm)) {
            startActivity(new Intent(mContext, UpgradeTheOperaterEditInfoActivity.class)
                    .putExtra(UpgradeTheOperaterEditInfoActivity.OPERATER_TYPE, 1));

        } else if ("0".equals(isfirm)) {
            startActivity(new Intent(mContext, UpgradeTheOperaterEditInfoNewActivity.class)
                    .putExtra(UpgradeTheOperaterEditInfoNewActivity.OPERATER_TYPE, 1));
        }
    }


    @OnClick(R.id.aty_upgrade_the_operater_tip1)
    public void tip1(View view) {
        String url = "https://h5.app-service.example/rest/v130//Operator.html";
        toWebView(url);
    }

    @OnClick(R.id.aty_upgrade_the_operater_tip2)
    public void tip2(View view) {
        String url = "https://h5.app-service.example/rest/v130//guide-appkey.html";
        toWebView(url);
    }

    /**
     * Opens the given URL in CookieWebviewActivity under that screen's LOAD_URL extra; shared by
     * both tip handlers.
     */
    public void toWebView(String url) {
        Intent intent = new Intent(mContext, CookieWebviewActivity.class);
        intent.putExtra(CookieWebviewActivity.LOAD_URL, url);
        startActivity(intent);
    }

    @OnClick(R.id.aty_upgrade_the_operater_download_concract)
    public void downLoad(View view) {
        // Nothing happens until the contract fetch has stored a non-empty URL list; the downloads
        // themselves start only from the permission grant callback.
        if (download_url == null) {
            return;
        }
        if (download_url.size() == 0) {
            return;
        }
        requestPermission(Permission.Group.STORAGE);
    }

    /**
     * Posts the token, a millisecond timestamp, OS, app version, device info and a signature to
     * the contract endpoint, on queue what-id 0.
     */
    public void getDownloadLink() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        final Request<String> mRequest = NoHttp.createStringRequest("https://api.app-service.example/rest/v130/dmluser/downloadContract.do", RequestMethod.POST);
        //param
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The signature is computed from this "?token=" string together with the same timestamp
        // sent as current_time, so both values must come from this one call.
        final String paramStr = "?token=" + token;
        mRequest.add("token", token);
        mRequest.add("current_time", timestamp);
        mRequest.add("os", BaseSignUtils.OS);
        // Falls back to the BaseSignUtils constants when the app version name or device info is
        // empty.
        mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        mRequest.add("key", BaseSignUtils.sign(mContext, paramStr, timestamp));
        CallServer.getInstance().mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    DownloadContactInfo downloadContactInfo = gson.fromJson(response.get(), DownloadContactInfo.class);
                    // Code 1 means success; any other code goes to CheckReturnState with the
                    // server message. A parse error or missing data object lands in the catch and
                    // is only logged, leaving the earlier URL list and flag unchanged.
                    if (downloadContactInfo.getCode() == 1) {

                        // Tip3 and tip2 take their text from html1 and html2 respectively,
                        // rendered as HTML.
                        atyUpgradeTheOperaterTip3.setText(Html.fromHtml(downloadContactInfo.getData().getHtml1()));
                        atyUpgradeTheOperaterTip2.setText(Html.fromHtml(downloadContactInfo.getData().getHtml2()));
                        download_url = downloadContactInfo.getData().getDownload_url();
                        isfirm = downloadContactInfo.getData().getIsfirm();
                    } else {
                        CheckReturnState.check(mContext, downloadContactInfo.getCode(), downloadContactInfo.getMessage());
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

    /**
     * Each getPicByBitmap call only queues a request, so the loop returns at once and the
     * dismissal after it runs before any image arrives; each request's own callbacks show and hide
     * the dialog.
     */
    public void downLoadListPic() {
        for (String pic : download_url) {
            getPicByBitmap(pic);
        }
        dismissProgressDialog();
    }

    /**
     * Connectivity is checked again for every URL, so with no network the toast appears once per
     * image. Image requests use what-id 1 and a GET.
     */
    public void getPicByBitmap(String pic) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        final Request<Bitmap> mRequest = NoHttp.createImageRequest(pic, RequestMethod.GET);
        CallServer.getInstance().mRequestQueue.add(1, mRequest, new OnResponseListener<Bitmap>() {
            @Override
            public void onStart(int what) {
                LogUtils.i("下载合同图片...onStart");
                showProgressDialog("正在下载合同图片...");
            }

            @Override
            public void onSucceed(int what, Response<Bitmap> response) {
                // The dialog is closed before saving, so the save and its toasts happen with no
                // progress shown.
                dismissProgressDialog();
                LogUtils.i("下载合同图片...onSucceed");
                try {
                    Bitmap bitmap = response.get();
                    // A null bitmap is skipped without any message.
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
     * Writes the bitmap as a PNG named by a random UUID into the public pictures directory,
     * creating that directory if it is missing. It then adds a separate copy to the media store
     * and broadcasts a scan request. Any failure while writing the file shows a toast and returns
     * before the media store step, so nothing reaches the gallery.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        if (bmp == null) {
            ToastUtils.toast("保存出错了");
            return;
        }
        String picpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        File appDir = new File(picpath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A random name keeps repeated downloads of the same contract from overwriting each other,
        // so each save adds a new file.
        String fileName = UUID.randomUUID().toString() + ".png";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // The quality value 100 has no effect here because PNG is lossless.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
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

        // 第二步是让图库更新
        // 插入图库
        // Android 10 and later refuse a gallery entry by file path (_data), so the gallery gets its own copy.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri == null ? null : Uri.parse(uri)));
        // The success toast shows even when insertImage returned null; in that case the scan
        // broadcast carries no URI.
        ToastUtils.toast("保存成功");
    }


    /**
     * Asks for the given runtime permissions with a rationale. On grant it downloads every stored
     * contract image. On denial it shows a failure toast and, when any permission is denied
     * permanently and the activity is not finishing, offers the settings dialog.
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
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                // 这些权限被用户总是拒绝。
                boolean hasPermissined = AndPermission.hasAlwaysDeniedPermission(mContext, permissions);
                if (hasPermissined) {
                    // The cast holds because onCreate sets mContext to this activity.
                    if (!((Activity) mContext).isFinishing()) {
                        showSettingDialog(mContext, permissions);
                    }
                }
            }
        }).start();
    }

    /**
     * Builds the message from the readable names of the denied permissions, one per line. The
     * dialog cannot be dismissed by tapping outside; only the settings button acts, and cancel
     * just closes it.
     */
    public void showSettingDialog(Context context, final List<String> permissions) {
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", Permission.transformText(context, permissions)));
        new AlertDialog.Builder(context).setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission(permissions, mContext);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * Opens the system permission settings. On return, the failure toast shows when the
     * permissions are still not granted.
     */
    private void setPermission(final List<String> permissions, final Context mContext) {
        AndPermission.with(mContext)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        // All requested permissions are checked together, so one that is still
                        // missing is enough for the toast.
                        if (!AndPermission.hasPermissions(mContext, permissions.toArray(new String[0]))) {
                            ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        }
                    }
                })
                .start();
    }
}
