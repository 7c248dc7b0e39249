/*
 * A ListView adapter that shows each fan's username, mobile number and creation-time text in one
 * row, reusing row views through a ViewHolder kept in the view's tag.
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
import com.evvivo.wcbjdcoupon.bean.MyFansInfo;

import java.util.ArrayList;
import java.util.List;

public class MyFansListAdapter extends BaseAdapter{
    private List<MyFansInfo.DataEntity> fans;
    private Context context;
    private String tag ="WithdrawalRecordAdapter";
    /**
     * Keeps the caller's list itself, not a copy, so changes to it show after
     * notifyDataSetChanged; null becomes an empty list.
     */
    public MyFansListAdapter(Context context, ArrayList<MyFansInfo.DataEntity> fans){
        this.fans= fans==null?new ArrayList<MyFansInfo.DataEntity>():fans;
        this.context=context;

    }

    @Override
    public int getCount() {
        return fans.size();
    }

    /**
     * Returns null for every position; rows are read only inside getView.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }


    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // A new row is inflated only when no recycled view is offered; its holder binds the views
        // once and is stored in the tag for reuse.
        if(convertView == null){
            convertView = View.inflate(parent.getContext(), R.layout.adapter_myfans,null);
            holder = new ViewHolder (convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.adapterMyfansTitleTv.setText(fans.get(position).getUsername());
        holder.adapterMyfansMobileTv.setText(fans.get(position).getMobile());
        holder.adapterMyfansTimeTv.setText(fans.get(position).getCreateTimeTxt());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.adapter_myfans_title_tv)
        TextView adapterMyfansTitleTv;
        @BindView(R.id.adapter_myfans_mobile_tv)
        TextView adapterMyfansMobileTv;
        @BindView(R.id.adapter_myfans_time_tv)
        TextView adapterMyfansTimeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
