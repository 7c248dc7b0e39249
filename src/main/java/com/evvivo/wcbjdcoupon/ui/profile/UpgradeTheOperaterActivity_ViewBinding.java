/*
 * Binds the activity's view fields and click handlers to the inflated layout and later clears
 * them. The constructor looks up each id in the given root view and casts it into the matching
 * activity field. For the five clickable views it keeps the view and attaches a listener that
 * forwards to downLoad, tip1, tip2, onSubmit or onBack. unbind nulls the activity fields, removes
 * those listeners and drops its own references. It may run only once per binding, because a second
 * call throws.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class UpgradeTheOperaterActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private UpgradeTheOperaterActivity target;

    private View downLoadView;
    private View tip1View;
    private View tip2View;
    private View submitView;
    private View backView;

    @UiThread
    public UpgradeTheOperaterActivity_ViewBinding(UpgradeTheOperaterActivity target) {
        // Uses the window's decor view as the root, so it only finds the views once the activity
        // has called setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpgradeTheOperaterActivity_ViewBinding(final UpgradeTheOperaterActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error.
        target.fgProfileHeadIv = Utils.findRequiredViewAsType(source, R.id.fgProfile_Head_iv, "field 'fgProfileHeadIv'", RelativeLayout.class);
        // Looked up once and then cast separately, so the same view fills the field and receives
        // the click listener.
        view = Utils.findRequiredView(source, R.id.aty_upgrade_the_operater_download_concract, "field 'atyUpgradeTheOperaterDownloadConcract' and method 'downLoad'");
        target.atyUpgradeTheOperaterDownloadConcract = Utils.castView(view, R.id.aty_upgrade_the_operater_download_concract, "field 'atyUpgradeTheOperaterDownloadConcract'", TextView.class);
        downLoadView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a fast double tap on download calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.downLoad(p0);
            }
        });

        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.aty_upgrade_the_operater_tip1, "field 'atyUpgradeTheOperaterTip1' and method 'tip1'");
        target.atyUpgradeTheOperaterTip1 = Utils.castView(view, R.id.aty_upgrade_the_operater_tip1, "field 'atyUpgradeTheOperaterTip1'", TextView.class);
        tip1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tip1(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.aty_upgrade_the_operater_tip2, "field 'atyUpgradeTheOperaterTip2' and method 'tip2'");
        target.atyUpgradeTheOperaterTip2 = Utils.castView(view, R.id.aty_upgrade_the_operater_tip2, "field 'atyUpgradeTheOperaterTip2'", TextView.class);
        tip2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tip2(p0);
            }
        });

        // The submit button is wired the same way, which keeps a double tap from opening two edit
        // pages.
        view = Utils.findRequiredView(source, R.id.paty_upgrade_the_operater_submit, "field 'patyUpgradeTheOperaterSubmit' and method 'onSubmit'");
        target.patyUpgradeTheOperaterSubmit = Utils.castView(view, R.id.paty_upgrade_the_operater_submit, "field 'patyUpgradeTheOperaterSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit(p0);
            }
        });

        target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
        target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack(p0);
            }
        });

        target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
        target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
        target.atyUpgradeTheOperaterTip3 = Utils.findRequiredViewAsType(source, R.id.aty_upgrade_the_operater_tip3, "field 'atyUpgradeTheOperaterTip3'", TextView.class);
        target.activityUpgradeTheOperaterSucces = Utils.findRequiredViewAsType(source, R.id.activity_upgrade_the_operater_succes, "field 'activityUpgradeTheOperaterSucces'", LinearLayout.class);
        target.activityUpgradeTheOperaterSubmit = Utils.findRequiredViewAsType(source, R.id.activity_upgrade_the_operater_submit, "field 'activityUpgradeTheOperaterSubmit'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpgradeTheOperaterActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above catches any repeated call.
        this.target = null;

        target.fgProfileHeadIv = null;
        target.atyUpgradeTheOperaterDownloadConcract = null;
        target.checkBox = null;
        target.atyUpgradeTheOperaterTip1 = null;
        target.atyUpgradeTheOperaterTip2 = null;
        target.patyUpgradeTheOperaterSubmit = null;
        target.commonTitleIvBack = null;
        target.commonTitleLlBack = null;
        target.commonTitleTvCenter = null;
        target.commonTitleTvRight = null;
        target.atyUpgradeTheOperaterTip3 = null;
        target.activityUpgradeTheOperaterSucces = null;
        target.activityUpgradeTheOperaterSubmit = null;

        // Removing the listeners stops the views from holding the activity through the forwarding
        // closures after unbinding.
        downLoadView.setOnClickListener(null);
        downLoadView = null;
        tip1View.setOnClickListener(null);
        tip1View = null;
        tip2View.setOnClickListener(null);
        tip2View = null;
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
