/*
 * Gives fragments a shared lifecycle skeleton. onCreateView inflates the layout ID from
 * setContentView, binds ButterKnife views, then calls initView and main in that order, and
 * onDestroyView releases the bindings. It also keeps one tracked progress dialog, which the show
 * methods replace and dismissProgressDialog closes, plus a factory for untracked dialogs.
 */
package com.evvivo.wcbjdcoupon.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvivo.wcbjdcoupon.widget.dialog.IosSweetAlertDialog;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected View mRootView;
    private IosSweetAlertDialog progressDialog;
    private Unbinder unbinder;

    public FragmentManager manager;

    public FragmentTransaction ft;

    //防重复点击
    private long lastClick = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is captured once here and later used to build every dialog.
        mContext = this.getActivity();
        manager = getFragmentManager();
        // ft is begun once per onCreate and left open, so subclasses add their operations to this
        // one transaction.
        ft = manager.beginTransaction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after inflation and before initView, so bound view fields are ready
        // there; the unbinder is kept for onDestroyView.
        View rootView = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Exceptions from initView or main are printed and swallowed, so the root view is still
        // returned. For example, if initView throws, main is skipped.
        try {
            initView(rootView, savedInstanceState);
            main();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the view references held since onCreateView, and clearing the field
        // makes a second call do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 防重复点击
     * @return
     */
    private boolean isFastClick() {
        // Example: with lastClick 0, a call at t=1000 ms returns false and stores 1000. A call at
        // 1150 is only 150 ms later, so it returns true and stores nothing. A call at 1210 is 210
        // ms after 1000, so it returns false again.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClick >= 200) {
            lastClick = currentTimeMillis;
            return false;
        }
        return true;
    }

    /**
     * 设置 Fragment 布局文件
     *
     * @return Fragment 布局文件 ID
     */
    protected abstract int setContentView();

    /**
     * 初始化 views
     *
     * @param rootView
     * @param savedInstanceState
     */
    protected abstract void initView(View rootView, Bundle savedInstanceState);

    /**
     * main
     */
    protected abstract void main();

    public void showProgressDialog()
    {
        // A showing dialog is dismissed before a new one is built, so only one tracked dialog is
        // on screen; one that exists but is not showing is just replaced. BadTokenException,
        // thrown when the window can no longer host a dialog, is printed instead of crashing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new IosSweetAlertDialog(mContext);
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public void showProgressDialog(String msg) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new IosSweetAlertDialog(mContext );
        progressDialog.setMessage(msg);
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public IosSweetAlertDialog createProgressDialog(String msg) {
        // The returned dialog is not stored in progressDialog, so dismissProgressDialog cannot
        // close it; the caller shows and dismisses it.
        IosSweetAlertDialog progressDialog = new IosSweetAlertDialog(mContext );
        progressDialog.setMessage(msg);
        return progressDialog;
    }

    public void dismissProgressDialog()
    {
        // The field is cleared only when the dialog was showing. A dialog that was never shown
        // stays referenced until the next show call replaces it.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
