/*
 * Connects the fragment's annotated fields to views in its inflated layout and sends clicks on the
 * details view to onRulesTip. unbind undoes this by clearing those fields and the click listener,
 * so the fragment keeps no references to a destroyed view hierarchy. The fragment binds in
 * onCreateView and unbinds in onDestroyView.
 */
package com.evvivo.wcbjdcoupon.ui.profile.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;

public class SmartAssistantNewMangerGoodsSettingFragment_ViewBinding implements Unbinder {
  private SmartAssistantNewMangerGoodsSettingFragment target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View fgSmartistantNewGoodsDetailsView;

  @UiThread
  public SmartAssistantNewMangerGoodsSettingFragment_ViewBinding(
      final SmartAssistantNewMangerGoodsSettingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The message names
    // the field that failed.
    target.fgCommunityNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_community_no_result_tip, "field 'fgCommunityNoResultTip'", RelativeLayout.class);
    target.fgCommunityListLv = Utils.findRequiredViewAsType(source, R.id.fg_community_list_lv, "field 'fgCommunityListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fgCommunityGoodstCount = Utils.findRequiredViewAsType(source, R.id.fg_smartistant_new_goods_num, "field 'fgCommunityGoodstCount'", TextView.class);
    target.fgCommunityGoodsCountRl = Utils.findRequiredViewAsType(source, R.id.fg_smartistant_new_goods_count_rl, "field 'fgCommunityGoodsCountRl'", RelativeLayout.class);
    target.fgCommunityGoodsCountView = Utils.findRequiredView(source, R.id.fg_smartistant_new_goods_count_line, "field 'fgCommunityGoodsCountView'");
    view = Utils.findRequiredView(source, R.id.fg_smartistant_new_goods_details, "method 'onRulesTip'");
    fgSmartistantNewGoodsDetailsView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps do not
    // open several rules dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRulesTip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartAssistantNewMangerGoodsSettingFragment target = this.target;
    // A second unbind throws, so each bind must be matched by exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, which is what makes any later call hit the check
    // above.
    this.target = null;

    target.fgCommunityNoResultTip = null;
    target.fgCommunityListLv = null;
    target.refreshLayout = null;
    target.fgCommunityGoodstCount = null;
    target.fgCommunityGoodsCountRl = null;
    target.fgCommunityGoodsCountView = null;

    // Detaching the listener ensures a click on a view that is still held elsewhere cannot reach
    // the fragment.
    fgSmartistantNewGoodsDetailsView.setOnClickListener(null);
    fgSmartistantNewGoodsDetailsView = null;
  }
}
