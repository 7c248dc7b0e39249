/*
 * Connects the material fragment's list view, SmartRefreshLayout and empty-result tip to views in
 * its layout, and throws on a missing id or a wrong class. unbind releases all three references
 * and clears target, after which a further unbind throws IllegalStateException.
 */
package com.evvivo.wcbjdcoupon.ui.community;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityMaterialFragment_ViewBinding implements Unbinder {
  private CommunityMaterialFragment target;

  @UiThread
  public CommunityMaterialFragment_ViewBinding(CommunityMaterialFragment target, View source) {
    // The fragment is stored here so that unbind can later null exactly the fields this
    // constructor filled.
    this.target = target;

    target.fgCommunityListLv = Utils.findRequiredViewAsType(source, R.id.fg_community_list_lv, "field 'fgCommunityListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fgCommunityNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_community_no_result_tip, "field 'fgCommunityNoResultTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityMaterialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgCommunityListLv = null;
    target.refreshLayout = null;
    target.fgCommunityNoResultTip = null;
  }
}
