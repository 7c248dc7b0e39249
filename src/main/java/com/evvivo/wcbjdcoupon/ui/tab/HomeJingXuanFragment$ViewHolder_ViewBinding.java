/*
 * Connects each view field of the nested ViewHolder to its view inside a given layout tree, and
 * later releases those references. The constructor looks up every id under the source view, casts
 * the result to the declared widget type and stores it on the target holder. unbind() nulls the
 * same fields and drops the target reference, so each binding object can be unbound only once.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.BackGroundFramLayout;
import com.evvivo.wcbjdcoupon.widget.marqueeview.MarqueeView;
import com.evvivo.wcbjdcoupon.widget.tablayout.MultilineTextTabLayout;
import com.youth.banner.Banner;

public class HomeJingXuanFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() knows which holder to clear; set to null by unbind(), and that null is how a
   * repeated unbind is detected.
   */
  private HomeJingXuanFragment.ViewHolder target;

  /**
   * Every lookup is the "required" form, so the source view must contain all of these ids with
   * matching widget types, or construction fails. The quoted field name is only used in that
   * failure message. In this program the source is the header layout inflated in
   * HomeJingXuanFragment.initView.
   */
  @UiThread
  public HomeJingXuanFragment$ViewHolder_ViewBinding(HomeJingXuanFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.topBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanner'", Banner.class);
    target.flBannerLayout = Utils.findRequiredViewAsType(source, R.id.fl_banner_layout, "field 'flBannerLayout'", BackGroundFramLayout.class);
    target.glMenuLayout = Utils.findRequiredViewAsType(source, R.id.gl_menu_layout, "field 'glMenuLayout'", RecyclerView.class);
    target.vlayoutToutiaoRoot = Utils.findRequiredViewAsType(source, R.id.vlayout_toutiao_root, "field 'vlayoutToutiaoRoot'", ImageView.class);
    target.vlayoutToutiaoIv1 = Utils.findRequiredViewAsType(source, R.id.vlayout_toutiao_iv1, "field 'vlayoutToutiaoIv1'", ImageView.class);
    target.toutiaoMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'toutiaoMarqueeView'", MarqueeView.class);
    target.vlayoutToutiaoLl = Utils.findRequiredViewAsType(source, R.id.vlayout_toutiao_ll, "field 'vlayoutToutiaoLl'", LinearLayout.class);
    target.flToutiaoLayout = Utils.findRequiredViewAsType(source, R.id.fl_toutiao_root_layout, "field 'flToutiaoLayout'", BackGroundFramLayout.class);
    // The id and the field name differ here (banner2 feeds middleBanner), so renaming either side
    // means editing this line by hand.
    target.middleBanner = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'middleBanner'", Banner.class);
    target.flBanner2Root = Utils.findRequiredViewAsType(source, R.id.fl_banner2_root, "field 'flBanner2Root'", BackGroundFramLayout.class);
    target.glSubjectLayout = Utils.findRequiredViewAsType(source, R.id.gl_subject_layout, "field 'glSubjectLayout'", RecyclerView.class);
    target.flSubjectRootLayout = Utils.findRequiredViewAsType(source, R.id.fl_subject_root_layout, "field 'flSubjectRootLayout'", BackGroundFramLayout.class);
    target.glPlateLayout = Utils.findRequiredViewAsType(source, R.id.gl_plate_layout, "field 'glPlateLayout'", RecyclerView.class);
    target.vlayoutActivitySubsidyTitleIc = Utils.findRequiredViewAsType(source, R.id.vlayout_activity_subsidy_title_ic, "field 'vlayoutActivitySubsidyTitleIc'", ImageView.class);
    target.vlayoutActivitySubsidyTitleTv = Utils.findRequiredViewAsType(source, R.id.vlayout_activity_subsidy_title_tv, "field 'vlayoutActivitySubsidyTitleTv'", TextView.class);
    target.vlayoutActivitySubsidyTitleMore = Utils.findRequiredViewAsType(source, R.id.vlayout_activity_subsidy_title_more, "field 'vlayoutActivitySubsidyTitleMore'", ImageView.class);
    target.tlTitleLayout = Utils.findRequiredViewAsType(source, R.id.tl_title_layout, "field 'tlTitleLayout'", RelativeLayout.class);
    target.vlayoutHorizontalVpPager = Utils.findRequiredViewAsType(source, R.id.vlayout_horizontal_vp_pager, "field 'vlayoutHorizontalVpPager'", ViewPager.class);
    target.vlayoutHorizontalLlPoints = Utils.findRequiredViewAsType(source, R.id.vlayout_horizontal_ll_points, "field 'vlayoutHorizontalLlPoints'", LinearLayout.class);
    target.rlSubsidLayout = Utils.findRequiredViewAsType(source, R.id.rl_subsid_layout, "field 'rlSubsidLayout'", LinearLayout.class);
    target.fgGuesslikeyouRecyclerview = Utils.findRequiredViewAsType(source, R.id.fg_guesslikeyou_recyclerview, "field 'fgGuesslikeyouRecyclerview'", RecyclerView.class);
    target.guesslikeyouRootView = Utils.findRequiredViewAsType(source, R.id.guesslikeyou_root_view, "field 'guesslikeyouRootView'", BackGroundFramLayout.class);
    // The tab layout that drives the goods category is found under the recommend-title id, not
    // under a name matching the field.
    target.goodsListTitleTablayout = Utils.findRequiredViewAsType(source, R.id.vlayout_recommend_title_tablayout, "field 'goodsListTitleTablayout'", MultilineTextTabLayout.class);
    target.bgPlateRootLayout = Utils.findRequiredViewAsType(source, R.id.bg_plate_root_layout, "field 'bgPlateRootLayout'", BackGroundFramLayout.class);
    target.bgMenuRootLayout = Utils.findRequiredViewAsType(source, R.id.bg_menu_root_layout, "field 'bgMenuRootLayout'", BackGroundFramLayout.class);
    // Bound as a plain View with no cast, because the holder only sets its background colour.
    target.mainBg = Utils.findRequiredView(source, R.id.ll_main_bg, "field 'mainBg'");
  }

  /**
   * Subclasses that override this must call it (CallSuper). Calling it a second time throws
   * instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeJingXuanFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the null check above.
    this.target = null;

    // Nulling each field lets the holder stop referencing the header views after unbinding; the
    // field list must stay in step with the constructor.
    target.topBanner = null;
    target.flBannerLayout = null;
    target.glMenuLayout = null;
    target.vlayoutToutiaoRoot = null;
    target.vlayoutToutiaoIv1 = null;
    target.toutiaoMarqueeView = null;
    target.vlayoutToutiaoLl = null;
    target.flToutiaoLayout = null;
    target.middleBanner = null;
    target.flBanner2Root = null;
    target.glSubjectLayout = null;
    target.flSubjectRootLayout = null;
    target.glPlateLayout = null;
    target.vlayoutActivitySubsidyTitleIc = null;
    target.vlayoutActivitySubsidyTitleTv = null;
    target.vlayoutActivitySubsidyTitleMore = null;
    target.tlTitleLayout = null;
    target.vlayoutHorizontalVpPager = null;
    target.vlayoutHorizontalLlPoints = null;
    target.rlSubsidLayout = null;
    target.fgGuesslikeyouRecyclerview = null;
    target.guesslikeyouRootView = null;
    target.goodsListTitleTablayout = null;
    target.bgPlateRootLayout = null;
    target.bgMenuRootLayout = null;
    target.mainBg = null;
  }
}
