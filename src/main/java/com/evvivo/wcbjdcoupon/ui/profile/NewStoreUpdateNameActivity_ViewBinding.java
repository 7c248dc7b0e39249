/*
 * Binds NewStoreUpdateNameActivity to its layout with Butter Knife. The constructor looks up six
 * views by id and stores them in the activity's fields. The back area and the name view get
 * debounced click listeners that call the activity's onClickedView. Those two clickable views are
 * also kept here, so unbind can remove their listeners and drop every view reference.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class NewStoreUpdateNameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null value to refuse a second call.
   */
  private NewStoreUpdateNameActivity target;

  private View commonTitleLlBackView;

  private View atyNewStoreUpdateNameView;

  @UiThread
  public NewStoreUpdateNameActivity_ViewBinding(NewStoreUpdateNameActivity target) {
    // Uses the window's decor view as the root, so it works only after setContentView has inflated
    // the layout, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewStoreUpdateNameActivity_ViewBinding(final NewStoreUpdateNameActivity target,
      View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // findRequiredView throws when the id is missing under source, and the quoted text names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onClickedView'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // Debouncing drops repeat clicks until a re-enable step posted to the main thread runs, so one
    // tap on back finishes once and one tap on the name view submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_new_store_update_name, "field 'atyNewStoreUpdateName' and method 'onClickedView'");
    target.atyNewStoreUpdateName = Utils.castView(view, R.id.aty_new_store_update_name, "field 'atyNewStoreUpdateName'", TextView.class);
    atyNewStoreUpdateNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.atyNewStoreUpdateEt = Utils.findRequiredViewAsType(source, R.id.aty_new_store_update_et, "field 'atyNewStoreUpdateEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStoreUpdateNameActivity target = this.target;
    // A second unbind call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyNewStoreUpdateName = null;
    target.atyNewStoreUpdateEt = null;

    // Clearing the listeners detaches the anonymous listeners, which hold the activity, from views
    // that may outlive the binding.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atyNewStoreUpdateNameView.setOnClickListener(null);
    atyNewStoreUpdateNameView = null;
  }
}
