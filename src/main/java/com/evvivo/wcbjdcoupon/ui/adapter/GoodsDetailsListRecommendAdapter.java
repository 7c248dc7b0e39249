/*
 * Fills the recommended-goods list of a goods details screen. Each row shows the picture, title,
 * current and original price, coupon, sales text, estimated earnings with any subsidy, a subsidy
 * quota and a robot section. getView reuses recycled rows through a ViewHolder kept in the row's
 * tag, then sets each view from the item at that position. GoodsUtils and ToolUtils supply the
 * title span, the sales text and the money formatting. vipUpgradeType and the FragmentManager come
 * from the constructor. A type of 2 hides the earnings text, and the manager is passed to
 * RobotAddDelGoods when the robot check text is tapped.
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

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.GoodsDetailsInfo;
import com.evvivo.wcbjdcoupon.common.DoubleClickListener;
import com.evvivo.wcbjdcoupon.ui.other.RobotAddDelGoods;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GildeOptions;

import java.util.ArrayList;

public class GoodsDetailsListRecommendAdapter extends BaseAdapter {
    /**
     * Goods rows. The caller's list is held as it is, not copied.
     */
    private ArrayList<GoodsDetailsInfo.DataEntity.LikeGoodsArrEntity> dataList;
    private String TAG = "GoodsDetailsListRecommendAdapter";
    private Context context;
    /**
     * Only the value 2 changes anything: it hides the earnings text in every row.
     */
    private int vipUpgradeType;
    /**
     * Passed on to RobotAddDelGoods when a row's robot add or remove action is tapped.
     */
    FragmentManager manager;

    public GoodsDetailsListRecommendAdapter(Context context, ArrayList<GoodsDetailsInfo.DataEntity.LikeGoodsArrEntity> list, int vipUpgradeType,FragmentManager manager) {
        // A null list becomes an empty one, so the list shows no rows instead of throwing.
        if (list == null) {
            dataList = new ArrayList<>();
        } else {
            dataList = list;

        }
        this.context = context;
        this.vipUpgradeType = vipUpgradeType;
        this.manager = manager;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is offered. Otherwise the tagged holder is
        // reused, and its views still carry the previous item's values until they are set below.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_category_list_thethird_listview, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String goodsPicUrl = dataList.get(position).getImgUrl();
        // The image is loaded on every bind, so a recycled row's ImageView receives the new item's
        // URL.
        Glide.with(context).load(goodsPicUrl).apply(GildeOptions.goodesOptions).into(viewHolder.goodsPicIv);

        viewHolder.goodsTitle.setText(dataList.get(position).getSkuName());
        String goodsNameTitle = dataList.get(position).getSkuName();
        String owner = dataList.get(position).getOwner();
        // The styled title from GoodsUtils is what the row finally shows, in place of the plain
        // name set just above.
        SpannableString goodsTitileSpannableString = GoodsUtils.getGoodsTitileSpannableString(context, dataList.get(position));
        viewHolder.goodsTitle.setText(goodsTitileSpannableString);
        viewHolder.goodsXianJia.setText(dataList.get(position).getExtensionPrice());
        // The original price gets a ￥ prefix here, while the current price is shown exactly as
        // given.
        viewHolder.goodsYuanJia.setText("￥" + dataList.get(position).getOriginalPrice());
        String goodsType = dataList.get(position).getGoodsType();
        String discount = dataList.get(position).getDiscount();
        // An empty or null discount counts as no coupon; other non-numeric text throws and ends
        // getView. Coupon and original price show only for goodsType "1" with a positive
        // discount, such as "5.00".
        double discountDouble = TextUtils.isEmpty(discount) ? 0 : Double.parseDouble(discount);
        // The coupon and original price need both conditions. The else branch also shows
        // goodsYongJin and hides the left earnings text.
        if (goodsType.equals("1") && discountDouble > 0) {
            viewHolder.goodsCoupon.setVisibility(View.VISIBLE);
            viewHolder.goodsYuanJia.setVisibility(View.VISIBLE);
            viewHolder.goodsCoupon.setText("￥" + discount);
        } else {
            viewHolder.goodsCoupon.setVisibility(View.GONE);
            viewHolder.goodsYuanJia.setVisibility(View.GONE);
            viewHolder.goodsYongJin.setVisibility(View.VISIBLE);
            viewHolder.goodsYongJinLeft.setVisibility(View.GONE);
        }
        GoodsDetailsInfo.DataEntity.LikeGoodsArrEntity updateCommentsAboutData = dataList.get(position);

        viewHolder.goodsSale.setText(GoodsUtils.getgoodCommentsAbout(updateCommentsAboutData));

        viewHolder.goodsYongJin.setText(ToolUtils.getSaleDisPlay(dataList.get(position).getEstimateMoney()));


        // When the subsidy is neither empty nor the exact string "0", the shown earnings are
        // commission plus subsidy. For example, estimate "3.5" with subsidy "1.5" gives 5.0
        // through String.valueOf, and the left text reads 预估收益：佣金￥3.5+补贴￥1.5. A subsidy of "0.00"
        // is not "0", so it takes this branch. Either value that is not a number throws
        // NumberFormatException.
        String subsidy = dataList.get(position).getSubsidyMoney();
        String estimateMoney = dataList.get(position).getEstimateMoney();
        if (!TextUtils.isEmpty(subsidy) && !subsidy.equals("0")) {
            Double totleEarnings = Double.parseDouble(estimateMoney) + Double.parseDouble(subsidy);
            viewHolder.goodsYongJin.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(totleEarnings)));
            viewHolder.goodsYongJinLeft.setText("预估收益：佣金￥" + estimateMoney + "+补贴￥" + subsidy);
        } else {
            viewHolder.goodsYongJin.setText(ToolUtils.getSaleDisPlay(estimateMoney));
            viewHolder.goodsYongJinLeft.setText(ToolUtils.getSaleDisPlay(estimateMoney));
        }

        // The original price is struck through only when it differs as text from the current
        // price, so "9.9" and "9.90" count as different.
        if (!dataList.get(position).getExtensionPrice().equals(dataList.get(position).getOriginalPrice())) {
            // setFlags replaces the whole flag set instead of adding to it, which is why
            // anti-aliasing is set again on the next line.
            viewHolder.goodsYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.goodsYuanJia.getPaint().setAntiAlias(true);//抗锯齿
        } else {
            // This branch clears only the strike bit, which a recycled row may still carry from an
            // earlier item.
            viewHolder.goodsYuanJia.getPaint().setFlags(viewHolder.goodsYuanJia.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // This runs after the coupon branch, so for type 2 the earnings text is hidden even where
        // that branch made it visible.
        if (vipUpgradeType == 2) {
            viewHolder.goodsYongJin.setVisibility(View.GONE);
        }

        // A null count sets the row to INVISIBLE, which keeps its space. A count of "0" hides it
        // (GONE). Any other count shows the row, e.g. "5" gives 补贴限量:前5单.
        if (dataList.get(position).getSubsidyNum() != null) {
            String subsidyNum = dataList.get(position).getSubsidyNum();
            if (!subsidyNum.equals("0")) {
                viewHolder.GoodssubsidyNumRl.setVisibility(View.VISIBLE);

                viewHolder.GoodssubsidyNumtv.setText("补贴限量:前" + subsidyNum + "单");
            } else {
                viewHolder.GoodssubsidyNumRl.setVisibility(View.GONE);
            }
        } else {
            viewHolder.GoodssubsidyNumRl.setVisibility(View.INVISIBLE);
        }
        //机器人部分
        if ("1".equals(dataList.get(position).getRobotIsOpen())) {
            viewHolder.goodsRobotPushTimeTv.setVisibility(View.VISIBLE);
            viewHolder.goodsRobotPushTimeRl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.goodsRobotPushTimeTv.setVisibility(View.GONE);
            viewHolder.goodsRobotPushTimeRl.setVisibility(View.GONE);
        }
        String robotPushTime = dataList.get(position).getRobotPushTime();
        String robotIsChecked = dataList.get(position).getRobotIsChecked();
        viewHolder.goodsRobotPushTimeTv.setText(robotPushTime);
        ToolUtils.checkRobotPushTime(robotPushTime, viewHolder.goodsRobotPushTimeTv, context);
        ToolUtils.checkRobotIsCheck(robotIsChecked, viewHolder.goodsRobotIsCheckTv, context);
        // A new listener replaces the old one on each bind, so a tap acts on the item last bound
        // to this row. It uses the position and robotIsChecked captured from this call.
        viewHolder.goodsRobotIsCheckTv.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RobotAddDelGoods robotAddDelGoods = new RobotAddDelGoods(dataList.get(position).getSkuId(),""+dataList.get(position).getPlatformType(),context,manager,position);
                // Only a check value of exactly "0" adds the goods to the robot. Any other value,
                // null included, removes it, with an empty string passed to delRobotGoods.
                if("0".equals(robotIsChecked)){
                    robotAddDelGoods.addRobotGoods();
                }else{
                    robotAddDelGoods.delRobotGoods("");
                }
            }

            // A double tap does nothing here.
            @Override
            public void onDoubleClick(View v) {

            }
        });
        return convertView;
    }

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
        TextView goodsSale;
        @BindView(R.id.adapter_category_goods_sale_yongjin_tv)
        TextView goodsYongJin;
        @BindView(R.id.adapter_category_goods_sale_yongjin_tv_left)
        TextView goodsYongJinLeft;
        @BindView(R.id.adapter_category_goods_line_view_bottom)
        View goodsViewBottom;
        @BindView(R.id.adapter_category_goods_subsidynum_tv)
        TextView GoodssubsidyNumtv;
        @BindView(R.id.adapter_category_goods_subsidynum_rl)
        RelativeLayout GoodssubsidyNumRl;
        @BindView(R.id.adapter_category_goods_robotpushtime_tv)
        TextView goodsRobotPushTimeTv;
        @BindView(R.id.adapter_category_goods_robotIischecked_tv)
        TextView goodsRobotIsCheckTv;
        @BindView(R.id.adapter_category_goods_robotIischecked_bottom_rl)
        RelativeLayout goodsRobotPushTimeRl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
