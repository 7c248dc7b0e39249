/*
 * Binds the four child views of a message row (the image and the title, content and time texts) to
 * the fields of its view holder, and clears them on unbind.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class MessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.ViewHolder target;

  @UiThread
  public MessageListAdapter$ViewHolder_ViewBinding(MessageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the field's name in the
    // message, so the row layout must hold all four ids.
    target.adapterCommunityListHead = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_head, "field 'adapterCommunityListHead'", ImageView.class);
    target.adapterMessageListTitle = Utils.findRequiredViewAsType(source, R.id.adapter_message_list_title, "field 'adapterMessageListTitle'", TextView.class);
    target.adapterMessageListContent = Utils.findRequiredViewAsType(source, R.id.adapter_message_list_content, "field 'adapterMessageListContent'", TextView.class);
    target.adapterMessageListTime = Utils.findRequiredViewAsType(source, R.id.adapter_message_list_time, "field 'adapterMessageListTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws. The target is nulled before its fields so the binding counts as
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterCommunityListHead = null;
    target.adapterMessageListTitle = null;
    target.adapterMessageListContent = null;
    target.adapterMessageListTime = null;
  }
}
