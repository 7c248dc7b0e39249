/*
 * Shows WeChat share sheets over an Activity and runs the requests, downloads and permission
 * prompts that some sheets start. The bottom-sheet methods remove any view with id ll_display from
 * the activity's content FrameLayout, add a freshly inflated sheet, wire its items to
 * WxShareUtils, ShareManager, the clipboard or Umeng events, and scale its first child in after
 * layout. Most link shares fetch a Glide thumbnail first. Sharing from the red-packet sheet calls
 * getRedPacketShareNum, which on code 1 opens the red-packet dialog 4 seconds later; saving a
 * video logs a statistic, requests storage permission, then downloads into DCIM and rescans media.
 */
package com.evvivo.wcbjdcoupon.common.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.PosterTheThirdUrlInfo;
import com.evvivo.wcbjdcoupon.bean.RedPacketGetInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.ShareAdapter;
import com.evvivo.wcbjdcoupon.ui.dialog.RedPacketDialog;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
import com.evvivo.wcbjdcoupon.widget.multiimageshare.ShareManager;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Declared as a DialogFragment, yet every member here is static and none touches fragment state or
 * lifecycle, so callers use it as a holder of static calls that take a Context rather than as a
 * fragment instance.
 */
public class ShareDialog extends DialogFragment {
    //分享到微信弹出框
    public static void tipDialog(final Context mContext, final String goodsTitle, final String goodsContent, final String goodsUrl , final String goodsImgUrl) {
        // tipDialog builds a plain themed Dialog rather than an overlay; its grid shares the goods
        // page to a WeChat chat on position 0 or to the timeline on position 1, and the dialog is
        // dismissed from inside those callbacks.
        final Dialog dialog = new Dialog(mContext, R.style.tip_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.fragment_dialog_share);
        final Window window = dialog.getWindow();
        // Clearing the window background to transparent leaves only the inflated
        // fragment_dialog_share content visible, so the default dialog window background does not
        // show around it.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The attributes object is edited in place; gravity and the sizes below only reach the
        // window when setAttributes is called after them.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        //设置dialog宽度
        lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
        //设置dialog高度
        lp.height = ScreenUtils.getScreenHeight() * 1 / 5;
        // Width is 5/6 and height 1/5 of the screen, computed in int arithmetic with the multiply
        // before the divide. A 1080 x 1920 screen gives 900 x 384 px.
        window.setAttributes(lp);
        // findViewById searches the content installed by setContentView above, so the grid lookup
        // has to come after that call.
        final GridView shareGridView = (GridView) dialog.findViewById(R.id.dialog_gv);//获取gridview实例
        // ShareAdapter is built without arguments; only positions 0 and 1 trigger a share below,
        // so any further cells it may supply only run the install check.
        shareGridView.setAdapter(new ShareAdapter());//配置适配器
        // A transparent selector drawable hides the grid's default pressed and focused highlight
        // behind the cells.
        shareGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        shareGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The install check runs before the position branch on every tap: without WeChat
                // the user gets the uninstall message and the dialog closes, and no image load or
                // share is attempted.
                if (!isWeChatAppInstalled(mContext)) {
                    ToastUtils.toast(mContext.getResources().getString(R.string.errcode_uninstall));
                    dialog.dismiss();
                    return;
                }
                // Position 0 uses wxSceneFriends; position 1 below uses wxSceneTimeline with
                // otherwise identical steps.
                if (position == 0) {
                    //分享给好友
                    Glide.with(mContext).asBitmap().load(goodsImgUrl).into(new SimpleTarget<Bitmap>(){
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The loaded bitmap is reduced through
                            // WxShareUtils.createBitmapThumbnail before it becomes the web page
                            // card's thumbnail.
                            Bitmap thumbBmp = WxShareUtils.createBitmapThumbnail(resource,false);
                            WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(mContext,goodsTitle,goodsContent,goodsUrl,thumbBmp,WxShareUtils.wxSceneFriends);
                            dialog.dismiss();
                        }
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A failed load still shares the page, passing null as the thumbnail,
                            // so an empty or broken image URL only changes the card's picture
                            // instead of cancelling the share; the dialog is dismissed either way.
                            WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(mContext,goodsTitle,goodsContent,goodsUrl,null,WxShareUtils.wxSceneFriends);
                            dialog.dismiss();
                        }
                    });
                } else if (position == 1) {
                    //分享到朋友圈
                    Glide.with(mContext).asBitmap().load(goodsImgUrl).into(new SimpleTarget<Bitmap>(){
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The timeline path mirrors the chat path: thumbnail on success, null
                            // thumbnail on failure, dismissal in both callbacks.
                            Bitmap thumbBmp = WxShareUtils.createBitmapThumbnail(resource,false);
                            WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(mContext,goodsTitle,goodsContent,goodsUrl,thumbBmp,WxShareUtils.wxSceneTimeline);
                            dialog.dismiss();
                        }
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(mContext,goodsTitle,goodsContent,goodsUrl,null,WxShareUtils.wxSceneTimeline);
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        // show comes last so the window attributes, adapter and click listener are all in place
        // before the dialog appears.
        dialog.show();
    }
    //判断是否安装微信
    public static boolean isWeChatAppInstalled(Context context) {
        //应用id 微信开发者平台
        String APP_ID="YOUR_WECHAT_APP_ID";
        // A new IWXAPI is created and registered on every call, so this check can run before any
        // other WeChat setup; the boolean from registerApp is discarded and the answer comes
        // solely from isWXAppInstalled.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context,null);
        iwxapi.registerApp(APP_ID);
        return iwxapi.isWXAppInstalled();
    }

    //文字分享弹窗
    public static void showBottomByText(Context context, final String content) {
        // The sheet is attached to an Activity window, so any other Context, such as an
        // Application context, makes the call return with nothing shown.
        if (!(context instanceof Activity)) return;
        final Activity activity = (Activity) context;
        // android.R.id.content is the FrameLayout holding the activity's setContentView layout;
        // adding the sheet here overlays it on the page without opening a new window, so closing
        // it is left to the click handlers below.
        final FrameLayout parent = (FrameLayout) activity.getWindow().findViewById(android.R.id.content);
        //弹窗动画
        final ScaleAnimation scaleShow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The scale runs from 0 to 1 on both axes around the view's centre (pivot 0.5 of its own
        // size) over 300 ms; the overshoot interpolator carries it briefly past full size before
        // it settles, giving a pop-in.
        scaleShow.setInterpolator(new OvershootInterpolator());
        scaleShow.setDuration(300);
        //防止弹窗重复
        View view = parent.findViewById(R.id.ll_display);
        // Any view with id ll_display already in the content frame is removed before the new sheet
        // is added; every sheet method in this class uses the same lookup, so a sheet left by one
        // is cleared by another.
        if (view != null) {
            parent.removeView(view);
        }
        // Inflating with a null root drops the XML root's layout_ attributes; addView then applies
        // FrameLayout's default MATCH_PARENT by MATCH_PARENT params, so the sheet root covers the
        // whole content area and receives taps its children do not consume.
        final LinearLayout ll_display = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.display_bottom_share, null, false);
        // Added as the last child, the sheet draws above the page content already in the frame.
        parent.addView(ll_display);
        RelativeLayout wxLayout = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_socialize_wx_rl);   //对应控件为微信图标的 Item
        RelativeLayout wxLayout2 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_wx2_rl);           //对应控件为朋友圈图标的 Item
        RelativeLayout wxLayout3 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_link_rl);         //对应控件为复制链接图标的 Item
        LinearLayout shareCancle = (LinearLayout) ll_display.findViewById(R.id.share_cancle_ll);                    //对应控件为取消按钮
        //隐藏复制链接
        wxLayout3.setVisibility(View.GONE);

        //分享到朋友
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Plain text goes straight to WxShareUtils.shareText with no image step, so the
               // sheet is removed right after the call returns.
               WxShareUtils.shareText(context,content,WxShareUtils.wxSceneFriends);
               parent.removeView(ll_display);
            }
        });
        //分享到朋友圈
        wxLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxShareUtils.shareText(context,content,WxShareUtils.wxSceneTimeline);
                parent.removeView(ll_display);
                parent.removeView(ll_display);
            }
        });
        //取消
        shareCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除分享弹窗
                parent.removeView(ll_display);
            }
        });
        // The root listener closes the sheet on taps that no clickable child consumes, which is
        // how tapping the area around the share items dismisses it.
        ll_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除分享弹窗
                parent.removeView(ll_display);
            }
        });
        // The pop-in waits for a layout pass in which the sheet has a non-zero width; passes
        // before that are ignored and the listener stays registered until one qualifies.
        ll_display.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ll_display.getWidth() > 0) {
                    // 弹窗出现
                    ll_display.getChildAt(0).startAnimation(scaleShow);
                    // removeOnGlobalLayoutListener exists from API 16; below that the listener is
                    // left attached, so any later layout pass with a non-zero width starts the
                    // animation again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_display.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }
    //社区分享(多功能分享 warp)
    public static void showBottomByCommunityShare(Context context, final String communityUrl, final int type) {
        // This overload shares the picture at communityUrl as an image message; the copy-link item
        // is hidden, and type 1 is the only value that logs community events.
        if (!(context instanceof Activity)) return;
        final Activity activity = (Activity) context;
        final FrameLayout parent = (FrameLayout) activity.getWindow().findViewById(android.R.id.content);
        //弹窗动画
        final ScaleAnimation scaleShow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleShow.setInterpolator(new OvershootInterpolator());
        scaleShow.setDuration(300);
        //防止弹窗重复
        View view = parent.findViewById(R.id.ll_display);
        if (view != null) {
            parent.removeView(view);
        }
        final LinearLayout ll_display = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.display_bottom_share, null, false);
        parent.addView(ll_display);
        RelativeLayout wxLayout = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_socialize_wx_rl);   //对应控件为微信图标的 Item
        RelativeLayout wxLayout2 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_wx2_rl);           //对应控件为朋友圈图标的 Item
        RelativeLayout wxLayout3 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_link_rl);         //对应控件为复制链接图标的 Item
        LinearLayout shareCancle = (LinearLayout) ll_display.findViewById(R.id.share_cancle_ll);                    //对应控件为取消按钮
        //隐藏复制链接
        wxLayout3.setVisibility(View.GONE);

        //分享到朋友
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is removed right after the load is started, not when it ends; only
                // onResourceReady is overridden, so the share goes out only if Glide manages to
                // load the image.
                Glide.with(context).asBitmap().load(communityUrl).into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The full loaded bitmap is handed to shareImageByCoupons; no thumbnail
                        // step is applied here, unlike the link shares.
                        WxShareUtils.shareImageByCoupons(context,resource,WxShareUtils.wxSceneFriends);
                    }
                });
                parent.removeView(ll_display);
                //社区分享统计
                if (type == 1){
                    // For type 1 the chat tap logs community_wx_friends; other type values close
                    // the sheet and share without any analytics event.
                    MobclickAgent.onEvent(context, "community_wx_friends");
                }
            }
        });
        //分享到朋友圈
        wxLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(context).asBitmap().load(communityUrl).into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        WxShareUtils.shareImageByCoupons(context,resource,WxShareUtils.wxSceneTimeline);
                    }
                });
                parent.removeView(ll_display);
                //社区分享统计
                if (type == 1){
                    MobclickAgent.onEvent(context, "community_wx_timeline");
                }
            }
        });
        //取消
        shareCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除分享弹窗
                parent.removeView(ll_display);
                //社区分享统计
                if (type == 1){
                    // Cancel logs community_wx_cancle for type 1, but a tap on the area outside
                    // the items closes the sheet through the root listener without any event.
                    MobclickAgent.onEvent(context, "community_wx_cancle");
                }
            }
        });
        ll_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除分享弹窗
                parent.removeView(ll_display);
            }
        });
        ll_display.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ll_display.getWidth() > 0) {
                    // 弹窗出现
                    ll_display.getChildAt(0).startAnimation(scaleShow);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_display.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }
    //商品分享(多功能分享)
    public static void showBottomByGoodsgShare(Context context, final String goodsTitle, final String goodsContent, final String goodsUrl , final String goodsImgUrl, final int type) {
        // Goods and store sharing: the chat and timeline items send a web page card with a
        // thumbnail of goodsImgUrl, the copy-link item stays visible, and type 1 or 2 selects
        // goods_ or store_ analytics events.
        if (!(context instanceof Activity)) return;
        final Activity activity = (Activity) context;
        final FrameLayout parent = (FrameLayout) activity.getWindow().findViewById(android.R.id.content);
        //弹窗动画
        final ScaleAnimation scaleShow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleShow.setInterpolator(new OvershootInterpolator());
        scaleShow.setDuration(300);
        //防止弹窗重复
        View view = parent.findViewById(R.id.ll_display);
        if (view != null) {
            parent.removeView(view);
        }
        final LinearLayout ll_display = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.display_bottom_share, null, false);
        parent.addView(ll_display);
        RelativeLayout wxLayout = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_socialize_wx_rl);   //对应控件为微信图标的 Item
        RelativeLayout wxLayout2 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_wx2_rl);           //对应控件为朋友圈图标的 Item
        RelativeLayout wxLayout3 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_link_rl);         //对应控件为复制链接图标的 Item
        LinearLayout shareCancle = (LinearLayout) ll_display.findViewById(R.id.share_cancle_ll);                    //对应控件为取消按钮
        //分享到朋友
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here removeView sits inside the Glide callbacks, so the sheet stays visible
                // until the image has loaded or failed, while the analytics event below is logged
                // at tap time.
                Glide.with(context).asBitmap().load(goodsImgUrl).into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap thumbBmp = WxShareUtils.createBitmapThumbnail(resource,false);
                        WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,goodsTitle,goodsContent,goodsUrl,thumbBmp,WxShareUtils.wxSceneFriends);
                        parent.removeView(ll_display);
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed thumbnail load still shares the card with a null thumbnail and
                        // then removes the sheet.
                        WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,goodsTitle,goodsContent,goodsUrl,null,WxShareUtils.wxSceneFriends);
                        parent.removeView(ll_display);
                    }
                });
                //多功能分享统计
                if (type == 1){
                    // type 1 logs goods_share_* events and type 2 logs store_share_*; any other
                    // value logs nothing, for this item and the other three.
                    MobclickAgent.onEvent(context, "goods_share_wx_friends");
                }else if (type == 2){
                    MobclickAgent.onEvent(context, "store_share_wx_friends");
                }
            }
        });
        //分享到朋友圈
        wxLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(context).asBitmap().load(goodsImgUrl).into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap thumbBmp = WxShareUtils.createBitmapThumbnail(resource,false);
                        WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,goodsTitle,goodsContent,goodsUrl,thumbBmp,WxShareUtils.wxSceneTimeline);
                        parent.removeView(ll_display);
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,goodsTitle,goodsContent,goodsUrl,null,WxShareUtils.wxSceneTimeline);
                        parent.removeView(ll_display);
                    }
                });
                //多功能分享统计
                if (type == 1){
                    MobclickAgent.onEvent(context, "goods_share_wx_timeline");
                }else if (type == 2){
                    MobclickAgent.onEvent(context, "store_share_wx_timeline");
                }
            }
        });
        //复制链接
        wxLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StringUtils.isEmpty treats null and an empty string alike; with no URL nothing
                // is copied and no toast appears, yet the sheet still closes and the copy event is
                // still logged.
                if (!StringUtils.isEmpty(goodsUrl)) {
                    String copy_success = context.getResources().getString(R.string.toast_copy_success);
                    // The success toast follows the copy call without checking any result from it,
                    // once the URL has passed the emptiness test.
                    ClipboardUtils.copyText(goodsUrl,context);
                    ToastUtils.toast(copy_success);
                }
                parent.removeView(ll_display);
                //多功能分享统计
                if (type == 1){
                    MobclickAgent.onEvent(context, "goods_share_wx_copy");
                }else if (type == 2){
                    MobclickAgent.onEvent(context, "store_share_wx_copy");
                }
            }
        });
        //取消
        shareCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.removeView(ll_display);
                //多功能分享统计
                if (type == 1){
                    MobclickAgent.onEvent(context, "goods_share_wx_cancle");
                }else if (type == 2){
                    MobclickAgent.onEvent(context, "store_share_wx_cancle");
                }
            }
        });
        ll_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除分享弹窗
                parent.removeView(ll_display);
            }
        });
        ll_display.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ll_display.getWidth() > 0) {
                    // 弹窗出现
                    ll_display.getChildAt(0).startAnimation(scaleShow);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_display.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }
    //社区分享 存视频
    public static void showBottomByCommunityShare(Context context, final String goodsTitle, final String goodsContent, final String goodsUrl , final String goodsImgUrl, final String downloadUrl, final String communityId) {
        // This seven-argument overload shares its name with the three-argument community method
        // and is picked by argument count and types; it uses a layout with an extra save-video
        // item, shares goods links like the goods sheet, and logs no Umeng events.
        if (!(context instanceof  Activity)) return;
        final Activity activity = (Activity) context;
        final FrameLayout parent = (FrameLayout) activity.getWindow().findViewById(android.R.id.content);
        //弹窗动画
        final ScaleAnimation scaleShow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleShow.setInterpolator(new OvershootInterpolator());
        scaleShow.setDuration(300);
        //防止弹窗重复
        View view = parent.findViewById(R.id.ll_display);
        if (view != null) {
            parent.removeView(view);
        }
        // display_bottom_share_bycommmunity replaces the standard layout here, and none of its
        // items is hidden.
        final LinearLayout ll_display = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.display_bottom_share_bycommmunity, null, false);
        parent.addView(ll_display);
        RelativeLayout wxLayout = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_socialize_wx_rl);   //对应控件为微信图标的 Item
        RelativeLayout wxLayout2 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_wx2_rl);           //对应控件为朋友圈图标的 Item
        RelativeLayout wxLayout3 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_link_rl);         //对应控件为复制链接图标的 Item
        RelativeLayout wxLayout4 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_save_video);       //对应控件为存视频的 Item
        ImageView siveIcon = (ImageView) ll_display.findViewById(R.id.share_socialize_save_video_iv);               //对应控件为存视频图标的 ImageView
        TextView siveText = (TextView) ll_display.findViewById(R.id.share_socialize_save_video_tv);                 //对应控件为存视频文字的 TextView
        LinearLayout shareCancle = (LinearLayout) ll_display.findViewById(R.id.share_cancle_ll);                    //对应控件为取消按钮
        //分享到朋友
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat and timeline here match showBottomByGoodsgShare: thumbnail from
                // goodsImgUrl, null thumbnail on failure, removal inside the callbacks.
                Glide.with(context).asBitmap().load(goodsImgUrl).into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap thumbBmp = WxShareUtils.createBitmapThumbnail(resource,false);
                        WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,goodsTitle,goodsContent,goodsUrl,thumbBmp,WxShareUtils.wxSceneFriends);
                        parent.removeView(ll_display);
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,goodsTitle,goodsContent,goodsUrl,null,WxShareUtils.wxSceneFriends);
                        parent.removeView(ll_display);
                    }
                });
            }
        });
        //分享到朋友圈
        wxLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(context).asBitmap().load(goodsImgUrl).into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap thumbBmp = WxShareUtils.createBitmapThumbnail(resource,false);
                        WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,goodsTitle,goodsContent,goodsUrl,thumbBmp,WxShareUtils.wxSceneTimeline);
                        parent.removeView(ll_display);
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,goodsTitle,goodsContent,goodsUrl,null,WxShareUtils.wxSceneTimeline);
                        parent.removeView(ll_display);
                    }
                });
            }
        });
        //复制链接
        wxLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(goodsUrl)) {
                    String copy_success = context.getResources().getString(R.string.toast_copy_success);
                    ClipboardUtils.copyText(goodsUrl,context);
                    ToastUtils.toast(copy_success);
                }
                parent.removeView(ll_display);
            }
        });
        //存视频
        wxLayout4.setOnClickListener(new View.OnClickListener() {
            // Click order: a download statistic with type "1" and an empty img_url is sent for
            // communityId, storage permission is requested with downloadUrl, and the sheet is
            // removed at once; the download itself starts only from the permission grant callback,
            // so the statistic is sent even when permission is then denied.
            @Override
            public void onClick(View v) {
                //存视频按钮点击统计
                submitDownloadVideoNum(context, communityId, "1", "");
                //获取存储权限
                requestPermission(Permission.Group.STORAGE,downloadUrl,context);
                parent.removeView(ll_display);
            }
        });
        //取消
        shareCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.removeView(ll_display);
            }
        });
        ll_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除分享弹窗
                parent.removeView(ll_display);
            }
        });
        ll_display.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ll_display.getWidth() > 0) {
                    // 弹窗出现
                    ll_display.getChildAt(0).startAnimation(scaleShow);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_display.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }
    ///商品分享(多功能分享)--Webview控制分享
    public static void showBottomByGoodsShareByWebview(Context context, final String goodsTitle, final String goodsContent, final String goodsUrl) {
        // The web view variant has no image argument: both shares pass a null thumbnail straight
        // to WxShareUtils with no Glide step, so the sheet closes as soon as the share call
        // returns, and no analytics are logged.
        if (!(context instanceof Activity)) return;
        final Activity activity = (Activity) context;
        final FrameLayout parent = (FrameLayout) activity.getWindow().findViewById(android.R.id.content);
        //弹窗动画
        final ScaleAnimation scaleShow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleShow.setInterpolator(new OvershootInterpolator());
        scaleShow.setDuration(300);
        //防止弹窗重复
        View view = parent.findViewById(R.id.ll_display);
        if (view != null) {
            parent.removeView(view);
        }
        final LinearLayout ll_display = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.display_bottom_share, null, false);
        parent.addView(ll_display);
        RelativeLayout wxLayout = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_socialize_wx_rl);   //对应控件为微信图标的 Item
        RelativeLayout wxLayout2 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_wx2_rl);           //对应控件为朋友圈图标的 Item
        RelativeLayout wxLayout3 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_link_rl);         //对应控件为复制链接图标的 Item
        LinearLayout shareCancle = (LinearLayout) ll_display.findViewById(R.id.share_cancle_ll);                    //对应控件为取消按钮

        //分享到朋友
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,goodsTitle,goodsContent,goodsUrl,null,WxShareUtils.wxSceneFriends);
                parent.removeView(ll_display);
            }
        });
        //分享到朋友圈
        wxLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,goodsTitle,goodsContent,goodsUrl,null,WxShareUtils.wxSceneTimeline);
                parent.removeView(ll_display);
            }
        });
        //复制链接
        wxLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(goodsUrl)) {
                    String copy_success = context.getResources().getString(R.string.toast_copy_success);
                    ClipboardUtils.copyText(goodsUrl,context);
                    // The toast text is the success string with the copied URL appended directly
                    // after it, with no separator inserted, so the user sees which link was
                    // copied.
                    ToastUtils.toast(copy_success + goodsUrl);
                }
                parent.removeView(ll_display);
            }
        });
        //取消
        shareCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.removeView(ll_display);
            }
        });
        ll_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除分享弹窗
                parent.removeView(ll_display);
            }
        });
        ll_display.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ll_display.getWidth() > 0) {
                    // 弹窗出现
                    ll_display.getChildAt(0).startAnimation(scaleShow);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_display.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }
    ///商品分享(多功能分享)--Webview控制分享---新 增加图片
    public static void showBottomByGoodsShareByWebviewAndPic(Context context, final String goodsTitle, final String goodsContent, final String goodsUrl, final String shareImg) {
        // Same as showBottomByGoodsShareByWebview except that shareImg is loaded as the card
        // thumbnail, with a null thumbnail on load failure, and the copy toast shows only the
        // success text.
        if (!(context instanceof Activity)) return;
        final Activity activity = (Activity) context;
        final FrameLayout parent = (FrameLayout) activity.getWindow().findViewById(android.R.id.content);
        //弹窗动画
        final ScaleAnimation scaleShow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleShow.setInterpolator(new OvershootInterpolator());
        scaleShow.setDuration(300);
        //防止弹窗重复
        View view = parent.findViewById(R.id.ll_display);
        if (view != null) {
            parent.removeView(view);
        }
        final LinearLayout ll_display = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.display_bottom_share, null, false);
        parent.addView(ll_display);
        RelativeLayout wxLayout = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_socialize_wx_rl);   //对应控件为微信图标的 Item
        RelativeLayout wxLayout2 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_wx2_rl);           //对应控件为朋友圈图标的 Item
        RelativeLayout wxLayout3 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_link_rl);         //对应控件为复制链接图标的 Item
        LinearLayout shareCancle = (LinearLayout) ll_display.findViewById(R.id.share_cancle_ll);                    //对应控件为取消按钮

        //分享到朋友
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet stays up until Glide finishes with shareImg, since both callbacks, not
                // the click handler, remove it.
                Glide.with(context).asBitmap().load(shareImg).into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap thumbBmp = WxShareUtils.createBitmapThumbnail(resource,false);
                        WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,goodsTitle,goodsContent,goodsUrl,thumbBmp,WxShareUtils.wxSceneFriends);
                        parent.removeView(ll_display);
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,goodsTitle,goodsContent,goodsUrl,null,WxShareUtils.wxSceneFriends);
                        parent.removeView(ll_display);
                    }
                });
            }
        });
        //分享到朋友圈
        wxLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(context).asBitmap().load(shareImg).into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap thumbBmp = WxShareUtils.createBitmapThumbnail(resource,false);
                        WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,goodsTitle,goodsContent,goodsUrl,thumbBmp,WxShareUtils.wxSceneTimeline);
                        parent.removeView(ll_display);
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,goodsTitle,goodsContent,goodsUrl,null,WxShareUtils.wxSceneTimeline);
                        parent.removeView(ll_display);
                    }
                });
            }
        });
        //复制链接
        wxLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(goodsUrl)) {
                    String copy_success = context.getResources().getString(R.string.toast_copy_success);
                    ClipboardUtils.copyText(goodsUrl,context);
                    ToastUtils.toast(copy_success);
                }
                parent.removeView(ll_display);
            }
        });
        //取消
        shareCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.removeView(ll_display);
            }
        });
        ll_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除分享弹窗
                parent.removeView(ll_display);
            }
        });
        ll_display.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ll_display.getWidth() > 0) {
                    // 弹窗出现
                    ll_display.getChildAt(0).startAnimation(scaleShow);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_display.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    //邀请好友弹出框（社会化）、邀请好友（微信单享）、海报分享
    public static void showBottomByQrCodeNew(Context context, Bitmap bitmap, List<String> sharePicPathList,String shareText, int shareType) {
        // Invite and poster sheet in the newer layout: one WeChat text button sends the given
        // bitmap, a more button hands the picture paths to ShareManager, and cancel logs an invite
        // event.
        if (!(context instanceof Activity)) return;
        final Activity activity = (Activity) context;
        final FrameLayout parent = (FrameLayout) activity.getWindow().findViewById(android.R.id.content);
        //弹窗动画
        final ScaleAnimation scaleShow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleShow.setInterpolator(new OvershootInterpolator());
        scaleShow.setDuration(300);
        //防止弹窗重复
        View view = parent.findViewById(R.id.ll_display);
        if (view != null) {
            parent.removeView(view);
        }
        // display_bottom_share_new supplies the text buttons tv_share_wx and tv_share_more instead
        // of icon tiles; showWxShareByMultiNew uses the same layout.
        final LinearLayout ll_display = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.display_bottom_share_new, null, false);
        parent.addView(ll_display);
        TextView wxText = (TextView) ll_display.findViewById(R.id.tv_share_wx);
        TextView moreText = (TextView) ll_display.findViewById(R.id.tv_share_more);
        // TextUtils.isEmpty covers both null and an empty string; shareText only decides whether
        // the ll_share_text block is shown, and this method sets no text into it.
        if (TextUtils.isEmpty(shareText)){
            ll_display.findViewById(R.id.ll_share_text).setVisibility(View.GONE);
        }
        View cancelLayout =  ll_display.findViewById(R.id.share_cancle_ll);                    //对应控件为取消按钮
        //海报分享
        if (shareType == 1){
            // shareType 1 relabels the WeChat button for the timeline, and the same value is
            // passed unchanged as the scene argument to shareImageByCoupons below, so the caller's
            // value is what selects the scene.
            wxText.setText("分享到微信朋友圈");
        }
        //分享到微信
        wxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the caller's bitmap as is; with no load step the sheet is removed
                // immediately, and invite_share_wx_friends is logged whatever shareType was.
                WxShareUtils.shareImageByCoupons(context,bitmap,shareType);
                parent.removeView(ll_display);
                //邀请分享统计
                MobclickAgent.onEvent(context, "invite_share_wx_friends");
            }
        });
        //分享更多
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //多图分享
                ShareManager shareManager = new ShareManager(context);
                // A new ShareManager is built on each tap of more and given the whole
                // sharePicPathList; no Umeng event is logged for this path.
                shareManager.moreImageShare(sharePicPathList);
                parent.removeView(ll_display);
            }
        });
        //取消
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel logs invite_share_wx_cancle; closing by tapping outside the buttons goes
                // through the root listener and logs nothing.
                parent.removeView(ll_display);
                //邀请分享统计
                MobclickAgent.onEvent(context, "invite_share_wx_cancle");
            }
        });
        ll_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除分享弹窗
                parent.removeView(ll_display);
            }
        });
        ll_display.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ll_display.getWidth() > 0) {
                    // 弹窗出现
                    ll_display.getChildAt(0).startAnimation(scaleShow);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_display.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }
    //邀请好友弹出框（社会化）、邀请好友（微信单享）
    public static void showBottomByQrCode(Context context, final Bitmap bitmap,final String inviteUrl, int showLink) {
        // Older invite sheet on the standard layout: chat and timeline send the caller's bitmap
        // directly with no load step, and the copy item copies inviteUrl when it is shown.
        if (!(context instanceof Activity)) return;
        final Activity activity = (Activity) context;
        final FrameLayout parent = (FrameLayout) activity.getWindow().findViewById(android.R.id.content);
        //弹窗动画
        final ScaleAnimation scaleShow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleShow.setInterpolator(new OvershootInterpolator());
        scaleShow.setDuration(300);
        //防止弹窗重复
        View view = parent.findViewById(R.id.ll_display);
        if (view != null) {
            parent.removeView(view);
        }
        final LinearLayout ll_display = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.display_bottom_share, null, false);
        parent.addView(ll_display);
        RelativeLayout wxLayout = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_socialize_wx_rl);   //对应控件为微信图标的 Item
        RelativeLayout wxLayout2 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_wx2_rl);           //对应控件为朋友圈图标的 Item
        RelativeLayout wxLayout3 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_link_rl);         //对应控件为复制链接图标的 Item
        LinearLayout shareCancle = (LinearLayout) ll_display.findViewById(R.id.share_cancle_ll);                    //对应控件为取消按钮
        // Only showLink == 1 keeps the copy-link item; 0, 2 or any other value hides it.
        if (showLink != 1 ){
            wxLayout3.setVisibility(View.GONE);
        }
        //分享到朋友
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              WxShareUtils.shareImageByCoupons(context,bitmap,WxShareUtils.wxSceneFriends);
              parent.removeView(ll_display);
              //邀请分享统计
              MobclickAgent.onEvent(context, "invite_share_wx_friends");
            }
        });
        //分享到朋友圈
        wxLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxShareUtils.shareImageByCoupons(context,bitmap,WxShareUtils.wxSceneTimeline);
                parent.removeView(ll_display);
                //邀请分享统计
                MobclickAgent.onEvent(context, "invite_share_wx_timeline");
            }
        });
        //复制链接
        wxLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null inviteUrl skips the copy and the toast, but the sheet still
                // closes and invite_share_wx_copy is still logged.
                if (!StringUtils.isEmpty(inviteUrl)) {
                    String copy_success = context.getResources().getString(R.string.toast_copy_success);
                    ClipboardUtils.copyText(inviteUrl,context);
                    ToastUtils.toast(copy_success);
                }
                parent.removeView(ll_display);
                //邀请分享统计
                MobclickAgent.onEvent(context, "invite_share_wx_copy");
            }
        });
        //取消
        shareCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.removeView(ll_display);
                //邀请分享统计
                MobclickAgent.onEvent(context, "invite_share_wx_cancle");
            }
        });
        ll_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除分享弹窗
                parent.removeView(ll_display);
            }
        });
        ll_display.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ll_display.getWidth() > 0) {
                    // 弹窗出现
                    ll_display.getChildAt(0).startAnimation(scaleShow);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_display.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }
    //多功能分享
    public static void showBottomShareDialog(Context context, final Bitmap bitmap, final String shareText, int showLink, View.OnClickListener onClickListener) {
        // Generic image sheet on display_bottom_share2: chat and timeline share the bitmap, while
        // the copy-link slot runs the caller's onClickListener instead of copying anything itself.
        if (!(context instanceof Activity)) return;
        final Activity activity = (Activity) context;
        final FrameLayout parent = (FrameLayout) activity.getWindow().findViewById(android.R.id.content);
        //弹窗动画
        final ScaleAnimation scaleShow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleShow.setInterpolator(new OvershootInterpolator());
        scaleShow.setDuration(300);
        //防止弹窗重复
        View view = parent.findViewById(R.id.ll_display);
        if (view != null) {
            parent.removeView(view);
        }
        final LinearLayout ll_display = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.display_bottom_share2, null, false);
        parent.addView(ll_display);
        RelativeLayout wxLayout = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_socialize_wx_rl);   //对应控件为微信图标的 Item
        RelativeLayout wxLayout2 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_wx2_rl);           //对应控件为朋友圈图标的 Item
        RelativeLayout wxLayout3 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_link_rl);         //对应控件为复制链接图标的 Item
        LinearLayout shareCancle = (LinearLayout) ll_display.findViewById(R.id.share_cancle_ll);                    //对应控件为取消按钮
        // showLink follows the same rule as in showBottomByQrCode: only the value 1 shows the
        // third item.
        if (showLink != 1 ){
            wxLayout3.setVisibility(View.GONE);
        }
        //分享到朋友
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat and timeline taps log the same invite_share_wx_* event names as
                // showBottomByQrCode.
                WxShareUtils.shareImageByCoupons(context,bitmap,WxShareUtils.wxSceneFriends);
                parent.removeView(ll_display);
                //邀请分享统计
                MobclickAgent.onEvent(context, "invite_share_wx_friends");
            }
        });
        //分享到朋友圈
        wxLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxShareUtils.shareImageByCoupons(context,bitmap,WxShareUtils.wxSceneTimeline);
                parent.removeView(ll_display);
                //邀请分享统计
                MobclickAgent.onEvent(context, "invite_share_wx_timeline");
            }
        });
        //复制链接
        wxLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener receives the tapped view and runs before the sheet is
                // removed and the event is logged; when showLink is 1 it must be non-null, since a
                // null listener throws NullPointerException on this tap.
                onClickListener.onClick(v);
                parent.removeView(ll_display);
                //邀请分享统计
                MobclickAgent.onEvent(context, "invite_share_wx_copy");
            }
        });
        //取消
        shareCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.removeView(ll_display);
                //邀请分享统计
                MobclickAgent.onEvent(context, "invite_share_wx_cancle");
            }
        });
        ll_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除分享弹窗
                parent.removeView(ll_display);
            }
        });
        ll_display.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ll_display.getWidth() > 0) {
                    // 弹窗出现
                    ll_display.getChildAt(0).startAnimation(scaleShow);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_display.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }
    //微信分享提现助手等多图 新样式
    public static void showWxShareByMultiNew(Context context, final List<String> fileList, String shareText, int shareType) {
        // Multi-image share in the newer layout: one ShareManager, created when the sheet is
        // built, serves both the WeChat button and more; only cancel logs an event.
        if (!(context instanceof Activity)) return;
        final Activity activity = (Activity) context;
        final FrameLayout parent = (FrameLayout) activity.getWindow().findViewById(android.R.id.content);
        //弹窗动画
        final ScaleAnimation scaleShow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleShow.setInterpolator(new OvershootInterpolator());
        scaleShow.setDuration(300);
        //防止弹窗重复
        View view = parent.findViewById(R.id.ll_display);
        if (view != null) {
            parent.removeView(view);
        }
        final LinearLayout ll_display = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.display_bottom_share_new, null, false);
        parent.addView(ll_display);
        TextView wxText = (TextView) ll_display.findViewById(R.id.tv_share_wx);
        TextView moreText = (TextView) ll_display.findViewById(R.id.tv_share_more);
        // As in showBottomByQrCodeNew, shareText only controls whether ll_share_text is visible.
        if (TextUtils.isEmpty(shareText)){
            ll_display.findViewById(R.id.ll_share_text).setVisibility(View.GONE);
        }
        View cancelLayout =  ll_display.findViewById(R.id.share_cancle_ll);                    //对应控件为取消按钮
        // Built once per sheet and captured by both listeners, unlike showBottomByQrCodeNew, which
        // creates a ShareManager on each tap.
        final ShareManager shareManager = new ShareManager(context);
        if (shareType == 1){
            wxText.setText("分享到微信朋友圈");
        }
        //分享到微信
        wxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareType goes through unchanged as the first argument, so 1 matches the
                // timeline label set above; showBottomByMulti passes 0 and 1 for its chat and
                // timeline items with the same empty string and "wchat".
                shareManager.setShareImage(shareType,fileList,"","wchat");
                parent.removeView(ll_display);
            }
        });
        //分享更多
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //多图分享
                shareManager.moreImageShare(fileList);
                parent.removeView(ll_display);
            }
        });
        //取消
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel logs the invite cancel event name here too; the WeChat and more buttons
                // log nothing.
                parent.removeView(ll_display);
                //邀请分享统计
                MobclickAgent.onEvent(context, "invite_share_wx_cancle");
            }
        });
        ll_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除分享弹窗
                parent.removeView(ll_display);
            }
        });
        ll_display.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ll_display.getWidth() > 0) {
                    // 弹窗出现
                    ll_display.getChildAt(0).startAnimation(scaleShow);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_display.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }
    //微信分享提现助手等多图
    public static void showBottomByMulti(Context context, final ArrayList<String> fileList) {
        // Older multi-image sheet: the chat and timeline tiles call ShareManager.setShareImage
        // with fixed first arguments 0 and 1, the copy-link item is hidden, and no analytics are
        // logged.
        if (!(context instanceof Activity)) return;
        final Activity activity = (Activity) context;
        final FrameLayout parent = (FrameLayout) activity.getWindow().findViewById(android.R.id.content);
        //弹窗动画
        final ScaleAnimation scaleShow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleShow.setInterpolator(new OvershootInterpolator());
        scaleShow.setDuration(300);
        //防止弹窗重复
        View view = parent.findViewById(R.id.ll_display);
        if (view != null) {
            parent.removeView(view);
        }
        final LinearLayout ll_display = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.display_bottom_share, null, false);
        parent.addView(ll_display);
        RelativeLayout wxLayout = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_socialize_wx_rl);   //对应控件为微信图标的 Item
        RelativeLayout wxLayout2 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_wx2_rl);           //对应控件为朋友圈图标的 Item
        RelativeLayout wxLayout3 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_link_rl);         //对应控件为复制链接图标的 Item
        LinearLayout shareCancle = (LinearLayout) ll_display.findViewById(R.id.share_cancle_ll);                    //对应控件为取消按钮
        //隐藏复制链接
        wxLayout3.setVisibility(View.GONE);
        //多图分享
        final ShareManager shareManager = new ShareManager(context);
        //分享到朋友
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareManager.setShareImage(0,fileList,"","wchat");
                parent.removeView(ll_display);
            }
        });
        //分享到朋友圈
        wxLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareManager.setShareImage(1,fileList,"","wchat");
                parent.removeView(ll_display);
            }
        });
        //复制链接
        wxLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //取消
        shareCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.removeView(ll_display);
            }
        });
        ll_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除分享弹窗
                parent.removeView(ll_display);
            }
        });
        ll_display.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ll_display.getWidth() > 0) {
                    // 弹窗出现
                    ll_display.getChildAt(0).startAnimation(scaleShow);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_display.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }
    //抽红包分享---主页
    public static void showBottomByRedPacket(Context context,final String inviteUrl, final String shareTitle, final String shareContent, final String shareImg) {
        // Red-packet share sheet: chat and timeline send a web page card for inviteUrl, and each
        // of those taps also asks the server through getRedPacketShareNum whether to offer the
        // red-packet dialog.
        if (!(context instanceof  Activity)) return;
        final Activity activity = (Activity) context;
        final FrameLayout parent = (FrameLayout) activity.getWindow().findViewById(android.R.id.content);
        //弹窗动画
        final ScaleAnimation scaleShow = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleShow.setInterpolator(new OvershootInterpolator());
        scaleShow.setDuration(300);
        //防止弹窗重复
        View view = parent.findViewById(R.id.ll_display);
        if (view != null) {
            parent.removeView(view);
        }
        final LinearLayout ll_display = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.display_bottom_share, null, false);
        parent.addView(ll_display);
        RelativeLayout wxLayout = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_socialize_wx_rl);   //对应控件为微信图标的 Item
        RelativeLayout wxLayout2 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_wx2_rl);           //对应控件为朋友圈图标的 Item
        RelativeLayout wxLayout3 = (RelativeLayout) ll_display.findViewById(R.id.share_socialize_link_rl);         //对应控件为复制链接图标的 Item
        LinearLayout shareCancle = (LinearLayout) ll_display.findViewById(R.id.share_cancle_ll);                    //对应控件为取消按钮
        //隐藏复制链接
        wxLayout3.setVisibility(View.GONE);
        // The bundled redpacket_share drawable is decoded once when the sheet opens and is used
        // only as the thumbnail when shareImg fails to load, so a failed load still sends a card
        // with the bundled image rather than null.
        final Bitmap bitmap =     BitmapFactory.decodeResource(context.getResources(),R.drawable.redpacket_share);
        //分享到朋友
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The thumbnail load runs in the background while the click handler goes on to
                // remove the sheet and queue the share-count request, so that request can be sent
                // before the share itself.
                Glide.with(context).asBitmap().load(shareImg).into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap thumbBmp = WxShareUtils.createBitmapThumbnail(resource,false);
                        WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,shareTitle,shareContent,inviteUrl,thumbBmp,WxShareUtils.wxSceneFriends);
                        parent.removeView(ll_display);
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,shareTitle,shareContent,inviteUrl,bitmap,WxShareUtils.wxSceneFriends);
                        parent.removeView(ll_display);
                    }
                });
                // Removing here as well as in the callbacks makes the sheet disappear at tap time;
                // the callbacks' later removeView calls then find it already detached from the
                // frame.
                parent.removeView(ll_display);
                // Called on chat and timeline taps but not on cancel or outside taps; on a code-1
                // reply it schedules the red-packet open dialog 4 seconds later.
                getRedPacketShareNum(context);
            }
        });
        //分享到朋友圈
        wxLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Glide.with(context).asBitmap().load(shareImg).into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap thumbBmp = WxShareUtils.createBitmapThumbnail(resource,false);
                        WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,shareTitle,shareContent,inviteUrl,thumbBmp,WxShareUtils.wxSceneTimeline);
                        parent.removeView(ll_display);
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        WxShareUtils.shareWebPageFriendsAndTimelineExistCoupons(context,shareTitle,shareContent,inviteUrl,bitmap,WxShareUtils.wxSceneTimeline);
                        parent.removeView(ll_display);
                    }
                });
                parent.removeView(ll_display);
                getRedPacketShareNum(context);
            }
        });
        //取消
        shareCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.removeView(ll_display);
            }
        });
        ll_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除分享弹窗
                parent.removeView(ll_display);
            }
        });
        ll_display.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ll_display.getWidth() > 0) {
                    // 弹窗出现
                    ll_display.getChildAt(0).startAnimation(scaleShow);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_display.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }
    //抽红包获取金额
    public static void getRedPacketGet(final Context mContext) {
        // Offline devices get the network toast and no request is queued, so none of the
        // red-packet dialogs appears.
        if (!NetworkUtils.isConnected()) {
            String errorNet = mContext.getResources().getString(R.string.toast_network_isconnected);
            ToastUtils.toast(errorNet);
            return;
        }

        String url = "https://api.coupon.example/rest/v130/redpacket/getRedpacket.do";
        // POST string request; token, current_time, os, version, deviceabout and key are added as
        // request parameters.
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String token = WcbApplication.getInstance().getUserToken();
        request.add("token", token);
        String current_time = String.valueOf(System.currentTimeMillis());
        // Only the token goes into the signed query string, as "?token=" followed by the token,
        // e.g. token abc gives ?token=abc; besides this query, sign receives only current_time.
        String query = "?token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // version falls back to BaseSignUtils.VERSIONNAME when AppUtils reports an empty name;
        // getAppVersionName is called twice, once for the test and once for the value.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName()
        );
        // deviceabout uses BaseSignUtils.deviceInfo, or BaseSignUtils.UUID when that is empty;
        // deviceInfo is likewise evaluated twice.
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        // key is BaseSignUtils.sign over the query and the same current_time string sent above, so
        // the timestamp parameter and the signature input match.
        request.add("key",
                BaseSignUtils.sign(mContext,
                        query, current_time));
        // what=0 tags the request in the callbacks, which ignore it. NoHttp calls onStart, then
        // onSucceed or onFailed, then onFinish, so the loading shown in onStart is hidden by
        // onFinish on both outcomes.
        CallServer.getInstance().mRequestQueue.add(0, request,new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                DialogLoading.displayLoading(mContext);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Hiding in onSucceed as well clears the loading before any result dialog is
                // requested; the later onFinish call hides it again.
                DialogLoading.hideLoading(mContext);
                // The raw body is logged before parsing, so a reply appears in the log even when
                // parsing then fails.
                LogUtils.i(" " + response.get());
                try {
                    // A JSON body that does not map to RedPacketGetInfo, or a code-1 reply without
                    // data, throws inside this block; the catch only logs it, so the user sees no
                    // dialog and no toast.
                    RedPacketGetInfo info = new Gson().fromJson(response.get(), RedPacketGetInfo.class);
                    int code = info.getCode();
                    // Result codes: 1 shows the prize dialog, 10002 shows the end dialog and
                    // closes the feature, 10001 and 10003 close it without a dialog, and anything
                    // else goes to CheckReturnState with the server's msg.
                    if (code == 1) {
                        int isShare = info.getData().getIs_share(); //是否分享 0没分享 1已分享
                        final String price = info.getData().getPrice();//红包金额
                        // is_share 0 loads the image at RedPacketDialog.hbShareWl and shows
                        // tipRedPacketMoney; any other value, 1 included, loads
                        // RedPacketDialog.bhSuccess and shows tipRedPacketMoneyAndDetail. Both
                        // receive the price string and isShare.
                        if (isShare == 0) {
                            // The dialog is built only after its image loads; no onLoadFailed is
                            // overridden, so a failed image load shows nothing.
                            Glide.with(mContext).asBitmap().load(RedPacketDialog.hbShareWl).into(new SimpleTarget<Bitmap>(){
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    RedPacketDialog.tipRedPacketMoney(mContext,price,isShare,resource);
                                }
                            });
                        } else {

                            Glide.with(mContext).asBitmap().load(RedPacketDialog.bhSuccess).into(new SimpleTarget<Bitmap>(){
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    RedPacketDialog.tipRedPacketMoneyAndDetail(mContext,price,isShare,resource);
                                }
                            });
                        }

                    } else if (code == 10002) {
                        // Code 10002 loads the image at RedPacketDialog.hbNull and shows
                        // tipRedPacketMoneyEnd once it arrives.
                        Glide.with(mContext).asBitmap().load(RedPacketDialog.hbNull).into(new SimpleTarget<Bitmap>(){
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                RedPacketDialog.tipRedPacketMoneyEnd(mContext,resource);
                            }
                        });
                        // closeRedPacket runs right after the image load starts, so the home flag
                        // and event go out before the end dialog appears.
                        closeRedPacket();
                    } else if (code == 10001 || code == 10003) { //关闭抽红包
                        closeRedPacket();

                    } else {
                        // Unknown codes are passed with getMsg from RedPacketGetInfo;
                        // getRedPacketShareNum and submitDownloadVideoNum read getMessage from
                        // their own response types instead.
                        CheckReturnState.check(mContext, info.getCode(), info.getMsg());
                    }

                } catch (Exception e) {
                    LogUtils.e(e);
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Transport failures hide the loading and show the generic request-failure toast;
                // no red-packet state changes.
                DialogLoading.hideLoading(mContext);
                String tipRequestFailure = mContext.getResources().getString(R.string.toast_request_failure);
                ToastUtils.toast(tipRequestFailure);
            }

            @Override
            public void onFinish(int what) {
                DialogLoading.hideLoading(mContext);

            }
        });

    }
    //获取可以否抽红包
    public static void getRedPacketShareNum(final Context mContext) {
        // Same offline guard and signing scheme as getRedPacketGet, with only the token in the
        // signed query.
        if (!NetworkUtils.isConnected()) {
            String errorNet = mContext.getResources().getString(R.string.toast_network_isconnected);
            ToastUtils.toast(errorNet);
            return;
        }

        String url = "https://api.coupon.example/rest/v130/redpacket/checkShare.do";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String token = WcbApplication.getInstance().getUserToken();
        request.add("token", token);
        String current_time = String.valueOf(System.currentTimeMillis());
        String query = "?token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName()
        );
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key",
                BaseSignUtils.sign(mContext,
                        query, current_time));
        // onSucceed schedules the red-packet opening dialog 4000 ms later only when the parsed
        // code is 1. Any other code shows a CheckReturnState message instead, and a parse error
        // is only logged.
        CallServer.getInstance().mRequestQueue.add(0, request,new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                DialogLoading.displayLoading(mContext);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // This onSucceed does not hide the loading itself; it stays up until onFinish,
                // which follows onSucceed.
                LogUtils.i(" " + response.get());
                try {
                    // The reply is parsed as PosterTheThirdUrlInfo, and only its code and message
                    // are read.
                    PosterTheThirdUrlInfo info = new Gson().fromJson(response.get(), PosterTheThirdUrlInfo.class);
                    if (info.getCode() != 1) {
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                    } else {
                        //延时4秒弹出抽红包开启弹窗
                        new Handler().postDelayed(new Runnable() {
                            // new Handler() with no argument binds to the Looper of the thread
                            // running onSucceed; the Runnable holds mContext and calls
                            // getRedPacketDialog after 4 * 1000 = 4000 ms.
                            @Override
                            public void run() {
                                getRedPacketDialog(mContext);
                            }
                        }, 4 * 1000);
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                DialogLoading.hideLoading(mContext);
                String tipRequestFailure = mContext.getResources().getString(R.string.toast_request_failure);
                ToastUtils.toast(tipRequestFailure);
            }

            @Override
            public void onFinish(int what) {
                DialogLoading.hideLoading(mContext);

            }
        });
    }
    //抽红包开启弹窗
    public static void getRedPacketDialog(final  Context mContext){
        // Loads the image at RedPacketDialog.hbTip and opens tipRedPacketOpen with it; only
        // onResourceReady is overridden, so the dialog appears only when the image loads.
        Glide.with(mContext).asBitmap().load(RedPacketDialog.hbTip).into(new SimpleTarget<Bitmap>(){
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                RedPacketDialog.tipRedPacketOpen(mContext,resource);
            }
        });
    }

    //关闭抽红包
    public static void closeRedPacket() {
        // The application flag is cleared before the event is posted, so a subscriber that reads
        // it while handling the event already sees false.
        WcbApplication.getInstance().setHomeRedPacketTaskFalg(false);
        // EventBus delivers a MessageEvent carrying "event_home_redpacket_complete" and an empty
        // second value to registered MessageEvent subscribers.
        EventBus.getDefault().post(new MessageEvent("event_home_redpacket_complete", ""));
    }
    /**
     * 社区获取视频成功后下载按钮点击统计
     */
    public static void submitDownloadVideoNum(final Context mContext, String id, String type, String img_url) {
        // Reports a video download statistic for the community item id; the save-video item calls
        // it with type "1" and an empty img_url.
        if (!NetworkUtils.isConnected()) {
            String errorNet = mContext.getResources().getString(R.string.toast_network_isconnected);
            ToastUtils.toast(errorNet);
            return;
        }
        String url = "https://api.coupon.example/rest/v130/make/grass/downloadStatistics.do";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // The token is read from the application instance at call time; it is sent as a parameter
        // and placed first in the signed query.
        String token = WcbApplication.getInstance().getUserToken();
        request.add("token", token);
        request.add("id",id);
        request.add("type",type);
        request.add("img_url",img_url);
        String current_time = String.valueOf(System.currentTimeMillis());
        // Unlike the red-packet calls, all four fields enter the signed query in a fixed order and
        // without URL encoding: token T, id 42, type 1 and an empty img_url give
        // ?token=T&id=42&type=1&img_url=.
        String query = "?token=" + token + "&id=" + id + "&type=" + type + "&img_url=" + img_url;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName()
        );
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key",
                BaseSignUtils.sign(mContext,
                        query, current_time));
        // Code 1 produces nothing visible; other codes are reported through CheckReturnState,
        // parse errors are only logged, and onFinish hides the loading in every outcome.
        CallServer.getInstance().mRequestQueue.add(0, request,new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                DialogLoading.displayLoading(mContext);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo info = new Gson().fromJson(response.get(), BaseInfo.class);
                    if (info.getCode() != 1) {
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                DialogLoading.hideLoading(mContext);
                String tipRequestFailure = mContext.getResources().getString(R.string.toast_request_failure);
                ToastUtils.toast(tipRequestFailure);
            }

            @Override
            public void onFinish(int what) {
                DialogLoading.hideLoading(mContext);

            }
        });
    }
    //下载视频
    public static void downloadVideo(final Context mContext, final String url) {
        // The file name is the current time in milliseconds, e.g. 123456789 gives
        // DCIM/Camera/duomili/123456789.mp4 under the public external storage directory.
        String time = String.valueOf(System.currentTimeMillis());
        final String downLoadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera" + "/duomili" +
                "/" + time + ".mp4";
        // FileDownloader.setup runs on every call before getImpl, so the downloader is initialised
        // with this context before the task is created.
        FileDownloader.setup(mContext);
        // The task writes to downLoadPath and reports through the listener; start queues it, and
        // only progress, completed and error act here.
        FileDownloader.getImpl().create(url).setPath(downLoadPath).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Each progress callback calls displayLoadingTip again with the downloading text;
                // the tip stays until completed or error hides it.
                DialogLoading.displayLoadingTip(mContext,"下载中...");

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // On completion the loading is hidden, a success toast is shown, and the file is
                // handed to the media scanner as video/mp4 so gallery apps can list it.
                DialogLoading.hideLoading(mContext);
                // stopForeground(true) asks FileDownloader's service to leave the foreground and
                // remove its notification.
                FileDownloader.getImpl().stopForeground(true);
                ToastUtils.toast("下载成功");
                //刷新相册
                mediaScannerConnection(mContext,new String[]{downLoadPath},new String[]{"video/mp4"});

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // A failed download hides the tip and shows a failure toast.
                DialogLoading.hideLoading(mContext);
                ToastUtils.toast(mContext.getResources().getString(R.string.failure));

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }
        }).start();
    }
    //刷新相册
    public static void mediaScannerConnection(Context context, String[] paths, String[] mimeTypes){
        // scanFile scans the paths in the background and calls the listener for each scanned path;
        // uri is null when a file was not added to the media store, and here it is only logged.
        MediaScannerConnection.scanFile(context, paths, mimeTypes,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        LogUtils.i("mediaScannerConnection", "insert onScanCompleted path " + path + " uri " + uri);
                    }
                });
    }
    //申请存储权限
    private static void requestPermission(String[] permission, final String downloadUrl, final Context mContext) {
        // Requests the given permission group at runtime, showing RuntimeRationale when the system
        // wants an explanation; a grant starts downloadVideo with downloadUrl, a denial shows the
        // failure toast.
        AndPermission.with(mContext)
                .runtime()
                .permission(permission)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The download starts from the grant callback, so it runs only after
                        // storage access is confirmed.
                        downloadVideo(mContext,downloadUrl);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // The failure toast appears on any denial, before the always-denied check
                        // decides whether to add the settings dialog.
                        ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        // hasAlwaysDeniedPermission is true when the user blocked further prompts;
                        // only then is the settings dialog offered, because a new runtime request
                        // would show no system prompt.
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            // mContext is passed both as the dialog context and as the context
                            // later used to open settings.
                            showSettingDialog(mContext, permissions,mContext);
                        }
                    }
                })
                .start();
    }
    public static void showSettingDialog(Context context, final List<String> permissions, final Context mContext) {
        // The message fills message_permission_always_failed with the readable permission names
        // joined by newlines, so two denied permissions produce two lines.
        final String text = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", Permission.transformText(context, permissions)));

        // setCancelable(false) keeps back and outside taps from closing the dialog; the user must
        // pick Setting or Cancel, and Cancel only dismisses it.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(text)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Setting hands the same permission list to setPermission, which opens the
                        // system settings page.
                        setPermission(permissions, mContext);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }
    /**
     * 设置权限
     */
    private static void setPermission(final List<String> permission, final Context mContext) {
        // Opens the app's system settings page; when the user returns, onComeback rechecks the
        // same permissions.
        AndPermission.with(mContext)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        // Permissions still missing produce the failure toast; if they were
                        // granted, nothing more happens and no download is started from here.
                        if (!AndPermission.hasPermissions(mContext, permission.toArray(new String[0]))) {
                            ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        }
                    }
                })
                .start();
    }

}
