/*
 * Assigns PromotionActivity's six bound views from source and routes clicks on the back container
 * to onBack. unbind clears those fields and detaches the click listener, and it throws if called a
 * second time.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvivo.wcbjdcoupon.R;

public class PromotionActivity_ViewBinding implements Unbinder {
  private PromotionActivity target;

  private View backView;

  public PromotionActivity_ViewBinding(final PromotionActivity target, View source) {
    this.target = target;

    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    View view;
    // The view is looked up once and then cast separately because the same view both fills
    // commonTitleLlBack and receives the click handler. The description names both, so an error
    // message points to each.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    // The reference is kept so unbind can remove the listener from this view.
    backView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so quick repeated taps call onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack(clickedView);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atyPromotionTablayout = Utils.findRequiredViewAsType(source, R.id.aty_promotion_tablayout, "field 'atyPromotionTablayout'", SlidingTabLayout.class);
    target.atyPromotionVp = Utils.findRequiredViewAsType(source, R.id.aty_promotion_vp, "field 'atyPromotionVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PromotionActivity target = this.target;
    // target is set to null right after this check, so a repeated unbind throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyPromotionTablayout = null;
    target.atyPromotionVp = null;

    // Removing the listener drops the view's path back to the activity through the anonymous click
    // handler.
    backView.setOnClickListener(null);
    backView = null;
  }
}
