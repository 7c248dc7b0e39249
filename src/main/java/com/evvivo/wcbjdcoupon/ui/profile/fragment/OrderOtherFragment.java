/*
 * Builds the pager for two order tabs, one per platform title, each a BusinessOrderFragment
 * carrying that platform's type and the inherited order type. It then hands the same titles to the
 * tab strip and picks the starting tab by comparing the inherited platformindex with the Meituan
 * and Kuaishou indexes.
 */
package com.evvivo.wcbjdcoupon.ui.profile.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderOtherFragment extends OrderFragment {

    @Override
    protected void initTab() {
        final List<String> tabTitles = new ArrayList<>();
        tabTitles.add("美团");
        tabTitles.add("快手");
        final List<Fragment> fragments = new ArrayList<>();
        for (String s : tabTitles) {
            BusinessOrderFragment orderFragment = new BusinessOrderFragment();
            // The platform type is looked up from the display title, so each title string added
            // above doubles as the key passed to GoodsUtils.Platform.getName.
            orderFragment.setPlatformType(GoodsUtils.Platform.getName(s));
            orderFragment.setOrderType(orderType);
            fragments.add(orderFragment);
        }
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            @NonNull
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        business_tab_layout.setViewPager(viewpager, tabTitles.toArray(new String[tabTitles.size()]));
        // These tab positions match the order the titles were added, 0 for the first and 1 for the
        // second; if platformindex equals neither index, setCurrentTab is not called and the strip
        // keeps its default tab.
        if (platformindex==GoodsUtils.Platform.MEITUAN.index){
            business_tab_layout.setCurrentTab(0);
        }else  if (platformindex==GoodsUtils.Platform.KUAISHOU.index){
            business_tab_layout.setCurrentTab(1);
        }

    }
}
