/*
 * Binds FeedBackFragment's edit text and button inside its inflated root, and sends button clicks
 * to submit through a debounced listener. unbind clears both fields and the listener and forgets
 * the target, so a second call throws.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  private View feedbackBtView;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_bt, "field 'feedbackBt' and method 'submit'");
    target.feedbackBt = Utils.castView(view, R.id.feedback_bt, "field 'feedbackBt'", Button.class);
    // The button is kept so its listener can be removed after the target's field is cleared.
    feedbackBtView = view;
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
    FeedBackFragment target = this.target;
    // Clearing the target first makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackEt = null;
    target.feedbackBt = null;

    feedbackBtView.setOnClickListener(null);
    feedbackBtView = null;
  }
}
