/*
 * Paged ranking list for one platform, loaded lazily on first show and reloaded on
 * pull-to-refresh, load-more, or a rank-type MessageEvent from EventBus. Each path sets page and
 * calls getRankingData, which sends token, platform index, rankType and page to getHotGoods and
 * fills goodsList, the list the adapter also holds. requestSeq grows with each request so only the
 * newest response is applied, and page advances only when a load returns data. The platform index
 * lives in the arguments so it survives recreation, which is why setPlatformType must run before
 * the fragment is added.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;
import com.evvivo.wcbjdcoupon.ui.adapter.SearchTheThirdAdapter;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 榜单：一个平台的商品排行（dml_goods/getHotGoods.do）。
 * 排行类型由榜单页顶部的 tab 通过 EVENT_refrensh_rankType 传来：1 实时排行，2 今日排行。
 */
public class PlatformPaihangFragment extends LazyLoadFragment implements OnRefreshLoadMoreListener {

    /**
     * Argument key for the platform index, written by setPlatformType and read in getRankingData.
     */
    private static final String PLATFORM_TYPE = "platform_type";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fg_recyclerview)
    RecyclerView fgRecyclerview;

    /** 排行类型 1 实时排行  2 今日排行 */
    private int rankType = 1;
    /** 下一次要请求的页码 */
    private int page = 1;
    /**
     * The adapter holds this same instance, so it is cleared and filled in place and never
     * replaced.
     */
    private final ArrayList<GoodsListNewInfo.DataEntity.ListEntity> goodsList = new ArrayList<>();
    private SearchTheThirdAdapter goodsAdapter;
    /** 本页视图是否已经加载过数据 */
    private boolean hasLoaded;
    /** 最近一次请求的序号，只处理最新请求的结果 */
    private int requestSeq;

    /**
     * Empty public constructor so the system can recreate the fragment; the platform then comes
     * back from the saved arguments.
     */
    public PlatformPaihangFragment() {
    }

    /**
     * 设置本页的平台，在 fragment 加入页面前调用
     */
    public void setPlatformType(GoodsUtils.Platform platform) {
        // A new Bundle replaces any earlier arguments; setArguments is rejected once the
        // fragment's state has been saved, hence the call-before-adding rule.
        Bundle bundle = new Bundle();
        bundle.putInt(PLATFORM_TYPE, platform.index);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the view so pages whose view does not exist yet
        // still receive rank-type changes; for those only rankType is updated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the view gone, a rank-type event must not start a request; only lazyLoad sets this
        // back to true.
        hasLoaded = false;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_platform_paihang;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        fgRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        goodsAdapter = new SearchTheThirdAdapter(goodsList, mContext, 0, getChildFragmentManager(), "");
        fgRecyclerview.setAdapter(goodsAdapter);
        // One listener serves both pull-down refresh and pull-up load-more.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        hasLoaded = true;
        // Starting at page 1 makes the first response replace the list instead of appending to it.
        page = 1;
        getRankingData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if ("EVENT_refrensh_rankType".equals(messageEvent.getMessage()) && messageEvent.getExtra() instanceof Integer) {
            // Only an Integer extra on this message is taken; other messages or extra types are
            // ignored.
            rankType = (Integer) messageEvent.getExtra();
            page = 1;
            //页面已显示过的重新加载，没显示过的在 lazyLoad 时按新的类型加载
            if (hasLoaded) {
                // For a page not yet shown, the new rankType is only stored and lazyLoad uses it
                // later.
                getRankingData();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getRankingData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getRankingData();
    }

    /**
     * 获取排行数据，page 为 1 时替换列表，否则追加
     */
    private void getRankingData() {
        final int requestPage = page;
        // Example: a refresh takes seq 3, then a rank-type change takes seq 4; when seq 3's
        // response arrives requestSeq is 4, so it is dropped and cannot overwrite the newer list.
        final int seq = ++requestSeq;
        // With no arguments or no stored key, the TAOBAO constant's index is used as the default
        // platform.
        int platformType = getArguments() == null ? GoodsUtils.Platform.TAOBAO.index
                : getArguments().getInt(PLATFORM_TYPE, GoodsUtils.Platform.TAOBAO.index);
        Map<String, String> map = new HashMap<>();
        map.put("token", WcbApplication.getInstance().getUserToken());
        map.put("platformType", String.valueOf(platformType));
        map.put("rankType", String.valueOf(rankType));
        map.put("page", String.valueOf(requestPage));
        RetrofitHelper.setParamsCompleteGetAPI(map).getHotGoods(map)
                .map(new RetrofitHelper.HttpResultFuct<GoodsListNewInfo.DataEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<GoodsListNewInfo.DataEntity>(mContext) {
                    @Override
                    protected void next(GoodsListNewInfo.DataEntity dataEntity) {
                        // refreshLayout is null after unbind, so responses arriving after the view
                        // is destroyed are ignored as well.
                        if (refreshLayout == null || seq != requestSeq) {
                            return;
                        }
                        // requestPage was captured when the request was sent, so a later change to
                        // page does not alter how this response is merged.
                        if (requestPage == 1) {
                            goodsList.clear();
                        }
                        if (dataEntity.getList() != null) {
                            goodsList.addAll(dataEntity.getList());
                        }
                        // 加载更多没有新数据时，列表底部显示没有更多数据
                        boolean noMore = requestPage > 1 && (dataEntity.getList() == null || dataEntity.getList().isEmpty());
                        // Example: load-more on page 3 returns an empty list, so noMore is true,
                        // the footer shows and page stays 3, so the next pull retries page 3. An
                        // empty first page never shows the footer.
                        goodsAdapter.setIsShowFooder(noMore);
                        goodsAdapter.notifyDataSetChanged();
                        if (!noMore) {
                            // Page moves forward only after data arrives.
                            page = requestPage + 1;
                        }
                        // Both are finished because the same callback serves refresh and
                        // load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // page is left unchanged, so the next attempt asks for the same page;
                        // false marks the refresh or load as failed. Errors are not filtered by
                        // seq.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }
}
