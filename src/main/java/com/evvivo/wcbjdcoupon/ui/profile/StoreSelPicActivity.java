/*
 * Offers three sources for a collection background through one click method that switches on the
 * tapped view's id. A library pick opens StoreBgActivity and leaves this page open, while album
 * and camera picks post an EventBus message and close this page.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.Intent;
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
import com.evvivo.wcbjdcoupon.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的收藏 - 设置背景：选择背景图片的来源。
 * 背景库打开 StoreBgActivity（设置成功后它会把本页一起关闭）；
 * 相册 / 拍照通过 "event_collection_sel_pic" 通知 StoreActivity（"1" 相册，"2" 拍照），由它选图并上传，然后关闭本页。
 */
public class StoreSelPicActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;

    /**
     * Set in onCreate and used as the start context for the library page.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_sel_pic);
        ButterKnife.bind(this);
        mContext = this;
        commonTitleTvCenter.setText("设置背景");
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view) {
        finish();
    }

    @OnClick({R.id.aty_store_sel_pic_library, R.id.aty_store_sel_pic_album, R.id.aty_store_sel_pic_camera})
    public void onClickedView(View view) {
        // Ids not matched by a case are ignored; only the three bound views reach this method.
        switch (view.getId()) {
            case R.id.aty_store_sel_pic_library:
                //背景库
                startActivity(new Intent(mContext, StoreBgActivity.class));
                break;
            case R.id.aty_store_sel_pic_album:
                //相册
                EventBus.getDefault().post(new MessageEvent("event_collection_sel_pic", "1"));
                finish();
                break;
            case R.id.aty_store_sel_pic_camera:
                //拍照
                EventBus.getDefault().post(new MessageEvent("event_collection_sel_pic", "2"));
                finish();
                break;
        }
    }
}
