/*
 * Wires an InviteCodeMoreActivity's title bar, list, empty-state tip, refresh header, refresh
 * layout and blur view from a root view, and routes clicks on the back container to onBack. Each
 * findRequiredViewAsType call finds a view by id and casts it to the field's type. A missing or
 * mismatched view therefore fails at bind time, with the quoted field description in the error.
 * unbind nulls every field assigned here and detaches the one click listener this binding added.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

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

public class InviteCodeMoreActivity_ViewBinding implements Unbinder
{
    private InviteCodeMoreActivity target;
    private View backView;
    
    public InviteCodeMoreActivity_ViewBinding(final InviteCodeMoreActivity inviteCodeMoreActivity, final View view) {
        this.target = inviteCodeMoreActivity;
        inviteCodeMoreActivity.commonTitleIvBack = Utils.findRequiredViewAsType(view, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
        // The back container is kept as backView because it is the only view given a listener
        // here, and unbind must remove that listener.
        final View requiredView = Utils.findRequiredView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
        inviteCodeMoreActivity.commonTitleLlBack = Utils.castView(requiredView, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
        this.backView = requiredView;
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                inviteCodeMoreActivity.onBack();
            }
        });
        inviteCodeMoreActivity.commonTitleTvCenter = Utils.findRequiredViewAsType(view, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
        inviteCodeMoreActivity.commonTitleTvRight = Utils.findRequiredViewAsType(view, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
        inviteCodeMoreActivity.atyInvitecodeNoResultTip = Utils.findRequiredViewAsType(view, R.id.aty_invitecode_no_result_tip, "field 'atyInvitecodeNoResultTip'", RelativeLayout.class);
        inviteCodeMoreActivity.header = Utils.findRequiredViewAsType(view, R.id.header, "field 'header'", MaterialHeader.class);
        inviteCodeMoreActivity.atyInvitecodeListLv = Utils.findRequiredViewAsType(view, R.id.aty_invitecode_list_lv, "field 'atyInvitecodeListLv'", ListView.class);
        // Assigning refreshLayout here lets the activity's null checks on it pass until unbind
        // clears it.
        inviteCodeMoreActivity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        inviteCodeMoreActivity.blurView = Utils.findRequiredViewAsType(view, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
    }
    
    @Override
    public void unbind() {
        final InviteCodeMoreActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.commonTitleIvBack = null;
        target.commonTitleLlBack = null;
        target.commonTitleTvCenter = null;
        target.commonTitleTvRight = null;
        target.atyInvitecodeNoResultTip = null;
        target.header = null;
        target.atyInvitecodeListLv = null;
        target.refreshLayout = null;
        target.blurView = null;
        // The listener is removed through backView, which still holds the view after the
        // activity's commonTitleLlBack field was nulled above.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
