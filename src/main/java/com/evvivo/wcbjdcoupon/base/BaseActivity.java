package com.evvivo.wcbjdcoupon.base;

/**
 * 应用 Activity 基类：加载中对话框的显示与关闭，与 BaseTwoActivity 相同
 */
public abstract class BaseActivity extends BaseTwoActivity {
}
