/*
 * Wires GoodsSharePengYouQuanFragment's annotated fields and its copy-button click to views found
 * by id in the inflated layout. unbind reverses all of it, nulling each field and removing the
 * click listener, and may be called only once per binding.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evvivo.wcbjdcoupon.R;

public class GoodsSharePengYouQuanFragment_ViewBinding implements Unbinder {
  private GoodsSharePengYouQuanFragment target;

  private View tv_copy;

  @UiThread
  public GoodsSharePengYouQuanFragment_ViewBinding(final GoodsSharePengYouQuanFragment target,
                                                   View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type; the quoted string
    // names the field in that error.
    target.rv_goods_share_list = Utils.findRequiredViewAsType(source, R.id.rv_goods_share_list, "field 'rv_goods_share_list'", RecyclerView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", RoundedImageView.class);
    target.tv_text_content = Utils.findRequiredViewAsType(source, R.id.tv_text_content, "field 'tv_text_content'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_link_pwd = Utils.findRequiredViewAsType(source, R.id.tv_link_pwd, "field 'tv_link_pwd'", TextView.class);
    target.rl_copy_layout = Utils.findRequiredView(source, R.id.rl_copy_layout, "field 'rl_copy_layout'");
    View view;
    // Kept in a field only so unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClickedView'");
    tv_copy = view;
    // Repeat clicks that arrive in quick succession are filtered before onClickedView is called.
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
    GoodsSharePengYouQuanFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_goods_share_list = null;
    target.iv_header = null;
    target.tv_text_content = null;
    target.tv_username = null;
    target.tv_link_pwd = null;
    target.rl_copy_layout = null;

    // Removing the listener stops the view from keeping the fragment reachable after unbinding.
    tv_copy.setOnClickListener(null);
    tv_copy = null;
  }
}
