package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart v3 (not served): the data sets a LineChart shows, one line each.
 */
public class LineData {

    private final List<ILineDataSet> mDataSets;

    public LineData(ILineDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public LineData(List<ILineDataSet> dataSets) {
        mDataSets = dataSets != null ? dataSets : new ArrayList<ILineDataSet>();
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size()) {
            return null;
        }
        return mDataSets.get(index);
    }

    /** Shows or hides the value labels of every data set. */
    public void setDrawValues(boolean enabled) {
        for (ILineDataSet set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    /** The chart works out the ranges each time it draws, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }
}
