package com.github.mikephil.charting.utils;

import java.util.Locale;

/**
 * Stand-in for MPAndroidChart v3 (not served): the number formatting the app's marker uses.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Formats a number with the given count of decimals, grouping thousands with commas when
     * separateThousands is set.
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        int digits = Math.max(0, digitCount);
        String pattern = "%" + (separateThousands ? "," : "") + "." + digits + "f";
        return String.format(Locale.US, pattern, number);
    }
}
