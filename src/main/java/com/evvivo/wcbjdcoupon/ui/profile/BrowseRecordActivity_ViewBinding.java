/*
 * Connects a BrowseRecordActivity to its layout. The constructor looks up each required view by
 * id, casts it to the field's type and assigns it into the activity. It also wires three click
 * areas to the activity's onBack, onSel and onClear handlers. unbind reverses this by nulling
 * every field it set and detaching the listeners, and it can run only once per binding.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.ImageView;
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

public class BrowseRecordActivity_ViewBinding implements Unbinder {
  private BrowseRecordActivity target;

  /**
   * These three view fields keep the clickable views so that unbind can remove their listeners;
   * the activity's own fields are cleared separately.
   */
  private View commonTitleLlBackView;

  private View commonTitleBrowaseRecordCalendarView;

  private View commonTitleBrowaseRecordClearView;

  @UiThread
  public BrowseRecordActivity_ViewBinding(BrowseRecordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have set its
    // content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseRecordActivity_ViewBinding(final BrowseRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent, so
    // a layout missing any of these views breaks the activity at bind time.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // Clicks pass through a debouncing listener that drops rapid repeat taps before it calls the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleLlReload = Utils.findRequiredViewAsType(source, R.id.common_title_ll_reload, "field 'commonTitleLlReload'", RelativeLayout.class);
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_browase_record_calendar, "field 'commonTitleBrowaseRecordCalendar' and method 'onSel'");
    target.commonTitleBrowaseRecordCalendar = Utils.castView(view, R.id.common_title_browase_record_calendar, "field 'commonTitleBrowaseRecordCalendar'", ImageView.class);
    commonTitleBrowaseRecordCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onSel and onClear receive the tapped view, unlike onBack, which takes no argument.
        target.onSel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_browase_record_clear, "field 'commonTitleBrowaseRecordClear' and method 'onClear'");
    target.commonTitleBrowaseRecordClear = Utils.castView(view, R.id.common_title_browase_record_clear, "field 'commonTitleBrowaseRecordClear'", TextView.class);
    commonTitleBrowaseRecordClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    // The refresh layout, list and empty-result views are only assigned here; no listener is
    // attached to them.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.atyBrowseRecordListLayout = Utils.findRequiredViewAsType(source, R.id.aty_browse_record_list_layout, "field 'atyBrowseRecordListLayout'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.aty_browse_record_list_lv, "field 'listView'", ListView.class);
    target.atyBrowseRecordNoResultTip = Utils.findRequiredViewAsType(source, R.id.aty_browse_record_no_result_tip, "field 'atyBrowseRecordNoResultTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseRecordActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleLlReload = null;
    target.commonTitleIvBack = null;
    target.commonTitleBrowaseRecordCalendar = null;
    target.commonTitleBrowaseRecordClear = null;
    target.refreshLayout = null;
    target.atyBrowseRecordListLayout = null;
    target.listView = null;
    target.atyBrowseRecordNoResultTip = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // activity.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    commonTitleBrowaseRecordCalendarView.setOnClickListener(null);
    commonTitleBrowaseRecordCalendarView = null;
    commonTitleBrowaseRecordClearView.setOnClickListener(null);
    commonTitleBrowaseRecordClearView = null;
  }
}
