/*
 * Fills the icon and name fields of a HomeCategoryTypeAdapter row holder from an inflated row, and
 * clears them in unbind. Both lookups are required, so the layout must hold both ids. Once target
 * is null, a second unbind throws IllegalStateException.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class HomeCategoryTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeCategoryTypeAdapter.ViewHolder target;

  public HomeCategoryTypeAdapter$ViewHolder_ViewBinding(HomeCategoryTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.adapterCategoryItemIv = Utils.findRequiredViewAsType(source, R.id.adapter_category_item_iv, "field 'adapterCategoryItemIv'", ImageView.class);
    target.adapterCategoryItemTv = Utils.findRequiredViewAsType(source, R.id.adapter_category_item_tv, "field 'adapterCategoryItemTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeCategoryTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterCategoryItemIv = null;
    target.adapterCategoryItemTv = null;
  }
}
