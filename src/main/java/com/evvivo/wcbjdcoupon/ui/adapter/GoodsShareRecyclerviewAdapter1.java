/*
 * Presents goods images in a RecyclerView, with a checkbox per row that mirrors the item's check
 * flag. onBindViewHolder loads the picture, sets the checkbox from the model, and installs two
 * click handlers: a row click reports type 1, and a checkbox click first writes the new state into
 * the model, then reports type 2. Both report through the single listener given to
 * setOnItemClickListener. They pass the same list object the adapter holds, so callers see the
 * updated check flags directly.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.GoodsShareRecyclerviewInfo;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsShareRecyclerviewAdapter1  extends RecyclerView.Adapter<GoodsShareRecyclerviewAdapter1.ViewHolder> {

    private Context mContext;
    private List<GoodsShareRecyclerviewInfo> mGoodsList;
    /**
     * Must be set through setOnItemClickListener before any row is clicked, since both click
     * handlers call it.
     */
    private OnItemClickListener mOnItemClickListener;
    private String goodsShareType;
    private Bitmap bitmap;

    public GoodsShareRecyclerviewAdapter1(Context mContext, List<GoodsShareRecyclerviewInfo> mGoodsList, Bitmap bitmap, String goodsShareType) {
        this.mContext = mContext;
        this.mGoodsList = mGoodsList;
        this.bitmap = bitmap;
        this.goodsShareType = goodsShareType;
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
        // Reads the item by the holder's adapter position, which equals position during a normal
        // bind.
        GoodsShareRecyclerviewInfo goodsInfo = mGoodsList.get(holder.getAdapterPosition());
        GlideUtil.loadGoodsImageByShareGoods(mContext,holder.goodsPicIv,goodsInfo.picUrl);
        // Both states are set explicitly because a recycled holder still shows the checkbox state
        // of its previous item.
        if (goodsInfo.isCheck()){
            holder.goodsPicCb.setChecked(true);
        }else {
            holder.goodsPicCb.setChecked(false);
        }
        goodsShareType.endsWith("1");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(),mGoodsList,1);
            }
        });

        holder.goodsPicCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or its position is not settled yet.
                // The click is then ignored instead of indexing the list with -1.
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The checkbox has already toggled itself by the time onClick runs, so its current
                // state is the new choice, which is copied into the model.
                if (holder.goodsPicCb.isChecked()){
                    mGoodsList.get(currentPosition).setCheck(true);
                }else {
                    mGoodsList.get(currentPosition).setCheck(false);
                }
                mOnItemClickListener.onItemClickListener(currentPosition,mGoodsList,2);
            }
        });


    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<GoodsShareRecyclerviewInfo> mGoodsList,int type);
    }

    /**
     * Creates an empty list when none was supplied, so callers get a non-null list.
     */
    public List<GoodsShareRecyclerviewInfo> getGoodsList(){
        if (null == mGoodsList){
            mGoodsList = new ArrayList<>();
        }
        return mGoodsList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private final ImageView goodsPicIv;
        private final ImageView goodsPicIvBottom;
        private final CheckBox goodsPicCb;


        public ViewHolder(View view){
            super(view);
            goodsPicIv = view.findViewById(R.id.adapter_goods_share_recyclerview_iv);
            goodsPicIvBottom = view.findViewById(R.id.adapter_goods_share_recyclerview_iv_bybottom);
            goodsPicCb =  view.findViewById(R.id.adapter_goods_share_recyclerview_cb);


        }

    }
}
