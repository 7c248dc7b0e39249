/*
 * Binds one product card per position for a vlayout section. Each bind takes the goods entry at
 * that position from the list given to the constructor, loads its image through GlideUtil and sets
 * its sku name as the title. The base class receives the layout helper, layout id, variable id and
 * item count, and its onBindViewHolder runs before the card is filled.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;

public class RecommendedAdapter extends BaseDelegateAdapter {
    /**
     * Kept by reference and read by position on every bind, so it needs an entry for each position
     * this section binds. An index past its end throws.
     */
    private final ArrayList<NewHomeBean.classDataBean.NewLikeGoodsBean> goodsList;
    private final Context mContext;

    public RecommendedAdapter(Context context, LayoutHelper helper, int layoutResId, int variableId, int itemCount, ArrayList<NewHomeBean.classDataBean.NewLikeGoodsBean> likeGoodsBeanList) {
        super(context, helper, layoutResId, variableId, itemCount);
        this.goodsList = likeGoodsBeanList;
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Called first, so anything set below takes precedence over what the superclass bind wrote
        // to the same views.
        super.onBindViewHolder(holder, position);
        // Views are fetched by id from the holder. Only the image, the title and the two
        // commission labels are changed; the other views keep whatever the layout or an earlier
        // bind set.
        ImageView adapter_category_goods_pic_iv = holder.getView(R.id.adapter_category_goods_pic_iv);
        TextView adapter_category_goods_title_tv = holder.getView(R.id.adapter_category_goods_title_tv);
        TextView adapter_category_goods_xianjia_tv = holder.getView(R.id.adapter_category_goods_xianjia_tv);
        TextView adapter_category_goods_yuanjia_tv = holder.getView(R.id.adapter_category_goods_yuanjia_tv);
        TextView adapter_category_goods_coupon_tv = holder.getView(R.id.adapter_category_goods_coupon_tv);
        TextView adapter_category_goods_sale_num_tv = holder.getView(R.id.adapter_category_goods_sale_num_tv);
        TextView adapter_category_goods_sale_yongjin_tv = holder.getView(R.id.adapter_category_goods_sale_yongjin_tv);
        TextView adapter_category_goods_sale_yongjin_tv_left = holder.getView(R.id.adapter_category_goods_sale_yongjin_tv_left);
        ImageView adapterCategoryGoodsPicIvIsrecommend = holder.getView(R.id.adapter_category_goods_pic_iv_isrecommend);
        TextView adapterCategoryGoodsPicRobotpushtimeTv = holder.getView(R.id.adapter_category_goods_robotpushtime_tv);
        TextView adapterCategoryGoodsRobotIischecked = holder.getView(R.id.adapter_category_goods_robotIischecked_tv);
        RelativeLayout adapterCategoryGoodsRobotIischecked_bottom_root = holder.getView(R.id.adapter_category_goods_robotIischecked_bottom_rl);
        // Both commission labels are set visible on every bind, so a recycled holder shows them
        // regardless of the state it was left in.
        adapter_category_goods_sale_yongjin_tv_left.setVisibility(View.VISIBLE);
        adapter_category_goods_sale_yongjin_tv.setVisibility(View.VISIBLE);

        //图片
        GlideUtil.loadGoodsImage(mContext, adapter_category_goods_pic_iv, goodsList.get(position).getImgUrl());
        //名称
        adapter_category_goods_title_tv.setText(goodsList.get(position).getSkuName());
        String skuName = goodsList.get(position).getSkuName();
    }
}
