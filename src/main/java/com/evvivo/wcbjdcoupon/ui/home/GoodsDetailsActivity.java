/*
 * Shows one product's detail page. It reads skuId, id, gressId and platform from the launching
 * intent and posts them in a signed request. On a code of 1 it keeps the parsed GoodsDetailsInfo
 * and fills the banner, title, price, coupon, earnings, reason and related-goods list from it.
 * That stored object is the state the bottom actions depend on: poster, share and buy do nothing
 * until it is set, and after that they also need a login token. Tapping a related item opens a new
 * copy of this activity for that sku, and the title-bar 纠错 button opens the error-report page with
 * the current skuId.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.GoodsDetailsInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.GoodsDetailsListRecommendAdapter;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.profile.GeneratePosterActivity;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideImageLoaderByMiddleBanner;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/**
 * 商品详情：商品图、价格、优惠券、预估收益、推荐理由、相关推荐；
 * 底部可生成海报、分享、购买，标题栏右侧可纠错。
 */
public class GoodsDetailsActivity extends BaseActivity {

    /** 商品id */
    public static final String GOODS_ID = "goods_id";
    /** 商品skuId */
    public static final String GOODS_SKUID = "goods_skuid";
    /** 社区种草id，分享时带给分享页 */
    public static final String GOODS_GRESSID = "goods_gressid";
    /** 商品平台类型（GoodsUtils.Platform 的 index） */
    public static final String PLATFORM = "platform";

    /**
     * The views below are assigned by ButterKnife.bind in onCreate and are null before that call,
     * so every later method assumes the bind has already run.
     */
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.goods_details_content_sv)
    ScrollView goodsDetailsContentSv;
    @BindView(R.id.goods_details_banner)
    Banner goodsDetailsBanner;
    @BindView(R.id.goods_details_price_type_tv)
    TextView goodsDetailsPriceTypeTv;
    @BindView(R.id.goods_details_price_tv)
    TextView goodsDetailsPriceTv;
    @BindView(R.id.goods_details_original_price_tv)
    TextView goodsDetailsOriginalPriceTv;
    @BindView(R.id.goods_details_comments_tv)
    TextView goodsDetailsCommentsTv;
    @BindView(R.id.goods_details_title_tv)
    TextView goodsDetailsTitleTv;
    @BindView(R.id.goods_details_earnings_tv)
    TextView goodsDetailsEarningsTv;
    @BindView(R.id.goods_details_coupon_rl)
    RelativeLayout goodsDetailsCouponRl;
    @BindView(R.id.goods_details_coupon_tv)
    TextView goodsDetailsCouponTv;
    @BindView(R.id.goods_details_recommend_ll)
    LinearLayout goodsDetailsRecommendLl;
    @BindView(R.id.goods_details_recommend_tv)
    TextView goodsDetailsRecommendTv;
    @BindView(R.id.goods_details_like_ll)
    LinearLayout goodsDetailsLikeLl;
    @BindView(R.id.goods_details_like_lv)
    ListView goodsDetailsLikeLv;
    @BindView(R.id.goods_details_no_result_tip)
    RelativeLayout goodsDetailsNoResultTip;
    @BindView(R.id.goods_details_bottom_ll)
    LinearLayout goodsDetailsBottomLl;

    private Context mContext;
    /**
     * The four ids default to an empty string, so the request in getGoodsDetailsData never adds a
     * null value, even when the activity is started without extras.
     */
    private String goodsId = "";
    private String skuId = "";
    private String gressId = "";
    private String platform = "";
    /** 加载成功后的商品详情，分享、海报、购买都用它 */
    private GoodsDetailsInfo goodsDetailsInfo;

    /**
     * Shortcut for a product known only by sku and platform; id and gressId are passed on as empty
     * strings.
     */
    public static void start(Context context, String skuId, String platform) {
        start(context, skuId, "", platform);
    }

    public static void start(Context context, String skuId, String id, String platform) {
        start(context, skuId, id, "", platform);
    }

    /**
     * Every overload ends here, and the four values travel as intent extras under the constants
     * above until onCreate reads them back.
     */
    public static void start(Context context, String skuId, String id, String gressId, String platform) {
        Bundle bundle = new Bundle();
        bundle.putString(GOODS_SKUID, skuId);
        bundle.putString(GOODS_ID, id);
        bundle.putString(GOODS_GRESSID, gressId);
        bundle.putString(PLATFORM, platform);
        start(context, bundle);
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        ButterKnife.bind(this);
        mContext = this;

        commonTitleTvCenter.setText("商品详情");
        commonTitleTvRight.setText("纠错");

        // A missing key falls back to an empty string, and with no extras at all the fields keep
        // their empty initial values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsId = bundle.getString(GOODS_ID, "");
            skuId = bundle.getString(GOODS_SKUID, "");
            gressId = bundle.getString(GOODS_GRESSID, "");
            platform = bundle.getString(PLATFORM, "");
        }

        goodsDetailsBanner.setBannerStyle(1);
        goodsDetailsBanner.setImageLoader(new GlideImageLoaderByMiddleBanner());
        goodsDetailsBanner.setBannerAnimation(Transformer.Default);
        // Auto-play is on, so once displayData sets the images the banner advances every 5000 ms.
        goodsDetailsBanner.isAutoPlay(true);
        goodsDetailsBanner.setDelayTime(5000);
        goodsDetailsBanner.setIndicatorGravity(6);

        //相关推荐
        goodsDetailsLikeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Looks up the tapped row by position in the last successful response. The
                    // adapter was given a copy of this same list in the same order, so the
                    // positions match. If nothing has loaded or the index is out of range, the
                    // exception is only logged and no page opens.
                    GoodsDetailsInfo.DataEntity.LikeGoodsArrEntity likeGoods = goodsDetailsInfo.getData().getLikeGoodsArr().get(position);
                    // Opens a new detail page instead of reloading this one, so Back returns to
                    // the current product.
                    GoodsDetailsActivity.start(mContext, likeGoods.getSkuId(), likeGoods.getPlatformType() + "");
                } catch (Exception e) {
                    LogUtils.e("跳转  " + e.toString());
                }
            }
        });

        getGoodsDetailsData();
    }

    /**
     * 网络请求商品详情
     */
    public void getGoodsDetailsData() {
        // Without a network no request is sent and the empty-result tip is shown instead;
        // goodsDetailsInfo stays null, which keeps the bottom actions inert.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            goodsDetailsNoResultTip.setVisibility(View.VISIBLE);
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/dml_goods/getGoodsInfo.do", RequestMethod.POST);
        String token = WcbApplication.getInstance().getUserToken();
        request.add("id", goodsId);
        request.add("skuId", skuId);
        request.add("platformType", platform);
        request.add("token", token);
        String current_time = String.valueOf(System.currentTimeMillis());
        // The signed string repeats the four form fields in the same order and with the same
        // values as the request. The same current_time goes both into the request and into sign,
        // so the key belongs to exactly these parameters.
        String sign_str = "?id=" + goodsId + "&skuId=" + skuId + "&platformType=" + platform + "&token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Both version and deviceabout fall back to fixed values from BaseSignUtils when the
        // runtime lookup returns an empty string.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, sign_str, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    GoodsDetailsInfo info = new Gson().fromJson(response.get(), GoodsDetailsInfo.class);
                    // Only a code of 1 stores the response. Any other code shows the tip and
                    // passes the code and message to CheckReturnState, and it leaves any earlier
                    // goodsDetailsInfo in place.
                    if (info.getCode() == 1) {
                        goodsDetailsInfo = info;
                        displayData(info.getData());
                    } else {
                        goodsDetailsNoResultTip.setVisibility(View.VISIBLE);
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                    }
                } catch (Exception e) {
                    // If the body fails to parse, or displayData throws an exception that it does
                    // not catch itself, this hides the content and the bottom bar so a half-filled
                    // page is not left on screen.
                    LogUtils.e(e);
                    goodsDetailsContentSv.setVisibility(View.GONE);
                    goodsDetailsBottomLl.setVisibility(View.GONE);
                    goodsDetailsNoResultTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                goodsDetailsNoResultTip.setVisibility(View.VISIBLE);
                ToastUtils.toast(getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // Runs after both success and failure, so the progress dialog opened in onStart is
                // always closed.
                dismissProgressDialog();
            }
        });
    }

    /**
     * 展示商品详情
     */
    private void displayData(GoodsDetailsInfo.DataEntity data) {
        // Reverses the hidden state that an earlier failure may have left.
        goodsDetailsNoResultTip.setVisibility(View.GONE);
        goodsDetailsContentSv.setVisibility(View.VISIBLE);
        goodsDetailsBottomLl.setVisibility(View.VISIBLE);
        // 详情里的平台类型、skuId 比入口带来的准
        skuId = data.getSkuId();
        platform = data.getPlatformType() + "";

        //商品图
        if (data.getImgArr() != null && data.getImgArr().size() > 0) {
            // With no images the banner is left unset instead of being started on an empty list.
            goodsDetailsBanner.setImages(data.getImgArr());
            goodsDetailsBanner.start();
        }

        //标题带平台标志
        try {
            // If building the spannable title with the platform mark throws, the plain sku name is
            // shown instead.
            goodsDetailsTitleTv.setText(GoodsUtils.getGoodsTitileSpannableString(mContext, data));
        } catch (Exception e) {
            goodsDetailsTitleTv.setText(data.getSkuName());
        }

        //价格：1优惠券 2爆款 3拼购，礼金商品都显示礼金价
        String goodsType = data.getGoodsType();
        String isGift = data.getIsGift();
        String priceType;
        // isGift is checked first and overrides goodsType: isGift "1" with goodsType "1" shows
        // 礼金价, not 券后价. An unknown or null goodsType falls through to 到手价.
        if ("1".equals(isGift)) {
            priceType = "礼金价";
        } else if ("1".equals(goodsType)) {
            priceType = "券后价";
        } else if ("2".equals(goodsType)) {
            priceType = "爆款价";
        } else if ("3".equals(goodsType)) {
            priceType = "拼购价";
        } else {
            priceType = "到手价";
        }
        goodsDetailsPriceTypeTv.setText(priceType);
        goodsDetailsPriceTv.setText(data.getExtensionPrice());
        // Compares strings, not numbers. originalPrice "99.00" with extensionPrice "69.00" shows a
        // struck-through ¥99.00, and equal strings hide it. "69" against "69.00" would still count
        // as different.
        if (data.getOriginalPrice() != null && !data.getOriginalPrice().equals(data.getExtensionPrice())) {
            goodsDetailsOriginalPriceTv.setText("¥" + data.getOriginalPrice());
            goodsDetailsOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            goodsDetailsOriginalPriceTv.getPaint().setAntiAlias(true);
            goodsDetailsOriginalPriceTv.setVisibility(View.VISIBLE);
        } else {
            goodsDetailsOriginalPriceTv.setVisibility(View.GONE);
        }
        goodsDetailsCommentsTv.setText(GoodsUtils.getgoodCommentsAbout(data));

        //优惠券
        double discount = 0;
        // A missing or unparsable discount leaves discount at 0, which hides the coupon row.
        try {
            discount = Double.parseDouble(data.getDiscount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The coupon row appears only for goodsType "1" with a positive discount. A discount of
        // "10" shows ¥10优惠券, built from the original string rather than the parsed double.
        if ("1".equals(goodsType) && discount > 0) {
            goodsDetailsCouponTv.setText("¥" + data.getDiscount() + "优惠券");
            goodsDetailsCouponRl.setVisibility(View.VISIBLE);
        } else {
            goodsDetailsCouponRl.setVisibility(View.GONE);
        }

        //预估收益，普通会员不显示
        if (WcbApplication.getInstance().isHideSale()) {
            // When isHideSale is true the earnings line is hidden entirely; the same flag later
            // picks the value passed to the adapter.
            goodsDetailsEarningsTv.setVisibility(View.GONE);
        } else {
            String subsidy = data.getSubsidyMoney();
            String estimateMoney = data.getEstimateMoney();
            try {
                // Any subsidy other than empty or the exact string "0" is added to the estimate:
                // estimate "3.5" plus subsidy "1.5" gives 5.0, which is passed on as "5.0". A
                // subsidy of "0.00" is not equal to "0", so it also takes this branch.
                if (!TextUtils.isEmpty(subsidy) && !subsidy.equals("0")) {
                    double totleEarnings = Double.parseDouble(estimateMoney) + Double.parseDouble(subsidy);
                    goodsDetailsEarningsTv.setText(ToolUtils.getEarningsDisPlayBySubsidy(String.valueOf(totleEarnings)));
                } else {
                    goodsDetailsEarningsTv.setText(ToolUtils.getSaleDisPlay(estimateMoney));
                }
                goodsDetailsEarningsTv.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // A non-numeric estimate or subsidy hides the earnings line instead of showing a
                // partial value.
                goodsDetailsEarningsTv.setVisibility(View.GONE);
            }
        }

        //推荐理由
        if (!TextUtils.isEmpty(data.getRecommend())) {
            goodsDetailsRecommendTv.setText(data.getRecommend());
            goodsDetailsRecommendLl.setVisibility(View.VISIBLE);
        } else {
            goodsDetailsRecommendLl.setVisibility(View.GONE);
        }

        //相关推荐
        if (data.getLikeGoodsArr() != null && data.getLikeGoodsArr().size() > 0) {
            ArrayList<GoodsDetailsInfo.DataEntity.LikeGoodsArrEntity> likeList = new ArrayList<>(data.getLikeGoodsArr());
            // Passes 2 to the adapter when isHideSale is true and 1 otherwise.
            int vipUpgradeType = WcbApplication.getInstance().isHideSale() ? 2 : 1;
            goodsDetailsLikeLv.setAdapter(new GoodsDetailsListRecommendAdapter(mContext, likeList, vipUpgradeType, getSupportFragmentManager()));
            goodsDetailsLikeLl.setVisibility(View.VISIBLE);
        } else {
            goodsDetailsLikeLl.setVisibility(View.GONE);
        }
        // Scrolls back to the top so a freshly loaded product is seen from its banner.
        goodsDetailsContentSv.scrollTo(0, 0);
    }

    /**
     * 未登录时去登录
     */
    private boolean checkLogin() {
        // An empty token opens the login screen and returns false, so the calling action stops.
        if (TextUtils.isEmpty(WcbApplication.getInstance().getUserToken())) {
            ChooseLoginRegActivity.goLogin(mContext);
            return false;
        }
        return true;
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    /**
     * 商品纠错
     */
    @OnClick(R.id.common_title_tv_right)
    public void onErrorRecovery() {
        // Does not wait for the details to load; before a successful load it sends the skuId from
        // the extras.
        Intent intent = new Intent(mContext, GoodsDetailsErrorRecoveryActivity.class);
        intent.putExtra(GoodsDetailsErrorRecoveryActivity.GOODS_SDKUID, skuId);
        startActivity(intent);
    }

    /**
     * 生成海报
     */
    @OnClick(R.id.goods_details_poster_tv)
    public void onPoster() {
        // The null check comes first, so a tap before the details load does nothing and does not
        // ask the user to log in.
        if (goodsDetailsInfo == null || !checkLogin()) {
            return;
        }
        Intent intent = new Intent(mContext, GeneratePosterActivity.class);
        intent.putExtra(GeneratePosterActivity.GOODS_INFO, goodsDetailsInfo);
        startActivity(intent);
    }

    /**
     * 分享
     */
    @OnClick(R.id.goods_details_share_tv)
    public void onShare() {
        if (goodsDetailsInfo == null || !checkLogin()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The share page gets the whole details object, a share type of "1", an empty hot-goods
        // text and the gressId from the extras.
        bundle.putSerializable(GoodsShareActivity.GOODS_SHARE_INFO, goodsDetailsInfo);
        bundle.putString(GoodsShareActivity.GOODS_SHARE_HOTGOODS_CONTENT, "");
        bundle.putString(GoodsShareActivity.GOODS_SHARE_INFO_TYPE, "1");
        bundle.putString(GoodsShareActivity.GOODS_GRESSID_ID, gressId);
        Intent intent = new Intent(mContext, GoodsShareActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 购买
     */
    @OnClick(R.id.goods_details_buy_tv)
    public void onBuy() {
        if (goodsDetailsInfo == null || !checkLogin()) {
            return;
        }
        // Records the buy event before handing the loaded data to GoodsUtils.toBuy.
        MobclickAgent.onEvent(mContext, "GoodsDetails_Buy");
        GoodsUtils.toBuy(mContext, goodsDetailsInfo.getData());
    }
}
