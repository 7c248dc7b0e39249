/*
 * Binds the order fragment's views. The constructor looks up each required view, assigns it to the
 * fragment's field, and routes clicks on the start-time, end-time and search views to
 * onViewClicked through debounced listeners. unbind clears those fields and listeners, and it
 * throws if it is called a second time.
 */
package com.evvivo.wcbjdcoupon.ui.profile.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.Xrecyclview;

public class BusinessOrderFragment_ViewBinding implements Unbinder {
  private BusinessOrderFragment target;

  @UiThread
  public BusinessOrderFragment_ViewBinding(BusinessOrderFragment target, View source) {
    this.target = target;

    View view;
    // A missing view ID or a wrong widget type fails here with an exception that names the field.
    // The view is kept so that unbind can detach its listener.
    target.atyOrderStartTime = Utils.castView(view = Utils.findRequiredView(source, R.id.aty_order_start_time, "field 'atyOrderStartTime' and method 'onViewClicked'"), R.id.aty_order_start_time, "field 'atyOrderStartTime'", TextView.class);
    startTimeClickView = view;
    // The debouncing wrapper ignores a second click that arrives in quick succession, so a double
    // tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.atyOrderEndTime = Utils.castView(view = Utils.findRequiredView(source, R.id.aty_order_end_time, "field 'atyOrderEndTime' and method 'onViewClicked'"), R.id.aty_order_end_time, "field 'atyOrderEndTime'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.atyOrderSearchIv = Utils.castView(view = Utils.findRequiredView(source, R.id.aty_order_search_iv, "field 'atyOrderSearchIv' and method 'onViewClicked'"), R.id.aty_order_search_iv, "field 'atyOrderSearchIv'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tab layout and the list are bound without click handling.
    target.typeTabLayout = Utils.findRequiredViewAsType(source, R.id.type_tab_layout, "field 'typeTabLayout'", CommonTabLayout.class);
    target.xrecyclview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'xrecyclview'", Xrecyclview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessOrderFragment target = this.target;
    // target is nulled on the first call, so a repeated unbind is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atyOrderStartTime = null;
    target.atyOrderEndTime = null;
    target.atyOrderSearchIv = null;
    target.typeTabLayout = null;
    target.xrecyclview = null;

    // Detaching the listeners drops their references to the fragment.
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }

  private View startTimeClickView;
  private View endTimeClickView;
  private View searchClickView;
}
