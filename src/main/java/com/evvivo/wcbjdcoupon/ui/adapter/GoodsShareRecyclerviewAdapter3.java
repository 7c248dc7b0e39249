/*
 * Shows a fixed logo image in each row of a RecyclerView, one row per entry of the supplied goods
 * list. It uses the same row layout as GoodsShareRecyclerviewAdapter1. A row click reports the
 * row's current adapter position and the adapter's list to the listener set by
 * setOnItemClickListener. That listener must be registered before any click.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.GoodsShareRecyclerviewInfo;

import java.util.List;

public class GoodsShareRecyclerviewAdapter3  extends RecyclerView.Adapter<GoodsShareRecyclerviewAdapter3.ViewHolder> {

    private Context mContext;
    private List<GoodsShareRecyclerviewInfo> mGoodsList;
    private OnItemClickListener mOnItemClickListener;

    public GoodsShareRecyclerviewAdapter3(Context mContext, List<GoodsShareRecyclerviewInfo> goodsList) {
        this.mContext = mContext;
        this.mGoodsList = goodsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_goods_share_recyclerview1,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mGoodsList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsShareRecyclerviewInfo goodsInfo = mGoodsList.get(holder.getAdapterPosition());
        // Every row gets the same logo as its background, whatever the item at this position
        // holds.
        holder.goodsPicIv.setBackgroundResource(R.drawable.logo);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so it reflects
                // moves and inserts made since the row was bound.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(),mGoodsList);

            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int positions, List<GoodsShareRecyclerviewInfo> goodsList);
    }
    /**
     * 设置编辑模式
     */
    public void setEditMode() {
        // Asks the RecyclerView to rebind every item, so each shown row is redrawn through
        // onBindViewHolder.
        notifyDataSetChanged();
    }



    /**
     * Looks up both views by id once per created holder, so later binds reuse them without
     * searching again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView goodsPicIv;
        private final CheckBox goodsPicCb;

        public ViewHolder(View view) {
            super(view);
            goodsPicIv = view.findViewById(R.id.adapter_goods_share_recyclerview_iv);
            goodsPicCb =  view.findViewById(R.id.adapter_goods_share_recyclerview_cb);
        }
    }
}
