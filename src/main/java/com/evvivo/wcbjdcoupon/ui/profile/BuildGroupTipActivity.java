/*
 * Shows a single image, loaded from a URL passed in the launching intent, under a fixed title, and
 * closes when the back control is tapped. onCreate must set the layout before ButterKnife.bind,
 * because binding looks the views up in that content.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;

public class BuildGroupTipActivity extends BaseActivity {


    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;

    @BindView(R.id.build_group_iv)
    ImageView buildGroupIv;


    /**
     * The intent extra key under which callers pass the image URL.
     */
    public static String BUILD_GROUP_URL = "build_group_url";
    String buildGroupStr;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_group_tip);
        ButterKnife.bind(this);




        commonTitleTvCenter.setText("截图示例");


        Intent intent = getIntent();
        if (intent!=null){
            buildGroupStr = intent.getStringExtra(BUILD_GROUP_URL);
        }

        // If there is no intent, no extra, or an empty string, nothing is loaded and the image
        // view keeps its layout state.
        if (TextUtils.isEmpty(buildGroupStr))return;
        // Glide.with(this) ties the image request to this activity's lifecycle.
        Glide.with(this).load(buildGroupStr).into(buildGroupIv);




    }


    @OnClick(R.id.common_title_ll_back)
    public void OnBack() {
        finish();
    }
}
