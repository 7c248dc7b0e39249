/*
 * Wires the five views of one list row into a SmartAssistantListAdapter.ViewHolder and later
 * clears them. The constructor fills the holder's fields from the row view, and unbind nulls them
 * again. After one unbind, the same instance cannot be unbound a second time.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class SmartAssistantListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SmartAssistantListAdapter.ViewHolder target;

  @UiThread
  public SmartAssistantListAdapter$ViewHolder_ViewBinding(SmartAssistantListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and type-checked: if the row lacks the id or the view is not of the
    // given class, an exception is raised naming the field from the quoted description.
    target.atySmartAssistantNewStateItemTitle = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_new_state_item_title, "field 'atySmartAssistantNewStateItemTitle'", TextView.class);
    target.atySmartAssistantNewStateItemNum = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_new_state_item_num, "field 'atySmartAssistantNewStateItemNum'", TextView.class);
    target.atySmartAssistantNewStateItemState = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_new_state_item_state, "field 'atySmartAssistantNewStateItemState'", TextView.class);
    target.atySmartAssistantNewStateItemOperation = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_new_state_item_operation, "field 'atySmartAssistantNewStateItemOperation'", TextView.class);
    target.atySmartRl1 = Utils.findRequiredViewAsType(source, R.id.aty_smart_assistant_new_state_item_rl1, "field 'atySmartRl1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartAssistantListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the check above instead of
    // nulling the holder twice.
    this.target = null;

    target.atySmartAssistantNewStateItemTitle = null;
    target.atySmartAssistantNewStateItemNum = null;
    target.atySmartAssistantNewStateItemState = null;
    target.atySmartAssistantNewStateItemOperation = null;
    target.atySmartRl1 = null;
  }
}
