/*
 * A list adapter that shows robot goods entries, one row per element of dataList. getView inflates
 * a row or reuses a recycled one together with its tagged ViewHolder. It then fills the image,
 * title, prices, coupon, commission, subsidy limit and robot push state from the entry at that
 * position. Clicking the check text adds the goods to the robot or removes them through
 * RobotAddDelGoods, which gets manager and group_name_id. Clicking the row opens
 * GoodsDetailsActivity.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.RobotGoodsListInfo;
import com.evvivo.wcbjdcoupon.common.DoubleClickListener;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.other.RobotAddDelGoods;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GildeOptions;

import java.util.ArrayList;

public class RobotGoodsListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored as given and never copied. Changes the caller makes to the same list show up once the
     * adapter redraws.
     */
    private ArrayList<RobotGoodsListInfo.DataEntity.GoodsArrEntity> dataList;
    FragmentManager manager;
    /**
     * Passed only to delRobotGoods when an already-checked entry is unchecked.
     */
    String group_name_id;

    public RobotGoodsListAdapter(Context context, ArrayList<RobotGoodsListInfo.DataEntity.GoodsArrEntity> dataList,
                                 FragmentManager manager, String group_name_id) {
        // A null list is replaced with an empty one, so getCount and getView never need a null
        // check.
        if (dataList == null)
            dataList = new ArrayList<RobotGoodsListInfo.DataEntity.GoodsArrEntity>();
        this.dataList = dataList;
        this.context = context;
        this.manager = manager;
        this.group_name_id = group_name_id;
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
        // A new row is inflated and its holder is kept as the view tag. A recycled row reuses the
        // holder it already carries, so the ids are looked up only once per row view.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_category_list_thethird_listview, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Recycled rows keep the visibility set for their previous entry, so the defaults are
        // reset here before this entry's data is applied.
        viewHolder.goodsYongJinLeft.setVisibility(View.GONE);
        viewHolder.goodsViewBottom.setVisibility(View.VISIBLE);
        Glide.with(context).load(dataList.get(position).getImgUrl()).apply(GildeOptions.goodesOptions)
                .into(viewHolder.goodsPicIv);
        viewHolder.goodsTitle.setText(dataList.get(position).getSkuName());
        // The span-styled title replaces the plain name set just above.
        SpannableString goodsTitileSpannableString = GoodsUtils
                .getGoodsTitileSpannableString(context, dataList.get(position));
        viewHolder.goodsTitle.setText(goodsTitileSpannableString);
        viewHolder.goodsXianJia.setText(dataList.get(position).getExtensionPrice());
        viewHolder.goodsYuanJia.setText("¥" + dataList.get(position).getOriginalPrice());

        // An empty or null discount counts as no coupon; other non-numeric text makes
        // Double.parseDouble throw and the row then fails to bind. The coupon and original price
        // show only for goods type "1" with a discount above zero.
        String goodsType = dataList.get(position).getGoodsType();
        String discount = dataList.get(position).getDiscount();
        double discountDouble = TextUtils.isEmpty(discount) ? 0 : Double.parseDouble(discount);
        if (goodsType.equals("1") && discountDouble > 0) {
            viewHolder.goodsCoupon.setVisibility(View.VISIBLE);
            viewHolder.goodsYuanJia.setVisibility(View.VISIBLE);
            viewHolder.goodsCoupon.setText("¥" + discount);
        } else {
            viewHolder.goodsCoupon.setVisibility(View.GONE);
            viewHolder.goodsYuanJia.setVisibility(View.GONE);

            viewHolder.goodsYongJin.setVisibility(View.VISIBLE);
            viewHolder.goodsYongJinLeft.setVisibility(View.GONE);
        }


        // goodsYongJin is written twice. The subsidy block below overwrites the text set here.
        RobotGoodsListInfo.DataEntity.GoodsArrEntity goodsEntity = dataList.get(position);
        String goodCommentsAbout = GoodsUtils.getgoodCommentsAbout(goodsEntity);
        viewHolder.goodsSale.setText(goodCommentsAbout);
        viewHolder.goodsYongJin.setText(ToolUtils.getSaleDisPlay(dataList.get(position).getEstimateMoney()));


        // When the subsidy is present and not "0", both commission texts show estimate plus
        // subsidy. For example, estimate "2.5" and subsidy "1.5" give 4.0, which is passed on as
        // "4.0". Otherwise they show the estimate alone.
        String subsidyMoney = dataList.get(position).getSubsidyMoney();
        String estimateMoney = dataList.get(position).getEstimateMoney();
        if (!TextUtils.isEmpty(subsidyMoney) && !subsidyMoney.equals("0")) {
            Double estimateAndSubsidyMoney = Double.parseDouble(estimateMoney) + Double.parseDouble(subsidyMoney);
            viewHolder.goodsYongJin.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(estimateAndSubsidyMoney)));
            viewHolder.goodsYongJinLeft.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(estimateAndSubsidyMoney)));
        } else {
            viewHolder.goodsYongJin.setText(ToolUtils.getSaleDisPlay(estimateMoney));
            viewHolder.goodsYongJinLeft.setText(ToolUtils.getSaleDisPlay(estimateMoney));
        }


        // Prices are compared as strings, so "10" and "10.0" count as different and get the
        // strike-through.
        if (!dataList.get(position).getExtensionPrice().equals(dataList.get(position).getOriginalPrice())) {
            //设置价格中间横线
            viewHolder.goodsYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.goodsYuanJia.getPaint().setAntiAlias(true);
        } else {
            viewHolder.goodsYuanJia.getPaint().setFlags(viewHolder.goodsYuanJia.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // A null or "0" limit hides the subsidy box. Any other value, for example "50", is shown
        // as 补贴限量:前50单.
        if (dataList.get(position).getSubsidyNum() != null) {
            String subsidyNum = dataList.get(position).getSubsidyNum();
            if (!subsidyNum.equals("0")) {
                viewHolder.GoodssubsidyNumRl.setVisibility(View.VISIBLE);
                viewHolder.GoodssubsidyNumtv.setText("补贴限量:前" + subsidyNum + "单");
            } else {
                viewHolder.GoodssubsidyNumRl.setVisibility(View.GONE);
            }
        } else {
            viewHolder.GoodssubsidyNumRl.setVisibility(View.GONE);
        }


        // The push-time views show only when the entry's robot flag is exactly "1". The text below
        // is still set while they are hidden.
        if ("1".equals(dataList.get(position).getRobotIsOpen())) {
            //判断不同的机器人 推送时间
            viewHolder.goodsRobotPushTimeTv.setVisibility(View.VISIBLE);
            viewHolder.goodsRobotPushTimeRl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.goodsRobotPushTimeTv.setVisibility(View.GONE);
            viewHolder.goodsRobotPushTimeRl.setVisibility(View.GONE);
        }

        String robotPushTime = dataList.get(position).getRobotPushTime();
        String robotIsChecked = dataList.get(position).getRobotIsChecked();

        // The raw push time is set first, then checkRobotPushTime is given the same text view
        // together with the time.
        viewHolder.goodsRobotPushTimeTv.setText(robotPushTime);
        ToolUtils.checkRobotPushTime(robotPushTime, viewHolder.goodsRobotPushTimeTv, context);
        ToolUtils.checkRobotIsCheck(robotIsChecked, viewHolder.goodsRobotIsCheckTv, context);
        // A new listener is set on every bind and replaces the one from the view's previous entry.
        // It captures position and robotIsChecked as they were at bind time.
        viewHolder.goodsRobotIsCheckTv.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RobotAddDelGoods robotManager = new RobotAddDelGoods(dataList.get(position).getSkuId(),
                        dataList.get(position).getPlatformType() + "",context, manager, position);
                // "0" means not yet added, so the goods are added. Any other value, including
                // null, removes them from the group in group_name_id.
                if ("0".equals(robotIsChecked)) {
                    //添加
                    robotManager.addRobotGoods();
                } else {
                    //取消
                    robotManager.delRobotGoods(group_name_id);
                }
            }

            @Override
            public void onDoubleClick(View v) {

            }
        });
//添加商品的点击事件
        viewHolder.GoodsRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Failures while opening the details screen, such as a position that no longer
                // fits the list, are only logged, so the click does not crash the list.
                try {
                    RobotGoodsListInfo.DataEntity.GoodsArrEntity item = dataList.get(position);
                    GoodsDetailsActivity.start(context, item.getSkuId(),
                            item.getId(), item.getPlatformType() + "");
                } catch (Exception e) {
                    LogUtils.e("跳转  " + e.toString());
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the views of one row so that a recycled row does not look them up again. Each field is
     * filled from the id in its annotation.
     */
    static
    class ViewHolder {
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
        @BindView(R.id.adapter_category_list_thethird_gridview_ll)
        LinearLayout GoodsRoot;
        @BindView(R.id.adapter_category_goods_robotpushtime_tv)
        TextView goodsRobotPushTimeTv;
        @BindView(R.id.adapter_category_goods_robotIischecked_tv)
        TextView goodsRobotIsCheckTv;
        @BindView(R.id.adapter_category_goods_robotIischecked_bottom_rl)
        RelativeLayout goodsRobotPushTimeRl;

        ViewHolder(View view) {
            // ButterKnife throws here if the inflated row lacks any of the ids above.
            ButterKnife.bind(this, view);

        }

    }
}
