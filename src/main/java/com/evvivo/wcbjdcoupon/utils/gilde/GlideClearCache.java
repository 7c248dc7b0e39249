/*
 * Sums the bytes under a directory tree and turns a byte count into a short string in the largest
 * binary unit that is at least one.
 */
package com.evvivo.wcbjdcoupon.utils.gilde;

import java.io.File;
import java.text.DecimalFormat;

public class GlideClearCache {
    private final static double KB = 1024;

    private final static double MB = 1048576;

    private final static double GB = 1073741824;

    public static long getDirSize(File dir) {

        if (dir == null) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                // A subdirectory adds its own entry length as well as, through recursion,
                // everything below it.
                dirSize += file.length();
                dirSize += getDirSize(file); // 递归调用继续统计
            }
        }
        return dirSize;
    }

    /**
     * Example: 1536 gives 1.5 KB, printed "1.50KB"; 512 is below every unit and prints as "512.0B"
     * because size is a double.
     */
    public static String byteConversionGBMBKB(double size) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        double gbsize = size / GB;
        if (gbsize >= 1) {
            return decimalFormat.format(gbsize) + "GB";
        }
        double mbsize = size / MB;
        if (mbsize >= 1) {
            return decimalFormat.format(mbsize) + "MB";
        }
        double kbsize = size / KB;
        if (kbsize >= 1) {
            return decimalFormat.format(kbsize) + "KB";
        }
        return size + "B";
    }
}
