/*
 * Builds a tabbed order screen with one BusinessOrderFragment page per platform title, adding a
 * third title only when the application's isShowPdd flag is set. initView reads a platform index
 * from the hosting activity's intent, then initTab creates the pages, serves them to the ViewPager
 * through an inline FragmentPagerAdapter and gives the same titles to the SlidingTabLayout.
 * orderType has to be set through setOrderType before initView runs, because each page copies its
 * value when it is created.
 */
package com.evvivo.wcbjdcoupon.ui.profile.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends LazyLoadFragment {


    protected int status = 1;//订单状态

    @BindView(R.id.business_tab_layout)
    SlidingTabLayout business_tab_layout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    protected int platformindex;
    protected int orderType;

    @Override
    protected void main() {
        super.main();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Falls back to the TAOBAO index when the intent has no "showplaform" extra, so the first
        // tab is selected by default.
        platformindex = getActivity().getIntent().getIntExtra(
                "showplaform", GoodsUtils.Platform.TAOBAO.index);
        initTab();

    }

    protected void initTab() {

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("淘宝");
        tabTitles.add("京东");
        if(WcbApplication.getInstance().isShowPdd)
            tabTitles.add("拼多多");
        ArrayList<Fragment> fragments = new ArrayList<>();
        for(String type: tabTitles) {
            // Each title is mapped back to a platform constant by GoodsUtils.Platform.getName, so
            // these title strings must match what that lookup expects.
            GoodsUtils.Platform platform = GoodsUtils.Platform.getName(type);
            BusinessOrderFragment businessOrderFragment = new BusinessOrderFragment();
            businessOrderFragment.setPlatformType(platform);
            businessOrderFragment.setOrderType(orderType);
            fragments.add(businessOrderFragment);
        }

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            @NonNull
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        business_tab_layout.setViewPager(viewpager, tabTitles.toArray(new String[tabTitles.size()]));
        // Tab positions follow the order the titles were added: 0, then 1, then 2. An index that
        // matches none of the three branches leaves the tab layout's default selection.
        if (platformindex == GoodsUtils.Platform.TAOBAO.index) {
            business_tab_layout.setCurrentTab(0);
        } else if (platformindex == GoodsUtils.Platform.JINGDONG.index) {
            business_tab_layout.setCurrentTab(1);
        } else if (platformindex == GoodsUtils.Platform.PINDUODUO.index) {
            business_tab_layout.setCurrentTab(2);
        }
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
