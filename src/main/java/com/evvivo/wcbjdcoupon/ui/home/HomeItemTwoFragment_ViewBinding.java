/*
 * Assigns HomeItemTwoFragment's four @BindView fields from views under source and clears them on
 * unbind. The fragment receives this object from ButterKnife.bind(this, view) as its Unbinder.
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

public class HomeItemTwoFragment_ViewBinding implements Unbinder {
  private HomeItemTwoFragment target;

  public HomeItemTwoFragment_ViewBinding(HomeItemTwoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is not found under source or
    // has the wrong view type, so all four views must exist in the layout.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.fgHomeListLv = Utils.findRequiredViewAsType(source, R.id.fg_home_list_lv, "field 'fgHomeListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
  }

  @Override
  public void unbind() {
    HomeItemTwoFragment target = this.target;
    // target is set to null right after this check, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.fgHomeListLv = null;
    target.refreshLayout = null;
    target.blurView = null;
  }
}
