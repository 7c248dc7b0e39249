/*
 * Title-only tab data for FlycoTabLayout. Both icon getters return 0, which is not a valid
 * resource id, so no icon is given.
 */
package com.evvivo.wcbjdcoupon.widget.tablayout;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 只有标题、没有图标的 Tab（FlycoTabLayout 用）。
 */
public class SimpleCustomTabEntity implements CustomTabEntity {

    private final String title;

    public SimpleCustomTabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
