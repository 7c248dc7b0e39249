/*
 * Supplies an AdapterView with goods rows, each showing an image, a title and a price pair picked
 * by priceMode, plus three action buttons. Each button reads the user token at click time and
 * opens LoginActivity when the token is empty. Otherwise it calls runGoodsAction with action 1, 2
 * or 3. That method POSTs a signed request for the item's link and, on a code-1 reply, copies
 * share text, opens a share dialog or passes the link to GoodsUtils.toBuy. priceMode decides what
 * a row shows, while each item's goodsType decides the copied or shared text.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.HomeGoodsInfo;
import com.evvivo.wcbjdcoupon.bean.ShareLinkInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.ui.logreg.LoginActivity;
import com.evvivo.wcbjdcoupon.utils.gilde.ImageOptions;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class HomeGoodsListAdapter extends BaseAdapter {

    /**
     * This is never null after construction, because a null argument is replaced by an empty list,
     * so getCount then returns 0. The list passed in is stored as given and only read here.
     */
    private ArrayList<HomeGoodsInfo.DataEntity> goodsList;
    private String logTag = "HomeGoodsListAdapter";
    private Context context;
    private AdapterView.OnItemClickListener itemClickListener =
            new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                }
            };
    /**
     * 显示模式 1-优惠券 2-推广模式 3-拼购模式
     */
    private int priceMode;

    /**
     * priceMode is stored unchecked. A value outside 1–3 makes getView set none of the price or
     * earnings texts.
     */
    public HomeGoodsListAdapter(Context context, ArrayList<HomeGoodsInfo.DataEntity> goodsList, int priceMode) {
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        this.goodsList = goodsList;
        this.context = context;
        this.priceMode = priceMode;
    }

    /**
     * @param action 1-复制地址 2-分享图片 3-去购买
     */
    public void runGoodsAction(final Context context, final String token, final HomeGoodsInfo.DataEntity item, final int action) {
        // When NetworkUtils.isConnected() is false, only a toast is shown and no request is sent.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(context.getResources().getString(R.string.toast_network_isconnected));
            return;
        }
        // The item id is sent as gid and is also part of the signed query text below.
        final String yhMarketId = item.getId();
        // A new queue is made for each call. onFinish stops it once this one request is done.
        final RequestQueue queue = NoHttp.newRequestQueue();
        Request<String> mRequest = NoHttp.createStringRequest("https://api.example/goods/getLink.do", RequestMethod.POST);
        mRequest.add("gid", yhMarketId);
        mRequest.add("token", token);

        // The same epoch-millisecond value must go both into the current_time field and into sign,
        // so it is computed once.
        String current_time = String.valueOf(System.currentTimeMillis());
        // For example, gid 123 and token abc give "?gid=123&token=abc". Only these two fields,
        // plus the timestamp argument, are passed to sign. os, version and deviceabout are sent
        // but are not in that text.
        String keys = "?gid=" + yhMarketId + "&token=" + token;

        mRequest.add("current_time", current_time);
        mRequest.add("os", BaseSignUtils.OS);
        String version;
        // When the version name or the device info is empty, the BaseSignUtils defaults are sent instead, so
        // version and deviceabout are always present.
        if (StringUtils.isEmpty(AppUtils.getAppVersionName())) {
            version = BaseSignUtils.VERSIONNAME;
        } else {
            version = AppUtils.getAppVersionName();
        }
        mRequest.add("version", version);
        String deviceabout;
        if (StringUtils.isEmpty(BaseSignUtils.deviceInfo())) {
            deviceabout = BaseSignUtils.UUID;
        } else {
            deviceabout = BaseSignUtils.deviceInfo();
        }
        mRequest.add("deviceabout", deviceabout);
        // request signature over the query string and the timestamp
        mRequest.add("key", BaseSignUtils.sign(context, keys, current_time));
        // Request id 0 is passed back to every callback, and none of them reads it.
        queue.add(0, mRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    // Any throw in this block lands in the catch, which logs it and shows the
                    // request-failure toast. Examples are a body Gson cannot parse (an empty body
                    // gives a null linkInfo), code 1 with no data, or a goodsType that is not a
                    // number.
                    ShareLinkInfo linkInfo = new Gson().fromJson(response.get(), ShareLinkInfo.class);
                    // Only code 1 means success. Every other code goes to CheckReturnState with the
                    // server message, and no action runs.
                    if (linkInfo.getCode() == 1) {
                        final String link = linkInfo.getData().getLink();

                        String copyData = "";
                        // The price pair sent to oldShareContent matches the pairs getView shows
                        // for price modes 1–3. Any other goodsType leaves copyData empty, so only
                        // the bare link is copied.
                        if (action == 1) {
                            // For example, goodsType "2" copies the name with oldPrice and
                            // wlPrice, which is the same pair a priceMode-2 row shows.
                            int mType = Integer.parseInt(item.getGoodsType());
                            if (mType == 1) {
                                copyData = GoodsUtils.oldShareContent(item.getSkuName(), item.getWlPrice(), item.getDiscount(), link, "", mType, "");
                            } else if (mType == 2) {
                                copyData = GoodsUtils.oldShareContent(item.getSkuName(), item.getOldPrice(), item.getWlPrice(), link, "", mType, "");
                            } else if (mType == 3) {
                                copyData = GoodsUtils.oldShareContent(item.getSkuName(), item.getWlPrice(), item.getPingouPrice(), link, "", mType, "");
                            }
                            // An empty link copies nothing and shows no toast.
                            if (!StringUtils.isEmpty(link)) {
                                String copysussess = context.getResources().getString(R.string.toast_copy_success);
                                // With no formatted text, the link alone is copied and is also
                                // shown after the success text in the toast.
                                if (StringUtils.isEmpty(copyData)) {
                                    ClipboardUtils.copyText(link, context);
                                    ToastUtils.toast(copysussess + link);
                                } else {
                                    ClipboardUtils.copyText(copyData, context);
                                    ToastUtils.toast(copysussess);
                                }
                            }
                        } else if (action == 2) {
                            if (!StringUtils.isEmpty(link)) {
                                String sharetip = "";
                                // Only goodsType 1 gets the formatted tip, filled in order with
                                // wlPrice, the coupon label string and discount. Every other type
                                // gets the fixed format1 text.
                                if (Integer.parseInt(item.getGoodsType()) == 1) {
                                    String coupon = item.getDiscount();
                                    sharetip = String.format(context.getResources().getString(R.string.share_tip_format2), item.getWlPrice(), context.getResources().getString(R.string.goods_type_youhuiquan), coupon);
                                } else {
                                    sharetip = context.getResources().getString(R.string.share_tip_format1);
                                }
                                // The dialog gets the item name, the tip, the link and the image
                                // URL. Nothing is shared when the link is empty.
                                ShareDialog.tipDialog(context, item.getSkuName(), sharetip, link, item.getImgUrl());
                            }
                        } else if (action == 3) {
                            // Unlike actions 1 and 2, the link is passed on here without an
                            // emptiness check. The platform index is sent as a decimal string.
                            GoodsUtils.toBuy(context, GoodsUtils.Platform.JINGDONG.index + "", link);
                        }
                    } else {
                        // Non-success codes and their server message are left to CheckReturnState.
                        CheckReturnState.check(context, linkInfo.getCode(), linkInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
                }
            }

            @Override
            public void onFinish(int what) {
                // onFinish runs after either onSucceed or onFailed, so the per-call queue is
                // stopped on both paths.
                queue.stop();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // A transport failure shows the same toast as a reply that cannot be parsed.
                ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
            }
        });
    }


    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(final int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated and its holder is stored as the view tag. A recycled row gets its
        // holder back from that tag, so the view lookups run once per row view, not once per bind.
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.adapter_category_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The image load is tied to the adapter's context, not the parent's, and uses the shared
        // ImageOptions.DEFAULT.
        Glide.with(context).load(goodsList.get(position).getImgUrl()).apply(ImageOptions.DEFAULT).into(holder.adapterCategoryGoodsPicIv);
        // The type label is hidden on every row, whatever priceMode is.
        holder.adapterCategoryGoodsTypeTv.setVisibility(View.GONE);
        holder.adapterCategoryGoodsTitleTv.setText(goodsList.get(position).getSkuName());

        // Each mode writes a title and two prices: mode 1 is 券, wlPrice and discount; mode 2 is
        // 推广价, oldPrice and wlPrice; mode 3 is 拼购价, wlPrice and pingouPrice. Earnings always get a
        // ¥ prefix, so ygMoney "3.5" shows as "¥3.5".
        if (priceMode == 1) {//显示券模式
            holder.adapterCategoryPricetitleTv.setText("券");
            holder.adapterCategoryOriginalPriceTv.setText(goodsList.get(position).getWlPrice());
            holder.adapterCategoryPreferentialPriceTv.setText(goodsList.get(position).getDiscount());

            holder.adapterCategoryExpectedEarningsTv.setText("¥" + goodsList.get(position).getYgMoney());
        } else if (priceMode == 2) {//推广模式
            holder.adapterCategoryPricetitleTv.setText("推广价");
            holder.adapterCategoryOriginalPriceTv.setText(goodsList.get(position).getOldPrice());
            holder.adapterCategoryPreferentialPriceTv.setText(goodsList.get(position).getWlPrice());

            holder.adapterCategoryExpectedEarningsTv.setText("¥" + goodsList.get(position).getYgMoney());
        } else if (priceMode == 3) {//拼购模式
            holder.adapterCategoryPricetitleTv.setText("拼购价");
            holder.adapterCategoryOriginalPriceTv.setText(goodsList.get(position).getWlPrice());
            holder.adapterCategoryPreferentialPriceTv.setText(goodsList.get(position).getPingouPrice());

            holder.adapterCategoryExpectedEarningsTv.setText("¥" + goodsList.get(position).getYgMoney());
        }

        // parseInt is outside any try here, so a goodsType that is not a number throws
        // NumberFormatException from getView.
        int goodsType = Integer.parseInt(goodsList.get(position).getGoodsType());
        //点击复制链接
        holder.adapterCategoryCopyUrlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read when the user taps, not when the row is bound, so logging in
                // after the list is drawn takes effect with no rebind.
                String token = WcbApplication.getInstance().getUserToken();
                if (StringUtils.isEmpty(token)) {
                    // Only the login screen opens and the copy action does not run. The user has
                    // to tap again after logging in.
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                runGoodsAction(context, token, goodsList.get(position), 1);
            }
        });

        //点击分享图片
        holder.adapterCategoryShareUrlTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String token = WcbApplication.getInstance().getUserToken();
                if (StringUtils.isEmpty(token)) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                runGoodsAction(context, token, goodsList.get(position), 2);
            }
        });

        //点击去购买
        holder.adapterCategoryGoShopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = WcbApplication.getInstance().getUserToken();
                if (StringUtils.isEmpty(token)) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                runGoodsAction(context, token, goodsList.get(position), 3);
            }
        });
        return view;
    }

    /**
     * Holds a row's views. ButterKnife.bind fills these fields through the generated _ViewBinding
     * class, and the Unbinder it returns is not kept.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_category_goods_pic_iv)
        ImageView adapterCategoryGoodsPicIv;
        @BindView(R.id.adapter_category_goods_type_tv)
        TextView adapterCategoryGoodsTypeTv;
        @BindView(R.id.adapter_category_goods_title_tv)
        TextView adapterCategoryGoodsTitleTv;
        @BindView(R.id.adapter_category_original_price_tv)
        TextView adapterCategoryOriginalPriceTv;
        @BindView(R.id.adapter_category_pricetitle_tv)
        TextView adapterCategoryPricetitleTv;
        @BindView(R.id.adapter_category_preferential_price_tv)
        TextView adapterCategoryPreferentialPriceTv;
        @BindView(R.id.adapter_category_pricetitle_ll)
        LinearLayout adapterCategoryPricetitleLl;
        @BindView(R.id.adapter_category_expected_earnings_tv)
        TextView adapterCategoryExpectedEarningsTv;
        @BindView(R.id.adapter_category_copy_url_ll)
        LinearLayout adapterCategoryCopyUrlTv;
        @BindView(R.id.adapter_category_share_url_ll)
        LinearLayout adapterCategoryShareUrlTv;
        @BindView(R.id.adapter_category_goshop_url_ll)
        LinearLayout adapterCategoryGoShopTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
