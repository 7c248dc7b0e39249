/*
 * Supplies rows for a category menu from a list of names and highlights one selected entry.
 * getView reuses recycled rows through a ViewHolder kept in the view tag and restyles every row on
 * each call. The selected position gets a white background, 14sp text and a visible indicator
 * line, while the others get the menu background, 12sp text and a hidden line. The selection
 * starts at position 0, and setSelectItem only stores it, so the caller must refresh the list to
 * repaint.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.R;

import java.util.List;

public class CategoryMenuAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    //记录当前选中的position

    private int selectItem = 0;

    public CategoryMenuAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply the positions, so an id follows a place in the list rather than a
        // particular name.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // On first use the row is inflated and its three views are cached in the tag, so later
        // calls skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_item_category_menu, null);
            //找到对应的控件
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.item_name);

            viewHolder.view_line = convertView.findViewById(R.id.item_line);

            viewHolder.item_ll = (LinearLayout) convertView.findViewById(R.id.item_ll);

            //为view设置标签

            convertView.setTag(viewHolder);

        } else {

            //取出标签

            viewHolder = (ViewHolder) convertView.getTag();

        }
        // Both branches set background, text size, line visibility and color, so a recycled row
        // that was selected before is fully reset.
        if (position == selectItem) {
            viewHolder.item_ll.setBackgroundColor(Color.WHITE);
            viewHolder.tv_name.setTextSize(14);
            viewHolder.view_line.setVisibility(View.VISIBLE);
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.menu_tv));
        } else {
            viewHolder.item_ll.setBackgroundColor(context.getResources().getColor(R.color.menu_bg));
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.menu_tv));
            viewHolder.tv_name.setTextSize(12);
            viewHolder.view_line.setVisibility(View.INVISIBLE);
        }

        //设置数据

        viewHolder.tv_name.setText(list.get(position));
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;

        private View view_line;

        private LinearLayout item_ll;
    }
}
