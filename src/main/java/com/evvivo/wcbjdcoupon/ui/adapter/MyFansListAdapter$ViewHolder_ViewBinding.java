/*
 * Binds the three TextViews of a fans-list row to its ViewHolder fields by id and clears them
 * again on unbind. Each lookup throws if the view is missing or has another type, and unbind may
 * run only once.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class MyFansListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFansListAdapter.ViewHolder target;

  public MyFansListAdapter$ViewHolder_ViewBinding(MyFansListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.adapterMyfansTitleTv = Utils.findRequiredViewAsType(source, R.id.adapter_myfans_title_tv, "field 'adapterMyfansTitleTv'", TextView.class);
    target.adapterMyfansMobileTv = Utils.findRequiredViewAsType(source, R.id.adapter_myfans_mobile_tv, "field 'adapterMyfansMobileTv'", TextView.class);
    target.adapterMyfansTimeTv = Utils.findRequiredViewAsType(source, R.id.adapter_myfans_time_tv, "field 'adapterMyfansTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFansListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterMyfansTitleTv = null;
    target.adapterMyfansMobileTv = null;
    target.adapterMyfansTimeTv = null;
  }
}
