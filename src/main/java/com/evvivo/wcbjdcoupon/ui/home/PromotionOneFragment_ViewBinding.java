/*
 * Looks up the fragment's four views by id in the inflated root and assigns them to its fields,
 * throwing if a view is missing or has another type. unbind sets those fields back to null and may
 * run only once.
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

public class PromotionOneFragment_ViewBinding implements Unbinder {
  private PromotionOneFragment target;

  public PromotionOneFragment_ViewBinding(PromotionOneFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.atyPromotionListLv = Utils.findRequiredViewAsType(source, R.id.aty_promotion_list_lv, "field 'atyPromotionListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
  }

  @Override
  public void unbind() {
    PromotionOneFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.atyPromotionListLv = null;
    target.refreshLayout = null;
    target.blurView = null;
  }
}
