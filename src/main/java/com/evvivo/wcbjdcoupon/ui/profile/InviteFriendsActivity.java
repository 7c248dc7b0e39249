/*
 * Shows an invite poster for the signed-in user and lets them copy an invite link or share the
 * poster image. onCreate reads the cached login info and, if present, calls requestPosterUrl. On
 * success that request sets shareLink and posterUrl and loads the poster into the image view;
 * without a login, onCreate opens the login screen instead. The copy button puts shareLink on the
 * clipboard. The share button downloads the image at posterUrl through sharePoster and hands the
 * bitmap to the invite share dialog.
 */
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

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.PosterTheThirdUrlInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.share.ShareDialogByInviteFridends;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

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
    ACache dataCache;
    UserLoginInfo loginInfo;
    String shareLink;
    /**
     * The first poster image's URL from the response; it is both displayed in the image view and
     * downloaded again for sharing.
     */
    String posterUrl;
    @BindView(R.id.profile_invitefriends_bt_copyurl)
    Button profileInvitefriendsBtCopyurl;
    @BindView(R.id.profile_invitefriends_bt_shareurl)
    Button profileInvitefriendsBtShareurl;
    @BindView(R.id.profile_invitefriends_iv_qrcode)
    ImageView profileInvitefriendsIvQrcode;
    
    /**
     * Posts the signed parameter set token, current_time, os, version, deviceabout and key, where
     * key signs "?token=" plus the token with the same current_time value.
     */
    public void requestPosterUrl(final String userToken) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(this.getString(R.string.toast_network_isconnected));
        }
        else {
            final RequestQueue queue = NoHttp.newRequestQueue();
            final Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/user/getPosterUrl.do", RequestMethod.POST);
            request.add("token", userToken);
            final String currentTime = String.valueOf(System.currentTimeMillis());
            final String tokenQuery = "?token=" + userToken;
            request.add("current_time", currentTime);
            request.add("os", BaseSignUtils.OS);
            String version;
            // An empty version name falls back to BaseSignUtils.VERSIONNAME, and empty device info
            // falls back to BaseSignUtils.UUID.
            if (StringUtils.isEmpty(AppUtils.getAppVersionName())) {
                version = BaseSignUtils.VERSIONNAME;
            }
            else {
                version = AppUtils.getAppVersionName();
            }
            request.add("version", version);
            String deviceAbout;
            if (StringUtils.isEmpty(BaseSignUtils.deviceInfo())) {
                deviceAbout = BaseSignUtils.UUID;
            }
            else {
                deviceAbout = BaseSignUtils.deviceInfo();
            }
            request.add("deviceabout", deviceAbout);
            request.add("key", BaseSignUtils.sign(InviteFriendsActivity.this.context, tokenQuery, currentTime));
            // Each call creates its own queue and adds this request with what = 0; onFinish stops
            // that queue.
            queue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(final int what) {
                    InviteFriendsActivity.this.showProgressDialog();
                }
                
                @Override
                public void onSucceed(final int what, final com.yanzhenjie.nohttp.rest.Response<String> response) {
                    LogUtils.i(" " + response.get());
                    try {
                        final PosterTheThirdUrlInfo posterUrlInfo = new Gson().fromJson(response.get(), PosterTheThirdUrlInfo.class);
                        if (posterUrlInfo.getCode() == 1) {
                            // shareLink and posterUrl are set together only on code 1. Other codes
                            // leave earlier values untouched and go to CheckReturnState.
                            InviteFriendsActivity.this.shareLink = posterUrlInfo.getData().getDownload_url();
                            // Only the first poster entry is used. An empty poster list throws
                            // here after shareLink has already been assigned, so copy works while
                            // posterUrl stays unset and share does nothing.
                            InviteFriendsActivity.this.posterUrl = posterUrlInfo.getData().getPoster().get(0).getImg();
                            Glide.with(InviteFriendsActivity.this.context).load(InviteFriendsActivity.this.posterUrl).into(InviteFriendsActivity.this.profileInvitefriendsIvQrcode);
                        }
                        else {
                            CheckReturnState.check(InviteFriendsActivity.this.context, posterUrlInfo.getCode(), posterUrlInfo.getMessage());
                        }
                    }
                    catch (Exception ex) {
                        // Parse errors are logged and also shown to the user with the
                        // request-failure toast.
                        LogUtils.e(ex);
                        ToastUtils.toast(InviteFriendsActivity.this.context.getResources().getString(R.string.toast_request_failure));
                    }
                }
                
                @Override
                public void onFinish(final int what) {
                    // Hides the progress shown in onStart after the request ends; onFailed hides
                    // it too.
                    InviteFriendsActivity.this.dismissProgressDialog();
                    queue.stop();
                }
                
                @Override
                public void onFailed(final int what, final com.yanzhenjie.nohttp.rest.Response<String> response) {
                    LogUtils.i("\u8bf7\u6c42\u5931\u8d25...");
                    InviteFriendsActivity.this.dismissProgressDialog();
                    ToastUtils.toast(InviteFriendsActivity.this.context.getResources().getString(R.string.toast_request_failure));
                }
            });
        }
    }
    
    /**
     * Downloads imageUrl as a Bitmap through a GET image request with what = 1 and opens the
     * invite share dialog with it. The dialog receives posterUrl, which onShare also passes in as
     * imageUrl.
     */
    public void sharePoster(final String imageUrl) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(this.getString(R.string.toast_network_isconnected));
        }
        else {
            final RequestQueue queue = NoHttp.newRequestQueue();
            queue.add(1, NoHttp.createImageRequest(imageUrl, RequestMethod.GET), new OnResponseListener<Bitmap>() {
                @Override
                public void onStart(final int what) {
                    LogUtils.i("\u5206\u4eab\u56fe\u7247...onStart");
                    // Uses the overload that takes a message, unlike the plain showProgressDialog
                    // call in requestPosterUrl.
                    InviteFriendsActivity.this.showProgressDialog("\u6b63\u5728\u751f\u6210\u4e13\u5c5e\u6d77\u62a5...");
                }
                
                @Override
                public void onSucceed(final int what, final com.yanzhenjie.nohttp.rest.Response<Bitmap> response) {
                    // Progress is hidden in both outcome callbacks, because onFinish only logs
                    // here.
                    InviteFriendsActivity.this.dismissProgressDialog();
                    LogUtils.i("\u5206\u4eab\u56fe\u7247...onSucceed");
                    try {
                        final Bitmap bitmap = response.get();
                        // A null bitmap closes the progress without opening the dialog and without
                        // a toast.
                        if (bitmap != null) {
                            ShareDialogByInviteFridends.showInviteDialog(InviteFriendsActivity.this.context, InviteFriendsActivity.this.posterUrl, bitmap);
                        }
                    }
                    catch (Exception ex) {
                        LogUtils.e(ex);
                    }
                }
                
                @Override
                public void onFinish(final int what) {
                    LogUtils.i("\u5206\u4eab\u56fe\u7247...onFinish");
                    // Ends the per-call queue after the image request.
                    queue.stop();
                }
                
                @Override
                public void onFailed(final int what, final com.yanzhenjie.nohttp.rest.Response<Bitmap> response) {
                    InviteFriendsActivity.this.dismissProgressDialog();
                    LogUtils.i("\u5206\u4eab\u56fe\u7247...onFailed");
                    ToastUtils.toast("\u751f\u6210\u4e13\u5c5e\u6d77\u62a5\u5931\u8d25");
                }
            });
        }
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        this.finish();
    }

    /**
     * Copies only when StringUtils.isEmpty(shareLink) is false. shareLink comes only from a successful poster
     * request.
     */
    @OnClick(R.id.profile_invitefriends_bt_copyurl)
    public void onCopy() {
        if (!StringUtils.isEmpty(this.shareLink)) {
            ClipboardUtils.copyText(this.shareLink, this.context);
            ToastUtils.toast(this.context.getResources().getString(R.string.toast_copy_success));
        }
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_invite_friends);
        ButterKnife.bind(this);
        this.commonTitleTvCenter.setText("\u9080\u8bf7\u597d\u53cb");
        this.context = this;
        this.dataCache = ACache.get(this.context);
        this.loginInfo = (UserLoginInfo) this.dataCache.getAsObject("token");
        // Only a cached login triggers the poster request. With no login, the page shows no
        // poster, both buttons stay inert, and the login screen opens.
        if (this.loginInfo != null) {
            this.requestPosterUrl(this.loginInfo.getData().getToken());
        }
        else {
            ChooseLoginRegActivity.goLogin(this.context);
        }
    }

    @OnClick(R.id.profile_invitefriends_bt_shareurl)
    public void onShare() {
        // An empty posterUrl makes the share button do nothing until a poster response has
        // succeeded.
        if (!StringUtils.isEmpty(this.posterUrl)) {
            this.sharePoster(this.posterUrl);
        }
    }
}
