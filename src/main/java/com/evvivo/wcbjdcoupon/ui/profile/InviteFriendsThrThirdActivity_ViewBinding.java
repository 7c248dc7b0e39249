/*
 * Connects InviteFriendsThrThirdActivity to its layout for ButterKnife.bind. The constructor looks
 * up each view by id, stores it in the activity's field and routes clicks to onBack, onCopy and
 * onShare. unbind reverses all of this and may run only once.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class InviteFriendsThrThirdActivity_ViewBinding implements Unbinder {
  private InviteFriendsThrThirdActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View backView;

  private View copyUrlView;

  private View shareUrlView;

  public InviteFriendsThrThirdActivity_ViewBinding(final InviteFriendsThrThirdActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description appears in the error raised when the view is missing or is not an
    // ImageView.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.profileInvitefriendsRecyclerQrcode = Utils.findRequiredViewAsType(source, R.id.profile_invitefriends_recycler_qrcode, "field 'profileInvitefriendsRecyclerQrcode'", RecyclerView.class);
    // A single view serves both the button field and the onCopy click, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.profile_invitefriends_bt_copyurl, "field 'profileInvitefriendsBtCopyurl' and method 'onCopy'");
    target.profileInvitefriendsBtCopyurl = Utils.castView(view, R.id.profile_invitefriends_bt_copyurl, "field 'profileInvitefriendsBtCopyurl'", Button.class);
    copyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_invitefriends_bt_shareurl, "field 'profileInvitefriendsBtShareurl' and method 'onShare'");
    target.profileInvitefriendsBtShareurl = Utils.castView(view, R.id.profile_invitefriends_bt_shareurl, "field 'profileInvitefriendsBtShareurl'", Button.class);
    shareUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendsThrThirdActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer holds its views after unbinding.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.profileInvitefriendsRecyclerQrcode = null;
    target.profileInvitefriendsBtCopyurl = null;
    target.profileInvitefriendsBtShareurl = null;

    // Listeners are removed before the references are dropped, so stale views no longer call into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    copyUrlView.setOnClickListener(null);
    copyUrlView = null;
    shareUrlView.setOnClickListener(null);
    shareUrlView = null;
  }
}
