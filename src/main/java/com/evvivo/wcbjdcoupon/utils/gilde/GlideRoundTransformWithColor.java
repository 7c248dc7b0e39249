/*
 * Crops a bitmap to a centered circle whose diameter is the shorter side, and can stroke a colored
 * ring just inside its edge. The ring width is converted from dp at construction. Border width and
 * color both feed equals, hashCode and the disk cache key, so each combination is cached
 * separately.
 */
package com.evvivo.wcbjdcoupon.utils.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆形头像变换，可加一圈边框（宽度以 dp 计，颜色为色值）；不传边框时只裁成圆形
 */
public class GlideRoundTransformWithColor extends BitmapTransformation {

    private static final String ID = "com.evvivo.wcbjdcoupon.utils.gilde.GlideRoundTransformWithColor";

    private final float borderWidth;
    private final int borderColor;

    public GlideRoundTransformWithColor(Context context) {
        // A zero width means no ring is drawn, and the color is then unused.
        this(context, 0, 0);
    }

    public GlideRoundTransformWithColor(Context context, int borderWidthDp, int borderColor) {
        this.borderWidth = context.getResources().getDisplayMetrics().density * borderWidthDp;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For example, a 300x200 source gives a 200x200 output.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // 居中取正方形
        BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader so the centered square is sampled. For the 300x200 example the
        // translation is (-50, 0).
        matrix.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        // The image circle is reduced by the full border width so the ring can sit outside it. For
        // example, size 200 and a 6 px border give r = 100 and an image radius of 94.
        canvas.drawCircle(r, r, r - borderWidth, paint);

        if (borderWidth > 0) {
            Paint borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centered on its path, so a radius of r - borderWidth / 2 makes it cover
            // r - borderWidth to r. In the example that is radius 97 with a 6 px stroke, spanning
            // 94 to 100, which meets the image edge and the bitmap edge.
            canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransformWithColor)) {
            return false;
        }
        GlideRoundTransformWithColor other = (GlideRoundTransformWithColor) o;
        return other.borderWidth == borderWidth && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // Combines ID, border width bits and color, consistent with equals comparing both fields.
        return ID.hashCode() + 31 * Float.floatToIntBits(borderWidth) + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Width and color are appended as text, for example "6.0" followed by the color's decimal
        // int value.
        messageDigest.update((ID + borderWidth + borderColor).getBytes(Charset.forName("UTF-8")));
    }
}
