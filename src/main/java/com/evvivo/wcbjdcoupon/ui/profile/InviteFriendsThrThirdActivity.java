package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.evvivo.wcbjdcoupon.bean.PosterTheThirdUrlInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.ErrorHandler;
import com.evvivo.wcbjdcoupon.common.share.ShareDialogByInviteFridends;
import com.evvivo.wcbjdcoupon.ui.login.LoginNavigator;
import com.evvivo.wcbjdcoupon.ui.adapter.InviteFirendsAdapter;
import com.evvivo.wcbjdcoupon.utils.AppConfig;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtil;
import com.evvivo.wcbjdcoupon.utils.DataCache;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.widget.viewpagerlayoutmanager.CarouselLayoutManager;
import com.evvivo.wcbjdcoupon.widget.viewpagerlayoutmanager.CenterSnapHelper;
import com.yanzhenjie.a.g.e;
import com.yanzhenjie.a.g.f;
import com.yanzhenjie.a.g.i;
import com.yanzhenjie.a.m;
import com.yanzhenjie.a.t;

import java.util.ArrayList;

/**
 * Shows poster images in a carousel and lets the user copy the invite link or share a poster. It
 * needs the cached login object; without it, login opens and nothing is loaded.
 */
public class InviteFriendsThrThirdActivity extends BaseActivity {
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.profile_invitefriends_recycler_qrcode)
    RecyclerView profileInvitefriendsRecyclerQrcode;
    @BindView(R.id.profile_invitefriends_bt_copyurl)
    Button profileInvitefriendsBtCopyurl;
    @BindView(R.id.profile_invitefriends_bt_shareurl)
    Button profileInvitefriendsBtShareurl;
    DataCache cacheStore;
    UserLoginInfo userLoginInfo;
    private Context context;
    String inviteLink;
    String posterUrl;
    /**
     * Cleared before each refill, so a second response replaces the posters instead of appending
     * to them.
     */
    ArrayList<String> posterUrls = new ArrayList<>();
    CarouselLayoutManager carouselLayoutManager;
    InviteFirendsAdapter inviteAdapter;
    private CenterSnapHelper snapHelper;


    /**
     * Posts the token with the signing fields. The request runs asynchronously, and its results
     * only land in the fields and the RecyclerView.
     */
    public void loadPoster(String token) {
        /**
         * 判断是否有网
         */
        if (!j.a()) {
            ToastUtils.show(getString(R.string.toast_network_isconnected));
            return;
        } else {
            i requestQueue = m.c();
            String uriApi = "https://api.shop.example/user/getPosterUrl.do";
            f stringRequest =
                    m.a(uriApi, t.POST);
            stringRequest.b("token",token);
            // This one timestamp feeds both current_time and the key, so both must come from the
            // same value.
            String startTime = System.currentTimeMillis()+"";
            // Must match the token sent above, because the key is computed over this string. For
            // example, token abc gives "?token=abc".
            String tokenPost = "?" + "token" + "=" + token;//用于生成 key 的参数串
            stringRequest.b("current_time", startTime);
            stringRequest.b("os", AppConfig.OS);
            stringRequest.b("version", n.a(com.blankj.utilcode.util.b.b()) ? AppConfig.DEFAULT_VERSION :
                    com.blankj.utilcode.util.b.b());
            stringRequest.b("deviceabout", n.a(AppConfig.getDeviceAbout()) ? AppConfig.DEFAULT_DEVICE_ABOUT : AppConfig
                    .getDeviceAbout());
            stringRequest.b("key", AppConfig.getSignKey(context, tokenPost, startTime));
            requestQueue.a(0, stringRequest, new e<String>() {
                @Override
                public void a(int what) {
                    showLoading();
                }

                @Override
                public void a(int what, com.yanzhenjie.a.g.j<String> response) {
                    com.blankj.utilcode.util.i.a(" " + response.b());
                    try {
                        Gson gson = new Gson();
                        PosterTheThirdUrlInfo posterUrlInfo = gson.fromJson(response.b(), PosterTheThirdUrlInfo.class);
                        if (posterUrlInfo.getCode() == 1) {
                            //step1:获取邀请链接
                            inviteLink = posterUrlInfo.getData().getLink();
                            //step1:获取海报url
                            posterUrls.clear();
                            posterUrls.addAll(posterUrlInfo.getData().getPoster());
                            // Throws on an empty poster list, and the catch below only logs it.
                            // posterUrl and the carousel are then left unset, although inviteLink
                            // is already updated.
                            posterUrl = posterUrls.get(0);
                            //step2: 加载海报
                            {
                                inviteAdapter = new InviteFirendsAdapter(context, posterUrls);
                                profileInvitefriendsRecyclerQrcode.setAdapter(inviteAdapter);
                                // carouselLayoutManager and snapHelper are created in onCreate
                                // after loadPoster is called. This code relies on the response
                                // arriving after onCreate returns.
                                profileInvitefriendsRecyclerQrcode.setLayoutManager(carouselLayoutManager);
                                snapHelper.attachToRecyclerView(profileInvitefriendsRecyclerQrcode);
                            }
                        } else {
                            ErrorHandler.handle(context, posterUrlInfo.getCode(), posterUrlInfo.getMessage());
                        }
                    } catch (Exception e) {
                        com.blankj.utilcode.util.i.b(e);
                    }
                }

                @Override
                public void b(int what) {
                    dismissLoading();
                }

                @Override
                public void b(int what, com.yanzhenjie.a.g.j<String> response) {
                    com.blankj.utilcode.util.i.a("请求失败...");
                    dismissLoading();
                    ToastUtils.show(context.getResources().getString(R.string.toast_request_failure));
                }
            });
        }
    }


    /**
     * 分享第三方图片
     */
    public void sharePoster(String url) {
        if(!j.a()){
            ToastUtils.show(getString(R.string.toast_network_isconnected));
        }else{
            // Loading is dismissed in the success and failure callbacks, not in b(int).
            m.c().a(1, m.b(url, t.GET), new e<Bitmap>() {
                @Override
                public void a(int what) {
                    com.blankj.utilcode.util.i.a("分享图片...onStart");
                    showLoadingText("正在生成专属海报...");
                }

                @Override
                public void a(int what, com.yanzhenjie.a.g.j<Bitmap> response) {
                    dismissLoading();
                    com.blankj.utilcode.util.i.a("分享图片...onSucceed");
                    try {
                        Bitmap bitmap = response.b();
                        // A null bitmap clears the loading text and shows neither a dialog nor a
                        // message.
                        if (bitmap != null) {
                            // Shares posterUrl, not the url argument. The two match only because
                            // onShare passes posterUrl.
                            ShareDialogByInviteFridends.show(context, posterUrl, bitmap);
                        }
                    } catch (Exception e) {
                        com.blankj.utilcode.util.i.b(e);
                    }
                }

                @Override
                public void b(int what, com.yanzhenjie.a.g.j<Bitmap> response) {
                    dismissLoading();
                    com.blankj.utilcode.util.i.a("分享图片...onFailed");
                    ToastUtils.show("生成专属海报失败");
                }

                @Override
                public void b(int what) {
                    com.blankj.utilcode.util.i.a("分享图片...onFinish");
                }
            });
        }

    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_thrthird_friends);
        ButterKnife.bind(this);
        commonTitleTvCenter.setText("邀请好友");
        context = this;
        cacheStore = DataCache.get(context);
        // A null result opens login, and this screen stays open with an empty carousel.
        userLoginInfo = (UserLoginInfo) cacheStore.getAsObject("token");
        if(userLoginInfo!=null){
            loadPoster(userLoginInfo.getData().getToken());
        }else{
            LoginNavigator.start(context);
        }

        // Must exist before the poster response arrives, because the success callback in
        // loadPoster uses it.
        snapHelper = new CenterSnapHelper();
        carouselLayoutManager = new CarouselLayoutManager(this, com.blankj.utilcode.util.d.a(300f));
        carouselLayoutManager.scrollToPosition(0);
        carouselLayoutManager.a(true);
        carouselLayoutManager.a(0.5f);

    }

    /**
     * 复制邀请好友链接
     */
    @OnClick(R.id.profile_invitefriends_bt_copyurl)
    public void onCopy() {
        // Copies only when n.a is false for inviteLink; otherwise the tap does nothing.
        if(!n.a(inviteLink)){
            ClipboardUtil.copy(inviteLink, context);
            ToastUtils.show(context.getResources().getString(R.string.toast_copy_success));
        }
    }

    @OnClick(R.id.profile_invitefriends_bt_shareurl)
    public void onShare() {
        // posterUrl stays null until a load with at least one poster succeeds.
        sharePoster(posterUrl);
    }
}
