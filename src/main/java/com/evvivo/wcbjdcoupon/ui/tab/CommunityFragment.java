/*
 * Shows a community tab with two pages, 新手成长 and 进阶课堂, in a pager driven by a sliding tab strip,
 * and switches between them when EventBus messages ask for a page. Views are bound in
 * onCreateView, the title and pages are set up when the lazy-load base class calls lazyLoad, and
 * changeFragment maps a code string to a tab index. EventBus registration spans onCreate to
 * onDestroy, while the view binding spans onCreateView to onDestroyView, so a handler can run
 * while views are not bound.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.ui.community.CommunityKeTangFragmentNew;
import com.evvivo.wcbjdcoupon.ui.community.CommunityMoneyGonglueFragment;
import com.evvivo.wcbjdcoupon.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends LazyLoadFragment {

    View rootview;
    Unbinder unbinder;
    @BindView(R.id.community_vp_home_pager)
    NoScrollViewPager vpHomePager;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    /**
     * Parallel lists: the title at index i labels the fragment at index i, and changeFragment
     * finds a tab by the index of its title.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    List<String> titls = new ArrayList<>();


    private String extra;//要切换到的标签


    /**
     * 获取实例
     */
    public static CommunityFragment newInstance(String from) {
        // The caller's origin is stored in the arguments under the key "from".
        CommunityFragment fragment = new CommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // mContext is what lazyLoad uses to read the title string.
        mContext = getActivity();
        // Registering delivers any pending sticky MessageEvent at once, before onCreateView has
        // bound views; titls is still empty then, so changeFragment gets index -1 and touches no
        // view, while the code stays in extra for initData.
        EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_community_new, null);
        // The returned Unbinder is kept so onDestroyView can null the bound fields.
        unbinder = ButterKnife.bind(this, rootview);

        return rootview;
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }


    @Override
    protected void lazyLoad() {
        commonTitleTvCenter.setText(mContext.getResources().getString(R.string.tab_name5));
        commonTitleLlBack.setVisibility(View.GONE);
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        // The extra must be a String or null, otherwise this cast throws ClassCastException.
        String data = (String) messageEvent.getExtra();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if ("event_bug_go_community_hot_goods".equals(message)) {
            changeFragment(data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageStickyEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if ("event_bug_go_community_hot_goods_siticky".equals(message)) {
            extra = (String) messageEvent.getExtra();
            changeFragment(extra);
        }
        // 移除粘性事件
        MessageEvent stickyEvent = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        // The latest sticky MessageEvent is removed whatever message it carries, so it is not
        // delivered again on a later registration.
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the pager and tab layout are bound again on the next
        // onCreateView.
        unbinder.unbind();
    }

    public void initData() {
        titls.add("新手成长");
        titls.add("进阶课堂");
        fragments.add(new CommunityMoneyGonglueFragment());
        fragments.add(new CommunityKeTangFragmentNew());
        // With two titles the limit is 2, so both pages stay alive while off screen.
        vpHomePager.setOffscreenPageLimit(titls.size());
        vpHomePager.setScroll(true);
        // The titles array and fragments list are handed over together and paired by position, so
        // both lists must have the same length.
        slidingTabLayout.setViewPager(vpHomePager, titls.toArray(new String[titls.size()]),
                getActivity(), fragments);
        // Applies a code the sticky handler saved before the tabs existed; a null or empty extra
        // changes nothing.
        changeFragment(extra);
    }


    private void changeFragment(String data) {
        // -1 matches indexOf's result for an absent title. "2" (赚钱攻略, shown as 新手成长) and
        // "3" name titles present in titls; other codes leave the current tab unchanged.
        int position = -1;
        if (!TextUtils.isEmpty(data)) {
            if (data.equals("1")) {
                position = titls.indexOf("每日爆款");
            } else if (data.equals("2")) {
                position = titls.indexOf("新手成长");
            } else if (data.equals("3")) {
                position = titls.indexOf("进阶课堂");

            }
        }
        // For example, data "3" gives indexOf("进阶课堂") = 1, so tab 1 is selected; "2" gives tab 0.
        if (position != -1) {
            slidingTabLayout.setCurrentTab(position);
        }
    }
}
