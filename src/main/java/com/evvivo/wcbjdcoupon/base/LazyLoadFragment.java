/*
 * Base fragment that inflates a layout id from the subclass, binds views, runs initView then main,
 * and runs lazyLoad at most once for each created view. Two flags drive this: isPrepared (view
 * exists) and isLazyLoaded (already loaded for this view). ViewPager visibility changes, show/hide
 * changes and onViewCreated all route through lazyFetchDataIfPrepared, which checks both flags and
 * current visibility. onDestroyView resets both flags and unbinds, so a recreated view loads
 * again. The fragment also keeps at most one progress dialog built from mContext.
 */
package com.evvivo.wcbjdcoupon.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvivo.wcbjdcoupon.widget.dialog.IosSweetAlertDialog;

/**
 * 懒加载 Fragment 基类。
 * onCreateView 加载 setContentView() 的布局、绑定 ButterKnife，再执行 initView 与 main；
 * 子类也可以自己重写 onCreateView。视图创建完成且对用户可见时执行一次 lazyLoad：
 * 由 Tab 切换显示/隐藏的 Fragment 看 onHiddenChanged，ViewPager 里的 Fragment 看 setUserVisibleHint。
 * 视图销毁后重新创建时，会再懒加载一次。
 */
public abstract class LazyLoadFragment extends Fragment {

    protected Context mContext;
    private IosSweetAlertDialog progressDialog;
    private Unbinder unbinder;

    /**
     * 视图是否已创建
     */
    private boolean isPrepared;
    /**
     * 当前视图是否已执行过懒加载
     */
    private boolean isLazyLoaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is stored here, before onCreateView, so subclasses and the progress
        // dialog can use it during view setup.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Any exception from initView or main is printed and swallowed, so the root view is still
        // returned; if initView throws, main is skipped.
        try {
            initView(rootView, savedInstanceState);
            main();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The prepared flag is set only here, after the view exists, so a visibility callback
        // arriving earlier cannot trigger lazyLoad on a missing view.
        isPrepared = true;
        if (isVisibleToUser()) {
            lazyFetchDataIfPrepared();
        }
    }

    /**
     * ViewPager 中切换到当前页时调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager can report visibility before the view is created; the isPrepared check drops
        // that call, and onViewCreated does the load instead.
        if (isVisibleToUser && isPrepared) {
            lazyFetchDataIfPrepared();
        }
    }

    /**
     * Tab 切换（show/hide）时调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isPrepared) {
            lazyFetchDataIfPrepared();
        }
    }

    /**
     * 视图已创建、对用户可见且本次视图还没有加载过时，执行 lazyLoad
     */
    public void lazyFetchDataIfPrepared() {
        // ViewPager example: the hint becomes true before the view exists, so it is skipped;
        // onViewCreated then sees the view is visible and runs lazyLoad; a later true hint finds
        // isLazyLoaded set and does nothing.
        if (isPrepared && !isLazyLoaded && isVisibleToUser()) {
            isLazyLoaded = true;
            lazyLoad();
        }
    }

    private boolean isVisibleToUser() {
        // Both conditions must hold. A fragment outside a ViewPager keeps the Fragment default
        // hint of true, so only isHidden decides.
        return getUserVisibleHint() && !isHidden();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags means a view built again after destruction waits for visibility and
        // then lazy-loads again.
        isPrepared = false;
        isLazyLoaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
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
     * 视图初始化完成后执行
     */
    protected void main() {
    }

    /**
     * 懒加载：第一次对用户可见时执行
     */
    protected void lazyLoad() {
    }

    public void showProgressDialog()
    {
        // A dialog that is still showing is dismissed and replaced, so repeated calls never stack
        // dialogs.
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

    public void dismissProgressDialog()
    {
        // A dialog that is not showing is left in the field and is replaced on the next
        // showProgressDialog.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
