package com.evvivo.wcbjdcoupon.ui.category;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.widget.RecyclerView.RecyclerViewSpacesItemDecoration;

/**
 * Home-page variant of the category list. It fixes the API type to "1" and the platform to the
 * TAOBAO index, and it takes its category id and name from an IndexClass passed in through
 * setClassType. It hides the switch button and the platform tabs. It shows the subcategories in a
 * five-column grid, and tapping one opens CategoryTheThirdListActivity1. setClassType must be
 * called before the fragment sets itself up.
 */
public class HomeCategoryFragment extends CategoryTheThirdListFragment {

    @BindView(R.id.rv_top_class)
    RecyclerView recyclerView;
    /**
     * Set through setClassType before initData and initRecyclerView run. It is null after the
     * system recreates the fragment, and both then skip the class-specific setup.
     */
    private NewHomeBean.DataBean.IndexClass indexClass;

    @Override
    protected void main() {
        super.main();
    }

    @Override
    public void initData() {
        // super.initData builds the tabs and calls setFiler. The assignments that follow override
        // categoryApiType and platformType, so they must stay after this call.
        super.initData();
        categoryApiType = "1";
        if (indexClass != null) {
            categoryType = indexClass.getId();
            categoryTypeName = indexClass.getName();
        }
        platformType = GoodsUtils.Platform.TAOBAO.index;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        atyCommonSwitchbutton.setVisibility(View.GONE);
        // Both controls are hidden here and again in refrenshFiler, because the parent's
        // refrenshFiler can make them visible again, for example the tab bar when the data's
        // platform is 1.
        jdjxTabLayout.setVisibility(View.GONE);
    }

    @Override
    public void refrenshFiler(GoodsListNewInfo.DataEntity data) {
        // The parent runs first so its choice for the filter view stays in effect. Only the two
        // controls that the parent may have shown are then hidden again.
        super.refrenshFiler(data);
        atyCommonSwitchbutton.setVisibility(View.GONE);
        jdjxTabLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // The grid is set up only when the subcategory list is non-empty. Otherwise the
        // RecyclerView gets no adapter and shows nothing.
        if (indexClass != null && indexClass.getSubData()!= null && indexClass.getSubData().size()!=0){
            recyclerView.setPadding(SizeUtils.dp2px(5.0f),SizeUtils.dp2px(10.0f),SizeUtils.dp2px(5.0f),SizeUtils.dp2px(10.0f));
            BaseQuickAdapter<NewHomeBean.DataBean.IndexClass.SubDataBean,BaseViewHolder> topClassListAdapter = new BaseQuickAdapter<NewHomeBean.DataBean.IndexClass.SubDataBean, BaseViewHolder>(R.layout.vlayout_menu,indexClass.getSubData()) {
                @Override
                protected void convert(BaseViewHolder helper, NewHomeBean.DataBean.IndexClass.SubDataBean item) {
                    helper.setText(R.id.adapter_category_item_tv, item.getName());
                    ImageView iv = helper.getView(R.id.adapter_category_item_iv);
                    GlideUtil.getInstance().loadImage(mContext,iv, item.getImg());
                }
            };
            topClassListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Uses the short start overload, so the subcategory id lands under
                    // CATEGORY_THE_THIRD_TYPE. The platform is passed as the TAOBAO index turned
                    // into a string.
                    NewHomeBean.DataBean.IndexClass.SubDataBean pos = topClassListAdapter.getItem(position);
                    CategoryTheThirdListActivity1.start(getActivity(), "1",pos.getId(), pos.getName(), GoodsUtils.Platform.TAOBAO.index+"");
                }
            });
            // The span count of 5 is also passed to the spacing decoration, so the two values must
            // change together.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
            RecyclerViewSpacesItemDecoration spacesItemDecoration = new RecyclerViewSpacesItemDecoration(5, SizeUtils.dp2px(10.0f)
                    , false);
            recyclerView.addItemDecoration(spacesItemDecoration);
            recyclerView.setAdapter(topClassListAdapter);
        }
    }

    public void setClassType(NewHomeBean.DataBean.IndexClass indexClass) {
        this.indexClass = indexClass;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_home_category;
    }
}
