/*
 * Shows the sign-out dialogs and runs the logout sequence they lead to. The dialog methods build a
 * non-cancelable tip_dialog at 5/6 of the screen width. One confirm view either wipes the cache
 * and goes to ChooseLoginRegActivity, or reads the cached login object and hands its user ID to
 * logOut. updateDevice posts a signed device-update request and calls logOut whether the request
 * succeeds or fails. logOut unbinds push, clears ACache and finishes every activity before
 * starting MainActivity, so the new screen opens on an emptied stack and cache.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.MainActivity;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.getui.GeTuiTools;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.jpush.JpushUtil;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class SignOutTipDialog {

	/**
	 * Shown when the session has expired. Back and outside touches are disabled, so only textView4
	 * closes it. Unlike logOut, this path does not touch GeTui or JPush; it only clears the cache
	 * and restarts at the login/register chooser.
	 */
	public static void tipDialogForTokenOverdue(final Context mContext) {
		final Dialog dialog = new Dialog(mContext, R.style.tip_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_logout_tip);
		TextView textView2 = dialog.findViewById(R.id.textView2);
		TextView textView1 = dialog.findViewById(R.id.textView1);
		String text = mContext.getResources().getString(R.string.alertdialog_sign_out_overdue_tip);
		textView1.setText(Html.fromHtml(text));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The multiply runs before the integer divide, e.g. 1080 * 5 = 5400, then 5400 / 6 = 900
		// px.
		lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
		window.setAttributes(lp);
		TextView textView4 = dialog.findViewById(R.id.textView4);
		textView4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				try {

					// If any step throws, the remaining steps are skipped and the exception is
					// dropped, so the dialog is gone but the app may stay where it was.
					ACache.get(mContext).clear();
					ActivityUtils.finishAllActivities();
					mContext.startActivity(new Intent(
							mContext, ChooseLoginRegActivity.class));

				} catch (Exception e) {
				}

			}
		});
		dialog.show();
	}

	/**
	 * Confirmation for a user-started sign-out. It uses the same layout and sizing as the
	 * expired-session dialog but a different message string.
	 */
	public static void tipDialog(final Context mContext) {
		final Dialog dialog = new Dialog(mContext, R.style.tip_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_logout_tip);
		TextView textView2 = dialog.findViewById(R.id.textView2);
		TextView textView1 = dialog.findViewById(R.id.textView1);
		String text = mContext.getResources().getString(R.string.alertdialog_sign_out_tip);
		textView1.setText(Html.fromHtml(text));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
		window.setAttributes(lp);
		TextView textView4 = dialog.findViewById(R.id.textView4);
		textView4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				try {
					// The login object is cached under the key "token". A cached value of another
					// type throws ClassCastException, which the empty catch absorbs, so nothing
					// happens after dismiss.
					UserLoginInfo mUserLoginInfo = (UserLoginInfo) ACache
							.get(mContext).getAsObject("token");
					if (mUserLoginInfo != null) {
						mUserLoginInfo.getData().getToken();
						// The push tag is reset before logOut unbinds the alias for this user ID.
						GeTuiTools.setTag(mContext, "");
						logOut(mContext, mUserLoginInfo.getData().getUserID());
					} else {
						// With no cached login, logOut still runs and passes an empty user ID to
						// the alias unbind.
						logOut(mContext,"");
					}
				} catch (Exception e) {
				}

			}
		});
		dialog.show();
	}

	/**
	 * Returns early with a toast when offline, and in that case logOut is never reached. Otherwise
	 * the request is queued, and both the success and failure callbacks end in logOut with the
	 * given userId.
	 */
	public static void updateDevice(String token, String cid, String type, String action,
									 final String userId, final Context mContext) {
		if (!NetworkUtils.isConnected()) {
			ToastUtils.toast(mContext.getResources().getString(R.string.toast_network_isconnected));
			return;
		}
		Request<String> mRequest = NoHttp.createStringRequest(
				"https://api.shop.example/rest/v130/dmluser/updateDevice.do", RequestMethod.POST);
		mRequest.add("token", token);
		mRequest.add("cid", cid);
		mRequest.add("type", type);
		mRequest.add("action", action);
		String current_time = String.valueOf(System.currentTimeMillis());
		// The signature covers only these four parameters, in this order, plus current_time passed
		// separately. If a value added to the request changes, this string must change with it or
		// the key will not match.
		String queryString = "?token=" + token + "&cid=" + cid + "&type=" + type + "&action=" + action;
		mRequest.add("current_time", current_time);
		mRequest.add("os", BaseSignUtils.OS);
		// Falls back to the constants when the runtime value is empty: VERSIONNAME for the app
		// version and UUID for deviceabout.
		mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
		mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo())? BaseSignUtils.UUID:BaseSignUtils.deviceInfo());
		mRequest.add("key", BaseSignUtils.sign(mContext, queryString, current_time));
        /**
         * what:当多个请求同时使用同一个OnResponseListener对象时用来区分请求
         * request：请求对象
         */
		CallServer.getInstance().mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {

			@Override
			public void onStart(int what) {
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				LogUtils.i(" " + response.get());
				try {

					// JSON that fails to parse throws before logOut, so in that case the catch
					// only logs and no logout happens.
					BaseInfo info = new Gson().fromJson(response.get(), BaseInfo.class);
					logOut(mContext,userId);
					// Code 1 is treated as success. Any other code goes to CheckReturnState after
					// logOut has already cleared the cache and restarted the activities.
					if (1 != info.getCode()) {
						CheckReturnState.check(mContext, info.getCode(), info.getMessage());
					}
				} catch (Exception e) {
					LogUtils.e(e);
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				LogUtils.i("请求失败...");
				ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
				// A failed request still logs the user out locally, after the failure toast.
				logOut(mContext,userId);
			}

			@Override
			public void onFinish(int what) {

			}
		});
	}

	public static void logOut(Context context,String userId) {
		// Runs with whatever ID it is given, including an empty string from tipDialog.
		GeTuiTools.unBindAlias(context,userId );
		JpushUtil.clearJpush(context);
			
		// The cache is cleared before activities are finished, so no screen that is being torn
		// down can read the old login object.
		ACache.get(context).clear();
		//finish掉所有Activity
		ActivityUtils.finishAllActivities();
		context.startActivity(
				new Intent(context, MainActivity.class));

	}

}
