/*
 * Connects VipUpgradeActivity to its layout. The constructor finds each bound view by id under the
 * source view, casts it to its field's type and stores it on the target. It also attaches click
 * listeners to five views, each calling the matching activity method: onBack, goFans, goGmv,
 * theZone or onBuildGroup. Those five views are also kept in fields here so unbind can detach
 * their listeners. unbind nulls every field on the target and can succeed only once.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class VipUpgradeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private VipUpgradeActivity target;

  /**
   * Holds the back view so its listener can be removed in unbind. The next four view fields do the
   * same for the fans, money, zone and build-group images, in that order.
   */
  private View view7f09033f;

  private View view7f090061;

  private View view7f090064;

  private View view7f090069;

  private View view7f090060;

  @UiThread
  public VipUpgradeActivity_ViewBinding(VipUpgradeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window. The activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipUpgradeActivity_ViewBinding(final VipUpgradeActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field when the id is missing or the view is of another type,
    // so the layout and the fields must stay in step.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Views with a click handler are found and cast in two steps so that one reference can be
    // stored on the target, kept in view7f09033f and given a listener. The description string
    // names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    view7f09033f = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    // The fans image is bound to goFans, which opens the invite screen.
    view = Utils.findRequiredView(source, R.id.activity_vip_upgrade_way_fans, "field 'activityVipUpgradeWayFans' and method 'goFans'");
    target.activityVipUpgradeWayFans = Utils.castView(view, R.id.activity_vip_upgrade_way_fans, "field 'activityVipUpgradeWayFans'", ImageView.class);
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFans();
      }
    });
    target.activityVipUpgradeWayFansTv1 = Utils.findRequiredViewAsType(source, R.id.activity_vip_upgrade_way_fans_tv1, "field 'activityVipUpgradeWayFansTv1'", TextView.class);
    target.activityVipUpgradeWayFansTv2 = Utils.findRequiredViewAsType(source, R.id.activity_vip_upgrade_way_fans_tv2, "field 'activityVipUpgradeWayFansTv2'", TextView.class);
    target.activityVipUpgradeWayLlFans = Utils.findRequiredViewAsType(source, R.id.activity_vip_upgrade_way_ll_fans, "field 'activityVipUpgradeWayLlFans'", LinearLayout.class);
    target.atyVipUpgradeFansProgressBar = Utils.findRequiredViewAsType(source, R.id.aty_vip_upgrade_fans_progressBar, "field 'atyVipUpgradeFansProgressBar'", ProgressBar.class);
    target.atyVipUpgradeFansProgresstvLeft = Utils.findRequiredViewAsType(source, R.id.aty_vip_upgrade_fans_progresstv_left, "field 'atyVipUpgradeFansProgresstvLeft'", TextView.class);
    target.atyVipUpgradeFansProgresstvRight = Utils.findRequiredViewAsType(source, R.id.aty_vip_upgrade_fans_progresstv_right, "field 'atyVipUpgradeFansProgresstvRight'", TextView.class);
    // The money image is bound to goGmv.
    view = Utils.findRequiredView(source, R.id.activity_vip_upgrade_way_general, "field 'activityVipUpgradeWayGeneral' and method 'goGmv'");
    target.activityVipUpgradeWayGeneral = Utils.castView(view, R.id.activity_vip_upgrade_way_general, "field 'activityVipUpgradeWayGeneral'", ImageView.class);
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGmv();
      }
    });
    target.activityVipUpgradeWayGeneralTv1 = Utils.findRequiredViewAsType(source, R.id.activity_vip_upgrade_way_general_tv1, "field 'activityVipUpgradeWayGeneralTv1'", TextView.class);
    target.activityVipUpgradeWayGeneralTv2 = Utils.findRequiredViewAsType(source, R.id.activity_vip_upgrade_way_general_tv2, "field 'activityVipUpgradeWayGeneralTv2'", TextView.class);
    target.activityVipUpgradeWayLl = Utils.findRequiredViewAsType(source, R.id.activity_vip_upgrade_way_ll, "field 'activityVipUpgradeWayLl'", LinearLayout.class);
    target.atyVipUpgradeProgressBar = Utils.findRequiredViewAsType(source, R.id.aty_vip_upgrade_progressBar, "field 'atyVipUpgradeProgressBar'", ProgressBar.class);
    target.atyVipUpgradeProgresstvLeft = Utils.findRequiredViewAsType(source, R.id.aty_vip_upgrade_progresstv_left, "field 'atyVipUpgradeProgresstvLeft'", TextView.class);
    target.atyVipUpgradeProgresstvRight = Utils.findRequiredViewAsType(source, R.id.aty_vip_upgrade_progresstv_right, "field 'atyVipUpgradeProgresstvRight'", TextView.class);
    // The zone image is bound to theZone.
    view = Utils.findRequiredView(source, R.id.activity_vip_upgrade_way_thezone, "field 'activityVipUpgradeWayThezone' and method 'theZone'");
    target.activityVipUpgradeWayThezone = Utils.castView(view, R.id.activity_vip_upgrade_way_thezone, "field 'activityVipUpgradeWayThezone'", ImageView.class);
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.theZone();
      }
    });
    // The build-group image is bound to onBuildGroup.
    view = Utils.findRequiredView(source, R.id.activity_vip_upgrade_way_build_group, "field 'activityVipUpgradeWayBuildGroup' and method 'onBuildGroup'");
    target.activityVipUpgradeWayBuildGroup = Utils.castView(view, R.id.activity_vip_upgrade_way_build_group, "field 'activityVipUpgradeWayBuildGroup'", ImageView.class);
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuildGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipUpgradeActivity target = this.target;
    // A second call, or any call after the target was cleared, throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the nulling below goes through the local copy.
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.activityVipUpgradeWayFans = null;
    target.activityVipUpgradeWayFansTv1 = null;
    target.activityVipUpgradeWayFansTv2 = null;
    target.activityVipUpgradeWayLlFans = null;
    target.atyVipUpgradeFansProgressBar = null;
    target.atyVipUpgradeFansProgresstvLeft = null;
    target.atyVipUpgradeFansProgresstvRight = null;
    target.activityVipUpgradeWayGeneral = null;
    target.activityVipUpgradeWayGeneralTv1 = null;
    target.activityVipUpgradeWayGeneralTv2 = null;
    target.activityVipUpgradeWayLl = null;
    target.atyVipUpgradeProgressBar = null;
    target.atyVipUpgradeProgresstvLeft = null;
    target.atyVipUpgradeProgresstvRight = null;
    target.activityVipUpgradeWayThezone = null;
    target.activityVipUpgradeWayBuildGroup = null;

    // Removing each listener drops the anonymous listener's reference to the target, so these
    // views no longer reach the activity.
    view7f09033f.setOnClickListener(null);
    view7f09033f = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
  }
}
