/*
 * Holds preset Glide request options that GlideUtil's loaders apply by name to single requests,
 * each fixing caching, decode format, sizing, scaling and fallback drawables for one kind of
 * image. Every preset decodes GIF frames as ARGB_8888. They differ mainly in whether the memory
 * cache is skipped, whether disk caching stores everything or nothing, and whether images load at
 * source size instead of the view's size.
 */
package com.evvivo.wcbjdcoupon.utils.gilde;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evvivo.wcbjdcoupon.R;

public class GildeOptions {
    /**
     * Skips the memory cache but keeps both source data and decoded result on disk; with no
     * placeholder, error image or sizing, the view's size and Glide's defaults apply.
     */
    public static RequestOptions invitePicOptions = new RequestOptions()
            .skipMemoryCache(true)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * Used by loadUserBannerImage: fits the image inside the view and shows the default banner
     * while loading and on failure.
     */
    public static RequestOptions bannerOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.ic_deault_banner)
            .error(R.drawable.ic_deault_banner)
            .skipMemoryCache(true)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * Loads at the source's own pixel size instead of the view's, so large banners stay at full
     * resolution in memory; disk and memory caching stay at Glide's defaults.
     */
    public static RequestOptions bannerGoodsOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.ic_deault_banner)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
            .override(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL
            )
            .error(R.drawable.ic_deault_banner);
    /**
     * Keeps the memory cache but writes nothing to disk, so an image evicted from memory is
     * fetched again.
     */
    public static RequestOptions homeGoodesOptions1 = new RequestOptions()
            .skipMemoryCache(false)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
            .override(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL
            )
            .diskCacheStrategy(DiskCacheStrategy.NONE);

    /**
     * Used by loadGoodsImage; differs from the share preset below only in caching every form on
     * disk.
     */
    public static RequestOptions homeGoodesOptions = new RequestOptions()
            .placeholder(R.drawable.ic_default_goods)
            .error(R.drawable.ic_default_goods)
            .skipMemoryCache(true)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
            .override(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL);        //去除软缓存

    /**
     * With neither disk nor memory cache, every load of a share image goes back to the source.
     */
    public static RequestOptions homeGoodesOptionsByGoodsShare = new RequestOptions()
            .placeholder(R.drawable.ic_default_goods)
            .error(R.drawable.ic_default_goods)
            .skipMemoryCache(true)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
            .override(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL
            )
            .diskCacheStrategy(DiskCacheStrategy.NONE);        //去除软缓存


    /**
     * Applied by loadImageByCommunity; only placeholder, error and GIF format are set, everything
     * else is at Glide's defaults.
     */
    public static RequestOptions goodesOptions = new RequestOptions()
            .placeholder(R.drawable.ic_default_goods)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
            .error(R.drawable.ic_default_goods);
    /**
     * Same settings as shagreGooedsOptions below.
     */
    public static RequestOptions inviteFirendsOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.ic_default_goods)
            .error(R.drawable.ic_default_goods)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
            .override(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL
            );


    public static RequestOptions shagreGooedsOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.ic_default_goods)
            .error(R.drawable.ic_default_goods)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
            .override(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL
            );

    /**
     * Used by loadUserCategoryImage; same settings as homeToPromoteOptions.
     */
    public static RequestOptions categoryOptions = new RequestOptions()
            .skipMemoryCache(true)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
            .override(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL);        //去除软缓存

    public static RequestOptions homeToPromoteOptions = new RequestOptions()
            .skipMemoryCache(true)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
            .override(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL);        //去除软缓存

    /**
     * Crops avatars to a circle, loaded at source size and fully cached on disk.
     */
    public static RequestOptions headOptions = new RequestOptions()
            .centerCrop()
            .circleCrop()
            .placeholder(R.drawable.ic_default_goods)
            .error(R.drawable.ic_default_goods)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
            .override(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL);        //磁盘缓存


}
