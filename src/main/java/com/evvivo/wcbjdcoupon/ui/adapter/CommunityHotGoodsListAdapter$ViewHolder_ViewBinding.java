/*
 * Connects each field of the adapter's row ViewHolder to its view in the inflated row layout, and
 * later releases those references. The constructor runs once per holder, when the holder calls
 * ButterKnife.bind, and looks up every view by id in the row view it is given. unbind reverses
 * this by dropping the holder and nulling the same fields. Only one unbind per binding is
 * accepted: a second call finds the holder already gone and throws.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.NineGrid.NineGridTestLayoutTwo;

public class CommunityHotGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding writes; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private CommunityHotGoodsListAdapter.ViewHolder target;

  @UiThread
  public CommunityHotGoodsListAdapter$ViewHolder_ViewBinding(
      CommunityHotGoodsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under the row view and casts it to the field's type. The
    // quoted text names the field in the error raised when the layout lacks that id, so a renamed
    // or removed id fails at bind time instead of surfacing later as a null field.
    target.adapterCommunityListHead = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_head, "field 'adapterCommunityListHead'", ImageView.class);
    target.adapterCommunityListNickname = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_nickname, "field 'adapterCommunityListNickname'", TextView.class);
    target.adapterCommunityListTime = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_time, "field 'adapterCommunityListTime'", TextView.class);
    target.adapterCommunityListShare = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_share, "field 'adapterCommunityListShare'", TextView.class);
    target.adapterCommunityListContent = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_content, "field 'adapterCommunityListContent'", TextView.class);
    target.adapterCommunityListNineGrid = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_nine_grid, "field 'adapterCommunityListNineGrid'", NineGridTestLayoutTwo.class);
    target.adapterCommunityListGoodsPic = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_goodsPic, "field 'adapterCommunityListGoodsPic'", ImageView.class);
    target.adapterCommunityListGoodsTv = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_goodsTv, "field 'adapterCommunityListGoodsTv'", TextView.class);
    target.adapterCommunityListGoodsLl = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_goods_ll, "field 'adapterCommunityListGoodsLl'", LinearLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_quanhoujia = Utils.findRequiredViewAsType(source, R.id.tv_quanhoujia, "field 'tv_quanhoujia'", TextView.class);
    target.tv_yugushouyi = Utils.findRequiredViewAsType(source, R.id.tv_yugushouyi, "field 'tv_yugushouyi'", TextView.class);
    // These five fields are declared as plain View, so only the lookup is done, with no cast.
    target.iv_pay = Utils.findRequiredView(source, R.id.iv_pay, "field 'iv_pay'");
    target.adapter_community_list_save = Utils.findRequiredView(source, R.id.adapter_community_list_save, "field 'adapter_community_list_save'");
    target.tv_copy_text = Utils.findRequiredView(source, R.id.tv_copy_text, "field 'tv_copy_text'");
    target.tv_copy_link = Utils.findRequiredView(source, R.id.tv_copy_link, "field 'tv_copy_link'");
    target.tv_copy_password = Utils.findRequiredView(source, R.id.tv_copy_password, "field 'tv_copy_password'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local before the field is cleared, so the nulling below can still
    // reach it.
    CommunityHotGoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the row's views be released even while the holder itself is
    // still referenced, for example as a recycled row's tag.
    target.adapterCommunityListHead = null;
    target.adapterCommunityListNickname = null;
    target.adapterCommunityListTime = null;
    target.adapterCommunityListShare = null;
    target.adapterCommunityListContent = null;
    target.adapterCommunityListNineGrid = null;
    target.adapterCommunityListGoodsPic = null;
    target.adapterCommunityListGoodsTv = null;
    target.adapterCommunityListGoodsLl = null;
    target.iv_icon = null;
    target.tv_quanhoujia = null;
    target.tv_yugushouyi = null;
    target.iv_pay = null;
    target.adapter_community_list_save = null;
    target.tv_copy_text = null;
    target.tv_copy_link = null;
    target.tv_copy_password = null;
  }
}
