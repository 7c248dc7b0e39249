/*
 * Shows the logged-in user's invite posters in a card pager, and lets the user copy the invite
 * download link, share the selected poster or save it to the gallery. onCreate reads the cached
 * login info and either starts fetchPosterInfo or opens the login screen. A successful response
 * fills shareLink, posterUrls and the pager, and onPageSelected keeps selectedPosterUrl on the
 * visible card. Sharing and saving both go through sharePoster, which downloads the selected
 * poster as a Bitmap. Depending on shareType, it then opens the share dialog or asks for storage
 * permission before saveBitmapToGallery writes the file.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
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
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.CardItem;
import com.evvivo.wcbjdcoupon.bean.PosterTheThirdUrlInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.share.ShareDialogByInviteFridends;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.adapter.CardPagerAdapter;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class InviteFriendsTheThirdActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Download link taken from a successful poster response. It stays null until then, so onCopy
     * does nothing before the request returns.
     */
    String shareLink;
    /**
     * Set to the first poster on success and replaced on each page change. Until then it is null,
     * and sharePoster returns without any request.
     */
    String selectedPosterUrl;

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;

    ACache cache;
    UserLoginInfo userLoginInfo;

    private CardPagerAdapter cardAdapter;
    private ShadowTransformer shadowTransformer;
    private Context activityContext;

    @BindView(R.id.profile_invitefriends_viewPager)
    ViewPager profileInvitefriendsViewPager;
    @BindView(R.id.profile_invitefriends_bt_copyurl)
    Button profileInvitefriendsBtCopyurl;
    @BindView(R.id.profile_invitefriends_bt_shareurl)
    Button profileInvitefriendsBtShareurl;


    /**
     * Poster image URLs in pager order. Index i matches page i of the adapter, and onPageSelected
     * relies on that.
     */
    ArrayList<String> posterUrls = new ArrayList<>();

    @OnClick(R.id.common_title_ll_back)
    public void onBack(){
        this.finish();
    }

    @OnClick(R.id.profile_invitefriends_bt_copyurl)
    public void onCopy(){
        // Skips copying while StringUtils.isEmpty(shareLink) is true, which covers the null link before the
        // request returns.
        if(!StringUtils.isEmpty(shareLink)){
            ClipboardUtils.copyText(shareLink,activityContext);
            ToastUtils.toast(activityContext.getResources().getString(R.string.toast_copy_success));
        }
    }
    @OnClick(R.id.common_title_tv_right)
    public void onSave(){
        showSaveDialog();
    }
    @OnClick(R.id.profile_invitefriends_bt_shareurl)
    public void onShare(){
        // Type 1 takes the share-dialog branch in sharePoster.
        sharePoster(selectedPosterUrl,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_thethird_friends);
        // Must come after setContentView so the bound title views exist for the setText calls
        // below.
        ButterKnife.bind(this);

        commonTitleTvCenter.setText("邀请好友");
        commonTitleTvRight.setText("保存相册");

        activityContext = this;
        cache = ACache.get(activityContext);
        // The login info is cached under the key "token". When the lookup gives null, the page
        // opens login and makes no poster request.
        userLoginInfo = (UserLoginInfo)cache.getAsObject("token");
        if(userLoginInfo!= null){
            // The server token inside the login info is what the poster request is signed with.
            fetchPosterInfo(userLoginInfo.getData().getToken());
        }else {
            ChooseLoginRegActivity.goLogin(activityContext);
        }

    }

    /**
     * Posts the signed request for the poster list. It returns early with a toast when NetworkUtils.isConnected() is
     * false.
     */
    public void fetchPosterInfo(String token){
        // With no network this returns before a queue is created, so no progress dialog appears.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        // A fresh queue per call, which onFinish stops once its only request completes.
        final RequestQueue requestQueue = NoHttp.newRequestQueue();
        String url = "https://api.example/user/getPosterUrl.do";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("token", token);
        // The same timestamp is sent as current_time and passed to the signer, so both must use
        // this one value.
        String currentTime = String.valueOf(System.currentTimeMillis());
        // The signer gets only this token query and the timestamp, not os, version or deviceabout.
        String query = "?token=" + token;
        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        // Falls back to the BaseSignUtils constants when the app version name or device info is
        // empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME: AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID: BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(activityContext, query, currentTime));

        // The request id 0 is passed back to the callbacks, which do not check it.
        requestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                // The progress shown here is hidden in onFinish below, not in the success
                // branch.
                showProgressDialog();
            }
            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                LogUtils.i(" "+response.get());
                try {
                    // A body that fails to parse, or a response with null data, throws inside this
                    // try and ends in the failure toast.
                    PosterTheThirdUrlInfo apiResponse = new Gson().fromJson(response.get(), PosterTheThirdUrlInfo.class);
                    // Code 1 is success. Any other code goes to CheckReturnState.check along with
                    // the server message.
                    if (apiResponse.getCode()== 1) {
                        //保存数据
                        shareLink = apiResponse.getData().getDownload_url();
                        // Cleared first so a second success replaces the old URLs instead of
                        // appending to them.
                        posterUrls.clear();
                        for (PosterTheThirdUrlInfo.DataEntity.PosterEntity poster : apiResponse.getData().getPoster()) {
                            posterUrls.add(poster.getImg());
                        }
                        // An empty poster list throws here. The catch below logs it and shows the
                        // failure toast, and the pager is left without an adapter.
                        selectedPosterUrl = posterUrls.get(0);
                        int sizes = posterUrls.size();

                        // One CardItem per URL, in list order, so page positions match posterUrls
                        // indexes.
                        cardAdapter = new CardPagerAdapter(activityContext);
                        for (int i = 0; i < sizes; i++) {
                            cardAdapter.addItem(new CardItem(posterUrls.get(i)));
                        }
                        // The transformer gets both the pager and the adapter, and is installed
                        // with scaling turned on.
                        shadowTransformer = new ShadowTransformer(profileInvitefriendsViewPager, cardAdapter);
                        shadowTransformer.enableScaling(true);
                        profileInvitefriendsViewPager.setAdapter(cardAdapter);
                        profileInvitefriendsViewPager.setPageTransformer(false, shadowTransformer);
                        // Keeps up to three pages on each side of the current one alive, so nearby
                        // cards are not rebuilt while swiping.
                        profileInvitefriendsViewPager.setOffscreenPageLimit(3);
                        // Routes page changes to this activity, whose onPageSelected updates
                        // selectedPosterUrl.
                        profileInvitefriendsViewPager.setOnPageChangeListener(InviteFriendsTheThirdActivity.this);

                    } else {
                        CheckReturnState.check(activityContext, apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    ToastUtils.toast(activityContext.getResources().getString(R.string.toast_request_failure));
                }
            }

            @Override
            public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(activityContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
                // Stops this call's own queue after its single request.
                requestQueue.stop();
            }
        });
    }

    //shareType: 1 分享海报, 2 保存到相册
    public void sharePoster(String shareUrl,final int shareType){
        // Downloads shareUrl as a Bitmap and then acts on shareType. Any type other than 1 or 2
        // downloads the image but does nothing with it.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        if (StringUtils.isEmpty(shareUrl)) {
            return;
        }
        final RequestQueue queue = NoHttp.newRequestQueue();
        // Request id 1 is a GET image request for the poster URL.
        queue.add(1, NoHttp.createImageRequest(shareUrl, RequestMethod.GET), new OnResponseListener<Bitmap>() {
            @Override
            public void onStart(int what) {
                LogUtils.i("分享图片...onStart");
                showProgressDialog("正在生成专属海报...");
            }

            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<Bitmap> response) {
                // Progress is hidden on success and on failure here, because onFinish in this
                // callback does not hide it.
                dismissProgressDialog();
                LogUtils.i("分享图片...onSucceed");
                try {
                    Bitmap bitmap = response.get();
                    // A null bitmap ends here with no toast.
                    if (bitmap != null) {
                        if(shareType==1){
                            // The dialog gets selectedPosterUrl as read when the response arrives,
                            // together with the downloaded bitmap.
                            ShareDialogByInviteFridends.showInviteDialog(activityContext, selectedPosterUrl, bitmap);
                        }else if(shareType==2){
                            // The bitmap is saved only after the storage permission group is
                            // granted.
                            requestPermissionAndSave(Permission.Group.STORAGE, bitmap,activityContext);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<Bitmap> response) {
                dismissProgressDialog();
                LogUtils.i("分享图片...onFailed");
                ToastUtils.toast("生成专属海报失败");
            }

            @Override
            public void onFinish(int what) {
                LogUtils.i("分享图片...onFinish");
                queue.stop();
            }
        });
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The page index i indexes posterUrls, because the adapter was filled in the same order.
        selectedPosterUrl = posterUrls.get(i);
        LogUtils.e("poster "+selectedPosterUrl);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void showSaveDialog(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activityContext);
        // Not cancelable, so the user must choose confirm or cancel.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle("保存图片");
        dialogBuilder.setMessage("保存图片到本地相册?");
        dialogBuilder.setPositiveButton("确定",  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try{
                    // Confirm downloads the current poster with type 2, which leads to the
                    // permission request and then the save.
                    sharePoster(selectedPosterUrl,2);
                }catch (Exception e){
                    LogUtils.e(e.toString());
                }
            }
        });
        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() { //取消
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }



    /**
     * Requests the permissions in per at runtime. Granting saves the bitmap; denying shows a
     * failure toast and, if any permission is always denied, offers the settings dialog.
     */
    private void requestPermissionAndSave(String[] per, final Bitmap bitmap,final Context context) {
        AndPermission.with(context).runtime().permission(per)
                .rationale(new RuntimeRationale())//添加说明
                .onGranted(new Action<List<String>>() {//同意
            @Override
            public void onAction(List<String> permissions) {
                    // Runs only when every requested permission is granted.
                    saveBitmapToGallery(context,bitmap);
            }
        }).onDenied(new Action<List<String>>() {//拒绝
            @Override
            public void onAction(List<String> permissions) {
                ToastUtils.toast(context.getResources().getString(R.string.failure));
                // The settings dialog is shown only when the system will no longer prompt for
                // these permissions.
                if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {// 这些权限被用户总是拒绝。
                    showPermissionSettingDialog(context,permissions);
                }
            }
        }).start();
    }
    public void showPermissionSettingDialog(Context context,List<String> noPers){
        // The message lists the readable names of the denied permissions, one per line.
        String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", Permission.transformText(context,noPers)));
        //权限未能全部获取
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle(R.string.title_dialog);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the app settings screen for the always-denied permissions.
                requestStoragePermission(noPers,activityContext);
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() { //取消
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialogBuilder.show();
    }

    /**
     * Shows the failure toast in the callback when the permissions are still not granted.
     */
    private void requestStoragePermission(final List<String> noPers,final Context context) {
        // onComeback runs when the user returns from settings, and rechecks the same permission
        // list.
        AndPermission.with(context).runtime().setting().onComeback(new Setting.Action() {
            @Override
            public void onAction() {
                if (!AndPermission.hasPermissions(context, noPers.toArray(new String[0]))) {
                    ToastUtils.toast(context.getResources().getString(R.string.failure));
                }
            }
        }).start();
    }

    /**
     * Writes the bitmap as a JPEG with a random name at the root of external storage, adds it to
     * the system image store and broadcasts a media scan. Any write failure shows a toast and
     * returns before the gallery steps.
     */
    public static void saveBitmapToGallery(Context context, Bitmap bitmap) {
        if(bitmap == null) {
            ToastUtils.toast("保存出错了");
            return;
        }

        String localUrl = Environment.getExternalStorageDirectory().toString();
        File fileDir = new File(localUrl);
        if(!fileDir.exists()) {
            fileDir.mkdir();
        }

        // A random UUID name keeps repeated saves of the same poster from overwriting each other.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(fileDir,fileName);

        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the maximum JPEG quality, so the saved poster is as sharp as the
            // downloaded bitmap allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e){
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

        // A FileNotFoundException from insertImage is only logged. The scan broadcast and success
        // toast still follow.
        try{
            //把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }

        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.fromFile(file);
        // The success toast is shown only after the write above succeeded.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        ToastUtils.toast("保存成功");
    }
}
