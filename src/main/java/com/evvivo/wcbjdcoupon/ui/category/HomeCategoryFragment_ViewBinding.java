package com.evvivo.wcbjdcoupon.ui.category;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

/**
 * Adds the subcategory RecyclerView to the parent bindings. The parent constructor runs first.
 * unbind clears its own field before handing over to the parent, and a second call throws before
 * any field is touched.
 */
public class HomeCategoryFragment_ViewBinding extends CategoryTheThirdListFragment_ViewBinding {
  private HomeCategoryFragment target;

  @UiThread
  public HomeCategoryFragment_ViewBinding(HomeCategoryFragment target, View source) {
    super(target, source);

    this.target = target;

    // The layout must contain rv_top_class, or binding fails with an error naming recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_top_class, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
