/*
 * Connects FeedBackActivity's fields to views in a layout and its back container to onBack. The
 * constructor looks up each id in the source view, checks its type and stores it in the target. A
 * debounced click listener is set on the back container. unbind clears every field and that
 * listener and forgets the target, so a second unbind throws.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.NoScrollViewPager;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * The back container is kept here so unbind can remove its listener after the target field has
   * been cleared.
   */
  private View commonTitleLlBackView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type. The message names
    // the field so the failing binding can be found.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // The lookup and the cast are separate here because the same view also needs the click
    // listener.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so rapid
    // taps finish the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.communityRadioButtonHotgoods = Utils.findRequiredViewAsType(source, R.id.community_radio_button_hotgoods, "field 'communityRadioButtonHotgoods'", RadioButton.class);
    target.communityRadioButtonMaterial = Utils.findRequiredViewAsType(source, R.id.community_radio_button_material, "field 'communityRadioButtonMaterial'", RadioButton.class);
    target.communityRadioGroupButton = Utils.findRequiredViewAsType(source, R.id.community_radio_group_button, "field 'communityRadioGroupButton'", RadioGroup.class);
    target.communityLineHotgoods = Utils.findRequiredViewAsType(source, R.id.community_line_hotgoods, "field 'communityLineHotgoods'", RelativeLayout.class);
    target.communityLineMaterial = Utils.findRequiredViewAsType(source, R.id.community_line_material, "field 'communityLineMaterial'", RelativeLayout.class);
    target.vpHomePager = Utils.findRequiredViewAsType(source, R.id.community_vp_home_pager, "field 'vpHomePager'", NoScrollViewPager.class);
    target.communityRadioButtonRl = Utils.findRequiredViewAsType(source, R.id.community_radio_button_rl, "field 'communityRadioButtonRl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // The target is cleared first, so a second call fails here and does not touch already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.communityRadioButtonHotgoods = null;
    target.communityRadioButtonMaterial = null;
    target.communityRadioGroupButton = null;
    target.communityLineHotgoods = null;
    target.communityLineMaterial = null;
    target.vpHomePager = null;
    target.communityRadioButtonRl = null;

    // Removing the listener drops its captured reference to the activity.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
  }
}
