/*
 * Feeds a ListView with selectable entries, showing each entry's name or its txt. Selected entries
 * get a check icon and the theme text color. Callers must call setData before the list asks for a
 * count, because dataList stays null until then. Rows reuse inflated views through a ViewHolder
 * kept in the view tag.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.GoodsErrorTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsErrorTypeListAdapter extends BaseAdapter {
    private String TAG = "PopupListAdapter";
    private Context context;
    private List<GoodsErrorTypeInfo.DataEntity> dataList;
    /**
     * Any value other than 1 or 2 leaves the row's text untouched, so a recycled row keeps
     * whatever text it showed before.
     */
    private int type;//1 显示name 2 显示txt

    public GoodsErrorTypeListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list becomes an empty one, so getCount returns 0. A non-null list is kept by
     * reference. This method does not refresh the list itself, so callers still have to notify the
     * ListView.
     */
    public void setData(ArrayList<GoodsErrorTypeInfo.DataEntity> list, int type) {//给listView设置数据
        if (list == null) {
            dataList = new ArrayList<>();
        } else {
            dataList = list;
        }
        this.type = type;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only a new row is inflated and bound. A recycled row already carries its ViewHolder in
        // its tag.
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.popup_filter_listview_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (type == 1) {
            viewHolder.popupFilterListviewItemTv.setText(dataList.get(i).getName());
        } else if (type == 2) {
            viewHolder.popupFilterListviewItemTv.setText(dataList.get(i).getTxt());
        }
        // Both branches set the icon visibility and the text color, because the recycled row may
        // have belonged to a selected or an unselected entry.
        if (dataList.get(i).isSel()) {  //判断是否被选中
            viewHolder.popupFilterListviewItemIv.setBackgroundResource(R.drawable.goods_dui);
            viewHolder.popupFilterListviewItemIv.setVisibility(View.VISIBLE);
            viewHolder.popupFilterListviewItemTv.setTextColor(context.getResources().getColor(R.color.theme_cl));
        } else {
            viewHolder.popupFilterListviewItemIv.setVisibility(View.GONE);
            viewHolder.popupFilterListviewItemTv.setTextColor(context.getResources().getColor(R.color.popup_tv1));
        }

        return view;
    }

    /**
     * The ButterKnife binding fills these fields when the holder is constructed.
     */
    class ViewHolder {
        @BindView(R.id.popup_filter_listview_item_tv)
        TextView popupFilterListviewItemTv;
        @BindView(R.id.popup_filter_listview_item_iv)
        ImageView popupFilterListviewItemIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
