/*
 * Feeds a ListView with one row per earnings entry. getCount and getItem read the stored list
 * directly. getView inflates adapter_earning_other_list only when no view is offered for reuse,
 * and caches a ViewHolder in that view's tag. It then writes the entry's date, order count and
 * money into the holder on every call. Reused rows are therefore always overwritten with the
 * current position's values.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.NewUserEarningInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细列表：每行一天，显示日期、订单数和金额。
 */
public class EarningOtherListAdapter extends BaseAdapter {
    private String TAG = "EarningOtherListAdapter";
    private Context context;
    private List<NewUserEarningInfo.DataEntity.ListEntity> dataList;

    /**
     * 列表按引用保存；页面清空同一个列表后重新设置适配器，即显示为空。
     */
    public EarningOtherListAdapter(Context context, List<NewUserEarningInfo.DataEntity.ListEntity> dataList) {
        this.context = context;
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing. That
        // empty list is private, so later changes the caller makes elsewhere never reach this
        // adapter.
        this.dataList = dataList == null ? new ArrayList<NewUserEarningInfo.DataEntity.ListEntity>() : dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the id of an entry changes whenever entries before it
        // are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a newly inflated view needs binding. A recycled view already carries the holder
        // that the earlier pass put into its tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_earning_other_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // position comes from the ListView within 0..getCount()-1. get stays in range as long as
        // the list is not shrunk without a notifyDataSetChanged.
        NewUserEarningInfo.DataEntity.ListEntity entity = dataList.get(position);
        viewHolder.adapterEarningOtherDateTv.setText(entity.getDate());
        viewHolder.adapterEarningOtherOrderNumTv.setText(entity.getOrder_num());
        viewHolder.adapterEarningOtherMoneyTv.setText(entity.getMoney());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.adapter_earning_other_date_tv)
        TextView adapterEarningOtherDateTv;
        @BindView(R.id.adapter_earning_other_order_num_tv)
        TextView adapterEarningOtherOrderNumTv;
        @BindView(R.id.adapter_earning_other_money_tv)
        TextView adapterEarningOtherMoneyTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
