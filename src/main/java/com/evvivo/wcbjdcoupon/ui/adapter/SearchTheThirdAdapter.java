/*
 * Shows a list of goods in a RecyclerView, either as list rows or as grid cells, and can end the
 * list with a "no more data" tip row. getItemCount and getItemViewType decide which row is the tip
 * and which layout each goods row uses, based on the shared fields type and isShowFooder.
 * onCreateViewHolder inflates the chosen layout, and onBindViewHolder hands goods rows to
 * NormalViewHolder.bindView. bindView fills prices, coupon, commission, subsidy and robot-push
 * views from the goods at that position. It also wires the robot add or remove action and the tap
 * that either calls back to a listener or opens the goods details screen.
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

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.common.DoubleClickListener;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.other.RobotAddDelGoods;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;

/**
 * 自定义的带 header和footer 的adapter
 */
public class SearchTheThirdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Constants
    private static final String TAG = "TheThirdAdapter1";

    /**
     * Only called when goSearchType is "1"; it must be set through setOnSearchOnItemClickListener
     * before such a row is tapped, since the click handler calls it without a null check.
     */
    private onSearchOnItemClickListener onSearchOnItemClickListener;
    // Variables
    private ArrayList<GoodsListNewInfo.DataEntity.ListEntity> dataList = new ArrayList<>();

    /**
     * When true, getItemCount adds one extra row after the data, and getItemViewType makes that
     * row the no-more-data tip.
     */
    boolean isShowFooder = false;

    // Constant
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    /**
     * Type 1 inflates the list-row layout and type 2 the grid-cell layout; both are bound by
     * NormalViewHolder.
     */
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private static final int ITEM_VIEW_TYPE_ITEM_TWO = 2;
    private static final int ITEM_VIEW_TYPE_FOOTER = 3;
    /**
     * Used to inflate layouts, load images and start the details screen.
     */
    final Context mContext;
    /**
     * Chooses the goods layout in getItemViewType (0 gives list, 1 gives grid) and is also passed
     * to GoodsUtils.getgoodCommentsAbout; it starts at 0.
     */
    int type;
    int listType;
    /**
     * Compared with "1" in the row click handler to choose between the search callback and opening
     * the details screen.
     */
    String goSearchType;

    /**
     * Handed to each RobotAddDelGoods created when the robot check view is tapped.
     */
    FragmentManager manager;

    /**
     * The list is kept by reference, not copied, so items the caller later adds or removes are
     * seen by this adapter once it is notified.
     */
    public SearchTheThirdAdapter(ArrayList<GoodsListNewInfo.DataEntity.ListEntity> data, Context context, int listTyp, FragmentManager manager, String goSearchType) {
        this.dataList = data;
        this.mContext = context;
        this.listType=listTyp;
        this.manager = manager;
        this.goSearchType=goSearchType;
    }

// Public Methods

    /**
     * Create and return ViewHodler with give type
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The header type is only returned from getItemViewType when type is neither 0 nor 1; its
        // layout is wrapped in a FooterViewHolder.
        if (viewType == ITEM_VIEW_TYPE_HEADER) {

            View v = LayoutInflater.from(mContext).inflate(R.layout.layout_common_header, parent, false);
            return new FooterViewHolder(v);

        } else if (viewType == ITEM_VIEW_TYPE_FOOTER) {

            // The no-more-data tip layout is wrapped in a HeaderViewHolder, so any check on the
            // holder class must go by this pairing.
            View v = LayoutInflater.from(mContext).inflate(R.layout.layout_common_no_moredata_tip, parent, false);
            return new HeaderViewHolder(v);

        } else if (viewType == ITEM_VIEW_TYPE_ITEM) { // listView

            View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_category_list_thethird_listview, parent, false);
            return new NormalViewHolder(v);

        } else if (viewType == ITEM_VIEW_TYPE_ITEM_TWO) { // gridView

            View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_category_list_thethird_gridview, parent, false);
            return new NormalViewHolder(v);

        }else{
            // Any other view type falls back to the list-row layout.
            View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_category_list_thethird_listview, parent, false);
            return new NormalViewHolder(v);
        }
    }

    /**
     * Bind view content based on give view holder and position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Exceptions thrown during binding are printed and swallowed, so one bad item leaves its
        // row partly bound instead of crashing the list.
        try{

        // Only goods rows carry data; tip and header holders need no binding.
        if (holder instanceof NormalViewHolder) {
            ((NormalViewHolder) holder).bindView(position);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

        }

        }catch (Exception e){
            e.printStackTrace();
        }




    }

    /**
     * Get counts of all data
     */
    @Override
    public int getItemCount() {
        // A null list shows nothing at all, while an empty list shows a single row.
        if(dataList==null) return 0;
        // Example: an empty list gives a count of 1, and position 0 equals size 0, so that row is
        // the tip. With 5 items, the count is 5, or 6 when isShowFooder is true; position 5 is
        // then the tip.
        if(dataList.size()==0)
            return 1;
        else
            return isShowFooder?dataList.size()+1:dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position one past the last item is always the tip row. It is only reached when
        // getItemCount includes it: on an empty list or when isShowFooder is true.
        if (position == dataList.size()) {
            return ITEM_VIEW_TYPE_FOOTER;
        }else{
            if (type == 0) {
                return ITEM_VIEW_TYPE_ITEM;
            } else if (type == 1) {
                return ITEM_VIEW_TYPE_ITEM_TWO;
            } else {
                // Returns the header type (0).
                return 0;
            }
        }




    }

    /**
     * Existing holders keep the layout they were created with, so rows switch between list and
     * grid only after the adapter is notified and the holders are recreated.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Uses the same test as getItemViewType, so callers such as a grid span lookup can give the
     * tip row its own width.
     */
    public boolean isFooder(int position){
        boolean isFooder = false;
        if(position == dataList.size()){
            isFooder = true;
        }
       return isFooder;
    }

    /**
     * getItemCount reads this flag, so the adapter must be notified after changing it for the
     * extra row to appear or disappear.
     */
    public void setIsShowFooder(boolean isShow){
        isShowFooder= isShow;
    }

    // Holder

    public class NormalViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views like the robot fields may be absent in one of the two layouts; bindView's outer
         * catch covers failures while binding.
         */
        TextView shopName;
        private ImageView goodsPicIv, goodsPicIvIsRecommend;
        private TextView goodsTitle, goodsXianJia, goodsYuanJia, goodsCoupon, goodsSale, goodsYongJin,
        GoodssubsidyNumtv;
        private LinearLayout goodsLl;
        private RelativeLayout GoodssubsidyNumRl;
        TextView goodsRobotPushTimeTv,goodsRobotIsCheckTv;
        RelativeLayout goodsRobotPushTimeRl;
        public NormalViewHolder(View itemView) {
            super(itemView);
            // The whole row only logs its position; the real tap action is set on goodsLl in
            // bindView.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d(TAG, "Element " + getAdapterPosition() + " clicked.");
                }
            });

            goodsPicIv = (ImageView) itemView.findViewById(R.id.adapter_category_goods_pic_iv);
            goodsPicIvIsRecommend = (ImageView) itemView.findViewById(R.id.adapter_category_goods_pic_iv_isrecommend);
            goodsTitle = (TextView) itemView.findViewById(R.id.adapter_category_goods_title_tv);
            goodsXianJia = (TextView) itemView.findViewById(R.id.adapter_category_goods_xianjia_tv);
            goodsYuanJia = (TextView) itemView.findViewById(R.id.adapter_category_goods_yuanjia_tv);
            goodsCoupon = (TextView) itemView.findViewById(R.id.adapter_category_goods_coupon_tv);
            goodsSale = (TextView) itemView.findViewById(R.id.adapter_category_goods_sale_num_tv);
            goodsYongJin = (TextView) itemView.findViewById(R.id.adapter_category_goods_sale_yongjin_tv);
            goodsLl = (LinearLayout) itemView.findViewById(R.id.adapter_category_list_thethird_gridview_ll);
            GoodssubsidyNumtv = (TextView) itemView.findViewById(R.id.adapter_category_goods_subsidynum_tv);
            GoodssubsidyNumRl = (RelativeLayout) itemView.findViewById(R.id.adapter_category_goods_subsidynum_rl);
            //搜索结果附加项
            goodsRobotPushTimeTv = (TextView) itemView.findViewById(R.id.adapter_category_goods_robotpushtime_tv);
            goodsRobotIsCheckTv = (TextView) itemView.findViewById(R.id.adapter_category_goods_robotIischecked_tv);
            shopName = (TextView) itemView.findViewById(R.id.adapter_shop_name);
            goodsRobotPushTimeRl = (RelativeLayout) itemView.findViewById(R.id.adapter_category_goods_robotIischecked_bottom_rl);

        }


        /**
         * Lets outside code reach the title view of a bound row.
         */
        public TextView getTextView() {
            return goodsTitle;
        }

        /**
         * Holders are reused, so every view that one item may hide or change must be set again for
         * each position. Otherwise values from an earlier item would remain visible.
         */
        public void bindView(final int position) {
            try {
                LogUtils.d(TAG, "Element " + position + " set.");
                // The tag stores the bound position for code that reads it back from the view.
                itemView.setTag(position);

                GlideUtil.loadGoodsImage(mContext, goodsPicIv, dataList.get(position).getImgUrl());


                GoodsListNewInfo.DataEntity.ListEntity goods = dataList.get(position);
                SpannableString ss = GoodsUtils.getGoodsTitileSpannableString(mContext, goods);
                goodsTitle.setText(ss);
                goodsXianJia.setText(dataList.get(position).getExtensionPrice());
                goodsYuanJia.setText("\u00a5" + dataList.get(position).getOriginalPrice());

                String goodsType = dataList.get(position).getGoodsType();
                String disCount = dataList.get(position).getDiscount();
                // A discount that is null or not a number is treated as zero, so the coupon is
                // hidden and the rest of the row is still bound.
                double disCountD = 0;
                try {
                    disCountD = Double.parseDouble(disCount);
                } catch (Exception e) {
                    LogUtils.e("折扣解析  " + e.toString());
                }
                // Example: goodsType "1" with discount "5" shows the coupon as ¥5 together with
                // the original price. Discount "0", or any other goodsType, hides both views but
                // keeps their space in the layout.
                if (goodsType.equals("1") && disCountD > 0) {
                    goodsCoupon.setVisibility(View.VISIBLE);
                    goodsYuanJia.setVisibility(View.VISIBLE);
                    goodsCoupon.setText("\u00a5" + disCount);
                } else {
                    goodsCoupon.setVisibility(View.INVISIBLE);
                    goodsYuanJia.setVisibility(View.INVISIBLE);
                }


                // The sales or comments text also depends on type, so the list and grid layouts
                // can word it differently.
                String goodsSaleStr = GoodsUtils.getgoodCommentsAbout(dataList.get(position), type);
                goodsSale.setText(goodsSaleStr);

                //隐藏不是淘宝的店铺名称
                if(dataList.get(position).getPlatformType()== GoodsUtils.Platform.TAOBAO.index){
                    // The shop name is shown only when the platform type equals the index of that
                    // GoodsUtils.Platform constant; for other platforms the view is collapsed.
                    shopName.setText(dataList.get(position).getShopName());
                    shopName.setVisibility(View.VISIBLE);
                }else {
                    shopName.setVisibility(View.GONE);
                }


                String subsidyMoney = dataList.get(position).getSubsidyMoney();
                String estimateMoney = dataList.get(position).getEstimateMoney();
                // A subsidy that is empty or "0" falls back to showing estimateMoney alone.
                if (!TextUtils.isEmpty(subsidyMoney) && !subsidyMoney.equals("0")) {
                    try {
                        // 佣金 = estimateMoney + subsidyMoney
                        Double yongJinD = Double.parseDouble(estimateMoney) + Double.parseDouble(subsidyMoney);
                        // Example: estimateMoney "2.5" plus subsidyMoney "1.0" gives 3.5, which is
                        // passed on as "3.5". If either value fails to parse, the error is logged
                        // and goodsYongJin keeps whatever text it had.
                        if (type == 1) {
                            goodsYongJin.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(yongJinD)));
                        } else {
                            goodsYongJin.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(yongJinD)));
                        }
                    } catch (Exception e) {
                        LogUtils.e("计算普通佣金+补贴金额");
                    }

                } else {
                    goodsYongJin.setText(ToolUtils.getSaleDisPlay(estimateMoney));

                }
                // Comparing the price strings means "9.9" and "19.9" strike through the original
                // price and show it, even when the coupon check just hid it. setFlags replaces
                // every paint flag, so anti-aliasing is turned back on afterwards.
                if (!dataList.get(position).getExtensionPrice().equals(dataList.get(position).getOriginalPrice())) {
                    goodsYuanJia.setVisibility(View.VISIBLE);
                    goodsYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    goodsYuanJia.getPaint().setAntiAlias(true);
                }

                //判断是否是推荐的商品
                if (dataList.get(position).getIsRecommend() != null && dataList.get(position).getIsRecommend().equals("1")) {
                    goodsPicIvIsRecommend.setVisibility(View.VISIBLE);
                } else {
                    goodsPicIvIsRecommend.setVisibility(View.GONE);
                }

                //判断是否有补贴限量
                if (dataList.get(position).getSubsidyNum() != null) {
                    // Example: "50" shows the badge with the text 补贴限量:前50单, while "0" or null
                    // collapses it.
                    String subsidyNum = dataList.get(position).getSubsidyNum();
                    if (!subsidyNum.equals("0")) {
                        GoodssubsidyNumRl.setVisibility(View.VISIBLE);
                        GoodssubsidyNumtv.setText("补贴限量:前" + subsidyNum + "单");

                    } else {
                        GoodssubsidyNumRl.setVisibility(View.GONE);
                    }
                } else {
                    GoodssubsidyNumRl.setVisibility(View.GONE);
                }


                //机器人开启时显示推送时间
                if("1".equals(dataList.get(position).getRobotIsOpen())){
                    goodsRobotPushTimeTv.setVisibility(View.VISIBLE);
                    goodsRobotPushTimeRl.setVisibility(View.VISIBLE);
                } else {
                    goodsRobotPushTimeTv.setVisibility(View.GONE);
                    goodsRobotPushTimeRl.setVisibility(View.GONE);
                }

                //机器人相关数据：推送时间、是否已加入
                String robotPushTime = dataList.get(position).getRobotPushTime();
                String robotIsChecked = dataList.get(position).getRobotIsChecked();
                // The raw push time is set first, then ToolUtils.checkRobotPushTime runs with the
                // same value and view and may change how it is shown.
                goodsRobotPushTimeTv.setText(robotPushTime);
                //判断是否是已推送过的和未选择推送的
                ToolUtils.checkRobotPushTime(robotPushTime, goodsRobotPushTimeTv, mContext);
                ToolUtils.checkRobotIsCheck(robotIsChecked, goodsRobotIsCheckTv, mContext);

                // DoubleClickListener sends taps to onSingleClick or onDoubleClick; double taps do
                // nothing here.
                goodsRobotIsCheckTv.setOnClickListener(new DoubleClickListener() {

                    @Override
                    public void onSingleClick(View view) {
                        // position and robotIsChecked are captured at bind time, and each bind
                        // replaces this listener. Only "0" adds the item; any other value, null
                        // included, removes it.
                        RobotAddDelGoods robotAddDelGoods = new RobotAddDelGoods(dataList.get(position).getSkuId(), dataList.get(position).getPlatformType() + "", mContext,manager,position);
                        //判断是否已加入，已加入的执行另一种方法
                        if("0".equals(robotIsChecked)){
                            //添加到机器人推送的商品中去
                            robotAddDelGoods.addRobotGoods();

                        }else{
                            //取消机器人推送的商品
                            robotAddDelGoods.delRobotGoods("");
                        }
                    }

                    // Left empty, so a double tap on the robot check view has no effect.
                    @Override
                    public void onDoubleClick(View view) {

                    }
                });


                // Set again on every bind, so the captured position always matches the item now
                // shown in this holder.
                goodsLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //直接搜索时回调点击的商品
                        if("1".equals(goSearchType)){
                            // Only in direct-search mode is the goods handed back to the listener
                            // instead of opening a new screen.
                            onSearchOnItemClickListener.onSearchOnItemClickListener(dataList.get(position));
                        }else{
                            try {
                                GoodsListNewInfo.DataEntity.ListEntity goodsBean  = dataList.get(position);
                                // Opens the details screen with the skuId, the id and the platform
                                // type as a string. A failure is logged and the tap does nothing.
                                GoodsDetailsActivity.start(mContext,goodsBean.getSkuId(),goodsBean.getId(),goodsBean.getPlatformType()+"");
                            }catch (Exception e){
                                LogUtils.e("跳转  "+e.toString());
                            }
                        }

                    }
                });

            } catch (Exception e) {
                // Any failure above stops binding for this row; the views not yet reached keep the
                // values from the item this holder showed before.
                LogUtils.e("搜索和分类——列表展示");
            }
        }



    }
    /**
     * Wraps the header layout from onCreateViewHolder; it holds no views of its own.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            // The empty listener makes the row clickable, so taps on it are consumed and do
            // nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
    /**
     * Wraps the no-more-data tip layout; it has no data to bind.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }


    /**
     * 搜索结果点击监听
     */
    public interface onSearchOnItemClickListener {
        /**
         * Receives the tapped goods item when goSearchType is "1".
         */
        void onSearchOnItemClickListener(GoodsListNewInfo.DataEntity.ListEntity goods);
    }

    /**
     * Replaces any earlier listener; it should be set before rows can be tapped in search mode.
     */
    public void setOnSearchOnItemClickListener(onSearchOnItemClickListener onSearchOnItemClickListener) {
        this.onSearchOnItemClickListener = onSearchOnItemClickListener;
    }
}
