/*
 * Fills the six view fields of a comment row holder from a row view at construction, and nulls
 * them in unbind. Each lookup uses ButterKnife's Utils with a resource id, the target class and a
 * field description used in its error message. unbind may run only once: a second call throws
 * IllegalStateException because the target reference was already cleared.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.CircleImageView;

/**
 * Binds the comment row's head, name, time, content, delete and report views by id. A lookup
 * throws if its id is missing or the view has another class.
 */
public class CommunityDetailsVideoCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CommunityDetailsVideoCommentAdapter.ViewHolder target;

    @UiThread
    public CommunityDetailsVideoCommentAdapter$ViewHolder_ViewBinding(CommunityDetailsVideoCommentAdapter.ViewHolder target, View source) {
        this.target = target;

        // The head view must be a CircleImageView; the other five fields are TextViews.
        target.adapterCommentHeadIv = Utils.findRequiredViewAsType(source, R.id.adapter_comment_head_iv, "field 'adapterCommentHeadIv'", CircleImageView.class);
        target.adapterCommentNameTv = Utils.findRequiredViewAsType(source, R.id.adapter_comment_name_tv, "field 'adapterCommentNameTv'", TextView.class);
        target.adapterCommentTimeTv = Utils.findRequiredViewAsType(source, R.id.adapter_comment_time_tv, "field 'adapterCommentTimeTv'", TextView.class);
        target.adapterCommentContentTv = Utils.findRequiredViewAsType(source, R.id.adapter_comment_content_tv, "field 'adapterCommentContentTv'", TextView.class);
        target.adapterCommentDelTv = Utils.findRequiredViewAsType(source, R.id.adapter_comment_del_tv, "field 'adapterCommentDelTv'", TextView.class);
        target.adapterCommentReportTv = Utils.findRequiredViewAsType(source, R.id.adapter_comment_report_tv, "field 'adapterCommentReportTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityDetailsVideoCommentAdapter.ViewHolder target = this.target;
        // The target is read and cleared before the views are nulled, so a repeated unbind fails
        // at once instead of touching a released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adapterCommentHeadIv = null;
        target.adapterCommentNameTv = null;
        target.adapterCommentTimeTv = null;
        target.adapterCommentContentTv = null;
        target.adapterCommentDelTv = null;
        target.adapterCommentReportTv = null;
    }
}
