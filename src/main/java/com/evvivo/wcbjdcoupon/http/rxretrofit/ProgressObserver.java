/*
 * Base RxJava observer that shows a loading indicator for its context on subscribe and hides it on
 * a value, an error or completion. Each value is passed to the subclass's next method. Errors
 * become toasts by exception type. RxApiException codes either open a message dialog or start the
 * Taobao or Pinduoduo authorization flow. Subclasses implement only next. The Disposable saved in
 * onSubscribe is disposed on error and on completion.
 */
package com.evvivo.wcbjdcoupon.http.rxretrofit;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.JsonSyntaxException;
import com.evvivo.wcbjdcoupon.utils.DisplayUtil;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.OauthHelper;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.widget.dialog.SimpleDialog;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * =======================================================
 * 描    述：带progress板的上下文，自动管理状态
 * =======================================================
 */
public abstract class ProgressObserver<T> implements Observer<T> {

    /**
     * Set in onSubscribe; onError and onComplete dispose it, so they rely on onSubscribe having
     * run first.
     */
    public Disposable disposable;
    private static final String TAG = "ProgressObserver";

    /**
     * Used for the loading indicator and for any dialogs opened from onError.
     */
    public Context context;

    public ProgressObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

        disposable = d;
        // The top activity is only the fallback used to post showDialog to the UI thread when
        // context is not an Activity.
        Activity currentActivity = ActivityUtils.getTopActivity();
        //传入的Context是Activity时，优先用它切换到UI线程
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
        // With a null context no loading indicator is shown.
        if (context == null) {
            return;
        }
        if (ThreadUtils.isMainThread()) {
            showDialog();
        } else {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialog();
                }
            });
        }

    }

    public void showDialog() {
        DisplayUtil.displayLoading(context);
    }

    public void hideDialog() {
        DisplayUtil.hideLoading(context);
    }

    @Override
    public void onNext(@NonNull T response) {
        try {
            hideDialog();
            // The indicator is hidden before the finishing check, so it goes away even when next
            // is skipped. Exceptions thrown by next are caught and printed and never reach
            // onError.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            next(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        try {
            if (e instanceof SocketTimeoutException) {
                ToastUtils.toast("链接超时!");
            } else if (e instanceof ConnectException) {
                ToastUtils.toast("网络异常,请检查您的网络状态");
            } else if (e instanceof JsonSyntaxException) {
                ToastUtils.toast("数据异常!");
            } else if (e instanceof RxApiException) {
                int Code = ((RxApiException) e).getRequestCode();
                switch (Code) {
                    // Both codes show the server's message in a dialog whose only button is
                    // labelled to close it.
                    case 40015:
                    case 40036:
                        new SimpleDialog.Builder(context)
                                .setButtonText("关闭")
                                .setContent(((RxApiException) e).getMessage())
                                .create().show();
                        break;
                    // Example: code 70007 shows the Taobao authorization dialog. Its button starts
                    // OauthHelper.requestPermission with an observer whose next does nothing, so
                    // only this class's loading and error handling apply to that request.
                    case 70007:
                        DisplayUtil.showOauthDialog(context, GoodsUtils.Platform.TAOBAO.index, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OauthHelper.getInstance().requestPermission(context, GoodsUtils.Platform.TAOBAO.index, new ProgressObserver<Boolean>(context) {
                                    @Override
                                    protected void next(Boolean booleanHttpResult) {

                                    }
                                });
                            }
                        });
                        break;
                    // Code 70008 goes straight to the Pinduoduo permission check, with no confirm
                    // dialog first.
                    case 70008:
                        OauthHelper.getInstance().checkPermissionsAndShowPP(context, GoodsUtils.Platform.PINDUODUO.index, new ProgressObserver<Boolean>(context) {
                            @Override
                            protected void next(Boolean booleanHttpResult) {

                            }
                        });
                        break;
                    // Other server codes show nothing, but the indicator is still hidden below.
                    default:
                        break;
                }
            } else {
                LogUtils.d(e.getMessage());
            }
            // Runs after the message for every error type. A failure anywhere in this block is
            // caught and printed rather than rethrown.
            hideDialog();
            disposable.dispose();
            e.printStackTrace();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        // Completion hides the indicator again, which covers streams that finish without emitting
        // a value.
        hideDialog();
        disposable.dispose();
    }


    /**
     * Receives each emitted value unless the context is a finishing Activity.
     */
    protected abstract void next(T t);

}
