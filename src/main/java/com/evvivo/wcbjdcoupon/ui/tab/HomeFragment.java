/*
 * Builds the home tab as one RecyclerView whose vlayout DelegateAdapter stacks sub-adapters in
 * this order: a banner, three tip cells, category icons, two rows of activity images, a
 * recommendation title and a two-column grid of recommended goods. onCreateView binds the views
 * and calls the private initView, which sets up the layout manager, the refresh and load-more
 * listeners and the first index request. loadIndexInfo passes a successful reply to showHomeData,
 * which refills the shared field lists and rebuilds every sub-adapter, while load-more calls
 * loadLikeGoods, whose reply appendLikeGoods adds to the same likeGoods list the grid reads. Each
 * network call goes through one lazily created NoHttp queue with a signed parameter set, and
 * shareGoods fetches a goods link to copy, share or open for purchase.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.HomeNewInfo;
import com.evvivo.wcbjdcoupon.bean.ShareLinkInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.ui.adapter.BaseDelegateAdapter;
import com.evvivo.wcbjdcoupon.ui.category.CategoryTheThirdListActivity;
import com.evvivo.wcbjdcoupon.ui.home.BannerGoodsActivity;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.home.PromotionTheThirdActivity;
import com.evvivo.wcbjdcoupon.ui.home.SearchActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.LoginActivity;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GildeOptions;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideImageLoader;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    /**
     * Views injected by ButterKnife.bind in onCreateView; they can only be used between that call
     * and unbinder.unbind in onDestroyView.
     */
    @BindView(com.evvivo.wcbjdcoupon.R.id.header)
    MaterialHeader header;
    @BindView(com.evvivo.wcbjdcoupon.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.evvivo.wcbjdcoupon.R.id.fg_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(com.evvivo.wcbjdcoupon.R.id.aty_category_list_fab)
    FloatingActionButton atyCategoryListFab;

    @BindView(com.evvivo.wcbjdcoupon.R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(com.evvivo.wcbjdcoupon.R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(com.evvivo.wcbjdcoupon.R.id.common_title_ll_search)
    RelativeLayout commonTitleLlSearch;
    @BindView(com.evvivo.wcbjdcoupon.R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(com.evvivo.wcbjdcoupon.R.id.blurView)
    RealtimeBlurView blurView;

    private String from;
    /**
     * Zero-based page of recommended goods last requested. Refresh resets it to 0, load-more
     * increments it before sending, and a failed load-more steps it back so the same page is asked
     * for again.
     */
    private int page = 0;
    /**
     * Sent as pnum to both the index and the like-goods requests, so every request asks for 20
     * goods.
     */
    private int pageSize = 20;
    /**
     * Set while the list is dragged or settling, so the next idle state knows Glide was paused and
     * must be resumed.
     */
    private boolean isScrolling = false;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Ordered sub-adapters handed to delegateAdapter; list order is the on-screen order of the
     * sections, and showHomeData clears and refills the list on each index load.
     */
    private List<DelegateAdapter.Adapter> delegateAdapters;
    private DelegateAdapter delegateAdapter;
    View fragmentView;

    /**
     * Unlike the other sections, kept as a field so appendLikeGoods can raise its item count after
     * a load-more page.
     */
    private BaseDelegateAdapter recommendAdapter;
    /**
     * The host activity captured in onCreate; used for intents, resources, Glide and request
     * signing throughout the class.
     */
    private Context context;
    /**
     * Created on first use by getRequestQueue and stopped and cleared in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * Sets up the vlayout list, sends the first index request and wires refresh, load-more, the
     * back-to-top button and scroll-aware image loading. It runs on every onCreateView, so each
     * view creation issues a fresh index request.
     */
    private void initView(View fragmentView) {
        delegateAdapters = new LinkedList<>();
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        // A dedicated pool that keeps up to 10 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        // Starts with no sections; showHomeData supplies the sub-adapters through setAdapters once
        // the index reply arrives.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
        // Only pnum is sent; the reply is parsed as HomeNewInfo and showHomeData reads its
        // banners, classes, images and like goods from it.
        loadIndexInfo(String.valueOf(pageSize));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts paging over: the index reply refills likeGoods, and the next
                // load-more increments page to 1 before requesting it.
                page = 0;
                loadIndexInfo(String.valueOf(pageSize));
                // Closes the refresh indicator after 1500 ms whatever the reply; loadIndexInfo's
                // listener may close it earlier, as finished on success or as failed on error.
                refreshLayout.finishRefresh(1500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so after an index load page goes from 0 to 1 and
                // "1" is sent; loadLikeGoods' failure path undoes the step.
                page++;
                loadLikeGoods(String.valueOf(pageSize), String.valueOf(page));
                // Same fixed 1500 ms close as refresh; a failed reply also calls
                // finishLoadMore(false) from loadLikeGoods.
                refreshLayout.finishLoadMore(1500);
            }
        });

        atyCategoryListFab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Jumps straight to the first row without animation, then hides the button after a
                // 1000 ms delay.
                mRecyclerView.scrollToPosition(0);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        atyCategoryListFab.hide();
                    }
                }, 1000L);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide loads are paused while the list is dragged or settling so rows that fly
                // past don't start image fetches, and resumed when the list comes to rest.
                switch (newState) {
                    case 1: // SCROLL_STATE_DRAGGING
                    case 2: // SCROLL_STATE_SETTLING
                        isScrolling = true;
                        Glide.with(context).pauseRequests();
                        break;
                    case 0: // SCROLL_STATE_IDLE
                        // Resumes only if a pause happened, so repeated idle notifications don't
                        // issue extra resume calls.
                        if (isScrolling) {
                            Glide.with(context).resumeRequests();
                        }
                        isScrolling = false;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * Layout id reported to BaseFragment; onCreateView below inflates the same layout itself.
     */
    @Override
    protected int setContentView() {
        return com.evvivo.wcbjdcoupon.R.layout.fragment_home;
    }

    /**
     * Left empty; setup happens in the private initView(View) called from onCreateView.
     */
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void main() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in fragmentView and reused when the view is created again, but
        // ButterKnife binding and initView still run every time.
        if(fragmentView==null){
            fragmentView = inflater.inflate(com.evvivo.wcbjdcoupon.R.layout.fragment_home, null);
        }
        unbinder = ButterKnife.bind(this, fragmentView);
        commonTitleTvCenter.setText("首页");
        // The animated hide is followed by a non-animated one, so the button is already invisible
        // when the view first appears.
        atyCategoryListFab.hide();
        atyCategoryListFab.hide(false);
        initView(fragmentView);
        return fragmentView;
    }

    /**
     * Requests a promotion link for one recommended goods and acts on it by grade: 1 copies share
     * text or the bare link, 2 opens the share dialog with a price tip, 3 opens the purchase flow,
     * and any other grade does nothing with the reply. It needs a non-empty token; the grid's
     * buttons send users without one to LoginActivity instead of calling here. The request goes on
     * the shared queue, so it is dropped when the fragment is destroyed.
     */
    public void shareGoods(final Context context, final String token, final HomeNewInfo.DataEntity.LikeGoodsEntity goods, final int grade) {
        if (!NetworkUtils.isConnected()) {//没有网络
            ToastUtils.toast(context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.toast_network_isconnected));
        } else {
            final String id = goods.getId();
            RequestQueue queue = getRequestQueue();
            final Request<String> request = NoHttp.createStringRequest("https://api.shop.example/goods/getLink.do", RequestMethod.POST);
            request.add("gid", id);
            request.add("token", token);
            // One timestamp is sent as current_time and also passed to sign, so the key and the
            // sent time always come from the same value.
            String current_time = String.valueOf(System.currentTimeMillis());
            // The sign input repeats gid and token in query-string form, matching the parameters
            // added to the request.
            String data = "?gid=" + id + "&token=" + token;
            request.add("current_time", current_time);
            request.add("os", BaseSignUtils.OS);
            // Falls back to the constants in BaseSignUtils when the app version name or the device
            // info is empty.
            request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
            request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
            request.add("key", BaseSignUtils.sign(context, data, current_time));
            // The what argument is 0 for every request in this class and none of the listeners
            // read it.
            queue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    LogUtils.i(" " + response.get());
                    try {
                        // A parse error, missing data or non-numeric goodsType anywhere in this
                        // block is caught and only logged.
                        ShareLinkInfo shareLinkInfo = new Gson().fromJson(response.get(), ShareLinkInfo.class);
                        if (shareLinkInfo.getCode() == 1) {
                            String lin = shareLinkInfo.getData().getLink();
                            String text = "";
                            if (grade == 1) {//复制链接
                                // For grade 1, types 1 to 3 build share text from two prices and
                                // the link; any other type leaves text empty, so the bare link is
                                // copied and also appended to the toast.
                                int goodsType = Integer.parseInt(goods.getGoodsType());
                                if (goodsType == 1) {//1：优惠券，2：推广价，3：拼购价，4：秒杀价
                                    text = GoodsUtils.oldShareContent(goods.getSkuName(), goods.getWlPrice(), goods.getDiscount(), lin, "", goodsType, "");
                                } else if (goodsType == 2) {
                                    text = GoodsUtils.oldShareContent(goods.getSkuName(), goods.getOldPrice(), goods.getWlPrice(), lin, "", goodsType, "");
                                } else if (goodsType == 3) {
                                    text = GoodsUtils.oldShareContent(goods.getSkuName(), goods.getPingouPrice(), goods.getWlPrice(), lin, "", goodsType, "");
                                }
                                // Nothing is copied or shown when the returned link is empty.
                                if (!StringUtils.isEmpty(lin)) {
                                    String str = context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.toast_copy_success);
                                    if (StringUtils.isEmpty(text)) {
                                        ClipboardUtils.copyText(lin, context);
                                        ToastUtils.toast(str + lin);
                                    } else {
                                        ClipboardUtils.copyText(text, context);
                                        ToastUtils.toast(str);
                                    }
                                }
                            } else if (grade == 2) {//分享
                                if (!StringUtils.isEmpty(lin)) {
                                    String string = "";
                                    // Grade 2 fills share_tip_format2 with the type's first price,
                                    // its type label and wlPrice (type 1 uses wlPrice and the
                                    // discount instead); an unknown type gets share_tip_format1
                                    // unformatted.
                                    int goodsType = Integer.parseInt(goods.getGoodsType());
                                    if (goodsType == 1) {//1：优惠券，2：推广价，3：拼购价，4：秒杀价
                                        string = String.format(context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.share_tip_format2), goods.getWlPrice(), context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.goods_type_youhuiquan), goods.getDiscount());
                                    } else if (goodsType == 2) {
                                        string = String.format(context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.share_tip_format2), goods.getOldPrice(), context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.goods_type_tuiguangjia), goods.getWlPrice());
                                    } else if (goodsType == 3) {
                                        string = String.format(context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.share_tip_format2), goods.getPingouPrice(), context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.goods_type_pingoujia), goods.getWlPrice());
                                    } else if (goodsType == 4) {
                                        string = String.format(context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.share_tip_format2), goods.getOriPrice(), context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.goods_type_miaoshajia), goods.getWlPrice());
                                    } else {
                                        string = context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.share_tip_format1);
                                    }
                                    ShareDialog.tipDialog(context, goods.getSkuName(), string, lin, goods.getImgUrl());
                                }
                            } else if (grade == 3) {//前往购买
                                // Grade 3 hands GoodsUtils.toBuy the platform index as a string
                                // together with the link; this branch has no empty-link check.
                                GoodsUtils.toBuy(context, GoodsUtils.Platform.JINGDONG.index + "", lin);
                            }
                        } else {
                            // Any code other than 1 goes to CheckReturnState with the server's
                            // code and message.
                            CheckReturnState.check(context, shareLinkInfo.getCode(), shareLinkInfo.getMessage());
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }

                @Override
                public void onFinish(int what) {
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    LogUtils.i("请求失败...");
                    // A network failure only logs and shows the generic failure toast; no copy,
                    // dialog or purchase happens.
                    ToastUtils.toast(context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.toast_request_failure));
                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them from stays null.
        if (getArguments() != null) {
            from = getArguments().getString("from");
        }
        // Set before any view is created, since initView and every request method read this field.
        context = getActivity();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which leaves the bound view fields null; the cached
        // fragmentView survives and is bound again in the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending requests on the shared queue and drops it, so a later getRequestQueue call
        // would build a new one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Creates the queue on first use so that index, like-goods and share requests all share it.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = NoHttp.newRequestQueue();
        }
        return requestQueue;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Bound by ButterKnife to the search box in the title bar; opens SearchActivity.
     */
    @OnClick({com.evvivo.wcbjdcoupon.R.id.common_title_ll_search})
    public void goSearch() {//搜索
        Intent intent = new Intent(context, SearchActivity.class);
        startActivity(intent);
    }

    //推荐商品列表
    private List<HomeNewInfo.DataEntity.LikeGoodsEntity> likeGoods;
    //banner列表
    private List<HomeNewInfo.DataEntity.BannerEntity> banners;
    //分类列表
    private List<HomeNewInfo.DataEntity.ClassEntity> classes;
    //前两个活动
    private List<HomeNewInfo.DataEntity.ImageEntity> activityOneList;
    //其余活动
    private List<HomeNewInfo.DataEntity.ImageEntity> activityTwoList;
    //banner url
    private List<String> bannerUrls;


    /**
     * Rebuilds the whole home list from an index reply: copies each section into its field list,
     * then creates a fresh sub-adapter per section in screen order and installs them all at the
     * end. Each section is copied inside its own try, so a missing section only logs and leaves
     * its list empty while the others still display. Every list is created and cleared before
     * anything that can throw, so the adapter sizes read below never meet a null list.
     */
    public void showHomeData(HomeNewInfo info) {//显示首页数据
        // Drops the previous sub-adapters; new ones are added below and installed with setAdapters
        // at the end.
        if (delegateAdapters != null) {
            delegateAdapters.clear();
        }
        /**
         * 推荐
         **/
        try {
            if (likeGoods == null) {
                likeGoods = new ArrayList<>();
            }
            likeGoods.clear();
            // Copied element by element into the field list, which the grid adapter and
            // appendLikeGoods keep reading after this call returns.
            int likeGoodsSize = info.getData().getLikeGoods().size();
            for (int i = 0; i < likeGoodsSize; i++) {
                likeGoods.add(info.getData().getLikeGoods().get(i));
            }
        } catch (Exception e) {
            LogUtils.e("首页显示推荐商品" + e.toString());
        }
        /**
         * banner
         **/
        try {
            if (banners == null) {
                banners = new ArrayList<>();
            }
            if (bannerUrls == null) {
                bannerUrls = new ArrayList<>();
            }
            banners.clear();
            // banners and bannerUrls are filled in the same loop, so a click position indexes
            // banners at the same entry whose image is shown.
            bannerUrls.clear();
            int bannerSize = info.getData().getBanner().size();
            for (int i = 0; i < bannerSize; i++) {
                banners.add(info.getData().getBanner().get(i));
                bannerUrls.add(info.getData().getBanner().get(i).getImgurl());
                LogUtils.e(info.getData().getBanner().get(i).getImgurl());
            }
        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }
        /**
         * 分类
         **/
        try {
            if (classes == null) {
                classes = new ArrayList<>();
            }
            classes.clear();
            int classSize = info.getData().getClassX().size();
            for (int i = 0; i < classSize; i++) {
                classes.add(info.getData().getClassX().get(i));
            }
        } catch (Exception e) {
            LogUtils.e("首页显示分类" + e.toString());
        }
        /**
         * 活动
         **/
        try {
            if (activityOneList == null) {
                activityOneList = new ArrayList<>();
            }
            if (activityTwoList == null) {
                activityTwoList = new ArrayList<>();
            }
            activityOneList.clear();
            activityTwoList.clear();
            // The first two images go to activityOneList and the rest to activityTwoList; with 5
            // images, indices 0 and 1 fill the two-column row and 2, 3 and 4 fill the three-column
            // row.
            int activitySize = info.getData().getImage().size();
            for (int i = 0; i < activitySize; i++) {
                if (i > 1) {
                    activityTwoList.add(info.getData().getImage().get(i));
                } else {
                    activityOneList.add(info.getData().getImage().get(i));
                }
            }
        } catch (Exception e) {
            LogUtils.e("首页活动" + e.toString());
        }
        // A single banner item; onBindViewHolder configures and starts the Banner with bannerUrls
        // each time the item is bound.
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(context, new LinearLayoutHelper(), com.evvivo.wcbjdcoupon.R.layout.vlayout_banner, 1, 1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                Banner banner = holder.getView(com.evvivo.wcbjdcoupon.R.id.banner);
                banner.setBannerStyle(1);
                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(bannerUrls);
                banner.setBannerAnimation(Transformer.Default);
                banner.isAutoPlay(true);
                // Auto-advances every 5000 ms.
                banner.setDelayTime(5000);
                banner.setIndicatorGravity(6);
                banner.start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(final int position) {
                        // Type 1 opens goods details with gid, type 2 opens BannerGoodsActivity
                        // with gid and the title, type 3 loads gid as a web page, and other types
                        // do nothing. The type is parsed before the try, so a non-numeric type is
                        // not caught by it.
                        int bannerType = Integer.parseInt(banners.get(position).getType());
                        try {
                            if (bannerType == 1) {//1:商品
                                Bundle bundle = new Bundle();
                                bundle.putString("goods_id", banners.get(position).getGid());
                                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else if (bannerType == 2) {
                                Bundle mBundle = new Bundle();
                                mBundle.putString("banner_goods_new_type", banners.get(position).getGid());
                                mBundle.putString("banner_goods_new_type_name", banners.get(position).getTitle());
                                Intent intent = new Intent(context, BannerGoodsActivity.class);
                                intent.putExtras(mBundle);
                                context.startActivity(intent);
                            } else if (bannerType == 3) {//3:网页内容
                                Intent intent = new Intent(context, CookieWebviewActivity.class);
                                intent.putExtra(CookieWebviewActivity.LOAD_URL, banners.get(position).getGid());
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            LogUtils.e("跳转  " + e.toString());
                        }
                    }
                });
            }
        };
        delegateAdapters.add(bannerAdapter);

        /**
         * 三个提示
         **/
        ColumnLayoutHelper tipHelper = new ColumnLayoutHelper();
        tipHelper.setWeights(new float[]{33, 33, 33});
        tipHelper.setMarginBottom(20);
        tipHelper.setBgColor(Color.WHITE);
        // Three equal-weight columns sharing one icon; position 0, 1 or 2 selects which of three
        // tip strings is shown.
        BaseDelegateAdapter tipAdapter = new BaseDelegateAdapter(context, tipHelper, com.evvivo.wcbjdcoupon.R.layout.vlayout_activity_three, 3, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView ivTip = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_activity_three_iv);
                TextView tvTip = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_activity_three_tv);
                ivTip.setBackgroundResource(com.evvivo.wcbjdcoupon.R.drawable.ic_home_item_tip);
                if (position == 0) {
                    tvTip.setText(context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.home_item_tip1));
                } else if (position == 1) {
                    tvTip.setText(context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.home_item_tip2));
                } else if (position == 2) {
                    tvTip.setText(context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.home_item_tip3));
                }
            }
        };
        delegateAdapters.add(tipAdapter);

        /**
         * 分类图标，每行5个
         * */
        GridLayoutHelper menuHelper = new GridLayoutHelper(5);
        // Five-column grid of category icons with 16 px vertical gaps and no horizontal gap.
        menuHelper.setPadding(0, 16, 0, 16);
        menuHelper.setVGap(16);
        menuHelper.setHGap(0);
        menuHelper.setMarginBottom(20);
        menuHelper.setBgColor(Color.WHITE);
        // Shows at most 10 categories, so 14 classes give two full rows of 5 and 3 classes give
        // one row of 3 cells; positions index classes directly.
        BaseDelegateAdapter menuAdapter = new BaseDelegateAdapter(context, menuHelper, com.evvivo.wcbjdcoupon.R.layout.vlayout_menu, Math.min(10, classes.size()), 3) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                holder.setText(com.evvivo.wcbjdcoupon.R.id.adapter_category_item_tv, classes.get(position).getCidName());
                ImageView ivCategory = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_item_iv);
                Glide.with(context).load(classes.get(position).getLogo()).apply(GildeOptions.categoryOptions).into(ivCategory);
                // A tap opens CategoryTheThirdListActivity with that class's id and name.
                holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_item).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("category_the_third_type", classes.get(position).getId());
                            bundle.putString("category_the_third_type_name", classes.get(position).getCidName());
                            Intent intent = new Intent(context, CategoryTheThirdListActivity.class);
                            intent.putExtras(bundle);
                            HomeFragment.this.startActivity(intent);
                        } catch (Exception e) {
                            LogUtils.e("跳转  " + e.toString());
                        }
                    }
                });
            }
        };
        delegateAdapters.add(menuAdapter);
        /**
         * 活动一，每行2个
         * */
        ColumnLayoutHelper activityOneHelper = new ColumnLayoutHelper();
        // Two half-width columns for activityOneList, which holds at most the first two images.
        activityOneHelper.setWeights(new float[]{50, 50});
        activityOneHelper.setBgColor(Color.WHITE);
        BaseDelegateAdapter activityOneAdapter = new BaseDelegateAdapter(context, activityOneHelper, com.evvivo.wcbjdcoupon.R.layout.vlayout_activity_one, activityOneList.size(), 4) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                ImageView ivActivity = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_activity_one_iv);
                Glide.with(context).load(activityOneList.get(position).getImg()).apply(GildeOptions.homeToPromoteOptions).into(ivActivity);
                holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_activity_one).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {
                            // Both activity rows open their promotion through openPromotion with
                            // the image's level and name.
                            openPromotion(activityOneList.get(position).getLevel(), activityOneList.get(position).getName());
                        } catch (Exception e) {
                            LogUtils.e("活动分类" + e.toString());
                        }
                    }
                });
            }
        };
        delegateAdapters.add(activityOneAdapter);
        /**
         * 活动二，每行3个
         * */
        ColumnLayoutHelper activityTwoHelper = new ColumnLayoutHelper();
        // Three equal columns for every activity image after the first two.
        activityTwoHelper.setWeights(new float[]{33, 33, 33});
        activityTwoHelper.setMarginBottom(20);
        activityTwoHelper.setMarginTop(1);
        activityTwoHelper.setBgColor(Color.WHITE);
        BaseDelegateAdapter activityTwoAdapter = new BaseDelegateAdapter(context, activityTwoHelper, com.evvivo.wcbjdcoupon.R.layout.vlayout_activity_two, activityTwoList.size(), 5) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                ImageView ivActivity = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_activity_two_iv);
                View ivActivityLine = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_activity_two_line);
                Glide.with(context).load(activityTwoList.get(position).getImg()).apply(GildeOptions.homeToPromoteOptions).into(ivActivity);
                // Only the first cell hides its divider line.
                if (position == 0) {
                    ivActivityLine.setVisibility(View.GONE);
                }
                holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_activity_two).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {
                            openPromotion(activityTwoList.get(position).getLevel(), activityTwoList.get(position).getName());
                        } catch (Exception e) {
                            LogUtils.e("活动分类" + e.toString());
                        }
                    }
                });
            }
        };
        delegateAdapters.add(activityTwoAdapter);
        /**
         * 推荐商品标题
         * */
        ColumnLayoutHelper recommendTitleHelper = new ColumnLayoutHelper();
        recommendTitleHelper.setWeights(new float[]{100});
        recommendTitleHelper.setBgColor(Color.WHITE);
        // One static title item; its binding adds nothing to the base adapter's.
        BaseDelegateAdapter recommendTitleAdapter = new BaseDelegateAdapter(context, recommendTitleHelper, com.evvivo.wcbjdcoupon.R.layout.vlayout_recommend_title, 1, 6) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        delegateAdapters.add(recommendTitleAdapter);
        /**
         * 推荐，每行2个
         * */
        GridLayoutHelper recommendHelper = new GridLayoutHelper(2);
        // Two-column grid of recommended goods with 20 px gaps between cells.
        recommendHelper.setPadding(25, 10, 25, 16);
        recommendHelper.setVGap(20);
        recommendHelper.setHGap(20);
        recommendHelper.setBgColor(Color.WHITE);
        // Item count starts at the likeGoods size when the list is built; appendLikeGoods raises
        // it after each non-empty load-more page.
        recommendAdapter = new BaseDelegateAdapter(context, recommendHelper, com.evvivo.wcbjdcoupon.R.layout.vlayout_recommend, likeGoods.size(), 7) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                holder.setText(com.evvivo.wcbjdcoupon.R.id.adapter_category_goods_title_tv, likeGoods.get(position).getSkuName());

                final TextView pricetitle = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_pricetitle_tv);
                final TextView originalPrice = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_original_price_tv);
                TextView preferentialPrice = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_preferential_price_tv);
                final RelativeLayout rlcoupon = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_coupon_tip_rl);//优惠券布局
                final TextView tvcoupon = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_coupon_tip);//优惠券
                // The coupon row is hidden first and shown again only for coupon goods, so a
                // recycled holder from a coupon item doesn't keep it visible.
                rlcoupon.setVisibility(View.GONE);

                // goodsType picks the price label and which two prices fill the original and
                // preferential fields; a value that isn't a number makes parseInt throw here.
                final int goodsType = Integer.parseInt(likeGoods.get(position).getGoodsType());
                //                    1：优惠券，2：推广价，3：拼购价，4：秒杀价
                if (goodsType == 1) {
                    pricetitle.setText("券");
                    originalPrice.setText(likeGoods.get(position).getWlPrice());
                    preferentialPrice.setText(likeGoods.get(position).getDiscount());
                    rlcoupon.setVisibility(View.VISIBLE);
                    try {
                        // Joins the one-character coupon label and the discount into one styled
                        // string: with discount "5" the text is two characters, span 0 to 1 gets
                        // the first style and span 1 to 2 gets the second.
                        StringBuffer couponBuffer = new StringBuffer();
                        couponBuffer.append("券" + likeGoods.get(position).getDiscount());
                        SpannableString spStr = new SpannableString(couponBuffer.toString());
                        spStr.setSpan(new TextAppearanceSpan(context, com.evvivo.wcbjdcoupon.R.style.goods_coupon_tip_tv1), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spStr.setSpan(new TextAppearanceSpan(context, com.evvivo.wcbjdcoupon.R.style.goods_coupon_tip_tv2), 1, couponBuffer.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvcoupon.setText(spStr, TextView.BufferType.SPANNABLE);
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                    }
                } else if (goodsType == 2) {
                    pricetitle.setText("推广价");
                    originalPrice.setText(likeGoods.get(position).getOldPrice());
                    preferentialPrice.setText(likeGoods.get(position).getWlPrice());
                } else if (goodsType == 3) {
                    pricetitle.setText("拼购价");
                    originalPrice.setText(likeGoods.get(position).getPingouPrice());
                    preferentialPrice.setText(likeGoods.get(position).getWlPrice());
                } else if (goodsType == 4) {
                    pricetitle.setText("秒杀价");
                    originalPrice.setText(likeGoods.get(position).getOriPrice());
                    preferentialPrice.setText(likeGoods.get(position).getWlPrice());
                }

                TextView adapterCategoryExpectedEarningsTV = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_expected_earnings_tv);//预计收益
                TextView adapterCategoryMonthSalesTV = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_month_sales_tv);//月销售量
                // Expected earnings get a currency-sign prefix; the monthly order count is shown
                // as received.
                adapterCategoryExpectedEarningsTV.setText("¥" + likeGoods.get(position).getYgMoney());
                adapterCategoryMonthSalesTV.setText(likeGoods.get(position).getInOrderCount());
                ImageView imageView = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_goods_pic_iv);
                Glide.with(context).load(likeGoods.get(position).getImgUrl()).into(imageView);
                // Tapping the card opens goods details for this item's id.
                holder.getView(com.evvivo.wcbjdcoupon.R.id.vlayout_recommend_ll).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("goods_id", likeGoods.get(position).getId());
                            Intent intent = new Intent(context, GoodsDetailsActivity.class);
                            intent.putExtras(bundle);
                            HomeFragment.this.startActivity(intent);
                        } catch (Exception e) {
                            LogUtils.e("跳转  " + e.toString());
                        }
                    }
                });
                // Share and buy both need a logged-in token; without one LoginActivity is started,
                // otherwise shareGoods runs with grade 2 for the share dialog or grade 3 for the
                // purchase flow.
                holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_share_url_ll).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        String token = WcbApplication.getInstance().getUserToken();
                        if (StringUtils.isEmpty(token)) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            shareGoods(context, token, likeGoods.get(position), 2);
                        }
                    }
                });
                holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_goshop_url_ll).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        String token = WcbApplication.getInstance().getUserToken();
                        if (StringUtils.isEmpty(token)) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            shareGoods(context, token, likeGoods.get(position), 3);
                        }
                    }
                });
            }
        };
        delegateAdapters.add(recommendAdapter);
        // Installing the new list replaces any sub-adapters from a previous load, so each refresh
        // shows only the new data.
        delegateAdapter.setAdapters(delegateAdapters);
    }

    /**
     * Fetches one more page of recommended goods and passes a successful reply to appendLikeGoods.
     * A progress dialog is shown when the request starts and dismissed when it finishes. On
     * failure page is stepped back by one, never below 0, so the next load-more retries the same
     * page: if page 3 fails, page returns to 2 and the next pull asks for 3 again.
     */
    public void loadLikeGoods(String pnum, String page) {//猜你喜欢
        if (!NetworkUtils.isConnected()) {//没有网络
            ToastUtils.toast(getString(com.evvivo.wcbjdcoupon.R.string.toast_network_isconnected));
        } else {
            RequestQueue queue = getRequestQueue();
            final Request<String> request = NoHttp.createStringRequest("http://api.shop.example/index/getLikeGoods.do", RequestMethod.POST);
            request.add("pnum", pnum);
            request.add("page", page);
            String current_time = String.valueOf(System.currentTimeMillis());
            // The sign input lists pnum then page in query-string form, matching the parameters
            // sent.
            String data = "?pnum=" + pnum + "&page=" + page;
            request.add("current_time", current_time);
            request.add("os", BaseSignUtils.OS);
            request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
            request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
            request.add("key", BaseSignUtils.sign(context, data, current_time));
            queue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                    HomeFragment.this.showProgressDialog();
                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    LogUtils.i(" " + response.get());
                    try {
                        HomeNewInfo homeNewInfo = new Gson().fromJson(response.get(), HomeNewInfo.class);
                        // Only code 1 is appended; other codes go to CheckReturnState and
                        // likeGoods is left as it was.
                        if (homeNewInfo.getCode() == 1) {
                            appendLikeGoods(homeNewInfo);
                        } else {
                            CheckReturnState.check(context, homeNewInfo.getCode(), homeNewInfo.getMessage());
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }

                @Override
                public void onFinish(int what) {
                    dismissProgressDialog();
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    // The guard keeps page at 0 or above if a request fails while page is already
                    // 0.
                    if (HomeFragment.this.page > 0) {
                        HomeFragment.this.page--;
                    }
                    // refreshLayout is null once the views are unbound, which is the case when the
                    // reply arrives after onDestroyView.
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(false);
                    }
                    LogUtils.i("请求失败...");
                    dismissProgressDialog();
                    ToastUtils.toast(context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.toast_request_failure));
                }
            });
        }
    }

    /**
     * Adds a load-more page to likeGoods and grows the grid; an empty page changes nothing. Only
     * this method attaches the back-to-top button to the list, so the button starts following
     * scrolls after the first non-empty load-more.
     */
    public void appendLikeGoods(HomeNewInfo homeNewInfo) {
        try {
            int likeGoodsSize = homeNewInfo.getData().getLikeGoods().size();
            if (likeGoodsSize != 0) {//有数据
                if (likeGoods == null) {
                    likeGoods = new ArrayList<>();
                }
                for (int i = 0; i < likeGoodsSize; i++) {
                    likeGoods.add(homeNewInfo.getData().getLikeGoods().get(i));
                }
                // The count must follow likeGoods because the adapter keeps the size it was given;
                // 20 goods plus a page of 20 gives 40.
                recommendAdapter.setItemCount(likeGoods.size());
                recommendAdapter.notifyDataSetChanged();
                // The outer adapter is notified as well so the whole list picks up the grown
                // section.
                delegateAdapter.notifyDataSetChanged();
                atyCategoryListFab.attachToRecyclerView(mRecyclerView);
            }
        } catch (Exception e) {
            LogUtils.e("首页显示推荐商品" + e.toString());
        }
    }

    /**
     * Requests the home index with only pnum, showing the progress dialog while it runs. A reply
     * with code 1 goes to showHomeData, which rebuilds every section; other codes go to
     * CheckReturnState. The refresh indicator is closed on success before parsing and marked
     * failed on error.
     */
    public void loadIndexInfo(String pnum) {//加载首页信息
        if (!NetworkUtils.isConnected()) {//没有网络
            ToastUtils.toast(getString(com.evvivo.wcbjdcoupon.R.string.toast_network_isconnected));
        } else {
            RequestQueue queue = getRequestQueue();
            final Request<String> request = NoHttp.createStringRequest("http://api.shop.example/index/getIndexInfo.do", RequestMethod.POST);
            request.add("pnum", pnum);
            String current_time = String.valueOf(System.currentTimeMillis());
            String data = "?pnum=" + pnum;
            request.add("current_time", current_time);
            request.add("os", BaseSignUtils.OS);
            request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
            request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
            request.add("key", BaseSignUtils.sign(context, data, current_time));
            queue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                    HomeFragment.this.showProgressDialog();
                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    LogUtils.i(" " + response.get());
                    // Closed before parsing, so the indicator stops even when the reply later
                    // fails to parse.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    try {
                        HomeNewInfo homeNewInfo = new Gson().fromJson(response.get(), HomeNewInfo.class);
                        if (homeNewInfo.getCode() == 1) {
                            showHomeData(homeNewInfo);
                        } else {
                            CheckReturnState.check(context, homeNewInfo.getCode(), homeNewInfo.getMessage());
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }

                @Override
                public void onFinish(int what) {
                    dismissProgressDialog();
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    // refreshLayout is null once the views are unbound, so the check covers
                    // replies that arrive after onDestroyView.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                    }
                    LogUtils.i("请求失败...");
                    dismissProgressDialog();
                    ToastUtils.toast(context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.toast_request_failure));
                }
            });
        }
    }

    /**
     * Shared by both activity rows; it passes the level and name as extras to
     * PromotionTheThirdActivity, and any failure while building or starting the intent is only
     * logged.
     */
    public void openPromotion(String promotionThirdType, String promotionThirdTypeName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("promotion_the_third_type", promotionThirdType);
            bundle.putString("promotion_the_third_type_name", promotionThirdTypeName);
            Intent intent = new Intent(context, PromotionTheThirdActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.e("跳转  " + e.toString());
        }
    }
}
