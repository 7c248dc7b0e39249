package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.j;
import com.blankj.utilcode.util.n;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.CardItem;
import com.evvivo.wcbjdcoupon.bean.PosterTheThirdUrlInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.ErrorHandler;
import com.evvivo.wcbjdcoupon.common.share.ShareDialogByInviteFridends;
import com.evvivo.wcbjdcoupon.ui.login.LoginNavigator;
import com.evvivo.wcbjdcoupon.ui.adapter.CardPagerAdapter;
import com.evvivo.wcbjdcoupon.utils.AppConfig;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtil;
import com.evvivo.wcbjdcoupon.utils.DataCache;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.permission.PermissionRationale;
import com.yanzhenjie.a.g.e;
import com.yanzhenjie.a.g.f;
import com.yanzhenjie.a.g.i;
import com.yanzhenjie.a.m;
import com.yanzhenjie.a.t;
import com.yanzhenjie.permission.b_2;
import com.yanzhenjie.permission.d_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Invite screen: loads a share link and poster URLs for the cached login token, shows the posters
 * in a paging carousel, and lets the user copy the link, share the selected poster, or save it to
 * the gallery.
 */
public class InviteFriendsTheThirdActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Null until fetchPosterInfo succeeds, so onCopy does nothing before then.
     */
    String shareLink;
    /**
     * Always the URL at the pager's current position. It is set to the first poster on load and
     * updated in onPageSelected.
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

    DataCache cache;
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
     * Kept in the same order as the adapter's cards, so a pager position indexes straight into
     * this list.
     */
    ArrayList<String> posterUrls = new ArrayList<>();

    @OnClick(R.id.common_title_ll_back)
    public void onBack(){
        this.finish();
    }

    @OnClick(R.id.profile_invitefriends_bt_copyurl)
    public void onCopy(){
        // Skips copying while n.a(shareLink) is true, which covers the null link before the
        // request returns.
        if(!n.a(shareLink)){
            ClipboardUtil.copy(shareLink,activityContext);
            ToastUtils.show(activityContext.getResources().getString(R.string.toast_copy_success));
        }
    }
    @OnClick(R.id.common_title_tv_right)
    public void onSave(){
        showSaveDialog();
    }
    @OnClick(R.id.profile_invitefriends_bt_shareurl)
    public void onShare(){
        sharePoster(selectedPosterUrl,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_thethird_friends);
        ButterKnife.bind(this);

        commonTitleTvCenter.setText("邀请好友");
        commonTitleTvRight.setText("保存相册");

        // The token is read from the cache under "token". Without it the login screen opens, but
        // this activity stays open with an empty pager.
        activityContext = this;
        cache = DataCache.getInstance(activityContext);
        userLoginInfo = (UserLoginInfo)cache.getObject("token");
        if(userLoginInfo!= null){
            fetchPosterInfo(userLoginInfo.getData().getToken());
        }else {
            LoginNavigator.navigateToLogin(activityContext);
        }

    }

    /**
     * Posts the signed request for the poster list. It returns early with a toast when j.a() is
     * false.
     */
    public void fetchPosterInfo(String token){
        if (!j.a()) {
            ToastUtils.show(getString(R.string.toast_network_isconnected));
            return;
        }
        i requestQueue = m.c();
        String url = "https://api.example/user/getPosterUrl.do";
        f request = m.a(url, t.POST);
        request.b("token", token);
        // The same currentTime string is sent as current_time and fed into the key, so the two
        // must come from this one variable.
        String currentTime = String.valueOf(System.currentTimeMillis());
        String query = "?token=" + token;
        request.b("current_time", currentTime);
        request.b("os", AppConfig.OS_TYPE);
        request.b("version", n.a(com.blankj.utilcode.util.b.b()) ? AppConfig.DEFAULT_VERSION: com.blankj.utilcode.util.b.b());
        request.b("deviceabout", n.a(AppConfig.getDeviceModel()) ? AppConfig.DEFAULT_DEVICE: AppConfig.getDeviceModel());
        // The key is built from "?token=<token>" and the time above. Changing either one changes
        // the signature.
        request.b("key", AppConfig.generateKey(activityContext, query, currentTime));

        requestQueue.a(0, request, new e<String>() {
            @Override
            public void a(int what) {
                // The progress shown here is hidden in b(int what) below, not in the success
                // branch.
                showProgress();
            }
            @Override
            public void a(int what, com.yanzhenjie.a.g.j<String> response) {
                com.blankj.utilcode.util.i.a(" "+response.b());
                try {
                    PosterTheThirdUrlInfo apiResponse = new Gson().fromJson(response.b(), PosterTheThirdUrlInfo.class);
                    if (apiResponse.getCode()== 1) {
                        //保存数据
                        shareLink = apiResponse.getData().getLink();
                        posterUrls.clear();
                        posterUrls.addAll(apiResponse.getData().getPoster());
                        // An empty poster list throws here. The catch below logs it, and the pager
                        // is left without an adapter.
                        selectedPosterUrl = posterUrls.get(0);
                        int sizes = posterUrls.size();

                        cardAdapter = new CardPagerAdapter(activityContext);
                        for (int i = 0; i < sizes; i++) {
                            cardAdapter.addItem(new CardItem(posterUrls.get(i)));
                        }
                        shadowTransformer = new ShadowTransformer(profileInvitefriendsViewPager, cardAdapter);
                        shadowTransformer.enableScaling(true);
                        profileInvitefriendsViewPager.setAdapter(cardAdapter);
                        profileInvitefriendsViewPager.setPageTransformer(false, shadowTransformer);
                        // Keeps up to 3 pages on each side of the current one alive, so
                        // neighbouring cards stay built while the transformer scales them.
                        profileInvitefriendsViewPager.setOffscreenPageLimit(3);
                        // Page changes go to onPageSelected, which keeps selectedPosterUrl in step
                        // with the visible card.
                        profileInvitefriendsViewPager.setOnPageChangeListener(InviteFriendsTheThirdActivity.this);

                    } else {
                        ErrorHandler.handleServerError(activityContext, apiResponse.getCode(), apiResponse.getMessage());
                    }
                } catch (Exception e) {
                    com.blankj.utilcode.util.i.b(e);
                }
            }

            @Override
            public void b(int what, com.yanzhenjie.a.g.j<String> response) {
                com.blankj.utilcode.util.i.a("请求失败...");
                hideProgress();
                ToastUtils.show(activityContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void b(int what) {
                hideProgress();
            }
        });
    }

    //shareType: 1 分享海报, 2 保存到相册
    public void sharePoster(String shareUrl,final int shareType){
        // Downloads the poster as a Bitmap, then either opens the share dialog (type 1) or saves
        // to the gallery after a permission check (type 2). Any other type downloads and does
        // nothing.
        if (!j.a()) {
            ToastUtils.show(getString(R.string.toast_network_isconnected));
            return;
        }
        m.c().a(1, m.b(shareUrl, t.GET), new e<Bitmap>() {
            @Override
            public void a(int what) {
                com.blankj.utilcode.util.i.a("分享图片...onStart");
                showProgress("正在生成专属海报...");
            }

            @Override
            public void a(int what, com.yanzhenjie.a.g.j<Bitmap> response) {
                // Progress is hidden on success and on failure here, because b(int what) in this
                // callback only logs.
                hideProgress();
                com.blankj.utilcode.util.i.a("分享图片...onSucceed");
                try {
                    Bitmap bitmap = response.b();
                    // A null bitmap is silently ignored, with no toast.
                    if (bitmap != null) {
                        if(shareType==1){
                            ShareDialogByInviteFridends.showInviteDialog(activityContext, selectedPosterUrl, bitmap);
                        }else if(shareType==2){
                            requestPermissionAndSave(d_2.a_2.i, bitmap,activityContext);
                        }
                    }
                } catch (Exception e) {
                    com.blankj.utilcode.util.i.b(e);
                }
            }

            @Override
            public void b(int what, com.yanzhenjie.a.g.j<Bitmap> response) {
                hideProgress();
                com.blankj.utilcode.util.i.a("分享图片...onFailed");
                ToastUtils.show("生成专属海报失败");
            }

            @Override
            public void b(int what) {
                com.blankj.utilcode.util.i.a("分享图片...onFinish");
            }
        });
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Position i matches posterUrls because the cards were added in list order.
        selectedPosterUrl = posterUrls.get(i);
        com.blankj.utilcode.util.i.b("poster "+selectedPosterUrl);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Confirmation before saving. Confirming downloads the selected poster with shareType 2.
     */
    public void showSaveDialog(){
        AlertDialog.a_2 dialogBuilder = new AlertDialog.a_2(activityContext);
        dialogBuilder.a(false);
        dialogBuilder.a("保存图片");
        dialogBuilder.b("保存图片到本地相册?");
        dialogBuilder.a("确定",  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try{
                    sharePoster(selectedPosterUrl,2);
                }catch (Exception e){
                    com.blankj.utilcode.util.i.b(e.toString());
                }
            }
        });
        dialogBuilder.b("取消", new DialogInterface.OnClickListener() { //取消
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.c();
    }



    /**
     * On grant, saves the bitmap. On denial, shows the failure toast and may offer a settings
     * dialog.
     */
    private void requestPermissionAndSave(String[] per, final Bitmap bitmap,final Context context) {
        b_2.a(context).a().a(per)
                .a(new PermissionRationale())//添加说明
                .a(new com.yanzhenjie.permission.a_2<List<String>>() {//同意
            @Override
            public void a(List<String> permissions) {
                    saveBitmapToGallery(context,bitmap);
            }
        }).b(new com.yanzhenjie.permission.a_2<List<String>>() {//拒绝
            @Override
            public void a(List<String> permissions) {
                ToastUtils.show(context.getResources().getString(R.string.failure));
                if (b_2.a(context, permissions)) {// 这些权限被用户总是拒绝。
                    showPermissionSettingDialog(context,permissions);
                }
            }
        }).f_();
    }
    /**
     * Lists the denied permissions, one per line, and offers to request them again.
     */
    public void showPermissionSettingDialog(Context context,List<String> noPers){
        String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", d_2.a(context,noPers)));
        //权限未能全部获取
        AlertDialog.a_2 dialogBuilder = new AlertDialog.a_2(context);
        dialogBuilder.a(false);
        dialogBuilder.a(R.string.title_dialog);
        dialogBuilder.b(message);
        dialogBuilder.a(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passes activityContext, not the context argument.
                requestStoragePermission(noPers,activityContext);
            }
        });
        dialogBuilder.b(R.string.cancel, new DialogInterface.OnClickListener() { //取消
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialogBuilder.c();
    }

    /**
     * Shows the failure toast in the callback only when b_2.a(context, noPers) is false.
     */
    private void requestStoragePermission(final List<String> noPers,final Context context) {
        b_2.a(context).a().a().a(new com.yanzhenjie.permission.h.a_2() {
            @Override
            public void a() {
                if (!b_2.a(context, noPers)) {
                    ToastUtils.show(context.getResources().getString(R.string.failure));
                }
            }
        }).b();
    }

    /**
     * Writes a JPEG to the external storage root, registers it with MediaStore, then broadcasts a
     * media scan. A null bitmap only shows the error toast.
     */
    public static void saveBitmapToGallery(Context context, Bitmap bitmap) {
        if(bitmap == null) {
            ToastUtils.show("保存出错了");
            return;
        }

        String localUrl = Environment.getExternalStorageDirectory().toString();
        File fileDir = new File(localUrl);
        if(!fileDir.exists()) {
            fileDir.mkdir();
        }

        // A random UUID name means repeated saves never overwrite an earlier file.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(fileDir,fileName);

        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the maximum JPEG quality, so the file is as large as the format
            // allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e){
            ToastUtils.show("文件未发现");
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtils.show("保存出错了");
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtils.show("保存出错了");
            e.printStackTrace();
        }

        try{
            //把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }

        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.fromFile(file);
        // The success toast is shown even when the write above failed and only its error toast was
        // shown.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        ToastUtils.show("保存成功");
    }
}
