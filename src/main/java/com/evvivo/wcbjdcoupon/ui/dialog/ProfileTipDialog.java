/*
 * Builds the profile-area dialogs. Simple tips go through createDialog, which inflates a tip
 * layout, fills or hides the title and content, fixes the width at 5/6 of the screen, and returns
 * the dialog unshown; each public method then wires its buttons and calls show. The system-message
 * and QR-code dialogs use their own layouts and can still be closed by back press. They render
 * server text through toHtml, hand their button clicks to caller listeners, and return the dialog
 * already shown. Listeners defined here dismiss first, so follow-up actions run after the dialog
 * is gone.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.ProfileBaseInfo;
import com.evvivo.wcbjdcoupon.ui.profile.SmartAssistantNewMangerActivity;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心等页面用到的提示弹窗：单按钮提示、确认升级、未保存提示，以及 DialogHelper 弹窗队列里的
 * 系统消息弹窗和运营老师二维码弹窗。
 */
public class ProfileTipDialog {

    /**
     * 标题 + 文字 + “我知道了”，点按钮关闭。
     */
    public static void tipDialogOK(Context context, String title, String content) {
        // content is set as plain text, so any HTML tags in it show literally.
        final Dialog dialog = createDialog(context, R.layout.dialog_tip_ok, title, content);
        TextView okTv = dialog.findViewById(R.id.dialog_tip_ok);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 店铺提示：内容是 html（如“店铺商城链接地址为：&lt;br&gt;地址”），点按钮关闭。
     */
    public static void storeTipDialogOK(Context context, String title, String content) {
        // Passing null content stops createDialog from setting plain text, so the HTML version set
        // next is the only one applied.
        final Dialog dialog = createDialog(context, R.layout.dialog_tip_ok, title, null);
        TextView contentTv = dialog.findViewById(R.id.dialog_tip_content);
        contentTv.setText(Html.fromHtml(content == null ? "" : content));
        TextView okTv = dialog.findViewById(R.id.dialog_tip_ok);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 商品纠错提交成功的提示：点按钮关闭弹窗并关闭纠错页。
     */
    public static void tipDialogErrorRecovery(Context context, String title, String content, final Activity activity) {
        final Dialog dialog = createDialog(context, R.layout.dialog_tip_ok, title, content);
        TextView okTv = dialog.findViewById(R.id.dialog_tip_ok);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // activity may be null, in which case only the dialog closes.
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * 冻结资金的说明。
     */
    public static void tipDialogFreezingFunds(Context context) {
        tipDialogOK(context, context.getString(R.string.profile_freezing_funds_title),
                context.getString(R.string.profile_freezing_funds_tip));
    }

    /**
     * 可以升级运营商时的提示。type 是弹出的页面：“1” 个人中心，“3” 会员页，两者提示文字不同；
     * 点“立即升级”先关闭弹窗再执行 listener，点“暂不升级”只关闭。
     */
    public static void tipDialogIdentityOperaterByDialog(Context context, String type, final View.OnClickListener listener) {
        // Any type other than "3", including null or "1", gets the profile-page text. equals is
        // called on the literal, so a null type does not throw.
        String content = "3".equals(type)
                ? context.getString(R.string.profile_identity_operater_tip_members)
                : context.getString(R.string.profile_identity_operater_tip);
        final Dialog dialog = createDialog(context, R.layout.dialog_tip_ok_cancle,
                context.getString(R.string.profile_identity_operater_title), content);
        TextView okTv = dialog.findViewById(R.id.dialog_tip_ok);
        TextView cancleTv = dialog.findViewById(R.id.dialog_tip_cancle);
        okTv.setText(R.string.profile_identity_operater_ok);
        cancleTv.setText(R.string.profile_identity_operater_cancle);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before listener runs, so the listener can open another
                // page or dialog without this one on top.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 群信息修改后未保存就返回时的提示：“保存”通知信息设置页保存（保存成功后它会关闭管理页），
     * “不保存”直接关闭管理页。
     */
    public static void smartAssistantTipDialogOK(Context context) {
        final Dialog dialog = createDialog(context, R.layout.dialog_tip_ok_cancle,
                context.getString(R.string.dialog_tip_title), context.getString(R.string.smart_assistant_unsaved_tip));
        TextView okTv = dialog.findViewById(R.id.dialog_tip_ok);
        TextView cancleTv = dialog.findViewById(R.id.dialog_tip_cancle);
        okTv.setText(R.string.smart_assistant_unsaved_save);
        cancleTv.setText(R.string.smart_assistant_unsaved_not_save);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Posting closes nothing by itself; the subscriber matching this exact string
                // decides what happens, so renaming the string on one side breaks saving.
                EventBus.getDefault().post(new MessageEvent("event_smart_assistant_manger", ""));
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The manager activity is finished by its class, without needing a reference to
                // it.
                ActivityUtils.finishActivity(SmartAssistantNewMangerActivity.class);
            }
        });
        dialog.show();
    }

    /**
     * 系统消息弹窗：上方图片 img（没有则不显示）、文字 txt、按钮 buttonTxt（为空时显示“我知道了”）。
     * 按钮点击交给 listener（由它决定关闭或跳转）；close 为 “1” 时显示右上角关闭按钮。
     * 弹窗已经显示，返回它供调用方设置关闭监听。
     */
    public static Dialog showSystemMsgDialogArray(Context context, ProfileBaseInfo.DataEntity.PopArrBean popArrBean, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false);
        // Unlike the tips, this dialog closes on back press but not on outside touches; the
        // returned dialog lets the caller react to that.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_system_msg);
        ImageView imgIv = dialog.findViewById(R.id.dialog_system_msg_img);
        TextView txtTv = dialog.findViewById(R.id.dialog_system_msg_txt);
        TextView buttonTv = dialog.findViewById(R.id.dialog_system_msg_bt);
        ImageView closeIv = dialog.findViewById(R.id.dialog_system_msg_close);

        // popArrBean must be non-null. An empty image URL hides the image view instead of loading
        // nothing.
        if (TextUtils.isEmpty(popArrBean.getImg())) {
            imgIv.setVisibility(View.GONE);
        } else {
            imgIv.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(context, imgIv, popArrBean.getImg());
        }
        txtTv.setText(toHtml(popArrBean.getTxt()));
        // An empty button text keeps the layout's default label.
        if (!TextUtils.isEmpty(popArrBean.getButtonTxt())) {
            buttonTv.setText(popArrBean.getButtonTxt());
        }
        // The button does not dismiss by itself, so listener must do so if the dialog should
        // close.
        buttonTv.setOnClickListener(listener);
        // Only the exact string "1" shows the close icon. Any other value, including null, hides
        // it, leaving back press or the listener as ways out.
        if ("1".equals(popArrBean.getClose())) {
            closeIv.setVisibility(View.VISIBLE);
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            closeIv.setVisibility(View.GONE);
        }
        setWidth(dialog);
        dialog.show();
        return dialog;
    }

    /**
     * 运营老师的微信二维码弹窗：头像、昵称、文字和二维码图片 wxAlias。
     * 关闭按钮交给 closeListener，“保存二维码”交给 saveListener。弹窗已经显示，返回它供调用方设置关闭监听。
     */
    public static Dialog showRegisteSystemMsgDialogArray(Context context, DialogBeanInterface bean,
                                                         View.OnClickListener closeListener, View.OnClickListener saveListener) {
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_registe_system_msg);
        CircleImageView headIv = dialog.findViewById(R.id.dialog_registe_msg_head);
        TextView nameTv = dialog.findViewById(R.id.dialog_registe_msg_name);
        TextView txtTv = dialog.findViewById(R.id.dialog_registe_msg_txt);
        ImageView qrIv = dialog.findViewById(R.id.dialog_registe_msg_qr);
        ImageView closeIv = dialog.findViewById(R.id.dialog_registe_msg_close);
        TextView saveTv = dialog.findViewById(R.id.dialog_registe_msg_save);

        // bean must be non-null. Its fields are passed as given, and a null username shows as
        // empty text.
        GlideUtil.getInstance().loadRoundHeadImage(context, headIv, bean.getPicUrl());
        nameTv.setText(bean.getUsername());
        txtTv.setText(toHtml(bean.getTxt()));
        GlideUtil.getInstance().loadImage(context, qrIv, bean.getWxAlias());
        // Neither listener is wrapped, so closing and saving depend entirely on the caller, and a
        // null closeListener leaves the close icon doing nothing.
        closeIv.setOnClickListener(closeListener);
        saveTv.setOnClickListener(saveListener);
        setWidth(dialog);
        dialog.show();
        return dialog;
    }

    /**
     * 标题和文字的通用弹窗（未显示）；标题为空时隐藏标题，content 为 null 时保留布局里的文字。
     */
    private static Dialog createDialog(Context context, int layoutId, String title, String content) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(layoutId);
        TextView titleTv = dialog.findViewById(R.id.dialog_tip_title);
        TextView contentTv = dialog.findViewById(R.id.dialog_tip_content);
        // An empty or null title hides the title view instead of showing a blank row.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }
        // A null content keeps whatever text the layout defines, while an empty string would clear
        // it.
        if (content != null) {
            contentTv.setText(content);
        }
        setWidth(dialog);
        return dialog;
    }

    /**
     * 宽度为屏幕的 5/6。
     */
    private static void setWidth(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, 1080 * 5 / 6 = 900 pixels. Multiplying first keeps precision in the integer
        // division.
        lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
        window.setAttributes(lp);
    }

    /**
     * 服务端文字可能带 html 标签，换行符换成 &lt;br&gt; 以保留换行。
     */
    private static CharSequence toHtml(String text) {
        // Empty or null text returns an empty string without calling fromHtml.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Newlines must become <br> because fromHtml treats raw line breaks as ordinary spaces, so
        // "a\nb" renders on two lines only after this replace.
        return Html.fromHtml(text.replace("\n", "<br>"));
    }
}
