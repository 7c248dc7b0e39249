/*
 * Connects GoodsRankingActivity to its layout by finding each annotated view by id and assigning
 * it to the matching field. It also wires the back container's click to onBack. A missing view or
 * a view of the wrong type throws with a message naming the field. unbind reverses this by
 * clearing every field and the click listener.
 */
package com.evvivo.wcbjdcoupon.ui.home;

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

import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;

public class GoodsRankingActivity_ViewBinding implements Unbinder {
  private GoodsRankingActivity target;

  private View commonTitleLlBackView;

  @UiThread
  public GoodsRankingActivity_ViewBinding(GoodsRankingActivity target) {
    // Uses the window's decor view as the search root, so it has to be called after
    // setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsRankingActivity_ViewBinding(final GoodsRankingActivity target, View source) {
    this.target = target;

    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    View view;
    // The view is kept in commonTitleLlBackView so that unbind can remove its click listener
    // later.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a fast
    // double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.activityVipUpgradeListview = Utils.findRequiredViewAsType(source, R.id.activity_vip_upgrade_listview, "field 'activityVipUpgradeListview'", ListView.class);
    target.fgHomeObservablescrollview = Utils.findRequiredViewAsType(source, R.id.fg_home_observablescrollview, "field 'fgHomeObservablescrollview'", ObservableScrollView.class);
    target.atyCategoryListFab = Utils.findRequiredViewAsType(source, R.id.aty_category_list_fab, "field 'atyCategoryListFab'", FloatingActionButton.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsRankingActivity target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.activityVipUpgradeListview = null;
    target.fgHomeObservablescrollview = null;
    target.atyCategoryListFab = null;
    target.refreshLayout = null;

    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
  }
}
