/*
 * Generated ButterKnife binding for the activity. It finds the four title views in a root view and
 * casts them, and it sends clicks on the back container to onBack through a debouncing listener.
 * unbind clears the fields and detaches the listener. A second unbind call throws, because target
 * is already null.
 */
package com.evvivo.wcbjdcoupon.ui.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class CategoryTheThirdListActivity1_ViewBinding implements Unbinder {
  private CategoryTheThirdListActivity1 target;

  /**
   * Kept so unbind can remove the click listener it set on the back container.
   */
  private View view2131297087;

  @UiThread
  public CategoryTheThirdListActivity1_ViewBinding(CategoryTheThirdListActivity1 target) {
    // Uses the window's decor view as the root, so it only works once the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryTheThirdListActivity1_ViewBinding(final CategoryTheThirdListActivity1 target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type. The message names the field that
    // failed.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    view2131297087 = view;
    // ButterKnife's debouncing listener ignores a repeated tap that comes before the previous
    // click has been handled, so rapid taps call onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTheThirdListActivity1 target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;

    view2131297087.setOnClickListener(null);
    view2131297087 = null;
  }
}
