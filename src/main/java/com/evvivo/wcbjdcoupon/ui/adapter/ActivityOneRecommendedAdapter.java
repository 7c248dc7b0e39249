package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;

import java.util.List;

/**
 * A basic {@link BaseDelegateAdapter}
 */
public class ActivityOneRecommendedAdapter extends BaseDelegateAdapter {

    public TabLayout tabLayoutTitle;
    private TabLayout.OnTabSelectedListener onTabSelectedListener;
    private final Context mContext;
    private final List<NewHomeBean.DataBean.ClassIndexNameBean> classNameList;

    public ActivityOneRecommendedAdapter(Context context, LayoutHelper helper, int viewType, int layoutResId, int requiredPositionCount, List<NewHomeBean.DataBean.ClassIndexNameBean> classNameList) {
        super(context, helper, viewType, layoutResId, requiredPositionCount);
        this.mContext = context;
        this.classNameList = classNameList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

       // Tabs are built only on the first bind. Later binds keep the captured TabLayout, so tabs
       // are never added twice.
       if(tabLayoutTitle==null) {
           tabLayoutTitle = holder.getView(R.id.vlayout_recommend_title_tablayout);

           for (int i = 0; i < classNameList.size(); i++) {
               // Tab i gets the name at index i, so a tab's position maps directly to its
               // classNameList index.
               tabLayoutTitle.addTab(tabLayoutTitle.newTab());
               tabLayoutTitle.getTabAt(i).setText(classNameList.get(i).getName());
           }

           // The listener must be set before the first bind. A later addOnTabSelectedListener call
           // only stores it and is not attached to the TabLayout.
           tabLayoutTitle.addOnTabSelectedListener(onTabSelectedListener);
       }

    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener){
        this.onTabSelectedListener = onTabSelectedListener;
    }
}
