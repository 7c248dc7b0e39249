/*
 * Supplies a fixed two-cell share grid from two parallel arrays of drawable ids and string ids.
 * getView inflates adapter_share_item when needed and fills its image and label from the array
 * entries at that position.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.R;

/**
 * 分享弹框的宫格：第 0 格微信好友，第 1 格朋友圈，点击的位置由弹框处理。
 */
public class ShareAdapter extends BaseAdapter {

    /**
     * ICONS and NAMES must keep the same length and order. getCount uses ICONS.length, while
     * getItem and getView index NAMES by the same position.
     */
    private static final int[] ICONS = {R.drawable.ic_share_wechat, R.drawable.ic_share_wxcircle};
    private static final int[] NAMES = {R.string.share_wechat_friend, R.string.share_wechat_circle};

    @Override
    public int getCount() {
        return ICONS.length;
    }

    @Override
    public Object getItem(int position) {
        // This returns the string resource id, boxed as an Integer, not the label text.
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_share_item, null);
        }
        ImageView iconIv = (ImageView) convertView.findViewById(R.id.adapter_share_item_iv);
        TextView nameTv = (TextView) convertView.findViewById(R.id.adapter_share_item_tv);
        iconIv.setImageResource(ICONS[position]);
        nameTv.setText(NAMES[position]);
        return convertView;
    }
}
