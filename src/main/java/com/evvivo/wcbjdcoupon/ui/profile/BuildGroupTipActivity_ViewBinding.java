/*
 * Fills BuildGroupTipActivity's five view fields from its layout and makes the back container call
 * OnBack when tapped; unbind reverses both. The one-argument constructor searches the window's
 * decor view, and each required lookup throws if its id is absent or the view has the wrong type.
 * Only one listener is attached, so only one view is kept for unbind.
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

public class BuildGroupTipActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as already cleared.
     */
    private BuildGroupTipActivity target;

    /**
     * Kept so unbind can remove the back listener after target.commonTitleLlBack has been nulled.
     */
    private View commonTitleLlBackView;

    @UiThread
    public BuildGroupTipActivity_ViewBinding(BuildGroupTipActivity target) {
        // Uses the decor view so every id in the activity's content view can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuildGroupTipActivity_ViewBinding(final BuildGroupTipActivity target, View source) {
        this.target = target;

        target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
        // The description names both the field and OnBack, so a missing view reports both of its
        // uses.
        View view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'OnBack'");
        target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
        commonTitleLlBackView = view;
        // Debouncing means a burst of rapid taps calls OnBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnBack();
            }
        });
        target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
        target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
        // The image view that the activity later loads from the intent URL; a layout without this
        // id makes binding throw.
        target.buildGroupIv = Utils.findRequiredViewAsType(source, R.id.build_group_iv, "field 'buildGroupIv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BuildGroupTipActivity target = this.target;
        // Calling unbind a second time throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleIvBack = null;
        target.commonTitleLlBack = null;
        target.commonTitleTvCenter = null;
        target.commonTitleTvRight = null;
        target.buildGroupIv = null;

        // The listener is removed through the stored view, because the target's own field was set
        // to null above.
        commonTitleLlBackView.setOnClickListener(null);
        commonTitleLlBackView = null;
    }
}
