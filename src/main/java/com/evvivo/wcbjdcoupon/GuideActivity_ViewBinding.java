/*
 * Binds GuideActivity's annotated fields to views found in a source view, wires the go-main
 * image's click to goMain, and undoes all of it in unbind. The one-argument constructor uses the
 * window's decor view as the source.
 */
package com.evvivo.wcbjdcoupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View view2131296345;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong type, so a layout mismatch surfaces at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_guide_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.activity_guide_iv_gomain, "field 'activityGuideIvGomain' and method 'goMain'");
    target.activityGuideIvGomain = Utils.castView(view, R.id.activity_guide_iv_gomain, "field 'activityGuideIvGomain'", ImageView.class);
    view2131296345 = view;
    // DebouncingOnClickListener filters repeated rapid clicks before calling goMain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMain();
      }
    });
    target.guideRl = Utils.findRequiredViewAsType(source, R.id.guide_rl, "field 'guideRl'", RelativeLayout.class);
  }

  /**
   * Clears the fields and the click listener so the views are no longer held. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.activityGuideIvGomain = null;
    target.guideRl = null;

    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
