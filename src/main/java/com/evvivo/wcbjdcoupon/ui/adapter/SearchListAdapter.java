/*
 * Fills a list with goods rows and turns three buttons on each row into server requests for a
 * goods link. getView reuses recycled rows through a ViewHolder kept as the view's tag, shows the
 * image, type, title and a price pair chosen by the row's numeric goods type, and sets copy, share
 * and shop listeners. Each listener reads the user token from the application object and either
 * opens LoginActivity or calls copyOrShareLink with flag 1, 2 or 3. copyOrShareLink posts a signed
 * request on its own queue and, on a success code, copies text, opens a share dialog or opens the
 * shopping page.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.SearchListInfo;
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

public class SearchListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter keeps this reference rather than a copy, and getCount and getView read from it
     * on every call.
     */
    private ArrayList<SearchListInfo.DataEntity.DataRowsEntity> dataRows;

    public SearchListAdapter(Context context, ArrayList<SearchListInfo.DataEntity.DataRowsEntity> dataRows) {
        this.context = context;
        this.dataRows = dataRows;
    }

    @Override
    public int getCount() {
        return dataRows.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A null convertView means there is no recycled row: inflate one, bind a new ViewHolder to
        // it and store the holder as the tag so later calls skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_category_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Glide loads into the holder's image view with the GOODS_IMAGE options, using the
        // constructor's context, while inflation above uses the parent's context.
        Glide.with(context).load(dataRows.get(position).getImgUrl()).apply(ImageOptions.GOODS_IMAGE).into(holder.adapterCategoryGoodsPicIv);

        holder.adapterCategoryGoodsTypeTv.setText(dataRows.get(position).getGoodsTypeTxt());
        holder.adapterCategoryGoodsTitleTv.setText(dataRows.get(position).getSkuName());

        // goodsType arrives as a string and is parsed here; a non-numeric value throws
        // NumberFormatException out of getView. Type 1 shows wlPrice and discount, type 2 oldPrice
        // and wlPrice, type 3 wlPrice and pingouPrice; any other value sets none of the three
        // price texts.
        int type = Integer.parseInt(dataRows.get(position).getGoodsType());
        if (type == 1) {
            //优惠券
            holder.adapterCategoryPricetitleTv.setText("券");
            holder.adapterCategoryOriginalPriceTv.setText(dataRows.get(position).getWlPrice());
            holder.adapterCategoryPreferentialPriceTv.setText(dataRows.get(position).getDiscount());
            // The earnings text is built the same way for all three types: a ygMoney of 5.20 shows
            // as ¥5.20.
            holder.adapterCategoryExpectedEarningsTv.setText("¥"+dataRows.get(position).getYgMoney());

        } else if (type == 2) {
            //推广价
            holder.adapterCategoryPricetitleTv.setText("推广价");
            holder.adapterCategoryOriginalPriceTv.setText(dataRows.get(position).getOldPrice());
            holder.adapterCategoryPreferentialPriceTv.setText(dataRows.get(position).getWlPrice());
            holder.adapterCategoryExpectedEarningsTv.setText("¥"+dataRows.get(position).getYgMoney());

        } else if (type == 3) {
            //拼购价
            holder.adapterCategoryPricetitleTv.setText("拼购价");
            holder.adapterCategoryOriginalPriceTv.setText(dataRows.get(position).getWlPrice());
            holder.adapterCategoryPreferentialPriceTv.setText(dataRows.get(position).getPingouPrice());
            holder.adapterCategoryExpectedEarningsTv.setText("¥"+dataRows.get(position).getYgMoney());

        }

        //分享复制
        holder.adapterCategoryCopyUrlTv.setOnClickListener(new View.OnClickListener() {
            // Each getView call sets a fresh listener that replaces the one from the row this view
            // showed before, so the captured position matches the row now drawn.
            @Override
            public void onClick(View v) {
                //判断用户是否存在token,并且不能为空
                String token = WcbApplication.getInstance().getUserToken();
                // The token is read when the row is clicked, not when it is bound, so a login
                // after the row was drawn still counts. When StringUtils.isEmpty(token) is true the login screen
                // opens and no request is sent. dataRows.get(position) is also read at click time,
                // so it uses whatever item sits at that index then.
                if (StringUtils.isEmpty(token)) {
                    //token为空
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    //token不为空
                    //请求服务器的接口进行复制
                    copyOrShareLink(context, token, dataRows.get(position), 1);
                }
            }
        });

        //分享
        holder.adapterCategoryShareUrlTv.setOnClickListener(new View.OnClickListener() {
            // Same token check as the copy button, but flag 2 makes the success path open the
            // share dialog instead of copying.
            @Override
            public void onClick(View v) {
                //判断用户是否存在token,并且不能为空
                String token = WcbApplication.getInstance().getUserToken();
                if (StringUtils.isEmpty(token)) {
                    //token为空
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    //token不为空
                    //请求服务器的接口进行分享
                    copyOrShareLink(context, token, dataRows.get(position), 2);
                }

            }
        });

        //打开购物链接
        holder.adapterCategoryGoShopTv.setOnClickListener(new View.OnClickListener() {
            // Flag 3 sends the returned link to the shopping page; nothing is copied or shared.
            @Override
            public void onClick(View v) {
                //判断用户是否存在token,并且不能为空
                String token = WcbApplication.getInstance().getUserToken();
                if (StringUtils.isEmpty(token)) {
                    //token为空
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    //token不为空
                    //请求服务器的接口获取购物链接
                    copyOrShareLink(context, token, dataRows.get(position), 3);
                }
            }
        });


        // The same view, new or recycled, is returned so the list can show it and later hand it
        // back as convertView.
        return convertView;


    }

    /**
     * flag picks what happens with the returned link: 1 copies, 2 shares, 3 opens the shop page;
     * any other flag still sends the request, but a success response then does nothing. bean is
     * final because the callback runs later and reads its fields then.
     */
    public void copyOrShareLink(final Context context, String token, final SearchListInfo.DataEntity.DataRowsEntity bean, final int flag) {

        // When NetworkUtils.isConnected() is false only the network toast shows and nothing is queued.
        if (!NetworkUtils.isConnected()) {
            //无网络
            ToastUtils.toast(context.getResources().getString(R.string.toast_network_isconnected));
        } else {
            String goodsId = bean.getId();
            // A new queue is made on every call and stopped in onFinish, so each click gets a
            // queue of its own for its single request.
            final RequestQueue requestQueue = NoHttp.newRequestQueue();
            Request<String> request = NoHttp.createStringRequest("https://api.example/goods/getLink.do", RequestMethod.POST);
            request.add("gid", goodsId);
            request.add("token", token);
            // queryString is never sent itself; it only feeds the signature. For gid 42 and token
            // abc it is ?gid=42&token=abc.
            String current_time = String.valueOf(System.currentTimeMillis());
            String queryString = "?gid=" + goodsId + "&token=" + token;
            request.add("current_time", current_time);
            request.add("os", BaseSignUtils.OS);
            // Falls back to the default version name when StringUtils.isEmpty is true for the app's version.
            String versionName = StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName();
            request.add("version", versionName);
            // The device details fall back to BaseSignUtils.UUID when StringUtils.isEmpty is true
            // for deviceInfo(), covering null as well as a zero-length string.
            String deviceAbout = StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo();
            request.add("deviceabout", deviceAbout);
            // The key is derived from queryString and current_time. It must get the same current_time
            // string that is sent as the current_time parameter.
            request.add("key", BaseSignUtils.sign(context, queryString, current_time));
            // The what value 0 is handed back to each callback, and none of them uses it.
            requestQueue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<String> response) {

                    // The raw response body is logged before parsing, so a failed parse can be
                    // checked against this log line.
                    LogUtils.i(" " + response.get());

                    // Any exception thrown while parsing or acting on the response is logged and the
                    // request-failure toast is shown, for example when goodsType does not parse here.
                    try {
                        ShareLinkInfo linkInfo = new Gson().fromJson(response.get(), ShareLinkInfo.class);
                        // Code 1 is success. Any other code goes to CheckReturnState along with the
                        // server's message.
                        if (linkInfo.getCode() == 1) {
                            // link may be empty: the copy and share branches check for that, but
                            // flag 3 passes the link on as it is.
                            String link = linkInfo.getData().getLink();
                            String clipboardContent = "";
                            if (flag == 1) {
                                //复制
                                int goodsType = Integer.parseInt(bean.getGoodsType());
                                if (goodsType == 1) {
                                    //优惠券
                                    clipboardContent= GoodsUtils.oldShareContent(bean.getSkuName(), bean.getWlPrice(), bean.getDiscount(), link, "", goodsType, "");
                                } else if (goodsType == 2) {
                                    //推广
                                    clipboardContent= GoodsUtils.oldShareContent(bean.getSkuName(), bean.getOldPrice(), bean.getWlPrice(), link, "", goodsType, "");
                                } else if (goodsType == 3) {
                                    //拼购
                                    clipboardContent= GoodsUtils.oldShareContent(bean.getSkuName(), bean.getWlPrice(), bean.getPingouPrice(), link, "", goodsType, "");
                                }

                                // Nothing is copied and no toast shows when StringUtils.isEmpty(link) is true.
                                if (!StringUtils.isEmpty(link)) {
                                    String toast_success = context.getResources().getString(R.string.toast_copy_success);
                                    // An empty clipboardContent, as when goodsType is outside 1 to
                                    // 3, copies the bare link and appends it to the success toast;
                                    // otherwise the formatted text is copied and the toast leaves
                                    // out the link.
                                    if (StringUtils.isEmpty(clipboardContent)) {
                                        ClipboardUtils.copyText(link, context);
                                        ToastUtils.toast(toast_success + link);
                                    } else {
                                        ClipboardUtils.copyText(clipboardContent, context);
                                        ToastUtils.toast(toast_success);
                                    }
                                }

                            } else if (flag == 2) {
                                //分享
                                if (!StringUtils.isEmpty(link)) {
                                    String shareTipStr = null;
                                    int goodsType = Integer.parseInt(bean.getGoodsType());
                                    // Only coupon goods (type 1) get a formatted tip built from
                                    // wlPrice, the coupon type label and the discount; every other
                                    // type uses the fixed share_tip_format1 text.
                                    if (goodsType == 1) {
                                        //优惠券商品
                                        String couponMoney = bean.getDiscount();
                                        String share_tip_format2 = context.getResources().getString(R.string.share_tip_format2);
                                        shareTipStr = String.format(share_tip_format2, bean.getWlPrice(), context.getResources().getString(R.string.goods_type_youhuiquan), couponMoney);
                                    } else {
                                        shareTipStr = context.getResources().getString(R.string.share_tip_format1);
                                    }
                                    // The dialog receives the title, tip, link and image URL of
                                    // the bean captured at click time.
                                    ShareDialog.tipDialog(context, bean.getSkuName(), shareTipStr, link, bean.getImgUrl());
                                }
                            } else if (flag == 3) {
                                //点击物品，进入物品的购物页面
                                GoodsUtils.toBuy(context, GoodsUtils.Platform.JINGDONG.index + "", link);
                            }

                        } else {

                            //根据code处理错误信息
                            CheckReturnState.check(context, linkInfo.getCode(), linkInfo.getMessage());
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                        ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
                    }

                }

                @Override
                public void onFinish(int what) {
                    // Stopping here ends the queue created for this one call once its request is
                    // done.
                    requestQueue.stop();
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    LogUtils.i("请求失败...");
                    // Shows the same request-failure toast that the catch block in onSucceed shows
                    // when the response cannot be parsed or handled.
                    ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));

                }
            });
        }

    }

    /**
     * Field names here must match the ones the binding class assigns and clears; the three button
     * containers are LinearLayouts despite their Tv names.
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
