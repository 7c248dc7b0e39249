/*
 * Connects a CategoryFragment to its inflated layout: the constructor looks up fourteen views by
 * id, stores them in the fragment's fields, and wires four of them to click handlers on the
 * fragment, while unbind reverses all of it. The constructor runs on the UI thread once the layout
 * exists, and unbind may be called only once per binding. The four clickable views are also kept
 * here so that unbind can remove their listeners.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CategoryFragment target;

  /**
   * The clickable views are held separately so unbind can still reach them to remove their
   * listeners.
   */
  private View searchView;

  private View messageView;

  private View backView;

  private View transferLinkView;

  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from source or the view is not
    // of the given class, so the layout must contain every id used below; the quoted text only
    // names the field in that error message.
    target.lv_menu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv_menu'", ListView.class);
    target.lv_home = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lv_home'", ListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'tv_title'", TextView.class);
    // Clickable views are found untyped first so the same View can both be cast into the field and
    // be given a listener.
    view = Utils.findRequiredView(source, R.id.common_title_ll_search, "field 'commonTitleLlSearch' and method 'goSearch'");
    target.commonTitleLlSearch = Utils.castView(view, R.id.common_title_ll_search, "field 'commonTitleLlSearch'", EditText.class);
    searchView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting for its reset on the main thread, so a fast double tap calls goSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    target.commonSearchMsgTv = Utils.findRequiredViewAsType(source, R.id.common_search_msg_tv, "field 'commonSearchMsgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_message, "field 'commonTitleLlMessage' and method 'goMessage'");
    target.commonTitleLlMessage = Utils.castView(view, R.id.common_title_ll_message, "field 'commonTitleLlMessage'", LinearLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMessage();
      }
    });
    target.layoutCommonSearchRl = Utils.findRequiredViewAsType(source, R.id.layout_common_search_rl, "field 'layoutCommonSearchRl'", RelativeLayout.class);
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.layoutCommonSearchTransferlinkIv = Utils.findRequiredViewAsType(source, R.id.layout_common_search_transferlink_iv, "field 'layoutCommonSearchTransferlinkIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_transfer_link, "field 'commonTitleLlTransferLink' and method 'goTransferLink'");
    target.commonTitleLlTransferLink = Utils.castView(view, R.id.common_title_ll_transfer_link, "field 'commonTitleLlTransferLink'", LinearLayout.class);
    transferLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTransferLink();
      }
    });
    target.layoutCommonSearchMessageIv = Utils.findRequiredViewAsType(source, R.id.layout_common_search_message_iv, "field 'layoutCommonSearchMessageIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // A second call finds target already null and fails here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a layout that is being torn
    // down.
    target.lv_menu = null;
    target.lv_home = null;
    target.tv_title = null;
    target.commonTitleLlSearch = null;
    target.commonSearchMsgTv = null;
    target.commonTitleLlMessage = null;
    target.layoutCommonSearchRl = null;
    target.commonTitleTvCenter = null;
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvRight = null;
    target.layoutCommonSearchTransferlinkIv = null;
    target.commonTitleLlTransferLink = null;
    target.layoutCommonSearchMessageIv = null;

    // Each listener is an inner class that captured target, so it is removed to stop the view
    // keeping the fragment reachable.
    searchView.setOnClickListener(null);
    searchView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    backView.setOnClickListener(null);
    backView = null;
    transferLinkView.setOnClickListener(null);
    transferLinkView = null;
  }
}
