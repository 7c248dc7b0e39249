/*
 * Fills CategoryThreeFragment's four @BindView fields by id from the inflated root view and clears
 * them again on unbind. The fragment gets this object back from ButterKnife.bind and keeps it as
 * its unbinder.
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

public class CategoryThreeFragment_ViewBinding implements Unbinder {
  private CategoryThreeFragment target;

  public CategoryThreeFragment_ViewBinding(CategoryThreeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.atyCategoryListLv = Utils.findRequiredViewAsType(source, R.id.aty_category_list_lv, "field 'atyCategoryListLv'", ListView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
  }

  @Override
  public void unbind() {
    CategoryThreeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atyCategoryListLv = null;
    target.header = null;
    target.refreshLayout = null;
    target.blurView = null;
  }
}
