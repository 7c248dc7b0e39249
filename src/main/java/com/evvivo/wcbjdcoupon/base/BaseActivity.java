package com.evvivo.wcbjdcoupon.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evvivo.wcbjdcoupon.widget.dialog.IosSweetAlertDialog;

/**
 * 应用 Activity 基类：加载中对话框的显示与关闭
 */
public abstract class BaseActivity extends AppCompatActivity {

    private IosSweetAlertDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                event.getAction();
            }
            return false;
        }
    };

    public void showProgressDialog()
    {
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

    public void dismissProgressDialog()
    {
        try {
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            progressDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // 加载中对话框显示时不响应返回键
        boolean state = (progressDialog != null && progressDialog.isShowing());
        if (!state) {
            super.onBackPressed();
        }
    }

}
