package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for zhy FlowLayout 1.x TagAdapter (not served): holds the tag values and makes one
 * view per tag for a TagFlowLayout; notifyDataChanged makes the layout build its tags again.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    /** The layout this adapter was set on, told about notifyDataChanged. */
    TagFlowLayout owner;

    public TagAdapter(T[] datas) {
        this.datas = new ArrayList<>(Arrays.asList(datas));
    }

    int getCount() {
        return datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (owner != null) {
            owner.onChanged();
        }
    }
}
