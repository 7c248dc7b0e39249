/*
 * Binds OperaterBackGroundActivity to its layout with Butter Knife. The constructor looks up six
 * views by id and stores them in the activity's fields. The back area and the copy view get
 * debounced click listeners that call the activity's onClickedView. Those two clickable views are
 * also kept here, so unbind can remove their listeners and then null every view field on the
 * activity.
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

public class OperaterBackGroundActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private OperaterBackGroundActivity target;

  private View commonTitleLlBackView;

  private View atyOperaterBackGroundCopyurlView;

  @UiThread
  public OperaterBackGroundActivity_ViewBinding(OperaterBackGroundActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set, as
    // the activity does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperaterBackGroundActivity_ViewBinding(final OperaterBackGroundActivity target,
      View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // findRequiredView throws when the id is absent under source, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onClickedView'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atyOperaterBackGroundUrl = Utils.findRequiredViewAsType(source, R.id.aty_operater_back_ground_url, "field 'atyOperaterBackGroundUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_operater_back_ground_copyurl, "field 'atyOperaterBackGroundCopyurl' and method 'onClickedView'");
    target.atyOperaterBackGroundCopyurl = Utils.castView(view, R.id.aty_operater_back_ground_copyurl, "field 'atyOperaterBackGroundCopyurl'", TextView.class);
    atyOperaterBackGroundCopyurlView = view;
    // The debouncing listener ignores repeat clicks until a re-enable step posted to the main
    // thread runs, so a double tap copies and toasts once.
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
    OperaterBackGroundActivity target = this.target;
    // Fails fast on a second call, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyOperaterBackGroundUrl = null;
    target.atyOperaterBackGroundCopyurl = null;

    // Removing the listeners frees the views from the anonymous listeners, which capture the
    // activity.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atyOperaterBackGroundCopyurlView.setOnClickListener(null);
    atyOperaterBackGroundCopyurlView = null;
  }
}
