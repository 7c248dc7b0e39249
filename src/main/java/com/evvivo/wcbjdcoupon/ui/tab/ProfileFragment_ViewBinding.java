/*
 * Connects a ProfileFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id, casts it into a field on the fragment, and gives the clickable ones a
 * debounced click listener; every listener forwards to the fragment's single onViewClicked method.
 * The binding keeps its own reference to each clickable view, so unbind can later detach those
 * listeners as well as null the fragment's view fields. The fragment fields and these stored
 * references are the state the two methods share. The constructor must run on the UI thread once
 * the layout exists, and unbind may succeed only once afterward.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;
import com.youth.banner.Banner;

/**
 * Implementing Unbinder lets the fragment keep this object and release every view reference
 * through one call to unbind when its views go away.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected and rejected.
   */
  private ProfileFragment target;

  /**
   * Each private View field below holds one clickable view only so unbind can remove its listener.
   * The fragment's own fields cannot serve for this, because four clickable views (message notice,
   * common problems, browsing history, business cooperation) have no field on the fragment.
   */
  private View inviteCodeCopyTvView;

  private View inviteCodeMoreTvView;

  private View itemSettingIvView;

  private View itemMessageIvView;

  private View balanceTipView;

  private View balanceNumView;

  private View balanceTip2View;

  private View balanceWithdrawalView;

  private View keyUpdateRlView;

  private View itemDingdanLlView;

  private View itemShouyiLlView;

  private View itemTeamLlView;

  private View itemInviteLlView;

  private View itemKetangLlView;

  private View itemShouchangLlView;

  private View itemQuestionLlView;

  private View itemAboutLlView;

  private View levelTipTvView;

  private View itemBackgroundView;

  private View balanceTip4View;

  private View btnGuidanceView;

  private View upLayoutView;

  private View itemMsgNoticeView;

  private View itemCommonProblemsView;

  private View itemBrowsingHistoryView;

  private View itemBusinessCooperationView;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view, because each is needed twice: once
    // for the cast into the fragment field and once for attaching the listener.
    View view;
    // A display-only view is found and cast in a single call. It gets no listener and no stored
    // reference, so unbind only has to null the fragment field.
    target.profileHeadIv = Utils.findRequiredViewAsType(source, R.id.profile_head_iv, "field 'profileHeadIv'", ImageView.class);
    target.profileNicknameTv = Utils.findRequiredViewAsType(source, R.id.profile_nickname_tv, "field 'profileNicknameTv'", TextView.class);
    target.profileLevelIv = Utils.findRequiredViewAsType(source, R.id.profile_level_iv, "field 'profileLevelIv'", ImageView.class);
    target.profileInvitecodeTv = Utils.findRequiredViewAsType(source, R.id.profile_invitecode_tv, "field 'profileInvitecodeTv'", TextView.class);
    // The description names both the field and the onViewClicked method, so a lookup failure names
    // both bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.profile_invitecode_copy_tv, "field 'profileInvitecodeCopyTv' and method 'onViewClicked'");
    target.profileInvitecodeCopyTv = Utils.castView(view, R.id.profile_invitecode_copy_tv, "field 'profileInvitecodeCopyTv'", TextView.class);
    // This reference is what unbind uses to detach the listener, independently of the fragment's
    // field for the same view.
    inviteCodeCopyTvView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable has run. A
    // rapid double tap therefore calls onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view routes here with itself as the argument, so the fragment must tell
        // the cases apart by the clicked view's id. A new clickable id needs a branch there or its
        // click does nothing. The listener uses the constructor parameter, not this.target.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_invitecode_more_tv, "field 'profileInvitecodeMoreTv' and method 'onViewClicked'");
    target.profileInvitecodeMoreTv = Utils.castView(view, R.id.profile_invitecode_more_tv, "field 'profileInvitecodeMoreTv'", TextView.class);
    inviteCodeMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_item_setting_iv, "field 'profileItemSettingIv' and method 'onViewClicked'");
    target.profileItemSettingIv = Utils.castView(view, R.id.profile_item_setting_iv, "field 'profileItemSettingIv'", ImageView.class);
    itemSettingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_item_message_iv, "field 'profileItemMessageIv' and method 'onViewClicked'");
    target.profileItemMessageIv = Utils.castView(view, R.id.profile_item_message_iv, "field 'profileItemMessageIv'", ImageView.class);
    itemMessageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a RelativeLayout with no click handling, although the field name ends in Iv.
    target.fgProfileHeadIv = Utils.findRequiredViewAsType(source, R.id.fgProfile_Head_iv, "field 'fgProfileHeadIv'", RelativeLayout.class);
    // The balance-area views bound from here down to the update row (tip, number, second tip,
    // withdrawal) all share the single click handler. The fragment alone decides whether tapping
    // any of them does the same thing.
    view = Utils.findRequiredView(source, R.id.profile_balance_tip, "field 'profileBalanceTip' and method 'onViewClicked'");
    target.profileBalanceTip = Utils.castView(view, R.id.profile_balance_tip, "field 'profileBalanceTip'", TextView.class);
    balanceTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_balance_num, "field 'profileBalanceNum' and method 'onViewClicked'");
    target.profileBalanceNum = Utils.castView(view, R.id.profile_balance_num, "field 'profileBalanceNum'", TextView.class);
    balanceNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_balance_tip2, "field 'profileBalanceTip2' and method 'onViewClicked'");
    target.profileBalanceTip2 = Utils.castView(view, R.id.profile_balance_tip2, "field 'profileBalanceTip2'", TextView.class);
    balanceTip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_balance_withdrawal, "field 'profileBalanceWithdrawal' and method 'onViewClicked'");
    target.profileBalanceWithdrawal = Utils.castView(view, R.id.profile_balance_withdrawal, "field 'profileBalanceWithdrawal'", TextView.class);
    balanceWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This RelativeLayout row is clickable as a whole. Taps anywhere inside it reach onViewClicked
    // with the row itself, unless a child consumes the click.
    view = Utils.findRequiredView(source, R.id.profile_key_update_rl, "field 'profileKeyUpdateRl' and method 'onViewClicked'");
    target.profileKeyUpdateRl = Utils.castView(view, R.id.profile_key_update_rl, "field 'profileKeyUpdateRl'", RelativeLayout.class);
    keyUpdateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four earnings-related TextViews are bound for display only. The fragment fills their
    // text elsewhere, and nothing here reacts to taps on them.
    target.profileThisMonthForecastTv = Utils.findRequiredViewAsType(source, R.id.profile_this_month_forecast_tv, "field 'profileThisMonthForecastTv'", TextView.class);
    target.profileTodayEaringsTv = Utils.findRequiredViewAsType(source, R.id.profile_today_earings_tv, "field 'profileTodayEaringsTv'", TextView.class);
    target.profileLastMonthSettlement = Utils.findRequiredViewAsType(source, R.id.profile_last_month_settlement, "field 'profileLastMonthSettlement'", TextView.class);
    target.profileLastMonthForecastTv = Utils.findRequiredViewAsType(source, R.id.profile_last_month_forecast_tv, "field 'profileLastMonthForecastTv'", TextView.class);
    // The menu rows from here through the about row are LinearLayouts bound with a listener. The
    // whole row acts as the tap target, and the clicked view passed on is the row, not any child.
    view = Utils.findRequiredView(source, R.id.profile_item_dingdan_ll, "field 'profileItemDingdanLl' and method 'onViewClicked'");
    target.profileItemDingdanLl = Utils.castView(view, R.id.profile_item_dingdan_ll, "field 'profileItemDingdanLl'", LinearLayout.class);
    itemDingdanLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_item_shouyi_ll, "field 'profileItemShouyiLl' and method 'onViewClicked'");
    target.profileItemShouyiLl = Utils.castView(view, R.id.profile_item_shouyi_ll, "field 'profileItemShouyiLl'", LinearLayout.class);
    itemShouyiLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_item_team_ll, "field 'profileItemTeamLl' and method 'onViewClicked'");
    target.profileItemTeamLl = Utils.castView(view, R.id.profile_item_team_ll, "field 'profileItemTeamLl'", LinearLayout.class);
    itemTeamLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_item_invite_ll, "field 'profileItemInviteLl' and method 'onViewClicked'");
    target.profileItemInviteLl = Utils.castView(view, R.id.profile_item_invite_ll, "field 'profileItemInviteLl'", LinearLayout.class);
    itemInviteLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_item_ketang_ll, "field 'profileItemKetangLl' and method 'onViewClicked'");
    target.profileItemKetangLl = Utils.castView(view, R.id.profile_item_ketang_ll, "field 'profileItemKetangLl'", LinearLayout.class);
    itemKetangLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_item_shouchang_ll, "field 'profileItemShouchangLl' and method 'onViewClicked'");
    target.profileItemShouchangLl = Utils.castView(view, R.id.profile_item_shouchang_ll, "field 'profileItemShouchangLl'", LinearLayout.class);
    itemShouchangLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_item_question_ll, "field 'profileItemQuestionLl' and method 'onViewClicked'");
    target.profileItemQuestionLl = Utils.castView(view, R.id.profile_item_question_ll, "field 'profileItemQuestionLl'", LinearLayout.class);
    itemQuestionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_item_about_ll, "field 'profileItemAboutLl' and method 'onViewClicked'");
    target.profileItemAboutLl = Utils.castView(view, R.id.profile_item_about_ll, "field 'profileItemAboutLl'", LinearLayout.class);
    itemAboutLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The level tip text is clickable, while the level icon bound earlier is display only.
    view = Utils.findRequiredView(source, R.id.profile_level_tip_tv, "field 'profileLevelTipTv' and method 'onViewClicked'");
    target.profileLevelTipTv = Utils.castView(view, R.id.profile_level_tip_tv, "field 'profileLevelTipTv'", TextView.class);
    levelTipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.profileTeamNumTv = Utils.findRequiredViewAsType(source, R.id.profile_team_num_tv, "field 'profileTeamNumTv'", TextView.class);
    target.profileKeyTv = Utils.findRequiredViewAsType(source, R.id.profile_key_tv, "field 'profileKeyTv'", TextView.class);
    // The banner is bound as the third-party Banner type. If the layout element with this id is
    // another class, the cast throws during binding.
    target.banner = Utils.findRequiredViewAsType(source, R.id.profile_banner, "field 'banner'", Banner.class);
    // The two data containers are bound without listeners, so the fragment can only reach them
    // through these fields, for example to change visibility.
    target.profileThisDataLl1 = Utils.findRequiredViewAsType(source, R.id.profile_this_data_ll1, "field 'profileThisDataLl1'", LinearLayout.class);
    target.profileThisDataLl2 = Utils.findRequiredViewAsType(source, R.id.profile_this_data_ll2, "field 'profileThisDataLl2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.profile_item_background, "field 'profileItemBackground' and method 'onViewClicked'");
    target.profileItemBackground = Utils.castView(view, R.id.profile_item_background, "field 'profileItemBackground'", LinearLayout.class);
    itemBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.profileItemLlMore = Utils.findRequiredViewAsType(source, R.id.profile_item_ll_more, "field 'profileItemLlMore'", LinearLayout.class);
    target.commonSearchMsgTv = Utils.findRequiredViewAsType(source, R.id.common_search_msg_tv, "field 'commonSearchMsgTv'", TextView.class);
    // The pull-to-refresh container is bound as SmartRefreshLayout. Refresh callbacks are not set
    // here, so the fragment must attach them itself after binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.profileBalanceTip3Iv = Utils.findRequiredViewAsType(source, R.id.profile_balance_tip3_iv, "field 'profileBalanceTip3Iv'", ImageView.class);
    // The fourth balance tip is clickable, while the third, an ImageView bound just above, is not.
    view = Utils.findRequiredView(source, R.id.profile_balance_tip4, "field 'profileBalanceTip4' and method 'onViewClicked'");
    target.profileBalanceTip4 = Utils.castView(view, R.id.profile_balance_tip4, "field 'profileBalanceTip4'", TextView.class);
    balanceTip4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field name differs from its id, which ends in _point. Searching the layout for the field
    // name will not find this view.
    target.profileQuestionPoint = Utils.findRequiredViewAsType(source, R.id.profile_item_question_ll_point, "field 'profileQuestionPoint'", TextView.class);
    target.commonSearchMsgTvBottom = Utils.findRequiredViewAsType(source, R.id.common_search_msg_tv_bottom, "field 'commonSearchMsgTvBottom'", TextView.class);
    // The only Button in the binding. Its cast target is Button, so replacing it in the layout
    // with a plain TextView would fail binding.
    view = Utils.findRequiredView(source, R.id.btn_guidance, "field 'btnGuidance' and method 'onViewClicked'");
    target.btnGuidance = Utils.castView(view, R.id.btn_guidance, "field 'btnGuidance'", Button.class);
    btnGuidanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvUpLeft = Utils.findRequiredViewAsType(source, R.id.tv_up_left, "field 'tvUpLeft'", TextView.class);
    target.tvUpRight = Utils.findRequiredViewAsType(source, R.id.tv_up_right, "field 'tvUpRight'", TextView.class);
    // The whole up layout is the tap target. The two text views inside it are bound only for
    // display.
    view = Utils.findRequiredView(source, R.id.ll_up_layout, "field 'llUpLayout' and method 'onViewClicked'");
    target.llUpLayout = Utils.castView(view, R.id.ll_up_layout, "field 'llUpLayout'", LinearLayout.class);
    upLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Found without a cast, so this field accepts any View subclass the layout uses for
    // card_banner.
    target.card_banner = Utils.findRequiredView(source, R.id.card_banner, "field 'card_banner'");
    // Clickable view with no fragment field: the description names only the method. The reference
    // stored on the next line is the sole handle to it, so unbind depends on it to clear the
    // listener.
    view = Utils.findRequiredView(source, R.id.profile_item_msg_notice, "method 'onViewClicked'");
    itemMsgNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The same field-less pattern as the message notice: a required lookup, a stored reference and
    // a listener, but nothing assigned on the fragment.
    view = Utils.findRequiredView(source, R.id.profile_item_common_problems, "method 'onViewClicked'");
    itemCommonProblemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_item_browsing_history, "method 'onViewClicked'");
    itemBrowsingHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This is the last field-less clickable view. All 25 stored references are set by the time the
    // constructor returns, and unbind relies on that.
    view = Utils.findRequiredView(source, R.id.profile_item_business_cooperation, "method 'onViewClicked'");
    itemBusinessCooperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, so clearing the field on the next lines does not stop
    // the rest of the method from nulling the fragment's fields.
    ProfileFragment target = this.target;
    // A second call finds target already null and throws instead of running the releases again on
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any view work. Even if a later step throws, the binding then
    // counts as unbound and cannot be reused.
    this.target = null;

    // Every fragment field assigned in the constructor is nulled here, so the fragment keeps no
    // destroyed views after unbind. A binding added to the constructor needs a matching line in
    // this list.
    target.profileHeadIv = null;
    target.profileNicknameTv = null;
    target.profileLevelIv = null;
    target.profileInvitecodeTv = null;
    target.profileInvitecodeCopyTv = null;
    target.profileInvitecodeMoreTv = null;
    target.profileItemSettingIv = null;
    target.profileItemMessageIv = null;
    target.fgProfileHeadIv = null;
    target.profileBalanceTip = null;
    target.profileBalanceNum = null;
    target.profileBalanceTip2 = null;
    target.profileBalanceWithdrawal = null;
    target.profileKeyUpdateRl = null;
    target.profileThisMonthForecastTv = null;
    target.profileTodayEaringsTv = null;
    target.profileLastMonthSettlement = null;
    target.profileLastMonthForecastTv = null;
    target.profileItemDingdanLl = null;
    target.profileItemShouyiLl = null;
    target.profileItemTeamLl = null;
    target.profileItemInviteLl = null;
    target.profileItemKetangLl = null;
    target.profileItemShouchangLl = null;
    target.profileItemQuestionLl = null;
    target.profileItemAboutLl = null;
    target.profileLevelTipTv = null;
    target.profileTeamNumTv = null;
    target.profileKeyTv = null;
    target.banner = null;
    target.profileThisDataLl1 = null;
    target.profileThisDataLl2 = null;
    target.profileItemBackground = null;
    target.profileItemLlMore = null;
    target.commonSearchMsgTv = null;
    target.refreshLayout = null;
    target.profileBalanceTip3Iv = null;
    target.profileBalanceTip4 = null;
    target.profileQuestionPoint = null;
    target.commonSearchMsgTvBottom = null;
    target.btnGuidance = null;
    target.tvUpLeft = null;
    target.tvUpRight = null;
    target.llUpLayout = null;
    // card_banner is cleared like the others, though it was bound as a plain View.
    target.card_banner = null;

    // Each stored view has its listener removed and its reference dropped. The anonymous listener
    // holds the fragment, so removing it stops the view from keeping the fragment reachable. None
    // of these references is null here, because the constructor either sets all 25 or throws
    // before a binding exists.
    inviteCodeCopyTvView.setOnClickListener(null);
    inviteCodeCopyTvView = null;
    inviteCodeMoreTvView.setOnClickListener(null);
    inviteCodeMoreTvView = null;
    itemSettingIvView.setOnClickListener(null);
    itemSettingIvView = null;
    itemMessageIvView.setOnClickListener(null);
    itemMessageIvView = null;
    balanceTipView.setOnClickListener(null);
    balanceTipView = null;
    balanceNumView.setOnClickListener(null);
    balanceNumView = null;
    balanceTip2View.setOnClickListener(null);
    balanceTip2View = null;
    balanceWithdrawalView.setOnClickListener(null);
    balanceWithdrawalView = null;
    keyUpdateRlView.setOnClickListener(null);
    keyUpdateRlView = null;
    itemDingdanLlView.setOnClickListener(null);
    itemDingdanLlView = null;
    itemShouyiLlView.setOnClickListener(null);
    itemShouyiLlView = null;
    itemTeamLlView.setOnClickListener(null);
    itemTeamLlView = null;
    itemInviteLlView.setOnClickListener(null);
    itemInviteLlView = null;
    itemKetangLlView.setOnClickListener(null);
    itemKetangLlView = null;
    itemShouchangLlView.setOnClickListener(null);
    itemShouchangLlView = null;
    itemQuestionLlView.setOnClickListener(null);
    itemQuestionLlView = null;
    itemAboutLlView.setOnClickListener(null);
    itemAboutLlView = null;
    levelTipTvView.setOnClickListener(null);
    levelTipTvView = null;
    itemBackgroundView.setOnClickListener(null);
    itemBackgroundView = null;
    balanceTip4View.setOnClickListener(null);
    balanceTip4View = null;
    btnGuidanceView.setOnClickListener(null);
    btnGuidanceView = null;
    upLayoutView.setOnClickListener(null);
    upLayoutView = null;
    // These four views have no fragment field, so this is the only place their listeners are
    // released. Dropping one of these pairs would leave its listener attached after unbind.
    itemMsgNoticeView.setOnClickListener(null);
    itemMsgNoticeView = null;
    itemCommonProblemsView.setOnClickListener(null);
    itemCommonProblemsView = null;
    itemBrowsingHistoryView.setOnClickListener(null);
    itemBrowsingHistoryView = null;
    // The last stored reference is released. After this, the binding holds nothing, and any
    // further unbind call throws at the target check.
    itemBusinessCooperationView.setOnClickListener(null);
    itemBusinessCooperationView = null;
  }
}
