/*
 * Loads pages of goods for one category from the server and shows them in a RecyclerView that can
 * switch between a list and a two-column grid. lazyLoad reads the query parameters from the host
 * activity's intent, picks the starting sort, and calls initData. initData wires the
 * pull-to-refresh and load-more listeners and then starts the first load. Every request goes
 * through getCategoryGoodsList, and its response handler passes the data to modifyData, which
 * either rebuilds or extends the shared list. Sort buttons, the spinner and the filter switches
 * only change the shared query fields (orderType, orderBy, owner, coupon, tianmao, isJx) and then
 * call firstData, which restarts the query from page 1. An EventBus subscription, registered in
 * main and removed in onDestroyView, updates one item's robot flag in place.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.RobotAddDelAboutInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ApiService;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;
import com.evvivo.wcbjdcoupon.ui.adapter.CategoryListTheThirdAdapter1;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.widget.RecyclerView.RecyclerViewSpacesItemDecoration;
import com.evvivo.wcbjdcoupon.widget.SwitchButton;
import com.evvivo.wcbjdcoupon.widget.nicespinner.NiceSpinner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * setFiler, initView() and refrenshFiler have empty bodies here. initView() runs at the end of
 * lazyLoad, and refrenshFiler runs before each first page is put into the list, so a subclass that
 * overrides them runs at those points.
 */
public class CommonGoodsListFragment extends LazyLoadFragment {

    /**
     * These fields are filled from intent extras in lazyLoad, and each becomes an empty string
     * when its extra is absent. If reading the extras throws (for example when getExtras() returns
     * null), any field not yet read keeps its previous value, which is null on first load.
     */
    protected String categoryType;
    protected String categoryTypeName;
    protected String categoryOrderType;
    /**
     * When this is non-empty the request sends it as gids, and cid is left out.
     */
    protected String categoryGoodsId;
    protected String systype_id;
    /**
     * A value of "1" routes requests to getDmlGoods; any other value, including empty, uses
     * getDmlTypeGoods.
     */
    protected String categoryApiType;
    /**
     * Sent twice, under both the val and the assign query keys.
     */
    protected String categoryVal;
    protected String categoryJdSelf;

    // 控制显示列表还是网格，默认列表
    private boolean isListview = true;

    /**
     * Created once, on the first successful first-page response, so the handlers that touch it
     * check for null before that.
     */
    protected CategoryListTheThirdAdapter1 categoryListNewAdapter;
    /**
     * Sent as the page parameter. Every refresh path resets it to 1, so after one successful first
     * page it is 2, and the next load-more asks for page 2.
     */
    protected int page = 1;

    /**
     * Parsed from the "platform" extra as a decimal string, defaulting to the JINGDONG index. A
     * non-numeric value throws inside the try, so the field keeps its previous value, which is 0
     * on first load.
     */
    protected int platformType;

    /**
     * Records which layout manager is active, so onSaveInstanceState can store it.
     */
    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    @BindView(R.id.aty_category_jd_coupon)
    View atyCategoryJdCoupon;
    @BindView(R.id.aty_category_jd_self_jd)
    protected View atyCategoryJdSelfJd;

    /**
     * Shown when a first page comes back empty; every refresh and retry hides it again.
     */
    @BindView(R.id.aty_search_no_result_tip)
    protected RelativeLayout atySearchNoResultTip;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_filter_ll_right_rl)
    protected RelativeLayout commonTitleLlRightRl;
    @BindView(R.id.aty_common_filter)
    protected LinearLayout atyCommonFilter;
    @BindView(R.id.aty_common_switchbutton)
    protected View atyCommonSwitchbutton;
    /**
     * Checking the jd switch sets owner to "1" and also unchecks the jingxi switch; checking the
     * jingxi switch sets isJx to 1 and unchecks the jd switch. The coupon and tianmao switches
     * work independently. Any change restarts the query from page 1.
     */
    @BindView(R.id.aty_category_jd_SwitchButton)
    protected SwitchButton atyJdswitchButton;
    @BindView(R.id.aty_category_coupon_SwitchButton)
    protected SwitchButton atyCouponswitchButton;
    @BindView(R.id.aty_category_tianmao_SwitchButton)
    protected SwitchButton aty_category_tianmao_SwitchButton;
    @BindView(R.id.aty_category_tianmao)
    protected LinearLayout aty_category_tianmao;
    @BindView(R.id.aty_category_jingxi_SwitchButton)
    protected SwitchButton aty_category_jingxi_SwitchButton;
    @BindView(R.id.aty_category_jingxi)
    protected LinearLayout aty_category_jingxi;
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

    @BindView(R.id.common_filter_price_tv)
    TextView commonFilterPriceTv;
    @BindView(R.id.common_filter_price_iv)
    ImageView commonFilterPriceIv;
    @BindView(R.id.common_filter_price)
    RelativeLayout commonFilterPrice;
    @BindView(R.id.common_filter_iv_right)
    ImageView commonTitleIvRight;

    @BindView(R.id.aty_category_recyclerView)
    protected RecyclerView atyCategoryRecyclerView;

    /**
     * Hidden when loading starts, and attached to the RecyclerView once the adapter has been set.
     */
    @BindView(R.id.aty_category_list_fab)
    FloatingActionButton atyCategoryListFab;

    @BindView(R.id.common_filter_nice_spinner)
    NiceSpinner commonFilterNiceSpinner;


    /**
     * Price sort toggle state, starting at 2. With value 2, a tap sends mode "1" and stores 1;
     * with value 1, a tap sends mode "2" and stores 2.
     */
    int filterPriceClick = 2;
    int filterSalesClick = 2;

    /**
     * Only the linear layout manager is kept in this field; the grid manager exists only as a
     * local inside setRecyclerViewLayoutManager.
     */
    protected RecyclerView.LayoutManager mLayoutManager;
    protected LayoutManagerType mCurrentLayoutManagerType;


    /**
     * KEY_LAYOUT_MANAGER is the bundle key for the layout type saved in onSaveInstanceState.
     * SPAN_COUNT is both the number of grid columns and the width the footer spans.
     */
    private static final String KEY_LAYOUT_MANAGER = "layoutManager";
    private static final int SPAN_COUNT = 2;
    /**
     * Backing data for the adapter. A refresh clears and refills this same instance instead of
     * replacing it, and onEvent indexes into it by adapter position.
     */
    protected ArrayList<GoodsListNewInfo.DataEntity.ListEntity> list;

    @Override
    protected int setContentView() {
        return R.layout.fragment_common_goods_list1;
    }

    @Override
    protected void main() {
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    /**
     * Must run while attached, because getActivity() is dereferenced directly.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        Intent intent = getActivity().getIntent();
        atyCategoryListFab.hide();
        // hide(false) hides the button without animation, so it starts out invisible.
        atyCategoryListFab.hide(false);
        if (intent != null) {
            // If the intent has no extras, getExtras() returns null and the first read throws. The
            // exception is only printed, and loading continues with the field values described
            // above.
            try {
                categoryType = intent.getExtras().getString("category_the_third_type", "");
                categoryTypeName = intent.getExtras().getString("category_the_third_type_name", "");
                categoryOrderType = intent.getExtras().getString("category_the_third_ordertype", "");
                categoryGoodsId = intent.getExtras().getString("category_the_third_goods_id", "");
                systype_id = intent.getExtras().getString("systype_id", "");
                categoryApiType = intent.getExtras().getString("category_the_third_api_type", "");
                categoryVal = intent.getExtras().getString("category_the_third_recommend_val", "");
                categoryJdSelf = intent.getExtras().getString("category_the_third_isshow_jd", "");
                platformType = Integer.parseInt(intent.getExtras().getString("platform", String.valueOf(GoodsUtils.Platform.JINGDONG.index)));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sets the starting sort before initData starts the first request. With ordertype "1",
            // the type is "6" and index 2 is marked in selList. With ordertype "2", the type is
            // "5", the sales arrow points down, and filterSalesClick becomes 1. Any other value
            // keeps the defaults, type "1" and mode "1".
            if (!TextUtils.isEmpty(categoryOrderType)) {
                if (categoryOrderType.equals("1")) {
                    orderType = "6";
                    orderBy = "1";//降序
                    setSelData(2);
                } else if (categoryOrderType.equals("2")) {
                    orderType = "5";
                    orderBy = "1";//降序
                    commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_bottom);
                    filterSalesClick = 1;//降序
                }
            }
            // The listeners and the first load are set up only when an intent exists; the recycler
            // setup below runs either way.
            initData();
        }
        // Installs the linear manager and builds both decorations, which onSel later adds and
        // removes.
        initRecyclerView();
        initView();

    }

    protected void setFiler() {

    }


    protected void initView() {
    }

    /**
     * Any exception from unregistering is only printed, so tearing down the view does not fail.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 消息发生后会回调此方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Runs on the main thread, so it can update the adapter directly. Only the
        // "event_robot_add_del_goods" message is handled, and its extra must be a
        // RobotAddDelAboutInfo. Its position must be a valid index into a non-null list. The
        // operation type is stored as a string in that item's robot flag, and then the whole
        // adapter is refreshed.
        String message = event.getMessage();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if ("event_robot_add_del_goods".equals(message)) {
            RobotAddDelAboutInfo robotAddDelAboutInfo = (RobotAddDelAboutInfo) event.getExtra();
            LogUtils.e("robot event bus " + robotAddDelAboutInfo.getOperationType() + " " + robotAddDelAboutInfo.getPosition());
            list.get(robotAddDelAboutInfo.getPosition()).setRobotIsChecked(String.valueOf(robotAddDelAboutInfo.getOperationType()));
            categoryListNewAdapter.notifyDataSetChanged();
        }
    }


    protected void initRecyclerView() {
        // Neither decoration is added here. setRecyclerViewLayoutManager adds the one for the new
        // layout, and onSel removes the old one first, so only one is applied at a time.
        mLayoutManager = new LinearLayoutManager(mContext);
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        atyCategoryRecyclerView.setLayoutManager(mLayoutManager);
        atyCategoryRecyclerView.setHasFixedSize(true);
        //清除之前设置的左右padding
        atyCategoryRecyclerView.setPadding(ConvertUtils.dp2px(0), 0, ConvertUtils.dp2px(0), 0);

        gridItemDecoration = new RecyclerViewSpacesItemDecoration(
                SPAN_COUNT, 10, false);
        listItemDecoration = new RecyclerViewSpacesItemDecoration(1, 0, false);
    }

    //变量的初始显示
    public void setSelData(int position) {
        // Rebuilds selList as five 0/1 flags with 1 at the given index; for example, setSelData(2)
        // gives [0,0,1,0,0]. An index outside 0–4 leaves all five at 0. Because the list is
        // cleared first, add(i, …) always appends.
        selList.clear();
        for (int i = 0; i < 5; i++) {
            if (i == position) {
                selList.add(i, 1);
            } else {
                selList.add(i, 0);
            }
        }

    }

    //重新获取数据的次数（最多3次）
    int retryCount = 0;

    RecyclerViewSpacesItemDecoration listItemDecoration;
    RecyclerViewSpacesItemDecoration gridItemDecoration;

    private ListView listView;
    private PopupWindow popupWindow;
    /**
     * Holds the five flags written by setSelData.
     */
    private ArrayList<Integer> selList = new ArrayList<>();

    /**
     * Reloads page 1 with the current filters. It also runs automatically after an empty first
     * page (code 40001). Automatic retries stop after three; a tap on the button or a filter
     * change starts a fresh budget.
     */
    @OnClick(R.id.common_retry)
    public void retry(View view) {
        // A non-null view means a tap, which resets the budget. The empty-response path passes
        // null and keeps counting. After an empty initial load, three empty retries take
        // retryCount to 1, 2 and 3, and the next retry(null) returns here, leaving the no-result
        // tip visible.
        if (view != null) {
            retryCount = 0;
        }
        if (retryCount >= 3) {
            return;
        }
        retryCount++;
        atySearchNoResultTip.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        if (categoryListNewAdapter != null) {
            categoryListNewAdapter.setIsShowFooder(false);
        }
        // Repeats the refresh listener's reset but requests directly, without calling autoRefresh.
        // onComplete still ends the refresh state, because refreshType is 1.
        page = 1;
        refreshType = 1;
        getCategoryGoodsList(categoryType, categoryGoodsId, orderType, orderBy, String.valueOf(pnum), refreshType, owner);
    }

    //默认排序
    @OnClick(R.id.common_filter_all)
    public void onAll(View view) {
        // Sets type "1" and mode "1", the same values as the defaults and spinner index 0. It
        // recolours the labels only and leaves the price and sales arrows unchanged.
        orderBy = "1";
        orderType = "1";
        commonFilterAllTv.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
        commonFilterYongjinTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterSalesTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterPriceTv.setTextColor(mContext.getResources().getColor(R.color.black));
        firstData();
        MobclickAgent.onEvent(mContext, "filter_all");
    }

    @OnClick(R.id.common_filter_ll_right_rl)
    public void onSel(View view) {
        if (categoryListNewAdapter == null) {
            return;
        }
        if (isListview) { // 当前是列表
            commonTitleIvRight.setBackgroundResource(R.drawable.ic_show_list);
            isListview = false;
            categoryListNewAdapter.setType(1);
            // The old decoration is removed before setRecyclerViewLayoutManager adds the new one,
            // so switching back and forth never stacks item spacing.
            atyCategoryRecyclerView.removeItemDecoration(listItemDecoration);
            setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER);
        } else {
            commonTitleIvRight.setBackgroundResource(R.drawable.feilei_wangge);
            isListview = true;
            atyCategoryRecyclerView.removeItemDecoration(gridItemDecoration);
            setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER);
            categoryListNewAdapter.setType(0);
        }
        MobclickAgent.onEvent(mContext, "filter_list_grid");
    }

    //价格
    @OnClick({R.id.common_filter_price})
    public void onFilterPrice(View view) {


        // Always sends type "4", and the mode alternates on each tap. From the initial state, the
        // first tap shows ic_filter_bottom with mode "1", and the second shows ic_filter_top with
        // mode "2".
        if (filterPriceClick == 1) {
            commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_top);
            filterPriceClick = 2;
            orderType = "4";
            orderBy = "2";
        } else if (filterPriceClick == 2) {
            commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_bottom);
            filterPriceClick = 1;
            orderType = "4";
            orderBy = "1";
        }
        // Resets the sales arrow, because a price sort replaces any sales sort.
        commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);
        commonFilterAllTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterYongjinTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterSalesTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterPriceTv.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
        firstData();
        MobclickAgent.onEvent(mContext, "filter_price");
    }

    //佣金
    @OnClick({R.id.common_filter_yongjin_tv})
    public void onFilterYongJin(View view) {
        // Fixed type "6" and mode "1", the same pair lazyLoad picks for ordertype "1". Repeated
        // taps do not toggle anything.
        orderType = "6";
        orderBy = "1";
        commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
        commonFilterAllTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterYongjinTv.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
        commonFilterSalesTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterPriceTv.setTextColor(mContext.getResources().getColor(R.color.black));
        firstData();
        MobclickAgent.onEvent(mContext, "filter_sales");


    }

    //销量
    @OnClick({R.id.common_filter_sales})
    public void onFilterSales(View view) {
        // Fixed type "5" and mode "1" on every tap, unlike the price button. The price arrow is
        // reset to its default.
        orderType = "5";
        orderBy = "1";
        commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
        commonFilterAllTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterYongjinTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterSalesTv.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
        commonFilterPriceTv.setTextColor(mContext.getResources().getColor(R.color.black));
        firstData();
        MobclickAgent.onEvent(mContext, "filter_sales");
    }

    /**
     * Clears the paging state and the retry budget, then calls autoRefresh, which runs the refresh
     * listener set in initData. Every sort and filter change goes through here.
     */
    private void firstData() {
        page = 1;
        retryCount = 0;
        refreshLayout.autoRefresh();
    }

    /**
     * Sent as the type and mode request parameters. Their values come from lazyLoad, the sort
     * buttons and the spinner.
     */
    String orderType = "1";
    String orderBy = "1";
    //判断自营开关
    String owner = "0";
    //判断购券开关
    protected String coupon = "0";
    //判断天猫开关
    protected int tianmao;
    //是否精细0不是，1是
    protected int isJx;
    int pnum = 20;
    /**
     * Use 1 for a first-page refresh and 2 for load-more. getCategoryGoodsList takes the value as
     * an argument, and its response handler uses that captured argument, so changing this field
     * later does not affect a response already in flight.
     */
    int refreshType = 1;//刷新
    /**
     * Empty until a successful response provides it, and only overwritten by later successful
     * responses. When non-empty it is sent as upage on every request, first pages included.
     */
    protected String upage = "";

    public void initData() {


        // Lets the layout start load-more by itself when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //初始化操作
                atySearchNoResultTip.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                if (categoryListNewAdapter != null) {
                    categoryListNewAdapter.setIsShowFooder(false);
                }
                // A refresh always starts from page 1 and hides the footer again.
                page = 1;
                refreshType = 1;
                getCategoryGoodsList(categoryType, categoryGoodsId, orderType, orderBy, String.valueOf(pnum), refreshType, owner);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Does not change page. It asks for the page stored after the last success, so a
                // failed load-more retries that same page.
                refreshType = 2;
                //加载下一页数据
                getCategoryGoodsList(categoryType, categoryGoodsId, orderType, orderBy, String.valueOf(pnum), refreshType, owner);
            }
        });
        // Starts the first load through the refresh listener above.
        refreshLayout.autoRefresh();
        // Scrolls to the top and hides the button a second later. The no-argument Handler posts to
        // the current thread's looper, which is the main thread here.
        atyCategoryListFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (categoryListNewAdapter == null) return;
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
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps each index to a type and mode pair: 0→"1"/"1", 1→"2"/"1", 2→"6"/"1",
                // 3→"3"/"2", 4→"3"/"1". Any other index keeps the current pair.
                switch (i) {
                    case 0://全部
                        orderType = "1";
                        orderBy = "1";
                        break;
                    case 1:
                        orderType = "2";
                        orderBy = "1";
                        break;
                    case 2:
                        orderType = "6";
                        orderBy = "1";
                        break;
                    case 3:
                        orderType = "3";
                        orderBy = "2";
                        break;
                    case 4:
                        orderType = "3";
                        orderBy = "1";
                        break;
                }
                // The spinner goes back to showing index 0, and the price and sales arrows are
                // cleared, because the spinner's sort replaces theirs.
                commonFilterNiceSpinner.setSelectedIndex(0);
                firstData();
                commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
                commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Resets to the default sort but, unlike a selection, starts no reload.
                orderType = "1";
                orderBy = "1";
            }
        });

        atyJdswitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    owner = "1";
                    aty_category_jingxi_SwitchButton.setChecked(false);
                } else {
                    owner = "0";
                }
                firstData();
            }
        });
        atyCouponswitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    coupon = "1";
                } else {
                    coupon = "0";
                }
                firstData();
            }
        });
        aty_category_tianmao_SwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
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
                if (isChecked) {
                    isJx = 1;
                    atyJdswitchButton.setChecked(false);
                } else {
                    isJx = 0;
                }
                firstData();
            }
        });
    }

    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        // Reads the first fully visible position from the current manager before replacing it. The
        // cast also works for GridLayoutManager because it extends LinearLayoutManager. For
        // example, if item 7 is at the top in list mode, the grid scrolls to item 7.
        int scrollPosition = 0;
        // If a layout manager has already been set, get current scroll position.
        if (atyCategoryRecyclerView.getLayoutManager() != null) {
            scrollPosition = ((LinearLayoutManager) atyCategoryRecyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }

        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                // The grid uses 5dp side padding; the linear branches set it back to 0.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                atyCategoryRecyclerView.addItemDecoration(gridItemDecoration);
                atyCategoryRecyclerView.setPadding(ConvertUtils.dp2px(5), 0, ConvertUtils.dp2px(5), 0);
                //设置GridLayoutManager的SpanSize查询，
                // 这样在两列的时候，列表Footer可以SpanSize = 2，占据两列排列，而其他的则占用一列
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The adapter's footer position spans both columns, and every other item
                        // takes one column.
                        return (categoryListNewAdapter.isFooder(position)) ? SPAN_COUNT : 1;
                    }
                });
                // Requires categoryListNewAdapter to be non-null; onSel checks this before
                // calling.
                categoryListNewAdapter.notifyDataSetChanged();
                atyCategoryRecyclerView.setLayoutManager(gridLayoutManager);
                atyCategoryRecyclerView.scrollToPosition(scrollPosition);
                break;

            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(mContext);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                atyCategoryRecyclerView.addItemDecoration(listItemDecoration);
                atyCategoryRecyclerView.setPadding(ConvertUtils.dp2px(0), 0, ConvertUtils.dp2px(0), 0);
                categoryListNewAdapter.notifyDataSetChanged();
                atyCategoryRecyclerView.setLayoutManager(mLayoutManager);
                atyCategoryRecyclerView.scrollToPosition(scrollPosition);
                break;
            default:
                mLayoutManager = new LinearLayoutManager(mContext);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                atyCategoryRecyclerView.addItemDecoration(listItemDecoration);
                atyCategoryRecyclerView.setPadding(ConvertUtils.dp2px(0), 0, ConvertUtils.dp2px(0), 0);
                categoryListNewAdapter.notifyDataSetChanged();
                atyCategoryRecyclerView.setLayoutManager(mLayoutManager);
                atyCategoryRecyclerView.scrollToPosition(scrollPosition);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // 保存当前布局到savedInstanceState
        savedInstanceState.putSerializable(KEY_LAYOUT_MANAGER, mCurrentLayoutManagerType);
        super.onSaveInstanceState(savedInstanceState);
    }

    public void getCategoryGoodsList(String cid, String gids, String type, String mode, String size, int refreshType, String owner) {
        // When offline, shows a toast and sends nothing.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String userToken = WcbApplication.getInstance().getUserToken();
        Map<String, String> objectMap = new HashMap<>();
        // cid and gids are mutually exclusive: cid is sent only when gids is empty.
        if (TextUtils.isEmpty(gids)) {
            objectMap.put("cid", cid);
        } else {
            objectMap.put("gids", gids);
        }
        objectMap.put("systype_id", "" + systype_id);
        objectMap.put("type", type);
        objectMap.put("page", String.valueOf(page));
        objectMap.put("mode", mode);
        objectMap.put("token", userToken);
        objectMap.put("val", categoryVal);
        objectMap.put("assign", categoryVal);
        objectMap.put("owner", owner);
        objectMap.put("coupon", coupon);
        objectMap.put("platformType", "" + platformType);
        objectMap.put("jx", "" + isJx);
        objectMap.put("isTmall", "" + tianmao);
        if (!TextUtils.isEmpty(upage)) {
            objectMap.put("upage", upage);
        }


        // The same parameter map is passed both to build the service and to the call itself.
        ApiService service = RetrofitHelper.setParamsCompleteGetAPI(objectMap);
        Observable<GoodsListNewInfo> categoryList;
        if (!TextUtils.isEmpty(categoryApiType) && categoryApiType.equals("1")) {
            categoryList = service.getDmlGoods(objectMap);
        } else {
            categoryList = service.getDmlTypeGoods(objectMap);
        }

        // The request runs on the IO scheduler, and the callbacks run on the main thread, so they
        // can update views.
        categoryList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<GoodsListNewInfo>(mContext) {
                    @Override
                    protected void next(GoodsListNewInfo info) {
                        // page advances only on a successful response.
                        int code = 0;
                        // Any exception thrown while handling a response is logged and swallowed.
                        // A response with missing data therefore stops handling for that page
                        // without crashing.
                        try {
                            code = info.getCode();
                            if (code == 1) {
                                // Only code 1 advances the page and stores the server's upage for
                                // the next request.
                                page = page + 1;
                                upage = info.getUpage();
                                atySearchNoResultTip.setVisibility(View.GONE);
                                modifyData(info.getData(), refreshType);
                            } else if (code == 40001) {
                                // Code 40001 on a first page shows the no-result tip, then
                                // retries. retry hides the tip again while budget remains, so the
                                // tip stays only once the three retries are used up.
                                if (refreshType == 1) { // 空数据
                                    atySearchNoResultTip.setVisibility(View.VISIBLE);
                                    retry(null);
                                } else if (refreshType == 2) { // 加载更多
                                    // On load-more, code 40001 asks the adapter to show its
                                    // footer, provided a list has already been loaded.
                                    if (list != null) {
                                        categoryListNewAdapter.setIsShowFooder(true);
                                        categoryListNewAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Any other code is passed to CheckReturnState along with the
                                // server message.
                                CheckReturnState.check(mContext, code, info.getMessage());
                            }
                        } catch (Exception e) {
                            LogUtils.e("===================================================================" + e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Ends either the refresh or the load-more state, according to the
                        // request's captured refreshType.
                        finishRefreshLayout(refreshType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            // Both states are ended with a failure flag, since either one may be
                            // running.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                        LogUtils.i("请求失败...");
                        dismissProgressDialog();
                        ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                    }
                });
    }

    /**
     * refreshType 1 ends the refresh and 2 ends load-more, both with a delay of 0 ms; any other
     * value does nothing. The null check covers calls made when no layout is bound.
     */
    private void finishRefreshLayout(int refreshType) {
        if (refreshLayout != null) {
            if (refreshType == 1) {
                refreshLayout.finishRefresh(0);
            } else if (refreshType == 2) {
                refreshLayout.finishLoadMore(0);
            }
        }
    }

    public void modifyData(GoodsListNewInfo.DataEntity entity, int refreshType) {
        // For a refresh, refrenshFiler runs first, the shared list is cleared and refilled, and
        // the adapter is created once and then re-set. For load-more, the new items are appended
        // and the adapter is notified. Load-more relies on an earlier first page having created
        // the adapter.
        if (refreshType == 1) {
            refrenshFiler(entity);
            if (list == null) {
                list = new ArrayList<>();
            } else {
                list.clear();
            }
            for (int i = 0, size = entity.getList().size(); i < size; i++) {
                list.add(entity.getList().get(i));
            }
            LogUtils.e("wcbtest  list " + list.size());
            if (categoryListNewAdapter == null) {
                categoryListNewAdapter = new CategoryListTheThirdAdapter1(list, mContext, 1, getChildFragmentManager());
            }
            // The adapter is re-set and the button re-attached on every first-page load, not only
            // when the adapter is created.
            atyCategoryRecyclerView.setAdapter(categoryListNewAdapter);
            atyCategoryListFab.attachToRecyclerView(atyCategoryRecyclerView);
        } else if (refreshType == 2) {
            if (list == null) {
                list = new ArrayList<>();
            }
            for (int i = 0, size = entity.getList().size(); i < size; i++) {
                list.add(entity.getList().get(i));
            }
            LogUtils.e("wcbtest  list " + list.size());
            categoryListNewAdapter.notifyDataSetChanged();
        }
        finishRefreshLayout(refreshType);
    }

    /**
     * Receives each first page's data before the list is rebuilt; the body is empty here.
     */
    public void refrenshFiler(GoodsListNewInfo.DataEntity entity) {

    }

}
