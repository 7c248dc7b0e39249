/*
 * Helpers for goods sharing and buying across the TAOBAO, JINGDONG and PINDUODUO platforms. They
 * fetch a per-platform promotion link from the backend, build share text, a poster view with a QR
 * code and a titled icon span, and open the buy page for each platform. getExtensionLink is the
 * entry point for links: for every link type except CHECK it first runs the permission check, then
 * hands off to one of three Retrofit/RxJava requests. Each request runs on the io scheduler and
 * delivers one String to the caller's observer on the main thread. toBuy chains a GOUMAI link
 * request into the platform-specific opener, and the Platform enum's index values are what every
 * platform branch compares against.
 */
package com.evvivo.wcbjdcoupon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.GoodsDetailsInfo;
import com.evvivo.wcbjdcoupon.bean.PddOauthBean;
import com.evvivo.wcbjdcoupon.bean.ShareLinkInfo;
import com.evvivo.wcbjdcoupon.bean.TpwdBean;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.kepler.OpenAppJdByKepler;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.widget.SquareImageView;
import com.evvivo.wcbjdcoupon.widget.dialog.DelayCloseDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class GoodsUtils {

    /**
     * Source of the fields that decide the title label and icon; getShareCodePic passes a
     * GoodsDetailsInfo.DataEntity here, so that type must implement this interface.
     */
    public interface GoodsInfoProvider {
        String getOwner();

        String getSkuName();

        int getPlatformType();

        String getIsTmall();

        String getIsJx();
    }

    /**
     * Minimal view of a goods item that the first toBuy overload needs: the id sent as skuid, the
     * platform that picks the request and opener, and the flag forwarded to the JINGDONG opener.
     */
    public interface GoodsBuyInfoProvider {
        String getSkuId();

        int getPlatformType();

        String getIsJx();
    }

    /**
     * Routes by platformCode to the matching link request and emits the link through
     * progressObserver. A platformCode matching none of the three indices, or a false permission
     * result, calls nothing, so the observer gets no value.
     */
    public static void getExtensionLink(String uid, int platformCode, ExtensionLinkType extensionLinkType, ProgressObserver<String> progressObserver) {
        try {
            // Only CHECK skips OauthHelper's permission prompt; ZHUANLIAN, SHARE and GOUMAI
            // requests start inside its callback, after a true result.
            if (ExtensionLinkType.CHECK != extensionLinkType) {
                // The inner observer reuses the outer observer's context so the permission check's
                // progress UI is tied to the same screen.
                OauthHelper.getInstance().checkPermissionsAndShowPP(progressObserver.context, platformCode, new ProgressObserver<Boolean>(progressObserver.context) {
                    @Override
                    protected void next(Boolean t) {
                        if (t) {
                            if (platformCode == Platform.TAOBAO.index) {
                                GoodsUtils.getTpwd(uid, extensionLinkType, progressObserver);
                            } else if (platformCode == Platform.JINGDONG.index) {
                                //获取京东链接
                                GoodsUtils.getJdExtLink(uid, progressObserver);
                            } else if (platformCode == Platform.PINDUODUO.index) {
                                //获取拼多多链接
                                GoodsUtils.getPddExtLink(uid, extensionLinkType, progressObserver);
                            }
                        }
                    }
                });
            } else if (platformCode == Platform.TAOBAO.index) {
                getTpwd(uid, extensionLinkType, progressObserver);
            } else if (platformCode == Platform.JINGDONG.index) {
                //获取京东链接
                getJdExtLink(uid, progressObserver);
            } else if (platformCode == Platform.PINDUODUO.index) {
                //获取拼多多链接
                getPddExtLink(uid, extensionLinkType, progressObserver);
            }
        } catch (Exception e) {
            // Synchronous failures while setting up the chain are only printed; errors from the
            // network chain itself go to the observer instead.
            e.printStackTrace();
        }
    }

    /**
     * Ignores the link type: JINGDONG always gets the same link, read from the link field of the
     * response. The goods id is sent under both "id" and "skuid", with "sj_h5" fixed to "1".
     */
    private static void getJdExtLink(String uid,Observer<String> observer) {
        Map<String, String> map = new HashMap();
        // An empty or missing token is still sent; nothing here checks the login state.
        String token = WcbApplication.getInstance().getUserToken();//用户的token
        map.put("id", uid);
        map.put("token", token);
        map.put("skuid", uid);
        map.put("sj_h5", "1");
        // The same map is handed to setParamsCompleteGetAPI and to the call, so whatever that
        // helper adds must be in place before the request is built.
        RetrofitHelper.setParamsCompleteGetAPI(map).getExtensionLink(map)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .map(new Function<ShareLinkInfo.DataEntity, String>() {
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull ShareLinkInfo.DataEntity dataEntity) throws Exception {
                        // A null link here makes RxJava 2's map fail and sends onError to the
                        // observer instead of a value.
                        return dataEntity.getLink();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the logged-in user's ID as "uid" and the goods id as "skuid", then picks one field of
     * the response by link type.
     */
    public static void getTpwd(String id,final ExtensionLinkType extensionLinkType, Observer<String> observer) {
        Map<String, String> map = new HashMap();
        String token = WcbApplication.getInstance().getUserToken();//用户的token
        map.put("uid", WcbApplication.getInstance().getUserID());
        map.put("token", token);
        map.put("skuid", id);

        RetrofitHelper.setParamsCompleteGetAPI(map).getTpwd(map)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .map(new Function<TpwdBean.DataEntity, String>() {
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull TpwdBean.DataEntity dataEntity) throws Exception {
                        // Starts empty, so any type not listed below, CHECK included, emits an
                        // empty string rather than an error.
                        String tpwd = "";
                        if (extensionLinkType == ExtensionLinkType.ZHUANLIAN) {
                            // ZHUANLIAN prefers the model text and falls back to the simple
                            // password only when model is null or empty.
                            tpwd = TextUtils.isEmpty(dataEntity.getModel())?dataEntity.getPassword_simple():dataEntity.getModel();
                        } else if (extensionLinkType == ExtensionLinkType.SHARE) {
                            tpwd = dataEntity.getShareUrl();
                        } else if (extensionLinkType == ExtensionLinkType.GOUMAI) {
                            tpwd = dataEntity.getTbkUrl();
                        }
                        return tpwd;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same request shape as getTpwd, but against pddGetLink; the returned BindLinkBean carries
     * both a short web URL and a schema URL.
     */
    public static void getPddExtLink(String uid,final ExtensionLinkType extensionLinkType, Observer<String> observer) {
        Map<String, String> map = new HashMap();
        String token = WcbApplication.getInstance().getUserToken();//用户的token
        map.put("uid", WcbApplication.getInstance().getUserID());
        map.put("token", token);
        map.put("skuid", uid);

        RetrofitHelper.setParamsCompleteGetAPI(map).pddGetLink(map)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .map(new Function<PddOauthBean.BindLinkBean, String>() {
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull PddOauthBean.BindLinkBean bindLinkBean) throws Exception {
                        // CHECK matches no branch here either, so it yields an empty string.
                        String tpwd = "";
                        if (extensionLinkType == ExtensionLinkType.ZHUANLIAN) {
                            tpwd = bindLinkBean.getMobile_short_url();
                        } else if (extensionLinkType == ExtensionLinkType.SHARE) {
                            tpwd = bindLinkBean.getMobile_short_url();
                        } else if (extensionLinkType == ExtensionLinkType.GOUMAI) {
                            // GOUMAI returns the schema URL only when the app with this package is
                            // installed; toPinduoduo runs the same check to open it with
                            // ACTION_VIEW, otherwise the short URL goes to the in-app web view.
                            if (AppUtils.isAppInstalled("com.xunmeng.pinduoduo")) {
                                tpwd = bindLinkBean.getSchema_url();
                            } else {
                                tpwd = bindLinkBean.getMobile_short_url();
                            }
                        }
                        return tpwd;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取商品详情顶部的标志
     *
     * @param dataEntity
     * @return
     */
    public static String getGoodsContent(GoodsDetailsInfo.DataEntity dataEntity) {
        // Platform literals 1, 2 and 3 match the indices of JINGDONG, TAOBAO and PINDUODUO; any
        // other platform returns the empty string.
        String content = "";
        switch (dataEntity.getPlatformType()) {
            case 1:
                String isJx = dataEntity.getIsJx();
                String owner = dataEntity.getOwner();
                // The isJx flag wins over owner: an item with both set to "1" gets the first
                // label, not the self-operated one.
                if (!TextUtils.isEmpty(isJx) && isJx.equals("1")) {
                    content = "【京喜】";
                } else if (owner != null && owner.equals("1")) {
                    content = "【京东自营】";
                } else {
                    content = "【京东】";
                }
                break;
            case 2:
                String isTmall = dataEntity.getIsTmall();
                if (isTmall != null && isTmall.equals("1")) {
                    content = "【天猫】";
                } else {
                    content = "【淘宝】";
                }
                break;
            case 3:
                content = "【拼多多】";
                break;
        }
        return content;
    }


    /**
     * 获取 分享 内容
     * @param recommend
     * @param dataEntity
     * @return
     */
    public static String getShareContent(String shareLink, String recommend, GoodsDetailsInfo.DataEntity  dataEntity) {
        // Builds plain share text in this order: a platform label and name, an optional
        // recommendation, price lines chosen by goodsType and isGift, a dashed separator, then the
        // link.
        String mOriginalPrice = dataEntity.getOriginalPrice();
        String mExtensionPrice = dataEntity.getExtensionPrice();
        String isGift = dataEntity.getIsGift();
        // A null or non-numeric goodsType throws NumberFormatException here, before any text is
        // built.
        int mGoodsType = Integer.parseInt(dataEntity.getGoodsType());

        // An empty recommend argument falls back to the item's own recommendation; if that is
        // empty too, the whole section and its blank line are left out.
        if (TextUtils.isEmpty(recommend)) {
            recommend = dataEntity.getRecommend();
        }


        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getGoodsContent(dataEntity) + dataEntity.getSkuName());
        stringBuffer.append("\n");
        stringBuffer.append("\n");
        if (!StringUtils.isEmpty(recommend)) {
            stringBuffer.append("推荐理由：" + recommend);
            stringBuffer.append("\n");
            stringBuffer.append("\n");
        }

        // Each goodsType branch writes a labelled extension price line followed by the original
        // price. In every branch, isGift "1" swaps the first label for the gift label. Any type
        // other than 1, 2 or 3 uses the generic label.
        if (mGoodsType == 1) {
            //如果是优惠券商品
            DecimalFormat decimalFormat = new DecimalFormat(".00");
            //构造方法的字符格式这里如果小数不足2位,会以0补足.
            if (!TextUtils.isEmpty(isGift)&&isGift.equals("1")) {
                stringBuffer.append("【礼金价】" + mExtensionPrice + "元");
                stringBuffer.append("\n");
                stringBuffer.append("【在售价】" + mOriginalPrice + "元");
                stringBuffer.append("\n");
            } else {
                stringBuffer.append("【券后价】" + mExtensionPrice + "元");
                stringBuffer.append("\n");
                stringBuffer.append("【在售价】" + mOriginalPrice + "元");
                stringBuffer.append("\n");

                try {
                    // The coupon line appears only for non-gift type-1 items whose discount is
                    // non-empty and not exactly "0"; "0.0" still passes this check.
                    if (!TextUtils.isEmpty(dataEntity.getDiscount())&&!dataEntity.getDiscount().equals("0") ) {
                        // A discount such as "5" is printed as "5.00". A non-numeric value throws
                        // inside the try, the catch prints it, and the coupon line is left out.
                        stringBuffer.append("【优惠券】" + decimalFormat.format(Double.parseDouble(dataEntity.getDiscount())) + "元");
                        stringBuffer.append("\n");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        } else if (mGoodsType == 2) {
            if (!TextUtils.isEmpty(isGift) && isGift.equals("1")) {
                stringBuffer.append("【礼金价】" + mExtensionPrice + "元");
            } else {
                stringBuffer.append("【爆款价】" + mExtensionPrice + "元");
            }
            stringBuffer.append("\n");
            stringBuffer.append("【在售价】" + mOriginalPrice + "元");
            stringBuffer.append("\n");
        } else if (mGoodsType == 3) {
            if (!TextUtils.isEmpty(isGift) && isGift.equals("1")) {
                stringBuffer.append("【礼金价】" + mExtensionPrice + "元");
            } else {
                stringBuffer.append("【拼购价】" + mExtensionPrice + "元");
            }
            stringBuffer.append("\n");
            stringBuffer.append("【在售价】" + mOriginalPrice + "元");
            stringBuffer.append("\n");
        } else {
            stringBuffer.append("【到手价】" + mExtensionPrice + "元");
            stringBuffer.append("\n");
            stringBuffer.append("【在售价】" + mOriginalPrice + "元");
            stringBuffer.append("\n");
        }
        stringBuffer.append("-------------------");
        stringBuffer.append("\n");
        // JINGDONG and PINDUODUO links get a label prefix; TAOBAO and the others append the link
        // bare.
        if(dataEntity.getPlatformType()==Platform.JINGDONG.index||dataEntity.getPlatformType()==Platform.PINDUODUO.index){
            stringBuffer.append("抢购链接：" + shareLink);
        }else{
            stringBuffer.append(shareLink);
        }
        return stringBuffer.toString();
    }
    /**
     * 获取 分享 内容
     *
     * @param mName
     * @param mOriginalPrice
     * @param mExtensionPrice
     * @param recommend
     * @param goodsType
     * @param isGift
     * @return
     */
    public static String oldShareContent(String mName, String mOriginalPrice, String mExtensionPrice, String url, String recommend, int goodsType, String isGift) {
        // Older share layout using yen-prefixed prices and blank lines between sections. Types 0,
        // 1, 3 and 4 include the original price line; type 2 shows only the extension price. Any
        // other goodsType returns an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        if (goodsType == 1) {
            // This formatter is created but no line in this branch uses it.
            DecimalFormat decimalFormat = new DecimalFormat(".00");
            //构造方法的字符格式这里如果小数不足2位,会以0补足.
            stringBuffer.append(mName);
            stringBuffer.append("\n");
            stringBuffer.append("\n");
            if (!StringUtils.isEmpty(recommend)) {
                stringBuffer.append("推荐理由：" + recommend);
                stringBuffer.append("\n");
                stringBuffer.append("\n");
            }
            stringBuffer.append("京东价：\u00a5" + mOriginalPrice);
            stringBuffer.append("\n");
            stringBuffer.append("\n");
            if (!TextUtils.isEmpty(isGift)&&isGift.equals("1")) {
                stringBuffer.append("礼金价：\u00a5" + mExtensionPrice);
            } else {
                stringBuffer.append("券后价：\u00a5" + mExtensionPrice);
            }
            stringBuffer.append("\n");
            stringBuffer.append("\n");
            stringBuffer.append("领券抢购：" + url);

        } else if (goodsType == 2) {
            stringBuffer.append(mName);
            stringBuffer.append("\n");
            stringBuffer.append("\n");
            if (!StringUtils.isEmpty(recommend)) {
                stringBuffer.append("推荐理由：" + recommend);
                stringBuffer.append("\n");
                stringBuffer.append("\n");
            }
            if (!TextUtils.isEmpty(isGift)&&isGift.equals("1")) {
                stringBuffer.append("礼金价：\u00a5" + mExtensionPrice);
            } else {
                stringBuffer.append("爆款价：\u00a5" + mExtensionPrice);
            }
            stringBuffer.append("\n");
            stringBuffer.append("\n");
            stringBuffer.append("抢购链接：" + url);

        } else if (goodsType == 3) {

            stringBuffer.append(mName);
            stringBuffer.append("\n");
            stringBuffer.append("\n");
            if (!StringUtils.isEmpty(recommend)) {
                stringBuffer.append("推荐理由：" + recommend);
                stringBuffer.append("\n");
                stringBuffer.append("\n");
            }
            stringBuffer.append("京东价：\u00a5" + mOriginalPrice);
            stringBuffer.append("\n");
            stringBuffer.append("\n");
            if (!TextUtils.isEmpty(isGift)&&isGift.equals("1")) {
                stringBuffer.append("礼金价：\u00a5" + mExtensionPrice);
            } else {
                stringBuffer.append("拼购价：\u00a5" + mExtensionPrice);
            }
            stringBuffer.append("\n");
            stringBuffer.append("\n");

            stringBuffer.append("抢购链接：" + url);
        } else if (goodsType == 0 || goodsType == 4) {
            //goodsType==4  是搜索结果
            stringBuffer.append(mName);
            stringBuffer.append("\n");
            stringBuffer.append("\n");
            if (!StringUtils.isEmpty(recommend)) {
                stringBuffer.append("推荐理由：" + recommend);
                stringBuffer.append("\n");
                stringBuffer.append("\n");
            }
            stringBuffer.append("京东价：\u00a5" + mOriginalPrice);
            stringBuffer.append("\n");
            stringBuffer.append("\n");
            if (!TextUtils.isEmpty(isGift)&&isGift.equals("1")) {
                stringBuffer.append("礼金价：\u00a5" + mExtensionPrice);
            } else {
                stringBuffer.append("抢购价：\u00a5" + mExtensionPrice);
            }
            stringBuffer.append("\n");
            stringBuffer.append("\n");

            stringBuffer.append("抢购链接：" + url);
        }
        return stringBuffer.toString();
    }


    /**
     * 生成分享海报图片 Bitmap
     *
     * @param mContext
     * @param goodsData
     */
    public static void getShareCodePic(final Activity mContext, final GoodsDetailsInfo.DataEntity goodsData, final String extLink, OnLoadListener onImageLoadListener) {
        // Inflates the poster layout and fills its text on the calling thread, then loads the
        // images and the QR code on a new thread. onImageLoadListener is called on the UI thread
        // only after everything succeeds. If any step fails, the listener is never called, so
        // callers must not wait on it without a timeout.
        final View shipView = View.inflate(mContext, R.layout.share_goods_layout, null);
        final TextView jiage_tv = shipView.findViewById(R.id.tv_jiage);
        final TextView pinglun_tv = shipView.findViewById(R.id.tv_pinglun);
        final TextView jingdongjia_tv = shipView.findViewById(R.id.tv_jingdongjia);
        final TextView youhuiquan_tv = shipView.findViewById(R.id.tv_youhuiquan);
        final ImageView user_header_iv = shipView.findViewById(R.id.iv_user_header);
        final TextView goods_titile = shipView.findViewById(R.id.tv_titile);
        final TextView username = shipView.findViewById(R.id.tv_username);
        final SquareImageView goodsimg_iv = shipView.findViewById(R.id.iv_goods_img);
        final ImageView iv_wxmini = shipView.findViewById(R.id.iv_wxmini);


        // The cached login object stored under "token" supplies the user name and avatar; if it is
        // missing, the getData calls below throw and the outer catch ends the method silently.
        final UserLoginInfo userLoginInfo = (UserLoginInfo) ACache.get(mContext).getAsObject("token");

        try {
            // An empty image list throws here; the empty catch at the bottom swallows it, and
            // neither the view nor the listener is delivered.
            final String goodsurl = goodsData.getImgArr().get(0);
            goods_titile.setText(getGoodsTitileSpannableString(mContext,goodsData));
            jiage_tv.setText(goodsData.getOriginalPrice());

            // Unlike getShareContent, a bad goodsType is tolerated: it stays 0 and falls to the
            // last branch, which shows only the yen price and leaves the label's visibility as the
            // layout set it.
            int goodsType = 0;
            try {
                goodsType = Integer.parseInt(goodsData.getGoodsType());
            }catch (Exception e){
                e.printStackTrace();
            }
            String isGift = goodsData.getIsGift();
            String extensionPrice = goodsData.getExtensionPrice();

                if (goodsType == 1) {
                    //如果是优惠券商品
                    if (!TextUtils.isEmpty(isGift)&&isGift.equals("1")) {
                        jingdongjia_tv.setText("礼金价：" + "\u00a5" + extensionPrice);
                    } else {
                        jingdongjia_tv.setText("券后价：" + "\u00a5" + extensionPrice);
                        // The coupon line stays hidden (layout default) unless the discount is
                        // non-empty and not "0", mirroring the share text rule.
                        if (!TextUtils.isEmpty(goodsData.getDiscount())&&!goodsData.getDiscount().equals("0")){
                            youhuiquan_tv.setVisibility(View.VISIBLE);
                            youhuiquan_tv.setText("优惠券：" + "\u00a5" + goodsData.getDiscount());
                        }


                    }
                    jingdongjia_tv.setVisibility(View.VISIBLE);
                } else if (goodsType == 2) {
                    if (!TextUtils.isEmpty(isGift)&&isGift.equals("1")) {
                        jingdongjia_tv.setText("礼金价：" + "\u00a5" + extensionPrice);
                    } else {
                        jingdongjia_tv.setText("爆款价：" + "\u00a5" + extensionPrice);
                    }
                    jingdongjia_tv.setVisibility(View.VISIBLE);
                } else if (goodsType == 3) {
                    if (!TextUtils.isEmpty(isGift)&&isGift.equals("1")) {
                        jingdongjia_tv.setText("礼金价：" + "\u00a5" + extensionPrice);
                    } else {
                        jingdongjia_tv.setText("拼购：" + "\u00a5" + extensionPrice);
                    }
                    jingdongjia_tv.setVisibility(View.VISIBLE);
                } else {
                    jingdongjia_tv.setText("\u00a5" + extensionPrice);
                }

            // The single-argument overload means showType 0: comment counts for JINGDONG, 30-day
            // sales for TAOBAO and PINDUODUO.
            pinglun_tv.setText(getgoodCommentsAbout(goodsData));
            // Falls back to a fixed placeholder nickname when the stored username is empty.
            username.setText(TextUtils.isEmpty(userLoginInfo.getData().getUsername()) ? "木有昵称" : userLoginInfo.getData().getUsername());

            new Thread(){
                @Override
                public void run() {
                    try {
                        // Glide's submit().get() blocks until the bitmap is ready, which is why
                        // these loads run on this thread and not the UI thread.
                        Bitmap load_goodsimg = Glide.with(WcbApplication.getContext()).asBitmap().load(goodsurl).submit().get();
                        Bitmap headerImg = Glide.with(WcbApplication.getContext()).asBitmap().load(userLoginInfo.getData().getPicurl()).submit().get();
                        Bitmap bitmap= GoodsUtils.getGoodsPlatformCircleIconBitmap(goodsData,mContext);
                        // Encodes extLink as an 80dp black-on-white QR code with the platform's
                        // round icon as the centre logo.
                        Bitmap miniCode  = QRCodeEncoder.syncEncodeQRCode(extLink, BGAQRCodeUtil.dp2px(mContext, 80),Color.BLACK, Color.WHITE,bitmap);
                        iv_wxmini.setImageBitmap(miniCode);

                        goodsimg_iv.setImageBitmap(load_goodsimg);

                        user_header_iv.setImageBitmap(headerImg);

                        // The listener always runs on the UI thread, so callers may touch views or
                        // show dialogs from onLoadfinish.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onImageLoadListener.onLoadfinish(shipView);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception e) {


        }
    }

    /**
     * Prefixes the name with the placeholder "[smile] " and covers its first seven characters with
     * the platform icon, keeping the trailing space as a gap. For example, a name of "Tea" becomes
     * an icon followed by " Tea". ALIGN_BASELINE puts the icon's bottom on the text baseline.
     */
    @NotNull
    public static SpannableString getGoodsTitileSpannableString(Context context, GoodsInfoProvider goodsInfoProvider) {
        String goodsName= goodsInfoProvider.getSkuName();
        Drawable drawable = getGoodsDrawable(context,goodsInfoProvider);
        /*
         * 要让图片替代指定的文字就要用ImageSpan   [smile]
         */
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        String emojiStr = "[smile] ";
        SpannableString spannableString = new SpannableString(emojiStr + goodsName.toString());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, "[smile]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Resolves the resource chosen by getGoodsIconRsource into a Drawable; the caller must set
     * bounds before using it in a span.
     */
    public static Drawable getGoodsDrawable(Context context,GoodsInfoProvider goodsInfoProvider) {
        return context.getResources().getDrawable(getGoodsIconRsource(goodsInfoProvider));
    }

    /**
     * JINGDONG checks isJx before owner, as getGoodsContent does. TAOBAO picks between two icons
     * by isTmall, and PINDUODUO has a fixed icon. Any other platform falls back to the owner-based
     * JINGDONG icons, so MEITUAN or KUAISHOU items still get a flag.
     */
    public static int getGoodsIconRsource(GoodsInfoProvider goodsInfoProvider) {
        int iconRsource = R.drawable.goods_flag_1;
        if (goodsInfoProvider.getPlatformType() == GoodsUtils.Platform.JINGDONG.index) {
            String isJx = goodsInfoProvider.getIsJx();
            String owner = goodsInfoProvider.getOwner();
            if (isJx != null && isJx.equals("1")) {
                iconRsource = R.drawable.jingxi_icon;
            } else if (owner != null && owner.equals("1")) {
                iconRsource = R.drawable.goods_flag_2;
            } else {
                iconRsource = R.drawable.goods_flag_1;
            }
        } else if (goodsInfoProvider.getPlatformType() == GoodsUtils.Platform.TAOBAO.index) {
            String isTmall = goodsInfoProvider.getIsTmall();
            if (isTmall != null && isTmall.equals("1")) {
                iconRsource = R.drawable.tianmao_icon;
            } else {
                iconRsource = R.drawable.taobao_icon;
            }
        } else if (goodsInfoProvider.getPlatformType() == GoodsUtils.Platform.PINDUODUO.index) {
            iconRsource = R.drawable.pinduoduo_icon;
        } else {
            String owner = goodsInfoProvider.getOwner();
            if (owner != null && owner.equals("1")) {
                iconRsource = R.drawable.goods_flag_2;
            } else {
                iconRsource = R.drawable.goods_flag_1;
            }
        }

        return iconRsource;
    }

    /**
     * Callback from getShareCodePic, run on the UI thread with the filled poster view, which has
     * no parent yet.
     */
    public interface OnLoadListener {
        void onLoadfinish(View shipView);
    }

    /**
     * 获取 平台 圆形 图片资源
     * @param dataEntity
     * @return
     */
    private static Bitmap getGoodsPlatformCircleIconBitmap(GoodsDetailsInfo.DataEntity dataEntity, Context context) {
        // Decodes the small round logo for the item's platform to place at the centre of the QR
        // code; any platform other than TAOBAO or PINDUODUO uses the JINGDONG logo.
        int resourceIcon=0;
        Bitmap bitmap=null;
        if (dataEntity.getPlatformType() == GoodsUtils.Platform.JINGDONG.index) {
            //京东
            resourceIcon= R.drawable.ic_jd;
            bitmap = BitmapFactory.decodeResource(context.getResources(), resourceIcon);
        } else if (dataEntity.getPlatformType() == GoodsUtils.Platform.TAOBAO.index) {
            resourceIcon=R.drawable.taobao_logo_small;
            bitmap = BitmapFactory.decodeResource(context.getResources(), resourceIcon);
            //淘宝
        } else if (dataEntity.getPlatformType() == GoodsUtils.Platform.PINDUODUO.index) {
            //拼多多
            resourceIcon=R.drawable.pinduoduo_logo;
            bitmap = BitmapFactory.decodeResource(context.getResources(), resourceIcon);
        }else{
            resourceIcon= R.drawable.ic_jd;
            bitmap = BitmapFactory.decodeResource(context.getResources(), resourceIcon);
        }
        return bitmap;
    }

    //平台定义
    public enum Platform {
        /**
         * Index values 1 to 5 are the codes the backend data and every platform branch in this
         * class compare against, so changing one breaks those literal matches.
         */
        TAOBAO("淘宝", 2), JINGDONG("京东", 1), PINDUODUO("拼多多", 3), MEITUAN("美团", 4), KUAISHOU("快手", 5);

        public String name;
        public int index;

        private Platform(String name, int index) {
            this.name = name;
            this.index = index;
        }

        /**
         * Linear search over values(); an unknown index returns null, so callers must check before
         * using the result.
         */
        public static Platform getValue(int index) {
            for (Platform platform : Platform.values()) {
                if (platform.index == index) {
                    return platform;
                }
            }
            return null;
        }

        /**
         * Matches the display name exactly and case-sensitively; a null argument is never
         * dereferenced, so it simply returns null when no platform matches.
         */
        public static Platform getName(String name) {
            for (Platform platform : Platform.values()) {
                if (platform.name.equals(name)) {
                    return platform;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            // For example, JINGDONG prints as "1-京东", index first.
            return index + "-" + name;
        }
    }

    /**
     * 链接地址 类型
     */
    public enum ExtensionLinkType {
        /**
         * CHECK shares its name and type with GOUMAI, so the fields cannot tell them apart; the
         * code in this class compares constants by identity, which keeps CHECK distinct, for
         * example to skip the permission check.
         */
        ZHUANLIAN("转链", 1), SHARE("分享", 2), GOUMAI("购买", 3),CHECK("购买", 3);

        public String name;
        public int type;

        private ExtensionLinkType(String name, int type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * Order filter states with display names and status codes 1 to 6.
     */
    public enum OrderStatus {
        QUANBU("全部", 1), DAIFUKUAN("待付款", 2), YIFUKUAN("已付款", 3), WANCHENG("已完成", 4), YIJIESUAN("已结算", 5), YISHIXIAO("无效", 6);

        public String name;
        public int status;

        private OrderStatus(String name, int status) {
            this.name = name;
            this.status = status;
        }

        @Override
        public String toString() {
            return status + "-" + name;
        }

        /**
         * Looks up by display name, not by status code; no match returns null.
         */
        public static OrderStatus getValue(String name) {
            for (OrderStatus status : OrderStatus.values()) {
                if (status.name.equals(name)) {
                    return status;
                }
            }
            return null;
        }
    }



    /**
     * Shows the platform-branded dialog first. The native trade page opens only from its dismiss
     * listener, so it never opens while the dialog is on screen.
     */
    private static void toTaoBao(final Context mContext, final String url) {
        final AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao");
        showParams.setBackUrl("");

        DelayCloseDialog delayCloseDialog=new DelayCloseDialog(mContext,Platform.TAOBAO.index,1000);
        delayCloseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Activity activity=null;
                try{
                    // A non-Activity context throws ClassCastException here, and the catch falls
                    // back to the top activity tracked by ActivityUtils.
                    activity=(Activity)mContext;
                }catch (Exception e){
                    activity=ActivityUtils.getTopActivity();
                }
                // The trade SDK's callback only logs the result under TAG; the caller is not
                // notified of success or failure.
                AlibcTrade.openByUrl(activity,"",url,null ,new WebViewClient(), new WebChromeClient() ,showParams, null,null,new AlibcTradeCallback(){
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        AlibcLogger.i(TAG, "request success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
                    }
                });
            }
        });
        delayCloseDialog.show();
    }

    private static void toPinduoduo(final Context mContext, final String url) {
        // Same dialog-then-open pattern as toTaoBao. The installed-app check matches
        // getPddExtLink, so a schema URL goes to ACTION_VIEW and a short web URL goes to the
        // in-app web view.
        DelayCloseDialog delayCloseDialog=new DelayCloseDialog(mContext,Platform.PINDUODUO.index,1000);
        delayCloseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (AppUtils.isAppInstalled("com.xunmeng.pinduoduo")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CookieWebviewActivity.class);
                    intent.putExtra(CookieWebviewActivity.LOAD_URL, url);
                    mContext.startActivity(intent);
                }
            }
        });
        delayCloseDialog.show();
    }

    /**
     * Log tag used by the trade callbacks in toTaoBao.
     */
    private static final String TAG = "WebViewActivity";

    /**
     * Requests a GOUMAI link and, once it arrives on the main thread, hands it to the platform's
     * opener; platforms other than the three get the link but nothing opens.
     */
    public static void toBuy(Context mContext, GoodsBuyInfoProvider goodsDetails) {
        getExtensionLink(goodsDetails.getSkuId(), goodsDetails.getPlatformType(), GoodsUtils.ExtensionLinkType.GOUMAI, new ProgressObserver<String>(mContext) {
            @Override
            protected void next(String url) {
                try {
                    if (goodsDetails.getPlatformType() == GoodsUtils.Platform.JINGDONG.index) {
                        //京东链接 执行唤醒
                        String isJx = goodsDetails.getIsJx();
                        OpenAppJdByKepler.goJdGoods(mContext, url, isJx);
                    } else if (goodsDetails.getPlatformType() == GoodsUtils.Platform.TAOBAO.index) {
                        // TAOBAO uses the top activity instead of mContext, so the trade page
                        // opens from whichever screen is current when the link returns.
                        GoodsUtils.toTaoBao(ActivityUtils.getTopActivity(), url);
                    } else if (goodsDetails.getPlatformType() == GoodsUtils.Platform.PINDUODUO.index) {
                        GoodsUtils.toPinduoduo(mContext, url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For callers that already hold a link: platformCode is the index as a string, for example "2"
     * for TAOBAO. JINGDONG is opened with an empty isJx. A null platformCode throws on the first
     * equals.
     */
    public static void toBuy(Context mContext, String platformCode, String url) {
        if (platformCode.equals(GoodsUtils.Platform.TAOBAO.index + "")) {
            toTaoBao(mContext, url);
        } else if (platformCode.equals(GoodsUtils.Platform.JINGDONG.index + "")) {
            OpenAppJdByKepler.goJdGoods(mContext, url, "");
        } else if (platformCode.equals(GoodsUtils.Platform.PINDUODUO.index + "")) {
            toPinduoduo(mContext, url);
        }
    }


    /**
     * Defaults to showType 0, the fuller form of each platform's text.
     */
    public static String getgoodCommentsAbout(GoodsCommentsAboutProvider goodsDetails) {
        return getgoodCommentsAbout(goodsDetails, 0);
    }

    /**
     * For JINGDONG, showType 1 gives only the good-rating text, 0 adds the comment count, and any
     * other value returns "". For TAOBAO and PINDUODUO, 1 gives the short sales label and every
     * other value the 30-day label. All other platforms return "".
     */
    public static String getgoodCommentsAbout(GoodsCommentsAboutProvider goodsDetails, int showType) {
        String jd_pinlun = "";
        if (goodsDetails.getPlatformType() == GoodsUtils.Platform.JINGDONG.index) {
            if (showType == 1) {
                jd_pinlun = "好评率" + goodsDetails.getGoodCommentsShare() + "%";
            } else if (showType == 0) {
                jd_pinlun = GoodsUtils.getgoodCommentsAbout(goodsDetails.getComments(), goodsDetails.getGoodCommentsShare());
            }
        } else if (goodsDetails.getPlatformType() == GoodsUtils.Platform.TAOBAO.index || goodsDetails.getPlatformType() == GoodsUtils.Platform.PINDUODUO.index) {
            String sales = goodsDetails.getInOrderCount30Days();
            if (showType == 1) {
                jd_pinlun = "销量：" + sales;
            } else {
                jd_pinlun = "近30天销量：" + sales;
            }
        }
        return jd_pinlun;
    }

    public static String getgoodCommentsAbout(String comments, String goodCommentsShare) {
        // A count of exactly "0" drops the count. For example, ("0", "98") gives "好评率98%", while
        // ("120", "98") gives "120条评论 好评率98%". A null count is not "0", so it prints as "null".
        return "0".equals(comments) ? "好评率" + goodCommentsShare + "%" : comments + "条评论 好评率" + goodCommentsShare + "%";
    }
    /**
     * Fields read by the comment and sales text; getShareCodePic passes a
     * GoodsDetailsInfo.DataEntity here, so that type implements this interface too.
     */
    public static interface GoodsCommentsAboutProvider {
       int getPlatformType();
        String getComments();
        String getGoodCommentsShare();
        String getInOrderCount30Days();
    }
}
