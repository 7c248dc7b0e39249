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
import com.bumptech.glide.c_2;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.bean.ShareLinkInfo;
import com.evvivo.wcbjdcoupon.common.ErrorHandler;
import com.evvivo.wcbjdcoupon.common.ShareUtil;
import com.evvivo.wcbjdcoupon.common.link.LinkOpener;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.ui.logreg.LoginActivity;
import com.evvivo.wcbjdcoupon.utils.AppConfig;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtil;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideOptions;
import com.yanzhenjie.a.g.e;
import com.yanzhenjie.a.g.f;
import com.yanzhenjie.a.g.i;
import com.yanzhenjie.a.m;
import com.yanzhenjie.a.t;

import java.util.ArrayList;

/**
 * Adapter for goods rows. The share and shop buttons on each row post the item's gid to getLink.do
 * and then act on the returned link.
 */
public class CategoryListNewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GoodsListNewInfo.DataEntity> goodsList ;
    private String tag = "CategoryListNewAdapter";
    public CategoryListNewAdapter(Context context, ArrayList<GoodsListNewInfo.DataEntity> goodsList){
        // A null list becomes an empty one, so getCount returns 0. A non-null list is kept by
        // reference, so the caller's later changes show after notifyDataSetChanged.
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
    public void handleGoodsLinkAction(final Context context, String token, final GoodsListNewInfo.DataEntity dataEntity, final int action) {
        // When j.a() is false, only the toast is shown and no request is sent.
        if (!j.a()) {
            ToastUtils.show(context.getResources().getString(R.string.toast_network_isconnected));
            return;
        }
        String gid = dataEntity.getId();
        String url = "https://api.shop.example/goods/getLink.do";
        final i mQueue = m.c();
        f request = m.a(url, t.POST);
        request.b("gid", gid);
        request.b("token", token);
        // current_time is both sent as a param and mixed into key, so both must use this one
        // value.
        String current_time = String.valueOf(System.currentTimeMillis());
        // Only gid and token enter this string. For example, gid "12" and token "ab" give
        // "?gid=12&token=ab".
        String signkey = "?gid=" + gid + "&token=" + token;
        request.b("current_time", current_time);
        request.b("os", AppConfig.OS);
        // version and deviceabout fall back to the AppConfig defaults when n.a is true for the
        // reported value.
        request.b("version", n.a(com.blankj.utilcode.util.b.b()) ? AppConfig.DEFAULT_VERSION : com.blankj.utilcode.util.b.b());
        request.b("deviceabout", n.a(AppConfig.getDeviceInfo()) ? AppConfig.DEFAULT_DEVICE : AppConfig.getDeviceInfo());
        request.b("key", AppConfig.generateKey(context, signkey, current_time));

        // The 0 here comes back as what in every callback, and none of them reads it. The
        // callbacks use the context parameter, not the field.
        mQueue.a(0, request, new e<String>() {
            @Override
            public void a(int what) {

            }

            @Override
            public void a(int what, com.yanzhenjie.a.g.j<String> response) {
                com.blankj.utilcode.util.i.a(" " + response.b());
                // Any exception while parsing or running the action is only logged and the user
                // sees no message. A non-numeric goodsType is one example.
                try {
                    ShareLinkInfo linkInfo = new Gson().fromJson(response.b(), ShareLinkInfo.class);
                    // Only code 1 runs an action. Any other code goes to ErrorHandler with the
                    // server message.
                    if (linkInfo.getCode() == 1) {
                        String shareLink = linkInfo.getData().getLink();
                        String shareText = "";
                        // An action other than 1, 2 or 3 does nothing, even on success.
                        if (action == 1) {
                            //字符串拼接
                            int goodsType = Integer.parseInt(dataEntity.getGoodsType());
                            //1-优惠券,2-推广,3-拼购,4-秒杀
                            if (goodsType == 1) {
                                shareText = ShareUtil.buildShareText(dataEntity.getSkuName(), dataEntity.getWlPrice(), dataEntity.getDiscount(), shareLink, "", goodsType);
                            } else if (goodsType == 2) {
                                shareText = ShareUtil.buildShareText(dataEntity.getSkuName(), dataEntity.getOriPrice(), dataEntity.getWlPrice(), shareLink, "", goodsType);
                            } else if (goodsType == 3) {
                                shareText = ShareUtil.buildShareText(dataEntity.getSkuName(), dataEntity.getWlPrice(), dataEntity.getPingouPrice(), shareLink, "", goodsType);
                            }
                            // For goodsType 4 or any other value, shareText is still "" at this
                            // point.
                            if (!n.a(shareLink)) {
                                String msg = context.getResources().getString(R.string.toast_copy_success);
                                if (n.a(shareText)) {
                                    ClipboardUtil.copy(shareLink, context);
                                    ToastUtils.show(msg + shareLink);
                                } else {
                                    ClipboardUtil.copy(shareText, context);
                                    ToastUtils.show(msg);
                                }
                            }
                        } else if (action == 2) {
                            if (!n.a(shareLink)) {
                                String discount = "";
                                String tipMessage = "";
                                // Only type 1 puts its discount into the tip. Every other type
                                // gets the fixed tip.
                                if (Integer.parseInt(dataEntity.getGoodsType()) == 1) {
                                    discount = dataEntity.getDiscount();
                                    tipMessage = String.format(context.getResources().getString(R.string.share_tip_format2), discount);
                                } else {
                                    tipMessage = context.getResources().getString(R.string.share_tip_format1);
                                }
                                ShareDialog.show(context, dataEntity.getSkuName(), tipMessage, shareLink, dataEntity.getImgUrl());
                            }
                        } else if (action == 3) {
                            // Action 3 does not run the n.a(shareLink) check that actions 1 and 2
                            // run first.
                            LinkOpener.open(context, shareLink);
                        }
                    } else {
                        ErrorHandler.handle(context, linkInfo.getCode(), linkInfo.getMessage());
                    }
                } catch (Exception e) {
                    com.blankj.utilcode.util.i.b(e);
                }
            }

            @Override
            public void b(int what) {

            }

            @Override
            public void b(int what, com.yanzhenjie.a.g.j<String> response) {
                // Shows the request-failure toast. The request is not retried.
                com.blankj.utilcode.util.i.a("请求失败...");
                ToastUtils.show(context.getResources().getString(R.string.toast_request_failure));
            }
        });
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    /**
     * Always null, and the id is always 0. The row listeners read goodsList directly instead.
     */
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
        // The holder is created and tagged only on inflate. A convertView not inflated here fails
        // the cast.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_category_list_new_two, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind, recycled rows included, so the picture follows the current position.
        c_2.b(context).a(goodsList.get(position).getImgUrl()).a(GlideOptions.GOODS_PIC_OPTIONS).a(viewHolder.adapterCategoryGoodsPicIv);
        int goodsType = Integer.parseInt(goodsList.get(position).getGoodsType());

        viewHolder.adapterCategoryGoodsTitleTv.setText(goodsList.get(position).getSkuName());
        if (goodsType == 1) {//优惠券
            viewHolder.adapterCategoryPricetitleTv.setText("优惠券");
            viewHolder.adapterCategoryOriginalPriceTv.setText(goodsList.get(position).getWlPrice());
            viewHolder.adapterCategoryPreferentialPriceTv.setText(goodsList.get(position).getDiscount());
        } else if (goodsType == 2) {//推广价
            viewHolder.adapterCategoryPricetitleTv.setText("推广价");
            viewHolder.adapterCategoryOriginalPriceTv.setText(goodsList.get(position).getOldPrice());
            viewHolder.adapterCategoryPreferentialPriceTv.setText(goodsList.get(position).getWlPrice());
        } else if (goodsType == 3) {//拼购价
            viewHolder.adapterCategoryPricetitleTv.setText("拼购价");
            viewHolder.adapterCategoryOriginalPriceTv.setText(goodsList.get(position).getWlPrice());
            viewHolder.adapterCategoryPreferentialPriceTv.setText(goodsList.get(position).getPingouPrice());
        } else if (goodsType == 4) {//秒杀价
            viewHolder.adapterCategoryPricetitleTv.setText("秒杀价");
            viewHolder.adapterCategoryOriginalPriceTv.setText(goodsList.get(position).getOriPrice());
            viewHolder.adapterCategoryPreferentialPriceTv.setText(goodsList.get(position).getWlPrice());
        }
        viewHolder.adapterCategoryExpectedEarningsTv.setText("¥" + goodsList.get(position).getYgMoney());
        viewHolder.adapterCategoryMonthysalesNumTv.setText(goodsList.get(position).getInOrderCount());

        //分享連接
        viewHolder.adapterCategoryShareUrlLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read at click time, so a login after binding applies. The listener
                // is rebuilt on each bind, so position is always this row's current one.
                String token = ShareUtil.getToken(CategoryListNewAdapter.this.context);
                if (n.a(token)) {//token为空，需要跳转登录界面
                    CategoryListNewAdapter.this.context.startActivity(new Intent(CategoryListNewAdapter.this.context, LoginActivity.class));
                } else {
                    handleGoodsLinkAction(CategoryListNewAdapter.this.context, token, goodsList.get(position), 2);
                }
            }
        });
        //点击购物跳转商品链接
        viewHolder.adapterCategoryGoshopUrlLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = ShareUtil.getToken(CategoryListNewAdapter.this.context);
                if (n.a(token)) {//token为空，需要跳转登录界面
                    CategoryListNewAdapter.this.context.startActivity(new Intent(CategoryListNewAdapter.this.context, LoginActivity.class));
                } else {
                    handleGoodsLinkAction(CategoryListNewAdapter.this.context, token, goodsList.get(position), 3);
                }
            }
        });
        return convertView;
    }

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
            ButterKnife.bind(this, view);
        }
    }
}
