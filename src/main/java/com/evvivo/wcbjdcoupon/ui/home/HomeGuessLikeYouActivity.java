/*
 * Shows a paged, pull-to-refresh list of goods fetched by a signed POST request, with sort tabs, a
 * sort spinner, two filter switches and a list/grid toggle. Each sort or filter handler rewrites
 * the shared fields orderType, orderBy, owner or coupon and calls firstData, which resets page to
 * 1 and starts the refresh listener. The refresh listener requests with refreshType 1 and the
 * load-more listener with refreshType 2. On success page advances and modifyData replaces or
 * appends entries in list. The adapter is created on the first successful response, so the view
 * toggle and the scroll-to-top button do nothing before then.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.HomeGuessLikeYouListInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.RobotAddDelAboutInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.HomeGuessLikeYouAdapter;
import com.evvivo.wcbjdcoupon.ui.adapter.PopupListAdapter;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.widget.RecyclerView.RecyclerViewSpacesItemDecoration;
import com.evvivo.wcbjdcoupon.widget.SwitchButton;
import com.evvivo.wcbjdcoupon.widget.nicespinner.NiceSpinner;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps all paging, sort and layout state in fields shared by the view handlers, the EventBus
 * subscriber and the network callbacks. ThreadMode.MAIN puts EventBus delivery on the main thread
 * as well.
 */
public class HomeGuessLikeYouActivity extends BaseActivity {


    /**
     * These views are bound by ButterKnife.bind in onCreate, and none of them may be touched
     * before that call.
     */
    @BindView(R.id.aty_category_list_fab)
    FloatingActionButton atyCategoryListFab;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.common_filter_iv_right)
    ImageView commonTitleIvRight;
    @BindView(R.id.common_filter_ll_right_rl)
    RelativeLayout commonTitleLlRightRl;

    @BindView(R.id.aty_common_filter)
    LinearLayout atyCommonFilter;
    @BindView(R.id.common_filter_all_tv)
    TextView commonFilterAllTv;
    @BindView(R.id.common_filter_all_iv)
    ImageView commonFilterAllIv;
    @BindView(R.id.common_filter_all)
    RelativeLayout commonFilterAll;
    @BindView(R.id.common_filter_yongjin_tv)
    TextView commonFilterYongjinTv;
    @BindView(R.id.common_filter_sales_tv)
    TextView commonFilterSalesTv;
    @BindView(R.id.common_filter_sales_iv)
    ImageView commonFilterSalesIv;
    @BindView(R.id.common_filter_sales)
    RelativeLayout commonFilterSales;
    @BindView(R.id.common_filter_price_tv)
    TextView commonFilterPriceTv;
    @BindView(R.id.common_filter_price_iv)
    ImageView commonFilterPriceIv;
    @BindView(R.id.common_filter_price)
    RelativeLayout commonFilterPrice;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.aty_category_jd_SwitchButton)
    SwitchButton atyJdswitchButton;
    @BindView(R.id.aty_category_coupon_SwitchButton)
    SwitchButton atyCouponswitchButton;
    @BindView(R.id.aty_category_jd_self_jd)
    View atyJdSelf;
    @BindView(R.id.common_filter_nice_spinner)
    NiceSpinner commonFilterNiceSpinner;
    @BindView(R.id.aty_category_recyclerView)
    RecyclerView atyCategoryRecyclerView;
    @BindView(R.id.aty_search_no_result_tip)
    RelativeLayout atySearchNoResultTip;

    /**
     * Set to this in onCreate and used for resources, toasts, analytics and adapter construction.
     */
    private Context mContext;
    /**
     * True while the linear list is shown. onSel flips it and uses it to pick the icon, adapter
     * type and layout manager.
     */
    private boolean isListview = true;
    /**
     * Two-state toggle for the price tab. At 2 the next tap sends orderBy "1" with the bottom
     * arrow and stores 1; at 1 it sends orderBy "2" with the top arrow and stores 2.
     */
    int filterPriceClick = 2;
    int filterSalesClick = 2;
    /**
     * Next page to request. It starts at 1 and is reset to 1 by firstData and by the refresh
     * listener. onSucceed increments it before the body is parsed, so a reply with code 40001
     * still advances it.
     */
    int page = 1;
    int pnum = 20;
    /**
     * 1 marks a refresh that replaces the list and 2 a load-more that appends. The listeners set
     * it before each request.
     */
    int refreshType = 1;
    HomeGuessLikeYouAdapter categoryListNewAdapter;
    /**
     * Entries shown by the adapter. The first successful response creates it; after that it is
     * only cleared and refilled in place, never reassigned.
     */
    ArrayList<HomeGuessLikeYouListInfo.DataEntity> list;
    /**
     * Sort and filter codes sent through the handlers. The starting values match spinner position
     * 0 with both switches off.
     */
    String orderType = "1", orderBy = "1", owner = "0", coupon = "0";
    /**
     * Built once in initRecyclerView and reused so that onSel removes exactly the instance
     * setRecyclerViewLayoutManager added, which keeps a single spacing decoration attached at a
     * time.
     */
    RecyclerViewSpacesItemDecoration gridItemDecoration;
    RecyclerViewSpacesItemDecoration listItemDecoration;
    private static final int SPAN_COUNT = 2;
    private ListView listView;
    private PopupWindow popupWindow;
    /**
     * Selection flags handed to PopupListAdapter. setSelData rebuilds it with a single 1 at the
     * chosen index.
     */
    private ArrayList<Integer> selList = new ArrayList<>();

    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER, LINEAR_LAYOUT_MANAGER
    }

    /**
     * Which manager is installed. onSaveInstanceState saves it under KEY_LAYOUT_MANAGER across
     * recreation.
     */
    protected LayoutManagerType mCurrentLayoutManagerType;
    protected RecyclerView.LayoutManager mLayoutManager;

    private static final String KEY_LAYOUT_MANAGER = "layoutManager";

    /**
     * ButterKnife.bind must run before initData and initRecyclerView touch any view. EventBus
     * registration here is paired with the unregister in onDestroy. The scroll-to-top button
     * starts hidden and modifyData attaches it to the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_guess_like_you);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        mContext = this;
        getIntent();
        atyCategoryListFab.hide();
        atyCategoryListFab.hide(false);

        commonTitleTvCenter.setText("猜您喜欢");

        initData();
        initRecyclerView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies a robot add/delete result. The event's position indexes list, and its operation type
     * is stored on that entry as a string before the adapter redraws. Empty and unrelated tags are
     * ignored. The position must point at an existing entry of list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String tag = messageEvent.getMessage();
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if ("event_robot_add_del_goods".equals(tag)) {
            RobotAddDelAboutInfo exTypeInfo = (RobotAddDelAboutInfo) messageEvent.getExtra();
            LogUtils.e("robot event bus " + exTypeInfo.getOperationType() + " " + exTypeInfo.getPosition());
            list.get(exTypeInfo.getPosition()).setRobotIsChecked(String.valueOf(exTypeInfo.getOperationType()));
            categoryListNewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Installs a vertical LinearLayoutManager as the starting layout, which matches isListview
     * being true. A saved layout type, if any, is copied into mCurrentLayoutManagerType. Both
     * spacing decorations are built here, but neither is attached until
     * setRecyclerViewLayoutManager runs.
     */
    private void initRecyclerView(Bundle savedInstanceState) {
        mLayoutManager = new LinearLayoutManager(mContext);
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        if (savedInstanceState != null) { //是否还原我们的数据(切换横竖屏)
            mCurrentLayoutManagerType = (LayoutManagerType) savedInstanceState.getSerializable(KEY_LAYOUT_MANAGER);
        }

        atyCategoryRecyclerView.setLayoutManager(mLayoutManager);
        atyCategoryRecyclerView.setHasFixedSize(true);
        atyCategoryRecyclerView.setPadding(ConvertUtils.dp2px(0), 0, ConvertUtils.dp2px(0), 0);
        gridItemDecoration = new RecyclerViewSpacesItemDecoration(SPAN_COUNT, 10, false);
        listItemDecoration = new RecyclerViewSpacesItemDecoration(1, 0, false);
    }

    /**
     * Builds a full-width, focusable popup that lists the names from the filter_name_one array. A
     * tap marks that row through setSelData and maps positions 0–4 to the same orderType/orderBy
     * pairs the spinner uses. It then logs an analytics event, closes the popup, restarts paging
     * and resets the price and sales arrows. A position above 4 changes no sort code but still
     * refreshes.
     */
    private void initControls() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_filter_listview, null);
        String[] filterNames = mContext.getResources().getStringArray(R.array.filter_name_one);
        ArrayList<String> filterNameList = new ArrayList<>(Arrays.asList(filterNames));
        PopupListAdapter fileListAdapter = new PopupListAdapter(mContext, filterNameList, selList);
        listView = (ListView) view.findViewById(R.id.popup_filter_listview);
        listView.setAdapter(fileListAdapter);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelData(position);
                switch (position) {
                    case 0:
                        orderType = "1";
                        orderBy = "1";
                        MobclickAgent.onEvent(mContext, "filter_all_all");
                        break;

                    case 1:
                        orderType = "2";
                        orderBy = "1";
                        MobclickAgent.onEvent(mContext, "filter_all_commission_money_desc");
                        break;

                    case 2:
                        orderType = "6";
                        orderBy = "1";
                        MobclickAgent.onEvent(mContext, "filter_all_commission_rate_desc");
                        break;

                    case 3:
                        orderType = "3";
                        orderBy = "2";
                        MobclickAgent.onEvent(mContext, "filter_all_coupon_asc");
                        break;

                    case 4:
                        orderType = "3";
                        orderBy = "1";
                        MobclickAgent.onEvent(mContext, "filter_all_coupon_desc");
                        break;
                }
                popupWindow.dismiss();
                firstData();
                commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
                commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);
            }

        });
    }

    /**
     * Rebuilds selList as five flags with a 1 at position; for position 2 it becomes [0, 0, 1, 0,
     * 0]. A position outside 0–4 leaves all five flags at 0.
     */
    public void setSelData(int position) {
        selList.clear();
        for (int i = 0; i < 5; i++) {
            if (i == position) {
                selList.add(i, 1);
            } else {
                selList.add(i, 0);
            }
        }
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack(View v) {
        finish();
    }

    /**
     * Restores the default sort pair, highlights only the all tab and restarts paging.
     */
    @OnClick(R.id.common_filter_all)
    public void onAll(View v) {
        orderBy = "1";
        orderType = "1";
        commonFilterAllTv.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
        commonFilterYongjinTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterSalesTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterPriceTv.setTextColor(mContext.getResources().getColor(R.color.black));
        firstData();
        MobclickAgent.onEvent(mContext, "filter_all");

    }

    /**
     * Does nothing until the adapter exists. Going to grid sets adapter type 1, removes the list
     * decoration and installs the grid manager. Going back removes the grid decoration, installs
     * the linear manager and then sets type 0. Removing the old decoration before the new one is
     * added keeps spacing from stacking.
     */
    @OnClick(R.id.common_filter_ll_right_rl)
    public void onSel(View v) {
        if (categoryListNewAdapter == null)
            return;
        if (isListview) {
            commonTitleIvRight.setBackgroundResource(R.drawable.ic_show_list);
            isListview = false;
            categoryListNewAdapter.setType(1);
            atyCategoryRecyclerView.removeItemDecoration(listItemDecoration);
            setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER);

        } else {
            commonTitleIvRight.setBackgroundResource(R.drawable.ic_show_grid);
            isListview = true;
            atyCategoryRecyclerView.removeItemDecoration(gridItemDecoration);
            setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER);
            categoryListNewAdapter.setType(0);
        }
        MobclickAgent.onEvent(mContext, "filter_list_grid");

    }

    /**
     * Starting from filterPriceClick 2, the first tap shows the bottom arrow and sends orderType
     * "4" with orderBy "1". The second tap shows the top arrow with orderBy "2", and later taps
     * alternate. The sales arrow is reset and only the price tab is highlighted before paging
     * restarts.
     */
    @OnClick(R.id.common_filter_price)
    public void onFilterPrice(View v) {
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
        commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);
        commonFilterAllTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterYongjinTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterSalesTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterPriceTv.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
        firstData();
        MobclickAgent.onEvent(mContext, "filter_price");

    }

    /**
     * Sets orderType "6" with orderBy "1" and resets the price arrow icon. filterPriceClick keeps
     * its value, so the next price tap continues the alternation instead of starting over.
     */
    @OnClick(R.id.common_filter_yongjin)
    public void onFilterYongJin(View v) {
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

    /**
     * Sets orderType "5" with orderBy "1". Otherwise it matches onFilterYongJin, highlighting the
     * sales tab instead.
     */
    @OnClick(R.id.common_filter_sales)
    public void onFilterSales(View v) {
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
     * Restarts paging. page returns to 1, and autoRefresh makes SmartRefreshLayout run the refresh
     * listener from initData, which requests page 1 with refreshType 1.
     */
    private void firstData() {
        page = 1;
        refreshLayout.autoRefresh();
    }

    /**
     * Wires the refresh and load-more listeners, the scroll-to-top button, the sort spinner and
     * both filter switches, then starts the first load with autoRefresh.
     */
    private void initData() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh clears any empty-result state left by an earlier 40001 reply. The tip
                // is hidden, the footer dropped and load-more turned back on, since that reply
                // turns it off.
                atySearchNoResultTip.setVisibility(View.GONE);
                HomeGuessLikeYouActivity.this.refreshLayout.setVisibility(View.VISIBLE);

                if (null != categoryListNewAdapter) {
                    categoryListNewAdapter.setIsShowFooder(false);
                }
                HomeGuessLikeYouActivity.this.refreshLayout.setEnableLoadMore(true);
                page = 1;
                refreshType = 1;
                getCategoryGoodsList(String.valueOf(page), refreshType);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses the current page, which onSucceed has already advanced. After a
                // first successful refresh page is 2, so this asks for page 2 and, on success,
                // leaves page at 3.
                refreshType = 2;
                getCategoryGoodsList(String.valueOf(page), refreshType);
            }
        });
        refreshLayout.autoRefresh();

        atyCategoryListFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryListNewAdapter == null)
                    return;

                // Jumps to the top without animation, then a Handler on the main looper hides the
                // button 1000 ms later.
                atyCategoryRecyclerView.scrollToPosition(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        atyCategoryListFab.hide();
                    }
                }, 1000);

            }
        });

        // Maps spinner positions 0–4 to orderType/orderBy pairs, snaps the spinner back to index
        // 0, restarts paging and resets the price and sales arrows.
        commonFilterNiceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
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
                commonFilterNiceSpinner.setSelectedIndex(0);
                firstData();
                commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
                commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                orderType = "1";
                orderBy = "1";
            }
        });

        // Each switch sets its code to "1" when on and "0" when off, then restarts paging.
        atyJdswitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    owner = "1";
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
    }

    /**
     * Reads the first fully visible position from the current manager. The cast holds for both
     * managers because GridLayoutManager extends LinearLayoutManager. The new manager gets its
     * decoration and padding, the adapter is notified, and the list scrolls back to that position.
     * Callers must make sure the adapter is non-null.
     */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (atyCategoryRecyclerView.getLayoutManager() != null) {
            scrollPosition = ((LinearLayoutManager) atyCategoryRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }

        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;
                atyCategoryRecyclerView.addItemDecoration(gridItemDecoration);
                atyCategoryRecyclerView.setPadding(ConvertUtils.dp2px(5), 0, ConvertUtils.dp2px(5), 0);
                // The footer fills both columns and every other item takes one. With 20 goods plus
                // a footer, the goods fill ten rows and the footer at position 20 sits alone on
                // the eleventh.
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return categoryListNewAdapter.isFooder(position) ? layoutManager.getSpanCount() : 1;
                    }
                });
                categoryListNewAdapter.notifyDataSetChanged();
                atyCategoryRecyclerView.setLayoutManager(layoutManager);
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

            // Behaves the same as the linear case.
            default:
                mLayoutManager = new LinearLayoutManager(mContext);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                atyCategoryRecyclerView.addItemDecoration(listItemDecoration);
                atyCategoryRecyclerView.setPadding(ConvertUtils.dp2px(0), 0, ConvertUtils.dp2px(0), 0);
                categoryListNewAdapter.notifyDataSetChanged();
                atyCategoryRecyclerView.setLayoutManager(mLayoutManager);
                atyCategoryRecyclerView.scrollToPosition(scrollPosition);
        }
    }

    /**
     * Stores the current layout type, which initRecyclerView reads back into
     * mCurrentLayoutManagerType when the activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putSerializable(KEY_LAYOUT_MANAGER, mCurrentLayoutManagerType);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Posts one page request and routes the reply. With no connection it toasts and returns before
     * any request or progress dialog. The page and refreshType parameters shadow the fields, so
     * the callbacks use these captured values, while onSucceed advances the page field explicitly
     * through HomeGuessLikeYouActivity.this.
     */
    public void getCategoryGoodsList(String page, int refreshType) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.coupon.example/rest/v130/queqiao/queqiao/index.do";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);

        String token = WcbApplication.getInstance().getUserToken();

        request.add("page", String.valueOf(page));
        request.add("token", token);

        // The signed string covers only page and token; for page "1" and token T it is
        // "?page=1&token=T". That string and this timestamp go to BaseSignUtils.sign, and the same
        // timestamp is sent as current_time.
        String sysCurrentTime = String.valueOf(System.currentTimeMillis());
        String signParames = "?" + "page=" + page + "&"
                + "token" + "=" + token;
        request.add("current_time", sysCurrentTime);
        request.add("os", BaseSignUtils.OS);
        // The version and device fields fall back to BaseSignUtils constants when the live values
        // are empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, signParames, sysCurrentTime));

        // Request id 0 reaches every callback as what. onStart shows the progress dialog, and
        // onFinish dismisses it and ends the refresh or load-more animation that matches
        // refreshType.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                HomeGuessLikeYouActivity.this.page++;
                LogUtils.i(" " + response.get());
                try {
                    HomeGuessLikeYouListInfo entity = new Gson().fromJson(response.get(), HomeGuessLikeYouListInfo.class);
                    int code = entity.getCode();
                    // Code 1 passes the data to modifyData, 40001 is the no-data case, and every
                    // other code goes to CheckReturnState with the server message.
                    if (code == 1) {
                        atySearchNoResultTip.setVisibility(View.GONE);
                        modifyData(entity, refreshType);
                    } else if (code == 40001) {
                        // On a refresh, 40001 empties the list, shows the no-result tip and turns
                        // off load-more until the next refresh. On a load-more with existing data
                        // it only shows the footer. A load-more before any list exists changes
                        // nothing.
                        if (refreshType == 1) {
                            atySearchNoResultTip.setVisibility(View.VISIBLE);
                            if (list != null) {
                                list.clear();
                            }
                            if (categoryListNewAdapter != null) {
                                categoryListNewAdapter.notifyDataSetChanged();
                            }
                            refreshLayout.setEnableLoadMore(false);
                        } else if (refreshType == 2 && list != null) {
                            categoryListNewAdapter.setIsShowFooder(true);
                            categoryListNewAdapter.notifyDataSetChanged();
                        }

                    } else {
                        CheckReturnState.check(mContext, code, entity.getMessage());
                    }
                } catch (Exception e) {
                    // A parse failure or a null entity is logged and reported to the user. No list or
                    // tip changes for that response, but onFinish still ends the refresh or load-more.
                    LogUtils.e(e);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Both animations are finished as failed because either one may be running. page
                // is not advanced on this path.
                if (null != refreshLayout) {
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
                if (null != refreshLayout) {
                    if (refreshType == 1) {
                        refreshLayout.finishRefresh();
                    } else if (refreshType == 2) {
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }


    /**
     * A refresh (1) clears list, copies every returned entry into it, binds the adapter (creating
     * it on first use) and attaches the scroll-to-top button. A load-more (2) appends the entries
     * and notifies the adapter. Both paths end the matching animation. A null entity.getData()
     * throws inside onSucceed's try and is reported as a request failure.
     */
    public void modifyData(HomeGuessLikeYouListInfo entity, int refreshType) {
        if (refreshType == 1) {
            if (null == list) {
                list = new ArrayList<>();
            }
            list.clear();
            int dataSize = entity.getData().size();
            for (int i = 0; i < dataSize; i++) {
                list.add(entity.getData().get(i));
            }
            LogUtils.e("wcbtest  list " + list.size());
            if (null == categoryListNewAdapter) {
                categoryListNewAdapter = new HomeGuessLikeYouAdapter(list, mContext, 1, getSupportFragmentManager());
            }
            atyCategoryRecyclerView.setAdapter(categoryListNewAdapter);
            atyCategoryListFab.attachToRecyclerView(atyCategoryRecyclerView);

        } else if (refreshType == 2) {
            if (null == list) {
                list = new ArrayList<>();
            }
            int dataSize = entity.getData().size();
            for (int i = 0; i < dataSize; i++) {
                list.add(entity.getData().get(i));
            }
            LogUtils.e("wcbtest  list " + list.size());

            // A load-more before any successful refresh creates and binds the adapter here.
            if (null == categoryListNewAdapter) {
                categoryListNewAdapter = new HomeGuessLikeYouAdapter(list, mContext, 1, getSupportFragmentManager());
                atyCategoryRecyclerView.setAdapter(categoryListNewAdapter);
            } else {
                categoryListNewAdapter.notifyDataSetChanged();
            }

        }
        if (null != refreshLayout) {
            if (refreshType == 1) {
                refreshLayout.finishRefresh();
            } else if (refreshType == 2) {
                refreshLayout.finishLoadMore();
            }
        }

    }

    /**
     * Analytics session tracking: onResume and onPause are paired so that each visible period is
     * reported.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
