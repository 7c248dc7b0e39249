/*
 * Feeds a list view of community hot-goods posts and carries out the actions offered on each row:
 * saving post pictures, copying text and promotion links, opening goods details and sharing.
 * getView binds one post to a recycled row and attaches click handlers, most of which first fetch
 * a promotion link through GoodsUtils and then copy or share it. For sharing, goShare or
 * getGoodsDetailsData draws a price banner with compositePicture and its draw helpers, stores it
 * in ACache and opens GoodsShareActivity. Saved pictures go through a storage permission request
 * and saveImageToGallery, and shareFileAddress collects saved paths across calls until delFolder
 * deletes those files.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.CommunityHotGoodsHomeInfo;
import com.evvivo.wcbjdcoupon.bean.GoodsDetailsInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.ui.dialog.ProfileTipDialog;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.home.GoodsShareActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
import com.evvivo.wcbjdcoupon.widget.NineGrid.NineGridTestLayoutTwo;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CommunityHotGoodsListAdapter extends BaseAdapter {
    private String TAG = "CommunityListAdapter";
    /**
     * Posts shown by the list. The constructor keeps the caller's list object itself, so the
     * caller's later edits to it appear after notifyDataSetChanged.
     */
    private ArrayList<CommunityHotGoodsHomeInfo.DataEntity.ListEntity> dataList;
    private Context context;
    /**
     * Absolute paths of pictures saved for a multi-picture share. onShareMorePic appends to it and
     * compares its size with selNum, and delFolder deletes the files it names.
     */
    ArrayList<String> shareFileAddress = new ArrayList<>();
    /**
     * Reusable buffer for the picture URLs of the row whose save button was pressed; it is cleared
     * and refilled on each press.
     */
    private ArrayList<String> sharePicUrlList = new ArrayList<String>();
    /**
     * Cache used to hand the share banner bitmap to the share screen under a fixed key instead of
     * putting it in the intent.
     */
    ACache aCache;
    int mPaintColor;
    /**
     * Screen size in pixels, rewritten each time the coupon banner is drawn.
     */
    int screenWidth, screenHeight;
    /**
     * Number of saved pictures onShareMorePic waits for before it shows the multi-share sheet; it
     * never exceeds 9.
     */
    int selNum = 0;

    public CommunityHotGoodsListAdapter(Context context, ArrayList<CommunityHotGoodsHomeInfo.DataEntity.ListEntity> dataList) {
        // A null list is replaced by an empty one, so getCount and getView never dereference null.
        if (dataList == null) {
            this.dataList = new ArrayList<CommunityHotGoodsHomeInfo.DataEntity.ListEntity>();
        } else {
            this.dataList = dataList;
        }
        this.context = context;
        aCache = ACache.get(context);
    }


    @Override
    public int getCount() {
        return dataList.size();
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
        final ViewHolder viewHolder;
        if (convertView == null) {
            // A new row is inflated only when no recycled one is offered. Its holder travels with
            // it as the tag, so later binds skip the view lookups.
            convertView = View.inflate(parent.getContext(), R.layout.adapter_community_list_hotgoods, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //=====数据=======
        final String content = dataList.get(position).getContent();
        viewHolder.adapterCommunityListContent.setText(content);
        viewHolder.adapterCommunityListTime.setText(dataList.get(position).getCreate_time());
        viewHolder.adapterCommunityListNineGrid.setIsShowAll(true);
        // A status ending in "2" marks the post as sold out. The nine-grid is told so, and the
        // long-press, share and goods-area handlers show a notice instead of acting. For example
        // "12" counts as sold out and "21" does not.
        final String states = dataList.get(position).getStatus();
        boolean state = states.endsWith("2");
        viewHolder.adapterCommunityListNineGrid.setUrlList(dataList.get(position).getImg_list(), state);
        GlideUtil.getInstance().loadImageByCommunity(context, viewHolder.adapterCommunityListGoodsPic, dataList.get(position).getGoodsInfo().getImgUrl(), 0, 0);
        viewHolder.adapterCommunityListGoodsTv.setText(dataList.get(position).getGoodsInfo().getSkuName());
        viewHolder.tv_yugushouyi.setText(dataList.get(position).getGoodsInfo().getEstimateMoney() + "");
        viewHolder.tv_quanhoujia.setText(dataList.get(position).getGoodsInfo().getExtensionPrice() + "");
        //-----商品图标--------
        int goodsIconRsource = GoodsUtils.getGoodsIconRsource(dataList.get(position));
        GlideUtil.getInstance().loadImage(context, viewHolder.iv_icon, goodsIconRsource);
        //保存图片
        viewHolder.adapter_community_list_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving requires a logged-in user. With no token the login screen opens and
                // nothing is downloaded.
                if (TextUtils.isEmpty(WcbApplication.getInstance().getUserToken())) {  //未登录则跳转登录页面
                    context.startActivity(new Intent(context, ChooseLoginRegActivity.class));
                    return;
                }
                sharePicUrlList.clear();
                sharePicUrlList.addAll(dataList.get(position).getImg_list());
                int size = sharePicUrlList.size();
                // Each URL is downloaded and saved separately. A post with three pictures
                // therefore triggers three downloads, three permission requests and up to three
                // success toasts.
                for (int i = 0; i < size; i++) {
                    String url = sharePicUrlList.get(i);
                    onlySavepic(url);
                }
            }
        });

        //复制文本
        viewHolder.tv_copy_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip text is resolved before the request, so the callback only has to copy
                // and toast.
                final String tip = context.getResources().getString(R.string.toast_copy_success);
                final CommunityHotGoodsHomeInfo.DataEntity.ListEntity listEntity = dataList.get(position);
                // The link is requested for this post's SKU on its own platform. Nothing is copied
                // unless the request reaches next, and the copied text is the post content, a
                // separator line, then the link.
                GoodsUtils.getExtensionLink(listEntity.getSkuId(), listEntity.getPlatformType(), GoodsUtils.ExtensionLinkType.ZHUANLIAN, new ProgressObserver<String>(context) {
                    @Override
                    protected void next(String linkUrl) {
                        String copyText = listEntity.getContent() + "\n========================\n" + linkUrl;
                        ClipboardUtils.copyText(copyText, context);
                        ToastUtils.toast(tip);
                    }

                });
            }
        });
        //淘口令
        if (dataList.get(position).getPlatformType() == GoodsUtils.Platform.TAOBAO.index) {
            viewHolder.tv_copy_link.setVisibility(View.GONE);
            viewHolder.tv_copy_password.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_copy_link.setVisibility(View.VISIBLE);
            viewHolder.tv_copy_password.setVisibility(View.GONE);
        }
        viewHolder.tv_copy_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Platform.TAOBAO index is sent whatever the row's stored platform, and the
                // returned link is copied on its own, without the post text.
                GoodsUtils.getExtensionLink(dataList.get(position).getSkuId(), GoodsUtils.Platform.TAOBAO.index, GoodsUtils.ExtensionLinkType.ZHUANLIAN, new ProgressObserver<String>(context) {
                    @Override
                    protected void next(String linkUrl) {
                        String tip = context.getResources().getString(R.string.toast_copy_success);
                        ClipboardUtils.copyText(linkUrl, context);
                        ToastUtils.toast(tip);
                    }

                });
            }
        });
        //复制链接
        viewHolder.tv_copy_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Works like the password button but always requests with the Platform.JINGDONG
                // index; this button is visible only on rows not on Platform.TAOBAO.
                GoodsUtils.getExtensionLink(dataList.get(position).getSkuId(), GoodsUtils.Platform.JINGDONG.index, GoodsUtils.ExtensionLinkType.ZHUANLIAN, new ProgressObserver<String>(context) {
                    @Override
                    protected void next(String linkUrl) {
                        String tip = context.getResources().getString(R.string.toast_copy_success);
                        ClipboardUtils.copyText(linkUrl, context);
                        ToastUtils.toast(tip);
                    }
                });

            }
        });
        //长按复制文案和链接
        viewHolder.adapterCommunityListContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (states.endsWith("2")) {
                    ProfileTipDialog.tipDialogOK(context, "通知", "好货已抢光~~");
                } else {
                    // The platform falls back to 0 if reading it throws, so the link request is
                    // still sent.
                    int platformType = 0;
                    try {
                        platformType = dataList.get(position).getPlatformType();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    GoodsUtils.getExtensionLink(dataList.get(position).getSkuId(), platformType, GoodsUtils.ExtensionLinkType.ZHUANLIAN, new ProgressObserver<String>(context) {
                        @Override
                        protected void next(String linkUrl) {
                            String tip = context.getResources().getString(R.string.toast_copy_success);
                            // Unlike the copy-text button, content and link are joined by a single
                            // line break with no separator line.
                            String copyText = dataList.get(position).getContent() + "\n" + linkUrl;
                            ClipboardUtils.copyText(copyText, context);
                            ToastUtils.toast(tip);
                        }
                    });
                }
                // Returning false leaves the long press unconsumed, so any other long-press
                // handling on the view still runs.
                return false;
            }
        });
        //分享-------------------------------------------------------------------------------------
        viewHolder.adapterCommunityListShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (states.endsWith("2")) {
                    ProfileTipDialog.tipDialogOK(context, "通知", "好货已抢光~~");
                } else {
                    if (TextUtils.isEmpty(WcbApplication.getInstance().getUserToken())) {  //未登录则跳转登录页面
                        context.startActivity(new Intent(context, ChooseLoginRegActivity.class));
                        return;
                    }
                    // The loading indicator appears only after the login check passes, so a user
                    // sent to the login screen never sees it.
                    DialogLoading.displayLoading(context);
                    int platformType = 0;
                    try {
                        platformType = dataList.get(position).getPlatformType();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    GoodsUtils.getExtensionLink(dataList.get(position).getSkuId(), platformType, GoodsUtils.ExtensionLinkType.ZHUANLIAN, new ProgressObserver<String>(context) {
                        @Override
                        protected void next(String linkUrl) {
                            // goShare runs only after the link arrives, because the share screen
                            // receives the link as an extra.
                            goShare(position,linkUrl);
                        }
                    });

                }
            }
        });
        viewHolder.adapterCommunityListGoodsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (states.endsWith("2")) {
                    ProfileTipDialog.tipDialogOK(context, "通知", "好货已抢光~~");
                } else {
                    CommunityHotGoodsHomeInfo.DataEntity.ListEntity entity = dataList.get(position);
                    // Details open with the post's SKU, the post id and the platform number
                    // converted to a string.
                    GoodsDetailsActivity.start(context, entity.getSkuId(), entity.getId(), entity.getPlatformType() + "");
                }
            }
        });
        return convertView;
    }

    //直接保存单个图片
    private void onlySavepic(String url) {

        // Downloads the picture as a bitmap and asks for storage permission only after it has
        // arrived. The file is written only if permission is granted. A failed download shows a
        // toast and stops there.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        requestPermission(Permission.Group.STORAGE, resource, context, new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // saveImageToGallery returns an empty string on failure and shows
                                // its own error toast, so the success toast appears only once a
                                // file has been written.
                                if (!TextUtils.isEmpty(saveImageToGallery(context, resource))) {
                                    ToastUtils.toast("图片保存成功");
                                }
                            }
                        });


                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ToastUtils.toast("图片下载失败");
                    }
                });
    }

    /**
     * Builds a GoodsDetailsInfo from this row's goods data and renders the price banner. It caches
     * the banner, deletes the pictures saved for an earlier share, then opens GoodsShareActivity
     * with type "2", the post content and the link. If no banner bitmap comes back, nothing opens.
     */
    public void goShare(int position,String linkUrl) {

        // The share screen takes a GoodsDetailsInfo, so the row's goods fields are copied into a
        // new one. This avoids the server round trip that getGoodsDetailsData makes for the same
        // purpose.
        GoodsDetailsInfo info = new GoodsDetailsInfo();
        GoodsDetailsInfo.DataEntity dataEntity = new GoodsDetailsInfo.DataEntity();
        dataEntity.setImgArr(dataList.get(position).getImg_list());
        dataEntity.setDiscount(dataList.get(position).getGoodsInfo().getDiscount() + "");
        dataEntity.setEstimateMoney(dataList.get(position).getGoodsInfo().getEstimateMoney());
        dataEntity.setExtensionPrice(dataList.get(position).getGoodsInfo().getExtensionPrice());
        dataEntity.setGoodsType(dataList.get(position).getGoodsInfo().getGoodsType());
        dataEntity.setOwner(dataList.get(position).getGoodsInfo().getOwner());
        dataEntity.setOriginalPrice(dataList.get(position).getGoodsInfo().getOriginalPrice());
        dataEntity.setId(dataList.get(position).getGoodsInfo().getGid());
        dataEntity.setSkuName(dataList.get(position).getGoodsInfo().getSkuName());
        dataEntity.setSkuId(dataList.get(position).getGoodsInfo().getSkuId());
        // Platform.TAOBAO is kept as the platform if the goods platform is missing or not a
        // number; for example "abc" makes parseInt throw and the default stays.
        int platformType = GoodsUtils.Platform.TAOBAO.index;
        try {
            platformType = Integer.parseInt(dataList.get(position).getGoodsInfo().getPlatformType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataEntity.setPlatformType(platformType);
        info.setData(dataEntity);
        // The banner is drawn from the goods type, estimated amount, original price and discount.
        // A discount that does not parse as a number makes compositePicture throw here, before
        // anything opens.
        Bitmap bitmap = compositePicture(info.getData().getGoodsType(),
                info.getData().getEstimateMoney(),
                info.getData().getOriginalPrice(),
                info.getData().getDiscount());
        if (null == bitmap) {
            return;
        }
        // The banner is stored in the cache under this key instead of being put in the Bundle with
        // the other extras.
        aCache.put("user_share_biamap_center", bitmap);
        //删除分享时保存的图片
        delFolder();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods_share_info", info);
        bundle.putSerializable("goods_share_hotgoods_content",dataList.get(position).getContent());
        bundle.putSerializable("goods_share_info_link", linkUrl);
        // Type "2" and the post's bid go with the content and link; getGoodsDetailsData sends the
        // same type but with empty content and no link or bid.
        bundle.putSerializable("goods_share_info_type", "2");
        bundle.putSerializable("goods_bid", dataList.get(position).getId());
        Intent intent = new Intent(context, GoodsShareActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Registers with the WeChat SDK under the given app id and returns whether the WeChat app is
     * installed on the device.
     */
    public static boolean isWeChatAppInstalled(Context context) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");// 将该app注册到微信
        return iwxapi.isWXAppInstalled();
    }


    /**
     * 网络请求商品详情页面信息
     */

    public void getGoodsDetailsData(String goodsId) {

        LogUtils.i("商品详情页面 two_showProgressDialog start1");
        // With no network connection, only a toast is shown and no request is queued.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(context.getResources().getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.shop.example/rest/v130/dml_goods/getGoodsInfo.do";
        // POST request carrying id, token, a millisecond timestamp, OS, app version, device info,
        // and a key signed over id, token and timestamp.
        Request<String> stringRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        String token = WcbApplication.getInstance().getUserToken();
        stringRequest.add("id", goodsId);
        stringRequest.add("token", token);
        String current_time = String.valueOf(System.currentTimeMillis());
        // Only id and token go into the signed string; the timestamp is passed to the signer as a
        // separate argument.
        String sign_str = "?id=" + goodsId + "&token=" + token;
        stringRequest.add("current_time", current_time);
        stringRequest.add("os", BaseSignUtils.OS);
        // An empty app version or device string is replaced by the fallback constants in
        // BaseSignUtils, so neither field is sent empty.
        stringRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        stringRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        stringRequest.add("key", BaseSignUtils.sign(context, sign_str, current_time));
        // The request goes on the shared queue with what-code 0; the callbacks below receive that
        // code but do not branch on it.
        CallServer.getInstance().mRequestQueue.add(0, stringRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {

                String string = response.get();
                LogUtils.i(" " + string);
                try {
                    Gson gson = new Gson();
                    final GoodsDetailsInfo goodsDetailsInfo = gson.fromJson(string, GoodsDetailsInfo.class);
                    // Code 1 is treated as success. Any other code is passed, together with the
                    // server message, to CheckReturnState.
                    if (goodsDetailsInfo.getCode() == 1) {
                        //--------动态生成bitmap---------

                        //生成
                        Bitmap bitmap = compositePicture(goodsDetailsInfo.getData().getGoodsType(),
                                goodsDetailsInfo.getData().getEstimateMoney(),
                                goodsDetailsInfo.getData().getOriginalPrice(),
                                goodsDetailsInfo.getData().getDiscount());
                        // If no banner could be drawn, the share screen does not open and no
                        // message is shown.
                        if (null == bitmap) {
                            return;
                        }
                        //缓存
                        aCache.put("user_share_biamap_center", bitmap);
                        //删除分享时保存的图片
                        delFolder();
                        //========================
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("goods_share_info", goodsDetailsInfo);
                        Intent intent = new Intent(context, GoodsShareActivity.class);
                        // Unlike goShare, this path passes empty post content and no link or bid.
                        bundle.putSerializable("goods_share_hotgoods_content","");
                        bundle.putSerializable("goods_share_info_type", "2");
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    } else {
                        CheckReturnState.check(context, goodsDetailsInfo.getCode(), goodsDetailsInfo.getMessage());
                    }
                } catch (Exception e) {
                    // Parse or drawing errors, such as a discount that is not numeric, end in a
                    // log entry and a failure toast instead of a crash.
                    LogUtils.e(e);
                    ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Picks a background by the last character of goodsType and draws prices onto it. A type
     * ending in "1" gives the coupon banner with current price, original price and discount. A
     * type ending in "3" gives the group-buy banner with current and original price. Anything else
     * gives the flash-sale banner with the current price only. The discount is formatted before
     * the type is checked, so it must parse as a double for every type.
     */
    public Bitmap compositePicture(String goodsType, String estimateMoney, String originalPrice, String discount) {

        //------------创建画布--------------
        Bitmap bitmapTemp = null;
        //类型：1：优惠券  3：拼团  其他：抢购
        DecimalFormat df = new DecimalFormat(".0");
        // The pattern keeps one decimal place and drops a zero integer part; for example "12.34"
        // becomes "12.3" and "0.5" becomes ".5".
        String DiscountEd = df.format(Double.parseDouble(discount));
        // endsWith checks only the last character, so "11" is drawn as a coupon and "13" as group
        // buy.
        if (goodsType.endsWith("1")) {//========优惠券类型
            bitmapTemp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_goods_bg_coupon);
            return createCanvasBitmapByCoupon(bitmapTemp, estimateMoney, originalPrice, DiscountEd);
        } else if (goodsType.endsWith("3")) {
            bitmapTemp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_goods_bg_pingtuan);
            return createCanvasBitmapByPinTuan(bitmapTemp, estimateMoney, originalPrice);
        } else {
            bitmapTemp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_goods_bg_qianggou);
            return createCanvasBitmapByQiangGou(bitmapTemp, estimateMoney);
        }
    }

    /**
     * Copies the background into a new ARGB_4444 bitmap of the same size, then draws the price at
     * fixed pixel offsets measured from the top left.
     */
    private Bitmap createCanvasBitmapByQiangGou(Bitmap bitmap, String xianjia) {
        Bitmap output = null;

        output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(output);
        // The background is drawn first so the price text paints on top of it.
        canvas.drawBitmap(bitmap, 0, 0, null);
        //------------------------------------------------------------绘制文字-----
        drawQiangGouPrice(canvas, xianjia, 250, 130);
        //将你绘好的图片的Bitmap返回即可
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(output, output.getWidth(), output.getHeight(), true);
        return scaleBitmap;
    }

    /**
     * Same construction as the flash-sale banner, with the current price on the left and the
     * struck-through original price to its right.
     */
    private Bitmap createCanvasBitmapByPinTuan(Bitmap bitmap, String xianjia, String yuanjia) {
        Bitmap output = null;

        output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(bitmap, 0, 0, null);
        //------------------------------------------------------------绘制文字-----
        drawPinTuanTvXianJia(canvas, xianjia, 50, 145);
        drawPinTuanTvYuanJia(canvas, yuanjia, 250, 130);

        //将你绘好的图片的Bitmap返回即可
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(output, output.getWidth(), output.getHeight(), true);
        return scaleBitmap;
    }

    /**
     * Builds a canvas 100 pixels taller than the background. A white strip fills the top 100
     * pixels and the background is drawn below it. The strip holds the label, current price and
     * original price, and the discount amount is drawn over the background itself.
     */
    private Bitmap createCanvasBitmapByCoupon(Bitmap bitmap, String xianjia, String yuanjia, String quan) {
        Bitmap output = null;
        //---------获取屏幕的实际尺寸-------
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        int left, top;
        left = screenWidth / 2 - bitmap.getWidth() / 2;
        top = screenHeight / 2 - bitmap.getHeight() / 2;
        //---------创建画布-----
        output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight() + 100, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        //-----------画圆角-----------
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        float ww = 0;
        float l = left, t = top;
        final RectF rectF = new RectF(l, t, ww, ww);
        canvas.drawRoundRect(rectF, 100, 100, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        //-----------画背景色----------
        Bitmap bitmapTemp = Bitmap.createBitmap(screenWidth, 100, Bitmap.Config.ARGB_4444);
        bitmapTemp.eraseColor(Color.parseColor("#ffffff"));
        canvas.drawBitmap(bitmapTemp, 0, 0, null);
        //------------------
        canvas.drawBitmap(bitmap, 0, 100, null);
        //------------------------------------------------------------绘制文字-----
        drawTopCoupon(canvas, "券后价", 35, 62);
        drawTopXianJia(canvas, xianjia, 215, 62);
        // The original price is drawn after a fixed text prefix, in gray and struck through, by
        // drawTopYuanJia.
        drawTopYuanJia(canvas, "京东价" + yuanjia, 445, 62);
        // The discount lands at y 230 in canvas coordinates, which is 130 pixels into the
        // background because the background starts at y 100.
        drawCoupon(canvas, quan, 60, 230);
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(output, output.getWidth(), output.getHeight(), true);
        return scaleBitmap;
    }

    private Bitmap createCanvasBitmapOther(Bitmap bitmap, String txt) {
        Bitmap output = null;
        //---------获取屏幕的实际尺寸-------
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        int left, top;
        left = screenWidth / 2 - bitmap.getWidth() / 2;
        top = screenHeight / 2 - bitmap.getHeight() / 2;
        //---------创建画布-----
        output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(output);

        //-----------画圆角-----------
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        float ww = 0;
        float l = left, t = top;
        final RectF rectF = new RectF(l, t, ww, ww);
        canvas.drawRoundRect(rectF, 100, 100, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //-----------画背景色----------
        canvas.drawBitmap(bitmap, 0, 0, null);

        Bitmap scaleBitmap = Bitmap.createScaledBitmap(output, output.getWidth(), output.getHeight(), true);
        return scaleBitmap;
    }

    //抢购价格
    private void drawQiangGouPrice(Canvas canvas, String xianjia, int left, int top) {
        // Draws the yuan sign at the given baseline point in 30-unit text, then the price 60
        // pixels to its right in 60-unit text. Both sizes pass through resizeTextSize.
        Paint paint_text = new Paint();
        paint_text.setStrokeWidth(2);
        paint_text.setTextSize(resizeTextSize(30));//设置字体大小
        //设置字体颜色
        paint_text.setColor(ContextCompat.getColor(context, R.color.white));
        //  对其方式
        paint_text.setTextAlign(Paint.Align.LEFT);
        //--------获取文字高度--------
        Rect rect = new Rect();
        paint_text.getTextBounds(xianjia, 0, xianjia.length(), rect);
        paint_text.getFontMetricsInt();
        // Sign and price share the same baseline y, so the larger price text rises higher than the
        // sign above it.
        canvas.drawText("￥", left, top, paint_text);
        //---小数价格--------
        paint_text.setTextSize(resizeTextSize(60));//设置字体大小
        canvas.drawText(xianjia, left + 60, top, paint_text);
    }

    //券后价
    private void drawPinTuanTvXianJia(Canvas canvas, String text, int left, int top) {
        // Draws sign and price as one string in a single 30-unit white size, unlike the two-size
        // layout used elsewhere.
        Paint paint_text = new Paint();
        paint_text.setStrokeWidth(2);
        paint_text.setTextSize(resizeTextSize(30));//设置字体大小
        //设置字体颜色
        paint_text.setColor(ContextCompat.getColor(context, R.color.white));
        //  对其方式
        paint_text.setTextAlign(Paint.Align.LEFT);
        //--------获取文字高度--------
        Rect rect = new Rect();
        paint_text.getTextBounds(text, 0, text.length(), rect);
        paint_text.getFontMetricsInt();
        canvas.drawText("￥" + text, left, top, paint_text);
    }

    //原价格------------------
    private void drawPinTuanTvYuanJia(Canvas canvas, String yuanjia, int left, int top) {
        Paint paint_text = new Paint();
        paint_text.setStrokeWidth(2);
        paint_text.setTextSize(resizeTextSize(20));//设置字体大小
        //设置字体颜色
        paint_text.setColor(ContextCompat.getColor(context, R.color.white));
        //  对其方式
        paint_text.setTextAlign(Paint.Align.LEFT);
        //--------获取文字高度--------
        Rect rect = new Rect();
        paint_text.getTextBounds(yuanjia, 0, yuanjia.length(), rect);
        // setFlags replaces every paint flag at once, so anti-aliasing has to be turned on again
        // after it.
        paint_text.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        paint_text.setAntiAlias(true);// 设置画笔的锯齿效果
        paint_text.getFontMetricsInt();
        canvas.drawText(yuanjia, left, top, paint_text);
    }

    /**
     * Same two-size layout as the flash-sale price: a 30-unit sign, with the amount 60 pixels
     * further right in 65-unit text.
     */
    private void drawCoupon(Canvas canvas, String text, int left, int top) {


        Paint paint_text = new Paint();
        paint_text.setStrokeWidth(2);
        paint_text.setTextSize(resizeTextSize(30));//设置字体大小
        //设置字体颜色
        paint_text.setColor(ContextCompat.getColor(context, R.color.white));
        //  对其方式
        paint_text.setTextAlign(Paint.Align.LEFT);
        //--------获取文字高度--------
        Rect rect = new Rect();
        paint_text.getTextBounds(text, 0, text.length(), rect);
        paint_text.getFontMetricsInt();
        canvas.drawText("￥", left, top, paint_text);
        //---小数价格--------
        paint_text.setTextSize(resizeTextSize(65));//设置字体大小
        canvas.drawText(text, left + 60, top, paint_text);
    }

    /**
     * Fills a theme-coloured rounded box at fixed coordinates, x 0 to 180 and y 15 to 85, then
     * writes the text in white at the given point. Only the text uses left and top; the box does
     * not move with them.
     */
    private void drawTopCoupon(Canvas canvas, String text, int left, int top) {


        Paint paint_text = new Paint();
        paint_text.setStrokeWidth(2);
        paint_text.setTextSize(resizeTextSize(25));//设置字体大小
        //设置字体颜色
        paint_text.setColor(ContextCompat.getColor(context, R.color.theme_cl));
        //  对其方式
        paint_text.setTextAlign(Paint.Align.LEFT);
        //--------绘制圆角
        paint_text.setAntiAlias(true);              //设置抗锯齿
        paint_text.setStyle(Paint.Style.FILL);      //设置填充样式
        RectF rect = new RectF();
        rect.left = 0;
        rect.top = 15;
        rect.right = 180;
        rect.bottom = 85;
        canvas.drawRoundRect(rect, 20, 20, paint_text);//绘制圆角矩形
        paint_text.getFontMetricsInt();
        // The colour switches to white only after the box is filled, so one paint draws both the
        // box and the text.
        paint_text.setColor(ContextCompat.getColor(context, R.color.white));
        canvas.drawText(text, left, top, paint_text);
    }

    //---小数价格--------
    private void drawTopXianJia(Canvas canvas, String text, int left, int top) {


        // Draws a theme-coloured sign in 32-unit text, then the price 45 pixels to its right in
        // slightly larger 36-unit text.
        Paint paint_text = new Paint();
        paint_text.setStrokeWidth(2);
        paint_text.setTextSize(resizeTextSize(32));//设置字体大小
        //设置字体颜色
        paint_text.setColor(ContextCompat.getColor(context, R.color.theme_cl));
        //  对其方式
        paint_text.setTextAlign(Paint.Align.LEFT);
        //--------获取文字高度--------
        Rect rect = new Rect();
        paint_text.getTextBounds(text, 0, text.length(), rect);
        paint_text.getFontMetricsInt();
        canvas.drawText("￥", left, top, paint_text);
        //---小数价格--------
        paint_text.setTextSize(resizeTextSize(36));//设置字体大小
        canvas.drawText(text, left + 45, top, paint_text);
    }

    //原价格------------------
    private void drawTopYuanJia(Canvas canvas, String text, int left, int top) {
        // Draws gray struck-through text 20 pixels right of the given x. The strike flag is set
        // before anti-aliasing here, so both stay on.
        Paint paint_text = new Paint();
        paint_text.setStrokeWidth(2);
        paint_text.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        paint_text.setAntiAlias(true);// 设置画笔的锯齿效果

        paint_text.setTextSize(resizeTextSize(30));//设置字体大小
        //设置字体颜色
        paint_text.setColor(ContextCompat.getColor(context, R.color.gray));
        //  对其方式
        paint_text.setTextAlign(Paint.Align.LEFT);
        //--------获取文字高度--------
        Rect rect = new Rect();
        paint_text.getTextBounds(text, 0, text.length(), rect);
        paint_text.getFontMetricsInt();
        canvas.drawText(text, left + 20, top, paint_text);
    }

    //获取动态文字大小
    private int resizeTextSize(int size) {
        // Scales a size designed for a 720 by 1080 pixel screen by the smaller of the width and
        // height ratios, so text never outgrows either dimension. For example, on a 1080 by 1920
        // screen the ratios are 1.5 and about 1.78, so 30 becomes 45.
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        float originalSize = size;
        float widthRatio = (float) metric.widthPixels / 720;
        float heightRatio = (float) metric.heightPixels / 1080;
        float resizeRatio = Math.min(widthRatio, heightRatio);
        return Math.round(originalSize * resizeRatio);
    }

    private void OnSavePicGetPermission(String[] permission, ArrayList<String> imgList, final Context mContext) {

        AndPermission.with(mContext)
                .runtime()
                .permission(permission)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    //允许开启时执行的方法
                    @Override
                    public void onAction(List<String> permissions) {
                        //储存图片
                        onShareMorePic(imgList);


                    }
                })
                .onDenied(new Action<List<String>>() {
                    //拒绝开启时执行的方法
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {

                            // 这些权限被用户总是拒绝。
                            showSettingDialog(mContext, permissions);
                        }
                    }
                })
                .start();

    }

    /**
     * Loads up to the first nine URLs as bitmaps. With exactly one URL, the loaded bitmap goes
     * straight to the QR-code share sheet. Otherwise each bitmap is saved and its path appended to
     * shareFileAddress, and the multi-picture sheet opens once the list holds selNum paths. Loads
     * finish in any order, so the paths are listed in completion order.
     */
    public void onShareMorePic(ArrayList<String> sharePicUrlList) {
        int size = sharePicUrlList.size();
        // For example, 12 URLs give selNum 9, so only the first nine pictures are loaded.
        if (size > 9) {
            selNum = 9;
        } else {
            selNum = size;
        }

        for (int i = 0; i < selNum; i++) {
            Glide.with(context)
                    .asBitmap()
                    .load(sharePicUrlList.get(i))
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (size == 1) {

                                selNum = 1;
                                ShareDialog.showBottomByQrCode(context, resource, "", 2);
                            } else {

                                String fa = saveImageToGallery(context, resource);
                                shareFileAddress.add(fa);
                                if (selNum == shareFileAddress.size()) {

                                    ShareDialog.showBottomByMulti(context, shareFileAddress);
                                }
                            }

                        }
                    });
        }
    }

    /**
     * Deletes every file whose path is recorded in shareFileAddress. It runs just before a new
     * share screen opens, so pictures saved for an earlier multi-picture share are removed from
     * storage.
     */
    private void delFolder(){
        for (String file : shareFileAddress) {
            FileUtils.delete(file);
        }
    }

    //保存bitmap到本地，成功返回文件路径，失败返回空串
    public String saveImageToGallery(Context context, Bitmap image) {
        // Files go into an evvivo folder directly under the external storage root; mkdir creates
        // only that single level.
        String path = Environment.getExternalStorageDirectory().toString();
        File appDir = new File(path, "/evvivo");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A random UUID name stops repeated saves of the same picture from overwriting each other.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // JPEG at quality 100 is the least lossy setting; the try-with-resources block
                // closes the stream even if compress or flush throws.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            }
            //返回已保存的文件路径
            return file.getAbsolutePath();

        } catch (FileNotFoundException e) {
            // A folder that is missing or cannot be created ends up here: a toast, a stack trace,
            // and the empty string that callers treat as failure.
            ToastUtils.toast("文件未发现");
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            ToastUtils.toast("保存出错了");
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            ToastUtils.toast("保存出错了");
            e.printStackTrace();

            return "";
        }
    }

    /**
     * Asks for the given runtime permissions and runs the caller's action if they are granted. On
     * denial it shows a failure toast. If the user chose never to be asked again, the settings
     * dialog follows so the permissions can be granted there.
     */
    private void requestPermission(String[] group, Bitmap resource, final Context mContext, Action<List<String>> action) {

        AndPermission.with(mContext)
                .runtime()
                .permission(group)
                .rationale(new RuntimeRationale())
                .onGranted(action)
                .onDenied(new Action<List<String>>() {
                    //拒绝开启时执行的方法
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {


                            // 这些权限被用户总是拒绝。
                            showSettingDialog(mContext, permissions);
                        }
                    }
                })
                .start();
    }

    //提示APP用权限
    public void showSettingDialog(Context context, final List<String> permissions) {
        // The message lists the readable names of the denied permissions, one per line.
        String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", Permission.transformText(context, permissions)));

        // setCancelable(false) means the dialog closes only through its two buttons; the negative
        // button simply dismisses it.
        new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission(permissions, context);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * Opens the app's permission settings screen. When the user comes back, a failure toast
     * appears if any of the permissions is still not granted.
     */
    private void setPermission(List<String> permissions, final Context mContext) {
        AndPermission.with(mContext)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        if (!AndPermission.hasPermissions(mContext, permissions.toArray(new String[0]))) {
                            ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        }
                    }
                })
                .start();
    }

    /**
     * Holds one row's views. Its constructor calls ButterKnife.bind, which fills the annotated
     * fields from the row view through the matching generated binding class, using the ids in the
     * annotations.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_community_list_head)
        ImageView adapterCommunityListHead;
        @BindView(R.id.adapter_community_list_nickname)
        TextView adapterCommunityListNickname;
        @BindView(R.id.adapter_community_list_time)
        TextView adapterCommunityListTime;
        @BindView(R.id.adapter_community_list_share)
        TextView adapterCommunityListShare;
        @BindView(R.id.adapter_community_list_content)
        TextView adapterCommunityListContent;
        @BindView(R.id.adapter_community_list_nine_grid)
        NineGridTestLayoutTwo adapterCommunityListNineGrid;
        @BindView(R.id.adapter_community_list_goodsPic)
        ImageView adapterCommunityListGoodsPic;
        @BindView(R.id.adapter_community_list_goodsTv)
        TextView adapterCommunityListGoodsTv;
        @BindView(R.id.adapter_community_list_goods_ll)
        LinearLayout adapterCommunityListGoodsLl;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_quanhoujia)
        TextView tv_quanhoujia;
        @BindView(R.id.tv_yugushouyi)
        TextView tv_yugushouyi;


        /**
         * These five views are typed as plain View, so their bindings look them up without a cast.
         */
        @BindView(R.id.iv_pay)
        View iv_pay;
        @BindView(R.id.adapter_community_list_save)
        View adapter_community_list_save;
        @BindView(R.id.tv_copy_text)
        View tv_copy_text;
        @BindView(R.id.tv_copy_link)
        View tv_copy_link;
        @BindView(R.id.tv_copy_password)
        View tv_copy_password;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
