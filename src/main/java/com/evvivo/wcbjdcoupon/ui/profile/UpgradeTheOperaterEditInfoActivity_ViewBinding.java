/*
 * Wires UpgradeTheOperaterEditInfoActivity to a title bar and a form of twelve numbered rows: the
 * two-argument constructor finds each required view under source, casts it into the activity's
 * field, and for fifteen clickable views attaches a debounced listener that forwards to one of the
 * activity's handlers. Ten clear icons share onViewClickClear, so that handler can tell rows apart
 * only by the view it is given. The submit button drives two handlers from one listener. unbind
 * must run once, after binding, and drops both the activity's view fields and every listener.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.Button;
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

public class UpgradeTheOperaterEditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as proof it already ran.
   */
  private UpgradeTheOperaterEditInfoActivity target;

  /**
   * This field and the fourteen below keep each clickable view so unbind can detach its listener;
   * views without a listener are stored only on the activity.
   */
  private View commonTitleLlBackView;

  private View atyUpgradeEditInfoClearIv1View;

  private View atyUpgradeEditInfoClearIv2View;

  private View atyUpgradeEditInfoBt3View;

  private View atyUpgradeEditInfoClearIv4View;

  private View atyUpgradeEditInfoClearIv5View;

  private View atyUpgradeEditInfoClearIv6View;

  private View atyUpgradeEditInfoBt7View;

  private View atyUpgradeEditInfoClearIv8View;

  private View atyUpgradeEditInfoClearIv9View;

  private View atyUpgradeEditInfoKeydateEt10View;

  private View atyUpgradeEditInfoClearIv10View;

  private View atyUpgradeEditInfoClearIv11View;

  private View atyUpgradeEditInfoClearIv12View;

  private View atyUpgradeEditInfoSubmitView;

  @UiThread
  public UpgradeTheOperaterEditInfoActivity_ViewBinding(UpgradeTheOperaterEditInfoActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set,
    // otherwise the first lookup, the back row, throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeTheOperaterEditInfoActivity_ViewBinding(final UpgradeTheOperaterEditInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped, cast into the activity field,
    // remembered in this class, then given its listener, in that order.
    View view;
    // A missing id or a wrong widget type throws IllegalStateException carrying the description
    // string, which aborts binding of every view after this one.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The listener holds the final target, so the view keeps the activity reachable until unbind
    // clears it; debouncing drops a repeat tap that lands before its posted re-enable runs, and
    // that gate is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    // The back icon and title are stored without a listener; only the enclosing back row responds
    // to taps here.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.atyUpgradeEditInfoTv1 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_tv1, "field 'atyUpgradeEditInfoTv1'", TextView.class);
    target.atyUpgradeEditInfoNameEt1 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_name_et1, "field 'atyUpgradeEditInfoNameEt1'", EditText.class);
    // Rows 1 and 2 pair an EditText with a clear icon only, while rows 4 to 6 and 8 to 12 also
    // bind a ClearRightTv label, so layouts for those rows must supply that extra id.
    view = Utils.findRequiredView(source, R.id.aty_upgrade_edit_info_clear_iv1, "field 'atyUpgradeEditInfoClearIv1' and method 'onViewClickClear'");
    target.atyUpgradeEditInfoClearIv1 = Utils.castView(view, R.id.aty_upgrade_edit_info_clear_iv1, "field 'atyUpgradeEditInfoClearIv1'", ImageView.class);
    atyUpgradeEditInfoClearIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clear icon reaches this same handler, and p0, the tapped icon, is the only thing
        // that tells the rows apart.
        target.onViewClickClear(p0);
      }
    });
    target.atyUpgradeEditInfoTv2 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_tv2, "field 'atyUpgradeEditInfoTv2'", TextView.class);
    target.atyUpgradeEditInfoCardEt2 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_card_et2, "field 'atyUpgradeEditInfoCardEt2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_upgrade_edit_info_clear_iv2, "field 'atyUpgradeEditInfoClearIv2' and method 'onViewClickClear'");
    target.atyUpgradeEditInfoClearIv2 = Utils.castView(view, R.id.aty_upgrade_edit_info_clear_iv2, "field 'atyUpgradeEditInfoClearIv2'", ImageView.class);
    atyUpgradeEditInfoClearIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickClear(p0);
      }
    });
    target.atyUpgradeEditInfoTv3 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_tv3, "field 'atyUpgradeEditInfoTv3'", TextView.class);
    // Row 3 has no input field: its TextView is bound as a tappable control routed to
    // onModifContract.
    view = Utils.findRequiredView(source, R.id.aty_upgrade_edit_info_bt3, "field 'atyUpgradeEditInfoBt3' and method 'onModifContract'");
    target.atyUpgradeEditInfoBt3 = Utils.castView(view, R.id.aty_upgrade_edit_info_bt3, "field 'atyUpgradeEditInfoBt3'", TextView.class);
    atyUpgradeEditInfoBt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifContract(p0);
      }
    });
    target.atyUpgradeEditInfoTv4 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_tv4, "field 'atyUpgradeEditInfoTv4'", TextView.class);
    target.atyUpgradeEditInfoPhoneEt4 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_phone_et4, "field 'atyUpgradeEditInfoPhoneEt4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_upgrade_edit_info_clear_iv4, "field 'atyUpgradeEditInfoClearIv4' and method 'onViewClickClear'");
    target.atyUpgradeEditInfoClearIv4 = Utils.castView(view, R.id.aty_upgrade_edit_info_clear_iv4, "field 'atyUpgradeEditInfoClearIv4'", ImageView.class);
    atyUpgradeEditInfoClearIv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickClear(p0);
      }
    });
    // ClearRightTv views get no listener here, so tapping them does nothing through this binding.
    target.atyUpgradeEditInfoClearRightTv4 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_clear_right_tv4, "field 'atyUpgradeEditInfoClearRightTv4'", TextView.class);
    target.atyUpgradeEditInfoTv5 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_tv5, "field 'atyUpgradeEditInfoTv5'", TextView.class);
    target.atyUpgradeEditInfoEmailEt5 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_email_et5, "field 'atyUpgradeEditInfoEmailEt5'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_upgrade_edit_info_clear_iv5, "field 'atyUpgradeEditInfoClearIv5' and method 'onViewClickClear'");
    target.atyUpgradeEditInfoClearIv5 = Utils.castView(view, R.id.aty_upgrade_edit_info_clear_iv5, "field 'atyUpgradeEditInfoClearIv5'", ImageView.class);
    atyUpgradeEditInfoClearIv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickClear(p0);
      }
    });
    target.atyUpgradeEditInfoClearRightTv5 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_clear_right_tv5, "field 'atyUpgradeEditInfoClearRightTv5'", TextView.class);
    target.atyUpgradeEditInfoTv6 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_tv6, "field 'atyUpgradeEditInfoTv6'", TextView.class);
    target.atyUpgradeEditInfoAddressEt6 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_address_et6, "field 'atyUpgradeEditInfoAddressEt6'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_upgrade_edit_info_clear_iv6, "field 'atyUpgradeEditInfoClearIv6' and method 'onViewClickClear'");
    target.atyUpgradeEditInfoClearIv6 = Utils.castView(view, R.id.aty_upgrade_edit_info_clear_iv6, "field 'atyUpgradeEditInfoClearIv6'", ImageView.class);
    atyUpgradeEditInfoClearIv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickClear(p0);
      }
    });
    target.atyUpgradeEditInfoClearRightTv6 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_clear_right_tv6, "field 'atyUpgradeEditInfoClearRightTv6'", TextView.class);
    target.atyUpgradeEditInfoTv7 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_tv7, "field 'atyUpgradeEditInfoTv7'", TextView.class);
    // Row 7 likewise uses a tappable TextView, routed to onID_CARD, in place of an EditText.
    view = Utils.findRequiredView(source, R.id.aty_upgrade_edit_info_bt7, "field 'atyUpgradeEditInfoBt7' and method 'onID_CARD'");
    target.atyUpgradeEditInfoBt7 = Utils.castView(view, R.id.aty_upgrade_edit_info_bt7, "field 'atyUpgradeEditInfoBt7'", TextView.class);
    atyUpgradeEditInfoBt7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onID_CARD(p0);
      }
    });
    target.atyUpgradeEditInfoTv8 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_tv8, "field 'atyUpgradeEditInfoTv8'", TextView.class);
    target.atyUpgradeEditInfoUnionidEt8 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_unionid_et8, "field 'atyUpgradeEditInfoUnionidEt8'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_upgrade_edit_info_clear_iv8, "field 'atyUpgradeEditInfoClearIv8' and method 'onViewClickClear'");
    target.atyUpgradeEditInfoClearIv8 = Utils.castView(view, R.id.aty_upgrade_edit_info_clear_iv8, "field 'atyUpgradeEditInfoClearIv8'", ImageView.class);
    atyUpgradeEditInfoClearIv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickClear(p0);
      }
    });
    target.atyUpgradeEditInfoClearRightTv8 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_clear_right_tv8, "field 'atyUpgradeEditInfoClearRightTv8'", TextView.class);
    target.atyUpgradeEditInfoTv9 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_tv9, "field 'atyUpgradeEditInfoTv9'", TextView.class);
    target.atyUpgradeEditInfoKeyEt9 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_key_et9, "field 'atyUpgradeEditInfoKeyEt9'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_upgrade_edit_info_clear_iv9, "field 'atyUpgradeEditInfoClearIv9' and method 'onViewClickClear'");
    target.atyUpgradeEditInfoClearIv9 = Utils.castView(view, R.id.aty_upgrade_edit_info_clear_iv9, "field 'atyUpgradeEditInfoClearIv9'", ImageView.class);
    atyUpgradeEditInfoClearIv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickClear(p0);
      }
    });
    target.atyUpgradeEditInfoClearRightTv9 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_clear_right_tv9, "field 'atyUpgradeEditInfoClearRightTv9'", TextView.class);
    target.atyUpgradeEditInfoTv10 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_tv10, "field 'atyUpgradeEditInfoTv10'", TextView.class);
    // Row 10's value is a TextView bound as clickable and routed to onKeyEndDate, so it is picked
    // by tapping rather than typed.
    view = Utils.findRequiredView(source, R.id.aty_upgrade_edit_info_keydate_et10, "field 'atyUpgradeEditInfoKeydateEt10' and method 'onKeyEndDate'");
    target.atyUpgradeEditInfoKeydateEt10 = Utils.castView(view, R.id.aty_upgrade_edit_info_keydate_et10, "field 'atyUpgradeEditInfoKeydateEt10'", TextView.class);
    atyUpgradeEditInfoKeydateEt10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyEndDate(p0);
      }
    });
    // Row 10's clear icon is a separate view from the date field, so choosing and clearing are
    // distinct taps reaching distinct handlers.
    view = Utils.findRequiredView(source, R.id.aty_upgrade_edit_info_clear_iv10, "field 'atyUpgradeEditInfoClearIv10' and method 'onViewClickClear'");
    target.atyUpgradeEditInfoClearIv10 = Utils.castView(view, R.id.aty_upgrade_edit_info_clear_iv10, "field 'atyUpgradeEditInfoClearIv10'", ImageView.class);
    atyUpgradeEditInfoClearIv10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickClear(p0);
      }
    });
    target.atyUpgradeEditInfoClearRightTv10 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_clear_right_tv10, "field 'atyUpgradeEditInfoClearRightTv10'", TextView.class);
    target.atyUpgradeEditInfoTv11 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_tv11, "field 'atyUpgradeEditInfoTv11'", TextView.class);
    target.atyUpgradeEditInfoAppkeyEt11 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_appkey_et11, "field 'atyUpgradeEditInfoAppkeyEt11'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_upgrade_edit_info_clear_iv11, "field 'atyUpgradeEditInfoClearIv11' and method 'onViewClickClear'");
    target.atyUpgradeEditInfoClearIv11 = Utils.castView(view, R.id.aty_upgrade_edit_info_clear_iv11, "field 'atyUpgradeEditInfoClearIv11'", ImageView.class);
    atyUpgradeEditInfoClearIv11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickClear(p0);
      }
    });
    target.atyUpgradeEditInfoClearRightTv11 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_clear_right_tv11, "field 'atyUpgradeEditInfoClearRightTv11'", TextView.class);
    target.atyUpgradeEditInfoTv12 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_tv12, "field 'atyUpgradeEditInfoTv12'", TextView.class);
    target.atyUpgradeEditInfoSecretkeyEt12 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_secretkey_et12, "field 'atyUpgradeEditInfoSecretkeyEt12'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_upgrade_edit_info_clear_iv12, "field 'atyUpgradeEditInfoClearIv12' and method 'onViewClickClear'");
    target.atyUpgradeEditInfoClearIv12 = Utils.castView(view, R.id.aty_upgrade_edit_info_clear_iv12, "field 'atyUpgradeEditInfoClearIv12'", ImageView.class);
    atyUpgradeEditInfoClearIv12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickClear(p0);
      }
    });
    target.atyUpgradeEditInfoClearRightTv12 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_clear_right_tv12, "field 'atyUpgradeEditInfoClearRightTv12'", TextView.class);
    // The description names two methods because both are bound to this single button.
    view = Utils.findRequiredView(source, R.id.aty_upgrade_edit_info_submit, "field 'atyUpgradeEditInfoSubmit', method 'onSubmit', and method 'onViewClickModif'");
    target.atyUpgradeEditInfoSubmit = Utils.castView(view, R.id.aty_upgrade_edit_info_submit, "field 'atyUpgradeEditInfoSubmit'", Button.class);
    atyUpgradeEditInfoSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run on every accepted tap, onSubmit first; an exception thrown from
        // onSubmit skips onViewClickModif.
        target.onSubmit(p0);
        target.onViewClickModif(p0);
      }
    });
  }

  /**
   * Releases the binding: clears the guard, nulls every view field on the activity, then removes
   * the fifteen listeners so the views stop referencing the activity through them.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpgradeTheOperaterEditInfoActivity target = this.target;
    // Calling unbind a second time fails here rather than dereferencing fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later call hits the guard above.
    this.target = null;

    // After this, activity code reading these fields sees null, so it must not touch them once
    // unbind has run.
    target.commonTitleLlBack = null;
    target.commonTitleIvBack = null;
    target.commonTitleTvCenter = null;
    target.atyUpgradeEditInfoTv1 = null;
    target.atyUpgradeEditInfoNameEt1 = null;
    target.atyUpgradeEditInfoClearIv1 = null;
    target.atyUpgradeEditInfoTv2 = null;
    target.atyUpgradeEditInfoCardEt2 = null;
    target.atyUpgradeEditInfoClearIv2 = null;
    target.atyUpgradeEditInfoTv3 = null;
    target.atyUpgradeEditInfoBt3 = null;
    target.atyUpgradeEditInfoTv4 = null;
    target.atyUpgradeEditInfoPhoneEt4 = null;
    target.atyUpgradeEditInfoClearIv4 = null;
    target.atyUpgradeEditInfoClearRightTv4 = null;
    target.atyUpgradeEditInfoTv5 = null;
    target.atyUpgradeEditInfoEmailEt5 = null;
    target.atyUpgradeEditInfoClearIv5 = null;
    target.atyUpgradeEditInfoClearRightTv5 = null;
    target.atyUpgradeEditInfoTv6 = null;
    target.atyUpgradeEditInfoAddressEt6 = null;
    target.atyUpgradeEditInfoClearIv6 = null;
    target.atyUpgradeEditInfoClearRightTv6 = null;
    target.atyUpgradeEditInfoTv7 = null;
    target.atyUpgradeEditInfoBt7 = null;
    target.atyUpgradeEditInfoTv8 = null;
    target.atyUpgradeEditInfoUnionidEt8 = null;
    target.atyUpgradeEditInfoClearIv8 = null;
    target.atyUpgradeEditInfoClearRightTv8 = null;
    target.atyUpgradeEditInfoTv9 = null;
    target.atyUpgradeEditInfoKeyEt9 = null;
    target.atyUpgradeEditInfoClearIv9 = null;
    target.atyUpgradeEditInfoClearRightTv9 = null;
    target.atyUpgradeEditInfoTv10 = null;
    target.atyUpgradeEditInfoKeydateEt10 = null;
    target.atyUpgradeEditInfoClearIv10 = null;
    target.atyUpgradeEditInfoClearRightTv10 = null;
    target.atyUpgradeEditInfoTv11 = null;
    target.atyUpgradeEditInfoAppkeyEt11 = null;
    target.atyUpgradeEditInfoClearIv11 = null;
    target.atyUpgradeEditInfoClearRightTv11 = null;
    target.atyUpgradeEditInfoTv12 = null;
    target.atyUpgradeEditInfoSecretkeyEt12 = null;
    target.atyUpgradeEditInfoClearIv12 = null;
    target.atyUpgradeEditInfoClearRightTv12 = null;
    target.atyUpgradeEditInfoSubmit = null;

    // Each saved view is detached before its field is dropped; skipping this would leave the views
    // holding the anonymous listeners, and through them the activity.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atyUpgradeEditInfoClearIv1View.setOnClickListener(null);
    atyUpgradeEditInfoClearIv1View = null;
    atyUpgradeEditInfoClearIv2View.setOnClickListener(null);
    atyUpgradeEditInfoClearIv2View = null;
    atyUpgradeEditInfoBt3View.setOnClickListener(null);
    atyUpgradeEditInfoBt3View = null;
    atyUpgradeEditInfoClearIv4View.setOnClickListener(null);
    atyUpgradeEditInfoClearIv4View = null;
    atyUpgradeEditInfoClearIv5View.setOnClickListener(null);
    atyUpgradeEditInfoClearIv5View = null;
    atyUpgradeEditInfoClearIv6View.setOnClickListener(null);
    atyUpgradeEditInfoClearIv6View = null;
    atyUpgradeEditInfoBt7View.setOnClickListener(null);
    atyUpgradeEditInfoBt7View = null;
    atyUpgradeEditInfoClearIv8View.setOnClickListener(null);
    atyUpgradeEditInfoClearIv8View = null;
    atyUpgradeEditInfoClearIv9View.setOnClickListener(null);
    atyUpgradeEditInfoClearIv9View = null;
    atyUpgradeEditInfoKeydateEt10View.setOnClickListener(null);
    atyUpgradeEditInfoKeydateEt10View = null;
    atyUpgradeEditInfoClearIv10View.setOnClickListener(null);
    atyUpgradeEditInfoClearIv10View = null;
    atyUpgradeEditInfoClearIv11View.setOnClickListener(null);
    atyUpgradeEditInfoClearIv11View = null;
    atyUpgradeEditInfoClearIv12View.setOnClickListener(null);
    atyUpgradeEditInfoClearIv12View = null;
    // Removing this one listener stops both onSubmit and onViewClickModif, since they share it.
    atyUpgradeEditInfoSubmitView.setOnClickListener(null);
    atyUpgradeEditInfoSubmitView = null;
  }
}
