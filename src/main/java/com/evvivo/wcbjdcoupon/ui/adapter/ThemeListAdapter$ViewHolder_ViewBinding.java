/*
 * Copies the three views of one theme row into a ThemeListAdapter.ViewHolder when constructed, and
 * nulls those fields again on unbind, which may be called once per instance.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class ThemeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThemeListAdapter.ViewHolder target;

  @UiThread
  public ThemeListAdapter$ViewHolder_ViewBinding(ThemeListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing from the source
    // view or names a view of another type, and the quoted field name appears in that error.
    target.adapterThemeListBannerIv = Utils.findRequiredViewAsType(source, R.id.adapter_theme_list_banner_iv, "field 'adapterThemeListBannerIv'", ImageView.class);
    target.adapterThemeListBannerTvTitle = Utils.findRequiredViewAsType(source, R.id.adapter_theme_list_banner_tv_title, "field 'adapterThemeListBannerTvTitle'", TextView.class);
    target.adapterThemeListBannerTvTime = Utils.findRequiredViewAsType(source, R.id.adapter_theme_list_banner_tv_time, "field 'adapterThemeListBannerTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterThemeListBannerIv = null;
    target.adapterThemeListBannerTvTitle = null;
    target.adapterThemeListBannerTvTime = null;
  }
}
