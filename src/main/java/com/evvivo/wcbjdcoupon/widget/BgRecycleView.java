/*
 * RecyclerView that moves a background ImageView outside the list by setting its translationY, so
 * that its top edge follows an anchor item. bindChangeView stores both views and posts a first
 * alignment to run after layout; after that, each onScrolled call realigns. While the anchor sits
 * under this list and has a height, the offset comes from window positions. Once the anchor is
 * detached, the background simply moves by -dy on each scroll.
 */
package com.evvivo.wcbjdcoupon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 带跟随背景的 RecyclerView：bindChangeView 后，列表后面的背景图的顶边对齐列表里的
 * 某个 item（头部 banner），随列表滚动一起移动；该 item 滚出屏幕后背景图按滚动距离继续移动
 */
public class BgRecycleView extends RecyclerView {

    private ImageView bgView;
    private View anchorView;
    private final int[] anchorLocation = new int[2];
    private final int[] bgLocation = new int[2];

    public BgRecycleView(Context context) {
        super(context);
    }

    public BgRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param bgView     列表后面的背景图
     * @param anchorView 列表里背景图要跟随的 item
     */
    public void bindChangeView(ImageView bgView, View anchorView) {
        this.bgView = bgView;
        this.anchorView = anchorView;
        post(new Runnable() {
            @Override
            public void run() {
                followAnchor(0);
            }
        });
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        followAnchor(dy);
    }

    private void followAnchor(int dy) {
        if (bgView == null) {
            return;
        }
        if (isShownInList(anchorView) && anchorView.getHeight() > 0) {
            // item 在列表里：背景图顶边对齐 item 顶边
            anchorView.getLocationInWindow(anchorLocation);
            bgView.getLocationInWindow(bgLocation);
            // Taking away the current translation gives the top the background would have with no
            // translation, so the new value is an absolute offset. E.g. a background at window y
            // 300 with translation -50 has an untranslated top of 350; an anchor at 200 then gives
            // a translation of 200 - 350 = -150.
            float untranslatedTop = bgLocation[1] - bgView.getTranslationY();
            bgView.setTranslationY(anchorLocation[1] - untranslatedTop);
        } else {
            // item 已被回收：按本次滚动距离移动
            bgView.setTranslationY(bgView.getTranslationY() - dy);
        }
    }

    private boolean isShownInList(View view) {
        if (view == null) {
            return false;
        }
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == this) {
                return true;
            }
        }
        return false;
    }
}
