/*
 * Shows a dialog before the permission library asks for the right to install an apk. The continue
 * button calls execute on the RequestExecutor so the request goes on, and the cancel button calls
 * cancel so it is dropped. The File argument is not read.
 */
package com.evvivo.wcbjdcoupon.utils.new_permission;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.evvivo.wcbjdcoupon.R;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;

/**
 * 安装 apk 需要“安装未知应用”权限时的说明：继续则去申请，取消则放弃安装
 */
public class InstallRationale implements Rationale<File> {

    @Override
    public void showRationale(Context context, File data, final RequestExecutor executor) {
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so the
        // user has to press one of the two buttons and the executor gets an answer.
        new AlertDialog.Builder(context).setCancelable(false)
                .setTitle(R.string.permission_rationale_title)
                .setMessage(R.string.install_rationale_message)
                .setPositiveButton(R.string.permission_rationale_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                })
                .setNegativeButton(R.string.permission_rationale_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }
}
