/*
 * Shows a confirmation dialog whose ok button closes the given activity and whose cancel button
 * only closes the dialog.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.evvivo.wcbjdcoupon.R;

public class NewCommunityDialog {

	/**
	 * Two references are passed: mContext builds the dialog and activity is the one finished on
	 * confirm. Back and outside touches are ignored.
	 */
	public static void tipDialogOK(Context mContext, Activity activity) {
		Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_new_community_dialog);

		TextView content = (TextView) dialog.findViewById(R.id.dialog_allbutton_dialog_content);
		TextView ok = (TextView) dialog.findViewById(R.id.dialog_allbutton_dialog_ok);
		TextView title = (TextView) dialog.findViewById(R.id.dialog_allbutton_dialog_title);
		TextView cancle = (TextView) dialog.findViewById(R.id.dialog_allbutton_dialog_cancle);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity is finished before the dismissal, and the dialog is still dismissed
				// explicitly.
				activity.finish();
				dialog.dismiss();
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The width is five sixths of the screen width, for example 900 pixels on a 1080-pixel
		// screen.
		params.width = ScreenUtils.getScreenWidth() * 5 / 6;
		window.setAttributes(params);
		dialog.show();
	}
}
