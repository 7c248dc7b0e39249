/*
 * The views fall into a header (title, grid, avatar, nickname, level text and buttons) and four
 * numbered rows, each with a progress bar and two text views. There are also two service panels,
 * "exclusive" and "operator", plus refresh, scroll and bottom containers. Unlike the handlers in
 * the other bindings here, all six target methods take no arguments. Each clickable view calls its
 * own method, so no handler has to check ids. The lookup order follows the declared fields rather
 * than these groups.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MembersFragment's views and its six click handlers (upgrade, invite, copy and save of
 * both service contacts) from one root view. unbind() reverses this exactly once.
 */
public class MembersFragment_ViewBinding implements Unbinder {
  private MembersFragment target;

  /**
   * One saved view per listener. unbind() needs these six references to detach the listeners,
   * because the fields on target are nulled first.
   */
  private View fgMembersUpgradeView;

  private View fgMembersInviteView;

  private View commonServiceAboutCopywxnumberExclusiveserviceView;

  private View commonServiceAboutSaveExclusiveserviceView;

  private View commonServiceAboutCopywxnumberOperatorserviceView;

  private View commonServiceAboutSaveOperatorserviceView;

  /**
   * The only constructor takes the fragment's root view; every lookup throws IllegalStateException
   * if an id is missing there or the view has the wrong class.
   */
  @UiThread
  public MembersFragment_ViewBinding(final MembersFragment target, View source) {
    this.target = target;

    View view;
    target.fgMembersTitle = Utils.findRequiredViewAsType(source, R.id.fg_members_title, "field 'fgMembersTitle'", TextView.class);
    target.fgMembersGridview = Utils.findRequiredViewAsType(source, R.id.fg_members_gridview, "field 'fgMembersGridview'", GridView.class);
    // The invite button calls target.invite() without passing the clicked view, so the handler has
    // no View parameter.
    view = Utils.findRequiredView(source, R.id.fg_members_invite, "field 'fgMembersInvite' and method 'invite'");
    target.fgMembersInvite = Utils.castView(view, R.id.fg_members_invite, "field 'fgMembersInvite'", Button.class);
    fgMembersInviteView = view;
    // Debounced: a tap that arrives before the main thread has run the re-enable step from the
    // previous accepted tap is dropped, so a double tap calls invite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
    target.fgMembersHeadIv = Utils.findRequiredViewAsType(source, R.id.fg_members_head_iv, "field 'fgMembersHeadIv'", CircleImageView.class);
    target.fgMembersNickname = Utils.findRequiredViewAsType(source, R.id.fg_members_nickname, "field 'fgMembersNickname'", TextView.class);
    target.fgMembersLevelTv = Utils.findRequiredViewAsType(source, R.id.fg_members_level_tv, "field 'fgMembersLevelTv'", TextView.class);
    // The upgrade button calls target.upgrade(), again with no arguments.
    view = Utils.findRequiredView(source, R.id.fg_members_upgrade, "field 'fgMembersUpgrade' and method 'upgrade'");
    target.fgMembersUpgrade = Utils.castView(view, R.id.fg_members_upgrade, "field 'fgMembersUpgrade'", Button.class);
    fgMembersUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upgrade();
      }
    });
    // Four rows share one pattern, matched by their numeric suffix. Example: progress_3 pairs with
    // tvlevel_3 and tvnum_3, giving one ProgressBar and two TextViews. A fifth row would need
    // three new fields here and three lines in unbind().
    target.fgMembersOperationProgress1 = Utils.findRequiredViewAsType(source, R.id.fg_members_operation_progress_1, "field 'fgMembersOperationProgress1'", ProgressBar.class);
    target.fgMembersOperationTvlevel1 = Utils.findRequiredViewAsType(source, R.id.fg_members_operation_tvlevel_1, "field 'fgMembersOperationTvlevel1'", TextView.class);
    target.fgMembersOperationTvnum1 = Utils.findRequiredViewAsType(source, R.id.fg_members_operation_tvnum_1, "field 'fgMembersOperationTvnum1'", TextView.class);
    target.fgMembersOperationProgress2 = Utils.findRequiredViewAsType(source, R.id.fg_members_operation_progress_2, "field 'fgMembersOperationProgress2'", ProgressBar.class);
    target.fgMembersOperationTvlevel2 = Utils.findRequiredViewAsType(source, R.id.fg_members_operation_tvlevel_2, "field 'fgMembersOperationTvlevel2'", TextView.class);
    target.fgMembersOperationTvnum2 = Utils.findRequiredViewAsType(source, R.id.fg_members_operation_tvnum_2, "field 'fgMembersOperationTvnum2'", TextView.class);
    target.fgMembersOperationProgress3 = Utils.findRequiredViewAsType(source, R.id.fg_members_operation_progress_3, "field 'fgMembersOperationProgress3'", ProgressBar.class);
    target.fgMembersOperationTvlevel3 = Utils.findRequiredViewAsType(source, R.id.fg_members_operation_tvlevel_3, "field 'fgMembersOperationTvlevel3'", TextView.class);
    target.fgMembersOperationTvnum3 = Utils.findRequiredViewAsType(source, R.id.fg_members_operation_tvnum_3, "field 'fgMembersOperationTvnum3'", TextView.class);
    target.fgMembersOperationProgress4 = Utils.findRequiredViewAsType(source, R.id.fg_members_operation_progress_4, "field 'fgMembersOperationProgress4'", ProgressBar.class);
    target.fgMembersOperationTvlevel4 = Utils.findRequiredViewAsType(source, R.id.fg_members_operation_tvlevel_4, "field 'fgMembersOperationTvlevel4'", TextView.class);
    target.fgMembersOperationTvnum4 = Utils.findRequiredViewAsType(source, R.id.fg_members_operation_tvnum_4, "field 'fgMembersOperationTvnum4'", TextView.class);
    target.fgMembersLlBottom = Utils.findRequiredViewAsType(source, R.id.fg_members_ll_bottom, "field 'fgMembersLlBottom'", LinearLayout.class);
    // The two service panels mirror each other. Each has an ImageView, a LinearLayout container, a
    // number TextView, and save and copy TextViews that take clicks.
    target.commonServiceAboutExclusiveservice = Utils.findRequiredViewAsType(source, R.id.common_service_about_exclusiveservice, "field 'commonServiceAboutExclusiveservice'", ImageView.class);
    target.commonServiceAboutOperatorservice = Utils.findRequiredViewAsType(source, R.id.common_service_about_operatorservice, "field 'commonServiceAboutOperatorservice'", ImageView.class);
    target.commonServiceAboutLlExclusiveservice = Utils.findRequiredViewAsType(source, R.id.common_service_about_ll_exclusiveservice, "field 'commonServiceAboutLlExclusiveservice'", LinearLayout.class);
    target.commonServiceAboutLlOperatorservice = Utils.findRequiredViewAsType(source, R.id.common_service_about_ll_operatorservice, "field 'commonServiceAboutLlOperatorservice'", LinearLayout.class);
    target.commonServiceAboutWxnumberExclusiveservice = Utils.findRequiredViewAsType(source, R.id.common_service_about_wxnumber_exclusiveservice, "field 'commonServiceAboutWxnumberExclusiveservice'", TextView.class);
    // The save and copy views of each panel call that panel's own method. The exclusive panel uses
    // exclusiveServiceSave and exclusiveServiceCopy, and the operator panel uses
    // operatorServiceSave and operatorServiceCopy. Swapping two ids in the layout would therefore
    // swap the actions without any error.
    view = Utils.findRequiredView(source, R.id.common_service_about_save_exclusiveservice, "field 'commonServiceAboutSaveExclusiveservice' and method 'exclusiveServiceSave'");
    target.commonServiceAboutSaveExclusiveservice = Utils.castView(view, R.id.common_service_about_save_exclusiveservice, "field 'commonServiceAboutSaveExclusiveservice'", TextView.class);
    commonServiceAboutSaveExclusiveserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exclusiveServiceSave();
      }
    });
    target.commonServiceAboutWxnumberOperatorservice = Utils.findRequiredViewAsType(source, R.id.common_service_about_wxnumber_operatorservice, "field 'commonServiceAboutWxnumberOperatorservice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_service_about_save_operatorservice, "field 'commonServiceAboutSaveOperatorservice' and method 'operatorServiceSave'");
    target.commonServiceAboutSaveOperatorservice = Utils.castView(view, R.id.common_service_about_save_operatorservice, "field 'commonServiceAboutSaveOperatorservice'", TextView.class);
    commonServiceAboutSaveOperatorserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operatorServiceSave();
      }
    });
    // The refresh layout sits between the panel lookups. The order matters only when a lookup
    // throws, because then the fields before it are set and the ones after it stay null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The copy views are clickable TextViews too; each call carries no view, so copyable text has
    // to come from the fragment's own fields.
    view = Utils.findRequiredView(source, R.id.common_service_about_copywxnumber_exclusiveservice, "field 'commonServiceAboutCopywxnumberExclusiveservice' and method 'exclusiveServiceCopy'");
    target.commonServiceAboutCopywxnumberExclusiveservice = Utils.castView(view, R.id.common_service_about_copywxnumber_exclusiveservice, "field 'commonServiceAboutCopywxnumberExclusiveservice'", TextView.class);
    commonServiceAboutCopywxnumberExclusiveserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exclusiveServiceCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_service_about_copywxnumber_operatorservice, "field 'commonServiceAboutCopywxnumberOperatorservice' and method 'operatorServiceCopy'");
    target.commonServiceAboutCopywxnumberOperatorservice = Utils.castView(view, R.id.common_service_about_copywxnumber_operatorservice, "field 'commonServiceAboutCopywxnumberOperatorservice'", TextView.class);
    commonServiceAboutCopywxnumberOperatorserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operatorServiceCopy();
      }
    });
    // The scroll view and the bottom service container are plain fields with no listeners.
    target.fgMembersScrollview = Utils.findRequiredViewAsType(source, R.id.fg_members_scrollview, "field 'fgMembersScrollview'", NestedScrollView.class);
    target.fgMembersLlBottomService = Utils.findRequiredViewAsType(source, R.id.fg_members_ll_bottom_service, "field 'fgMembersLlBottomService'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersFragment target = this.target;
    // A second unbind() throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 33 fields set in the constructor are nulled here. A field added to the constructor must
    // also be nulled here, or the fragment keeps a reference to a view from a destroyed layout.
    target.fgMembersTitle = null;
    target.fgMembersGridview = null;
    target.fgMembersInvite = null;
    target.fgMembersHeadIv = null;
    target.fgMembersNickname = null;
    target.fgMembersLevelTv = null;
    target.fgMembersUpgrade = null;
    target.fgMembersOperationProgress1 = null;
    target.fgMembersOperationTvlevel1 = null;
    target.fgMembersOperationTvnum1 = null;
    target.fgMembersOperationProgress2 = null;
    target.fgMembersOperationTvlevel2 = null;
    target.fgMembersOperationTvnum2 = null;
    target.fgMembersOperationProgress3 = null;
    target.fgMembersOperationTvlevel3 = null;
    target.fgMembersOperationTvnum3 = null;
    target.fgMembersOperationProgress4 = null;
    target.fgMembersOperationTvlevel4 = null;
    target.fgMembersOperationTvnum4 = null;
    target.fgMembersLlBottom = null;
    target.commonServiceAboutExclusiveservice = null;
    target.commonServiceAboutOperatorservice = null;
    target.commonServiceAboutLlExclusiveservice = null;
    target.commonServiceAboutLlOperatorservice = null;
    target.commonServiceAboutWxnumberExclusiveservice = null;
    target.commonServiceAboutSaveExclusiveservice = null;
    target.commonServiceAboutWxnumberOperatorservice = null;
    target.commonServiceAboutSaveOperatorservice = null;
    target.refreshLayout = null;
    target.commonServiceAboutCopywxnumberExclusiveservice = null;
    target.commonServiceAboutCopywxnumberOperatorservice = null;
    target.fgMembersScrollview = null;
    target.fgMembersLlBottomService = null;

    // All six saved views lose their listener and are then dropped. Each listener captured target,
    // so clearing it removes the view's hold on the fragment. The order here differs from the
    // binding order, which is harmless because the steps are independent.
    fgMembersUpgradeView.setOnClickListener(null);
    fgMembersUpgradeView = null;
    fgMembersInviteView.setOnClickListener(null);
    fgMembersInviteView = null;
    commonServiceAboutCopywxnumberExclusiveserviceView.setOnClickListener(null);
    commonServiceAboutCopywxnumberExclusiveserviceView = null;
    commonServiceAboutSaveExclusiveserviceView.setOnClickListener(null);
    commonServiceAboutSaveExclusiveserviceView = null;
    commonServiceAboutCopywxnumberOperatorserviceView.setOnClickListener(null);
    commonServiceAboutCopywxnumberOperatorserviceView = null;
    commonServiceAboutSaveOperatorserviceView.setOnClickListener(null);
    commonServiceAboutSaveOperatorserviceView = null;
  }
}
