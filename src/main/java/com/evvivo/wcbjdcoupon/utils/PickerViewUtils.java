/*
 * Shows a date and time picker on the top activity, with the selectable range and the initial
 * selection parsed from strings by parseDate. The three public entry points all delegate to
 * showTimePicker with the same arguments, so they behave the same and differ only in which screen
 * calls them.
 */
package com.evvivo.wcbjdcoupon.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.Calendar;

/**
 * 时间选择器，在当前界面弹出。
 * 日期字符串为 年-月-日[ 时:分:秒]，月份从 1 开始，如 "2018-1-1"、"2018-8"、"2020-3-5 00:00:00"，缺少的部分取最小值。
 */
public class PickerViewUtils {

    /**
     * 选择日期（订单、收益等按日期筛选）
     *
     * @param startDate 可选范围开始
     * @param endDate   可选范围结束
     * @param selDate   默认选中
     * @param type      年、月、日、时、分、秒 是否显示
     */
    public static void timePickerViewWithRangeAndDate(OnTimeSelectListener listener, String startDate, String endDate,
                                                      String selDate, boolean[] type) {
        showTimePicker(listener, startDate, endDate, selDate, type);
    }

    /**
     * 余额明细按月份选择
     */
    public static void timePickerViewWithRangeAndDateByBalance(OnTimeSelectListener listener, String startDate, String endDate,
                                                               String selDate, boolean[] type) {
        showTimePicker(listener, startDate, endDate, selDate, type);
    }

    /**
     * 浏览记录按日期选择
     */
    public static void timePickerViewWithRangeAndDateByBrowseRecord(OnTimeSelectListener listener, String startDate, String endDate,
                                                                    String selDate, boolean[] type) {
        showTimePicker(listener, startDate, endDate, selDate, type);
    }

    private static void showTimePicker(OnTimeSelectListener listener, String startDate, String endDate,
                                       String selDate, boolean[] type) {
        // The picker is attached to the current top activity rather than one passed in. When there
        // is none, or it is finishing, nothing is shown and the listener is never called.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new TimePickerBuilder(activity, listener)
                .setType(type)
                .setRangDate(parseDate(startDate), parseDate(endDate))
                .setDate(parseDate(selDate))
                .build()
                .show();
    }

    /**
     * 解析 年-月-日[ 时:分:秒]，空字符串返回 null
     */
    private static Calendar parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // Splitting on runs of whitespace separates the date from the time. For example, "2020-3-5
        // 00:00:00" gives "2020-3-5" and "00:00:00", while "2018-8" gives a single part and an
        // empty time array.
        String[] dateTime = date.trim().split("\\s+");
        String[] ymd = dateTime[0].split("-");
        String[] hms = dateTime.length > 1 ? dateTime[1].split(":") : new String[0];
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, including milliseconds, so parts missing from the string do
        // not carry over the current time.
        calendar.clear();
        // A part that is not a number makes Integer.parseInt throw NumberFormatException.
        calendar.set(Calendar.YEAR, Integer.parseInt(ymd[0]));
        // Calendar months start at zero, so the 1-based month is reduced by one. Tracing "2018-8":
        // year 2018, MONTH 7, day defaults to 1, time 00:00:00.
        calendar.set(Calendar.MONTH, ymd.length > 1 ? Integer.parseInt(ymd[1]) - 1 : 0);
        calendar.set(Calendar.DAY_OF_MONTH, ymd.length > 2 ? Integer.parseInt(ymd[2]) : 1);
        calendar.set(Calendar.HOUR_OF_DAY, hms.length > 0 ? Integer.parseInt(hms[0]) : 0);
        calendar.set(Calendar.MINUTE, hms.length > 1 ? Integer.parseInt(hms[1]) : 0);
        calendar.set(Calendar.SECOND, hms.length > 2 ? Integer.parseInt(hms[2]) : 0);
        return calendar;
    }
}
