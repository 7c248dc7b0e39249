/*
 * Reads the cached login to get the session token, and builds the plain-text share message for a
 * goods item from its name, prices, reason and link.
 */
package com.evvivo.wcbjdcoupon.common;

import android.content.Context;
import android.text.TextUtils;

import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.utils.ACache;

import java.text.DecimalFormat;

/**
 * 分享文案与登录检查
 */
public class CopyShareLink {

    /**
     * 检查是否登录
     *
     * @return 已登录返回 token，未登录返回 ""
     */
    public static String checkIsLogin(Context context) {
        // The cast expects the "token" entry to hold a UserLoginInfo object.
        UserLoginInfo userLoginInfo = (UserLoginInfo) ACache.get(context).getAsObject("token");
        // A missing object, missing data or an empty token all count as logged out and return "",
        // so callers test the result with isEmpty.
        if (userLoginInfo == null || userLoginInfo.getData() == null
                || TextUtils.isEmpty(userLoginInfo.getData().getToken())) {
            return "";
        }
        return userLoginInfo.getData().getToken();
    }

    /**
     * 拼接商品分享文案
     *
     * @param name           商品标题
     * @param originalPrice  在售价
     * @param extensionPrice 券后价/推广价
     * @param link           购买链接
     * @param recommend      推荐理由
     * @param goodsType      1 优惠券商品，2 爆款，3 拼购，其它为普通商品
     * @param discount       优惠券面额
     * @param isGift         "1" 为礼金商品
     */
    public static String shareContent(String name, String originalPrice, String extensionPrice, String link,
                                      String recommend, int goodsType, String discount, String isGift) {
        // Only the exact text "1" marks a gift; null or any other value does not.
        boolean gift = "1".equals(isGift);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(name);
        stringBuffer.append("\n");
        stringBuffer.append("\n");
        if (!TextUtils.isEmpty(recommend)) {
            stringBuffer.append("推荐理由：" + recommend);
            stringBuffer.append("\n");
            stringBuffer.append("\n");
        }
        // Each branch swaps the price label, and a gift always uses the gift label; only type 1
        // can add a coupon line.
        if (goodsType == 1) {
            stringBuffer.append((gift ? "【礼金价】" : "【券后价】") + extensionPrice + "元");
            stringBuffer.append("\n");
            stringBuffer.append("【在售价】" + originalPrice + "元");
            stringBuffer.append("\n");
            // The coupon line is skipped for gifts and for an empty or "0" discount. For example,
            // a discount of 5 prints as 5.00 through the two-decimal pattern.
            if (!gift && !TextUtils.isEmpty(discount) && !discount.equals("0")) {
                try {
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    stringBuffer.append("【优惠券】" + decimalFormat.format(Double.parseDouble(discount)) + "元");
                    stringBuffer.append("\n");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (goodsType == 2) {
            stringBuffer.append((gift ? "【礼金价】" : "【爆款价】") + extensionPrice + "元");
            stringBuffer.append("\n");
            stringBuffer.append("【在售价】" + originalPrice + "元");
            stringBuffer.append("\n");
        } else if (goodsType == 3) {
            stringBuffer.append((gift ? "【礼金价】" : "【拼购价】") + extensionPrice + "元");
            stringBuffer.append("\n");
            stringBuffer.append("【在售价】" + originalPrice + "元");
            stringBuffer.append("\n");
        } else {
            stringBuffer.append((gift ? "【礼金价】" : "【到手价】") + extensionPrice + "元");
            stringBuffer.append("\n");
            stringBuffer.append("【在售价】" + originalPrice + "元");
            stringBuffer.append("\n");
        }
        // The link line ends without a newline, so the text stops right after the link.
        stringBuffer.append("-------------------");
        stringBuffer.append("\n");
        stringBuffer.append("抢购链接：" + link);
        return stringBuffer.toString();
    }
}
