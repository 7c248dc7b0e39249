/*
 * Builds the home tab: a category grid, five promotion tiles, a looping banner and a paged "like
 * goods" grid, all filled from one home-info request. onCreateView binds the views, and
 * initListeners sends the first request and wires every touch handler. Successful responses are
 * parsed with Gson into HomeNewInfo and passed to showHomeData, which rebuilds each section;
 * load-more responses go to appendLikeGoods. The click handlers index the same lists those two
 * methods fill, and pageIndex is shared between the load-more listener and the response callbacks.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.hejunlin.superindicatorlibray.CircleIndicator;
import com.hejunlin.superindicatorlibray.LoopViewPager;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.HomeNewInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.ui.adapter.BannerPagerAdapter;
import com.evvivo.wcbjdcoupon.ui.adapter.HomeCategoryTypeAdapter;
import com.evvivo.wcbjdcoupon.ui.adapter.HomeNewGoodsListAdapter;
import com.evvivo.wcbjdcoupon.ui.category.CategoryTheThirdListActivity;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.home.PromotionTheThirdActivity;
import com.evvivo.wcbjdcoupon.ui.home.SearchActivity;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class HomeNewFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_ll_search)
    RelativeLayout commonTitleLlSearch;
    private String fromSource;
    private Context context;
    @BindView(R.id.aty_category_list_fab)
    FloatingActionButton atyCategoryListFab;
    @BindView(R.id.fg_home_observablescrollview)
    ScrollView fgHomeObservablescrollview;
    @BindView(R.id.banner_viewpager)
    LoopViewPager bannerViewpager;
    @BindView(R.id.banner_indicator)
    CircleIndicator bannerIndicator;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;

    /**
     * Filled by showHomeData; item clicks index it by grid position, so it has to stay the list
     * the category adapter was built from.
     */
    ArrayList<HomeNewInfo.DataEntity.ClassEntity> categoryList;
    HomeCategoryTypeAdapter categoryAdapter;
    @BindView(R.id.fg_home_new_gridview_category)
    GridView fgHomeNewGridviewCategory;

    @BindView(R.id.fg_home_new_item_two_a_iv)
    ImageView fgHomeNewItemTwoAIv;
    @BindView(R.id.fg_home_new_item_two_a_rl)
    RelativeLayout fgHomeNewItemTwoARl;
    @BindView(R.id.fg_home_new_item_two_b_iv)
    ImageView fgHomeNewItemTwoBIv;
    @BindView(R.id.fg_home_new_item_two_b_rl)
    RelativeLayout fgHomeNewItemTwoBRl;
    @BindView(R.id.fg_home_new_item_two_c_iv)
    ImageView fgHomeNewItemTwoCIv;
    @BindView(R.id.fg_home_new_item_two_c_rl)
    RelativeLayout fgHomeNewItemTwoCRl;
    @BindView(R.id.fg_home_new_item_two_d_iv)
    ImageView fgHomeNewItemTwoDIv;
    @BindView(R.id.fg_home_new_item_two_d_rl)
    RelativeLayout fgHomeNewItemTwoDRl;
    @BindView(R.id.fg_home_new_item_two_e_iv)
    ImageView fgHomeNewItemTwoEIv;
    @BindView(R.id.fg_home_new_item_two_e_rl)
    RelativeLayout fgHomeNewItemTwoERl;

    /**
     * Page number of the last loaded like-goods page; 0 stands for the batch that arrives with the
     * home info, so the first load-more asks for page 1.
     */
    int pageIndex = 0;
    /**
     * Sent as pnum on every request; the home request and each load-more page ask for this many
     * like goods.
     */
    int pageSize = 20;
    /**
     * Shared by the goods adapter and the click handler: showHomeData replaces its contents, and
     * appendLikeGoods adds to it in place so the existing adapter sees the new rows.
     */
    ArrayList<HomeNewInfo.DataEntity.LikeGoodsEntity> likeGoodsList;
    HomeNewGoodsListAdapter goodsAdapter;
    @BindView(R.id.fg_home_new_gridview_recommended_goods)
    GridView fgHomeNewGridviewRecommendedGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    ArrayList<HomeNewInfo.DataEntity.BannerEntity> bannerList;
    BannerPagerAdapter bannerAdapter;
    /**
     * Created up front so that showHomeData can clear it on the first response; the tile click
     * handlers read fixed positions 0 to 4 from it.
     */
    ArrayList<HomeNewInfo.DataEntity.ImageEntity> imageList = new ArrayList<>();
    /**
     * Created lazily by getRequestQueue and stopped in onDestroy; both request methods share it.
     */
    private RequestQueue requestQueue;
    /**
     * Returns the same layout that onCreateView inflates directly, so the view hierarchy is the
     * same whichever path inflates it.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_home_new;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void main() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's own layout params are not applied from the
        // container.
        View view = inflater.inflate(R.layout.fragment_home_new, null);
        unbinder = ButterKnife.bind(this, view);
        commonTitleTvCenter.setText("首页");
        // Both calls keep the scroll-to-top button hidden at start; appendLikeGoods later attaches
        // it to the goods grid.
        atyCategoryListFab.hide();
        atyCategoryListFab.hide(false);
        // Must run after ButterKnife.bind, because it touches the bound views and starts the first
        // home request.
        initListeners(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromSource = getArguments().getString("from");
        }
        // Kept for intents, Glide loads, adapters and request signing in the callbacks that run
        // later.
        context = getActivity();
    }

    private void initListeners(View view) {
        // The first request asks only for pnum; page 0 of the like goods comes back inside the
        // home info.
        loadHomeInfo(String.valueOf(pageSize));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh resets paging, so the next load-more asks for page 1 again
                // after the list is replaced.
                pageIndex = 0;
                loadHomeInfo(String.valueOf(pageSize));
                // Schedules the end of the refresh animation 1500 ms later, whatever the response
                // is; onSucceed and onFailed also finish it.
                refreshlayout.finishRefresh(1500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The index advances before the request is sent; a page that fails steps it back.
                pageIndex++;
                // With pageSize 20 and pageIndex just raised from 0, this sends pnum "20" and page
                // "1".
                loadLikeGoods(String.valueOf(pageSize), String.valueOf(pageIndex));
                refreshlayout.finishLoadMore(1500);
            }
        });
        fgHomeNewGridviewCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    Bundle bundle = new Bundle();
                    // An index outside categoryList throws inside the try and is only logged, so
                    // the tap does nothing.
                    bundle.putString("category_the_third_type", categoryList.get(position).getId());
                    bundle.putString("category_the_third_type_name", categoryList.get(position).getCidName());
                    Intent intent = new Intent(context, CategoryTheThirdListActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtils.e("跳转  " + e.toString());
                }
            }
        });
        fgHomeNewGridviewRecommendedGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    Bundle bundle = new Bundle();
                    // The goods id from the tapped row is the only extra that the detail screen
                    // receives.
                    bundle.putString("goods_id", likeGoodsList.get(position).getId());
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtils.e("跳转  " + e.toString());
                }
            }
        });
        // keep the scroll view from taking over the grid's touch events
        fgHomeNewGridviewRecommendedGoods.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                fgHomeObservablescrollview.requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the grid still handles its own
                // clicks and scrolling.
                return false;
            }
        });
        // Each tile reads the imageList entry whose image showHomeData loaded into it: A uses 2, B
        // uses 3, C uses 4, D uses 0 and E uses 1.
        fgHomeNewItemTwoARl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If the response had fewer than three images, get(2) throws and the tap is
                    // only logged.
                    openPromotionPage(imageList.get(2).getLevel(), imageList.get(2).getName());
                } catch (Exception e) {
                    LogUtils.e("活动分类" + e.toString());
                }
            }
        });
        fgHomeNewItemTwoBRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    openPromotionPage(imageList.get(3).getLevel(), imageList.get(3).getName());
                } catch (Exception e) {
                    LogUtils.e("活动分类" + e.toString());
                }
            }
        });
        fgHomeNewItemTwoCRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    openPromotionPage(imageList.get(4).getLevel(), imageList.get(4).getName());
                } catch (Exception e) {
                    LogUtils.e("活动分类" + e.toString());
                }
            }
        });
        fgHomeNewItemTwoDRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    openPromotionPage(imageList.get(0).getLevel(), imageList.get(0).getName());
                } catch (Exception e) {
                    LogUtils.e("活动分类" + e.toString());
                }
            }
        });
        fgHomeNewItemTwoERl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    openPromotionPage(imageList.get(1).getLevel(), imageList.get(1).getName());
                } catch (Exception e) {
                    LogUtils.e("活动分类" + e.toString());
                }
            }
        });
        atyCategoryListFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting queues the scroll behind any pending layout of the scroll view;
                // fullScroll(FOCUS_UP) then jumps to the top.
                fgHomeObservablescrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        fgHomeObservablescrollview.fullScroll(ScrollView.FOCUS_UP);
                        // The Handler is created inside the posted runnable on the main thread, so
                        // the hide runs there one second after the jump.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                atyCategoryListFab.hide();
                            }
                        }, 1000);
                    }
                });
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are cleared, which is why the response callbacks
        // check refreshLayout for null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Stopping the queue here, and setting it to null, keeps requests from reporting back once
        // the fragment is destroyed; getRequestQueue would build a new one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    private RequestQueue getRequestQueue() {
        // Builds the queue only on first use, so both load methods share one queue.
        if (requestQueue == null) {
            requestQueue = NoHttp.newRequestQueue();
        }
        return requestQueue;
    }

    // pauses the banner's auto-scrolling while it is being touched
    private LoopViewPager.OnDispatchTouchEventListener dispatchTouchListener = new LoopViewPager.OnDispatchTouchEventListener() {
        @Override
        public void onDispatchKeyEvent(MotionEvent motionEvent) {
            LogUtils.i("mDispatchOnTouchListener.onDispatchKeyEvent(" + motionEvent + ")");
            // A press stops auto-paging; release or cancel turns it back on, so a drag interrupted
            // by the parent still restarts the loop.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                bannerViewpager.setLooperPic(false);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                bannerViewpager.setLooperPic(true);
            }
        }
    };

    public void showHomeData(HomeNewInfo model) {
        // Each section sits in its own try, so a malformed part of the response is logged and the
        // other sections still render.
        try {
            if (categoryList == null) {
                categoryList = new ArrayList<>();
            }
            categoryList.clear();
            int size = model.getData().getClassX().size();
            for (int i = 0; i < size; i++) {
                categoryList.add(model.getData().getClassX().get(i));
            }
            categoryAdapter = new HomeCategoryTypeAdapter(context, categoryList);
            fgHomeNewGridviewCategory.setAdapter(categoryAdapter);
        } catch (Exception e) {
            LogUtils.e("首页显示分类" + e.toString());
        }
        // imageList is refilled before the URLs are read. With only three images, get(3) throws
        // before any Glide call, so no tile image loads, but taps on A (index 2) still work.
        try {
            imageList.clear();
            imageList.addAll(model.getData().getImage());
            String urlToo = model.getData().getImage().get(0).getImg();
            String urlOne = model.getData().getImage().get(1).getImg();
            String urlThr = model.getData().getImage().get(2).getImg();
            String urlFou = model.getData().getImage().get(3).getImg();
            String urlFiv = model.getData().getImage().get(4).getImg();
            // The first image goes to tile D and the second to tile E, matching the indices used
            // by the D and E click handlers.
            Glide.with(context).load(urlToo).into(fgHomeNewItemTwoDIv);
            Glide.with(context).load(urlOne).into(fgHomeNewItemTwoEIv);
            Glide.with(context).load(urlThr).into(fgHomeNewItemTwoAIv);
            Glide.with(context).load(urlFou).into(fgHomeNewItemTwoBIv);
            Glide.with(context).load(urlFiv).into(fgHomeNewItemTwoCIv);
        } catch (Exception e) {
            LogUtils.e("首页推广主题" + e.toString());
        }
        // Like goods are replaced, not appended, so a refresh drops any pages added by load-more.
        try {
            if (likeGoodsList == null) {
                likeGoodsList = new ArrayList<>();
            }
            likeGoodsList.clear();
            int size = model.getData().getLikeGoods().size();
            for (int i = 0; i < size; i++) {
                likeGoodsList.add(model.getData().getLikeGoods().get(i));
            }
            // A new adapter is built on every call; appendLikeGoods relies on this instance to
            // show later pages.
            goodsAdapter = new HomeNewGoodsListAdapter(context, likeGoodsList);
            fgHomeNewGridviewRecommendedGoods.setAdapter(goodsAdapter);
        } catch (Exception e) {
            LogUtils.e("首页显示推荐商品" + e.toString());
        }
        // The banner adapter is replaced only when the response has at least one banner; an empty
        // list leaves the previous banner and its adapter in place.
        try {
            if (bannerList == null) {
                bannerList = new ArrayList<>();
            }
            bannerList.clear();
            int size = model.getData().getBanner().size();
            for (int i = 0; i < size; i++) {
                bannerList.add(model.getData().getBanner().get(i));
            }
            //初始化广告,设置数据
            if (bannerList.size() >= 1) {
                //banner
                bannerAdapter = new BannerPagerAdapter(context, bannerList);
                // The touch listener is attached each time with the adapter, so paused looping
                // always resumes on release.
                bannerViewpager.setAdapter(bannerAdapter);
                bannerViewpager.setOnDispatchTouchEventListener(dispatchTouchListener);
                bannerViewpager.setLooperPic(true);
                bannerIndicator.setViewPager(bannerViewpager);
            }
        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }
    }

    public void appendLikeGoods(HomeNewInfo model) {
        try {
            int size = model.getData().getLikeGoods().size();
            // An empty page returns without refreshing the grid or attaching the button.
            if (size == 0) {
                return;
            } else {
                if (likeGoodsList == null) {
                    likeGoodsList = new ArrayList<>();
                }
                for (int i = 0; i < size; i++) {
                    likeGoodsList.add(model.getData().getLikeGoods().get(i));
                }
                // Works because likeGoodsList is the list goodsAdapter was built on; if
                // showHomeData never built the adapter, this throws and the catch logs it.
                goodsAdapter.notifyDataSetChanged();
                // Ties the floating button's show and hide to scrolling of the goods grid, once a
                // later page has loaded.
                atyCategoryListFab.attachToListView(fgHomeNewGridviewRecommendedGoods);
            }
        } catch (Exception e) {
            LogUtils.e("首页显示推荐商品" + e.toString());
        }
    }

    //搜索
    @OnClick(R.id.common_title_ll_search)
    public void goSearch() {
        Intent intent = new Intent(context, SearchActivity.class);
        startActivity(intent);
    }

    //活动
    public void openPromotionPage(String promotion_id, String promotion_name) {
        // The promotion id and name go to the next screen under fixed extra keys; a failure to
        // start it is only logged.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("promotion_the_third_type", promotion_id);
            bundle.putString("promotion_the_third_type_name", promotion_name);
            Intent intent = new Intent(context, PromotionTheThirdActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.e("跳转  " + e.toString());
        }
    }

    public void loadHomeInfo(String pnum) {
        // When offline, no request is made; the user gets a toast and paging state is left as it
        // is.
        if (NetworkUtils.isConnected()) {
            RequestQueue queue = getRequestQueue();
            Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/index/getIndexInfo.do", RequestMethod.POST);
            request.add("pnum", pnum);
            // The same timestamp string is sent as current_time and also passed to the signature,
            // so the two always agree.
            String current_time = String.valueOf(System.currentTimeMillis());
            String args = "?pnum=" + pnum;
            request.add("current_time", current_time);
            request.add("os", BaseSignUtils.OS);
            // Falls back to the BaseSignUtils constants when the app version name or device info
            // is empty.
            request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
            request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
            // The key is derived by BaseSignUtils.sign from the context, the args string and the
            // timestamp; with pnum "20", args is "?pnum=20".
            request.add("key", BaseSignUtils.sign(context, args, current_time));
            // Queued with what 0; onStart shows the progress dialog and onFinish dismisses it.
            queue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                    showProgressDialog();
                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    LogUtils.i(" " + response.get());
                    // Guards against the response arriving after onDestroyView has cleared the
                    // bound views.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    try {
                        Gson gson = new Gson();
                        HomeNewInfo model = gson.fromJson(response.get(), HomeNewInfo.class);
                        // Code 1 is the only success value handled. Any other code, with its
                        // message, goes to CheckReturnState and leaves the current screen contents
                        // unchanged.
                        if (model.getCode() == 1) {
                            showHomeData(model);
                        } else {
                            CheckReturnState.check(context, model.getCode(), model.getMessage());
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
                    // Passing false ends the refresh as failed and leaves the current home content
                    // unchanged.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                    }
                    LogUtils.i("请求失败...");
                    dismissProgressDialog();
                    ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
                }
            });
        } else {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
        }
    }

    public void loadLikeGoods(String pnum, String page) {
        // Same signing scheme as loadHomeInfo, with page added both as a field and in the signed
        // args.
        if (NetworkUtils.isConnected()) {
            RequestQueue queue = getRequestQueue();
            Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/index/getLikeGoods.do", RequestMethod.POST);
            request.add("pnum", pnum);
            request.add("page", page);
            String current_time = String.valueOf(System.currentTimeMillis());
            // With pnum "20" and page "2", the signed string is "?pnum=20&page=2".
            String args = "?pnum=" + pnum + "&page=" + page;
            request.add("current_time", current_time);
            request.add("os", BaseSignUtils.OS);
            request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
            request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
            request.add("key", BaseSignUtils.sign(context, args, current_time));
            queue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                    showProgressDialog();
                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    LogUtils.i(" " + response.get());
                    try {
                        Gson gson = new Gson();
                        HomeNewInfo model = gson.fromJson(response.get(), HomeNewInfo.class);
                        if (model.getCode() == 1) {
                            appendLikeGoods(model);
                        } else {
                            // A non-success code also steps the page back, so the next load-more
                            // asks for the same page again.
                            pageIndex--;
                            CheckReturnState.check(context, model.getCode(), model.getMessage());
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
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(false);
                    }
                    // Undoes the increment done in onLoadMore, so pageIndex still names the last
                    // page that actually loaded.
                    pageIndex--;
                    LogUtils.i("请求失败...");
                    dismissProgressDialog();
                    ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
                }
            });
        } else {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
        }
    }

}
