/*
 * Renders a list of orders as ListView rows. The caller supplies the orders through setOrderData
 * and a tab key through setOrderItem. For each row, getView inflates the order layout, fills its
 * header from the order's base info, then inflates one sub-row per goods entry into a vertical
 * container. Container height, timestamps and the settlement-versus-completion label are all
 * derived inside getView. Any exception while filling a row is logged, and the partly filled row
 * is still returned. Tapping a goods sub-row opens GoodsDetailsActivity, and the copy button puts
 * the order id on the clipboard.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.OrderListInfo;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class OrderListAdapter extends BaseAdapter {
    /**
     * Null until setOrderData runs. getCount reads it without a null check, so setOrderData must
     * be called before the list asks for a count.
     */
    private ArrayList<OrderListInfo.DataEntity.ListEntity> dataList;

    private String TAG = OrderListAdapter.class.getSimpleName();
    private Context context;
    /**
     * Tab key read in getView. "5" labels the finish time as settlement; any other value,
     * including null, labels it as completion.
     */
    private String orderItem;

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    public void setOrderData(ArrayList<OrderListInfo.DataEntity.ListEntity> data) {
        // A null argument becomes an empty list, so the list shows no rows. The list passed in is
        // stored by reference, so later changes the caller makes to it are seen here. This method
        // does not refresh the list itself.
        this.dataList = data == null ? new ArrayList<OrderListInfo.DataEntity.ListEntity>() : data;
    }

    public void setOrderItem(String orderItem) {
        this.orderItem = orderItem;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the order in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, replacing convertView. Each row therefore starts
        // from the layout's default text, and no sub-rows from another order carry over.
        convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.adapter_order_detail_list, null);
        TextView adapter_order_details_orderNum = (TextView) convertView.findViewById(R.id.adapter_order_details_orderNum);
        TextView adapter_order_details_plus_vip = (TextView) convertView.findViewById(R.id.adapter_order_details_plus_vip);
        TextView adapter_order_details_orderTime = (TextView) convertView.findViewById(R.id.adapter_order_details_orderTime);

        TextView adapter_order_details_endtime = (TextView) convertView.findViewById(R.id.adapter_order_details_endtime);
        TextView adapter_order_details_bigState = (TextView) convertView.findViewById(R.id.adapter_order_details_bigState);
        TextView adapter_order_details_all_yongjin = (TextView) convertView.findViewById(R.id.adapter_order_details_all_yongjin);
        LinearLayout order_details_bottom_root = (LinearLayout) convertView.findViewById(R.id.adapter_order_details_bottom_root);
        LinearLayout adapter_category_list_thethird_gridview_ll = (LinearLayout) convertView.findViewById(R.id.adapter_category_list_thethird_gridview_ll);

        TextView adapter_order_details_orderNum_copy = (TextView) convertView.findViewById(R.id.adapter_order_details_orderNum_copy);
        try {
            // Everything from here on is inside the try. A missing base info or goods list, or a
            // non-numeric timestamp, throws, and the catch leaves the remaining fields at their
            // layout defaults.
            OrderListInfo.DataEntity.ListEntity listEntity = dataList.get(position);
            int listEntitySize = listEntity.getGoods().size();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adapter_category_list_thethird_gridview_ll.getLayoutParams();
            // The goods container gets a fixed height of 100 dp plus 120 dp per goods entry,
            // converted to pixels. For two goods that is 100 + 2 * 120 = 340 dp.
            int height = (100 + listEntitySize * 120);
            layoutParams.height = ConvertUtils.dp2px(height);
            adapter_category_list_thethird_gridview_ll.setLayoutParams(layoutParams);

            String orderId = listEntity.getBaseinfo().getOrderId();
            String plus = listEntity.getBaseinfo().getPlus();
            String orderTime = listEntity.getBaseinfo().getOrderTime();
            String finishTime = listEntity.getBaseinfo().getFinishTime();
            String orderValidCode = listEntity.getBaseinfo().getOrderValidCode();
            String money = String.valueOf(listEntity.getBaseinfo().getMoney());
            if (!TextUtils.isEmpty(orderId)) {
                String adapter_order_details_orderNumText = "订单号: " + orderId;
                adapter_order_details_orderNum.setText(adapter_order_details_orderNumText);
            } else {
                adapter_order_details_orderNum.setText("");
            }
            if (!TextUtils.isEmpty(plus)) {
                // Only "0" and "1" set text. Any other non-empty value leaves the layout's default
                // text in place.
                if ("0".equals(plus)) {
                    String order_details_plus_vipString = "PLUS会员: 否";
                    adapter_order_details_plus_vip.setText(order_details_plus_vipString);
                } else if ("1".equals(plus)) {
                    String order_details_plus_vipString = "PLUS会员: 是";
                    adapter_order_details_plus_vip.setText(order_details_plus_vipString);
                }
            } else {
                adapter_order_details_plus_vip.setText("");
            }
            // One formatter, using the device locale and time zone, serves both the order time and
            // the finish time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            if (!TextUtils.isEmpty(orderTime)) {
                // Timestamps arrive in seconds and are multiplied by 1000 because Date takes
                // milliseconds; "60" becomes 60000 ms. A non-numeric value throws
                // NumberFormatException and jumps to the catch.
                long time = Long.parseLong(orderTime) * 1000;
                String orderTimeString = sdf.format(new Date(time));
                String order_details_orderTimeString = "下单: " + orderTimeString;
                adapter_order_details_orderTime.setText(order_details_orderTimeString);
            } else {
                adapter_order_details_orderTime.setText("");
            }
            //完成
            if (!TextUtils.isEmpty(finishTime)) {
                long finishTimeMillis = Long.parseLong(finishTime) * 1000;
                String finishTimeText = sdf.format(new Date(finishTimeMillis));
                if ("5".equals(orderItem)) {
                    String order_details_endtimeString = "结算: " + finishTimeText;
                    adapter_order_details_endtime.setText(order_details_endtimeString);
                } else {
                    String order_details_endtimeString = "完成: " + finishTimeText;
                    adapter_order_details_endtime.setText(order_details_endtimeString);
                }
            } else {
                adapter_order_details_endtime.setText("");
            }
            //状态
            if (!TextUtils.isEmpty(orderValidCode)) {
                String adapter_order_details_bigStateString = "状态: " + orderValidCode;
                adapter_order_details_bigState.setText(adapter_order_details_bigStateString);
            } else {
                adapter_order_details_bigState.setText("");
            }
            //总佣金
            if (!TextUtils.isEmpty(money)) {
                // The amount is wrapped in HTML font tags and rendered with Html.fromHtml, so the
                // label and the bold amount get separate colours.
                String adapter_order_details_all_yongjinString = "<font color=\"#333333\">预估佣金: </font><b><font color=\"#FF0072\">¥" + money + "</font></b>";
                adapter_order_details_all_yongjin.setText(Html.fromHtml(adapter_order_details_all_yongjinString));
            } else {
                adapter_order_details_all_yongjin.setText("");
            }
            // All goods sub-rows are stacked in this vertical container. It is added to the bottom
            // root in one step after the loop.
            LinearLayout mainContainer = new LinearLayout(context);
            LinearLayout.LayoutParams ll_layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mainContainer.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < listEntitySize; i++) {
                View adapter_order_detail_list_common = View.inflate(parent.getContext(), R.layout.adapter_order_detail_list_common, null);
                LinearLayout adapter_order_detail_list_common_root = (LinearLayout) adapter_order_detail_list_common.findViewById(R.id.adapter_order_detail_list_common_root);
                ImageView adapterCategoryGoodsPicIv = (ImageView) adapter_order_detail_list_common.findViewById(R.id.adapter_category_goods_pic_iv);
                TextView adapterCategoryGoodsTitleTv = (TextView) adapter_order_detail_list_common.findViewById(R.id.adapter_category_goods_title_tv);
                TextView adapter_order_details_state = (TextView) adapter_order_detail_list_common.findViewById(R.id.adapter_order_details_state);
                TextView adapter_order_details_bianhao = (TextView) adapter_order_detail_list_common.findViewById(R.id.adapter_order_details_bianhao);
                TextView adapter_order_details_num = (TextView) adapter_order_detail_list_common.findViewById(R.id.adapter_order_details_num);
                TextView adapter_order_details_jiyong = (TextView) adapter_order_detail_list_common.findViewById(R.id.adapter_order_details_jiyong);
                TextView adapter_order_details_tv5 = (TextView) adapter_order_detail_list_common.findViewById(R.id.adapter_order_details_tv5);
                TextView adapter_order_details_tv6 = (TextView) adapter_order_detail_list_common.findViewById(R.id.adapter_order_details_tv6);
                View adapter_order_details_line = adapter_order_detail_list_common.findViewById(R.id.adapter_order_details_line);
                // simDif equals 1 only for the last entry, whose divider line is hidden. With
                // three goods that is i = 2, since 3 - 2 = 1.
                int simDif = listEntitySize - i;
                if (simDif == 1) {
                    adapter_order_details_line.setVisibility(View.GONE);
                }
                String skuName = dataList.get(position).getGoods().get(i).getSkuName();
                String traceType = dataList.get(position).getGoods().get(i).getTraceType();
                String img = dataList.get(position).getGoods().get(i).getImg();
                String validCode = dataList.get(position).getGoods().get(i).getValidCode();
                String skuId = dataList.get(position).getGoods().get(i).getSkuId();
                String skuNum = dataList.get(position).getGoods().get(i).getSkuNum();
                String estimateFee = dataList.get(position).getGoods().get(i).getEstimateFee();
                String estimateCosPrice = dataList.get(position).getGoods().get(i).getEstimateCosPrice();
                //子单补贴
                String sonSubsidymoney = dataList.get(position).getGoods().get(i).getSubsidymoney();
                //子单红包
                String sonRewardmoney = dataList.get(position).getGoods().get(i).getRewardmoney();
                String sumMoney = dataList.get(position).getGoods().get(i).getSumMoney();
                String sumMoneyTxt = dataList.get(position).getGoods().get(i).getSumMoneyTxt();
                //加载图片
                GlideUtil.loadGoodsImage(context, adapterCategoryGoodsPicIv, img);
                LogUtils.e(skuName + "红包 sonRewardmoney" + sonRewardmoney + " 订单号 补贴 sonSubsidymoney " + sonSubsidymoney);
                // traceType "0" shows the plain sku name, and "2" or "3" get the styled title from
                // GoodsUtils. Any other value leaves the title at its layout text.
                if ("0".equals(traceType)) {
                    adapterCategoryGoodsTitleTv.setText(skuName);
                } else if ("2".equals(traceType) || "3".equals(traceType)) {
                    adapterCategoryGoodsTitleTv.setText(GoodsUtils.getGoodsTitileSpannableString(context,dataList.get(position).getGoods().get(i)));
                }
                //商品状态
                String adapter_order_details_stateString = "状态: " + validCode;
                adapter_order_details_state.setText(adapter_order_details_stateString);
                //商品编号
                String adapter_order_details_bianhaoString = "编号: " + skuId;
                adapter_order_details_bianhao.setText(adapter_order_details_bianhaoString);
                //商品数量
                String adapter_order_details_numString = "数量: " + skuNum;
                adapter_order_details_num.setText(adapter_order_details_numString);

                // tv6 is hidden in both branches. The branches differ only in whether sumMoneyTxt
                // is appended, in its own colour, after the estimated income amount.
                if (!TextUtils.isEmpty(sumMoneyTxt)) {
                    adapter_order_details_tv6.setVisibility(View.GONE);

                    // Values are concatenated as they are, so a null estimateCosPrice or sumMoney
                    // appears as the text null after the currency sign.
                    String adapter_order_details_jiyongString = "<font color=\"#666666\">计佣金额: </font><b><font color=\"#FF0072\">¥" + estimateCosPrice + "</font></b>";
                    adapter_order_details_jiyong.setText(Html.fromHtml(adapter_order_details_jiyongString));
                    String adapter_order_details_tv5String = "<font color=\"#666666\">预估收益: </font><b><font color=\"#FF0072\">¥" +  sumMoney + "</font></b><font color=\"#FF0579\">"+ sumMoneyTxt + "</font>";
                    adapter_order_details_tv5.setText(Html.fromHtml(adapter_order_details_tv5String));
                } else {
                    adapter_order_details_tv6.setVisibility(View.GONE);
                    String adapter_order_details_jiyongString = "<font color=\"#666666\">计佣金额: </font><b><font color=\"#FF0072\">¥" + estimateCosPrice + "</font></b>";
                    String adapter_order_details_tv5String = "<font color=\"#666666\">预估收益: </font><b><font color=\"#FF0072\">¥" +  sumMoney + "</font></b>";
                    adapter_order_details_jiyong.setText(Html.fromHtml(adapter_order_details_jiyongString));
                    adapter_order_details_tv5.setText(Html.fromHtml(adapter_order_details_tv5String));
                }


                // goodsEntity, goodId and skuId1 are captured by the click listener, so each
                // sub-row opens the details of its own goods entry. The platform type is turned
                // into a string by concatenating it with an empty string.
                OrderListInfo.DataEntity.ListEntity.GoodsEntity goodsEntity = dataList.get(position).getGoods().get(i);
                String goodId = goodsEntity.getId();
                final String skuId1 = dataList.get(position).getGoods().get(i).getSkuId();
                String title = dataList.get(position).getGoods().get(i).getSkuName();
                adapter_order_detail_list_common_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsDetailsActivity.start(context, skuId1, goodId, "" + goodsEntity.getPlatformType());
                    }
                });

                mainContainer.addView(adapter_order_detail_list_common, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // Added once per call. Because the row was freshly inflated, the bottom root holds
            // only this order's goods.
            order_details_bottom_root.addView(mainContainer,ll_layoutParams);

            // The listener captures orderId from this call. When that id is null or empty, nothing
            // is copied and no toast is shown.
            adapter_order_details_orderNum_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String toast_copy_success = context.getResources().getString(R.string.toast_copy_success);
                    if (!StringUtils.isEmpty(orderId)){
                        ClipboardUtils.copyText(orderId, context);
                       ToastUtils.toast(toast_copy_success);
                    }
                }
            });


        } catch (Exception e) {
            // Only a fixed message is logged, not the exception, and the row is still returned
            // below.
            LogUtils.e("orderlist get data");
        }
        return convertView;
    }

    /**
     * Holder whose eight annotated fields ButterKnife.bind fills through
     * OrderListAdapter$ViewHolder_ViewBinding. Its ids are the same ones getView looks up by hand.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_order_details_orderNum)
        TextView adapterOrderDetailsOrderNum;
        @BindView(R.id.adapter_order_details_plus_vip)
        TextView adapterOrderDetailsPlusVip;
        @BindView(R.id.adapter_order_details_orderTime)
        TextView adapterOrderDetailsOrderTime;
        @BindView(R.id.adapter_order_details_endtime)
        TextView adapterOrderDetailsEndtime;
        @BindView(R.id.adapter_order_details_bigState)
        TextView adapterOrderDetailsBigState;
        @BindView(R.id.adapter_order_details_all_yongjin)
        TextView adapterOrderDetailsAllYongjin;
        @BindView(R.id.adapter_order_details_bottom_root)
        LinearLayout adapterOrderDetailsBottomRoot;
        @BindView(R.id.adapter_category_list_thethird_gridview_ll)
        LinearLayout adapterCategoryListThethirdGridviewLl;

        ViewHolder(View view) {
            // Binding throws if the given view lacks any of the eight ids, because the binding
            // class uses required lookups.
            ButterKnife.bind(this, view);
        }
    }
}
