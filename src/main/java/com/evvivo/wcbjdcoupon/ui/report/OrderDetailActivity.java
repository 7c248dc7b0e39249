/*
 * Hosts the order list screen: a sliding tab bar over a view pager with four tabs, each page an
 * OrderDetailItemFragment built for one order type. setupViewPager fills the title and fragment
 * lists in step, so tab position N shows fragment N with type N+1. The inner adapter serves both
 * lists to the pager. The tab bar is attached only after the pager has its adapter, and the back
 * area closes the screen.
 */
package com.evvivo.wcbjdcoupon.ui.report;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvivo.wcbjdcoupon.R;

import java.util.ArrayList;

public class OrderDetailActivity extends AppCompatActivity implements OnTabSelectListener {
    /**
     * Kept in the same order as titles, because the pager adapter reads both lists by position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private Context context;
    private OrderDetailPagerAdapter pagerAdapter;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_order_detail_tablayout)
    SlidingTabLayout atyOrderDetailTablayout;
    @BindView(R.id.aty_order_detail_vp)
    ViewPager atyOrderDetailVp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        context = this;
        setupViewPager();
    }

    private void setupViewPager() {
        // The size check keeps a repeat call from adding the titles and fragments a second time;
        // later calls only rebind the pager and tab bar.
        if (titles.size() == 0) {
            titles.add("全部");
            titles.add("已结算");
            titles.add("未结算");
            titles.add("已取消");
            for (int i = 0; i < titles.size(); i++) {
                // Types count from 1, not 0: the second title, at index 1, gets type 2.
                fragments.add(OrderDetailItemFragment.newInstance(titles.get(i), i + 1));
            }
            pagerAdapter = new OrderDetailPagerAdapter(getSupportFragmentManager());
        }
        commonTitleTvCenter.setText("订单明细");
        atyOrderDetailVp.setAdapter(pagerAdapter);
        atyOrderDetailVp.setCurrentItem(0);
        // Must follow setAdapter, because the tab bar builds its tabs from the pager's adapter and
        // page titles.
        atyOrderDetailTablayout.setViewPager(atyOrderDetailVp);
        atyOrderDetailTablayout.setOnTabSelectListener(this);
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }

    private class OrderDetailPagerAdapter extends FragmentPagerAdapter {

        public OrderDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks for a page only when its fragment manager has no fragment for that
            // position yet; there are four entries, matching getCount.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            LogUtils.e("mTitles " + titles.size());
            return titles.get(position);
        }
    }
}
