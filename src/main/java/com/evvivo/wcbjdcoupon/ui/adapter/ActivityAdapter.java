/*
 * Binds the first three banner entries of a list into three fixed image slots within a delegate
 * adapter cell. Each thumb is loaded through GlideUtil only when the list is long enough to reach
 * that slot. All three image views are passed to bindChildClickListener along with the same
 * adapter position.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;

/**
 * A basic {@link BaseDelegateAdapter}
 */
public class ActivityAdapter extends BaseDelegateAdapter {

    /**
     * The list is held by reference, so changes made to it later show up on the next bind.
     */
    private final ArrayList<NewHomeBean.DataBean.BannerEntity> activityList;
    private final Context mContext;

    public ActivityAdapter(Context context, LayoutHelper helper, int viewType, int layoutResId, int requiredPositionCount, ArrayList<NewHomeBean.DataBean.BannerEntity> activityList) {
        super(context, helper, viewType, layoutResId, requiredPositionCount);
        this.mContext = context;
        this.activityList = activityList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ImageView vlayout_ac_iv1 = holder.getView(R.id.vlayout_ac_iv1);
        ImageView vlayout_ac_iv2 = holder.getView(R.id.vlayout_ac_iv2);
        ImageView vlayout_ac_iv3 = holder.getView(R.id.vlayout_ac_iv3);
        // Each slot is filled only if its index exists. With two entries, for example, iv1 and iv2
        // load and iv3 is left untouched.
        if(activityList.size()>0){
            GlideUtil.getInstance().loadImage(mContext,vlayout_ac_iv1, activityList.get(0).getThumb(),0);
        }
        if(activityList.size()>1){
            GlideUtil.getInstance().loadImage(mContext,vlayout_ac_iv2, activityList.get(1).getThumb(),0);
        }
        if(activityList.size()>2){
            GlideUtil.getInstance().loadImage(mContext,vlayout_ac_iv3, activityList.get(2).getThumb(),0);
        }
        // Click binding happens for all three views, including slots that had no entry to load.
        bindChildClickListener(vlayout_ac_iv1,position);
        bindChildClickListener(vlayout_ac_iv2,position);
        bindChildClickListener(vlayout_ac_iv3,position);
    }
}
