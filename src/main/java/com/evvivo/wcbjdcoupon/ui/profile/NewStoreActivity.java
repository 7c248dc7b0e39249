/*
 * Hosts NewStoreFragment in its content container under a title bar and routes the title bar's
 * clicks. The back icon and its surrounding container both close the screen, and the right icon
 * asks the hosted fragment to open its share panel. The activity owns the fragment instance so it
 * can call into it.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;

public class NewStoreActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_iv_right)
    ImageView commonTitleIvRight;
    /**
     * Kept so the title bar's right icon reaches the same fragment instance that was placed in the
     * container.
     */
    private NewStoreFragment newStoreFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_store);
        ButterKnife.bind(this);
        newStoreFragment = new NewStoreFragment();
        commonTitleTvCenter.setText("我的店铺");
        // commit is asynchronous, so the fragment's views and data may not exist yet when onCreate
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, newStoreFragment).commit();
    }

    @OnClick({R.id.common_title_iv_back, R.id.common_title_ll_back, R.id.common_title_iv_right})
    public void onViewClicked(View view) {
        // common_title_iv_back and common_title_ll_back both close the screen.
        switch (view.getId()) {
            case R.id.common_title_iv_back:
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.common_title_iv_right:
                // The share values come from the fragment's store-info response; a tap before that
                // response arrives passes them while they are still null.
                newStoreFragment.showSharePP();
                break;
        }
    }
}
