/*
 * ButterKnife view binding for FullScreenImagActivity: it finds the image view, assigns it to the
 * activity's field and attaches a click listener that calls OnClose. unbind reverses both steps
 * and allows only one call.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class FullScreenImagActivity_ViewBinding implements Unbinder {
  private FullScreenImagActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View atyFullScreenIvView;

  @UiThread
  public FullScreenImagActivity_ViewBinding(FullScreenImagActivity target) {
    // Searches the window's decor view, so the activity must set its content view first; its
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenImagActivity_ViewBinding(final FullScreenImagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.aty_full_screen_iv, "field 'atyFullScreenIv' and method 'OnClose'");
    target.atyFullScreenIv = Utils.castView(view, R.id.aty_full_screen_iv, "field 'atyFullScreenIv'", ImageView.class);
    atyFullScreenIvView = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap calls OnClose
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenImagActivity target = this.target;
    // A second unbind call throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atyFullScreenIv = null;

    // Removing the listener drops the view's reference to the activity through this binding.
    atyFullScreenIvView.setOnClickListener(null);
    atyFullScreenIvView = null;
  }
}
