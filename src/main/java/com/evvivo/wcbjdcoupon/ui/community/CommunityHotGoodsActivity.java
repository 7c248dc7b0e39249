/*
 * Shows one CommunityHotGoodsFragment in the container frame under a title bar. ButterKnife binds
 * the title text and the two back controls, and either back control closes the activity.
 */
package com.evvivo.wcbjdcoupon.ui.community;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;

public class CommunityHotGoodsActivity extends BaseActivity {


    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.container)
    FrameLayout container;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_hot_goods);
        // The bind has to follow setContentView, because it looks up the title and container views
        // in the layout that call inflated.
        ButterKnife.bind(this);
        commonTitleTvCenter.setText("每日爆款");
        // "0" is the daily list over all platforms, as on the 爆款 page's 每日爆款.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, CommunityHotGoodsFragment.newInstance("0")).commit();
    }

    @OnClick({R.id.common_title_iv_back, R.id.common_title_ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both back views share this handler, and the icon case falls through, so either one
            // finishes the activity.
            case R.id.common_title_iv_back:
            case R.id.common_title_ll_back:
                finish();
                break;
            default:
                break;
        }
    }
}
