/*
 * Shows withdrawal records as rows of amount, creation time and status. Each value is taken from
 * the record as ready-made text. Rows are recycled by keeping a ViewHolder in the view tag, and
 * the rows have no click handling.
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
import com.evvivo.wcbjdcoupon.bean.WithDrawalRecordInfo;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalRecordAdapter extends BaseAdapter{
    private String tag = "WithdrawalRecordAdapter";
    private List<WithDrawalRecordInfo.DataEntity> records;

    private Context context;

    public WithdrawalRecordAdapter(Context context, ArrayList<WithDrawalRecordInfo.DataEntity> records) {
        // A null list becomes an empty one, so getCount returns 0. Otherwise the caller's list is
        // stored without copying.
        this.records = records == null ? new ArrayList<WithDrawalRecordInfo.DataEntity>() : records;
        this.context = context;
    }


    @Override
    public int getCount() {
        return records.size();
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // First use inflates adapter_withdrawalrecord with no parent and tags it with a new
            // holder. Recycled views reuse the tagged holder and skip the id lookups.
            convertView = View.inflate(parent.getContext(), R.layout.adapter_withdrawalrecord, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All three views are overwritten on every bind, so a recycled row keeps no text from its
        // earlier record.
        viewHolder.adapterWithdrawalrecordNumTv.setText(records.get(position).getMoneyTxt());
        viewHolder.adapterWithdrawalrecordTimeTv.setText(records.get(position).getCreateTimeTxt());
        viewHolder.adapterWithdrawalrecordStateTv.setText(records.get(position).getStatusTxt());
        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the matching ids, and all three
     * ids are required.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_withdrawalrecord_num_tv)
        TextView adapterWithdrawalrecordNumTv;
        @BindView(R.id.adapter_withdrawalrecord_time_tv)
        TextView adapterWithdrawalrecordTimeTv;
        @BindView(R.id.adapter_withdrawalrecord_state_tv)
        TextView adapterWithdrawalrecordStateTv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
