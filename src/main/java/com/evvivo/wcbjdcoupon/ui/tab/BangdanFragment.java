/*
 * Builds a ranking screen with two bars of tabs. The top bar's two tabs post a MessageEvent
 * carrying a rank type, for whatever listens on the default EventBus. The sliding bar is linked to
 * a ViewPager that holds one PlatformPaihangFragment per entry in a platform list. That list has
 * two entries, or three when the application's isShowPdd flag is set. The pager's adapter reads
 * the list for its page count, its pages and its titles.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.widget.tablayout.SimpleCustomTabEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BangdanFragment extends BaseFragment {

    @BindView(R.id.top_title_tab_layout)
    CommonTabLayout top_title_tab_layout;
    @BindView(R.id.platform_tab_layout)
    SlidingTabLayout platform_tab_layout;
    @BindView(R.id.view_pager)
    ViewPager viewpager;

    @Override
    protected int setContentView() {
        return R.layout.fragment_bangdan;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // The order of these entries sets the tab positions that onTabSelect maps to rank types.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new SimpleCustomTabEntity("实时排行"));
        tabEntities.add(new SimpleCustomTabEntity("今日排行"));
        top_title_tab_layout.setTabData(tabEntities);
        top_title_tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps the tab index to a rank type: the first tab (position 0) posts 1, and the
                // second (position 1) posts 2.
                EventBus.getDefault().post(new MessageEvent("EVENT_refrensh_rankType", position == 0 ? 1 : 2));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        ArrayList<GoodsUtils.Platform> platformsList = new ArrayList<>();
        platformsList.add(GoodsUtils.Platform.TAOBAO);
        platformsList.add(GoodsUtils.Platform.JINGDONG);
        // The third platform is added only when the flag is set, so the pager has either two or
        // three pages.
        if (WcbApplication.getInstance().isShowPdd) {
            platformsList.add(GoodsUtils.Platform.PINDUODUO);
        }
        // Uses the child fragment manager, so the pages live inside this fragment; the adapter
        // captures platformsList, which must not change after this point.
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public @NonNull
            Fragment getItem(int position) {
                // A new page gets its platform from the list at the same index, so page order
                // follows list order.
                PlatformPaihangFragment fragment = new PlatformPaihangFragment();
                fragment.setPlatformType(platformsList.get(position));
                return fragment;
            }

            @Override
            public int getCount() {
                return platformsList.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // The tab text for each page is the platform's name field.
                return platformsList.get(position).name;
            }
        });
        // Links the tab bar to the pager after the adapter is set, so the tab bar can build its
        // tabs from the adapter's count and titles.
        platform_tab_layout.setViewPager(viewpager);
    }

    @Override
    protected void main() {

    }
}
