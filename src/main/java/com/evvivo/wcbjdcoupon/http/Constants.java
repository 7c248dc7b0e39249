package com.evvivo.wcbjdcoupon.http;

import android.os.Environment;

import java.io.File;

/**
 * 常量
 */
public class Constants {

    /**
     * 快手直播页广告位 id
     */
    public static final long KS_POS_ID = 0L;

    /**
     * 快手直播推广 id
     */
    public static final String KS_PROMOTE_ID = "YOUR_KS_PROMOTE_ID";

    /**
     * 文件路径
     */
    public static class FilePath {
        /**
         * 保存到相册的图片目录（公共图片目录下）
         */
        public static final String PUBLIC_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath() + File.separator + "wcbjdcoupon";
    }
}
