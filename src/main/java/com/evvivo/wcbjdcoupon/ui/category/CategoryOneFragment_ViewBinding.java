/*
 * Looks up a CategoryOneFragment's header, list, refresh layout and blur view in a source view by
 * id. Each is cast to its expected type and assigned to the fragment's fields, and Utils fails if
 * any view is missing or has the wrong type. unbind sets the same four fields back to null.
 */
package com.evvivo.wcbjdcoupon.ui.category;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;

public class CategoryOneFragment_ViewBinding implements Unbinder {
  private CategoryOneFragment target;

  public CategoryOneFragment_ViewBinding(CategoryOneFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.atyCategoryListLv = Utils.findRequiredViewAsType(source, R.id.aty_category_list_lv, "field 'atyCategoryListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
  }

  @Override
  public void unbind() {
    CategoryOneFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.atyCategoryListLv = null;
    target.refreshLayout = null;
    target.blurView = null;
  }
}
