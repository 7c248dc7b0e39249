/*
 * Wires a StoreBgActivity to its layout with ButterKnife. It stores seven views, among them the
 * refresh layout and the scrollable grid, in the activity's fields. Clicks on the back area, the
 * sub_banner view and the btn_upload view go to onBack, onSubmit and onUploadPic, which take no
 * arguments. unbind clears the fields and the three listeners and can run only once.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.gridview.ScrollableGridView;

public class StoreBgActivity_ViewBinding implements Unbinder {
  private StoreBgActivity target;

  private View commonTitleLlBackView;

  private View subBannerView;

  private View btnUploadView;

  /**
   * Searches the window's decor view, so the content view must be in place first.
   */
  @UiThread
  public StoreBgActivity_ViewBinding(StoreBgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreBgActivity_ViewBinding(final StoreBgActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, as the target methods take no parameters.
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atyStoreBgIv = Utils.findRequiredViewAsType(source, R.id.aty_store_bg_iv, "field 'atyStoreBgIv'", ImageView.class);
    target.atyStoreBgGridview = Utils.findRequiredViewAsType(source, R.id.aty_store_bg_gridview, "field 'atyStoreBgGridview'", ScrollableGridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Clicks on sub_banner go to onSubmit; the view has no field in the activity and is kept here
    // only for unbinding, and btn_upload below works the same way with onUploadPic.
    view = Utils.findRequiredView(source, R.id.sub_banner, "method 'onSubmit'");
    subBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onUploadPic'");
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadPic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreBgActivity target = this.target;
    // Throws if called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyStoreBgIv = null;
    target.atyStoreBgGridview = null;
    target.refreshLayout = null;

    // Listeners are detached so the views stop referring to the activity.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    subBannerView.setOnClickListener(null);
    subBannerView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}
