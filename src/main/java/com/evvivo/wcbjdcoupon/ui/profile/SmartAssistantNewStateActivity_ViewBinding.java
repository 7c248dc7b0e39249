/*
 * Connects a SmartAssistantNewStateActivity to its views with ButterKnife. The constructor looks
 * up each required view by id, stores it in the activity's field, and attaches click listeners
 * that call the activity's onBack and onAdd. unbind reverses this, clearing every field and both
 * listeners, and may be called only once per binding.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;

public class SmartAssistantNewStateActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind clears it and uses the null to detect a second call.
   */
  private SmartAssistantNewStateActivity target;

  /**
   * Kept only so unbind can remove the listener set on the back area; the add-button view below
   * serves the same purpose.
   */
  private View commonTitleLlBackView;

  private View atySmartAssistantNewStateAddView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public SmartAssistantNewStateActivity_ViewBinding(SmartAssistantNewStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartAssistantNewStateActivity_ViewBinding(final SmartAssistantNewStateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description when the id is absent from the
    // layout or the view has another type.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // The back area is both stored as a field and given a click handler, so it is looked up once
    // as a View and then cast.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener filters rapid repeat clicks and forwards the clicked view to onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atySmartAssistantNewStateTip = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_new_state_tip, "field 'atySmartAssistantNewStateTip'", TextView.class);
    target.atySmartAssistantNewStateDes1 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_new_state_des1, "field 'atySmartAssistantNewStateDes1'", TextView.class);
    target.atySmartAssistantNewStateDes2 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_new_state_des2, "field 'atySmartAssistantNewStateDes2'", TextView.class);
    target.atySmartAssistantNewStateDes3 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_new_state_des3, "field 'atySmartAssistantNewStateDes3'", TextView.class);
    target.atySmartAssistantNewStateDes4 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_new_state_des4, "field 'atySmartAssistantNewStateDes4'", TextView.class);
    target.atySmartAssistantNewStateListLv = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_new_state_list_lv, "field 'atySmartAssistantNewStateListLv'", ListView.class);
    // The add button follows the same pattern, routing clicks to onAdd.
    view = Utils.findRequiredView(source, R.id.aty_smart_assistant_new_state_add, "field 'atySmartAssistantNewStateAdd' and method 'onAdd'");
    target.atySmartAssistantNewStateAdd = Utils.castView(view, R.id.aty_smart_assistant_new_state_add, "field 'atySmartAssistantNewStateAdd'", Button.class);
    atySmartAssistantNewStateAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.atySmartAssistantNewStateTitle = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_new_state_title, "field 'atySmartAssistantNewStateTitle'", TextView.class);
    target.atySmartAssistantNewStateExplain1 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_new_state_explain1, "field 'atySmartAssistantNewStateExplain1'", TextView.class);
    target.atySmartAssistantNewStateExplain2 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_new_state_explain2, "field 'atySmartAssistantNewStateExplain2'", TextView.class);
    target.atySmartAssistantNewStateExplain3 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_new_state_explain3, "field 'atySmartAssistantNewStateExplain3'", TextView.class);
    target.atySmartAssistantNewStateExplain4 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_new_state_explain4, "field 'atySmartAssistantNewStateExplain4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartAssistantNewStateActivity target = this.target;
    // A second call fails here instead of clearing fields of an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first keeps this binding from holding the activity after unbinding.
    this.target = null;

    // Nulling the fields lets the views be released while the activity object itself lives on.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atySmartAssistantNewStateTip = null;
    target.atySmartAssistantNewStateDes1 = null;
    target.atySmartAssistantNewStateDes2 = null;
    target.atySmartAssistantNewStateDes3 = null;
    target.atySmartAssistantNewStateDes4 = null;
    target.atySmartAssistantNewStateListLv = null;
    target.atySmartAssistantNewStateAdd = null;
    target.refreshLayout = null;
    target.atySmartAssistantNewStateTitle = null;
    target.atySmartAssistantNewStateExplain1 = null;
    target.atySmartAssistantNewStateExplain2 = null;
    target.atySmartAssistantNewStateExplain3 = null;
    target.atySmartAssistantNewStateExplain4 = null;

    // Listeners are removed because each one refers to the activity and would keep it reachable
    // through its view.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atySmartAssistantNewStateAddView.setOnClickListener(null);
    atySmartAssistantNewStateAddView = null;
  }
}
