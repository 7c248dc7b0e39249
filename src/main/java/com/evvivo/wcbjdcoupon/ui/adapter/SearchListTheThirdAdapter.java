/*
 * Feeds search result rows to an AdapterView, inflating either a list row layout or a grid row
 * layout, as chosen by listMode at construction. setDataRows replaces the rows and notifies
 * observers. getView then fills each row's image, title, type-dependent price labels, expected
 * earnings and order count, and wires the share and shop buttons. Both buttons open LoginActivity
 * when there is no user token; otherwise they call shareGoodsLink. That method posts a signed
 * request on a queue made for that call, acts on the returned link by share type, and stops the
 * queue in onFinish. ViewHolder and ViewHolderbyGridview only declare the fields that their
 * ButterKnife binders fill.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.evvivo.wcbjdcoupon.utils.gilde.GildeOptions;
import com.evvivo.wcbjdcoupon.widget.GradientTextView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/*
    搜索列表第三种适配器, listMode 为 true 时使用列表布局, false 时使用网格布局
 */

public class SearchListTheThirdAdapter extends BaseAdapter {

    private String logTag = "SearchListTheThirdAdapter";
    /**
     * Used for Glide, string and style lookups, and starting LoginActivity from the row buttons;
     * shareGoodsLink also reads goods-type label strings through it rather than through its own
     * context parameter.
     */
    private Context context;

    /**
     * Created once and never reassigned. setDataRows only swaps its contents, so getView's click
     * listeners and position lookups always read this same list object.
     */
    private ArrayList<SearchListInfo.DataEntity.DataRowsEntity> dataRows = new ArrayList<>();

    /**
     * Fixed for the adapter's lifetime. A recycled convertView therefore always comes from the
     * same layout that getView would inflate, and the earnings view id it looks up matches that
     * layout.
     */
    private boolean listMode;  //true 表示是列表模式

    public SearchListTheThirdAdapter(Context context,boolean listMode) {
        this.context = context;
        this.listMode = listMode;
    }

    /**
     * Requests a share link for the row and acts on it by shareType: 1 copies text to the
     * clipboard, 2 opens ShareDialog, 3 opens the link; any other value does nothing after the
     * reply. When NetworkUtils.isConnected() is false, only a toast is shown and no request is sent.
     */
    public void shareGoodsLink(final Context context ,String token,
                               final SearchListInfo.DataEntity.DataRowsEntity dataRowsInfo,final int shareType){
        // The connectivity check comes before any queue or request is built, so offline taps cost
        // nothing beyond the toast.
        if(!NetworkUtils.isConnected()){
            ToastUtils.toast(context.getResources().getString(R.string.toast_network_isconnected));
        }else{
            // The row id is sent as the gid field and is also part of the signed string below.
            String gid = dataRowsInfo.getId();
            // 创建请求队列
            final RequestQueue requestQueue = NoHttp.newRequestQueue();
            // 创建请求
            Request<String> stringRequest = NoHttp.createStringRequest("https://api.app.example/goods/getLink.do", RequestMethod.POST);
            stringRequest.add("gid",gid);
            stringRequest.add("token",token);
            // One timestamp value is both sent as current_time and passed to BaseSignUtils.sign.
            // The field and the signature must come from this same variable.
            String current_time = String.valueOf(System.currentTimeMillis()) ;
            // 参与签名的参数
            String keyParam = "?gid="+gid+"&token="+token;
            stringRequest.add("current_time",current_time);
            stringRequest.add("os", BaseSignUtils.OS);
            // The installed version name is used when it is non-empty; otherwise the constant
            // BaseSignUtils.VERSIONNAME is sent. deviceabout falls back to BaseSignUtils.UUID in
            // the same way.
            stringRequest.add("version",StringUtils.isEmpty(AppUtils.getAppVersionName())?BaseSignUtils.VERSIONNAME:AppUtils.getAppVersionName());
            stringRequest.add("deviceabout",StringUtils.isEmpty(BaseSignUtils.deviceInfo())? BaseSignUtils.UUID:BaseSignUtils.deviceInfo());
            stringRequest.add("key", BaseSignUtils.sign(context,keyParam,current_time));
            // The request is queued with what 0 on the queue created for this call. onFinish stops
            // that queue, so each share or shop tap builds and tears down its own queue.
            requestQueue.add(0, stringRequest, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    // 请求成功的返回。
                    LogUtils.i(" "+response.get());
                    try{
                        // Any exception from here on, including a malformed body, a null getData()
                        // or a non-numeric goods type, is caught and logged below, and the
                        // request-failure toast is shown.
                        ShareLinkInfo shareLinkInfo = new Gson().fromJson(response.get(),ShareLinkInfo.class);
                        int code = shareLinkInfo.getCode();
                        // Only code 1 counts as success; every other code goes to CheckReturnState
                        // with the server message.
                        if(code ==1){
                            // The link is read only for code 1. Share types 1 and 2 do nothing
                            // further when it is empty.
                            String shearUrl = shareLinkInfo.getData().getLink();
                            String formatShareText = "";
                            if(shareType == 1){
                                // For copying, only goods types 1 to 3 build share text. Any other
                                // type, for example 4, leaves formatShareText empty, so the branch
                                // below copies the bare link and appends it to the toast.
                                int goodstype = Integer.parseInt(dataRowsInfo.getGoodsType());
                                if(goodstype ==1){
                                    // The two price arguments differ by type. Type 1 passes
                                    // wlPrice then discount, type 2 passes oldPrice then wlPrice,
                                    // and type 3 passes pingouPrice then wlPrice; the goods type
                                    // itself is passed along too.
                                    formatShareText = GoodsUtils.oldShareContent(dataRowsInfo.getSkuName(), dataRowsInfo.getWlPrice(),dataRowsInfo.getDiscount(),shearUrl,"",goodstype, "");
                                }else if(goodstype ==2){
                                    formatShareText = GoodsUtils.oldShareContent(dataRowsInfo.getSkuName(), dataRowsInfo.getOldPrice(), dataRowsInfo.getWlPrice(),shearUrl,"",goodstype, "");
                                }else if(goodstype ==3){
                                    formatShareText = GoodsUtils.oldShareContent(dataRowsInfo.getSkuName(), dataRowsInfo.getPingouPrice(), dataRowsInfo.getWlPrice(),shearUrl,"",goodstype, "");
                                }
                                // With an empty link neither the clipboard nor a toast is touched,
                                // even when share text was built.
                                if(!StringUtils.isEmpty(shearUrl)){
                                    String copyTip = context.getResources().getString(R.string.toast_copy_success);
                                    if(StringUtils.isEmpty(formatShareText)){
                                        //复制链接
                                        ClipboardUtils.copyText(shearUrl,context);
                                        ToastUtils.toast(copyTip+shearUrl);
                                    }else{
                                        //复制 文案
                                        ClipboardUtils.copyText(formatShareText,context);
                                        ToastUtils.toast(copyTip);
                                    }
                                }
                            }else if(shareType == 2){

                                if(!StringUtils.isEmpty(shearUrl)){

                                    // The dialog path also handles type 4 using oriPrice. Every
                                    // other type uses share_tip_format1 as is, with no price
                                    // arguments.
                                    int goodstype = Integer.parseInt(dataRowsInfo.getGoodsType());
                                    String shareText = "";
                                    if(goodstype ==1){
                                        String wlPrice = dataRowsInfo.getWlPrice();
                                        String discount =dataRowsInfo.getDiscount();
                                        // The format string comes from the context parameter,
                                        // while the price label comes from the adapter's own
                                        // context. Each format call fills three slots: first
                                        // price, label, second price.
                                        shareText = String.format(context.getResources().getString(R.string.share_tip_format2), wlPrice,SearchListTheThirdAdapter.this.context.getResources().getString(R.string.goods_type_youhuiquan),discount);
                                    }else if(goodstype ==2){
                                        String originalPrice = dataRowsInfo.getOldPrice();
                                        String preferentialPrice = dataRowsInfo.getWlPrice();
                                        shareText = String.format(context.getResources().getString(R.string.share_tip_format2),originalPrice,SearchListTheThirdAdapter.this.context.getResources().getString(R.string.goods_type_tuiguangjia),preferentialPrice);
                                    }else if(goodstype ==3){
                                        String originalPrice = dataRowsInfo.getPingouPrice();
                                        String preferentialPrice = dataRowsInfo.getWlPrice();
                                        shareText = String.format(context.getResources().getString(R.string.share_tip_format2),originalPrice,SearchListTheThirdAdapter.this.context.getResources().getString(R.string.goods_type_pingoujia),preferentialPrice);
                                    }else if(goodstype ==4){
                                        String originalPrice = dataRowsInfo.getOriPrice();
                                        String preferentialPrice = dataRowsInfo.getWlPrice();
                                        shareText = String.format(context.getResources().getString(R.string.share_tip_format2),originalPrice,SearchListTheThirdAdapter.this.context.getResources().getString(R.string.goods_type_miaoshajia),preferentialPrice);
                                    }else{
                                        shareText = context.getResources().getString(R.string.share_tip_format1);
                                    }
                                    // The dialog receives the row's sku name, the text built
                                    // above, the returned link and the row's image URL.
                                    ShareDialog.tipDialog(context,dataRowsInfo.getSkuName(),shareText,shearUrl,dataRowsInfo.getImgUrl());
                                }

                            }else if(shareType == 3 ){
                                //打开链接
                                GoodsUtils.toBuy(context, GoodsUtils.Platform.JINGDONG.index + "", shearUrl);
                            }

                        }else{
                            // Every non-1 code, together with the server message, is left to
                            // CheckReturnState to handle.
                            CheckReturnState.check(context,code,shareLinkInfo.getMessage());
                        }
                    }catch (Exception e){
                        LogUtils.e(e);
                        ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
                    }

                }

                @Override
                public void onFinish(int what) {
                    // The queue is stopped after either outcome. Since each call owns its queue,
                    // this ends only this request's queue.
                    requestQueue.stop();
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    LogUtils.i("请求失败...");
                    // A transport or HTTP failure only logs and shows the generic failure toast;
                    // no retry is made.
                    ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
                }
            });
        }
    }

    /**
     * A null argument is ignored and the current rows stay. Otherwise the elements are copied into
     * the adapter's own list, so later adds or removes on the caller's list have no effect until
     * setDataRows is called again.
     */
    public void setDataRows(ArrayList<SearchListInfo.DataEntity.DataRowsEntity> dataRows) {
        if(dataRows != null ){
            this.dataRows.clear();
            this.dataRows.addAll(dataRows);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return dataRows == null?0:dataRows.size();
    }

    @Override
    public Object getItem(int position) {
        return dataRows == null ? null : dataRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of image URL, id and sku name joined as strings; a null part joins as
        // "null". Rows whose three values join to the same string get the same id.
        SearchListInfo.DataEntity.DataRowsEntity resData = dataRows.get(position);
        return (resData.getImgUrl() + resData.getId() + resData.getSkuName()).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An existing convertView is reused without checking its layout, which relies on listMode
        // never changing.
        if (convertView == null) {
            if(listMode){
                convertView = View.inflate(parent.getContext(), R.layout.adapter_category_list_thethird_listview, null);
            }else{
                convertView = View.inflate(parent.getContext(), R.layout.adapter_category_list_thethird_gridview, null);
            }
        }
        SearchListInfo.DataEntity.DataRowsEntity dataRowsEntity = (SearchListInfo.DataEntity.DataRowsEntity) getItem(position);
        // If the row is null, the view is returned unchanged, so a recycled view keeps whatever
        // content it last showed.
        if(dataRowsEntity == null){
            return convertView;
        }
        ImageView goodsPicIv = null;
        TextView goodsTitleTv = null;
        TextView expectedEarningsTv = null;
        TextView originalPriceTv = null;
        TextView priceTitleTv = null;
        TextView preferentialPriceTV = null;
        TextView monthyysalesTv = null;
        TextView monthysalesNumTv = null;
        GradientTextView expectedEarningsListTv = null;
        LinearLayout pricetitleLl = null;
        LinearLayout monthysalesLl = null;
        LinearLayout shareUrlLl = null;
        LinearLayout goShopUrlLl = null;
        RelativeLayout couponTipRl = null;
        TextView couponTipTv = null;

        // Views are looked up by id on every call; no holder is cached on the view.
        goodsPicIv = (ImageView) convertView.findViewById(R.id.adapter_category_goods_pic_iv);
        goodsTitleTv = (TextView) convertView.findViewById(R.id.adapter_category_goods_title_tv);
        originalPriceTv = (TextView) convertView.findViewById(R.id.adapter_category_original_price_tv);
        priceTitleTv = (TextView) convertView.findViewById(R.id.adapter_category_pricetitle_tv);
        preferentialPriceTV = (TextView) convertView.findViewById(R.id.adapter_category_preferential_price_tv);
        monthyysalesTv = (TextView) convertView.findViewById(R.id.adapter_category_monthysales_tv);
        monthysalesNumTv = (TextView) convertView.findViewById(R.id.adapter_category_monthysales_num_tv);
        // Only one earnings view is looked up. The grid layout uses a plain TextView and the list
        // layout uses a GradientTextView with the _list id; the other variable stays null, which
        // the null checks further down allow for.
        if(!listMode){
            expectedEarningsTv = (TextView) convertView.findViewById(R.id.adapter_category_expected_earnings_tv);
        }else{
            expectedEarningsListTv = (GradientTextView) convertView.findViewById(R.id.adapter_category_expected_earnings_tv_list);
        }
        pricetitleLl = (LinearLayout) convertView.findViewById(R.id.adapter_category_pricetitle_ll);
        monthysalesLl = (LinearLayout) convertView.findViewById(R.id.adapter_category_monthysales_ll);
        shareUrlLl = (LinearLayout) convertView.findViewById(R.id.adapter_category_share_url_ll);
        goShopUrlLl = (LinearLayout) convertView.findViewById(R.id.adapter_category_goshop_url_ll);
        couponTipRl = (RelativeLayout) convertView.findViewById(R.id.adapter_category_coupon_tip_rl);
        couponTipTv = (TextView) convertView.findViewById(R.id.adapter_category_coupon_tip);

        // Glide loads the row's image with the shared goods options into the picture view,
        // replacing any image left on a recycled view.
        Glide.with(context).load(dataRows.get(position).getImgUrl())
                .apply(GildeOptions.goodesOptions)
                .into(goodsPicIv);
        // getGoodsType must hold a numeric string. This parseInt sits outside any try, unlike the
        // coupon-tip code below.
        int goodstype = Integer.parseInt(dataRows.get(position).getGoodsType()) ;
        // The coupon tip is hidden first, so a view recycled from a type 1 row does not keep
        // showing it. Only the type 1 branch makes it visible again.
        couponTipRl.setVisibility(View.GONE);
        goodsTitleTv.setText(dataRows.get(position).getSkuName());
        // Each goods type sets the label plus the two price slots. Type 1 fills them with wlPrice
        // and discount, types 2 to 4 put oldPrice, pingouPrice or oriPrice before wlPrice, and any
        // other type sets none of these three views.
        if(goodstype == 1){
            priceTitleTv.setText(context.getResources().getString(R.string.goods_type_youhuiquan));
            originalPriceTv.setText(dataRows.get(position).getWlPrice());
            preferentialPriceTV.setText(dataRows.get(position).getDiscount());
            couponTipRl.setVisibility(View.VISIBLE);
            try{

                // The tip text is "券" followed by the discount. For discount "10" the text is
                // "券10": style tv1 covers index 0 to 1 and style tv2 covers 1 to 3. A failure here
                // is only logged, and the tip stays visible with its previous text.
                StringBuffer couponTip = new StringBuffer();
                couponTip.append("券");
                couponTip.append(dataRows.get(position).getDiscount());

                // 首字与金额使用不同的文字样式
                SpannableString sp = new SpannableString(couponTip.toString());
                sp.setSpan(new TextAppearanceSpan(context,R.style.goods_coupon_tip_tv1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new TextAppearanceSpan(context,R.style.goods_coupon_tip_tv2), 1, couponTip.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                couponTipTv.setText(sp, TextView.BufferType.SPANNABLE);
            }catch (Exception ex){
                LogUtils.e(ex.toString());
            }
        }else if(goodstype ==2){
            priceTitleTv.setText(context.getResources().getString(R.string.goods_type_tuiguangjia));
            originalPriceTv.setText(dataRows.get(position).getOldPrice());
            preferentialPriceTV.setText(dataRows.get(position).getWlPrice());
        }else if(goodstype ==3){
            priceTitleTv.setText(context.getResources().getString(R.string.goods_type_pingoujia));
            originalPriceTv.setText(dataRows.get(position).getPingouPrice());
            preferentialPriceTV.setText(dataRows.get(position).getWlPrice());
        }else if(goodstype ==4){
            priceTitleTv.setText(context.getResources().getString(R.string.goods_type_miaoshajia));
            originalPriceTv.setText(dataRows.get(position).getOriPrice());
            preferentialPriceTV.setText(dataRows.get(position).getWlPrice());
        }

        if(!listMode){
            if(expectedEarningsTv != null){
                // Earnings are shown as "¥" plus getYgMoney. For example "3.50" becomes "¥3.50",
                // and a null value becomes "¥null".
                expectedEarningsTv.setText("¥"+ dataRows.get(position).getYgMoney());
            }
        }else{
            if(expectedEarningsListTv != null){
                expectedEarningsListTv.setText("¥"+ dataRows.get(position).getYgMoney());
            }
        }


        // Only the count view is filled; the label view next to it keeps its layout text.
        monthysalesNumTv.setText(dataRows.get(position).getInOrderCount());

        // The listener is set again on every getView, replacing the one a recycled view carried.
        // It captures this call's position, so the tap acts on the row that was just bound. Share
        // type 2 opens the share dialog.
        shareUrlLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = WcbApplication.getInstance().getUserToken();
                if(StringUtils.isEmpty(token)){
                    context.startActivity(new Intent(context,LoginActivity.class));
                }else{
                    shareGoodsLink(context,token,dataRows.get(position),2);
                }

            }
        });

        goShopUrlLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = WcbApplication.getInstance().getUserToken();
                if(StringUtils.isEmpty(token)){
                    context.startActivity(new Intent(context,LoginActivity.class));
                }else{
                    // Shop button passes 3, which opens the returned link with GoodsUtils.toBuy.
                    shareGoodsLink(context,token,dataRows.get(position),3);
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the list-row fields that its ButterKnife binder fills. Binding it requires all twelve
     * ids, including adapter_category_expected_earnings_tv as a TextView.
     */
    class ViewHolder {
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
        @BindView(R.id.adapter_category_pricetitle_ll)
        LinearLayout adapterCategoryPricetitleLl;
        @BindView(R.id.adapter_category_monthysales_tv)
        TextView adapterCategoryMonthysalesTv;
        @BindView(R.id.adapter_category_monthysales_num_tv)
        TextView adapterCategoryMonthysalesNumTv;
        @BindView(R.id.adapter_category_monthysales_ll)
        LinearLayout adapterCategoryMonthysalesLl;
        @BindView(R.id.adapter_category_share_url_ll)
        LinearLayout adapterCategoryShareUrlLl;
        @BindView(R.id.adapter_category_goshop_url_ll)
        LinearLayout adapterCategoryGoshopUrlLl;
    }

    /**
     * The grid counterpart of ViewHolder, with the same twelve fields. As a static nested class it
     * keeps no reference to the adapter.
     */
    static class ViewHolderbyGridview {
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
    }
}
