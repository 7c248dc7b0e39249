/*
 * Binds the fragment's recyclerView field to the Xrecyclview with id recyclerview, and unbind sets
 * it back to null. unbind may run once, because a second call finds target null and throws.
 */
package com.evvivo.wcbjdcoupon.ui.community;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.Xrecyclview;

public class CommunityKeTangFragmentNew_ViewBinding implements Unbinder {
  private CommunityKeTangFragmentNew target;

  @UiThread
  public CommunityKeTangFragmentNew_ViewBinding(CommunityKeTangFragmentNew target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", Xrecyclview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityKeTangFragmentNew target = this.target;
    // This guard is what turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
