/*
 * Finds the activity's title views, tab strip and pager by id. A required view that is missing
 * fails with a message naming the field, and clicks on the back container are forwarded to onBack
 * along with the clicked view. unbind nulls the six fields and removes the click listener. A
 * second call throws.
 */
package com.evvivo.wcbjdcoupon.ui.category;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvivo.wcbjdcoupon.R;

public class CategoryNewListActivity_ViewBinding implements Unbinder {
  private CategoryNewListActivity target;

  private View backView;

  public CategoryNewListActivity_ViewBinding(final CategoryNewListActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    // Kept so unbind can detach the listener set below.
    backView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the previous one
    // is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atyCategoryNewTablayout = Utils.findRequiredViewAsType(source, R.id.aty_category_new_tablayout, "field 'atyCategoryNewTablayout'", SlidingTabLayout.class);
    target.atyCategoryNewVp = Utils.findRequiredViewAsType(source, R.id.aty_category_new_vp, "field 'atyCategoryNewVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CategoryNewListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the null check above.
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyCategoryNewTablayout = null;
    target.atyCategoryNewVp = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
