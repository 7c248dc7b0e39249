/*
 * Builds the red-packet popup dialogs and sends the signed server request that claims a packet.
 * Tapping the unopened packet in tipRedPacketOpen calls getRedPacketGet when a user token exists.
 * Its response code chooses one of the static image URLs, Glide decodes that image, and the bitmap
 * goes to the matching tip dialog. Each dialog then ends in closeRedPacket, getInviteUrl or
 * goBalance. Two pieces of state are shared: the static redPacketShareInfo, which this class only
 * reads, and the application's home red-packet task flag, which closeRedPacket clears and
 * announces over EventBus.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.PosterTheThirdUrlInfo;
import com.evvivo.wcbjdcoupon.bean.RedPacketCheckInfo;
import com.evvivo.wcbjdcoupon.bean.RedPacketGetInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.profile.BalanceActivity;
import com.evvivo.wcbjdcoupon.ui.profile.NewOrderDeatilNewActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;

public class RedPacketDialog {

    /**
     * getRedPacketGet loads hbShareWl, bhSuccess, hbNull and hbNull_Num into bitmaps for the
     * result dialogs. These URL fields are public, static and non-final, so any caller can
     * reassign them before a load.
     */
    public static String hbTip = "https://cdn.example/attachment/sys/hongbao/hb.png";
    public static String hbShareWl = "https://cdn.example/attachment/sys/hongbao/hb_share.png";
    public static String hbShareYl = "https://cdn.example/attachment/sys/hongbao/hb_share1.png";
    public static String hbNull = "https://cdn.example/attachment/sys/hongbao/hb_null.png";
    public static String hbNull_Num = "https://cdn.example/attachment/sys/hongbao/hb_null1.png";
    public static String Order_Bg = "https://cdn.example/attachment/sys/redpacket_order.png";
    public static String bhSuccess = "https://cdn.example/attachment/sys/hongbao/hb_success.png";

    /**
     * Supplies the link, title, description and image for the share sheet that getInviteUrl opens.
     * While it is null, getInviteUrl does nothing, so a share button only dismisses its dialog.
     */
    public static RedPacketCheckInfo.DataEntity.ShareEntity redPacketShareInfo;


    /**
     * Uses the unopened-packet layout with the given bitmap as an order prompt. The image area
     * opens the order detail screen, and the close area only dismisses. With type 1, both actions
     * also end the red-packet task through closeRedPacket; any other type leaves the task flag
     * set.
     */
    public static void tipOrderTip(final Context mContext, final int type, Bitmap bitmap) {
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false); // 点击外部框口， 不消除该dialog
        // The back key and outside touches cannot close this dialog, so it closes only through the
        // click handlers below, which are where the task ending is tied in.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.fragment_dialog_redpacket_open);

        final RelativeLayout layoutDel = (RelativeLayout) dialog.findViewById(R.id.dialog_task_iv_del);
        final RelativeLayout layoutRl = (RelativeLayout) dialog.findViewById(R.id.dialog_task_rl);
        final RelativeLayout layoutRlIv = (RelativeLayout) dialog.findViewById(R.id.dialog_task_rl_iv);

        ImageView iv=(ImageView)dialog.findViewById(R.id.dialog_task_iv_bg);
        iv.setImageBitmap(bitmap);

        layoutRlIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, NewOrderDeatilNewActivity.class));
                dialog.dismiss();
                if (type == 1) {
                    closeRedPacket();
                }
            }
        });
        layoutDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (type == 1) {
                    closeRedPacket();
                }
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Multiplying before dividing keeps integer precision. A 1079 px screen gives 1079*5/6 =
        // 5395/6 = 899, while 1079/6*5 would give 179*5 = 895.
        p.width = ScreenUtils.getScreenWidth() * 5 / 6; // 根据屏幕宽度设置dialog宽度
        dialogWindow.setAttributes(p);
        dialog.show();
    }


    /**
     * 未开红包显示
     */
    public static void tipRedPacketOpen(final Context mContext, Bitmap bitmap) {
        // The only user action here that starts a claim. Both buttons dismiss the dialog, but only
        // the close button ends the task.
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false); // 点击外部框口， 不消除该dialog
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.fragment_dialog_redpacket_open);

        final RelativeLayout layoutDel = (RelativeLayout) dialog.findViewById(R.id.dialog_task_iv_del);
        final RelativeLayout layoutRl = (RelativeLayout) dialog.findViewById(R.id.dialog_task_rl);
        final RelativeLayout layoutRlIv = (RelativeLayout) dialog.findViewById(R.id.dialog_task_rl_iv);

        ImageView iv=(ImageView)dialog.findViewById(R.id.dialog_task_iv_bg);
        iv.setImageBitmap(bitmap);

        layoutRlIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isEmpty treats a null token and an empty token the same way. Both send the user
                // to the login chooser with no network call, and the task flag stays set so the
                // packet can still be claimed after login.
                if (TextUtils.isEmpty(WcbApplication.getInstance().getUserToken())) {
                    mContext.startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
                    dialog.dismiss();
                    return;
                }
                // getRedPacketGet runs asynchronously, so this dialog closes at once. The result
                // dialog appears later from the response callback, and only if its image loads.
                getRedPacketGet(mContext);
                dialog.dismiss();
            }
        });
        layoutDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the task flag and posts the completion event before the dialog goes away,
                // so dismissing here gives up the packet.
                closeRedPacket();
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = ScreenUtils.getScreenWidth() * 5 / 6; // 根据屏幕宽度设置dialog宽度
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    /**
     * 开到红包显示
     *
     * @param isShare  是否是分享获得
     * @param s        开到的红包金额
     */
    public static void tipRedPacketMoney(final Context mContext, String s, final int isShare, Bitmap bitmap) {
        // Shows the claimed amount. getRedPacketGet calls this only when is_share is 0 and passes
        // that 0 in, so the image button opens the share sheet through getInviteUrl. That path
        // dismisses the dialog without closeRedPacket, which leaves the task flag set. An isShare
        // of 1 ends the task instead.
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false); // 点击外部框口， 不消除该dialog
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.fragment_dialog_redpacket_money);

        final RelativeLayout layoutDel = (RelativeLayout) dialog.findViewById(R.id.dialog_task_iv_del);
        final RelativeLayout layoutRl = (RelativeLayout) dialog.findViewById(R.id.dialog_task_rl);
        final RelativeLayout layoutRlIv = (RelativeLayout) dialog.findViewById(R.id.dialog_task_rl_iv);
        final TextView tipNum = (TextView) dialog.findViewById(R.id.redpacket_num);

        ImageView iv=(ImageView)dialog.findViewById(R.id.dialog_task_iv_bg);
        iv.setImageBitmap(bitmap);

        // The amount string is shown exactly as received, with no formatting or currency added
        // here.
        tipNum.setText(s);
        layoutRlIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShare == 1) {
                    dialog.dismiss();
                    closeRedPacket();
                } else {
                    getInviteUrl(mContext);
                    dialog.dismiss();
                }
            }
        });
        layoutDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeRedPacket();
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = ScreenUtils.getScreenWidth() * 5 / 6; // 根据屏幕宽度设置dialog宽度
        dialogWindow.setAttributes(p);
        dialog.show();
    }


    /**
     * Same amount dialog as tipRedPacketMoney, plus a detail area that leads to goBalance.
     * getRedPacketGet calls it for any is_share other than 0. For example, is_share 1 makes the
     * image button end the task, while a value such as 2 opens the share sheet without ending it.
     */
    public static void tipRedPacketMoneyAndDetail(final Context mContext, String s, final int isShare, Bitmap bitmap) {
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false); // 点击外部框口， 不消除该dialog
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.fragment_dialog_redpacket_money_and_detail);

        final RelativeLayout layoutDel = (RelativeLayout) dialog.findViewById(R.id.dialog_task_iv_del);
        final RelativeLayout layoutRl = (RelativeLayout) dialog.findViewById(R.id.dialog_task_rl);
        final RelativeLayout layoutRlIv = (RelativeLayout) dialog.findViewById(R.id.dialog_task_rl_iv);
        final FrameLayout layoutDetail = (FrameLayout) dialog.findViewById(R.id.dialog_task_detail_tv_ll);
        final TextView tipNum = (TextView) dialog.findViewById(R.id.redpacket_num);

        ImageView iv=(ImageView)dialog.findViewById(R.id.dialog_task_iv_bg);
        iv.setImageBitmap(bitmap);

        tipNum.setText(s);
        layoutRlIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShare == 1) {
                    dialog.dismiss();
                    closeRedPacket();
                } else {
                    getInviteUrl(mContext);
                    dialog.dismiss();
                }
            }
        });
        layoutDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // goBalance may open the login chooser or the balance screen, or only show a
                // toast. The task is ended either way, because closeRedPacket runs unconditionally
                // afterwards.
                goBalance(mContext);
                closeRedPacket();
                dialog.dismiss();
            }
        });
        layoutDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeRedPacket();
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = ScreenUtils.getScreenWidth() * 5 / 6; // 根据屏幕宽度设置dialog宽度
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    /**
     * 红包发光完显示
     */
    public static void tipRedPacketMoneyEnd(final Context mContext, Bitmap bitmap) {
        // Shown by getRedPacketGet for code 10002 with the hbNull image. Both tappable areas end
        // the task, so nothing in this dialog leads anywhere else.
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false); // 点击外部框口， 不消除该dialog
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.fragment_dialog_redpacket_end);

        final RelativeLayout layoutDel = (RelativeLayout) dialog.findViewById(R.id.dialog_task_iv_del);
        final RelativeLayout layoutRl = (RelativeLayout) dialog.findViewById(R.id.dialog_task_rl);
        final RelativeLayout layoutRlIv = (RelativeLayout) dialog.findViewById(R.id.dialog_task_rl_iv);

        ImageView iv=(ImageView)dialog.findViewById(R.id.dialog_task_iv_bg);
        iv.setImageBitmap(bitmap);

        layoutRlIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeRedPacket();
                dialog.dismiss();
            }
        });
        layoutDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeRedPacket();
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = ScreenUtils.getScreenWidth() * 5 / 6; // 根据屏幕宽度设置dialog宽度
        dialogWindow.setAttributes(p);
        dialog.show();
    }


    /**
     * 红包发光完显示
     */
    public static void tipRedPacketMoneyEndAndShare(final Context mContext, Bitmap bitmap) {
        // Same layout as tipRedPacketMoneyEnd, but the image area opens the share sheet and does
        // not end the task. Only the close area calls closeRedPacket.
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false); // 点击外部框口， 不消除该dialog
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.fragment_dialog_redpacket_end);

        final RelativeLayout layoutDel = (RelativeLayout) dialog.findViewById(R.id.dialog_task_iv_del);
        final RelativeLayout layoutRl = (RelativeLayout) dialog.findViewById(R.id.dialog_task_rl);
        final RelativeLayout layoutRlIv = (RelativeLayout) dialog.findViewById(R.id.dialog_task_rl_iv);

        ImageView iv=(ImageView)dialog.findViewById(R.id.dialog_task_iv_bg);
        iv.setImageBitmap(bitmap);

        layoutRlIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getInviteUrl(mContext);
                dialog.dismiss();
            }
        });
        layoutDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeRedPacket();
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = ScreenUtils.getScreenWidth() * 5 / 6; // 根据屏幕宽度设置dialog宽度
        dialogWindow.setAttributes(p);
        dialog.show();
    }


    /**
     * 当日红包领取完
     */
    public static void tipRedPacketTodayNumEnd(final Context mContext, Bitmap bitmap) {
        // Shown by getRedPacketGet for code 10003 with the hbNull_Num image. Every action here
        // ends the task. The detail area first tries goBalance.
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false); // 点击外部框口， 不消除该dialog
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.fragment_dialog_redpacket_end_and_detail);

        final RelativeLayout layoutDel = (RelativeLayout) dialog.findViewById(R.id.dialog_task_iv_del);
        final RelativeLayout layoutRl = (RelativeLayout) dialog.findViewById(R.id.dialog_task_rl);
        final RelativeLayout layoutRlIv = (RelativeLayout) dialog.findViewById(R.id.dialog_task_rl_iv);
        final ImageView iv = (ImageView) dialog.findViewById(R.id.dialog_task_iv_bg);
        final FrameLayout layoutDetail = (FrameLayout) dialog.findViewById(R.id.dialog_task_detail_tv_ll);

        iv.setImageBitmap(bitmap);

        layoutRlIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeRedPacket();
                dialog.dismiss();
            }
        });
        layoutDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeRedPacket();
                dialog.dismiss();
            }
        });
        layoutDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBalance(mContext);
                closeRedPacket();
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = ScreenUtils.getScreenWidth() * 5 / 6; // 根据屏幕宽度设置dialog宽度
        dialogWindow.setAttributes(p);
        dialog.show();
    }


    /**
     * Passes the four fields of the shared share info to the bottom share sheet. If it has never
     * been assigned, the call returns silently, and the calling dialog is still dismissed.
     */
    public static void getInviteUrl(Context mContext) {

        if (redPacketShareInfo == null) {
            return;
        }
        ShareDialog.showBottomByRedPacket(mContext, redPacketShareInfo.getLink(), redPacketShareInfo.getTitle(), redPacketShareInfo.getDescription(),  redPacketShareInfo.getImg());
    }

    /**
     * Posts a signed request for poster data, showing a loading indicator while the request is in
     * flight. A response code other than 1 is passed to CheckReturnState.check together with the
     * server message.
     */
    public static void getPosterUrl(final Context mContext) {

        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_network_isconnected));
            return;
        }

        Request request = NoHttp.createStringRequest("https://api.example/rest/v130/user/getPosterUrl.do",
                RequestMethod.POST);
        // If the token is null, Java string concatenation puts the text "null" into sortParams,
        // and the request parameter receives null.
        String userToken = WcbApplication.getInstance().getUserToken();
        request.add("token", userToken);
        // The key is signed from sortParams and this same systemTime string, which is also sent as
        // current_time. Both must come from this one variable, or the signature and the timestamp
        // would describe different moments.
        String systemTime = String.valueOf(System.currentTimeMillis());
        String sortParams = "?token=" + userToken;
        request.add("current_time", systemTime);//系统当前时间
        request.add("os", BaseSignUtils.OS);//系统类型
        // Falls back to BaseSignUtils.VERSIONNAME when the app version name is empty, and to
        // BaseSignUtils.UUID when the device info is empty. Both lookups are evaluated twice when
        // they are non-empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());//版本号
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());//设备id
        request.add("key", BaseSignUtils.sign(mContext, sortParams, systemTime));//签名

        // The 0 passed here comes back as what in every callback, and the callbacks ignore it.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                DialogLoading.displayLoading(mContext);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // The loader is hidden before parsing, so a slow parse or a thrown error cannot
                // leave it on screen. onFinish hides it again, which means each completed request
                // calls hideLoading twice.
                DialogLoading.hideLoading(mContext);
                LogUtils.i(" " + response.get());
                // A malformed body or a null data object throws inside this block. The error is
                // only logged, and the user sees no toast.
                try {
                    PosterTheThirdUrlInfo posterTheThirdUrlInfo = new Gson().fromJson(response.get(), PosterTheThirdUrlInfo.class);
                    if (posterTheThirdUrlInfo.getCode() == 1) {
                        posterTheThirdUrlInfo.getData().getDownload_url();
                        posterTheThirdUrlInfo.getData().getCode();
                    } else {
                        CheckReturnState.check(mContext, posterTheThirdUrlInfo.getCode(), posterTheThirdUrlInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A transport failure shows the generic request-failure toast. The server response
                // is not inspected.
                DialogLoading.hideLoading(mContext);
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                DialogLoading.hideLoading(mContext);
            }
        });

    }

    /**
     * Sends the same signed parameters as getPosterUrl to the claim endpoint and routes on the
     * response code. For example, code 1 with is_share 0 and price "1.88" loads hbShareWl, then
     * calls tipRedPacketMoney with "1.88", 0 and the decoded bitmap. Code 1 with any other
     * is_share loads bhSuccess for tipRedPacketMoneyAndDetail.
     */
    public static void getRedPacketGet(final Context mContext) {

        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_network_isconnected));
            return;
        }

        Request request = NoHttp.createStringRequest("https://api.example/rest/v130/redpacket/getRedpacket.do",
                RequestMethod.POST);
        String userToken = WcbApplication.getInstance().getUserToken();
        request.add("token", userToken);
        String systemTime = String.valueOf(System.currentTimeMillis());
        String sortParams = "?token=" + userToken;
        request.add("current_time", systemTime);//系统当前时间
        request.add("os", BaseSignUtils.OS);//系统类型
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());//版本号
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());//设备id
        request.add("key", BaseSignUtils.sign(mContext, sortParams, systemTime));//签名

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                DialogLoading.displayLoading(mContext);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                DialogLoading.hideLoading(mContext);
                LogUtils.i(" " + response.get());
                try {
                    final RedPacketGetInfo getInfo = new Gson().fromJson(response.get(), RedPacketGetInfo.class);
                    int code = getInfo.getCode();
                    if (code == 1) {
                        // These values are final so the Glide callbacks below can capture them
                        // after this method has returned.
                        final int isShare = getInfo.getData().getIs_share();
                        final String price = getInfo.getData().getPrice();
                        if (isShare == 0) {
                            // The dialog appears only in onResourceReady. If the image fails to
                            // load, no dialog is shown and the task flag stays as it was.
                            Glide.with(mContext).asBitmap().load(hbShareWl).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    tipRedPacketMoney(mContext, price, isShare, resource);
                                }
                            });
                        } else {

                            Glide.with(mContext).asBitmap().load(bhSuccess).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    tipRedPacketMoneyAndDetail(mContext, price, isShare, resource);
                                }
                            });
                        }

                    } else if (code == 10002) {
                        // Code 10002 shows the hbNull image in tipRedPacketMoneyEnd, where either
                        // button ends the task.
                        Glide.with(mContext).asBitmap().load(hbNull).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                tipRedPacketMoneyEnd(mContext, resource);
                            }
                        });
                    } else if (code == 10001) {
                        // Code 10001 ends the task at once. No dialog or toast is shown.
                        closeRedPacket();
                    } else if (code == 10003) {

                        // Code 10003 shows the hbNull_Num image in tipRedPacketTodayNumEnd, which
                        // also offers the balance detail.
                        Glide.with(mContext).asBitmap().load(hbNull_Num).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                tipRedPacketTodayNumEnd(mContext, resource);
                            }
                        });

                    } else {
                        // Any other code, including one whose data was never read, goes to
                        // CheckReturnState.check with the server message. The task flag is left
                        // unchanged.
                        CheckReturnState.check(mContext, getInfo.getCode(), getInfo.getMsg());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                DialogLoading.hideLoading(mContext);
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                DialogLoading.hideLoading(mContext);
            }
        });


    }

    /**
     * Decides where the balance detail leads, based on the membership level stored in the cached
     * login object under the key "token".
     */
    public static void goBalance(Context mContext) {

        // A missing cached login, or one without data, gives a null level.
        UserLoginInfo loginInfo = (UserLoginInfo) ACache.get(mContext).getAsObject("token");
        String levelToken = (loginInfo == null || loginInfo.getData() == null) ? null : loginInfo.getData().getLevel();
        // isEmpty covers both a null level and an empty level. Either one sends the user to the
        // login chooser and stops here.
        if (TextUtils.isEmpty(levelToken)) {
            mContext.startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
            return;
        }
        try {
            if (levelToken != null && !TextUtils.isEmpty(levelToken)) {
                // A non-numeric level such as "vip" makes parseInt throw a NumberFormatException.
                // It is caught below and logged with a fixed tag only, so nothing opens and no
                // toast appears.
                int i = Integer.parseInt(levelToken);
                // Only levels above 1 reach the balance screen. For example, "2" opens
                // BalanceActivity, while "1", "0" or a negative value shows the upgrade toast.
                if (i > 1) {
                    mContext.startActivity(new Intent(mContext, BalanceActivity.class));
                } else {
                    ToastUtils.toast("请先升级成超级会员");
                }
            }
        } catch (Exception e) {
            LogUtils.e("红包");
        }
    }

    //红包任务结束
    public static void closeRedPacket() {
        // The flag is cleared before the event is posted, so any subscriber that EventBus delivers
        // synchronously already sees the flag as false. The event carries the fixed name
        // "event_home_redpacket_complete" and an empty payload. Calling this more than once posts
        // the event each time.
        WcbApplication.getInstance().setHomeRedPacketTaskFalg(false);
        EventBus.getDefault().post(new MessageEvent("event_home_redpacket_complete", ""));

    }

}
