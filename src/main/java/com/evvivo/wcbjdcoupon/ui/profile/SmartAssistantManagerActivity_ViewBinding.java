/*
 * Binds the views of SmartAssistantManagerActivity. The constructor looks up each required view
 * under the given root, casts it, stores it in the activity's fields, and attaches debounced click
 * handlers that forward to onBack and onClose. unbind reverses this by nulling the activity's
 * fields and detaching both listeners, and it may be called only once per binding.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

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

public class SmartAssistantManagerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private SmartAssistantManagerActivity target;

  /**
   * Kept so that unbind can still reach the back button and remove its listener after the
   * activity's own field has been nulled.
   */
  private View commonTitleLlBackView;

  /**
   * Held for the same reason as the back view: unbind detaches the onClose listener through it.
   */
  private View atySmartAssisstantTipRlView;

  @UiThread
  public SmartAssistantManagerActivity_ViewBinding(SmartAssistantManagerActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window, and the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartAssistantManagerActivity_ViewBinding(final SmartAssistantManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Fetched untyped first because this one view feeds both the field and the click binding; the
    // description names both and appears in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before handing the clicked view to
    // onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.fgCommunityListLv = Utils.findRequiredViewAsType(source, R.id.fg_community_list_lv, "field 'fgCommunityListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.atySmartAssistantNoResult = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_no_result_tip, "field 'atySmartAssistantNoResult'", RelativeLayout.class);
    target.atyAtySmartAssisstantTipTv = Utils.findRequiredViewAsType(source, R.id.aty_aty_smart_assisstant_tip_tv, "field 'atyAtySmartAssisstantTipTv'", TextView.class);
    target.atyBanneractivitiesBannerDel = Utils.findRequiredViewAsType(source, R.id.aty_banneractivities_banner_del, "field 'atyBanneractivitiesBannerDel'", ImageView.class);
    // Follows the same pattern as the back button: the tip layout is both a bound field and the
    // source of onClose clicks.
    view = Utils.findRequiredView(source, R.id.aty_smart_assisstant_tip_rl, "field 'atySmartAssisstantTipRl' and method 'onClose'");
    target.atySmartAssisstantTipRl = Utils.castView(view, R.id.aty_smart_assisstant_tip_rl, "field 'atySmartAssisstantTipRl'", RelativeLayout.class);
    atySmartAssisstantTipRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartAssistantManagerActivity target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.fgCommunityListLv = null;
    target.refreshLayout = null;
    target.atySmartAssistantNoResult = null;
    target.atyAtySmartAssisstantTipTv = null;
    target.atyBanneractivitiesBannerDel = null;
    target.atySmartAssisstantTipRl = null;

    // Removing the listeners also drops their captured reference to the activity held as target.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atySmartAssisstantTipRlView.setOnClickListener(null);
    atySmartAssisstantTipRlView = null;
  }
}
