/*
 * Declares a single callback so one handler receives a tapped view together with that list row's
 * other interactive views and its data.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;

import com.evvivo.wcbjdcoupon.bean.CommunityNewHomeInfo;

/**
 * 社区列表卡片的点击回调：v 是被点的控件，另外带上这一行的图片、卡片和点赞区域，以及这一行的数据。
 */
public interface CommunityNewListTouchListener {

    void onTouch(View v, View meizhiView, View card, View giveLikeView, CommunityNewHomeInfo.DataEntity data);
}
