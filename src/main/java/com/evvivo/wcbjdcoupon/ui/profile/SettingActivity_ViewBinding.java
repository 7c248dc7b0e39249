/*
 * Binds the settings screen: the title bar, the avatar image, text views for cache size, version
 * name and the two payment accounts, two switches, and a set of clickable rows. Every clickable
 * view is routed to the single handler onClickedView, which receives the clicked view, so the
 * activity has to tell the rows apart from that argument. Some rows are bound only for clicks and
 * get no activity field. The constructor either binds every view or throws on the first missing or
 * mistyped one. unbind nulls the fourteen activity fields and detaches all eighteen listeners, and
 * it may run only once.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.CircleImageView;
import com.evvivo.wcbjdcoupon.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value means the bindings are already released.
   */
  private SettingActivity target;

  /**
   * This field and the seventeen below it each hold a view that received a click listener, so
   * unbind can remove it. Those from the update-password row onward have no matching activity
   * field.
   */
  private View commonTitleLlBackView;

  private View profileSettingHeadIvView;

  private View profileHomeSettingRlOperaterView;

  private View profileHomeSettingRlOperaterBackgroundView;

  private View profileHomeSettingRlUpdatepwdView;

  private View profileHomeSettingRlMessageView;

  private View profileHomeSettingRlClearCacheView;

  private View profileHomeSettingRlMobileView;

  private View profileHomeSettingRlNicknameView;

  private View profileHomeSettingRlAlipayView;

  private View profileHomeSettingRlWeixinView;

  private View profileHomeSettingAgreement1View;

  private View profileHomeSettingRlPrivacyView;

  private View profileHomeSettingRlLoginoutView;

  private View profileHomeSettingRlFeedbackView;

  private View profileHomeSettingAgreement2View;

  private View profileHomeSettingRlAboutView;

  private View profileHomeSettingRlCheckView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window from its decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the type check; it throws if the id is
    // missing or the view is not an ImageView.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // The description string goes into the exception message and names both the field and the
    // handler that depend on this id.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onClickedView'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onClickedView can branch on which view fired.
        target.onClickedView(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    // The right title text is bound but gets no listener on this screen.
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_setting_head_iv, "field 'profileSettingHeadIv' and method 'onClickedView'");
    // CircleImageView comes from the app's widget package; castView rejects any other view class
    // here.
    target.profileSettingHeadIv = Utils.castView(view, R.id.profile_setting_head_iv, "field 'profileSettingHeadIv'", CircleImageView.class);
    profileSettingHeadIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // The field name differs from its id, which belongs to the clear-cache row; the id, not the
    // name, decides which view is bound.
    target.profileCacheTv = Utils.findRequiredViewAsType(source, R.id.profile_home_setting_rl_clear_cache_tv, "field 'profileCacheTv'", TextView.class);
    target.profileVersionName = Utils.findRequiredViewAsType(source, R.id.profile_home_setting_rl_check_tv_versionname, "field 'profileVersionName'", TextView.class);
    target.profileHomeSettingTvAlipay = Utils.findRequiredViewAsType(source, R.id.profile_home_setting_tv_alipay, "field 'profileHomeSettingTvAlipay'", TextView.class);
    target.profileHomeSettingTvWeixin = Utils.findRequiredViewAsType(source, R.id.profile_home_setting_tv_weixin, "field 'profileHomeSettingTvWeixin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_home_setting_rl_operater, "field 'profileHomeSettingRlOperater' and method 'onClickedView'");
    // Assigned without castView, so no type check happens and the field holds whatever view class
    // the layout uses.
    target.profileHomeSettingRlOperater = view;
    profileHomeSettingRlOperaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_home_setting_rl_operater_background, "field 'profileHomeSettingRlOperaterBackground' and method 'onClickedView'");
    target.profileHomeSettingRlOperaterBackground = Utils.castView(view, R.id.profile_home_setting_rl_operater_background, "field 'profileHomeSettingRlOperaterBackground'", RelativeLayout.class);
    profileHomeSettingRlOperaterBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // Bound as a plain View with no cast and no listener.
    target.profileHomeSettingRlOperaterLine18 = Utils.findRequiredView(source, R.id.profile_home_setting_rl_operater_line18, "field 'profileHomeSettingRlOperaterLine18'");
    // Both switches are bound without listeners here, so any checked-state handling must be set up
    // by the activity itself.
    target.profileHomeSettingRlMsgPushSwitchButton = Utils.findRequiredViewAsType(source, R.id.profile_home_setting_rl_msg_push_SwitchButton, "field 'profileHomeSettingRlMsgPushSwitchButton'", SwitchButton.class);
    target.profileHomeSettingRlPrivacyhSwitchButton = Utils.findRequiredViewAsType(source, R.id.profile_home_setting_rl_privacy_SwitchButton, "field 'profileHomeSettingRlPrivacyhSwitchButton'", SwitchButton.class);
    // The description names only the method: this row has no activity field, so it is reachable
    // afterwards only through the view passed to onClickedView.
    view = Utils.findRequiredView(source, R.id.profile_home_setting_rl_updatepwd, "method 'onClickedView'");
    profileHomeSettingRlUpdatepwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_home_setting_rl_message, "method 'onClickedView'");
    profileHomeSettingRlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // The clear-cache row handles clicks, while its inner text view, bound above as
    // profileCacheTv, has no listener.
    view = Utils.findRequiredView(source, R.id.profile_home_setting_rl_clear_cache, "method 'onClickedView'");
    profileHomeSettingRlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_home_setting_rl_mobile, "method 'onClickedView'");
    profileHomeSettingRlMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_home_setting_rl_nickname, "method 'onClickedView'");
    profileHomeSettingRlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_home_setting_rl_alipay, "method 'onClickedView'");
    profileHomeSettingRlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_home_setting_rl_weixin, "method 'onClickedView'");
    profileHomeSettingRlWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_home_setting_agreement1, "method 'onClickedView'");
    profileHomeSettingAgreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // This privacy row is a separate view from the privacy switch bound above, and only the row
    // gets a click listener.
    view = Utils.findRequiredView(source, R.id.profile_home_setting_rl_privacy, "method 'onClickedView'");
    profileHomeSettingRlPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_home_setting_rl_loginout, "method 'onClickedView'");
    profileHomeSettingRlLoginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_home_setting_rl_feedback, "method 'onClickedView'");
    profileHomeSettingRlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_home_setting_agreement2, "method 'onClickedView'");
    profileHomeSettingAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_home_setting_rl_about, "method 'onClickedView'");
    profileHomeSettingRlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    // The last click binding. A new clickable row needs a View field, a block like this one, and a
    // matching pair of lines in unbind, or its listener stays attached.
    view = Utils.findRequiredView(source, R.id.profile_home_setting_rl_check, "method 'onClickedView'");
    profileHomeSettingRlCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fourteen views assigned to the activity are nulled; the rows bound solely for
    // clicks are not activity fields.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.profileSettingHeadIv = null;
    target.profileCacheTv = null;
    target.profileVersionName = null;
    target.profileHomeSettingTvAlipay = null;
    target.profileHomeSettingTvWeixin = null;
    target.profileHomeSettingRlOperater = null;
    target.profileHomeSettingRlOperaterBackground = null;
    target.profileHomeSettingRlOperaterLine18 = null;
    target.profileHomeSettingRlMsgPushSwitchButton = null;
    target.profileHomeSettingRlPrivacyhSwitchButton = null;

    // None of these fields can be null here, because the constructor either assigns all eighteen
    // or throws before the binding object exists.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    profileSettingHeadIvView.setOnClickListener(null);
    profileSettingHeadIvView = null;
    profileHomeSettingRlOperaterView.setOnClickListener(null);
    profileHomeSettingRlOperaterView = null;
    profileHomeSettingRlOperaterBackgroundView.setOnClickListener(null);
    profileHomeSettingRlOperaterBackgroundView = null;
    profileHomeSettingRlUpdatepwdView.setOnClickListener(null);
    profileHomeSettingRlUpdatepwdView = null;
    profileHomeSettingRlMessageView.setOnClickListener(null);
    profileHomeSettingRlMessageView = null;
    profileHomeSettingRlClearCacheView.setOnClickListener(null);
    profileHomeSettingRlClearCacheView = null;
    profileHomeSettingRlMobileView.setOnClickListener(null);
    profileHomeSettingRlMobileView = null;
    profileHomeSettingRlNicknameView.setOnClickListener(null);
    profileHomeSettingRlNicknameView = null;
    profileHomeSettingRlAlipayView.setOnClickListener(null);
    profileHomeSettingRlAlipayView = null;
    profileHomeSettingRlWeixinView.setOnClickListener(null);
    profileHomeSettingRlWeixinView = null;
    profileHomeSettingAgreement1View.setOnClickListener(null);
    profileHomeSettingAgreement1View = null;
    profileHomeSettingRlPrivacyView.setOnClickListener(null);
    profileHomeSettingRlPrivacyView = null;
    profileHomeSettingRlLoginoutView.setOnClickListener(null);
    profileHomeSettingRlLoginoutView = null;
    profileHomeSettingRlFeedbackView.setOnClickListener(null);
    profileHomeSettingRlFeedbackView = null;
    profileHomeSettingAgreement2View.setOnClickListener(null);
    profileHomeSettingAgreement2View = null;
    profileHomeSettingRlAboutView.setOnClickListener(null);
    profileHomeSettingRlAboutView = null;
    profileHomeSettingRlCheckView.setOnClickListener(null);
    profileHomeSettingRlCheckView = null;
  }
}
