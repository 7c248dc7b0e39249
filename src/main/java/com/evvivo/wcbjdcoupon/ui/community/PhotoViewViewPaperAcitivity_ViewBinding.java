/*
 * Binds the activity's views and click handlers by id, and clears them again. The constructor
 * finds each required view in the source view (the window's decor view by default), stores it in
 * the activity's field, and wires the back and save title views to onBack and onSave through
 * debouncing listeners. unbind sets those fields and listeners to null and can run only once.
 */
package com.evvivo.wcbjdcoupon.ui.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.HackyByPhotoViewViewPager;

public class PhotoViewViewPaperAcitivity_ViewBinding implements Unbinder {
  private PhotoViewViewPaperAcitivity target;

  /**
   * The two clickable views are kept here so that unbind can detach their listeners.
   */
  private View commonTitleLlBackView;

  private View commonTitleTvRightView;

  @UiThread
  public PhotoViewViewPaperAcitivity_ViewBinding(PhotoViewViewPaperAcitivity target) {
    // With no source view given, lookups run against the window's decor view, which contains the
    // whole layout set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewViewPaperAcitivity_ViewBinding(final PhotoViewViewPaperAcitivity target,
      View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // findRequiredView throws when the id is missing from the layout, and the message names both
    // the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener ignores a second tap that arrives before the first one is reset, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_tv_right, "field 'commonTitleTvRight' and method 'onSave'");
    target.commonTitleTvRight = Utils.castView(view, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    commonTitleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HackyByPhotoViewViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_line, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewViewPaperAcitivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.viewPager = null;
    target.mViewPagerIndicator = null;

    // Removing the listeners drops their references to the activity.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    commonTitleTvRightView.setOnClickListener(null);
    commonTitleTvRightView = null;
  }
}
