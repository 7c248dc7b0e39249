/*
 * A two-page feedback screen: a pager holds a submit page and a list page, kept in step with a
 * two-button radio group, and a red dot over the second tab appears when the server reports a
 * pending status. onCreate reads the cached login object and calls initView, which sets the title,
 * wires the pager and radio group, and sends a signed POST for the status only if a login object
 * was found. A success reply with code 1 and a true status inflates the dot into the tab frame.
 * Selecting a page checks the matching button and shows its underline. Checking a button moves the
 * pager. Opening the second tab hides the dot.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.FeedBackTipInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.widget.NoScrollViewPager;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.community_radio_button_hotgoods)
    RadioButton communityRadioButtonHotgoods;
    @BindView(R.id.community_radio_button_material)
    RadioButton communityRadioButtonMaterial;
    @BindView(R.id.community_radio_group_button)
    RadioGroup communityRadioGroupButton;
    @BindView(R.id.community_line_hotgoods)
    RelativeLayout communityLineHotgoods;
    @BindView(R.id.community_line_material)
    RelativeLayout communityLineMaterial;
    @BindView(R.id.community_vp_home_pager)
    NoScrollViewPager vpHomePager;
    @BindView(R.id.community_radio_button_rl)
    FrameLayout communityRadioButtonRl;

    /**
     * Same object as the activity, kept so the anonymous listeners can reach resources and the
     * cache.
     */
    Context mContext;

    /**
     * Both fragment fields are filled by the adapter's getItem when it creates each page; before
     * that they are null.
     */
    FeedBackFragment feedBackFragment;
    FeedBackListFragment feedBackListFragment;

    ACache aCache;
    /**
     * The red-dot view is null until disPlayDian runs, which is why hideDian checks for null.
     */
    View viewDian;

    UserLoginInfo userLoginInfo;
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);

        mContext = this;
        aCache = ACache.get(mContext);
        // The "token" cache key holds the whole login object; it is null when nobody is logged in,
        // and then no status request is sent.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");

        initView();
    }

    protected void initView() {
        commonTitleTvCenter.setText(mContext.getResources().getString(R.string.tab_feedback_name1));

        // The pager and radio listeners are wired before the request, so the tabs work even if the
        // request fails or is skipped.
        initData();

        if (userLoginInfo != null) {
            getFeedBackTip(userLoginInfo.getData().getToken());
        }
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    //获取红点提示状态
    public void getFeedBackTip(String token) {
        // With no network the request is skipped after a toast, so the dot never appears.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }

        Request<String> request;
        request = NoHttp.createStringRequest("https://api.shop-service.example/rest/v130/advise/adviseStatus.do", RequestMethod.POST);
        String time = String.valueOf(System.currentTimeMillis());

        // The signed string lists only the token, e.g. token "abc" gives "?token=abc". It is
        // signed with the same timestamp that is sent as current_time, so the two must come from
        // the one variable.
        String key_sign = "?token=" + token;
        request.add("token", token);

        request.add("current_time", time);
        request.add("os", BaseSignUtils.OS);
        // The version and deviceabout values fall back to constants when the live value is empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, key_sign, time));

        // The request is queued under what-id 1; the callbacks below run when the queue delivers
        // the response.
        CallServer.getInstance().mRequestQueue.add(1, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());

                // Any parse or null error in the reply is only logged, so a bad body shows nothing
                // to the user.
                try {
                    Gson gson = new Gson();
                    FeedBackTipInfo feedBackTipInfo = gson.fromJson(response.get(), FeedBackTipInfo.class);
                    int code = feedBackTipInfo.getCode();
                    // Only code 1 counts as success; the dot is added only when its status flag is
                    // true as well, and any other code goes to CheckReturnState with the server
                    // message.
                    if (code == 1) {
                        if (feedBackTipInfo.getData().isStatus()) {
                            disPlayDian();
                        }
                    } else {
                        CheckReturnState.check(mContext, code, feedBackTipInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request only logs and shows a failure toast; the dot stays hidden.
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    public void disPlayDian() {
        // The view is inflated without a parent, so its layout params are built by hand below.
        // Each call adds a new view, and viewDian keeps only the latest one.
        viewDian = LayoutInflater.from(mContext).inflate(R.layout.feedback_top_dian_view, null, false);

        //设置红点位置
        float f = 80 + 6 + (ScreenUtils.getScreenWidth() / 4 * 3);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Dividing by density and then calling dp2px turns f back into about the same pixel count.
        // At density 3, 896/3 ≈ 298.7 dp, which is about 896 px. The top margin is 10 dp.
        layoutParams.setMargins(ConvertUtils.dp2px(f / ScreenUtils.getScreenDensity()), ConvertUtils.dp2px(10), ConvertUtils.dp2px(0), 0);
        viewDian.setLayoutParams(layoutParams);
        communityRadioButtonRl.addView(viewDian, layoutParams);
    }

    public void initData() {
        // The adapter has two pages. FragmentPagerAdapter calls getItem only when it has no
        // fragment for that position yet.
        vpHomePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    feedBackFragment = new FeedBackFragment();
                    return feedBackFragment;
                } else if (position == 1) {
                    feedBackListFragment = new FeedBackListFragment();
                    // getItem runs when page 1 is first built. With the offscreen limit below,
                    // that can happen before the status reply arrives, so viewDian may still be
                    // null here. The dot is then hidden later by switchView.
                    hideDian();
                    return feedBackListFragment;
                } else {
                    return feedBackFragment;
                }
            }
        });
        //设置预加载数目
        vpHomePager.setOffscreenPageLimit(2);

        //设置viewPager是否能左右滑动
        vpHomePager.setScroll(true);

        vpHomePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // A swipe reaches hideDian through this path too: checking the second button fires
            // onCheckedChanged, which goes to switchView.
            @Override
            public void onPageSelected(int i) {
                //根据viewPager改变滚动条位置
                setScrollByRadioGroup(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        communityRadioGroupButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchView(checkedId);
            }
        });
    }

    //根据adapter中滑动的changeItem改变滑动条的位置
    public void setScrollByRadioGroup(int i) {
        // Only indexes 0 and 1 are handled; any other index leaves the tabs unchanged.
        if (i == 0) {
            communityRadioButtonHotgoods.setChecked(true);
            communityRadioButtonMaterial.setChecked(false);

            // The underline views mark the selected tab: the one for the checked button is visible
            // and the other is invisible.
            communityLineHotgoods.setVisibility(View.VISIBLE);
            communityLineMaterial.setVisibility(View.INVISIBLE);
        } else if (i == 1) {
            communityRadioButtonMaterial.setChecked(true);
            communityRadioButtonHotgoods.setChecked(false);

            communityLineHotgoods.setVisibility(View.INVISIBLE);
            communityLineMaterial.setVisibility(View.VISIBLE);
        }
    }

    private void switchView(int viewId) {
        switch (viewId) {
            case R.id.community_radio_button_hotgoods:
                changeFragment(0);
                break;
            // Choosing the second tab moves the pager and removes the dot from view.
            case R.id.community_radio_button_material:
                changeFragment(1);
                hideDian();
                break;
        }
    }

    public void hideDian() {
        if (viewDian != null) {
            viewDian.setVisibility(View.GONE);
        }
    }

    private void changeFragment(int position) {
        // Changing the page fires onPageSelected. That re-checks the button that is already
        // checked, so no further change event follows.
        vpHomePager.setCurrentItem(position);
    }
}
