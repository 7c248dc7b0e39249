/*
 * FrameLayout that puts an ImageView at index 0 and exposes it through the public bgImageView
 * field, where callers set a background colour or image. The view is added with 0x0 layout params
 * so it never enlarges the layout. After the normal measure pass it is remeasured to exactly the
 * content area inside the padding.
 */
package com.evvivo.wcbjdcoupon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 带背景图的 FrameLayout：最底层铺一个 bgImageView，可单独设置背景色和背景图，
 * 背景图铺满本布局但不影响本布局的大小
 */
public class BackGroundFramLayout extends FrameLayout {

    public ImageView bgImageView;

    public BackGroundFramLayout(Context context) {
        super(context);
        init(context);
    }

    public BackGroundFramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        bgImageView = new ImageView(context);
        bgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // 0x0 的布局参数：测量时不参与撑开父布局，onMeasure 里再按本布局大小测量
        addView(bgImageView, 0, new LayoutParams(0, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Math.max keeps a spec at 0 when padding exceeds the measured size, e.g. width 10 with
        // padding 8 + 8 gives -6, which becomes 0.
        bgImageView.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
    }
}
