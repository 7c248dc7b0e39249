/*
 * Shares local image files together in one ACTION_SEND_MULTIPLE intent. setShareImage either
 * targets a fixed activity in the wchat app package or falls back to moreImageShare and the system
 * chooser. buildIntent turns paths into URIs through imageUri. start launches the intent with
 * flags that suit the context and shows a Toast on failure. Every failure case ends with a Toast
 * or a silent return, never an exception to the caller.
 */
package com.evvivo.wcbjdcoupon.widget.multiimageshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多图分享：把本地图片文件一次性通过 ACTION_SEND_MULTIPLE 发给微信好友/朋友圈，
 * 或交给系统分享面板由用户选目标 App。
 */
public class ShareManager {

    /** setShareImage 的 platform：微信 */
    private static final String PLATFORM_WCHAT = "wchat";
    private static final String WCHAT_PACKAGE = "com.tencent.mm";
    /** 微信“发送给朋友”页 */
    private static final String WCHAT_SHARE_FRIEND_UI = "com.tencent.mm.ui.tools.ShareImgUI";
    /** 微信“发朋友圈”页 */
    private static final String WCHAT_SHARE_TIMELINE_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    private final Context context;

    public ShareManager(Context context) {
        this.context = context;
    }

    /**
     * 把多张图片分享到指定平台
     *
     * @param flag     0 分享给好友，1 分享到朋友圈
     * @param paths    图片文件路径
     * @param content  同时带上的文字，可为空
     * @param platform 目标平台，"wchat" 为微信；其他值交给系统分享面板
     */
    public void setShareImage(int flag, List<String> paths, String content, String platform) {
        // Any platform other than "wchat", including null, goes to the system chooser.
        if (!PLATFORM_WCHAT.equals(platform)) {
            moreImageShare(paths);
            return;
        }
        if (!ShareTools.isAppAvilible(context, WCHAT_PACKAGE)) {
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = buildIntent(paths);
        // A null intent means no usable image, and buildIntent has already shown a Toast.
        if (intent == null) {
            return;
        }
        intent.setComponent(new ComponentName(WCHAT_PACKAGE,
                flag == 1 ? WCHAT_SHARE_TIMELINE_UI : WCHAT_SHARE_FRIEND_UI));
        if (!TextUtils.isEmpty(content)) {
            intent.putExtra(Intent.EXTRA_TEXT, content);
            // 朋友圈页读的是 Kdescription
            intent.putExtra("Kdescription", content);
        }
        start(intent);
    }

    /**
     * 把多张图片交给系统分享面板，由用户选择目标 App
     */
    public void moreImageShare(List<String> paths) {
        Intent intent = buildIntent(paths);
        if (intent == null) {
            return;
        }
        start(Intent.createChooser(intent, "分享到"));
    }

    private Intent buildIntent(List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                // Empty paths and files that do not exist are skipped quietly. Only if none are
                // left does the user see a message.
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                uris.add(imageUri(path));
            }
        }
        if (uris.isEmpty()) {
            Toast.makeText(context, "没有可分享的图片", Toast.LENGTH_SHORT).show();
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Grants the receiving app read access to the content URIs in the intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * 图片的 content:// 地址（其他 App 读不了本应用的 file:// 地址）：已在相册里的直接用相册的地址，
     * 否则先插入相册；都不行时退回 file:// 地址。
     */
    private Uri imageUri(String path) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // Looks up an existing media entry whose stored file path equals this path.
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The content URI is built from the row id of the first match.
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
        } catch (Exception e) {
            // A failed query is logged and the lookup falls through to inserting the image.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        try {
            // insertImage adds a new media entry for the file and returns its URI string. A null
            // or empty result means it failed.
            String inserted = MediaStore.Images.Media.insertImage(resolver, path, new File(path).getName(), null);
            if (!TextUtils.isEmpty(inserted)) {
                return Uri.parse(inserted);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The last resort when both the lookup and the insert fail.
        return Uri.fromFile(new File(path));
    }

    private void start(Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no app can handle the intent, for example when the target activity is
            // missing from the installed app.
            Toast.makeText(context, "没有可以分享的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
