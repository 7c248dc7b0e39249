/*
 * Links a StoreSelPicActivity to its layout with ButterKnife. It fills three title-bar fields,
 * sends back-area clicks to onBack, and sends clicks on the library, album and camera views all to
 * onClickedView, which tells them apart by id. unbind clears the fields and the four listeners and
 * throws if run again.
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

import com.evvivo.wcbjdcoupon.R;

public class StoreSelPicActivity_ViewBinding implements Unbinder {
  private StoreSelPicActivity target;

  private View commonTitleLlBackView;

  private View atyStoreSelPicLibraryView;

  private View atyStoreSelPicAlbumView;

  private View atyStoreSelPicCameraView;

  /**
   * Uses the window's decor view as root, so setContentView must already have run.
   */
  @UiThread
  public StoreSelPicActivity_ViewBinding(StoreSelPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSelPicActivity_ViewBinding(final StoreSelPicActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    // The three source views get no field in the activity; they are held here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.aty_store_sel_pic_library, "method 'onClickedView'");
    atyStoreSelPicLibraryView = view;
    // Each debounced listener passes the clicked view on, which onClickedView needs for its id
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_store_sel_pic_album, "method 'onClickedView'");
    atyStoreSelPicAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_store_sel_pic_camera, "method 'onClickedView'");
    atyStoreSelPicCameraView = view;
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
    StoreSelPicActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atyStoreSelPicLibraryView.setOnClickListener(null);
    atyStoreSelPicLibraryView = null;
    atyStoreSelPicAlbumView.setOnClickListener(null);
    atyStoreSelPicAlbumView = null;
    atyStoreSelPicCameraView.setOnClickListener(null);
    atyStoreSelPicCameraView = null;
  }
}
