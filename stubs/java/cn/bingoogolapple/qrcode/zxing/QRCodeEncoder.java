package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for BGAQRCode (cn.bingoogolapple, not served): encodes text into a QR code bitmap with
 * ZXing core, optionally with a logo drawn over its centre. Blocking; the app calls it from
 * background threads.
 */
public final class QRCodeEncoder {

    private QRCodeEncoder() {
    }

    /**
     * Returns a square QR code of about size pixels in the two colours, with the logo (may be
     * null) scaled to a fifth of the side in the middle; null if the content can't be encoded.
     */
    public static Bitmap syncEncodeQRCode(String content, int size, int foregroundColor, int backgroundColor,
                                          Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The highest error correction keeps the code readable under the logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? foregroundColor : backgroundColor;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return addLogo(bitmap, logo);
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap addLogo(Bitmap code, Bitmap logo) {
        if (logo == null || logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return code;
        }
        float side = Math.min(code.getWidth(), code.getHeight()) / 5f;
        float scale = side / Math.max(logo.getWidth(), logo.getHeight());
        float logoWidth = logo.getWidth() * scale;
        float logoHeight = logo.getHeight() * scale;
        float left = (code.getWidth() - logoWidth) / 2f;
        float top = (code.getHeight() - logoHeight) / 2f;
        Canvas canvas = new Canvas(code);
        canvas.drawBitmap(logo, new Rect(0, 0, logo.getWidth(), logo.getHeight()),
                new RectF(left, top, left + logoWidth, top + logoHeight), null);
        return code;
    }
}
