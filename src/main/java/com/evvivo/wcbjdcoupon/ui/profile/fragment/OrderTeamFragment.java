/*
 * Despite its team-order label, this fragment loads flash-sale time slots and shows them as tabs.
 * When lazyLoad runs, modifyData resets the shared fragments list and calls getSecKillItem, which
 * posts a signed request. On success, each returned slot becomes one tab title and one child
 * fragment, and those are wired into the ViewPager and tab strip through BasePagerAdapter. The
 * bound views exist only between onCreateView and onDestroyView, so the response must arrive while
 * the view is alive.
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

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.CommunityHotGoodsHomeInfo;
import com.evvivo.wcbjdcoupon.bean.SecKillInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.CommunityHotGoodsListAdapter;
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

/*
 *   团队订单
 * */
public class OrderTeamFragment extends LazyLoadFragment {


    View rootview;
    Unbinder unbinder;
    @BindView(R.id.aty_seconds_kill_tabs1)
    PagerSlidingTabStrip atySecondsKillTabs1;
    @BindView(R.id.aty_seconds_kill_viewPager)
    ViewPager atySecondsKillViewPager;

    private String mFrom;

    /**
     * The source string is stored in the arguments bundle rather than a field, so onCreate can
     * read it back after the fragment is recreated.
     */
    public static OrderTeamFragment newInstance(String from) {
        OrderTeamFragment fragment = new OrderTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is constructed directly without newInstance, there are no arguments
        // and mFrom stays null.
        if (getArguments() != null) {
            mFrom = getArguments().getString("from");
        }
        // mContext is used later for request signing, return-code handling and the failure toast.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_order_team, null);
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
        // Unbinding clears both bound view fields; a second call on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_order_team;
    }

    /**
     * Delegates to modifyData, which rebuilds the pager from a fresh request.
     */
    @Override
    protected void lazyLoad() {
        modifyData();
    }


    int page = 1;

    CommunityHotGoodsListAdapter communityListAdapter;
    ArrayList<CommunityHotGoodsHomeInfo.DataEntity.ListEntity> list;


    /**
     * Filled only by onSucceed; it is kept index-parallel with tabTitles.
     */
    List<Fragment> fragments;
    String[] tabTitles;
    private View emptyView;

    public void modifyData() {

        // A new list is created on each call because onSucceed appends to it; reusing the old one
        // would stack new slots after earlier ones.
        fragments = new ArrayList<>();


        //秒杀数据
        getSecKillItem("0", "0");


    }

    /**
     * When offline, this returns after a toast, so no request is sent and no progress dialog
     * appears.
     */
    public void getSecKillItem(final String page, final String time) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        final Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/dml_goods/getSeckillGoods.do", RequestMethod.POST);
        // The same millisecond timestamp is sent as current_time and passed to BaseSignUtils.sign,
        // so the key is tied to this exact value.
        String nowTime = String.valueOf(System.currentTimeMillis());
        // Only page and time go into the signed string; for the call in modifyData this is
        // "?page=0&time=0".
        String sign = "?page=" + page + "&time=" + time;
        request.add("page", page);
        request.add("time", time);
        request.add("current_time", nowTime);
        request.add("os", BaseSignUtils.OS);
        // When AppUtils reports an empty version name, the constant BaseSignUtils.VERSIONNAME is
        // sent instead.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        // When deviceInfo is empty, BaseSignUtils.UUID is sent in its place.
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, sign, nowTime));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                // The dialog shown here is dismissed in onFinish, and also in onFailed.
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    // Malformed JSON or a null data list throws inside this try, is only logged,
                    // and leaves the pager unchanged.
                    SecKillInfo secKillInfo = new Gson().fromJson(response.get(), SecKillInfo.class);

                    int code = secKillInfo.getCode();
                    // Code 1 means success; any other code, along with the server message, goes to
                    // CheckReturnState.
                    if (code == 1) {
                        int dataSize = secKillInfo.getData().size();
                        List listTab = new ArrayList();
                        for (int i = 0; i < dataSize; i++) {
                            // The first slot is labelled "抢购中," plus its time, and every later
                            // slot "即将开始," plus its time. For example, three slots give one
                            // SecondsKillOneFragment followed by two SecondsKillTwoFragment, in
                            // that order.
                            if (i == 0) {
                                listTab.add("抢购中," + secKillInfo.getData().get(i).getTime());
                            } else {
                                listTab.add("即将开始," + secKillInfo.getData().get(i).getTime());
                            }
                            if (i == 0) {
                                SecondsKillOneFragment secondsKillOneFragment = new SecondsKillOneFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("sec_kill_item", i);
                                // Each child receives the whole response plus its own index, so it
                                // picks out its slot from sec_kill_item.
                                bundle.putSerializable("sec_kill_data", secKillInfo);
                                secondsKillOneFragment.setArguments(bundle);
                                fragments.add(secondsKillOneFragment);

                            } else {
                                SecondsKillTwoFragment secondsKillTwoFragment = new SecondsKillTwoFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("sec_kill_item", i);
                                bundle.putSerializable("sec_kill_data", secKillInfo);
                                secondsKillTwoFragment.setArguments(bundle);
                                fragments.add(secondsKillTwoFragment);
                            }
                        }

                        // The titles array has the same length and order as fragments, which
                        // getPageTitle relies on when it indexes by position.
                        tabTitles = (String[]) listTab.toArray(new String[listTab.size()]);
                        BasePagerAdapter adapter = new BasePagerAdapter(getChildFragmentManager(), fragments, tabTitles);
                        atySecondsKillViewPager.setAdapter(adapter);
                        // No title array is passed to the strip here; tab labels reach it only
                        // through the adapter's getPageTitle.
                        atySecondsKillTabs1.setViewPager(atySecondsKillViewPager);

                    } else {
                        CheckReturnState.check(mContext, code, secKillInfo.getMessage());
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
                // This runs after either onSucceed or onFailed, so the progress dialog is closed
                // in both cases.
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {

    }


    /**
     * Pages come from the list reference passed in, not from a copy. getCount treats a null list
     * as zero pages, and getPageTitle assumes tabTitles has at least as many entries as the list.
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
            return framgnets == null ? 0 : framgnets.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {

            return tabTitles[position];
        }
    }


}
