/*
 * Shows a paged list of hot-goods screens, with one CommunityHotGoodsFragment per tab title. There
 * are three titles, or four when the application's isShowPdd flag is set. The adapter turns each
 * page position into a type code and passes that code to the page as a string. The sliding tab bar
 * takes its titles from the adapter.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.ui.community.CommunityHotGoodsFragment;

import java.util.ArrayList;

/**
 * 爆款优选的fragment
 */

public class BaoKuanYouXuanFragment extends LazyLoadFragment {

    @BindView(R.id.business_tab_layout)
    SlidingTabLayout business_tab_layout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("每日爆款");
        titleList.add("淘宝");
        titleList.add("京东");
        // The fourth tab is added only when the flag is set, so getCount returns 3 or 4.
        if (WcbApplication.getInstance().isShowPdd) {
            titleList.add("拼多多");
        }

        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The type codes do not follow position order: position 0 gives 0, 1 gives 2, 2
                // gives 1 and 3 gives 3. For example, the third tab (position 2) creates a page
                // with "1". Any other position keeps the default of 0.
                int type = 0;
                switch (position) {
                    case 1:
                        type = 2;
                        break;
                    case 2:
                        type = 1;
                        break;
                    case 3:
                        type = 3;
                        break;
                }
                // Concatenating with an empty string turns the int code into its decimal text, for
                // example 2 becomes "2".
                return CommunityHotGoodsFragment.newInstance(type + "");
            }

            @Override
            public int getCount() {
                // The titles list alone sets the page count, so every page index must have a case
                // in the switch above, or it falls back to type 0.
                return titleList.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position);
            }
        });
        // Runs after setAdapter, so the tab bar can read the page titles from the adapter.
        business_tab_layout.setViewPager(viewpager);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_baokaunyouxuan;
    }

}
