/*
 * Binds HotActivityDeatilsActivity's ten view fields from a root view and wires one click
 * listener, on the back area. It uses the same pattern as the other bindings: each required lookup
 * is cast to its field's type, and the clickable view is kept so unbind can detach its listener.
 * unbind clears everything once; a second call throws.
 */
package com.evvivo.wcbjdcoupon.ui.home;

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

public class HotActivityDeatilsActivity_ViewBinding implements Unbinder {
  private HotActivityDeatilsActivity target;

  private View commonTitleLlBackView;

  @UiThread
  public HotActivityDeatilsActivity_ViewBinding(HotActivityDeatilsActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotActivityDeatilsActivity_ViewBinding(final HotActivityDeatilsActivity target,
      View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // One lookup serves both the field and the listener; the quoted text names the field and both
    // methods for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack', method 'onBack', and method 'onSubmit'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // A single click runs both handlers in order: onBack calls finish(), and then onSubmit runs,
    // which has an empty body.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
        target.onSubmit(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    // The remaining views are only assigned to fields, with no listeners; each lookup throws if
    // its id is missing or the type does not match.
    target.atyHotActivitysTvTip1 = Utils.findRequiredViewAsType(source, R.id.aty_hot_activitys_tv_tip1, "field 'atyHotActivitysTvTip1'", TextView.class);
    target.atyHotActivitysTvTip2 = Utils.findRequiredViewAsType(source, R.id.aty_hot_activitys_tv_tip2, "field 'atyHotActivitysTvTip2'", TextView.class);
    target.atyHotActivitysTvContent2 = Utils.findRequiredViewAsType(source, R.id.aty_hot_activitys_tv_content2, "field 'atyHotActivitysTvContent2'", TextView.class);
    target.atyHotActivitysIvPic = Utils.findRequiredViewAsType(source, R.id.aty_hot_activitys_iv_pic, "field 'atyHotActivitysIvPic'", ImageView.class);
    target.atyHotActivitysCopy = Utils.findRequiredViewAsType(source, R.id.aty_hot_activitys_copy, "field 'atyHotActivitysCopy'", TextView.class);
    target.atyHotActivitysShare = Utils.findRequiredViewAsType(source, R.id.aty_hot_activitys_share, "field 'atyHotActivitysShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotActivityDeatilsActivity target = this.target;
    // A repeated unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyHotActivitysTvTip1 = null;
    target.atyHotActivitysTvTip2 = null;
    target.atyHotActivitysTvContent2 = null;
    target.atyHotActivitysIvPic = null;
    target.atyHotActivitysCopy = null;
    target.atyHotActivitysShare = null;

    // Only the back area has a listener, so it is the only view that needs detaching.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
  }
}
