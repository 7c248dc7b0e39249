package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView 4.x OnTimeSelectListener (not served): told the date the user
 * confirmed in a TimePickerView, and the view that was clicked to open the picker (may be null).
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
