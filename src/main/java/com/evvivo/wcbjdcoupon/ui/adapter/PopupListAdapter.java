/*
 * Renders the filter popup's option rows. dataList gives each row's text, and selList marks by
 * index which rows are chosen. getView reuses the row's cached ViewHolder and writes the text. It
 * then asks isSelected about that index, and either shows the check image with the theme color or
 * hides it with the plain color. Because selList is read on every getView, a change to it shows on
 * the next redraw.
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

import java.util.ArrayList;

/**
 * 筛选弹框的列表：每行一个排序名称，selList 中对应位置为 1 的一行打勾并变成主题色。
 */
public class PopupListAdapter extends BaseAdapter {
    private String TAG = "PopupListAdapter";
    private Context context;
    private ArrayList<String> dataList;
    /**
     * 调用方持有并在每次选择后重填的同一个列表，这里只读不改；为空或长度不够时都按未选中显示。
     */
    private ArrayList<Integer> selList;

    public PopupListAdapter(Context context, ArrayList<String> dataList, ArrayList<Integer> selList) {
        this.context = context;
        this.dataList = dataList == null ? new ArrayList<String>() : dataList;
        // A null selection list becomes empty, so every row is drawn unselected.
        this.selList = selList == null ? new ArrayList<Integer>() : selList;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.popup_filter_listview_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.popupFilterListviewItemTv.setText(dataList.get(i));
        // 复用的行还带着上一行的状态，所以两个分支都要设置颜色和勾的显示
        if (isSelected(i)) {  //判断是否被选中
            // The check drawable is set only in this branch. The other branch hides the image, so
            // its picture does not matter there.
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
     * Only an element equal to 1 counts as selected. Example: with selList [0, 1] and three rows,
     * row 1 is checked, row 0 is not, and row 2 is not because it lies past the end of selList.
     */
    private boolean isSelected(int position) {
        if (position >= selList.size()) {
            return false;
        }
        Integer sel = selList.get(position);
        // The null check comes first because comparing a null Integer with 1 would unbox it and
        // throw NullPointerException.
        return sel != null && sel == 1;
    }

    /**
     * This is an inner, non-static class, so each holder also keeps a reference to the enclosing
     * adapter.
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
