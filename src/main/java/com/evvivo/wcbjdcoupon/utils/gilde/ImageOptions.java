package com.evvivo.wcbjdcoupon.utils.gilde;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 列表图片的 Glide 加载选项：加载中和失败时显示浅灰底色
 */
public class ImageOptions {

    /**
     * 默认：浅灰占位，磁盘缓存原图与结果
     */
    public static final RequestOptions DEFAULT = new RequestOptions()
            .placeholder(new ColorDrawable(Color.parseColor("#F2F2F2")))
            .error(new ColorDrawable(Color.parseColor("#F2F2F2")))
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * 与 DEFAULT 相同，另按控件大小居中裁剪
     */
    public static final RequestOptions DEFAULT_OPTIONS = DEFAULT.clone().centerCrop();

    /**
     * 商品图：居中裁剪
     */
    public static final RequestOptions GOODS_IMAGE = new RequestOptions()
            .placeholder(new ColorDrawable(Color.parseColor("#F2F2F2")))
            .error(new ColorDrawable(Color.parseColor("#F2F2F2")))
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL);
}
