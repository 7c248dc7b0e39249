/*
 * Binds the smart-assistant manager activity's views by looking up each required view by id under
 * a root view, casting it and storing it in the activity's field, and routes clicks on the back
 * container to the activity's onBack. Construction fails fast if any view is missing or has the
 * wrong type. A later unbind call nulls those fields and detaches the click listener, and it may
 * run only once.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.FrameLayout;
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

public class SmartAssistantNewMangerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null here marks the bindings as cleared.
   */
  private SmartAssistantNewMangerActivity target;

  /**
   * Kept separately so unbind can still detach the listener after the activity's own field has
   * been nulled.
   */
  private View commonTitleLlBackView;

  @UiThread
  public SmartAssistantNewMangerActivity_ViewBinding(
      SmartAssistantNewMangerActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartAssistantNewMangerActivity_ViewBinding(final SmartAssistantNewMangerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names both the field and
    // the click method so that error points at what failed.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding one to onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack(clicked);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.communityRadioButtonHotgoods = Utils.findRequiredViewAsType(source, R.id.community_radio_button_hotgoods, "field 'communityRadioButtonHotgoods'", RadioButton.class);
    target.communityRadioButtonMaterial = Utils.findRequiredViewAsType(source, R.id.community_radio_button_material, "field 'communityRadioButtonMaterial'", RadioButton.class);
    target.communityRadioGroupButton = Utils.findRequiredViewAsType(source, R.id.community_radio_group_button, "field 'communityRadioGroupButton'", RadioGroup.class);
    target.communityLineHotgoods = Utils.findRequiredViewAsType(source, R.id.community_line_hotgoods, "field 'communityLineHotgoods'", RelativeLayout.class);
    target.communityLineMaterial = Utils.findRequiredViewAsType(source, R.id.community_line_material, "field 'communityLineMaterial'", RelativeLayout.class);
    target.communityRadioButtonRl = Utils.findRequiredViewAsType(source, R.id.community_radio_button_rl, "field 'communityRadioButtonRl'", FrameLayout.class);
    target.vpHomePager = Utils.findRequiredViewAsType(source, R.id.community_vp_home_pager, "field 'vpHomePager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartAssistantNewMangerActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.communityRadioButtonHotgoods = null;
    target.communityRadioButtonMaterial = null;
    target.communityRadioGroupButton = null;
    target.communityLineHotgoods = null;
    target.communityLineMaterial = null;
    target.communityRadioButtonRl = null;
    target.vpHomePager = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
  }
}
