/*
 * Binds the activity's views: the title bar, three numbered rows that each have a text view and a
 * clickable button-like text view, tip texts and icons, a three-option radio group, an account
 * input, two upload images and a submit button. Ten views get debounced click listeners, and each
 * calls its own handler on the activity with the clicked view. The constructor stops with an
 * exception at the first id that is missing or has the wrong class. unbind must run once; it nulls
 * all thirty-six activity fields and then detaches the ten listeners.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class SmartAssistantActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the binding as released and makes a later
   * unbind throw.
   */
  private SmartAssistantActivity target;

  /**
   * This field and the nine below it keep the views that received click listeners, so unbind can
   * remove them.
   */
  private View commonTitleLlBackView;

  private View commonTitleTvRightView;

  private View atySmartAssistantNum1BtView;

  private View atySmartAssistantNum2BtView;

  private View atySmartAssistantNum3BtView;

  private View atySmartAssistantTipTv3View;

  private View atySmartAssistantTipTv4View;

  private View atySmartAssistantUploadIvView;

  private View atySmartAssistantUploadIv2View;

  private View atySmartAssistantUploadSubmitView;

  @UiThread
  public SmartAssistantActivity_ViewBinding(SmartAssistantActivity target) {
    // Uses the decor view as the search root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartAssistantActivity_ViewBinding(final SmartAssistantActivity target, View source) {
    this.target = target;

    View view;
    // The description string ends up in the exception message when the id is missing, naming both
    // the field and the handler.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // On this screen onBack takes the clicked view as its argument.
        target.onBack(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // The right title view is clickable here and calls onManager.
    view = Utils.findRequiredView(source, R.id.common_title_tv_right, "field 'commonTitleTvRight' and method 'onManager'");
    target.commonTitleTvRight = Utils.castView(view, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    commonTitleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManager(p0);
      }
    });
    // castView requires a LinearLayout or a subclass here; any other layout class at this id
    // throws.
    target.atySmartAssistantSpinnerRl = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_spinner_rl, "field 'atySmartAssistantSpinnerRl'", LinearLayout.class);
    target.atySmartAssistantNum1Tv = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_num1_tv, "field 'atySmartAssistantNum1Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_smart_assistant_num1_bt, "field 'atySmartAssistantNum1Bt' and method 'onManagerBt1'");
    // Cast to TextView, so the layout may use a TextView or any subclass of it at this id.
    target.atySmartAssistantNum1Bt = Utils.castView(view, R.id.aty_smart_assistant_num1_bt, "field 'atySmartAssistantNum1Bt'", TextView.class);
    atySmartAssistantNum1BtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManagerBt1(p0);
      }
    });
    // Each numbered row is bound as a RelativeLayout, separately from its text and button views.
    target.atySmartAssistantLineOne = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_line_one, "field 'atySmartAssistantLineOne'", RelativeLayout.class);
    target.atySmartAssistantNum2Tv = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_num2_tv, "field 'atySmartAssistantNum2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_smart_assistant_num2_bt, "field 'atySmartAssistantNum2Bt' and method 'onManagerBt2'");
    target.atySmartAssistantNum2Bt = Utils.castView(view, R.id.aty_smart_assistant_num2_bt, "field 'atySmartAssistantNum2Bt'", TextView.class);
    atySmartAssistantNum2BtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManagerBt2(p0);
      }
    });
    target.atySmartAssistantLineTwo = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_line_two, "field 'atySmartAssistantLineTwo'", RelativeLayout.class);
    target.atySmartAssistantNum3Tv = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_num3_tv, "field 'atySmartAssistantNum3Tv'", TextView.class);
    // The third row repeats the pattern of the first two, with its own handler onManagerBt3.
    view = Utils.findRequiredView(source, R.id.aty_smart_assistant_num3_bt, "field 'atySmartAssistantNum3Bt' and method 'onManagerBt3'");
    target.atySmartAssistantNum3Bt = Utils.castView(view, R.id.aty_smart_assistant_num3_bt, "field 'atySmartAssistantNum3Bt'", TextView.class);
    atySmartAssistantNum3BtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManagerBt3(p0);
      }
    });
    target.atySmartAssistantLineThree = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_line_three, "field 'atySmartAssistantLineThree'", RelativeLayout.class);
    // These tip texts and icons are bound without listeners; only tip 3 and tip 4 below are
    // clickable.
    target.atySmartAssistantTipTv1 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_tip_tv1, "field 'atySmartAssistantTipTv1'", TextView.class);
    target.atySmartAssistantTipIv1 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_tip_iv1, "field 'atySmartAssistantTipIv1'", ImageView.class);
    target.atySmartAssistantTipTv2 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_tip_tv2, "field 'atySmartAssistantTipTv2'", TextView.class);
    target.atySmartAssistantTip1 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_tip1, "field 'atySmartAssistantTip1'", TextView.class);
    // Tip 3 calls onCopy, and its neighbouring icons are bound without listeners.
    view = Utils.findRequiredView(source, R.id.aty_smart_assistant_tip_tv3, "field 'atySmartAssistantTipTv3' and method 'onCopy'");
    target.atySmartAssistantTipTv3 = Utils.castView(view, R.id.aty_smart_assistant_tip_tv3, "field 'atySmartAssistantTipTv3'", TextView.class);
    atySmartAssistantTipTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopy(p0);
      }
    });
    target.atySmartAssistantTipIv3 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_tip_iv3, "field 'atySmartAssistantTipIv3'", ImageView.class);
    target.atySmartAssistantTipIv3Right = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_tip_iv3_right, "field 'atySmartAssistantTipIv3Right'", ImageView.class);
    // Tip 4 calls onDemo when clicked.
    view = Utils.findRequiredView(source, R.id.aty_smart_assistant_tip_tv4, "field 'atySmartAssistantTipTv4' and method 'onDemo'");
    target.atySmartAssistantTipTv4 = Utils.castView(view, R.id.aty_smart_assistant_tip_tv4, "field 'atySmartAssistantTipTv4'", TextView.class);
    atySmartAssistantTipTv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDemo(p0);
      }
    });
    target.atySmartAssistantTipTv5 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_tip_tv5, "field 'atySmartAssistantTipTv5'", TextView.class);
    // The radio group and its three buttons are bound separately and get no listeners here, so
    // selection handling has to be set up by the activity.
    target.atySmartAssistantRadioGroupButton = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_radio_group_button, "field 'atySmartAssistantRadioGroupButton'", RadioGroup.class);
    target.atySmartAssistantOne = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_one, "field 'atySmartAssistantOne'", RadioButton.class);
    target.atySmartAssistantTwo = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_two, "field 'atySmartAssistantTwo'", RadioButton.class);
    target.atySmartAssistantThree = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_three, "field 'atySmartAssistantThree'", RadioButton.class);
    // The only input field on this screen; it is bound as an EditText.
    target.atySmartAssistantUploadEditWxAccount = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_upload_edit_wx_account, "field 'atySmartAssistantUploadEditWxAccount'", EditText.class);
    target.atySmartAssistantUploadTipTv = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_upload_tip_tv, "field 'atySmartAssistantUploadTipTv'", TextView.class);
    // Each upload image has its own handler: onUploadPic here and onUploadPic2 for the second
    // image.
    view = Utils.findRequiredView(source, R.id.aty_smart_assistant_upload_iv, "field 'atySmartAssistantUploadIv' and method 'onUploadPic'");
    target.atySmartAssistantUploadIv = Utils.castView(view, R.id.aty_smart_assistant_upload_iv, "field 'atySmartAssistantUploadIv'", ImageView.class);
    atySmartAssistantUploadIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadPic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_smart_assistant_upload_iv2, "field 'atySmartAssistantUploadIv2' and method 'onUploadPic2'");
    target.atySmartAssistantUploadIv2 = Utils.castView(view, R.id.aty_smart_assistant_upload_iv2, "field 'atySmartAssistantUploadIv2'", ImageView.class);
    atySmartAssistantUploadIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadPic2(p0);
      }
    });
    target.atySmartAssistantUploadNumTv = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_upload_num_tv, "field 'atySmartAssistantUploadNumTv'", TextView.class);
    target.atySmartAssistantUploadTipTv2 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_upload_tip_tv2, "field 'atySmartAssistantUploadTipTv2'", TextView.class);
    target.atySmartAssistantUploadEditTip = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_upload_edit_tip, "field 'atySmartAssistantUploadEditTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_smart_assistant_upload_submit, "field 'atySmartAssistantUploadSubmit' and method 'onSubmit'");
    // This cast requires a Button, which is stricter than the TextView casts used for the numbered
    // row buttons.
    target.atySmartAssistantUploadSubmit = Utils.castView(view, R.id.aty_smart_assistant_upload_submit, "field 'atySmartAssistantUploadSubmit'", Button.class);
    atySmartAssistantUploadSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    // The id aty_smart_rl3 is bound to the field atySmartAssistantRl3; the id, not the field name,
    // selects the view.
    target.atySmartAssistantRl3 = Utils.findRequiredViewAsType(source, R.id.aty_smart_rl3, "field 'atySmartAssistantRl3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartAssistantActivity target = this.target;
    // A repeated unbind call fails here before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirty-six activity fields, including those that also had listeners.
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleIvBack = null;
    target.commonTitleTvRight = null;
    target.atySmartAssistantSpinnerRl = null;
    target.atySmartAssistantNum1Tv = null;
    target.atySmartAssistantNum1Bt = null;
    target.atySmartAssistantLineOne = null;
    target.atySmartAssistantNum2Tv = null;
    target.atySmartAssistantNum2Bt = null;
    target.atySmartAssistantLineTwo = null;
    target.atySmartAssistantNum3Tv = null;
    target.atySmartAssistantNum3Bt = null;
    target.atySmartAssistantLineThree = null;
    target.atySmartAssistantTipTv1 = null;
    target.atySmartAssistantTipIv1 = null;
    target.atySmartAssistantTipTv2 = null;
    target.atySmartAssistantTip1 = null;
    target.atySmartAssistantTipTv3 = null;
    target.atySmartAssistantTipIv3 = null;
    target.atySmartAssistantTipIv3Right = null;
    target.atySmartAssistantTipTv4 = null;
    target.atySmartAssistantTipTv5 = null;
    target.atySmartAssistantRadioGroupButton = null;
    target.atySmartAssistantOne = null;
    target.atySmartAssistantTwo = null;
    target.atySmartAssistantThree = null;
    target.atySmartAssistantUploadEditWxAccount = null;
    target.atySmartAssistantUploadTipTv = null;
    target.atySmartAssistantUploadIv = null;
    target.atySmartAssistantUploadIv2 = null;
    target.atySmartAssistantUploadNumTv = null;
    target.atySmartAssistantUploadTipTv2 = null;
    target.atySmartAssistantUploadEditTip = null;
    target.atySmartAssistantUploadSubmit = null;
    target.atySmartAssistantRl3 = null;

    // All ten listener fields are non-null here, because the constructor either sets every one of
    // them or throws before the binding exists.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    commonTitleTvRightView.setOnClickListener(null);
    commonTitleTvRightView = null;
    atySmartAssistantNum1BtView.setOnClickListener(null);
    atySmartAssistantNum1BtView = null;
    atySmartAssistantNum2BtView.setOnClickListener(null);
    atySmartAssistantNum2BtView = null;
    atySmartAssistantNum3BtView.setOnClickListener(null);
    atySmartAssistantNum3BtView = null;
    atySmartAssistantTipTv3View.setOnClickListener(null);
    atySmartAssistantTipTv3View = null;
    atySmartAssistantTipTv4View.setOnClickListener(null);
    atySmartAssistantTipTv4View = null;
    atySmartAssistantUploadIvView.setOnClickListener(null);
    atySmartAssistantUploadIvView = null;
    atySmartAssistantUploadIv2View.setOnClickListener(null);
    atySmartAssistantUploadIv2View = null;
    // The last listener removal; a new clickable view added to the constructor needs a matching
    // pair of lines here.
    atySmartAssistantUploadSubmitView.setOnClickListener(null);
    atySmartAssistantUploadSubmitView = null;
  }
}
