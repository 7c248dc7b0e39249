/*
 * Hosts six order-status tabs, each an OrderItemOneFragment that receives its 1-based position as
 * its order type under ORDER_ITEM. onCreate reads the "from" argument and the cached login token,
 * and onCreateView inflates and binds the layout. lazyLoad builds the child pages, sets them on
 * the ViewPager through BasePagerAdapter and links the tab strip to that pager. The strip reads
 * its titles from getPageTitle, so the pager and the strip share one title array.
 */
package com.evvivo.wcbjdcoupon.ui.profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.CommunityHotGoodsHomeInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.ui.adapter.CommunityHotGoodsListAdapter;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.widget.PagerSlidingTabStripTwo;

import java.util.ArrayList;
import java.util.List;

public class OrderMyFragment extends LazyLoadFragment {


    @BindView(R.id.aty_seconds_kill_tabs1)
    PagerSlidingTabStripTwo atySecondsKillTabs1;
    @BindView(R.id.aty_seconds_kill_viewPager)
    ViewPager atySecondsKillViewPager;
    Unbinder unbinder;
    View rootview;
    String token;
    ACache aCache;
    UserLoginInfo userLoginInfo;

    private String mFrom;
    ArrayList<CommunityHotGoodsHomeInfo.DataEntity.ListEntity> list;
    CommunityHotGoodsListAdapter communityListAdapter;
    private View emptyView;
    int page = 1;
    String[] tabTitles;
    List<Fragment> fragments;

    /**
     * Stores the caller's source tag under "from"; onCreate reads it back into mFrom.
     */
    public static OrderMyFragment newInstance(String from) {
        OrderMyFragment orderMyFragment = new OrderMyFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        orderMyFragment.setArguments(args);
        return orderMyFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFrom = getArguments().getString("from");
        }

        mContext = getActivity();
        aCache = ACache.get(mContext);
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_order_my, null);
        // lazyLoad uses the two views bound here, so it must run only after this method.
        unbinder = ButterKnife.bind(this, rootview);

        return rootview;
    }





    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    protected void lazyLoad() {
        // Builds a new list on each call, so a repeated lazyLoad replaces the pages instead of
        // adding to them.
        fragments=new ArrayList<>();

        List<String> tabTitles2=new ArrayList<>();
        tabTitles2.add("全部");
        tabTitles2.add("待付款");
        tabTitles2.add("已付款");
        tabTitles2.add("已完成");
        tabTitles2.add("已结算");
        tabTitles2.add("无效");

        // Position a becomes order type a+1. For example, the second title (index 1) gives type 2,
        // which OrderItemOneFragment sends as its type parameter.
        for (int a = 0, size = tabTitles2.size(); a < size; a++) {
            OrderItemOneFragment orderItemFragment = new OrderItemOneFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt(orderItemFragment.ORDER_ITEM, a+1);
                    orderItemFragment.setArguments(bundle);
                    fragments.add(orderItemFragment);
        }
        tabTitles=tabTitles2.toArray(new String[tabTitles2.size()]);
        // The child fragment manager makes the page lifecycles follow this fragment.
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        atySecondsKillViewPager.setAdapter(pagerAdapter);
        // Called after setAdapter, so the strip is linked to a pager that already has its pages
        // and titles.
        atySecondsKillTabs1.setViewPager(atySecondsKillViewPager);

    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int setContentView() {
        return 0;
    }


    /**
     * Holds the given page list and title array by reference. Both are indexed by the same
     * position, so they must have the same length.
     */
    class BasePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> framgnets;
        private String[] tabTitles;

        public BasePagerAdapter(FragmentManager fm, List<Fragment> framgnets, String[] tabTitles) {
            super(fm);
            this.framgnets = framgnets;
            this.tabTitles = tabTitles;
        }

        @Override
        public Fragment getItem(int position) {

            return framgnets.get(position);
        }

        @Override
        public int getCount() {
            // Reports zero pages when it was built with a null list.
            return framgnets == null ? 0 : framgnets.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same position as getItem to index the title array.
            return tabTitles[position];
        }
    }

}
