/*
 * Shows a bottom sheet dialog whose grid entries share a bitmap to WeChat, either to a chat or to
 * the timeline. showInviteDialog builds and sizes a plain Dialog, attaches a ShareAdapter to its
 * grid, and on each tap first calls isWeChatInstalled. When that returns false, a toast is shown
 * and the dialog closes without sharing. isWeChatInstalled asks the WeChat SDK first, then falls
 * back to scanning the installed package list.
 */
package com.evvivo.wcbjdcoupon.common.share;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.ui.adapter.ShareAdapter;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;

import java.util.List;

public class ShareDialogByInviteFridends extends DialogFragment {
    /**
     * 显示分享dialog
     */
    public static void showInviteDialog(Context context,String title, Bitmap thumb) {
        final Dialog dialog = new Dialog(context, R.style.tip_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.fragment_dialog_share_by_invite);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int screenHeight = ScreenUtils.getScreenHeight();
        // Integer arithmetic multiplies before dividing, so a 1920-pixel-high screen gives 1920 *
        // 1 / 5 = 384 pixels of dialog height.
        wl.height = screenHeight * 1 / 5;

        window.setAttributes(wl);
        GridView dialog_gv = (GridView) dialog.findViewById(R.id.dialog_gv);

        ShareAdapter adapter = new ShareAdapter();

        dialog_gv.setAdapter(adapter);
        // A transparent selector removes the default press highlight from the grid cells.
        dialog_gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        dialog_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //首先判断是否安装微信
                if (!isWeChatInstalled(context)){
                    ToastUtils.toast(context.getResources().getString(R.string.errcode_uninstall));
                    dialog.dismiss();
                    return;
                }

                // Position 0 shares to a chat session and position 1 to the timeline. A tap on any
                // other position shares nothing and leaves the dialog open.
                if (position == 0) {
                    WxShareUtils.shareImageByCoupons(context, thumb, WxShareUtils.wxSceneFriends);

                    dialog.dismiss();
                } else if (position == 1) {
                    WxShareUtils.shareImageByCoupons(context, thumb, WxShareUtils.wxSceneTimeline);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    public static boolean isWeChatInstalled(Context context) {
        boolean isInstalled = false;

        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        boolean isAppInstalled = msgApi.isWXAppInstalled();
        // The installed WeChat must report an API level at least equal to the SDK constant this
        // app is built against.
        boolean isWXAppSupportAPI = msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.SDK_INT;

        if (isAppInstalled && isWXAppSupportAPI){
            isInstalled = true;
        }else {
            // Fallback: any installed package named com.tencent.mm, compared ignoring case, counts
            // as installed, even when the SDK check above failed.
            List<PackageInfo> packInfo = context.getPackageManager().getInstalledPackages(0);
            if (packInfo != null) {
                for (int i = 0; i < packInfo.size(); i++) {
                    String packageName = packInfo.get(i).packageName;
                    if (packageName.equalsIgnoreCase("com.tencent.mm")) {
                        isInstalled = true;
                        break;
                    }
                }
            }
        }

        return isInstalled;
    }
}
