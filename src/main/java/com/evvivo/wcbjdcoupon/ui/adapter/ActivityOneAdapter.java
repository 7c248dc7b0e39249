/*
 * Fills a four-image cell from a list of banner entries, loading each thumb through GlideUtil into
 * one of four image views. Images load only when the list has exactly four entries. All four views
 * are passed to bindChildClickListener with the cell's position in every case.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;

public class ActivityOneAdapter extends BaseDelegateAdapter {

    private final ArrayList<NewHomeBean.DataBean.BannerEntity> plateList;
    private final Context mContext;

    public ActivityOneAdapter(Context context, LayoutHelper helper, int viewType, int layoutResId, int requiredPositionCount, ArrayList<NewHomeBean.DataBean.BannerEntity> plateList) {
        super(context, helper, viewType, layoutResId, requiredPositionCount);
        this.mContext = context;
        this.plateList = plateList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        LinearLayout llRoot = holder.getView(R.id.vlayout_recommend_activity2_root);
        ImageView iv1 = holder.getView(R.id.home_activity_new_rl_1);
        ImageView iv2 = holder.getView(R.id.home_activity_new_rl_2);
        ImageView iv3 = holder.getView(R.id.home_activity_new_rl_3);
        ImageView iv4 = holder.getView(R.id.home_activity_new_rl_4);
        // Any list size other than exactly four loads no images at all. This includes lists of
        // three or five entries, not just empty ones.
        if(plateList.size()==4){
            GlideUtil.getInstance().loadImage(mContext, iv1,plateList.get(0).getThumb(),0);
            GlideUtil.getInstance().loadImage(mContext, iv2,plateList.get(1).getThumb(),0);
            GlideUtil.getInstance().loadImage(mContext, iv3,plateList.get(2).getThumb(),0);
            GlideUtil.getInstance().loadImage(mContext, iv4,plateList.get(3).getThumb(),0);
        }

        // Click binding runs whether or not images were loaded.
        bindChildClickListener(iv1,position);
        bindChildClickListener(iv2,position);
        bindChildClickListener(iv3,position);
        bindChildClickListener(iv4,position);

    }
}
