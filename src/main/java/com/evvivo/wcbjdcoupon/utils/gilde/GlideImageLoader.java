/*
 * Loads banner images with Glide, turning whatever path object the banner passes into its string
 * form.
 */
package com.evvivo.wcbjdcoupon.utils.gilde;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图用Glide加载图片地址。
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A null path makes toString throw a NullPointerException.
        Glide.with(context).load(path.toString()).into(imageView);
    }
}
