/*
 * Home tab shell: initView wires the search entry and adds the featured child fragment into
 * home_new_container once, and main() tints the search row. The tint is read each time from a JSON
 * string stored under "home_preload" in SPUtils and parsed with Gson into
 * HomePreLoadInfo.DataEntity. The child fragment calls notifyData after it refreshes, so the row
 * is tinted again from whatever config is stored at that moment.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.HomePreLoadInfo;
import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;
import com.evvivo.wcbjdcoupon.ui.home.SearchActivity;

/**
 * 首页tab：顶部搜索栏，下面放精选页（HomeJingXuanFragment）。
 * 精选页拿到首页数据后通过 notifyData / showMsg 回调到这里。
 */
public class NewHomeFragment extends BaseFragment {

    /** 顶部搜索栏 */
    private View searchRow;

    @Override
    protected int setContentView() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Kept in a field so setSearchRowColor can run later from notifyData; before initView runs
        // it is null and the tint is skipped.
        searchRow = rootView.findViewById(R.id.home_new_search_rl);
        //搜索
        rootView.findViewById(R.id.home_new_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the "home_search" event with MobclickAgent before opening
                // SearchActivity.
                MobclickAgent.onEvent(mContext, "home_search");
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        //精选页，重建时由 FragmentManager 自己恢复
        if (getChildFragmentManager().findFragmentById(R.id.home_new_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.home_new_container, new HomeJingXuanFragment())
                    .commit();
        }
    }

    @Override
    protected void main() {
        setSearchRowColor();
    }

    /**
     * 精选页刷新了首页数据
     */
    public void notifyData(NewHomeBean.DataBean dataBean) {
        //首页配色可能随数据一起更新了
        setSearchRowColor();
    }

    /**
     * 精选页刷新数据后的提示；首页数据里没有消息字段，搜索栏没有要显示的内容
     */
    public void showMsg(NewHomeBean.DataBean dataBean) {
    }

    /*
     * 搜索栏用首页配置的导航色（与 MainActivity 给首页状态栏的颜色一致），没有配置时为白色
     */
    private void setSearchRowColor() {
        if (searchRow == null) {
            return;
        }
        try {
            String homePreLoadStr = SPUtils.getInstance().getString("home_preload");
            HomePreLoadInfo.DataEntity preLoadInfo = new Gson().fromJson(homePreLoadStr, HomePreLoadInfo.DataEntity.class);
            // If no config is stored or nav_color is empty, the background stays as the layout set
            // it.
            if (preLoadInfo != null && !TextUtils.isEmpty(preLoadInfo.getNav_color())) {
                // A malformed JSON or color string throws, and the catch below leaves the previous
                // background in place.
                searchRow.setBackgroundColor(Color.parseColor(preLoadInfo.getNav_color()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
