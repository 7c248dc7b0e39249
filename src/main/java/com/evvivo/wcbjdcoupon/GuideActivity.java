/*
 * Onboarding screen that pages through four guide images and shows a button on the last page. The
 * button records that the guide was seen and opens MainActivity. In onCreate the image views are
 * inflated once into mImageViews, the pager adapter serves them by position, and a page listener
 * toggles the button. Separately, onCreate sends a preload request and caches its result as JSON.
 */
package com.evvivo.wcbjdcoupon;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.base.BaseTwoActivity;
import com.evvivo.wcbjdcoupon.bean.HomePreLoadInfo;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GuideActivity extends BaseTwoActivity{

    /**
     * Preference key that goMain writes "1" under, in the user_sp_guide preferences file.
     */
    public static String GUIDE_FIRST = "guide_first";

    @BindView(R.id.activity_guide_viewpager)
    ViewPager viewPager;
    @BindView(R.id.activity_guide_iv_gomain)
    ImageView activityGuideIvGomain;
    Context mContext;
    ACache aCache;

    /**
     * Drawable ids in page order. The array length sets the page count, the size of the views
     * array and the offscreen limit, so adding an id here adds a page.
     */
    int[] guideImg = { R.drawable.guide_1,
            R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4 };
    @BindView(R.id.guide_rl)
    RelativeLayout guideRl;

    /**
     * One reusable view per guide image, indexed like guideImg and shared by the adapter's
     * instantiateItem and destroyItem.
     */
    private ImageView[] mImageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        aCache = ACache.get(this);
        mContext = this;
        mImageViews = new ImageView[guideImg.length];
        for (int i = 0; i < mImageViews.length; i++) {
            // Inflated with guideRl as parent only to get layout params; attachToRoot is false
            // because the pager adds each view itself in instantiateItem.
            ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.guide_image, guideRl, false);
            mImageViews[i] = imageView;
            mImageViews[i].setImageDrawable(getResources().getDrawable(guideImg[i]));
        }
        initviewPager();
        // With a limit of guideImg.length no page leaves the retained range, so each shared view
        // is added once and is not destroyed while scrolling.
        viewPager.setOffscreenPageLimit(guideImg.length);
        // Both calls run before the listener below is attached, so neither toggles the button, and
        // the pager ends on page 0.
        viewPager.setCurrentItem(mImageViews.length * 100);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With four images the button shows only at position 3. It is hidden on every
                // other page, including after swiping back.
                if(position == guideImg.length-1) {
                    activityGuideIvGomain.setVisibility(View.VISIBLE);
                }else {
                    activityGuideIvGomain.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Exceptions thrown synchronously by the preload are caught and printed, so they cannot
        // abort onCreate after the pager is set up.
        try{
            getHomePreLoad();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests the home preload data with the user's token and caches it. Without a connection it
     * shows a toast and sends nothing.
     */
    public void getHomePreLoad() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
//初始化参数集合
        Map<String,String> params = new HashMap<>();
//添加参数
        params.put("token", WcbApplication.getInstance().getUserToken());
        // The request is built from params and runs on the io scheduler, with results delivered on
        // the main thread. HttpResultFuct maps the response to its data entity before next
        // receives it.
        RetrofitHelper.setParamsCompleteGetAPI(params).preload(params)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<HomePreLoadInfo.DataEntity>(mContext) {
                    @Override
                    protected void next(HomePreLoadInfo.DataEntity entity) {
                        // The entity is serialized back to JSON and saved in SPUtils under
                        // "home_preload", overwriting any earlier value.
                        Gson gson = new Gson();
                        String gsonStr = gson.toJson(entity);
                        SPUtils.getInstance().put("home_preload", gsonStr);


                    }
                });

    }

    @OnClick(R.id.activity_guide_iv_gomain)
    public void goMain(){
        // Marks the guide as seen with "1" under GUIDE_FIRST. commit writes synchronously, so the
        // flag is stored before MainActivity starts.
        SharedPreferences userInfo = getSharedPreferences("user_sp_guide", MODE_PRIVATE);
        SharedPreferences.Editor edit = userInfo.edit();
        edit.putString(GUIDE_FIRST, "1");
        edit.commit();
        startActivity(new Intent(this,MainActivity.class));
    }

    /**
     * The adapter's page count is the number of guide images, and its pages are the prebuilt views
     * themselves, so isViewFromObject can compare by identity.
     */
    private void initviewPager(){
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return guideImg.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // Because getCount equals mImageViews.length, position % length is just position here;
            // the modulo keeps the index inside the array for any position.
            @Override
            public void destroyItem( View container, int position,
                                     Object object) {
                ((ViewPager) container).removeView(mImageViews[position % mImageViews.length]);
            }

            // Adds the page's view at index 0 of the pager and returns that same view as the page
            // key.
            @Override
            public Object instantiateItem( View container, int position) {
                ((ViewPager)container).addView(mImageViews[position % mImageViews.length], 0);
                return mImageViews[position % mImageViews.length];
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Every page gets an empty title.
                return "";

            }
        };
        viewPager.setAdapter(pagerAdapter);
    }
}
