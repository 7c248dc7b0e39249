/*
 * Builds the blocking first-launch consent dialog. The body text carries two clickable agreement
 * titles, and each opens a web page in CookieWebviewActivity. The accept button runs the caller's
 * listener. The decline button closes every activity and ends the process.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Process;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;

public class FirstDialog {
	/**
	 * Static so the caller's accept listener can reach and dismiss the dialog; it holds only the
	 * most recently built one.
	 */
	public static Dialog dialog;
	Context mContext;
	/**
	 * These titles serve both as displayed text and as keys: FeedTextViewURLSpan.onClick compares
	 * its mUrl against them to pick the page.
	 */
	private static String loanServerProtocol = "《星光云用户注册服务协议》";
	private static String commissionWithholdingAgreement = "《星光云隐私协议》";

	/**
	 * The dialog cannot be cancelled by back or by an outside touch. Accepting does nothing here
	 * beyond calling the listener, so the listener must dismiss the dialog itself.
	 */
	public static void tipDialog(Context mContext, View.OnClickListener listener) {
		dialog = new Dialog(mContext, R.style.custom_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_first_tip);

		RelativeLayout first_cancle = (RelativeLayout) dialog.findViewById(R.id.first_cancle);
		TextView first_tip = (TextView) dialog.findViewById(R.id.first_tip);
		RelativeLayout first_ok = (RelativeLayout) dialog.findViewById(R.id.first_ok);

		initData(first_tip);

		first_ok.setOnClickListener(listener);
		first_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Declining ends the app: all tracked activities finish, then the current process
				// is killed.
				dialog.dismiss();
				ActivityUtils.finishAllActivities();
				Process.killProcess(Process.myPid());
				System.gc();
			}
		});
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setAttributes(params);
		dialog.show();

	}

	protected static void initData(TextView textView) {

		String tips = "点击同意即表示已阅读" + loanServerProtocol + "和" + commissionWithholdingAgreement;
		SpannableString spannableString = new SpannableString(tips);
		// The fixed prefix is 10 characters, so the first title spans 10 to 23 (13 characters).
		// One joining character follows, so the second title starts at 24. Changing either title
		// or the prefix requires moving these offsets.
		spannableString.setSpan(new FeedTextViewURLSpan(loanServerProtocol), 10, 10 + loanServerProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F33D48")), 10, 10 + loanServerProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new FeedTextViewURLSpan(commissionWithholdingAgreement), 24, 24 + commissionWithholdingAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F33D48")), 24, 24 + commissionWithholdingAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		textView.setText(spannableString);
		// A TextView delivers taps to ClickableSpan only with LinkMovementMethod; the zero
		// highlight color hides the press background.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setHighlightColor(0);//取消颜色

	}

	/**
	 * Holds the title it was built with rather than a URL, and onClick maps that title to a page.
	 */
	static class FeedTextViewURLSpan extends ClickableSpan {
		private String mUrl;

		FeedTextViewURLSpan(String url) {
			mUrl = url;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Only the underline is removed; the red color comes from the ForegroundColorSpan laid
			// over the same range.
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			if (mUrl.equals(loanServerProtocol)) {
				Intent i = new Intent(WcbApplication.getContext(), CookieWebviewActivity.class);
				i.putExtra(CookieWebviewActivity.LOAD_URL, "https://h5.agreement.example/rest/v130//Agreement-privacy.html");
				// The activity is started from the application context, which requires
				// FLAG_ACTIVITY_NEW_TASK.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				WcbApplication.getContext().startActivity(i);
			} else if (mUrl.equals(commissionWithholdingAgreement)) {

				Intent i = new Intent(WcbApplication.getContext(), CookieWebviewActivity.class);
				i.putExtra(CookieWebviewActivity.LOAD_URL, "https://h5.agreement.example/rest/v130//Agreement.html");
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				WcbApplication.getContext().startActivity(i);
			}
		}
	}

}
