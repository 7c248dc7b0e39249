/*
 * Adds a platform tab bar to the common goods list. It has two tabs, and a third only when
 * isShowPdd is set. The selected tab decides platformType and which platform-specific filter views
 * are visible, all through setFiler. Each selection re-runs setFiler and then auto-refreshes, so
 * the reload uses the new platform. refrenshFiler shows or hides controls from flags in the loaded
 * data.
 */
package com.evvivo.wcbjdcoupon.ui.category;

import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.ui.home.CommonGoodsListFragment;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.widget.tablayout.SimpleCustomTabEntity;

import java.util.ArrayList;

public class CategoryTheThirdListFragment extends CommonGoodsListFragment {

    @BindView(R.id.jd_jx_tab_layout)
    CommonTabLayout jdjxTabLayout;

    @Override
    public void initData() {
        super.initData();


        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Tab positions matter: setFiler maps position 0 and position 1 to fixed platforms and
        // sends every other position to the PINDUODUO branch.
        tabEntities.add(new SimpleCustomTabEntity("淘宝"));
        tabEntities.add(new SimpleCustomTabEntity("京东"));

        if (WcbApplication.getInstance().isShowPdd){
            tabEntities.add(new SimpleCustomTabEntity("拼多多"));
        }

        jdjxTabLayout.setTabData(tabEntities);
        jdjxTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The platform has to be set before autoRefresh starts the load, or the list would
                // be fetched for the previous platform.
                setFiler();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Preselects the tab that matches a platformType set before initData. For any other value
        // the current tab is left unchanged. Exceptions are printed and ignored.
        try {
            if (platformType == GoodsUtils.Platform.JINGDONG.index) {
                jdjxTabLayout.setCurrentTab(1);
            } else if (platformType == GoodsUtils.Platform.PINDUODUO.index) {
                jdjxTabLayout.setCurrentTab(2);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Brings platformType in line with the tab. For example, a JINGDONG value selects tab 1
        // and stays JINGDONG, while an unmatched value leaves tab 0 and becomes TAOBAO.
        setFiler();

    }

    @Override
    protected void setFiler() {
        if (jdjxTabLayout.getCurrentTab() == 0) {
            platformType = GoodsUtils.Platform.TAOBAO.index;
            atyCategoryJdSelfJd.setVisibility(View.GONE);
            aty_category_jingxi.setVisibility(View.GONE);
            aty_category_tianmao.setVisibility(View.VISIBLE);
        } else if (jdjxTabLayout.getCurrentTab() == 1) {
            platformType = GoodsUtils.Platform.JINGDONG.index;
            atyCategoryJdSelfJd.setVisibility(View.VISIBLE);
            aty_category_jingxi.setVisibility(View.VISIBLE);
            aty_category_tianmao.setVisibility(View.GONE);
        }else {
            platformType = GoodsUtils.Platform.PINDUODUO.index;
            atyCategoryJdSelfJd.setVisibility(View.GONE);
            aty_category_jingxi.setVisibility(View.GONE);
            aty_category_tianmao.setVisibility(View.GONE);
        }
    }

    @Override
    public void refrenshFiler(GoodsListNewInfo.DataEntity data) {
        // Flags are compared with the literal "1", so a null flag or any other value hides the
        // control without risking a null dereference.
        if ("1".equals(data.getJd_field())){
            atyCommonSwitchbutton.setVisibility(View.VISIBLE);
        }else {
            atyCommonSwitchbutton.setVisibility(View.GONE);
        }
        if ("1".equals(data.getJd_order())){
            atyCommonFilter.setVisibility(View.VISIBLE);
        }else {
            atyCommonFilter.setVisibility(View.GONE);
        }
        // The tab bar is shown only when the data's platform field equals 1.
        if (data.getPlatform()==1){
            jdjxTabLayout.setVisibility(View.VISIBLE);
        }else {
            jdjxTabLayout.setVisibility(View.GONE);
        }
    }



    @Override
    protected int setContentView() {
        return R.layout.fragment_category_the_third_list1;
    }

}
