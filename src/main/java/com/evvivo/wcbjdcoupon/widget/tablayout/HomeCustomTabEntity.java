/*
 * Fixed tab data for FlycoTabLayout: a title plus selected and unselected icon values, set in the
 * constructor and returned unchanged by the three CustomTabEntity getters.
 */
package com.evvivo.wcbjdcoupon.widget.tablayout;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 首页底部导航的 Tab：标题加选中/未选中两个图标（FlycoTabLayout 用）。
 */
public class HomeCustomTabEntity implements CustomTabEntity {

    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;

    public HomeCustomTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
