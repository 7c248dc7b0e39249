/*
 * Wires a StoreActivity to its layout. The two-argument constructor looks up each required view by
 * id, casts it and stores it in the activity's fields. It also attaches a debouncing click
 * listener to three of those views, each forwarding to target.onClickedView. Those three views are
 * kept in this object's own fields as well, so unbind can detach their listeners. unbind clears
 * every activity field and listener, and it may run only once per binding.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.ImageView;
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
import com.evvivo.wcbjdcoupon.widget.CircleImageView;
import com.evvivo.wcbjdcoupon.widget.gridview.ScrollableGridView;

public class StoreActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null marks the binding as cleared, which is exactly what the
   * guard in unbind checks.
   */
  private StoreActivity target;

  /**
   * Kept apart from the activity's field of the same view so that unbind can still remove the
   * click listener after the activity field has been nulled; the same holds for the next two
   * fields.
   */
  private View commonTitleLlBackView;

  private View atyStoreShareView;

  private View atyStoreSettingBgView;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window. The activity must already have set its content view, or the required-view lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error message.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Lookup and cast are done in two steps because the same view object is needed both for the
    // typed field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onClickedView'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a rapid double tap reaches onClickedView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same onClickedView, which gets the clicked view as p0
        // and must tell them apart itself.
        target.onClickedView(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atyStoreBgIv = Utils.findRequiredViewAsType(source, R.id.aty_store_bg_iv, "field 'atyStoreBgIv'", ImageView.class);
    target.atyStoreHeadIv = Utils.findRequiredViewAsType(source, R.id.aty_store_head_iv, "field 'atyStoreHeadIv'", CircleImageView.class);
    target.atyStoreName = Utils.findRequiredViewAsType(source, R.id.aty_store_name, "field 'atyStoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_store_share, "field 'atyStoreShare' and method 'onClickedView'");
    target.atyStoreShare = Utils.castView(view, R.id.aty_store_share, "field 'atyStoreShare'", TextView.class);
    atyStoreShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.fgStoreNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_store_no_result_tip, "field 'fgStoreNoResultTip'", RelativeLayout.class);
    target.atyStoreGridview = Utils.findRequiredViewAsType(source, R.id.aty_store_gridview, "field 'atyStoreGridview'", ScrollableGridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.aty_store_setting_bg, "field 'atyStoreSettingBg' and method 'onClickedView'");
    target.atyStoreSettingBg = Utils.castView(view, R.id.aty_store_setting_bg, "field 'atyStoreSettingBg'", TextView.class);
    atyStoreSettingBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.atyStoreScrollview = Utils.findRequiredViewAsType(source, R.id.aty_store_scrollview, "field 'atyStoreScrollview'", ObservableScrollView.class);
    target.atyCategoryListFab = Utils.findRequiredViewAsType(source, R.id.aty_category_list_fab, "field 'atyCategoryListFab'", FloatingActionButton.class);
    // Bound as a plain View without a cast, so any view type in the layout is accepted for this
    // id.
    target.layoutCommonNoMoreDataTip = Utils.findRequiredView(source, R.id.layout_common_no_moredata_tip, "field 'layoutCommonNoMoreDataTip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the guard above trips on any later call.
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyStoreBgIv = null;
    target.atyStoreHeadIv = null;
    target.atyStoreName = null;
    target.atyStoreShare = null;
    target.fgStoreNoResultTip = null;
    target.atyStoreGridview = null;
    target.refreshLayout = null;
    target.atyStoreSettingBg = null;
    target.atyStoreScrollview = null;
    target.atyCategoryListFab = null;
    target.layoutCommonNoMoreDataTip = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atyStoreShareView.setOnClickListener(null);
    atyStoreShareView = null;
    atyStoreSettingBgView.setOnClickListener(null);
    atyStoreSettingBgView = null;
  }
}
