/*
 * Builds the smart-assistant tip dialogs. Each method uses the same custom_dialog setup: not
 * cancelable, 5/6 of the screen width, a plain-text title and a main body rendered as HTML by
 * RichText. A second body view is shown only when content2 is non-empty. The methods differ only
 * in their buttons. One OK button just dismisses. Another pair opens the upload screen for a robot
 * group or cancels. The third pair copies a WeChat ID and launches WeChat, or cancels.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.common.OpenAppJdAndTb;
import com.evvivo.wcbjdcoupon.ui.profile.SmartAssistantNewUpLoadActivity;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.zzhoujay.richtext.RichText;

public class SmartAssistantDialog {

	/**
	 * Single-button variant. content must not be null because contains is called on it; content2
	 * may be null or empty, and then its view is left as the layout defines it.
	 */
	public static void tipDialogOK(final Context context, final String title, final String content,
								   final String content2) {
		final Dialog allbutton_dialog = new Dialog(context, R.style.custom_dialog);
		allbutton_dialog.setCanceledOnTouchOutside(false);
		allbutton_dialog.setCancelable(false);
		allbutton_dialog.setContentView(R.layout.dialog_smart_assistangt_ok);
		TextView dialog_allbutton_dialog_content = allbutton_dialog.findViewById(R.id.dialog_allbutton_dialog_content);
		TextView dialog_allbutton_dialog_content2 = allbutton_dialog.findViewById(R.id.dialog_allbutton_dialog_content2);
		TextView dialog_allbutton_dialog_ok = allbutton_dialog.findViewById(R.id.dialog_allbutton_dialog_ok);
		TextView tv_title = allbutton_dialog.findViewById(R.id.dialog_allbutton_dialog_title);
		tv_title.setText(title);
		// HTML rendering collapses raw line breaks, so each "\n" becomes "<br>", e.g. "a\nb" →
		// "a<br>b", which shows on two lines. Without a newline the text goes to RichText
		// unchanged.
		if (content.contains("\n")) {
			String otherRichText = content.replace("\n", "<br>");
			RichText.fromHtml(otherRichText).into(dialog_allbutton_dialog_content);
		} else {
			RichText.fromHtml(content).into(dialog_allbutton_dialog_content);
		}
		// TextUtils.isEmpty is true for both null and "", so either value skips the second body.
		if (!TextUtils.isEmpty(content2)) {
			dialog_allbutton_dialog_content2.setVisibility(View.VISIBLE);

			if (content2.contains("\n")) {
				String otherRichText2 = content2.replace("\n", "<br>");
				RichText.fromHtml(otherRichText2).into(dialog_allbutton_dialog_content2);
			} else {
				RichText.fromHtml(content2).into(dialog_allbutton_dialog_content2);
			}
		}

		dialog_allbutton_dialog_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				allbutton_dialog.dismiss();
			}
		});

		Window dialogWindow = allbutton_dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Integer math, e.g. a 720 px screen gives 720 * 5 / 6 = 600 px. Only the width is set;
		// the height stays as the dialog style defines it.
		lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
		dialogWindow.setAttributes(lp);
		allbutton_dialog.show();

	}

	/**
	 * Two-button variant using layout ok3. Text handling is the same as tipDialogOK. robotGroupId
	 * is passed only when OK is tapped.
	 */
	public static void tipDialogOKAndRest(final Context mContext, final String title, final String content,
										  final String content2, final String robotGroupId) {
		final Dialog allbutton_dialog = new Dialog(mContext, R.style.custom_dialog);
		allbutton_dialog.setCanceledOnTouchOutside(false);
		allbutton_dialog.setCancelable(false);
		allbutton_dialog.setContentView(R.layout.dialog_smart_assistangt_ok3);
		TextView dialog_allbutton_dialog_content = allbutton_dialog.findViewById(R.id.dialog_allbutton_dialog_content);
		TextView dialog_allbutton_dialog_content2 = allbutton_dialog.findViewById(R.id.dialog_allbutton_dialog_content2);
		TextView dialog_allbutton_dialog_ok = allbutton_dialog.findViewById(R.id.dialog_allbutton_dialog_ok);
		TextView dialog_allbutton_dialog_cancle = allbutton_dialog.findViewById(R.id.dialog_allbutton_dialog_cancle);
		TextView tv_title = allbutton_dialog.findViewById(R.id.dialog_allbutton_dialog_title);
		tv_title.setText(title);
		if (content.contains("\n")) {
			String otherRichText = content.replace("\n", "<br>");
			RichText.fromHtml(otherRichText).into(dialog_allbutton_dialog_content);
		} else {
			RichText.fromHtml(content).into(dialog_allbutton_dialog_content);
		}
		if (!TextUtils.isEmpty(content2)) {
			dialog_allbutton_dialog_content2.setVisibility(View.VISIBLE);
			if (content2.contains("\n")) {
				String otherRichText2 = content2.replace("\n", "<br>");
				RichText.fromHtml(otherRichText2).into(dialog_allbutton_dialog_content2);
			} else {
				RichText.fromHtml(content2).into(dialog_allbutton_dialog_content2);
			}
		}

		dialog_allbutton_dialog_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				//去上传
				mContext.startActivity(new Intent(mContext, SmartAssistantNewUpLoadActivity.class)
						.putExtra(SmartAssistantNewUpLoadActivity.GroupID, robotGroupId));
				// The dialog is dismissed after startActivity, so it stays up until the launch
				// call returns.
				allbutton_dialog.dismiss();
			}
		});
		// Cancel only dismisses; no upload screen is started.
		dialog_allbutton_dialog_cancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				allbutton_dialog.dismiss();
			}
		});

		Window dialogWindow = allbutton_dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
		dialogWindow.setAttributes(lp);

		allbutton_dialog.show();

	}

	/**
	 * 跳转微信弹出框
	 */
	public static void tipDialogGoWx(final Context mContext, final String title, final String content,
									 final String content2, final String wxNumber) {
		// Two-button variant using layout ok2. OK copies wxNumber and opens WeChat; cancel only
		// dismisses.
		final Dialog allbutton_dialog = new Dialog(mContext, R.style.custom_dialog);
		allbutton_dialog.setCanceledOnTouchOutside(false);
		allbutton_dialog.setCancelable(false);
		allbutton_dialog.setContentView(R.layout.dialog_smart_assistangt_ok2);
		TextView dialog_allbutton_dialog_content = allbutton_dialog.findViewById(R.id.dialog_allbutton_dialog_content);
		TextView dialog_allbutton_dialog_ok = allbutton_dialog.findViewById(R.id.dialog_allbutton_dialog_ok);
		TextView dialog_allbutton_dialog_cancle = allbutton_dialog.findViewById(R.id.dialog_allbutton_dialog_cancle);
		TextView tv_title = allbutton_dialog.findViewById(R.id.dialog_allbutton_dialog_title);
		TextView dialog_allbutton_dialog_content2 = allbutton_dialog.findViewById(R.id.dialog_allbutton_dialog_content2);
		tv_title.setText(title);
		if (content.contains("\n")) {
			String otherRichText = content.replace("\n", "<br>");
			RichText.fromHtml(otherRichText).into(dialog_allbutton_dialog_content);
		} else {
			RichText.fromHtml(content).into(dialog_allbutton_dialog_content);
		}
		if (!TextUtils.isEmpty(content2)) {
			dialog_allbutton_dialog_content2.setVisibility(View.VISIBLE);
			if (content2.contains("\n")) {
				String otherRichText2 = content2.replace("\n", "<br>");
				RichText.fromHtml(otherRichText2).into(dialog_allbutton_dialog_content2);
			} else {
				RichText.fromHtml(content2).into(dialog_allbutton_dialog_content2);
			}
		}

		dialog_allbutton_dialog_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The copy happens before the app is launched, so the ID is already on the
				// clipboard for pasting once WeChat opens.
				ClipboardUtils.copyText(wxNumber, mContext);
				ToastUtils.toast("复制成功");
				// Launches by package name, which is WeChat's Android package.
				OpenAppJdAndTb.launchApp("com.tencent.mm", mContext);
				allbutton_dialog.dismiss();
			}
		});
		dialog_allbutton_dialog_cancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				allbutton_dialog.dismiss();
			}
		});

		Window dialogWindow = allbutton_dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
		dialogWindow.setAttributes(lp);
		allbutton_dialog.show();

	}


}
