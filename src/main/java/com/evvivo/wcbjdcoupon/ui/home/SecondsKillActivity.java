/*
 * Shows flash-sale time slots as swipeable tabs. onCreate binds the views, sets the title and asks
 * the server for page 0, time 0 through a signed POST. When the response has code 1, each slot in
 * its data list becomes one tab title and one fragment. The first slot is labelled as in progress
 * and uses SecondsKillOneFragment; every later slot is labelled as upcoming and uses
 * SecondsKillTwoFragment. Each fragment receives the whole response plus its index. The pager
 * adapter and tab strip are attached only inside that callback, so with no network, a failed
 * request or a bad response, no tabs appear.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.SecKillInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.home.fragment.SecondsKillOneFragment;
import com.evvivo.wcbjdcoupon.ui.home.fragment.SecondsKillTwoFragment;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.widget.PagerSlidingTabStrip;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class SecondsKillActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.aty_seconds_kill_tabs1)
    PagerSlidingTabStrip atySecondsKillTabs;
    @BindView(R.id.aty_seconds_kill_viewPager)
    ViewPager atySecondsKillViewPager;


    /**
     * Filled by the response callback in slot order and handed to the adapter as the same list, so
     * position i in fragments, tabTitles and the response data all refer to one slot.
     */
    List<Fragment> fragments;
    String[] tabTitles;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seconds_kill);
        // Kept for the response listener and the signing call, where this refers to the anonymous
        // listener rather than the activity.
        mContext = this;
        // Binding must follow setContentView so the @BindView ids resolve. The setText below
        // depends on it.
        ButterKnife.bind(this);

        commonTitleTvCenter.setText("秒杀");

        modifyData();

    }

    @OnClick(R.id.common_title_ll_back)
    public void OnBack() {
        finish();
    }


    public void modifyData() {

        // A fresh empty list is made before the request, so the callback appends into an empty
        // list.
        fragments = new ArrayList<>();

        //默认是请求第一页的秒杀数据
        getSecKillItem("0", "0");
    }

    /**
     * @param curr_page 当前页码
     * @param time 秒杀时段
     */
    public void getSecKillItem(final String curr_page, String time) {
        //1.检查网络
        if (!NetworkUtils.isConnected()) {
            // With no connection the method returns before any request, so no progress dialog
            // opens and the pager stays empty.
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.coupon-app.example/rest/v130/dml_goods/getSeckillGoods.do";
        final Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // The same millisecond timestamp is sent as current_time and fed into the signature, so
        // the two travel together.
        String current_time = String.valueOf(System.currentTimeMillis());

        // A query-string form of page and time, used only as input to the signature. It is never
        // added to the URL.
        String cParams = "?page="+curr_page+"&time="+time;

        request.add("page", curr_page);
        request.add("time", time);
        request.add("current_time", current_time);

        request.add("os", BaseSignUtils.OS);
        // Each of version and deviceabout falls back to a BaseSignUtils constant when the runtime
        // value is empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, cParams, current_time));

        // The listener's onStart shows the progress dialog and onFinish hides it. onFailed hides
        // it as well.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    SecKillInfo secKillInfo = new Gson().fromJson(response.get(), SecKillInfo.class);
                    int code = secKillInfo.getCode();
                    String message = secKillInfo.getMessage();
                    // Only code 1 builds the tabs. Any other code, with its message, goes to
                    // CheckReturnState.
                    if (code == 1) {
                        // A null data list or malformed JSON throws here or above. The catch logs
                        // it and the pager is left without an adapter.
                        int size = secKillInfo.getData().size();
                        List<String> title = new ArrayList<>();
                        for (int i=0;i<size;i++) {
                            // For example, three slots give the titles "抢购中,t0", "即将开始,t1" and
                            // "即将开始,t2", and the fragments One, Two, Two.
                            if (i==0) {
                                title.add("抢购中,"+secKillInfo.getData().get(i).getTime());
                            } else {
                                title.add("即将开始,"+secKillInfo.getData().get(i).getTime());
                            }
                            if (i==0) {
                                SecondsKillOneFragment secondsKillOneFragment = new SecondsKillOneFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("sec_kill_item",i);
                                // Every fragment gets the entire SecKillInfo, which
                                // putSerializable accepts only because that type is Serializable.
                                // The slot index is what distinguishes one fragment from another.
                                bundle.putSerializable("sec_kill_data",secKillInfo);
                                secondsKillOneFragment.setArguments(bundle);
                                fragments.add(secondsKillOneFragment);
                            } else {
                                SecondsKillTwoFragment secondsKillTwoFragment = new SecondsKillTwoFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("sec_kill_item",i);
                                bundle.putSerializable("sec_kill_data",secKillInfo);
                                secondsKillTwoFragment.setArguments(bundle);
                                fragments.add(secondsKillTwoFragment);
                            }
                        }

                        // The titles are copied into an array in the same order, for the adapter's
                        // getPageTitle.
                        tabTitles = new String[title.size()];
                        for (int i=0;i<title.size();i++) {
                            tabTitles[i] = title.get(i);
                        }

                        BasePagerAdapter basePagerAdapter = new BasePagerAdapter(getSupportFragmentManager(),
                                fragments,
                                tabTitles);
                        atySecondsKillViewPager.setAdapter(basePagerAdapter);
                        // The tab strip is attached after setAdapter, so it is given a pager that
                        // already holds the adapter and its titles.
                        atySecondsKillTabs.setViewPager(atySecondsKillViewPager);
                    } else {
                        CheckReturnState.check(mContext, code, message);
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }



    /**
     * Serves the prebuilt fragments by position instead of creating them in getItem. getCount
     * returns 0 for a null list, and getPageTitle assumes tabTitles is at least as long as the
     * fragment list.
     */
    class BasePagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> framgnets;
        private String[] tabTitles;

        public BasePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] tabTitles) {
            super(fm);
            this.framgnets = fragments;
            this.tabTitles = tabTitles;
        }

        @Override
        public Fragment getItem(int position) {
            return framgnets.get(position);
        }

        @Override
        public int getCount() {
            return framgnets == null ? 0 : framgnets.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
