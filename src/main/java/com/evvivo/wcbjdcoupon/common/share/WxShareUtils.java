/*
 * Builds WeChat share requests for text, web pages, images and mini programs and sends them
 * through the shared WcbApplication.mWxApi. It also has bitmap helpers that turn images into byte
 * arrays under a size limit, and a price-text builder. Each share method fills a media object and
 * wraps it in a WXMediaMessage with an optional thumbnail. It then maps the scene constant to a
 * Req scene and calls sendReq. Thumbnails are scaled with createScaledBitmap and encoded as
 * full-quality PNG or as JPEG whose quality drops until a byte limit is met. Three share methods
 * recycle the caller's bitmap after sending, so callers must not use it afterwards.
 */
package com.evvivo.wcbjdcoupon.common.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.GoodsDetailsInfo;
import com.evvivo.wcbjdcoupon.utils.gilde.IOUtil;

import java.io.ByteArrayOutputStream;

public class WxShareUtils {

    /**
     * These are caller-facing scene codes. The share methods translate them to the SDK's Req scene
     * values, so they need not match the SDK's numbers.
     */
    public final static int wxSceneFriends = 0x0;// 微信好友
    public final static int wxSceneTimeline = 0x1;// 微信朋友圈
    public final static int wxSceneFavorite = 0x2;// 微信收藏

    // 文本分享
    public static void shareText(Context mContext, String text, int wxScene) {
        // 初始化一个 WXTextObject 对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        // 用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        // 构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text"); // transaction 字段用于唯一标识一个请求
        req.message = msg;
        // Values other than 0, 1 or 2 leave req.scene at the Req default.
        if (wxScene == wxSceneFriends) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (wxScene == wxSceneTimeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (wxScene == wxSceneFavorite) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }

        // 调用 api 接口，发送数据到微信
        WcbApplication.mWxApi.sendReq(req);
    }

    // 网页分享，有无优惠券
    public static void shareWebPageFriendsAndTimelineExistCoupons(Context mContext, String title, String description, String shareUrl, Bitmap bitmap, int wxScene) {
        // 初始化一个 WXWebpageObject 对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;


        // The logo is the thumbnail source only when no bitmap is passed.
        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo);
        // Scaled to 150x150 whatever the aspect ratio, without filtering, then encoded as
        // full-quality PNG with no size cap.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap == null ? b : bitmap, THUMB_SIZE, THUMB_SIZE, false);
        msg.thumbData = bmpToByteArray(thumbBmp, false);  // 设置缩略图
        // 构造一个 Req

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        if (wxScene == wxSceneFriends) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (wxScene == wxSceneTimeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (wxScene == wxSceneFavorite) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        // 调用 api 接口，发送数据到微信
        WcbApplication.mWxApi.sendReq(req);

        // Recycled after sendReq, since the message keeps only the encoded thumbnail bytes. A null
        // bitmap throws here and is caught and logged.
        try {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            Log.e("", "释放bitmap");
        }
    }

    // 分享小程序
    public static void shareWxMini(Context mContext, String title, String desc, String itemId, String myInviteCode, Bitmap bitmap) {

        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = itemId; // 兼容低版本的网页链接   分享的商品的ID
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        // The detail page needs both the item id and the invite code; if either is empty, the
        // share opens the index page. For example, itemId 123 and code AB give
        // pages/details/index?id=123&invitecode=AB.
        if (TextUtils.isEmpty(itemId) || TextUtils.isEmpty(myInviteCode)) {
            miniProgram.path = "pages/index/index";        // 小程序页面路径
        } else {

            StringBuilder minWxPagePath= new StringBuilder("pages/details/index");
            minWxPagePath.append("?id=").append(itemId);
            minWxPagePath.append("&invitecode=").append(myInviteCode) ;

            miniProgram.path = minWxPagePath.toString();     // 小程序页面路径
        }

        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = desc;

        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo);
        // The thumbnail is forced to 450x450 and then JPEG-compressed until it is at most 122880
        // bytes.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap == null ? b : bitmap, 450, 450, false);
        msg.thumbData = WxShareUtils.bmpToByteArray(thumbBmp, 122880,false);  // 设置缩略图 小于120k
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Unlike the other share methods, this one leaves the transaction empty instead of
        // building it with buildTransaction.
        req.transaction = "";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; // 分享到聊天界面
        WcbApplication.mWxApi.sendReq(req);

        // The logo is recycled first. If bitmap is null, the next check throws into the catch
        // after the logo is already released.
        try {
            b.recycle();

            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            Log.e("", "释放bitmap");
        }

    }

    // 图片分享
    public static void shareImageByCoupons(Context mContext, Bitmap bitmap, int wxScene) {
        // A non-null bitmap is required. It feeds both the full image and a filtered 150x150
        // thumbnail, which is capped at 32768 bytes.
        WXImageObject imageObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        Bitmap thmbnail = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = WxShareUtils.bmpToByteArray(thmbnail, 32768,false);  // 设置缩略图 小于32kb
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (wxScene == wxSceneFriends) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (wxScene == wxSceneTimeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (wxScene == wxSceneFavorite) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }

        WcbApplication.mWxApi.sendReq(req);

        try {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            Log.e("", "释放bitmap");
        }
    }

    // 初始化一个 WXWebpageObject，填写url  网页分享
    public static void shareWebPage(Context mContext) {
        // Sends a fixed page, title and description to a chat. The launcher icon becomes a
        // full-quality PNG thumbnail with no size cap.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "www.baidu.com";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "网页标题";
        msg.description = "网页描述";
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = bmpToByteArray(thumb, false);  // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        WcbApplication.mWxApi.sendReq(req);
    }

    // 初始化WXMiniProgramObject
    public static void shareMiniProgram(Context mContext) {
        // Sends a fixed release-type mini program card to a chat, with the launcher icon as its
        // PNG cover.
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgram.userName = "YOUR_DEMO_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgram.path = "/home/index";            //小程序页面路径；
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = "小程序消息Title";                    // 小程序消息title
        msg.description = "小程序消息Desc";               // 小程序消息desc

        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = bmpToByteArray(thumb, false);                      // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        WcbApplication.mWxApi.sendReq(req);
    }

    /**
     * Re-encodes the bitmap as JPEG with falling quality until the output is no larger than maxkb.
     * The limit is compared with output.size(), a byte count, which is why callers here pass
     * 122880 and 32768. Null input returns null.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, final int maxkb, boolean needRecycle) {
        if (bmp == null)
            return null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        int size = output.size();
        // The step depends on how far the last pass was over the limit: over 10 times drops
        // quality by 30, over 5 times by 20, otherwise by 10. With a limit of 32768, a 400000-byte
        // pass goes from 100 to 70, a 200000-byte pass then to 50, and a 60000-byte pass to 40.
        while (size > maxkb) {
            if (size > maxkb * 10) {
                quality -= 30;
            } else if (size > maxkb * 5) {
                quality -= 20;
            } else {
                quality -= 10;
            }

            // Clearing the buffer makes each pass measure only its own output.
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
            size = output.size();
        }

        // Recycling waits until after the loop because every pass compresses from bmp.
        if (needRecycle) {
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
        }

        byte[] result = output.toByteArray();
        IOUtil.closeQuietly(output);

        return result;
    }

    /**
     * Thumbnail edge in pixels for the web page and image shares.
     */
    private final static int THUMB_SIZE = 150;

    /**
     * Scales any bitmap to exactly 80x80 through a filtered matrix, ignoring aspect ratio. For
     * example, a 400x200 source gives factors 0.2 and 0.4.
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitMap, boolean needRecycle) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        int newWidth = 80;
        int newHeight = 80;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
        if (needRecycle) {
            if (bitMap.isRecycled() == false) {
                bitMap.recycle();
            }
        }
        return newBitMap;
    }


    /**
     * Both scale factors work out to 1, so the result keeps the source's size. The source is
     * recycled only when asked.
     */
    public static Bitmap createWXMiniBitmap(Bitmap bitMap, boolean needRecycle) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();

        float scaleWidth = ((float) width) / width;
        float scaleHeight = ((float) height) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
        if (needRecycle) {
            if (bitMap.isRecycled() == false) {
                bitMap.recycle();
            }
        }
        return newBitMap;
    }

    /**
     * Appends the current time in milliseconds to the type, so "img" at time 1234 gives "img1234".
     * A null type yields the bare number, and two calls with the same type in the same millisecond
     * get the same id.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static String TAG = "MicroMsg.SDK.WXMediaMessage";

    /**
     * Encodes as PNG, which ignores the quality argument, so the byte size has no bound. bmp must
     * not be null.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 把一个bitmap压缩到指定大小, 并转换成byte[]
     */
    public static byte[] compressByQuality(Bitmap bitmap, long maxSize, boolean needRecycle) {

        // Tries full quality first and returns that encoding when it already fits within maxSize.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] result;


        if (baos.size() <= maxSize)
            result = baos.toByteArray();
        else {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 0, baos);
            // If even quality 0 is not under maxSize, those quality-0 bytes are returned above the
            // limit. Otherwise a binary search over 0 to 100 looks for the highest quality that
            // fits.
            if (baos.size() < maxSize) {
                int max = 100;
                int min = 0;
                int compress = 0;

                // 二分查找合适的压缩质量
                while (min <= max) {
                    // Suppose maxSize is 50000 and qualities 50, 24, 37, 30, 33, 35 and 34 give
                    // 60000, 40000, 52000, 47000, 49000, 51000 and 50500 bytes. The search then
                    // ends with min 34 and max 33.
                    compress = (min + max) / 2;
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, compress, baos);
                    long size = baos.size();
                    // An exact hit stops the search with baos holding that encoding. Because
                    // compress never exceeds max, compress - 1 then differs from max and no
                    // re-encode follows.
                    if (size == maxSize)
                        break;
                    if (size > maxSize) {
                        max = compress - 1;
                    } else {
                        min = compress + 1;
                    }
                }

                //若最后一次超出最大值,使用max
                if (max == compress - 1) {
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, max, baos);
                }

                result = baos.toByteArray();
            } else {
                // 最低质量仍超出上限时直接返回
                result = baos.toByteArray();
            }
        }

        if(needRecycle)
        {
            if(!bitmap.isRecycled())
            {
                bitmap.recycle();
            }

        }


        return result;
    }


    public static String getShareContent(Context context, GoodsDetailsInfo mGoodsDetailsInfo) {
        String shareContent;
        // goodsType must be a numeric string; anything else makes parseInt throw
        // NumberFormatException.
        int goodsType = Integer.parseInt(mGoodsDetailsInfo.getData().getGoodsType());  //1优惠券   2推广价   3拼购价  4秒杀价
        String originalPrice = mGoodsDetailsInfo.getData().getOriginalPrice();  //原价
        String finallyPrice = mGoodsDetailsInfo.getData().getExtensionPrice(); //推广价

        // Types 1 to 4 fill share_tip_format2 with the original price, a type label and the
        // extension price, and differ only in the label. Any other number gets share_tip_format1
        // with no prices.
        if (goodsType == 1) {
            shareContent = String.format(context.getResources().getString(R.string.share_tip_format2), originalPrice,
                    context.getResources().getString(R.string.goods_type_youhuiquan), finallyPrice);
        } else if (goodsType == 2) {
            shareContent = String.format(context.getResources().getString(R.string.share_tip_format2), originalPrice,
                    context.getResources().getString(R.string.goods_type_tuiguangjia), finallyPrice);
        } else if (goodsType == 3) {
            shareContent = String.format(context.getResources().getString(R.string.share_tip_format2), originalPrice,
                    context.getResources().getString(R.string.goods_type_pingoujia), finallyPrice);
        } else if (goodsType == 4) {
            shareContent = String.format(context.getResources().getString(R.string.share_tip_format2), originalPrice,
                    context.getResources().getString(R.string.goods_type_miaoshajia), finallyPrice);
        } else {
            shareContent = context.getResources().getString(R.string.share_tip_format1);
        }

        return shareContent;


    }
}
