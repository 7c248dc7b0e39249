package com.youth.banner.listener;

/**
 * Stand-in for Banner 1.4.x OnBannerListener (not served): told which image of the list given to
 * Banner.setImages was clicked.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
