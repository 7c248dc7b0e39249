/*
 * Shows an order-detail screen with three tabs (my orders, team orders, other orders) in a
 * swipeable pager, and opens on the tab index passed in the starting intent. onCreate binds the
 * views, sets the title, reads the cached login info to get a token, reads the requested tab, and
 * then calls initView. initView builds one fragment per tab and hands the fragments and their
 * titles to the sliding tab layout, which then drives the pager. Tapping the back icon finishes
 * the activity.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.ui.profile.fragment.OrderFragment;
import com.evvivo.wcbjdcoupon.ui.profile.fragment.OrderOtherFragment;
import com.evvivo.wcbjdcoupon.utils.ACache;

import java.util.ArrayList;

public class NewOrderDeatilNewActivity extends BaseActivity {
    @BindView(R.id.order_tab_layout)
    SlidingTabLayout orderTabLayout;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    private Context mContext;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Index of the tab to show first, read from the SHOWTYPE extra; it is expected to be 0, 1 or
     * 2, matching the order in which initView adds the fragments.
     */
    private int showTypw;
    ACache aCache;
    UserLoginInfo userLoginInfo;
    String token;
    /**
     * Intent extra key for the starting tab: 0 opens my orders, 1 team orders, 2 other orders.
     */
    public static final String SHOWTYPE = "showtype";
    public static final String SHOWPLAFORM = "showplaform";
    View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neworder_deatil_new);
        // Binding must follow setContentView so the annotated fields can be found in the inflated
        // layout; commonTitleTvCenter is used on the very next line.
        ButterKnife.bind(this);
        mContext = this;
        commonTitleTvCenter.setText("订单明细");
        aCache = ACache.get(mContext);
        // The login info is cached under the key "token"; when nobody is logged in the lookup
        // gives null and token stays null.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
        }
        try {
            // getIntExtra falls back to 0, the first tab, when the caller sent no extra.
            showTypw = getIntent().getIntExtra(SHOWTYPE, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //加载数据，刷新页面没有数据
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.layout_common_no_moredata_tip, null, false);

        initView();
    }


    /**
     * Titles and fragments are parallel lists, so title i labels fragment i; adding or reordering
     * a tab means changing both lists and the SHOWTYPE values callers pass.
     */
    private void initView() {
        ArrayList<String> mTitles = new ArrayList<>();
        mTitles.add("我的订单");
        mTitles.add("团队订单");
        mTitles.add("其他订单");
        ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.setOrderType(0);
        OrderFragment teamOrderFragment = new OrderFragment();
        teamOrderFragment.setOrderType(1);
        OrderOtherFragment otherOrderFragment = new OrderOtherFragment();
        otherOrderFragment.setOrderType(2);
        mFragments.add(orderFragment);
        mFragments.add(teamOrderFragment);
        mFragments.add(otherOrderFragment);
        // A limit equal to the tab count (3) keeps every page alive, so switching tabs does not
        // rebuild a fragment or reload its list.
        viewpager.setOffscreenPageLimit(mTitles.size());
        ScreenUtils.getAppScreenWidth();
        orderTabLayout.setViewPager(viewpager, mTitles.toArray(new String[mTitles.size()]), this, mFragments);
        // Applied after setViewPager so the tab layout already knows its three tabs when it
        // selects the starting one.
        orderTabLayout.setCurrentTab(showTypw);
    }


    public void initData() {

    }

    @OnClick(R.id.iv_back)
    public void OnBack() {
        finish();
    }
}
