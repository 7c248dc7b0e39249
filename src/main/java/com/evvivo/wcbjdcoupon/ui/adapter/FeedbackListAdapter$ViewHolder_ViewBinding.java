/*
 * Connects a FeedbackListAdapter.ViewHolder to the views of one inflated feedback row. The
 * constructor finds eight views by id under the given root and stores them in the holder's fields.
 * unbind later sets those same fields back to null. ButterKnife.bind in the holder's constructor
 * creates this binding, so it runs once for each inflated row.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class FeedbackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private FeedbackListAdapter.ViewHolder target;

  @UiThread
  public FeedbackListAdapter$ViewHolder_ViewBinding(FeedbackListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class. The quoted field name appears in that error.
    target.adapterFeedbackListHead = Utils.findRequiredViewAsType(source, R.id.adapter_feedback_list_head, "field 'adapterFeedbackListHead'", ImageView.class);
    target.adapterFeedbackListTitle = Utils.findRequiredViewAsType(source, R.id.adapter_feedback_list_title, "field 'adapterFeedbackListTitle'", TextView.class);
    target.adapterFeedbackListTime = Utils.findRequiredViewAsType(source, R.id.adapter_feedback_list_time, "field 'adapterFeedbackListTime'", TextView.class);
    // The reply divider is stored as a plain View, so only its presence is checked, not its class.
    target.adapterFeedbackReplyLine = Utils.findRequiredView(source, R.id.adapter_feedback_reply_line, "field 'adapterFeedbackReplyLine'");
    target.adapterFeedbackListReply = Utils.findRequiredViewAsType(source, R.id.adapter_feedback_list_reply, "field 'adapterFeedbackListReply'", TextView.class);
    target.adapterFeedbackListReplyContent = Utils.findRequiredViewAsType(source, R.id.adapter_feedback_list_reply_content, "field 'adapterFeedbackListReplyContent'", TextView.class);
    target.adapterFeedbackListReplyTime = Utils.findRequiredViewAsType(source, R.id.adapter_feedback_list_reply_time, "field 'adapterFeedbackListReplyTime'", TextView.class);
    target.adapterFeedbackReplyRl = Utils.findRequiredViewAsType(source, R.id.adapter_feedback_reply_rl, "field 'adapterFeedbackReplyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is cleared before the fields, so the null check rejects every later call.
    FeedbackListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterFeedbackListHead = null;
    target.adapterFeedbackListTitle = null;
    target.adapterFeedbackListTime = null;
    target.adapterFeedbackReplyLine = null;
    target.adapterFeedbackListReply = null;
    target.adapterFeedbackListReplyContent = null;
    target.adapterFeedbackListReplyTime = null;
    target.adapterFeedbackReplyRl = null;
  }
}
