/*
 * Binds community material rows for a ListView and turns a row's images into pictures saved to the
 * gallery. getView fills in the text, picks one of two image grids by the item's type, and wires
 * the copy and save buttons. For type "2" the save path reads the cached login, asks the server
 * for a poster link, encodes the link as a QR code on a background task, then loads the avatar and
 * every image with Glide and draws one poster per image with the avatar, nickname, tips and QR
 * code. Other types save their images unchanged. Every save passes a storage permission request
 * before a JPEG is written and a gallery entry is added. The poster path shares state through
 * adapter fields (image list, user details, bitmaps, screen size, head size, paint colors), so its
 * steps must run in this order.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.CommunityHomeInfo;
import com.evvivo.wcbjdcoupon.bean.PosterTheThirdUrlInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
import com.evvivo.wcbjdcoupon.widget.NineGrid.NineGridTestLayout;
import com.evvivo.wcbjdcoupon.widget.NineGrid.NineGridTestLayoutTwo;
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
import java.util.List;
import java.util.UUID;

public class CommunityMaterialListAdapter extends BaseAdapter {

    private String TAG = "CommunityListAdapter";
    /**
     * Held by reference, not copied, so changes the caller makes to this list show after
     * notifyDataSetChanged; it is never null after construction.
     */
    private ArrayList<CommunityHomeInfo.DataEntity.ListEntity> dataList;
    private Context mContext;
    /**
     * Handed only to the type "2" grid; mContext serves resources, dialogs, Glide and permissions.
     */
    private Activity activity;
    private int materialType;

    public CommunityMaterialListAdapter(Context mContext, ArrayList<CommunityHomeInfo.DataEntity.ListEntity> dataList, Activity activity, int materialType) {
        // A null list becomes an empty one so getCount can call size() without a check.
        if (dataList == null) {
            this.dataList = new ArrayList<>();
        } else {
            this.dataList = dataList;
        }
        this.mContext = mContext;
        this.activity = activity;
        this.materialType = materialType;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Rows are addressed by position into dataList; this adapter gives no item objects and id 0
     * for every position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row arrives with its ViewHolder in the tag, so the layout is inflated and its
        // views looked up only when a row view is first created.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_community_list_material, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //给holder填充数据
        holder.adapterCommunityListContent.setText(dataList.get(position).getContent());
        holder.adapterCommunityListTime.setText(dataList.get(position).getCreate_time());
        // Type "2" rows show the tip and the first grid, which also gets the Activity; any other
        // type, including null, shows the second grid. Both branches set all three visibilities
        // because a recycled row may still show the other layout.
        if ("2".equals(dataList.get(position).getType())) {
            holder.adapterCommunityListTip.setVisibility(View.VISIBLE);
            holder.adapterCommunityListNiceGrid.setVisibility(View.VISIBLE);
            holder.adapterCommunityListNiceGridTwo.setVisibility(View.GONE);
            holder.adapterCommunityListNiceGrid.setIsShowAll(true);//设置是否显示全部图片
            holder.adapterCommunityListNiceGrid.setActivity(activity);
            holder.adapterCommunityListNiceGrid.setUrlList(dataList.get(position).getImg_list(), false);
        } else {
            holder.adapterCommunityListTip.setVisibility(View.GONE);
            holder.adapterCommunityListNiceGrid.setVisibility(View.GONE);
            holder.adapterCommunityListNiceGridTwo.setVisibility(View.VISIBLE);
            holder.adapterCommunityListNiceGridTwo.setIsShowAll(true);//设置是否显示全部图片
            holder.adapterCommunityListNiceGridTwo.setUrlList(dataList.get(position).getImg_list(), false);
        }

        // Listeners are set again on every bind so that a recycled row copies or saves the item at
        // its current position, not the one it was first built for.
        holder.adapterCommunityListContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String tip = mContext.getResources().getString(R.string.toast_copy_success);
                ClipboardUtils.copyText(dataList.get(position).getContent(), mContext);
                ToastUtils.toast(tip);
                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the view still runs after the copy.
                return false;
            }
        });

        holder.adapterCommunityListSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored user token the tap only opens the login screen.
                if (TextUtils.isEmpty(WcbApplication.getInstance().getUserToken())) {
                    mContext.startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
                } else {
                    //先清空list  再赋值
                    sharePicUrlList.clear();
                    // sharePicUrlList is one list shared by all rows and is read in getBimap only
                    // after the network and QR steps finish. A second save tap before then
                    // replaces the images that the earlier poster run draws on.
                    sharePicUrlList.addAll(dataList.get(position).getImg_list());
                    //保存分享图集
                    if ("2".equals(dataList.get(position).getType())) {
                        myTaskQRCodeEncoder = new MyTaskQRCodeEncoder();
                        // Returns at once; the posters are built later from the server response.
                        getInviteCode();
                    } else {
                        // Non-poster types save each image as it is, each with its own permission
                        // request.
                        int picLength = sharePicUrlList.size();
                        for (int i = 0; i < picLength; i++) {//保存分享图集
                            String imagepath = sharePicUrlList.get(i);
                            onlySavepic(imagepath);
                        }
                    }
                }
            }
        });
        // Share only copies the text, the same as a long press on the content.
        holder.adapterCommunityListShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tip = mContext.getResources().getString(R.string.toast_copy_success);
                ClipboardUtils.copyText(dataList.get(position).getContent(), mContext);
                ToastUtils.toast(tip);
            }
        });
        return convertView;
    }

    /**
     * Creates an IWXAPI handle for the context and reports whether the client app it talks to is
     * installed.
     */
    public static boolean isWeChatAppInstalled(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Image URLs of the row whose save button was tapped last; filled in getView and read in
     * getBimap.
     */
    ArrayList<String> sharePicUrlList = new ArrayList<>();
    ArrayList<String> shareFileAddress = new ArrayList<>();
    int selNum = 0;
    /**
     * User details set by getInviteCode: userHead feeds the avatar load, and userinviteCode and
     * userName are passed to createCanvasBitmap.
     */
    String userHead = "";
    String userName = "";
    String userinviteCode = "";

    //获取邀请码
    public void getInviteCode() {
        //获取TOKEN
        ACache aCache = ACache.get(mContext);
        // The object cached under "token" must be a UserLoginInfo; with nothing cached the method
        // does nothing, with no request and no message.
        Object cachedLogin = aCache.getAsObject("token");
        UserLoginInfo loginInfo;
        if (cachedLogin != null) {
            loginInfo = (UserLoginInfo) cachedLogin;
            userHead = loginInfo.getData().getPicurl();
            userName = loginInfo.getData().getUsername();
            userinviteCode = loginInfo.getData().getInvitecode();
            getInviteUrl(loginInfo.getData().getToken());
        }
    }

    //获取分享第三方链接
    public void getInviteUrl(String token) {
        // When offline, the user is told and no request is queued.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(mContext.getString(R.string.toast_network_isconnected));
            return;
        }
        //创建请求对象
        final String url = "https://api.example/rest/v130/dmluser/getPosterUrl.do";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("token", token);
        // The same timestamp string is sent as current_time and signed together with the token
        // query string, so both must come from this one value.
        String requestTime = String.valueOf(System.currentTimeMillis());
        String sendUrl = "?token=" + token;
        request.add("current_time", requestTime);
        request.add("os", BaseSignUtils.OS);
        // A blank version name or device info falls back to the BaseSignUtils constants.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, sendUrl, requestTime));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    PosterTheThirdUrlInfo posterTheThirdUrlInfo = gson.fromJson(response.get(), PosterTheThirdUrlInfo.class);
                    // Only code 1 goes on to the QR step; other codes go to CheckReturnState with
                    // the server message. A null body or null data throws inside the try and ends
                    // in the failure toast.
                    if (posterTheThirdUrlInfo.getCode() == 1) {
                        myTaskQRCodeEncoder = new MyTaskQRCodeEncoder();
                        // The download link becomes the QR content; the task's result drives the
                        // rest of the poster path.
                        myTaskQRCodeEncoder.execute(posterTheThirdUrlInfo.getData().getDownload_url());
                    } else {
                        CheckReturnState.check(mContext, posterTheThirdUrlInfo.getCode(), posterTheThirdUrlInfo.getMessage());
                    }
                } catch (Exception e) {
                    // A parse failure is logged and reported to the user.
                    LogUtils.e(e);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    Bitmap headBitmap;
    Bitmap bgBitmap;

    /**
     * Loads the avatar first, then every image in sharePicUrlList, and draws one poster per image
     * that loads. The avatar is kept in headBitmap so each image callback can reuse it, and
     * qrCodeBimap is captured for all of them.
     */
    public void getBimap(String avatarUrl, Bitmap qrCodeBimap) {
        // The loading dialog is hidden in createCanvasBitmap after a poster is drawn, or when the
        // loads fail.
        DialogLoading.displayLoading(mContext);
        Glide.with(mContext).asBitmap().load(avatarUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                headBitmap = resource;
                if (sharePicUrlList == null)
                    return;
                int picLength = sharePicUrlList.size();
                // With no images there is nothing to draw, so the dialog is hidden at once.
                if (picLength == 0) {
                    DialogLoading.hideLoading(mContext);
                }
                // A one-element array lets the anonymous callbacks count failures. The dialog is
                // hidden here only when every load fails, for example 3 of 3; any success hides it
                // in createCanvasBitmap instead.
                final int[] failedCount = {0};
                for (int i = 0; i < picLength; i++) {
                    String imagepath = sharePicUrlList.get(i);
                    Glide.with(mContext).asBitmap().load(imagepath).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bgResource, @Nullable Transition<? super Bitmap> bgTransition) {
                            // 回调方法里的resource就是我们已经加载完成的图片
                            bgBitmap = bgResource;
                            // Runs once per loaded image, so three loaded images give three
                            // posters and three save prompts.
                            getBiamapState(headBitmap, qrCodeBimap, bgBitmap);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            failedCount[0]++;
                            if (failedCount[0] == picLength) {
                                DialogLoading.hideLoading(mContext);
                            }
                        }
                    });
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Without the avatar no image loads are started.
                DialogLoading.hideLoading(mContext);
            }
        });
    }

    /**
     * The three text colors are resolved into fields first because the draw*Text methods read
     * them. A null avatar or image skips both drawing and saving.
     */
    private void getBiamapState(Bitmap resource, Bitmap qrCodeBimap, Bitmap bgBitmap) {
        mPaintColor1 = ContextCompat.getColor(mContext, R.color.share_paint_color1);
        mPaintColor2 = ContextCompat.getColor(mContext, R.color.share_paint_color2);
        mPaintColor3 = ContextCompat.getColor(mContext, R.color.share_paint_color3);
        if (resource != null) {//合成图保存
            if (bgBitmap != null) {
                Bitmap result = createCanvasBitmap(bgBitmap, resource, qrCodeBimap, userinviteCode, userName);
                requestPermission(Permission.Group.STORAGE, result, mContext);
            }
        }
    }


    MyTaskQRCodeEncoder myTaskQRCodeEncoder;

    //生成二维码
    private class MyTaskQRCodeEncoder extends AsyncTask<String, Integer, Bitmap> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // The launcher icon goes in the middle of the code. 80 dp becomes 240 px at density 3,
            // and drawQrCode later scales the code to 170 px.
            Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
            int size = BGAQRCodeUtil.dp2px(mContext, 80);
            return QRCodeEncoder.syncEncodeQRCode(params[0], size, Color.BLACK, Color.WHITE, icon);
        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null result from the encoder is treated as failure and only shown as a toast.
            if (bitmap != null) {
                getBimap(userHead, bitmap);
            } else {
                ToastUtils.toast("生成二维码失败");
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }


    //保存图片
    private void onlySavepic(String imageUrl) {
        // Only a successful load is handled here; each image gets its own permission request and
        // save.
        Glide.with(mContext).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                requestPermission(Permission.Group.STORAGE, resource, mContext);
            }
        });
    }

    /**
     * screenWidth and screenHeight are set by createCanvasBitmap. headHeight and headWidth are set
     * by toRoundBitmap, which drawAvatars calls before the text draws read them. The colors are
     * set by getBiamapState.
     */
    int screenWidth;
    int screenHeight;
    int headHeight;
    int headWidth;
    int mPaintColor1;
    int mPaintColor2;
    int mPaintColor3;

    /**
     * Draws on a new ARGB_4444 bitmap the size of src: the image at 0,0, then the avatar,
     * nickname, three tips and the QR code, each placed in pixels from src's bottom or right edge.
     * drawAvatars has to run before the text draws because it sets headWidth, which they use for
     * x.
     */
    private Bitmap createCanvasBitmap(Bitmap src, Bitmap head, Bitmap qrCodeBimap, String inviteCode, String userName) {

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        // left and top center src on the screen; a 1080x1920 screen and an 800x1200 image give 140
        // and 360.
        int left = (screenWidth / 2) - (src.getWidth() / 2);
        int top = (screenHeight / 2) - (src.getHeight() / 2);
        //创建一个bitmap
        Bitmap newb = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_4444);
        //在这个bitmap上画
        Canvas can = new Canvas(newb);
        Paint paint = new Paint();
        paint.setAntiAlias(true);//去锯齿
        can.drawRoundRect(new RectF(left, top, 0, 0), 100, 100, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Matrix matrix = new Matrix();
        matrix.postScale((float) (0.9), (float) (0.9));
        //画原图
        can.drawBitmap(src, 0, 0, null);
        //画头像
        drawAvatars(can, head, src);
        //画昵称
        drawNickNameText(can, userName, headWidth, headHeight, src);
        drawTip1Text(can, "邀您一起加入多米粒", headWidth, headHeight, src);
        drawTip2Text(can, "购物省钱，分享赚钱", headWidth, headHeight, src);
        drawTip3Text(can, "长按识别", headWidth, headHeight, src);
        drawQrCode(can, qrCodeBimap, src);
        DialogLoading.hideLoading(mContext);
        return Bitmap.createScaledBitmap(newb, newb.getWidth(), newb.getHeight(), true);
    }

    /**
     * xCoordinate shifts text to the right of the avatar; round is the avatar's diameter in
     * pixels.
     */
    private int xCoordinate = 50;
    int round = 130;
    int qrCode = 150;

    /**
     * Draws content left-aligned at x = headWidth + 50 - 18, which is 162 with a 130 px avatar,
     * with its baseline at srcH - 110, beside the avatar that starts at srcH - 145. content must
     * be non-null, since getTextBounds reads its length.
     */
    private void drawNickNameText(Canvas can, String content, int headWidth, int headHeight, Bitmap
            src) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        // The size is in sp and converted by resizeTextSize; 10 sp is 30 px at a scaled density of
        // 3.
        paint.setTextSize(resizeTextSize(10));//字体大小
        paint.setAntiAlias(true);
        paint.setColor(mPaintColor1);
        paint.setTextAlign(Paint.Align.LEFT);
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int baseline = (screenHeight - fontMetrics.bottom + fontMetrics.top) / 2;
        int baseX = headWidth + fontMetrics.top;
        float density = mContext.getResources().getDisplayMetrics().density;
        can.drawText(content, (headWidth + xCoordinate) - 18, srcH - 110, paint);
    }

    //画提示文字
    private void drawTip1Text(Canvas can, String content, int headWidth, int headHeight, Bitmap
            src) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setTextSize(resizeTextSize(10));
        paint.setColor(mPaintColor2);
        paint.setTextAlign(Paint.Align.LEFT);
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int baseline = (screenHeight - fontMetrics.bottom + fontMetrics.top) / 2;
        int baseX = headWidth + fontMetrics.top;
        float density = mContext.getResources().getDisplayMetrics().density;
        can.drawText(content, (headWidth + xCoordinate) - 18, srcH - 70, paint);
    }

    //画提示文字
    private void drawTip2Text(Canvas can, String content, int headWidth, int headHeight, Bitmap
            src) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setTextSize(resizeTextSize(8));
        paint.setColor(mPaintColor2);
        paint.setTextAlign(Paint.Align.LEFT);
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int baseline = (screenHeight - fontMetrics.bottom + fontMetrics.top) / 2;
        int baseX = headWidth + fontMetrics.top;
        float density = mContext.getResources().getDisplayMetrics().density;
        can.drawText(content, (headWidth + xCoordinate) - 18, srcH - 35, paint);
    }

    //画提示文字
    private void drawTip3Text(Canvas can, String content, int headWidth, int headHeight, Bitmap
            src) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setTextSize(resizeTextSize(8));
        paint.setColor(mPaintColor3);
        paint.setTextAlign(Paint.Align.LEFT);
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int baseline = (screenHeight - fontMetrics.bottom + fontMetrics.top) / 2;
        int baseX = headWidth + fontMetrics.top;
        float density = mContext.getResources().getDisplayMetrics().density;
        can.drawText(content, srcW - 150, srcH - 40, paint);
    }

    //画头像
    private void drawAvatars(Canvas can, Bitmap head, Bitmap src) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        can.drawBitmap(toRoundBitmap(head), 20, srcH - 145, null);
    }

    /**
     * Scales source to round x round, draws a filled circle, then draws the image over it. With
     * round at 130 the circle's center and radius are 65. Also records the output size in
     * headWidth and headHeight for the text draws.
     */
    private Bitmap toRoundBitmap(Bitmap source) {
        source = Bitmap.createScaledBitmap(source, round, round, true);
        Bitmap output = Bitmap.createBitmap(round, round, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(round / 2, round / 2, round / 2, paint);
        paint.reset();
        // SRC_IN keeps image pixels only where the circle already made the destination opaque,
        // which is why the circle is drawn first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        headHeight = output.getHeight();
        headWidth = output.getWidth();
        return output;
    }

    //sp转px
    private float resizeTextSize(int size) {
        // For example, 8 sp becomes 24 px at a scaled density of 3.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, mContext.getResources().getDisplayMetrics());
    }

    //画二维码
    private void drawQrCode(Canvas can, Bitmap qrresource, Bitmap newb) {
        int width = qrresource.getWidth();
        int height = qrresource.getHeight();
        float newWidth = 170;
        float newHeight = 170;
        Matrix matrix = new Matrix();
        matrix.postScale(newWidth / width, newHeight / height);
        Bitmap sharePic = Bitmap.createBitmap(qrresource, 0, 0, width, height, matrix, true);

        int bitWidth = newb.getWidth();
        int bitHeight = newb.getHeight();
        int barWidth = sharePic.getWidth();
        int barHeight = sharePic.getHeight();
        /*画二维码*/
        can.drawBitmap(sharePic, bitWidth - 170 - 20, bitHeight - 170 - 60, null);
    }

    /**
     * Copies src into a new RGB_565 bitmap of the same size, which has no alpha channel, and has
     * drawTipCode draw the watermark in its center.
     */
    private Bitmap createCanvasBitmap(Bitmap src, Bitmap watermark) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        int left = (screenWidth / 2) - (src.getWidth() / 2);
        int top = (screenHeight / 2) - (src.getHeight() / 2);
        //创建一个bitmap
        Bitmap newb = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.RGB_565);
        //在这个bitmap上画
        Canvas can = new Canvas(newb);
        Paint paint = new Paint();
        paint.setAntiAlias(true);//去锯齿
        can.drawRoundRect(new RectF(left, top, 0, 0), 100, 100, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //画原图
        can.drawBitmap(src, 0, 0, null);
        //添加水印
        drawTipCode(can, watermark, src);
        return Bitmap.createScaledBitmap(newb, newb.getWidth(), newb.getHeight(), true);
    }

    private void drawTipCode(Canvas can, Bitmap watermark, Bitmap newb) {
        int width = watermark.getWidth();
        int height = watermark.getHeight();
        float newWidth = 420;// 图片调整
        float newHeight = 420;
        Matrix matrix = new Matrix();
        // The watermark is stretched to exactly 420x420 whatever its aspect ratio, since each axis
        // gets its own scale factor.
        matrix.postScale(newWidth / width, newHeight / height);
        Bitmap sharePic = Bitmap.createBitmap(watermark, 0, 0, width, height, matrix, true);

        int bitWidth = newb.getWidth();
        int bitHeight = newb.getHeight();
        int barWidth = sharePic.getWidth();
        int barHeight = sharePic.getHeight();
        // Centered; a 420 px mark on a 1080x1920 image lands at (330, 750).
        can.drawBitmap(sharePic, bitWidth / 2 - barWidth / 2, bitHeight / 2 - barHeight / 2, null);
    }


    /**
     * mContext must be an Activity, since it is cast to check isFinishing, and a finishing
     * Activity gets no dialog. Confirm starts the permission-and-save path, and exceptions thrown
     * while starting it are only logged.
     */
    public static void onSavePicDialog(final Bitmap bitmap, final Context mContext) {
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(mContext).setCancelable(false)
                .setTitle("保存图片")
                .setMessage("保存图片到本地相册?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            requestPermission(Permission.Group.STORAGE, bitmap, mContext);
                        } catch (Exception e) {
                            LogUtils.e(e.toString());
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    //保存图片到相册
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        //如果没有获取到 则提示失败
        if (bitmap == null) {
            ToastUtils.toast("保存出错了");
            return;
        }
        //外部存储根目录
        String fileRoot = Environment.getExternalStorageDirectory().toString();
        File rootDir = new File(fileRoot);
        if (!rootDir.exists()) {
            //创建一个文件夹
            rootDir.mkdir();
        }
        //以随机UUID创建名称
        String name = UUID.randomUUID().toString() + ".jpg";
        //创建 以name命名的文件
        File file = new File(rootDir, name);
        //将文件写入文件夹中
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // Written as JPEG at quality 100; transparent pixels have no place in this format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException and has to be caught before it.
            // Each of the three failures stops before the gallery step.
            ToastUtils.toast("文件未发现");
            e.printStackTrace();
            return;
        } catch (IOException e) {
            ToastUtils.toast("保存出错了");
            e.printStackTrace();
            return;
        } catch (Exception e){
            ToastUtils.toast("保存出错了");
            e.printStackTrace();
            return;
        }

        // Android 10 and later refuse a gallery entry by file path (_data), so the gallery gets its own copy.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null);
        // A null URI means the gallery entry was not created; then no scan broadcast is sent and
        // no success is shown.
        if (uri == null) {
            ToastUtils.toast("保存出错了");
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri == null ? null : Uri.parse(uri)));

        ToastUtils.toast("保存成功");
    }


    /**
     * Asks for the given permission group through AndPermission with RuntimeRationale. On grant it
     * saves bitmap; on denial it shows a failure toast and, if the denial is permanent, offers the
     * settings screen. It is static so the static dialog method can call it, and the callbacks
     * hold the bitmap until they run.
     */
    private static void requestPermission(String[] permissionName, final Bitmap bitmap, final Context mContext) {
        AndPermission.with(mContext).runtime().permission(permissionName).rationale(new RuntimeRationale()).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                //保存图片
                saveImageToGallery(mContext, bitmap);
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                //提示失败
                ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                // Only a permanent denial leads to the settings dialog; an ordinary denial can be
                // asked again on the next save.
                if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                    showSettingDialog(mContext, permissions, mContext);
                }
            }
        }).start();
    }

    /**
     * Lists the denied permissions by their readable names, one per line. The settings button
     * opens the app's permission settings and cancel does nothing. context builds the dialog, and
     * mContext is passed on to setPermission.
     */
    public static void showSettingDialog(Context context, final List<String> permissions, final Context mContext) {
        final String SETTING = context.getString(R.string.setting);
        final String CANCEL = context.getString(R.string.cancel);
        final String TITLE = context.getString(R.string.title_dialog);
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));
        new AlertDialog.Builder(context).setCancelable(false)
                .setTitle(TITLE)
                .setMessage(message)
                .setPositiveButton(SETTING, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission(permissions, mContext);
                    }
                })
                .setNegativeButton(CANCEL, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * On return from the settings screen, re-checks every listed permission and shows a failure
     * toast if any is still missing; the save is not retried here.
     */
    private static void setPermission(List<String> permissions, final Context mContext) {
        AndPermission.with(mContext).runtime().setting().onComeback(new Setting.Action() {
            @Override
            public void onAction() {
                //判断是否還有授權
                if (!AndPermission.hasPermissions(mContext, permissions.toArray(new String[0]))) {
                    //提示失败
                    ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                }
            }
        }).start();
    }


    /**
     * Holds one row's views, stored in the row's tag for reuse; ButterKnife.bind fills these
     * fields by id through CommunityMaterialListAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_community_list_head)
        ImageView adapterCommunityListHead;
        @BindView(R.id.adapter_community_list_nickname)
        TextView adapterCommunityListNickname;
        @BindView(R.id.adapter_community_list_time)
        TextView adapterCommunityListTime;
        @BindView(R.id.adapter_community_list_share)
        TextView adapterCommunityListShare;
        @BindView(R.id.adapter_community_list_save)
        TextView adapterCommunityListSave;
        @BindView(R.id.adapter_community_list_content)
        TextView adapterCommunityListContent;
        @BindView(R.id.adapter_community_list_nine_grid)
        NineGridTestLayout adapterCommunityListNiceGrid;
        @BindView(R.id.adapter_community_list_nine_grid_two)
        NineGridTestLayoutTwo adapterCommunityListNiceGridTwo;
        @BindView(R.id.adapter_community_list_tip)
        TextView adapterCommunityListTip;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
