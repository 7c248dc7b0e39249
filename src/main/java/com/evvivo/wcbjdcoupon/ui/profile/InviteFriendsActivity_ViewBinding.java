/*
 * Binds an InviteFriendsActivity's title bar, poster image view and copy and share buttons from a
 * root view. It routes clicks on the back container and the two buttons to onBack, onCopy and
 * onShare. Each clickable view is looked up once, cast into the activity's field and kept in a
 * field here, so unbind can remove the three listeners it added. unbind nulls the activity's seven
 * bound fields, then detaches and drops each kept view, and it throws if called again.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder
{
    private InviteFriendsActivity target;
    private View backView;
    private View copyView;
    private View shareView;
    
    public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity inviteFriendsActivity, final View view) {
        this.target = inviteFriendsActivity;
        inviteFriendsActivity.commonTitleIvBack = Utils.findRequiredViewAsType(view, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
        final View requiredView = Utils.findRequiredView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
        inviteFriendsActivity.commonTitleLlBack = Utils.castView(requiredView, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
        this.backView = requiredView;
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                inviteFriendsActivity.onBack();
            }
        });
        inviteFriendsActivity.commonTitleTvCenter = Utils.findRequiredViewAsType(view, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
        inviteFriendsActivity.commonTitleTvRight = Utils.findRequiredViewAsType(view, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
        inviteFriendsActivity.profileInvitefriendsIvQrcode = Utils.findRequiredViewAsType(view, R.id.profile_invitefriends_iv_qrcode, "field 'profileInvitefriendsIvQrcode'", ImageView.class);
        // The description names both the field and the method, because this one lookup feeds the
        // Button field and the onCopy click.
        final View requiredView2 = Utils.findRequiredView(view, R.id.profile_invitefriends_bt_copyurl, "field 'profileInvitefriendsBtCopyurl' and method 'onCopy'");
        inviteFriendsActivity.profileInvitefriendsBtCopyurl = Utils.castView(requiredView2, R.id.profile_invitefriends_bt_copyurl, "field 'profileInvitefriendsBtCopyurl'", Button.class);
        this.copyView = requiredView2;
        // The debounced listener drops rapid repeat taps, so a burst of taps yields one onCopy.
        requiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                inviteFriendsActivity.onCopy();
            }
        });
        final View requiredView3 = Utils.findRequiredView(view, R.id.profile_invitefriends_bt_shareurl, "field 'profileInvitefriendsBtShareurl' and method 'onShare'");
        inviteFriendsActivity.profileInvitefriendsBtShareurl = Utils.castView(requiredView3, R.id.profile_invitefriends_bt_shareurl, "field 'profileInvitefriendsBtShareurl'", Button.class);
        this.shareView = requiredView3;
        // Each click that passes the debounce calls onShare, and each onShare with a poster URL
        // starts its own image download.
        requiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                inviteFriendsActivity.onShare();
            }
        });
    }
    
    @Override
    public void unbind() {
        final InviteFriendsActivity target = this.target;
        // A null target means unbind already ran; throwing here prevents dereferencing the kept
        // views, which were nulled by that first run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.commonTitleIvBack = null;
        target.commonTitleLlBack = null;
        target.commonTitleTvCenter = null;
        target.commonTitleTvRight = null;
        target.profileInvitefriendsIvQrcode = null;
        target.profileInvitefriendsBtCopyurl = null;
        target.profileInvitefriendsBtShareurl = null;
        // Listeners are removed through the kept views rather than the activity fields, which were
        // nulled just above.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.copyView.setOnClickListener(null);
        this.copyView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
    }
}
