/*
 * Shows a user's earnings for the current week, the current month or a picked date range: two
 * totals, a list of entries and a line chart of daily amounts. onCreate reads the cached login and
 * the intent extras, marks the matching tab and starts the first request. Tab changes and the
 * search icon also go through getEarningData, whose parsed success response reaches modifData;
 * that method refills the list, replaces xList, then calls initchat and setData in that order. The
 * period in earningsDate, the picked date strings and xList are shared by the click handlers, the
 * request and the chart's formatter and marker.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.NewUserEarningInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.EarningOtherListAdapter;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.PickerViewUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.widget.chart.XYMarkerView;
import com.evvivo.wcbjdcoupon.widget.listview.NestedListViewTwo;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Holds its view state in fields, so each request and each tab switch reads whatever earningsDate
 * and the picked dates hold at that moment.
 */
public class EarningsDetailsOtherActivity extends BaseActivity {

    /**
     * Intent extra key whose value is sent unchanged as the request's laxin field; initView titles
     * the page for "1" and "0".
     */
    public static String EARNINGS_TYPE = "earnings_type";
    /**
     * Intent extra key for the starting period; initView recognises "week", "month" and "other",
     * and the value is sent as the request's type field.
     */
    public static String EARNINGS_DATE = "earnings_date";

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.earnings_radio_button_1)
    RadioButton earningsRadioButton1;
    @BindView(R.id.earnings_radio_button_2)
    RadioButton earningsRadioButton2;
    @BindView(R.id.earnings_radio_button_3)
    RadioButton earningsRadioButton3;
    @BindView(R.id.earnings_radio_group_button)
    RadioGroup earningsRadioGroupButton;
    @BindView(R.id.aty_earnings_other_details_tv1)
    TextView atyEarningsOtherDetailsTv1;
    @BindView(R.id.aty_earnings_other_details_tv2)
    TextView atyEarningsOtherDetailsTv2;
    @BindView(R.id.aty_goods_details_list_lv)
    NestedListViewTwo atyGoodsDetailsListLv;
    @BindView(R.id.aty_earnings_other_chart)
    LineChart chart;
    @BindView(R.id.earnings_ll_search_iv)
    ImageView earningsLlSearchIv;
    @BindView(R.id.earnings_ll_start_time)
    TextView earningsLlStartTime;
    @BindView(R.id.earnings_ll_end_time)
    TextView earningsLlEndTime;
    @BindView(R.id.earnings_ll_time)
    LinearLayout earningsLlTime;

    private Context mContext;

    ACache aCache;
    UserLoginInfo userLoginInfo;
    /**
     * Read from the cached login in onCreate; it stays null when no login is cached, and every
     * later request sends this field.
     */
    String token;

    private String earningsDate;
    private String earningsType;

    EarningOtherListAdapter earningOtherListAdapter;
    ArrayList<NewUserEarningInfo.DataEntity.ListEntity> orderList;

    /**
     * Epoch seconds of the picked start and end days; the request sends the yyyy-MM-dd forms below
     * instead.
     */
    String stime = "", etime = "";
    /**
     * yyyy-MM-dd start day as sent in start_time; empty until the start picker returns a date.
     */
    String stimeNoFormatting = "";
    String etimeNoFormatting = "";

    /**
     * Date strings from the last successful response; initchat's label formatter and both marker
     * views index into it by an entry's x position.
     */
    List<String> xList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings_other_details);
        ButterKnife.bind(this);
        mContext = this;

        aCache = ACache.get(mContext);
        // The login object is cached under the key "token", and the token itself is read from its
        // nested data.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");

        Intent intent = getIntent();
        if (intent != null) {
            earningsType = intent.getStringExtra(EARNINGS_TYPE);
            earningsDate = intent.getStringExtra(EARNINGS_DATE);
        }

        // initView runs before the first request, so the tab and title are set even when no login
        // is cached.
        initView();

        // Without a cached login no request is made and the token-expired dialog is shown instead.
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
            getEarningData(token, earningsDate, "", "", earningsType);
        } else {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }


    }

    /**
     * One handler for the back button, both date fields and the search icon, dispatched on the
     * clicked view's id.
     */
    @OnClick({R.id.common_title_ll_back, R.id.earnings_ll_search_iv, R.id.earnings_ll_end_time, R.id.earnings_ll_start_time})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.earnings_ll_start_time:
                //开始时间
                selStartTime();
                break;
            case R.id.earnings_ll_end_time:
                //结束时间
                selEndTime();
                break;
            case R.id.earnings_ll_search_iv:
                // Mode 1 searches with the picked range, or warns if either day is still missing.
                otherGetData(1);
                break;
        }
    }

    public void initView() {

        // The check methods run here, before the listener below is attached, so marking the
        // starting tab does not reach switchView; the first request comes from onCreate instead.
        if ("week".equals(earningsDate)) {
            checkOne();
        } else if ("month".equals(earningsDate)) {
            checkTwo();
        } else if ("other".equals(earningsDate)) {
            checkThree();
        }

        // Any other type value leaves the title as the layout defines it.
        if ("1".equals(earningsType)) {
            commonTitleTvCenter.setText("拉新收益明细");
        } else if ("0".equals(earningsType)) {
            commonTitleTvCenter.setText("预估收益明细");
        }

        earningsRadioGroupButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchView(checkedId);
            }
        });
    }

    /**
     * Each tab first marks its buttons and sets the period, then empties the list before fetching,
     * so old entries are not shown while the request runs.
     */
    private void switchView(int checkedId) {
        switch (checkedId) {
            case R.id.earnings_radio_button_1:
                checkOne();
                earningsDate = "week";
                clearData();
                getEarningData(token, earningsDate, "", "", earningsType);
                break;
            case R.id.earnings_radio_button_2:
                checkTwo();
                earningsDate = "month";
                clearData();
                getEarningData(token, earningsDate, "", "", earningsType);
                break;
            case R.id.earnings_radio_button_3:
                checkThree();
                earningsDate = "other";
                clearData();
                // Mode 2 reuses a range picked earlier, or falls back to the week data when none
                // is picked yet.
                otherGetData(2);
                break;
        }
    }

    /**
     * @param mode 1: search with the selected time range, 2: switched to the custom range tab
     */
    public void otherGetData(int mode) {
        // Mode 1 always sets the period to "other", even when the request is then skipped.
        if (mode == 1) {
            earningsDate = "other";
            // Both days must be picked; the picked order of start and end is not checked here.
            if (!TextUtils.isEmpty(stimeNoFormatting) && !TextUtils.isEmpty(etimeNoFormatting)) {
                getEarningData(token, earningsDate, stimeNoFormatting, etimeNoFormatting, earningsType);
            } else {
                // With a missing day, the totals go back to the default text and the chart is
                // emptied, but the list keeps its entries.
                atyEarningsOtherDetailsTv1.setText(mContext.getResources().getString(R.string.profile_default_data));
                atyEarningsOtherDetailsTv2.setText(mContext.getResources().getString(R.string.profile_default_data));
                chart.clear();
                chart.invalidate();
                ToastUtils.toast("请选择时间");
            }
        } else if (mode == 2) {
            if (!TextUtils.isEmpty(stimeNoFormatting) && !TextUtils.isEmpty(etimeNoFormatting)) {
                earningsDate = "other";
            } else {
                // Falling back to "week" sends a week request while the custom tab stays marked
                // and the empty dates are still sent.
                earningsDate = "week";
            }
            // Clearing the chart removes its data, so the following setData builds a new data set
            // instead of updating the old one.
            chart.clear();
            chart.invalidate();
            getEarningData(token, earningsDate, stimeNoFormatting, etimeNoFormatting, earningsType);
        }
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // Keeps the adapter and list objects and only empties the list, then sets the same adapter
        // again so the list view redraws.
        if (orderList != null || earningOtherListAdapter != null) {
            orderList.clear();
            atyGoodsDetailsListLv.setAdapter(earningOtherListAdapter);
        }
    }

    /**
     * checkOne, checkTwo and checkThree each mark one of the three tabs; only the custom tab shows
     * the date row.
     */
    public void checkOne() {
        earningsRadioButton1.setChecked(true);
        earningsRadioButton2.setChecked(false);
        earningsRadioButton3.setChecked(false);
        earningsLlTime.setVisibility(View.GONE);
    }

    public void checkTwo() {
        earningsRadioButton1.setChecked(false);
        earningsRadioButton2.setChecked(true);
        earningsRadioButton3.setChecked(false);
        earningsLlTime.setVisibility(View.GONE);
    }

    public void checkThree() {
        earningsRadioButton1.setChecked(false);
        earningsRadioButton2.setChecked(false);
        earningsRadioButton3.setChecked(true);
        earningsLlTime.setVisibility(View.VISIBLE);
    }

    public void selStartTime() {
        Calendar calendar = Calendar.getInstance();
        // The picker's initial date string uses the Calendar moved one month ahead but its 0-based
        // MONTH field, so a day in March gives month 3 in the string.
        calendar.add(Calendar.MONTH, +1);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String time = year + "-" + month + "-" + day;

        // The boolean array shows only the year, month and day columns, so the picked Date carries
        // a day and no time of day.
        PickerViewUtils.timePickerViewWithRangeAndDate(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date).toString();
                earningsLlStartTime.setText(time);
                // The picked day is stored but not fetched; the search icon sends it.
                stimeNoFormatting = time;
                // Milliseconds are divided by 1000 to keep whole seconds.
                stime = String.valueOf(date.getTime() / 1000);
            }
        }, "2018-1-1", "2100-01-01", time, new boolean[]{true, true, true, false, false, false});
    }

    /**
     * Same as selStartTime, but writes the end-day field, text and seconds.
     */
    public void selEndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, +1);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String time = year + "-" + month + "-" + day;
        PickerViewUtils.timePickerViewWithRangeAndDate(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date).toString();
                earningsLlEndTime.setText(time);
                etimeNoFormatting = time;
                etime = String.valueOf(date.getTime() / 1000);
            }
        }, "2018-1-1", "2100-01-01", time, new boolean[]{true, true, true, false, false, false});
    }


    /**
     * 收益数据
     */
    public void getEarningData(String token, String type, String start_time, String end_time, String laxin) {
        // Without a connection it only shows a toast, so the list and chart keep whatever they
        // showed before.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/dmluser/newUserEarningsList.do", RequestMethod.POST);
        request.add("token", token);
        request.add("type", type);
        request.add("start_time", start_time);
        request.add("end_time", end_time);
        request.add("laxin", laxin);
        String current_time = String.valueOf(System.currentTimeMillis());
        // The signature covers only these five fields in this order; current_time is passed to
        // sign separately, and os, version and deviceabout are not part of it.
        String keyCode = "?token=" + token + "&type=" + type + "&start_time=" + start_time + "&end_time=" + end_time + "&laxin=" + laxin;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to fixed values from BaseSignUtils when the app version or device info comes
        // back empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, keyCode, current_time));

        // Queued with what = 0; each callback runs for this one request, and onFinish hides the
        // progress dialog that onStart shows.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {

                    NewUserEarningInfo newUserEarningInfo = new Gson().fromJson(response.get(), NewUserEarningInfo.class);
                    // Code 1 means success; any other code is handed to CheckReturnState with the
                    // server's message.
                    if (newUserEarningInfo.getCode() == 1) {

                        modifData(newUserEarningInfo);

                    } else {
                        CheckReturnState.check(mContext, newUserEarningInfo.getCode(), newUserEarningInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");

                // The dialog is dismissed here and again in onFinish.
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 修改数据
     *
     * @param newUserEarningInfo
     */
    public void modifData(NewUserEarningInfo newUserEarningInfo) {
        // The totals are shown as the server's strings, with no formatting.
        atyEarningsOtherDetailsTv1.setText(newUserEarningInfo.getData().getOrder_num_total());
        atyEarningsOtherDetailsTv2.setText(newUserEarningInfo.getData().getMoney_total());

        if (orderList == null) {
            orderList = new ArrayList<>();
        }
        // Copies the entries into the existing list, so the list object that clearData empties is
        // the one the adapter holds.
        orderList.clear();
        int ol_size = newUserEarningInfo.getData().getList().size();
        for (int i = 0; i < ol_size; i++) {
            orderList.add(newUserEarningInfo.getData().getList().get(i));
        }
        // A new adapter is created on every response rather than notifying the old one.
        earningOtherListAdapter = new EarningOtherListAdapter(mContext, orderList);
        atyGoodsDetailsListLv.setAdapter(earningOtherListAdapter);

        ArrayList<Float> ykList = new ArrayList<>();
        // Each amount string becomes a float for the y value; one that does not parse throws, and
        // the throw is caught in onSucceed after the list is already updated.
        for (String value : newUserEarningInfo.getData().getMoney_arr()) {
            ykList.add(Float.parseFloat(value));
        }
        if (xList == null) {
            xList = new ArrayList<>();
        }
        // The new date list replaces the one created just above, and it must be set before
        // initchat, which hands xList to the new marker.
        xList = newUserEarningInfo.getData().getDate_arr();

        // Styles the chart and sets its marker before setData supplies the points; both take their
        // x positions from the array index.
        initchat();
        setData(ykList, xList);
    }

    /**
     * 初始化图表
     *
     * @param datas
     * @param xList
     */
    private void initLineChart(List<Float> datas, final List<String> xList) {
        // An entry's x is its index, so index 0 maps to the first date string and the axis runs
        // from 0 to allSize.
        final int allSize = datas.size();

        chart.setDrawBorders(false);
        chart.setNoDataText("暂无数据");

        List<Entry> entries = new ArrayList<Entry>();
        if (allSize > 0) {
            for (int i = 0; i < allSize; i++) {
                entries.add(new Entry(i, datas.get(i)));
            }
        }
        // 每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setColor(Color.parseColor("#FD8829"));
        lineDataSet.setLineWidth(1.6f);//线宽

        lineDataSet.setDrawCircles(true);//允许画点

        lineDataSet.setCircleHoleColor(Color.parseColor("#FF9D4D"));//设置连接点中的空心的颜色
        lineDataSet.setCircleColor(Color.parseColor("#FF9D4D"));//设置连接点中的颜色

        lineDataSet.setMode(LineDataSet.Mode.LINEAR);//线条模式
        lineDataSet.setDrawFilled(false);
        lineDataSet.setHighlightEnabled(true);

        LineData lineData = new LineData(lineDataSet);
        lineData.setDrawValues(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴的位置
        xAxis.setGranularity(1f);
        // One label per point, without forcing the count.
        xAxis.setLabelCount(allSize, false);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(allSize);

        xAxis.setDrawGridLines(false);//x轴网格
        xAxis.setLabelRotationAngle(315);
        xAxis.setDrawAxisLine(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float axis value is cut to an int index; values outside 0 to allSize - 1 get
                // an empty label, and the rest show characters 5 to 9 of the date, its MM-dd part.
                int position = (int) value;
                if (allSize > position && position >= 0) {
                    return xList.get(position).substring(5, 10);
                } else {
                    return "";
                }
            }
        });

        YAxis axisLeft = chart.getAxisLeft();
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);


        axisLeft.setDrawGridLines(false);//y轴网格

        //***固定y轴的大小*********
        axisLeft.setLabelCount(allSize < 10 ? allSize : 10, true);
        // The left axis is fixed to 0 up to the point count, capped at 10: with 4 points it spans
        // 0 to 4 with 4 forced labels, with 15 points it spans 0 to 10 with 10 labels.
        axisLeft.setAxisMinimum(0f);
        axisLeft.setAxisMaximum(allSize >= 10 ? 10f : allSize);

        axisLeft.setDrawAxisLine(false);


        // A copy of the points sorted by rounded y, so the original order used for the line is
        // kept.
        final List<Entry> yentries = new ArrayList<>();
        yentries.addAll(entries);

        Collections.sort(yentries, new Comparator<Entry>() {
            @Override
            public int compare(Entry o1, Entry o2) {
                Integer o1_y = Integer.valueOf(Math.round(o1.getY()));
                Integer o2_y = Integer.valueOf(Math.round(o2.getY()));
                return o1_y.compareTo(o2_y);
            }
        });

        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The left-axis label at value v shows the rounded y of the v-th smallest point,
                // not v itself; with rounded amounts 5, 2 and 9, value 1 is labelled 5.
                return String.valueOf(Math.round(yentries.get((int) value).getY()));
            }
        });


        Legend legend = chart.getLegend();
        legend.setEnabled(false);//是否启用图列（x,y轴的含义说明）

        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);//描述文字（写在右下角的）

        // Uses the inner MyMarkerView, which reads the activity's xList when a point is selected.
        MyMarkerView mv = new MyMarkerView(mContext, R.layout.custom_marker_view);
        chart.setMarker(mv);

        chart.setData(lineData);//设置数据

        chart.invalidate();
    }

    /**
     * 设置图表数据，已有数据集时只更新其数值
     */
    public void setData(List<Float> datas, List<String> xList) {
        // Points get x = index and y = amount, matching the x positions that the formatter and
        // marker use to find the date.
        int size = datas.size();
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            values.add(new Entry(i, datas.get(i)));
        }
        // If a data set is already attached, only its values are replaced and the data, then the
        // chart, are told of the change, so the styling set when it was built is kept.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // Built only after the chart has been cleared or on the first response; it draws
            // against the left axis with circles and no value labels.
            LineDataSet set1 = new LineDataSet(values, "");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setDrawCircles(true);
            set1.setDrawValues(false);
            set1.setColor(Color.parseColor("#FD8829"));
            set1.setLineWidth(1.6f);//线宽
            set1.setCircleHoleColor(Color.parseColor("#FF9D4D"));
            set1.setCircleColor(Color.parseColor("#FF9D4D"));
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setDrawFilled(false);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            chart.setData(data);
        }
    }

    /**
     * 初始化图表样式
     */
    public void initchat() {
        // The marker gets the current xList, so this method must run after modifData replaces it.
        XYMarkerView mv = new XYMarkerView(mContext, xList);
        mv.setChartView(chart);
        chart.setMarker(mv);
        chart.getDescription().setEnabled(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.setTouchEnabled(true);
        chart.getLegend().setForm(Legend.LegendForm.NONE);
        chart.setDragDecelerationFrictionCoef(0.4f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(8f);
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLinesBehindData(false);
        xAxis.setLabelRotationAngle(315);
        // x轴标签显示日期的 MM-dd 部分
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int position = (int) value;
                // Only the list size is checked, so a date string shorter than 10 characters would
                // throw here.
                if (xList.size() > position && position >= 0) {
                    return xList.get(position).substring(5, 10);
                }
                return "";
            }
        });

        YAxis axisLeft = chart.getAxisLeft();
        chart.getAxisRight().setEnabled(false);
        axisLeft.setTextSize(8f);
        axisLeft.setTextColor(Color.parseColor("#666666"));
        // Six left-axis labels, not forced, so the chart may choose a different count for round
        // steps.
        axisLeft.setLabelCount(6, false);
        axisLeft.setDrawAxisLine(false);
        // The grid color is set, but the next line turns the left-axis grid off.
        axisLeft.setGridColor(getResources().getColor(R.color.black));
        axisLeft.setDrawGridLines(false);

        chart.animateX(1500);
    }

    /**
     * Inner class, so refreshContent can read the activity's current xList.
     */
    @SuppressLint("ViewConstructor")
    public class MyMarkerView extends MarkerView {

        /**
         * Looked up in the inflated marker layout, which must contain a TextView with id
         * tvContent.
         */
        private final TextView tvContent = (TextView) findViewById(R.id.tvContent);

        public MyMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
        }

        // 标记绘制在选中点上方 20dp
        @Override
        public void draw(Canvas canvas, float posX, float posY) {
            // Moves the canvas to the selected point, then 20dp higher, before drawing the
            // marker's own view there.
            canvas.translate(posX, posY - SizeUtils.dp2px(20f));
            draw(canvas);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // Candle entries show their high with no decimals; line points show the MM-dd of their
            // date and the amount in yuan.
            if (e instanceof CandleEntry) {
                CandleEntry ce = (CandleEntry) e;
                tvContent.setText(Utils.formatNumber(ce.getHigh(), 0, true));
            } else {
                // The point's x, cut to an int, indexes xList, so it relies on the same
                // index-to-date match that setData sets up.
                String content = xList.get((int) e.getX()).substring(5, 10)
                        + "预估推广收益" + e.getY() + "元";
                tvContent.setText(content);
            }
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Shifts the marker left by half its width and up by its full height, so it sits
            // centred above the point.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }
    }

}
