/*
 * Attaches a SmartAssistantNewUpLoadActivity to its layout with ButterKnife. The constructor fills
 * the activity's view fields by id and sets debounced click handlers on seven views that forward
 * to seven of the activity's methods. Two of those views, the back area and the submit button, are
 * also stored as fields, while the other five are held only inside this binding. unbind must
 * follow exactly one construction and clears all fields and handlers in one pass.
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

public class SmartAssistantNewUpLoadActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SmartAssistantNewUpLoadActivity target;

  /**
   * Each View field here keeps a clicked view so unbind can detach its listener; for the five
   * click-only views this is the only reference.
   */
  private View commonTitleLlBackView;

  private View atySmartAssistantUploadSubmitView;

  private View atySmartAssistantCopyGroupNameView;

  private View atySmartAssistantCopyWxIdView;

  private View atySmartAssistantDemoView;

  private View atySmartAssistantUploadViewView;

  private View atySmartAssistantUploadView2View;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set.
   */
  @UiThread
  public SmartAssistantNewUpLoadActivity_ViewBinding(SmartAssistantNewUpLoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartAssistantNewUpLoadActivity_ViewBinding(final SmartAssistantNewUpLoadActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or wrong view type throws, with the quoted text
    // naming the field or method involved.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Fetched as a plain View first because the same view needs both the field cast and a
    // listener.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // Clicks are debounced before reaching onBack, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atySmartAssistantUploadEditWxAccount = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_upload_edit_wx_account, "field 'atySmartAssistantUploadEditWxAccount'", EditText.class);
    target.atySmartAssistantUploadTipTv = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_upload_tip_tv, "field 'atySmartAssistantUploadTipTv'", TextView.class);
    target.atySmartAssistantUploadIv = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_upload_iv, "field 'atySmartAssistantUploadIv'", ImageView.class);
    target.atySmartAssistantUploadIv2 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_upload_iv2, "field 'atySmartAssistantUploadIv2'", ImageView.class);
    target.atySmartAssistantUploadTipTv2 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_upload_tip_tv2, "field 'atySmartAssistantUploadTipTv2'", TextView.class);
    // The submit button is stored in a field and its clicks go to onSubmit.
    view = Utils.findRequiredView(source, R.id.aty_smart_assistant_upload_submit, "field 'atySmartAssistantUploadSubmit' and method 'onSubmit'");
    target.atySmartAssistantUploadSubmit = Utils.castView(view, R.id.aty_smart_assistant_upload_submit, "field 'atySmartAssistantUploadSubmit'", Button.class);
    atySmartAssistantUploadSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    // Plain field bindings; none of these views gets a click handler here.
    target.atySmartAssistantUploadNumTv = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_upload_num_tv, "field 'atySmartAssistantUploadNumTv'", TextView.class);
    target.atySmartAssistantUploadEditTip = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_upload_edit_tip, "field 'atySmartAssistantUploadEditTip'", TextView.class);
    target.atySmartAssistantTipTv2 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_tip_tv2, "field 'atySmartAssistantTipTv2'", TextView.class);
    target.atySmartAssistantTipTv3 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_tip_tv3, "field 'atySmartAssistantTipTv3'", TextView.class);
    target.atySmartAssistantTipTv4 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_tip_tv4, "field 'atySmartAssistantTipTv4'", TextView.class);
    target.atySmartAssistantTipTv5 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_tip_tv5, "field 'atySmartAssistantTipTv5'", TextView.class);
    target.atySmartAssistantTipTv6 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_tip_tv6, "field 'atySmartAssistantTipTv6'", TextView.class);
    target.atySmartAssistantTipTv7 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_tip_tv7, "field 'atySmartAssistantTipTv7'", TextView.class);
    target.atySmartAssistantTipTv8 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_tip_tv8, "field 'atySmartAssistantTipTv8'", TextView.class);
    target.atySmartAssistantTipTv9 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_tip_tv9, "field 'atySmartAssistantTipTv9'", TextView.class);
    // From here on the views only receive handlers: their lookup text names just the method, and
    // the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.aty_smart_assistant_copy_group_name, "method 'onCopyGroupName'");
    atySmartAssistantCopyGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyGroupName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_smart_assistant_copy_wx_id, "method 'onCopyWxId'");
    atySmartAssistantCopyWxIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyWxId(p0);
      }
    });
    // The demo view forwards to onDemo.
    view = Utils.findRequiredView(source, R.id.aty_smart_assistant_demo, "method 'onDemo'");
    atySmartAssistantDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDemo(p0);
      }
    });
    // The two upload areas route to separate methods, onUploadPic and onUploadPic2, so the
    // activity tells them apart by method rather than by view id.
    view = Utils.findRequiredView(source, R.id.aty_smart_assistant_upload_view, "method 'onUploadPic'");
    atySmartAssistantUploadViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadPic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_smart_assistant_upload_view2, "method 'onUploadPic2'");
    atySmartAssistantUploadView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadPic2(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartAssistantNewUpLoadActivity target = this.target;
    // Throws on a second call instead of touching an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer refers to these views.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atySmartAssistantUploadEditWxAccount = null;
    target.atySmartAssistantUploadTipTv = null;
    target.atySmartAssistantUploadIv = null;
    target.atySmartAssistantUploadIv2 = null;
    target.atySmartAssistantUploadTipTv2 = null;
    target.atySmartAssistantUploadSubmit = null;
    target.atySmartAssistantUploadNumTv = null;
    target.atySmartAssistantUploadEditTip = null;
    target.atySmartAssistantTipTv2 = null;
    target.atySmartAssistantTipTv3 = null;
    target.atySmartAssistantTipTv4 = null;
    target.atySmartAssistantTipTv5 = null;
    target.atySmartAssistantTipTv6 = null;
    target.atySmartAssistantTipTv7 = null;
    target.atySmartAssistantTipTv8 = null;
    target.atySmartAssistantTipTv9 = null;

    // Each stored view loses its listener, which refers to the activity, and is then dropped; the
    // copy, demo and upload views are released only here since the activity never held them.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atySmartAssistantUploadSubmitView.setOnClickListener(null);
    atySmartAssistantUploadSubmitView = null;
    atySmartAssistantCopyGroupNameView.setOnClickListener(null);
    atySmartAssistantCopyGroupNameView = null;
    atySmartAssistantCopyWxIdView.setOnClickListener(null);
    atySmartAssistantCopyWxIdView = null;
    atySmartAssistantDemoView.setOnClickListener(null);
    atySmartAssistantDemoView = null;
    atySmartAssistantUploadViewView.setOnClickListener(null);
    atySmartAssistantUploadViewView = null;
    atySmartAssistantUploadView2View.setOnClickListener(null);
    atySmartAssistantUploadView2View = null;
  }
}
