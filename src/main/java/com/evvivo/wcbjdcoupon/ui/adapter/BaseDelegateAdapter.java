/*
 * Provides one vlayout DelegateAdapter section that inflates a single layout for a fixed number of
 * items, all with one view type. The section places its rows with the LayoutHelper it was given.
 * Binding only attaches a row click that reports the bound position to OnItemClickListener, so
 * content is filled in elsewhere. bindChildClickListener and bindChildDoubleClickListener let
 * callers wire child views. The double-click variant stores the position as the view's tag, which
 * OnChildDoubleClickListener reads back.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 建立基类适配器
 */
public class BaseDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    /**
     * getItemCount returns this value as it is. setItemCount changes it without notifying, so
     * callers must refresh afterwards.
     */
    private int mCount = -1;
    //设置布局id
    private int mLayoutId = -1;
    /**
     * getItemViewType returns this for every position. onCreateViewHolder inflates mLayoutId only
     * when the requested type matches it.
     */
    private int mViewTypeItem = -1;

    private Context mContext;
    private LayoutHelper mLayoutHelper;

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int itemCount, int viewTypeItem) {
        this.mContext = context;
        this.mCount = itemCount;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
        this.mViewTypeItem = viewTypeItem;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper instance that was passed in, which decides how the section lays
        // out its rows.
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == mViewTypeItem) {
            return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        // The listener is replaced on every bind so that the captured position matches the current
        // binding. It does nothing until setOnItemClickListener is called.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(BaseDelegateAdapter.this, holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return mViewTypeItem;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    public void setItemCount(int itemCount) {
        this.mCount = itemCount;
    }

    private OnItemChildClickListener onChildClickListener;
    private OnItemClickListener onItemClickListener;
    private OnChildDoubleClickListener childDoubleClickListener;

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseDelegateAdapter adapter, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseDelegateAdapter adapter, View view, int position);
    }

    public void setOnChildClickListener(BaseDelegateAdapter.OnItemChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnChildDoubleClickListener(BaseDelegateAdapter.OnChildDoubleClickListener onChildDoubleClickListener) {
        this.childDoubleClickListener = onChildDoubleClickListener;
    }

    public void bindChildClickListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickListener != null) {
                    onChildClickListener.onItemChildClick(BaseDelegateAdapter.this, v, position);
                }
            }
        });
    }


    public void bindChildDoubleClickListener(View view, final int position) {
        // Without a registered listener the view keeps its old tag and click handler. The tag must
        // hold an int because onClick casts getTag to int.
        if (childDoubleClickListener != null) {
            view.setTag(position);
            view.setOnClickListener(childDoubleClickListener);
        }
    }

    public abstract static class OnChildDoubleClickListener implements View.OnClickListener {
        /**
         * Two clicks less than 400 ms apart count as a double click.
         */
        private static final long DOUBLE_CLICK_TIME_DELTA = 400;

        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long clickTime = System.currentTimeMillis();
            int position = (int) v.getTag();
            // Example: clicks at 0, 300 and 600 ms after a pause give single, double, double,
            // because lastClickTime moves on every click. One listener instance serves all views
            // bound with it, so clicks on different views share this timing.
            if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
                onDoubleClick(v, position);
            } else {
                onSingleClick(v, position);
            }
            lastClickTime = clickTime;
        }

        public abstract void onSingleClick(View v, int position);

        public abstract void onDoubleClick(View v, int position);
    }
}
