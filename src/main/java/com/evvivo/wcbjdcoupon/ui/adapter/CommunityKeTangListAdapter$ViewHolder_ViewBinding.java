/*
 * Fills the five view fields of a course row holder from a row view, by resource id and expected
 * class, and nulls them again in unbind. The field description passed with each lookup appears in
 * the error message if the lookup fails. unbind clears its target before nulling the views, so a
 * second call throws IllegalStateException.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

/**
 * Binds the course row's cover, title, description and count views by id. A lookup throws if its
 * id is missing or the view has another class.
 */
public class CommunityKeTangListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CommunityKeTangListAdapter.ViewHolder target;

    @UiThread
    public CommunityKeTangListAdapter$ViewHolder_ViewBinding(CommunityKeTangListAdapter.ViewHolder target, View source) {
        this.target = target;

        // The cover is a plain ImageView; the other four fields are TextViews.
        target.adapterKetangCoverIv = Utils.findRequiredViewAsType(source, R.id.adapter_ketang_cover_iv, "field 'adapterKetangCoverIv'", ImageView.class);
        target.adapterKetangTitleTv = Utils.findRequiredViewAsType(source, R.id.adapter_ketang_title_tv, "field 'adapterKetangTitleTv'", TextView.class);
        target.adapterKetangContentTv = Utils.findRequiredViewAsType(source, R.id.adapter_ketang_content_tv, "field 'adapterKetangContentTv'", TextView.class);
        target.adapterKetangLookNumTv = Utils.findRequiredViewAsType(source, R.id.adapter_ketang_looknum_tv, "field 'adapterKetangLookNumTv'", TextView.class);
        target.adapterKetangLikeNumTv = Utils.findRequiredViewAsType(source, R.id.adapter_ketang_likenum_tv, "field 'adapterKetangLikeNumTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityKeTangListAdapter.ViewHolder target = this.target;
        // Only one unbind is allowed per binding instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adapterKetangCoverIv = null;
        target.adapterKetangTitleTv = null;
        target.adapterKetangContentTv = null;
        target.adapterKetangLookNumTv = null;
        target.adapterKetangLikeNumTv = null;
    }
}
