/*
 * Looks up the six annotated view fields of HomeNewItemFragment by id from a root view and nulls
 * them again on unbind. The fragment gets an instance through ButterKnife.bind in onCreateView and
 * calls unbind in onDestroyView.
 */
package com.evvivo.wcbjdcoupon.ui.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;

public class HomeNewItemFragment_ViewBinding implements Unbinder {
    private HomeNewItemFragment target;

    @UiThread
    public HomeNewItemFragment_ViewBinding(HomeNewItemFragment target, View source) {
        this.target = target;

        // Each lookup requires a view of that id and type; the string names the field in the error
        // raised when it is absent.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.vlayoutRedpacketCenterTv = Utils.findRequiredViewAsType(source, R.id.vlayout_redpacket_center_tv, "field 'vlayoutRedpacketCenterTv'", TextView.class);
        target.vlayoutRedpacket = Utils.findRequiredViewAsType(source, R.id.vlayout_redpacket, "field 'vlayoutRedpacket'", RelativeLayout.class);
        target.vlayoutRedpacketFl = Utils.findRequiredViewAsType(source, R.id.vlayout_redpacket_fl, "field 'vlayoutRedpacketFl'", FrameLayout.class);
        target.atyCategoryListFab = Utils.findRequiredViewAsType(source, R.id.aty_category_list_fab, "field 'atyCategoryListFab'", FloatingActionButton.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeNewItemFragment target = this.target;
        // A second unbind throws instead of passing silently. The target reference is dropped
        // before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled fields let the fragment's delayed tasks detect a destroyed view, as the
        // back-to-top handler does.
        target.mRecyclerView = null;
        target.vlayoutRedpacketCenterTv = null;
        target.vlayoutRedpacket = null;
        target.vlayoutRedpacketFl = null;
        target.atyCategoryListFab = null;
        target.refreshLayout = null;
    }
}
