/*
 * Formats a Date as a short "last updated" text. The pattern is picked by comparing the date's
 * year and day of year with the current time, and the time text is then inserted into the caller's
 * format string. This DateFormat does not support parsing.
 */
package com.evvivo.wcbjdcoupon.utils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 刷新头的更新时间：今天只显示时间，今年显示月日，更早显示年月日，再套进给定的格式（如"更新于 %s"）。
 */
public class DynamicTimeFormat extends DateFormat {
    private final String format;

    public DynamicTimeFormat(String format) {
        this.format = format;
        // The base DateFormat does not set its calendar field, so one is supplied here.
        setCalendar(Calendar.getInstance());
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        // The year is compared first because DAY_OF_YEAR repeats every year. Without that check,
        // the same calendar day a year ago would be shown as if it were today.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "M-d HH:mm";
        } else {
            pattern = "HH:mm";
        }
        String time = new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        // The format must contain exactly one %s. For example, "Updated %s" with a time earlier
        // today gives "Updated 09:05".
        return toAppendTo.append(String.format(Locale.CHINA, format, time));
    }

    @Override
    public Date parse(String source, ParsePosition pos) {
        return null;
    }
}
