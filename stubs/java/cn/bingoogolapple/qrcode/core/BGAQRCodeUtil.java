package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.TypedValue;

/**
 * Stand-in for BGAQRCode (cn.bingoogolapple, not served): the size helper the app uses to pick
 * the QR code's side length.
 */
public final class BGAQRCodeUtil {

    private BGAQRCodeUtil() {
    }

    /** dp to whole pixels for the context's screen density. */
    public static int dp2px(Context context, float dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
