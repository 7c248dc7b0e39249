/*
 * Callback for an upload: progress updates, info text, and completion or failure.
 */
package com.evvivo.wcbjdcoupon.common.alioss;

/**
 * 上传进度和结果的显示：OssUtil 在上传过程中回调
 */
public interface UIDisplayer {

    void updateProgress(int progress);

    void displayInfo(String info);

    void uploadComplete();

    void uploadFail(String info);
}
