/*
 * Lists goods for a membership upgrade screen, one row per entry of a list the caller supplies.
 * getView reuses rows through a ButterKnife-bound ViewHolder kept in the row tag, and on each call
 * fills the image, title, prices, coupon, sales count and commission. Prices are compared as
 * strings to decide whether the original price is struck through. The coupon and the original
 * price show only for goods type 1.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;

/**
 * 会员升级Adapter
 */
public class VipUpgradeAdapter extends BaseAdapter {
    private String TAG = "HomeNewGoodsListAdapter";
    private Context context;
    private ArrayList<GoodsListNewInfo.DataEntity.ListEntity> dataList;

    public VipUpgradeAdapter(Context context, ArrayList<GoodsListNewInfo.DataEntity.ListEntity> homeGoodsListInfos) {
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing; a
        // list that is passed in is kept by reference.
        dataList = homeGoodsListInfos == null ? new ArrayList<GoodsListNewInfo.DataEntity.ListEntity>() : homeGoodsListInfos;
        this.context = context;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList == null ? null : dataList.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the image URL, id and name joined as text, so two entries with
        // identical values share an id, and unrelated entries can also collide.
        GoodsListNewInfo.DataEntity.ListEntity item = dataList.get(position);

        return (item.getImgUrl() + item.getId() + item.getSkuName()).hashCode();

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A recycled row keeps the previous row's state, so each visibility and paint flag below
        // is set on both branches.
        if (convertView == null) {

            convertView = View.inflate(parent.getContext(), R.layout.adapter_vip_upgrade_list_new, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        //商品主图
        GlideUtil.loadGoodsImage(context, viewHolder.goodsPicIv, dataList.get(position).getImgUrl());

        SpannableString goodsTitileSpannableString = GoodsUtils.getGoodsTitileSpannableString(context, dataList.get(position));
        viewHolder.goodsTitle.setText(goodsTitileSpannableString);
        viewHolder.goodsXianJia.setText(dataList.get(position).getExtensionPrice());
        viewHolder.goodsYuanJia.setText("¥" + dataList.get(position).getOriginalPrice());
        // equals is called on the goods type itself, so a null type throws out of getView.
        if (dataList.get(position).getGoodsType().equals("1")) {

            viewHolder.goodsCoupon.setVisibility(View.VISIBLE);
            viewHolder.goodsYuanJia.setVisibility(View.VISIBLE);
            //优惠券
            viewHolder.goodsCoupon.setText("¥" + dataList.get(position).getDiscount());

        } else {
            //优惠券
            viewHolder.goodsCoupon.setVisibility(View.INVISIBLE);
            viewHolder.goodsYuanJia.setVisibility(View.INVISIBLE);
        }
        //销量
        viewHolder.goodsSale.setText("已售" + dataList.get(position).getInOrderCount30Days());

        // setFlags replaces every paint flag with just the strike flag, which is why anti-aliasing
        // is turned back on next. The else branch clears only the strike bit, so a recycled row
        // that was struck through shows plain.
        if (!dataList.get(position).getExtensionPrice().equals(dataList.get(position).getOriginalPrice())) {
            //添加中划线
            viewHolder.goodsYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            //去掉锯齿
            viewHolder.goodsYuanJia.getPaint().setAntiAlias(true);
        } else {
            viewHolder.goodsYuanJia.getPaint().setFlags(viewHolder.goodsYuanJia.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        viewHolder.goodsYongJin.setText("预估佣金 ¥" + dataList.get(position).getEstimateMoney());
        // The commission text is still set, but the view is hidden with INVISIBLE, so it keeps its
        // space in the row layout.
        viewHolder.goodsYongJin.setVisibility(View.INVISIBLE);
        return convertView;
    }


    /**
     * The fields are package-visible so the binding class in this package can assign and clear
     * them directly.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_category_goods_pic_iv)
        ImageView goodsPicIv;
        @BindView(R.id.adapter_category_goods_title_tv)
        TextView goodsTitle;

        @BindView(R.id.adapter_category_goods_coupon_tv)
        TextView goodsCoupon;
        @BindView(R.id.adapter_category_goods_sale_yongjin_tv)
        TextView goodsYongJin;

        @BindView(R.id.adapter_category_goods_huobi_tv)
        TextView adapterCategoryGoodsHuobiTv;
        @BindView(R.id.adapter_category_goods_xianjia_tv)
        TextView goodsXianJia;
        @BindView(R.id.adapter_category_goods_yuanjia_tv)
        TextView goodsYuanJia;
        @BindView(R.id.adapter_category_goods_sale_num_tv)
        TextView goodsSale;

        @BindView(R.id.adapter_category_list_thethird_gridview_ll)
        LinearLayout adapterCategoryListThethirdGridviewLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
