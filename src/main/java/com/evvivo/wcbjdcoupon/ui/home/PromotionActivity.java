/*
 * Shows one promotion under a title bar with three tabs, 综合, 实付价 and 销量, paged by a ViewPager.
 * onCreate reads the promotion type and name from the intent and then calls setupTabs. setupTabs
 * sets the title, fills the parallel title and fragment lists, and connects the pager and tab
 * layout. Each of the PromotionOne, Two and ThreeFragment instances receives its tab title and the
 * type as a string. The back control finishes the activity.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;

import java.util.ArrayList;

public class PromotionActivity extends BaseActivity implements OnTabSelectListener {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_promotion_tablayout)
    SlidingTabLayout atyPromotionTablayout;
    @BindView(R.id.aty_promotion_vp)
    ViewPager atyPromotionVp;

    private Context context;

    /**
     * fragments and titles are kept in step: index i in both lists describes the same tab, and the
     * adapter reads them by position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private PromotionActivity.PromotionPagerAdapter pagerAdapter;

    int promotionType;
    String promotionTypeName;

    private void setupTabs() {
        commonTitleTvCenter.setText(promotionTypeName);
        // Both lists are filled only while they are empty, so calling setupTabs again does not add
        // a second set of three tabs.
        if (titles.size() == 0) {
            titles.add("综合");
            titles.add("实付价");
            titles.add("销量");
            // promotionType is passed as text, for example 12 becomes "12", and -1 becomes "-1"
            // when the extra was absent.
            fragments.add(PromotionOneFragment.newInstance("综合", String.valueOf(promotionType)));
            fragments.add(PromotionTwoFragment.newInstance("实付价", String.valueOf(promotionType)));
            fragments.add(PromotionThreeFragment.newInstance("销量", String.valueOf(promotionType)));
            pagerAdapter = new PromotionActivity.PromotionPagerAdapter(getSupportFragmentManager());
        }
        // The adapter is set before setViewPager because the tab layout builds its tabs from the
        // pager's adapter titles.
        atyPromotionVp.setAdapter(pagerAdapter);
        atyPromotionVp.setCurrentItem(0);
        atyPromotionTablayout.setViewPager(atyPromotionVp);
        atyPromotionTablayout.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelect(int i) {

    }

    @Override
    public void onTabReselect(int i) {

    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            // The defaults are -1 for the type and an empty name, used when the extras lack these
            // keys.
            promotionType = intent.getExtras().getInt("promotion_type", -1);
            promotionTypeName = intent.getExtras().getString("promotion_type_name", "");
        }
        setupTabs();

    }

    /**
     * Serves the prebuilt fragments and their titles by position. getCount follows
     * fragments.size(), which is 3 after setupTabs.
     */
    private class PromotionPagerAdapter extends FragmentPagerAdapter {

        public PromotionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
