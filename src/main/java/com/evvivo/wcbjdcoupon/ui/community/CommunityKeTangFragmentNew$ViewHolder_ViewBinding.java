/*
 * Attaches the header's banner and tab bar to a ViewHolder by view id when constructed. unbind
 * clears both fields and the stored target, so the views are released only once.
 */
package com.evvivo.wcbjdcoupon.ui.community;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.evvivo.wcbjdcoupon.R;
import com.youth.banner.Banner;

public class CommunityKeTangFragmentNew$ViewHolder_ViewBinding implements Unbinder {
  private CommunityKeTangFragmentNew.ViewHolder target;

  @UiThread
  public CommunityKeTangFragmentNew$ViewHolder_ViewBinding(CommunityKeTangFragmentNew.ViewHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityKeTangFragmentNew.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tabLayout = null;
  }
}
