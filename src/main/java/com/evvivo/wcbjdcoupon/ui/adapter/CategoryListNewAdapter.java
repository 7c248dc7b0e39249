/*
 * Binds a list of goods to list rows and turns each row's share and go-shop buttons into a signed
 * link request. getView inflates or reuses a row, keeps its ViewHolder in the view tag, and fills
 * image, title, prices, earnings and monthly count from goodsList, choosing the price label by the
 * numeric goodsType. A button click reads the user token from WcbApplication; with no token it
 * opens LoginActivity, otherwise it calls handleGoodsLinkAction. That method posts the goods id
 * and token with a timestamped signature and parses the reply as ShareLinkInfo. By action number
 * it then copies share text, opens the share dialog or opens the goods link.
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
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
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

public class CategoryListNewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Rows in display order, read by position in getView and in the click handlers. The
     * constructor keeps the caller's list object itself, not a copy.
     */
    private ArrayList<GoodsListNewInfo.DataEntity.ListEntity> goodsList ;
    private String tag = "CategoryListNewAdapter";
    public CategoryListNewAdapter(Context context, ArrayList<GoodsListNewInfo.DataEntity.ListEntity> goodsList){
        // A null list becomes a new empty list, so getCount returns 0 instead of failing on null.
        if (goodsList == null ) {
            this.goodsList = new ArrayList<>();
        } else {
            this.goodsList = goodsList;
        }
        this.context = context;
    }

    /**
     * 处理分享文本和链接动作
     *
     * @param context    上下文
     * @param token      用户token
     * @param dataEntity 商品
     * @param action     1复制分享文案 ； 2弹出分享框 ; 3打开商品链接
     */
    public void handleGoodsLinkAction(final Context context, String token, final GoodsListNewInfo.DataEntity.ListEntity dataEntity, final int action) {
        // When NetworkUtils.isConnected() is false, only the toast is shown and no request is sent.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(context.getResources().getString(R.string.toast_network_isconnected));
            return;
        }
        // The goods id is sent as gid and is also part of the signed string built below.
        String gid = dataEntity.getId();
        String url = "https://api.shop.example/goods/getLink.do";
        // Each call makes its own queue, and onFinish stops it, so the queue serves only this one
        // request.
        final RequestQueue mQueue = NoHttp.newRequestQueue();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("gid", gid);
        request.add("token", token);
        // The timestamp is taken once and used both for the current_time parameter and for the
        // sign call, so the two values match. Example: gid 123 and token abc give signkey
        // ?gid=123&token=abc, which is signed together with that timestamp.
        String current_time = String.valueOf(System.currentTimeMillis());
        String signkey = "?gid=" + gid + "&token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // version and deviceabout fall back to the BaseSignUtils default when StringUtils.isEmpty is true for the
        // reported value.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        // key is BaseSignUtils.sign over signkey and current_time. Any change to how gid or token
        // are sent must also be made in signkey so the key covers the same values.
        request.add("key", BaseSignUtils.sign(context, signkey, current_time));

        // The request is queued with what-code 0; none of the callbacks reads what.
        mQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Logs the raw reply before it is parsed.
                LogUtils.i(" " + response.get());
                // Any exception while parsing or running the action is logged and the
                // request-failure toast is shown. A non-numeric goodsType is one example.
                try {
                    ShareLinkInfo linkInfo = new Gson().fromJson(response.get(), ShareLinkInfo.class);
                    // Only code 1 runs an action. Any other code goes to CheckReturnState with the
                    // server message.
                    if (linkInfo.getCode() == 1) {
                        // shareLink may be empty; actions 1 and 2 check it before they use it.
                        String shareLink = linkInfo.getData().getLink();
                        String shareText = "";
                        // Action 1 builds share text from goodsType. Type 1 passes getDiscount as
                        // the third argument, and types 2 and 3 pass getExtensionPrice. For type 4
                        // or any other type, shareText stays empty.
                        if (action == 1) {
                            //字符串拼接
                            int goodsType = Integer.parseInt(dataEntity.getGoodsType());
                            //1-优惠券,2-推广,3-拼购,4-秒杀
                            if (goodsType == 1) {
                                shareText = GoodsUtils.oldShareContent(dataEntity.getSkuName(), dataEntity.getOriginalPrice(), dataEntity.getDiscount(), shareLink, "", goodsType, "");
                            } else if (goodsType == 2) {
                                shareText = GoodsUtils.oldShareContent(dataEntity.getSkuName(), dataEntity.getOriginalPrice(), dataEntity.getExtensionPrice(), shareLink, "", goodsType, "");
                            } else if (goodsType == 3) {
                                shareText = GoodsUtils.oldShareContent(dataEntity.getSkuName(), dataEntity.getOriginalPrice(), dataEntity.getExtensionPrice(), shareLink, "", goodsType, "");
                            }
                            // With an empty link nothing is copied and no toast is shown. With
                            // empty shareText, for example for goodsType 4, the bare link is
                            // copied and appended to the success toast; otherwise the full text is
                            // copied and only the success message is shown.
                            if (!StringUtils.isEmpty(shareLink)) {
                                String msg = context.getResources().getString(R.string.toast_copy_success);
                                if (StringUtils.isEmpty(shareText)) {
                                    ClipboardUtils.copyText(shareLink, context);
                                    ToastUtils.toast(msg + shareLink);
                                } else {
                                    ClipboardUtils.copyText(shareText, context);
                                    ToastUtils.toast(msg);
                                }
                            }
                        } else if (action == 2) {
                            if (!StringUtils.isEmpty(shareLink)) {
                                String discount = "";
                                String tipMessage = "";
                                // Only goodsType 1 gets the share_tip_format2 message, filled with
                                // the original price, the coupon type label and the discount;
                                // every other type uses the fixed share_tip_format1 text.
                                if (Integer.parseInt(dataEntity.getGoodsType()) == 1) {
                                    discount = dataEntity.getDiscount();
                                    tipMessage = String.format(context.getResources().getString(R.string.share_tip_format2), dataEntity.getOriginalPrice(), context.getResources().getString(R.string.goods_type_youhuiquan), discount);
                                } else {
                                    tipMessage = context.getResources().getString(R.string.share_tip_format1);
                                }
                                // Opens the share dialog with the goods title, the tip, the link
                                // and the goods image URL.
                                ShareDialog.tipDialog(context, dataEntity.getSkuName(), tipMessage, shareLink, dataEntity.getImgUrl());
                            }
                        } else if (action == 3) {
                            // Action 3 does not run the StringUtils.isEmpty(shareLink) check that actions 1 and 2
                            // run first.
                            GoodsUtils.toBuy(context, GoodsUtils.Platform.JINGDONG.index + "", shareLink);
                        }
                    } else {
                        // Handling of any code other than 1 is left to CheckReturnState.check,
                        // which gets the code and the server message.
                        CheckReturnState.check(context, linkInfo.getCode(), linkInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
                }
            }

            @Override
            public void onFinish(int what) {
                mQueue.stop();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed transport is logged and shows the same failure toast as a parse error.
                LogUtils.i("请求失败...");
                ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
            }
        });
    }

    @Override
    public int getCount() {
        return goodsList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A null convertView means no recycled row, so the layout is inflated and a new holder is
        // stored in its tag. Otherwise the holder stored in the tag at inflate time is reused, so
        // every row view must come from this branch.
        if (convertView == null) {
            // Inflated with a null parent, so nothing is attached here; the list attaches the
            // returned view.
            convertView = View.inflate(parent.getContext(), R.layout.adapter_category_list_new_two, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Glide.into on a reused ImageView drops that view's earlier request, so a recycled row
        // does not later show another item's image.
        Glide.with(context).load(goodsList.get(position).getImgUrl()).apply(GildeOptions.goodesOptions).into(viewHolder.adapterCategoryGoodsPicIv);
        // goodsType must parse as an integer. A non-numeric value throws NumberFormatException out
        // of getView, because nothing here catches it.
        int goodsType = Integer.parseInt(goodsList.get(position).getGoodsType());

        viewHolder.adapterCategoryGoodsTitleTv.setText(goodsList.get(position).getSkuName());
        // For types 1 to 4 this sets the label text and picks the second price: the discount for
        // type 1 and the extension price for types 2, 3 and 4. All four types show the original
        // price.
        if (goodsType == 1) {//优惠券
            viewHolder.adapterCategoryPricetitleTv.setText("优惠券");
            viewHolder.adapterCategoryOriginalPriceTv.setText(goodsList.get(position).getOriginalPrice());
            viewHolder.adapterCategoryPreferentialPriceTv.setText(goodsList.get(position).getDiscount());
        } else if (goodsType == 2) {//推广价
            viewHolder.adapterCategoryPricetitleTv.setText("推广价");
            viewHolder.adapterCategoryOriginalPriceTv.setText(goodsList.get(position).getOriginalPrice());
            viewHolder.adapterCategoryPreferentialPriceTv.setText(goodsList.get(position).getExtensionPrice());
        } else if (goodsType == 3) {//拼购价
            viewHolder.adapterCategoryPricetitleTv.setText("拼购价");
            viewHolder.adapterCategoryOriginalPriceTv.setText(goodsList.get(position).getOriginalPrice());
            viewHolder.adapterCategoryPreferentialPriceTv.setText(goodsList.get(position).getExtensionPrice());
        } else if (goodsType == 4) {//秒杀价
            viewHolder.adapterCategoryPricetitleTv.setText("秒杀价");
            viewHolder.adapterCategoryOriginalPriceTv.setText(goodsList.get(position).getOriginalPrice());
            viewHolder.adapterCategoryPreferentialPriceTv.setText(goodsList.get(position).getExtensionPrice());
        }
        // Earnings are shown with a yen prefix; for example, estimateMoney 12.5 gives ¥12.5.
        viewHolder.adapterCategoryExpectedEarningsTv.setText("¥" + goodsList.get(position).getEstimateMoney());
        viewHolder.adapterCategoryMonthysalesNumTv.setText(goodsList.get(position).getInOrderCount30Days());

        //分享連接
        viewHolder.adapterCategoryShareUrlLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = WcbApplication.getInstance().getUserToken();
                // An empty token opens LoginActivity and sends no request; the user has to click
                // again after logging in.
                if (StringUtils.isEmpty(token)) {//token为空，需要跳转登录界面
                    CategoryListNewAdapter.this.context.startActivity(new Intent(CategoryListNewAdapter.this.context, LoginActivity.class));
                } else {
                    // The share button uses action 2, the share dialog.
                    handleGoodsLinkAction(CategoryListNewAdapter.this.context, token, goodsList.get(position), 2);
                }
            }
        });
        //点击购物跳转商品链接
        viewHolder.adapterCategoryGoshopUrlLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = WcbApplication.getInstance().getUserToken();
                if (StringUtils.isEmpty(token)) {//token为空，需要跳转登录界面
                    CategoryListNewAdapter.this.context.startActivity(new Intent(CategoryListNewAdapter.this.context, LoginActivity.class));
                } else {
                    // The go-shop button uses action 3, which opens the returned link through
                    // GoodsUtils.toBuy.
                    handleGoodsLinkAction(CategoryListNewAdapter.this.context, token, goodsList.get(position), 3);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds a row's views so a reused row needs no new lookups. The fields are package-private so
     * the binding class can fill and clear them.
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
        LinearLayout adapterCategoryMonthysalesLl;//月销量
        @BindView(R.id.adapter_category_expected_earnings_tv)
        TextView adapterCategoryExpectedEarningsTv;
        @BindView(R.id.adapter_category_share_url_ll)
        LinearLayout adapterCategoryShareUrlLl;//分享链接
        @BindView(R.id.adapter_category_goshop_url_ll)
        LinearLayout adapterCategoryGoshopUrlLl;


        ViewHolder(View view) {
            // ButterKnife.bind fills the annotated fields from view through the matching
            // ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }
}
