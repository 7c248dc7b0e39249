/*
 * Assigns the fragment's four view fields from the inflated layout passed in, throwing if any id
 * is missing or has the wrong type. unbind nulls all four fields again and can run only once.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;

public class HomeItemOneFragment_ViewBinding implements Unbinder {
    private HomeItemOneFragment target;

    public HomeItemOneFragment_ViewBinding(HomeItemOneFragment target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
        target.fgHomeListLv = Utils.findRequiredViewAsType(source, R.id.fg_home_list_lv, "field 'fgHomeListLv'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
    }

    @Override
    public void unbind() {
        HomeItemOneFragment target = this.target;
        // Clearing target before the fields are nulled means a second unbind call throws instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.fgHomeListLv = null;
        target.refreshLayout = null;
        target.blurView = null;
    }
}
