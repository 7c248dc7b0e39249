/*
 * Shows one home-screen category as a paged goods list. The category entity comes from the
 * fragment arguments. On the first lazy load, a pull-to-refresh layout is wired so that its
 * refresh and load-more callbacks call getHomeNewMoreData. That method sends a signed POST
 * request; on code 1 it advances the shared page counter and passes the parsed result to
 * modifyMoreData. A refresh (type 1) replaces goodsList and rebuilds the whole VirtualLayout
 * adapter chain: a one-column goods grid plus a footer tip. A load more (type 2) only resizes and
 * notifies the goods adapter built by an earlier refresh, so a refresh must run first.
 */
package com.evvivo.wcbjdcoupon.ui.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.HomeInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.BaseDelegateAdapter;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 功能描述 :   首页 网络请求回的新数据 点击切换 每个item的fragment
 **/
public class HomeNewItemFragment extends LazyLoadFragment {

    /**
     * Argument key under which newInstance stores the category entity and onCreate reads it back.
     */
    public static String HOME_ITEM_ID = "home_item_id";
    Unbinder unbinder;

    @BindView(R.id.fg_recyclerview)
    RecyclerView mRecyclerView;
    View rootview;
    private Context mContext;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request. It is reset to 1 on refresh and incremented only after a response with
     * code 1, so any other response makes the next load more ask for the same page again.
     */
    private int page = 1;
    /**
     * Page size, sent as pnum on every request.
     */
    private int pnum = 20;
    @BindView(R.id.aty_category_list_fab)
    FloatingActionButton atyCategoryListFab;

    String itemId;
    String itemName;

    HomeInfo.DataEntity.classEntity classEntity;


    /**
     * Goods gathered across pages. It is created on the first non-empty result, cleared on
     * refresh, and read by position in the goods adapter's binder.
     */
    private ArrayList<HomeInfo.DataEntity.LikeGoodsEntity> goodsList;

    /**
     * Sub-adapters handed to the root DelegateAdapter, in display order.
     */
    private List<DelegateAdapter.Adapter> mAdapters;

    private BaseDelegateAdapter activityOneAdapterNoData;
    private BaseDelegateAdapter recommendedAdapter;

    /**
     * Footer tip view, captured when the footer binds. It stays null until then, so every use
     * checks it first.
     */
    View noMoredataTip;
    UserLoginInfo userLoginInfo;
    String token;
    ACache aCache;//缓存

    @BindView(R.id.vlayout_redpacket)
    RelativeLayout vlayoutRedpacket;
    @BindView(R.id.vlayout_redpacket_center_tv)
    TextView vlayoutRedpacketCenterTv;
    @BindView(R.id.vlayout_redpacket_fl)
    FrameLayout vlayoutRedpacketFl;


    /**
     * Config所有类型
     * 约定通过不同的type，去使用不同的ViewHolder
     */
    interface Config {

        /**
         * View type given to the goods grid adapter.
         */
        int HOME_ITEM_GOODS = 1;

        /**
         * View type given to the single-row footer adapter.
         */
        int HOME_ITEM_NO_MORE_DATA_VIEW_TYPE = 2;
    }



    /**
     * Stores the category entity as a Serializable argument. onCreate dereferences it without a
     * null check, so it must be supplied.
     */
    public static HomeNewItemFragment newInstance(HomeInfo.DataEntity.classEntity classEntity) {
        HomeNewItemFragment fragment = new HomeNewItemFragment();
        Bundle args = new Bundle();
        args.putSerializable(HOME_ITEM_ID, classEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

        aCache = ACache.get(mContext);
        // When no login info is cached under "token", token stays null. The request takes its
        // token from the application instance instead.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
        }

        // itemId is the id sent with every request; itemName is read from the same entity.
        classEntity = (HomeInfo.DataEntity.classEntity) getArguments().getSerializable(HOME_ITEM_ID);
        itemId = classEntity.getId();
        itemName = classEntity.getName();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, then ButterKnife fills the @BindView fields from this root.
        rootview = inflater.inflate(R.layout.fragment_home_new_item, null);
        unbinder = ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the delayed back-to-top task checks atyCategoryListFab for
        // null because of this.
        unbinder.unbind();
    }


    @Override
    protected void lazyLoad() {
        // Hides the back-to-top button, the second time without animation, before the first data
        // load.
        atyCategoryListFab.hide();
        atyCategoryListFab.hide(false);
        initData();
    }


    private void initData() {
        // Starts a fresh sub-adapter list, which modifyMoreData fills when a refresh succeeds.
        mAdapters = new LinkedList<>();
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能(非必须)
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (noMoredataTip != null) {
                    noMoredataTip.setVisibility(View.GONE);
                }
                // A refresh restarts at page 1. A load more sends the current page, which the last
                // success has already advanced.
                page = 1;
                getHomeNewMoreData(String.valueOf(pnum), page, itemId, 1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getHomeNewMoreData(String.valueOf(pnum), page, itemId, 2);
            }
        });

        // Fires the refresh listener, so the first page is fetched with type 1 and the adapters
        // get built.
        refreshLayout.autoRefresh();


        atyCategoryListFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the top, then hides the button after one second. The null check covers
                // a view destroyed in the meantime.
                mRecyclerView.scrollToPosition(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (atyCategoryListFab == null) {
                            return;
                        }
                        mRecyclerView.scrollToPosition(-1);
                        atyCategoryListFab.hide();
                    }
                }, 1000);
            }
        });
    }


    /**
     * 获取数据    1刷新   2加载
     */
    public void getHomeNewMoreData(String pnum, int page, String id, final int refreshLayoutType) {
        // With no network, both the refresh and the load-more indicators are stopped so the layout
        // does not keep spinning.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        Request<String> mRequest = NoHttp.createStringRequest("https://api.shop-backend.example/rest/v130/index/getClassGoods.do", RequestMethod.POST);

        String userToken = WcbApplication.getInstance().getUserToken();

        mRequest.add("pnum", pnum);
        mRequest.add("page", String.valueOf(page));
        mRequest.add("id", id);
        mRequest.add("token", userToken);


        // The timestamp is both sent as a parameter and passed to the signing call.
        String current_time = String.valueOf(System.currentTimeMillis());//时间戳
        // Only the four business parameters, in this order, go into the string that
        // BaseSignUtils.sign receives with the timestamp; the result is sent as key.
        String realParams = "?pnum=" + pnum + "&page=" + page + "&id=" + id + "&token=" + userToken;

        mRequest.add("current_time", current_time);


        // 公用参数
        mRequest.add("os", BaseSignUtils.OS);
        // Falls back to BaseSignUtils constants when the app version name or the device info is
        // empty.
        mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        mRequest.add("key", BaseSignUtils.sign(mContext, realParams, current_time));

        // Queued with what = 0; the callbacks below handle the outcome.
        CallServer.getInstance().mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson g = new Gson();
                    HomeInfo info = g.fromJson(response.get(), HomeInfo.class);
                    // On code 1, the fragment's page field (not the parameter) is advanced before
                    // the data is merged. Codes 40020 and 40001 only hide the footer tip, and any
                    // other code goes to CheckReturnState.
                    if (info.getCode() == 1) {
                        HomeNewItemFragment.this.page++;

                        modifyMoreData(info, refreshLayoutType);
                    } else if (info.getCode() == 40020 || info.getCode() == 40001) {
                        if (noMoredataTip != null) {
                            noMoredataTip.setVisibility(View.GONE);
                        }
                    } else {
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                    }
                } catch (Exception e) {
                    // A parse error or a missing field is only logged; onFinish still stops the
                    // indicators.
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (refreshLayout != null) {
                    // Marks the load more as failed; onFinish then calls finishLoadMore and
                    // finishRefresh again.
                    refreshLayout.finishLoadMore(false);
                }
                DialogLoading.hideLoading(mContext);
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // Handles both success and failure, so the indicators and loading dialogs are
                // cleared here.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();

                }
                DialogLoading.hideLoading(mContext);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 分析数据  并且填充  然后刷新
     *
     * @param info
     */
    public void modifyMoreData(HomeInfo info, int refreshLayoutType) {

        try {
            // An empty page returns before anything is cleared. For example, a refresh that yields
            // 0 items keeps the previously shown goods.
            final int size = info.getData().getNewLikeGoods().size();
            if (size == 0) {
                return;
            }
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            // Type 1 replaces the list and type 2 appends to it. For example, a first page of 20
            // followed by a load more of 20 gives 40 entries.
            if (refreshLayoutType == 1) {
                goodsList.clear();
            }

            for (int i = 0; i < size; i++) {
                HomeInfo.DataEntity.LikeGoodsEntity entity = info.getData().getNewLikeGoods().get(i);
                goodsList.add(entity);
            }

        } catch (Exception e) {
            LogUtils.e("首页显示推荐商品" + e.toString());
        }


        // Load more reuses the adapter from the last refresh and only updates its item count (for
        // example, 20 to 40). It then attaches the button so it reacts to scrolling.
        if (refreshLayoutType == 2) {// 加载更多
            recommendedAdapter.setItemCount(goodsList.size());
            recommendedAdapter.notifyDataSetChanged();
            atyCategoryListFab.attachToRecyclerView(mRecyclerView);
            return;
        }


        /**
         * 2、推荐商品
         */
        GridLayoutHelper gridHelper2 = new GridLayoutHelper(1);

        // The grid has one column, so each goods row spans the width; padding, gaps and background
        // apply to the whole block.
        gridHelper2.setPadding(25, 10, 25, 16);
        gridHelper2.setVGap(20);
        gridHelper2.setHGap(20);
        gridHelper2.setBgColor(mContext.getResources().getColor(R.color.all_bg_cl));//背景

        // The item count is fixed at goodsList.size() when the adapter is created. Later growth
        // must go through setItemCount, as the load-more branch does.
        recommendedAdapter = new BaseDelegateAdapter(mContext, gridHelper2, R.layout.adapter_category_list_thethird_listview,
                goodsList.size(), Config.HOME_ITEM_GOODS) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                ImageView pic = holder.getView(R.id.adapter_category_goods_pic_iv);
                TextView title = holder.getView(R.id.adapter_category_goods_title_tv);
                TextView xianjia = holder.getView(R.id.adapter_category_goods_xianjia_tv);

                TextView yuanjia = holder.getView(R.id.adapter_category_goods_yuanjia_tv);
                TextView reduction = holder.getView(R.id.adapter_category_goods_coupon_tv);//优惠券
                TextView salesVolume = holder.getView(R.id.adapter_category_goods_sale_num_tv);//店铺  个数

                TextView commission = holder.getView(R.id.adapter_category_goods_sale_yongjin_tv);
                TextView sale_yongjin_tv_left = holder.getView(R.id.adapter_category_goods_sale_yongjin_tv_left);//赚JB

                ImageView isRecommend = holder.getView(R.id.adapter_category_goods_pic_iv_isrecommend);//是否是推荐  1需要显示到该标签


                sale_yongjin_tv_left.setVisibility(View.VISIBLE);
                commission.setVisibility(View.VISIBLE);

                // Every view is filled from goodsList by position, so the list size and the
                // adapter's item count must match.
                GlideUtil.loadGoodsImage(HomeNewItemFragment.this.getActivity(), pic, goodsList.get(position).getImgUrl());

                title.setText(goodsList.get(position).getSkuName());


                // Replaces the plain name set just above with the styled title built by
                // GoodsUtils.
                title.setText(GoodsUtils.getGoodsTitileSpannableString(mContext, goodsList.get(position)));


                xianjia.setText(goodsList.get(position).getExtensionPrice());

                yuanjia.setText("￥" + goodsList.get(position).getOriginalPrice());

                String goodsType = goodsList.get(position).getGoodsType();
                String discount = goodsList.get(position).getDiscount();
                // discount must parse as a number. A coupon shows only for goodsType "1" with a
                // positive discount: for example, "1" with "5" shows "￥5" and the original price,
                // while a discount of "0" hides both.
                double doublediscount = Double.parseDouble(discount);
                if (goodsType.equals("1") && doublediscount > 0) {//show coupons
                    reduction.setVisibility(View.VISIBLE);
                    yuanjia.setVisibility(View.VISIBLE);
                    reduction.setText("￥" + discount);
                    sale_yongjin_tv_left.setVisibility(View.GONE);
                } else {
                    reduction.setVisibility(View.GONE);
                    yuanjia.setVisibility(View.GONE);
                    commission.setVisibility(View.VISIBLE);
                    sale_yongjin_tv_left.setVisibility(View.GONE);
                }


                salesVolume.setText(GoodsUtils.getgoodCommentsAbout(goodsList.get(position)));

                // When the subsidy is non-empty and not "0", the commission shows estimate plus
                // subsidy: "3.5" and "1.5" give 5.0, formatted by getEarningsDisPlay. A parse
                // error keeps the texts the recycled view already held. Otherwise the estimate
                // alone is formatted by getSaleDisPlay.
                String subsidyMoney = goodsList.get(position).getSubsidyMoney();
                String earningsDisPlay = goodsList.get(position).getEstimateMoney();


                if (!TextUtils.isEmpty(subsidyMoney) && !subsidyMoney.equals("0")) {
                    try {
                        double allCommission = Double.parseDouble(earningsDisPlay) + Double.parseDouble(subsidyMoney);
                        commission.setText(ToolUtils.getEarningsDisPlay(String.valueOf(allCommission)));
                        sale_yongjin_tv_left.setText(ToolUtils.getEarningsDisPlay(String.valueOf(allCommission)));
                    } catch (Exception e) {
                        LogUtils.e("计算普通佣金+补贴金额");
                    }

                } else {

                    commission.setText(ToolUtils.getSaleDisPlay(earningsDisPlay));
                    sale_yongjin_tv_left.setText(ToolUtils.getSaleDisPlay(earningsDisPlay));
                }

                // The two prices are compared as strings; when they differ, the original price is
                // shown struck through.
                if (!goodsList.get(position).getExtensionPrice().equals(goodsList.get(position).getOriginalPrice())) {
                    yuanjia.setVisibility(View.VISIBLE);
                    yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    yuanjia.getPaint().setAntiAlias(true);// 抗锯齿
                }

                // The badge shows only when isRecommend is exactly "1".
                if (!TextUtils.isEmpty(goodsList.get(position).getIsRecommend()) && goodsList.get(position).getIsRecommend().equals("1")) {
                    //是推荐位
                    isRecommend.setVisibility(View.VISIBLE);
                } else {
                    //不是
                    isRecommend.setVisibility(View.GONE);
                }


                holder.getView(R.id.adapter_category_list_thethird_gridview_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Analytics events are sent for positions 0 to 19 only, one event id
                            // per position; position 3 gives "home_recommend_goods_i3".
                            if (position < 20) {
                                MobclickAgent.onEvent(mContext, "home_recommend_goods_i" + position);
                            }

                            // The entity is read at click time, and a failure to open details is
                            // caught and logged.
                            HomeInfo.DataEntity.LikeGoodsEntity entity = goodsList.get(position);
                            GoodsDetailsActivity.start(mContext, entity.getSkuId(), entity.getId(), entity.getPlatformType() + "");

                        } catch (Exception e) {
                            LogUtils.e("跳转  " + e.toString());
                        }
                    }
                });

            }
        };
        // A refresh rebuilds the adapter list from scratch: the goods grid first, then the footer
        // tip.
        mAdapters.clear();
        mAdapters.add(recommendedAdapter);



        ColumnLayoutHelper columnLayoutHelper = new ColumnLayoutHelper();
        columnLayoutHelper.setWeights(new float[]{100});
        columnLayoutHelper.setMarginBottom(0);
        columnLayoutHelper.setBgColor(Color.WHITE);

        // The footer adapter has one item in a single full-width column; binding only captures and
        // hides the tip view.
        activityOneAdapterNoData = new BaseDelegateAdapter(mContext, columnLayoutHelper, R.layout.layout_common_no_moredata_tip,
                1, Config.HOME_ITEM_NO_MORE_DATA_VIEW_TYPE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                noMoredataTip = holder.getView(R.id.layout_common_no_moredata_tip);
                if (noMoredataTip != null) {
                    noMoredataTip.setVisibility(View.GONE);
                }

            }
        };

        mAdapters.add(activityOneAdapterNoData);


        // Setup VirtualLayoutManager
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        // A new layout manager, view pool and root adapter are installed on every successful
        // refresh.
        mRecyclerView.setLayoutManager(virtualLayoutManager);


        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 12 recycled views of view type 0 in the pool.
        viewPool.setMaxRecycledViews(0, 12);


        // You can set delegate adapter as root adapter and add sub adapter with this root adapter to recyclerview.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        // The root adapter lays out the sub-adapters in list order.
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(delegateAdapter);


    }


    /**
     * Left empty; views come from the ButterKnife binding in onCreateView and data from lazyLoad.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected int setContentView() {
        // The same layout that onCreateView inflates.
        return R.layout.fragment_home_new_item;
    }

}
