/*
 * Shows each coupon entry's content text as a ListView row. getView inflates
 * adapter_home_coupon_list only when no view is offered for reuse, keeps the bound ViewHolder in
 * the view's tag, and sets the text from the entry at that position on every call.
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
import com.evvivo.wcbjdcoupon.bean.HomeCouponInfo;

import java.util.ArrayList;

/**
 * 优惠券列表：每行显示一条优惠券文案，点击由页面拿这条文案去转链。
 */
public class HomeCouponListAdapter extends BaseAdapter {
    private String TAG = "HomeCouponListAdapter";
    private ArrayList<HomeCouponInfo.DataEntity.ListEntity> dataList;
    private Context context;

    /**
     * 列表按引用保存，页面追加数据后调用 notifyDataSetChanged 即可显示。
     */
    public HomeCouponListAdapter(Context context, ArrayList<HomeCouponInfo.DataEntity.ListEntity> dataList) {
        // Null input becomes an empty list that only this adapter holds. Entries the caller adds
        // to its own list later will not appear, because nothing links the two lists.
        this.dataList = dataList == null ? new ArrayList<HomeCouponInfo.DataEntity.ListEntity>() : dataList;
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_home_coupon_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is reset on every call, so a recycled row never keeps the previous entry's
        // content.
        viewHolder.adapterHomeCouponContentTv.setText(dataList.get(position).getContent());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.adapter_home_coupon_content_tv)
        TextView adapterHomeCouponContentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
