/*
 * Builds tip dialogs that have a fixed width, cannot be cancelled, and render their body as HTML.
 * The three simple entry points only choose a title string and hand off to showTip. The
 * transfer-link variant works differently. It chooses a one- or two-button layout from the result
 * code, and markErrorLinks escapes the source text and highlights the failed links. On "continue"
 * it opens the result activity with the info object. Every path goes through createDialog, which
 * inflates the layout, sets the title and width, and returns the dialog unshown.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.TransferLinkInfo;
import com.evvivo.wcbjdcoupon.ui.home.TransferLinkSuccessManyLlinesActivity;

import java.util.List;

/**
 * 规则和说明类的提示弹窗：活动规则、智能助手选品说明、转链失败的链接。内容按 html 显示。
 */
public class BannerActivitiesRulesTip {

    /**
     * 活动规则。
     */
    public static void tipDialog(Context context, String rulesTip) {
        showTip(context, context.getString(R.string.banner_activities_rules_title), rulesTip);
    }

    /**
     * 智能助手选品的说明。
     */
    public static void tipDialogByRobotGoodsTip(Context context, String instructions) {
        showTip(context, context.getString(R.string.robot_goods_tip_title), instructions);
    }

    /**
     * 转链结果页：列出转换失败的链接（调用方拼好的 html）。
     */
    public static void tipDialogByTransferLinkSuccessManyLlines(Context context, String content) {
        showTip(context, context.getString(R.string.transfer_link_fail_title), content);
    }

    /**
     * 转链时有链接转换失败：显示原文，失败的链接标红，下面列出失败原因。
     * 转链结果为成功（code 为 1）时可以“继续”，带着这次的结果打开转链结果页；否则只能关闭。
     */
    public static void tipDialogByTransferLinkSuccessManyLlines2(final Context context, String content, final TransferLinkInfo info) {
        // A null info counts as failure, so the single-button layout is used and its button only
        // closes the dialog.
        final boolean canGoOn = info != null && info.getCode() == 1;
        final Dialog dialog = createDialog(context, canGoOn ? R.layout.dialog_tip_ok_cancle : R.layout.dialog_tip_ok,
                context.getString(R.string.transfer_link_fail_title));
        TextView contentTv = dialog.findViewById(R.id.dialog_tip_content);
        contentTv.setText(Html.fromHtml(markErrorLinks(content, info)));
        TextView okTv = dialog.findViewById(R.id.dialog_tip_ok);
        if (canGoOn) {
            okTv.setText(R.string.transfer_link_fail_go_on);
            // The cancel view is looked up only when canGoOn is true, because only then is the
            // two-button layout chosen.
            TextView cancleTv = dialog.findViewById(R.id.dialog_tip_cancle);
            cancleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity starts, and info travels as a
                // Serializable under the result page's own key.
                dialog.dismiss();
                if (canGoOn) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(TransferLinkSuccessManyLlinesActivity.URL_DECODE_MANY_LINES_SUCCESS_DATA, info);
                    Intent intent = new Intent(context, TransferLinkSuccessManyLlinesActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        dialog.show();
    }

    /**
     * 原文转成 html，其中每个失败的链接标红，再逐行附上失败原因。
     * 例如原文 “好物 http://a” 失败链接 http://a 原因 “不支持”，得到
     * “好物 &lt;font color='#e93426'&gt;http://a&lt;/font&gt;&lt;br&gt;&lt;br&gt;不支持”。
     */
    private static String markErrorLinks(String content, TransferLinkInfo info) {
        // The source is escaped first so that '<' or '&' in it displays as text and is not parsed
        // by Html.fromHtml. Each link is escaped the same way before replace, so it matches the
        // escaped text; for example, an '&' in a link becomes '&amp;' on both sides.
        String html = TextUtils.htmlEncode(content == null ? "" : content);
        StringBuilder reasons = new StringBuilder();
        List<TransferLinkInfo.DataEntity.ErrorLinkEntity> errorLinks = null;
        if (info != null && info.getData() != null) {
            errorLinks = info.getData().getError_link();
        }
        if (errorLinks != null) {
            for (TransferLinkInfo.DataEntity.ErrorLinkEntity entity : errorLinks) {
                if (!TextUtils.isEmpty(entity.getLink())) {
                    String link = TextUtils.htmlEncode(entity.getLink());
                    // String.replace marks every occurrence, so a link that appears twice in the
                    // text is coloured twice.
                    html = html.replace(link, "<font color='#e93426'>" + link + "</font>");
                }
                if (!TextUtils.isEmpty(entity.getMsg())) {
                    // Each non-empty reason is prefixed with <br>, so after the <br> added below,
                    // the first reason sits after a blank line.
                    reasons.append("<br>").append(TextUtils.htmlEncode(entity.getMsg()));
                }
            }
        }
        // Newlines become <br> only after escaping, because htmlEncode leaves them alone and
        // fromHtml would collapse them to spaces.
        html = html.replace("\n", "<br>");
        if (reasons.length() > 0) {
            html = html + "<br>" + reasons;
        }
        return html;
    }

    /**
     * 标题 + html 内容 + “我知道了”。
     */
    private static void showTip(Context context, String title, String content) {
        final Dialog dialog = createDialog(context, R.layout.dialog_tip_ok, title);
        TextView contentTv = dialog.findViewById(R.id.dialog_tip_content);
        // Unlike in markErrorLinks, content is not escaped here: callers pass HTML, and a null
        // content shows an empty body.
        String text = content == null ? "" : content.replace("\n", "<br>");
        contentTv.setText(Html.fromHtml(text));
        TextView okTv = dialog.findViewById(R.id.dialog_tip_ok);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private static Dialog createDialog(Context context, int layoutId, String title) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        // Neither back press nor an outside touch closes the dialog, so the button listeners set
        // by callers are the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(layoutId);
        TextView titleTv = dialog.findViewById(R.id.dialog_tip_title);
        titleTv.setText(title);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 宽度为屏幕的 5/6
        lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
        window.setAttributes(lp);
        return dialog;
    }
}
