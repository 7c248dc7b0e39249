/*
 * Shows a product search screen that sends a keyword, a platform and sort and filter choices to a
 * remote goods endpoint, and lists the results in a RecyclerView that can switch between a list
 * and a two-column grid. Pull-to-refresh and load-more on the SmartRefreshLayout both lead into
 * getSearchList, which reads shared fields such as page, platformType, coupon, isJx, tianmao and
 * upage and hands parsed results to modifyData. The tabs, switches, sort headers, popup and
 * spinner change those fields and then start a reload through firstData or autoRefresh. Typed
 * keywords are kept in a local SQLite history table. A result picked through the adapter callback
 * is returned to the calling screen as an activity result.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.RobotAddDelAboutInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.sqlite.RecordSQLiteOpenHelper;
import com.evvivo.wcbjdcoupon.ui.adapter.PopupListAdapter;
import com.evvivo.wcbjdcoupon.ui.adapter.SearchTheThirdAdapter;
import com.evvivo.wcbjdcoupon.ui.newcommunity.MyReleaseActivity;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.widget.RecyclerView.RecyclerViewSpacesItemDecoration;
import com.evvivo.wcbjdcoupon.widget.SwitchButton;
import com.evvivo.wcbjdcoupon.widget.nicespinner.NiceSpinner;
import com.evvivo.wcbjdcoupon.widget.tablayout.SimpleCustomTabEntity;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索
 *
 */
public class SearchTheThirdActivity1 extends SearchBaseActivity implements SearchTheThirdAdapter.onSearchOnItemClickListener {
    /**
     * Intent extra key for the search mode. The value "1" makes initView show the choose-goods
     * title bar, and the same value is handed to the adapter when it is created.
     */
    public static final String SEARCH_THE_THIRD_TYPE = "search_the_third_type";
    @BindView(R.id.aty_search_rl_center)
    RelativeLayout atySearchRlCenter;
    @BindView(R.id.aty_search_iv_del)
    RelativeLayout atySearchIvDel;
    @BindView(R.id.aty_category_recyclerView)
    RecyclerView atyCategoryRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_title_tv_center_by_choosegoods)
    TextView commonTitleTvCenterByChoosegoods;
    @BindView(R.id.common_title_tv_right_by_choosegoods)
    TextView commonTitleTvRightByChoosegoods;
    @BindView(R.id.common_title_ll_back_by_choosegoods)
    RelativeLayout commonTitleLlBackByChoosegoods;
    @BindView(R.id.common_title_iv_back_by_choosegoods)
    ImageView commonTitleIvBackByChoosegoods;
    @BindView(R.id.common_filter_ll_right_rl)
    RelativeLayout commonTitleLlRightRl;
    @BindView(R.id.aty_search_et)
    AutoCompleteTextView atySearchEt;
    @BindView(R.id.aty_search_no_result_tip)
    RelativeLayout atySearchNoResultTip;
    @BindView(R.id.aty_category_jd_self_jd)
    View atyCategoryJdSelfJd;
    @BindView(R.id.aty_common_switchbutton)
    View atyCommonSwitchbutton;
    @BindView(R.id.aty_category_jd_coupon)
    View atyCategoryJdCoupon;
    @BindView(R.id.aty_category_list_fab)
    FloatingActionButton atyCategoryListFab;
    @BindView(R.id.aty_search_thethird_by_choosegoods)
    LinearLayout atySearchThethirdByChoosegoods;
    @BindView(R.id.aty_category_jd_SwitchButton)
    SwitchButton atyJdswitchButton;
    @BindView(R.id.aty_category_coupon_SwitchButton)
    SwitchButton atyCouponswitchButton;
    @BindView(R.id.common_filter_iv_right)
    ImageView commonTitleIvRight;
    @BindView(R.id.aty_category_tianmao)
    LinearLayout aty_category_tianmao;
    @BindView(R.id.aty_category_tianmao_SwitchButton)
    SwitchButton aty_category_tianmao_SwitchButton;
    @BindView(R.id.aty_category_jingxi)
    LinearLayout aty_category_jingxi;
    @BindView(R.id.aty_category_jingxi_SwitchButton)
    SwitchButton aty_category_jingxi_SwitchButton;
    @BindView(R.id.aty_search_ll_back)
    RelativeLayout atySearchLlBack;

    @BindView(R.id.aty_search_ll_search)
    LinearLayout atySearchLlSearch;

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.jd_jx_tab_layout)
    CommonTabLayout jdjxTabLayout;
    /**
     * Filter flags sent as isTmall and coupon, each 0 or 1 and set from its switch. coupon is also
     * re-read from its switch on every pull-to-refresh.
     */
    int tianmao;
    int coupon;

    /**
     * goSearchType holds the SEARCH_THE_THIRD_TYPE extra. searchContent is the keyword sent as
     * likeName by both refresh and load-more; toSearch sets it and clearData empties it.
     */
    String goSearchType;
    String searchContent;
    private Context mContext;

    /**
     * Column count of the grid layout, and also the span a footer row takes so that it fills a
     * whole grid row.
     */
    private static final int SPAN_COUNT = 2;
    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    /** 默认为listView页面 */
    private boolean isListview = true;
    /**
     * mCurrentLayoutManagerType records which layout is active so onSaveInstanceState can store
     * it; mLayoutManager is replaced each time the list layout is chosen.
     */
    protected RecyclerView.LayoutManager mLayoutManager;
    protected LayoutManagerType mCurrentLayoutManagerType;
    //价格筛选点击切换
    int filterPriceClick = 2;
    int filterSalesClick = 2;
    private static final String KEY_LAYOUT_MANAGER = "layoutManager";


    /**
     * Built once in initRecyclerView and reused, because the list/grid toggle removes a decoration
     * by passing the same instance that was added.
     */
    RecyclerViewSpacesItemDecoration gridItemDecoration; //网格样式分割线
    RecyclerViewSpacesItemDecoration listItemDecoration; //列表样式分割线

    /**
     * Result rows shared with the adapter. Refreshes clear and refill this same instance rather
     * than replacing it, so the adapter keeps showing the current rows.
     */
    ArrayList<GoodsListNewInfo.DataEntity.ListEntity> list;
    SearchTheThirdAdapter searchTheThirdAdapter;
    /**
     * page is the next page to request, starting at 1 and advanced after each successful response.
     * refreshType is 1 for a pull-to-refresh (replace rows) and 2 for load-more (append rows).
     */
    int page = 1;
    int pnum = 20;
    int refreshType = 1;
    /**
     * Sort pair sent as type and mode. "1"/"1" is the combined default that clearData and onAll
     * restore.
     */
    String orderType = "1";
    String orderBy = "1";

    /**
     * Sent as the owner parameter: 1 while atyJdswitchButton is on, otherwise 0.
     */
    int owner;
    private PopupWindow popupWindow;
    private ListView listView;
    /**
     * The same list instance is passed to PopupListAdapter in initControls, so when setSelData
     * rewrites it the popup sees which row is selected.
     */
    private ArrayList<Integer> selList = new ArrayList<>();
    /**
     * Sent as jx: 1 while aty_category_jingxi_SwitchButton is on, otherwise 0.
     */
    private int isJx = 0;
    /** 请求重试次数 */
    private int retryCount = 0;

    /**
     * Intent extra keys for the platform type and the initial keyword read in onCreate.
     */
    public static final String PLATFORM_TYPE = "platformtype";
    public static final String SEARCH_THE_THIRD_CONTENT = "search_the_third_content";
    /** 商品来源平台类型 */
    private int platformType;
    /**
     * Value taken from the last response with code 1 and sent back as upage whenever it is
     * non-empty.
     */
    String upage = "";
    boolean firstLoad = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_the_third1);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives robot add/remove
        // messages between those two calls.
        EventBus.getDefault().register(this);
        mContext = this;

        Intent intent = getIntent();
        if (intent != null) {
            // Keyword, platform and mode come from the launching intent. initData then wires the
            // refresh listeners and requests the first refresh, and initView selects the tab that
            // matches platformType.
            searchContent = intent.getExtras().getString(SEARCH_THE_THIRD_CONTENT, "");
            platformType = intent.getExtras().getInt(PLATFORM_TYPE);
            goSearchType = intent.getExtras().getString(SEARCH_THE_THIRD_TYPE, "");
            atySearchEt.setText(searchContent);
            atySearchIvDel.setVisibility(View.VISIBLE);
            initData();
            initView();
        }
        // Runs whether or not an intent is present, so the RecyclerView always gets its initial
        // linear layout manager.
        initRecyclerView(savedInstanceState);
    }

    @Override
    protected void goSearch(String searchKey) {
        // Delegates to onSearch, which reads the keyword from the search box, hides the keyboard
        // and resets paging and sorting before searching.
        onSearch(atySearchEt);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Only the robot add/remove message is handled. Its extra carries a list position and an
        // operation type; the type is written into that row's robot flag as a string, and then the
        // whole list is redrawn.
        if ("event_robot_add_del_goods".equals(msg)) {
            RobotAddDelAboutInfo delAboutInfo = (RobotAddDelAboutInfo) messageEvent.getExtra();
            LogUtils.e("robot event bus " + delAboutInfo.getOperationType() + " " + delAboutInfo.getPosition());
            list.get(delAboutInfo.getPosition()).setRobotIsChecked(String.valueOf(delAboutInfo.getOperationType()));
            searchTheThirdAdapter.notifyDataSetChanged();
        }
    }

    /** 初始化列表 */
    private void initRecyclerView(Bundle savedInstanceState){
        // Starts with a linear manager. A saved state restores only the recorded manager type,
        // which onSaveInstanceState writes; the manager attached here stays linear.
        mLayoutManager = new LinearLayoutManager(mContext);
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        if (savedInstanceState != null) {
            // Restore saved layout manager type.
            mCurrentLayoutManagerType = (LayoutManagerType) savedInstanceState
                    .getSerializable(KEY_LAYOUT_MANAGER);
        }

        atyCategoryRecyclerView.setLayoutManager(mLayoutManager);
        atyCategoryRecyclerView.setHasFixedSize(true);
        atyCategoryRecyclerView.setPadding(ConvertUtils.dp2px(0), 0, ConvertUtils.dp2px(0), 0);
        // Grid decoration for two columns with spacing 10 and list decoration for one column with
        // spacing 0. Neither is attached here; setRecyclerViewLayoutManager adds the one for the
        // new layout.
        gridItemDecoration = new RecyclerViewSpacesItemDecoration(SPAN_COUNT, 10, false);
        listItemDecoration = new RecyclerViewSpacesItemDecoration(1, 0, false);
    }

    /** 初始化控件 */
    private void initControls() {
        // Builds the sort popup from the filter_name_one string array. Tapping a row marks it
        // through setSelData, maps it to the same orderType and orderBy pairs as the spinner in
        // initData, dismisses the popup and reloads from page 1.
        View rootView = LayoutInflater.from(this).inflate(R.layout.popup_filter_listview, null);
        String[] strings = getResources().getStringArray(R.array.filter_name_one);
        ArrayList<String> stringList = new ArrayList<>(Arrays.asList(strings));
        PopupListAdapter adapter = new PopupListAdapter(mContext, stringList, selList);
        listView = rootView.findViewById(R.id.popup_filter_listview);
        listView.setAdapter(adapter);
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelData(position);
                // Position 3 gives type "3" with mode "2", and position 4 gives the same type with
                // mode "1". A position outside 0..4 leaves the previous sort unchanged but still
                // reloads.
                switch (position){
                    case 0:
                        //综合
                        orderType = "1";
                        orderBy = "1";
                        break;
                    case 1:
                        //销量
                        orderType = "2";
                        orderBy = "1";
                        break;
                    case 2:
                        //佣金
                        orderType = "6";
                        orderBy = "1";
                        break;
                    case 3:
                        //价格 低
                        orderType = "3";
                        orderBy = "2";
                        break;
                    case 4:
                        //价格 高
                        orderType = "3";
                        orderBy = "1";
                        break;
                }
                popupWindow.dismiss();
                //刷新数据，重置页码
                firstData();
                // The header arrows are reset because a sort chosen here replaces any price or
                // sales header sort.
                commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
                commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);
            }
        });
    }





    /** 设置选中项 */
    public void setSelData(int position) {
        // Rebuilds five flags with 1 only at position. For position 2 the list becomes 0,0,1,0,0;
        // a position outside 0..4 leaves all five at 0.
        selList.clear();
        for (int i = 0; i < 5; i++) {
            if(i == position){
                selList.add(i,1);
            } else {
                selList.add(i,0);
            }
        }
    }

    @BindView(R.id.common_filter_all_tv)
    TextView commonFilterAllTv;
    @BindView(R.id.common_filter_all_iv)
    ImageView commonFilterAllIv;
    @BindView(R.id.common_filter_all)
    RelativeLayout commonFilterAll;
    @BindView(R.id.common_filter_sales_tv)
    TextView commonFilterSalesTv;
    @BindView(R.id.common_filter_sales_iv)
    ImageView commonFilterSalesIv;
    @BindView(R.id.common_filter_sales)
    RelativeLayout commonFilterSales;
    @BindView(R.id.common_filter_yongjin_tv)
    TextView commonFilterYongjinTv;
    @BindView(R.id.common_filter_yongjin)
    RelativeLayout commonFilterYongjin;
    @BindView(R.id.common_filter_price_tv)
    TextView commonFilterPriceTv;
    @BindView(R.id.common_filter_price_iv)
    ImageView commonFilterPriceIv;
    @BindView(R.id.common_filter_price)
    RelativeLayout commonFilterPrice;
    @BindView(R.id.common_filter_nice_spinner)
    NiceSpinner commonFilterNiceSpinner;
    @BindView(R.id.aty_common_filter)
    LinearLayout atyCommonFilter;
    public void initView() {
        // With goSearchType "1" the choose-goods title bar replaces the back button and the coupon
        // switch is left as it is. Otherwise the coupon switch starts on and coupon is 1.
        if("1".equals(goSearchType)){
            //去选品搜索
            atySearchThethirdByChoosegoods.setVisibility(View.VISIBLE);
            atySearchLlBack.setVisibility(View.GONE);
        } else {
            atyCouponswitchButton.setChecked(true);
            coupon = 1;
        }
        // The history dropdown spans the full screen width and opens 10dp below the search box.
        atySearchEt.setDropDownWidth(ScreenUtils.getScreenWidth());
        atySearchEt.setDropDownVerticalOffset(SizeUtils.dp2px(10));
        bindSearchView(atySearchEt);
        atySearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard search action starts a search, using the same
                // clear-then-search order as onSearch. Returning false leaves the action
                // unconsumed.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(textView);
                    clearData();
                    goSearch();
                }
                return false;
            }
        });
        atyJdswitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                //京东开关
                if(isChecked){
                    // Turning atyJdswitchButton on sets owner to 1 and switches
                    // aty_category_jingxi_SwitchButton off; the jingxi listener below does the
                    // reverse. Every switch change reloads from page 1 through firstData.
                    owner = 1;
                    aty_category_jingxi_SwitchButton.setChecked(false);
                } else {
                    owner = 0;
                }
                firstData();
            }
        });

        atyCouponswitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                //优惠券开关
                if(isChecked){
                    coupon = 1;
                } else {
                    coupon = 0;
                }
                firstData();
            }
        });

        aty_category_tianmao_SwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                //天猫开关
                if(isChecked){
                    tianmao = 1;
                } else {
                    tianmao = 0;
                }
                firstData();
            }
        });

        aty_category_jingxi_SwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                //京喜开关
                if(isChecked){
                    isJx = 1;
                    atyJdswitchButton.setChecked(false);
                } else {
                    isJx = 0;
                }
                firstData();
            }
        });

        // Tab order fixes the index mapping used by refrenshFiler: tabs 0 and 1 always exist, and
        // index 2 is added only when the application's isShowPdd flag is set.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new SimpleCustomTabEntity("淘宝"));
        tabEntities.add(new SimpleCustomTabEntity("京东"));

        if (WcbApplication.getInstance().isShowPdd) {
            tabEntities.add(new SimpleCustomTabEntity("拼多多"));
        }

        jdjxTabLayout.setTabData(tabEntities);
        jdjxTabLayout.setOnTabSelectListener(new OnTabSelectListener(){
            @Override
            public void onTabSelect(int position) {
                //切换页面
                refrenshFiler();
                //页面恢复到第一页
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Preselects the tab for the launching platformType. refrenshFiler then maps the current
        // tab back, so any other incoming platform type ends up as tab 0's platform.
        if (platformType == GoodsUtils.Platform.JINGDONG.index) {
            jdjxTabLayout.setCurrentTab(1);
        } else if (platformType == GoodsUtils.Platform.PINDUODUO.index) {
            jdjxTabLayout.setCurrentTab(2);
        }
        refrenshFiler();
    }


    @OnClick(R.id.common_filter_all)
    public void onAll(View v) {
        //综合
        orderType = "1";
        orderBy = "1";
        // Only the combined header is highlighted in the theme colour. The price and sales arrows
        // are left unchanged here.
        commonFilterAllTv.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
        commonFilterYongjinTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterSalesTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterPriceTv.setTextColor(mContext.getResources().getColor(R.color.black));
        firstData();
    }


    @OnClick({R.id.aty_search_ll_back,R.id.common_title_ll_back})
    public void onBack(View v) {
        // Hides the keyboard before finishing, so it does not stay open over the previous screen.
        KeyboardUtils.hideSoftInput(v);
        finish();
    }

    /** 搜索 */
    @OnClick(R.id.aty_search_ll_search)
    public void onSearch(View view) {
        // clearData must run before goSearch, because it empties searchContent and resets paging
        // and sort; goSearch then sets the new keyword through toSearch.
        KeyboardUtils.hideSoftInput(view);
        clearData();
        goSearch();
    }

    /** 清空搜索内容 */
    @OnClick(R.id.aty_search_iv_del)
    public void onSearchDel(View view) {
        // Clears only the box, the delete icon and the no-result tip. The current results and
        // searchContent stay until the next search.
        atySearchEt.setText("");
        atySearchIvDel.setVisibility(View.GONE);
        KeyboardUtils.showSoftInput(atySearchEt);
        atySearchNoResultTip.setVisibility(View.GONE);
    }

    /** list和grid布局切换 */
    @OnClick(R.id.common_filter_ll_right_rl)
    public void onSel(View view) {
        // An adapter is needed because setType and setRecyclerViewLayoutManager both use it. The
        // old decoration is removed before the new layout adds its own, so a toggle does not stack
        // them.
        if(searchTheThirdAdapter == null){
            return;
        }
        if(isListview){
            commonTitleIvRight.setBackgroundResource(R.drawable.ic_show_list);
            isListview = false;
            searchTheThirdAdapter.setType(1);
            atyCategoryRecyclerView.removeItemDecoration(listItemDecoration);
            setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER);
        } else {
            commonTitleIvRight.setBackgroundResource(R.drawable.feilei_wangge);
            isListview = true;
            atyCategoryRecyclerView.removeItemDecoration(gridItemDecoration);
            setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER);
            searchTheThirdAdapter.setType(0);
        }
    }

    @OnClick(R.id.common_filter_price)
    public void onFilterPrice(View v){
        // filterPriceClick alternates between 2 and 1. Starting from its initial 2, the first tap
        // sorts with type "4" and mode "1" and shows ic_filter_bottom, and the next tap uses mode
        // "2" with ic_filter_top. clearData sets it to 1, so after a new search the first tap uses
        // mode "2".
        if(filterPriceClick == 1){
            commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_top);
            filterPriceClick = 2;
            orderType = "4";
            orderBy = "2";
        } else if(filterPriceClick == 2){
            commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_bottom);
            filterPriceClick = 1;
            orderType = "4";
            orderBy = "1";
        }
        commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);
        commonFilterAllTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterYongjinTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterSalesTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterPriceTv.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
        firstData();
    }

    @OnClick(R.id.common_filter_yongjin)
    public void onFilterYongJin(View v){
        //佣金
        orderType = "6";
        orderBy = "1";
        // Sort type "6" with mode "1". The price arrow is reset and an analytics event is logged
        // after the reload starts.
        commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
        commonFilterAllTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterYongjinTv.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
        commonFilterSalesTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterPriceTv.setTextColor(mContext.getResources().getColor(R.color.black));
        firstData();
        MobclickAgent.onEvent(mContext, "filter_sales");
    }

    @OnClick(R.id.common_filter_sales)
    public void onFilterSales(View v){
        //销量
        orderType = "5";
        // The sales header uses type "5", while the sales row in the popup and spinner uses type
        // "2". Both reset the price arrow.
        orderBy = "1";
        commonFilterAllTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterYongjinTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterSalesTv.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
        commonFilterPriceTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
        firstData();
    }


    private void firstData(){
        // Resets page to 1 and lets autoRefresh run onRefresh, which resets page again along with
        // refreshType and retryCount before requesting.
        page = 1;
        //页面恢复到第一页
        refreshLayout.autoRefresh();
    }


    /** 初始化数据 */
    private void initData() {
        // Wires both refresh callbacks before the first autoRefresh below, so the first load goes
        // through onRefresh.
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须)
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                atySearchNoResultTip.setVisibility(View.GONE);
                SearchTheThirdActivity1.this.refreshLayout.setVisibility(View.VISIBLE);
                //没数据时不展示底部
                if(searchTheThirdAdapter != null){
                    searchTheThirdAdapter.setIsShowFooder(false);
                }
                // Every pull-to-refresh starts a fresh first page. page and retryCount go back to
                // 1 and 0, refreshType 1 tells modifyData to replace the rows, and coupon is
                // re-read from the switch because the 40001 retry path sets it to 0.
                page = 1;
                refreshType = 1;
                retryCount = 0;
                coupon = atyCouponswitchButton.isChecked() ? 1 : 0;
                getSearchList(searchContent, orderType, orderBy, String.valueOf(pnum), refreshType, "" + owner);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page, which onSucceed advanced after the previous
                // response. refreshType 2 makes modifyData append rows.
                refreshType = 2;
                getSearchList(searchContent, orderType, orderBy, String.valueOf(pnum), refreshType, "" + owner);
            }
        });
        // Requests the first load as soon as both listeners are in place.
        refreshLayout.autoRefresh();

        atyCategoryListFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(searchTheThirdAdapter == null){
                    return;
                }
                // Jumps to the top of the list and hides the floating button one second later
                // through a Handler created on the click thread.
                atyCategoryRecyclerView.scrollToPosition(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        atyCategoryListFab.hide();
                    }
                }, 1000);
            }
        });

        commonFilterNiceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        //综合
                        orderType = "1";
                        orderBy = "1";
                        break;
                    case 1:
                        //销量
                        orderType = "2";
                        orderBy = "1";
                        break;
                    case 2:
                        //佣金
                        orderType = "6";
                        orderBy = "1";
                        break;
                    case 3:
                        //价格 低
                        orderType = "3";
                        orderBy = "2";
                        break;
                    case 4:
                        //价格 高
                        orderType = "3";
                        orderBy = "1";
                        break;
                }
                // After the choice is mapped, the spinner is set back to index 0, so it shows its
                // first entry while the chosen sort stays in orderType and orderBy.
                commonFilterNiceSpinner.setSelectedIndex(0);
                //刷新数据，重置页码
                firstData();
                commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
                commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected the sort falls back to combined without starting a reload.
                orderType = "1";
                orderBy = "1";
            }
        });
    }
    /** 设置RecyclerView的布局管理器 */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        // The first fully visible position is read before the managers are swapped and is scrolled
        // to afterwards. The cast also works for the grid manager because GridLayoutManager
        // extends LinearLayoutManager.
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (atyCategoryRecyclerView.getLayoutManager() != null) {
            scrollPosition = ((LinearLayoutManager) atyCategoryRecyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }

        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                atyCategoryRecyclerView.addItemDecoration(gridItemDecoration);
                atyCategoryRecyclerView.setPadding(ConvertUtils.dp2px(5), 0, ConvertUtils.dp2px(5), 0);
                //扩展 由于网格布局按照每隔item占用一定量的尺寸（确保每一行或每一列的Span数不变），所以添加此代码，占满屏幕宽度
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Footer rows take both columns and items take one. With five items and a
                        // footer the rows are 0-1, 2-3, 4 alone, and then the footer.
                        boolean isFooter = searchTheThirdAdapter.isFooder(position);
                        return isFooter ? SPAN_COUNT : 1;
                    }
                });
                // The adapter is redrawn before the new manager is attached, so rows are rebound
                // for the type that onSel just set.
                searchTheThirdAdapter.notifyDataSetChanged();
                atyCategoryRecyclerView.setLayoutManager(gridLayoutManager);
                break;
            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(mContext);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                atyCategoryRecyclerView.addItemDecoration(listItemDecoration);
                atyCategoryRecyclerView.setPadding(ConvertUtils.dp2px(0), 0, ConvertUtils.dp2px(0), 0);
                searchTheThirdAdapter.notifyDataSetChanged();
                atyCategoryRecyclerView.setLayoutManager(mLayoutManager);
                break;
            // Any other value is handled the same way as the linear layout.
            default:
                mLayoutManager = new LinearLayoutManager(mContext);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                atyCategoryRecyclerView.addItemDecoration(listItemDecoration);
                atyCategoryRecyclerView.setPadding(ConvertUtils.dp2px(0), 0, ConvertUtils.dp2px(0), 0);
                searchTheThirdAdapter.notifyDataSetChanged();
                atyCategoryRecyclerView.setLayoutManager(mLayoutManager);
                break;
        }
        atyCategoryRecyclerView.scrollToPosition(scrollPosition);
    }



    /** 保存布局类型 */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The enum is Serializable, so the current layout type survives recreation and
        // initRecyclerView reads it back under the same key.
        savedInstanceState.putSerializable(KEY_LAYOUT_MANAGER, mCurrentLayoutManagerType);
        super.onSaveInstanceState(savedInstanceState);
    }


    /**
     * 请求搜索商品列表
     */
    public void getSearchList(String name, String orderType, String orderBy, String pnum, int refreshType, String owner){
        //如果网络断开
        if(!NetworkUtils.isConnected()){
            // Offline requests stop here with a toast, so no callback runs and the refresh
            // indicator is not finished by this call.
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/goods/getGoods.do", RequestMethod.POST);
        // Arguments map to parameter names as follows: name to likeName, orderType to type,
        // orderBy to mode. page, coupon, isJx and tianmao come from fields, not from arguments.
        HashMap<String, Object> params = new HashMap<>();
        params.put("platformType", platformType);
        params.put("token", WcbApplication.getInstance().getUserToken());
        params.put("likeName", name);
        params.put("type", orderType);
        params.put("page", String.valueOf(page));
        params.put("mode", orderBy);
        params.put("owner", owner);
        params.put("coupon", coupon);
        params.put("jx", "" + isJx);
        params.put("isTmall", "" + tianmao);

        // upage is sent only once a successful response has supplied a non-empty value.
        if(!TextUtils.isEmpty(upage)){
            params.put("upage", upage);
        }

        // Called after every parameter is in the map, so it sees the complete set before the map
        // is attached to the request.
        BaseSignUtils.addParamsAndSign(params);
        request.add(params);

        // Inside these callbacks refreshType, orderType, orderBy and owner refer to this call's
        // arguments, not to the fields of the same names.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                //开始加载
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // page is advanced before the response code is checked, so after any successful
                // response the next load-more asks for the following page. The 40001 retry below
                // sets it back to 1.
                page++;
                LogUtils.i(" " + response.get());
                try {
                    SearchTheThirdActivity1.this.refreshLayout.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    GoodsListNewInfo goodsListInfo = gson.fromJson(response.get(), GoodsListNewInfo.class);
                    int code = goodsListInfo.getCode();
                    // Code 1 carries results: the returned upage is kept and the rows are passed
                    // to modifyData with this call's refreshType.
                    if (code == 1) {
                        firstLoad = false;
                        upage = goodsListInfo.getUpage();
                        modifyData(goodsListInfo, refreshType);
                    } else if(code == 40001){
                        if(refreshType == 1){
                            if (retryCount < 3) {
                                retryCount++;
                                page = 1;
                                coupon = 0;
                                getSearchList(searchContent, orderType, orderBy, String.valueOf(pnum), refreshType, owner);
                            } else {
                                atySearchNoResultTip.setVisibility(View.VISIBLE);
                            }
                        } else if(refreshType == 2){
                            //最后一页了
                            if(list != null){
                                searchTheThirdAdapter.setIsShowFooder(true);
                                searchTheThirdAdapter.notifyDataSetChanged();
                            }
                        }
                        firstLoad = false;
                    } else {
                        firstLoad = false;
                        // Any other code is passed to CheckReturnState together with the server
                        // message.
                        CheckReturnState.check(mContext, goodsListInfo.getCode(), goodsListInfo.getMessage());
                    }
                }catch (Exception e){
                    // A parse or display error is logged and swallowed; onFinish still ends the
                    // refresh or load-more indicator.
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (refreshLayout != null){
                    // Both indicators are ended with a failure flag. onFinish below also ends the
                    // one that matches refreshType.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
                if (refreshLayout != null) {
                    // Ends only the indicator that matches this call's refreshType.
                    if(refreshType == 1){
                        refreshLayout.finishRefresh();
                    }else if(refreshType == 2){
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }


    /** 刷新数据 */
    public void modifyData(GoodsListNewInfo goodsListInfo, int refreshType) {
        if (refreshType == 1) {
            // A refresh first updates the filter bar from the response flags, then empties and
            // refills the shared list. The adapter is created only the first time, and it and the
            // floating button are reattached on every refresh.
            refrenshFiler(goodsListInfo);
            if(list == null){
                list = new ArrayList<>();
            }
            list.clear();
            int size = goodsListInfo.getData().getList().size();
            for (int i = 0; i< size; i++) {
                list.add(goodsListInfo.getData().getList().get(i));
            }
            LogUtils.e("wcbtest  list "+list.size());
            if(searchTheThirdAdapter == null){
                searchTheThirdAdapter = new SearchTheThirdAdapter(list, mContext, 2, getSupportFragmentManager(), goSearchType);
            }
            // Registers this activity as the item-click listener, so a picked row comes back
            // through onSearchOnItemClickListener.
            searchTheThirdAdapter.setOnSearchOnItemClickListener(this);
            atyCategoryRecyclerView.setAdapter(searchTheThirdAdapter);
            atyCategoryListFab.attachToRecyclerView(atyCategoryRecyclerView);
        } else if (refreshType == 2) {
            if(list == null){
                list = new ArrayList<>();
            }
            //增加
            int size = goodsListInfo.getData().getList().size();
            for (int i = 0; i< size; i++) {
                list.add(goodsListInfo.getData().getList().get(i));
            }
            LogUtils.e("wcbtest  list "+list.size());
            searchTheThirdAdapter.notifyDataSetChanged();
        }

        // Finishes the indicator here as well, so rows and indicator update together.
        if (refreshLayout != null) {
            if (refreshType == 1) {
                refreshLayout.finishRefresh();
            } else if (refreshType == 2) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /** 设置筛选栏 */
    public void refrenshFiler(GoodsListNewInfo goodsListInfo) {
        // Each server flag equal to "1" shows a section: jd_field shows the switch row and
        // jd_order shows the sort bar. A platform value of 1 shows the platform tabs.
        if("1".equals(goodsListInfo.getData().getJd_field())){
            atyCommonSwitchbutton.setVisibility(View.VISIBLE);
        } else {
            atyCommonSwitchbutton.setVisibility(View.GONE);
        }

        if("1".equals(goodsListInfo.getData().getJd_order())){
            atyCommonFilter.setVisibility(View.VISIBLE);
        } else {
            atyCommonFilter.setVisibility(View.GONE);
        }

        if(goodsListInfo.getData().getPlatform() == 1){
            jdjxTabLayout.setVisibility(View.VISIBLE);
        } else {
            jdjxTabLayout.setVisibility(View.GONE);
        }
    }

    private void refrenshFiler() {
        // Tab index 0 shows only the tianmao switch, tab 1 shows the self-operated and jingxi
        // switches, and any other index shows none. Each tab also sets its platformType.
        if(jdjxTabLayout.getCurrentTab() == 0){
            platformType = GoodsUtils.Platform.TAOBAO.index;
            atyCategoryJdSelfJd.setVisibility(View.GONE);
            aty_category_jingxi.setVisibility(View.GONE);
            aty_category_tianmao.setVisibility(View.VISIBLE);
        } else if(jdjxTabLayout.getCurrentTab() == 1){
            platformType = GoodsUtils.Platform.JINGDONG.index;
            atyCategoryJdSelfJd.setVisibility(View.VISIBLE);
            aty_category_jingxi.setVisibility(View.VISIBLE);
            aty_category_tianmao.setVisibility(View.GONE);
        } else {
            platformType = GoodsUtils.Platform.PINDUODUO.index;
            atyCategoryJdSelfJd.setVisibility(View.GONE);
            aty_category_jingxi.setVisibility(View.GONE);
            aty_category_tianmao.setVisibility(View.GONE);
        }
    }

    public void clearData(){
        // Resets search state before a new search: the rows are emptied in place and the adapter
        // redrawn, so stale results vanish before the request returns.
        searchContent = "";
        if(list != null){
            list.clear();
        }
        if(searchTheThirdAdapter != null) {
            searchTheThirdAdapter.notifyDataSetChanged();
        }
        // If the grid is showing, onSel toggles back to the list, so every new search starts in
        // list layout.
        if (!isListview) {
            onSel(commonTitleLlRightRl);
        }
        // Both click counters are set to 1, so the next price tap sorts with mode "2" first.
        filterPriceClick = 1;
        filterSalesClick = 1;
        refreshType = 1;
        orderType = "1";
        orderBy = "1";
        page = 1;
        commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
        commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);
        commonFilterNiceSpinner.setSelectedIndex(0);
    }

    /** 执行搜索 */
    public void goSearch(){
        atySearchNoResultTip.setVisibility(View.GONE);
        String searchKey = atySearchEt.getText().toString();
        // & and ? are replaced by their full-width forms before the empty check. The key passed to
        // history and to the search is the replaced one.
        if(searchKey.contains("&")){
            searchKey = searchKey.replace("&", "＆");
        }
        if(searchKey.contains("?")){
            searchKey = searchKey.replace("?", "？");
        }
        if (StringUtils.isEmpty(searchKey)) {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_search_tip));
            return;
        }
        // The exact-match check keeps the history table to one row per distinct key.
        if (!hasData(searchKey)) {
            // insertData binds the key as a parameter, so it is stored exactly as typed.
            insertData(searchKey);
        }
        toSearch(searchKey);
    }

    /**
     * 按关键字刷新搜索结果
     *
     * @param searchKey 关键字
     */
    public void toSearch(String searchKey){
        try {
            // Setting searchContent before autoRefresh matters, because onRefresh reads the
            // keyword from this field.
            searchContent = searchKey;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("home_search_content", searchKey);
            // Logs the search key to analytics under home_search before the reload starts.
            MobclickAgent.onEvent(mContext, "home_search", map);
            refreshLayout.autoRefresh();
            atySearchIvDel.setVisibility(View.GONE);
        } catch (Exception e) {
            LogUtils.e("跳转  " + e.toString());
        }
    }



    /****************************************** 搜索记录 begin ********************************************/
    private SQLiteDatabase db;
    private RecordSQLiteOpenHelper helper;

    {
        // Runs at construction, before onCreate, so the helper exists before any history call.
        helper = new RecordSQLiteOpenHelper(this);
    }

    /**
     * 添加数据
     */
    private void insertData(String tempName) {
        // Opens a writable database for each insert and closes it right after, so no handle is
        // held between searches.
        db = helper.getWritableDatabase();
        db.execSQL("insert into search(name) values(?)", new Object[]{tempName});
        // 关闭数据库
        db.close();
    }

    /**
     * 删除数据
     */
    private void deleteData() {
        // Removes every history row, not just one key.
        db = helper.getWritableDatabase();
        db.execSQL("delete from search");
        db.close();
    }

    /**
     * 判断是否有数据
     */
    private boolean hasData(String tempName) {
        // Exact, parameterised match on name; moveToNext returns true only if at least one row
        // exists.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from search where name =?", new String[]{tempName});
        // 判断是否有下一个
        boolean has = cursor.moveToNext();
        cursor.close();
        return has;
    }

    /**
     * 过滤一些无效字符
     */
    public String filter(String str) {
        String regEx = "[`~!@#$%^&{}.<>￥…‘”“’]";
        // Removes every character in the class and trims the ends; for example "a@b~ " becomes
        // "ab".
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /****************************************** 搜索记录 end ********************************************/
    public static String sqliteEscape(String keyWord){
        // Order matters here. "/" is doubled first, so the slashes added by the later replacements
        // are not doubled again. For example, "a_b" becomes "a/_b" and "a/b" becomes "a//b". The
        // quote is doubled so the value can sit inside a single-quoted SQL literal.
        keyWord = keyWord.replace("/", "//");
        keyWord = keyWord.replace("'", "''");
        // Each remaining replacement puts "/" before the character, so "50%_off" becomes
        // "50/%/_off".
        keyWord = keyWord.replace("[", "/[");
        keyWord = keyWord.replace("]", "/]");
        keyWord = keyWord.replace("%", "/%");
        keyWord = keyWord.replace("&", "/&");
        keyWord = keyWord.replace("_", "/_");
        keyWord = keyWord.replace("(", "/(");
        keyWord = keyWord.replace(")", "/)");
        return keyWord;
    }

    @Override
    public void onSearchOnItemClickListener(GoodsListNewInfo.DataEntity.ListEntity listEntity) {
        //把选中的商品返回给调用页面
        Intent intent = new Intent();
        // Returns the picked item under CHOOSE_FOR_RESULT_SKUID with result code
        // CHOOSE_FOR_RESULT, then closes the search.
        intent.putExtra(MyReleaseActivity.CHOOSE_FOR_RESULT_SKUID, listEntity);
        setResult(MyReleaseActivity.CHOOSE_FOR_RESULT, intent);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so the analytics library records when this
        // screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
