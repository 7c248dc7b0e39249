/*
 * Shows a list of goods in a RecyclerView, with an optional banner header at position 0 and an
 * optional "no more data" footer after the last item. The isShowHeader and isShowFooder flags
 * change both getItemCount and getItemViewType, and onBindViewHolder subtracts one from the
 * position when the header is shown, so NormalViewHolder.bindView always receives a dataList
 * index. The type field chooses between the list and grid item layouts and also changes the
 * commission text. The setters only store their values and never notify, so callers must refresh
 * the adapter after changing them.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.BannerGoodsInfo;
import com.evvivo.wcbjdcoupon.common.DoubleClickListener;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.other.RobotAddDelGoods;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;

/**
 * 带横幅头部的商品列表
 */
public class BannerGoodsAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for every inflation, every image load, the robot helper and the details screen launch.
     */
    final Context mContext;
    /**
     * Holds the caller's list by reference. Changes the caller makes to it appear here once the
     * adapter is notified.
     */
    private ArrayList<BannerGoodsInfo.DataEntity.ListEntity> dataList = new ArrayList<>();
    private static final String TAG = "TheThirdAdapter1";
    /**
     * Starts at 0, which gives the list layout. setType(1) switches to the grid layout and to the
     * combined-earnings text in bindView.
     */
    int type;
    int listType;
    String bannerUrl;
    /**
     * Used only when type is not 1 and a subsidy exists. true shows one summed earnings label,
     * false shows the commission and the subsidy separately.
     */
    Boolean isSubsidy = false;
    /**
     * Handed to RobotAddDelGoods when the robot check text is tapped.
     */
    FragmentManager manager;

    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    /**
     * The grid item layout, used when type is 1. ITEM_VIEW_TYPE_ITEM below is the list layout,
     * used when type is 0.
     */
    private static final int ITEM_VIEW_TYPE_ITEM_TWO = 2;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private static final int ITEM_VIEW_TYPE_FOOTER = 3;

    boolean isShowFooder = false;
    boolean isShowHeader = false;

    public BannerGoodsAdapter1(ArrayList<BannerGoodsInfo.DataEntity.ListEntity> dataList, Context context,
                               int listType, Boolean isSubsidy,String bannerUrl,FragmentManager manager) {
        this.dataList = dataList;
        this.mContext = context;
        this.listType = listType;
        this.isSubsidy = isSubsidy;
        this.bannerUrl = bannerUrl;
        this.manager = manager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_common_header_banner, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_common_no_moredata_tip, parent, false);
            return new FooterViewHolder(view);
        } else {
            // Every non-header, non-footer view type becomes a NormalViewHolder. Any unknown type
            // falls back to the list layout.
            if (viewType == ITEM_VIEW_TYPE_ITEM) {
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_category_list_thethird_listview, parent, false);
                return new NormalViewHolder(view);
            } else if (viewType == ITEM_VIEW_TYPE_ITEM_TWO) {
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_category_list_thethird_gridview, parent, false);
                return new NormalViewHolder(view);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_category_list_thethird_listview, parent, false);
                return new NormalViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // With the header shown, adapter position 1 maps to dataList index 0. The footer has
            // nothing to bind.
            if (holder instanceof NormalViewHolder) {
                ((NormalViewHolder) holder).bindView(isShowHeader ? position - 1 : position);
            } else if (holder instanceof FooterViewHolder) {
                // 底部提示无需绑定数据
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        // A null list reports 0 rows even when the header or footer flag is set.
        if (dataList == null) {
            return 0;
        } else {
            // Example: 10 goods with both the header and the footer shown give 12 rows.
            int count = dataList.size();
            if (isShowHeader) {
                count++;
            }
            if (isShowFooder) {
                count++;
            }
            return count;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test comes first, so the last row is the footer whenever it is enabled.
        // Example with 12 rows: position 11 is the footer, 0 is the header and 1 to 10 are goods.
        if (position == getItemCount() - 1 && isShowFooder) {
            return ITEM_VIEW_TYPE_FOOTER;
        } else if (position == 0 && isShowHeader) {
            return ITEM_VIEW_TYPE_HEADER;
        } else {
            if (type == 0) {
                return ITEM_VIEW_TYPE_ITEM;
            } else if (type == 1) {
                return ITEM_VIEW_TYPE_ITEM_TWO;
            }
            return ITEM_VIEW_TYPE_HEADER;
        }

    }

    public void setType(int type) {
        this.type = type;
    }


    public boolean isFooder(int position) {
        return position == dataList.size();
    }

    public boolean isHeader(int position) {
        // Unlike isFooder, this method takes the header flag into account.
        return isShowHeader && position == 0;
    }

    public void setIsShowFooder(boolean isShowFooder) {
        this.isShowFooder = isShowFooder;
    }

    public void setIsShowHeader(boolean isShowHeader) {
        this.isShowHeader = isShowHeader;
    }

    //普通数据渲染
    public class NormalViewHolder extends RecyclerView.ViewHolder {

        private ImageView goodsPicIv;
        private ImageView goodsPicIvIsRecommend;
        private TextView goodsTitle;
        private TextView goodsXianJia;
        private TextView goodsYuanJia;
        private TextView goodsCoupon;
        private TextView jia_type;
        private TextView goodsSale;
        private TextView goodsYongJin;
        private TextView goodsYongJinLeft;
        private LinearLayout goodsLl;
        private View goodsViewBottom;

        TextView goodsRobotPushTimeTv;
        TextView goodsRobotIsCheckTv;
        RelativeLayout goodsRobotPushTimeRl;

        private TextView GoodssubsidyNumtv;
        private RelativeLayout GoodssubsidyNumRl;


        public NormalViewHolder(View view) {
            super(view);

            // The row click only logs. Navigation happens through goodsLl in bindView.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d("TheThirdAdapter1", "Element " + getAdapterPosition() + " clicked.");
                }
            });
            goodsPicIv = view.findViewById(R.id.adapter_category_goods_pic_iv);
            goodsPicIvIsRecommend = view.findViewById(R.id.adapter_category_goods_pic_iv_isrecommend);
            goodsTitle = view.findViewById(R.id.adapter_category_goods_title_tv);
            goodsXianJia = view.findViewById(R.id.adapter_category_goods_xianjia_tv);
            goodsYuanJia = view.findViewById(R.id.adapter_category_goods_yuanjia_tv);
            goodsCoupon = view.findViewById(R.id.adapter_category_goods_coupon_tv);
            jia_type = view.findViewById(R.id.jia_type);
            goodsSale = view.findViewById(R.id.adapter_category_goods_sale_num_tv);
            goodsYongJin = view.findViewById(R.id.adapter_category_goods_sale_yongjin_tv);
            goodsYongJinLeft = view.findViewById(R.id.adapter_category_goods_sale_yongjin_tv_left);
            goodsLl = view.findViewById(R.id.adapter_category_list_thethird_gridview_ll);
            goodsViewBottom = view.findViewById(R.id.adapter_category_goods_line_view_bottom);
            GoodssubsidyNumtv = view.findViewById(R.id.adapter_category_goods_subsidynum_tv);
            GoodssubsidyNumRl = view.findViewById(R.id.adapter_category_goods_subsidynum_rl);

            //热销机器人推送时间
            goodsRobotPushTimeTv = view.findViewById(R.id.adapter_category_goods_robotpushtime_tv);
            goodsRobotIsCheckTv = view.findViewById(R.id.adapter_category_goods_robotIischecked_tv);
            goodsRobotPushTimeRl = view.findViewById(R.id.adapter_category_goods_robotIischecked_bottom_rl);

        }

        /**
         * Runs on every bind of a recycled holder. Each visibility, text, paint flag and listener
         * is therefore set again on both branches, so state from a previous item does not leak
         * into this one.
         */
        public void bindView(int position) {
            itemView.setTag(position);
            // Starts hidden on every bind. No branch below shows it again, so only its text
            // changes.
            goodsYongJinLeft.setVisibility(View.GONE);
            GlideUtil.loadGoodsImage(mContext, goodsPicIv, dataList.get(position).getImgUrl());

            String skuName = dataList.get(position).getSkuName();
            String owner = dataList.get(position).getOwner();
            // An isGift value of "1" switches the price tag to the gift-price label and
            // background. Any other value hides the label again and resets the background.
            if (!TextUtils.isEmpty(dataList.get(position).getIsGift()) && dataList.get(position).getIsGift().equals("1")) {
                jia_type.setText("礼金价");
                jia_type.setVisibility(View.VISIBLE);
                jia_type.setBackgroundResource(R.drawable.shape_goods_jdprice_bg2);
            } else {
                jia_type.setVisibility(View.GONE);
                jia_type.setBackgroundResource(R.drawable.shape_goods_jdprice_bg);
            }
            // GoodsUtils builds the styled title from the whole entity, not from skuName alone.
            SpannableString goodsTitileSpannableString = GoodsUtils.getGoodsTitileSpannableString(mContext, dataList.get(position));
            goodsTitle.setText(goodsTitileSpannableString);
            goodsXianJia.setText(dataList.get(position).getExtensionPrice());
            goodsYuanJia.setText("¥" + dataList.get(position).getOriginalPrice());
            String goodsType = dataList.get(position).getGoodsType();
            String discount = dataList.get(position).getDiscount();
            // A null or non-numeric discount counts as zero.
            double discount_double = 0;
            try {
                discount_double = Double.parseDouble(discount);
            } catch (Exception e) {
                LogUtils.e("优惠券金额 " + e.toString());
            }
            // The coupon and the original price show only when goodsType is "1" and discount is
            // above zero. A discount of "0" or any other goodsType hides both. A null goodsType
            // hides both too.
            if (!("1".equals(goodsType) && discount_double > 0)) {
                goodsCoupon.setVisibility(View.INVISIBLE);
                goodsYuanJia.setVisibility(View.INVISIBLE);

                goodsYongJin.setVisibility(View.VISIBLE);

                goodsYongJinLeft.setVisibility(View.GONE);
            } else {
                goodsCoupon.setVisibility(View.VISIBLE);
                goodsYuanJia.setVisibility(View.VISIBLE);
                goodsCoupon.setText("¥" + discount);
            }

            // In grid mode the commission text is always visible, even when a coupon is shown.
            if (type==1){
                goodsYongJin.setVisibility(View.VISIBLE);
                goodsYongJinLeft.setVisibility(View.GONE);
            }

            BannerGoodsInfo.DataEntity.ListEntity listEntity = dataList.get(position);
            // The sales or comments line depends on type as well as on the entity.
            goodsSale.setText(GoodsUtils.getgoodCommentsAbout(listEntity, type));

            String subsidyMoney = dataList.get(position).getSubsidyMoney();
            String estimateMoney = dataList.get(position).getEstimateMoney();//普通佣金
            // With no subsidy, both commission texts show only estimateMoney.
            if (TextUtils.isEmpty(subsidyMoney) || subsidyMoney.equals("0")) {//无购买加成
                goodsYongJin.setText(ToolUtils.getSaleDisPlay(estimateMoney));
                goodsYongJinLeft.setText(ToolUtils.getSaleDisPlay(estimateMoney));
            } else {
                //有购买加成
                try {
                    Double estimateMoney_double = Double.parseDouble(estimateMoney);
                    Double subsidyMoney_double = Double.parseDouble(subsidyMoney);
                    // Example: estimateMoney "3" and subsidyMoney "1.5" sum to 4.5, and
                    // String.valueOf gives "4.5" for the display helpers.
                    Double addNumber = estimateMoney_double + subsidyMoney_double;
                    if (type == 1) {
                        goodsYongJin.setText((ToolUtils.getEarningsDisPlay(String.valueOf(addNumber))));
                        goodsYongJinLeft.setText((ToolUtils.getEarningsDisPlay(String.valueOf(addNumber))));
                    } else {
                        if (isSubsidy) {
                            goodsYongJin.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(addNumber)));
                            goodsYongJinLeft.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(addNumber)));
                        } else {
                            // This text uses the raw strings, so the example above reads
                            // 佣金¥3+补贴¥1.5 rather than the sum.
                            goodsYongJin.setText("预估收益：佣金¥" + estimateMoney + "+补贴¥" + subsidyMoney);
                            goodsYongJinLeft.setText("预估收益：佣金¥" + estimateMoney + "+补贴¥" + subsidyMoney);
                        }
                    }
                } catch (Exception e) {
                    // If either amount fails to parse, both commission texts show the plain
                    // commission.
                    LogUtils.e("计算普通佣金+补贴金额");
                    goodsYongJin.setText(ToolUtils.getSaleDisPlay(estimateMoney));
                    goodsYongJinLeft.setText(ToolUtils.getSaleDisPlay(estimateMoney));
                }
            }

            /**
             * 当原价与现价不相等时 显示原价并加删除线
             */
            if (!dataList.get(position).getExtensionPrice().equals(dataList.get(position).getOriginalPrice())) {
                goodsYuanJia.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags with the strike-through flag alone, which is
                // why anti-aliasing is turned back on right after.
                goodsYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线
                goodsYuanJia.getPaint().setAntiAlias(true);//抗锯齿
            } else {
                // Clears only the strike-through bit, in case a recycled view still carries it
                // from an earlier item.
                goodsYuanJia.getPaint().setFlags(goodsYuanJia.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            if (dataList.get(position).getIsRecommend() != null && dataList.get(position).getIsRecommend().equals("1")) {
                goodsPicIvIsRecommend.setVisibility(View.VISIBLE);
            } else {
                goodsPicIvIsRecommend.setVisibility(View.GONE);
            }

            // Visibility is reset first so that a recycled row starts hidden. An unconditional
            // GONE follows, so the badge never shows in the end.
            GoodssubsidyNumRl.setVisibility(View.INVISIBLE);
            if (dataList.get(position).getSubsidyNum()!=null){
                String subsidyNum = dataList.get(position).getSubsidyNum();
                if (!subsidyNum.equals("0")){
                    GoodssubsidyNumRl.setVisibility(View.VISIBLE);
                    GoodssubsidyNumtv.setText("补贴限量:前" + subsidyNum + "单");
                }

            }else {
                GoodssubsidyNumRl.setVisibility(View.GONE);
            }

            //关闭了补贴限量
            GoodssubsidyNumRl.setVisibility(View.GONE);

            //机器人推送时间
            if ("1".equals(dataList.get(position).getRobotIsOpen())) {
                goodsRobotPushTimeTv.setVisibility(View.VISIBLE);
                goodsRobotPushTimeRl.setVisibility(View.VISIBLE);
            } else {
                goodsRobotPushTimeTv.setVisibility(View.GONE);
                goodsRobotPushTimeRl.setVisibility(View.GONE);
            }
            String robotPushTime = dataList.get(position).getRobotPushTime();
            String robotIsChecked = dataList.get(position).getRobotIsChecked();

            // The raw time is set first, and the ToolUtils helpers then adjust the time view and
            // the check view.
            goodsRobotPushTimeTv.setText(robotPushTime);
            ToolUtils.checkRobotPushTime(robotPushTime, goodsRobotPushTimeTv, mContext);
            ToolUtils.checkRobotIsCheck(robotIsChecked, goodsRobotIsCheckTv, mContext);


            /**
             * 点击添加热销商品
             */
            goodsRobotIsCheckTv.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    RobotAddDelGoods robotAddDelGoods = new RobotAddDelGoods(dataList.get(position).getSkuId(), dataList.get(position).getPlatformType() + "", mContext,manager,position);
                    // "0" means the item is not yet added, so the tap adds it. Any other value,
                    // including null, removes it.
                    if ("0".equals(robotIsChecked)){
                        robotAddDelGoods.addRobotGoods();
                    }else{
                        robotAddDelGoods.delRobotGoods("");//取消就不需要设置时间了
                    }
                }

                @Override
                public void onDoubleClick(View v) {

                }
            });

            // Opens the details screen with the skuId, the id and the platform type as a string.
            // Any exception is logged, and the screen then does not open.
            goodsLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        BannerGoodsInfo.DataEntity.ListEntity goodsInfo = dataList.get(position);
                        GoodsDetailsActivity.start(mContext, goodsInfo.getSkuId(), goodsInfo.getId(), goodsInfo.getPlatformType() + "");
                    } catch (Exception e) {
                        LogUtils.e("跳转  " + e.toString());
                    }

                }
            });
        }

        /**
         * Gives callers direct access to the title view.
         */
        public TextView getTextView() {
            return goodsTitle;
        }
    }

    //headerView
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private ImageView bannerIv;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            bannerIv = itemView.findViewById(R.id.aty_banneractivities_banner_iv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        public void bindView() {
            // Reloads bannerUrl on every bind. The url is fixed at construction.
            GlideUtil.getInstance().loadUserBannerImage(mContext, bannerIv, bannerUrl,0);
        }
    }

    //footerView
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
