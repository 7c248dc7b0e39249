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

import com.blankj.utilcode.util.j;
import com.blankj.utilcode.util.n;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.SearchListInfo;
import com.evvivo.wcbjdcoupon.bean.ShareLinkInfo;
import com.evvivo.wcbjdcoupon.common.ErrorHandler;
import com.evvivo.wcbjdcoupon.common.ShareUtil;
import com.evvivo.wcbjdcoupon.common.link.LinkOpener;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.ui.logreg.LoginActivity;
import com.evvivo.wcbjdcoupon.utils.AppConfig;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtil;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.ImageOptions;
import com.yanzhenjie.a.g.e;
import com.yanzhenjie.a.g.f;
import com.yanzhenjie.a.g.i;
import com.yanzhenjie.a.m;
import com.yanzhenjie.a.t;

import java.util.ArrayList;

/**
 * Adapter for search result rows. Each row has copy, share and go-shop actions. All three need a
 * token and go through copyOrShareLink with flag 1, 2 or 3.
 */
public class SearchListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SearchListInfo.DataEntity.DataRowsEntity> dataRows;

    @Override
    public int getCount() {
        // dataRows must be set before the list asks for the count, or this throws.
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

        // Row views are reused, so the holder is kept in the view's tag and the binding lookups
        // run only once per inflated view.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_category_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(dataRows.get(position).getImgUrl()).apply(ImageOptions.GOODS_IMAGE).into(holder.adapterCategoryGoodsPicIv);

        holder.adapterCategoryGoodsTypeTv.setText(dataRows.get(position).getGoodsTypeTxt());
        holder.adapterCategoryGoodsTitleTv.setText(dataRows.get(position).getSkuName());

        // goodsType must parse as a decimal integer, or parseInt throws out of getView. Types 1, 2
        // and 3 decide which fields fill the original and preferential price views.
        // copyOrShareLink builds the copy text from the same pairs, so change both together.
        int type = Integer.parseInt(dataRows.get(position).getGoodsType());
        if (type == 1) {
            //优惠券
            holder.adapterCategoryPricetitleTv.setText("券");
            holder.adapterCategoryOriginalPriceTv.setText(dataRows.get(position).getWlPrice());
            holder.adapterCategoryPreferentialPriceTv.setText(dataRows.get(position).getDiscount());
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
            @Override
            public void onClick(View v) {
                //判断用户是否存在token,并且不能为空
                String token = ShareUtil.getToken(context);
                // The token is read when the row is clicked, not when it is bound, so a login
                // after the row was drawn still counts. When n.a(token) is true the login screen
                // opens and no request is sent. dataRows.get(position) is also read at click time,
                // so it uses whatever item sits at that index then.
                if (n.a(token)) {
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
            @Override
            public void onClick(View v) {
                //判断用户是否存在token,并且不能为空
                String token = ShareUtil.getToken(context);
                // Same login gate as copy; flag 2 leads to the share dialog.
                if (n.a(token)) {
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
            @Override
            public void onClick(View v) {
                //判断用户是否存在token,并且不能为空
                String token = ShareUtil.getToken(context);
                // Same login gate; flag 3 opens the returned link.
                if (n.a(token)) {
                    //token为空
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    //token不为空
                    //请求服务器的接口获取购物链接
                    copyOrShareLink(context, token, dataRows.get(position), 3);
                }
            }
        });


        return convertView;


    }

    /**
     * Fetches the goods link from the server, then acts on flag: 1 copies text to the clipboard, 2
     * shows the share dialog, 3 opens the link. Any other flag gets the link but does nothing with
     * it.
     */
    public void copyOrShareLink(final Context context, String token, final SearchListInfo.DataEntity.DataRowsEntity bean, final int flag) {

        // When j.a() is false only the network toast shows and nothing is queued.
        if (!j.a()) {
            //无网络
            ToastUtils.show(context.getResources().getString(R.string.toast_network_isconnected));
        } else {
            String goodsId = bean.getId();
            i requestQueue = m.c();
            f request = m.a("https://api.example/goods/getLink.do", t.POST);
            request.b("gid", goodsId);
            request.b("token", token);
            String current_time = String.valueOf(System.currentTimeMillis());
            // For gid "123" and token "abc" this is "?gid=123&token=abc".
            String keykey = "?gid=" + goodsId + "&token=" + token;
            request.b("current_time", current_time);
            request.b("os", AppConfig.OS);
            // Falls back to the default version name when n.a is true for the app's version.
            String versionName = n.a(com.blankj.utilcode.util.b.b()) ? AppConfig.DEFAULT_VERSION : com.blankj.utilcode.util.b.b();
            request.b("version", versionName);
            String deviceAbout = n.a(AppConfig.getDeviceAbout()) ? AppConfig.DEFAULT_DEVICE : AppConfig.getDeviceAbout();
            request.b("deviceabout", deviceAbout);
            // The key is derived from keykey and current_time. It must get the same current_time
            // string that is sent as the current_time parameter.
            request.b("key", AppConfig.getKey(context, keykey, current_time));
            requestQueue.a(0, request, new e<String>() {
                @Override
                public void a(int what) {

                }

                @Override
                public void a(int what, com.yanzhenjie.a.g.j<String> response) {

                    com.blankj.utilcode.util.i.a(" " + response.b());

                    // Any exception thrown while parsing or acting on the response is only logged.
                    // The user then sees no toast, for example when goodsType does not parse here.
                    try {
                        ShareLinkInfo linkInfo = new Gson().fromJson(response.b(), ShareLinkInfo.class);
                        // Code 1 is success. Any other code goes to ErrorHandler along with the
                        // server's message.
                        if (linkInfo.getCode() == 1) {
                            String link = linkInfo.getData().getLink();
                            // This stays "" unless goodsType is 1, 2 or 3. In that case the bare
                            // link is copied and the toast shows it after the success text.
                            String clipboardContent = "";
                            if (flag == 1) {
                                //复制
                                int goodsType = Integer.parseInt(bean.getGoodsType());
                                if (goodsType == 1) {
                                    //优惠券
                                    clipboardContent= ShareUtil.buildShareText(bean.getSkuName(), bean.getWlPrice(), bean.getDiscount(), link, "", goodsType);
                                } else if (goodsType == 2) {
                                    //推广
                                    clipboardContent= ShareUtil.buildShareText(bean.getSkuName(), bean.getOldPrice(), bean.getWlPrice(), link, "", goodsType);
                                } else if (goodsType == 3) {
                                    //拼购
                                    clipboardContent= ShareUtil.buildShareText(bean.getSkuName(), bean.getWlPrice(), bean.getPingouPrice(), link, "", goodsType);
                                }

                                // Nothing is copied and no toast shows when n.a(link) is true.
                                if (!n.a(link)) {
                                    String toast_success = context.getResources().getString(R.string.toast_copy_success);
                                    if (n.a(clipboardContent)) {
                                        ClipboardUtil.copy(link, context);
                                        ToastUtils.show(toast_success + link);
                                    } else {
                                        ClipboardUtil.copy(clipboardContent, context);
                                        ToastUtils.show(toast_success);
                                    }
                                }

                            } else if (flag == 2) {
                                //分享
                                if (!n.a(link)) {
                                    String shareTipStr = null;
                                    int goodsType = Integer.parseInt(bean.getGoodsType());
                                    // Only coupon goods put the discount into the tip, through
                                    // share_tip_format2. Every other type uses the fixed
                                    // share_tip_format1 text.
                                    if (goodsType == 1) {
                                        //优惠券商品
                                        String couponMoney = bean.getDiscount();
                                        String share_tip_format2 = context.getResources().getString(R.string.share_tip_format2);
                                        shareTipStr = String.format(share_tip_format2, couponMoney);
                                    } else {
                                        shareTipStr = context.getResources().getString(R.string.share_tip_format1);
                                    }
                                    ShareDialog.show(context, bean.getSkuName(), shareTipStr, link, bean.getImgUrl());
                                }
                            } else if (flag == 3) {
                                //点击物品，进入物品的购物页面
                                LinkOpener.open(context, link);
                            }

                        } else {

                            //根据code处理错误信息
                            ErrorHandler.handle(context, linkInfo.getCode(), linkInfo.getMessage());
                        }
                    } catch (Exception e) {
                        com.blankj.utilcode.util.i.b(e);
                    }

                }

                @Override
                public void b(int what) {

                }

                // Failure callback: shows a generic failure toast. The request is not retried.
                @Override
                public void b(int what, com.yanzhenjie.a.g.j<String> response) {
                    com.blankj.utilcode.util.i.a("请求失败...");
                    ToastUtils.show(context.getResources().getString(R.string.toast_request_failure));

                }
            });
        }

    }

    /**
     * Fields are filled by the generated binding. The three action fields end in Tv but are
     * LinearLayouts bound to the *_ll ids.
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
