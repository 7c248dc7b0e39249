/*
 * Shows dialogs for pasted link or coupon text. tipHomeCouponDialog renders the text as HTML and
 * offers to copy it back. tipDialog shows the text flattened from HTML, with one button per
 * shopping platform. Each platform button ends in startTransferLinkActivity, which sends a user
 * with no token to the login chooser. Otherwise it replaces any open TransferLinkActivity with a
 * new one carrying the text and the platform index.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.ui.home.TransferLinkActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.OauthHelper;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.zzhoujay.richtext.RichText;

public class UrlEncodeTip {
	/**
	 * Non-cancelable, with copy and cancel buttons. The copy button puts the original
	 * urlEncodeContent on the clipboard, not the rendered HTML.
	 */
	public static void tipHomeCouponDialog(final Context mContext, final String urlEncodeContent) {
		final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
		dialog.setCanceledOnTouchOutside(false);
		//将返回键设置为无效
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_homecoupon_urlencode_tip);
		TextView cancel = dialog.findViewById(R.id.search_dialog_cancle);
		TextView urlEncodeContentTxt = dialog.findViewById(R.id.search_dialog_cancle_content);
		TextView search = dialog.findViewById(R.id.search_dialog_ok);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Html.fromHtml(urlEncodeContent, Html.FROM_HTML_MODE_LEGACY);
		} else {
			Html.fromHtml(urlEncodeContent);
		}


		// Only "\r\n" pairs are turned into "<br>", e.g. "a\r\nb" → "a<br>b". A lone "\n" is left
		// as it is and collapses when rendered as HTML.
		String content = urlEncodeContent.replace("\r\n", "<br>");
		RichText.fromHtml(content).into(urlEncodeContentTxt);
		// Lets long text scroll inside the TextView instead of growing the dialog.
		urlEncodeContentTxt.setMovementMethod(new ScrollingMovementMethod());

		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardUtils.copyText(urlEncodeContent, mContext);
				ToastUtils.toast("复制成功");
				dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = ScreenUtils.getScreenWidth() * 5 / 6;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
		dialog.show();
	}

	/**
	 * Unlike tipHomeCouponDialog, this dialog keeps the default Dialog cancelability, so back and
	 * outside touches close it.
	 */
	public static void tipDialog(final Context context, final String urlEncodeContent) {
		final Dialog dialog = new Dialog(context, R.style.custom_dialog);
		dialog.setContentView(R.layout.dialog_urlencode_tip);
		TextView tv_content = dialog.findViewById(R.id.search_dialog_cancle_content);
		TextView taobao_zhuanlian = dialog.findViewById(R.id.taobao_zhuanlian);
		TextView jingdong_zhuanlian = dialog.findViewById(R.id.jingdong_zhuanlian);

		TextView pdd_zhuanlian = dialog.findViewById(R.id.pingduoduo_zhuanlian);
		TextView zhuanlian = dialog.findViewById(R.id.zhuanlian);
		// This button starts the JINGDONG transfer without dismissing the dialog, unlike the
		// jingdong_zhuanlian button below.
		zhuanlian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startTransferLinkActivity(context, urlEncodeContent, GoodsUtils.Platform.JINGDONG);
			}
		});
		// The Pinduoduo button is made visible only when the application flag is set; otherwise it
		// keeps its layout visibility.
		if (WcbApplication.getInstance().isShowPdd) {
			pdd_zhuanlian.setVisibility(View.VISIBLE);
		}
		CharSequence sequence;
		// On API 24 and above the mode-taking overload is used; older releases have only the
		// one-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			sequence = Html.fromHtml(urlEncodeContent, Html.FROM_HTML_MODE_LEGACY);
		} else {
			sequence = Html.fromHtml(urlEncodeContent);
		}

		String sb = sequence.toString();
		// Each space becomes a line break, e.g. "code 123 link" shows as three lines. The HTML
		// tags are already stripped at this point, so plain text is shown.
		String content2 = sb.replace(" ", "\n");
		tv_content.setText(content2);
		tv_content.setMovementMethod(new ScrollingMovementMethod());
		taobao_zhuanlian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					dialog.dismiss();
					// The dialog closes first. Then the permission check for the TAOBAO index
					// runs, and the transfer starts only from next(), whatever Boolean it
					// receives.
					OauthHelper.getInstance().checkPermissionsAndShowPP(context, GoodsUtils.Platform.TAOBAO.index, new ProgressObserver<Boolean>(context) {
						@Override
						protected void next(Boolean result) {
							startTransferLinkActivity(context, urlEncodeContent, GoodsUtils.Platform.TAOBAO);
						}
					});
				} catch (Exception e) {
					LogUtils.e("跳转  " + e.toString());
				}
			}
		});
		jingdong_zhuanlian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					dialog.dismiss();
					startTransferLinkActivity(context, urlEncodeContent, GoodsUtils.Platform.JINGDONG);
				} catch (Exception e) {
					LogUtils.e("跳转  " + e.toString());
				}

			}
		});
		pdd_zhuanlian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					dialog.dismiss();
					startTransferLinkActivity(context, urlEncodeContent, GoodsUtils.Platform.PINDUODUO);
				} catch (Exception e) {
					LogUtils.e("跳转  " + e.toString());
				}

			}
		});
		
		Window window = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = ScreenUtils.getScreenWidth() * 5 / 6;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
		dialog.show();
	}

	/**
	 * The login check comes first. Without a token the user goes to ChooseLoginRegActivity and the
	 * text is not forwarded.
	 */
	public static void startTransferLinkActivity(Context context, String urlEncodeContent, GoodsUtils.Platform platform) {
		if (TextUtils.isEmpty(WcbApplication.getInstance().getUserToken())) {
			context.startActivity(
					new Intent(context, ChooseLoginRegActivity.class));
			return;
		}
		// Any TransferLinkActivity already in the stack is finished, so the new instance is the
		// only one and works on the fresh content.
		if (ActivityUtils.isActivityExistsInStack(TransferLinkActivity.class)) {
			ActivityUtils.finishActivity(TransferLinkActivity.class);
		}
		Bundle bundle = new Bundle();
		bundle.putString(TransferLinkActivity.URL_DECODE_CONTENT, urlEncodeContent);
		// The platform is sent as its int index under the key "platform", which the receiving
		// screen must read with the same key.
		bundle.putInt("platform", platform.index);

		Intent intent = new Intent(context, TransferLinkActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
