/*
 * Builds a two-button prompt that sends the user to login or registration. The ok label comes from
 * the caller and is also used to choose the target screen.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.RegInviteCodeActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;

public class LoginRegDialog {

	/**
	 * The dialog cannot be cancelled by back or by an outside touch; only the two buttons close
	 * it.
	 */
	public static void tipReg(Context mContext, String title, String leftRight) {
		Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_login_reg_tip);

		TextView content = (TextView) dialog.findViewById(R.id.dialog_allbutton_dialog_content);
		TextView ok = (TextView) dialog.findViewById(R.id.dialog_allbutton_dialog_ok);
		TextView cancle = (TextView) dialog.findViewById(R.id.dialog_allbutton_dialog_cancel);

		content.setText(title);
		ok.setText(leftRight);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With cached login info the login/register chooser always opens; without it, only
				// a label equal to the login text (after trimming) opens the chooser, and every
				// other label opens invite-code registration.
				UserLoginInfo o = (UserLoginInfo) ACache.get(mContext).getAsObject("token");
				if (o != null) {
					Intent i = new Intent(mContext, ChooseLoginRegActivity.class);
					mContext.startActivity(i);
				} else {
					if ("立即登录".equals(leftRight.trim())) {
						Intent intent = new Intent(mContext, ChooseLoginRegActivity.class);
						mContext.startActivity(intent);
					} else {
						Intent intent = new Intent(mContext, RegInviteCodeActivity.class);
						mContext.startActivity(intent);
					}
				}
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Integer arithmetic: a 1080-pixel screen gives 1080 * 5 / 6 = 900 pixels of width.
		params.width = ScreenUtils.getScreenWidth() * 5 / 6;
		window.setAttributes(params);
		dialog.show();
	}

}
