/*
 * Connects an AboutActivity's title-bar fields to views found under a given root view, and sends
 * clicks on the back container to the activity's onBack. The constructor looks up each required
 * view by id and writes it straight into the activity's fields. It keeps the back container so
 * that unbind can later detach its listener. unbind clears those fields and that listener, and it
 * can succeed only once per binding.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class AboutActivity_ViewBinding implements Unbinder
{
    private AboutActivity target;
    private View backView;

    public AboutActivity_ViewBinding(final AboutActivity aboutActivity, View view) {
        this.target = aboutActivity;
        aboutActivity.commonTitleIvBack = Utils.findRequiredViewAsType(view, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
        // The back container is looked up once and used both as the typed field and as the click
        // target, so one lookup serves both.
        final View requiredView = Utils.findRequiredView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
        aboutActivity.commonTitleLlBack = Utils.castView(requiredView, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
        this.backView = requiredView;
        // Clicks pass through ButterKnife's DebouncingOnClickListener, which ignores clicks that
        // arrive in quick succession, and then call onBack.
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                aboutActivity.onBack();
            }
        });
        aboutActivity.commonTitleTvCenter = Utils.findRequiredViewAsType(view, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
        aboutActivity.commonTitleTvRight = Utils.findRequiredViewAsType(view, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    }
    
    @Override
    public void unbind() {
        final AboutActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared at most
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.commonTitleIvBack = null;
        target.commonTitleLlBack = null;
        target.commonTitleTvCenter = null;
        target.commonTitleTvRight = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
