/*
 * Connects GoodsDetailsActivity to its layout. The constructor finds each view by id in the given
 * root, assigns it to the matching activity field, and attaches click listeners that call onBack,
 * onErrorRecovery, onPoster, onShare and onBuy. The views that carry listeners are kept in their
 * own fields so that unbind can detach the listeners after it has nulled the activity's view
 * fields. Construction must come before any use of those fields, and unbind may run only once per
 * binding.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.evvivo.wcbjdcoupon.R;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here means unbind has already run.
   */
  private GoodsDetailsActivity target;

  /**
   * Kept only so that unbind can detach the listener from this view.
   */
  private View view_common_title_ll_back;

  private View view_common_title_tv_right;

  private View view_goods_details_poster_tv;

  private View view_goods_details_share_tv;

  private View view_goods_details_buy_tv;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Without an explicit root the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // The back and 纠错 views are both fields and click targets. Each is found once as a plain View,
    // cast for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    // castView fails with the given description if the view found is not a RelativeLayout.
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    view_common_title_ll_back = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick calls the handler, so a
    // quick double tap is less likely to run it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_tv_right, "field 'commonTitleTvRight' and method 'onErrorRecovery'");
    target.commonTitleTvRight = Utils.castView(view, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    view_common_title_tv_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorRecovery();
      }
    });
    // Views with no click handler are looked up and cast in one call. A missing id or a wrong type
    // fails here with the field name in the message.
    target.goodsDetailsContentSv = Utils.findRequiredViewAsType(source, R.id.goods_details_content_sv, "field 'goodsDetailsContentSv'", ScrollView.class);
    target.goodsDetailsBanner = Utils.findRequiredViewAsType(source, R.id.goods_details_banner, "field 'goodsDetailsBanner'", Banner.class);
    target.goodsDetailsPriceTypeTv = Utils.findRequiredViewAsType(source, R.id.goods_details_price_type_tv, "field 'goodsDetailsPriceTypeTv'", TextView.class);
    target.goodsDetailsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_details_price_tv, "field 'goodsDetailsPriceTv'", TextView.class);
    target.goodsDetailsOriginalPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_details_original_price_tv, "field 'goodsDetailsOriginalPriceTv'", TextView.class);
    target.goodsDetailsCommentsTv = Utils.findRequiredViewAsType(source, R.id.goods_details_comments_tv, "field 'goodsDetailsCommentsTv'", TextView.class);
    target.goodsDetailsTitleTv = Utils.findRequiredViewAsType(source, R.id.goods_details_title_tv, "field 'goodsDetailsTitleTv'", TextView.class);
    target.goodsDetailsEarningsTv = Utils.findRequiredViewAsType(source, R.id.goods_details_earnings_tv, "field 'goodsDetailsEarningsTv'", TextView.class);
    target.goodsDetailsCouponRl = Utils.findRequiredViewAsType(source, R.id.goods_details_coupon_rl, "field 'goodsDetailsCouponRl'", RelativeLayout.class);
    target.goodsDetailsCouponTv = Utils.findRequiredViewAsType(source, R.id.goods_details_coupon_tv, "field 'goodsDetailsCouponTv'", TextView.class);
    target.goodsDetailsRecommendLl = Utils.findRequiredViewAsType(source, R.id.goods_details_recommend_ll, "field 'goodsDetailsRecommendLl'", LinearLayout.class);
    target.goodsDetailsRecommendTv = Utils.findRequiredViewAsType(source, R.id.goods_details_recommend_tv, "field 'goodsDetailsRecommendTv'", TextView.class);
    target.goodsDetailsLikeLl = Utils.findRequiredViewAsType(source, R.id.goods_details_like_ll, "field 'goodsDetailsLikeLl'", LinearLayout.class);
    target.goodsDetailsLikeLv = Utils.findRequiredViewAsType(source, R.id.goods_details_like_lv, "field 'goodsDetailsLikeLv'", ListView.class);
    target.goodsDetailsNoResultTip = Utils.findRequiredViewAsType(source, R.id.goods_details_no_result_tip, "field 'goodsDetailsNoResultTip'", RelativeLayout.class);
    target.goodsDetailsBottomLl = Utils.findRequiredViewAsType(source, R.id.goods_details_bottom_ll, "field 'goodsDetailsBottomLl'", LinearLayout.class);
    // The poster, share and buy views have no field in the activity, so only the local reference
    // is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.goods_details_poster_tv, "method 'onPoster'");
    view_goods_details_poster_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPoster();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_details_share_tv, "method 'onShare'");
    view_goods_details_share_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_details_buy_tv, "method 'onBuy'");
    view_goods_details_buy_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as unbound even if a later line throws.
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.goodsDetailsContentSv = null;
    target.goodsDetailsBanner = null;
    target.goodsDetailsPriceTypeTv = null;
    target.goodsDetailsPriceTv = null;
    target.goodsDetailsOriginalPriceTv = null;
    target.goodsDetailsCommentsTv = null;
    target.goodsDetailsTitleTv = null;
    target.goodsDetailsEarningsTv = null;
    target.goodsDetailsCouponRl = null;
    target.goodsDetailsCouponTv = null;
    target.goodsDetailsRecommendLl = null;
    target.goodsDetailsRecommendTv = null;
    target.goodsDetailsLikeLl = null;
    target.goodsDetailsLikeLv = null;
    target.goodsDetailsNoResultTip = null;
    target.goodsDetailsBottomLl = null;

    // Detaches the listeners so the views no longer hold the anonymous listeners that point back
    // to the activity.
    view_common_title_ll_back.setOnClickListener(null);
    view_common_title_ll_back = null;
    view_common_title_tv_right.setOnClickListener(null);
    view_common_title_tv_right = null;
    view_goods_details_poster_tv.setOnClickListener(null);
    view_goods_details_poster_tv = null;
    view_goods_details_share_tv.setOnClickListener(null);
    view_goods_details_share_tv = null;
    view_goods_details_buy_tv.setOnClickListener(null);
    view_goods_details_buy_tv = null;
  }
}
