/*
 * Builds shareable invite posters from server-supplied background images and lets the user copy
 * the invite text, share a poster or save one to the gallery. Startup reads the cached login and
 * posts a signed request. A successful reply fills the invite link, the invite code and the list
 * of poster URLs, starts a background QR encoder on the link, and loads every poster bitmap
 * through Glide. Whichever of those two finishes last triggers syntheticPic, which composes each
 * poster with avatar, texts and QR code into the static list and then builds the pager. The share
 * and save buttons re-download the selected poster and compose it again, ending in the share sheet
 * (type 2) or a save prompt (type 3).
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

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
import com.evvivo.wcbjdcoupon.bean.CardItem1;
import com.evvivo.wcbjdcoupon.bean.PosterTheThirdUrlInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.CardPagerAdapter1;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 邀请好友
 */
public class InviteFriendsTheThirdActivity2 extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.profile_invitefriends_bt_copyurl)
    LinearLayout profileInvitefriendsBtCopyurl;
    @BindView(R.id.profile_invitefriends_bt_shareurl)
    LinearLayout profileInvitefriendsBtShareurl;
    @BindView(R.id.profile_invitefriends_viewPager)
    ViewPager profileInvitefriendsViewPager;
    /**
     * Created in setView once every poster has been composed; null before that.
     */
    private CardPagerAdapter1 mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private Context mContext;
    UserLoginInfo userLoginInfo;
    ACache aCache;
    /**
     * Filled from the server reply; used in the copied text and drawn onto every poster.
     */
    String inviteCode;
    /**
     * Download link from the server reply; it is the QR code content and is passed to the share
     * sheet.
     */
    String inviteLink;
    /**
     * An AsyncTask instance can be executed only once, so this encoder is built in initBitmap and
     * started from the success handler of the poster request.
     */
    MyTaskQRCodeEncoder myTaskQRCodeEncoder;
    /**
     * Avatar URL and user name from the cached login; they keep these defaults when no login is
     * cached.
     */
    String userHead = "";
    String userName = "";
    /**
     * Index of the page in view, kept in step with poster by onPageSelected.
     */
    int currentSelPic = 0;
    /**
     * Poster URLs in server order; the position of a URL is its key in imageListMap and its card
     * index in the pager.
     */
    ArrayList<String> imagesList = new ArrayList<>();
    /**
     * Copy of imageListMap ordered by index, so posters are composed in pager order.
     */
    TreeMap<Integer, Bitmap> resultMap;
    /**
     * Poster index to loaded bitmap, filled by Glide callbacks that can arrive in any order.
     */
    HashMap<Integer, Bitmap> imageListMap;
    /**
     * URL of the poster the share and save buttons act on; first poster after a successful reply,
     * then whichever page is selected.
     */
    String poster;
    /**
     * Text colours: 1 for the nickname, 2 for the first two tip lines, 3 for the last tip.
     */
    int mPaintColor1, mPaintColor2, mPaintColor3;
    /**
     * Composed posters in index order. It is public and static, so one list is shared by every
     * instance of this class; initBitmap replaces it and onDestroy empties it.
     */
    public static ArrayList<Bitmap> syntheticBitmapList;
    /**
     * Stays null until the encoder task finishes; syntheticPic does nothing while it is null.
     */
    Bitmap qrCodeBitmap;
    /**
     * Written as a side effect of toRoundBitmap, so they hold the avatar size (130 x 130) only
     * after drawAvatars has run for a poster.
     */
    int headWidth;
    int headHeight;
    /**
     * Left base for the text column: 50 + 130 - 18 gives the x of 162 used by the nickname and
     * first two tips.
     */
    private int xCoordinate = 50;
    /**
     * Set from the display size each time a poster is composed.
     */
    int screenWidth, screenHeight;
    /**
     * Avatar diameter in pixels; also the size of the blank avatar used when the avatar fails to
     * load.
     */
    int round = 130;


    /**
     * Views must be bound before the title texts are set, and the cache must exist before the
     * login object stored under "token" is read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_thethird_friends2);
        ButterKnife.bind(this);
        commonTitleTvCenter.setText("邀请好友");
        commonTitleTvRight.setText("保存相册");
        mContext = this;
        aCache = ACache.get(mContext);
        userLoginInfo = ((UserLoginInfo) aCache.getAsObject("token"));

        // Needs userLoginInfo, so it has to run after the cache read above.
        initBitmap();
    }

    /**
     * Starts the poster request when a login is cached; without one it only shows the
     * token-expired dialog, so no posters are ever loaded.
     */
    protected void initBitmap() {

        if (userLoginInfo != null) {
            String token = userLoginInfo.getData().getToken();
            userHead = userLoginInfo.getData().getPicurl();
            userName = userLoginInfo.getData().getUsername();
            // The success handler of this request uses myTaskQRCodeEncoder and
            // syntheticBitmapList, which are assigned just below.
            getInviteUrl(token);//请求数据
        } else {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }

        myTaskQRCodeEncoder = new MyTaskQRCodeEncoder();
        syntheticBitmapList = new ArrayList<>();

        // Resolved once here because each draw method builds a fresh Paint for every poster.
        mPaintColor1 = ContextCompat.getColor(mContext, R.color.share_paint_color1);
        mPaintColor2 = ContextCompat.getColor(mContext, R.color.share_paint_color2);
        mPaintColor3 = ContextCompat.getColor(mContext, R.color.share_paint_color3);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps poster pointing at the visible page so share and save act on what the user sees.
     */
    @Override
    public void onPageSelected(int position) {

        poster = imagesList.get(position);
        currentSelPic = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Copies the invite link and code as one text and records the analytics event whether or not
     * the copy ran.
     */
    @OnClick(R.id.profile_invitefriends_bt_copyurl)
    public void onCopy() {
        String s = "多米粒注册链接" + inviteLink + ", 邀请码:" + inviteCode;
        if (!StringUtils.isEmpty(s)) {
            ClipboardUtils.copyText(s, mContext);
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_copy_success));
        }
        //友盟统计
        MobclickAgent.onEvent(mContext, "invite_copy_link");
    }


    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    /***分享**/
    @OnClick(R.id.profile_invitefriends_bt_shareurl)
    public void onShare() {
        MobclickAgent.onEvent(mContext, "InviteFriends_Posters");
        new getImageCacheAsyncTaskBySave().execute(poster);
    }

    /**
     * 保存相册
     */
    @OnClick({R.id.common_title_tv_right})
    public void onSave() {
        onTitleRightClick();
    }

    /***保存到相册****/
    protected void onTitleRightClick() {
        //友盟统计
        MobclickAgent.onEvent(mContext, "invite_save_album");
        // Downloads the selected poster and hands it to goShare, which composes it and asks
        // whether to save it.
        new getImageCacheAsyncTaskByShare().execute(poster);

    }

    /**
     * 合成海报后弹出分享框
     */
    public void goSave(Bitmap bgBitmap) {
        // The avatar is loaded first; if it fails, a blank 130 x 130 bitmap is fed into the same
        // success path so the poster is still composed.
        Glide.with(mContext).asBitmap().load(userHead).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                onResourceReady(Bitmap.createBitmap(round, round, Bitmap.Config.ARGB_8888), null);
            }
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A null background means the downloaded file could not be decoded, so the poster
                // URL is loaded again through Glide.
                if (bgBitmap == null) {
                    Glide.with(mContext).asBitmap().load(poster).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resources, @Nullable Transition<? super Bitmap> transition) {
                            getBiamapState(resource, qrCodeBitmap, resources, 2);
                        }
                    });
                } else {
                    // Produces a mutable ARGB_8888 copy, so the decoded bitmap itself is not what
                    // gets passed on.
                    Bitmap background = Bitmap.createBitmap(bgBitmap).copy(Bitmap.Config.ARGB_8888, true);
                    // Type 2 sends the composed poster to the share sheet together with the invite
                    // link.
                    getBiamapState(resource, qrCodeBitmap, background, 2);
                }
            }
        });
    }

    /***
     * 合成海报后弹窗询问是否保存到相册
     */
    public void goShare(Bitmap bgBitmap) {
        // Same flow as goSave, but ends in type 3, which shows the save-to-gallery prompt.
        Glide.with(mContext).asBitmap().load(userHead).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                onResourceReady(Bitmap.createBitmap(round, round, Bitmap.Config.ARGB_8888), null);
            }
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (bgBitmap == null) {
                    Glide.with(mContext).asBitmap().load(poster).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resources, @Nullable Transition<? super Bitmap> transition) {
                            getBiamapState(resource, qrCodeBitmap, resources, 3);
                        }
                    });
                } else {
                    Bitmap background = Bitmap.createBitmap(bgBitmap).copy(Bitmap.Config.ARGB_8888, true);
                    // Type 3 opens the save dialog for this composed poster.
                    getBiamapState(resource, qrCodeBitmap, background, 3);
                }
            }
        });
    }


    /*****http request*****/
    public void getInviteUrl(String token) {
        // Offline, it only shows a toast; nothing is loaded and the page stays empty.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        // 创建STRING请求
        Request<String> request = NoHttp.createStringRequest("https://api.poster.example/rest/v130/dmluser/getPosterUrl.do", RequestMethod.POST);

        request.add("token", token);
        // The same timestamp is sent as current_time and passed to sign, together with the token
        // query string in key.
        String current_time = String.valueOf(System.currentTimeMillis());
        String key = "?" + "token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);    //系统
        // Falls back to the constants in BaseSignUtils when the runtime lookup returns an empty
        // value.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());    //版本号
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());//设备码
        request.add("key", BaseSignUtils.sign(mContext, key, current_time));//秘钥
        // Request id 0; onStart shows the progress dialog, and both onFailed and onFinish dismiss
        // it.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {

            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    // A malformed body or missing data throws here and ends in the catch below,
                    // where it is only logged.
                    PosterTheThirdUrlInfo theThirdUrlInfo = new Gson().fromJson(response.get(), PosterTheThirdUrlInfo.class);
                    // Code 1 means success; any other code, with its message, goes to
                    // CheckReturnState.
                    if (theThirdUrlInfo.getCode() == 1) {
                        inviteLink = theThirdUrlInfo.getData().getDownload_url();
                        inviteCode = theThirdUrlInfo.getData().getCode();
                        // Cleared before refilling so a repeated reply does not append duplicate
                        // URLs.
                        imagesList.clear();
                        for (PosterTheThirdUrlInfo.DataEntity.PosterEntity entity : theThirdUrlInfo.getData().getPoster()) {
                            imagesList.add(entity.getImg());
                        }
                        // With no posters the method returns before the QR task and image loading
                        // start, so nothing is composed.
                        if (imagesList.size() == 0) {
                            return;
                        }
                        // QR encoding runs in the background while the images load below;
                        // syntheticPic is called from both ends and composes only once both are
                        // ready.
                        myTaskQRCodeEncoder.execute(inviteLink);
                        poster = imagesList.get(0);
                        LogUtils.e("缓存开始");
                        getCachePic();//缓存图片开始
                    } else {
                        CheckReturnState.check(mContext, theThirdUrlInfo.getCode(), theThirdUrlInfo.getMessage());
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
     * Resets the map, then starts one Glide load per poster URL; each callback stores its bitmap
     * under the URL's index.
     */
    public void getCachePic() {

        if (imageListMap == null) {
            imageListMap = new HashMap<>();
        } else {
            imageListMap.clear();
        }
        DialogLoading.displayLoading(mContext);
        final int size = imagesList.size();
        for (int i = 0; i < size; i++) {
            String imageUrl = imagesList.get(i);
            // Captured so each callback knows its own position even when loads finish out of
            // order.
            final int finalI = i;
            Glide.with(mContext).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // Each failing image hides the dialog and shows its own toast.
                    DialogLoading.hideLoading(mContext);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imageListMap.put(finalI, resource);
                    // Completion is counted by map size. If any image fails to load, the map never
                    // reaches size and syntheticPic never runs from here; onLoadFailed hides the
                    // loading dialog and shows the failure toast.
                    if (imageListMap.size() == size) {
                        LogUtils.e("缓存成功");
                        syntheticPic(imageListMap);//所有图片缓存完毕后进行合成
                    }

                }
            });

        }

    }

    /**
     * Reached from the last image callback and from the QR task. With 3 posters, if the QR code
     * arrives after two images, the size check stops the QR call; the third image then finds both
     * ready and proceeds. If the QR code arrives last, the image call stops at the null check and
     * the QR call proceeds.
     */
    public void syntheticPic(HashMap<Integer, Bitmap> imageListMap) {
        if (imageListMap.size() != imagesList.size()) {
            return;
        }
        if (qrCodeBitmap == null) {
            return;
        }

        DialogLoading.hideLoading(mContext);
        // Never null here, because the size check above guarantees as many entries as poster URLs,
        // and the reply handler returns before loading when there are none.
        resultMap = sortMapByKey(imageListMap);

        // 加载用户头像后按顺序合成每张海报
        Glide.with(mContext).asBitmap().load(userHead).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // No avatar (or it failed to load): the poster is composed with an empty avatar.
                onResourceReady(Bitmap.createBitmap(round, round, Bitmap.Config.ARGB_8888), null);
            }
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Every poster is composed with the same avatar; type 1 appends each result, so
                // syntheticBitmapList follows index order.
                for (Map.Entry<Integer, Bitmap> entry : resultMap.entrySet()) {
                    Integer key = entry.getKey();
                    Bitmap value = entry.getValue();
                    getBiamapState(resource, qrCodeBitmap, value, 1);
                }
            }
        });


    }

    /**
     * Builds one card per poster URL with its index, applies the shadow transformer with scaling,
     * and registers this activity for page changes.
     */
    public void setView() {
        int size = imagesList.size();

        mCardAdapter = new CardPagerAdapter1(mContext, inviteCode, this);
        for (int i = 0; i < size; i++) {
            CardItem1 item = new CardItem1(imagesList.get(i), i);
            mCardAdapter.addCardItem(item);
        }

        mCardShadowTransformer = new ShadowTransformer(profileInvitefriendsViewPager, mCardAdapter);

        mCardShadowTransformer.enableScaling(true);

        profileInvitefriendsViewPager.setAdapter(mCardAdapter);
        profileInvitefriendsViewPager.setPageTransformer(false, mCardShadowTransformer);
        // The pager keeps up to three pages on each side of the current one.
        profileInvitefriendsViewPager.setOffscreenPageLimit(3);
        profileInvitefriendsViewPager.setOnPageChangeListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking follows the activity's resume and pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // cancel(true) keeps onPostExecute from running, so no composition starts after the screen
        // is gone.
        if (myTaskQRCodeEncoder != null) {
            myTaskQRCodeEncoder.cancel(true);
        }
        if (resultMap != null) {
            resultMap.clear();
        }
        if (imageListMap != null) {
            imageListMap.clear();
        }
        // The list is static, so clearing it here keeps it from holding posters after the activity
        // is destroyed.
        if (syntheticBitmapList != null) {
            syntheticBitmapList.clear();
        }

    }

    /**
     * Composes only when avatar, QR code and background are all non-null; otherwise it returns
     * with no feedback. The type picks what happens next: 1 collects for the pager, 2 shares, 3
     * asks to save.
     */
    private void getBiamapState(Bitmap headImage, Bitmap codeImage, Bitmap model, int type) {
        if (headImage != null && model != null && codeImage != null) {

            Bitmap bitmap2 = createCanvasBitmap(model, headImage, codeImage, inviteCode, userName); //背景图片，用户头像，二维码，邀请码，用户名称

            if (type == 1) {
                syntheticBitmapList.add(bitmap2);
                // The pager is built once the list holds one poster per URL; with 3 posters, the
                // third add triggers setView.
                if (syntheticBitmapList.size() == imagesList.size()) {
                    setView();
                }
            } else if (type == 2) {
                ShareDialog.showBottomByQrCode(mContext, bitmap2, inviteLink, 1);
            } else if (type == 3) {
                onSavePicDialog(bitmap2);
            }
        }
    }

    /**
     * 在背景图上绘制圆形头像、用户信息文字和二维码，合成海报
     */
    private Bitmap createCanvasBitmap(Bitmap bg, Bitmap headImage, Bitmap codeImage, String invite_code,
                                      String username) {
        /**
         * bg原图片
         * headImage用户头像
         * codeImage二维码
         * invite_code邀请码
         * */
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Stored in fields; the text helpers read screenHeight.
        screenWidth = wm.getDefaultDisplay().getWidth();     // 获取屏幕的宽
        screenHeight = wm.getDefaultDisplay().getHeight();    // 获取屏幕的高
        int bgTop = screenHeight / 2 - bg.getHeight() / 2;//计算图片居中时候Top坐标

        /**
         * 创建一个指定宽度和高度的位图，Bitmap.Config指定填充模式：ARGB_4444，ARGB_8888
         * Bitmap.createBitmap( int width, int height, Bitmap.Config config ):创建位图
         * */
        Bitmap mbitmap = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_4444);
        /***构建一个Canvas***/
        Canvas canvas = new Canvas(mbitmap);
        /***画笔***/
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        RectF rectF = new RectF(new Rect(60, bgTop, 0, 0));
        //画一个圆角矩形
        canvas.drawRoundRect(rectF, 100, 100, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Matrix matrix = new Matrix();
        matrix.postScale(0.9f, 0.9f);
        // The background is drawn at full size with no paint.
        canvas.drawBitmap(bg, 0, 0, null);
        // The avatar must be drawn before the texts, because toRoundBitmap sets headWidth, which
        // the text x positions use.
        drawAvatars(canvas, headImage, bg);//设置用户头像
        drawNickNameText(canvas, username, headWidth, headHeight, bg);//用户昵称
        drawTip1Text(canvas, "邀您一起加入多米粒", headWidth, headHeight, bg);
        drawTip2Text(canvas, "购物省钱，分享赚钱", headWidth, headHeight, bg);
        drawTip3Text(canvas, "长按识别", headWidth, headHeight, bg);

        // Drawn last so the QR code is on top. On a 750 x 1334 background it lands at (560, 1104)
        // and spans 170 px each way.
        drawQrCode(canvas, codeImage, bg);

        // Hidden after each poster is composed.
        DialogLoading.hideLoading(mContext);

        // Scaled to its own width and height, so the size does not change.
        return Bitmap.createScaledBitmap(mbitmap, mbitmap.getWidth(), mbitmap.getHeight(), true);

    }

    //Bitmap上绘制文本

    /****
     * 绘制1 &参数说明：
     Canvas: 绘制图形的画布。
     text: 需要绘制的字符串。
     paint: 絵制时使用的画笔。
     * *****/
    private void drawNickNameText(Canvas canvas, String text, int headWidth, int headHeight,
                                  Bitmap bg) {
        int bgWidthTall = bg.getWidth();
        int bgHeightTall = bg.getHeight();
        /***创建画笔***/
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        // Text size is 10 sp converted to pixels, so it grows with screen density and the user's
        // font scale.
        paint.setTextSize(resizeTextSize(10));
        paint.setAntiAlias(true);
        /**
         * 设置文本对齐方式:
         * Paint.Align.CENTER:居中对齐
         * Paint.Align.LEFT:左对齐
         * Paint.Align.RIGHT:右对齐
         */
        paint.setColor(mPaintColor1);
        // Left alignment makes x the left edge of the text.
        paint.setTextAlign(Paint.Align.LEFT);
        Rect rect1 = new Rect();
        /**
         * getTextBounds(String text, int start, int end, Rect bounds)：
         * 返回包围整个字符串的最小的一个Rect区域,start：字符串开始位置 end：字符串结束位置 bounds：接收返回值
         */
        paint.getTextBounds(text, 0, text.length(), rect1);
        Paint.FontMetricsInt fmi1 = paint.getFontMetricsInt();
        int drawHeight1 = (screenHeight - fmi1.bottom + fmi1.top) / 2;
        int yoffset2 = fmi1.top; //fmi.top < 0
        float x = getResources().getDisplayMetrics().density;
        // Baseline at x 162 and 110 px above the bottom; on a 1334-high background that is y 1224,
        // beside the avatar.
        canvas.drawText(text, xCoordinate + headWidth - 18, bgHeightTall - 110, paint);
    }

    //Bitmap上绘制文本2

    /****
     * 绘制2 &参数说明：
     * Canvas: 绘制图形的画布。
     * text: 需要绘制的字符串。
     * paint: 絵制时使用的画笔。
     * *****/
    private void drawTip1Text(Canvas canvas, String text, int headWidth, int headHeight,
                              Bitmap bg) {

        int width = bg.getWidth();
        int height = bg.getHeight();
        /***创建画笔***/
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        // 10 sp, the same size as the nickname.
        paint.setTextSize(resizeTextSize(10));
        paint.setColor(mPaintColor2);
        paint.setTextAlign(Paint.Align.LEFT);
        Rect rect2 = new Rect();
        /**
         * getTextBounds(String text, int start, int end, Rect bounds)：
         * 返回包围整个字符串的最小的一个Rect区域,start：字符串开始位置 end：字符串结束位置 bounds：接收返回值
         */
        paint.getTextBounds(text, 0, text.length(), rect2);
        Paint.FontMetricsInt fmi2 = paint.getFontMetricsInt();
        int drawHeight2 = (screenHeight - fmi2.bottom + fmi2.top) / 2;
        int yoffset2 = fmi2.top; //fmi.top < 0
        float x = getResources().getDisplayMetrics().density;
        // Baseline 70 px above the bottom, 40 px below the nickname line.
        canvas.drawText(text, xCoordinate + headWidth - 18, height - 70, paint);
    }

    //Bitmap上绘制文本3

    /****
     * 绘制3 &参数说明：
     * Canvas: 绘制图形的画布。
     * text: 需要绘制的字符串。
     * paint: 絵制时使用的画笔。
     * *****/
    private void drawTip2Text(Canvas canvas, String text, int headWidth, int headHeight,
                              Bitmap bg) {
        int width = bg.getWidth();
        int height = bg.getHeight();
        /***创建画笔***/
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        // 8 sp, smaller than the two lines above.
        paint.setTextSize(resizeTextSize(8));
        paint.setColor(mPaintColor2);
        paint.setTextAlign(Paint.Align.LEFT);
        Rect rect3 = new Rect();
        /**
         * getTextBounds(String text, int start, int end, Rect bounds)：
         * 返回包围整个字符串的最小的一个Rect区域,start：字符串开始位置 end：字符串结束位置 bounds：接收返回值
         */
        paint.getTextBounds(text, 0, text.length(), rect3);
        Paint.FontMetricsInt fmi2 = paint.getFontMetricsInt();
        int drawHeight3 = (screenHeight - fmi2.bottom + fmi2.top) / 2;
        int yoffset2 = fmi2.top; //fmi.top < 0
        float x = getResources().getDisplayMetrics().density;
        // Baseline 35 px above the bottom: on a 1334-high background, y 1299.
        canvas.drawText(text, xCoordinate + headWidth - 18, height - 35, paint);
    }

    private void drawTip3Text(Canvas canvas, String text, int headWidth, int headHeight,
                              Bitmap bg) {
        int width = bg.getWidth();
        int height = bg.getHeight();
        /***创建画笔***/
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setTextSize(resizeTextSize(8));
        // The only line drawn in the third colour.
        paint.setColor(mPaintColor3);
        paint.setTextAlign(Paint.Align.LEFT);
        Rect rect3 = new Rect();
        /**
         * getTextBounds(String text, int start, int end, Rect bounds)：
         * 返回包围整个字符串的最小的一个Rect区域,start：字符串开始位置 end：字符串结束位置 bounds：接收返回值
         */
        paint.getTextBounds(text, 0, text.length(), rect3);
        Paint.FontMetricsInt fmi2 = paint.getFontMetricsInt();
        int drawHeight3 = (screenHeight - fmi2.bottom + fmi2.top) / 2;
        int yoffset2 = fmi2.top; //fmi.top < 0
        float x = getResources().getDisplayMetrics().density;
        // Placed 150 px from the right edge and 40 px above the bottom, below the QR code, whose
        // bottom edge is 60 px above the bottom.
        canvas.drawText(text, width - 150, height - 40, paint);
    }


    //在Bitmap上绘制用户头像
    private void drawAvatars(Canvas canvas, Bitmap headImage, Bitmap bg) {
        int width = bg.getWidth();
        int height = bg.getHeight();
        // The round avatar sits 20 px from the left and 145 px above the bottom, so its 130 px
        // height ends 15 px above the bottom.
        canvas.drawBitmap(toRoundBitmap(headImage), 20, height - 145, null);

    }

    //把Bitmap变成圆形Bitmap

    /****
     * Bitmap圆形化
     * *****/
    private Bitmap toRoundBitmap(Bitmap headImage) {
        // Scaled to 130 x 130 whatever its shape, so a non-square avatar is stretched.
        headImage = Bitmap.createScaledBitmap(headImage, round, round, true);
        Bitmap output = Bitmap.createBitmap(round, round, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); //背景画笔
        // Centre (65, 65) with radius 65 fills the 130 px square; these numbers follow round / 2.
        canvas.drawCircle(65, 65, 65, paint);

        paint.reset();
        // SRC_IN keeps avatar pixels only where the circle was painted, leaving the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//只保留与圆形重叠的部分
        canvas.drawBitmap(headImage, 0, 0, paint);//绘制头像
        // Side effect that the text helpers depend on; see drawAvatars.
        headHeight = output.getHeight();
        headWidth = output.getWidth();
        return output;

    }

    /****
     * sp值转px值
     * *****/
    private float resizeTextSize(int sp) {
        Resources r = getResources();
        // Converts as sp. 10 with a display scale of 3 and a font scale of 1 gives 30 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.getDisplayMetrics());
    }


    /****
     * 在Bitmap上绘制二维码
     * 二维码缩放到固定大小
     * *****/
    private void drawQrCode(Canvas canvas, Bitmap codeImage, Bitmap bg) {
        // Scales the QR code to 170 x 170 whatever size the encoder produced; a 240 px code gets a
        // factor of 170 / 240, about 0.71.
        int QR_WIDTH = codeImage.getWidth();
        int QR_HEIGHT = codeImage.getHeight();
        int mWidth = 170;//定义二维码宽高
        int mHeight = 170;
        Matrix matrix1 = new Matrix();
        matrix1.postScale((float) mWidth / (float) QR_WIDTH, (float) mHeight / (float) QR_HEIGHT);
        codeImage = Bitmap.createBitmap(codeImage, 0, 0, QR_WIDTH, QR_HEIGHT, matrix1, true);

        int bgWidthQrCode = bg.getWidth();
        int bgHeighthtQrCode = bg.getHeight();
        int x2 = codeImage.getWidth();
        int y2 = codeImage.getHeight();
        // Top-left at width - 190 and height - 230, so the code ends 20 px from the right and 60
        // px from the bottom.
        canvas.drawBitmap(codeImage, bgWidthQrCode - 170 - 20, bgHeighthtQrCode - 170 - 60, null);
    }


    /*****弹窗提示是否要保存该图片***/
    public void onSavePicDialog(final Bitmap bitmap) {
        // mContext is this activity; no dialog is shown while it is finishing.
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        // The dialog cannot be dismissed by back or an outside tap; confirming requests storage
        // permission, and any exception from that request is only logged.
        new AlertDialog.Builder(mContext).setCancelable(false).setTitle("保存图片").setMessage("保存图片到本地相册?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            requestPermission(Permission.Group.STORAGE, bitmap, mContext);
                        } catch (Exception e) {
                            LogUtils.e(e.toString());
                        }

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /***保存到相册***/
    public static void saveImageToGallery(Context context, Bitmap bmp) {

        // A null bitmap only shows an error toast.
        if (bmp == null) {
            ToastUtils.toast("保存出错了");
            return;
        }

        // 首先保存图片：
        //设定保存路径，这里是存储根目录
        File appDir = new File(Environment.getExternalStorageDirectory().toString());
        // The target is the root of external storage.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A random UUID name keeps each save from overwriting an earlier file.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // JPEG at quality 100; transparent pixels are not kept in this format.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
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

        // 插入系统相册（更新相册）
        // Android 10 and later refuse a gallery entry by file path (_data), so the gallery gets its own copy.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        // 发送广播通知更新相册
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri == null ? null : Uri.parse(uri)));
        // Shown even when insertImage returned no URI.
        ToastUtils.toast("保存成功");

    }

    /****动态获取权限***/
    private void requestPermission(String[] permissions, Bitmap bitmap, Context mContext) {
        // The rationale is shown before asking again. Granting saves the bitmap, and denying shows
        // a failure toast, plus the settings dialog when the permission has been permanently
        // denied.
        AndPermission.with(mContext).runtime().permission(permissions).rationale(new RuntimeRationale()).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                saveImageToGallery(mContext, bitmap);
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                    showSettingDialog(mContext, permissions);
                }
            }
        }).start();

    }

    /**
     * 显示前去设置dialog
     *
     * @param safeContext mContext
     * @param permissions 需要设置的权限
     */
    public void showSettingDialog(Context safeContext, final List<String> permissions) {

        // The message lists the denied permissions one per line.
        String message = safeContext.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", Permission.transformText(safeContext, permissions)));

        new AlertDialog.Builder(safeContext).setCancelable(false).setTitle(R.string.title_dialog).setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the app's permission settings; the negative button only closes the
                        // dialog.
                        setPermission(permissions, mContext);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * 设置权限
     */
    private void setPermission(final List<String> permissions, Context mContext) {
        // After returning from settings it only checks the permissions and toasts when they are
        // still missing; the image is not saved again.
        AndPermission.with(mContext).runtime().setting().onComeback(new Setting.Action() {
            @Override
            public void onAction() {
                if (!AndPermission.hasPermissions(mContext, permissions.toArray(new String[0]))) {
                    ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                }
            }
        }).start();
    }

    class MapKeyComparator implements Comparator<Integer> {

        @Override
        public int compare(Integer integer, Integer integer2) {
            // Keys are poster indices from 0 to size - 1, so the difference stays small; signum
            // turns it into -1, 0 or 1 for ascending order.
            return Integer.signum(integer - integer2);
        }
    }

    // Map排序
    public TreeMap<Integer, Bitmap> sortMapByKey(HashMap<Integer, Bitmap> map) {
        // Returns null for a null or empty map rather than an empty TreeMap.
        if (map == null || map.isEmpty()) {
            return null;
        }
        TreeMap<Integer, Bitmap> sortMap = new TreeMap<Integer, Bitmap>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    /***生成二维码***/
    private class MyTaskQRCodeEncoder extends AsyncTask<String, Integer, Bitmap> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            // 二维码中间的logo
            Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);


            // Encodes the invite link at 80 dp, black on white, with the app icon in the middle;
            // drawQrCode later rescales it to 170 px.
            Bitmap codeImage = QRCodeEncoder.syncEncodeQRCode(params[0], BGAQRCodeUtil.dp2px(mContext, 80), Color.BLACK, Color.WHITE, logo);

            return codeImage;
        }

        @Override
        protected void onPostExecute(Bitmap codeImage) {

            // On failure qrCodeBitmap stays null, so syntheticPic never composes and the pager is
            // never built.
            if (codeImage == null) {
                ToastUtils.toast("生成二维码失败");
            } else {
                qrCodeBitmap = codeImage;
                // imageListMap is created in getCachePic right after this task starts, so it is
                // set by the time this runs.
                syntheticPic(imageListMap);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * 根据url下载图片,然后合成海报并分享
     */
    private class getImageCacheAsyncTaskBySave extends AsyncTask<String, Void, File> {
        @Override
        protected File doInBackground(String... strings) {
            String url = strings[0];    // 即图片的url
            try {
                // Integer.MIN_VALUE is Glide's original-size marker, so the file is downloaded as
                // is. get() blocks, which is allowed on this background thread, and any failure
                // becomes null.
                return Glide.with(mContext).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(File result) {   // 在doBackground()完成后，用来返回结果
            // A failed download ends here with no message to the user.
            if (result == null) {
                return;
            }
            String path = result.getPath();
            Log.e("path", path);
            // If decoding fails, cacheBitmap is null and goSave loads the poster URL through Glide
            // instead.
            Bitmap cacheBitmap = BitmapFactory.decodeFile(path);
            goSave(cacheBitmap);
        }
    }

    /**
     * 根据url下载图片,然后合成海报并询问是否保存到相册
     */
    private class getImageCacheAsyncTaskByShare extends AsyncTask<String, Void, File> {
        @Override
        protected File doInBackground(String... strings) {
            String url = strings[0];    // 即图片的url
            try {
                // Same original-size download as the share task, blocking on the background
                // thread.
                return Glide.with(mContext).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(File result) {   // 在doBackground()完成后，用来返回结果
            // As with sharing, a failed download stops quietly.
            if (result == null) {
                return;
            }
            String path = result.getPath();
            Log.e("path", path);
            Bitmap cacheBitmap = BitmapFactory.decodeFile(path);
            // A null decode makes goShare reload the poster URL itself.
            goShare(cacheBitmap);
        }
    }

}
