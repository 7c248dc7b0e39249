/*
 * Shows a bitmap, usually a poster, in dialogs that fill the screen and cannot be cancelled, and
 * lets the user save or share it. A tap on the image in the three share-layout variants re-encodes
 * it to PNG and opens FullScreenDialog. Save goes through a chain of calls. onSavePicDialog asks
 * for confirmation, and requestPermission then requests storage through AndPermission. Once the
 * permission is granted, saveImageToGallery writes a JPEG and adds it to the media store. If the
 * user has denied the permission for good, showSettingDialog and setPermission send them to the
 * app settings and check the permission again on return. Share hands the same bitmap to
 * ShareDialog.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class CommunityMaterialDialog {
    /**
     * Shows bg in a dialog that fills the screen and cannot be cancelled. Its only exits are the
     * share and save views, and both close it. Save then runs the confirm, permission and save
     * chain. Unlike the other builders, it offers no enlarged view and no close icon. Any
     * exception thrown while starting the save is caught and logged.
     */
    public static void tipDialogJoinGroup(Context mContext, Bitmap bg) {
        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        // Outside touches and the back key are both ignored, so the click listeners below are the
        // only way this dialog closes.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_community_join_group);

        TextView dialog_community_material_save = (TextView) dialog.findViewById(R.id.dialog_community_material_save);
        TextView dialog_community_material_share = (TextView) dialog.findViewById(R.id.dialog_community_material_share);
        ImageView dialog_community_material_bg = (ImageView) dialog.findViewById(R.id.dialog_community_material_bg);


        // A null bg leaves the image empty. Save then reaches the null check in
        // saveImageToGallery, which reports an error instead of writing.
        dialog_community_material_bg.setImageBitmap(bg);

        dialog_community_material_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog_community_material_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the confirmation alert from onSavePicDialog
                // appears on its own rather than over the poster.
                dialog.dismiss();
                try {
                    onSavePicDialog(bg,mContext);
                } catch (Exception e) {
                    LogUtils.e("drawable to bitmap error");
                }
            }
        });

        // Window attributes are changed after setContentView and before show. This stretches the
        // window to the full screen width and height that ScreenUtils reports.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = ScreenUtils.getScreenHeight();
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    /**
     * Works like tipDialogOK, but receives the FragmentManager directly instead of reading it from
     * an Activity. The full-screen viewer is shown through that manager.
     */
    public static void storeTipDialogOK(final Context mContext, Bitmap bitmap, final FragmentManager fragmentManager) {
        final Dialog dialog = new Dialog(mContext, R.style.community_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_store_poster_share);

        TextView dialog_community_material_save = (TextView) dialog.findViewById(R.id.dialog_community_material_save);
        TextView dialog_community_material_share = (TextView) dialog.findViewById(R.id.dialog_community_material_share);
        ImageView dialog_community_material_bg = (ImageView) dialog.findViewById(R.id.dialog_community_material_bg);
        ImageView dialog_community_material_del = (ImageView) dialog.findViewById(R.id.dialog_community_material_del);

        dialog_community_material_bg.setImageBitmap(bitmap);

        // Each tap re-encodes the bitmap and opens a new viewer. This dialog stays open
        // underneath, so closing the viewer returns to the poster.
        dialog_community_material_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PNG is lossless, so the viewer gets the same pixels. The compression runs on the
                // UI thread inside the click handler, so a large bitmap delays the tap's response.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, baos);
                byte[] bytes = baos.toByteArray();
                FullScreenDialog fullScreenDialog = FullScreenDialog.newInstance(bytes, 1);
                if (!fullScreenDialog.isAdded() && !fullScreenDialog.isVisible()) {
                    fullScreenDialog.show(fragmentManager, "");
                }
            }
        });

        dialog_community_material_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save and share dismiss this dialog before passing the bitmap on. Only the image
                // tap keeps the dialog open.
                dialog.dismiss();
                onSavePicDialog(bitmap, mContext);
            }
        });

        dialog_community_material_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ShareDialog receives the same bitmap along with an empty string and 2. What
                // those two arguments select is decided inside ShareDialog.
                ShareDialog.showBottomByQrCode(mContext, bitmap, "", 2);
            }
        });

        // The delete icon only closes the dialog and leaves the bitmap untouched.
        dialog_community_material_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = ScreenUtils.getScreenHeight();
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    /**
     * The Activity parameter is used only for its fragment manager when opening the viewer.
     * mContext drives the dialog itself, the save flow and the share flow.
     */
    public static void tipDialogOK(final Context mContext, Bitmap bitmap, final Activity fragmentManager) {
        final Dialog dialog = new Dialog(mContext, R.style.community_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_community_material_share);

        TextView dialog_community_material_save = (TextView) dialog.findViewById(R.id.dialog_community_material_save);
        TextView dialog_community_material_share = (TextView) dialog.findViewById(R.id.dialog_community_material_share);
        ImageView dialog_community_material_bg = (ImageView) dialog.findViewById(R.id.dialog_community_material_bg);
        ImageView dialog_community_material_del = (ImageView) dialog.findViewById(R.id.dialog_community_material_del);

        dialog_community_material_bg.setImageBitmap(bitmap);

        dialog_community_material_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, baos);
                byte[] bytes = baos.toByteArray();
                FullScreenDialog fullScreenDialog = FullScreenDialog.newInstance(bytes, 1);
                if (!fullScreenDialog.isAdded() && !fullScreenDialog.isVisible()) {
                    // Activity.getFragmentManager returns the platform FragmentManager, the same
                    // type that storeTipDialogOK receives as a parameter.
                    fullScreenDialog.show(fragmentManager.getFragmentManager(), "");
                }
            }
        });

        dialog_community_material_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSavePicDialog(bitmap, mContext);
            }
        });

        dialog_community_material_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ShareDialog.showBottomByQrCode(mContext, bitmap, "", 2);
            }
        });

        dialog_community_material_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = ScreenUtils.getScreenHeight();
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    /**
     * Same as tipDialogOK except for the save view's label, which is replaced in code after the
     * layout is inflated.
     */
    public static void h5ImageShowDialog(Context mContext, Bitmap bitmap, final Activity fragmentManager) {
        final Dialog dialog = new Dialog(mContext, R.style.community_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_community_material_share);

        TextView dialog_community_material_save = (TextView) dialog.findViewById(R.id.dialog_community_material_save);
        // Setting the text here overrides whatever the shared layout gives this view. The other
        // dialogs that use this layout keep the layout's text.
        dialog_community_material_save.setText("保存图片");
        TextView dialog_community_material_share = (TextView) dialog.findViewById(R.id.dialog_community_material_share);
        ImageView dialog_community_material_bg = (ImageView) dialog.findViewById(R.id.dialog_community_material_bg);
        ImageView dialog_community_material_del = (ImageView) dialog.findViewById(R.id.dialog_community_material_del);

        dialog_community_material_bg.setImageBitmap(bitmap);

        dialog_community_material_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, baos);
                byte[] bytes = baos.toByteArray();
                FullScreenDialog fullScreenDialog = FullScreenDialog.newInstance(bytes, 1);
                if (!fullScreenDialog.isAdded() && !fullScreenDialog.isVisible()) {
                    fullScreenDialog.show(fragmentManager.getFragmentManager(), "");
                }
            }
        });

        dialog_community_material_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSavePicDialog(bitmap, mContext);
            }
        });

        dialog_community_material_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ShareDialog.showBottomByQrCode(mContext, bitmap, "", 2);
            }
        });

        dialog_community_material_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = ScreenUtils.getScreenHeight();
        dialogWindow.setAttributes(lp);

        dialog.show();
    }


    /**
     * Asks the user to confirm the save. On the positive button, requestPermission requests the
     * storage group and saves once it is granted. mContext must be an Activity because it is cast
     * without a check, and any other Context type throws ClassCastException here.
     */
    public static void onSavePicDialog(final Bitmap bitmap, final Context mContext) {
        // When the Activity is finishing, no alert is shown and nothing is saved.
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle("保存图片")
                .setMessage("保存图片到本地相册?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            // Exceptions thrown while starting the permission request are only
                            // logged, so the user sees nothing when this step fails.
                            requestPermission(Permission.Group.STORAGE, bitmap, mContext);

                        } catch (Exception e) {
                            LogUtils.e(e.toString());
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();

    }

    /**
     * Writes bmp as a quality-100 JPEG to the root of external storage, named with a random UUID
     * plus ".jpg". It then adds a separate copy to the media store. Every failure while writing
     * shows a toast and returns before the media store is touched.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // A null bitmap is reported with a toast and nothing is written.
        if (bmp == null) {
            ToastUtils.toast("保存出错了");
            return;
        }
        // 首先保存图片
        String appDir = Environment.getExternalStorageDirectory().toString();
        File appDirPath = new File(appDir);
        // The result of mkdir is not checked. If the directory still does not exist, opening the
        // stream below fails and is reported as file not found.
        if (!appDirPath.exists()) {
            appDirPath.mkdir();
        }
        // A random name means repeated saves of the same bitmap never overwrite each other.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(appDirPath, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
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
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        // insertImage returns the new entry's URI as a string, or null. With null, the broadcast
        // carries no data URI. The success toast below appears in both cases.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri == null ? null : Uri.parse(uri)));
        ToastUtils.toast("保存成功");
    }

    /**
     * Asks for the given permissions at runtime, showing RuntimeRationale when a rationale is
     * needed. A grant saves the image. A denial shows a failure toast and, for permissions the
     * system no longer prompts for, opens the settings dialog.
     */
    private static void requestPermission(String[] permissions, final Bitmap bitmap, final Context mContext) {
        AndPermission.with(mContext)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        saveImageToGallery(mContext, bitmap);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        // A one-time denial ends with the toast alone. Only permissions the system
                        // will no longer prompt for lead on to the settings dialog.
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            // 这些权限被用户总是拒绝。
                            showSettingDialog(mContext, permissions, mContext);
                        }
                    }
                })
                .start();
    }

    /**
     * Builds its message from the denied permissions, turned into readable names and joined one
     * per line into the message_permission_always_failed string. The setting button calls
     * setPermission, and cancel only closes. context builds the dialog, while mContext is passed
     * on to setPermission.
     */
    public static void showSettingDialog(Context context, final List<String> permissions, final Context mContext) {
        final String text = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", Permission.transformText(context, permissions)));
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(text)
                .setPositiveButton(R.string.setting,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setPermission(permissions, mContext);
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .show();
    }

    /**
     * Set permissions.
     */
    private static void setPermission(List<String> permissions, final Context mContext) {
        // Opens the app's permission settings. On return it checks every listed permission again
        // and shows the failure toast if any is still missing. Granting them there does not save
        // the image, so the user must start the save again.
        AndPermission.with(mContext)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        if (!AndPermission.hasPermissions(mContext, permissions.toArray(new String[0]))) {
                            ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        }
                    }
                })
                .start();
    }

}
