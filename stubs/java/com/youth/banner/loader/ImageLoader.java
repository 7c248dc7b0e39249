package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for Banner 1.4.x ImageLoader (not served): the app's subclass loads one entry of the
 * banner's image list (a URL or a bean, as the app passed it) into the page's ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
