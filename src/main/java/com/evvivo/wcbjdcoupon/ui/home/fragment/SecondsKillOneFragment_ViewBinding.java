/*
 * Looks up SecondsKillOneFragment's list view, refresh layout and floating action button inside
 * the given root view and assigns them to the fragment's fields; a missing id or wrong view type
 * fails in the constructor. No click listeners are attached, so unbind only has to clear target
 * and null those fields.
 */
package com.evvivo.wcbjdcoupon.ui.home.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;

public class SecondsKillOneFragment_ViewBinding implements Unbinder {
    private SecondsKillOneFragment target;

    @UiThread
    public SecondsKillOneFragment_ViewBinding(SecondsKillOneFragment target, View source) {
        this.target = target;

        target.atySeckillListview = Utils.findRequiredViewAsType(source, R.id.aty_seckill_listview, "field 'atySeckillListview'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.atySeckillListFab = Utils.findRequiredViewAsType(source, R.id.aty_seckill_list_fab, "field 'atySeckillListFab'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecondsKillOneFragment target = this.target;
        // target becomes null after the first unbind, so this check turns a repeated call into an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.atySeckillListview = null;
        target.refreshLayout = null;
        target.atySeckillListFab = null;
    }
}
