/*
 * Banner loader that hands each item's path, as a string, to loadUserBannerImage, which applies
 * the bannerOptions preset.
 */
package com.evvivo.wcbjdcoupon.utils.gilde;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageHomeLoaderByMiddleBanner extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtil.getInstance().loadUserBannerImage(context, imageView, path.toString(), 0);
    }

}
