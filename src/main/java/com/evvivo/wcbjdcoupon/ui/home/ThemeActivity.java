/*
 * Shows one theme's activity page. Theme id, type, title and display colors come from the
 * launching Intent. Each pull-to-refresh, including the automatic one at start, posts a signed
 * request and parses the JSON reply into ThemeNewInfo. modifyData then rebuilds a vlayout list
 * from scratch: an optional banner, then for each of the three activity lists a header image and a
 * one-column grid of cards. Each header and grid pair is added only when its list is non-empty. A
 * card tap checks login first, then by status and type goes to the presenter, a web page or a tip
 * dialog.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.ThemeNewInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.presenter.PictureClickContract;
import com.evvivo.wcbjdcoupon.presenter.PictureClickPresenter;
import com.evvivo.wcbjdcoupon.ui.adapter.BaseDelegateAdapter;
import com.evvivo.wcbjdcoupon.ui.dialog.ProfileTipDialog;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.widget.BgRecycleView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Implements the presenter's view contract so PictureClickPresenter can act on this screen. All
 * state lives in fields that the request callback and the adapters built in modifyData read.
 */
public class ThemeActivity extends BaseActivity implements PictureClickContract.View {
    /**
     * Sent as the page parameter and inside the signed query string; in this class it is only ever
     * set to 1, in the refresh listener.
     */
    int page = 1;
    /**
     * Login token sent with every list request. It is set once in onCreate from the cached
     * UserLoginInfo, and is empty when nothing is cached.
     */
    String token = "";
    private Context mContext;
    /**
     * Section adapters in top-to-bottom display order. The list is emptied and refilled on every
     * response, then handed to a new DelegateAdapter.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    //主题id
    String themeId = "";
    /**
     * Sent as the type parameter next to themeId; both are read only from the Intent.
     */
    String themeType = "";
    //标题
    String themeTitle = "";
    /**
     * themeNavCl, themeTextBg and themeChildBg are color strings that Color.parseColor must
     * accept, such as "#RRGGBB". themeNavCl tints the status bar and title bar, themeTextBg the
     * card texts and themeChildBg the card backgrounds.
     */
    String themeNavCl;
    String themeTextBg;
    /**
     * Unlike the other theme strings, this one is an image source, loaded into ivBg once the
     * banner image has loaded.
     */
    String themePageBg;
    String themeChildBg;
    /**
     * Latest onstart, unstart and onend lists from the response. Card adapters read these fields
     * at bind time, while each adapter's row count is fixed from size() when it is built, so the
     * lists must not be swapped without rebuilding the adapters.
     */
    private ArrayList<ThemeNewInfo.DataEntity.ListEntity.OnstartEntity> articleOne;
    private ArrayList<ThemeNewInfo.DataEntity.ListEntity.UnstartEntity> articleTwo;
    private ArrayList<ThemeNewInfo.DataEntity.ListEntity.OnendEntity> articleThree;

    /**
     * Shared by all three card sections and built once per activity rather than on every bind.
     */
    SimpleDateFormat mFormatStartTime = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    SimpleDateFormat mFormatEndTime = new SimpleDateFormat("MM.dd", Locale.getDefault());

    ACache aCache;
    UserLoginInfo userLoginInfo;
    /**
     * Intent extra keys for launching this screen. THEME_CHILD_BG fills themeTextBg, and
     * THEME_CL_BG fills themeChildBg.
     */
    public static final String THEME_ID = "theme_id";
    public static final String THEME_TYPE = "theme_type";
    public static final String THEME_TITLE = "theme_title";
    public static final String THEME_NAV_CL = "theme_nav_cl";
    public static final String THEME_CHILD_BG = "theme_child_bg";
    public static final String THEME_PAGE_BG = "theme_page_bg";
    public static final String THEME_CL_BG = "theme_cl_bg";
    /**
     * Handles taps on cards whose type is 1, through goSubsidyList. It is created in onCreate with
     * this activity as both context and contract view.
     */
    private PictureClickPresenter pictureClickPresenter;

    @BindView(R.id.aty_theme_ll)
    LinearLayout atyThemeLl;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.fg_message_no_result_tip)
    RelativeLayout fgMessageNoResultTip;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    /**
     * Custom RecyclerView; once the banner image has loaded, its bindChangeView receives ivBg and
     * that banner view.
     */
    @BindView(R.id.fg_recyclerview)
    BgRecycleView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_title_ll_root)
    LinearLayout commonTitleLlRoot;
    /**
     * Page background image view, filled from themePageBg only after the banner loads
     * successfully.
     */
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * Its background color comes from the theme's bg_color in each response.
     */
    @BindView(R.id.fl_bg_layout)
    View flBgLayout;

    /**
     * Banner image address and its click target, both taken from the response's theme object. The
     * banner row is added only when bannerBg is non-empty, and a tap opens taste_url only when
     * that is non-empty.
     */
    String bannerBg;
    String taste_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        // Binding must come before anything below that touches the @BindView fields, including the
        // title text and initView.
        ButterKnife.bind(this);
        mContext = this;
        pictureClickPresenter = new PictureClickPresenter(ThemeActivity.this, this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra sets its field to null, replacing the empty-string default.
            themeId = intent.getStringExtra(THEME_ID);
            themeType = intent.getStringExtra(THEME_TYPE);
            themeTitle = intent.getStringExtra(THEME_TITLE);
            themeNavCl = intent.getStringExtra(THEME_NAV_CL);
            themeTextBg = intent.getStringExtra(THEME_CHILD_BG);
            themePageBg = intent.getStringExtra(THEME_PAGE_BG);
            themeChildBg = intent.getStringExtra(THEME_CL_BG);

            // With an empty title, the layout's own text stays.
            if (!TextUtils.isEmpty(themeTitle)) {
                commonTitleTvCenter.setText(themeTitle);
            }
            // Color.parseColor throws on a string it cannot read. Both calls share this try, so a
            // bad value leaves the status bar and the title bar uncolored, and the empty catch
            // lets the screen continue.
            try {
                if (!TextUtils.isEmpty(themeNavCl)) {
                    // The last argument is the status bar alpha, here 0.
                    StatusBarUtil.setColor(ThemeActivity.this, Color.parseColor(themeNavCl), 0);
                    commonTitleLlRoot.setBackgroundColor(Color.parseColor(themeNavCl));
                }
            } catch (Exception e) {

            }
        }

        aCache = ACache.get(mContext);
        // The object cached under key "token" is read only here. Card taps check the application's
        // token instead of this field.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
        } else {
            token = "";
        }
        // initView triggers the first request, so token and the Intent fields must already be set.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.common_title_ll_back})
    public void onBack(View view) {
        finish();
    }

    /**
     * autoRefresh fires the refresh listener. Opening the screen and pulling down both reach
     * getThemeList with refreshType 1. Load more is switched off after the auto-load flag is set.
     */
    private void initView() {
        refreshLayout.setEnableAutoLoadMore(true);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the call because page is read when the query and parameters are
                // built.
                page = 1;
                getThemeList(1, themeId, themeType);
            }
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
    }

    /**
     * Opens CookieWebviewActivity with the given address. It serves the banner's taste_url and
     * cards whose type is not 1.
     */
    public void toWebView(String url) {
        Intent intent = new Intent(mContext, CookieWebviewActivity.class);
        intent.putExtra(CookieWebviewActivity.LOAD_URL, url);
        startActivity(intent);
    }

    /*************************** 获取活动列表 *****************************/
    public void getThemeList(final int refreshType, String themeID, String type) {
        //检查网络
        if (!NetworkUtils.isConnected()) {
            // Without a connection, only a toast is shown and no request is queued.
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        // Posts the list request. On success the body is parsed and passed to modifyData with the
        // same refreshType. onFinish ends the refresh indicator after either outcome.
        Request<String> mRequest = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/other/themenew.do", RequestMethod.POST);
        String current_time = String.valueOf(System.currentTimeMillis());
        // The key is computed from this string and current_time. Any parameter changed here must
        // be changed in the add calls below too, and the reverse.
        String queryStr = "?page=" + page + "&token=" + token + "&id=" + themeID + "&type=" + type;
        mRequest.add("page", page);
        mRequest.add("token", token);
        mRequest.add("id", themeID);
        mRequest.add("type", type);
        // The same millisecond timestamp goes into the parameters and the signature.
        mRequest.add("current_time", current_time);
        mRequest.add("os", BaseSignUtils.OS);
        // Version and device info fall back to BaseSignUtils constants when the live value is
        // empty.
        mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        mRequest.add("key", BaseSignUtils.sign(mContext, queryStr, current_time));
        // The request's what value is 0, and none of the callbacks use it.
        CallServer.getInstance().mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    // A body Gson cannot parse, or any exception thrown while rebuilding the list,
                    // is only logged by this catch; the refresh still ends in onFinish.
                    ThemeNewInfo themeInfo = new Gson().fromJson(response.get(), ThemeNewInfo.class);
                    modifyData(themeInfo, refreshType);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Both indicators are closed and marked as failed; onFinish runs afterwards and
                // closes them again.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // Runs after onSucceed or onFailed, so the progress dialog and refresh indicator
                // are closed in both cases.
                dismissProgressDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 修改数据
     *
     * @param themeInfo
     * @param refreshType
     */
    private void modifyData(ThemeNewInfo themeInfo, final int refreshType) {
        // Each call rebuilds every section from this response, so the adapter list is emptied
        // before the sections are appended in display order.
        if (mAdapters == null) {
            mAdapters = new LinkedList<>();
        }
        if (mAdapters != null) {
            mAdapters.clear();
        }

        //list数据
        try {
            if (articleOne == null) {
                articleOne = new ArrayList<>();
            }
            if (articleTwo == null) {
                articleTwo = new ArrayList<>();
            }
            if (articleThree == null) {
                articleThree = new ArrayList<>();
            }
            // With refreshType 1 the old lists are emptied first. If reading the new lists throws,
            // they stay empty and every section keyed on them is skipped. Otherwise the
            // assignments below replace them with the response's own lists.
            if (refreshType == 1) {
                articleTwo.clear();
                articleOne.clear();
                articleThree.clear();
            }

            articleOne = themeInfo.getData().getList().getOnstart();
            articleTwo = themeInfo.getData().getList().getUnstart();
            articleThree = themeInfo.getData().getList().getOnend();

        } catch (Exception e) {
            LogUtils.e("theme" + e.toString());
        }
        // Outside the try above, so an exception here ends modifyData and is logged by onSucceed's
        // catch.
        bannerBg = themeInfo.getData().getTheme().getImg();
        taste_url = themeInfo.getData().getTheme().getTaste_url();
        try {
            try {
                // An unreadable bg_color is printed and leaves the layout's previous background.
                flBgLayout.setBackgroundColor(Color.parseColor(themeInfo.getData().getTheme().getBg_color()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
        }


        /**-----------banner----------*/
        {
            // One full-width column, from a single weight of 100, with no margins, so the banner
            // sits flush at the top.
            ColumnLayoutHelper helper = new ColumnLayoutHelper();
            helper.setWeights(new float[]{100});
            helper.setMarginTop(0);
            helper.setPadding(0, 0, 0, 0);
            helper.setMarginBottom(0);
            helper.setBgColor(Color.TRANSPARENT);
            if (!TextUtils.isEmpty(bannerBg)) {
                // The fourth argument is 1 for single-row sections and the list size for card
                // sections. Each section passes its own number, 1 to 7 in display order, as the
                // last argument.
                BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, helper, R.layout.vlayout_theme_top_iv, 1, 1) {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        ImageView bannerImage = holder.getView(R.id.vlayout_theme_top_iv);
                        GlideUtil.getInstance().loadImage(mContext, bannerImage, bannerBg, 0, new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Only a successful banner load brings in the page background:
                                // ivBg and the banner are bound to the recycler view, then
                                // themePageBg is loaded into ivBg. Returning false leaves the
                                // drawable to Glide's normal handling of the banner view.
                                mRecyclerView.bindChangeView(ivBg, bannerImage);
                                GlideUtil.getInstance().loadImage(mContext, ivBg, themePageBg);
                                return false;
                            }

                        });
                        bannerImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // taste_url is read at click time, so it reflects the latest
                                // response.
                                if (!TextUtils.isEmpty(taste_url)) {
                                    toWebView(taste_url);
                                }
                            }
                        });
                    }
                };
                mAdapters.add(adapter);
            }
        }

        /**-----------进行中活动----------*/
        {
            ColumnLayoutHelper helper = new ColumnLayoutHelper();
            helper.setWeights(new float[]{100});
            // Header rows get 20 raw pixels above and below, while the gap between cards is
            // converted from 26dp.
            helper.setMarginTop(20);
            helper.setPadding(0, 0, 0, 0);
            helper.setMarginBottom(20);
            helper.setBgColor(Color.TRANSPARENT);
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, helper, R.layout.vlayout_theme_title, 1, 2) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ImageView titleImage = holder.getView(R.id.vlayout_theme_title);
                    // themeInfo is captured from this modifyData call, so the header shows this
                    // response's onstart header image.
                    GlideUtil.getInstance().loadImage(mContext, titleImage, themeInfo.getData().getImage().getOnstart(), 0);
                    titleImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            };
            // The header is added only with at least one card, so an empty list shows neither
            // header nor grid.
            if (articleOne.size() > 0) {
                mAdapters.add(adapter);
            }
        }

        {
            // One-column grid: each card takes a full row, with 26dp between rows.
            GridLayoutHelper helper = new GridLayoutHelper(1);
            helper.setPadding(0, 0, 0, 0);
            helper.setMarginLeft(0);
            helper.setMarginRight(0);
            helper.setMarginBottom(0);
            helper.setHGap(0);
            helper.setVGap(SizeUtils.dp2px(26));
            helper.setBgColor(Color.TRANSPARENT);
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, helper, R.layout.vlayout_theme_content, articleOne.size(), 3) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ImageView bannerImage = holder.getView(R.id.adapter_theme_list_banner_iv);
                    TextView bannerTitle = holder.getView(R.id.adapter_theme_list_banner_tv_title);
                    TextView bannerTime = holder.getView(R.id.adapter_theme_list_banner_tv_time);
                    LinearLayout contentll = holder.getView(R.id.vlayout_theme_content_root);

                    // Card colors are parsed again on every bind, from the Intent strings
                    // themeChildBg and themeTextBg.
                    contentll.setBackgroundColor(Color.parseColor(themeChildBg));
                    bannerTitle.setTextColor(Color.parseColor(themeTextBg));
                    bannerTime.setTextColor(Color.parseColor(themeTextBg));


                    // Every onstart card shows the fixed string theme_dialog_tip3 as its title;
                    // the entity's own title is only passed to the presenter.
                    bannerTitle.setText(mContext.getResources().getString(R.string.theme_dialog_tip3));
                    ThemeNewInfo.DataEntity.ListEntity.OnstartEntity onstartEntity = articleOne.get(position);
                    String url = onstartEntity.getImg();
                    try {
                        // Start and end are epoch seconds sent as strings, so they are multiplied
                        // by 1000 to get milliseconds. For example, "1700000000" becomes
                        // 1700000000000L. The start is shown with the year and the end without it.
                        // If parsing fails, the time text is cleared.
                        bannerTime.setText("活动时间：" + mFormatStartTime.format(new Date(Long.parseLong(onstartEntity.getStarttime()) * 1000)) + "-" + mFormatEndTime.format(new Date(Long.parseLong(onstartEntity.getEndtime()) * 1000)));
                    } catch (Exception e) {
                        LogUtils.e("主题时间");
                        bannerTime.setText("");
                    }
                    // With an empty URL the default banner is shown.
                    // Otherwise the image is drawn with 8-unit rounded corners and the default
                    // banner as placeholder.
                    if (!TextUtils.isEmpty(url)) {
                        GlideUtil.getInstance().loadCornerAllFilled(mContext, bannerImage, url, 8, R.drawable.ic_deault_banner);
                    } else {
                        bannerImage.setImageResource(R.drawable.ic_deault_banner);
                    }
                    bannerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // For a card whose isLogin is "1", an empty application token opens
                            // the login screen and ends the tap there.
                            if (onstartEntity.getIsLogin().equals("1")) {
                                if (TextUtils.isEmpty(WcbApplication.getInstance().getUserToken())) {
                                    ChooseLoginRegActivity.goLogin(mContext);
                                    return;
                                }
                            }
                            // Status 1 opens the activity. Status 2 shows a dialog with
                            // theme_dialog_tip1, the same text as the unstart card titles, and
                            // status 3 one with theme_dialog_tip2, the onend title text. Any other
                            // status does nothing.
                            int status = onstartEntity.getStatus();
                            if (status == 1) {
                                if (Integer.parseInt(onstartEntity.getType()) == 1) {
                                    //1表示APP内跳转，否则打开H5地址
                                    pictureClickPresenter.goSubsidyList(onstartEntity.getId(), onstartEntity.getTitle(), "5", "1", onstartEntity.getPlatformType());
                                } else {
                                    // The web path builds the page address from the entity id with
                                    // type=5, the same "5" the presenter call receives.
                                    String taskUrl = "https://h5.coupon.example/rest/v130//activityWord.html?id=" + onstartEntity.getId() + "&type=5";
                                    toWebView(taskUrl);
                                }
                            } else if (status == 2) {
                                ProfileTipDialog.tipDialogOK(mContext, "提示", mContext.getResources().getString(R.string.theme_dialog_tip1));
                            } else if (status == 3) {
                                ProfileTipDialog.tipDialogOK(mContext, "提示", mContext.getResources().getString(R.string.theme_dialog_tip2));
                            }
                        }
                    });
                }
            };
            // Guarded like the header, so the grid is added only when the header above it is.
            if (articleOne.size() > 0) {
                mAdapters.add(adapter);
            }
        }

        /**-----------下个活动----------*/
        {
            ColumnLayoutHelper helper = new ColumnLayoutHelper();
            helper.setWeights(new float[]{100});
            helper.setMarginTop(20);
            helper.setPadding(0, 0, 0, 0);
            helper.setMarginBottom(20);
            helper.setBgColor(Color.TRANSPARENT);
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, helper, R.layout.vlayout_theme_title, 1, 4) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ImageView titleImage = holder.getView(R.id.vlayout_theme_title);
                    // Header image for the unstart section, from the same captured response.
                    GlideUtil.getInstance().loadImage(mContext, titleImage, themeInfo.getData().getImage().getUnstart(), 0);
                    titleImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            };
            // Header shown only when the unstart list has cards.
            if (articleTwo.size() > 0) {
                mAdapters.add(adapter);
            }
        }

        {
            GridLayoutHelper helper = new GridLayoutHelper(1);
            helper.setPadding(0, 0, 0, 0);
            helper.setMarginLeft(0);
            helper.setMarginRight(0);
            helper.setMarginBottom(0);
            helper.setHGap(0);
            helper.setVGap(SizeUtils.dp2px(26));
            helper.setBgColor(Color.TRANSPARENT);
            // Same card layout, color and click rules as the onstart grid; only the list, the
            // fixed title text and the last number differ.
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, helper, R.layout.vlayout_theme_content, articleTwo.size(), 5) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ImageView bannerImage = holder.getView(R.id.adapter_theme_list_banner_iv);
                    TextView bannerTitle = holder.getView(R.id.adapter_theme_list_banner_tv_title);
                    TextView bannerTime = holder.getView(R.id.adapter_theme_list_banner_tv_time);
                    LinearLayout contentll = holder.getView(R.id.vlayout_theme_content_root);

                    contentll.setBackgroundColor(Color.parseColor(themeChildBg));
                    bannerTitle.setTextColor(Color.parseColor(themeTextBg));
                    bannerTime.setTextColor(Color.parseColor(themeTextBg));

                    ThemeNewInfo.DataEntity.ListEntity.UnstartEntity unstartEntity = articleTwo.get(position);

                    // Unstart cards all show the theme_dialog_tip1 string as their title.
                    bannerTitle.setText(mContext.getResources().getString(R.string.theme_dialog_tip1));
                    String url = unstartEntity.getImg();
                    try {
                        // Same epoch-second conversion and format as the onstart cards; a value
                        // that fails to parse clears the time text.
                        bannerTime.setText("活动时间：" + mFormatStartTime.format(new Date(Long.parseLong(unstartEntity.getStarttime()) * 1000)) + "-" + mFormatEndTime.format(new Date(Long.parseLong(unstartEntity.getEndtime()) * 1000)));
                    } catch (Exception e) {
                        LogUtils.e("主题时间");
                        bannerTime.setText("");
                    }
                    if (!TextUtils.isEmpty(url)) {
                        GlideUtil.getInstance().loadCornerAllFilled(mContext, bannerImage, url, 8, R.drawable.ic_deault_banner);
                    } else {
                        bannerImage.setImageResource(R.drawable.ic_deault_banner);
                    }
                    bannerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Same login gate as onstart cards: a required login with no
                            // application token opens the login screen.
                            if (unstartEntity.getIsLogin().equals("1")) {
                                if (TextUtils.isEmpty(WcbApplication.getInstance().getUserToken())) {
                                    ChooseLoginRegActivity.goLogin(mContext);
                                    return;
                                }
                            }
                            // Status handling is the same as in the onstart section, including the
                            // dialog texts.
                            int status = unstartEntity.getStatus();
                            if (status == 1) {
                                if (Integer.parseInt(unstartEntity.getType()) == 1) {
                                    //1表示APP内跳转，否则打开H5地址
                                    pictureClickPresenter.goSubsidyList(unstartEntity.getId(), unstartEntity.getTitle(), "5", "1", unstartEntity.getPlatformType());
                                } else {
                                    String taskUrl = "https://h5.coupon.example/rest/v130//activityWord.html?id=" + unstartEntity.getId() + "&type=5";
                                    toWebView(taskUrl);
                                }
                            } else if (status == 2) {
                                ProfileTipDialog.tipDialogOK(mContext, "提示", mContext.getResources().getString(R.string.theme_dialog_tip1));
                            } else if (status == 3) {
                                ProfileTipDialog.tipDialogOK(mContext, "提示", mContext.getResources().getString(R.string.theme_dialog_tip2));
                            }
                        }
                    });
                }
            };
            // Grid added only together with its header.
            if (articleTwo.size() > 0) {
                mAdapters.add(adapter);
            }
        }


        /**-----------历史活动----------*/
        {
            ColumnLayoutHelper helper = new ColumnLayoutHelper();
            helper.setWeights(new float[]{100});
            helper.setMarginTop(20);
            helper.setPadding(0, 0, 0, 0);
            helper.setMarginBottom(20);
            helper.setBgColor(Color.TRANSPARENT);
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, helper, R.layout.vlayout_theme_title, 1, 6) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ImageView titleImage = holder.getView(R.id.vlayout_theme_title);
                    // Header image for the onend section.
                    GlideUtil.getInstance().loadImage(mContext, titleImage, themeInfo.getData().getImage().getOnend(), 0);
                    titleImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            };
            // Header shown only when the onend list has cards.
            if (articleThree.size() > 0) {
                mAdapters.add(adapter);
            }
        }

        {
            GridLayoutHelper helper = new GridLayoutHelper(1);
            helper.setPadding(0, 0, 0, 0);
            helper.setMarginLeft(0);
            helper.setMarginRight(0);
            helper.setMarginBottom(0);
            helper.setHGap(0);
            helper.setVGap(SizeUtils.dp2px(26));
            helper.setBgColor(Color.TRANSPARENT);
            // Last section of the page; its rows come from articleThree.
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, helper, R.layout.vlayout_theme_content, articleThree.size(), 7) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ImageView bannerImage = holder.getView(R.id.adapter_theme_list_banner_iv);
                    TextView bannerTitle = holder.getView(R.id.adapter_theme_list_banner_tv_title);
                    TextView bannerTime = holder.getView(R.id.adapter_theme_list_banner_tv_time);
                    LinearLayout contentll = holder.getView(R.id.vlayout_theme_content_root);

                    contentll.setBackgroundColor(Color.parseColor(themeChildBg));
                    bannerTitle.setTextColor(Color.parseColor(themeTextBg));
                    bannerTime.setTextColor(Color.parseColor(themeTextBg));

                    ThemeNewInfo.DataEntity.ListEntity.OnendEntity onendEntity = articleThree.get(position);

                    // Onend cards all show the theme_dialog_tip2 string as their title.
                    bannerTitle.setText(mContext.getResources().getString(R.string.theme_dialog_tip2));
                    String url = onendEntity.getImg();

                    try {
                        // Same time formatting and fallback to empty text as the other two
                        // sections.
                        bannerTime.setText("活动时间：" + mFormatStartTime.format(new Date(Long.parseLong(onendEntity.getStarttime()) * 1000)) + "-" + mFormatEndTime.format(new Date(Long.parseLong(onendEntity.getEndtime()) * 1000)));
                    } catch (Exception e) {
                        LogUtils.e("主题时间");
                        bannerTime.setText("");
                    }
                    if (!TextUtils.isEmpty(url)) {
                        GlideUtil.getInstance().loadCornerAllFilled(mContext, bannerImage, url, 8, R.drawable.ic_deault_banner);
                    } else {
                        bannerImage.setImageResource(R.drawable.ic_deault_banner);
                    }
                    bannerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Same login gate and status routing as the other sections.
                            if (onendEntity.getIsLogin().equals("1")) {
                                if (TextUtils.isEmpty(WcbApplication.getInstance().getUserToken())) {
                                    ChooseLoginRegActivity.goLogin(mContext);
                                    return;
                                }
                            }
                            int status = onendEntity.getStatus();
                            if (status == 1) {
                                if (Integer.parseInt(onendEntity.getType()) == 1) {
                                    //1表示APP内跳转，否则打开H5地址
                                    pictureClickPresenter.goSubsidyList(onendEntity.getId(), onendEntity.getTitle(), "5", "1", onendEntity.getPlatformType());
                                } else {
                                    String taskUrl = "https://h5.coupon.example/rest/v130//activityWord.html?id=" + onendEntity.getId() + "&type=5";
                                    toWebView(taskUrl);
                                }
                            } else if (status == 2) {
                                ProfileTipDialog.tipDialogOK(mContext, "提示", mContext.getResources().getString(R.string.theme_dialog_tip1));
                            } else if (status == 3) {
                                ProfileTipDialog.tipDialogOK(mContext, "提示", mContext.getResources().getString(R.string.theme_dialog_tip2));
                            }
                        }
                    });
                }
            };
            // Grid added only together with its header.
            if (articleThree.size() > 0) {
                mAdapters.add(adapter);
            }
        }


        // A new layout manager, view pool and DelegateAdapter are created for every response and
        // replace the old ones on the recycler view.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Only view type 0 gets a cap of seven pooled views; other types keep RecyclerView's
        // default.
        viewPool.setMaxRecycledViews(0, 7);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        // The order of mAdapters sets the on-screen order: banner, then onstart, unstart and
        // onend, each as a header followed by its cards.
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(delegateAdapter);

    }
}
