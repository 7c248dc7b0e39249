/*
 * Connects the two views of a filter-list row to the adapter's ViewHolder fields, and later clears
 * them. unbind releases the holder before it nulls the fields, so it can run only once per
 * instance.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class GoodsErrorTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GoodsErrorTypeListAdapter.ViewHolder target;

    @UiThread
    public GoodsErrorTypeListAdapter$ViewHolder_ViewBinding(GoodsErrorTypeListAdapter.ViewHolder target, View source) {
        this.target = target;

        // The lookup searches only inside the source row. It throws if the id is missing or the
        // view is not of the given class, and the quoted field name appears in that error.
        target.popupFilterListviewItemTv = Utils.findRequiredViewAsType(source, R.id.popup_filter_listview_item_tv, "field 'popupFilterListviewItemTv'", TextView.class);
        target.popupFilterListviewItemIv = Utils.findRequiredViewAsType(source, R.id.popup_filter_listview_item_iv, "field 'popupFilterListviewItemIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsErrorTypeListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.popupFilterListviewItemTv = null;
        target.popupFilterListviewItemIv = null;
    }
}
