package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.j;
import com.blankj.utilcode.util.n;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.PosterUrlInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.ErrorHandler;
import com.evvivo.wcbjdcoupon.common.share.ShareDialogByInviteFridends;
import com.evvivo.wcbjdcoupon.ui.login.LoginNavigator;
import com.evvivo.wcbjdcoupon.utils.AppConfig;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtil;
import com.evvivo.wcbjdcoupon.utils.DataCache;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.a.g.e;
import com.yanzhenjie.a.g.f;
import com.yanzhenjie.a.g.i;
import com.yanzhenjie.a.m;
import com.yanzhenjie.a.t;

/**
 * Shows the user's invite poster and offers copying the share link and sharing the poster image.
 * shareLink and posterUrl are set only by a successful poster request.
 */
public class InviteFriendsActivity extends BaseActivity
{
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    private Context context;
    DataCache dataCache;
    UserLoginInfo loginInfo;
    String shareLink;
    String posterUrl;
    @BindView(R.id.profile_invitefriends_bt_copyurl)
    Button profileInvitefriendsBtCopyurl;
    @BindView(R.id.profile_invitefriends_bt_shareurl)
    Button profileInvitefriendsBtShareurl;
    @BindView(R.id.profile_invitefriends_iv_qrcode)
    ImageView profileInvitefriendsIvQrcode;
    
    /**
     * Same signed POST as the invite-code list. For token "abc" at time "1000", current_time=1000
     * and the key is built from ("?token=abc", "1000").
     */
    public void requestPosterUrl(final String userToken) {
        if (!j.a()) {
            ToastUtils.show(this.getString(R.string.toast_network_isconnected));
        }
        else {
            final i queue = m.c();
            final f request = m.a("https://api.coupon.example/user/getPosterUrl.do", t.POST);
            request.b("token", userToken);
            final String currentTime = String.valueOf(System.currentTimeMillis());
            final String tokenQuery = "?token=" + userToken;
            request.b("current_time", currentTime);
            request.b("os", AppConfig.OS_TYPE);
            String version;
            if (n.a(com.blankj.utilcode.util.b.b())) {
                version = AppConfig.DEFAULT_VERSION;
            }
            else {
                version = com.blankj.utilcode.util.b.b();
            }
            request.b("version", version);
            String deviceAbout;
            if (n.a(AppConfig.getDeviceAbout())) {
                deviceAbout = AppConfig.DEFAULT_DEVICE_ABOUT;
            }
            else {
                deviceAbout = AppConfig.getDeviceAbout();
            }
            request.b("deviceabout", deviceAbout);
            request.b("key", AppConfig.createKey(InviteFriendsActivity.this.context, tokenQuery, currentTime));
            // Request id 0 here; sharePoster queues its download with id 1.
            queue.a(0, request, new e<String>() {
                @Override
                public void a(final int what) {
                    InviteFriendsActivity.this.showProgress();
                }
                
                @Override
                public void a(final int what, final com.yanzhenjie.a.g.j<String> response) {
                    com.blankj.utilcode.util.i.a(" " + response.b());
                    try {
                        final PosterUrlInfo posterUrlInfo = new Gson().fromJson(response.b(), PosterUrlInfo.class);
                        if (posterUrlInfo.getCode() == 1) {
                            // shareLink and posterUrl are set together only on code 1. Other codes
                            // leave earlier values untouched and go to ErrorHandler.
                            InviteFriendsActivity.this.shareLink = posterUrlInfo.getData().getLink();
                            InviteFriendsActivity.this.posterUrl = posterUrlInfo.getData().getPoster();
                            // The poster image is shown in the view bound as
                            // profileInvitefriendsIvQrcode.
                            Glide.with(InviteFriendsActivity.this.context).load(InviteFriendsActivity.this.posterUrl).into(InviteFriendsActivity.this.profileInvitefriendsIvQrcode);
                        }
                        else {
                            ErrorHandler.handle(InviteFriendsActivity.this.context, posterUrlInfo.getCode(), posterUrlInfo.getMessage());
                        }
                    }
                    catch (Exception ex) {
                        com.blankj.utilcode.util.i.b(ex);
                    }
                }
                
                @Override
                public void b(final int what) {
                    InviteFriendsActivity.this.hideProgress();
                }
                
                // There is no refresh layout on this screen, so failure only logs, hides progress
                // and shows a toast.
                @Override
                public void b(final int what, final com.yanzhenjie.a.g.j<String> response) {
                    com.blankj.utilcode.util.i.a("\u8bf7\u6c42\u5931\u8d25...");
                    InviteFriendsActivity.this.hideProgress();
                    ToastUtils.show(InviteFriendsActivity.this.context.getResources().getString(R.string.toast_request_failure));
                }
            });
        }
    }
    
    /**
     * Downloads the image at imageUrl as a Bitmap and opens the share dialog. The dialog receives
     * posterUrl, not imageUrl; the two are the same when called from onShare.
     */
    public void sharePoster(final String imageUrl) {
        if (!j.a()) {
            ToastUtils.show(this.getString(R.string.toast_network_isconnected));
        }
        else {
            m.c().a(1, m.b(imageUrl, t.GET), new e<Bitmap>() {
                @Override
                public void a(final int what) {
                    com.blankj.utilcode.util.i.a("\u5206\u4eab\u56fe\u7247...onStart");
                    InviteFriendsActivity.this.showProgress("\u6b63\u5728\u751f\u6210\u4e13\u5c5e\u6d77\u62a5...");
                }
                
                @Override
                public void a(final int what, final com.yanzhenjie.a.g.j<Bitmap> response) {
                    // Progress is hidden in both outcome callbacks, because b(int what) only logs
                    // here.
                    InviteFriendsActivity.this.hideProgress();
                    com.blankj.utilcode.util.i.a("\u5206\u4eab\u56fe\u7247...onSucceed");
                    try {
                        final Bitmap bitmap = response.b();
                        // A null bitmap opens no dialog and shows no message.
                        if (bitmap != null) {
                            ShareDialogByInviteFridends.showInviteDialog(InviteFriendsActivity.this.context, InviteFriendsActivity.this.posterUrl, bitmap);
                        }
                    }
                    catch (Exception ex) {
                        com.blankj.utilcode.util.i.b(ex);
                    }
                }
                
                @Override
                public void b(final int what) {
                    com.blankj.utilcode.util.i.a("\u5206\u4eab\u56fe\u7247...onFinish");
                }
                
                @Override
                public void b(final int what, final com.yanzhenjie.a.g.j<Bitmap> response) {
                    InviteFriendsActivity.this.hideProgress();
                    com.blankj.utilcode.util.i.a("\u5206\u4eab\u56fe\u7247...onFailed");
                    ToastUtils.show("\u751f\u6210\u4e13\u5c5e\u6d77\u62a5\u5931\u8d25");
                }
            });
        }
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        this.finish();
    }

    /**
     * Copies only when n.a(shareLink) is false. shareLink comes only from a successful poster
     * request.
     */
    @OnClick(R.id.profile_invitefriends_bt_copyurl)
    public void onCopy() {
        if (!n.a(this.shareLink)) {
            ClipboardUtil.copy(this.shareLink, this.context);
            ToastUtils.show(this.context.getResources().getString(R.string.toast_copy_success));
        }
    }

    /**
     * context and loginInfo must be set before requestPosterUrl, since the key and every callback
     * use context. Without login info the login screen opens instead.
     */
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_invite_friends);
        ButterKnife.bind(this);
        this.commonTitleTvCenter.setText("\u9080\u8bf7\u597d\u53cb");
        this.context = this;
        this.dataCache = DataCache.get(this.context);
        this.loginInfo = (UserLoginInfo) this.dataCache.getAsObject("token");
        if (this.loginInfo != null) {
            this.requestPosterUrl(this.loginInfo.getData().getToken());
        }
        else {
            LoginNavigator.toLogin(this.context);
        }
    }

    /**
     * Shares the same poster URL that was loaded into the image view.
     */
    @OnClick(R.id.profile_invitefriends_bt_shareurl)
    public void onShare() {
        this.sharePoster(this.posterUrl);
    }
}
