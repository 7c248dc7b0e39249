/*
 * Shows one promotional banner's goods, fetched page by page from the server into a RecyclerView
 * that switches between a one-column list and a two-column grid. onCreate reads the banner id,
 * title, type, channel type and platform type from the Intent and takes userID and token from the
 * cached login. The refresh layout's listeners call getBannerGoods, and its success callback hands
 * the parsed data to modifyData, which replaces (refreshType 1) or appends to (refreshType 2) the
 * shared list behind the adapter. The sort buttons, the popup list and the spinner all write
 * orderType and orderBy, then restart from page 1 through firstData. The adapter is created on the
 * first successful refresh, and the layout toggle does nothing until then.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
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

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.BannerGoodsInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.RobotAddDelAboutInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.BannerGoodsAdapter1;
import com.evvivo.wcbjdcoupon.ui.adapter.PopupListAdapter;
import com.evvivo.wcbjdcoupon.ui.dialog.BannerActivitiesRulesTip;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.widget.RecyclerView.RecyclerViewSpacesItemDecoration;
import com.evvivo.wcbjdcoupon.widget.nicespinner.NiceSpinner;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动
 */
public class BanneractivitiesActivity extends BaseActivity {

    /**
     * These are overwritten in onCreate from the matching Intent extras; bannerType and
     * bannerApiType then choose the endpoint, the filter bar's visibility and the share link.
     */
    String bannerId = "";
    String bannerTitle = "";
    String bannerType = "";
    /**
     * Channel type: "1" and "2" hide the filter bar in initData, and "2" also selects the subsidy
     * endpoint, the uid-only share link and the adapter's boolean flag.
     */
    String bannerApiType = "";
    //活动id
    public static final String ACTIVITY_BANNER_ID = "activities_banner_id";
    //活动标题
    public static final String ACTIVITY_BANNER_TITLE = "activities_banner_title";
    //活动类型
    public static final String ACTIVITY_BANNER_TYPE = "activities_banner_type";
    //活动通道类型
    public static final String ACTIVITY_BANNER_API_TYPE = "activities_banner_api_type";
    //平台类型
    public static final String PLATFORMTYPE = "platformtype";

    /**
     * Next page to request: it is set back to 1 on refresh and raised only when a response has
     * code 1, so a refresh fetches page 1 and leaves 2, and the next load-more fetches 2 and
     * leaves 3.
     */
    int page = 1;
    /**
     * 1 means replace the list and 2 means append to it; the listeners set this field and pass it
     * to getBannerGoods, whose callbacks use the parameter they were given.
     */
    int refreshType = 1;
    //排序
    String orderType = "1";
    /**
     * Sent as t_mode and mode. orderType picks the sort key and orderBy its direction; for the
     * coupon options "2" is smallest first and "1" is largest first.
     */
    String orderBy = "1";

    /**
     * Bundle key under which mCurrentLayoutManagerType is saved and read back across activity
     * recreation.
     */
    private static final String KEY_LAYOUT_MANAGER = "layoutManager";
    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    /**
     * Written by setRecyclerViewLayoutManager and restored from the saved Bundle in
     * initRecyclerView.
     */
    protected LayoutManagerType mCurrentLayoutManagerType;
    protected RecyclerView.LayoutManager mLayoutManager;

    /**
     * Columns in grid mode; it is also the span size for rows that must fill the whole width.
     */
    private static final int SPAN_COUNT = 2;

    private String platformType;
    private Context mContext;

    @BindView(R.id.aty_category_list_fab)
    FloatingActionButton atyCategoryListFab;
    @BindView(R.id.aty_category_recyclerView)
    RecyclerView atyCategoryRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //标题栏
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_filter_ll_right_rl)
    RelativeLayout commonTitleLlRightRl;
    @BindView(R.id.common_title_iv_right)
    ImageView commonTitleIvRight;

    @BindView(R.id.aty_banneractivities_banner_iv)
    ImageView atyBanneractivitiesBannerIv;
    @BindView(R.id.aty_banneractivities_banner_del)
    ImageView atyBanneractivitiesBannerDel;
    @BindView(R.id.aty_banneractivities_banner_tip_rl)
    RelativeLayout atyBanneractivitiesBannerTipRl;
    @BindView(R.id.aty_banneractivities_banner_tip_tv)
    TextView atyBanneractivitiesBannerTipTv;

    //筛选
    @BindView(R.id.aty_common_filter)
    LinearLayout atyCommonFilter;
    @BindView(R.id.common_filter_all)
    RelativeLayout commonFilterAll;
    @BindView(R.id.common_filter_yongjin_tv)
    TextView commonFilterYongjinTv;
    @BindView(R.id.common_filter_price)
    RelativeLayout commonFilterPrice;
    @BindView(R.id.common_filter_price_tv)
    TextView commonFilterPriceTv;
    @BindView(R.id.common_filter_price_iv)
    ImageView commonFilterPriceIv;
    @BindView(R.id.common_filter_sales)
    RelativeLayout commonFilterSales;
    @BindView(R.id.common_filter_sales_tv)
    TextView commonFilterSalesTv;
    @BindView(R.id.common_filter_sales_iv)
    ImageView commonFilterSalesIv;
    @BindView(R.id.common_filter_iv_right)
    ImageView commonFilterIvRight;
    @BindView(R.id.common_filter_nice_spinner)
    NiceSpinner commonFilterNiceSpinner;
    @BindView(R.id.common_filter_all_tv)
    TextView commonFilterAllTv;
    @BindView(R.id.common_filter_all_iv)
    ImageView commonFilterAllIv;

    /**
     * The same instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged is how modifyData, onEvent and the error handling update the screen.
     */
    ArrayList<BannerGoodsInfo.DataEntity.ListEntity> list;
    BannerGoodsAdapter1 categoryListNewAdapter;
    /**
     * Filled by modifyData; when it is empty the tip bar is hidden and onRulesTip does nothing.
     */
    String rulesTip;//活动描述
    /**
     * The extras and the login cache are read before initData because initData calls
     * bannerApiType.equals and starts the first refresh, whose request uses token and
     * platformType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_banneractivities);
        // Binding has to come before any use of the annotated view fields below.
        ButterKnife.bind(this);
        // Registers for MessageEvent delivery; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mContext = this;

        Intent intent = getIntent();
        if (null != intent) {
            bannerId = intent.getStringExtra(ACTIVITY_BANNER_ID);
            bannerTitle = intent.getStringExtra(ACTIVITY_BANNER_TITLE);
            bannerType = intent.getStringExtra(ACTIVITY_BANNER_TYPE);
            bannerApiType = intent.getStringExtra(ACTIVITY_BANNER_API_TYPE);
            platformType = intent.getStringExtra(PLATFORMTYPE);
        }

        // hide() animates and hide(false) hides at once, so the button is already invisible when
        // the screen first appears.
        atyCategoryListFab.hide();
        atyCategoryListFab.hide(false);

        // The login object is cached under the key "token"; when it is absent, token is empty and
        // userID keeps its empty default.
        aCache = ACache.get(this);
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (null != userLoginInfo) {
            userID = userLoginInfo.getData().getUserID();
            token = userLoginInfo.getData().getToken();
        } else {
            token = "";
        }
        commonTitleIvRight.setBackgroundResource(R.drawable.ic_title_share);

        initData();

        // Installs a linear layout manager; the adapter is attached later, in modifyData.
        initRecyclerView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. A robot add or delete event writes its operation type, as a string,
     * onto the item at the event's position and redraws. This assumes a refresh has already filled
     * list up to that index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String mMessage = event.getMessage();
        if (TextUtils.isEmpty(mMessage)) return;
        else if ("event_robot_add_del_goods".equals(mMessage)) {
            RobotAddDelAboutInfo robotAddDelInfo = (RobotAddDelAboutInfo) event.getExtra();
            LogUtils.e("robot event bus " + robotAddDelInfo.getOperationType() + " "
                    + robotAddDelInfo.getPosition());
            list.get(robotAddDelInfo.getPosition()).setRobotIsChecked(
                    String.valueOf(robotAddDelInfo.getOperationType()));
            categoryListNewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The list starts with a linear manager. Two decorations are built here: spacing 10 over two
     * columns for the grid and spacing 0 over one column for the list. switchGirdList and
     * setRecyclerViewLayoutManager add and remove them.
     */
    private void initRecyclerView(Bundle savedInstanceState) {
        mLayoutManager = new LinearLayoutManager(mContext);
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        if (savedInstanceState != null) {
            mCurrentLayoutManagerType = (LayoutManagerType) savedInstanceState.getSerializable(KEY_LAYOUT_MANAGER);
        }
        atyCategoryRecyclerView.setLayoutManager(mLayoutManager);

        // Tells RecyclerView that adapter changes do not change its own size, so it skips relayout
        // of the parent.
        atyCategoryRecyclerView.setHasFixedSize(true);
        atyCategoryRecyclerView.setPadding(ConvertUtils.dp2px(0), 0, ConvertUtils.dp2px(0), 0);
        gridItemDecoration = new RecyclerViewSpacesItemDecoration(SPAN_COUNT, 10, false);
        listItemDecoration = new RecyclerViewSpacesItemDecoration(1, 0, false);
    }

    RecyclerViewSpacesItemDecoration gridItemDecoration;
    RecyclerViewSpacesItemDecoration listItemDecoration;

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Read back under the same key in initRecyclerView.
        savedInstanceState.putSerializable(KEY_LAYOUT_MANAGER, mCurrentLayoutManagerType);
        super.onSaveInstanceState(savedInstanceState);
    }

    //切换筛选弹框
    private PopupWindow popupWindow;
    /**
     * Builds the sort popup from the filter_name_one string array, with selList marking the
     * checked row. A tap maps rows 0 to 4 onto orderType/orderBy the same way the spinner does,
     * logs an analytics event, dismisses the popup, reloads and resets the price and sales arrows.
     */
    private ListView listView;
    private void initControls() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_filter_listview, null);
        String[] all_filter_name = getResources().getStringArray(R.array.filter_name_one);
        ArrayList<String> all_filter_list = new ArrayList<>(Arrays.asList(all_filter_name));
        PopupListAdapter popupListAdapter = new PopupListAdapter(mContext, all_filter_list, selList);

        listView = (ListView) contentView.findViewById(R.id.popup_filter_listview);
        listView.setAdapter(popupListAdapter);

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With outside touch and focus enabled, a tap outside the popup or the back key dismisses
        // it.
        popupWindow.setOutsideTouchable(true);

        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.update();

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Refreshes the checked-row flags before the switch, so the adapter shows the new
                // choice the next time the popup opens.
                setSelData(i);
                switch (i) {
                    case 0:
                        //综合排序
                        orderType = "1";
                        orderBy = "1";
                        MobclickAgent.onEvent(mContext, "filter_all_all");
                        break;
                    case 1:
                        //佣金最多
                        orderType = "2";
                        orderBy = "1";
                        MobclickAgent.onEvent(mContext, "filter_all_commission_money_desc");
                        break;
                    case 2:
                        //佣金比例最高
                        orderType = "6";
                        orderBy = "1";
                        MobclickAgent.onEvent(mContext, "filter_all_commission_rate_desc");
                        break;

                    case 3:
                        //券额最小
                        orderType = "3";
                        orderBy = "2";
                        MobclickAgent.onEvent(mContext, "filter_all_coupon_asc");
                        break;
                    case 4:
                        //券额最大
                        orderType = "3";
                        orderBy = "1";
                        MobclickAgent.onEvent(mContext, "filter_all_coupon_desc");
                        break;
                }

                popupWindow.dismiss();

                //选择完毕就刷新列表
                firstData();

                commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
                commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);
            }
        });
    }

    /**
     * One flag per popup row, 1 for the chosen row and 0 for the rest; the adapter reads it.
     */
    private ArrayList<Integer> selList = new ArrayList<>();//默认选中

    /**
     * Rebuilds five flags from scratch. For example, choose_pos 2 gives [0,0,1,0,0], and a
     * position outside 0 to 4 leaves every flag at 0.
     */
    public void setSelData(int choose_pos) {
        selList.clear();
        for (int i = 0; i < 5; i++) {
            if (i == choose_pos) {
                selList.add(i, 1);
            } else {
                selList.add(i, 0);
            }
        }
    }

    /**
     * autoRefresh drives the onRefresh listener, which sets page to 1 and refreshType to 1 again
     * before requesting, so the list is replaced rather than appended.
     */
    private void firstData() {
        page = 1;

        refreshLayout.autoRefresh();
    }

    /**
     * 全部
     *
     * @param view
     */
    @OnClick(R.id.common_filter_all)
    public void onAll(View view) {
        // Restores comprehensive order ("1","1"), highlights the All label and reloads; unlike the
        // price, commission and sales handlers, it leaves the arrow icons unchanged.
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
     * 切换样式
     *
     * @param view
     */
    @OnClick(R.id.common_filter_ll_right_rl)
    public void onSel(View view) {
        // No adapter exists until the first successful refresh, and switchGirdList calls into it.
        if (categoryListNewAdapter == null) return;

        switchGirdList(1);
        MobclickAgent.onEvent(mContext, "filter_list_grid");
    }

    /**
     * Switches to the layout opposite to isListview. Only type 1 flips the flag, so other values
     * apply the opposite layout and leave the flag as it was. The icon shows the mode the next tap
     * will switch to.
     */
    public void switchGirdList(int type){
        if (isListview) {
            //表格样式
            commonFilterIvRight.setBackgroundResource(R.drawable.ic_show_list);
            if (type == 1) isListview = false;

            // The adapter type (1 grid, 0 list) is set before the manager changes, so the
            // notifyDataSetChanged inside setRecyclerViewLayoutManager rebinds items in the new
            // style.
            categoryListNewAdapter.setType(1);
            // Every switch adds a decoration, so the other mode's decoration is removed first to
            // keep their spacing from stacking.
            atyCategoryRecyclerView.removeItemDecoration(listItemDecoration);
            setRecyclerViewLayoutManager(LayoutManagerType.GRID_LAYOUT_MANAGER);
        } else {
            commonFilterIvRight.setBackgroundResource(R.drawable.ic_show_grid);
            if (type == 1) isListview = true;
            atyCategoryRecyclerView.removeItemDecoration(gridItemDecoration);
            categoryListNewAdapter.setType(0);
            setRecyclerViewLayoutManager(LayoutManagerType.LINEAR_LAYOUT_MANAGER);
        }
    }

    /**
     * Starts true to match the linear manager that initRecyclerView installs.
     */
    private boolean isListview = true;

    /**
     * filterPriceClick alternates between 2 and 1 on each price tap, starting at 2.
     */
    int filterPriceClick = 2, filterSalesClick = 2;

    /**
     * 价格
     *
     * @param view
     */
    @OnClick(R.id.common_filter_price)
    public void onFilterPrice(View view) {
        // Trace from the start: the first tap sees 2, shows the down arrow, sends orderBy "1" and
        // stores 1; the second tap sees 1, shows the up arrow, sends orderBy "2" and stores 2.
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

        // Resets the sales arrow so that only the price arrow shows a direction.
        commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);

        commonFilterAllTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterYongjinTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterSalesTv.setTextColor(mContext.getResources().getColor(R.color.black));
        commonFilterPriceTv.setTextColor(mContext.getResources().getColor(R.color.theme_cl));

        firstData();

        MobclickAgent.onEvent(mContext, "filter_price");
    }

    /**
     * 本期佣金
     *
     * @param view
     */
    @OnClick(R.id.common_filter_yongjin_tv)
    public void onFilterYongJin(View view) {
        // Sort key "6" with orderBy "1", the same pair the popup uses for highest commission rate;
        // the price arrow is reset because price no longer drives the order.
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
     * 销量
     *
     * @param view
     */
    @OnClick(R.id.common_filter_sales)
    public void onFilterSales(View view) {
        // Sort key "5", descending; the price arrow is reset for the same reason as in the
        // commission handler.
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
     * 返回
     */
    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    /**
     * 分享
     */
    @OnClick(R.id.common_title_iv_right)
    public void onShare() {
        // The checks run in order: not logged in (the application token is empty) opens the
        // login/register screen, then WeChat must be installed, then the share fields must be
        // filled.
        if (TextUtils.isEmpty(WcbApplication.getInstance().getUserToken())) {
            mContext.startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
            return;
        }

        if (!isWeChatAppInstalled(mContext)) {
            ToastUtils.toast(mContext.getResources().getString(R.string.errcode_uninstall));
            return;
        }

        // The share fields are filled only by modifyData on a successful refresh, so sharing
        // before then shows the failure toast.
        if (!TextUtils.isEmpty(share_title) && !TextUtils.isEmpty(share_depict) && !TextUtils.isEmpty(share_img)) {
            String url = "";
            // Channel "2" links with the uid alone; every other case links with banner id, uid and
            // type. For example, bannerType "5" with bannerApiType "1" gets the same banner-id
            // link as the else branch.
            if (bannerType.equals("5") || bannerApiType.equals("2")) {
                if (bannerApiType.equals("2")) {
                    url = "https://h5.mall.example/rest/v130//BannerGoods2.html?uid=" + userID;
                } else {
                    url = "https://h5.mall.example/rest/v130//BannerGoods2.html?bannerid=" + bannerId +
                            "&uid=" + userID +
                            "&type=" + bannerType;
                }
            } else {
                url = "https://h5.mall.example/rest/v130//BannerGoods2.html?bannerid=" + bannerId +
                        "&uid=" + userID +
                        "&type=" + bannerType;
            }

            ShareDialog.showBottomByGoodsShareByWebviewAndPic(mContext,
                    share_title, share_depict, url, share_img);
        } else {
            ToastUtils.toast("分享数据获取失败");
        }
    }

    /**
     * 活动规则提示
     */
    @OnClick(R.id.aty_banneractivities_banner_tip_rl)
    public void onRulesTip() {
        // Reopens the rules dialog that modifyData may show automatically on the first visit.
        if (!TextUtils.isEmpty(rulesTip)) {
            BannerActivitiesRulesTip.tipDialog(mContext, rulesTip);
        }
    }

    /**
     * Wires up the refresh, load-more, button, spinner and scroll listeners, then starts the first
     * load.
     */
    private void initData() {
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Hides the tip bar during reload; modifyData shows it again when the response
                // carries rules text.
                atyBanneractivitiesBannerTipRl.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);

                // Clears the end-of-list footer that a 40001 load-more response turned on.
                if (null != categoryListNewAdapter) categoryListNewAdapter.setIsShowFooder(false);

                page = 1;
                refreshType = 1;
                getBannerGoods(bannerId, bannerType, orderType, orderBy, refreshType);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is not reset here; it already points past the last page that loaded
                // successfully.
                refreshType = 2;
                getBannerGoods(bannerId, bannerType, orderType, orderBy, refreshType);
            }
        });
        // Triggers onRefresh above, which makes the first request.
        refreshLayout.autoRefresh();

        atyCategoryListFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no adapter there is nothing to scroll.
                if (null == categoryListNewAdapter) return;

                // Jumps to the top and hides the button one second later through a main-thread
                // Handler.
                mDistanceY = 0;
                atyCategoryRecyclerView.scrollToPosition(0);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        atyCategoryListFab.hide();
                    }
                }, 1000);
            }
        });

        // Uses the same position-to-sort mapping as the popup. After each choice the spinner is
        // set back to index 0, and the list reloads from page 1 with the price and sales arrows
        // reset.
        commonFilterNiceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        //综合排序
                        orderType = "1";
                        orderBy = "1";
                        break;
                    case 1:
                        //佣金最多
                        orderType = "2";
                        orderBy = "1";
                        break;
                    case 2:
                        //佣金比例最高
                        orderType = "6";
                        orderBy = "1";
                        break;

                    case 3:
                        //券额最小
                        orderType = "3";
                        orderBy = "2";
                        break;
                    case 4:
                        //券额最大
                        orderType = "3";
                        orderBy = "1";
                        break;
                }

                commonFilterNiceSpinner.setSelectedIndex(0);

                //选择完毕就刷新列表
                firstData();

                commonFilterPriceIv.setBackgroundResource(R.drawable.ic_filter_default);
                commonFilterSalesIv.setBackgroundResource(R.drawable.ic_filter_default);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to comprehensive order without reloading.
                orderType = "1";
                orderBy = "1";
            }
        });

        atyCategoryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean controlVisible = true;
            int scrollDistance = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Channels "1" and "2" start with the filter bar and tip bar hidden; on each refresh
        // modifyData sets the filter bar again from jd_order.
        if (bannerApiType.equals("2") || bannerApiType.equals("1")) {
            atyCommonFilter.setVisibility(View.GONE);//筛选
            atyBanneractivitiesBannerTipRl.setVisibility(View.GONE);
        }
    }


    /**
     * Set to 0 by the scroll-to-top button and by each refresh in modifyData.
     */
    private int mDistanceY;

    /**
     * Callers must have an adapter, because each branch calls
     * categoryListNewAdapter.notifyDataSetChanged.
     */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;
        // If a layout manager has already been set, get current scroll position.
        if (atyCategoryRecyclerView.getLayoutManager() != null) {
            // The cast also holds for GridLayoutManager, which extends LinearLayoutManager; the
            // call returns -1 (NO_POSITION) when no item is fully visible.
            scrollPosition = ((LinearLayoutManager) atyCategoryRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }

        switch (layoutManagerType) {
            case GRID_LAYOUT_MANAGER:

                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, SPAN_COUNT);

                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER;

                atyCategoryRecyclerView.addItemDecoration(gridItemDecoration);
                atyCategoryRecyclerView.setPadding(ConvertUtils.dp2px(5), 0, ConvertUtils.dp2px(5), 0);

                // View types 0, 1 and 3 span both columns; types 2, 4, 5, 6 and any other take one
                // column, so two such items share a row.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {

                        int viewType = atyCategoryRecyclerView.getAdapter().getItemViewType(position);
                        switch (viewType) {
                            case 0:
                                return SPAN_COUNT;
                            case 1:
                                return SPAN_COUNT;
                            case 2:
                                return 1;
                            case 3:
                                return SPAN_COUNT;
                            case 4:
                                return 1;
                            case 5:
                                return 1;
                            case 6:
                                return 1;
                        }
                        return 1;
                    }
                });
                // The adapter is notified, then the new manager is installed, then the view
                // scrolls back to the remembered position.
                categoryListNewAdapter.notifyDataSetChanged();
                atyCategoryRecyclerView.setLayoutManager(gridLayoutManager);
                // If a layout manager has already been set, scroll to the previous position.
                atyCategoryRecyclerView.scrollToPosition(scrollPosition);

                break;

            case LINEAR_LAYOUT_MANAGER:
                // A new LinearLayoutManager is built each time, since a layout manager can belong
                // to only one RecyclerView state at a time and the grid one is being dropped.
                mLayoutManager = new LinearLayoutManager(mContext);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;

                atyCategoryRecyclerView.addItemDecoration(listItemDecoration);
                atyCategoryRecyclerView.setPadding(ConvertUtils.dp2px(0), 0, ConvertUtils.dp2px(0), 0);

                categoryListNewAdapter.notifyDataSetChanged();
                atyCategoryRecyclerView.setLayoutManager(mLayoutManager);
                // If a layout manager has already been set, scroll to the previous position.
                atyCategoryRecyclerView.scrollToPosition(scrollPosition);

                break;

            // Any other enum value is handled the same way as the linear case.
            default:
                mLayoutManager = new LinearLayoutManager(mContext);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;

                atyCategoryRecyclerView.addItemDecoration(listItemDecoration);
                atyCategoryRecyclerView.setPadding(ConvertUtils.dp2px(0), 0, ConvertUtils.dp2px(0), 0);

                categoryListNewAdapter.notifyDataSetChanged();
                atyCategoryRecyclerView.setLayoutManager(mLayoutManager);
                // If a layout manager has already been set, scroll to the previous position.
                atyCategoryRecyclerView.scrollToPosition(scrollPosition);
        }
    }

    /**
     * aCache and userLoginInfo are set in onCreate; the share_* fields stay empty until modifyData
     * copies them from a refresh response.
     */
    ACache aCache;
    UserLoginInfo userLoginInfo;
    String userID = "";
    String token = "";
    String share_title = "";
    String share_depict = "";
    String share_img = "";

    /**
     * type 1 replaces the page and rebuilds the banner header, title, rules and share data; type 2
     * only appends items. In both cases the matching refresh indicator is closed at the end.
     */
    public void modifyData(BannerGoodsInfo.DataEntity data, int type) {
        if (type == 1) {
            // jd_order "1" shows the sort/filter bar and any other value hides it, overriding what
            // initData set.
            if ("1".equals(data.getJd_order())) {
                atyCommonFilter.setVisibility(View.VISIBLE);
            } else {
                atyCommonFilter.setVisibility(View.GONE);
            }

            mDistanceY = 0;

            atyBanneractivitiesBannerIv.setVisibility(View.GONE);//图标

            share_title = data.getBanner().getShare_title();
            share_depict = data.getBanner().getShare_depict();
            share_img = data.getBanner().getShare_img();

            // The title falls back to the Intent's bannerTitle when the response title is empty.
            try {
                //活动名
                if (!TextUtils.isEmpty(data.getBanner().getTitle())) {
                    commonTitleTvCenter.setText(data.getBanner().getTitle());
                } else {
                    commonTitleTvCenter.setText(bannerTitle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //活动规则
            rulesTip = data.getBanner().getDetail();

            LogUtils.e("rulesTip  " + data.getBanner().getDetail());

            if (TextUtils.isEmpty(rulesTip)) {
                atyBanneractivitiesBannerTipRl.setVisibility(View.GONE);
            } else {
                atyBanneractivitiesBannerTipRl.setVisibility(View.VISIBLE);
                atyBanneractivitiesBannerTipTv.setText("活动细则：" + rulesTip);
            }

            // The list is created once and cleared rather than replaced, so the adapter keeps
            // pointing at the same instance.
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            int size = data.getList().size();
            for (int i = 0; i < size; i++) {
                list.add(data.getList().get(i));
            }
            // The adapter is built only once, so the banner image and the channel flag come from
            // the first successful response and later refreshes reuse them.
            if (null == categoryListNewAdapter) {
                categoryListNewAdapter = new BannerGoodsAdapter1(
                        list, mContext, 1, "2".equals(bannerApiType),
                        data.getBanner().getImgurl(), getSupportFragmentManager());
            }
            categoryListNewAdapter.setIsShowHeader(true);
            atyCategoryRecyclerView.setAdapter(categoryListNewAdapter);

            // The floating button now shows and hides as the list scrolls.
            atyCategoryListFab.attachToRecyclerView(atyCategoryRecyclerView);

            //记录状态
            String bannerActiveFlag = WcbApplication.getInstance().getBanneractivitiesFlag();
            Boolean control;

            if (!TextUtils.isEmpty(rulesTip)) {
                String bannerTag = bannerId + bannerType;
                if (bannerActiveFlag.equals("")) {
                    control = false;
                } else {
                    String[] bannerActiveName = bannerActiveFlag.split("<<<<>>>>");
                    control = false;
                    for (String tag : bannerActiveName) {
                        if (bannerTag.equals(tag)) {
                            control = true;
                            break;
                        }
                    }
                }
                if (!control) {
                    BannerActivitiesRulesTip.tipDialog(mContext, rulesTip);

                    // Appending to an empty flag makes the stored string start with the separator,
                    // so later splits yield an empty first part.
                    StringBuffer sb = new StringBuffer(bannerActiveFlag);
                    sb.append("<<<<>>>>").append(bannerTag);
                    WcbApplication.getInstance().setBanneractivitiesFlag(sb.toString());
                }
            }
        } else if (type == 2) {
            // Load-more only runs after a refresh has built the adapter, so the adapter is
            // notified directly here.
            if (list == null) {
                list = new ArrayList<>();
            }
            int size1 = data.getList().size();
            for (int i = 0; i < size1; i++) {
                list.add(data.getList().get(i));
            }
            LogUtils.e("wcbtest  list " + list.size());
            categoryListNewAdapter.notifyDataSetChanged();
        }
        // The same indicator is closed again in getBannerGoods' onFinish.
        if (null != refreshLayout) {
            if (type == 1) refreshLayout.finishRefresh();
            else if (type == 2) refreshLayout.finishLoadMore();
        }
    }

    /*
     * 微信分享
     */
    public static boolean isWeChatAppInstalled(Context context) {
        // Creates the WeChat API object, registers the app id, then asks whether the WeChat client
        // is installed.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID"); // 将该app注册到微信
        return iwxapi.isWXAppInstalled();
    }

    /**
     * refreshType is 1 for refresh (replace) and 2 for load-more (append). It is passed through to
     * modifyData and onFinish.
     */
    public void getBannerGoods(String id, String type, String t_mode, String mode, int refreshType) {
        // Offline: shows a toast and closes only the indicator that matches refreshType, marking
        // it as failed.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            if (refreshType == 1) refreshLayout.finishRefresh(false);
            else if (refreshType == 2) refreshLayout.finishLoadMore(false);
            return;
        }
        Request<String> request;
        // Channel "2" uses the subsidy endpoint; "1" and every other value use the system-type
        // endpoint.
        if (bannerApiType.equals("1")) {
            request = NoHttp.createStringRequest("https://api.mall.example/rest/v130/dml_goods/getSysTypeGoods.do", RequestMethod.POST);
        } else if (bannerApiType.equals("2")) {
            request = NoHttp.createStringRequest("https://api.mall.example/rest/v130/dml_goods/getSubsidyGoods.do", RequestMethod.POST);
        } else {
            request = NoHttp.createStringRequest("https://api.mall.example/rest/v130/dml_goods/getSysTypeGoods.do", RequestMethod.POST);
        }

        // page is read from the field, so it reflects every earlier successful response.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("page", String.valueOf(page));
        map.put("token", token);
        map.put("t_mode", t_mode);
        map.put("mode", mode);
        map.put("platformType", platformType);
        // The map goes through addParamsAndSign before request.add, so whatever that call puts in
        // the map is sent too.
        BaseSignUtils.addParamsAndSign(map);
        request.add(map);
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    // Code 1 raises page before modifyData, so a refresh of page 1 leaves page at
                    // 2 for the next load-more.
                    BannerGoodsInfo info = new Gson().fromJson(response.get(), BannerGoodsInfo.class);
                    if (info.getCode() == 1) {
                        page++;
                        modifyData(info.getData(), refreshType);
                    } else if (info.getCode() == 40001) {
                        if (null == list) return;
                        if (refreshType == 1) {
                            list.clear();
                            if (null != categoryListNewAdapter) categoryListNewAdapter.notifyDataSetChanged();
                        }
                        if (refreshType == 2) {
                            categoryListNewAdapter.setIsShowFooder(true);
                            categoryListNewAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // Any other code goes to CheckReturnState with the server's message.
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                    }

                } catch (Exception e) {
                    // Parse errors are only logged; onFinish still closes the indicator.
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // refreshType is not checked here, so both the refresh and the load-more indicators
                // are closed as failed.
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
                // Closes the indicator that matches the refreshType this request was made with.
                if (refreshLayout != null) {
                    if (refreshType == 1) refreshLayout.finishRefresh();
                    else if (refreshType == 2) refreshLayout.finishLoadMore();
                }
                dismissProgressDialog();
            }
        });
    }

}
