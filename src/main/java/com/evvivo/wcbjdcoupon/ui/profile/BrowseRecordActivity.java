/*
 * Shows the signed-in user's browse history as a pull-to-refresh list grouped by day, with a date
 * filter and a clear-all action. A refresh (type 1) or a load-more (type 2) goes through getData
 * to getHistory, which posts a signed request and hands a code-1 reply to disPlayData. disPlayData
 * flattens each day into a date row followed by that day's goods rows in dataEntityList, which the
 * adapter, item clicks and events all read by position. After each page it sets selData to the day
 * before the last day received, so the next load-more asks for older records; a pull-to-refresh
 * resets selData to empty. EventBus events update one row's robot flag, and the clear button asks
 * for confirmation before getClearHistory runs.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.BrowseRecordInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.RobotAddDelAboutInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.BrowseRecordAdapter;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.PickerViewUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.widget.listviewfloattitle.ListViewFloatTitleController;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife in onCreate and are usable only after that call, and the activity
 * stays registered with EventBus from onCreate until onDestroy.
 */
public class BrowseRecordActivity extends BaseActivity {

    private Context mContext;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_ll_reload)
    RelativeLayout commonTitleLlReload;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_browase_record_calendar)
    ImageView commonTitleBrowaseRecordCalendar;
    @BindView(R.id.common_title_browase_record_clear)
    TextView commonTitleBrowaseRecordClear;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.aty_browse_record_list_layout)
    RelativeLayout atyBrowseRecordListLayout;
    @BindView(R.id.aty_browse_record_list_lv)
    ListView listView;
    @BindView(R.id.aty_browse_record_no_result_tip)
    RelativeLayout atyBrowseRecordNoResultTip;


    ACache aCache;
    /**
     * Date filter sent as the date parameter in yyyy-MM-dd form. When empty, date is left out of
     * both the request and the signed string. The picker sets it, pull-to-refresh resets it, and
     * disPlayData moves it one day back.
     */
    String selData = "";
    String token;
    /**
     * Flat list shown by the adapter. Each day contributes one row with listType 1 that carries
     * only the date, followed by that day's goods rows. Click positions, event positions and
     * float-title indexes all point into this list.
     */
    ArrayList<BrowseRecordInfo.DataEntity.ListEntity> dataEntityList = new ArrayList<>();
    UserLoginInfo userLoginInfo;
    BrowseRecordAdapter browseRecordAdapter;
    /**
     * Date of the last day group in the latest non-empty page; disPlayData derives the next
     * selData from it.
     */
    String lastDay = "";
    /**
     * No-more-data footer, inflated once and added or removed as this single instance.
     */
    View mFooterView;
    //标识首次请求
    boolean firstLoadData = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_record);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;


        aCache = ACache.get(mContext);
        // The login object is cached under the key token. Without it no request is made and only
        // the expiry dialog is shown.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
            // autoRefresh fires the OnRefreshListener set in initView, which loads the first page
            // with refreshType 1.
            refreshLayout.autoRefresh();
        } else {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }

        // Inflated without a parent because ListView supplies the layout params when the view is
        // added as a footer.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.layout_common_no_moredata_tip, null);

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus keeps no reference after the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if ("event_robot_add_del_goods".equals(message)) {
            // For this message the extra must be a RobotAddDelAboutInfo. Its position indexes
            // dataEntityList, date rows included.
            RobotAddDelAboutInfo robotAddAboutInfo = (RobotAddDelAboutInfo) messageEvent.getExtra();
            LogUtils.e("robot event bus " + robotAddAboutInfo.getOperationType() + " " + robotAddAboutInfo.getPosition());

            // Stores the operation type as text in the row's robot flag. This needs a position
            // inside the list and browseRecordAdapter, which exists only after a code-1 refresh.
            dataEntityList.get(robotAddAboutInfo.getPosition()).setRobotIsChecked(robotAddAboutInfo.getOperationType() + "");
            browseRecordAdapter.notifyDataSetChanged();
        }
    }
    private void initView() {
        commonTitleTvCenter.setText("浏览记录");


        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the date filter makes a pull-to-refresh start from the newest records
                // again.
                selData = "";
                if (listView != null && browseRecordAdapter != null) {
                    // Removes any no-more-data footer left by an earlier load-more before the list
                    // is rebuilt.
                    reMoveFooter();
                }
                getData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses selData as the previous page left it, so each load-more asks for the day
                // before the last day already shown.
                getData(2);
                // Ends the load-more indicator after 500 ms whatever the reply; disPlayData also
                // ends it when a page arrives.
                refreshlayout.finishLoadMore(500);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView position maps straight onto dataEntityList because no header views
                // are added. Date rows are entries in the same list and name no goods.
                BrowseRecordInfo.DataEntity.ListEntity listEntity = dataEntityList.get(position);
                // Rows with listType 1 are the day rows built in disPlayData and open nothing.
                if (listEntity.getListType() == 1) {
                    return;
                }
                GoodsDetailsActivity.start(mContext, listEntity.getSkuId(), listEntity.getId(), listEntity.getPlatformType() + "");
            }
        });

    }

    /**
     * Single entry point for both kinds of load: 1 replaces the list and 2 appends to it.
     */
    public void getData(int refreshType) {
        getHistory(refreshType);
    }

    public void reMoveFooter() {
        // Acts only when exactly one footer is present, which is the one this screen adds.
        if (mFooterView != null && listView.getFooterViewsCount() == 1) {
            try {
                listView.removeFooterView(mFooterView);
            } catch (Exception e) {
                LogUtils.e("removeFooterView");
            }
        }
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.common_title_browase_record_clear)
    public void onClear(View v) {
        // Nothing is deleted until the user confirms in the dialog.
        tipDialogOK(mContext, "提示", "确定清空浏览记录？");
    }

    @OnClick(R.id.common_title_browase_record_calendar)
    public void onSel(View v) {
        //时间选择器
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to get the month as shown.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int startMonth = 0;
        int startYear = 0;
        // The start of the pickable range is two months back in the same year, so month 5 gives
        // start month 3. Month 2 starts at month 12 and month 1 at month 11 of the previous year.
        if (month > 2) {
            startYear = year;
            startMonth = month - 2;
        } else if (month == 2) {
            startYear = year - 1;
            startMonth = 12;
        } else if (month == 1) {
            startYear = year - 1;
            startMonth = 11;
        }
        // Passes the start and end of the pickable range and the initially shown date, all built
        // from today's year, month and day.
        PickerViewUtils.timePickerViewWithRangeAndDateByBrowseRecord(new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // The chosen day becomes the filter, and the list is rebuilt from that day with
                // refreshType 1.
                selData = sdf.format(date);

                // Makes the list visible again in case an earlier empty reply had swapped it for
                // the no-result tip.
                atyBrowseRecordNoResultTip.setVisibility(View.GONE);
                atyBrowseRecordListLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                getData(1);
            }
        }, startYear + "-" + startMonth + "-" + day + " 00:00:00", year + "-" + month + "-" + day, year + "-"
                + month + "-" + day + " 00:00:00", new boolean[]{false, true, true, false, false, false});
    }

    public void getHistory(final int refreshType) {
        // With no connection no request is sent, and this method does not finish the refresh or
        // load-more indicator.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.app.example/rest/v130/dml_history/list.do", RequestMethod.POST);
        request.add("token", token);
        // The string given to the signer lists the same token and optional date as the request, in
        // query form: ?token=T or ?token=T&date=D. A parameter added to the request must also be
        // added here.
        String sign = "?";
        if (!TextUtils.isEmpty(selData)) {
            request.add("date", selData);
            sign = sign + "token=" + token + "&date=" + selData;
        } else {
            sign = sign + "token=" + token;
        }

        // One timestamp is both sent as current_time and passed to the signer, so both must come
        // from this value.
        String currentTime = String.valueOf(System.currentTimeMillis());
        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        // When the app version name or the device info is empty, the fixed values from
        // BaseSignUtils are sent instead.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());

        request.add("key", BaseSignUtils.sign(mContext, sign, currentTime));
        // The callbacks below ignore the request id 0.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    // A reply that fails to parse or lacks fields throws and is only logged by the
                    // catch below; on that path the refresh indicators are not finished here.
                    BrowseRecordInfo browseRecordInfo = gson.fromJson(response.get(), BrowseRecordInfo.class);
                    int CODE = browseRecordInfo.getCode();
                    // A code-1 reply carries a page and goes to disPlayData, which also finishes
                    // the indicators.
                    if (browseRecordInfo.getCode() == 1) {
                        atyBrowseRecordListLayout.setVisibility(View.VISIBLE);
                        atyBrowseRecordNoResultTip.setVisibility(View.GONE);
                        disPlayData(browseRecordInfo, refreshType);
                    } else if (CODE == 40001) {
                        if (refreshType == 1) {
                            atyBrowseRecordListLayout.setVisibility(View.GONE);
                            atyBrowseRecordNoResultTip.setVisibility(View.VISIBLE);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                            // The calendar and clear buttons are hidden only when this screen's
                            // first reply is 40001. A later empty reply, such as a filtered date
                            // with no records, keeps them.
                            if (firstLoadData && CODE == 40001) {
                                commonTitleBrowaseRecordCalendar.setVisibility(View.GONE);
                                commonTitleBrowaseRecordClear.setVisibility(View.GONE);
                            }
                        } else if (refreshType == 2) {
                            if (dataEntityList != null) {
                                if (CODE == 40001) {
                                    // The footer-count check stops repeated load-mores from adding
                                    // the same footer twice.
                                    if (mFooterView != null && listView.getFooterViewsCount() == 0) {
                                        listView.addFooterView(mFooterView);
                                    }
                                }
                            }
                        }

                    } else {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // Any other code goes to CheckReturnState together with the server
                        // message.
                        CheckReturnState.check(mContext, browseRecordInfo.getCode(), browseRecordInfo.getMessage());
                    }
                    // Set after any parsed reply, so the first-load check above applies to the
                    // first reply only.
                    firstLoadData = false;
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // The progress dialog is dismissed here and again in onFinish, but the refresh
                // indicators are not finished on this path.
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(
                        R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // 结束时：关闭进度条
                dismissProgressDialog();
            }
        });
    }

    /**
     * Asks the server to delete all browse history. Parameters and timestamp follow the same rules
     * as getHistory.
     */
    public void getClearHistory() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.app.example/rest/v130/dml_history/clean.do", RequestMethod.POST);
        request.add("token", token);
        String sign = "?";
        // No date is sent, so the signed string holds the token alone.
        sign = sign + "token=" + token;

        String currentTime = String.valueOf(System.currentTimeMillis());
        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());


        request.add("key", BaseSignUtils.sign(mContext, sign, currentTime));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    BaseInfo baseInfo = gson.fromJson(response.get(), BaseInfo.class);
                    // On success the list gives way to the no-result tip, and the calendar and
                    // clear buttons are hidden.
                    if (baseInfo.getCode() == 1) {
                        ToastUtils.toast(baseInfo.getMessage());
                        atyBrowseRecordListLayout.setVisibility(View.GONE);
                        atyBrowseRecordNoResultTip.setVisibility(View.VISIBLE);
                        commonTitleBrowaseRecordCalendar.setVisibility(View.GONE);
                        commonTitleBrowaseRecordClear.setVisibility(View.GONE);
                    } else {
                        // On any other code the list stays visible and the code goes to
                        // CheckReturnState.
                        atyBrowseRecordListLayout.setVisibility(View.VISIBLE);
                        atyBrowseRecordNoResultTip.setVisibility(View.GONE);
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
                    }

                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(
                        R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // 结束时：关闭进度条
                dismissProgressDialog();
            }
        });
    }

    /**
     * Turns a code-1 reply into rows. refreshType 1 rebuilds dataEntityList and creates a new
     * adapter; refreshType 2 appends and notifies the existing adapter. Both then set lastDay and
     * the next selData, and finish the indicators.
     */
    private void disPlayData(BrowseRecordInfo browseRecordInfo, int refreshType) {
        if (refreshType == 1) {
            if (dataEntityList == null) {
                dataEntityList = new ArrayList<>();
            }
            // Clearing here drops old pages on a pull-to-refresh or a date pick.
            dataEntityList.clear();
            int size1 = browseRecordInfo.getData().size();
            for (int i = 0; i < size1; i++) {
                // Each day group yields a synthetic row with listType 1 holding only the date,
                // followed by that day's goods.
                BrowseRecordInfo.DataEntity.ListEntity listEntity = new BrowseRecordInfo.DataEntity.ListEntity();
                listEntity.setListDate(browseRecordInfo.getData().get(i).getDate());
                listEntity.setListType(1);
                dataEntityList.add(listEntity);
                // Only the last group's date is kept. With three groups, lastDay takes the third
                // group's date.
                if (i == size1 - 1) {
                    lastDay = browseRecordInfo.getData().get(i).getDate();
                }
                int size2 = browseRecordInfo.getData().get(i).getList().size();
                for (int j = 0; j < size2; j++) {
                    BrowseRecordInfo.DataEntity.ListEntity listEntit = browseRecordInfo.getData().get(i).getList().get(j);
                    // Goods rows loaded by a refresh carry their group's date, which the float
                    // title reads.
                    listEntit.setListDate(browseRecordInfo.getData().get(i).getDate());
                    dataEntityList.add(listEntit);
                }
            }

            // Adding the footer before setAdapter lets ListView wrap the adapter for footers. The
            // footer is removed right after, so it shows only when a load-more returns 40001.
            listView.addFooterView(mFooterView);
            // A new adapter is made on each refresh; onEvent and load-more use whichever adapter
            // is current.
            browseRecordAdapter = new BrowseRecordAdapter(mContext, dataEntityList, getSupportFragmentManager());
            listView.setAdapter(browseRecordAdapter);
            if (mFooterView != null && listView.getFooterViewsCount() != 0) {
                try {
                    listView.removeFooterView(mFooterView);
                } catch (Exception e) {
                    LogUtils.e("removeFooterView");
                }
            }
        } else if (refreshType == 2) {
            if (dataEntityList == null) {
                dataEntityList = new ArrayList<>();
            }
            int size1 = browseRecordInfo.getData().size();
            for (int i = 0; i < size1; i++) {
                BrowseRecordInfo.DataEntity.ListEntity listEntity = new BrowseRecordInfo.DataEntity.ListEntity();
                listEntity.setListDate(browseRecordInfo.getData().get(i).getDate());
                listEntity.setListType(1);
                dataEntityList.add(listEntity);
                if (i == size1 - 1) {
                    lastDay = browseRecordInfo.getData().get(i).getDate();
                }
                int size2 = browseRecordInfo.getData().get(i).getList().size();
                for (int j = 0; j < size2; j++) {
                    // Appended goods rows are added as they come in the reply, and their listDate
                    // is not set here.
                    dataEntityList.add(browseRecordInfo.getData().get(i).getList().get(j));
                }
            }
            // Relies on the adapter created by an earlier refresh.
            browseRecordAdapter.notifyDataSetChanged();
        }

        //选择日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Takes midnight of lastDay, subtracts one day in milliseconds and formats the result
            // as yyyy-MM-dd. A lastDay on the 10th gives the 9th, and the 1st gives the last day
            // of the previous month. If lastDay is empty the parse throws and selData stays as it
            // was.
            long before = formatter.parse(lastDay + " 00:00:00").getTime() - 24 * 60 * 60 * 1000;
            selData = new SimpleDateFormat("yyyy-MM-dd").format(new Date(before));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The no-result tip is shown only when the whole list is empty, not merely the latest
        // page.
        if (dataEntityList.size() == 0) {
            atyBrowseRecordListLayout.setVisibility(View.GONE);
            atyBrowseRecordNoResultTip.setVisibility(View.VISIBLE);
            dataEntityList.clear();
        }


        // Finishes whichever indicator started this load.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 初始化listview
     */
    public void initListView() {
        // Puts a floating day title over the list layout. The controller asks the listener below
        // for the date at a given list index.
        ViewGroup parent = (ViewGroup) findViewById(R.id.aty_browse_record_list_layout);
        ListViewFloatTitleController listViewFloatTitleController = new ListViewFloatTitleController(listView, parent,
                R.layout.listviewfloattitle_float_view);
        listViewFloatTitleController.setOperationListener(new ListViewFloatTitleController.OperationListener() {
            private TextView titleView;

            @Override
            public void setTitle(int firstVisibpleItem, ViewGroup topView) {
                // The first visible position indexes dataEntityList directly, so the float shows
                // that row's date. The TextView is looked up once and then reused.
                BrowseRecordInfo.DataEntity.ListEntity browseRecordInfo = dataEntityList.get(firstVisibpleItem);
                if (browseRecordInfo != null) {
                    if (titleView == null) {
                        titleView = (TextView) topView.findViewById(R.id.title);
                    }
                    titleView.setText(browseRecordInfo.getListDate());
                }
            }

            @Override
            public String getTitleString(int index) {
                return dataEntityList.get(index).getListDate();
            }

            @Override
            public int getHead() {
                return 0;
            }

            @Override
            public boolean isResetTitle() {
                //每次滑动停止时判断是否需要刷新顶部的标题。
                return true;
            }

            @Override
            public boolean isShowTitle() {
                //判断是否需要显示顶部的标题
                return true;
            }
        });
    }

    /**
     * Modal confirmation that back and outside touches cannot close. Only OK runs getClearHistory,
     * and both buttons dismiss the dialog.
     */
    public void tipDialogOK(Context context, String title, String content) {
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_profile_ok_cancle);
        TextView tv_content = dialog.findViewById(R.id.dialog_allbutton_dialog_content);

        TextView tv_ok = dialog.findViewById(R.id.dialog_allbutton_dialog_ok);
        TextView tv_cancle = dialog.findViewById(R.id.dialog_allbutton_dialog_cancle);
        TextView tv_title = dialog.findViewById(R.id.dialog_allbutton_dialog_title);

        tv_title.setText(title);
        tv_content.setText(content);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getClearHistory();
                dialog.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is five sixths of the screen; a 1080 px screen gives 900 px.
        lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

}
