/*
 * Builds the "精选" home tab: a paged goods list under a large header of banners, a menu grid, a
 * news marquee, subject and plate grids, a subsidy strip and a card row, plus a red-packet button
 * and a draggable buoy. initView creates the list and the header ViewHolder once. main loads the
 * cached login and style config, and lazyLoad asks the presenter for home data and popups and
 * checks the red-packet state. Presenter callbacks drive everything else: onHomeDataSuccess
 * rebuilds the header through setHeaderView, picks the category id and requests page 1, and the
 * refresh and load-more callbacks advance the page counter. The style config in preLoadInfo
 * supplies colours and background images, with fixed fallbacks when it is null.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.MvpLazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.HomeInfo;
import com.evvivo.wcbjdcoupon.bean.HomePreLoadInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.RedPacketCheckInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.bean.newhome.HomePopBean;
import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.presenter.HomeFragmentContract;
import com.evvivo.wcbjdcoupon.presenter.HomeFragmentPresenter;
import com.evvivo.wcbjdcoupon.presenter.PictureClickContract;
import com.evvivo.wcbjdcoupon.presenter.PictureClickPresenter;
import com.evvivo.wcbjdcoupon.ui.adapter.HomeGoodsAdapter;
import com.evvivo.wcbjdcoupon.ui.adapter.HomeGuessLikeYouRecyclerViewAdapter;
import com.evvivo.wcbjdcoupon.ui.adapter.HomeSubsidyView;
import com.evvivo.wcbjdcoupon.ui.dialog.DialogHelper;
import com.evvivo.wcbjdcoupon.ui.dialog.NewHomeTaskMultipleDialogFragment;
import com.evvivo.wcbjdcoupon.ui.dialog.RedPacketDialog;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.other.RobotAddDelGoods;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideConnerImageLoaderByMiddleBanner;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideImageHomeLoaderByMiddleBanner;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.widget.BackGroundFramLayout;
import com.evvivo.wcbjdcoupon.widget.DraggingView;
import com.evvivo.wcbjdcoupon.widget.RecyclerView.RecyclerViewSpacesItemDecoration;
import com.evvivo.wcbjdcoupon.widget.marqueeview.MarqueeView;
import com.evvivo.wcbjdcoupon.widget.tablayout.MultilineTextTabLayout;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 精选
 */

public class HomeJingXuanFragment extends MvpLazyLoadFragment<HomeFragmentPresenter> implements
        HomeFragmentContract.View,
        OnRefreshLoadMoreListener,
        PictureClickContract.View
{

    /**
     * Floating button that returns the goods list to the top; it is attached to the list in
     * initView.
     */
    @BindView(R.id.aty_category_list_fab)
    FloatingActionButton atyCategoryListFab;

    //商品列表
    @BindView(R.id.fg_recyclerview)
    RecyclerView fgRecyclerview;
    /**
     * This fragment is its listener: pull-to-refresh reloads the whole home payload, and load-more
     * fetches the next page for the current classId.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Tapping this goes through onBack, which debounces and then either checks the red packet or
     * opens login.
     */
    @BindView(R.id.vlayout_redpacket)
    RelativeLayout vlayoutRedpacket;
    //红包领取
    @BindView(R.id.vlayout_redpacket_fl)
    FrameLayout vlayoutRedpacketFl;
    //时间
    @BindView(R.id.vlayout_redpacket_center_tv)
    TextView vlayoutRedpacketCenterTv;
    //浮标
    @BindView(R.id.drag_view)
    DraggingView dragView;

    /**
     * Filled in main from the object that ACache stores under the key "token".
     */
    private UserLoginInfo userLoginInfo;

    private HomeGoodsAdapter homeGoodsAdapter;
    /**
     * The next page number to ask for. refrenshGoodsData() resets it to 1, and each successful
     * refresh or load-more adds one. After the first page arrives it is 2, which the next
     * onLoadMore requests.
     */
    private int page = 1;
    /**
     * Page size sent with both the refresh request and the load-more request.
     */
    private int pnum = 20;


    /**
     * Minimum gap in milliseconds between two accepted red-packet clicks.
     */
    private static final int FAST_CLICK_DELAY_TIME = 500;  // 快速点击的时间间隔
    /**
     * Time of the last accepted red-packet click. Starting at 0 lets the first click through.
     */
    private long lastClickTime = 0;
    /**
     * Id of the selected goods category. It is set on each home load from the current tab, or from
     * the first class if that fails, and again on tab selection; every goods request sends it.
     */
    private int classId;//分类
    /**
     * Created once in initView. Later home loads only refill these views and never recreate them.
     */
    private ViewHolder headerViewHolder;//头部banner 等信息
    /**
     * Parsed once from SharedPreferences by getCachInfo. It stays null if parsing fails, and every
     * header section checks it before using config colours or images.
     */
    HomePreLoadInfo.DataEntity preLoadInfo;//配置信息

    /**
     * Layout resource id for this fragment's own view; the header is inflated separately in
     * initView.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_home_jingxuan;
    }


    /**
     * Holds the list header's views, bound by ButterKnife through the generated ViewBinding class.
     * Its constructor also sets up the layout managers and spacing, once for the life of the
     * fragment view.
     */
    static class ViewHolder {
        @BindView(R.id.top_banner)
        Banner topBanner;//顶部banner
        @BindView(R.id.fl_banner_layout)
        BackGroundFramLayout flBannerLayout;
        @BindView(R.id.gl_menu_layout)
        RecyclerView glMenuLayout;
        @BindView(R.id.vlayout_toutiao_root)
        ImageView vlayoutToutiaoRoot;//头条 新闻
        @BindView(R.id.vlayout_toutiao_iv1)
        ImageView vlayoutToutiaoIv1;
        @BindView(R.id.marqueeView)
        MarqueeView toutiaoMarqueeView;
        @BindView(R.id.vlayout_toutiao_ll)
        LinearLayout vlayoutToutiaoLl;
        @BindView(R.id.fl_toutiao_root_layout)
        BackGroundFramLayout flToutiaoLayout;//头条根布局
        @BindView(R.id.banner2)
        Banner middleBanner;//中间banner
        @BindView(R.id.fl_banner2_root)
        BackGroundFramLayout flBanner2Root;
        @BindView(R.id.gl_subject_layout)
        RecyclerView glSubjectLayout;//活动专栏布局
        @BindView(R.id.fl_subject_root_layout)
        BackGroundFramLayout flSubjectRootLayout;
        @BindView(R.id.gl_plate_layout)
        RecyclerView glPlateLayout;//版块布局
        @BindView(R.id.vlayout_activity_subsidy_title_ic)
        ImageView vlayoutActivitySubsidyTitleIc;
        @BindView(R.id.vlayout_activity_subsidy_title_tv)
        TextView vlayoutActivitySubsidyTitleTv;
        @BindView(R.id.vlayout_activity_subsidy_title_more)
        ImageView vlayoutActivitySubsidyTitleMore;
        @BindView(R.id.tl_title_layout)
        RelativeLayout tlTitleLayout;
        @BindView(R.id.vlayout_horizontal_vp_pager)
        ViewPager vlayoutHorizontalVpPager;
        @BindView(R.id.vlayout_horizontal_ll_points)
        LinearLayout vlayoutHorizontalLlPoints;
        @BindView(R.id.rl_subsid_layout)
        LinearLayout rlSubsidLayout;
        @BindView(R.id.fg_guesslikeyou_recyclerview)
        RecyclerView fgGuesslikeyouRecyclerview;
        @BindView(R.id.guesslikeyou_root_view)
        BackGroundFramLayout guesslikeyouRootView;
        @BindView(R.id.vlayout_recommend_title_tablayout)
        MultilineTextTabLayout goodsListTitleTablayout;// 主会场分类
        @BindView(R.id.bg_plate_root_layout)
        BackGroundFramLayout bgPlateRootLayout;
        @BindView(R.id.bg_menu_root_layout)
        BackGroundFramLayout bgMenuRootLayout;
        @BindView(R.id.ll_main_bg)
        View mainBg;//主背景颜色

        /**
         * Binding must come first, because every following line uses the bound fields.
         */
        ViewHolder(Context context, View view) {
            ButterKnife.bind(this, view);
            //顶部banner 初始化
            topBanner.setBannerStyle(1);
            topBanner.setImageLoader(new GlideConnerImageLoaderByMiddleBanner());
            //设置banner动画效果
            topBanner.setBannerAnimation(Transformer.Default);
            topBanner.isAutoPlay(true);
            // The top banner advances automatically every 5000 ms.
            topBanner.setDelayTime(5000);
            topBanner.setIndicatorGravity(6);
            //-----------菜单 中间板块
            glMenuLayout.setLayoutManager(new GridLayoutManager(context,5));
            // Decorations are added only here. setHeaderView just swaps adapters on each reload,
            // so the spacing does not stack up.
            RecyclerViewSpacesItemDecoration decoration=new RecyclerViewSpacesItemDecoration(5,SizeUtils.dp2px(10),false);
            glMenuLayout.addItemDecoration(decoration);
            //-----------活动专栏
            glSubjectLayout.setLayoutManager(new GridLayoutManager(context, 3));
            RecyclerViewSpacesItemDecoration subjectDecoration = new RecyclerViewSpacesItemDecoration(3, SizeUtils.dp2px(10), false);
            glSubjectLayout.addItemDecoration(subjectDecoration);
            //-----------版块
            GridLayoutManager plateManager = new GridLayoutManager(context, 2);
            glPlateLayout.setLayoutManager(plateManager);
            RecyclerViewSpacesItemDecoration plateDecoration = new RecyclerViewSpacesItemDecoration(2, SizeUtils.dp2px(10), false);
            glPlateLayout.addItemDecoration(plateDecoration);
        }
    }


    /**
     * Sets up the goods list adapter and its click handlers, attaches the header and empty view,
     * and wires the refresh listener and the top-scroll button.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        fgRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeGoodsAdapter = new HomeGoodsAdapter(R.layout.adapter_category_list_thethird_listview);
        homeGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only positions 0 to 19 log a per-position analytics event; every position opens
                // the goods detail page. Any exception, such as a failed cast of the item, is
                // logged, so a bad item does nothing instead of crashing.
                try {
                    if (position < 20)
                        MobclickAgent.onEvent(mContext, "home_recommend_goods_i" + position);
                    NewHomeBean.classDataBean.NewLikeGoodsBean likeGoodsBean = (NewHomeBean.classDataBean.NewLikeGoodsBean) adapter.getData().get(position);
                    GoodsDetailsActivity.start(mContext, likeGoodsBean.getSkuId(), likeGoodsBean.getId(), likeGoodsBean.getPlatformType() + "");
                } catch (Exception e) {
                    LogUtils.e("跳转  " + e.toString());
                }
            }
        });
        //小机器人 添加删除绑定点击事件
        homeGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Robot toggle: a RobotIsChecked value of exactly "0" adds the goods, and any
                // other value, null included, deletes it. The position is passed along to
                // RobotAddDelGoods.
                NewHomeBean.classDataBean.NewLikeGoodsBean likeGoodsBean = (NewHomeBean.classDataBean.NewLikeGoodsBean) adapter.getData().get(position);
                RobotAddDelGoods goods = new RobotAddDelGoods(likeGoodsBean.getSkuId(), likeGoodsBean.getPlatformType() + "", mContext, getChildFragmentManager(), position);
                String isChecked = likeGoodsBean.getRobotIsChecked();
                if ("0".equals(isChecked)) {
                    goods.addRobotGoods();
                } else {
                    goods.delRobotGoods("");
                }
            }
        });
        // The header is inflated without a parent, then the ViewHolder binds and configures it
        // before it is added to the adapter.
        View headRootView = View.inflate(getContext(), R.layout.home_goods_list_heade, null);
        headerViewHolder = new ViewHolder(getContext(), headRootView);
        // The adapter is bound to the RecyclerView before the header and the layout-id empty view
        // are set, since that form of setEmptyView inflates against the bound RecyclerView.
        homeGoodsAdapter.bindToRecyclerView(fgRecyclerview);
        homeGoodsAdapter.addHeaderView(headRootView);
        homeGoodsAdapter.setEmptyView(R.layout.layout_common_no_moredata_tip);//设置没数据时显示的提示界面
        // The header stays visible while the list is empty, so the banners remain above the
        // no-data tip; no footer is shown in that state.
        homeGoodsAdapter.setHeaderFooterEmpty(true, false);
        refreshLayout.setOnRefreshLoadMoreListener(this);//刷新监听
        atyCategoryListFab.attachToRecyclerView(fgRecyclerview);
        atyCategoryListFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the top at once. One second later the button is hidden, and the null
                // check skips that work if the views were already unbound.
                fgRecyclerview.scrollToPosition(0);
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (atyCategoryListFab == null)
                            return;
                        fgRecyclerview.scrollToPosition(-1);
                        atyCategoryListFab.hide();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Runs the base setup, then loads the cached login info and style config and resets paging.
     * Network loading happens in lazyLoad, not here.
     */
    @Override
    protected void main() {
        super.main();
        //获取登入 用户信息
        userLoginInfo = (UserLoginInfo) ACache.get(mContext).getAsObject("token");
        //获取缓存信息
        getCachInfo();
        WcbApplication wcbApplication = WcbApplication.getInstance();
        wcbApplication.getUserToken();
        page = 1;
    }


    /**
     * The fragment implements both view contracts, so the picture-click presenter and the home
     * presenter are built around this same fragment, and the first is handed to the second.
     */
    @Override
    protected HomeFragmentPresenter createPresenter() {
        PictureClickPresenter presenter = new PictureClickPresenter(this, mContext);
        return new HomeFragmentPresenter(this, getActivity(), presenter);
    }


    /**
     * Starts three separate requests: home data (answered in onHomeDataSuccess), popups (answered
     * in showPP) and the red-packet check.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        mPresenter.getHomeData();//加载数据
        mPresenter.getPP();
        //------
        getRedPacketInfo();
    }


    @Override
    public void onHomeDataSuccess(NewHomeBean.DataBean dataBean) {
        // Stops the pull-to-refresh spinner as soon as any home data arrives.
        refreshLayout.finishRefresh();
        //设置Header
        setHeaderView(dataBean);
        //设置 商品数据
        List<NewHomeBean.DataBean.ClassIndexNameBean> list = dataBean.getClassNewIndexName();
        // An empty or missing class list leaves the goods list as it was; no goods request is
        // made.
        if (list != null && list.size() > 0) {
            try {
                // Reads the tab index only after setHeaderView has reset the tabs. If the new list
                // is shorter, for example tab 4 against 3 classes, the lookup throws and the first
                // class is used instead.
                classId = list.get(headerViewHolder.goodsListTitleTablayout.getCurrentTab()).getId();
            } catch (Exception e) {
                classId = list.get(0).getId();
            }
            refrenshGoodsData();
        }
        //------设置数据  给首页
        try {
            // The parent is expected to be NewHomeFragment. A different parent or a missing one
            // raises an exception that is caught, so only this tab is updated.
            NewHomeFragment parentFragment = (NewHomeFragment) getParentFragment();
            parentFragment.notifyData(dataBean);
            parentFragment.showMsg(dataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*--预处理缓存数据
     * */
    private void getCachInfo() {
        // Parses only while preLoadInfo is null, so repeated calls reuse the first successful
        // parse. A parse exception is caught and leaves the field null.
        try {
            if (preLoadInfo == null) {
                String homePreLoadStr = SPUtils.getInstance().getString("home_preload");
                Gson gson = new Gson();
                preLoadInfo = gson.fromJson(homePreLoadStr, HomePreLoadInfo.DataEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 设置头部布局
     * */
    private void setHeaderView(final NewHomeBean.DataBean dataBean) {
        //------------主背景
        try {
            // Each header section below sits in its own try block, so one bad section cannot stop
            // the rest; sections whose list is null or empty are hidden with GONE. Here a null
            // preLoadInfo or a bad colour string throws, and the background stays as it was.
            headerViewHolder.mainBg.setBackgroundColor(Color.parseColor(preLoadInfo.getMain_bg_color()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //-----------banner 数据
        try {
            if (preLoadInfo != null)
                setItemBg(headerViewHolder.flBannerLayout, preLoadInfo.getTop_banner());//banner进行设置...
            // The top banner is never hidden. If getTopBanner() is null, the exception leaves the
            // banner showing its previous images.
            List<String> bannerList = new ArrayList<>();
            //拿到banner集合
            int size = dataBean.getTopBanner().size();
            for (int i = 0; i < size; i++) {
                bannerList.add(dataBean.getTopBanner().get(i).getThumb());
            }
            //-------设置 banner 数据
            headerViewHolder.topBanner.setImages(bannerList);
            // The click handler passes the original entity list, so the presenter maps the clicked
            // position back to the full entity, not just its image URL.
            headerViewHolder.topBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    MobclickAgent.onEvent(mContext, "home_top_banner");
                    mPresenter.onBannerAdapterClick(position, dataBean.getTopBanner());
                }
            });
            headerViewHolder.topBanner.start();
        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }
        //-------中间版块
        try {
            final List<NewHomeBean.DataBean.BannerEntity> menus = dataBean.getRecommend();
            if (menus == null || menus.size() == 0) {
                headerViewHolder.bgMenuRootLayout.setVisibility(View.GONE);
            } else {
                headerViewHolder.bgMenuRootLayout.setVisibility(View.VISIBLE);
                if (preLoadInfo != null)
                    setItemBg(headerViewHolder.glMenuLayout, preLoadInfo.getRecommed());//进行设置数据等...
                // A new adapter is built on every home load, replacing the earlier one on the same
                // grid.
                BaseQuickAdapter<NewHomeBean.DataBean.BannerEntity, BaseViewHolder> menuAdapter = new BaseQuickAdapter<NewHomeBean.DataBean.BannerEntity, BaseViewHolder>(R.layout.vlayout_menu, menus) {
                    @Override
                    protected void convert(BaseViewHolder helper, NewHomeBean.DataBean.BannerEntity item) {
                        try {
                            GridLayoutManager layoutManager = (GridLayoutManager) headerViewHolder.glMenuLayout.getLayoutManager();
                            ImageView iv = helper.getView(R.id.adapter_category_item_iv);
                            //列数
                            int spanCount = layoutManager.getSpanCount();
                            //设置宽高
                            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                            // Icon width is screen width divided by (span count × 1.5). With 1080
                            // px and 5 columns, the first row gets 144 px and later rows get 4/5
                            // of that, 115 px.
                            float dp = ScreenUtils.getScreenWidth() / (spanCount * 1.5f);
                            if (helper.getAdapterPosition() < spanCount) {
                                layoutParams.width = (int) dp;
                            } else {
                                layoutParams.width = (int) (dp * 4 / 5);
                            }
                            iv.setLayoutParams(layoutParams);
                            GlideUtil.getInstance().loadUserCategoryImage(mContext, iv, item.getThumb(), 0);
                            TextView mTv = helper.getView(R.id.adapter_category_item_tv);
                            mTv.setText(item.getName());
                            // Without the style config the label uses a fixed grey; with it, the
                            // configured text colour is used.
                            if (preLoadInfo == null) {
                                mTv.setTextColor(Color.parseColor("#666666"));
                            } else {
                                mTv.setTextColor(Color.parseColor(preLoadInfo.getRecommed().getText_color()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mPresenter.onMenuAdapterClick(position, menus);
                    }
                });
                headerViewHolder.glMenuLayout.setAdapter(menuAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //-------头条板块
        try {
            final List<NewHomeBean.DataBean.BannerEntity> rice_news = dataBean.getRiceNews();
            if (rice_news == null || rice_news.size() == 0) {
                headerViewHolder.flToutiaoLayout.setVisibility(View.GONE);
            } else {
                headerViewHolder.flToutiaoLayout.setVisibility(View.VISIBLE);
                if (preLoadInfo != null)
                    setItemBg(headerViewHolder.flToutiaoLayout, preLoadInfo.getNews());//进行背景设置数据等...
                List<String> rice_list = new ArrayList<>();
                // The marquee shows only the entity names. Clicks pass the position and the full
                // list to the presenter.
                for (NewHomeBean.DataBean.BannerEntity entity : rice_news) {
                    rice_list.add(entity.getName());
                }
                if (preLoadInfo == null) {
                    headerViewHolder.toutiaoMarqueeView.setTextColor(Color.parseColor("#312E2C"));
                } else {
                    headerViewHolder.toutiaoMarqueeView.setTextColor(Color.parseColor(preLoadInfo.getNews().getText_color()));
                }
                headerViewHolder.toutiaoMarqueeView.startWithList(rice_list);
                // The news icon is loaded only when the style config exists; otherwise the
                // ImageView keeps whatever it had.
                if (preLoadInfo != null)
                    GlideUtil.getInstance().loadImage(mContext, headerViewHolder.vlayoutToutiaoRoot, preLoadInfo.getNews().getNews(), R.drawable.toutiao);
                headerViewHolder.toutiaoMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        mPresenter.onTouTiaoClick(position, rice_news);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //-------------中间banner
        try {
            final List<NewHomeBean.DataBean.BannerEntity> midBanner = dataBean.getMiddleBanner();
            if (midBanner == null || midBanner.size() == 0) {
                headerViewHolder.flBanner2Root.setVisibility(View.GONE);
            } else {
                headerViewHolder.flBanner2Root.setVisibility(View.VISIBLE);
                if (preLoadInfo != null)
                    setItemBg(headerViewHolder.flBanner2Root, preLoadInfo.getMid_banner());//进行背景设置数据等...
                List<String> midList = new ArrayList<>();
                for (NewHomeBean.DataBean.BannerEntity midBannerBean : midBanner) {
                    midList.add(midBannerBean.getThumb());
                }
                //-------拿到 middle 的长宽设置
                try {
                    double width = ScreenUtils.getScreenWidth();
                    double midWith = Double.parseDouble(dataBean.getMiddleSize().getWidth());
                    // The height scales with the screen width. For a 1080 px screen and a
                    // configured size of 750×200, r is 1.44 and the height becomes 288 px. If
                    // either value fails to parse, the layout keeps its current height.
                    double r = width / midWith;
                    //----高
                    int height = (int) (r * Double.parseDouble(dataBean.getMiddleSize().getHight()));
                    ViewGroup.LayoutParams layoutParams = headerViewHolder.flBanner2Root.getLayoutParams();
                    layoutParams.height = height;
                    headerViewHolder.flBanner2Root.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //-----设置中间banner 数据
                headerViewHolder.middleBanner.setBannerStyle(1);
                headerViewHolder.middleBanner.setImageLoader(new GlideImageHomeLoaderByMiddleBanner());
                headerViewHolder.middleBanner.setImages(midList);
                headerViewHolder.middleBanner.setBannerAnimation(Transformer.Default);
                headerViewHolder.middleBanner.isAutoPlay(true);
                headerViewHolder.middleBanner.setDelayTime(5000);
                // A single image gets a different indicator setting than several images.
                if (midList.size() == 1) {
                    headerViewHolder.middleBanner.setIndicatorGravity(0);
                } else {
                    headerViewHolder.middleBanner.setIndicatorGravity(6);
                }
                //---middle banner 点击监听
                headerViewHolder.middleBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        MobclickAgent.onEvent(mContext, "home_center_banner");
                        mPresenter.onBannerAdapterTwoClick(position, midBanner);
                    }
                });
                headerViewHolder.middleBanner.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //-------------活动专栏
        try {
            //活动专栏
            final List<NewHomeBean.DataBean.BannerEntity> subject = dataBean.getSubject();
            if (subject == null || subject.size() == 0) {
                headerViewHolder.flSubjectRootLayout.setVisibility(View.GONE);
            } else {
                headerViewHolder.flSubjectRootLayout.setVisibility(View.VISIBLE);
                if (preLoadInfo != null)
                    setItemBg(headerViewHolder.flSubjectRootLayout, preLoadInfo.getSubject());//进行背景设置数据等...
                //数据处理
                BaseQuickAdapter<NewHomeBean.DataBean.BannerEntity, BaseViewHolder> activityAdapter = new BaseQuickAdapter<NewHomeBean.DataBean.BannerEntity, BaseViewHolder>(R.layout.subject_item_layout, subject) {
                    @Override
                    protected void convert(BaseViewHolder helper, NewHomeBean.DataBean.BannerEntity item) {
                        ImageView activity_iv = helper.getView(R.id.vlayout_ac_iv1);
                        GlideUtil.getInstance().loadImage(mContext, activity_iv, item.getThumb());
                    }
                };
                activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mPresenter.OnActivityAdpaterItemClick(position, subject);
                    }
                });
                headerViewHolder.glSubjectLayout.setAdapter(activityAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //-------------版块 3
        try {
            final List<NewHomeBean.DataBean.BannerEntity> plateBanner = dataBean.getPlate();
            if (plateBanner == null || plateBanner.size() == 0) {
                headerViewHolder.bgPlateRootLayout.setVisibility(View.GONE);
            } else {
                headerViewHolder.bgPlateRootLayout.setVisibility(View.VISIBLE);
                //--------------设置 精选推荐下的高度..
                try {
                    // The bottom strip is hidden unless the plate config has a background image.
                    // When shown, its height is one fifteenth of the screen width, so a 1080 px
                    // screen gives 72 px.
                    if (preLoadInfo == null || preLoadInfo.getPlate() == null || TextUtils.isEmpty(preLoadInfo.getPlate().getBg_img())) {
                        View bgView = (View) headerViewHolder.bgPlateRootLayout.findViewById(R.id.view_bottom_bg);
                        bgView.setVisibility(View.GONE);
                    } else {
                        View bgView = (View) headerViewHolder.bgPlateRootLayout.findViewById(R.id.view_bottom_bg);
                        ViewGroup.LayoutParams layoutParams1 = bgView.getLayoutParams();
                        int screenWidth = ScreenUtils.getScreenWidth();
                        int height = screenWidth / 15;
                        layoutParams1.height = height;
                        bgView.setLayoutParams(layoutParams1);
                        bgView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //----------
                if (preLoadInfo != null)
                    setItemBg(headerViewHolder.bgPlateRootLayout, preLoadInfo.getPlate());
                //数据处理
                BaseQuickAdapter<NewHomeBean.DataBean.BannerEntity, BaseViewHolder> plateAdapter = new BaseQuickAdapter<NewHomeBean.DataBean.BannerEntity, BaseViewHolder>(R.layout.plate_item_layout, plateBanner) {
                    @Override
                    protected void convert(BaseViewHolder helper, NewHomeBean.DataBean.BannerEntity item) {
                        ImageView plate_iv = helper.getView(R.id.home_activity_new_rl_3);
                        GlideUtil.getInstance().loadImage(mContext, plate_iv, item.getThumb());
                    }
                };
                plateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//版块点击 后
                        mPresenter.plateIsLogin(position, plateBanner);
                    }
                });
                headerViewHolder.glPlateLayout.setAdapter(plateAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //------浮标
        try {
            final List<NewHomeBean.DataBean.BannerEntity> buoy = dataBean.getBuoy();
            if (buoy == null || buoy.size() == 0) {
                dragView.setVisibility(View.GONE);
            } else {
                //设置数据
                dragView.setVisibility(View.VISIBLE);
                // Only the first buoy entry is shown. The drag view is attached to the goods list,
                // and its click reports index 0 with the whole list.
                GlideUtil.getInstance().loadUserCategoryImage(mContext, dragView, buoy.get(0).getThumb(), 0);
                dragView.attachToView(fgRecyclerview);
                //-----设置 点击监听
                dragView.setOnViewClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.dragViewClick(0, buoy);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //--------------天天领补贴
        try {
            // A null subsidy object makes getList() throw, and the catch below then hides the
            // strip, unlike the other sections, whose catches only log.
            List<HomeInfo.DataEntity.SubsidyEntity.ListBean> subsidyList = dataBean.getSubsidy().getList();
            if (subsidyList == null || subsidyList.size() == 0) {
                headerViewHolder.rlSubsidLayout.setVisibility(View.GONE);
            } else {
                headerViewHolder.rlSubsidLayout.setVisibility(View.VISIBLE);
                //------每日领补贴
                headerViewHolder.rlSubsidLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.goSubsidyList();//补贴列表
                    }
                });
                // HomeSubsidyView builds the subsidy items inside this layout from the list.
                HomeSubsidyView.inflateView(getContext(), headerViewHolder.rlSubsidLayout, subsidyList);
            }
        } catch (Exception e) {
            headerViewHolder.rlSubsidLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
        //底部卡片
        try {
            List<HomeInfo.DataEntity.QueQiaoEntity> albumList = dataBean.getQueqiao();
            if (albumList == null || albumList.size() == 0) {
                headerViewHolder.guesslikeyouRootView.setVisibility(View.GONE);
            } else {
                headerViewHolder.guesslikeyouRootView.setVisibility(View.VISIBLE);
                //----设置布局排版
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
                headerViewHolder.fgGuesslikeyouRecyclerview.setLayoutManager(linearLayoutManager);
                HomeGuessLikeYouRecyclerViewAdapter pageAdapter = new HomeGuessLikeYouRecyclerViewAdapter(mContext, albumList);
                headerViewHolder.fgGuesslikeyouRecyclerview.setAdapter(pageAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //主会场分类
        try {
            List<NewHomeBean.DataBean.ClassIndexNameBean> classData = dataBean.getClassNewIndexName();
            if (classData != null && classData.size() > 0) {
                // The two arrays run in parallel with the class list, so index i of each tab maps
                // back to class i; that is what lets onTabSelect look up the id by position.
                String[] nameSmall = new String[classData.size()];
                String[] name = new String[nameSmall.length];
                for (int i = 0; i < classData.size(); i++) {
                    nameSmall[i] = classData.get(i).getName_small();
                    name[i] = classData.get(i).getName();
                }
                headerViewHolder.goodsListTitleTablayout.setTabData(nameSmall, name);
                headerViewHolder.goodsListTitleTablayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {//分类 名称 id
                        // Reads from the dataBean captured at setup. The listener is replaced on
                        // every load, so it always reflects the latest classes.
                        classId = dataBean.getClassNewIndexName().get(position).getId();
                        refrenshGoodsData();
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 设置背景
     * */
    private void setItemBg(final ViewGroup backGroundFramLayout, HomePreLoadInfo.DataEntity.ColorBgEntity bean) {
        //设置颜色
        try {
            // On a BackGroundFramLayout the colour and image go to its inner bgImageView; on any
            // other ViewGroup, such as the menu RecyclerView, they go to the view itself. A null
            // bean or a bad colour is caught in each try block separately, so the image can still
            // load when the colour fails.
            if (backGroundFramLayout instanceof BackGroundFramLayout) {
                ((BackGroundFramLayout) backGroundFramLayout).bgImageView.setBackgroundColor(Color.parseColor(bean.getBg_color()));
            } else {
                backGroundFramLayout.setBackgroundColor(Color.parseColor(bean.getBg_color()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String bg_img = bean.getBg_img();
            // Nothing is loaded for an empty or null URL.
            if (!TextUtils.isEmpty(bg_img)) {
                // Glide loads the image asynchronously, and it is applied only when ready, on top
                // of the colour set above.
                Glide.with(mContext).asDrawable().load(bg_img).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable placeholder, @Nullable Transition<? super Drawable> transition) {
                        try {
                            if (backGroundFramLayout instanceof BackGroundFramLayout) {
                                ((BackGroundFramLayout) backGroundFramLayout).bgImageView.setImageDrawable(placeholder);
                            } else {
                                backGroundFramLayout.setBackground(placeholder);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击tablayout   让子项的tab default  的实现
     */
    public void setTabTextDefault(TabLayout.Tab pager, TabLayout layout) {
        // Resets a tab label to 14 sp in the default typeface, first inflating the custom tab
        // layout if the tab has none. That layout must contain an android.R.id.text1 TextView.
        try {
            //设置字体大小
            if (pager.getCustomView() == null)
                pager.setCustomView(R.layout.custom_tab_layout_text);
            TextView tab = pager.getCustomView().findViewById(android.R.id.text1);
            tab.setTextColor(layout.getTabTextColors());
            tab.setTextSize(14);
            tab.setTypeface(Typeface.DEFAULT);
        } catch (Exception e) {
            LogUtils.e("onTabSelected " + e.toString());
        }
    }

    /**
     * 刷新界面的分类数据
     */
    private void refrenshGoodsData() {
        // Starts the category from page 1 and stops any running indicators. The result comes back
        // through the overload below, which replaces the list.
        page = 1;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        mPresenter.refrenshGoodsData(page, pnum, classId);
    }

    @Override
    public void refrenshGoodsData(NewHomeBean.classDataBean classDataBean) {
        // After a refresh of page 1 this makes page 2, which is what the next onLoadMore requests.
        // setNewData replaces the whole list.
        page++;
        homeGoodsAdapter.setNewData(classDataBean.getNewLikeGoods());
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void loadMoreGoodsData(NewHomeBean.classDataBean classDataBean) {
        // Load-more appends to the list instead of replacing it.
        page++;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        homeGoodsAdapter.addData(classDataBean.getNewLikeGoods());
    }

    @Override
    public void loadFiled() {
        // Only the indicators stop; page stays unchanged, so the next load-more retries the same
        // page.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page stored in page for the current classId.
        mPresenter.LoadMoreData(page, pnum, classId);//加载更多.
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads the whole home payload. onHomeDataSuccess then resets the goods to page 1 for
        // the current tab.
        mPresenter.getHomeData();
    }

    @Override
    public void refrenshFiled() {
        // Clears the goods list in place; the header stays because it is kept visible while the
        // list is empty.
        homeGoodsAdapter.getData().clear();
        homeGoodsAdapter.notifyDataSetChanged();
    }


    @Override
    public void showPP(final HomePopBean.DataBean dataBean) {
        // System message dialogs are shown only for a non-empty popArr. The task popup list is
        // always passed on, and taskDialogMultiple ignores it when empty.
        if (dataBean.getPopArr() != null && dataBean.getPopArr().size() > 0) {
            //-----展示 弹窗
            DialogHelper.getInstance().showSystemMsgDialogArray(mContext, dataBean.getPopArr());
        }
        taskDialogMultiple(dataBean.getPopupData());
    }

    @OnClick({R.id.vlayout_redpacket})
    public void onBack(View view) {
        switch (view.getId()) {
            case R.id.vlayout_redpacket://红包
                // Clicks within 500 ms of the last accepted click are dropped. Clicks at 1000,
                // 1300 and 1600 ms: the second is ignored (300 < 500) and the third is accepted
                // (600 ≥ 500).
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                String userToken = WcbApplication.getInstance().getUserToken();
                // A non-empty user token counts as logged in.
                if (!TextUtils.isEmpty(userToken))//判断时候登入
                {
                    getRedPacketInfo();//获取领取红包的信息  是否成功  是否已领取
                } else {
                    //没登入跳转到 登入页面
                    mContext.startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
                }
                break;
        }
    }

    /**
     * 首页弹窗
     */
    public void taskDialogMultiple(final List<NewHomeBean.DataBean.BannerEntity> popList) {
        try {
            // A null or empty list shows nothing.
            if (popList == null || popList.size() < 1) {
                return;
            }
            final NewHomeTaskMultipleDialogFragment multiDialog = new NewHomeTaskMultipleDialogFragment();
            multiDialog.setPoplist(popList);
            //--弹窗 点击监听
            multiDialog.setOnPopClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each popup item view carries its BannerEntity as its tag, and that entity is
                    // what the presenter receives.
                    NewHomeBean.DataBean.BannerEntity popBean = (NewHomeBean.DataBean.BannerEntity) v.getTag();
                    mPresenter.onPopClick(popBean);
                }
            });
            // The dialog is created just above, so it is neither added nor visible yet and is
            // shown. The home task flag is then cleared.
            if (!multiDialog.isAdded() && !multiDialog.isVisible()) {
                multiDialog.show(getFragmentManager(), "dialog_multiple_task");
                WcbApplication.getInstance().setHomeTaskFalg(false);
                LogUtils.e("setPlayPopWindow 弹窗结束...");
            }
        } catch (Exception e) {
            LogUtils.i("展示弹窗" + e.toString());
        }
    }

    /**
     * 获取红包信息
     */
    public void getRedPacketInfo() {
        // With no connection, a toast is shown and no request is sent.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon-service.example/rest/v130/dml_redpacket/checkRedpacket.do", RequestMethod.POST);
        String token = WcbApplication.getInstance().getUserToken();
        request.add("token", token);
        String current_time = String.valueOf(System.currentTimeMillis());
        // The signing input is "?token=" plus the token, together with current_time. The same
        // current_time string is sent as a parameter, so both must come from one value.
        String key_p = "?token=" + token;
        request.add("current_time", current_time);
        //必要信息
        request.add("os", BaseSignUtils.OS);
        String versionname = AppUtils.getAppVersionName();
        // Falls back to the fixed version and device values when the runtime ones are empty.
        request.add("version", StringUtils.isEmpty(versionname) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        String phoneuid = BaseSignUtils.deviceInfo();
        request.add("deviceabout", StringUtils.isEmpty(phoneuid) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String key = BaseSignUtils.sign(mContext, key_p, current_time);
        request.add("key", key);
        // Queued with what = 1. The listener below runs on the request queue's callbacks.
        CallServer.getInstance().mRequestQueue.add(1, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    RedPacketCheckInfo redPacketCheckInfo = gson.fromJson(response.get(), RedPacketCheckInfo.class);
                    int code = redPacketCheckInfo.getCode();
                    //------设置时间
                    if (!TextUtils.isEmpty(redPacketCheckInfo.getData().getNow().getStart_time())) {
                        setRedpacketTipByCountDown(redPacketCheckInfo.getData().getNow().getStart_time(), redPacketCheckInfo.getData().getNow().getEnd_time());
                        vlayoutRedpacketFl.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(redPacketCheckInfo.getData().getNext().getStart_time())) {
                        vlayoutRedpacketFl.setVisibility(View.VISIBLE);
                        setRedpacketTipNext(redPacketCheckInfo.getData().getNext().getStart_time(), redPacketCheckInfo.getData().getNext().getEnd_time(), redPacketCheckInfo.getData().getNext().getDay());
                    } else if ("".equals(redPacketCheckInfo.getData().getNext().getStart_time()) && "".equals(redPacketCheckInfo.getData().getNow().getStart_time())) {
                        vlayoutRedpacketFl.setVisibility(View.GONE);
                    }
                    //-------------------
                    if (redPacketCheckInfo.getData().getImgs() != null) {
                        // The six dialog images are stored in RedPacketDialog's static fields only
                        // when exactly six arrive; any other count keeps the earlier values. Share
                        // info is updated whenever the image list is present.
                        if (redPacketCheckInfo.getData().getImgs().size() == 6) {
                            RedPacketDialog.hbTip = redPacketCheckInfo.getData().getImgs().get(0);
                            RedPacketDialog.hbNull = redPacketCheckInfo.getData().getImgs().get(1);
                            RedPacketDialog.hbNull_Num = redPacketCheckInfo.getData().getImgs().get(2);
                            RedPacketDialog.hbShareWl = redPacketCheckInfo.getData().getImgs().get(3);
                            RedPacketDialog.hbShareYl = redPacketCheckInfo.getData().getImgs().get(4);
                            RedPacketDialog.bhSuccess = redPacketCheckInfo.getData().getImgs().get(5);
                        }
                        //-------------分享信息
                        RedPacketDialog.redPacketShareInfo = redPacketCheckInfo.getData().getShare();

                    }
                    // Code 1 shows the open tip with the hbTip image, but only when a current
                    // window exists. 10003 shows the daily-limit dialog and 10005 the share
                    // dialog. Every other code clears the red-packet task flag and posts the
                    // completion event after 2 s. The images come from the static fields, so they
                    // may be left over from an earlier response.
                    if (code == 1) {
                        //有效期展示
                        if (redPacketCheckInfo.getData().getNow() != null) {
                            Glide.with(mContext).asBitmap().load(RedPacketDialog.hbTip).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    RedPacketDialog.tipRedPacketOpen(mContext, resource);
                                }
                            });
                        }
                        // 友情提醒$领取红包

                    } else if (code == 10003) {
                        Glide.with(mContext).asBitmap().load(RedPacketDialog.hbNull_Num).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                RedPacketDialog.tipRedPacketTodayNumEnd(mContext, resource);
                            }
                        });
                        // 友情提醒$今天领取次数已上限
                    } else if (code == 10005) {//分享 领取提示//未分享次数上线
                        Glide.with(mContext).asBitmap().load(RedPacketDialog.hbShareYl).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                RedPacketDialog.tipRedPacketMoneyEndAndShare(mContext, resource);
                            }
                        });
                    } else {
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //更新后续任务状态
                                WcbApplication.getInstance().setHomeRedPacketTaskFalg(false);
                                EventBus.getDefault().post(new MessageEvent("event_home_redpacket_complete", ""));
                            }
                        }, 2000);
                    }
                } catch (Exception e) {
                    //更新后续任务状态
                    WcbApplication.getInstance().setHomeRedPacketTaskFalg(false);
                    // A parse or field exception also clears the flag and posts the completion
                    // event, without the delay.
                    EventBus.getDefault().post(new MessageEvent("event_home_redpacket_complete", ""));
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request only shows a toast; no completion event is posted.
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }


    /*--设置时间 已开抢*/

    public void setRedpacketTipByCountDown(String startTime, String endTime) {
        //拿到当前 时间戳  结束时间戳
        long currentTimeMillis = System.currentTimeMillis();
        // End time arrives in seconds and is multiplied by 1000 to compare with milliseconds. The
        // text changes only before that moment; otherwise the badge keeps its previous text.
        long longEndtime = Long.parseLong(endTime) * 1000;
        //结束时间 是否比 当前时间大
        if (currentTimeMillis < longEndtime) {
            vlayoutRedpacketCenterTv.setText("已开抢");
        }
        LogUtils.e(currentTimeMillis + " setRedpacketTipByCountDown " + longEndtime);


    }

    /*设置时间  下一次 开始时间*/

    public void setRedpacketTipNext(String startTime, String endTime, String day) {
        //拿到当前日期  下一次开始日期及时间
        Calendar calendar = Calendar.getInstance();
        // Builds today as an eight-digit yyyyMMdd number from the year, the zero-padded month
        // (Calendar months start at 0, hence the +1; month 3 becomes "03") and the zero-padded
        // day, so it compares directly with the parsed day string.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);
        String month_s = "";
        String day_s = "";
        if (month < 10) month_s = "0" + month;
        else month_s = month + "";
        if (day1 < 10) day_s = "0" + day1;
        else day_s = day1 + "";
        long todayTime = Long.parseLong("" + year + month_s + day_s);
        long longNextDay = Long.parseLong(day);//下一次日期
        // The calendar now holds tomorrow, rolling over month and year ends, and is formatted as
        // yyyyMMdd to compare with day as a string.
        calendar.add(Calendar.DAY_OF_MONTH, 1);//明天的日期，月末跨到下月
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // Start time in seconds becomes milliseconds, then HH:mm in the device's default time
        // zone.
        long longNextStartTime = Long.parseLong(String.valueOf(startTime)) * 1000;
        String datestr = format.format(new Date(longNextStartTime));
        if (todayTime == longNextDay) //说明今天时间
        {
            // Today shows "今日" plus the time, tomorrow shows "明日" plus the time, and any other day
            // shows month and day taken from characters 4–6 and 6–8 of day, which must therefore
            // be at least eight characters long.
            vlayoutRedpacketCenterTv.setText("今日" + datestr);
        } else if (new SimpleDateFormat("yyyyMMdd").format(calendar.getTime()).equals(day)) {
            //正好相隔一天  说明 明天
            vlayoutRedpacketCenterTv.setText("明日" + datestr);

        } else {
            //显示日期
            vlayoutRedpacketCenterTv.setText(day.subSequence(4, 6) + "月" + day.subSequence(6, 8) + "日");
        }
    }
}
