/*
 * Binds HomeJingXuanFragment's floating button, RecyclerView, SmartRefreshLayout, DraggingView and
 * red-packet views from its root view. Only the vlayout_redpacket layout is clickable, and it
 * forwards to target.onBack. unbind() nulls the seven fields and removes that one listener, and it
 * can run only once.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.DraggingView;

public class HomeJingXuanFragment_ViewBinding implements Unbinder {
  private HomeJingXuanFragment target;

  /**
   * Holds the vlayout_redpacket view so that unbind() can remove its click listener.
   */
  private View view7f0906a1;

  @UiThread
  public HomeJingXuanFragment_ViewBinding(final HomeJingXuanFragment target, View source) {
    this.target = target;

    View view;
    target.atyCategoryListFab = Utils.findRequiredViewAsType(source, R.id.aty_category_list_fab, "field 'atyCategoryListFab'", FloatingActionButton.class);
    target.fgRecyclerview = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'fgRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Clicks on the red-packet layout call target.onBack with the clicked view. The debouncing
    // listener ignores a repeat tap until the main thread has run the re-enable step.
    view = Utils.findRequiredView(source, R.id.vlayout_redpacket, "field 'vlayoutRedpacket' and method 'onBack'");
    target.vlayoutRedpacket = Utils.castView(view, R.id.vlayout_redpacket, "field 'vlayoutRedpacket'", RelativeLayout.class);
    view7f0906a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    // The inner FrameLayout and the center TextView are plain fields; this binding gives only the
    // outer layout a listener.
    target.vlayoutRedpacketFl = Utils.findRequiredViewAsType(source, R.id.vlayout_redpacket_fl, "field 'vlayoutRedpacketFl'", FrameLayout.class);
    target.vlayoutRedpacketCenterTv = Utils.findRequiredViewAsType(source, R.id.vlayout_redpacket_center_tv, "field 'vlayoutRedpacketCenterTv'", TextView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'dragView'", DraggingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeJingXuanFragment target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atyCategoryListFab = null;
    target.fgRecyclerview = null;
    target.refreshLayout = null;
    target.vlayoutRedpacket = null;
    target.vlayoutRedpacketFl = null;
    target.vlayoutRedpacketCenterTv = null;
    target.dragView = null;

    // Removing the listener drops the anonymous class's reference to the fragment, and the saved
    // view is cleared after it.
    view7f0906a1.setOnClickListener(null);
    view7f0906a1 = null;
  }
}
