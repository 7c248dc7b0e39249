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

       // Tabs are rebuilt only when the bound TabLayout or the class names change. Old tabs are
       // removed first, so tabs are never added twice.
       TabLayout tabLayout = holder.getView(R.id.vlayout_recommend_title_tablayout);
       if(tabLayout != tabLayoutTitle || !tabsMatch(tabLayout)) {
           if (tabLayoutTitle != null) {
               tabLayoutTitle.removeOnTabSelectedListener(onTabSelectedListener);
           }
           tabLayoutTitle = tabLayout;
           tabLayoutTitle.removeAllTabs();

           for (int i = 0; i < classNameList.size(); i++) {
               // Tab i gets the name at index i, so a tab's position maps directly to its
               // classNameList index.
               tabLayoutTitle.addTab(tabLayoutTitle.newTab());
               tabLayoutTitle.getTabAt(i).setText(classNameList.get(i).getName());
           }

           // The listener must be set before the tabs are built. A later addOnTabSelectedListener call
           // only stores it and is not attached to the TabLayout.
           tabLayoutTitle.addOnTabSelectedListener(onTabSelectedListener);
       }

    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener){
        this.onTabSelectedListener = onTabSelectedListener;
    }

    private boolean tabsMatch(TabLayout tabLayout) {
        if (tabLayout.getTabCount() != classNameList.size()) {
            return false;
        }
        for (int i = 0; i < classNameList.size(); i++) {
            CharSequence text = tabLayout.getTabAt(i).getText();
            String name = classNameList.get(i).getName();
            if (text == null ? name != null : !text.toString().equals(name)) {
                return false;
            }
        }
        return true;
    }
}
