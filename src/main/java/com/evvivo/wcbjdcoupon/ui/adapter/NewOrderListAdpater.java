/*
 * Binds one order to each row of a quick-adapter list. Order-level fields (id, PLUS flag, times,
 * state and estimated commission) fill fixed views in the row. Each goods entry is inflated into
 * its own child view, and these are stacked in a vertical container that replaces the row's bottom
 * area. Callers set orderItem, orderType and platform through the setters before rows are bound.
 * Any exception during binding is caught and only logged, so a row can be left partly filled.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.OrderListInfo;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Works on the list entities of OrderListInfo; the layout id passed in is the row layout that must
 * contain every view id looked up in convert.
 */
public class NewOrderListAdpater extends BaseQuickAdapter<OrderListInfo.DataEntity.ListEntity,BaseViewHolder>{
    /**
     * Only the value "5" changes anything: it labels the finish time as a settlement time instead
     * of a completion time.
     */
    private String orderItem;
    /**
     * Stays 0 until setOrderType is called. The value 2 selects the compact goods layout, the
     * shorter row height and the blank PLUS text, and it leaves goods rows without a click
     * listener.
     */
    private int orderType;
    /**
     * Read for every goods entry through its index, so it must be set before any row with goods is
     * bound.
     */
    private GoodsUtils.Platform platform;
    public NewOrderListAdpater(int layoutResId){
        super(layoutResId);
    }

    public void setOrderItem(String orderItem) {
        this.orderItem = orderItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListInfo.DataEntity.ListEntity item) {
        TextView orderNumTextView=(TextView) helper.getView(R.id.adapter_order_details_orderNum);//订单编号
        TextView isVipTV=(TextView)helper.getView(R.id.adapter_order_details_plus_vip);
        TextView startTimeTextView=(TextView) helper.getView(R.id.adapter_order_details_orderTime);//下单时间
        TextView endTimeTextView=(TextView) helper.getView(R.id.adapter_order_details_endtime);//结算\完成时间
        TextView stateTV=(TextView) helper.getView(R.id.adapter_order_details_bigState);//订单状态
        TextView allYongjinTextView=(TextView) helper.getView(R.id.adapter_order_details_all_yongjin);//全部佣金
        LinearLayout bottom_root = (LinearLayout) helper.getView(R.id.adapter_order_details_bottom_root);
        LinearLayout thethird_gridview_ll = (LinearLayout) helper.getView(R.id.adapter_category_list_thethird_gridview_ll);
        TextView orderNum_copy=(TextView) helper.getView(R.id.adapter_order_details_orderNum_copy);

        try{
            int goodsNum= item.getGoods().size();
            // 按商品数量调整列表高度
            LinearLayout.LayoutParams cp = (LinearLayout.LayoutParams) thethird_gridview_ll.getLayoutParams();
            // Height is fixed from the goods count rather than measured. With 3 goods and
            // orderType 2 it is 3*45+100 = 235dp, otherwise 3*120+100 = 460dp, each converted to
            // pixels.
            if(orderType==2){
                cp.height = ConvertUtils.dp2px(goodsNum*45+100);
            }else {
                cp.height = ConvertUtils.dp2px(goodsNum*120+100);
            }

            thethird_gridview_ll.setLayoutParams(cp);
            final  String  OrderId= item.getBaseinfo().getOrderId();//订单编号orderId
            String Plus= item.getBaseinfo().getPlus();//是否Plus会员,“1”为plus会员，“0”为非plus会员
            String ordertime=item.getBaseinfo().getOrderTime();
            final String finishtime=item.getBaseinfo().getFinishTime();//订单完成时间
            String ordervalidcode=item.getBaseinfo().getOrderValidCode();//订单状态码
            String all_money=String.valueOf(item.getBaseinfo().getMoney());//预估佣金
            if(!TextUtils.isEmpty(OrderId)){
                orderNumTextView.setText("订单号: "+OrderId);
            }else {
                orderNumTextView.setText("");
            }
            // PLUS values other than "0" or "1" set no text, so the view keeps whatever it showed
            // before.
            if(orderType==2){
                isVipTV.setText("");
            }else {
                if(!TextUtils.isEmpty(Plus)){
                    if("0".equals(Plus)){
                        isVipTV.setText("PLUS会员: "+"否");
                    }else if("1".equals(Plus)){
                        isVipTV.setText("PLUS会员: "+"是");
                    }
                }else {
                    isVipTV.setText("");
                }
            }

            // Times arrive as Unix seconds and are multiplied by 1000 for Date; for example
            // "1600000000" becomes 1600000000000 ms. A non-numeric string throws
            // NumberFormatException, which the outer catch absorbs, stopping the rest of this
            // bind.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            if(!TextUtils.isEmpty(ordertime)) {
                Date date = new Date(Long.parseLong(ordertime) * 1000);
                String ordertime_s = sdf.format(date);//下单时间
                startTimeTextView.setText("下单: " + ordertime_s);
            }else{
                startTimeTextView.setText("");
            }
            if(!TextUtils.isEmpty(finishtime)){
                Date date=new Date(Long.parseLong(finishtime)*1000);
                String finish_time= sdf.format(date);//完成时间
                // The same finish timestamp is shown with a different label depending on which
                // order tab set orderItem.
                if("5".equals(orderItem)){
                    endTimeTextView.setText("结算: "+finish_time);
                }else {
                    endTimeTextView.setText("完成: "+finish_time);
                }
            }else {
                endTimeTextView.setText("");
            }
            if(!TextUtils.isEmpty(ordervalidcode)){
                stateTV.setText("状态: "+ordervalidcode);
            }else {
                stateTV.setText("");
            }
            if(!TextUtils.isEmpty(all_money)){
                // The label is grey and the amount bold pink; the string is parsed as HTML, so
                // markup characters inside the amount would be interpreted.
                allYongjinTextView.setText(Html.fromHtml("<font color=\"#333333\">预估佣金: </font>"+ "<b>" + "<font color=\"#FF0072\">¥"+all_money+"</font>" + "</b>"));
            }else {
                allYongjinTextView.setText("");
            }

            // A fresh container is filled first and only swapped into bottom_root after every
            // goods entry is built.
            LinearLayout linearLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // The index k is used both to fetch the entity and to detect the last row, so the loop
            // must follow the list order.
            for (int k = 0; k < goodsNum; k++) {//遍历列表
                View v;
                if(orderType==2){
                    v= View.inflate(mContext, R.layout.adapter_order_detail_list_other,null);
                }else {
                    v= View.inflate(mContext, R.layout.adapter_order_detail_list_common,null);
                }
                LinearLayout adapter_order_detail_list_common_root = v.findViewById(R.id.adapter_order_detail_list_common_root);//root

                ImageView goods_pic= v.findViewById(R.id.adapter_category_goods_pic_iv);//商品图片
                TextView goods_title_tv= v.findViewById(R.id.adapter_category_goods_title_tv);
                TextView state= v.findViewById(R.id.adapter_order_details_state);
                TextView adapter_order_details_bianhao= v.findViewById(R.id.adapter_order_details_bianhao);//编号
                TextView num= v.findViewById(R.id.adapter_order_details_num);//数量
                TextView tv4= v.findViewById(R.id.adapter_order_details_jiyong);
                TextView tv5= v.findViewById(R.id.adapter_order_details_tv5);
                TextView tv6= v.findViewById(R.id.adapter_order_details_tv6);
                View line_view=v.findViewById(R.id.adapter_order_details_line);
                // Only the last entry hides its divider. With goodsNum 3, k = 2 gives 3 - 2 = 1.
                if((goodsNum-k)==1){
                    line_view.setVisibility(View.GONE);
                }
                String goodsName=item.getGoods().get(k).getSkuName();//商品名称
                final String isCoupon=item.getGoods().get(k).getTraceType();//0.无劵 2.为有劵 3为单品券
                String images=item.getGoods().get(k).getImg();//商品图片
                String validcode=item.getGoods().get(k).getValidCode();//订单详情状态码
                final String goodsId=item.getGoods().get(k).getSkuId();//商品id
                final String goodsCount=item.getGoods().get(k).getSkuNum();//商品数量
                String fanliMoney=item.getGoods().get(k).getEstimateFee();//佣金
                final String estimateCosPrice=item.getGoods().get(k).getEstimateCosPrice();//计佣金额
                final String subsidyMoney=item.getGoods().get(k).getSubsidymoney();//补贴
                String rewardMoney=item.getGoods().get(k).getRewardmoney();//红包

                String sumMoney = item.getGoods().get(k).getSumMoney();
                String sumMoneyTxt = item.getGoods().get(k).getSumMoneyTxt();

                GlideUtil.loadGoodsImage(mContext, goods_pic, images);

                LogUtils.e(goodsName+"红包 sonRewardmoney"+rewardMoney+" 订单号 补贴 sonSubsidymoney "+subsidyMoney);
                // Trace types "2" and "3" get the styled title from GoodsUtils; "0" and any other
                // value, including null, show the plain name.
                if("0".equals(isCoupon)){
                    goods_title_tv.setText(goodsName);
                }else if("2".equals(isCoupon) || "3".equals(isCoupon)){
                    goods_title_tv.setText(GoodsUtils.getGoodsTitileSpannableString(mContext, item.getGoods().get(k)));
                }else {
                    goods_title_tv.setText(goodsName);
                }
                state.setText("状态: "+validcode);
                // Platforms are compared by their index field, not by identity.
                if(platform.index== GoodsUtils.Platform.PINDUODUO.index){
                    adapter_order_details_bianhao.setVisibility(v.GONE);
                }else {
                    adapter_order_details_bianhao.setVisibility(v.VISIBLE);
                    adapter_order_details_bianhao.setText("编号: "+goodsId);
                }
                num.setText("数量: "+goodsCount);

                // Both branches hide tv6 and show the same two amounts. When sumMoneyTxt is
                // non-empty, it is appended after the estimated earnings in a separate colour.
                if(!TextUtils.isEmpty(sumMoneyTxt)){
                    tv6.setVisibility(View.GONE);
                    tv4.setText(Html.fromHtml("<font color=\"#666666\">计佣金额: </font><b><font color=\"#FF0072\">¥"+estimateCosPrice+"</font></b>"));//计佣金额
                    tv5.setText(Html.fromHtml("<font color=\"#666666\">预估收益: </font><b><font color=\"#FF0072\">¥"+sumMoney+"</font></b>"+"<font color=\"#FF0579\">"+sumMoneyTxt+"</font>"));

                }else {
                    tv6.setVisibility(View.GONE);
                    String str = "<font color=\"#666666\">计佣金额: </font><b><font color=\"#FF0072\">¥"+estimateCosPrice+"</font></b>";
                    String tv_red= "<font color=\"#666666\">预估收益: </font><b><font color=\"#FF0072\">¥"+sumMoney+"</font></b>";
                    tv4.setText(Html.fromHtml(str));//计佣金额
                    tv5.setText(Html.fromHtml(tv_red));
                }
                // Final copies are captured by the click listener; goods itself is captured so its
                // platform type is read at click time.
                final String id=item.getGoods().get(k).getId();
                final OrderListInfo.DataEntity.ListEntity.GoodsEntity goods=item.getGoods().get(k);
                final String skuId=goods.getSkuId();
                final String skuName=goods.getSkuName();
                // The listener goes on a freshly inflated view, so no earlier listener needs
                // clearing. For orderType 2 the rows simply stay unclickable.
                if(orderType!=2){
                    adapter_order_detail_list_common_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            GoodsDetailsActivity.start(mContext,skuId,goods.getPlatformType()+"");

                        }
                    });
                }
                // Each child keeps wrap-content size; the visible height comes from the fixed
                // height set on the outer layout above.
                linearLayout.addView(v, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

            }
            // Clearing first keeps a recycled row from showing the previous order's goods beneath
            // the new ones.
            bottom_root.removeAllViews();
            bottom_root.addView(linearLayout, params);

            // Reassigned on every bind so the listener captures this row's OrderId. An empty id
            // makes the click do nothing, with no toast.
            orderNum_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast text is resolved at click time from the context's resources.
                    final String copy_succ=mContext.getResources().getString(R.string.toast_copy_success);
                    if(!StringUtils.isEmpty(OrderId)){
                        ClipboardUtils.copyText(OrderId,mContext);
                        ToastUtils.toast(copy_succ);
                    }
                }
            });
        }catch (Exception e){
            // Only a fixed message is logged, without the exception. Views set before the failure
            // keep their new values, while later ones keep the recycled row's old content.
            LogUtils.e("orderlist get data");
        }


    }

    /**
     * Only stores the value. Rows already on screen keep their old layout until the adapter binds
     * them again.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Only stores the value. A null here makes binding of any goods entry fail inside the catch,
     * leaving the row's goods area unbuilt.
     */
    public void setPlatform(GoodsUtils.Platform platform) {
        this.platform = platform;
    }
}
