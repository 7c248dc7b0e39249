/*
 * Binds goods entries to a list-row or a grid-cell layout, chosen once by isListview. Each row
 * shows the image, title, current and original price, coupon amount, 30-day sales and estimated
 * earnings. The adapter owns its list: setList copies the given entries into it and clearList
 * empties it. Both then call notifyDataSetChanged so the attached view redraws. getView reads the
 * entry at the position for each field. It sets visibility from the goods type and the
 * strike-through from whether the two prices differ.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;

/**
 * 商品列表 适配器
 */
public class CategoryListTheThirdAdapter extends BaseAdapter {
    private String TAG = "CategoryListTheThirdAdapter";
    /**
     * Created here and never replaced, so setList and clearList change it in place.
     */
    private ArrayList<GoodsListNewInfo.DataEntity.ListEntity> dataList=new ArrayList<> ();
    private Context context;
    /**
     * Fixed for the adapter's life, so every recycled view has the same layout.
     */
    private boolean isListview;

    public CategoryListTheThirdAdapter(Context context, boolean isListview) {

        this.context = context;
        this.isListview = isListview;
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setList(ArrayList<GoodsListNewInfo.DataEntity.ListEntity> list) {
        // A null list is ignored and leaves the current rows on screen, while an empty list clears
        // them.
        if (list != null) {
            dataList.clear();
            dataList.addAll(list);
            LogUtils.e("wcbtest dataList "+dataList.size());
            notifyDataSetChanged();
        }
    }

    /**
     * 清空数据
     */
    public void clearList() {
        if (dataList != null) {
            dataList.clear();
        }
        // Notifies even when nothing was cleared, so the view always redraws.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        LogUtils.e("wcbtest getCount "+dataList.size());
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        GoodsListNewInfo.DataEntity.ListEntity entity = dataList.get(position);
        // The id is the hash of the image URL, id and sku name joined together. For example,
        // "a.jpg", "12" and "Pen" give the hash of "a.jpg12Pen". Entries that share all three
        // values get the same id.
        int itemId = (entity.getImgUrl() + entity.getId() + entity.getSkuName()).hashCode();
        return itemId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no holder, so a recycled view is reused as it is and its child views are looked
        // up again below on every bind.
        if (convertView == null) {
            if (isListview) {
                convertView = View.inflate(parent.getContext(), R.layout.adapter_category_list_thethird_listview, null);
            } else {
                convertView = View.inflate(parent.getContext(), R.layout.adapter_category_list_thethird_gridview, null);
            }
        }

        if (getItem(position) == null) {
            return convertView;
        }

        ImageView goodsPicIv = (ImageView) convertView.findViewById(R.id.adapter_category_goods_pic_iv);
        TextView goodsTitleTv = (TextView) convertView.findViewById(R.id.adapter_category_goods_title_tv);
        TextView goodsXianjiaTv = (TextView) convertView.findViewById(R.id.adapter_category_goods_xianjia_tv);
        TextView goodsYuanjiaTv = (TextView) convertView.findViewById(R.id.adapter_category_goods_yuanjia_tv);
        TextView goodsCouponTv = (TextView) convertView.findViewById(R.id.adapter_category_goods_coupon_tv);
        TextView goodsSaleNumTv = (TextView) convertView.findViewById(R.id.adapter_category_goods_sale_num_tv);
        TextView goodsSaleYongjinTv = (TextView) convertView.findViewById(R.id.adapter_category_goods_sale_yongjin_tv);

        GlideUtil.loadGoodsImage(context,goodsPicIv,dataList.get(position).getImgUrl());

        String goodsTitle = dataList.get(position).getSkuName();
        String goodsDesc = dataList.get(position).getOwner();
        goodsTitleTv.setText(GoodsUtils.getGoodsTitileSpannableString(context,dataList.get(position)));
        goodsXianjiaTv.setText( dataList.get(position).getExtensionPrice());
        goodsYuanjiaTv.setText("￥"+dataList.get(position).getOriginalPrice());

        // INVISIBLE keeps the space of the coupon and original-price views, unlike GONE, so rows
        // of both kinds line up.
        if(dataList.get(position).getGoodsType().equals("1")){ //优惠券商品
            goodsCouponTv.setVisibility(View.VISIBLE);
            goodsYuanjiaTv.setVisibility(View.VISIBLE);
            goodsCouponTv.setText("￥"+ dataList.get(position).getDiscount());
        }else { //普通商品
            goodsCouponTv.setVisibility(View.INVISIBLE);
            goodsYuanjiaTv.setVisibility(View.INVISIBLE);
        }

        // 已售量
        goodsSaleNumTv.setText("已售" + dataList.get(position).getInOrderCount30Days());
        //预计赚币
        goodsSaleYongjinTv.setText( ToolUtils.getSaleDisPlay( dataList.get(position).getEstimateMoney()));
        // The prices are compared as strings, so "9.9" and "9.90" count as different and get a
        // strike-through.
        if(!dataList.get(position).getExtensionPrice().equals(dataList.get(position).getOriginalPrice() ) ){//原价！=折后价 就代表有优惠，否则就是原价商品
            // setFlags replaces the paint's whole flag set with only the strike-through bit.
            goodsYuanjiaTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中划线
            // Anti-aliasing is turned back on because the setFlags call above cleared it.
            goodsYuanjiaTv.getPaint().setAntiAlias(true);
        } else {
            // Clears only the strike-through bit and keeps the other flags, so a recycled view
            // that was struck through shows plain text again.
            goodsYuanjiaTv.getPaint().setFlags(goodsYuanjiaTv.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        return convertView;
    }

}
