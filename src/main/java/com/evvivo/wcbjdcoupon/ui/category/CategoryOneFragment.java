/*
 * Shows one category's goods in one sort order, with pull-to-refresh, load-more, and tap to open a
 * goods detail screen. newInstance stores the tab title and type in the arguments and onCreate
 * reads them back. onCreateView binds the views and calls initViews, which requests page 1 and
 * wires the gestures. Every fetch goes through requestGoods, which posts a signed request on a
 * queue built on demand. On success, showGoods replaces the list (flag 1) or extends it (flag 2).
 * onDestroyView releases the bindings and the queue, and page is shared by the listeners and by
 * the callbacks that step it back.
 */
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

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.ui.adapter.CategoryListNewAdapter;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class CategoryOneFragment extends BaseFragment {

    @BindView(R.id.aty_category_list_lv)
    ListView atyCategoryListLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private String tabTitle;
    private String categoryType;

    ArrayList<GoodsListNewInfo.DataEntity.ListEntity> goodsList;
    CategoryListNewAdapter goodsAdapter;

    /**
     * Sent as the page field. It starts at 1, and load-more raises it before requesting.
     */
    int page = 1;
    /**
     * Sent as pnum, e.g. "20".
     */
    int pageSize = 20;
    /**
     * Sent as orderType on every request from this fragment.
     */
    String sortOrder = "1";

    /**
     * Built on the first request that passes the network check. onDestroyView stops it and sets it
     * back to null.
     */
    private RequestQueue mRequestQueue;

    /**
     * param1 carries the tab title and param2 the category type. onCreate reads them back under
     * the same keys.
     */
    public static CategoryOneFragment newInstance(String tabTitle, String categoryType) {
        CategoryOneFragment fragment = new CategoryOneFragment();
        Bundle args = new Bundle();
        args.putString("param1", tabTitle);
        args.putString("param2", categoryType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onCreateView below inflates this same layout itself.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_category_one;
    }

    /**
     * Empty; views are set up in onCreateView and initViews.
     */
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void main() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_category_one, container, false);
        // Binding must come before initViews, which uses refreshLayout and the list view.
        unbinder = ButterKnife.bind(this, view);

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        // categoryType was read in onCreate, which runs before onCreateView.
        requestGoods(categoryType, sortOrder, String.valueOf(page), String.valueOf(pageSize), 1);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 with flag 1, so the list is replaced.
                page = 1;
                requestGoods(categoryType, sortOrder, String.valueOf(page), String.valueOf(pageSize), 1);
                // The 1500 ms delay closes the header if no response arrives first; the callbacks
                // close it as soon as the request ends.
                refreshLayout.finishRefresh(1500);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Raised before requesting, so flag 2 appends the next page, e.g. 1 then 2. With no
                // page shown yet, page 1 is loaded as a new list (flag 1).
                page = goodsAdapter == null ? 1 : page + 1;
                requestGoods(categoryType, sortOrder, String.valueOf(page), String.valueOf(pageSize), goodsAdapter == null ? 1 : 2);
                refreshLayout.finishLoadMore(1500);
            }
        });

        // position indexes goodsList directly, so list rows must match goodsList entries one to
        // one. Any exception while building the intent is logged instead of crashing.
        atyCategoryListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    Bundle mBundle = new Bundle();
                    // The detail screen receives the item's id under the key goods_id.
                    mBundle.putString("goods_id", goodsList.get(position).getId());
                    Intent mIntent = new Intent(mContext, GoodsDetailsActivity.class);
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                } catch (Exception e) {
                    LogUtils.e("跳转  " + e.toString());
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, both fields stay null.
        if (getArguments() != null) {
            tabTitle = getArguments().getString("param1");
            categoryType = getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls the bound views, which is why the callbacks below check refreshLayout
        // for null.
        unbinder.unbind();

        if (mRequestQueue != null) {
            mRequestQueue.stop();
            // Nulling the queue lets a later onCreateView build a new one through requestGoods.
            mRequestQueue = null;
        }
    }

    /**
     * Items come from getData().getList(). Flag 1 clears the list and installs a fresh adapter.
     * Flag 2 appends and notifies the current adapter, so it needs an adapter from an earlier
     * flag-1 call. Any other flag changes nothing.
     */
    public void showGoods(GoodsListNewInfo goodsListNewInfo, int flag) {
        if (flag == 1) {
            if (goodsList == null) {
                goodsList = new ArrayList<GoodsListNewInfo.DataEntity.ListEntity>();
            }

            goodsList.clear();

            // An empty item list still installs an adapter, so later load-mores use flag 2.
            for (int i = 0, size = goodsListNewInfo.getData().getList().size(); i < size; i++) {
                goodsList.add(goodsListNewInfo.getData().getList().get(i));
            }

            goodsAdapter = new CategoryListNewAdapter(mContext, goodsList);
            atyCategoryListLv.setAdapter(goodsAdapter);
            goodsAdapter.notifyDataSetChanged();

        } else if (flag == 2) {
            if (goodsList == null) {
                goodsList = new ArrayList<GoodsListNewInfo.DataEntity.ListEntity>();
            }

            for (int i = 0, size = goodsListNewInfo.getData().getList().size(); i < size; i++) {
                goodsList.add(goodsListNewInfo.getData().getList().get(i));
            }

            goodsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Sends type, orderType, page and pnum. The key signs parames with current_time, so parames
     * must carry the same four values, e.g. type "3", page "2", orderType "1" and pnum "20" give
     * "?type=3&page=2&orderType=1&pnum=20". When offline it shows a toast and, for a load-more,
     * lowers page back.
     */
    public void requestGoods(final String type, final String orderType, final String page, final String pnum, final int flag) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            if (flag == 2) {
                this.page--;
            }
            return;
        }

        if (mRequestQueue == null) {
            mRequestQueue = NoHttp.newRequestQueue();
        }
        Request<String> mRequest = NoHttp.createStringRequest("http://api.shop.example/goods/getTypeGoodsInfo.do", RequestMethod.POST);

        mRequest.add("type", type);
        mRequest.add("orderType", orderType);
        mRequest.add("page", page);
        mRequest.add("pnum", pnum);

        String current_time = String.valueOf(System.currentTimeMillis());
        // The key depends on this exact string, which puts page before orderType unlike the add
        // calls above; changing its order changes the key.
        String parames = "?type=" + type + "&page=" + page + "&orderType=" + orderType + "&pnum=" + pnum;

        mRequest.add("current_time", current_time);
        mRequest.add("os", BaseSignUtils.OS);
        mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME
                : AppUtils.getAppVersionName());
        mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID
                : BaseSignUtils.deviceInfo());
        // signature over the query string and the request time
        mRequest.add("key", BaseSignUtils.sign(mContext, parames, current_time));

        // All requests use what = 0, and the callbacks ignore it. onStart shows the progress
        // dialog and onFinish hides it.
        mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                LogUtils.i(" " + response.get());
                // A body that Gson cannot parse, or an error while showing it, is only logged, and
                // the list stays as it was.
                try {
                    GoodsListNewInfo mGoodsListNewInfo = new Gson().fromJson(response.get(), GoodsListNewInfo.class);
                    // Only code 1 is success. Other codes go to CheckReturnState with the server
                    // message.
                    if (mGoodsListNewInfo.getCode() == 1) {

                        showGoods(mGoodsListNewInfo, flag);
                    } else {
                        CheckReturnState.check(mContext, mGoodsListNewInfo.getCode(), mGoodsListNewInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (refreshLayout != null) {
                    // Passing false closes each indicator in its failed state.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }

                // Undoes the increment made in onLoadMore, e.g. 4 back to 3, so the next load-more
                // retries the same page.
                if (flag == 2) {
                    CategoryOneFragment.this.page--;
                }

                LogUtils.i("请求失败...");
                dismissProgressDialog();

                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });

    }

}
