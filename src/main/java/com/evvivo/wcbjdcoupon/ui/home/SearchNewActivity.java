/*
 * Shows search results for the text passed in the launching intent, with that text as the screen
 * title. Three result fragments (overall, actual price, sales) are paged by a ViewPager tied to a
 * sliding tab strip. Each fragment receives its tab label, a sort code of "1", "2" or "3", and the
 * search text. The titles and fragments lists are filled in the same order, so adapter position i
 * pairs the title at i with the fragment at i.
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
import android.widget.LinearLayout;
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

public class SearchNewActivity extends BaseActivity implements OnTabSelectListener {
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_search_new_tablayout)
    SlidingTabLayout atySearchNewTablayout;
    @BindView(R.id.aty_search_new_vp)
    ViewPager atySearchNewVp;
    private Context context;
    @BindView(R.id.aty_search_new_ll_tablayout)
    LinearLayout atySearchNewLlTablayout;

    private SearchTabPagerAdapter pagerAdapter;
    /**
     * Must stay the same length and order as titles, because the adapter reads both by position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    String searchContent;
    private void initTabs(){
        // Guards against a second call adding another set of tabs. The lists and the adapter are
        // built once only.
        if(titles.size() == 0){
            titles.add("综合");
            titles.add("实付价");
            titles.add("销量");

            // Each fragment copies searchContent at creation, so it must be set before initTabs
            // runs.
            fragments.add(SearchOneFragment.newInstance("综合", "1",searchContent));
            fragments.add(SearchTwoFragment.newInstance("实付价", "2",searchContent));
            fragments.add(SearchThreeFragment.newInstance("销量","3",searchContent));

            pagerAdapter = new SearchTabPagerAdapter(getSupportFragmentManager());
        }

        atySearchNewVp.setAdapter(pagerAdapter);
        atySearchNewVp.setCurrentItem(0);
        // The tab strip takes its tabs and titles from the pager's adapter, so the adapter has to
        // be set first.
        atySearchNewTablayout.setViewPager(atySearchNewVp);
        atySearchNewTablayout.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    private class SearchTabPagerAdapter extends FragmentPagerAdapter {
        public SearchTabPagerAdapter(FragmentManager fm) {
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



    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view){
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new);
        ButterKnife.bind(this);

        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            // A missing SEARCH_CONTENT extra gives an empty string, which then becomes both the
            // title and the fragments' search text.
            searchContent = intent.getExtras().getString("SEARCH_CONTENT","");
            commonTitleTvCenter.setText(searchContent);
            initTabs();
        }
    }
}
