/*
 * Fills a ranking ListView with goods rows showing the image, a styled title, prices, a coupon
 * amount, a comments text, a commission and a subsidy-limit badge. getView decides each row's
 * layout from the entity's string fields. The coupon and original price appear only for goodsType
 * "1" with a positive discount, and the badge only for a non-"0" subsidy count. Most views are
 * reset on every call because row views are reused through the ViewHolder tag.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.GoodsRankingInfo;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;

/**
 * 描述：榜单ListView
 */
public class GoodsRankingListAdapter extends BaseAdapter {
    private String TAG = "GoodsRankingListAdapter";
    private Context context;
    private ArrayList<GoodsRankingInfo.DataEntity> dataList;

    /**
     * A null list becomes an empty one. Otherwise the caller's list is kept by reference, so
     * changes made to it show up after a refresh.
     */
    public GoodsRankingListAdapter(Context context, ArrayList<GoodsRankingInfo.DataEntity> dataList) {
        if (dataList == null) {
            dataList = new ArrayList<GoodsRankingInfo.DataEntity>();
        }
        this.dataList = dataList;
        this.context = context;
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
            view = View.inflate(viewGroup.getContext(), R.layout.adapter_category_list_thethird_listview_ranking, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //显示商品图片
        GlideUtil.loadGoodsImage(context, viewHolder.goodsPicIv, dataList.get(i).getImgUrl());
        SpannableString goodsTitileSpannableString = GoodsUtils.getGoodsTitileSpannableString(context, dataList.get(i));
        viewHolder.goodsTitle.setText(goodsTitileSpannableString);
        viewHolder.goodsXianJia.setText(dataList.get(i).getExtensionPrice());
        viewHolder.goodsYuanJia.setText("￥" + dataList.get(i).getOriginalPrice());

        String goodsType = dataList.get(i).getGoodsType();
        String discount = dataList.get(i).getDiscount();
        // A null or empty discount counts as 0. A non-numeric discount makes parseDouble throw
        // NumberFormatException out of getView.
        double discountDouble = TextUtils.isEmpty(discount) ? 0 : Double.parseDouble(discount);
        // goodsType must not be null. With type "1" and discount "5", the row shows ￥5 and the
        // original price. With type "1" and discount "0", both are hidden, but they keep their
        // space because they are only INVISIBLE.
        if (goodsType.equals("1") && discountDouble > 0) {
            viewHolder.goodsCoupon.setVisibility(View.VISIBLE);
            viewHolder.goodsYuanJia.setVisibility(View.VISIBLE);
            viewHolder.goodsCoupon.setText("￥" + discount);
        } else {
            viewHolder.goodsCoupon.setVisibility(View.INVISIBLE);
            viewHolder.goodsYuanJia.setVisibility(View.INVISIBLE);
        }
        GoodsRankingInfo.DataEntity dataEntity = dataList.get(i);
        // GoodsUtils builds the comments text from the whole entity.
        viewHolder.goodsSale.setText(GoodsUtils.getgoodCommentsAbout(dataEntity));

        String subsidyMoney = dataList.get(i).getSubsidyMoney();
        String estimateMoney = dataList.get(i).getEstimateMoney();
        // A null, empty or "0" subsidy shows the estimate alone. A value such as "0.0" does not
        // match here and goes to the sum branch, which simply adds zero.
        if (TextUtils.isEmpty(subsidyMoney) || subsidyMoney.equals("0")) {
            viewHolder.goodsYongJin.setText(ToolUtils.getSaleDisPlay(estimateMoney));
        } else {
            try {
                // With estimate "2.5" and subsidy "1.5", the sum is 4.0, and the string "4.0" is
                // passed to getSaleDisPlay.
                Double money = Double.parseDouble(estimateMoney) + Double.parseDouble(subsidyMoney);
                viewHolder.goodsYongJin.setText(ToolUtils.getSaleDisPlay(String.valueOf(money)));
            } catch (Exception e) {
                LogUtils.e("计算普通佣金+补贴金额");
                viewHolder.goodsYongJin.setText("");
            }


        }

        // The badge is hidden first, so rows with no subsidy count, or with "0", never show a
        // badge left over from a recycled row.
        viewHolder.GoodssubsidyNumRl.setVisibility(View.INVISIBLE);
        if (dataList.get(i).getSubsidyNum() != null) {
            String subsidyNum = dataList.get(i).getSubsidyNum();
            if (!subsidyNum.equals("0")) {
                viewHolder.GoodssubsidyNumRl.setVisibility(View.VISIBLE);
                // With subsidyNum "50", the label reads 补贴限量:前50单.
                viewHolder.GoodssubsidyNumtv.setText("补贴限量:前" + subsidyNum + "单");
            }
        } else {
            viewHolder.GoodssubsidyNumRl.setVisibility(View.INVISIBLE);
        }


        //现价与原价不同时给原价加删除线
        if (!dataList.get(i).getExtensionPrice().equals(dataList.get(i).getOriginalPrice())) {
            // setFlags replaces every paint flag with the strike-through flag, so anti-aliasing is
            // restored on the next line. The visibility set in the goodsType branch stays as it
            // was.
            viewHolder.goodsYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.goodsYuanJia.getPaint().setAntiAlias(true);//抗锯齿
        } else {
            // Equal price strings hide the original price with GONE. This overrides the VISIBLE
            // set earlier, even when a coupon is shown.
            viewHolder.goodsYuanJia.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * A static holder, so it keeps no reference to the adapter. ButterKnife fills all ten fields
     * in the constructor.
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
        @BindView(R.id.adapter_category_goods_sale_num_tv)
        TextView goodsSale;//销量
        @BindView(R.id.adapter_category_goods_sale_yongjin_tv)
        TextView goodsYongJin;//佣金
        @BindView(R.id.adapter_category_goods_subsidynum_tv)
        TextView GoodssubsidyNumtv;//补贴限量
        @BindView(R.id.adapter_category_goods_subsidynum_rl)
        RelativeLayout GoodssubsidyNumRl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
