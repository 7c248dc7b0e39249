/*
 * Shows the user's invite posters in a swipeable carousel and lets them copy an invite link or
 * share a poster image. onCreate reads the login info cached under the "token" key. If it is
 * there, loadPoster sends a signed POST; if not, it opens the login flow. A reply with code 1
 * fills inviteLink, posterUrls and posterUrl and attaches the adapter, layout manager and snap
 * helper to the RecyclerView. onCopy and onShare do nothing until those fields are set.
 * sharePoster downloads the poster bitmap and passes it to the share dialog. Each request uses a
 * new queue of its own, which its onFinish stops.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.PosterTheThirdUrlInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.share.ShareDialogByInviteFridends;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.adapter.InviteFirendsAdapter;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.widget.viewpagerlayoutmanager.CarouselLayoutManager;
import com.evvivo.wcbjdcoupon.widget.viewpagerlayoutmanager.CenterSnapHelper;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;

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
    /**
     * Cache that holds the logged-in user; onCreate reads it once to get the token.
     */
    ACache cacheStore;
    UserLoginInfo userLoginInfo;
    private Context context;
    /**
     * Invite link (download_url) from the last reply with code 1; stays null until then.
     */
    String inviteLink;
    /**
     * URL of the first poster in the last reply; onShare downloads it and the share dialog also
     * receives it.
     */
    String posterUrl;
    /**
     * Cleared and refilled on each successful reply; this same list is handed to the adapter.
     */
    ArrayList<String> posterUrls = new ArrayList<>();
    CarouselLayoutManager carouselLayoutManager;
    InviteFirendsAdapter inviteAdapter;
    private CenterSnapHelper snapHelper;


    /**
     * Offline, it toasts and returns without sending a request or showing a dialog. Otherwise it
     * posts the token together with the signing fields the server expects.
     */
    public void loadPoster(String token) {
        /**
         * 判断是否有网
         */
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        } else {
            final RequestQueue requestQueue = NoHttp.newRequestQueue();
            String uriApi = "https://api.shop.example/user/getPosterUrl.do";
            Request<String> stringRequest =
                    NoHttp.createStringRequest(uriApi, RequestMethod.POST);
            stringRequest.add("token",token);
            // The same startTime string is sent as current_time and passed to sign, so the key
            // matches the time the server sees. For token "abc", tokenPost is "?token=abc".
            String startTime = System.currentTimeMillis()+"";
            String tokenPost = "?" + "token" + "=" + token;//用于生成 key 的参数串
            stringRequest.add("current_time", startTime);
            stringRequest.add("os", BaseSignUtils.OS);
            // Falls back to BaseSignUtils.VERSIONNAME when the app's version name is empty.
            stringRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME :
                    AppUtils.getAppVersionName());
            // Falls back to BaseSignUtils.UUID when deviceInfo() is empty.
            stringRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
            stringRequest.add("key", BaseSignUtils.sign(context, tokenPost, startTime));
            requestQueue.add(0, stringRequest, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                    showProgressDialog();
                }

                @Override
                public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                    LogUtils.i(" " + response.get());
                    try {
                        Gson gson = new Gson();
                        PosterTheThirdUrlInfo posterUrlInfo = gson.fromJson(response.get(), PosterTheThirdUrlInfo.class);
                        // Code 1 is the only success case; any other code, with its message, goes
                        // to CheckReturnState.check.
                        if (posterUrlInfo.getCode() == 1) {
                            //step1:获取邀请链接
                            inviteLink = posterUrlInfo.getData().getDownload_url();
                            //step1:获取海报url
                            posterUrls.clear();
                            // Keeps the server's order, so carousel position 0 and posterUrl are
                            // the same poster.
                            for (PosterTheThirdUrlInfo.DataEntity.PosterEntity poster : posterUrlInfo.getData().getPoster()) {
                                posterUrls.add(poster.getImg());
                            }
                            // Throws on an empty poster list, and the catch below logs it and toasts.
                            // posterUrl and the carousel are then left unset, although inviteLink
                            // is already updated.
                            posterUrl = posterUrls.get(0);
                            //step2: 加载海报
                            {
                                // A new adapter on each successful load. It relies on
                                // carouselLayoutManager and snapHelper, which onCreate builds
                                // after calling loadPoster, so they exist by the time this
                                // listener runs.
                                inviteAdapter = new InviteFirendsAdapter(context, posterUrls);
                                profileInvitefriendsRecyclerQrcode.setAdapter(inviteAdapter);
                                profileInvitefriendsRecyclerQrcode.setLayoutManager(carouselLayoutManager);
                                snapHelper.attachToRecyclerView(profileInvitefriendsRecyclerQrcode);
                            }
                        } else {
                            CheckReturnState.check(context, posterUrlInfo.getCode(), posterUrlInfo.getMessage());
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                        ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
                    }
                }

                @Override
                public void onFinish(int what) {
                    // This queue was created for this single request, so stopping it here affects
                    // nothing else.
                    dismissProgressDialog();
                    requestQueue.stop();
                }

                @Override
                public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                    LogUtils.i("请求失败...");
                    dismissProgressDialog();
                    ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
                }
            });
        }
    }


    /**
     * 分享第三方图片
     */
    public void sharePoster(String url) {
        // Offline, it shows a toast and downloads nothing.
        if(!NetworkUtils.isConnected()){
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
        }else{
            final RequestQueue queue = NoHttp.newRequestQueue();
            // Request id 1 is a GET that decodes the response into a Bitmap.
            queue.add(1, NoHttp.createImageRequest(url, RequestMethod.GET), new OnResponseListener<Bitmap>() {
                @Override
                public void onStart(int what) {
                    LogUtils.i("分享图片...onStart");
                    showProgressDialog("正在生成专属海报...");
                }

                @Override
                public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<Bitmap> response) {
                    dismissProgressDialog();
                    LogUtils.i("分享图片...onSucceed");
                    try {
                        Bitmap bitmap = response.get();
                        // A null bitmap opens no dialog.
                        if (bitmap != null) {
                            // Passes the posterUrl field, not the url parameter; onShare passes
                            // the field itself, so both are the same.
                            ShareDialogByInviteFridends.showInviteDialog(context, posterUrl, bitmap);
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
                    // Stops the single-use queue once the image request ends, whether it succeeded
                    // or failed.
                    queue.stop();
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
        // Set before loadPoster, because signing and the response handlers use context.
        context = this;
        cacheStore = ACache.get(context);
        // The cached object is cast to UserLoginInfo; its token is what loadPoster sends.
        userLoginInfo = (UserLoginInfo) cacheStore.getAsObject("token");
        if(userLoginInfo!=null){
            loadPoster(userLoginInfo.getData().getToken());
        }else{
            ChooseLoginRegActivity.goLogin(context);
        }

        snapHelper = new CenterSnapHelper();
        // The 300 dp size is converted to pixels; at a density of 2, dp2px gives 600.
        carouselLayoutManager = new CarouselLayoutManager(this, ConvertUtils.dp2px(300f));
        carouselLayoutManager.scrollToPosition(0);
        carouselLayoutManager.setInfinite(true);
        carouselLayoutManager.setMinScale(0.5f);

    }

    /**
     * 复制邀请好友链接
     */
    @OnClick(R.id.profile_invitefriends_bt_copyurl)
    public void onCopy() {
        // Copies only when StringUtils.isEmpty is false for inviteLink; otherwise the tap does nothing.
        if(!StringUtils.isEmpty(inviteLink)){
            // Copies the link and confirms it with a toast.
            ClipboardUtils.copyText(inviteLink, context);
            ToastUtils.toast(context.getResources().getString(R.string.toast_copy_success));
        }
    }

    @OnClick(R.id.profile_invitefriends_bt_shareurl)
    public void onShare() {
        // posterUrl stays null until a load with at least one poster succeeds; until then the tap
        // does nothing.
        if (!StringUtils.isEmpty(posterUrl)) {
            sharePoster(posterUrl);
        }
    }
}
