/*
 * Shows an image from a byte array in a full-screen DialogFragment. A tap dismisses it and
 * recycles the bitmap. When the type argument is 2, a long press requests storage permission and
 * then writes the bitmap as a JPEG and adds it to the gallery. If permission is permanently
 * refused, an AlertDialog offers the app's settings page, and a toast reports failure if
 * permission is still missing on return. The static save and permission helpers can also be called
 * without the fragment.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class FullScreenDialog extends DialogFragment {

    public static String TAG = "FullScreenDialog";
    static String DIALOG_FULL_SCREEN = "dialog_full_screen";
    static String DIALOG_FULL_SCREEN_TYPE = "dialog_full_screen_type";
    /**
     * Copied from the arguments in onCreate; onCreateView reads byteArray, so it must be non-null
     * by then.
     */
    byte[] byteArray;
    int type;

    /**
     * Passes the data through the arguments Bundle, which Android restores when it recreates the
     * fragment, unlike plain fields.
     */
    public static FullScreenDialog newInstance(byte[] byteArray, int type) {
        FullScreenDialog fullScreenDialog = new FullScreenDialog();
        Bundle bundle = new Bundle();
        bundle.putByteArray(DIALOG_FULL_SCREEN, byteArray);
        bundle.putInt(DIALOG_FULL_SCREEN_TYPE, type);
        fullScreenDialog.setArguments(bundle);
        return fullScreenDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, so that
        // FullScreenDialogStyle applies.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        try {
            // With missing arguments the exception is only logged, leaving byteArray null and type
            // 0.
            byteArray = getArguments().getByteArray(DIALOG_FULL_SCREEN);
            type = getArguments().getInt(DIALOG_FULL_SCREEN_TYPE);
        } catch (Exception e) {
            LogUtils.i(TAG + "byte full screen " + e.toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View inflate = inflater.inflate(R.layout.activity_full_screen_imag, container, false);
        ImageView imageView = inflate.findViewById(R.id.aty_full_screen_iv);
        // BitmapFactory returns null for bytes it cannot decode, and the view then shows nothing;
        // the null check on tap guards that case.
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap is recycled after dismissal because nothing uses it once the dialog
                // is gone.
                getDialog().dismiss();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true only for type 2 consumes the long press there; for other types
                // the event passes on.
                if (type == 2)
                    onSavePicDialog(bitmap, getActivity());
                return type == 2;
            }
        });

        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The size is applied in onStart, after the dialog window exists, so the window fills
            // the screen in both directions.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    public static void onSavePicDialog(Bitmap imageBitmap, Context mContext) {
        // The context is cast to Activity, so callers must pass an Activity; a finishing one is
        // skipped to avoid showing prompts on a closing screen.
        if (((Activity) mContext).isFinishing()) {
            return;
        }

        requestPermission(Permission.Group.STORAGE, imageBitmap, mContext);
    }

    /**
     * Writes a JPEG at quality 100 under a random UUID name in the external storage root, then
     * gives the gallery a copy and asks for a media scan. A null bitmap or any write error shows
     * a toast and returns before the gallery copy.
     */
    public static void saveImageToGallery(Context mContext, Bitmap imageBitmap) {
        if (imageBitmap == null) {
            ToastUtils.toast("保存出错了");
            return;
        }

        // The file goes directly into the external storage root, with mkdir only in case that
        // directory is missing.
        String saveImgPath = Environment.getExternalStorageDirectory().toString();
        File bidPreview = new File(saveImgPath);
        if (!bidPreview.exists()) {
            bidPreview.mkdir();
        }

        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(bidPreview, fileName);
        // Try-with-resources closes the stream on every path; each failure shows a toast and
        // returns before touching the gallery.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            ToastUtils.toast("文件未发现");
            e.printStackTrace();
            return;
        } catch (IOException e) {
            ToastUtils.toast("保存出错了");
            e.printStackTrace();
            return;
        } catch (Exception e) {
            ToastUtils.toast("保存出错了");
            e.printStackTrace();
            return;
        }

        // Android 10 and later refuse a gallery entry by file path (_data), so the gallery gets its own copy.
        String uri = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), imageBitmap, fileName, null);
        // A null insertImage result still sends the scan broadcast, with no data URI, and the
        // success toast appears once the file write has succeeded.
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri == null ? null : Uri.parse(uri)));
        ToastUtils.toast("保存成功");
    }

    // 封装的请求权限方法
    private static void requestPermission(String[] permissions, Bitmap imageBitmap, Context mContext) {
        // Asks AndPermission for the runtime permissions with RuntimeRationale. Granting saves the
        // bitmap, and denying shows a failure toast.
        AndPermission.with(mContext)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        saveImageToGallery(mContext, imageBitmap);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            // 用自定义的提示语。
                            showSettingDialog(mContext, permissions, mContext);
                        }
                    }
                })
                .start();
    }

    /**
     * 显示指导用户到权限设置界面的Dialog
     *
     * @param permissions 权限名称。
     */
    public static void showSettingDialog(Context context, final List<String> permissions, Context mContext) {
        // The message resource is filled with the readable names of the refused permissions, one
        // per line.
        final String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", Permission.transformText(context, permissions)));
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system settings page through setPermission; the negative
                        // button only closes the dialog.
                        setPermission(permissions, mContext);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 这里可以不设置，点击取消按钮会关闭Dialog。
                    }
                })
                .show();
    }

    /**
     * 设置权限
     */
    private static void setPermission(List<String> permissions, Context mContext) {
        // Opens the app's permission settings; on return it rechecks the permissions and only
        // reports failure, so the save is not retried automatically.
        AndPermission.with(mContext)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        // 从设置页返回后检查权限是否仍被永久拒绝
                        if (!AndPermission.hasPermissions(mContext, permissions.toArray(new String[0]))) {
                            ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        }
                    }
                })
                .start();

    }
}
