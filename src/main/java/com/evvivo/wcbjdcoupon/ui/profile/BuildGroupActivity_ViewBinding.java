/*
 * Fills BuildGroupActivity's view fields from its layout and connects five clickable views to its
 * handler methods; unbind undoes all of it. The one-argument constructor passes the window's decor
 * view to the two-argument one, which does the lookups. Each required lookup throws if the id is
 * missing or the view has the wrong type, and the description string names the field and method in
 * that error. The five clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners after the activity's fields are nulled. unbind can succeed only once.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class BuildGroupActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private BuildGroupActivity target;

    /**
     * Each of the five clickable views, kept here rather than read back from the target, because
     * unbind nulls the target's fields before it removes the listeners.
     */
    private View commonTitleLlBackView;
    private View tipView;
    private View uploadIvView;
    private View uploadIv2View;
    private View submitView;

    @UiThread
    public BuildGroupActivity_ViewBinding(BuildGroupActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // view can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuildGroupActivity_ViewBinding(final BuildGroupActivity target, View source) {
        this.target = target;

        target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
        // Fetched as a plain View first, so the same instance can be cast into the field and also
        // given the click listener; the description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
        target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
        commonTitleLlBackView = view;
        // DebouncingOnClickListener calls doClick only for the first of several rapid clicks, so
        // onBack is not triggered repeatedly by one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
        target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
        target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
        // The tip text view is clickable and forwards to onTip; it is stored in tipView for
        // unbind.
        View view1 = Utils.findRequiredView(source, R.id.aty_build_group_tip_tv, "field 'atyBuildGroupTipTv' and method 'onTip'");
        target.atyBuildGroupTipTv = Utils.castView(view1, R.id.aty_build_group_tip_tv, "field 'atyBuildGroupTipTv'", TextView.class);
        tipView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTip(v);
            }
        });
        // This upload tip text view dispatches to onSubmit, and its listener is tracked through
        // submitView, not through an upload-named field.
        View view4 = Utils.findRequiredView(source, R.id.aty_build_group_upload_tip_tv, "field 'atyBuildGroupUploadTipTv' and method 'onSubmit'");
        target.atyBuildGroupUploadTipTv = Utils.castView(view4, R.id.aty_build_group_upload_tip_tv, "field 'atyBuildGroupUploadTipTv'", TextView.class);
        submitView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit(v);
            }
        });
        // Display-only field, with no listener, so nothing is stored here for unbind.
        target.atyBuildGroupUploadNumTv = Utils.findRequiredViewAsType(source, R.id.aty_build_group_upload_num_tv, "field 'atyBuildGroupUploadNumTv'", TextView.class);
        // Two separate image views each get their own handler, onUploadPic and onUploadPic2, each
        // stored in its own field so both can be detached.
        View view2 = Utils.findRequiredView(source, R.id.aty_build_group_upload_iv, "field 'atyBuildGroupUploadIv' and method 'onUploadPic'");
        target.atyBuildGroupUploadIv = Utils.castView(view2, R.id.aty_build_group_upload_iv, "field 'atyBuildGroupUploadIv'", ImageView.class);
        uploadIvView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUploadPic(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.aty_build_group_upload_iv2, "field 'atyBuildGroupUploadIv2' and method 'onUploadPic2'");
        target.atyBuildGroupUploadIv2 = Utils.castView(view3, R.id.aty_build_group_upload_iv2, "field 'atyBuildGroupUploadIv2'", ImageView.class);
        uploadIv2View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUploadPic2(v);
            }
        });
        // The last binding is display-only; if it is missing from the layout, the constructor
        // throws after the listeners above have already been set.
        target.atyBuildGroupStateTv = Utils.findRequiredViewAsType(source, R.id.aty_build_group_state_tv, "field 'atyBuildGroupStateTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BuildGroupActivity target = this.target;
        // A second unbind call ends here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a repeated or concurrent unbind call fails the check
        // above instead of clearing the fields twice.
        this.target = null;

        target.commonTitleIvBack = null;
        target.commonTitleLlBack = null;
        target.commonTitleTvCenter = null;
        target.commonTitleTvRight = null;
        target.atyBuildGroupTipTv = null;
        target.atyBuildGroupUploadTipTv = null;
        target.atyBuildGroupUploadNumTv = null;
        target.atyBuildGroupUploadIv = null;
        target.atyBuildGroupUploadIv2 = null;
        target.atyBuildGroupStateTv = null;

        // Listeners are removed through the views stored in this object, since the matching target
        // fields were set to null just above; these stored references are then dropped too.
        commonTitleLlBackView.setOnClickListener(null);
        commonTitleLlBackView = null;
        tipView.setOnClickListener(null);
        tipView = null;
        uploadIvView.setOnClickListener(null);
        uploadIvView = null;
        uploadIv2View.setOnClickListener(null);
        uploadIv2View = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
