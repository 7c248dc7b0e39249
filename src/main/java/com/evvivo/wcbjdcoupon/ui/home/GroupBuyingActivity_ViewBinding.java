/*
 * Connects the activity's fields to views in its layout and routes clicks on the back container
 * and the first right title icon to onBack and onShare. The constructor looks up each id under a
 * root view, casts it, and keeps the two clickable views so unbind can detach their listeners
 * before clearing every field. Calling unbind a second time throws.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.CountDownView;

public class GroupBuyingActivity_ViewBinding implements Unbinder {
  private GroupBuyingActivity target;

  /**
   * Held only so unbind can remove the click listener from the back container, as the next field
   * does for the share icon.
   */
  private View view7f09033f;

  private View view7f09033c;

  /**
   * Uses the window's decor view as the lookup root, so it must run after setContentView.
   */
  @UiThread
  public GroupBuyingActivity_ViewBinding(GroupBuyingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyingActivity_ViewBinding(final GroupBuyingActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // The description names both the field and the method, so a missing id is reported with both.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    view7f09033f = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_iv_right1, "field 'commonTitleIvRight1' and method 'onShare'");
    target.commonTitleIvRight1 = Utils.castView(view, R.id.common_title_iv_right1, "field 'commonTitleIvRight1'", ImageView.class);
    view7f09033c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    target.commonTitleIvRight2 = Utils.findRequiredViewAsType(source, R.id.common_title_iv_right2, "field 'commonTitleIvRight2'", ImageView.class);
    target.atyGroupBuyingCountdownviewTv = Utils.findRequiredViewAsType(source, R.id.aty_group_buying_countdownview_tv, "field 'atyGroupBuyingCountdownviewTv'", CountDownView.class);
    target.fgProfileHeadIv = Utils.findRequiredViewAsType(source, R.id.fgProfile_Head_iv, "field 'fgProfileHeadIv'", RelativeLayout.class);
    target.atyGroupBuyingListview = Utils.findRequiredViewAsType(source, R.id.aty_group_buying_listview, "field 'atyGroupBuyingListview'", ListView.class);
    target.atyCategoryListFab = Utils.findRequiredViewAsType(source, R.id.aty_category_list_fab, "field 'atyCategoryListFab'", FloatingActionButton.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyingActivity target = this.target;
    // target doubles as the bound flag. It is nulled first, so a second unbind throws here instead
    // of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleIvRight1 = null;
    target.commonTitleIvRight2 = null;
    target.atyGroupBuyingCountdownviewTv = null;
    target.fgProfileHeadIv = null;
    target.atyGroupBuyingListview = null;
    target.atyCategoryListFab = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view7f09033f.setOnClickListener(null);
    view7f09033f = null;
    view7f09033c.setOnClickListener(null);
    view7f09033c = null;
  }
}
