/*
 * Shows a list of monthly balance groups. Each row has the month, a signed and colour-coded
 * monthly total, and one inflated detail view per transaction. getView reuses rows through a
 * ViewHolder stored in the view tag, so every field is reset on each bind. The detail container is
 * emptied before it is refilled. A static helper also reports whether WeChat is installed.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.UserBalanceInfo;

import java.util.ArrayList;

public class BalanceListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<UserBalanceInfo.DataEntity> dataList;
    private String TAG = "MessageListAdapter";

    public BalanceListAdapter(Context context, ArrayList<UserBalanceInfo.DataEntity> classifyList) {
        // A null list becomes an empty list, so getCount returns 0 instead of failing.
        this.dataList = classifyList == null ? new ArrayList<>() : classifyList;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered. Otherwise the holder is
        // read back from the recycled view's tag.
        if (convertView == null) {
            view = View.inflate(parent.getContext(), R.layout.adapter_balance_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.adapterBalanceDataTv.setText(dataList.get(position).getMonth());

        // totalmoney: 月总金额
        String totalmoney = dataList.get(position).getTotalmoney();
        // The amount is cleared first, because a recycled row would otherwise keep the previous
        // month's total if this one is empty or fails to parse.
        viewHolder.adapterBalanceNumTv.setText("");
        if (!TextUtils.isEmpty(totalmoney)) {
            // A total that is not a number is caught and only logged, and the amount text is left
            // empty for this row.
            try {
                double totalAmount = Double.parseDouble(totalmoney);
                // The sign comes from the prefix, so the number is formatted from its absolute
                // value with two decimals. For example, "-12.5" gives "12.50" and then "−¥12.50"
                // in the balance_tv1 colour.
                String absAmountText = String.format("%.2f", Math.abs(totalAmount));
                if (totalAmount > 0) {
                    viewHolder.adapterBalanceNumTv.setTextColor(context.getResources().getColor(R.color.balance_tv2));
                    viewHolder.adapterBalanceNumTv.setText("+¥" + absAmountText);
                } else if (totalAmount < 0) {
                    viewHolder.adapterBalanceNumTv.setTextColor(context.getResources().getColor(R.color.balance_tv1));
                    viewHolder.adapterBalanceNumTv.setText("−¥" + absAmountText);
                } else if (totalAmount == 0) {
                    viewHolder.adapterBalanceNumTv.setTextColor(context.getResources().getColor(R.color.balance_tv2));
                    viewHolder.adapterBalanceNumTv.setText("¥" + absAmountText);
                }
            } catch (Exception e) {
                // A total that does not parse is logged, and the amount text stays empty for this
                // row.
                LogUtils.e("totalmoney");
            }
        }

        //月    详情    当月总金额
        viewHolder.adapterBalanceDetailsLl.removeAllViews();
        // The container was emptied just above, so a recycled row ends up with exactly one detail
        // view per entry, not old and new views mixed.
        for (int i = 0; i < dataList.get(position).getList().size(); i++) {
            View mview = LayoutInflater.from(context).inflate(R.layout.adapter_balance_content_view, null, false);
            // The width is -2 (WRAP_CONTENT) and the height is 40dp, with a 10dp top margin above
            // each detail entry.
            LinearLayout.LayoutParams mylayout = new LinearLayout.LayoutParams(-2, ConvertUtils.dp2px(40));
            mylayout.setMargins(0, ConvertUtils.dp2px(10), 0, 0);

            TextView adapter_balance_details_title = (TextView) mview.findViewById(R.id.adapter_balance_details_title);
            TextView tv_adapter_balance_details_time = (TextView) mview.findViewById(R.id.adapter_balance_details_time);
            TextView tv_adapter_balance_details_num = (TextView) mview.findViewById(R.id.adapter_balance_details_num);

            adapter_balance_details_title.setText(dataList.get(position).getList().get(i).getActlog());
            tv_adapter_balance_details_time.setText(dataList.get(position).getList().get(i).getAddtime());

            // type: 1=收入，0=支出
            String type = dataList.get(position).getList().get(i).getType();
            // Only "1" and "0" set a sign and colour. Any other type leaves the amount view as
            // inflated, with no text set.
            if ("1".equals(type)) {
                tv_adapter_balance_details_num.setTextColor(context.getResources().getColor(R.color.balance_tv2));
                tv_adapter_balance_details_num.setText("+¥" + dataList.get(position).getList().get(i).getAmount());
            } else if ("0".equals(type)) {
                tv_adapter_balance_details_num.setTextColor(context.getResources().getColor(R.color.balance_tv1));
                tv_adapter_balance_details_num.setText("−¥" + dataList.get(position).getList().get(i).getAmount());
            }
            mview.setLayoutParams(mylayout);
            viewHolder.adapterBalanceDetailsLl.addView(mview, mylayout);  //每个   总金额   添加 详细
        }
        return view;
    }


    /**
     * Creates a WeChat API instance, registers the app id on it, and returns whether the WeChat
     * app is installed. It uses none of the adapter's state.
     */
    public static boolean isWeChatAppInstalled(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        return api.isWXAppInstalled();
    }

    static class ViewHolder {


        @BindView(R.id.adapter_balance_data_tv)
        TextView adapterBalanceDataTv;
        @BindView(R.id.adapter_balance_num_tv)
        TextView adapterBalanceNumTv;
        @BindView(R.id.adapter_balance_title_ll)
        LinearLayout adapterBalanceTitleLl;
        @BindView(R.id.adapter_balance_details_ll)
        LinearLayout adapterBalanceDetailsLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
