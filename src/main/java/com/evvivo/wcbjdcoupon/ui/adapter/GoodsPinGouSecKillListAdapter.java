/*
 * Fills a ListView with group-buy or flash-sale goods, one row per DataEntity. Each row shows the
 * image, a styled title, the current and original prices, the 30-day order count, and a buy label
 * that depends on operationType. The list and the operation type are fixed when the adapter is
 * built, so to change rows a caller must change the same list and refresh the view. Row views are
 * recycled through a ViewHolder stored in the view tag.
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
import com.evvivo.wcbjdcoupon.bean.GroupBuyingInfo;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;

/**
 * 描述：拼购、秒杀ListView专用
 */
public class GoodsPinGouSecKillListAdapter extends BaseAdapter {
    private String TAG = "GoodsRankingListAdapter";
    private Context context;
    private ArrayList<GroupBuyingInfo.DataEntity> dataList;
    /**
     * Picks the buy label. 1 gives 立即拼 and 2 gives 马上抢, both in white, while 3 gives 即将开抢 in
     * another color. Any other value leaves the label the recycled row last had.
     */
    private int operationType;

    /**
     * A null list is replaced by an empty one, so getCount returns 0 and getView is never asked
     * for a row. A non-null list is kept by reference.
     */
    public GoodsPinGouSecKillListAdapter(Context context, ArrayList<GroupBuyingInfo.DataEntity> dataList, int operationType) {
        if (dataList == null) {
            this.dataList = new ArrayList<GroupBuyingInfo.DataEntity>();
        } else {
            this.dataList = dataList;
        }
        this.context = context;
        this.operationType = operationType;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.adapter_category_list_thethird_listview_pingou, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //显示商品图片
        GlideUtil.loadGoodsImage(context, viewHolder.goodsPicIv, dataList.get(i).getImgUrl());
        // GoodsUtils builds the title span from the whole entity, not only from its title string.
        SpannableString goodsTitileSpannableString = GoodsUtils.getGoodsTitileSpannableString(context, dataList.get(i));
        viewHolder.goodsTitle.setText(goodsTitileSpannableString);
        viewHolder.goodsXianJia.setText(dataList.get(i).getExtensionPrice());
        // The original price gets a yuan sign prefix, while the current price is shown exactly as
        // getExtensionPrice returns it.
        viewHolder.goodsYuanJia.setText("￥" + dataList.get(i).getOriginalPrice());
        // If getInOrderCount30Days returns 12, the text reads 已拼12件.
        viewHolder.goodsCoupon.setText("已拼" + dataList.get(i).getInOrderCount30Days() + "件");

        // The sales view is hidden on every row in this adapter.
        viewHolder.goodsSale.setVisibility(View.GONE);
        //现价与原价不同时显示划线原价
        if (!dataList.get(i).getExtensionPrice().equals(dataList.get(i).getOriginalPrice())) {
            // Reached when the two price strings differ. Because the comparison is textual, 9.9
            // and 9.90 count as different, and getExtensionPrice must not return null.
            viewHolder.goodsYuanJia.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags with the strike-through flag alone, which clears
            // anti-aliasing. That is why the next line turns anti-aliasing back on.
            viewHolder.goodsYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.goodsYuanJia.getPaint().setAntiAlias(true);//抗锯齿
        } else {
            viewHolder.goodsYuanJia.setVisibility(View.GONE);
        }
        if (operationType == 1) {
            viewHolder.goodsBuyBt.setText("立即拼");
            viewHolder.goodsBuyBt.setTextColor(context.getResources().getColor(R.color.white));
        } else if (operationType == 2) {
            viewHolder.goodsBuyBt.setText("马上抢");
            viewHolder.goodsBuyBt.setTextColor(context.getResources().getColor(R.color.white));
        } else if (operationType == 3) {
            viewHolder.goodsBuyBt.setText("即将开抢");
            viewHolder.goodsBuyBt.setTextColor(context.getResources().getColor(R.color.pingou_seckill_tv));
        }

        return view;
    }

    /**
     * A static holder, so it keeps no reference to the adapter. ButterKnife fills its fields in
     * the constructor.
     */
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
        TextView goodsSale;//销量

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
