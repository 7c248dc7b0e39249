/*
 * Shows a message as a centred toast built from a custom layout through the utilcode ToastUtils,
 * and passes animated success toasts on to T.
 */
package com.evvivo.wcbjdcoupon.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.toast.T;

public class ToastUtils {
	private static TextView tvMsg;
	private static View view;

	public static void toast(String msg, int duration) {
	}

	public static void toast(String msg) {
		// Inflated once from the application context; both fields are rebuilt if either is null.
		if (view == null || tvMsg == null) {
			view = View.inflate(Utils.getApp(), R.layout.book_reading_toast, null);
			tvMsg = (TextView) view.findViewById(R.id.chapterName);
		}
		tvMsg.setText(msg);
		com.blankj.utilcode.util.ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(view);
	}

	public static void showAnimSuccessToast(Context context, String msg) {
		T.showAnimSuccessToast(context, msg);
	}

}
