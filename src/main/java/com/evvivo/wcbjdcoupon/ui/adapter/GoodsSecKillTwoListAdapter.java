/*
 * Adapts a list of seckill goods to a ListView using the seckill row layout, with the same
 * pricing, coupon and button rules as GoodsSecKillListAdapter. getView reuses a recycled row's
 * tagged ViewHolder when one is offered and refills each field from the entry at the position. It
 * also attaches a new click listener to the buy button on every call. operationType, fixed in the
 * constructor, picks the button label and color.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.SecKillInfo;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;

public class GoodsSecKillTwoListAdapter extends BaseAdapter{
    private  String TAG = "GoodsRankingListAdapter";
    private ArrayList<SecKillInfo.DataEntityX.DataEntity> dataList;
    private Context context;
    private int operationType;
    public GoodsSecKillTwoListAdapter(Context context, ArrayList<SecKillInfo.DataEntityX.DataEntity> dataList, int operationType) {
        // A null input is replaced with an empty list, so getCount can return 0. Otherwise the
        // caller's own list instance is used directly.
        this.dataList = dataList == null ? new ArrayList<SecKillInfo.DataEntityX.DataEntity>() : dataList;
        this.context = context;
        this.operationType = operationType;
    }
    @Override
    public int getCount() {
        return dataList.size();
    }
    @Override
    public Object getItem(int i) {
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Only the first use of a row inflates and binds it. Later calls reuse the holder from the
        // tag, which is why all fields, visibilities and the button listener are set again below.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_category_list_thethird_listview_seckill, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //显示图片
        GlideUtil.loadGoodsImage(context, viewHolder.goodsPicIv, dataList.get(position).getImgUrl());
        SpannableString goodsTitileSSB = GoodsUtils.getGoodsTitileSpannableString(context, dataList.get(position));
        viewHolder.goodsTitle.setText(goodsTitileSSB);
        viewHolder.goodsXianJia.setText(dataList.get(position).getExtensionPrice());
        viewHolder.goodsYuanJia.setText("￥"+dataList.get(position).getOriginalPrice());
        String goodsType = dataList.get(position).getGoodsType();
        String couponPrice = dataList.get(position).getDiscount();
        // The discount must parse as a double. A non-numeric value throws NumberFormatException
        // out of getView, and a null one throws NullPointerException.
        double couponPrice_d = Double.parseDouble(couponPrice);
        // Requires goodsType exactly "1" and a discount above 0. For example, "1" with "3.5" shows
        // "￥3.5", while "2" with "3.5", or "1" with "0", hides the coupon. Both branches of the
        // price comparison below override the original-price visibility set here.
        if (goodsType.equals("1") && couponPrice_d>0) {
            viewHolder.goodsCoupon.setVisibility(View.VISIBLE);
            viewHolder.goodsYuanJia.setVisibility(View.VISIBLE);
            viewHolder.goodsCoupon.setText("￥"+couponPrice);

        } else {
            viewHolder.goodsCoupon.setVisibility(View.GONE);
            viewHolder.goodsYuanJia.setVisibility(View.GONE);
        }
        SecKillInfo.DataEntityX.DataEntity detals = dataList.get(position);
        //商品评论数量
        viewHolder.goodsSale.setText(GoodsUtils.getgoodCommentsAbout(detals));

        //比较现价和原价，如果相等的话不显示原价
        if (!dataList.get(position).getExtensionPrice().equals(dataList.get(position).getOriginalPrice())){
            viewHolder.goodsYuanJia.setVisibility(View.VISIBLE);
            // Setting the flags replaces every paint flag with strike-through only, so
            // antialiasing must be re-enabled afterwards.
            viewHolder.goodsYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.goodsYuanJia.getPaint().setAntiAlias(true);//抗锯齿
        }else {
            viewHolder.goodsYuanJia.setVisibility(View.GONE);
        }
        if (operationType == 1){//立即拼
            viewHolder.goodsBuyBt.setText("立即拼");
            viewHolder.goodsBuyBt.setTextColor(context.getResources().getColor(R.color.white));

        }else if (operationType == 2){//马上抢
            viewHolder.goodsBuyBt.setText("马上抢");
            viewHolder.goodsBuyBt.setTextColor(context.getResources().getColor(R.color.white));

        }else if (operationType == 3){//即将开抢
            viewHolder.goodsBuyBt.setText("即将开抢");
            viewHolder.goodsBuyBt.setTextColor(context.getResources().getColor(R.color.pingou_seckill_tv));

        }
        // A new listener is set on every bind, replacing the one the recycled row carried from its
        // previous item.
        viewHolder.goodsBuyBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    // ViewHolder 静态类
    static class ViewHolder {

        @BindView(R.id.adapter_category_goods_pic_iv)
        ImageView goodsPicIv;
        @BindView(R.id.adapter_category_goods_title_tv)
        TextView goodsTitle;
        @BindView(R.id.adapter_category_goods_huobi_tv)
        TextView adapterCategoryGoodsHuobiTv;
        @BindView(R.id.adapter_category_goods_xianjia_tv)
        TextView goodsXianJia;
        @BindView(R.id.adapter_category_goods_yuanjia_tv)
        TextView goodsYuanJia;
        @BindView(R.id.adapter_category_goods_coupon_tv)
        TextView goodsCoupon;
        @BindView(R.id.adapter_category_goods_buying_tv)
        TextView goodsBuyBt;
        @BindView(R.id.adapter_category_goods_sale_num_tv)
        TextView goodsSale;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
