/*
 * Binds BalanceActivity's annotated view fields and click handlers to views found under a root
 * view, and releases them again. The one-argument constructor uses the window's decor view as that
 * root, and each required lookup throws if the id is missing or has the wrong type. The back and
 * calendar views get debounced click listeners that call onBack and onSel. Those two views are
 * kept so unbind can remove their listeners.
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

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  private View commonTitleLlBackView;
  private View commonTitleIvRightView;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Looked up once as a plain View so the same instance serves both the field cast and the click
    // listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // A debounced listener ignores further clicks until the current click has been handled, so
    // rapid taps call onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_iv_right, "field 'commonTitleIvRight' and method 'onSel'");
    target.commonTitleIvRight = Utils.castView(view, R.id.common_title_iv_right, "field 'commonTitleIvRight'", ImageView.class);
    commonTitleIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSel(p0);
      }
    });
    target.fgMessageNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_message_no_result_tip, "field 'fgMessageNoResultTip'", RelativeLayout.class);
    target.atyMessageListLv = Utils.findRequiredViewAsType(source, R.id.aty_message_list_lv, "field 'atyMessageListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleIvRight = null;
    target.fgMessageNoResultTip = null;
    target.atyMessageListLv = null;
    target.refreshLayout = null;

    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    commonTitleIvRightView.setOnClickListener(null);
    commonTitleIvRightView = null;
  }
}
