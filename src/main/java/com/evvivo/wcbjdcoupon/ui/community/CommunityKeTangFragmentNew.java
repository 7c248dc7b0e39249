/*
 * Shows a paged course list in a lazily loaded fragment, with a header holding an image banner and
 * a three-tab bar. initView builds the adapter, the header and the empty view, then gives the
 * Xrecyclview a loader that requests a page from getSchool and maps the reply on the main thread.
 * The loader and the tab listener both read headerViewHolder, so the header must exist before any
 * load starts; lazyLoad and tabs 0 and 1 trigger a refresh. bannerListBeans is shared: the loader
 * refills it and the banner click handler indexes into it.
 */
package com.evvivo.wcbjdcoupon.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.JinJieXueTangBean;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.widget.Xrecyclview;
import com.evvivo.wcbjdcoupon.widget.tablayout.SimpleCustomTabEntity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 课堂fragment
 */
public class CommunityKeTangFragmentNew extends LazyLoadFragment {
    @BindView(R.id.recyclerview)
    Xrecyclview recyclerView;

    /**
     * The last of tabs 0 or 1 that was chosen; it starts at 0 and onResume selects it again. Tab 2
     * never stores itself here.
     */
    private int selectedPosition;
    /**
     * Header views, created in initView; onResume, the loader and the tab listener all go through
     * it.
     */
    private ViewHolder headerViewHolder;
    /**
     * Backs both the banner's images and its click positions. It is refilled in place only on page
     * 1 while tab 0 is selected.
     */
    ArrayList<JinJieXueTangBean.DataBeanX.DataBean.BannerListBean> bannerListBeans = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_community_ketang_new;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        // Each row shows the title and description, read and like counts with their labels, and
        // the cover image with corner radius 5.
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<JinJieXueTangBean.DataBeanX.DataBean.CourseListBean, BaseViewHolder>(R.layout.ketang_list_item) {

            @Override
            protected void convert(BaseViewHolder helper, JinJieXueTangBean.DataBeanX.DataBean.CourseListBean courseListBean) {
                helper.setText(R.id.iv_title, courseListBean.getTitle());
                helper.setText(R.id.tv_content, courseListBean.getDescribe());
                helper.setText(R.id.yuedu, "阅读:" + courseListBean.getLookNum());
                helper.setText(R.id.dianzan, "点赞:" + courseListBean.getLikeNum());

                ImageView iv = helper.getView(R.id.imageView);
                GlideUtil.getInstance().
                        loadCornerImage(CommunityKeTangFragmentNew.this.getContext(), iv, courseListBean.getCover_img(), 5);
            }
        };


        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JinJieXueTangBean.DataBeanX.DataBean.CourseListBean courseListBean = (JinJieXueTangBean.DataBeanX.DataBean.CourseListBean) baseQuickAdapter.getItem(position);
                startActivity(new Intent(mContext, CookieWebviewActivity.class).putExtra(CookieWebviewActivity.LOAD_URL, courseListBean.getUrl()));
            }
        });

        View emptyView = View.inflate(getContext(), R.layout.xuetan_empty, null);
        baseQuickAdapter.setEmptyView(emptyView);

        View headerView = View.inflate(getContext(), R.layout.ketang_hearder_layout, null);
        headerViewHolder = new ViewHolder(headerView);
        baseQuickAdapter.addHeaderView(headerView);
        // Keeps the header shown next to the empty view, so the tabs stay reachable when a load
        // returns no courses.
        baseQuickAdapter.setHeaderAndEmpty(true);

        recyclerView.setAdapter(baseQuickAdapter);
        // Xrecyclview calls this with the page and page size, which are sent as "page" and "pnum".
        recyclerView.setLoadPramas(new Xrecyclview.loadDataApiService() {
            @Override
            public Observable getObsservable(int page, int limit) {
                Map<String, String> params = new HashMap();
                params.put("page", "" + page);
                params.put("pnum", "" + limit);
                return RetrofitHelper.setParamsCompleteGetAPI(params).getSchool(params).
                        map(new RetrofitHelper.HttpResultFuct<JinJieXueTangBean.DataBeanX>())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<JinJieXueTangBean.DataBeanX, List>() {
                            @Override
                            public List apply(JinJieXueTangBean.DataBeanX dataBeanX) throws Exception {
                                // Only tab 0 yields courses. Any other selected tab maps the reply
                                // to an empty list, so refreshing on tab 1 leaves the list empty
                                // and the banner untouched.
                                if (headerViewHolder.tabLayout.getCurrentTab() == 0) {
                                    // The banner is rebuilt only on the first page, so load-more
                                    // pages keep it as it is. Clearing and refilling the same list
                                    // keeps the click handler's positions in step with the images.
                                    if (page == 1) {
                                        bannerListBeans.clear();
                                        bannerListBeans.addAll(dataBeanX.getData().getBannerList());
                                        headerViewHolder.banner.setImages(bannerListBeans);
                                        headerViewHolder.banner.start();
                                    }
                                    return dataBeanX.getData().getCourseList();
                                }
                                return new ArrayList();
                            }
                        });
            }
        });


        /**
         * 初始化table
         */
        String[] mTitles = new String[]{"进阶课堂", "大咖分享", "常见问题"};

        // One entity per title, in order, so tab positions 0, 1 and 2 match the three titles.
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
        for (String title : mTitles) {
            mTabEntities.add(new SimpleCustomTabEntity(title));
        }

        headerViewHolder.tabLayout.setTabData(mTabEntities);
        headerViewHolder.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tabs 0 and 1 start a refresh, and the loader decides the content from the
                // current tab; tab 0 hides the empty view and tab 1 shows it. Tab 2 opens the FAQ
                // page instead and leaves selectedPosition as it was, so onResume moves back to
                // the earlier tab.
                if (position == 0) {
                    recyclerView.autoRefrensh();
                    baseQuickAdapter.getEmptyView().setVisibility(View.INVISIBLE);
                    selectedPosition = position;
                } else if (position == 1) {
                    recyclerView.autoRefrensh();
                    baseQuickAdapter.getEmptyView().setVisibility(View.VISIBLE);
                    selectedPosition = position;
                } else if (position == 2) {
                    Intent intent = new Intent(mContext, CookieWebviewActivity.class);
                    intent.putExtra(CookieWebviewActivity.LOAD_URL, "https://h5.app.example/rest/v130//FAQ2.html");
                    startActivity(intent);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        //banner
        headerViewHolder.banner.setBannerStyle(1);
        headerViewHolder.banner.setBannerAnimation(Transformer.Default);
        headerViewHolder.banner.isAutoPlay(true);
        // Auto-play moves to the next banner after a 5000 ms delay.
        headerViewHolder.banner.setDelayTime(5000);
        headerViewHolder.banner.setIndicatorGravity(6);

        // The banner passes each element of bannerListBeans as path. It is cast back to
        // BannerListBean and its image is loaded with corner radius 7. A failing item is printed
        // and skipped, and the other banners still show.
        headerViewHolder.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                try {
                    JinJieXueTangBean.DataBeanX.DataBean.BannerListBean bannerListBean = (JinJieXueTangBean.DataBeanX.DataBean.BannerListBean) path;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtil.getInstance().loadCornerImage(context, imageView, bannerListBean.getImg(), 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        headerViewHolder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes bannerListBeans directly. Only entries of type "2" open
                // their url; every other type ignores the tap.
                JinJieXueTangBean.DataBeanX.DataBean.BannerListBean bannerListBean = bannerListBeans.get(position);
                if (bannerListBean.getType().equals("2")) {
                    startActivity(new Intent(mContext, CookieWebviewActivity.class).
                            putExtra(CookieWebviewActivity.LOAD_URL, bannerListBean.getUrl()));
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
           try {
            // Reselects the stored tab when the fragment comes back. On the first resume this is
            // tab 0.
            headerViewHolder.tabLayout.setCurrentTab(selectedPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first load waits until the fragment is lazily shown, then runs through the loader
        // set in initView.
        recyclerView.autoRefrensh();
    }

    /**
     * The header's views, filled by ButterKnife from the inflated header layout in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.tab_layout)
        CommonTabLayout tabLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
