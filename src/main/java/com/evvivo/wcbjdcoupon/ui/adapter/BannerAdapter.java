/*
 * Shows a cell holding an auto-playing image banner built from a list of URLs. Each bind
 * configures the banner found in the holder and starts it. The click listener is stored
 * separately, and every bind passes it to the banner. startAutoPlay and stopAutoPlay act on the
 * banner from the most recent bind.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideConnerImageLoaderByMiddleBanner;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

/**
 * A basic {@link BaseDelegateAdapter}
 */
public class BannerAdapter extends BaseDelegateAdapter {
    /**
     * Holds the banner from the most recent bind, and is null until the first bind.
     */
    Banner mBannerOne;
    private OnBannerListener onBannerListener;
    private final ArrayList<String> bannerListUrl;
    public BannerAdapter(Context context, LayoutHelper helper, int viewType, int layoutResId, int requiredPositionCount, ArrayList<String> bannerListUrl)
    {
        super(context, helper, viewType, layoutResId, requiredPositionCount);
        this.bannerListUrl = bannerListUrl;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        mBannerOne = holder.getView(R.id.banner);
        //设置样式，里面有很多种样式可以自己都看看效果
        mBannerOne.setBannerStyle(1);
        //设置图片加载器
        mBannerOne.setImageLoader(new GlideConnerImageLoaderByMiddleBanner());
//设置图片集合
        mBannerOne.setImages(bannerListUrl);
//设置banner动画效果
        mBannerOne.setBannerAnimation(Transformer.Default);
//设置自动轮播，默认为true
        mBannerOne.isAutoPlay(true);
//设置轮播时间
        mBannerOne.setDelayTime(5000);
//设置指示器位置（当banner模式中有指示器时）
        mBannerOne.setIndicatorGravity(6);

        // The listener is read at bind time, so setOnBannerListener must be called before the cell
        // binds if it is to reach the banner.
        mBannerOne.setOnBannerListener(onBannerListener);
//banner设置方法全部调用完毕时最后调用
        mBannerOne.start();
    }

    /**
     * Only stores the listener. A banner that is already bound keeps its old listener until the
     * next bind.
     */
    public void setOnBannerListener(OnBannerListener onBannerListener){
        this.onBannerListener = onBannerListener;
    }

    /**
     * Before any bind, mBannerOne is null. The resulting exception is caught and printed, so the
     * call has no effect.
     */
    public void startAutoPlay(){
        try {
            mBannerOne.startAutoPlay();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Like startAutoPlay, this catches and prints any exception, including the null case before
     * the first bind.
     */
    public void stopAutoPlay(){
        try {
            mBannerOne.stopAutoPlay();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
