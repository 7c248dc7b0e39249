/*
 * Connects the fragment's four annotated view fields to views found by id in the inflated layout,
 * and clears them again on unbind. The constructor looks up each id and fails if a view is missing
 * or has the wrong type. unbind may run only once: a second call throws IllegalStateException
 * because target has already been cleared.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;

public class PromotionThreeFragment_ViewBinding implements Unbinder {
    private PromotionThreeFragment target;

    public PromotionThreeFragment_ViewBinding(PromotionThreeFragment target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MaterialHeader.class);
        target.atyPromotionListLv = Utils.findRequiredViewAsType(source, R.id.aty_promotion_list_lv, "field 'atyPromotionListLv'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
    }

    @Override
    public void unbind() {
        PromotionThreeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, which is how a repeated unbind is detected.
        this.target = null;

        target.header = null;
        target.atyPromotionListLv = null;
        target.refreshLayout = null;
        target.blurView = null;
    }
}
