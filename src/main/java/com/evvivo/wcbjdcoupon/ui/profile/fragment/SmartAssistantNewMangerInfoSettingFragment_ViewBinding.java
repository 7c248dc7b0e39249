/*
 * Connects the fragment's annotated fields to views in the inflated layout and sends submit clicks
 * to onSubmit, then undoes both. The constructor looks up each id in source and requires the view
 * to exist and, for typed fields, to be of the given class. The submit view is also cast to Button
 * and given a debouncing click listener. unbind clears the fragment's view fields and that
 * listener, and may run only once per binding.
 */
package com.evvivo.wcbjdcoupon.ui.profile.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.SwitchButton;

public class SmartAssistantNewMangerInfoSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, so a null value marks a binding that has already
   * been cleared.
   */
  private SmartAssistantNewMangerInfoSettingFragment target;

  /**
   * The submit view, kept so unbind can remove its click listener.
   */
  private View view7f090266;

  @UiThread
  public SmartAssistantNewMangerInfoSettingFragment_ViewBinding(
      final SmartAssistantNewMangerInfoSettingFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an error that includes the given description when the id is missing from source
    // or the view is of another class.
    target.atyCategoryJdSwitchButton =
        Utils.findRequiredViewAsType(
            source, R.id.aty_category_jd_SwitchButton, "field 'atyCategoryJdSwitchButton'",
            SwitchButton.class);
    target.atySmartAssisstantManmagerGroupid =
        Utils.findRequiredViewAsType(
            source, R.id.aty_smart_assisstant_manmager_groupid, "field 'atySmartAssisstantManmagerGroupid'",
            TextView.class);
    // Bound as a plain View, so no type is checked.
    target.atySmartAssisstantManmagerLine =
        Utils.findRequiredView(source, R.id.aty_smart_assisstant_manmager_line, "field 'atySmartAssisstantManmagerLine'");
    target.atySmartAssisstantManmagerGroupName =
        Utils.findRequiredViewAsType(
            source, R.id.aty_smart_assisstant_manmager_groupName, "field 'atySmartAssisstantManmagerGroupName'",
            TextView.class);
    target.atySmartAssisstantManmagerGroupNameEt =
        Utils.findRequiredViewAsType(
            source, R.id.aty_smart_assisstant_manmager_groupName_et, "field 'atySmartAssisstantManmagerGroupNameEt'",
            EditText.class);
    target.atySmartAssisstantManmagerAssistant =
        Utils.findRequiredViewAsType(
            source, R.id.aty_smart_assisstant_manmager_assistant, "field 'atySmartAssisstantManmagerAssistant'",
            TextView.class);
    target.atySmartAssisstantManmagerAssisstantEt =
        Utils.findRequiredViewAsType(
            source, R.id.aty_smart_assisstant_manmager_assisstant_et, "field 'atySmartAssisstantManmagerAssisstantEt'",
            EditText.class);
    target.atySmartAssisstantManmagerWelcome =
        Utils.findRequiredViewAsType(
            source, R.id.aty_smart_assisstant_manmager_welcome, "field 'atySmartAssisstantManmagerWelcome'",
            EditText.class);
    // One lookup serves both the button field and the onSubmit click, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.aty_smart_assistant_upload_submit, "field 'atySmartAssisstantManmagerButton' and method 'onSubmit'");
    target.atySmartAssisstantManmagerButton =
        Utils.castView(view, R.id.aty_smart_assistant_upload_submit, "field 'atySmartAssisstantManmagerButton'", Button.class);
    view7f090266 = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartAssistantNewMangerInfoSettingFragment target = this.target;
    // A second unbind throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atyCategoryJdSwitchButton = null;
    target.atySmartAssisstantManmagerGroupid = null;
    target.atySmartAssisstantManmagerLine = null;
    target.atySmartAssisstantManmagerGroupName = null;
    target.atySmartAssisstantManmagerGroupNameEt = null;
    target.atySmartAssisstantManmagerAssistant = null;
    target.atySmartAssisstantManmagerAssisstantEt = null;
    target.atySmartAssisstantManmagerWelcome = null;
    target.atySmartAssisstantManmagerButton = null;

    // Removing the listener drops its reference to the fragment along with the click route.
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
  }
}
