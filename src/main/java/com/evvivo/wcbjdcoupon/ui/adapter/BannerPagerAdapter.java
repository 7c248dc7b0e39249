/*
 * Shows one image page per banner in a ViewPager. Each page gets a new center-cropped ImageView,
 * and Glide loads the banner's image URL into it. The page view itself is the key object:
 * isViewFromObject compares it by identity and destroyItem removes it.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evvivo.wcbjdcoupon.bean.HomeNewInfo;
import com.evvivo.wcbjdcoupon.utils.gilde.GildeOptions;

import java.util.List;

/**
 * 旧版首页（HomeNewFragment）的轮播图：每页一张 banner 图片。
 * 旧版里它也叫 BannerAdapter，这个名字现在是 vlayout 的轮播图适配器。
 */
public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Kept by reference and must not be null, because getCount reads its size directly.
     */
    private List<HomeNewInfo.DataEntity.BannerEntity> banners;

    public BannerPagerAdapter(Context context, List<HomeNewInfo.DataEntity.BannerEntity> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh ImageView is made on every call, so pages are not recycled. A removed page's
        // view is simply dropped.
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(banners.get(position).getImgurl()).apply(GildeOptions.bannerOptions).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
