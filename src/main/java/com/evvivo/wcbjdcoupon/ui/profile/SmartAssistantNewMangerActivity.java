/*
 * Shows a two-tab screen for managing one group. The group id arrives in the launching intent
 * under GroupID and is passed to an info-settings fragment on page 0 and a goods-settings fragment
 * on page 1. The ViewPager and the RadioGroup drive each other: selecting a page checks the
 * matching radio button and shows its underline, and checking a button moves the pager, and each
 * direction stops once the other side already matches. The login token is read from ACache in
 * onCreate. The back button does not close the screen itself; it posts an EventBus message naming
 * the tab on show.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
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

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.ui.profile.fragment.SmartAssistantNewMangerGoodsSettingFragment;
import com.evvivo.wcbjdcoupon.ui.profile.fragment.SmartAssistantNewMangerInfoSettingFragment;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.widget.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;

public class SmartAssistantNewMangerActivity extends BaseActivity {

    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.community_vp_home_pager)
    NoScrollViewPager vpHomePager;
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
    @BindView(R.id.community_radio_button_rl)
    FrameLayout communityRadioButtonRl;
    private Context mContext;
    ACache aCache;
    UserLoginInfo userLoginInfo;
    String token;

    /**
     * Intent extra key under which callers pass the group id; onCreate reads it once.
     */
    public static String GroupID = "group_id";
    String wx_name_id;
    SmartAssistantNewMangerGoodsSettingFragment goodsSettingFragment;
    SmartAssistantNewMangerInfoSettingFragment infoSettingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_assistant_new_manger);
        ButterKnife.bind(this);
        mContext = this;
        Intent intent = getIntent();
        // wx_name_id stays null when there is no intent or no such extra, and both fragments then
        // receive that null.
        if (intent != null) {
            wx_name_id = intent.getStringExtra(GroupID);
        }
        aCache = ACache.get(mContext);
        // The cached login is stored under the key "token". When it is absent, the token-expired
        // dialog is shown, but initView still runs, so the tabs are built anyway.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
        } else {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }
        initView();
    }

    protected void initView() {
        commonTitleTvCenter.setText("管理群信息");
        initData();
    }

    /**
     * The hotgoods button belongs to page 0 (info settings) and the material button to page 1
     * (goods settings), so the posted event names the fragment on screen. If no button is checked,
     * nothing is posted, and this method never finishes the activity.
     */
    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view) {
        // 获取当前选中的 RadioButton
        int currentRadioButtonId = communityRadioGroupButton.getCheckedRadioButtonId();

        // 根据当前处于的 Fragment 执行不同的操作
        switch (currentRadioButtonId) {
            case R.id.community_radio_button_hotgoods:
                EventBus.getDefault().post(new MessageEvent("event_smart_assistant_manger_close_info", ""));
                break;
            case R.id.community_radio_button_material:
                EventBus.getDefault().post(new MessageEvent("event_smart_assistant_manger_close_goods", ""));
                break;
        }
    }



    public void initData() {

        // getItem runs only when the pager needs a fragment it does not already hold, and each
        // call also stores the new fragment in the matching field.
        vpHomePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {


            @Override
            public Fragment getItem(int position) {
                //显示第position个页面
                if (position == 0) {
                    infoSettingFragment = SmartAssistantNewMangerInfoSettingFragment.newInstance(wx_name_id);
                    return infoSettingFragment;
                } else if (position == 1) {
                    goodsSettingFragment = SmartAssistantNewMangerGoodsSettingFragment.newInstance(wx_name_id);
                    return goodsSettingFragment;
                }
                // With getCount fixed at 2, only positions 0 and 1 are requested, so the adapter
                // never reaches this fallback.
                return infoSettingFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

        }); //设置PagerAdapter
        // With just two pages, this keeps both fragments alive, so switching tabs does not rebuild
        // either one.
        vpHomePager.setOffscreenPageLimit(2); //设置ViewPager屏幕外的缓存的页面数
        vpHomePager.setScroll(true); //true设置ViewPager能进行滑动
        vpHomePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() { //设置页面滑动的监听
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Both swiping and setCurrentItem land here. Checking the button fires the
                // RadioGroup listener, which calls setCurrentItem with the page already shown;
                // ViewPager ignores that call, which ends the round trip.
                setScrollByRadioGroup(i);
            }
        });

        /**
         * RadioGroup的监听
         */
        communityRadioGroupButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {//实现切换title跳转到所选的页面
                switchView(i);

            }
        });
    }

    /**
     * Positions other than 0 and 1 leave the buttons and underlines unchanged. For example,
     * position 1 checks the material button and shows only communityLineMaterial.
     */
    public void setScrollByRadioGroup(int position) {
        if (position == 0) {
            communityRadioButtonHotgoods.setChecked(true);
            communityRadioButtonMaterial.setChecked(false);
            communityLineHotgoods.setVisibility(View.VISIBLE);
            communityLineMaterial.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            communityRadioButtonMaterial.setChecked(true);
            communityRadioButtonHotgoods.setChecked(false);
            communityLineHotgoods.setVisibility(View.INVISIBLE);
            communityLineMaterial.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives a checked radio-button id, not a page index, and maps it to 0 or 1. Any other id,
     * including -1 when the group is cleared, does nothing.
     */
    private void switchView(int position) {
        switch (position) {
            case R.id.community_radio_button_hotgoods:
                changeFragment(0);
                break;
            case R.id.community_radio_button_material:
                changeFragment(1);
                break;
        }
    }

    /**
     * Tab changes go only through the pager, so onPageSelected remains the single place that
     * updates the buttons and underlines.
     */
    private void changeFragment(int position) {
        vpHomePager.setCurrentItem(position);
    }
}
