/*
 * Connects the activity's view fields to the views in the inflated layout and routes taps on the
 * back icon to onBack. The constructor looks up each view by id; the required-view lookups throw
 * if an id is absent or has the wrong type. unbind reverses all of this exactly once.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;

public class BannerGoodsActivity_ViewBinding implements Unbinder {
    private BannerGoodsActivity target;
    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View backView;

    public BannerGoodsActivity_ViewBinding(final BannerGoodsActivity target, View source) {
        this.target = target;

        View view;
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
        target.atyCategoryListLv = Utils.findRequiredViewAsType(source, R.id.aty_category_list_lv, "field 'atyCategoryListLv'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
        // The back icon is fetched once as a plain View so one reference can be cast into the
        // field and also given the listener.
        view = Utils.findRequiredView(source, R.id.common_title_iv_back, "field 'commonTitleIvBack' and method 'onBack'");
        target.commonTitleIvBack = Utils.castView(view, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
        backView = view;
        // The debouncing listener drops a repeat tap that arrives before the first one has been
        // handled, so one double tap does not call onBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        target.commonTitleLlBack = Utils.findRequiredViewAsType(source, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
        target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
        target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        BannerGoodsActivity target = this.target;
        // A second unbind finds target already null and throws, so unbinding can only happen once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.atyCategoryListLv = null;
        target.refreshLayout = null;
        target.blurView = null;
        target.commonTitleIvBack = null;
        target.commonTitleLlBack = null;
        target.commonTitleTvCenter = null;
        target.commonTitleTvRight = null;

        // Removing the listener drops the reference to target that the anonymous listener holds.
        backView.setOnClickListener(null);
        backView = null;
    }
}
