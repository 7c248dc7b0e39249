/*
 * Shows a centred custom Toast from an inflated layout. Its message text is set from the argument,
 * and its icon runs a pop-in scale animation.
 */
package com.evvivo.wcbjdcoupon.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvivo.wcbjdcoupon.R;

/**
 * 带动画的提示：屏幕中间一个“成功”图标弹出放大，下面是提示文字。
 */
public class T {

    public static void showAnimSuccessToast(Context context, String msg) {
        // The application context is used, so the toast holds no reference to the calling
        // activity.
        Context appContext = context.getApplicationContext();
        // Null parent, because a Toast view has no parent when inflated. The layout must contain
        // the icon and message ids looked up below.
        View view = LayoutInflater.from(appContext).inflate(R.layout.widget_toast_anim_success, null);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.widget_toast_anim_success_icon);
        TextView tvMsg = (TextView) view.findViewById(R.id.widget_toast_anim_success_msg);
        tvMsg.setText(msg);

        // 图标从 0 放大到原大小，略微回弹
        ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The icon grows on both axes from 0 to full size about its own centre (pivot 0.5, 0.5).
        // The overshoot goes briefly past full size before settling, over 400 ms.
        scale.setInterpolator(new OvershootInterpolator());
        scale.setDuration(400);
        // Started before the toast shows. The animation begins on the view's first drawn frame.
        ivIcon.startAnimation(scale);

        Toast toast = new Toast(appContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
