/*
 * Saves a bitmap to a file as JPEG at quality 100, creating the parent directory if needed, then
 * asks MediaScannerConnection to index the file as image/jpeg so it appears in the gallery. If
 * writing fails, the stream is still closed and the scan is skipped.
 */
package com.evvivo.wcbjdcoupon.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.evvivo.wcbjdcoupon.http.Constants;
import com.evvivo.wcbjdcoupon.utils.gilde.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class BitmapUtils {

    /**
     * 保存图片并通知相册
     *
     * @param file 保存到的文件；为 null 时保存到 Constants.FilePath.PUBLIC_DIR，以当前时间命名
     */
    public static void saveBitmapToSdCard(Activity activity, Bitmap bitmap, File file) {
        if (file == null) {
            // The name comes from the current millisecond, so two saves in the same millisecond
            // write to the same file.
            file = new File(Constants.FilePath.PUBLIC_DIR, System.currentTimeMillis() + ".jpg");
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still runs after this return, so the stream gets closed.
            return;
        } finally {
            IOUtil.closeQuietly(outputStream);
        }
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
    }
}
