/*
 * Binds NewStoreActivity's four title-bar fields to its layout and routes clicks on the back icon,
 * the back container and the right icon to onViewClicked. The clicked view is passed along so the
 * activity can tell the three sources apart by id. Only the center title has no click handler.
 * unbind nulls the fields, detaches all three listeners, and throws if it is called a second time.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class NewStoreActivity_ViewBinding implements Unbinder {
  private NewStoreActivity target;

  /**
   * Each clickable view is also held here because unbind clears the activity's fields before it
   * detaches the listeners.
   */
  private View commonTitleIvBackView;

  private View commonTitleLlBackView;

  private View commonTitleIvRightView;

  @UiThread
  public NewStoreActivity_ViewBinding(NewStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewStoreActivity_ViewBinding(final NewStoreActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message when the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.common_title_iv_back, "field 'commonTitleIvBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView and fails with the field name
    // when it is not.
    target.commonTitleIvBack = Utils.castView(view, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    commonTitleIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked switches on its id, so all three listeners can
        // share one method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The center title needs no listener, so it is looked up and cast in a single step.
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_iv_right, "field 'commonTitleIvRight' and method 'onViewClicked'");
    target.commonTitleIvRight = Utils.castView(view, R.id.common_title_iv_right, "field 'commonTitleIvRight'", ImageView.class);
    commonTitleIvRightView = view;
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
    NewStoreActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already null and
    // detach listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleIvRight = null;

    // The anonymous listeners capture the activity, so clearing them stops the views from holding
    // a reference to it.
    commonTitleIvBackView.setOnClickListener(null);
    commonTitleIvBackView = null;
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    commonTitleIvRightView.setOnClickListener(null);
    commonTitleIvRightView = null;
  }
}
