/*
 * ButterKnife binder for PlatformPaihangFragment: the constructor finds the refresh layout and
 * recycler view in the inflated view and assigns them to the fragment's package-private fields,
 * and unbind sets them back to null. findRequiredViewAsType throws if an id is missing or has
 * another type, and a second unbind throws because target is cleared on the first.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;

public class PlatformPaihangFragment_ViewBinding implements Unbinder {
  private PlatformPaihangFragment target;

  @UiThread
  public PlatformPaihangFragment_ViewBinding(PlatformPaihangFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fgRecyclerview = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'fgRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformPaihangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's response callbacks check refreshLayout for null to drop late results, so
    // clearing it here stops them.
    target.refreshLayout = null;
    target.fgRecyclerview = null;
  }
}
