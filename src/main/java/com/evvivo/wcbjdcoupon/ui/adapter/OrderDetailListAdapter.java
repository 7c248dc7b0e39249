/*
 * A ListView adapter for order-detail rows. Each row shows a goods image loaded with Glide, the
 * SKU name, the order time and price fields chosen by the type given at construction. getView
 * reuses rows through a ViewHolder stored in the view tag, always hides the goods-type label, and
 * fills the fields according to type. Since type is fixed for the adapter's life, every row takes
 * the same branch.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.OrderDetailsInfo;
import com.evvivo.wcbjdcoupon.utils.gilde.ImageOptions;

import java.util.ArrayList;

public class OrderDetailListAdapter extends BaseAdapter{
    private ArrayList<OrderDetailsInfo.DataEntity> items;
    private Context context;
    /**
     * Selects the price layout: values 1 to 4 each have a branch, and 3 and 4 are identical; any
     * other value sets no prices or earnings.
     */
    private int type;
    private String tag ="CategoryListAdapter";
    public OrderDetailListAdapter(Context context, ArrayList<OrderDetailsInfo.DataEntity> items, int type){
        // Keeps the caller's list, not a copy; null becomes an empty list.
        this.items= items==null?new ArrayList<OrderDetailsInfo.DataEntity>():items;
        this.context=context;
        this.type=type;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns null for each position and 0 as each id; rows are read only in getView.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if(convertView == null){
            convertView = View.inflate(parent.getContext(), R.layout.adapter_order_details_list,null);
            holder = new ViewHolder (convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Loads into the row's ImageView with the GOODS_IMAGE options; Glide cancels the earlier
        // load when a recycled view gets a new one.
        Glide.with(context)
                .load(items.get(position).getImgUrl())
                .apply(ImageOptions.GOODS_IMAGE)
                .into(holder.adapterCategoryGoodsPicIv);
        // Visibility is only ever set to GONE in this method and never restored; because type is
        // fixed, recycled rows get the same setting anyway.
        holder.adapterCategoryGoodsTypeTv.setVisibility(View.GONE);
        holder.adapterCategoryGoodsTitleTv.setText(items.get(position).getSkuName());
        // Type 1 labels the price title "券", shows wlPrice as the original price and discount as
        // the preferential price.
        if (type==1){
            holder.adapterCategoryPricetitleTv.setText("券");
            holder.adapterCategoryOriginalPriceTv.setText(items.get(position).getWlPrice());
            holder.adapterCategoryPreferentialPriceTv.setText(items.get(position).getDiscount());
            holder.adapterCategoryExpectedEarningsTv.setText(items.get(position).getYgMoney());
        }else if (type ==2){
            holder.adapterCategoryOriginalPriceTv.setText(items.get(position).getOldPrice());
            holder.adapterCategoryPreferentialPriceTv.setText(items.get(position).getWlPrice());
            holder.adapterCategoryExpectedEarningsTv.setText(items.get(position).getYgMoney());
        }else if (type ==3){
            holder.adapterCategoryOriginalPriceTv.setText(items.get(position).getWlPrice());
            holder.adapterCategoryPricetitleLl.setVisibility(View.GONE);
            holder.adapterCategoryExpectedEarningsTv.setText(items.get(position).getYgMoney());

        }else if (type==4){
            holder.adapterCategoryOriginalPriceTv.setText(items.get(position).getWlPrice());
            holder.adapterCategoryPricetitleLl.setVisibility(View.GONE);
            holder.adapterCategoryExpectedEarningsTv.setText(items.get(position).getYgMoney());

        }
        // The order time is set for every type.
        holder.adapterCategoryTimeTv.setText(items.get(position).getOrderTimeTxt());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.adapter_category_goods_pic_iv)
        ImageView adapterCategoryGoodsPicIv;
        @BindView(R.id.adapter_category_goods_type_tv)
        TextView adapterCategoryGoodsTypeTv;
        @BindView(R.id.adapter_category_goods_title_tv)
        TextView adapterCategoryGoodsTitleTv;
        @BindView(R.id.adapter_category_original_price_tv)
        TextView adapterCategoryOriginalPriceTv;
        @BindView(R.id.adapter_category_pricetitle_tv)
        TextView adapterCategoryPricetitleTv;
        @BindView(R.id.adapter_category_preferential_price_tv)
        TextView adapterCategoryPreferentialPriceTv;
        @BindView(R.id.adapter_category_pricetitle_ll)
        LinearLayout adapterCategoryPricetitleLl;
        @BindView(R.id.adapter_category_timetitle_tv)
        TextView adapterCategoryTimetitleTv;
        @BindView(R.id.adapter_category_time_tv)
        TextView adapterCategoryTimeTv;
        @BindView(R.id.adapter_category_time_ll)
        LinearLayout adapterCategoryTimeLl;
        @BindView(R.id.adapter_category_expected_earnings_tv)
        TextView adapterCategoryExpectedEarningsTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
