/*
 * Shows a list of image URLs in a RecyclerView and lets the user save any loaded image to the
 * device's public Pictures folder. A long press asks for confirmation. saveBitmapWithPermission
 * then requests the storage permission group through AndPermission, and once it is granted,
 * saveBitmap writes a JPEG and registers it with the media store. If the permission is permanently
 * denied, showPermissionDeniedDialog offers the settings page through requestPermissions, whose
 * return callback saves pendingBitmap, so saveBitmapWithPermission must have set that field first.
 * Each bound image also logs touches and toasts its URL on release.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Uses a single view type, so every holder it creates is an ImageViewHolder.
 */
public class InviteFirendsAdapter extends RecyclerView.Adapter {
    /**
     * Used for Glide loads, the save dialog and permission requests; the settings button in
     * showPermissionDeniedDialog uses this context rather than the one passed to that method.
     */
    Context context;
    /**
     * The adapter's own list: the constructor copies the elements, so later changes to the
     * caller's list are not seen here.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Bitmap from the latest save request, kept so the settings round trip in requestPermissions
     * can still save it after the user returns; nothing clears it after saving.
     */
    private Bitmap pendingBitmap;

    /**
     * A null list leaves the adapter with zero items.
     */
    public InviteFirendsAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        if (imageUrls != null) {
            this.imageUrls.clear();
            this.imageUrls.addAll(imageUrls);
        }
    }


    /**
     * Writes the bitmap as a full-quality JPEG under a random UUID name, so repeated saves get
     * distinct files, then makes it visible to galleries. A null bitmap only shows the error
     * toast. Any exception while writing shows an error toast and returns before the media store
     * step.
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtils.toast("保存出错了...");
            return;
        }
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File file = new File(root);
        // mkdir creates only the last folder level; if the folder still does not exist, opening
        // the stream throws FileNotFoundException and the first catch reports it.
        if (!file.exists()) {
            file.mkdir();
        }
        String filename = UUID.randomUUID().toString() + ".jpg";
        File image = new File(file, filename);
        // try-with-resources also closes the stream when an exception is thrown part-way through
        // the write.
        try (FileOutputStream outputStream = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            ToastUtils.toast("文件未发现");
            e.printStackTrace();
            return;
        } catch (IOException e) {
            ToastUtils.toast("保存出错了...");
            e.printStackTrace();
            return;
        } catch (Exception e) {
            ToastUtils.toast("保存出错了...");
            e.printStackTrace();
            return;
        }
        String insertedUri = null;
        // insertImage copies the file into the media store and returns its content URI as a
        // string, or null; a FileNotFoundException also leaves insertedUri null, so the scanner
        // fallback runs.
        try {
            insertedUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), image.getAbsolutePath(), filename, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (insertedUri == null) {
            // If the media store insert failed, asks the media scanner to index the new file so
            // gallery apps can find it.
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scannerIntent.setData(Uri.fromFile(image));
            context.sendBroadcast(scannerIntent);
        }
        // The success toast shows on both the insert path and the scanner fallback path.
        ToastUtils.toast("保存成功了...");
    }

    /**
     * Sends the user to the app's settings page. When they come back, the given permissions are
     * checked again and, if all are held, pendingBitmap is saved. The list is only checked here,
     * never requested.
     */
    private void requestPermissions(List<String> permissions, final Context context) {
        AndPermission.with(context)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        if (AndPermission.hasPermissions(context, permissions.toArray(new String[0]))) {
                            saveBitmap(context, pendingBitmap);
                        } else {
                            ToastUtils.toast(context.getResources().getString(R.string.failure));
                        }
                    }
                }).start();
    }

    /**
     * Stores the bitmap in pendingBitmap first, so the settings path can still save it after this
     * request ends. On grant, the captured bitmap is saved. On denial, the failure toast shows
     * and, when a permission was denied permanently, the settings dialog is offered.
     */
    private void saveBitmapWithPermission(String[] permissions, final Bitmap bitmap, final Context context) {
        pendingBitmap = bitmap;
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        saveBitmap(context, bitmap);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.toast(context.getResources().getString(R.string.failure));
                        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            showPermissionDeniedDialog(context, permissions);
                        }
                    }
                })
                .start();
    }
    /**
     * Wires the long-press save flow once per holder; the click listener does nothing.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.invitefirends_item_image);
            cardView = (CardView) itemView.findViewById(R.id.invitefirends_item_cardview);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new AlertDialog.Builder(context)
                            .setCancelable(false)
                            .setTitle("保存图片")
                            .setMessage("保存图片到你本地储存，可以随意分享")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The cast throws ClassCastException if the ImageView holds a
                                    // drawable that is not a BitmapDrawable, and a null drawable
                                    // (image not yet loaded) throws NullPointerException on
                                    // getBitmap; both are only logged, so nothing is saved.
                                    try {
                                        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                                        saveBitmapWithPermission(Permission.Group.STORAGE, bitmap, context);
                                    } catch (Exception er) {
                                        LogUtils.e(er.toString());
                                    }
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the view itself; parent still supplies the
     * layout params.
     */
    public ImageViewHolder createImageViewHolder(ViewGroup parent, int type) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.invitefirends_item_image, parent, false));
    }
    /**
     * Puts the permanently denied permissions into the message, one per line. Cancel only closes
     * the dialog, because its empty listener leaves the default dismissal.
     */
    public void showPermissionDeniedDialog(final Context context, final List<String> permissions) {
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", Permission.transformText(context, permissions)));
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the adapter's context field, not this method's context parameter.
                        requestPermissions(permissions, InviteFirendsAdapter.this.context);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }
    /**
     * Rebinding replaces both the Glide target and the touch listener, so a recycled view reports
     * the URL of its new position.
     */
    public void bindImageViewHolder(ImageViewHolder holder, final int position) {
        Glide.with(context).load(imageUrls.get(position)).into(holder.imageView);
        holder.imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A down event logs a fixed value. An up event logs and toasts the URL, so one
                // gesture shows at most one toast.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    LogUtils.i("1");
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    LogUtils.i(imageUrls.get(position));
                    ToastUtils.toast(imageUrls.get(position));
                }
                // Returning false lets the view go on to its click and long-click handling;
                // consuming the event here would stop the long-press save dialog from appearing.
                return false;
            }
        });
    }
    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createImageViewHolder.
        bindImageViewHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createImageViewHolder(parent, type);
    }
}
