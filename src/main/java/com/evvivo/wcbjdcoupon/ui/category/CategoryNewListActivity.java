/*
 * Hosts three sorted views of one category as pages of a ViewPager linked to a sliding tab strip.
 * onCreate reads the category type and title from the intent extras. initViews then fills the tab
 * titles and the fragments once, in matching order, and hands them to TabPagerAdapter. The adapter
 * reads both lists by position, so the title at index i labels the fragment at index i.
 */
package com.evvivo.wcbjdcoupon.ui.category;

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

public class CategoryNewListActivity extends BaseActivity implements OnTabSelectListener {
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_category_new_tablayout)
    SlidingTabLayout atyCategoryNewTablayout;
    @BindView(R.id.aty_category_new_vp)
    ViewPager atyCategoryNewVp;
    private Context context;
    private int categoryNewType;
    private String categoryNewTypeName;
    private TabPagerAdapter pagerAdapter;
    /**
     * Index-aligned with tabTitles; TabPagerAdapter serves both lists by position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> tabTitles = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_new_list);
        ButterKnife.bind(this);

        context = this;

        Intent intent = getIntent();
        // Without an intent, the type keeps its default of 0 and the title stays null.
        if (intent != null) {
            categoryNewType = intent.getExtras().getInt("category_new_type", -1);
            categoryNewTypeName = intent.getExtras().getString("category_new_type_name", "");
        }

        initViews();
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack(View v) {
        finish();
    }

    private void initViews() {
        commonTitleTvCenter.setText(categoryNewTypeName);

        // The lists and adapter are built only when tabTitles is empty, so tabs are not added
        // twice.
        if (tabTitles.size() == 0) {
            tabTitles.add("综合");
            tabTitles.add("实付价");
            tabTitles.add("销量");

            // Each fragment gets its own tab title and the category type as a string, e.g. 7
            // becomes "7".
            fragments.add(CategoryOneFragment.newInstance(tabTitles.get(0), String.valueOf(categoryNewType)));
            fragments.add(CategoryTwoFragment.newInstance(tabTitles.get(1), String.valueOf(categoryNewType)));
            fragments.add(CategoryThreeFragment.newInstance(tabTitles.get(2), String.valueOf(categoryNewType)));

            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        }

        atyCategoryNewVp.setAdapter(pagerAdapter);
        atyCategoryNewVp.setCurrentItem(0);
        // The pager already has its adapter here, and the tab strip takes its tab count and titles
        // from that adapter.
        atyCategoryNewTablayout.setViewPager(atyCategoryNewVp);
        atyCategoryNewTablayout.setOnTabSelectListener(this);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabSelect(int position) {

    }

    /**
     * getCount follows fragments while getPageTitle reads tabTitles, so tabTitles needs at least
     * as many entries as fragments.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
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

        // 加载tab标题
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

    }
}
