/*
 * Builds a five-page pager with a sliding tab strip on the first lazyLoad: a
 * BaoKuanYouXuanFragment first, then four material fragments. The fragment subscribes to EventBus
 * from onCreate until onDestroy. A sticky message can switch the pager to the first page. If that
 * message arrives before the pager has an adapter, goBaoKuan holds the request until lazyLoad has
 * attached one.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.ui.community.material.MaterialItem1Fragment;
import com.evvivo.wcbjdcoupon.ui.community.material.MaterialItem2Fragment;
import com.evvivo.wcbjdcoupon.ui.community.material.MaterialItem3Fragment;
import com.evvivo.wcbjdcoupon.ui.community.material.MaterialItem4Fragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发圈：爆款 + 各类素材
 */
public class FaQuanFragment extends LazyLoadFragment {

    @BindView(R.id.faquan_tab_layout)
    SlidingTabLayout faquanTabLayout;
    @BindView(R.id.faquan_view_pager)
    ViewPager faquanViewPager;

    /**
     * fragments and titles are parallel lists: titles.get(i) labels fragments.get(i), so both must
     * keep the same order and size.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();

    /**
     * 爆款页的位置
     */
    private static final int BAO_KUAN_POSITION = 0;

    /**
     * 收到“去爆款”的粘性事件时页面可能还没建好，先记下，建好后再切换
     */
    private boolean goBaoKuan;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the view exists means EventBus can deliver a pending sticky event
        // during this call, while the pager has no adapter yet.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_faquan;
    }

    /**
     * Left empty; all view setup happens in lazyLoad.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // 页面只建一次；视图重建后重新挂上适配器
        if (fragments.isEmpty()) {
            titles.add("爆款");
            titles.add("宣传素材");
            titles.add("营销素材");
            titles.add("新手必发");
            titles.add("推广海报");
            fragments.add(new BaoKuanYouXuanFragment());
            fragments.add(MaterialItem1Fragment.newInstance("0"));
            fragments.add(MaterialItem2Fragment.newInstance("1"));
            fragments.add(MaterialItem3Fragment.newInstance("2"));
            fragments.add(MaterialItem4Fragment.newInstance("3"));
        }
        // The limit equals the page count (5), so every page stays attached while swiping, not
        // just the neighbours.
        faquanViewPager.setOffscreenPageLimit(fragments.size());
        // A new adapter is created on each call, backed by the same stored fragment instances.
        // Example: position 0 returns the BaoKuanYouXuanFragment with the title "爆款".
        faquanViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        faquanTabLayout.setViewPager(faquanViewPager);
        // The flag is cleared before switching, so a deferred jump is applied only once.
        if (goBaoKuan) {
            goBaoKuan = false;
            faquanTabLayout.setCurrentTab(BAO_KUAN_POSITION);
        }
    }

    /**
     * MainActivity 发出的“去爆款”粘性事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageStickyEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        // Null or empty messages are ignored, and their sticky event is not removed.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if ("eventbug_go_bao_kuan".equals(message)) {
            // 移除粘性事件，避免下次注册时再次切换
            EventBus.getDefault().removeStickyEvent(messageEvent);
            // A non-null adapter means lazyLoad has already run for the current view, so the tab
            // can switch now; otherwise the jump waits for lazyLoad.
            if (faquanTabLayout != null && faquanViewPager != null && faquanViewPager.getAdapter() != null) {
                faquanTabLayout.setCurrentTab(BAO_KUAN_POSITION);
            } else {
                goBaoKuan = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is released only here, so it covers the fragment's whole life,
        // including times when no view exists.
        EventBus.getDefault().unregister(this);
    }
}
