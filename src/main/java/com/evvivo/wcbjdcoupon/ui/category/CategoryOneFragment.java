package com.evvivo.wcbjdcoupon.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.j;
import com.blankj.utilcode.util.n;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.c.d;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.common.ErrorHandler;
import com.evvivo.wcbjdcoupon.ui.adapter.CategoryListNewAdapter;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.utils.AppConfig;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.a.g.e;
import com.yanzhenjie.a.g.f;
import com.yanzhenjie.a.m;
import com.yanzhenjie.a.t;

import java.util.ArrayList;

/**
 * First tab: goods of one category, 20 per page, with sort order "1". Refresh reloads page 1, and
 * load-more appends the next page.
 */
public class CategoryOneFragment extends BaseFragment {

    @BindView(R.id.aty_category_list_lv)
    ListView atyCategoryListLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;

    Unbinder unbinder;

    private String tabTitle;
    private String categoryType;

    ArrayList<GoodsListNewInfo.DataEntity> goodsList;
    CategoryListNewAdapter goodsAdapter;

    int page = 1;
    int pageSize = 20;
    String sortOrder = "1";

    /**
     * param1 carries the tab title and param2 the category type. a(Bundle) reads them back under
     * the same keys.
     */
    public static CategoryOneFragment newInstance(String tabTitle, String categoryType) {
        CategoryOneFragment fragment = new CategoryOneFragment();
        Bundle args = new Bundle();
        args.putString("param1", tabTitle);
        args.putString("param2", categoryType);
        fragment.g(args);
        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_category_one, container, false);
        unbinder = ButterKnife.bind(this, view);

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        // The first page loads as soon as the view is built, with flag 1 so it replaces the list.
        requestGoods(categoryType, sortOrder, String.valueOf(page), String.valueOf(pageSize), 1);

        refreshLayout.a(new d() {
            @Override
            public void a_(final i refreshLayout) {
                // Reset before requesting so the refresh fetches page 1 again.
                page = 1;
                requestGoods(categoryType, sortOrder, String.valueOf(page), String.valueOf(pageSize), 1);
                refreshLayout.e(1500);
            }
        });

        refreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(final i refreshLayout) {
                // Raised before requesting, so flag 2 appends the next page, e.g. 1 then 2.
                page++;
                requestGoods(categoryType, sortOrder, String.valueOf(page), String.valueOf(pageSize), 2);
                refreshLayout.d(1500);
            }
        });

        // position indexes goodsList, the list the adapter shows. Any failure, such as no list
        // loaded yet, is only logged.
        atyCategoryListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("goods_id", goodsList.get(position).getId());
                    Intent mIntent = new Intent(context, GoodsDetailsActivity.class);
                    mIntent.putExtras(mBundle);
                    a(mIntent);
                } catch (Exception e) {
                    com.blankj.utilcode.util.i.b("跳转  " + e.toString());
                }
            }
        });
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // Without arguments, tabTitle and categoryType stay null, and null is what the requests
        // then send.
        if (g() != null) {
            tabTitle = g().getString("param1");
            categoryType = g().getString("param2");
        }
    }

    @Override
    public void e() {
        super.e();

        // Must run only once, because the unbinder throws on a second call.
        unbinder.unbind();
    }

    /**
     * Flag 1 clears the reused list and sets a new adapter. Flag 2 appends and needs the adapter
     * from an earlier flag 1 call. Other flags change nothing.
     */
    public void showGoods(GoodsListNewInfo goodsListNewInfo, int flag) {
        if (flag == 1) {
            if (goodsList == null) {
                goodsList = new ArrayList<GoodsListNewInfo.DataEntity>();
            }

            goodsList.clear();

            for (int i = 0, size = goodsListNewInfo.getData().size(); i < size; i++) {
                goodsList.add(goodsListNewInfo.getData().get(i));
            }

            goodsAdapter = new CategoryListNewAdapter(context, goodsList);
            atyCategoryListLv.setAdapter(goodsAdapter);
            goodsAdapter.notifyDataSetChanged();

        } else if (flag == 2) {
            if (goodsList == null) {
                goodsList = new ArrayList<GoodsListNewInfo.DataEntity>();
            }

            for (int i = 0, size = goodsListNewInfo.getData().size(); i < size; i++) {
                goodsList.add(goodsListNewInfo.getData().get(i));
            }

            goodsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Sends type, orderType, page and pnum. The key signs parames with current_time, so parames
     * must carry the same four values, e.g. type "3", page "2", orderType "1" and pnum "20" give
     * "?type=3&page=2&orderType=1&pnum=20". Only shows a toast when offline.
     */
    public void requestGoods(final String type, final String orderType, final String page, final String pnum, final int flag) {
        if (!j.a()) {
            ToastUtils.showToast(a(R.string.toast_network_isconnected));
            return;
        }

        com.yanzhenjie.a.g.i mRequestQueue = m.c();
        f mRequest = m.a("http://api.shop.example/goods/getTypeGoodsInfo.do", t.POST);

        mRequest.b("type", type);
        mRequest.b("orderType", orderType);
        mRequest.b("page", page);
        mRequest.b("pnum", pnum);

        // One timestamp serves both the sent field and the signature, so the clock is read once.
        String current_time = String.valueOf(System.currentTimeMillis());
        String parames = "?type=" + type + "&page=" + page + "&orderType=" + orderType + "&pnum=" + pnum;

        mRequest.b("current_time", current_time);
        mRequest.b("os", AppConfig.OS);
        mRequest.b("version", n.a(com.blankj.utilcode.util.b.b()) ? AppConfig.DEFAULT_VERSION
                : com.blankj.utilcode.util.b.b());
        mRequest.b("deviceabout", n.a(AppConfig.getDeviceInfo()) ? AppConfig.DEFAULT_DEVICE
                : AppConfig.getDeviceInfo());
        // signature over the query string and the request time
        mRequest.b("key", AppConfig.getSign(context, parames, current_time));

        mRequestQueue.a(0, mRequest, new e<String>() {
            @Override
            public void a(int what) {
                showLoading();
            }

            @Override
            public void a(int what, com.yanzhenjie.a.g.j<String> response) {
                // The response can arrive after unbind has cleared refreshLayout, hence the null
                // check.
                if (refreshLayout != null) {
                    refreshLayout.g();
                    refreshLayout.h();
                }

                com.blankj.utilcode.util.i.a(" " + response.b());
                try {
                    GoodsListNewInfo mGoodsListNewInfo = new Gson().fromJson(response.b(), GoodsListNewInfo.class);
                    // Only code 1 is success. Other codes go to ErrorHandler with the server
                    // message.
                    if (mGoodsListNewInfo.getCode() == 1) {

                        showGoods(mGoodsListNewInfo, flag);
                    } else {
                        ErrorHandler.handle(context, mGoodsListNewInfo.getCode(), mGoodsListNewInfo.getMessage());
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, and the list is left as it was.
                    com.blankj.utilcode.util.i.b(e);
                }
            }

            @Override
            public void b(int what, com.yanzhenjie.a.g.j<String> response) {
                // Same null check as on success, since unbind may already have run.
                if (refreshLayout != null) {
                    refreshLayout.g(false);
                    refreshLayout.h(false);
                }

                com.blankj.utilcode.util.i.a("请求失败...");
                dismissLoading();

                ToastUtils.showToast(context.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void b(int what) {
                dismissLoading();
            }
        });

    }

}
