/*
 * Displays store goods in a grid and lets each cell remove its item on the server. getView binds a
 * cached ViewHolder, loads the picture, fills in the title, price and coupon text, and wires the
 * delete view to delGoods for that cell's entity. delGoods checks the network and sends a signed
 * POST with the token and item id. On success code 1 it removes the entity from the shared list,
 * redraws the grid and calls the onStoreLoadData callback. Other codes are passed to
 * CheckReturnState.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.StoreHomeInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏（店铺）商品宫格：图片、标题、券后价和券额，每格可删除该商品。
 * 点击整格进入详情由页面的 OnItemClickListener 处理。
 */
public class StoreHomeGoodsAdapter extends BaseAdapter {
    private String TAG = "StoreHomeGoodsAdapter";
    private Context context;
    private List<StoreHomeInfo.DataEntity.GoodsArrEntity> dataList;
    /**
     * This is fixed at construction. It is sent as a request field and also forms part of the
     * signed parameter string.
     */
    private String token;
    /**
     * This may be null. The success path checks for that before calling load.
     */
    private onStoreLoadData onStoreLoadData;

    /**
     * 删除商品成功后通知页面，页面可据此重新加载店铺数据。
     */
    public interface onStoreLoadData {
        void load();
    }

    /**
     * 列表按引用保存：删除时从同一个列表移除，页面按位置取商品时与宫格保持一致。
     */
    public StoreHomeGoodsAdapter(Context context, List<StoreHomeInfo.DataEntity.GoodsArrEntity> dataList, String token, onStoreLoadData onStoreLoadData) {
        this.context = context;
        // If null is passed, a private empty list is used, so removals no longer reach any list
        // the page holds.
        this.dataList = dataList == null ? new ArrayList<StoreHomeInfo.DataEntity.GoodsArrEntity>() : dataList;
        this.token = token;
        this.onStoreLoadData = onStoreLoadData;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_store_home_goods, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final StoreHomeInfo.DataEntity.GoodsArrEntity entity = dataList.get(position);
        GlideUtil.loadGoodsImage(context, viewHolder.adapterStoreGoodsPicIv, entity.getImgUrl());
        viewHolder.adapterStoreGoodsTitleTv.setText(entity.getSkuName());
        // The price is concatenated after the yuan sign. For example, an extension price of 9.9
        // shows as ￥9.9.
        viewHolder.adapterStoreGoodsPriceTv.setText("￥" + entity.getExtensionPrice());
        // 没有券的商品隐藏券额，复用的格子要重新设置显示状态
        String discount = entity.getDiscount();
        // Both an empty value and the literal "0" mean no coupon. For example, "5" shows as 5元券
        // and "0" hides the view. INVISIBLE, unlike GONE, keeps the view's space in the layout.
        if (TextUtils.isEmpty(discount) || "0".equals(discount)) {
            viewHolder.adapterStoreGoodsCouponTv.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.adapterStoreGoodsCouponTv.setVisibility(View.VISIBLE);
            viewHolder.adapterStoreGoodsCouponTv.setText(discount + "元券");
        }
        // A fresh listener is set on every call. That way a recycled delete view captures the
        // entity of its current position, not the one it showed before.
        viewHolder.adapterStoreGoodsDelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delGoods(entity);
            }
        });
        return convertView;
    }

    /**
     * 从店铺删除商品，成功后从列表移除这一格并通知页面。
     */
    public void delGoods(final StoreHomeInfo.DataEntity.GoodsArrEntity entity) {
        // Without a connection the user only sees a toast. Nothing is sent and the list is left
        // unchanged.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(context.getResources().getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> stringRequest = NoHttp.createStringRequest("https://api.shopapp.example/rest/v130/store/delGoods.do", RequestMethod.POST);
        stringRequest.add("token", token);
        stringRequest.add("id", entity.getId());
        // The same millisecond timestamp goes into the current_time field and into sign. Both must
        // use this one value.
        String currentTimeMillis = String.valueOf(System.currentTimeMillis());
        // 签名串与发送的 token、id 一致，顺序不能变
        String paramString = "?token=" + token + "&id=" + entity.getId();
        stringRequest.add("current_time", currentTimeMillis);
        stringRequest.add("os", BaseSignUtils.OS);
        // Constants from BaseSignUtils stand in whenever the app version name or the device info
        // comes back empty.
        stringRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        stringRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        // The key is computed by BaseSignUtils.sign from the parameter string above and the
        // timestamp.
        stringRequest.add("key", BaseSignUtils.sign(context, paramString, currentTimeMillis));
        // The request is queued with what set to 0. Results come back through the listener
        // callbacks below.
        CallServer.getInstance().mRequestQueue.add(0, stringRequest, new OnResponseListener<String>() {

            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo baseInfo = new Gson().fromJson(response.get(), BaseInfo.class);
                    // Only code 1 counts as success. The list is modified only in this branch, so
                    // a rejected delete leaves the cell in place.
                    if (baseInfo.getCode() == 1) {
                        ToastUtils.toast("删除成功");
                        // remove(Object) drops the first element equal to the entity. If the
                        // entity is already gone, the list stays the same.
                        dataList.remove(entity);
                        // Redraws the grid right away so the removed cell disappears whether or
                        // not a reload callback exists.
                        notifyDataSetChanged();
                        if (onStoreLoadData != null) {
                            onStoreLoadData.load();
                        }
                    } else {
                        CheckReturnState.check(context, baseInfo.getCode(), baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    // A body Gson cannot parse, or one that parses to null and then fails at
                    // getCode, is only logged. No toast is shown here.
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A transport or server failure shows the failure toast and leaves the list
                // untouched.
                LogUtils.i("请求失败...");
                ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * This is a static holder. Its fields are filled through ButterKnife.bind using the matching
     * binding class.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_store_goods_pic_iv)
        ImageView adapterStoreGoodsPicIv;
        @BindView(R.id.adapter_store_goods_title_tv)
        TextView adapterStoreGoodsTitleTv;
        @BindView(R.id.adapter_store_goods_price_tv)
        TextView adapterStoreGoodsPriceTv;
        @BindView(R.id.adapter_store_goods_coupon_tv)
        TextView adapterStoreGoodsCouponTv;
        @BindView(R.id.adapter_store_goods_del_tv)
        TextView adapterStoreGoodsDelTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
