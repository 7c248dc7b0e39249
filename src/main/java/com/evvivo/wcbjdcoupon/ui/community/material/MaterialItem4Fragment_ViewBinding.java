/*
 * Fills the fragment's three view fields from the given root view and later empties them. target
 * is null once unbind has run.
 */
package com.evvivo.wcbjdcoupon.ui.community.material;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterialItem4Fragment_ViewBinding implements Unbinder {
  private MaterialItem4Fragment target;

  @UiThread
  public MaterialItem4Fragment_ViewBinding(MaterialItem4Fragment target, View source) {
    this.target = target;

    // Views are cast to the declared classes, so a mismatched type in the layout fails here rather
    // than at first use.
    target.fgCommunityNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_community_no_result_tip, "field 'fgCommunityNoResultTip'", RelativeLayout.class);
    target.fgCommunityListLv = Utils.findRequiredViewAsType(source, R.id.fg_community_list_lv, "field 'fgCommunityListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialItem4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above reject any later unbind.
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the unbound layout.
    target.fgCommunityNoResultTip = null;
    target.fgCommunityListLv = null;
    target.refreshLayout = null;
  }
}
