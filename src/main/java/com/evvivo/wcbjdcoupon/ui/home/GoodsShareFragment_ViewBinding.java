/*
 * Connects a GoodsShareFragment to the views under a source view. The constructor fills six view
 * fields on the fragment and sends clicks from four views (the copy-password text, the rules view,
 * the save-picture view and the share view) to the fragment's onClickedView through debouncing
 * listeners. The fields are only usable after the constructor has run. unbind undoes this by
 * nulling the fields and detaching the listeners, and it may run only once.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvivo.wcbjdcoupon.R;

public class GoodsShareFragment_ViewBinding implements Unbinder {
  private GoodsShareFragment target;

  /**
   * Kept only so unbind can detach the click listener; the three view fields below serve the same
   * purpose.
   */
  private View tvCopyPasswordView;

  private View goodsDetailsRulesView;

  private View tvSavePicView;

  private View tvShareView;

  @UiThread
  public GoodsShareFragment_ViewBinding(final GoodsShareFragment target, View source) {
    this.target = target;

    target.goodsDetailsTip1 = Utils.findRequiredViewAsType(source, R.id.goods_details_tip1, "field 'goodsDetailsTip1'", TextView.class);
    target.goodsDetailsMoney = Utils.findRequiredViewAsType(source, R.id.goods_details_money, "field 'goodsDetailsMoney'", TextView.class);
    View view;
    // The description names both the field and the handler so that a missing id gives a readable
    // error. This one view both fills a fragment field and gets a click listener.
    view = Utils.findRequiredView(source, R.id.tv_copy_password, "field 'tv_copy_password' and method 'onClickedView'");
    target.tv_copy_password = Utils.castView(view, R.id.tv_copy_password, "field 'tv_copy_password'", TextView.class);
    tvCopyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.rv_goods_share_list, "field 'viewPager'", ViewPager.class);
    target.iv_tab_radius = Utils.findRequiredViewAsType(source, R.id.iv_tab_radius, "field 'iv_tab_radius'", ImageView.class);
    // This view only receives a click listener; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.goods_details_rules, "method 'onClickedView'");
    goodsDetailsRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_pic, "method 'onClickedView'");
    tvSavePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClickedView'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsShareFragment target = this.target;
    // The first call clears target, so a second unbind fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsDetailsTip1 = null;
    target.goodsDetailsMoney = null;
    target.tv_copy_password = null;
    target.tab_layout = null;
    target.viewPager = null;
    target.iv_tab_radius = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the view
    // no longer keeps it reachable.
    tvCopyPasswordView.setOnClickListener(null);
    tvCopyPasswordView = null;
    goodsDetailsRulesView.setOnClickListener(null);
    goodsDetailsRulesView = null;
    tvSavePicView.setOnClickListener(null);
    tvSavePicView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
