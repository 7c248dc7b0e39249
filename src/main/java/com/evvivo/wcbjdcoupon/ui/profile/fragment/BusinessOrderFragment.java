/*
 * Shows a paged order list that is filtered by a date range, an order-status tab and, optionally,
 * a platform. Xrecyclview calls back getObsservable with page and pnum, and that method builds the
 * request from whatever stime, etime, status and token hold at that moment. The orderType value
 * decides which endpoint is called. initView copies orderType and platform into the adapter, and
 * getOrderStatusList reads platform when it builds the tabs, so both values must be set before the
 * view is created. Date picks and tab selections only change fields, and a refresh then carries
 * those values into the next request.
 */
package com.evvivo.wcbjdcoupon.ui.profile.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.OrderListInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ApiService;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;
import com.evvivo.wcbjdcoupon.ui.adapter.NewOrderListAdpater;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.PickerViewUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.widget.Xrecyclview;
import com.evvivo.wcbjdcoupon.widget.tablayout.SimpleCustomTabEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class BusinessOrderFragment extends LazyLoadFragment {


    @BindView(R.id.aty_order_start_time)
    TextView atyOrderStartTime;
    @BindView(R.id.aty_order_end_time)
    TextView atyOrderEndTime;
    @BindView(R.id.aty_order_search_iv)
    ImageView atyOrderSearchIv;
    @BindView(R.id.type_tab_layout)
    CommonTabLayout typeTabLayout;
    @BindView(R.id.recyclerview)
    Xrecyclview xrecyclview;


    /**
     * Seconds since the epoch as decimal text, or empty until a date is picked. These values are
     * sent as they are, so an unpicked bound goes out as an empty parameter.
     */
    String stime = "";
    String etime = "";
    /**
     * The picked date as yyyy-MM-dd text, the same text the date label shows.
     */
    String stimeNoFormatting = "";
    String etimeNoFormatting = "";
    UserLoginInfo userLoginInfo;
    ACache aCache;
    String token;

    /**
     * Selects the endpoint: 0 calls getmyself, 1 calls getteam, and any other value calls
     * getotherOrder.
     */
    int orderType;

    private NewOrderListAdpater adapter;
    /**
     * Sent as the "type" parameter. It starts at 1 and is replaced by the selected tab's
     * OrderStatus.status value.
     */
    protected int status = 1;

    /**
     * When this is null, no platformType parameter is sent and every status gets a tab. When it is
     * TAOBAO, the DAIFUKUAN tab is left out.
     */
    private GoodsUtils.Platform platform;

    /**
     * Reads the login object cached under "token". If nothing is cached, token stays null and is
     * put into every request map as null.
     */
    @Override
    protected void main() {
        super.main();
        aCache = ACache.get(mContext);
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();

        }

    }

    /**
     * Starts an automatic refresh, which makes Xrecyclview request the first page through
     * getObsservable.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        xrecyclview.autoRefrensh();

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_business_order;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initTab();


        xrecyclview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets orderType and platform here, once. Calling the setters after this point
        // does not update the adapter.
        adapter = new NewOrderListAdpater(R.layout.adapter_order_detail_list);
        adapter.setOrderType(orderType);
        adapter.setPlatform(platform);
        adapter.setEmptyView(View.inflate(getContext(), R.layout.neworder_deatil_empty, null));
        xrecyclview.setAdapter(adapter);
        xrecyclview.setLoadPramas(new Xrecyclview.loadDataApiService() {
            // Runs for every page load and reads the current field values, so a new date or tab
            // applies from the next call on.
            @Override
            public Observable getObsservable(int page, int pnum) {
                Map<String, String> map = new HashMap<>();
                map.put("page", page + "");
                map.put("pnum", pnum + "");
                map.put("stime", stime);
                map.put("etime", etime);
                map.put("type", status + "");
                map.put("token", token);
                if (platform != null) {
                    map.put("platformType", platform.index + "");
                }
                // The same map both configures the ApiService and is passed as the query to the
                // chosen endpoint.
                ApiService apiService = RetrofitHelper.setParamsCompleteGetAPI(map);

                Observable orderExc;

                if (orderType == 0) {
                    orderExc = apiService.getmyself(map);
                } else if (orderType == 1) {
                    orderExc = apiService.getteam(map);
                } else {
                    orderExc = apiService.getotherOrder(map);
                }
                // HttpResultFuct unwraps the response into a DataEntity. The later map runs on the
                // main thread, so setOrderItem receives the status value current when the response
                // arrives, not when it was requested.
                return orderExc.map(new RetrofitHelper.HttpResultFuct())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<OrderListInfo.DataEntity, List>() {

                            @Override
                            public List apply(OrderListInfo.DataEntity dataEntity) throws Exception {
                                adapter.setOrderItem(status+"");
                                return dataEntity.getList();
                            }
                        })
                        ;

            }
        });
    }

    /**
     * Tab positions index the same list that is passed to setTabData, so a tab that is skipped in
     * that list cannot shift the lookup.
     */
    protected void initTab() {
        final ArrayList<CustomTabEntity> orderStatusList = getOrderStatusList();
        typeTabLayout.setTabData(orderStatusList);
        typeTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                String typeStr = orderStatusList.get(position).getTabTitle().trim();
                // The trimmed tab title is mapped back to its OrderStatus, and that entry's status
                // becomes the "type" parameter. The list then reloads from the first page.
                // Reselecting a tab does nothing.
                status = GoodsUtils.OrderStatus.getValue(typeStr).status;
                xrecyclview.refresh();
            }

            @Override
            public void onTabReselect(int position) {

            }


        });
    }

    /**
     * Builds one tab per OrderStatus, in declaration order, titled with its name. DAIFUKUAN is
     * skipped only when platform is TAOBAO.
     */
    @NotNull
    protected ArrayList<CustomTabEntity> getOrderStatusList() {
        ArrayList<CustomTabEntity> orderStatusList = new ArrayList<>();
        for (GoodsUtils.OrderStatus orderStatus : GoodsUtils.OrderStatus.values()) {
            if (platform==GoodsUtils.Platform.TAOBAO &&orderStatus==GoodsUtils.OrderStatus.DAIFUKUAN) {
                continue;
            }
            orderStatusList.add(new SimpleCustomTabEntity(orderStatus.name));
        }
        return orderStatusList;
    }


    @OnClick({R.id.aty_order_start_time, R.id.aty_order_end_time, R.id.aty_order_search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aty_order_start_time:
                selStartTime();
                break;
            case R.id.aty_order_end_time:
                selEndTime();
                break;
            case R.id.aty_order_search_iv:
                checkSearch();

                break;
        }
    }

    /**
     * Calendar.MONTH is 0-based. After adding one month, the printed month number therefore equals
     * the current month's 1-based number: in March (index 2) the add gives index 3, so the default
     * string carries 3.
     */
    public void selStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Choices are limited to the range from 2018-1-1 to 2100-01-01. The flag array shows only
        // the year, month and day columns.
        PickerViewUtils.timePickerViewWithRangeAndDate(new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date).toString();
                atyOrderStartTime.setText(time);
                stimeNoFormatting = time;
                // Integer division by 1000 turns milliseconds into whole seconds and drops the
                // remainder.
                stime = String.valueOf(date.getTime() / 1000);
            }

        }, "2018-1-1", "2100-01-01", year + "-" + month + "-" + dayOfMonth, new boolean[]{true, true, true, false, false, false});

    }

    /**
     * Works like selStartTime but writes the end label and the end fields.
     */
    public void selEndTime() {

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        PickerViewUtils.timePickerViewWithRangeAndDate(new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date).toString();
                atyOrderEndTime.setText(time);
                etimeNoFormatting = time;
                etime = String.valueOf(date.getTime() / 1000);
            }

        }, "2018-1-1", "2100-01-01", year + "-" + month + "-" + dayOfMonth, new boolean[]{true, true, true, false, false, false});

    }

    public void checkSearch() {


        // Both bounds must be picked. They are compared as numbers of seconds, and equal values
        // pass, so a single-day range is allowed.
        if (TextUtils.isEmpty(stime) || TextUtils.isEmpty(etime)) {
            ToastUtils.toast("查询时间不能为空");
        } else {
            long startTime = Long.parseLong(stime);
            long endTime = Long.parseLong(etime);
            if (startTime>endTime){
                ToastUtils.toast("开始时间应小于结束时间");
            }else {
                getOrderData();
            }

        }

    }

    /**
     * Triggers a refresh only. The date and status values reach the server when getObsservable
     * next builds its map.
     */
    public void getOrderData() {
        xrecyclview.autoRefrensh();
    }


    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Read by getOrderStatusList and initView, so call this before the view is built.
     */
    public void setPlatformType(GoodsUtils.Platform platform) {
        this.platform = platform;
    }
}
