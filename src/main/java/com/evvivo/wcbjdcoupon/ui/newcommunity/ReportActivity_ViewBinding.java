/*
 * Binds the fields of ReportActivity to the views in its layout, connects view events to its
 * handler methods, and undoes both in unbind. The constructor looks up each view by id and stores
 * it in the matching target field. It keeps the four views that get listeners (back area,
 * description field, first picture slot, submit button) in its own fields so unbind can detach
 * them. After unbind the activity's view fields are null, so handlers that touch them would get
 * null.
 */
package com.evvivo.wcbjdcoupon.ui.newcommunity;

import android.text.Editable;
import android.text.TextWatcher;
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

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as released.
   */
  private ReportActivity target;

  private View commonTitleLlBackView;
  private View atyErrorRecoveryEtView;
  private TextWatcher atyErrorRecoveryEtWatcher;
  private View atyCommunityIv1View;
  private View atyErrorRecoveryBtView;

  /**
   * Uses the window's decor view as the root to search, so the layout must already be set, as
   * onCreate does with setContentView before binding.
   */
  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw if an id is missing from the layout; the quoted text
    // names the field and method for that error message.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // Debounced listener: a rapid second tap is ignored, so a double tap on back calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atyErrorRecoveryListview = Utils.findRequiredViewAsType(source, R.id.aty_error_recovery_listview, "field 'atyErrorRecoveryListview'", ListView.class);
    target.atyErrorRecoveryDesnum = Utils.findRequiredViewAsType(source, R.id.aty_error_recovery_desnum, "field 'atyErrorRecoveryDesnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_error_recovery_et, "field 'atyErrorRecoveryEt' and method 'editTextDetailChange'");
    target.atyErrorRecoveryEt = Utils.castView(view, R.id.aty_error_recovery_et, "field 'atyErrorRecoveryEt'", EditText.class);
    atyErrorRecoveryEtView = view;
    // Only afterTextChanged is forwarded, matching the AFTER_TEXT_CHANGED callback. The watcher is
    // kept so unbind can remove this exact instance.
    atyErrorRecoveryEtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editTextDetailChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(atyErrorRecoveryEtWatcher);
    view = Utils.findRequiredView(source, R.id.aty_community_iv1, "field 'atyCommunityIv1' and method 'onUpload'");
    target.atyCommunityIv1 = Utils.castView(view, R.id.aty_community_iv1, "field 'atyCommunityIv1'", ImageView.class);
    atyCommunityIv1View = view;
    // Tapping the first picture slot calls onUpload, with the same debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpload();
      }
    });
    target.atyCommunityTv1 = Utils.findRequiredViewAsType(source, R.id.aty_community_tv1, "field 'atyCommunityTv1'", TextView.class);
    target.atyCommunityIv2 = Utils.findRequiredViewAsType(source, R.id.aty_community_iv2, "field 'atyCommunityIv2'", ImageView.class);
    target.atyCommunityTv2 = Utils.findRequiredViewAsType(source, R.id.aty_community_tv2, "field 'atyCommunityTv2'", TextView.class);
    target.atyCommunityIv3 = Utils.findRequiredViewAsType(source, R.id.aty_community_iv3, "field 'atyCommunityIv3'", ImageView.class);
    target.atyCommunityTv3 = Utils.findRequiredViewAsType(source, R.id.aty_community_tv3, "field 'atyCommunityTv3'", TextView.class);
    // The submit button gets the same debounced wiring, so a double tap sends one report.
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

  /**
   * Can run only once: target is cleared first, so a second call throws. It nulls every bound
   * field, then detaches each listener from the view it was set on.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyErrorRecoveryListview = null;
    target.atyErrorRecoveryDesnum = null;
    target.atyErrorRecoveryEt = null;
    target.atyCommunityIv1 = null;
    target.atyCommunityTv1 = null;
    target.atyCommunityIv2 = null;
    target.atyCommunityTv2 = null;
    target.atyCommunityIv3 = null;
    target.atyCommunityTv3 = null;
    target.atyErrorRecoveryBt = null;

    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    ((TextView) atyErrorRecoveryEtView).removeTextChangedListener(atyErrorRecoveryEtWatcher);
    atyErrorRecoveryEtWatcher = null;
    atyErrorRecoveryEtView = null;
    atyCommunityIv1View.setOnClickListener(null);
    atyCommunityIv1View = null;
    atyErrorRecoveryBtView.setOnClickListener(null);
    atyErrorRecoveryBtView = null;
  }
}
