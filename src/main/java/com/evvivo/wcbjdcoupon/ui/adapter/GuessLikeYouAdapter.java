/*
 * Supplies one vlayout section whose row holds a horizontal RecyclerView of queQiaoList items.
 * Each bind gives that nested list a new horizontal LinearLayoutManager and a new
 * HomeGuessLikeYouRecyclerViewAdapter, both built from the list reference passed in at
 * construction.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.HomeInfo;

import java.util.ArrayList;

public class GuessLikeYouAdapter extends BaseDelegateAdapter {
    private final Context mContext;
    private final ArrayList<HomeInfo.DataEntity.QueQiaoEntity> queQiaoList;

    public GuessLikeYouAdapter(Context mContext, LayoutHelper layoutHelper, int viewType, int layoutId, int visibleCount, ArrayList<HomeInfo.DataEntity.QueQiaoEntity> queQiaoList) {
        super(mContext, layoutHelper, viewType, layoutId, visibleCount);
        this.mContext = mContext;
        this.queQiaoList = queQiaoList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position is not used: the whole list goes into this single row.
        RecyclerView guesslikeyou_recyclerView = holder.getView(R.id.fg_guesslikeyou_recyclerview);
        guesslikeyou_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // A new adapter is made on every bind, so changes to queQiaoList show up the next time the
        // section is bound.
        HomeGuessLikeYouRecyclerViewAdapter adapter = new HomeGuessLikeYouRecyclerViewAdapter(mContext, queQiaoList);
        guesslikeyou_recyclerView.setAdapter(adapter);
    }
}
