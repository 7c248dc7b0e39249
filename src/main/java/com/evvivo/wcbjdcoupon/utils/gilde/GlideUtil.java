/*
 * Wraps Glide for the app's screens through one lazily created instance. getInstance also builds a
 * static RequestOptions with resource-only disk caching, which several loaders adjust with error
 * and placeholder drawables and then apply. The corner, gif and head loaders build fresh options
 * per call, and the banner, category, goods and invite loaders use the GildeOptions presets.
 * Pause, resume and cache-clearing calls go straight to Glide for the given context.
 */
package com.evvivo.wcbjdcoupon.utils.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.evvivo.wcbjdcoupon.R;

/**
 * 功能: img load
 */

public class GlideUtil {
    /**
     * Created only by getInstance, with double-checked locking on the class.
     */
    private static GlideUtil mInstance;
    /**
     * Shared by every loader that applies it; getInstance creates it, so static callers reached
     * before any getInstance call find it null.
     */
    private static RequestOptions options;

    static class Contants {
        public static final int BLUR_VALUE = 20;
        public static final float THUMB_SIZE = 0.5f;
        public static final int CORNER_RADIUS = 20;
    }

    private GlideUtil() {

    }

    /**
     * The second null check inside the lock keeps two threads that both saw null from creating two
     * instances or replacing options twice.
     */
    public static GlideUtil getInstance() {
        if (null == mInstance) {
            synchronized (GlideUtil.class) {
                if (null == mInstance) {
                    mInstance = new GlideUtil();
                    options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                }
            }
        }
        return mInstance;
    }

    /**
     * Never assigned here, so it keeps Java's default of 0; a drawable argument equal to it means
     * no error drawable was chosen.
     */
    public static int NOERRORRESULT;

    /**
     * Error falls back to ic_default_goods when defaultRes equals NOERRORRESULT, for example 0;
     * the placeholder is defForceRes either way. Both are set on the shared options object, not on
     * a fresh one.
     */
    public void loadImage(Context context, ImageView imageView, String url, int defaultRes, int defForceRes) {
        if (options == null) {
            options = new RequestOptions();
        }
        if (defaultRes != NOERRORRESULT) {
            options.error(defaultRes);
        } else {
            options.error(R.drawable.ic_default_goods);
        }
        options.placeholder(defForceRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public void loadImageByInvite(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(GildeOptions.invitePicOptions).into(imageView);
    }

    /**
     * Uses defResId as both placeholder and error drawable; with 0 the error becomes
     * ic_default_goods while the placeholder stays 0.
     */
    public void loadImage(Context context, ImageView imageView, String url, int defResId) {
        if (options == null) {
            options = new RequestOptions();
        }
        if (defResId != NOERRORRESULT) {
            options.error(defResId);
        } else {
            options.error(R.drawable.ic_default_goods);
        }
        options.placeholder(defResId);
        Glide.with(context).load(url).apply(options).into(imageView);
    }


    /**
     * Same as the overload above, and the listener is also told of load success or failure.
     */
    public void loadImage(Context context, ImageView imageView, String url, int defResId, RequestListener listener) {
        if (options == null) {
            options = new RequestOptions();
        }
        if (defResId != NOERRORRESULT) {
            options.error(defResId);
        } else {
            options.error(R.drawable.ic_default_goods);
        }
        options.placeholder(defResId);
        Glide.with(context).load(url).apply(options).addListener(listener).into(imageView);
    }

    /**
     * An empty or null URL returns at once, leaving whatever the view already shows; otherwise no
     * options are applied.
     */
    public void loadImage(Context context, ImageView imageView, String url) {
        if (TextUtils.isEmpty(url))
            return;

        Glide.with(context).load(url).into(imageView);
    }

    public void loadImage(Context context, ImageView imageView, int idRes) {
        if (options == null) {
            options = new RequestOptions();
        }
        options.error(R.drawable.ic_default_goods);
        options.placeholder(null);
        Glide.with(context).load(idRes).into(imageView);
    }

    public void loadCircleImage(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).apply(options).into(imageView);
    }


    /**
     * Builds fresh options for each call, so the shared options are untouched. radiusDp is passed
     * to GlideRoundTransform.
     */
    public void loadCornerImage(Context context, ImageView imageView, Object url, int radiusDp) {
        RequestOptions options = new RequestOptions();
        options.transforms(new GlideRoundTransform(context, radiusDp))
                .error(R.drawable.ic_default_goods);
        Glide.with(context).load(url).apply(options).into(imageView);
    }


    /**
     * Like loadCornerImage but with the default banner drawable on failure and no placeholder.
     */
    public void loadCornerBannerImage(Context context, ImageView imageView, String url, int radiusDp) {
        RequestOptions options = new RequestOptions();
        options.transforms(new GlideRoundTransform(context, radiusDp))
                .error(R.drawable.ic_deault_banner);
        Glide.with(context).load(url).apply(options).into(imageView);
    }


    /**
     * 实现填充控件让图片填充
     */
    public void loadCornerAllFilled(Context context, ImageView imageView, String url, int deafRes, int resDef) {
        RequestOptions options = new RequestOptions();
        options
                .centerCrop()//返回裁剪过后的，多余的部分被砍去
                .error(resDef)
                .placeholder(resDef);

        // The options apply to this request only, not to the context's RequestManager defaults.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 实现填充控件让图片填充
     */
    public void loadCornerAndAllFilled(Context context, ImageView imageView, String url, int radiusDp, int resDef) {
        // FitCenter runs before the rounding, so corners are cut on the fitted bitmap rather than
        // the raw source; resDef shows while loading and on failure.
        RequestOptions options = new RequestOptions();
        options
                .error(resDef)
                .placeholder(resDef)
                .transform(new MultiTransformation<Bitmap>(new FitCenter(), new GlideRoundTransform(context, radiusDp)));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }


    /**
     * Loads a GIF resource, centre-cropping each frame before rounding it with radiusDp.
     */
    public void loadGifCornerAndAllFilled(Context context, ImageView imageView, int imageResourceId, int radiusDp) {
        // No placeholder or error drawable is set.
        RequestOptions options = new RequestOptions();
        options
                .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new GlideRoundTransform(context, radiusDp)));
        Glide.with(context)
                .asGif()
                .load(imageResourceId)
                .apply(options)
                .into(imageView);
    }


    public void loadHomeBanerImage(Context context, ImageView imageView, String url, int defaultRes) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public void loadUserBannerImage(Context context, ImageView imageView, String url, int defaultRes) {
        Glide.with(context).load(url).apply(GildeOptions.bannerOptions).into(imageView);
    }

    /**
     * Loads at source resolution with the banner fallback, per bannerGoodsOptions.
     */
    public void loadGoodsBannerImage(Context context, ImageView imageView, String url, int defaultRes) {
        Glide.with(context).load(url).apply(GildeOptions.bannerGoodsOptions).into(imageView);
    }

    public void loadUserCategoryImage(Context context, ImageView imageView, String url, int defaultRes) {
        Glide.with(context).load(url).apply(GildeOptions.categoryOptions).into(imageView);
    }


    /**
     * Static, needing no instance; memory cache skipped, disk cache kept, source size.
     */
    public static void loadGoodsImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(GildeOptions.homeGoodesOptions).into(imageView);
    }

    /**
     * Static; the share preset caches nothing, so each call reloads from the source.
     */
    public static void loadGoodsImageByShareGoods(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(GildeOptions.homeGoodesOptionsByGoodsShare).into(imageView);
    }

    /**
     * Applies no options, so Glide's defaults and the view's scale type decide sizing.
     */
    public static void loadGoodsBigImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public void loadImageByCommunity(Context context, ImageView imageView, String url, int defaultRes, int defForceRes) {
        if (options == null) {
            options = new RequestOptions();
        }
        if (defaultRes != NOERRORRESULT) {
            options.error(defaultRes);
        } else {
            options.error(R.drawable.ic_default_goods);
        }
        options.placeholder(defForceRes);
        Glide.with(context).load(url).apply(GildeOptions.goodesOptions).into(imageView);
    }


    /**
     * Static, so getInstance may not have run yet; hence the null check before setting
     * ic_default_goods as both error and placeholder on the shared options.
     */
    public static void loadHomePopopWindow(Context context, ImageView imageView, String url) {
        if (options == null) {
            options = new RequestOptions();
        }
        options.error(R.drawable.ic_default_goods);
        options.placeholder(R.drawable.ic_default_goods);
        Glide.with(context).load(url).apply(options).into(imageView);
    }


    /**
     * Resumes requests that pauseRequests held back for the RequestManager of this context.
     */
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * Pauses this context's requests until resumeRequests is called.
     */
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }


    public void clearDiskCache(final Context context) {
        //清除磁盘缓存需要在子线程中执行
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        });
        // The thread is started but not joined, so this returns before the disk cache is actually
        // empty.
        thread.start();
    }

    /**
     * Glide requires this on the main thread, unlike clearDiskCache.
     */
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }


    /**
     * borderWidthDp and borderColor go to GlideRoundTransformWithColor. A failed load falls back to
     * ic_default_goods.
     */
    public void loadRoundHeadImage(Context context, ImageView imageView, String url, int borderWidthDp, int borderColor) {
        RequestOptions options = new RequestOptions();
        options
                .transforms(new GlideRoundTransformWithColor(context, borderWidthDp, borderColor))
                .error(R.drawable.ic_default_goods);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Passes no border width or colour, leaving them to GlideRoundTransformWithColor.
     */
    public void loadRoundHeadImage(Context context, ImageView imageView, String url) {
        RequestOptions options = new RequestOptions();
        options
                .transforms(new GlideRoundTransformWithColor(context))
                .error(R.drawable.ic_default_goods);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

}
