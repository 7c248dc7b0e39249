/*
 * Fills the message screen activity's title bar, tab strip and pager fields from its view tree,
 * and connects the back and right title views to the activity's onBack and onReadAll handlers.
 * Each view is looked up by id under one root view. A missing or wrongly typed view stops the
 * binding with an exception. unbind may run only once; it nulls the five fields and removes both
 * click listeners.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvivo.wcbjdcoupon.R;

public class NewMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value is how a second unbind
   * call is detected.
   */
  private NewMessageActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View commonTitleLlBackView;

  private View commonTitleTvRightView;

  @UiThread
  public NewMessageActivity_ViewBinding(NewMessageActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set, or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMessageActivity_ViewBinding(final NewMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent
    // under source; castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the main thread has handled
    // the first one; onBack takes no argument here, so the clicked view is discarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    // The right title view is clickable here and calls onReadAll, unlike screens that bind it as
    // plain text.
    view = Utils.findRequiredView(source, R.id.common_title_tv_right, "field 'commonTitleTvRight' and method 'onReadAll'");
    target.commonTitleTvRight = Utils.castView(view, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    commonTitleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadAll();
      }
    });
    target.newMessageTabLayout = Utils.findRequiredViewAsType(source, R.id.new_message_tab_layout, "field 'newMessageTabLayout'", SlidingTabLayout.class);
    target.newMessageViewpager = Utils.findRequiredViewAsType(source, R.id.new_message_viewpager, "field 'newMessageViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.newMessageTabLayout = null;
    target.newMessageViewpager = null;

    // Clearing the listener releases the anonymous listener, which holds a reference to the
    // activity.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    commonTitleTvRightView.setOnClickListener(null);
    commonTitleTvRightView = null;
  }
}
