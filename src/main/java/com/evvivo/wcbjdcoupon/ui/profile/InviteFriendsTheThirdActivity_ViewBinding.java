/*
 * Binds the invite activity's views and click handlers from a root view, and releases them on
 * unbind. The constructor looks up seven views by id and assigns each to its field in the target.
 * It attaches click listeners to four of them, calling onBack, onSave, onCopy and onShare, and
 * keeps those four views in its own fields. unbind may run once: it nulls the target's view fields
 * and removes the listeners, and a second call throws IllegalStateException.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class InviteFriendsTheThirdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private InviteFriendsTheThirdActivity target;

  /**
   * Each clickable view is held here as well, so its listener can still be removed after the
   * target's fields are nulled.
   */
  private View viewCommonTitleLlBack;

  private View viewCommonTitleTvRight;

  private View viewProfileInvitefriendsBtCopyurl;

  private View viewProfileInvitefriendsBtShareurl;

  public InviteFriendsTheThirdActivity_ViewBinding(final InviteFriendsTheThirdActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, fails with the quoted field description in the
    // error.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Fetched as a plain View first, so one instance serves as both the field and the click
    // source. The description names both for error messages.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    viewCommonTitleLlBack = view;
    // The debouncing listener ignores a click that arrives before the previous one has been reset,
    // so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_tv_right, "field 'commonTitleTvRight' and method 'onSave'");
    target.commonTitleTvRight = Utils.castView(view, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    viewCommonTitleTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSave();
      }
    });
    target.profileInvitefriendsViewPager = Utils.findRequiredViewAsType(source, R.id.profile_invitefriends_viewPager, "field 'profileInvitefriendsViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.profile_invitefriends_bt_copyurl, "field 'profileInvitefriendsBtCopyurl' and method 'onCopy'");
    target.profileInvitefriendsBtCopyurl = Utils.castView(view, R.id.profile_invitefriends_bt_copyurl, "field 'profileInvitefriendsBtCopyurl'", Button.class);
    viewProfileInvitefriendsBtCopyurl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_invitefriends_bt_shareurl, "field 'profileInvitefriendsBtShareurl' and method 'onShare'");
    target.profileInvitefriendsBtShareurl = Utils.castView(view, R.id.profile_invitefriends_bt_shareurl, "field 'profileInvitefriendsBtShareurl'", Button.class);
    viewProfileInvitefriendsBtShareurl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendsTheThirdActivity target = this.target;
    // Guards against a second unbind, since all references are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.profileInvitefriendsViewPager = null;
    target.profileInvitefriendsBtCopyurl = null;
    target.profileInvitefriendsBtShareurl = null;

    // Listeners are cleared from the kept views, because the target's fields were nulled just
    // above.
    viewCommonTitleLlBack.setOnClickListener(null);
    viewCommonTitleLlBack = null;
    viewCommonTitleTvRight.setOnClickListener(null);
    viewCommonTitleTvRight = null;
    viewProfileInvitefriendsBtCopyurl.setOnClickListener(null);
    viewProfileInvitefriendsBtCopyurl = null;
    viewProfileInvitefriendsBtShareurl.setOnClickListener(null);
    viewProfileInvitefriendsBtShareurl = null;
  }
}
