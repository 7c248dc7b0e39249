/*
 * Base activity that manages one tracked loading dialog. The show methods dismiss any visible
 * dialog, build and show a new one, and attach a key listener; dismissProgressDialog and
 * dismissDialog close it with different cleanup. Back presses reach the activity only while that
 * dialog is not showing.
 */
package com.evvivo.wcbjdcoupon.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evvivo.wcbjdcoupon.widget.dialog.IosSweetAlertDialog;

public abstract class BaseTwoActivity extends AppCompatActivity {

    private IosSweetAlertDialog progressDialog;

    //防重复点击
    private long lastClick = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 防重复点击
     * @return
     */
    private boolean isFastClick() {
        // Uses the same 200 ms window as the fragment base: a call returns false and records its
        // time only when at least 200 ms have passed since the last accepted call.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClick >= 200) {
            lastClick = currentTimeMillis;
            return false;
        }
        return true;
    }

    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // The listener always returns false, so it never consumes a key and the dialog's own
            // key handling applies.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                event.getAction();
            }
            return false;
        }
    };

    public void showProgressDialog()
    {
        // The whole body is wrapped, so any failure while building or showing the dialog is
        // printed rather than thrown. This variant is cancelable and shows the fixed text 加载中...,
        // while the message variant below is not cancelable.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            progressDialog = new IosSweetAlertDialog(this );
            progressDialog.setCancelable(true);
            progressDialog.setMessage("加载中...");
            try {
                progressDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
            // The listener is attached after show(), even when show() threw BadTokenException.
            progressDialog.setOnKeyListener(onKeyListener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void showProgressDialog(String msg) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            progressDialog = new IosSweetAlertDialog(this );
            progressDialog.setMessage(msg);
            progressDialog.setCancelable(false);
            try {
                progressDialog.show();
            }catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
            progressDialog.setOnKeyListener(onKeyListener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public IosSweetAlertDialog createProgressDialog(String msg) {
        // The dialog is not stored in progressDialog, so neither dismiss method here affects it.
        IosSweetAlertDialog progressDialog = new IosSweetAlertDialog(this );
        progressDialog.setMessage(msg);
        return progressDialog;
    }

    public void dismissProgressDialog()
    {
        try {
            // The finally block clears the field whether or not the dialog was showing, even if
            // dismiss threw, so the next show call starts fresh.
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }
        catch (Exception e)
        {

        }
        finally {
            try {
                progressDialog = null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    public void dismissDialog(){
        try {
            // Unlike dismissProgressDialog, this does nothing while the activity is finishing and
            // keeps the field set, so onBackPressed still checks the same instance.
            if (isFinishing()) {
                return;
            }
            if (progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back reaches super only when no tracked dialog is showing; while one is showing, this
        // method does nothing.
        boolean state = (progressDialog != null && progressDialog.isShowing());
        if (!state) {
            super.onBackPressed();
        }
    }

}
