/*
 * Pages a fixed list of prebuilt views. The view at a position is added when the ViewPager asks
 * for that page and removed when the page is destroyed. A null list gives zero pages.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 以一组现成的 View 作为页面的 ViewPager 适配器，第 position 页就是 viewList 的第 position 个。
 */
public class BaseViewPagerRollAdapter extends PagerAdapter {

    private List<View> viewList;

    public BaseViewPagerRollAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same View object is added again when its page returns, so at that moment it must
        // have no other parent or addView throws.
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
