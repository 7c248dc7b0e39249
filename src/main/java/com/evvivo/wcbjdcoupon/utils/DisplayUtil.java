/*
 * Static UI helpers. The loading calls pass straight through to DialogLoading; the two dialogs use
 * the plain_dialog style and close themselves before calling back; and openAlbum sets up a
 * PictureSelector image picker whose result returns to the calling Activity's onActivityResult.
 */
package com.evvivo.wcbjdcoupon.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideEngine;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 通用弹窗与相册
 */
public class DisplayUtil {

    public static void displayLoading(Context context) {
        DialogLoading.displayLoading(context);
    }

    public static void hideLoading(Context context) {
        DialogLoading.hideLoading(context);
    }

    /**
     * 平台授权提示：点“去授权”关闭弹窗并回调 listener
     *
     * @param platform GoodsUtils.Platform 的 index
     */
    public static void showOauthDialog(Context context, int platform, final View.OnClickListener listener) {
        // Touching outside does not close it; cancelable is left at its default, so the back key
        // still can.
        final Dialog dialog = new Dialog(context, R.style.plain_dialog);
        dialog.setContentView(R.layout.dialog_oauth_tip);
        dialog.setCanceledOnTouchOutside(false);
        String platformName;
        // The index is checked against two Platform constants, and any other value, unknown ones
        // included, gets the third name.
        if (platform == GoodsUtils.Platform.TAOBAO.index) {
            platformName = "淘宝";
        } else if (platform == GoodsUtils.Platform.PINDUODUO.index) {
            platformName = "拼多多";
        } else {
            platformName = "京东";
        }
        TextView content = dialog.findViewById(R.id.dialog_oauth_content);
        // The platform name fills the placeholder in the dialog_oauth_content string resource.
        content.setText(context.getString(R.string.dialog_oauth_content, platformName));
        dialog.findViewById(R.id.dialog_oauth_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means the listener can open another screen or dialog without this
                // one still on top.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        dialog.findViewById(R.id.dialog_oauth_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the listener is not called.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 底部选择：相册（tv_edit_album）/ 拍照（tv_edit_camera）/ 取消；点击后关闭并回调 listener
     */
    public static void showBottomByAlbum(Context context, final View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.plain_dialog);
        dialog.setContentView(R.layout.display_bottom_album);
        // One listener serves all three buttons; the caller tells album from camera by v.getId().
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel is never passed on to the caller's listener.
                if (v.getId() != R.id.tv_edit_cancel && listener != null) {
                    listener.onClick(v);
                }
            }
        };
        dialog.findViewById(R.id.tv_edit_album).setOnClickListener(onClickListener);
        dialog.findViewById(R.id.tv_edit_camera).setOnClickListener(onClickListener);
        dialog.findViewById(R.id.tv_edit_cancel).setOnClickListener(onClickListener);
        Window window = dialog.getWindow();
        // Bottom gravity plus full width turn the dialog into a bottom sheet; the window exists
        // once setContentView has been called.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * 打开相册选图，结果在 onActivityResult(requestCode) 中用 PictureSelector.obtainMultipleResult 取
     *
     * @param maxSelectNum   最多选几张，1 为单选
     * @param selectionMedia 已选中的图片，可为 null
     */
    public static void openAlbum(Activity activity, int maxSelectNum, List<LocalMedia> selectionMedia, int requestCode) {
        // maxSelectNum picks the mode: 1 gives SINGLE, while 9 gives MULTIPLE with up to 9 images;
        // at least one must be chosen, and the camera is offered inside the grid.
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(maxSelectNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .minimumCompressSize(100)
                .imageEngine(new GlideEngine(160, 160))
                .isGif(false);
        if (selectionMedia != null) {
            // Passing the earlier selection shows those images as already checked.
            model.selectionMedia(selectionMedia);
        }
        // requestCode comes back unchanged in onActivityResult, where the caller reads the chosen
        // images.
        model.forResult(requestCode);
    }
}
