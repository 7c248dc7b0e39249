/*
 * Closes a Closeable without throwing: a null argument returns at once, and an IOException from
 * close is printed and swallowed.
 */
package com.evvivo.wcbjdcoupon.utils.gilde;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO 工具
 */
public class IOUtil {

    /**
     * 关闭流，忽略 null 与关闭时的异常
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
