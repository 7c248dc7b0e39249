/*
 * Binds CustomerServiceActivity's title bar, both contact cards and their buttons to the activity.
 * The constructor looks up each view by id and assigns the eight annotated fields. The two copy
 * and two save buttons are looked up only to attach listeners, which forward the tapped view to
 * onCopy or onSave. unbind clears the fields and the five listeners, and it may be called only
 * once.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  /**
   * These five fields exist only so that unbind can detach the listeners; the copy and save
   * buttons have no matching field in the activity.
   */
  private View commonTitleLlBackView;

  private View copyExclusiveView;

  private View copyOperatorView;

  private View saveExclusiveView;

  private View saveOperatorView;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // Looks views up from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id fails at bind time with an error that quotes the
    // description string.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener drops rapid repeat taps before it calls onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The card containers, images and number texts are assigned without listeners; disPlayData
    // later sets their content and visibility.
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonServiceAboutLlExclusiveservice = Utils.findRequiredViewAsType(source, R.id.common_service_about_ll_exclusiveservice, "field 'commonServiceAboutLlExclusiveservice'", LinearLayout.class);
    target.commonServiceAboutExclusiveservice = Utils.findRequiredViewAsType(source, R.id.common_service_about_exclusiveservice, "field 'commonServiceAboutExclusiveservice'", ImageView.class);
    target.commonServiceAboutWxnumberExclusiveservice = Utils.findRequiredViewAsType(source, R.id.common_service_about_wxnumber_exclusiveservice, "field 'commonServiceAboutWxnumberExclusiveservice'", TextView.class);
    target.commonServiceAboutLlOperatorservice = Utils.findRequiredViewAsType(source, R.id.common_service_about_ll_operatorservice, "field 'commonServiceAboutLlOperatorservice'", LinearLayout.class);
    target.commonServiceAboutOperatorservice = Utils.findRequiredViewAsType(source, R.id.common_service_about_operatorservice, "field 'commonServiceAboutOperatorservice'", ImageView.class);
    target.commonServiceAboutWxnumberOperatorservice = Utils.findRequiredViewAsType(source, R.id.common_service_about_wxnumber_operatorservice, "field 'commonServiceAboutWxnumberOperatorservice'", TextView.class);
    // Both copy buttons call the same onCopy with the tapped view, which lets it tell the two
    // cards apart by id.
    view = Utils.findRequiredView(source, R.id.common_service_about_copywxnumber_exclusiveservice, "method 'onCopy'");
    copyExclusiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_service_about_copywxnumber_operatorservice, "method 'onCopy'");
    copyOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopy(p0);
      }
    });
    // The save buttons follow the same pattern, each forwarding to onSave, which picks the
    // exclusive or operator image by view id.
    view = Utils.findRequiredView(source, R.id.common_service_about_save_exclusiveservice, "method 'onSave'");
    saveExclusiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_service_about_save_operatorservice, "method 'onSave'");
    saveOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // A second call throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbinding.
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonServiceAboutLlExclusiveservice = null;
    target.commonServiceAboutExclusiveservice = null;
    target.commonServiceAboutWxnumberExclusiveservice = null;
    target.commonServiceAboutLlOperatorservice = null;
    target.commonServiceAboutOperatorservice = null;
    target.commonServiceAboutWxnumberOperatorservice = null;

    // Clearing each listener removes the anonymous listener objects, which hold a reference to the
    // activity, from the views.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    copyExclusiveView.setOnClickListener(null);
    copyExclusiveView = null;
    copyOperatorView.setOnClickListener(null);
    copyOperatorView = null;
    saveExclusiveView.setOnClickListener(null);
    saveExclusiveView = null;
    saveOperatorView.setOnClickListener(null);
    saveOperatorView = null;
  }
}
