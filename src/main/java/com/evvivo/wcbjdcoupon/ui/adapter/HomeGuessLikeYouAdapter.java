/*
 * Shows a list of goods in a RecyclerView, binding each entry of dataList into a list row or a
 * grid cell, as the type field selects, with an optional trailing tip row. getItemCount and
 * getItemViewType both treat the position equal to the list size as that tip row.
 * NormalViewHolder.bindView reads the entry at its bound position to fill the image, title,
 * prices, coupon, commission and robot push controls. Its click handlers either open the goods
 * details page or add or remove the item through RobotAddDelGoods, using the fragment manager
 * given to the constructor. setType and setIsShowFooder only store values, so the caller must
 * trigger a refresh for them to show.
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
import com.evvivo.wcbjdcoupon.bean.HomeGuessLikeYouListInfo;
import com.evvivo.wcbjdcoupon.common.DoubleClickListener;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.other.RobotAddDelGoods;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;

/**
 * 猜你喜欢列表展示
 */
public class HomeGuessLikeYouAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder: 1 is the list
     * row layout, 2 the grid cell layout and 0 the common header layout.
     */
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private static final int ITEM_VIEW_TYPE_ITEM_TWO = 2;
    /**
     * Returned for the position equal to the data size, and inflates the no-more-data tip layout.
     */
    private static final int ITEM_VIEW_TYPE_FOOTER = 3;
    private static final int ITEM_VIEW_TYPE_HEADER = 0;

    private static final String TAG = "TheThirdAdapter1";
    /**
     * The constructor replaces this empty default with the caller's list, so the caller's later
     * changes show up once it calls a notify method.
     */
    private ArrayList<HomeGuessLikeYouListInfo.DataEntity> dataList = new ArrayList();
    final Context mContext;
    /**
     * Layout mode read by getItemViewType and bindView: 0 selects list rows, while 1 selects grid
     * cells and forces the main commission view visible.
     */
    int type;
    int listType;
    /**
     * Handed to RobotAddDelGoods when the robot toggle is tapped.
     */
    FragmentManager manager;

    /**
     * 构造函数
     *
     * @param mDataset ArrayList
     */
    public HomeGuessLikeYouAdapter(ArrayList<HomeGuessLikeYouListInfo.DataEntity> mDataset, Context mContext, int listType, FragmentManager manager) {
        this.dataList = mDataset;
        this.mContext = mContext;
        this.listType = listType;
        this.manager=manager;
    }

    /**
     * 创建时调用，加载布局
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Each type code maps to one layout, and an unknown code falls back to the list row
        // layout.
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_common_header, parent, false);
            holder = new FooterViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_common_no_moredata_tip, parent, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_category_list_thethird_listview, parent, false);
            holder = new NormalViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE_ITEM_TWO) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_category_list_thethird_gridview, parent, false);
            holder = new NormalViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_category_list_thethird_listview, parent, false);
            holder = new NormalViewHolder(view);
        }
        return holder;
    }

    /**
     * 绑定每个item的数据，循环一次调用一次
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only data rows get bound, since the tip rows have nothing to fill; any exception is
        // printed so that one bad entry does not stop the list from drawing.
        try {
            if (holder instanceof NormalViewHolder) {
                ((NormalViewHolder) holder).bindView(position);
            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder fholder = (FooterViewHolder) holder;
            } else if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder fholder = (HeaderViewHolder) holder;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, but an empty list still shows one row: getItemViewType(0)
        // sees the position equal to size 0 and returns the footer type, so only the no-more-data
        // tip appears.
        if (dataList == null) {
            return 0;
        }
        if (dataList.size() == 0) {
            return 1;
        }
        // With the footer on, one extra position equals the list size; 10 entries give 11 rows,
        // and position 10 is the tip.
        return isShowFooder ? dataList.size() + 1 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = 0;
        int size = dataList.size();
        // The footer check runs first, so it wins over the layout mode.
        if (position == size) {
            itemViewType = ITEM_VIEW_TYPE_FOOTER;
        } else {
            // type 0 gives list rows and type 1 gives grid rows.
            if (type != 0) {
                if (type == 1) {
                    itemViewType = ITEM_VIEW_TYPE_ITEM_TWO;
                }
            } else {
                itemViewType = ITEM_VIEW_TYPE_ITEM;
            }

        }
        return itemViewType;
    }

    /**
     * 设置多样式加载
     *
     * @param type
     */
    public void setType(int type) {
        // Nothing is refreshed here, and the new mode applies only once the caller triggers a
        // rebind, for example with notifyDataSetChanged.
        this.type = type;
    }

    //判断是不是最后一个item
    public boolean isFooder(int position) {
        // Uses the same test as getItemViewType for the footer position.
        return position == dataList.size();
    }

    /**
     * When true, getItemCount adds the trailing tip row; it starts as false.
     */
    boolean isShowFooder = false;

    public void setIsShowFooder(boolean isMore) {
        this.isShowFooder = isMore;
    }

    /**
     * 数据内容ViewHolder
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        /**
         * These views are looked up once in the constructor and reused each time the holder is
         * rebound to another entry.
         */
        private ImageView goodsPicIv, goodsPicIvIsRecommend;
        private TextView goodsTitle, goodsXianJia, goodsYuanJia, goodsCoupon, goodsSale, goodsYongJin,goodsYongJinLeft;
        private LinearLayout goodsLl;
        private View goodsViewBottom;

        //补贴金额
        private TextView GoodssubsidyNumtv;
        //补贴金额集合
        private RelativeLayout GoodssubsidyNumRl;


        //机器人上架时间
        TextView goodsRobotPushTimeTv;
        //点击添加机器人商品
        TextView goodsRobotIsCheckTv;
        RelativeLayout goodsRobotPushTimeRl;
        public NormalViewHolder(View itemView) {
            super(itemView);
            // A tap on the row itself only logs the adapter position; navigation is handled by the
            // goodsLl listener set in bindView.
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
            goodsYongJinLeft = (TextView) itemView.findViewById(R.id.adapter_category_goods_sale_yongjin_tv_left);
            goodsLl = (LinearLayout) itemView.findViewById(R.id.adapter_category_list_thethird_gridview_ll);
            goodsViewBottom = itemView.findViewById(R.id.adapter_category_goods_line_view_bottom);
            //补贴金额
            GoodssubsidyNumtv = (TextView) itemView.findViewById(R.id.adapter_category_goods_subsidynum_tv);
            //补贴金额集合
            GoodssubsidyNumRl = (RelativeLayout) itemView.findViewById(R.id.adapter_category_goods_subsidynum_rl);

            goodsRobotPushTimeTv = (TextView) itemView.findViewById(R.id.adapter_category_goods_robotpushtime_tv);
            goodsRobotIsCheckTv = (TextView) itemView.findViewById(R.id.adapter_category_goods_robotIischecked_tv);
            goodsRobotPushTimeRl=(RelativeLayout)itemView.findViewById(R.id.adapter_category_goods_robotIischecked_bottom_rl);

        }

        /**
         * Exposes the title view to callers outside the holder.
         */
        public TextView getTextView() {
            return goodsTitle;
        }

        /**
         * 绑定数据
         *
         * @param position
         */
        public void bindView(final int position) {
            // Any exception from the entry or the helpers logs one fixed message and leaves the
            // remaining views of this row unchanged for this pass.
            try {
                LogUtils.d(TAG, "Element " + position + " set.");
                itemView.setTag(position);
                // Reset on each bind because holders are recycled between entries.
                goodsYongJinLeft.setVisibility(View.GONE);
                GlideUtil.loadGoodsImage(mContext, goodsPicIv,dataList.get(position).getImgUrl());
                // 拼接标题
                SpannableString goodsTitileSpannableString = GoodsUtils.getGoodsTitileSpannableString(
                        mContext,dataList.get(position));
                goodsTitle.setText(goodsTitileSpannableString);
                //券后价
                goodsXianJia.setText(dataList.get(position).getExtensionPrice());
                // The original price text is set here, while its visibility is decided by the
                // coupon branch and the strike-through check below.
                goodsYuanJia.setText("¥" + dataList.get(position).getOriginalPrice());
                String goodsType = dataList.get(position).getGoodsType();
                String discount = dataList.get(position).getDiscount();
                // A null, empty or non-numeric discount counts as zero.
                double coupon = 0;
                try {
                    coupon = Double.parseDouble(discount);
                } catch (Exception ignored) {
                }
                // A coupon shows only for goods type "1" with a discount above zero. Discount "5"
                // shows "¥5" along with the original price, while "0" or any other type hides
                // both. INVISIBLE keeps their space, so the row layout does not shift.
                if ("1".equals(goodsType) && coupon > 0) {
                    goodsCoupon.setVisibility(View.VISIBLE);
                    goodsYuanJia.setVisibility(View.VISIBLE);
                    goodsCoupon.setText("¥" + discount);
                } else {
                    goodsCoupon.setVisibility(View.INVISIBLE);
                    goodsYuanJia.setVisibility(View.INVISIBLE);
                    goodsYongJin.setVisibility(View.VISIBLE);
                    goodsYongJinLeft.setVisibility(View.GONE);
                }
                // Grid mode overrides the coupon branch: it always shows the main commission view
                // and hides the left one.
                if (type == 1) {
                    goodsYongJin.setVisibility(View.VISIBLE);
                    goodsYongJinLeft.setVisibility(View.GONE);
                }

                HomeGuessLikeYouListInfo.DataEntity goodsInfoProvider = dataList.get(position);
                goodsSale.setText(GoodsUtils.getgoodCommentsAbout(goodsInfoProvider));
                //赚YY元
                String subsidyMoney = dataList.get(position).getSubsidyMoney();
                String estimateMoney = dataList.get(position).getEstimateMoney();
                // The subsidy counts only when it is non-empty and not exactly "0", so "0.00" is
                // still added. For example, estimate "2.5" plus subsidy "1.5" gives 4.0, which is
                // passed on as "4.0". If parsing fails, the commission views are cleared.
                if (!(TextUtils.isEmpty(subsidyMoney)||subsidyMoney.equals("0"))) {
                    try {
                        Double money = Double.parseDouble(estimateMoney) + Double.parseDouble(subsidyMoney);
                        if (type == 1) {
                            goodsYongJin.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(money)));
                            goodsYongJinLeft.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(money)));
                        } else {
                            goodsYongJin.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(money)));
                            goodsYongJinLeft.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(money)));
                        }
                    } catch (Exception ex) {
                        // On a parse failure both commission views are cleared, so a recycled row
                        // shows no stale amount.
                        goodsYongJin.setText("");
                        goodsYongJinLeft.setText("");
                        LogUtils.e("计算普通佣金+补贴金额");
                    }
                } else {
                    if (type == 1) {
                        // Without a usable subsidy, estimateMoney is passed on unparsed to
                        // ToolUtils.getSaleDisPlay.
                        goodsYongJin.setText(ToolUtils.getSaleDisPlay(estimateMoney));
                        goodsYongJinLeft.setText(ToolUtils.getSaleDisPlay(estimateMoney));
                    } else {
                        goodsYongJin.setText(ToolUtils.getSaleDisPlay(estimateMoney));
                        goodsYongJinLeft.setText(ToolUtils.getSaleDisPlay(estimateMoney));
                    }
                }

                //删除线
                if (!dataList.get(position).getExtensionPrice().equals(dataList.get(position).getOriginalPrice())) {
                    //设置价格的中划线
                    goodsYuanJia.setVisibility(View.VISIBLE);
                    // setFlags replaces the paint's whole flag set with strike-through alone, so
                    // the next line turns anti-aliasing back on.
                    goodsYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    goodsYuanJia.getPaint().setAntiAlias(true);//抗锯齿
                }

                //机器人上架时间相关
                String isRobotOpen=dataList.get(position).getRobotIsOpen();//判断机器人开关是否打开
                // Only "1" turns the robot push row on; null or any other value hides both its
                // text and its container.
                if("1".equals(isRobotOpen)){
                    goodsRobotPushTimeTv.setVisibility(View.VISIBLE);
                    goodsRobotPushTimeRl.setVisibility(View.VISIBLE);
                } else {
                    goodsRobotPushTimeTv.setVisibility(View.GONE);
                    goodsRobotPushTimeRl.setVisibility(View.GONE);
                }
                // Both values are final so the click listener below can capture them, which means
                // the listener acts on the state seen at bind time.
                final String robotTime=dataList.get(position).getRobotPushTime();
                final String robotIsCHeck=dataList.get(position).getRobotIsChecked();
                goodsRobotPushTimeTv.setText(robotTime);
                ToolUtils.checkRobotPushTime(robotTime,goodsRobotPushTimeTv,mContext);
                ToolUtils.checkRobotIsCheck(robotIsCHeck,goodsRobotIsCheckTv,mContext);
                // Only onSingleClick sends a request; onDoubleClick is left empty.
                goodsRobotIsCheckTv.setOnClickListener(new DoubleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        String skuId=dataList.get(position).getSkuId();
                        // skuId and platform type are read from the list at tap time by the bound
                        // position, while robotIsCHeck is the value captured at bind time.
                        RobotAddDelGoods robotAddDelGoods=new RobotAddDelGoods(skuId,""+dataList.get(position).getPlatformType(),mContext,manager,position);
                        // State "0" adds the item, and any other value, null included, removes it.
                        if("0".equals(robotIsCHeck)){
                            robotAddDelGoods.addRobotGoods();
                        }else{
                            robotAddDelGoods.delRobotGoods("");
                        }
                    }

                    @Override
                    public void onDoubleClick(View v) {

                    }
                });



                // Opens the goods details page with skuId, id and the platform type as a string; a
                // failure to read the entry or start the page is logged instead of thrown.
                goodsLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            HomeGuessLikeYouListInfo.DataEntity dataEntity = dataList.get(position);
                            GoodsDetailsActivity.start(mContext, dataEntity.getSkuId(), dataEntity.getId(), dataEntity.getPlatformType() + "");
                        } catch (Exception ex) {
                            LogUtils.e("跳转  " + ex.toString());
                        }
                    }
                });
            } catch (Exception ex) {
                LogUtils.e("搜索和分类——列表展示");
            }

        }


    }


    public class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Setting a listener, even an empty one, makes the view clickable, so taps on this row are
         * consumed without any action.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * As with the footer, the empty listener makes the row consume taps.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
