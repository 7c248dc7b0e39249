package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for Banner 1.4.x Transformer (not served): the page animation handed to
 * Banner.setBannerAnimation. Only Default, the plain sideways slide, is used by the app.
 */
public class Transformer implements ViewPager.PageTransformer {

    public static final Transformer Default = new Transformer();

    @Override
    public void transformPage(View page, float position) {
        // A plain slide: pages keep their own size, place and opacity.
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
    }
}
