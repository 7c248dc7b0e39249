/*
 * Lists goods categories for a ListView. Each row shows the category name and a grid of its
 * subcategories. getView reads one ClassArrEntity by position, reuses the row's two looked-up
 * views through a ViewHold tag, and gives the grid a CategoryHomeItemAdapter built from that
 * entry's subData.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.GoodsCategoryInfo;
import com.evvivo.wcbjdcoupon.widget.gridview.GridViewForScrollView;

import java.util.List;

public class CategoryHomeAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsCategoryInfo.DataEntity.ClassArrEntity> foodDatas;

    public CategoryHomeAdapter(Context context, List<GoodsCategoryInfo.DataEntity.ClassArrEntity> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;
    }

    @Override
    public int getCount() {
        if (foodDatas != null) return foodDatas.size();
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return foodDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        // The entry and its subcategory list are read before the row view is checked, so each call
        // uses the current data for this position.
        GoodsCategoryInfo.DataEntity.ClassArrEntity classArrEntity = foodDatas.get(position);
        List<GoodsCategoryInfo.DataEntity.ClassArrEntity.SubDataEntity> subDataEntities = classArrEntity.getSubData();
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_item_category_home, null);
            viewHold = new ViewHold();
            viewHold.gridView = (GridViewForScrollView) convertView.findViewById(R.id.gridView);
            viewHold.blank = (TextView) convertView.findViewById(R.id.blank);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // A fresh inner adapter is built on every bind because the grid has to show the
        // subcategories of the entry now at this position, not those of the entry the row last
        // displayed.
        CategoryHomeItemAdapter adapter = new CategoryHomeItemAdapter(context, subDataEntities);
        viewHold.blank.setText(classArrEntity.getName());
        viewHold.gridView.setAdapter(adapter);
        return convertView;
    }

    /**
     * Caches the two child views of a row, so that findViewById runs only when the row is first
     * inflated.
     */
    private static class ViewHold {
        private GridViewForScrollView gridView;
        private TextView blank;
    }
}
