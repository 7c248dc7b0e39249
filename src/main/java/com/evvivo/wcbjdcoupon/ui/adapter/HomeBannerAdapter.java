/*
 * Binds a list of banner entries to rows inflated from the layout resource the caller passes,
 * handing the list straight to BaseQuickAdapter.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;

import java.util.List;

public class HomeBannerAdapter extends BaseQuickAdapter<NewHomeBean.DataBean.BannerEntity, BaseViewHolder> {
    public HomeBannerAdapter(int layoutResId, @Nullable List<NewHomeBean.DataBean.BannerEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeBean.DataBean.BannerEntity item) {
    }
}
