/*
 * Uploads a local file to an OSS bucket in the background and passes progress, success and failure
 * to an optional UIDisplayer. getInstance lazily builds one shared OSS client behind a volatile
 * field with double-checked locking, using fixed credentials, a Beijing endpoint and set timeouts.
 * asyncPutImage reads that static client directly, so getInstance must have run first. The upload
 * goes to whatever bucket mBucket holds at call time, which is "dml-online" unless setBucketName
 * changed it.
 */
package com.evvivo.wcbjdcoupon.common.alioss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
import com.evvivo.wcbjdcoupon.WcbApplication;

import java.io.File;
import java.util.HashMap;

public class OssUtil {
    /**
     * Shared by every OssUtil instance. It is volatile so that a thread which sees it non-null
     * after the unlocked check also sees a fully built client.
     */
    public static volatile OSS mOss;
    private String mCallbackAddress;
    private String mBucket = "dml-online";
    private UIDisplayer mDisplayer;
    private static String mResumableObjectKey = "resumableObject";



    public static OSS getInstance() {
        if (mOss == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each building a client.
            synchronized (OssUtil.class){
                if (mOss == null) {
                    OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
                    ClientConfiguration conf = new ClientConfiguration();
                    conf.setConnectionTimeout(15 * 1000); // 连接超时 15秒
                    conf.setSocketTimeout(15 * 1000); // socket超时 15秒
                    conf.setMaxConcurrentRequest(8); // 最大并发请求数
                    conf.setMaxErrorRetry(2); // 失败后最大重试次数
                    String endpoint = "https://oss-cn-beijing.aliyuncs.com/";
                    mOss = new OSSClient(WcbApplication.getInstance(), endpoint, credentialProvider, conf);

                }
            }
        }
        return mOss;
    }


    /**
     * 设置bucketName
     */
    public void setBucketName(String bucketName) {
        // Affects only uploads started after this call. The success callback reads mBucket when it
        // runs, so a change during an upload shows the new name in the success text.
        mBucket = bucketName;
    }
    /**
     * 异步上传
     */
    public void asyncPutImage(String objectKey, String localFile) {
        // Captured before any check, so the logged cost covers request setup as well as the
        // transfer.
        final long upload_start = System.currentTimeMillis();
        OSSLog.logDebug("upload start");
        // An empty key ends the call with a warning, and no request is made.
        if (objectKey.equals("")) {
            LogUtils.w("AsyncPutImage", "ObjectNull");
            return;
        }

        final File file = new File(localFile);
        // A missing file is logged with its path, and nothing is uploaded.
        if (!file.exists()) {
            LogUtils.w("AsyncPutImage", "FileNotExist");
            LogUtils.w("LocalFile", localFile);
            return;
        }
        // 创建上传请求
        OSSLog.logDebug("create PutObjectRequest ");
        PutObjectRequest put = new PutObjectRequest(mBucket, objectKey, localFile);
        // Asks the SDK to check the upload with a CRC64 checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES);
        // The server callback is attached only when an address is set. Its callbackBody asks OSS
        // to substitute the stored object name for ${object}.
        if (mCallbackAddress != null) {
            // 设置Callback的地址和内容
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", mCallbackAddress);
                    put("callbackBody", "filename=${object}");
                }
            });
        }
        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtils.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                // Computed in long before the int cast, so 100 * currentSize does not overflow for
                // large files. For example, 512 of 2048 bytes gives 25.
                int progress = (int) (100 * currentSize / totalSize);
                if (mDisplayer != null) {
                    mDisplayer.updateProgress(progress);
                    mDisplayer.displayInfo("上传进度: " + String.valueOf(progress) + "%");
                }

            }
        });
        OSSLog.logDebug(" asyncPutObject ");
        // Returns at once; one of the two callbacks below runs when the upload ends.
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.d("PutObject", "UploadSuccess");
                LogUtils.d("ETag", result.getETag());
                LogUtils.d("RequestId", result.getRequestId());
                long upload_end = System.currentTimeMillis();
                long cost = upload_end - upload_start;
                // Converts milliseconds to seconds, so a cost of 2500 logs 2.5.
                OSSLog.logDebug("upload cost: " + (cost / 1000f));

                if (mDisplayer != null) {
                    mDisplayer.uploadComplete();
                }
                // The Callback line carries the server callback's reply body, which matters only
                // when a callback address was set.
                String info = "Bucket: " + mBucket + "\n" //
                        + "Object: " + request.getObjectKey() + "\n" //
                        + "ETag: " + result.getETag() + "\n" //
                        + "RequestId: " + result.getRequestId() + "\n" //
                        + "Callback: " + result.getServerCallbackReturnBody();
                if (mDisplayer != null) {
                    mDisplayer.displayInfo(info);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                String info = "";
                if (clientException != null) {
                    // 客户端异常，如网络异常等
                    clientException.printStackTrace();
                    info = clientException.toString();
                }
                // When both exceptions are present, the service exception's text replaces the
                // client one because it is assigned last.
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                    info = serviceException.toString();
                }
                // The same text goes to both the failure hook and the info line. It stays empty if
                // neither exception was given.
                if (mDisplayer != null) {
                    mDisplayer.uploadFail(info);
                    mDisplayer.displayInfo(info);
                }
            }
        });
    }
}
