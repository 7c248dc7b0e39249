/*
 * Shows goods images in a RecyclerView through BaseQuickAdapter, one row per image URL string in
 * the supplied list. The base class inflates layoutResId and calls convert for each bound row.
 * convert loads the row's URL into its ImageView with GlideUtil.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.GoodsDetailsInfo;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;

public class GoodsShareRecyclerviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    private GoodsDetailsInfo goodsDetailsInfo;

    public GoodsShareRecyclerviewAdapter(int layoutResId, ArrayList<String> data, Context context, GoodsDetailsInfo goodsDetailsInfo) {
        super(layoutResId,data);
        this.mContext = context;
        this.goodsDetailsInfo = goodsDetailsInfo;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        // Both views are looked up in the row inflated from layoutResId, so that layout must
        // contain these two ids.
        ImageView ivImage = baseViewHolder.getView(R.id.adapter_goods_share_recyclerview_iv);
        CheckBox cbCheck = baseViewHolder.getView(R.id.adapter_goods_share_recyclerview_cb);

        GlideUtil.loadGoodsImage(mContext, ivImage, item);

    }
}
