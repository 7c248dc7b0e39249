/*
 * Binds CommunityHotGoodsActivity's annotated fields and click handler. The constructor finds the
 * title text and container views and gives both back views a debouncing listener that forwards to
 * onViewClicked, and unbind clears those fields and listeners. The one-argument constructor
 * searches from the window's decor view.
 */
package com.evvivo.wcbjdcoupon.ui.community;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class CommunityHotGoodsActivity_ViewBinding implements Unbinder {
  private CommunityHotGoodsActivity target;

  /**
   * The back icon is kept so unbind can remove its listener; view7f09033f does the same for
   * common_title_ll_back.
   */
  private View view7f090336;

  private View view7f09033f;

  @UiThread
  public CommunityHotGoodsActivity_ViewBinding(CommunityHotGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityHotGoodsActivity_ViewBinding(final CommunityHotGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_iv_back, "method 'onViewClicked'");
    view7f090336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "method 'onViewClicked'");
    view7f09033f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityHotGoodsActivity target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleTvCenter = null;
    target.container = null;

    view7f090336.setOnClickListener(null);
    view7f090336 = null;
    view7f09033f.setOnClickListener(null);
    view7f09033f = null;
  }
}
