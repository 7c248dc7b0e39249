/*
 * Banner loader that fits each picture in the view, rounds its corners by 5 and shows the default
 * banner while loading or on failure.
 */
package com.evvivo.wcbjdcoupon.utils.gilde;

import android.content.Context;
import android.widget.ImageView;

import com.evvivo.wcbjdcoupon.R;
import com.youth.banner.loader.ImageLoader;

public class GlideConnerImageLoaderByMiddleBanner extends ImageLoader{
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtil.getInstance().loadCornerAndAllFilled(context, imageView, path.toString(), 5, R.drawable.ic_deault_banner);
    }
}
