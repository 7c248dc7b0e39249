/*
 * Shows the store's current background and a grid of preset backgrounds, and lets the user set a
 * new one either by tapping a preset and submitting or by uploading a gallery or camera image.
 * onCreate reads the cached login and, only when one exists, calls initView, whose automatic
 * refresh triggers getStoreBg; its response goes to modifyData, which fills bannerList and the
 * grid adapter. A grid tap records selPicUrl and strPicKey, which onSubmit sends through
 * getStoreSetBgByUrl. The upload button runs a storage permission request, then the picture
 * selector, whose result in onActivityResult is posted by getStoreSetBgByFile. All three requests
 * build the same signed POST form and run on the shared CallServer queue.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.StoreAllBannerInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.StoreBannerAdapter;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GildeOptions;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
import com.evvivo.wcbjdcoupon.widget.gridview.ScrollableGridView;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideEngine;
import com.yanzhenjie.nohttp.FileBinary;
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
import java.util.ArrayList;
import java.util.List;

public class StoreBgActivity extends BaseActivity {
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_store_bg_iv)
    ImageView atyStoreBgIv;
    @BindView(R.id.aty_store_bg_gridview)
    ScrollableGridView atyStoreBgGridview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Session token from the cached login; it stays null when no login is cached, and in that case
     * initView never runs.
     */
    String token;
    private Context mContext;

    ACache aCache;
    UserLoginInfo userLoginInfo;
    /**
     * Preset background URLs from the last getStoreBg response; grid positions index straight into
     * it, so it is replaced together with the adapter in modifyData.
     */
    private ArrayList<String> bannerList;
    StoreBannerAdapter storeBannerAdapter;
    /**
     * Set together by a grid tap: the tapped preset's URL and its position as a decimal string, so
     * tapping the third item gives strPicKey "2". While selPicUrl is still empty, onSubmit sends
     * nothing.
     */
    String selPicUrl;
    String strPicKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_bg);
        ButterKnife.bind(this);

        commonTitleTvCenter.setText("背景库");

        mContext = this;
        aCache = ACache.get(mContext);
        // The login object is cached under the key "token"; a null result means no login, and the
        // screen then stays empty with no listeners attached and no request made.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
            initView();
        }
    }

    @OnClick(R.id.sub_banner)
    public void onSubmit() {
        // Nothing is sent until a preset has been tapped, which is the only point where selPicUrl
        // gets set.
        if(TextUtils.isEmpty(selPicUrl)){
            return;
        }
        getStoreSetBgByUrl(token,strPicKey,selPicUrl);
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.btn_upload)
    public void onUploadPic() {
        uploadHeadAboutPermission();
    }

    private void initView() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getStoreBg(token);
                // finishRefresh(500) ends the spinner after a fixed 500 ms, whether or not the
                // request has completed by then.
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
        // Starts a refresh at once, which runs the listener above and so makes the screen's first
        // getStoreBg call.
        refreshLayout.autoRefresh();
        atyStoreBgGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes bannerList directly; this lines up because modifyData builds
                // the adapter from that same list.
                selPicUrl = bannerList.get(i);
                strPicKey = String.valueOf(i);
                storeBannerAdapter.changeState(i);
            }
        });
    }

    //根据图片地址设置店铺背景图
    public void getStoreSetBgByUrl(String token,String picKey,String picUrl) {
        // 判断当前是否允许联网（当前有可用联网方式）
        if (!NetworkUtils.isConnected()) {
            //没有可用联网方式，给用户提示。
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            // Returns without queueing a request, so the user sees only the toast and none of the
            // response callbacks run.
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/store/setBanner.do", RequestMethod.POST);
        request.add("token",token);
        request.add("pickey",picKey);
        String current_time = String.valueOf(System.currentTimeMillis());
        // The signed text covers only token and pickey in query-string form, for example token abc
        // and key 2 give "?token=abc&pickey=2"; current_time is passed to sign separately, and os,
        // version and deviceabout are not signed.
        String getHashString = "?" + "token=" + token + "&pickey=" + picKey;

        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to BaseSignUtils.VERSIONNAME when the app's version name is empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        // Falls back to BaseSignUtils.UUID when no device info string is available.
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        // The key field carries the signature computed from the hash string and the same
        // current_time value sent above, so both must come from one call.
        request.add("key", BaseSignUtils.sign(mContext, getHashString, current_time));

        // 定义请求队列中的what参数
        int what = 0;
        //添加到请求队列
        CallServer.getInstance().mRequestQueue.add(what, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo baseInfo = new Gson().fromJson(response.get(), BaseInfo.class);
                    // Code 1 is success; any other code, with the server's message, goes to
                    // CheckReturnState.check.
                    if (baseInfo.getCode() == 1) {
                        ToastUtils.toast("操作成功");
                        // Closes StoreSelPicActivity, if one is open, as well as this screen, so
                        // the user returns past both.
                        ActivityUtils.finishActivity(StoreSelPicActivity.class);
                        finish();
                    } else {//code !=1
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    // A malformed body, or an empty one that makes Gson return null, ends here and
                    // is only logged; the screen stays as it was.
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
                // onFinish runs after success and failure alike, so the progress dialog is
                // dismissed on every outcome.
                dismissProgressDialog();
            }
        });
    }

    //直接上传图片设置店铺背景图
    public void getStoreSetBgByFile(String token,File file,String picPath) {
        // 判断当前是否允许联网（当前有可用联网方式）
        if (!NetworkUtils.isConnected()) {
            //没有可用联网方式，给用户提示。
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/store/setBanner.do", RequestMethod.POST);
        request.add("token",token);
        // The image goes as a file part of the multipart form; there is no pickey here, so the
        // signed text covers only the token.
        request.add("file", new FileBinary(file));
        String current_time = String.valueOf(System.currentTimeMillis());
        String getHashString = "?" + "token=" + token;

        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        if (StringUtils.isEmpty(AppUtils.getAppVersionName())) {
            request.add("version", BaseSignUtils.VERSIONNAME);
        } else {
            request.add("version", AppUtils.getAppVersionName());
        }
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, getHashString, current_time));
        // 定义请求队列中的what参数
        int what = 0;
        //添加到请求队列
        CallServer.getInstance().mRequestQueue.add(what, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo baseInfo = new Gson().fromJson(response.get(), BaseInfo.class);
                    if (baseInfo.getCode() == 1) {
                        // On success the header shows the local file at picPath directly rather
                        // than reloading the new background from the server.
                        Bitmap localBitmap = BitmapFactory.decodeFile(picPath);
                        Glide.with(mContext).load(localBitmap).apply(GildeOptions.bannerGoodsOptions).into(atyStoreBgIv);
                        ToastUtils.toast("操作成功");
                    } else {//code !=1
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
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

    //获取店铺背景
    public void getStoreBg(String token) {
        // 判断当前是否允许联网（当前有可用联网方式）
        if (!NetworkUtils.isConnected()) {
            //没有可用联网方式，给用户提示。
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/store/getBanner.do", RequestMethod.POST);
        request.add("token",token);
        String current_time = String.valueOf(System.currentTimeMillis());
        // Only the token is signed, giving for example "?token=abc".
        String getHashString = "?" + "token=" + token;

        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, getHashString, current_time));

        // 定义请求队列中的what参数
        int what = 0;
        //添加到请求队列
        CallServer.getInstance().mRequestQueue.add(what, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    StoreAllBannerInfo baseInfo = new Gson().fromJson(response.get(), StoreAllBannerInfo.class);
                    if (baseInfo.getCode() == 1) {
                        // modifyData swaps in the header image, the preset list and a new adapter
                        // in one step.
                        modifyData(baseInfo);
                    } else {//code !=1
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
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

    public void modifyData(StoreAllBannerInfo data) {
        try {
            // If getData() returns null, the exception is thrown on this first line, so the header
            // image, bannerList and adapter all keep their previous values and the error is only
            // logged.
            GlideUtil.getInstance().loadUserBannerImage(mContext, atyStoreBgIv, data.getData().getBannerUrl(), 0);
            bannerList = data.getData().getStoreBannerArr();
            storeBannerAdapter = new StoreBannerAdapter(mContext,bannerList);
            atyStoreBgGridview.setAdapter(storeBannerAdapter);
        } catch (Exception e) {
            LogUtils.e("店铺数据" + e.toString());
        }
    }

    //从外部storage 读取权限
    public void uploadHeadAboutPermission() {
        // The picker opens only after the storage group is granted. On denial a failure toast
        // appears, and if the user has chosen never to be asked again, a dialog offers the system
        // settings page.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        uploadHeadPictureSelector();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            showSettingDialog(mContext, permissions);
                        }
                    }
                })
                .start();
    }

    public void uploadHeadPictureSelector() {
        // Allows exactly one image, since the maximum and minimum are both 1, taken from the
        // gallery or camera, cropped to 16:9 and compressed. The result comes back to
        // onActivityResult under request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                // single selection
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .imageEngine(new GlideEngine(160, 160))
                .withAspectRatio(16, 9)
                .hideBottomControls(true)
                .isGif(false)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)
                // request code checked in onActivityResult
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and request codes other than 188 fall through with no effect.
        if (resultCode == RESULT_OK) {
            String imagePath = "";
            List<LocalMedia> selectList;
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection ends handling without any request or message.
                    if (selectList.size() == 0) {
                        return;
                    }
                    LocalMedia media = selectList.get(0);
                    // The compressed copy is uploaded when compression produced one; otherwise the
                    // original file path is used.
                    if (media.isCompressed()) {
                        imagePath = media.getCompressPath();
                    } else {
                        imagePath = media.getPath();
                    }
                    // An empty path stops here, so no request is made with a nonexistent file.
                    if (StringUtils.isEmpty(imagePath)) {
                        return;
                    }
                    File file = new File(imagePath);
                    // The token is read again from userLoginInfo rather than the token field;
                    // without a login, the token-expired dialog is shown instead of uploading.
                    if(userLoginInfo != null){
                        getStoreSetBgByFile(userLoginInfo.getData().getToken(),file,imagePath);
                    }else{
                        SignOutTipDialog.tipDialogForTokenOverdue(mContext);
                    }
                    break;
            }
        }
    }

    // 显示缺少权限提示
    public void showSettingDialog(Context context, final List<String> permissions) {
        // Permission ids are turned into readable names and joined one per line into the dialog
        // message.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", permissionNames));

        // The dialog cannot be cancelled by tapping outside it, so the user must choose Settings
        // or Cancel; Cancel simply closes it.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setPermission(permissions);
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .show();
    }

    // 设置权限
    private void setPermission(final List<String> permission) {
        // Opens the app's system settings page; onComeback runs once the user returns to this
        // screen.
        AndPermission.with(this)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        // After returning from settings, the failure toast shows only if the
                        // permission is still not granted. The picker is not reopened
                        // automatically.
                        if (!AndPermission.hasPermissions(mContext, permission.toArray(new String[0]))) {
                            ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        }
                    }
                })
                .start();
    }
}
