/*
 * A lazily loaded fragment that puts a BaseQuickAdapter on a RecyclerView. Each row uses the
 * baokuanyouxuan_list_item layout. Both binding hooks are overridden with empty bodies. A
 * class-type string can be stored through setClassType.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;

public class BusinessListFragment extends LazyLoadFragment {

    private String classType;

    @BindView(R.id.rv_goods_list)
    RecyclerView rv_goods_list;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The raw BaseQuickAdapter is built with only a row layout id and no data list.
        BaseQuickAdapter quickAdapter = new BaseQuickAdapter(R.layout.baokuanyouxuan_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {

            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            }
        };
        rv_goods_list.setAdapter(quickAdapter);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_business_list;
    }

    /**
     * Stores the given value as it is, including null.
     */
    public void setClassType(String classType) {
        this.classType = classType;
    }
}
