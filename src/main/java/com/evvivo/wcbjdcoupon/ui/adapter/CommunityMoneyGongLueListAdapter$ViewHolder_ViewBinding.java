/*
 * Connects the six row views of the money-guide list holder to their fields by view id, and
 * detaches them again on unbind. The constructor looks up each required view in the inflated row,
 * checking its type, and stores it in the holder. unbind() clears every field and may be called
 * only once.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class CommunityMoneyGongLueListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; null means the bindings have been cleared.
   */
  private CommunityMoneyGongLueListAdapter.ViewHolder target;

  @UiThread
  public CommunityMoneyGongLueListAdapter$ViewHolder_ViewBinding(
      CommunityMoneyGongLueListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type,
    // and the quoted text names the field in that error.
    target.adapterCommunityListTitle = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_title, "field 'adapterCommunityListTitle'", TextView.class);
    target.adapterCommunityListContent = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_content, "field 'adapterCommunityListContent'", TextView.class);
    target.adapterCommunityListLook = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_look, "field 'adapterCommunityListLook'", TextView.class);
    target.adapterCommunityListGoUpgrade = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_go_upgrade, "field 'adapterCommunityListGoUpgrade'", TextView.class);
    target.adapterCommunityListTip = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_tip, "field 'adapterCommunityListTip'", TextView.class);
    target.adapterCommunityWebView = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_webview, "field 'adapterCommunityWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityMoneyGongLueListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind fail the check above.
    this.target = null;

    target.adapterCommunityListTitle = null;
    target.adapterCommunityListContent = null;
    target.adapterCommunityListLook = null;
    target.adapterCommunityListGoUpgrade = null;
    target.adapterCommunityListTip = null;
    target.adapterCommunityWebView = null;
  }
}
