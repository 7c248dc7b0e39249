/*
 * Banner loader like the home one, but it sets centre-crop scaling on the view first, so the
 * fitted bitmap is then scaled to fill the view.
 */
package com.evvivo.wcbjdcoupon.utils.gilde;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoaderByMiddleBanner extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.getInstance().loadUserBannerImage(context, imageView, path.toString(), 0);

    }
}
