package com.evvivo.wcbjdcoupon.ui.category;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.ui.home.CommonGoodsListFragment_ViewBinding;

/**
 * Extends the parent fragment binding with the tab layout. The parent constructor binds the
 * inherited views first. unbind clears this class's field before delegating up, and throws on a
 * repeated call.
 */
public class CategoryTheThirdListFragment_ViewBinding extends CommonGoodsListFragment_ViewBinding {
  /**
   * A separate target is kept so this level can detect a second unbind before clearing its own
   * field.
   */
  private CategoryTheThirdListFragment target;

  @UiThread
  public CategoryTheThirdListFragment_ViewBinding(CategoryTheThirdListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.jdjxTabLayout = Utils.findRequiredViewAsType(source, R.id.jd_jx_tab_layout, "field 'jdjxTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    CategoryTheThirdListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jdjxTabLayout = null;

    super.unbind();
  }
}
