/*
 * Connects EarningsActivity's annotated fields and its click handler to the views inside a root
 * view. The constructor looks up each view by id, casts it where a type is needed and stores it in
 * the activity. It attaches debouncing click listeners to the back container and the rules icon,
 * both forwarding to onClickedView. unbind nulls every bound field and removes both listeners, and
 * it may run only once per binding. Every lookup is required: a missing id or a wrong view class
 * throws, with the quoted description naming the field.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.ImageView;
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

public class EarningsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as cleared.
   */
  private EarningsActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View commonTitleLlBackView;

  private View earningTitleIvRightView;

  @UiThread
  public EarningsActivity_ViewBinding(EarningsActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    // onCreate keeps that order by calling setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningsActivity_ViewBinding(final EarningsActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onClickedView'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // Suppresses rapid repeat clicks and passes the clicked view on, so its id picks the case in
    // onClickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.earning_title_iv_right, "field 'earningTitleIvRight' and method 'onClickedView'");
    target.earningTitleIvRight = Utils.castView(view, R.id.earning_title_iv_right, "field 'earningTitleIvRight'", ImageView.class);
    earningTitleIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.commonTitleLlRightRl = Utils.findRequiredViewAsType(source, R.id.common_title_ll_right_rl, "field 'commonTitleLlRightRl'", RelativeLayout.class);
    target.atyEarningsShouyiTv = Utils.findRequiredViewAsType(source, R.id.aty_earnings_shouyi_tv, "field 'atyEarningsShouyiTv'", TextView.class);
    target.atyEarningsTip1 = Utils.findRequiredViewAsType(source, R.id.aty_earnings_tip1, "field 'atyEarningsTip1'", TextView.class);
    target.atyEarningsTip2 = Utils.findRequiredViewAsType(source, R.id.aty_earnings_tip2, "field 'atyEarningsTip2'", TextView.class);
    target.sliding_tab_layout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'sliding_tab_layout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_dingdanshu = Utils.findRequiredViewAsType(source, R.id.tv_dingdanshu, "field 'tv_dingdanshu'", TextView.class);
    target.tv_yugushouru = Utils.findRequiredViewAsType(source, R.id.tv_yugushouru, "field 'tv_yugushouru'", TextView.class);
    target.tv_wanchengshouru = Utils.findRequiredViewAsType(source, R.id.tv_wanchengshouru, "field 'tv_wanchengshouru'", TextView.class);
    // ll_wanchengshouru is declared as a plain View, so no cast or type check is applied.
    target.ll_wanchengshouru = Utils.findRequiredView(source, R.id.ll_wanchengshouru, "field 'll_wanchengshouru'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.earningTitleIvRight = null;
    target.commonTitleLlRightRl = null;
    target.atyEarningsShouyiTv = null;
    target.atyEarningsTip1 = null;
    target.atyEarningsTip2 = null;
    target.sliding_tab_layout = null;
    target.viewpager = null;
    target.tv_dingdanshu = null;
    target.tv_yugushouru = null;
    target.tv_wanchengshouru = null;
    target.ll_wanchengshouru = null;

    // Removing the listeners stops these views from keeping references to the activity through the
    // anonymous classes.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    earningTitleIvRightView.setOnClickListener(null);
    earningTitleIvRightView = null;
  }
}
