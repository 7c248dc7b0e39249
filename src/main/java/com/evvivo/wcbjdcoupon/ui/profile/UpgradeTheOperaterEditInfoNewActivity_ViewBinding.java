/*
 * Looks up each view that UpgradeTheOperaterEditInfoNewActivity needs by id and stores it in the
 * activity's fields. It also wires six clickable views to handlers: the back layout, three clear
 * icons, the iv9 image and the submit button. The one-argument constructor searches the activity's
 * whole window, and the two-argument one searches only the root it is given. A missing id or a
 * view of the wrong class makes binding throw at once rather than leave a null field. unbind()
 * nulls the activity's fields, then detaches each listener it set, and may run only once per
 * binding.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class UpgradeTheOperaterEditInfoNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private UpgradeTheOperaterEditInfoNewActivity target;

  /**
   * Views given a click listener are also kept here, so that unbind() can remove those listeners.
   * Views without a listener need nothing beyond nulling the activity's field.
   */
  private View commonTitleLlBackView;

  private View atyUpgradeEditInfoClearIv1View;

  private View atyUpgradeEditInfoClearIv2View;

  private View atyUpgradeEditInfoClearIv4View;

  private View atyUpgradeEditInfoIv9View;

  private View atyUpgradeEditInfoSubmitView;

  /**
   * Uses the window's decor view as the root, so ids are found anywhere in the activity, title bar
   * included. The layout must already be set, or the first required lookup throws.
   */
  @UiThread
  public UpgradeTheOperaterEditInfoNewActivity_ViewBinding(UpgradeTheOperaterEditInfoNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeTheOperaterEditInfoNewActivity_ViewBinding(final UpgradeTheOperaterEditInfoNewActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // A view that carries a handler is fetched untyped first, so the same object can be cast into
    // the field and also given a listener. The description names both the field and the method, so
    // a missing id reports both.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener ignores a tap that arrives before the main thread has run the
    // re-enable step posted by the accepted tap, so a fast double tap calls onBack once. The
    // anonymous listener captures target, which is why unbind() has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.atyUpgradeEditInfoNameEt1 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_name_et1, "field 'atyUpgradeEditInfoNameEt1'", EditText.class);
    // All three clear icons (iv1, iv2 and iv4) call the same onViewClickClear with the clicked
    // view. The handler can tell them apart only through that View argument.
    view = Utils.findRequiredView(source, R.id.aty_upgrade_edit_info_clear_iv1, "field 'atyUpgradeEditInfoClearIv1' and method 'onViewClickClear'");
    target.atyUpgradeEditInfoClearIv1 = Utils.castView(view, R.id.aty_upgrade_edit_info_clear_iv1, "field 'atyUpgradeEditInfoClearIv1'", ImageView.class);
    atyUpgradeEditInfoClearIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickClear(p0);
      }
    });
    target.atyUpgradeEditInfoTv1 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_tv1, "field 'atyUpgradeEditInfoTv1'", TextView.class);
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
    target.atyUpgradeEditInfoTv2 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_tv2, "field 'atyUpgradeEditInfoTv2'", TextView.class);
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
    // Bound as a field only; this binding routes no clicks from it.
    target.atyUpgradeEditInfoClearRightTv4 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_clear_right_tv4, "field 'atyUpgradeEditInfoClearRightTv4'", TextView.class);
    target.atyUpgradeEditInfoTv4 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_tv4, "field 'atyUpgradeEditInfoTv4'", TextView.class);
    target.atyUpgradeEditInfoTv9 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_edit_info_tv9, "field 'atyUpgradeEditInfoTv9'", TextView.class);
    // Clicks on the iv9 image go to onUploadPic; the tv9 text above is a plain field.
    view = Utils.findRequiredView(source, R.id.aty_upgrade_edit_info_iv9, "field 'atyUpgradeEditInfoIv9' and method 'onUploadPic'");
    target.atyUpgradeEditInfoIv9 = Utils.castView(view, R.id.aty_upgrade_edit_info_iv9, "field 'atyUpgradeEditInfoIv9'", ImageView.class);
    atyUpgradeEditInfoIv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadPic(p0);
      }
    });
    // The submit view is cast to Button, so if the layout declares another class for this id,
    // castView throws here at bind time.
    view = Utils.findRequiredView(source, R.id.aty_upgrade_edit_info_submit, "field 'atyUpgradeEditInfoSubmit' and method 'onSubmit'");
    target.atyUpgradeEditInfoSubmit = Utils.castView(view, R.id.aty_upgrade_edit_info_submit, "field 'atyUpgradeEditInfoSubmit'", Button.class);
    atyUpgradeEditInfoSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    // If any lookup throws, the constructor stops partway, leaving the earlier fields set and the
    // later ones null.
    target.llLinkLayout = Utils.findRequiredViewAsType(source, R.id.ll_link_layout, "field 'llLinkLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeTheOperaterEditInfoNewActivity target = this.target;
    // A second call throws instead of passing silently, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the views can be released with the activity. The activity
    // must not use these fields after this point.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.atyUpgradeEditInfoNameEt1 = null;
    target.atyUpgradeEditInfoClearIv1 = null;
    target.atyUpgradeEditInfoTv1 = null;
    target.atyUpgradeEditInfoCardEt2 = null;
    target.atyUpgradeEditInfoClearIv2 = null;
    target.atyUpgradeEditInfoTv2 = null;
    target.atyUpgradeEditInfoPhoneEt4 = null;
    target.atyUpgradeEditInfoClearIv4 = null;
    target.atyUpgradeEditInfoClearRightTv4 = null;
    target.atyUpgradeEditInfoTv4 = null;
    target.atyUpgradeEditInfoTv9 = null;
    target.atyUpgradeEditInfoIv9 = null;
    target.atyUpgradeEditInfoSubmit = null;
    target.llLinkLayout = null;

    // Each listener is an anonymous class holding target, so clearing it removes the view's
    // reference to the activity. The saved view is then dropped as well.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atyUpgradeEditInfoClearIv1View.setOnClickListener(null);
    atyUpgradeEditInfoClearIv1View = null;
    atyUpgradeEditInfoClearIv2View.setOnClickListener(null);
    atyUpgradeEditInfoClearIv2View = null;
    atyUpgradeEditInfoClearIv4View.setOnClickListener(null);
    atyUpgradeEditInfoClearIv4View = null;
    atyUpgradeEditInfoIv9View.setOnClickListener(null);
    atyUpgradeEditInfoIv9View = null;
    atyUpgradeEditInfoSubmitView.setOnClickListener(null);
    atyUpgradeEditInfoSubmitView = null;
  }
}
