/*
 * Binds a list of goods entries to a RecyclerView, inflating either a list-row layout or a
 * grid-cell layout for each entry according to the type field, plus an optional trailing
 * no-more-data row. getItemCount and getItemViewType work together to place that row: the position
 * equal to the list size becomes the footer, and it exists only when isShowFooder is set or the
 * list is empty. NormalViewHolder.bindView fills a cell from the entry at its position, working
 * out the coupon, commission, subsidy and ranking-list views. It also wires taps to the goods
 * detail screen and to adding or removing the goods from the ranking list. The constructor keeps
 * the caller's list reference, and neither setter notifies the adapter.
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

public class CategoryListTheThirdAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
  /**
   * View type codes returned by getItemViewType; HEADER is chosen for any type value other than 0
   * or 1.
   */
  private static final int ITEM_VIEW_TYPE_HEADER = 0;
  private static final int ITEM_VIEW_TYPE_ITEM = 1;
  private static final int ITEM_VIEW_TYPE_ITEM_TWO = 2;
  private static final int ITEM_VIEW_TYPE_FOOTER = 3;
  private static final String TAG = "TheThirdAdapter1";
  /***
   * 区分网格和列表显示
   * block_grid 1  block_list 0
   */
  int type ;
  /**
   * The constructor replaces this initial list with the caller's own reference, which may be null;
   * getItemCount then reports no rows.
   */
  private ArrayList<GoodsListNewInfo.DataEntity.ListEntity> dataList = new ArrayList<>();
  final Context mContext ;
  int listType;
  /**
   * When false, a non-empty list gets no extra row, so the position equal to the list size is
   * never bound.
   */
  boolean isShowFooder = false;
  FragmentManager manager;
  // 提供一个构造函数
  public CategoryListTheThirdAdapter1(ArrayList<GoodsListNewInfo.DataEntity.ListEntity> dataList,Context context,int listType,FragmentManager manager) {
    this.dataList = dataList;
    this.mContext = context;
    this.listType = listType;
    this.manager = manager;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // 根据传入的资源文件 自定义视图并作为参数传给ViewHolder
    // 在写一个 layout 资源文件时，跟着写好对应的 ViewHolder,只需要在构造函数中把对应的View 给找出来。

    if (viewType == ITEM_VIEW_TYPE_HEADER) {
      // Both this header and the no-more-data tip below get holders that onBindViewHolder does
      // nothing with, so their layouts show exactly as inflated.
      View view = LayoutInflater.from(mContext).inflate(R.layout.layout_common_header, parent, false);
      return new FooterViewHolder(view);
    }


    // Reached for the position equal to the list size, which getItemCount only includes when the
    // footer is enabled or the list is empty.
    if (viewType == ITEM_VIEW_TYPE_FOOTER) {
      View view = LayoutInflater.from(mContext).inflate(R.layout.layout_common_no_moredata_tip, parent, false);
      return new HeaderViewHolder(view);
    }
    if (viewType == ITEM_VIEW_TYPE_ITEM) {
      View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_category_list_thethird_listview, parent, false);
      return new NormalViewHolder(view);
    }
    if (viewType == ITEM_VIEW_TYPE_ITEM_TWO) {
      View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_category_list_thethird_gridview, parent, false);
      return new NormalViewHolder(view);
    }
    // Not reached for the four codes getItemViewType returns; it falls back to the list-row
    // layout.
    View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_category_list_thethird_listview, parent, false);
    return new NormalViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // Exceptions are printed and swallowed, so a failed bind leaves the row showing whatever the
    // recycled view last held.
    try {
      if (holder instanceof  NormalViewHolder){
        ((NormalViewHolder)holder).bindView(position);

      } else if ((holder instanceof  FooterViewHolder)){
      } else if((holder instanceof HeaderViewHolder)){
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // RecyclerView中元素的数量 ，数据源的大小
  @Override
  public int getItemCount() {
    // A null list gives no rows at all, so getItemViewType is never asked to read its size.
    if (dataList == null){
      return 0;
    }else {
      // An empty list still reports one row: getItemViewType maps position 0, equal to size 0, to
      // the footer, so the no-more-data tip shows alone.
      if(dataList.size() == 0){
        return 1;
      }
      // Example: 10 goods with the footer enabled gives 11 rows, and the one at position 10 is the
      // footer.
      return isShowFooder?dataList.size() + 1:dataList.size();
    }

  }

  @Override
  public int getItemViewType(int position) {
    int itemViewtype;
    // The footer test runs before the grid/list choice, so the extra last row always gets the
    // footer layout whatever type is.
    if (position == dataList.size()) {
      itemViewtype = ITEM_VIEW_TYPE_FOOTER;
    } else if (type == 0){
      itemViewtype = ITEM_VIEW_TYPE_ITEM;
    }else if (type == 1){
      itemViewtype = ITEM_VIEW_TYPE_ITEM_TWO ;
    } else {
     itemViewtype = ITEM_VIEW_TYPE_HEADER ;
    }

    return itemViewtype;
  }

  /**
   * Only stores the value; callers must refresh so rows are re-created with the new layout, and
   * bindView also reads type for the commission and comment text.
   */
  public void setType(int type){
      this.type = type;
  }


  // 当前的 ItemView 是否是底部，如果是底部，就让其占一行
  public boolean isFooder(int position) {
      // Uses the same index test as getItemViewType, so both agree on the footer; with 10 goods
      // only position 10 returns true.
      boolean isFooder;
    if (position == dataList.size()) {
      isFooder =  true;
    } else {
      isFooder = false;
    }
      return isFooder;
  }


  //设置是否显示底部
  public  void setIsShowFooder(boolean isShowFooder){
    // Only stores the flag; getItemCount picks it up once the caller notifies the adapter.
    this.isShowFooder = isShowFooder;
  }

  // 自定义的ViewHolder ，持有每个 Item 的的所有界面元素,这个不是必须的
  public class NormalViewHolder extends RecyclerView.ViewHolder {

    private ImageView goodsPicIv;
    private ImageView goodsPicIvIsRecommend;
    private TextView goodsTitle,goodsXianJia,
        goodsYuanJia,goodsCoupon,goodsSale, goodsYongJin,goodsYongJinLeft;
    private LinearLayout goodsLl;
    private View goodsViewBottom;
    /**
     * Subsidy-limit label and its container, shown only for an entry with a subsidy count other
     * than null or "0".
     */
    private TextView GoodssubsidyNumtv;
    private RelativeLayout GoodssubsidyNumRl;
    /**
     * Ranking-list push time, the on/off toggle and its bar; the time views are shown only when
     * the entry's robot-open value is "1".
     */
    TextView goodsRobotPushTimeTv,goodsRobotIsCheckTv;
    RelativeLayout goodsRobotPushTimeRl;

    public NormalViewHolder(View view) {
      super(view);
      // The row-level tap only logs; the tap that opens the detail screen is set on goodsLl in
      // bindView.
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          LogUtils.d(TAG, "Element " + getAdapterPosition() + " clicked.");
        }
      });
      // 获得 相应的界面元素
      goodsPicIv = view.findViewById(R.id.adapter_category_goods_pic_iv);
      goodsPicIvIsRecommend = view.findViewById(R.id.adapter_category_goods_pic_iv_isrecommend);
      goodsTitle = view.findViewById(R.id.adapter_category_goods_title_tv);
      goodsXianJia = view.findViewById(R.id.adapter_category_goods_xianjia_tv);
      goodsYuanJia = view.findViewById(R.id.adapter_category_goods_yuanjia_tv);
      goodsCoupon = view.findViewById(R.id.adapter_category_goods_coupon_tv);
      goodsSale = view.findViewById(R.id.adapter_category_goods_sale_num_tv);
      goodsYongJin = view.findViewById(R.id.adapter_category_goods_sale_yongjin_tv);
      goodsYongJinLeft = view.findViewById(R.id.adapter_category_goods_sale_yongjin_tv_left);
      goodsLl = view.findViewById(R.id.adapter_category_list_thethird_gridview_ll);
      goodsViewBottom = view.findViewById(R.id.adapter_category_goods_line_view_bottom);
      GoodssubsidyNumtv = view.findViewById(R.id.adapter_category_goods_subsidynum_tv);//补贴限量
      GoodssubsidyNumRl = view.findViewById(R.id.adapter_category_goods_subsidynum_rl);//补贴限量
      goodsRobotPushTimeTv = view.findViewById(R.id.adapter_category_goods_robotpushtime_tv);//榜单 上下车时间
      goodsRobotIsCheckTv = view.findViewById(R.id.adapter_category_goods_robotIischecked_tv);//榜单 上下车
      goodsRobotPushTimeRl = view.findViewById(R.id.adapter_category_goods_robotIischecked_bottom_rl);//榜单 上下车
    }

    // 这个方法不是必要的，但是提供一个方法，方便我们得到这个Item中的元素界面
    public TextView getTextView() {
      return goodsTitle;
    }

    /**
     * Runs on every bind, so most views get their visibility set in each branch to undo state left
     * by a recycled row, and click listeners are replaced rather than added.
     */
    public void bindView(final int position) {
      try {
        LogUtils.d(TAG, "Element " + position + " set.");
        // Get element from your dataset at this position and replace the contents of the view with that element
        itemView.setTag(position);
        // 设置白底佣金
        goodsYongJinLeft.setVisibility(View.GONE);
        GlideUtil.loadGoodsImage(mContext,goodsPicIv,dataList.get(position).getImgUrl());//商品图片
        GoodsListNewInfo.DataEntity.ListEntity goods = dataList.get(position);
        SpannableString goodsTitileSpannableString = GoodsUtils.getGoodsTitileSpannableString(mContext,goods);
        goodsTitle.setText(goodsTitileSpannableString);

        goodsXianJia.setText(dataList.get(position).getExtensionPrice());//券后价
        goodsYuanJia.setText("¥"+dataList.get(position).getOriginalPrice());//原价
        String goodsType = dataList.get(position).getGoodsType();
        String couponPrice = dataList.get(position).getDiscount();//优惠券
        // A null or non-numeric discount counts as no coupon.
        double  doubleCouponPrice = 0d;
        try {
          doubleCouponPrice = Double.parseDouble(couponPrice);
        } catch (Exception e) {
          LogUtils.e("优惠券金额解析");
        }

        //0=无优惠券/无商品，1=有优惠券/有商品
        if("1".equals(goodsType)&&doubleCouponPrice>0.00d){
          // Needs both goodsType "1" and a discount above zero; for example, type "1" with
          // discount "5" shows "¥5", while discount "0" or an unparsable one hides the coupon.
          goodsCoupon.setVisibility(View.VISIBLE);
          goodsYuanJia.setVisibility(View.VISIBLE);
          goodsCoupon.setText("¥"+couponPrice);
        }else{
          // INVISIBLE keeps the space of the coupon and original price; the strike-through step
          // below can make the original price visible again when the two prices differ.
          goodsCoupon.setVisibility(View.INVISIBLE);
          goodsYuanJia.setVisibility(View.INVISIBLE);
          //右边-白色背景赚多少
          goodsYongJin.setVisibility(View.VISIBLE);
          //左边-红色背景赚多少
          goodsYongJinLeft.setVisibility(View.GONE);
        }
        // In grid mode the right-hand commission text is shown even when a coupon is present, and
        // the left one stays hidden.
        if(type==1){
          //右边-白色背景赚多少
          goodsYongJin.setVisibility(View.VISIBLE);
          //左边-红色背景赚多少
          goodsYongJinLeft.setVisibility(View.GONE);
        }

        //设置下方文字
        String goodCommentsText = GoodsUtils.getgoodCommentsAbout(goods, type);
        // The text depends on type as well as the entry, so it differs between grid and list mode.
        goodsSale.setText(goodCommentsText);

        //可能有补贴加成
        String subsidyMoney = dataList.get(position).getSubsidyMoney();//补贴金额
        String estimateMoney = dataList.get(position).getEstimateMoney();//预估佣金

        // Only an empty value or the exact string "0" counts as no subsidy; any other value goes
        // to the summing path.
        if (!TextUtils.isEmpty(subsidyMoney) && !subsidyMoney.equals("0")) {
          try {
            // Example: estimate "2.5" plus subsidy "1.5" gives 4.0, which is passed on as "4.0".
            // If either value fails to parse, both commission texts show the estimate alone.
            Double totalEarnings = Double.parseDouble(estimateMoney) + Double.parseDouble(subsidyMoney);
            if (type == 1) {
              goodsYongJin.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(totalEarnings)));
              goodsYongJinLeft.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(totalEarnings)));
            } else {
              //按照加成展示
              goodsYongJin.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(totalEarnings)));
              goodsYongJinLeft.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(totalEarnings)));
            }
          } catch (Exception e) {
            LogUtils.e("计算普通佣金+补贴金额");
            goodsYongJin.setText(ToolUtils.getSaleDisPlay(estimateMoney));//佣金
            goodsYongJinLeft.setText(ToolUtils.getSaleDisPlay(estimateMoney));//佣金
          }
        }else {
          //真实展示
          goodsYongJin.setText(ToolUtils.getSaleDisPlay(estimateMoney));//佣金
          goodsYongJinLeft.setText(ToolUtils.getSaleDisPlay(estimateMoney));//佣金
        }

        //若原价和券后价不同，则出现删除线
        if (!TextUtils.equals(dataList.get(position).getExtensionPrice(), dataList.get(position).getOriginalPrice())) {
          //设置 原价 显示
          goodsYuanJia.setVisibility(View.VISIBLE);
          // setFlags replaces all paint flags, which clears anti-aliasing, so it is turned back
          // on right after.
          goodsYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
          goodsYuanJia.getPaint().setAntiAlias(true);
        }

        // Only the exact string "1" shows the recommend badge; null or any other value hides it.
        if(dataList.get(position).getIsRecommend()!=null && dataList.get(position).getIsRecommend().equals("1")){
          goodsPicIvIsRecommend.setVisibility(View.VISIBLE);
        }else{
          goodsPicIvIsRecommend.setVisibility(View.GONE);
        }
        //限量补贴
        if (dataList.get(position).getSubsidyNum()!=null) {
          // For example, "50" produces "补贴限量:前50单", while "0" hides the label just like a null
          // count.
          String subsidyNumStr = dataList.get(position).getSubsidyNum();
          if(!subsidyNumStr.equals("0")){
            GoodssubsidyNumRl.setVisibility(View.VISIBLE);
            GoodssubsidyNumtv.setText("补贴限量:前"+subsidyNumStr +"单");
          }else{
            GoodssubsidyNumRl.setVisibility(View.GONE);
          }
        }else{
          GoodssubsidyNumRl.setVisibility(View.GONE);
        }
        //榜单上下车
        try {
          // Only "1" shows the push-time text and its bar; any other value, null included, hides
          // both.
          if("1".equals(dataList.get(position).getRobotIsOpen())){
            goodsRobotPushTimeTv.setVisibility(View.VISIBLE);
            goodsRobotPushTimeRl.setVisibility(View.VISIBLE);
          }else{
            goodsRobotPushTimeTv.setVisibility(View.GONE);
            goodsRobotPushTimeRl.setVisibility(View.GONE);
          }
        }catch (Exception e){
          e.printStackTrace();
        }
        // The push time is set as plain text first, and then the raw value and the same view are
        // passed to ToolUtils.checkRobotPushTime.
        String robotPushTime = dataList.get(position).getRobotPushTime();
        String robotIsChecked = dataList.get(position).getRobotIsChecked();//是否在榜单显示
        goodsRobotPushTimeTv.setText(robotPushTime);
        ToolUtils.checkRobotPushTime(robotPushTime,goodsRobotPushTimeTv,mContext);
        ToolUtils.checkRobotIsCheck(robotIsChecked,goodsRobotIsCheckTv,mContext);

        //设置榜单上下车
        goodsRobotIsCheckTv.setOnClickListener(new DoubleClickListener() {
          @Override
          public void onSingleClick(View view) {
            // Built on each tap from the entry at the bound position; robotIsChecked was read at
            // bind time, so "0" adds the goods and any other value, null included, removes them.
            RobotAddDelGoods robotAddDelGoods = new RobotAddDelGoods(dataList.get(position).getSkuId(),""+dataList.get(position).getPlatformType(),mContext,manager,position);
            if ("0".equals(robotIsChecked)) {
              robotAddDelGoods.addRobotGoods();
            }else {
              robotAddDelGoods.delRobotGoods("");
            }
          }

          @Override
          public void onDoubleClick(View v) {

          }
        });

        goodsLl.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Exceptions from reading the entry or starting the detail screen are logged instead
            // of thrown.
            try {
              //跳转商品详情
                GoodsListNewInfo.DataEntity.ListEntity listEntity = dataList.get(position);
                // platformType is turned into a string by concatenation, the same way as in the
                // ranking-list request.
                GoodsDetailsActivity.start(mContext,listEntity.getSkuId(),listEntity.getId(),""+listEntity.getPlatformType());
            } catch (Exception e) {
              LogUtils.e("跳转  "+e.toString());
            }
          }
        });

      }catch (Exception e){
        // Any failure above skips the remaining steps of this bind, leaving those views as they
        // were.
        LogUtils.e("搜索和分类——列表展示");
      }

    }
  }

  /**
   * Holds no bound data; the empty click listener makes the view accept taps without doing
   * anything.
   */
  public class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View view) {
      super(view);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
      });
    }
  }
  public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View view) {
      super(view);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
      });
    }
  }

}
