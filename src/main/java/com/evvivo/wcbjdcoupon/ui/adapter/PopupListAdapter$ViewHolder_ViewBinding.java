/*
 * Links a PopupListAdapter.ViewHolder to one popup row. The constructor stores the holder and
 * fills its text view and image view from typed lookups in the source view. unbind nulls both
 * fields and forgets the holder.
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

/**
 * Binds the holder's name and check-mark views by id. The lookup fails if either view is missing
 * from the layout or has a different type.
 */
public class PopupListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PopupListAdapter.ViewHolder target;

    @UiThread
    public PopupListAdapter$ViewHolder_ViewBinding(PopupListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.popupFilterListviewItemTv = Utils.findRequiredViewAsType(source, R.id.popup_filter_listview_item_tv, "field 'popupFilterListviewItemTv'", TextView.class);
        target.popupFilterListviewItemIv = Utils.findRequiredViewAsType(source, R.id.popup_filter_listview_item_iv, "field 'popupFilterListviewItemIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopupListAdapter.ViewHolder target = this.target;
        // The binding is single-use. Once target has been cleared, any further unbind call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.popupFilterListviewItemTv = null;
        target.popupFilterListviewItemIv = null;
    }
}
