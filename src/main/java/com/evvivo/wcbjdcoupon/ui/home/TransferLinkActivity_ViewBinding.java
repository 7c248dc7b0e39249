/*
 * Binds the transfer-link screen's views from its layout onto fields of the activity, and sends
 * taps on five of them to the activity's handler methods. The two-argument constructor does the
 * work. It looks up each view by id under the source view, casts it to the field's type and stores
 * it in the activity. Clickable views also get a debouncing listener. Those clickable views are
 * kept in this object so that unbind can detach their listeners. unbind then clears every field
 * and may run only once per binding.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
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

public class TransferLinkActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that is how a second
     * unbind call is detected.
     */
    private TransferLinkActivity target;

    /**
     * These fields hold the views that carry click listeners. unbind needs them because the
     * activity's own fields are already null by the time the listeners are detached.
     */
    private View commonTitleLlBackView;
    private View commonTitleTvRightView;
    private View atyTransferlinkTipDelView;
    private View atyTransferlinkClearView;
    private View atyTransferlinkSubmitRlView;

    @UiThread
    public TransferLinkActivity_ViewBinding(TransferLinkActivity target) {
        // Searches from the window's decor view, so the activity must have called setContentView
        // before this runs. Otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferLinkActivity_ViewBinding(final TransferLinkActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException, naming the field quoted in the description,
        // when the id is absent from the source. castView does the same when the found view has
        // another type.
        target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
        // Clickable views are fetched as a plain View first, so the same object can be cast into
        // the field and also given the listener.
        view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'OnBack'");
        target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
        commonTitleLlBackView = view;
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // been handled, so a quick double tap on back calls OnBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnBack();
            }
        });
        target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_title_tv_right, "field 'commonTitleTvRight' and method 'OnTutorial'");
        target.commonTitleTvRight = Utils.castView(view, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
        commonTitleTvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnTutorial();
            }
        });
        target.atyTransferlinkTipIcon = Utils.findRequiredViewAsType(source, R.id.aty_transferlink_tip_icon, "field 'atyTransferlinkTipIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.aty_transferlink_tip_del, "field 'atyTransferlinkTipDel' and method 'OnClose'");
        target.atyTransferlinkTipDel = Utils.castView(view, R.id.aty_transferlink_tip_del, "field 'atyTransferlinkTipDel'", ImageView.class);
        atyTransferlinkTipDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClose();
            }
        });
        target.atyTransferlinkTipRl = Utils.findRequiredViewAsType(source, R.id.aty_transferlink_tip_rl, "field 'atyTransferlinkTipRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.aty_transferlink_clear, "field 'atyTransferlinkClear' and method 'OnClear'");
        target.atyTransferlinkClear = Utils.castView(view, R.id.aty_transferlink_clear, "field 'atyTransferlinkClear'", TextView.class);
        atyTransferlinkClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClear();
            }
        });
        target.atyTransferlinkEt = Utils.findRequiredViewAsType(source, R.id.aty_transferlink_et, "field 'atyTransferlinkEt'", EditText.class);
        // The submit icon and submit text are bound without listeners. Taps on them reach
        // OnUrlEncode through the enclosing submit row bound below.
        target.atyTransferlinkSubmitIv = Utils.findRequiredViewAsType(source, R.id.aty_transferlink_submit_iv, "field 'atyTransferlinkSubmitIv'", ImageView.class);
        target.atyTransferlinkSubmitBt = Utils.findRequiredViewAsType(source, R.id.aty_transferlink_submit_bt, "field 'atyTransferlinkSubmitBt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.aty_transferlink_submit_rl, "field 'atyTransferlinkSubmitRl' and method 'OnUrlEncode'");
        target.atyTransferlinkSubmitRl = Utils.castView(view, R.id.aty_transferlink_submit_rl, "field 'atyTransferlinkSubmitRl'", RelativeLayout.class);
        atyTransferlinkSubmitRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This is the only handler here that receives the clicked view, passed straight
                // through from the listener.
                target.OnUrlEncode(p0);
            }
        });
        target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferLinkActivity target = this.target;
        // target doubles as the bound flag. It is nulled before anything else is cleared, so a
        // repeated call fails here instead of reaching the already-null listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleIvBack = null;
        target.commonTitleLlBack = null;
        target.commonTitleTvCenter = null;
        target.commonTitleTvRight = null;
        target.atyTransferlinkTipIcon = null;
        target.atyTransferlinkTipDel = null;
        target.atyTransferlinkTipRl = null;
        target.atyTransferlinkClear = null;
        target.atyTransferlinkEt = null;
        target.atyTransferlinkSubmitIv = null;
        target.atyTransferlinkSubmitBt = null;
        target.atyTransferlinkSubmitRl = null;
        target.tv_remind = null;

        // Listeners are detached before the references are dropped, so these views no longer call
        // into the activity after unbinding.
        commonTitleLlBackView.setOnClickListener(null);
        commonTitleLlBackView = null;
        commonTitleTvRightView.setOnClickListener(null);
        commonTitleTvRightView = null;
        atyTransferlinkTipDelView.setOnClickListener(null);
        atyTransferlinkTipDelView = null;
        atyTransferlinkClearView.setOnClickListener(null);
        atyTransferlinkClearView = null;
        atyTransferlinkSubmitRlView.setOnClickListener(null);
        atyTransferlinkSubmitRlView = null;
    }
}
