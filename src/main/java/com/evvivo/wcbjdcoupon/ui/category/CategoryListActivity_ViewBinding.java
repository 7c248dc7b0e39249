/*
 * Finds the activity's title views and list by id. A required view that is missing fails with a
 * message naming the field, and clicks on the back container are routed to onBack. unbind nulls
 * those fields and removes the click listener, and it may run only once.
 */
package com.evvivo.wcbjdcoupon.ui.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class CategoryListActivity_ViewBinding implements Unbinder {
  private CategoryListActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backView;

  public CategoryListActivity_ViewBinding(final CategoryListActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    backView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the previous
    // click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.categoryListLv = Utils.findRequiredViewAsType(source, R.id.category_list_lv, "field 'categoryListLv'", ListView.class);
  }

  @Override
  public void unbind() {
    CategoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.categoryListLv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
