/*
 * Shows a "no more data" tip inside a delegate adapter cell. Each bind hides the tip, and
 * setVisibility lets the owner change it afterwards. The reference from the most recent bind is
 * kept in noMoredataTip, so setVisibility acts only on that view.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivo.wcbjdcoupon.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A basic {@link BaseDelegateAdapter}
 */
public class ActivityOneNoDataAdapter extends BaseDelegateAdapter {

    /**
     * Null until the first bind, and replaced on every later bind.
     */
    private View noMoredataTip;

    public ActivityOneNoDataAdapter(Context context, LayoutHelper helper, int viewType, int layoutResId, int requiredPositionCount) {
        super(context, helper, viewType, layoutResId, requiredPositionCount);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The found view is cast to LinearLayout, so the layout id must refer to a LinearLayout.
        noMoredataTip = (LinearLayout) holder.getView(R.id.layout_common_no_moredata_tip);
        if(noMoredataTip !=null){
            noMoredataTip.setVisibility(View.GONE);
        }

    }
    /**
     * Does nothing before the first bind, because the tip reference is still null then.
     */
    public void setVisibility(@Status int visibility) {
        if(noMoredataTip !=null)
        noMoredataTip.setVisibility(visibility);
    }
    /**
     * A source-only marker that lets lint limit setVisibility arguments to VISIBLE, INVISIBLE or
     * GONE.
     */
    @IntDef(
            value = {
                    View.VISIBLE,
                    View.INVISIBLE,
                    View.GONE
            }
    )
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

}
