/*
 * Drives a list of search results. Each row shows a product image, a title, two prices whose
 * meaning depends on the goods type, the expected earnings and the in-order count, plus share and
 * go-shop buttons. Both buttons read the user token from the application on each click: without a
 * token they open the login screen, otherwise they call requestShareLink with action 2 (share
 * dialog) or 3 (open the link). requestShareLink posts a signed request and parses the reply as
 * ShareLinkInfo; on code 1 it copies, shares or opens the returned link. Rows are recycled through
 * a ViewHolder kept in the view tag, with its views bound by ButterKnife.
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

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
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
import com.evvivo.wcbjdcoupon.utils.gilde.GildeOptions;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/**
 * 搜索界面
 */
public class SearchNewListAdapter extends BaseAdapter {
    private String tag="SearchListAdapter";
    /**
     * The caller's list is stored as is, not copied. getCount and getView therefore read whatever
     * that list holds at the time.
     */
    private ArrayList<SearchListInfo.DataEntity.DataRowsEntity> rows;

    /**
     * Used for resources, Glide loading, starting the login screen, the share dialog and the
     * toasts inside the network callbacks.
     */
    private Context context;

    public SearchNewListAdapter(Context context, ArrayList<SearchListInfo.DataEntity.DataRowsEntity> rows) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.rows = rows == null ? new ArrayList<SearchListInfo.DataEntity.DataRowsEntity>() : rows;
        this.context = context;
    }

     /**
     * 请求分享链接
     *
     * @param context
     * @param token
     * @param entity
     * @param shareType 1=复制; 2=分享; 3=打开链接
     */
    public void requestShareLink(final Context context, String token, final SearchListInfo.DataEntity.DataRowsEntity entity, final int shareType) {
        // The offline check comes before any request or queue is built, so the user only sees the
        // network toast.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(context.getResources().getString(R.string.toast_network_isconnected));
            return;
        }
        String goodId = entity.getId();
        // A new queue is made for each call and stopped in onFinish once this single request is
        // done, so repeated taps each get their own queue.
        final RequestQueue requestQueue = NoHttp.newRequestQueue();
        Request<String> request = NoHttp.createStringRequest("https://api.example/goods/getLink.do", RequestMethod.POST);

        request.add("gid", goodId);
        request.add("token", token);
        String time = String.valueOf(System.currentTimeMillis());

        // The sign input is a query-style string of gid and token: gid 42 with token abc gives
        // "?gid=42&token=abc". It is signed together with the same timestamp that is sent as
        // current_time.
        String sign = "?gid=" + goodId + "&token=" + token;
        request.add("current_time", time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to the constant version name when the app's version name is empty. The next
        // line does the same for device info, falling back to the UUID constant.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(context, sign, time));

        // Request id 0 comes back as the what argument of each callback; none of them reads it.
        requestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    // Parse errors, and a NumberFormatException from a non-numeric goods type
                    // further down, land in the catch below and show the request-failure toast.
                    ShareLinkInfo shareLinkEntity = new Gson().fromJson(response.get(), ShareLinkInfo.class);
                    if (shareLinkEntity.getCode() == 1) {
                        String link = shareLinkEntity.getData().getLink();
                        String copytext="";
                        // The copy action builds share text whose two price arguments follow the
                        // same pairs getView shows. Type 1 passes wlPrice and discount, type 2
                        // oldPrice and wlPrice, and type 3 wlPrice and pingouPrice.
                        if (shareType==1){

                            int goodsType = Integer.parseInt(entity.getGoodsType());
                            if (goodsType == 1) {//优惠券
                                copytext = GoodsUtils.oldShareContent(entity.getSkuName(), entity.getWlPrice(), entity.getDiscount(), link, "", goodsType, "");
                            } else if (goodsType == 2) {//推广价
                                copytext = GoodsUtils.oldShareContent(entity.getSkuName(), entity.getOldPrice(), entity.getWlPrice(), link, "", goodsType, "");
                            } else if (goodsType == 3) {//拼购价
                                copytext = GoodsUtils.oldShareContent(entity.getSkuName(), entity.getWlPrice(), entity.getPingouPrice(), link, "", goodsType, "");
                            }
                            // For any other type, such as 4, copytext stays empty. The bare link
                            // is then copied and appended to the success toast. When share text
                            // exists, that text is copied and the toast omits the link. An empty
                            // link copies nothing and shows no toast.
                            if (!StringUtils.isEmpty(link)){
                                String successText = context.getResources().getString(R.string.toast_copy_success);
                                if (StringUtils.isEmpty(copytext)){
                                    ClipboardUtils.copyText(link,context);
                                    ToastUtils.toast(successText+link);
                                }else {
                                    ClipboardUtils.copyText(copytext,context);
                                    ToastUtils.toast(successText);
                                }
                            }
                        }else if (shareType==2){
                            // The share action does nothing when the link is empty. For type 1 the
                            // tip is share_tip_format2 filled with wlPrice, the coupon label and
                            // the discount. Every other type uses share_tip_format1 unformatted.
                            if (!StringUtils.isEmpty(link)) {
                                String contentText;
                                String goodsType=entity.getGoodsType();
                                if (Integer.parseInt(goodsType)==1){
                                    String yjPrice =entity.getDiscount();
                                    String tipFormat = context.getResources().getString(R.string.share_tip_format2);
                                     contentText = String.format(tipFormat, entity.getWlPrice(), context.getResources().getString(R.string.goods_type_youhuiquan), yjPrice);
                                }else {
                                     contentText = context.getResources().getString(R.string.share_tip_format1);
                                }
                                // The dialog gets the title, tip text, link and image URL, all
                                // taken from the same entity.
                                ShareDialog.tipDialog(context, entity.getSkuName(), contentText, link, entity.getImgUrl());
                            }
                        }else if (shareType==3){
                            //直接打开链接
                            GoodsUtils.toBuy(context, GoodsUtils.Platform.JINGDONG.index + "", link);
                        }
                    } else {
                        // Any code other than 1 goes to CheckReturnState with the server's code
                        // and message; no toast is shown here.
                        CheckReturnState.check(context, shareLinkEntity.getCode(), shareLinkEntity.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
                }
            }

            @Override
            public void onFinish(int what) {
                // Runs after either onSucceed or onFailed and ends the queue created for this
                // call.
                requestQueue.stop();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // A network or HTTP failure shows the same toast as a reply that could not be
                // handled.
                ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));

            }
        });
    }
    @Override
    public int getCount() {
        // Row count equals the list size, so an empty list shows no rows.
        return rows.size();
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflates the row with no parent, then keeps the holder in the view tag. A recycled
            // convertView therefore skips both inflation and the view lookups.
            convertView = View.inflate(parent.getContext(), R.layout.adapter_category_list_new_two, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //图片
        Glide.with(context).load(rows.get(position).getImgUrl()).apply(GildeOptions.goodesOptions).into(viewHolder.adapterCategoryGoodsPicIv);
        //标题
        viewHolder.adapterCategoryGoodsTitleTv.setText(rows.get(position).getSkuName());
        //价格
        LogUtils.e("searchinfo "+rows.get(position).toString());
        // getGoodsType must be a numeric string. Its value picks which of the entity's prices go
        // into the original and preferential price views.
        int goodsType = Integer.parseInt(rows.get(position).getGoodsType());
        //1=优惠券; 2=推广价;3=拼购价;4=秒杀价;
        if (goodsType == 1) {//优惠券
            // Example: type 1 shows wlPrice as the original price and discount as the preferential
            // one, while type 4 shows oriPrice and wlPrice. A type outside 1–4 leaves the label
            // and both price views unchanged.
            viewHolder.adapterCategoryPricetitleTv.setText("优惠券");
            viewHolder.adapterCategoryOriginalPriceTv.setText(rows.get(position).getWlPrice());
            viewHolder.adapterCategoryPreferentialPriceTv.setText(rows.get(position).getDiscount());

        } else if (goodsType == 2) {//推广价
            viewHolder.adapterCategoryPricetitleTv.setText("推广价");
            viewHolder.adapterCategoryOriginalPriceTv.setText(rows.get(position).getOldPrice());
            viewHolder.adapterCategoryPreferentialPriceTv.setText(rows.get(position).getWlPrice());

        } else if (goodsType == 3) {//拼购价
            viewHolder.adapterCategoryPricetitleTv.setText("拼购价");
            viewHolder.adapterCategoryOriginalPriceTv.setText(rows.get(position).getWlPrice());
            viewHolder.adapterCategoryPreferentialPriceTv.setText(rows.get(position).getPingouPrice());

        } else if (goodsType == 4) {//秒杀价
            viewHolder.adapterCategoryPricetitleTv.setText("秒杀价");
            viewHolder.adapterCategoryOriginalPriceTv.setText(rows.get(position).getOriPrice());
            viewHolder.adapterCategoryPreferentialPriceTv.setText(rows.get(position).getWlPrice());
        }
        // The expected earnings get a ¥ prefix; the in-order count is shown as returned.
        viewHolder.adapterCategoryExpectedEarningsTv.setText("¥" + rows.get(position).getYgMoney());//预获取收益
        viewHolder.adapterCategoryMonthysalesNumTv.setText(rows.get(position).getInOrderCount());//月销售数量
        // Listeners are set again on every getView call, so a recycled row's buttons act on its
        // current position. The item is read from rows at click time.
        viewHolder.adapterCategoryShareUrlLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read on every click, so a login made after the list appears takes
                // effect without rebinding the row.
                String userToken = WcbApplication.getInstance().getUserToken();
                if (StringUtils.isEmpty(userToken)) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // Action 2 opens the share dialog once the link arrives.
                    requestShareLink(context, userToken,rows.get(position), 2);
                }
            }
        });
        viewHolder.adapterCategoryGoshopUrlLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userToken = WcbApplication.getInstance().getUserToken();
                if (StringUtils.isEmpty(userToken)) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // Action 3 opens the returned link through GoodsUtils.toBuy.
                    requestShareLink(context,userToken, rows.get(position), 3);
                }
            }
        });
        return convertView;
    }
    /**
     * Holds one row's views. The constructor binds them through ButterKnife, so every annotated id
     * must exist in adapter_category_list_new_two.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_category_goods_pic_iv)
        ImageView adapterCategoryGoodsPicIv;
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
        @BindView(R.id.adapter_category_monthysales_tv)
        TextView adapterCategoryMonthysalesTv;
        @BindView(R.id.adapter_category_monthysales_num_tv)
        TextView adapterCategoryMonthysalesNumTv;
        @BindView(R.id.adapter_category_monthysales_ll)
        LinearLayout adapterCategoryMonthysalesLl;
        @BindView(R.id.adapter_category_expected_earnings_tv)
        TextView adapterCategoryExpectedEarningsTv;
        @BindView(R.id.adapter_category_share_url_ll)
        LinearLayout adapterCategoryShareUrlLl;
        @BindView(R.id.adapter_category_goshop_url_ll)
        LinearLayout adapterCategoryGoshopUrlLl;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
