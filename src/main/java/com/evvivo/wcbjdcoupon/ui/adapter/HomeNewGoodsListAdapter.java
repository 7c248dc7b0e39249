/*
 * Supplies rows for an adapter view of goods and requests a goods link when a row's share or buy
 * area is tapped. getView reuses row views through a ViewHolder stored in the view's tag. It fills
 * the image, title and prices according to the goods type, then attaches click listeners that send
 * users without a token to LoginActivity. shareGoods posts a signed request for the goods ID. When
 * the parsed response has code 1, it copies share text, opens a share dialog or passes the link to
 * GoodsUtils.toBuy, depending on its flag. Each call creates its own request queue, and onFinish
 * stops it.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.HomeNewInfo;
import com.evvivo.wcbjdcoupon.bean.ShareLinkInfo;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.ui.logreg.LoginActivity;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.ImageOptions;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class HomeNewGoodsListAdapter extends BaseAdapter {

    /**
     * Never null after construction. The caller's list object itself is kept, so later changes to
     * it are seen by getCount and getView.
     */
    private ArrayList<HomeNewInfo.DataEntity.LikeGoodsEntity> goodsList;

    /**
     * Used by getView for Glide and text styles, to start LoginActivity from the click listeners,
     * and for the type labels in the flag-2 branch of shareGoods.
     */
    private Context context;
    private String tag = "HomeNewGoodsListAdapter";

    /**
     * A null list is replaced by a new empty one, so getCount returns 0 instead of failing.
     */
    public HomeNewGoodsListAdapter(Context context, ArrayList<HomeNewInfo.DataEntity.LikeGoodsEntity> goodsList) {
        this.goodsList = goodsList != null ? goodsList : new ArrayList<>();
        this.context = context;
    }

    /**
     * 获取商品推广链接并处理
     *
     * @param flag      1：复制分享文案 2：分享弹窗 3：打开链接
     */
    public void shareGoods(final Context mContext, final String token, final HomeNewInfo.DataEntity.LikeGoodsEntity goodsBean, final int flag) {
        //判断网络
        if (!NetworkUtils.isConnected()) {
            // Without a connection no request is sent, and only this toast is shown.
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_network_isconnected));
            return;
        }

        // goodsBean must be non-null. Its ID is sent as gid and is also part of the string passed
        // to sign.
        final String gid = goodsBean.getId();

        // A new queue is created for each call and holds only this one request. It is stopped in
        // onFinish.
        final RequestQueue queue = NoHttp.newRequestQueue();
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/goods/getLink.do", RequestMethod.POST);

        request.add("gid", gid);
        request.add("token", token);
        String timeStr = String.valueOf(System.currentTimeMillis());
        // The signed string holds gid and token but not current_time. The timestamp goes to
        // sign separately, and it is the same timeStr sent as current_time, so both use one
        // value.
        String keyExceptCT = "?gid=" + gid + "&token=" + token;
        request.add("current_time", timeStr);
        request.add("os", BaseSignUtils.OS);
        // When the app version name is empty, BaseSignUtils.VERSIONNAME is sent instead.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        // deviceabout falls back to BaseSignUtils.UUID in the same way when deviceInfo() is empty.
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        // The key is computed from the same gid, token and timeStr values that are added as
        // parameters above, so changing one without the other makes them disagree.
        request.add("key", BaseSignUtils.sign(mContext, keyExceptCT, timeStr));

        // 0 is the what value handed back to every callback. The callbacks here ignore it.
        queue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Logs the raw response body before it is parsed.
                LogUtils.i(" " + response.get());

                // Any exception in this block is caught, logged and shown as the request-failure
                // toast. That covers a null data object or a non-numeric goods type in Integer.parseInt.
                try {
                    Gson gson = new Gson();
                    //获取推广连接
                    ShareLinkInfo linkInfo = gson.fromJson(response.get(), ShareLinkInfo.class);

                    // Only code 1 continues. Any other code goes to CheckReturnState with the server
                    // message.
                    if (linkInfo.getCode() == 1) {//请求数据成功
                        // The link may be empty. Flags 1 and 2 then do nothing visible, while flag
                        // 3 still passes it to toBuy.
                        String link = linkInfo.getData().getLink();

                        // file is always "" here, so oldShareContent always receives an empty recommend
                        // argument from this adapter.
                        String file = "";
                        String shareContent = "";
                        // A goods type outside 1 to 3 leaves shareContent empty. For such a type
                        // only the bare link is copied, and the toast shows it appended to the
                        // copy message.
                        if (flag == 1) {//复制分享文案
                            //分享文字
                            int goods_type = Integer.parseInt(goodsBean.getGoodsType());
                            if (goods_type == 1) {//优惠券
                                // Type 1 passes WlPrice then Discount. Types 2 and 3 pass the old
                                // or pingou price first and WlPrice second, in the same order that
                                // getView shows them as original and preferential price.
                                shareContent = GoodsUtils.oldShareContent(goodsBean.getSkuName(), goodsBean.getWlPrice(), goodsBean.getDiscount(), link, file, goods_type, "");
                            } else if (goods_type == 2) {//推广价
                                shareContent = GoodsUtils.oldShareContent(goodsBean.getSkuName(), goodsBean.getOldPrice(), goodsBean.getWlPrice(), link, file, goods_type, "");
                            } else if (goods_type == 3) {//拼购价
                                shareContent = GoodsUtils.oldShareContent(goodsBean.getSkuName(), goodsBean.getPingouPrice(), goodsBean.getWlPrice(), link, file, goods_type, "");
                            }
                            //复制链接
                            if (!StringUtils.isEmpty(link)) {
                                String toastContent = mContext.getResources().getString(R.string.toast_copy_success);
                                if (StringUtils.isEmpty(shareContent)) {
                                    ClipboardUtils.copyText(link, mContext);
                                    ToastUtils.toast(toastContent + link);
                                } else {
                                    ClipboardUtils.copyText(shareContent, mContext);
                                    ToastUtils.toast(toastContent);
                                }
                            }
                        } else if (flag == 2) {//分享弹窗
                            // With an empty link, no dialog and no message are shown.
                            if (!StringUtils.isEmpty(link)) {
                                String tip = "";
                                int goods_type = Integer.parseInt(goodsBean.getGoodsType());
                                //分享提示文字
                                if (goods_type == 1) {//优惠券
                                    String shareTip = goodsBean.getWlPrice();
                                    String couponCount = goodsBean.getDiscount();
                                    // The type label comes through the adapter's context, while
                                    // the format string and the rest of the calls use mContext.
                                    String mCouponType = context.getResources().getString(R.string.goods_type_youhuiquan);
                                    // share_tip_format2 takes three arguments: the first price, a
                                    // type label and the second value. For example, type 2 passes
                                    // OldPrice, the promotion-price label, then WlPrice.
                                    tip = String.format(mContext.getResources().getString(R.string.share_tip_format2), shareTip, mCouponType, couponCount);
                                } else if (goods_type == 2) {//推广价
                                    String shareTip = goodsBean.getOldPrice();
                                    String promotePrice = goodsBean.getWlPrice();
                                    String mPromotePrice = context.getResources().getString(R.string.goods_type_tuiguangjia);
                                    tip = String.format(mContext.getResources().getString(R.string.share_tip_format2), shareTip, mPromotePrice, promotePrice);
                                } else if (goods_type == 3) {//拼购价
                                    String shareTip = goodsBean.getPingouPrice();
                                    String promotePrice = goodsBean.getWlPrice();
                                    String mPintuanPrice = context.getResources().getString(R.string.goods_type_pingoujia);
                                    tip = String.format(mContext.getResources().getString(R.string.share_tip_format2), shareTip, mPintuanPrice, promotePrice);
                                } else if (goods_type == 4) {//秒杀价
                                    String shareTip = goodsBean.getOriPrice();
                                    String promotePrice = goodsBean.getWlPrice();
                                    String mMiaoshaPrice = context.getResources().getString(R.string.goods_type_miaoshajia);
                                    tip = String.format(mContext.getResources().getString(R.string.share_tip_format2), shareTip, mMiaoshaPrice, promotePrice);
                                } else {
                                    // Any other type, such as 0 or 5, uses share_tip_format1
                                    // without format arguments.
                                    tip = mContext.getResources().getString(R.string.share_tip_format1);
                                }
                                ShareDialog.tipDialog(mContext, goodsBean.getSkuName(), tip, link, goodsBean.getImgUrl());
                            }
                        } else if (flag == 3) {//打开
                            // The platform index is passed as its decimal string. Unlike flags 1
                            // and 2, flag 3 does not check the link for emptiness before using it.
                            GoodsUtils.toBuy(mContext, GoodsUtils.Platform.JINGDONG.index + "", link);
                        }
                    } else {
                        // Non-1 codes are passed on with the server message, and no link handling
                        // runs.
                        CheckReturnState.check(mContext, linkInfo.getCode(), linkInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }
            }

            @Override
            public void onFinish(int what) {
                // onFinish runs after either success or failure, so the per-call queue is stopped
                // in both cases.
                queue.stop();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request is logged and toasted only. It is not retried.
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }
        });
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList == null ? null : goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is the hash of the image URL, goods ID and name joined together. Two entries with
        // equal fields get equal IDs, and a null part joins as the text "null".
        HomeNewInfo.DataEntity.LikeGoodsEntity entity = goodsList.get(position);
        return (entity.getImgUrl() + entity.getId() + entity.getSkuName()).hashCode();
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder mViewHolder;
        // A null convertView means a new row. Otherwise the holder stored in the tag by an earlier
        // call is reused, so every per-item value must be set again.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_category_list_new, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(goodsList.get(position).getImgUrl()).apply(ImageOptions.DEFAULT_OPTIONS).into(mViewHolder.adapterCategoryGoodsPicIv);
        // Reset to GONE first because a recycled row may still be VISIBLE from a type-1 item. Only
        // type 1 shows it again.
        mViewHolder.adapterCategoryCouponTipRl.setVisibility(View.GONE);
        mViewHolder.adapterCategoryGoodsTitleTv.setText(goodsList.get(position).getSkuName());
        // A goods type that is not a number throws NumberFormatException out of getView. Only
        // types 1 to 4 set the price title and the two price texts.
        int goods_type = Integer.parseInt(goodsList.get(position).getGoodsType());
        // Type 1 shows WlPrice as the original price and Discount as the preferential price.
        if (goods_type == 1) {//优惠券
            mViewHolder.adapterCategoryPricetitleTv.setText("券");
            mViewHolder.adapterCategoryOriginalPriceTv.setText(goodsList.get(position).getWlPrice());
            mViewHolder.adapterCategoryPreferentialPriceTv.setText(goodsList.get(position).getDiscount());
            mViewHolder.adapterCategoryCouponTipRl.setVisibility(View.VISIBLE);
            try {
                //优惠券提示文字
                StringBuffer mStringBuffer = new StringBuffer();
                mStringBuffer.append("券");
                mStringBuffer.append(goodsList.get(position).getDiscount());
                SpannableString mSpannableString = new SpannableString(mStringBuffer.toString());
                mSpannableString.setSpan(new TextAppearanceSpan(context, R.style.goods_coupon_tip_tv1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSpannableString.setSpan(new TextAppearanceSpan(context, R.style.goods_coupon_tip_tv2), 1, mStringBuffer.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mViewHolder.adapterCategoryCouponTip.setText(mSpannableString, TextView.BufferType.SPANNABLE);
            } catch (Exception e) {
                // Any failure while building the spans is logged, and the tip view keeps whatever
                // text it had before.
                LogUtils.e(e.toString());
            }
        } else if (goods_type == 2) {//推广价
            mViewHolder.adapterCategoryPricetitleTv.setText("推广价");
            mViewHolder.adapterCategoryOriginalPriceTv.setText(goodsList.get(position).getOldPrice());
            mViewHolder.adapterCategoryPreferentialPriceTv.setText(goodsList.get(position).getWlPrice());

        } else if (goods_type == 3) {//拼购价
            mViewHolder.adapterCategoryPricetitleTv.setText("拼购价");
            mViewHolder.adapterCategoryOriginalPriceTv.setText(goodsList.get(position).getPingouPrice());
            mViewHolder.adapterCategoryPreferentialPriceTv.setText(goodsList.get(position).getWlPrice());

        } else if (goods_type == 4) {//秒杀价
            mViewHolder.adapterCategoryPricetitleTv.setText("秒杀价");
            mViewHolder.adapterCategoryOriginalPriceTv.setText(goodsList.get(position).getOriPrice());
            mViewHolder.adapterCategoryPreferentialPriceTv.setText(goodsList.get(position).getWlPrice());

        }
        // Prefixes the yuan sign to the raw value, so a null value shows as "¥null".
        mViewHolder.adapterCategoryExpectedEarningsTv.setText("¥" + goodsList.get(position).getYgMoney());
        mViewHolder.adapterCategoryMonthSalesTv.setText(goodsList.get(position).getInOrderCount());
        Integer.parseInt(goodsList.get(position).getGoodsType());

        //分享
        mViewHolder.adapterCategoryShareUrlLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read at click time, so a login after the list was drawn takes
                // effect without rebinding the rows.
                String mToken = WcbApplication.getInstance().getUserToken();
                if (StringUtils.isEmpty(mToken)) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // Flag 2 opens the share dialog. The goods entry is looked up by position at
                    // click time.
                    shareGoods(context, mToken, goodsList.get(position), 2);
                }
            }
        });

        //点击去购买
        mViewHolder.adapterCategoryGoshopUrlLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mToken = WcbApplication.getInstance().getUserToken();
                if (StringUtils.isEmpty(mToken)) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // Flag 3 fetches the link and opens it through GoodsUtils.toBuy as a JD link.
                    shareGoods(context, mToken, goodsList.get(position), 3);
                }
            }
        });
        return convertView;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }

    };

    /**
     * Holds one row's views. ButterKnife fills the fields in the constructor through the binding
     * class, and getView keeps the holder in the row view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_category_goods_pic_iv)
        ImageView adapterCategoryGoodsPicIv;
        @BindView(R.id.adapter_category_goods_title_tv)
        TextView adapterCategoryGoodsTitleTv;
        @BindView(R.id.adapter_category_expected_earnings_tv)
        TextView adapterCategoryExpectedEarningsTv;
        @BindView(R.id.adapter_category_original_price_tv)
        TextView adapterCategoryOriginalPriceTv;
        @BindView(R.id.adapter_category_pricetitle_tv)
        TextView adapterCategoryPricetitleTv;
        @BindView(R.id.adapter_category_preferential_price_tv)
        TextView adapterCategoryPreferentialPriceTv;
        @BindView(R.id.adapter_category_coupon_tip)
        TextView adapterCategoryCouponTip;
        @BindView(R.id.adapter_category_coupon_tip_rl)
        RelativeLayout adapterCategoryCouponTipRl;
        @BindView(R.id.adapter_category_pricetitle_ll)
        LinearLayout adapterCategoryPricetitleLl;

        @BindView(R.id.adapter_category_month_sales_tv_left)
        TextView adapterCategoryMonthSalesTvLeft;
        @BindView(R.id.adapter_category_month_sales_tv)
        TextView adapterCategoryMonthSalesTv;
        @BindView(R.id.adapter_category_month_sales)
        LinearLayout adapterCategoryMonthSales;
        @BindView(R.id.adapter_category_share_url_ll)
        LinearLayout adapterCategoryShareUrlLl;
        @BindView(R.id.adapter_category_goshop_url_ll)
        LinearLayout adapterCategoryGoshopUrlLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
