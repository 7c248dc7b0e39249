/*
 * A nine-grid image layout that sizes a lone image by its aspect ratio, can lay an ended marker
 * over images, and turns an image tap into a shareable poster. A tap sends users with no token to
 * login; otherwise it starts a chain: getInviteCode reads the cached login record, getInviteUrl
 * asks the server for a download url, MyTaskQRCodeEncoder encodes that url as a QR code, getBimap
 * loads the background and then the avatar, and getBiamapState draws the poster and shows it in a
 * dialog. The steps share state through fields: user texts, sharePicUrl, the encoder task, paint
 * colors, screen size and the avatar size. setActivity should be called first, since the stored
 * activity is handed to the poster dialog.
 */
package com.evvivo.wcbjdcoupon.widget.NineGrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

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
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.PosterTheThirdUrlInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.dialog.CommunityMaterialDialog;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/**
 * 示例
 */
public class NineGridTestLayout extends NineGridLayout {
    /**
     * Height over this many times the width marks an image as long in displayOneImage.
     */
    protected static final int MAX_W_H_RATIO = 3;
    /**
     * Stays null unless setActivity is called; it is passed to the poster dialog.
     */
    Activity activity;
    //背景图
    Bitmap bgBitmap;
    //头像
    Bitmap headBitmap;
    //头像宽高
    int headHeight;
    /**
     * Written only by toRoundBitmap, so both become 130 once an avatar is drawn; the text methods
     * read them, which is why the avatar must be drawn before any text.
     */
    int headWidth;
    //画笔颜色
    int mPaintColor1, mPaintColor2, mPaintColor3;
    /**
     * Filled by getInviteCode from the cached login record; the head url feeds the avatar load,
     * and the name and invite code are drawn on the poster.
     */
    String userHead = "", userName = "", userinviteCode = "";
    /**
     * A new task is made on each tap because an AsyncTask instance can be executed only once.
     */
    MyTaskQRCodeEncoder myTaskQRCodeEncoder;
    /**
     * Background image of the poster, always the first url of the grid, not the tapped one.
     */
    String sharePicUrl;
    //屏幕宽高
    int screenHeight;
    int screenWidth;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected boolean displayOneImage(final RatioImageView imageView, String url, final int parentWidth) {
        // The size is unknown until the bitmap arrives, so the layout params are set inside the
        // callback.
        Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                int w = bitmap.getWidth();//获取第一张的宽
                int h = bitmap.getHeight();//获取高
                int newW;
                int newH;
                // With parentWidth 900: a 300x1000 image is long (1000 > 900) giving 450x750; an
                // 800x400 image is wide giving 600x400; a 400x600 image falls to the last branch
                // giving 450x675.
                if (h > w * MAX_W_H_RATIO) {
                    //h:宽 = 3:1，为长图，减少加载宽度，提高加载速度
                    newW = parentWidth / 2;
                    newH = newW * 5 / 3;
                } else if (h < w) {
                    //宽大于高，为宽图
                    newW = parentWidth * 2 / 3;
                    newH = newW * 2 / 3;

                } else {
                    newW = parentWidth / 2;
                    // Multiplying before dividing keeps integer precision, so the box keeps the
                    // image's own height-to-width ratio.
                    newH = newW * h / w;   //根据宽度的比例，得到高。
                }
                setOneImageLayoutParams(imageView, newW, newH);
            }
        });
        // Returns false straight away; the real size is applied later by the callback.
        return false;
    }

    /**
     * 需要自己实现图片的加载
     *
     * @param imageView
     * @param url
     * @param isEnd     true:已结束，在图片上叠加结束标记
     */
    @Override
    protected void displayImage(RatioImageView imageView, final String url, boolean isEnd) {

        // Images not marked as ended go through the shared community loader with zero size
        // arguments.
        if (!isEnd) {
            GlideUtil.getInstance().loadImageByCommunity(mContext,
                    imageView,
                    url,
                    0, 0);
        } else {
            //已结束的图片处理
            final Bitmap bgBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_hotgoods_end);
            Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The two-argument createCanvasBitmap draws the marker at 420x420, centered on
                    // the loaded image.
                    imageView.setImageBitmap(createCanvasBitmap(resource, bgBitmap));
                }
            });
        }
    }

    /**
     * 图片的点击事件
     *
     * @param position
     * @param imageUrl
     * @param imageUrlList
     */
    @Override
    protected void onClickImage(int position, String imageUrl, List<String> imageUrlList) {
        //判断是否登录
        if (TextUtils.isEmpty(WcbApplication.getInstance().getUserToken())) {
            //未登录跳转登陆
            mContext.startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
        } else {
            // Reset before the new request so a later step never sees the previous poster's url.
            sharePicUrl = "";
            myTaskQRCodeEncoder = new MyTaskQRCodeEncoder();
            //分享海报的背景图
            sharePicUrl = mUrlList.get(0);
            // Nothing further happens if the login record is not in the cache.
            getInviteCode();

        }

    }

    /**
     * 获取邀请码
     */
    public void getInviteCode() {
        // The login record is cached under the key "token"; a missing record ends the flow
        // silently.
        UserLoginInfo userLoginInfo = (UserLoginInfo) ACache.get(mContext).getAsObject("token");
        if (userLoginInfo != null) {
            userHead = userLoginInfo.getData().getPicurl();
            userName = userLoginInfo.getData().getUsername();
            userinviteCode = userLoginInfo.getData().getInvitecode();
            // The token from the cached record, not the application's token, is sent to the
            // server.
            getInviteUrl(userLoginInfo.getData().getToken());
        }
    }


    /**
     * 三方接口 二维码
     */
    public void getInviteUrl(String token) {
        // Offline: show a toast and stop before any request is built.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(mContext.getString(R.string.toast_network_isconnected));
            return;
        }

        String url = "https://api.coupon-app.example/rest/v130/dmluser/getPosterUrl.do";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        //带上参数
        request.add("token", token);
        // Used only for signing; the token itself travels as a POST parameter.
        String route = "?token=" + token;
        // The same timestamp is sent and signed, so the server can check both against each other.
        String current_time = String.valueOf(System.currentTimeMillis());
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to a constant version name when the app reports none.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        // Falls back to a stored UUID when no device info is available.
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        // Signature over the route and timestamp, sent as the key parameter.
        request.add("key", BaseSignUtils.sign(mContext, route, current_time));
        // Queued with what = 0; only success and failure are handled.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    PosterTheThirdUrlInfo posterUrlInfo = gson.fromJson(response.get(), PosterTheThirdUrlInfo.class);
                    // Code 1 means success and starts QR encoding of the download url; any other
                    // code and message go to CheckReturnState.
                    if (posterUrlInfo.getCode() == 1) {
                        myTaskQRCodeEncoder.execute(posterUrlInfo.getData().getDownload_url());
                    } else {
                        CheckReturnState.check(mContext, posterUrlInfo.getCode(), posterUrlInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // Network or server failure is reported with a generic failure toast.
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * 生成二维码
     */
    private class MyTaskQRCodeEncoder extends AsyncTask<String, Integer, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            //中间带logo的二维码
            Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo);
            // Black modules on white, 80dp square, with the app logo in the center.
            return QRCodeEncoder.syncEncodeQRCode(params[0], BGAQRCodeUtil.dp2px(mContext, 80), Color.BLACK, Color
                    .WHITE, logo);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null result means encoding failed, so no poster is built.
            if (bitmap != null) {
                // 生成带logo的二维码
                getBimap(sharePicUrl, userHead, bitmap);
            } else {
                // bitmap为空说明参数有问题
                ToastUtils.toast("生成二维码失败");
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * 背景图加载
     *
     * @param shopLogoUrl
     * @param userHeadUrl 头像url
     */
    public void getBimap(String shopLogoUrl, final String userHeadUrl, final Bitmap qrBitmap) {
        // This loading dialog is hidden at the end of the five-argument createCanvasBitmap, or when
        // a load fails.
        DialogLoading.displayLoading(mContext);
        // The avatar load starts only after the background arrives, so both bitmaps exist before
        // composing; a failure at either step hides the loading dialog.
        Glide.with(mContext).asBitmap().load(shopLogoUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap > trans) {
                // Kept in a field and also passed on to getBiamapState.
                bgBitmap = resource;
                Glide.with(mContext).asBitmap().load(userHeadUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> trans) {
                        headBitmap = resource;
                        // Runs only when both loads succeed; the QR bitmap comes from the closure.
                        getBiamapState(headBitmap, qrBitmap, bgBitmap);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        DialogLoading.hideLoading(mContext);
                    }
                });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                DialogLoading.hideLoading(mContext);
            }
        });
    }

    /**
     * Colors are read into fields here because the text methods use them, so this must happen
     * before the poster is drawn.
     */
    private void getBiamapState(Bitmap headBitmap, Bitmap qrBitmap, Bitmap bgBitmap) {
        //字体画笔颜色
        mPaintColor1 = ContextCompat.getColor(mContext, R.color.share_paint_color1);
        mPaintColor2 = ContextCompat.getColor(mContext, R.color.share_paint_color2);
        mPaintColor3 = ContextCompat.getColor(mContext, R.color.share_paint_color3);
        // With either bitmap missing, no dialog is shown.
        if (headBitmap != null && bgBitmap != null) {
            //询问提示
            CommunityMaterialDialog.tipDialogOK(mContext, createCanvasBitmap(bgBitmap, headBitmap, qrBitmap, userinviteCode, userName), activity);
        }
    }


    /**
     * 生成背景图+头像+二维码
     */
    private Bitmap createCanvasBitmap(Bitmap background, Bitmap headIcon, Bitmap shareTagBitmap, String tipTitle, String nickName) {
        // Screen size is kept in fields for the text methods.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        int screenX = screenWidth / 2;
        int screenY = screenHeight / 2;

        int backgroundX = screenX - background.getWidth() / 2;
        int backgroundY = screenY - background.getHeight() / 2;
        // The poster has exactly the background's size, with an alpha channel.
        Bitmap tempBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas mCanvas = new Canvas(tempBitmap);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);

        RectF rect = new RectF(backgroundX, backgroundY, 0, 0);
        mCanvas.drawRoundRect(rect, 100, 100, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        Matrix matrix = new Matrix();
        matrix.postScale(0.9f, 0.9f);
        Rect r1 = new Rect(0, 0, mCanvas.getWidth(), mCanvas.getHeight());
        // The background is copied pixel for pixel as the bottom layer; the avatar comes next
        // because it sets headWidth and headHeight for the text, and the QR code is drawn last.
        mCanvas.drawBitmap(background, r1, r1, null);
        //头像
        drawAvatars(mCanvas, headIcon, background);
        //nickName
        drawNickNameText(mCanvas, nickName, headWidth, headHeight, background);
        //提示语1
        drawTip1Text(mCanvas, "邀您一起加入多米粒", headWidth, headHeight, background);
        //提示语2
        drawTip2Text(mCanvas, "购物省钱，分享赚钱", headWidth, headHeight, background);
        //提示语3
        drawTip3Text(mCanvas, "长按识别", headWidth, headHeight, background);
        //二维码
        drawQrCode(mCanvas, shareTagBitmap, background);
        // A filtered copy at the same size is what gets returned.
        Bitmap bitmap = Bitmap.createScaledBitmap(tempBitmap, tempBitmap.getWidth(), tempBitmap.getHeight(), true);

        // Closes the loading dialog opened in getBimap, now that the poster is finished.
        DialogLoading.hideLoading(mContext);
        return bitmap;
    }


    /**
     * Left margin for the avatar column; with the 130 px avatar the text starts at x = 50 + 130 -
     * 18 = 162.
     */
    private int xCoordinate = 50;
    //nickName
    private void drawNickNameText(Canvas canvas, String text, int headWidth, int headHeight, Bitmap backgroundBitmap) {
        //背景图宽
        int wid = backgroundBitmap.getWidth();
        //背景图高
        int hi = backgroundBitmap.getHeight();
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        // 10sp converted to pixels, so text size follows the display and the font scale.
        paint.setTextSize(resizeTextSize(10));
        paint.setAntiAlias(true);
        paint.setColor(mPaintColor1);
        paint.setTextAlign(Paint.Align.LEFT);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int baseline = (screenHeight - fontMetrics.bottom + fontMetrics.top) / 2;
        int i = fontMetrics.top;
        float density = getResources().getDisplayMetrics().density;
        // Baseline 110 px above the bottom; with a 1000 px background that is y 890, inside the
        // avatar's band of 855 to 985.
        canvas.drawText(text, xCoordinate + headWidth - 18, hi - 110, paint);

    }
    //提示语1
    private void drawTip1Text(Canvas canvas, String text, int headWidth, int headHeight, Bitmap backgroundBitmap) {
        //背景图宽
        int wid = backgroundBitmap.getWidth();
        //背景图高
        int hi = backgroundBitmap.getHeight();
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setTextSize(resizeTextSize(10));
        // Tip 1 shares color2 with tip 2 but uses the larger 10sp.
        paint.setColor(mPaintColor2);
        paint.setTextAlign(Paint.Align.LEFT);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int baseline = (screenHeight - fontMetrics.bottom + fontMetrics.top) / 2;
        int i = fontMetrics.top;
        float density = getResources().getDisplayMetrics().density;
        // Second line, baseline 70 px above the bottom.
        canvas.drawText(text, xCoordinate + headWidth - 18, hi - 70, paint);
    }

    //提示语2
    private void drawTip2Text(Canvas canvas, String text, int headWidth, int headHeight, Bitmap backgroundBitmap) {
        //背景图宽
        int wid = backgroundBitmap.getWidth();
        //背景图高
        int hi = backgroundBitmap.getHeight();
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        // Smaller 8sp size for the second tip line.
        paint.setTextSize(resizeTextSize(8));
        paint.setColor(mPaintColor2);
        paint.setTextAlign(Paint.Align.LEFT);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int baseline = (screenHeight - fontMetrics.bottom + fontMetrics.top) / 2;
        int i = fontMetrics.top;
        float density = getResources().getDisplayMetrics().density;
        // Lowest left-hand line, baseline 35 px above the bottom.
        canvas.drawText(text, xCoordinate + headWidth - 18, hi - 35, paint);
    }

    //三提示语
    private void drawTip3Text(Canvas canvas, String text, int headWidth, int headHeight, Bitmap backgroundBitmap) {
        //背景图宽
        int wid = backgroundBitmap.getWidth();
        //背景图高
        int hi = backgroundBitmap.getHeight();
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setTextSize(resizeTextSize(8));
        // Only this tip uses color3.
        paint.setColor(mPaintColor3);
        paint.setTextAlign(Paint.Align.LEFT);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int baseline = (screenHeight - fontMetrics.bottom + fontMetrics.top) / 2;
        int i = fontMetrics.top;
        float density = getResources().getDisplayMetrics().density;
        // Placed from the right edge: with a 750 px background x is 600; the baseline at hi - 40
        // sits under the QR code, whose bottom edge is at hi - 60.
        canvas.drawText(text, wid - 150, hi - 40, paint);
    }

    /**
     * 头像
     */
    private void drawAvatars(Canvas mCanvas, Bitmap avatars, Bitmap background) {
        //背景图宽
        int wid = background.getWidth();
        //背景图高
        int hi = background.getHeight();
        // Top-left at (20, hi - 145), so the 130 px circle ends 15 px above the bottom.
        mCanvas.drawBitmap(toRoundBitmap(avatars), 20, hi - 145, null);
    }

    /**
     * Side of the square the avatar is scaled to; the circle drawn below hard-codes half of it,
     * 65.
     */
    int round = 130;//圆形头像的边长
    /**
     * 获得圆形图片的方法
     */
    private Bitmap toRoundBitmap(Bitmap bitmap) {
        // Scaled to 130x130 whatever the source ratio, so a non-square avatar is stretched.
        Bitmap itemBitmap = Bitmap.createScaledBitmap(bitmap, round, round, true);
        Bitmap roundBitmap = Bitmap.createBitmap(round, round, Bitmap.Config.ARGB_4444);
        Canvas mCanvas = new Canvas(roundBitmap);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //画圆
        mCanvas.drawCircle(65, 65, 65, mPaint);
        //重置画笔
        mPaint.reset();
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mCanvas.drawBitmap(itemBitmap, 0, 0, mPaint);
        // Side effect: records the avatar size for the text layout.
        headHeight = roundBitmap.getHeight();
        headWidth = roundBitmap.getWidth();
        return roundBitmap;
    }

    /**
     * Converts sp to pixels with the current display metrics; at a combined scale of 3, a 10sp
     * size becomes 30 px.
     */
    private float resizeTextSize(int textSize) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
    }

    int qrCode = 150;


    private void drawQrCode(Canvas mCanvas, Bitmap qrcode, Bitmap background) {
        int qrcodeWidth = qrcode.getWidth();
        int qrcodeHeight = qrcode.getHeight();
        // The QR code is scaled to a fixed 170x170 px, whatever its encoded size.
        float btmWidth = 170;
        float btmHeight = 170;
        Matrix matrix = new Matrix();
        // An 80dp code at density 3 is 240 px, so each axis scales by 170/240, about 0.71.
        matrix.postScale(btmWidth / qrcodeWidth, btmHeight / qrcodeHeight);
        Bitmap validBitmap = Bitmap.createBitmap(qrcode, 0, 0, qrcodeWidth, qrcodeHeight, matrix, true);
        //背景图宽
        int wid = background.getWidth();
        //背景图高
        int hi = background.getHeight();
        int validWidth = validBitmap.getWidth();
        int validHeight = validBitmap.getHeight();
        // Placed 20 px from the right and 60 px from the bottom of the background.
        mCanvas.drawBitmap(validBitmap, wid - 170 - 20, hi - 170 - 60, null);
    }


    /**
     * 生成背景图+二维码
     */
    private Bitmap createCanvasBitmap(Bitmap background, Bitmap tipCode) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int w = wm.getDefaultDisplay().getWidth();
        int h = wm.getDefaultDisplay().getHeight();
        int screenX = w / 2;
        int screenY = h / 2;

        int backgroundX = screenX - background.getWidth() / 2;
        int backgroundY = screenY - background.getHeight() / 2;
        // RGB_565 has no alpha channel, so transparent areas of the image come out opaque.
        Bitmap tempBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.RGB_565);
        Canvas mCanvas = new Canvas(tempBitmap);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);

        RectF rect = new RectF(backgroundX, backgroundY, 0, 0);
        mCanvas.drawRoundRect(rect, 100, 100, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // The image is drawn unscaled at the origin as the bottom layer.
        mCanvas.drawBitmap(background, 0, 0, null);
        drawTipCode(mCanvas, tipCode, background);
        // A filtered copy at the same size is returned and set on the image view.
        return Bitmap.createScaledBitmap(tempBitmap, tempBitmap.getWidth(), tempBitmap.getHeight(), true);
    }

    private void drawTipCode(Canvas mCanvas, Bitmap tipcode, Bitmap background) {
        int validWidth = tipcode.getWidth();
        int validHeight = tipcode.getHeight();
        // The marker is scaled to 420x420 px, whatever the image size.
        float btmWidth = 420;
        float btmHeight = 420;
        Matrix matrix = new Matrix();
        matrix.postScale(btmWidth / validWidth, btmHeight / validHeight);
        Bitmap validBitmap = Bitmap.createBitmap(tipcode, 0, 0, validWidth, validHeight, matrix, true);
        //背景图宽
        int wid = background.getWidth();
        //背景图高
        int hi = background.getHeight();
        int w = validBitmap.getWidth();
        // Centered: on a 900x900 image the 420 px marker goes to (240, 240).
        int h = validBitmap.getHeight();
        //居中绘制
        mCanvas.drawBitmap(validBitmap, wid / 2 - w / 2, hi / 2 - h / 2, null);
    }

}
