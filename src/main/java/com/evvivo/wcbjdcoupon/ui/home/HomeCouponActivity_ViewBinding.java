/*
 * Binds HomeCouponActivity's views by id and later clears them. The constructor finds each view in
 * the source tree and assigns it to the matching activity field. It also attaches a debouncing
 * click listener to the back area that calls onBack. unbind nulls the same fields and removes that
 * listener, and a second unbind throws.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;

public class HomeCouponActivity_ViewBinding implements Unbinder {
  private HomeCouponActivity target;

  private View commonTitleLlBackView;

  @UiThread
  public HomeCouponActivity_ViewBinding(HomeCouponActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run before binding,
    // as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCouponActivity_ViewBinding(final HomeCouponActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one double tap does
    // not call onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.fgCommunityNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_community_no_result_tip, "field 'fgCommunityNoResultTip'", RelativeLayout.class);
    target.atyHomeCouponListLv = Utils.findRequiredViewAsType(source, R.id.aty_home_coupon_list_lv, "field 'atyHomeCouponListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutCommonNoMoreDataTip = Utils.findRequiredView(source, R.id.layout_common_no_moredata_tip, "field 'layoutCommonNoMoreDataTip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCouponActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException rather than
    // run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.fgCommunityNoResultTip = null;
    target.atyHomeCouponListLv = null;
    target.refreshLayout = null;
    target.layoutCommonNoMoreDataTip = null;

    // Removing the listener stops the view from holding the activity through the anonymous class,
    // which captured target.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
  }
}
