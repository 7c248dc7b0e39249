/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on the back
 * area and the submit button to onBack and submit. The constructor looks up each required view by
 * id and casts it to the field's type. unbind reverses this once, nulling the fields and removing
 * the two click listeners.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class GoodsDetailsErrorRecoveryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private GoodsDetailsErrorRecoveryActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields have been nulled.
   */
  private View commonTitleLlBackView;

  private View atyErrorRecoveryBtView;

  @UiThread
  public GoodsDetailsErrorRecoveryActivity_ViewBinding(GoodsDetailsErrorRecoveryActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsErrorRecoveryActivity_ViewBinding(final GoodsDetailsErrorRecoveryActivity target,
      View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's handling
    // has been released, so rapid repeated taps reach onBack or submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atyErrorRecoveryListview = Utils.findRequiredViewAsType(source, R.id.aty_error_recovery_listview, "field 'atyErrorRecoveryListview'", ListView.class);
    target.atyErrorRecoveryEt = Utils.findRequiredViewAsType(source, R.id.aty_error_recovery_et, "field 'atyErrorRecoveryEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_error_recovery_bt, "field 'atyErrorRecoveryBt' and method 'submit'");
    target.atyErrorRecoveryBt = Utils.castView(view, R.id.aty_error_recovery_bt, "field 'atyErrorRecoveryBt'", Button.class);
    atyErrorRecoveryBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsErrorRecoveryActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing, because the target has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyErrorRecoveryListview = null;
    target.atyErrorRecoveryEt = null;
    target.atyErrorRecoveryBt = null;

    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atyErrorRecoveryBtView.setOnClickListener(null);
    atyErrorRecoveryBtView = null;
  }
}
