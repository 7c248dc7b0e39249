package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class InviteFriendsTheThirdActivity2_ViewBinding implements Unbinder {
  private InviteFriendsTheThirdActivity2 target;

  private View commonTitleLlBackView;

  private View commonTitleTvRightView;

  private View profileInvitefriendsBtCopyurlView;

  private View profileInvitefriendsBtShareurlView;

  @UiThread
  public InviteFriendsTheThirdActivity2_ViewBinding(InviteFriendsTheThirdActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsTheThirdActivity2_ViewBinding(final InviteFriendsTheThirdActivity2 target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_tv_right, "field 'commonTitleTvRight' and method 'onSave'");
    target.commonTitleTvRight = Utils.castView(view, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    commonTitleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_invitefriends_bt_copyurl, "field 'profileInvitefriendsBtCopyurl' and method 'onCopy'");
    target.profileInvitefriendsBtCopyurl = Utils.castView(view, R.id.profile_invitefriends_bt_copyurl, "field 'profileInvitefriendsBtCopyurl'", LinearLayout.class);
    profileInvitefriendsBtCopyurlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_invitefriends_bt_shareurl, "field 'profileInvitefriendsBtShareurl' and method 'onShare'");
    target.profileInvitefriendsBtShareurl = Utils.castView(view, R.id.profile_invitefriends_bt_shareurl, "field 'profileInvitefriendsBtShareurl'", LinearLayout.class);
    profileInvitefriendsBtShareurlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    target.profileInvitefriendsViewPager = Utils.findRequiredViewAsType(source, R.id.profile_invitefriends_viewPager, "field 'profileInvitefriendsViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsTheThirdActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.profileInvitefriendsBtCopyurl = null;
    target.profileInvitefriendsBtShareurl = null;
    target.profileInvitefriendsViewPager = null;

    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    commonTitleTvRightView.setOnClickListener(null);
    commonTitleTvRightView = null;
    profileInvitefriendsBtCopyurlView.setOnClickListener(null);
    profileInvitefriendsBtCopyurlView = null;
    profileInvitefriendsBtShareurlView.setOnClickListener(null);
    profileInvitefriendsBtShareurlView = null;
  }
}
