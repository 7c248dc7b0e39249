/*
 * Shows a titled screen with a copy action. The back area closes the screen, and the copy view
 * puts the text of a string resource on the clipboard and confirms with a toast.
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
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;

public class OperaterBackGroundActivity extends BaseActivity {
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_operater_back_ground_url)
    TextView atyOperaterBackGroundUrl;
    @BindView(R.id.aty_operater_back_ground_copyurl)
    TextView atyOperaterBackGroundCopyurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operater_back_ground);
        // Binding must follow setContentView, because the views are found in the inflated layout.
        ButterKnife.bind(this);

        commonTitleTvCenter.setText("运营商后台");
    }

    @OnClick({R.id.common_title_ll_back, R.id.aty_operater_back_ground_copyurl})
    public void onClickedView(View v) {
        // Views are told apart by id; a click from any other id does nothing.
        switch (v.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.aty_operater_back_ground_copyurl:
                // The copied text is read from the string resource, not from the text shown in the
                // bound url view.
                ClipboardUtils.copyText(getResources().getString(R.string.operater_back_ground_url), OperaterBackGroundActivity.this);
                ToastUtils.toast("复制成功");
                break;
        }
    }
}
