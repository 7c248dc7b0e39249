/*
 * Shows banner images in a grid with at most one cell marked. selPosition holds the chosen index;
 * changeState updates it and redraws the grid. getView compares each position with selPosition to
 * show or hide the mark, and loads the image for the string at that position through GlideUtil.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;

/**
 * 店铺背景图库宫格：每格一张背景图，changeState 选中的那一格显示选中标记，开始时一格都不选。
 */
public class StoreBannerAdapter extends BaseAdapter {
    private String TAG = "StoreBannerAdapter";
    private Context context;
    private ArrayList<String> dataList;
    /**
     * -1 matches no position, so no cell is marked until changeState is called.
     */
    private int selPosition = -1;

    public StoreBannerAdapter(Context context, ArrayList<String> dataList) {
        this.context = context;
        this.dataList = dataList == null ? new ArrayList<String>() : dataList;
    }

    /**
     * 选中第 position 格（只能单选），并刷新宫格。
     */
    public void changeState(int position) {
        // There is no range check. A position outside the list simply leaves every cell unmarked.
        selPosition = position;
        notifyDataSetChanged();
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
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_store_banner, null);
        }
        ImageView bannerIv = (ImageView) convertView.findViewById(R.id.adapter_store_banner_iv);
        ImageView selIv = (ImageView) convertView.findViewById(R.id.adapter_store_banner_sel_iv);
        GlideUtil.getInstance().loadUserBannerImage(context, bannerIv, dataList.get(position), 0);
        // Both outcomes are set explicitly, because a recycled cell may still show the mark from
        // the position it held before.
        selIv.setVisibility(position == selPosition ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
