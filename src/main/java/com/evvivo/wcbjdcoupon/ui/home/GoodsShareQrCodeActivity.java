/*
 * Builds a share-poster screen for one goods item. onCreate reads the goods details, share link
 * and share type from the launching Intent and fills the price and title views through
 * disPlayData. It then encodes the share link into a QR code on a background AsyncTask and shows
 * the result. When the Intent carries no link, one is fetched through GoodsUtils.getExtensionLink
 * first, and the encoder runs only from that callback. The typed text drives both exits: back()
 * returns it as the activity result, and onShare() draws it above a cached bitmap and hands the
 * combined image to ShareDialog.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.GoodsDetailsInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.text.DecimalFormat;

public class GoodsShareQrCodeActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_goods_qrcode_et)
    EditText atyGoodsQrcodeEt;
    @BindView(R.id.goods_share_qrcode_goods_pic)
    ImageView goodsShareQrcodeGoodsPic;

    @BindView(R.id.goods_share_qrcode_coupon_after_tv)
    TextView GoodsCouponTv;
    @BindView(R.id.goods_share_qrcode_coupon_after_huobi_tv)
    TextView GoodsHuobiTv;
    @BindView(R.id.goods_share_qrcode_coupon_after_xianjia_tv)
    TextView GoodsXianjiaTv;
    @BindView(R.id.goods_share_qrcode_coupon_after_jd_price_tv)
    TextView GoodsJdPriceTv;
    @BindView(R.id.goods_share_qrcode_coupon_after_yuanjia_tv)
    TextView GoodsYuanjiaTv;
    @BindView(R.id.goods_share_qrcode_coupon_after_ll)
    LinearLayout goodsShareQrcodeCouponAfterLl;

    @BindView(R.id.goods_share_qrcode_center_tip1)
    TextView goodsShareQrcodeCenterTip1;
    @BindView(R.id.goods_share_qrcode_center_tip2)
    TextView goodsShareQrcodeCenterTip2;

    @BindView(R.id.goods_share_qrcode_red_bg_ll)
    LinearLayout goodsShareQrcodeRedBgLl;
    @BindView(R.id.goods_share_qrcode_red_bg_title)
    TextView goodsShareQrcodeRedBgTitle;
    @BindView(R.id.goods_share_qrcode_red_bg_yuanjia)
    TextView goodsShareQrcodeRedBgYuanjia;
    @BindView(R.id.goods_share_qrcode_red_bg_coupon_after)
    TextView goodsShareQrcodeRedBgCouponAfter;
    @BindView(R.id.goods_share_qrcode_red_bg_coupon_num)
    TextView goodsShareQrcodeRedBgCouponNum;
    @BindView(R.id.goods_share_qrcode_qrcode)
    ImageView goodsShareQrcodeQrcode;
    @BindView(R.id.aty_goods_qrcode_bt_rl)
    RelativeLayout atyGoodsQrcodeBtRl;
    @BindView(R.id.aty_goods_qrcode_iv1)
    ImageView aty_goods_qrcode_iv1;

    /**
     * Set to this activity in onCreate and used for system services, resources, the link request
     * and the QR task.
     */
    private Context mContext;
    GoodsDetailsInfo goodsDetailsInfo;
    ACache aCache;
    String token;
    UserLoginInfo userLoginInfo;
    /**
     * Created once in onCreate; an AsyncTask instance can be executed only once, and each path
     * through onCreate executes it at most once.
     */
    MyTaskQRCodeEncoder myTaskQRCodeEncoder;
    /**
     * Comes from the Intent, or from the getExtensionLink callback when the Intent value is empty;
     * it is stored before encoding starts.
     */
    String shareLink;
    /**
     * Intent extra keys: the goods info must be put as a Serializable, and the link and share type
     * as strings.
     */
    public static String GOODS_SHARE_QRCODE_SHARE_GOODS_INFO = "goods_share_qrcode_share_goods_info";
    public static String GOODS_SHARE_QRCODE_SHARE_GOODS_LINK = "goods_share_qrcode_share_goods_link";
    public static String GOODS_SHARE_QRCODE_SHARE_TYPE = "goods_share_qrcode_share_type";
    /**
     * disPlayData calls endsWith on this value, so the caller must always supply it; a last
     * character of 1 selects the price-block layouts and a last character of 2 hides the block.
     */
    String goodsShareType;
    /**
     * Read from ACache under a fixed key; while it is null, onShare returns without doing
     * anything.
     */
    Bitmap goodsShareAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_share_qr_code);
        ButterKnife.bind(this);
        mContext = this;
        aCache = ACache.get(mContext);
        commonTitleTvCenter.setText("自定义二维码海报");

        goodsShareAll = aCache.getAsBitmap("user_share_biamap_all");
        if (goodsShareAll != null) {
            atyGoodsQrcodeEt.getText().toString().trim();
        }

        myTaskQRCodeEncoder = new MyTaskQRCodeEncoder();
        Intent intent = getIntent();
        if (intent != null) {
            goodsDetailsInfo = (GoodsDetailsInfo) intent.getSerializableExtra(GOODS_SHARE_QRCODE_SHARE_GOODS_INFO);
            // getExtras() is dereferenced without a check, so the launching Intent must carry
            // extras.
            shareLink = intent.getExtras().getString(GOODS_SHARE_QRCODE_SHARE_GOODS_LINK);
            goodsShareType = intent.getExtras().getString(GOODS_SHARE_QRCODE_SHARE_TYPE);
            // Runs before the link is known, because it needs only the goods info and the share
            // type.
            disPlayData();
            // With no link, one is requested for the item's sku and platform type, and encoding
            // starts only inside next(); if the request never delivers, no QR code is drawn.
            if (TextUtils.isEmpty(shareLink)) {
                GoodsUtils.getExtensionLink(
                        goodsDetailsInfo.getData().getSkuId(),
                        goodsDetailsInfo.getData().getPlatformType(),
                        GoodsUtils.ExtensionLinkType.SHARE,
                        new ProgressObserver<String>(mContext) {
                            @Override
                            protected void next(String link) {
                                shareLink = link;
                                myTaskQRCodeEncoder.execute(shareLink);
                            }
                        }
                );
            } else {
                myTaskQRCodeEncoder.execute(shareLink);
            }
        }

    }

    @OnClick({R.id.common_title_ll_back})
    public void onBack() {
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back is consumed and routed through back(), so it cannot close the screen while
        // the text box is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回按钮点击
     */
    public void back() {
        // Trimmed empty input shows a toast and keeps the screen open. Longer input is cut to 25
        // characters, so 30 typed characters return only the first 25, under the key result with
        // RESULT_OK.
        String searchWord = atyGoodsQrcodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(searchWord)) {
            ToastUtils.toast("请输入分享文本");
            return;
        }
        if (searchWord.length() > 25) {
            searchWord = searchWord.substring(0, 25);
        }
        Intent intent = new Intent();
        intent.putExtra("result", searchWord);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.aty_goods_qrcode_bt_rl)
    public void onShare() {
        String searchWord = atyGoodsQrcodeEt.getText().toString().trim();
        if (null == goodsShareAll) {
            return;
        }
        // Unlike back(), this path does not check for empty text or limit its length.
        Bitmap bigBitmap = createCanvasBitmapByCoupon(goodsShareAll, searchWord);
        ShareDialog.showBottomByQrCode(mContext, bigBitmap, "", 2);

    }


    /**
     * The result is the source plus a 100-pixel band on top. For example, a 600x900 source yields
     * a 600x1000 ARGB_4444 bitmap: white rows 0 to 99, the source drawn from y = 100, and the text
     * baseline at (55, 40). The final createScaledBitmap keeps the same width and height.
     */
    private Bitmap createCanvasBitmapByCoupon(Bitmap bitmap, String str) {
        WindowManager manager = (WindowManager) mContext.getSystemService(WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int windowW = display.getWidth();
        int windowH = display.getHeight();


        int dstLeft = windowW / 2 - bitmap.getWidth() / 2;
        int dstTop = windowH / 2 - bitmap.getHeight() / 2;


        Bitmap mainImg = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + 100,
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(mainImg);
        Paint pst = new Paint();
        pst.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(dstLeft, dstTop, 0, 0), 100, 100, pst);
        pst.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The strip is as wide as the source, so it spans mainImg's full width.
        Bitmap backgroundBmp = Bitmap.createBitmap(bitmap.getWidth(), 100,
                Bitmap.Config.ARGB_4444);
        backgroundBmp.eraseColor(Color.parseColor("#ffffff"));
        // The band is drawn at the top and the source is offset by 100, so the two never overlap.
        canvas.drawBitmap(backgroundBmp, 0, 0, null);
        canvas.drawBitmap(bitmap, 0, 100, null);


        //绘制说明
        drawShareTip(canvas, str, 10, 40);

        return Bitmap.createScaledBitmap(mainImg, mainImg.getWidth(), mainImg.getHeight(), true);

    }


    /**
     * 绘制分享文案
     */
    private void drawShareTip(Canvas canvas, String str, int X, int Y) {
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setTextSize(resizeTextSize(20)); //重置文字大小
        paint.setColor(ContextCompat.getColor(mContext, R.color.paint_cl1));
        paint.setTextAlign(Paint.Align.LEFT);
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        paint.getFontMetricsInt();

        // The text is drawn as a single line starting at x = X + 45, with Y as its baseline;
        // nothing wraps it.
        canvas.drawText(str, X + 45, Y, paint);
    }


    /**
     * 重置文字的大小
     */
    private int resizeTextSize(int textSize) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        return Math.round(textSize * Math.min(width / (float) 720, height / (float) 1080));
    }


    /**
     * 显示数据
     */
    public void disPlayData() {
        GlideUtil.loadGoodsImage(mContext, this.goodsShareQrcodeGoodsPic, goodsDetailsInfo.getData().getImgArr().get(0));

        String goodsType = goodsDetailsInfo.getData().getGoodsType();
        String after=goodsDetailsInfo.getData().getDiscount();
        String htje = new DecimalFormat(".0").format(Double.parseDouble(after));


        // Goods type 1 shows the coupon amount and the after-coupon price. Type 3 shows the
        // group-buy price. Any other value hides the coupon, original-price and list-price views.
        if (goodsType.equals("1")) {
            GoodsCouponTv.setVisibility(View.VISIBLE);
            goodsShareQrcodeRedBgCouponNum.setText("优惠券￥" + htje);
            goodsShareQrcodeRedBgCouponAfter.setText("券后价￥" + goodsDetailsInfo.getData().getExtensionPrice());
            goodsShareQrcodeCouponAfterLl.setVisibility(View.GONE);
        } else if (goodsType.equals("3")) {
            goodsShareQrcodeRedBgCouponAfter.setText("拼购￥" + goodsDetailsInfo.getData().getExtensionPrice());
            goodsShareQrcodeRedBgCouponNum.setVisibility(View.GONE);
            goodsShareQrcodeCouponAfterLl.setVisibility(View.GONE);
        } else {
            goodsShareQrcodeRedBgCouponAfter.setText("￥" + goodsDetailsInfo.getData().getExtensionPrice());
            goodsShareQrcodeRedBgCouponNum.setVisibility(View.GONE);
            GoodsCouponTv.setVisibility(View.GONE);
            GoodsJdPriceTv.setVisibility(View.GONE);
            GoodsYuanjiaTv.setVisibility(View.GONE);
            goodsShareQrcodeCouponAfterLl.setVisibility(View.GONE);
        }
        // Only the last character of the share type is checked, so any value ending in 1 or 2
        // selects these branches.
        if (goodsShareType.endsWith("1")) {
            if (goodsType.equals("1")) {
                goodsShareQrcodeCenterTip1.setText("￥");
                goodsShareQrcodeCenterTip2.setText(htje);
                goodsShareQrcodeRedBgLl.setBackgroundResource(R.drawable.share_goods_bg_coupon);
            } else if (goodsType.equals("3")) {
                goodsShareQrcodeCenterTip1.setText("￥" + goodsDetailsInfo.getData().getExtensionPrice());

                goodsShareQrcodeCenterTip1.setTextSize(10);
                goodsShareQrcodeCenterTip2.setText(goodsDetailsInfo.getData().getOriginalPrice());
                goodsShareQrcodeCenterTip2.setTextSize(8);
                goodsShareQrcodeCenterTip1.setPadding(0, 15, 0, 0);
                goodsShareQrcodeCenterTip2.setPadding(0, 15, 0, 0);
                goodsShareQrcodeRedBgLl.setBackgroundResource(R.drawable.share_goods_bg_pingtuan);
                goodsShareQrcodeCenterTip2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                goodsShareQrcodeCenterTip2.getPaint().setAntiAlias(true);
            } else {
                goodsShareQrcodeCenterTip1.setText("                  ￥ ");
                goodsShareQrcodeCenterTip2.setText(goodsDetailsInfo.getData().getExtensionPrice());
                goodsShareQrcodeRedBgLl.setBackgroundResource(R.drawable.share_goods_bg_qianggou);
            }
        } else if (goodsShareType.endsWith("2")) {
            goodsShareQrcodeCouponAfterLl.setVisibility(View.GONE);
            goodsShareQrcodeRedBgLl.setVisibility(View.GONE);
        }

        // Whatever the branches above set, the red block ends up hidden at this point for every
        // share type.
        goodsShareQrcodeRedBgLl.setVisibility(View.GONE);

        GoodsXianjiaTv.setText(goodsDetailsInfo.getData().getExtensionPrice());
        GoodsYuanjiaTv.setText("￥" + goodsDetailsInfo.getData().getOriginalPrice());
        this.goodsShareQrcodeRedBgYuanjia.setText("京东价￥" + goodsDetailsInfo.getData().getOriginalPrice() + "商品价格以实际价格为准");
        goodsDetailsInfo.getData().getSkuName();
        goodsDetailsInfo.getData().getOwner();
        SpannableString goodsTitileSpannableString = GoodsUtils.getGoodsTitileSpannableString(mContext, goodsDetailsInfo.getData());
        goodsShareQrcodeRedBgTitle.setText(goodsTitileSpannableString);



        // Prices are compared as strings, so 10 and 10.0 count as different and the original price
        // is struck through.
        if(!goodsDetailsInfo.getData().getExtensionPrice().equals(goodsDetailsInfo.getData().getOriginalPrice())){
            GoodsYuanjiaTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            GoodsYuanjiaTv.getPaint().setAntiAlias(true);
        }
    }


    /**
     * doInBackground encodes off the UI thread, and onPostExecute sets the image on the UI thread;
     * a null result leaves the view unchanged.
     */
    private class MyTaskQRCodeEncoder extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Bitmap doInBackground(String... params) {


            Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_jd);


            // Only params[0] is encoded: the code is 80dp square, black on white, with the decoded
            // drawable placed as its centre logo.
            return QRCodeEncoder.syncEncodeQRCode(params[0], BGAQRCodeUtil.dp2px(mContext, 80), Color.BLACK, Color.WHITE, logo);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                goodsShareQrcodeQrcode.setImageBitmap(bitmap);
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

}
