/*
 * Connects PhotoViewViewPaperByShareAcitivity's layout views to its fields and routes clicks on
 * the back area, the title check box and the save text to onBack, onCheck and onSave. The
 * constructor looks each view up by id under the given source view, by default the window's decor
 * view, and fails if a required view is absent or of the wrong type. The three clickable views are
 * kept in fields so unbind can remove their listeners, and unbind nulls every field and works only
 * once.
 */
package com.evvivo.wcbjdcoupon.ui.community;

import android.view.View;
import android.widget.CheckBox;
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

public class PhotoViewViewPaperByShareAcitivity_ViewBinding implements Unbinder {
  private PhotoViewViewPaperByShareAcitivity target;

  /**
   * Holds the back area view so unbind can detach its click listener.
   */
  private View view7f09033f;

  /**
   * Holds the title check box view so unbind can detach its click listener.
   */
  private View view7f090335;

  /**
   * Holds the save text view so unbind can detach its click listener.
   */
  private View view7f090883;

  @UiThread
  public PhotoViewViewPaperByShareAcitivity_ViewBinding(PhotoViewViewPaperByShareAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewViewPaperByShareAcitivity_ViewBinding(final PhotoViewViewPaperByShareAcitivity target,
      View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // findRequiredView throws when the id is missing from the layout, so a renamed or removed view
    // fails here rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    view7f09033f = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not call onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_cb, "field 'commonTitleCenterCb' and method 'onCheck'");
    target.commonTitleCenterCb = Utils.castView(view, R.id.common_title_cb, "field 'commonTitleCenterCb'", CheckBox.class);
    view7f090335 = view;
    // The click is routed to onCheck, which sets the box state itself from the item's flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HackyByPhotoViewViewPager.class);
    target.indicatorLine = Utils.findRequiredViewAsType(source, R.id.indicator_line, "field 'indicatorLine'", ViewPagerIndicator.class);
    view = Utils.findRequiredView(source, R.id.photo_save_photo, "field 'photoSavePhoto' and method 'onSave'");
    target.photoSavePhoto = Utils.castView(view, R.id.photo_save_photo, "field 'photoSavePhoto'", TextView.class);
    view7f090883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewViewPaperByShareAcitivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleCenterCb = null;
    target.viewPager = null;
    target.indicatorLine = null;
    target.photoSavePhoto = null;

    view7f09033f.setOnClickListener(null);
    view7f09033f = null;
    view7f090335.setOnClickListener(null);
    view7f090335 = null;
    view7f090883.setOnClickListener(null);
    view7f090883 = null;
  }
}
