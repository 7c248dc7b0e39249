/*
 * Binds a list of goods entries to the rows of a list view. Each row shows an image, a styled
 * title, the current and original prices, a coupon amount, 30-day sales and an estimated earnings
 * text. The rows live in one ArrayList that setList and clearList change in place before calling
 * notifyDataSetChanged. getCount, getItem, getItemId and getView all read that list by position.
 * getView reuses a recycled row view but looks up its child views again on every call.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.HomeInfo;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;

/**
 * Description:特卖模块的listview的adapter
 */
public class HomeSubsidyListTheAdapter extends BaseAdapter {

    private String TAG = "CategoryListTheThirdAdapter";
    /**
     * The constructor replaces this with the caller's list object itself, not a copy, so setList
     * and clearList clear and refill that same list.
     */
    private ArrayList<HomeInfo.DataEntity.LikeGoodsEntity> dataList = new ArrayList<>();
    private Context context;

    /**
     * 这里是用于自定义Adapter的构造函数
     */
    public HomeSubsidyListTheAdapter(Context context, ArrayList<HomeInfo.DataEntity.LikeGoodsEntity> list) {
        this.dataList = list;
        this.context = context;
    }

    public void setList(ArrayList<HomeInfo.DataEntity.LikeGoodsEntity> list){
        // A null list is ignored, leaving the rows and the view unchanged; otherwise the contents
        // are swapped and the list view is told to redraw.
        if (list != null) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearList(){
        if (dataList != null){
            dataList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 现在是返回数据源的数量，更新数据之后可调用此方法进行改变
     */
    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 列表项数据源
     */
    @Override
    public Object getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    /**
     * 列表项的ID，由图片地址、ID和标题拼接后的哈希值生成
     */
    @Override
    public long getItemId(int position) {
        HomeInfo.DataEntity.LikeGoodsEntity entity = dataList.get(position);
        // Joins the image URL, the id and the SKU name into one string and returns its hash. For
        // example "a.jpg" + 12 + "Pen" gives the hash of "a.jpg12Pen". Different entries can share
        // a hash.
        return (entity.getImgUrl() + entity.getId() + entity.getSkuName()).hashCode();
    }

    /**
     * 控制列表项关联自定义的布局的函数
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        //判断是否已经关联了布局，实现布局复用，不然会重复创建对象的
        if (convertView == null) {
            view = View.inflate(parent.getContext(), R.layout.adapter_category_list_thethird_listview, null);
        } else {
            view = convertView;
        }
        HomeInfo.DataEntity.LikeGoodsEntity item = (HomeInfo.DataEntity.LikeGoodsEntity) getItem(position);
        // Covers a null list field or a null element. The row view is returned unfilled, so it may
        // still show the data of its previous position.
        if (item == null) {
            return view;
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.adapter_category_goods_pic_iv);
        TextView goodsTitle = (TextView) view.findViewById(R.id.adapter_category_goods_title_tv);
        TextView goodsXianjiaPriceTv = (TextView) view.findViewById(R.id.adapter_category_goods_xianjia_tv);
        TextView goodsOriginPriceTv = (TextView) view.findViewById(R.id.adapter_category_goods_yuanjia_tv);
        TextView goodsCoupVouTv = (TextView) view.findViewById(R.id.adapter_category_goods_coupon_tv);
        TextView goodsSaleNumTv = (TextView) view.findViewById(R.id.adapter_category_goods_sale_num_tv);
        TextView goodsSaleComTv = (TextView) view.findViewById(R.id.adapter_category_goods_sale_yongjin_tv);
        GlideUtil.loadGoodsImage(context, imageView, dataList.get(position).getImgUrl());
        //对标题进行SpannableString处理
        goodsTitle.setText(GoodsUtils.getGoodsTitileSpannableString(context, dataList.get(position)));
        goodsXianjiaPriceTv.setText(dataList.get(position).getExtensionPrice());
        goodsOriginPriceTv.setText("¥" + dataList.get(position).getOriginalPrice());
        // Only goods type "1" shows the coupon amount and the original price. INVISIBLE rather
        // than GONE keeps their space in the row. Both branches set visibility because a recycled
        // row may carry another item's state.
        if (dataList.get(position).getGoodsType().equals("1")) {
            goodsCoupVouTv.setVisibility(View.VISIBLE);
            goodsOriginPriceTv.setVisibility(View.VISIBLE);
            goodsCoupVouTv.setText("¥" + dataList.get(position).getDiscount());
        } else {
            goodsCoupVouTv.setVisibility(View.INVISIBLE);
            goodsOriginPriceTv.setVisibility(View.INVISIBLE);
        }
        goodsSaleNumTv.setText("已售" + dataList.get(position).getInOrderCount30Days());
        goodsSaleComTv.setText(ToolUtils.getSaleDisPlay(dataList.get(position).getEstimateMoney()));
        //为原价设置中划线
        if (!dataList.get(position).getExtensionPrice().equals(dataList.get(position).getOriginalPrice())) {
            goodsOriginPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            goodsOriginPriceTv.getPaint().setAntiAlias(true);
        } else {
            goodsOriginPriceTv.getPaint().setFlags(goodsOriginPriceTv.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        return view;
    }
}
