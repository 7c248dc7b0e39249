/*
 * Attaches the three text views of a user-code row holder by resource id and detaches them on
 * unbind. unbind works once; a second call finds no holder and throws.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class UserCodeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCodeListAdapter.ViewHolder target;

  public UserCodeListAdapter$ViewHolder_ViewBinding(UserCodeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is absent or its
    // view is not a TextView.
    target.adapterUserCodeTv = Utils.findRequiredViewAsType(source, R.id.adapter_user_code_tv, "field 'adapterUserCodeTv'", TextView.class);
    target.adapterUserCodeDes = Utils.findRequiredViewAsType(source, R.id.adapter_user_code_des, "field 'adapterUserCodeDes'", TextView.class);
    target.adapterUserCodeCopy = Utils.findRequiredViewAsType(source, R.id.adapter_user_code_copy, "field 'adapterUserCodeCopy'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCodeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterUserCodeTv = null;
    target.adapterUserCodeDes = null;
    target.adapterUserCodeCopy = null;
  }
}
