/*
 * Fills a ListView with browse-history rows of two kinds: date headers and goods entries, both
 * taken from the same dataList. getView reuses rows through a ButterKnife-bound ViewHolder. For a
 * header it shows only the date text, showing "今天" for today's date. For a goods entry it fills in
 * the image, title, prices, coupon, earnings, subsidy quota and robot push state. Click handlers
 * on a goods row either add or remove the item through RobotAddDelGoods, or open
 * GoodsDetailsActivity. The FragmentManager is kept only so that it can be passed to
 * RobotAddDelGoods.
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
import com.evvivo.wcbjdcoupon.bean.BrowseRecordInfo;
import com.evvivo.wcbjdcoupon.common.DoubleClickListener;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.other.RobotAddDelGoods;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GildeOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BrowseRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is used directly as the adapter's backing data; getCount and getView read it by
     * position.
     */
    private ArrayList<BrowseRecordInfo.DataEntity.ListEntity> dataList = new ArrayList<>();
    FragmentManager manager;

    public BrowseRecordAdapter(Context context, ArrayList<BrowseRecordInfo.DataEntity.ListEntity> dataList,FragmentManager manager) {
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        this.dataList = dataList != null ? dataList : new ArrayList<BrowseRecordInfo.DataEntity.ListEntity>();
        this.context = context;
        this.manager=manager;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Returns null for every position; getView reads rows from dataList directly, so it does not
     * need this method.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // 缓存
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_category_list_thethird_listview_browse_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // These two are hidden first so that a recycled row starts out with no left-hand earnings
        // text and no date header.
        holder.goodsYongJinLeft.setVisibility(View.GONE);
        holder.GoodsDateTitle.setVisibility(View.GONE);
        //判断是不是日期类型
        if (dataList.get(position).getListType() == 1) {
            holder.goodsViewBottom.setVisibility(View.GONE);
            holder.GoodsDateTitle.setVisibility(View.VISIBLE);
            holder.GoodsContent.setVisibility(View.GONE);
            String sd = dataList.get(position).getListDate();
            // The header date is compared as a plain string in yyyy-MM-dd form. If listDate equals
            // today's formatted date, the row shows "今天"; otherwise it shows listDate unchanged.
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
            try {
                //将当前时间格式化
                String currentDate=sdf.format(new Date(System.currentTimeMillis()));
                if(currentDate.equals(sd))
                    holder.GoodsDateTitle.setText("今天");
                else
                    holder.GoodsDateTitle.setText(sd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.goodsViewBottom.setVisibility(View.VISIBLE);
            holder.GoodsDateTitle.setVisibility(View.GONE);
            holder.GoodsContent.setVisibility(View.VISIBLE);
            String imgUrl = dataList.get(position).getImgUrl();
            Glide.with(context).load(imgUrl).apply(GildeOptions.goodesOptions).into(holder.goodsPicIv);
            holder.goodsTitle.setText(dataList.get(position).getSkuName());
            // This replaces the plain skuName that was set just above with the styled title built
            // by GoodsUtils.
            SpannableString goodsTitileSpannableString = GoodsUtils.getGoodsTitileSpannableString(context, dataList.get(position));
            holder.goodsTitle.setText(goodsTitileSpannableString);
            holder.goodsXianJia.setText(dataList.get(position).getExtensionPrice());
            holder.goodsYuanJia.setText("¥" + dataList.get(position).getOriginalPrice());
            String goodsType = dataList.get(position).getGoodsType();
            String goodsCoupon = dataList.get(position).getDiscount();
            // discount is parsed as a number so that the coupon is shown only when it is above
            // zero.
            double yhjDouble = Double.parseDouble(goodsCoupon);
            // For example, goodsType "1" with discount "5" shows a coupon of "¥5" and the original
            // price. goodsType "1" with "0", or any other type, hides both the coupon and the
            // original price and shows goodsYongJin instead.
            if (goodsType.equals("1") && yhjDouble > 0) {
                holder.goodsCoupon.setVisibility(View.VISIBLE);
                holder.goodsYuanJia.setVisibility(View.VISIBLE);
                holder.goodsCoupon.setText("¥" + goodsCoupon);
            } else {
                holder.goodsCoupon.setVisibility(View.GONE);
                holder.goodsYuanJia.setVisibility(View.GONE);
                holder.goodsYongJin.setVisibility(View.VISIBLE);
                holder.goodsYongJinLeft.setVisibility(View.GONE);
            }
            BrowseRecordInfo.DataEntity.ListEntity goodsAboutEntity = dataList.get(position);
            String goodsCommentsAbout = GoodsUtils.getgoodCommentsAbout(goodsAboutEntity);
            holder.goodsSale.setText(goodsCommentsAbout);
            holder.goodsYongJin.setText(ToolUtils.getSaleDisPlay(dataList.get(position).getEstimateMoney()));
            //判断是否有补贴
            String subsidyMoneyString = dataList.get(position).getSubsidyMoney();
            String estimateMoney = dataList.get(position).getEstimateMoney();
            // With no subsidy (empty or "0") the estimate is shown as it is. Otherwise both
            // strings are parsed and added together: estimateMoney "2.5" with subsidyMoney "1.5"
            // gives 4.0, which is passed on as "4.0".
            if (TextUtils.isEmpty(subsidyMoneyString) || subsidyMoneyString.equals("0")) {
                holder.goodsYongJin.setText(ToolUtils.getSaleDisPlay(estimateMoney));
                holder.goodsYongJinLeft.setText(ToolUtils.getSaleDisPlay(estimateMoney));
            } else {
                Double totalEarnings = Double.parseDouble(estimateMoney) + Double.parseDouble(subsidyMoneyString);
                holder.goodsYongJin.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(totalEarnings)));
                holder.goodsYongJinLeft.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(totalEarnings)));
            }
            //判断现价和原价是否一样，加横线
            if (!dataList.get(position).getExtensionPrice().equals(dataList.get(position).getOriginalPrice())) {
                // setFlags replaces every paint flag, not just the strike-through one, which is
                // why anti-aliasing is switched back on right after it.
                holder.goodsYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.goodsYuanJia.getPaint().setAntiAlias(true);//抗锯齿
            } else {
                // This removes only the strike-through bit and keeps the other flags, so that a
                // recycled row does not keep the line.
                holder.goodsYuanJia.getPaint().setFlags(holder.goodsYuanJia.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // The subsidy-quota strip is shown only for a non-null value other than "0". For
            // example, "20" displays "补贴限量:前20单".
            if (dataList.get(position).getSubsidyNum() != null) {
                String subsidyNum = dataList.get(position).getSubsidyNum();
                if (!subsidyNum.equals("0")) {
                    holder.GoodssubsidyNumRl.setVisibility(View.VISIBLE);
                    holder.GoodssubsidyNumtv.setText("补贴限量:前" + subsidyNum + "单");
                } else {
                    holder.GoodssubsidyNumRl.setVisibility(View.GONE);
                }
            } else {
                holder.GoodssubsidyNumRl.setVisibility(View.GONE);
            }
            //如果是自动返利加上返利相关
            if("1".equals(dataList.get(position).getRobotIsOpen())) {
                holder.goodsRobotPushTimeTv.setVisibility(View.VISIBLE);
                holder.goodsRobotPushTimeRl.setVisibility(View.VISIBLE);
            } else {
                holder.goodsRobotPushTimeTv.setVisibility(View.GONE);
                holder.goodsRobotPushTimeRl.setVisibility(View.GONE);
            }
            String robotPushTime = dataList.get(position).getRobotPushTime();
            // This is captured at bind time, so the click handler acts on the checked state the
            // row had when it was last drawn.
            final String robotIsChecked = dataList.get(position).getRobotIsChecked();
            holder.goodsRobotPushTimeTv.setText(robotPushTime);
            ToolUtils.checkRobotPushTime(robotPushTime,holder.goodsRobotPushTimeTv,context);
            ToolUtils.checkRobotIsCheck(robotIsChecked,holder.goodsRobotIsCheckTv,context);
            // A new listener is attached on every bind; it replaces the one left by the row's
            // previous use.
            holder.goodsRobotIsCheckTv.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // When the stored state is "0" the item is added to the robot; any other value
                    // removes it. The position is passed along with the skuId and platform type.
                    RobotAddDelGoods robotAddDelGoods = new RobotAddDelGoods(dataList.get(position).getSkuId(), "" + dataList.get(position).getPlatformType(), context, manager, position);
                    if ("0".equals(robotIsChecked)) {
                        robotAddDelGoods.addRobotGoods();
                    } else {
                        robotAddDelGoods.delRobotGoods("");
                    }
                }

                @Override
                public void onDoubleClick(View v) {
                }
            });
            // Opening the details page is wrapped in a try block so that a failure to start it is
            // only logged and does not crash the list.
            holder.GoodsContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        BrowseRecordInfo.DataEntity.ListEntity goodsForDetailsEntity = dataList.get(position);
                        GoodsDetailsActivity.start(context, goodsForDetailsEntity.getSkuId(), goodsForDetailsEntity.getId(), "" + goodsForDetailsEntity.getPlatformType());
                    } catch (Exception e) {
                        LogUtils.e("跳转  " + e.toString());
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the views of one row so that a recycled row does not have to look them up again. Its
     * fields are filled by the generated ViewBinding class.
     */
    static class ViewHolder {

        @BindView(R.id.adapter_category_goods_robotpushtime_tv)
        TextView goodsRobotPushTimeTv;
        @BindView(R.id.adapter_category_goods_robotIischecked_bottom_rl)
        RelativeLayout goodsRobotPushTimeRl;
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
        @BindView(R.id.adapter_category_goods_date_title)
        TextView GoodsDateTitle;
        @BindView(R.id.adapter_category_goods_content)
        LinearLayout GoodsContent;
        @BindView(R.id.adapter_category_goods_robotIischecked_tv)
        TextView goodsRobotIsCheckTv;

        /**
         * The binding object that ButterKnife returns is not stored, so these fields are never
         * unbound here.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
