/*
 * Shows a two-button notice whose title and second paragraph are optional. Confirming dismisses it
 * and opens one of two pages, depending on whether an Alipay account is known. Without one, it
 * opens the binding page with the real name and an empty account filled in; with one, it opens the
 * Alipay withdrawal page with the amount passed through unchanged. Cancel only dismisses, and back
 * press and outside touches are disabled.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.ui.profile.AlipayActivity;
import com.evvivo.wcbjdcoupon.ui.report.WithdrawalAliPayActivity;

/**
 * 微信提现被拒（金额要走支付宝）时的提示，可以直接转去支付宝提现。
 */
public class WithDrawWeChatDialog {

    /**
     * 标题为空时不显示标题，content2 为空时不显示第二段文字。
     * “去支付宝提现”：还没有绑定支付宝（account 为空）时先去绑定，带上已知的姓名；
     * 已绑定则打开支付宝提现页并填好这次的金额 money。
     */
    public static void tipDialogOK(final Context context, String title, String content, String content2,
                                   final String realName, final String account, final String money) {
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_withdraw_wechat_tip);
        TextView titleTv = dialog.findViewById(R.id.dialog_withdraw_wechat_title);
        TextView contentTv = dialog.findViewById(R.id.dialog_withdraw_wechat_content);
        TextView content2Tv = dialog.findViewById(R.id.dialog_withdraw_wechat_content2);
        TextView okTv = dialog.findViewById(R.id.dialog_withdraw_wechat_ok);
        TextView cancleTv = dialog.findViewById(R.id.dialog_withdraw_wechat_cancle);
        // An empty title hides its row rather than leaving a blank gap.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }
        // content is set unconditionally as plain text, so a null content shows an empty
        // paragraph.
        contentTv.setText(content);
        if (TextUtils.isEmpty(content2)) {
            content2Tv.setVisibility(View.GONE);
        } else {
            content2Tv.setText(content2);
        }
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // An empty or null account counts as unbound. A non-empty account is not passed
                // on; only money is.
                if (TextUtils.isEmpty(account)) {
                    Bundle bundle = new Bundle();
                    // ALIPAY_TYPE is set to 1 and the account to an empty string. A null realName
                    // becomes an empty string, so the name extra is never null.
                    bundle.putInt(AlipayActivity.ALIPAY_TYPE, 1);
                    bundle.putString(AlipayActivity.ALIPAY_ACCOUNT, "");
                    bundle.putString(AlipayActivity.ALIPAY_NAME, realName == null ? "" : realName);
                    Intent intent = new Intent(context, AlipayActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WithdrawalAliPayActivity.class);
                    // money is passed as a string without parsing, so a null money puts a null
                    // extra.
                    intent.putExtra(WithdrawalAliPayActivity.USER_WITHDRAWAL_MONEY, money);
                    context.startActivity(intent);
                }
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 宽度为屏幕的 5/6
        lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
        window.setAttributes(lp);
        dialog.show();
    }
}
