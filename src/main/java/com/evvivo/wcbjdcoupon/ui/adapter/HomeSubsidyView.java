/*
 * Builds a paged horizontal strip of subsidy goods. The list is cut into pages of three, and each
 * page is a grid view that opens the goods detail screen for a tapped item. The pages are handed
 * to a view pager, and a row of dot images below it mirrors the selected page. The dot array and
 * the page count are captured by the page-change listener, which keeps the dots in step with the
 * pager without other shared state.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.HomeInfo;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 京东home首页 特卖的view
 */

public class HomeSubsidyView {

    public static void inflateView(Context mContext, View view, final List<HomeInfo.DataEntity.SubsidyEntity.ListBean> subsidyList) {
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vlayout_horizontal_vp_pager);
        LinearLayout llPoints = (LinearLayout) view.findViewById(R.id.vlayout_horizontal_ll_points);
        // For example, 7 items give ceil(7 / 3.0) = 3 pages, with the last page holding one item.
        // An empty list gives 0 pages, so no grid and no dot is created.
        final int totalPageNum = (int) Math.ceil(subsidyList.size() * 1.0 / 3); // 判断一共有几页，每页显示3个，注意Math.ceil的参数必须是double类型的
        final List<View> gridViewList = new ArrayList<>();
        for (int n = 0; n < totalPageNum; n++) {
            // One-based page number captured by the click listener below. n itself is the
            // zero-based page index given to the grid adapter together with the page size of 3.
            final int pageNum = n+1;
            GridView gridView = (GridView) View.inflate(mContext, R.layout.home_item_vp_grid_view, null);
            gridView.setAdapter(new ViewPagerGridAdapter(mContext, subsidyList, n, 3));
            gridViewList.add(gridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list index is (pageNum - 1) * 3 + position; for example, page 2, slot 1
                    // opens index 4. On the first three pages, any other slot opens item 0.
                    int index = 3;
                    if (pageNum == 1) {
                        switch (position) {
                            case 0:
                                index = 0;
                                break;
                            case 1:
                                index = 1;
                                break;
                            case 2:
                                index = 2;
                                break;
                            default:
                                index = 0;
                                break;
                        }
                    } else if (pageNum == 2) {
                        switch (position) {
                            case 0:
                                index = 3;
                                break;
                            case 1:
                                index = 4;
                                break;
                            case 2:
                                index = 5;
                                break;
                            default:
                                index = 0;
                                break;
                        }
                    } else if (pageNum == 3) {
                        switch (position) {
                            case 0:
                                index = 6;
                                break;
                            case 1:
                                index = 7;
                                break;
                            case 2:
                                index = 8;
                                break;
                            default:
                                index = 0;
                                break;
                        }
                    } else {
                        index = (pageNum - 1) * 3 + position;
                    }
                    // A slot whose index is past the end of the list, or any other exception while
                    // opening the detail screen, is logged instead of crashing. The platform type
                    // is turned into a string by appending "".
                    try {
                        HomeInfo.DataEntity.SubsidyEntity.ListBean listBean = subsidyList.get(index);
                        GoodsDetailsActivity.start(mContext,
                                listBean.getSkuId(),
                                listBean.getId(),
                                listBean.getPlatformType() + ""
                        );
                    } catch (Exception e) {
                        LogUtils.e("跳转  " + e.toString());
                    }
                }
            });
        }
        // Receives the grid views in the order the pages were built.
        BaseViewPagerRollAdapter viewPagerAdapter = new BaseViewPagerRollAdapter(gridViewList);//适配器
        viewPager.setAdapter(viewPagerAdapter);

        // ==================================以下是ViewPager页数选择器===============================================
        llPoints.removeAllViews();
        //创建一个点点（ImageView）数组
        final ImageView[] ivPoints = new ImageView[totalPageNum];
        //默认选中第一个点
        for (int i = 0; i < totalPageNum; i++) {
            // Every page gets a dot in the array, even when there is only one page, so the page
            // listener can index a dot for every page number.
            ivPoints[i] = new ImageView(mContext);
            if (i == 0) {
                ivPoints[i].setImageResource(R.drawable.ic_page_focuese);
            } else {
                ivPoints[i].setImageResource(R.drawable.ic_page_unfocused);
            }
            //通过内边距设置小点之间的间距
            ivPoints[i].setPadding(8, 8, 8, 8);
            //将小点放入到布局中
            if (totalPageNum > 1) {
                llPoints.addView(ivPoints[i]);
            }
        }
        //监听ViewPager滑动事件
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                //循环改变点点的背景
                for (int j = 0; j < totalPageNum; j++) {
                    // Exactly one dot gets the focused image: the one whose index equals the
                    // selected page. Every other dot is reset to unfocused.
                    if (j == i) {
                        ivPoints[j].setImageResource(R.drawable.ic_page_focuese);
                    } else {
                        ivPoints[j].setImageResource(R.drawable.ic_page_unfocused);
                    }
                }
            }
        });
    }

}
