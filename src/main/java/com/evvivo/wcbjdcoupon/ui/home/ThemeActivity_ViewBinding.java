/*
 * Binds ThemeActivity's refresh layout, title bar, empty-result tip, list, background image and
 * background layout fields to views found by ID under a root view. Clicks on the back container
 * are routed to onBack, passing the clicked view. Required lookups throw when an ID is absent, so
 * the layout must contain every listed view. unbind nulls each assigned field and then removes the
 * back listener. A second call to unbind throws.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.BgRecycleView;

public class ThemeActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. It becomes null after unbind, which marks the binding as
   * cleared.
   */
  private ThemeActivity target;

  /**
   * Separate reference to the back container, used only to detach its listener during unbind.
   */
  private View commonTitleLlBackView;

  @UiThread
  public ThemeActivity_ViewBinding(ThemeActivity target) {
    // The decor view is the search root, so this constructor only works after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeActivity_ViewBinding(final ThemeActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // A single lookup supplies both the field and the click target, and the message names both
    // uses for error reporting.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener suppresses repeated taps that arrive in quick succession. Unlike the
    // other screens, it forwards the clicked view to onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack(clicked);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.fgMessageNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_message_no_result_tip, "field 'fgMessageNoResultTip'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'mRecyclerView'", BgRecycleView.class);
    target.atyThemeLl = Utils.findRequiredViewAsType(source, R.id.aty_theme_ll, "field 'atyThemeLl'", LinearLayout.class);
    target.commonTitleLlRoot = Utils.findRequiredViewAsType(source, R.id.common_title_ll_root, "field 'commonTitleLlRoot'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // This field is bound as a plain View with no type check, so any view type with this ID is
    // accepted.
    target.flBgLayout = Utils.findRequiredView(source, R.id.fl_bg_layout, "field 'flBgLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeActivity target = this.target;
    // Guards against a double unbind by throwing once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.fgMessageNoResultTip = null;
    target.mRecyclerView = null;
    target.atyThemeLl = null;
    target.commonTitleLlRoot = null;
    target.ivBg = null;
    target.flBgLayout = null;

    // Removing the listener frees the anonymous listener that holds target.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
  }
}
