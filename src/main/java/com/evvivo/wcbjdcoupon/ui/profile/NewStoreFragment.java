/*
 * Shows the user's store page. After reading the cached login token, it posts a signed request for
 * store info, fills a title, two HTML texts and a background image from the reply, and keeps the
 * store's link, name, poster URL, advice text and share image in fields. Those fields feed four
 * actions: a tip dialog showing the link, a rename screen, a share panel, and a poster. The poster
 * is made by encoding the link as a QR code off the main thread, loading the poster image with
 * Glide, drawing the code near its bottom and showing the result in a dialog. An EventBus
 * subscription reloads the page when the store name changes; it is registered in initView and
 * unregistered in onDestroy.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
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
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.NewStoreHomeInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.dialog.CommunityMaterialDialog;
import com.evvivo.wcbjdcoupon.ui.dialog.ProfileTipDialog;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的店铺
 */
public class NewStoreFragment extends LazyLoadFragment {

    @BindView(R.id.aty_new_store_bg)
    ImageView atyNewStoreBg;
    @BindView(R.id.aty_new_store_title)
    TextView atyNewStoreTitle;
    @BindView(R.id.aty_new_store_content)
    TextView atyNewStoreContent;
    @BindView(R.id.aty_new_store_content2)
    TextView atyNewStoreContent2;
    @BindView(R.id.aty_new_store_get_store_address)
    TextView atyNewStoreGetStoreAddress;
    @BindView(R.id.aty_new_store_get_store_poster)
    TextView atyNewStoreGetStorePoster;
    @BindView(R.id.aty_new_store_get_store_title)
    TextView atyNewStoreGetStoreTitle;
    @BindView(R.id.btn_share)
    Button btnShare;

    private Context mContext;
    ACache aCache;
    UserLoginInfo userLoginInfo;
    String token;
    /**
     * Screen size, overwritten each time createCanvasBitmap runs.
     */
    int screenWidth, screenHeight;

    /**
     * These stay null until getStoreHome's first successful reply reaches disPlayData, and later
     * clicks read whatever they hold at that moment.
     */
    String storeAddress, storeName, storePoster, storeAdvise, shareImg;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registration is paired with unregister in onDestroy, so events stop arriving once the
        // fragment is destroyed.
        EventBus.getDefault().register(this);
        mContext = getContext();
        aCache = ACache.get(mContext);
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        // Without a cached login no request is sent, and the page keeps its layout defaults.
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
            getStoreHome();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_new_store;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each posted MessageEvent; an empty key is ignored, and only the
     * store-name update key triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String key = event.getMessage();
        // The cast assumes the extra is a String or null; any other type throws ClassCastException
        // before the key is even checked.
        String extra = (String) event.getExtra();
        if (TextUtils.isEmpty(key)) return;
        if ("event_store_update_name".equals(key)) {
            getStoreHome();
        }
    }


    @OnClick({R.id.aty_new_store_get_store_address, R.id.aty_new_store_get_store_poster, R.id.aty_new_store_get_store_title,
            R.id.btn_share})
    public void onClickedView(View v) {
        switch (v.getId()) {
            case R.id.aty_new_store_get_store_address://店铺地址  弹窗
                //弹窗
                String tipStr = " 您的店铺商城链接地址为：<br>" + storeAddress;
                ProfileTipDialog.storeTipDialogOK(mContext, "提示", tipStr);
                break;
            case R.id.aty_new_store_get_store_poster://店铺海报
                getPoster();
                break;
            case R.id.aty_new_store_get_store_title:
                // Passes the current name so the rename screen can show it.
                mContext.startActivity(new Intent(mContext, NewStoreUpdateNameActivity.class).putExtra("store_name", storeName));
                break;

            case R.id.btn_share:
                showSharePP();
                break;
        }
    }


    /**
     * Returns early with a toast when there is no network. Otherwise it posts the token, a
     * millisecond timestamp, the OS, the app version and a device string, plus a key that
     * BaseSignUtils.sign computes from "?token=" plus the token and that same timestamp. A reply
     * with code 1 goes to disPlayData.
     */
    public void getStoreHome() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> mRequest = NoHttp.createStringRequest("https://api.coupon-app.example/rest/v130/member/store/storeInfo.do", RequestMethod.POST);
        mRequest.add("token", token);
        // One timestamp value is both sent and signed, so the two always match.
        String current_time = String.valueOf(System.currentTimeMillis());
        String token_ = "?token=" + token;
        mRequest.add("current_time", current_time);
        mRequest.add("os", BaseSignUtils.OS);
        // Falls back to the BaseSignUtils constant when the installed version name is empty; the
        // device field works the same way with UUID.
        mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        mRequest.add("key", BaseSignUtils.sign(mContext, token_, current_time));
        CallServer.getInstance().mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    final NewStoreHomeInfo newStoreHomeInfo = gson.fromJson(response.get(), NewStoreHomeInfo.class);
                    int code = newStoreHomeInfo.getCode();
                    // Code 1 means success; any other code is handed to CheckReturnState together
                    // with the reply's message.
                    if (code == 1) {
                        disPlayData(newStoreHomeInfo);
                    } else {
                        CheckReturnState.check(mContext, code, newStoreHomeInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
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
                // onFinish follows both success and failure.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Expects the data's message list to hold at least three entries: entry 0 is the plain title,
     * and entries 1 and 2 are HTML rendered into the two content views. A shorter list throws, and
     * getStoreHome's catch turns that into a failure toast.
     */
    private void disPlayData(NewStoreHomeInfo newStoreHomeInfo) {
        storeAddress = newStoreHomeInfo.getData().getUrl();
        storePoster = newStoreHomeInfo.getData().getPoster();
        storeAdvise = newStoreHomeInfo.getData().getAdvise();
        shareImg = newStoreHomeInfo.getData().getShareimg();

        storeName = newStoreHomeInfo.getData().getName();
        atyNewStoreTitle.setText(newStoreHomeInfo.getData().getMessage().get(0));
        String content = newStoreHomeInfo.getData().getMessage().get(1) + "<br><br><br>" + newStoreHomeInfo.getData().getMessage().get(2);
        atyNewStoreContent.setText(Html.fromHtml(newStoreHomeInfo.getData().getMessage().get(1)));
        atyNewStoreContent2.setText(Html.fromHtml(newStoreHomeInfo.getData().getMessage().get(2)));
        // The load is tied to the fragment's context and fills the background view when the image
        // arrives.
        Glide.with(mContext).load(newStoreHomeInfo.getData().getImg()).into(atyNewStoreBg);
    }

    /**
     * 显示海报
     */
    public void getPoster() {
        // Each tap starts a new task, and the field refers to the latest one; an AsyncTask
        // instance can be executed only once.
        myTaskQRCodeEncoder = new MyTaskQRCodeEncoder();
        myTaskQRCodeEncoder.execute(storeAddress);
    }


    /**
     * 显示分享面板
     */
    public void showSharePP() {
        // All four values come from the last disPlayData call.
        ShareDialog.showBottomByGoodsShareByWebviewAndPic(mContext, storeName, storeAdvise, storeAddress, shareImg);
    }

    MyTaskQRCodeEncoder myTaskQRCodeEncoder;

    /**
     * doInBackground encodes the store link off the main thread; onPostExecute runs on the main
     * thread, where it can start the Glide load.
     */
    private class MyTaskQRCodeEncoder extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // The ic_jd drawable is passed as the logo argument of the QR encoder.
            Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_jd);
            // The 80 dp size is converted to pixels, for example 240 px at density 3.0; the code
            // is drawn black on white.
            return QRCodeEncoder.syncEncodeQRCode(params[0], BGAQRCodeUtil.dp2px(mContext, 80), Color.BLACK, Color.WHITE, logo);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap means encoding failed, so no poster is built.
            if (bitmap != null) {
                getBimap(storePoster, bitmap);
            } else {
                ToastUtils.toast("生成二维码失败");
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
     * 显示自己拼接的图
     */
    public void getBimap(String img, Bitmap qrBitmap) {
        // The loading indicator is hidden in both the ready and the failed callbacks, so it never
        // outlives the load.
        DialogLoading.displayLoading(mContext);
        Glide.with(mContext)
                .asBitmap()
                .load(img)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // Composition runs on the main thread inside the Glide callback, before
                        // the dialog is shown.
                        Bitmap finalBitmap = createCanvasBitmap(bitmap, qrBitmap);
                        DialogLoading.hideLoading(mContext);
                        CommunityMaterialDialog.storeTipDialogOK(mContext, finalBitmap, getActivity().getFragmentManager());
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        DialogLoading.hideLoading(mContext);
                    }
                });
    }

    /**
     * Builds an output bitmap the same size as the poster, draws the poster over it at the origin,
     * then overlays the QR code. left and top center the poster on the screen: a 1080 px wide
     * screen and a 750 px wide poster give left = 540 − 375 = 165.
     */
    private Bitmap createCanvasBitmap(Bitmap background, Bitmap bitmap) {
        // 读取屏幕尺寸
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        int left = (screenWidth / 2) - (background.getWidth() / 2);
        int top = (screenHeight / 2) - (background.getHeight() / 2);
        // RGB_565 stores 2 bytes per pixel and has no alpha channel.
        Bitmap speedBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(speedBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 画圆角矩形
        RectF rectF = new RectF(left, top, 0, 0);
        canvas.drawRoundRect(rectF, 100, 100, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 画背景图
        canvas.drawBitmap(background, 0, 0, null);
        // 画二维码
        drawQrCode(canvas, bitmap, background);

        Bitmap finalBitmap = Bitmap.createScaledBitmap(speedBitmap, speedBitmap.getWidth(), speedBitmap.getHeight(), true);
        Log.e("隐藏进度条", finalBitmap.getWidth() + 10 + "   " + speedBitmap.getWidth());
        return finalBitmap;
    }

    /**
     * Centers the QR code horizontally with its bottom edge 100 px above the poster's bottom. For
     * a 750×1334 poster and a 240×240 code: x = 375 − 120 = 255 and y = 1334 − 240 − 100 = 994.
     */
    private void drawQrCode(Canvas canvas, Bitmap qrBitmap, Bitmap background) {
        int canvasWidth = background.getWidth();
        int canvasHeight = background.getHeight();
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        // 画二维码
        canvas.drawBitmap(qrBitmap, canvasWidth / 2 - qrBitmapWidth / 2, canvasHeight - qrBitmapHeight - 100, null);
    }

}
