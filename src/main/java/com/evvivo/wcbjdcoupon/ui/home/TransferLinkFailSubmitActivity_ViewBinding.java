/*
 * Binds the fail-submit screen's title views, input box and submit button onto the activity's
 * fields, and sends taps on the back area and the submit button to OnBack and OnSubmit. Both click
 * targets are also kept in this binding, so unbind can remove their listeners after clearing the
 * activity's fields. A second unbind call throws.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class TransferLinkFailSubmitActivity_ViewBinding implements Unbinder {
    private TransferLinkFailSubmitActivity target;

    private View commonTitleLlBackView;
    private View atyTransferlinkFailSubmitBtView;

    @UiThread
    public TransferLinkFailSubmitActivity_ViewBinding(TransferLinkFailSubmitActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferLinkFailSubmitActivity_ViewBinding(final TransferLinkFailSubmitActivity target, View source) {
        this.target = target;

        View view;
        target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'OnBack'");
        target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
        commonTitleLlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnBack();
            }
        });
        target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
        // Here the right title text is only bound, with no click handler, unlike on the
        // transfer-link screen.
        target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
        target.atyTransferlinkEt = Utils.findRequiredViewAsType(source, R.id.aty_transferlink_et, "field 'atyTransferlinkEt'", EditText.class);
        // The found view is cast to Button. A view of another type with this id makes castView
        // throw IllegalStateException.
        view = Utils.findRequiredView(source, R.id.aty_transferlink_fail_submit_bt, "field 'atyTransferlinkFailSubmitBt' and method 'OnSubmit'");
        target.atyTransferlinkFailSubmitBt = Utils.castView(view, R.id.aty_transferlink_fail_submit_bt, "field 'atyTransferlinkFailSubmitBt'", Button.class);
        atyTransferlinkFailSubmitBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so that OnSubmit can hide the soft keyboard
                // from it.
                target.OnSubmit(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferLinkFailSubmitActivity target = this.target;
        // A null target means this binding was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleIvBack = null;
        target.commonTitleLlBack = null;
        target.commonTitleTvCenter = null;
        target.commonTitleTvRight = null;
        target.atyTransferlinkEt = null;
        target.atyTransferlinkFailSubmitBt = null;

        // Detaching the listeners stops debounced clicks from reaching the activity after its
        // fields are null.
        commonTitleLlBackView.setOnClickListener(null);
        commonTitleLlBackView = null;
        atyTransferlinkFailSubmitBtView.setOnClickListener(null);
        atyTransferlinkFailSubmitBtView = null;
    }
}
