/*
 * NineGridLayout subclass that loads grid images with Glide. displayOneImage loads the bitmap,
 * picks a box from its aspect ratio and the parent width, and passes it to
 * setOneImageLayoutParams. displayImage uses GlideUtil, or, for ended items, draws an end mark in
 * the centre of a bitmap copy. A tap opens PhotoViewViewPaperAcitivity with the URL list and the
 * tapped position.
 */
package com.evvivo.wcbjdcoupon.widget.NineGrid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.ui.community.PhotoViewViewPaperAcitivity;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区素材 / 爆款的九宫格：显示图片（已结束的叠加结束标记），点击图片进入大图浏览，从点中的那张开始
 */
public class NineGridTestLayoutTwo extends NineGridLayout {
    protected static final int MAX_W_H_RATIO = 3;

    public NineGridTestLayoutTwo(Context context) {
        super(context);
    }

    public NineGridTestLayoutTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean displayOneImage(final RatioImageView imageView, String url, final int parentWidth) {
        Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int newW;
                int newH;
                // With parentWidth 900: an image taller than three times its width gets 450x750.
                // One wider than tall gets 600x400. Otherwise the box is 450 wide and keeps the
                // ratio, so 1000x1200 becomes 450x540.
                if (h > w * MAX_W_H_RATIO) {
                    //长图
                    newW = parentWidth / 2;
                    newH = newW * 5 / 3;
                } else if (h < w) {
                    //宽图
                    newW = parentWidth * 2 / 3;
                    newH = newW * 2 / 3;
                } else {
                    newW = parentWidth / 2;
                    newH = newW * h / w;
                }
                setOneImageLayoutParams(imageView, newW, newH);
            }
        });
        // Returns false straight away; the size is set later, when the asynchronous load calls
        // back.
        return false;
    }

    /**
     * @param isEnd true:已结束，在图片中间叠加结束标记
     */
    @Override
    protected void displayImage(final RatioImageView imageView, String url, boolean isEnd) {
        if (!isEnd) {
            GlideUtil.getInstance().loadImageByCommunity(mContext, imageView, url, 0, 0);
            return;
        }
        final Bitmap endMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_hotgoods_end);
        Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Drawing goes on a new mutable ARGB_8888 copy, so the bitmap Glide delivered is
                // not drawn on.
                Bitmap result = resource.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(result);
                // 结束标记边长取图片短边的一半，居中
                int size = Math.min(result.getWidth(), result.getHeight()) / 2;
                // E.g. a 400x300 image gets a 150 px mark placed at (125, 75).
                int left = (result.getWidth() - size) / 2;
                int top = (result.getHeight() - size) / 2;
                canvas.drawBitmap(endMark, null, new Rect(left, top, left + size, top + size), null);
                imageView.setImageBitmap(result);
            }
        });
    }

    /**
     * 查看大图
     */
    @Override
    protected void onClickImage(int position, String url, List<String> urlList) {
        // The URLs are copied into an ArrayList because putStringArrayListExtra takes that type.
        mContext.startActivity(new Intent(mContext, PhotoViewViewPaperAcitivity.class)
                .putStringArrayListExtra(PhotoViewViewPaperAcitivity.PHOTE_LIST, new ArrayList<>(urlList))
                .putExtra(PhotoViewViewPaperAcitivity.PHOTE_LIST_SEL, position));
    }
}
