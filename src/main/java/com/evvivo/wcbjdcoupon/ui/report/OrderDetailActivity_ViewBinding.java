/*
 * Connects OrderDetailActivity to its layout. The constructor finds every annotated view by id in
 * the source view, casts it to the field's type and stores it on the activity, and gives the back
 * area a click listener that calls onBack. unbind is allowed once: it nulls all six fields and
 * removes that listener, and a second call throws IllegalStateException.
 */
package com.evvivo.wcbjdcoupon.ui.report;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvivo.wcbjdcoupon.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Held so that unbind can detach the back-area listener after the target fields are cleared.
   */
  private View backView;

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    // Looked up first as a plain View, so the same reference serves both the typed field and the
    // listener registration below.
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    backView = view;
    // Debounced: a tap that comes too soon after an earlier one is dropped, so one double tap does
    // not run onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atyOrderDetailTablayout = Utils.findRequiredViewAsType(source, R.id.aty_order_detail_tablayout, "field 'atyOrderDetailTablayout'", SlidingTabLayout.class);
    target.atyOrderDetailVp = Utils.findRequiredViewAsType(source, R.id.aty_order_detail_vp, "field 'atyOrderDetailVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyOrderDetailTablayout = null;
    target.atyOrderDetailVp = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
