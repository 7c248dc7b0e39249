/*
 * Connects GoodsShareQrCodeActivity's annotated fields and click methods to the views under a
 * given root, in line with ButterKnife's Unbinder contract. The constructor looks up each id,
 * checks its type and assigns it to the matching target field. Two of those views also get click
 * listeners that call onBack and onShare. unbind reverses all of this by nulling every field and
 * detaching both listeners, and it can succeed only once.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.EditText;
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

public class GoodsShareQrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  private GoodsShareQrCodeActivity target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View commonTitleLlBackView;

  private View atyGoodsQrcodeBtRlView;

  @UiThread
  public GoodsShareQrCodeActivity_ViewBinding(GoodsShareQrCodeActivity target) {
    // Searches from the window's decor view, so the content view must already be set; onCreate
    // binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsShareQrCodeActivity_ViewBinding(final GoodsShareQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing view or a wrong type fails with an exception whose message
    // quotes the field description.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Looked up once and then cast, because the same view serves both a field and a click method;
    // the description names both.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atyGoodsQrcodeEt = Utils.findRequiredViewAsType(source, R.id.aty_goods_qrcode_et, "field 'atyGoodsQrcodeEt'", EditText.class);
    target.goodsShareQrcodeGoodsPic = Utils.findRequiredViewAsType(source, R.id.goods_share_qrcode_goods_pic, "field 'goodsShareQrcodeGoodsPic'", ImageView.class);
    target.GoodsCouponTv = Utils.findRequiredViewAsType(source, R.id.goods_share_qrcode_coupon_after_tv, "field 'GoodsCouponTv'", TextView.class);
    target.GoodsHuobiTv = Utils.findRequiredViewAsType(source, R.id.goods_share_qrcode_coupon_after_huobi_tv, "field 'GoodsHuobiTv'", TextView.class);
    target.GoodsXianjiaTv = Utils.findRequiredViewAsType(source, R.id.goods_share_qrcode_coupon_after_xianjia_tv, "field 'GoodsXianjiaTv'", TextView.class);
    target.GoodsJdPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_share_qrcode_coupon_after_jd_price_tv, "field 'GoodsJdPriceTv'", TextView.class);
    target.GoodsYuanjiaTv = Utils.findRequiredViewAsType(source, R.id.goods_share_qrcode_coupon_after_yuanjia_tv, "field 'GoodsYuanjiaTv'", TextView.class);
    target.goodsShareQrcodeCouponAfterLl = Utils.findRequiredViewAsType(source, R.id.goods_share_qrcode_coupon_after_ll, "field 'goodsShareQrcodeCouponAfterLl'", LinearLayout.class);
    target.goodsShareQrcodeCenterTip1 = Utils.findRequiredViewAsType(source, R.id.goods_share_qrcode_center_tip1, "field 'goodsShareQrcodeCenterTip1'", TextView.class);
    target.goodsShareQrcodeCenterTip2 = Utils.findRequiredViewAsType(source, R.id.goods_share_qrcode_center_tip2, "field 'goodsShareQrcodeCenterTip2'", TextView.class);
    target.goodsShareQrcodeRedBgLl = Utils.findRequiredViewAsType(source, R.id.goods_share_qrcode_red_bg_ll, "field 'goodsShareQrcodeRedBgLl'", LinearLayout.class);
    target.goodsShareQrcodeRedBgTitle = Utils.findRequiredViewAsType(source, R.id.goods_share_qrcode_red_bg_title, "field 'goodsShareQrcodeRedBgTitle'", TextView.class);
    target.goodsShareQrcodeRedBgYuanjia = Utils.findRequiredViewAsType(source, R.id.goods_share_qrcode_red_bg_yuanjia, "field 'goodsShareQrcodeRedBgYuanjia'", TextView.class);
    target.goodsShareQrcodeRedBgCouponAfter = Utils.findRequiredViewAsType(source, R.id.goods_share_qrcode_red_bg_coupon_after, "field 'goodsShareQrcodeRedBgCouponAfter'", TextView.class);
    target.goodsShareQrcodeRedBgCouponNum = Utils.findRequiredViewAsType(source, R.id.goods_share_qrcode_red_bg_coupon_num, "field 'goodsShareQrcodeRedBgCouponNum'", TextView.class);
    target.goodsShareQrcodeQrcode = Utils.findRequiredViewAsType(source, R.id.goods_share_qrcode_qrcode, "field 'goodsShareQrcodeQrcode'", ImageView.class);
    // Same pattern as the back button: one lookup feeds both the field and the onShare listener.
    view = Utils.findRequiredView(source, R.id.aty_goods_qrcode_bt_rl, "field 'atyGoodsQrcodeBtRl' and method 'onShare'");
    target.atyGoodsQrcodeBtRl = Utils.castView(view, R.id.aty_goods_qrcode_bt_rl, "field 'atyGoodsQrcodeBtRl'", RelativeLayout.class);
    atyGoodsQrcodeBtRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    target.aty_goods_qrcode_iv1 = Utils.findRequiredViewAsType(source, R.id.aty_goods_qrcode_iv1, "field 'aty_goods_qrcode_iv1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsShareQrCodeActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyGoodsQrcodeEt = null;
    target.goodsShareQrcodeGoodsPic = null;
    target.GoodsCouponTv = null;
    target.GoodsHuobiTv = null;
    target.GoodsXianjiaTv = null;
    target.GoodsJdPriceTv = null;
    target.GoodsYuanjiaTv = null;
    target.goodsShareQrcodeCouponAfterLl = null;
    target.goodsShareQrcodeCenterTip1 = null;
    target.goodsShareQrcodeCenterTip2 = null;
    target.goodsShareQrcodeRedBgLl = null;
    target.goodsShareQrcodeRedBgTitle = null;
    target.goodsShareQrcodeRedBgYuanjia = null;
    target.goodsShareQrcodeRedBgCouponAfter = null;
    target.goodsShareQrcodeRedBgCouponNum = null;
    target.goodsShareQrcodeQrcode = null;
    target.atyGoodsQrcodeBtRl = null;
    target.aty_goods_qrcode_iv1 = null;

    // The listeners are detached through the stored views rather than through target, whose fields
    // are already null by this point.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atyGoodsQrcodeBtRlView.setOnClickListener(null);
    atyGoodsQrcodeBtRlView = null;
  }
}
