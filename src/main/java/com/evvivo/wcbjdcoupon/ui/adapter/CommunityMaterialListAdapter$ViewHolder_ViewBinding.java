/*
 * Finds each of the nine child views of one community material row by id and stores it in the
 * matching field of CommunityMaterialListAdapter.ViewHolder; unbind later clears all of them.
 * ButterKnife.bind in ViewHolder's constructor reaches this class, so the holder's fields are
 * filled as soon as the holder is built.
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
import com.evvivo.wcbjdcoupon.widget.NineGrid.NineGridTestLayout;
import com.evvivo.wcbjdcoupon.widget.NineGrid.NineGridTestLayoutTwo;

public class CommunityMaterialListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommunityMaterialListAdapter.ViewHolder target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which throws with the quoted field name
   * if the id is missing from the row layout or the view has another type. So a layout change that
   * drops or retypes one of these ids fails here, when the row is first created.
   */
  @UiThread
  public CommunityMaterialListAdapter$ViewHolder_ViewBinding(CommunityMaterialListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.adapterCommunityListHead = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_head, "field 'adapterCommunityListHead'", ImageView.class);
    target.adapterCommunityListNickname = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_nickname, "field 'adapterCommunityListNickname'", TextView.class);
    target.adapterCommunityListTime = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_time, "field 'adapterCommunityListTime'", TextView.class);
    target.adapterCommunityListShare = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_share, "field 'adapterCommunityListShare'", TextView.class);
    target.adapterCommunityListSave = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_save, "field 'adapterCommunityListSave'", TextView.class);
    target.adapterCommunityListContent = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_content, "field 'adapterCommunityListContent'", TextView.class);
    target.adapterCommunityListNiceGrid = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_nine_grid, "field 'adapterCommunityListNiceGrid'", NineGridTestLayout.class);
    target.adapterCommunityListTip = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_tip, "field 'adapterCommunityListTip'", TextView.class);
    target.adapterCommunityListNiceGridTwo = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_nine_grid_two, "field 'adapterCommunityListNiceGridTwo'", NineGridTestLayoutTwo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityMaterialListAdapter.ViewHolder target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released while the holder itself may live on.
    target.adapterCommunityListHead = null;
    target.adapterCommunityListNickname = null;
    target.adapterCommunityListTime = null;
    target.adapterCommunityListShare = null;
    target.adapterCommunityListSave = null;
    target.adapterCommunityListContent = null;
    target.adapterCommunityListNiceGrid = null;
    target.adapterCommunityListTip = null;
    target.adapterCommunityListNiceGridTwo = null;
  }
}
