/*
 * Zoom changes at once: a double tap jumps to its scale and a drag stops when the finger lifts.
 * The PhotoView library animates the double-tap zoom and keeps scrolling after a fling. This stub
 * also has no constructor that takes an AttributeSet, so it can only be created in code.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for chrisbanes PhotoView 2.x (not served): an ImageView that shows its picture fitted
 * and centred, zooms with two fingers (1x to 3x) or a double tap (1x, 1.75x, 3x, back to 1x),
 * and can be dragged while zoomed. While the picture is not zoomed, or is dragged against an
 * edge, sideways swipes are left to the parent (a ViewPager pages on).
 */
public class PhotoView extends AppCompatImageView {

    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;

    private Matrix baseMatrix;
    private Matrix suppMatrix;
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        baseMatrix = new Matrix();
        suppMatrix = new Matrix();
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkBoundsAndApply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                float before = currentRect().left;
                suppMatrix.postTranslate(-dx, -dy);
                checkBoundsAndApply();
                // Once the picture can't move further sideways, the parent may take the swipe.
                boolean stuck = Math.abs(currentRect().left - before) < 0.5f && Math.abs(dx) > Math.abs(dy);
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(getScale() > 1f && !stuck);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale < MID_SCALE ? MID_SCALE : (scale < MAX_SCALE ? MAX_SCALE : 1f);
                if (target == 1f) {
                    suppMatrix.reset();
                } else {
                    float factor = target / scale;
                    suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                }
                checkBoundsAndApply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null && (event.getPointerCount() > 1 || event.getActionMasked() == MotionEvent.ACTION_DOWN)) {
            parent.requestDisallowInterceptTouchEvent(event.getPointerCount() > 1 || getScale() > 1f);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    /** The user's zoom on top of the fitted picture: 1 means not zoomed. */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Drops the user's zoom and fits the drawable centred into the view (fit-center). */
    private void resetZoom() {
        if (baseMatrix == null) {
            return; // called from the super constructor
        }
        baseMatrix.reset();
        suppMatrix.reset();
        Drawable d = getDrawable();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            float scale = Math.min(viewWidth / d.getIntrinsicWidth(), viewHeight / d.getIntrinsicHeight());
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - d.getIntrinsicWidth() * scale) / 2f,
                    (viewHeight - d.getIntrinsicHeight() * scale) / 2f);
        }
        apply();
    }

    private RectF currentRect() {
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
        }
        return rect;
    }

    /** Keeps the zoomed picture over the view: centred while smaller, edges never pulled in. */
    private void checkBoundsAndApply() {
        apply();
        RectF rect = currentRect();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        suppMatrix.postTranslate(correction(rect.left, rect.right, viewWidth),
                correction(rect.top, rect.bottom, viewHeight));
        apply();
    }

    private static float correction(float start, float end, float size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0f;
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}
