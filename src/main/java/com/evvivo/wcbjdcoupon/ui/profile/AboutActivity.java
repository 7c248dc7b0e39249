/*
 * Shows a static about page: it inflates the layout, binds the title-bar views and sets the
 * centered title. Its only behavior is closing the page when the back area is tapped.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding has to come after setContentView because the views are looked up in the inflated
        // layout, so commonTitleTvCenter stays null until this call.
        ButterKnife.bind(this);
        commonTitleTvCenter.setText("关于我们");
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }
}
