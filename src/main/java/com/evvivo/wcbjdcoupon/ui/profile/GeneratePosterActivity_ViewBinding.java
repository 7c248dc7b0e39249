/*
 * Binds GeneratePosterActivity's annotated view fields and click handlers to the views of a source
 * view. The constructor looks up each required id, failing if a view is absent or of the wrong
 * type. Back and share clicks are forwarded to onViewClicked(View), and root clicks to the
 * no-argument onViewClicked(). unbind reverses all of this: it nulls the activity's fields,
 * removes the listeners, and may run only once per binding.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.SquareImageView;

public class GeneratePosterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private GeneratePosterActivity target;

  /**
   * Every view given a listener is kept here, so unbind can remove that listener later.
   */
  private View viewSource;

  private View ivBackView;

  private View llBackView;

  private View tvRightView;

  @UiThread
  public GeneratePosterActivity_ViewBinding(GeneratePosterActivity target) {
    // The default source is the window's decor view, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneratePosterActivity_ViewBinding(final GeneratePosterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given class; the quoted text names the
    // field in that error.
    target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
    target.tvPinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tvPinglun'", TextView.class);
    target.tvJingdongjia = Utils.findRequiredViewAsType(source, R.id.tv_jingdongjia, "field 'tvJingdongjia'", TextView.class);
    target.tvYouhuiquan = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan, "field 'tvYouhuiquan'", TextView.class);
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", ImageView.class);
    target.ivWxmini = Utils.findRequiredViewAsType(source, R.id.iv_wxmini, "field 'ivWxmini'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", SquareImageView.class);
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'tvTitile'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    // Looked up as a plain View first because the same view also needs a listener, then cast for
    // the typed field.
    view = Utils.findRequiredView(source, R.id.common_title_iv_back, "field 'commonTitleIvBack' and method 'onViewClicked'");
    target.commonTitleIvBack = Utils.castView(view, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks, so one fast double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_tv_right, "field 'commonTitleTvRight' and method 'onViewClicked'");
    target.commonTitleTvRight = Utils.castView(view, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewSource = source;
    // The source root forwards to the no-argument handler, which does nothing.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneratePosterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJiage = null;
    target.tvPinglun = null;
    target.tvJingdongjia = null;
    target.tvYouhuiquan = null;
    target.ivUserHeader = null;
    target.ivWxmini = null;
    target.layout = null;
    target.ivGoodsImg = null;
    target.tvTitile = null;
    target.tvUsername = null;
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;

    // Removing the listeners drops their references to the activity held by the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
