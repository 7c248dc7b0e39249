package com.evvivo.wcbjdcoupon.ui.tab;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.a.c;
import com.alibaba.android.vlayout.a.g;
import com.blankj.utilcode.util.j;
import com.blankj.utilcode.util.n;
import com.bumptech.glide.c_2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.c.d;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.HomeNewInfo;
import com.evvivo.wcbjdcoupon.bean.ShareLinkInfo;
import com.evvivo.wcbjdcoupon.common.ErrorHandler;
import com.evvivo.wcbjdcoupon.common.ShareUtil;
import com.evvivo.wcbjdcoupon.common.link.LinkOpener;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.ui.adapter.BaseDelegateAdapter;
import com.evvivo.wcbjdcoupon.ui.category.CategoryTheThirdListActivity;
import com.evvivo.wcbjdcoupon.ui.home.BannerGoodsActivity;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.home.PromotionTheThirdActivity;
import com.evvivo.wcbjdcoupon.ui.home.SearchActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.LoginActivity;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.utils.AppConfig;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtil;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideImageLoader;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideOptions;
import com.yanzhenjie.a.g.e;
import com.yanzhenjie.a.g.f;
import com.yanzhenjie.a.m;
import com.yanzhenjie.a.t;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeFragment extends BaseFragment {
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
    private int page = 0;
    private int pageSize = 20;
    private boolean isScrolling = false;
    Unbinder unbinder;
    private List<DelegateAdapter.Adapter> delegateAdapters;
    private DelegateAdapter delegateAdapter;
    View fragmentView;

    private BaseDelegateAdapter recommendAdapter;
    private Context context;

    private void initView(View fragmentView) {
        delegateAdapters = new LinkedList<>();
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.l viewPool = new RecyclerView.l();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.a(0, 10);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
        loadIndexInfo(String.valueOf(pageSize));
        refreshLayout.a(new d() {
            @Override
            public void a_(i refreshLayout) {
                page = 0;
                loadIndexInfo(String.valueOf(pageSize));
                refreshLayout.e(1500);
            }
        });
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(i refreshLayout) {
                page++;
                loadLikeGoods(String.valueOf(pageSize), String.valueOf(page));
                refreshLayout.d(1500);
            }
        });

        atyCategoryListFab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mRecyclerView.a(0);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        atyCategoryListFab.b();
                    }
                }, 1000L);
            }
        });

        mRecyclerView.a(new RecyclerView.k() {
            @Override
            public void a(RecyclerView recyclerView, int newState) {
                super.a(recyclerView, newState);
                switch (newState) {
                    case 1: // SCROLL_STATE_DRAGGING
                    case 2: // SCROLL_STATE_SETTLING
                        isScrolling = true;
                        c_2.b(context).a();
                        break;
                    case 0: // SCROLL_STATE_IDLE
                        if (isScrolling) {
                            c_2.b(context).b();
                        }
                        isScrolling = false;
                        break;
                }
            }

            @Override
            public void a(RecyclerView recyclerView, int dx, int dy) {
                super.a(recyclerView, dx, dy);
            }
        });
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(fragmentView==null){
            fragmentView = inflater.inflate(com.evvivo.wcbjdcoupon.R.layout.fragment_home, null);
        }
        unbinder = ButterKnife.bind(this, fragmentView);
        commonTitleTvCenter.setText("首页");
        atyCategoryListFab.b();
        atyCategoryListFab.b(false);
        initView(fragmentView);
        return fragmentView;
    }

    public void shareGoods(final Context context, final String token, final HomeNewInfo.DataEntity.LikeGoodsEntity goods, final int grade) {
        if (!j.a()) {//没有网络
            ToastUtils.showToast(context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.toast_network_isconnected));
        } else {
            final String id = goods.getId();
            com.yanzhenjie.a.g.i queue = m.c();
            final f request = m.a("http://api.shop.example/goods/getLink.do", t.POST);
            request.b("gid", id);
            request.b("token", token);
            String current_time = String.valueOf(System.currentTimeMillis());
            String data = "?gid=" + id + "&token=" + token;
            request.b("current_time", current_time);
            request.b("os", AppConfig.OS);
            request.b("version", n.a(com.blankj.utilcode.util.b.b()) ? AppConfig.DEFAULT_VERSION : com.blankj.utilcode.util.b.b());
            request.b("deviceabout", n.a(AppConfig.getDeviceAbout()) ? AppConfig.DEFAULT_DEVICE_ABOUT : AppConfig.getDeviceAbout());
            request.b("key", AppConfig.getSignKey(context, data, current_time));
            queue.a(0, request, new e<String>() {
                @Override
                public void a(int what) {
                }

                @Override
                public void a(int what, com.yanzhenjie.a.g.j<String> response) {
                    com.blankj.utilcode.util.i.a(" " + response.b());
                    try {
                        ShareLinkInfo shareLinkInfo = new Gson().fromJson(response.b(), ShareLinkInfo.class);
                        if (shareLinkInfo.getCode() == 1) {
                            String lin = shareLinkInfo.getData().getLink();
                            String text = "";
                            if (grade == 1) {//复制链接
                                int goodsType = Integer.parseInt(goods.getGoodsType());
                                if (goodsType == 1) {//1：优惠券，2：推广价，3：拼购价，4：秒杀价
                                    text = ShareUtil.buildShareText(goods.getSkuName(), goods.getWlPrice(), goods.getDiscount(), lin, "", goodsType);
                                } else if (goodsType == 2) {
                                    text = ShareUtil.buildShareText(goods.getSkuName(), goods.getOldPrice(), goods.getWlPrice(), lin, "", goodsType);
                                } else if (goodsType == 3) {
                                    text = ShareUtil.buildShareText(goods.getSkuName(), goods.getPingouPrice(), goods.getWlPrice(), lin, "", goodsType);
                                }
                                if (!n.a(lin)) {
                                    String str = context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.toast_copy_success);
                                    if (n.a(text)) {
                                        ClipboardUtil.copy(lin, context);
                                        ToastUtils.showToast(str + lin);
                                    } else {
                                        ClipboardUtil.copy(text, context);
                                        ToastUtils.showToast(str);
                                    }
                                }
                            } else if (grade == 2) {//分享
                                if (!n.a(lin)) {
                                    String string = "";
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
                                    ShareDialog.show(context, goods.getSkuName(), string, lin, goods.getImgUrl());
                                }
                            } else if (grade == 3) {//前往购买
                                LinkOpener.open(context, lin);
                            }
                        } else {
                            ErrorHandler.handle(context, shareLinkInfo.getCode(), shareLinkInfo.getMessage());
                        }
                    } catch (Exception e) {
                        com.blankj.utilcode.util.i.b(e);
                    }
                }

                @Override
                public void b(int what) {
                }

                @Override
                public void b(int what, com.yanzhenjie.a.g.j<String> response) {
                    com.blankj.utilcode.util.i.a("请求失败...");
                    ToastUtils.showToast(context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.toast_request_failure));
                }
            });
        }
    }


    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (g() != null) {
            from = g().getString("from");
        }
        context = j();
    }


    @Override
    public void e() {
        super.e();
        unbinder.unbind();
    }

    @Override
    public void t() {
        super.t();
    }

    @Override
    public void u() {
        super.u();
    }

    @OnClick({com.evvivo.wcbjdcoupon.R.id.common_title_ll_search})
    public void goSearch() {//搜索
        Intent intent = new Intent(context, SearchActivity.class);
        a(intent);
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


    public void showHomeData(HomeNewInfo info) {//显示首页数据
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
            int likeGoodsSize = info.getData().getLikeGoods().size();
            for (int i = 0; i < likeGoodsSize; i++) {
                likeGoods.add(info.getData().getLikeGoods().get(i));
            }
        } catch (Exception e) {
            com.blankj.utilcode.util.i.b("首页显示推荐商品" + e.toString());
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
            bannerUrls.clear();
            int bannerSize = info.getData().getBanner().size();
            for (int i = 0; i < bannerSize; i++) {
                banners.add(info.getData().getBanner().get(i));
                bannerUrls.add(info.getData().getBanner().get(i).getImgurl());
                com.blankj.utilcode.util.i.b(info.getData().getBanner().get(i).getImgurl());
            }
        } catch (Exception e) {
            com.blankj.utilcode.util.i.b("首页banner" + e.toString());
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
            com.blankj.utilcode.util.i.b("首页显示分类" + e.toString());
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
            int activitySize = info.getData().getImage().size();
            for (int i = 0; i < activitySize; i++) {
                if (i > 1) {
                    activityTwoList.add(info.getData().getImage().get(i));
                } else {
                    activityOneList.add(info.getData().getImage().get(i));
                }
            }
        } catch (Exception e) {
            com.blankj.utilcode.util.i.b("首页活动" + e.toString());
        }
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(context, new com.alibaba.android.vlayout.a.i(), com.evvivo.wcbjdcoupon.R.layout.vlayout_banner, 1, 1) {
            @Override
            public void bindItem(BaseViewHolder holder, int position) {
                super.bindItem(holder, position);
                Banner banner = holder.getView(com.evvivo.wcbjdcoupon.R.id.banner);
                banner.e(1);
                banner.a(new GlideImageLoader());
                banner.a(bannerUrls);
                banner.a(com.youth.banner.c.a);
                banner.a(true);
                banner.c(5000);
                banner.d(6);
                banner.a();
                banner.a(new com.youth.banner.a.b() {
                    @Override
                    public void a(final int position) {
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
                                intent.putExtra(CookieWebviewActivity.EXTRA_URL, banners.get(position).getGid());
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            com.blankj.utilcode.util.i.b("跳转  " + e.toString());
                        }
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItem((BaseViewHolder) holder, position);
            }
        };
        delegateAdapters.add(bannerAdapter);

        /**
         * 三个提示
         **/
        c tipHelper = new c();
        tipHelper.a(new float[]{33, 33, 33});
        tipHelper.i(20);
        tipHelper.c(Color.WHITE);
        BaseDelegateAdapter tipAdapter = new BaseDelegateAdapter(context, tipHelper, com.evvivo.wcbjdcoupon.R.layout.vlayout_activity_three, 3, 2) {
            @Override
            public void bindItem(BaseViewHolder holder, int position) {
                super.bindItem(holder, position);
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

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItem((BaseViewHolder) holder, position);
            }
        };
        delegateAdapters.add(tipAdapter);

        /**
         * 分类图标，每行5个
         * */
        g menuHelper = new g(5);
        menuHelper.a(0, 16, 0, 16);
        menuHelper.f(16);
        menuHelper.g(0);
        menuHelper.i(20);
        menuHelper.c(Color.WHITE);
        BaseDelegateAdapter menuAdapter = new BaseDelegateAdapter(context, menuHelper, com.evvivo.wcbjdcoupon.R.layout.vlayout_menu, 10, 3) {

            @Override
            public void bindItem(BaseViewHolder holder, final int position) {
                super.bindItem(holder, position);
                holder.setText(com.evvivo.wcbjdcoupon.R.id.adapter_category_item_tv, classes.get(position).getCidName());
                ImageView ivCategory = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_item_iv);
                c_2.b(context).a(classes.get(position).getLogo()).a(GlideOptions.CATEGORY_ICON).a(ivCategory);
                holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_item).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("category_the_third_type", classes.get(position).getId());
                            bundle.putString("category_the_third_type_name", classes.get(position).getCidName());
                            Intent intent = new Intent(context, CategoryTheThirdListActivity.class);
                            intent.putExtras(bundle);
                            HomeFragment.this.a(intent);
                        } catch (Exception e) {
                            com.blankj.utilcode.util.i.b("跳转  " + e.toString());
                        }
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItem((BaseViewHolder) holder, position);
            }
        };
        delegateAdapters.add(menuAdapter);
        /**
         * 活动一，每行2个
         * */
        c activityOneHelper = new c();
        activityOneHelper.a(new float[]{50, 50});
        activityOneHelper.c(Color.WHITE);
        BaseDelegateAdapter activityOneAdapter = new BaseDelegateAdapter(context, activityOneHelper, com.evvivo.wcbjdcoupon.R.layout.vlayout_activity_one, activityOneList.size(), 4) {
            @Override
            public void bindItem(BaseViewHolder holder, final int position) {
                super.bindItem(holder, position);
                ImageView ivActivity = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_activity_one_iv);
                c_2.b(context).a(activityOneList.get(position).getImg()).a(GlideOptions.ACTIVITY_IMAGE).a(ivActivity);
                holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_activity_one).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {
                            openPromotion(activityOneList.get(position).getLevel(), activityOneList.get(position).getName());
                        } catch (Exception e) {
                            com.blankj.utilcode.util.i.b("活动分类" + e.toString());
                        }
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItem((BaseViewHolder) holder, position);
            }
        };
        delegateAdapters.add(activityOneAdapter);
        /**
         * 活动二，每行3个
         * */
        c activityTwoHelper = new c();
        activityTwoHelper.a(new float[]{33, 33, 33});
        activityTwoHelper.i(20);
        activityTwoHelper.h(1);
        activityTwoHelper.c(Color.WHITE);
        BaseDelegateAdapter activityTwoAdapter = new BaseDelegateAdapter(context, activityTwoHelper, com.evvivo.wcbjdcoupon.R.layout.vlayout_activity_two, activityTwoList.size(), 5) {
            @Override
            public void bindItem(BaseViewHolder holder, final int position) {
                super.bindItem(holder, position);
                ImageView ivActivity = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_activity_two_iv);
                View ivActivityLine = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_activity_two_line);
                c_2.b(context).a(activityTwoList.get(position).getImg()).a(GlideOptions.ACTIVITY_IMAGE).a(ivActivity);
                if (position == 0) {
                    ivActivityLine.setVisibility(View.GONE);
                }
                holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_activity_two).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {
                            openPromotion(activityTwoList.get(position).getLevel(), activityTwoList.get(position).getName());
                        } catch (Exception e) {
                            com.blankj.utilcode.util.i.b("活动分类" + e.toString());
                        }
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItem((BaseViewHolder) holder, position);
            }
        };
        delegateAdapters.add(activityTwoAdapter);
        /**
         * 推荐商品标题
         * */
        c recommendTitleHelper = new c();
        recommendTitleHelper.a(new float[]{100});
        recommendTitleHelper.c(Color.WHITE);
        BaseDelegateAdapter recommendTitleAdapter = new BaseDelegateAdapter(context, recommendTitleHelper, com.evvivo.wcbjdcoupon.R.layout.vlayout_recommend_title, 1, 6) {
            @Override
            public void bindItem(BaseViewHolder holder, int position) {
                super.bindItem(holder, position);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItem((BaseViewHolder) holder, position);
            }
        };
        delegateAdapters.add(recommendTitleAdapter);
        /**
         * 推荐，每行2个
         * */
        g recommendHelper = new g(2);
        recommendHelper.a(25, 10, 25, 16);
        recommendHelper.f(20);
        recommendHelper.g(20);
        recommendHelper.c(Color.WHITE);
        recommendAdapter = new BaseDelegateAdapter(context, recommendHelper, com.evvivo.wcbjdcoupon.R.layout.vlayout_recommend, likeGoods.size(), 7) {
            @Override
            public void bindItem(BaseViewHolder holder, final int position) {
                super.bindItem(holder, position);

                holder.setText(com.evvivo.wcbjdcoupon.R.id.adapter_category_goods_title_tv, likeGoods.get(position).getSkuName());

                final TextView pricetitle = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_pricetitle_tv);
                final TextView originalPrice = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_original_price_tv);
                TextView preferentialPrice = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_preferential_price_tv);
                final RelativeLayout rlcoupon = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_coupon_tip_rl);//优惠券布局
                final TextView tvcoupon = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_coupon_tip);//优惠券
                rlcoupon.setVisibility(View.GONE);

                final int goodsType = Integer.parseInt(likeGoods.get(position).getGoodsType());
                //                    1：优惠券，2：推广价，3：拼购价，4：秒杀价
                if (goodsType == 1) {
                    pricetitle.setText("券");
                    originalPrice.setText(likeGoods.get(position).getWlPrice());
                    preferentialPrice.setText(likeGoods.get(position).getDiscount());
                    rlcoupon.setVisibility(View.VISIBLE);
                    try {
                        StringBuffer couponBuffer = new StringBuffer();
                        couponBuffer.append("券" + likeGoods.get(position).getDiscount());
                        SpannableString spStr = new SpannableString(couponBuffer.toString());
                        spStr.setSpan(new TextAppearanceSpan(context, com.evvivo.wcbjdcoupon.R.style.goods_coupon_tip_tv1), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spStr.setSpan(new TextAppearanceSpan(context, com.evvivo.wcbjdcoupon.R.style.goods_coupon_tip_tv2), 1, couponBuffer.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvcoupon.setText(spStr, TextView.BufferType.SPANNABLE);
                    } catch (Exception e) {
                        com.blankj.utilcode.util.i.b(e.toString());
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
                adapterCategoryExpectedEarningsTV.setText("¥" + likeGoods.get(position).getYgMoney());
                adapterCategoryMonthSalesTV.setText(likeGoods.get(position).getInOrderCount());
                ImageView imageView = holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_goods_pic_iv);
                c_2.b(context).a(likeGoods.get(position).getImgUrl()).a(imageView);
                holder.getView(com.evvivo.wcbjdcoupon.R.id.vlayout_recommend_ll).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("goods_id", likeGoods.get(position).getId());
                            Intent intent = new Intent(context, GoodsDetailsActivity.class);
                            intent.putExtras(bundle);
                            HomeFragment.this.a(intent);
                        } catch (Exception e) {
                            com.blankj.utilcode.util.i.b("跳转  " + e.toString());
                        }
                    }
                });
                holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_share_url_ll).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        String token = ShareUtil.getToken(context);
                        if (n.a(token)) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            shareGoods(context, token, likeGoods.get(position), 2);
                        }
                    }
                });
                holder.getView(com.evvivo.wcbjdcoupon.R.id.adapter_category_goshop_url_ll).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        String token = ShareUtil.getToken(context);
                        if (n.a(token)) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            shareGoods(context, token, likeGoods.get(position), 3);
                        }
                    }
                });
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItem((BaseViewHolder) holder, position);
            }
        };
        delegateAdapters.add(recommendAdapter);
        delegateAdapter.b(delegateAdapters);
    }

    public void loadLikeGoods(String pnum, String page) {//猜你喜欢
        if (!j.a()) {//没有网络
            ToastUtils.showToast(a(com.evvivo.wcbjdcoupon.R.string.toast_network_isconnected));
        } else {
            com.yanzhenjie.a.g.i queue = m.c();
            final f request = m.a("http://api.shop.example/index/getLikeGoods.do", t.POST);
            request.b("pnum", pnum);
            request.b("page", page);
            String current_time = String.valueOf(System.currentTimeMillis());
            String data = "?pnum=" + pnum + "&page=" + page;
            request.b("current_time", current_time);
            request.b("os", AppConfig.OS);
            request.b("version", n.a(com.blankj.utilcode.util.b.b()) ? AppConfig.DEFAULT_VERSION : com.blankj.utilcode.util.b.b());
            request.b("deviceabout", n.a(AppConfig.getDeviceAbout()) ? AppConfig.DEFAULT_DEVICE_ABOUT : AppConfig.getDeviceAbout());
            request.b("key", AppConfig.getSignKey(context, data, current_time));
            queue.a(0, request, new e<String>() {
                @Override
                public void a(int what) {
                    HomeFragment.this.a();
                }

                @Override
                public void a(int what, com.yanzhenjie.a.g.j<String> response) {
                    com.blankj.utilcode.util.i.a(" " + response.b());
                    try {
                        HomeNewInfo homeNewInfo = new Gson().fromJson(response.b(), HomeNewInfo.class);
                        if (homeNewInfo.getCode() == 1) {
                            appendLikeGoods(homeNewInfo);
                        } else {
                            ErrorHandler.handle(context, homeNewInfo.getCode(), homeNewInfo.getMessage());
                        }
                    } catch (Exception e) {
                        com.blankj.utilcode.util.i.b(e);
                    }
                }

                @Override
                public void b(int what) {
                    ac();
                }

                @Override
                public void b(int what, com.yanzhenjie.a.g.j<String> response) {
                    if (refreshLayout != null) {
                        refreshLayout.h(false);
                    }
                    com.blankj.utilcode.util.i.a("请求失败...");
                    ac();
                    ToastUtils.showToast(context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.toast_request_failure));
                }
            });
        }
    }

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
                recommendAdapter.setCount(likeGoods.size());
                recommendAdapter.notifyDataSetChanged();
                delegateAdapter.notifyDataSetChanged();
                atyCategoryListFab.a(mRecyclerView);
            }
        } catch (Exception e) {
            com.blankj.utilcode.util.i.b("首页显示推荐商品" + e.toString());
        }
    }

    public void loadIndexInfo(String pnum) {//加载首页信息
        if (!j.a()) {//没有网络
            ToastUtils.showToast(a(com.evvivo.wcbjdcoupon.R.string.toast_network_isconnected));
        } else {
            com.yanzhenjie.a.g.i queue = m.c();
            final f request = m.a("http://api.shop.example/index/getIndexInfo.do", t.POST);
            request.b("pnum", pnum);
            String current_time = String.valueOf(System.currentTimeMillis());
            String data = "?pnum=" + pnum;
            request.b("current_time", current_time);
            request.b("os", AppConfig.OS);
            request.b("version", n.a(com.blankj.utilcode.util.b.b()) ? AppConfig.DEFAULT_VERSION : com.blankj.utilcode.util.b.b());
            request.b("deviceabout", n.a(AppConfig.getDeviceAbout()) ? AppConfig.DEFAULT_DEVICE_ABOUT : AppConfig.getDeviceAbout());
            request.b("key", AppConfig.getSignKey(context, data, current_time));
            queue.a(0, request, new e<String>() {
                @Override
                public void a(int what) {
                    HomeFragment.this.a();
                }

                @Override
                public void a(int what, com.yanzhenjie.a.g.j<String> response) {
                    com.blankj.utilcode.util.i.a(" " + response.b());
                    if (refreshLayout != null) {
                        refreshLayout.g();
                    }
                    try {
                        HomeNewInfo homeNewInfo = new Gson().fromJson(response.b(), HomeNewInfo.class);
                        if (homeNewInfo.getCode() == 1) {
                            showHomeData(homeNewInfo);
                        } else {
                            ErrorHandler.handle(context, homeNewInfo.getCode(), homeNewInfo.getMessage());
                        }
                    } catch (Exception e) {
                        com.blankj.utilcode.util.i.b(e);
                    }
                }

                @Override
                public void b(int what) {
                    ac();
                }

                @Override
                public void b(int what, com.yanzhenjie.a.g.j<String> response) {
                    if (refreshLayout != null) {
                        refreshLayout.g(false);
                    }
                    com.blankj.utilcode.util.i.a("请求失败...");
                    ac();
                    ToastUtils.showToast(context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.toast_request_failure));
                }
            });
        }
    }

    public void openPromotion(String promotionThirdType, String promotionThirdTypeName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("promotion_the_third_type", promotionThirdType);
            bundle.putString("promotion_the_third_type_name", promotionThirdTypeName);
            Intent intent = new Intent(context, PromotionTheThirdActivity.class);
            intent.putExtras(bundle);
            a(intent);
        } catch (Exception e) {
            com.blankj.utilcode.util.i.b("跳转  " + e.toString());
        }
    }
}
