/*
 * Shows the coupon rules screen. Once the layout is set and the views are bound, the title bar
 * gets a fixed heading and the web view loads a bundled HTML page from the app's assets. Tapping
 * the back area closes the screen.
 */
package com.evvivo.wcbjdcoupon.ui.report;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.webview.SafeWebView;

public class CouponRulesActivity extends AppCompatActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.report_coupon_rules_webview)
    SafeWebView reportCouponRulesWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_rules);
        // Must run after setContentView, because binding looks up the annotated views in the
        // inflated layout; the two calls below would otherwise hit null fields.
        ButterKnife.bind(this);
        commonTitleTvCenter.setText("规则说明");
        reportCouponRulesWebview.loadUrl("file:///android_asset/rules/couponrules.html");
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }
}
