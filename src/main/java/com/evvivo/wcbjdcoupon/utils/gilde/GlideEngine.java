/*
 * Adapts Glide to the picture selector's ImageEngine interface. Plain loads go straight into the
 * ImageView. The preview load decodes a Bitmap and routes it to either the subsampling long-image
 * view or the normal ImageView. Folder and grid thumbnails are decoded at the width and height
 * given at construction and center-cropped.
 */
package com.evvivo.wcbjdcoupon.utils.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 图片选择器用Glide加载图片，列表缩略图按给定宽高加载。
 */
public class GlideEngine implements ImageEngine {
    /**
     * Thumbnail decode size in pixels, shared by folder covers and grid cells.
     */
    private final int width;
    private final int height;

    public GlideEngine(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // 长图给 longImageView，其余给 imageView；加载中由 callback 显示
        callback.onShowLoading();
        // Loading as a Bitmap into a SimpleTarget gives the decoded width and height, which are
        // needed to choose between the two views before anything is displayed.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onHideLoading();
                // Both views have their visibility set on every load, so exactly one of them is
                // shown. isLongImg makes the choice from the bitmap's dimensions.
                boolean longImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                if (longImage) {
                    longImageView.setImage(ImageSource.bitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure only the loading indicator is hidden. Neither view's visibility or
                // content is changed.
                callback.onHideLoading();
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // override fixes the decode size so thumbnails are not decoded at full resolution.
        // centerCrop fills width by height and crops whatever overflows.
        Glide.with(context).load(url).override(width, height).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(width, height).centerCrop().into(imageView);
    }
}
