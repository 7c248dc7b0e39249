/*
 * Fills one goods card per item: image, title, current and original price, coupon badge, sales
 * text, earnings, recommend tag and robot push state. The constructor takes only a layout, so the
 * data set is supplied later. Visibility steps run top to bottom, and later steps can undo earlier
 * ones. The two commission views are made visible first and the coupon branch then hides the left
 * one. The strike-through step shows the original price again whenever the two prices differ, even
 * if the coupon branch hid it.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

public class HomeGoodsAdapter extends BaseQuickAdapter<NewHomeBean.classDataBean.NewLikeGoodsBean, BaseViewHolder> {
    public HomeGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeBean.classDataBean.NewLikeGoodsBean item) {

        ImageView goodsPic = helper.getView(R.id.adapter_category_goods_pic_iv);
        TextView title = helper.getView(R.id.adapter_category_goods_title_tv);
        TextView xianjia = helper.getView(R.id.adapter_category_goods_xianjia_tv);
        TextView yuanjia = helper.getView(R.id.adapter_category_goods_yuanjia_tv);
        TextView coupon = helper.getView(R.id.adapter_category_goods_coupon_tv);
        TextView salenum = helper.getView(R.id.adapter_category_goods_sale_num_tv);//已售
        TextView saleyongjin = helper.getView(R.id.adapter_category_goods_sale_yongjin_tv);
        TextView saleyongjin_TvLeft = helper.getView(R.id.adapter_category_goods_sale_yongjin_tv_left);
        ImageView isRecommendIV = helper.getView(R.id.adapter_category_goods_pic_iv_isrecommend);
        TextView robotPushTime_tv = helper.getView(R.id.adapter_category_goods_robotpushtime_tv);
        TextView robotIsChecked_tv = helper.getView(R.id.adapter_category_goods_robotIischecked_tv);
        RelativeLayout bottomRl = helper.getView(R.id.adapter_category_goods_robotIischecked_bottom_rl);
        // Holders are reused, so both earnings views are reset to visible before the branches
        // below choose their own state.
        saleyongjin_TvLeft.setVisibility(View.VISIBLE);
        saleyongjin.setVisibility(View.VISIBLE);
        GlideUtil.loadGoodsImage(mContext, goodsPic, item.getImgUrl());
        title.setText(item.getSkuName());
        item.getSkuName();
        // The title that stays on screen is the spannable GoodsUtils builds from the whole item.
        title.setText(GoodsUtils.getGoodsTitileSpannableString(mContext, item));
        xianjia.setText(item.getExtensionPrice());
        // The original price is shown with the ¥ sign in front of the raw string.
        yuanjia.setText("\u00A5" + item.getOriginalPrice());
        //设置优惠券与原价
        String goodsType = item.getGoodsType();
        String couponMoney = item.getDiscount();// 优惠券字符串
        // A non-numeric discount throws here, because this parse sits outside any try; an empty
        // or null discount counts as no coupon.
        double money = TextUtils.isEmpty(couponMoney) ? 0 : Double.parseDouble(couponMoney);
        // The coupon badge appears only for type "1" with a discount above zero, for example
        // discount "5" gives money 5.0 and badge "¥5". A null goodsType would throw here.
        if (goodsType.equals("1")) {
            if (money > 0) {
                coupon.setVisibility(View.VISIBLE);
                yuanjia.setVisibility(View.VISIBLE);
                coupon.setText("\u00A5" + couponMoney);
                saleyongjin_TvLeft.setVisibility(View.GONE);
            } else {
                coupon.setVisibility(View.GONE);
                yuanjia.setVisibility(View.GONE);
                saleyongjin.setVisibility(View.VISIBLE);
                saleyongjin_TvLeft.setVisibility(View.GONE);
            }
        } else {
            coupon.setVisibility(View.GONE);
            yuanjia.setVisibility(View.GONE);
            saleyongjin.setVisibility(View.VISIBLE);
            saleyongjin_TvLeft.setVisibility(View.GONE);
        }
        salenum.setText(GoodsUtils.getgoodCommentsAbout(item));
        String subsidyMoney = item.getSubsidyMoney(); // 补贴金额
        String yongjinMoney = item.getEstimateMoney(); // 佣金
        /** 补贴逻辑显示*/
        if (!TextUtils.isEmpty(subsidyMoney) && !subsidyMoney.equals("0")) {
            try {
                Double yongjin = Double.parseDouble(yongjinMoney);
                Double subsidy = Double.parseDouble(subsidyMoney);
                Double totalEarnings = yongjin + subsidy;  // 总赚金额:佣金加上补助.
                saleyongjin.setText(ToolUtils.getEarningsDisPlayBySubsidy(totalEarnings + ""));
                saleyongjin_TvLeft.setText(ToolUtils.getEarningsDisPlayBySubsidy(totalEarnings + ""));
            } catch (Exception e) {
                LogUtils.e("计算普通佣金+补贴金额");
                saleyongjin.setText(ToolUtils.getSaleDisPlay(yongjinMoney));
                saleyongjin_TvLeft.setText(ToolUtils.getSaleDisPlay(yongjinMoney));
            }
        } else {
            saleyongjin.setText(ToolUtils.getSaleDisPlay(yongjinMoney));
            saleyongjin_TvLeft.setText(ToolUtils.getSaleDisPlay(yongjinMoney));
        }

        try {
            // Prices are compared as strings, so "9.9" and "9.90" count as different and the
            // struck original price is shown. A null current price throws here and is caught
            // below.
            if (!item.getExtensionPrice().equals(item.getOriginalPrice())) {// 不一样时显示划线原价
                yuanjia.setVisibility(View.VISIBLE);
                // setFlags replaces the whole flag set, which is why anti-aliasing is switched
                // back on in the next line.
                yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                yuanjia.getPaint().setAntiAlias(true);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        //是否显示推荐标签
        if (item.getRecommend() != null && item.getRecommend().equals("1")) {
            isRecommendIV.setVisibility(View.VISIBLE);
        } else {
            isRecommendIV.setVisibility(View.GONE);
        }

        //   开启了推送时显示推送时间和底部栏
        if ("1".equals(item.getRobotIsOpen())) {// 是否加入
            robotPushTime_tv.setVisibility(View.VISIBLE);
            bottomRl.setVisibility(View.VISIBLE);
        } else {
            robotPushTime_tv.setVisibility(View.GONE);
            bottomRl.setVisibility(View.GONE);
        }
        String robotPushTime = item.getRobotPushTime();  // 推送时间
        String robotIsChecked = item.getRobotIsChecked();  // 是否推送
        // The time text is set even when the push views are hidden; ToolUtils then picks its
        // colour.
        robotPushTime_tv.setText(robotPushTime);  // 直接设置时间
        ToolUtils.checkRobotPushTime(robotPushTime, robotPushTime_tv, mContext); // 判断时间文本色
        ToolUtils.checkRobotIsCheck(robotIsChecked, robotIsChecked_tv, mContext); // 判断是否推送

        // Taps on this view go to the adapter's child-click listener, separately from taps on the
        // whole item.
        helper.addOnClickListener(R.id.adapter_category_goods_robotIischecked_tv); // 添加点击事件,设置里面的Button的事件

    }
}
