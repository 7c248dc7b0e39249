/*
 * Shows one category's goods in a paged list with pull-to-refresh and load-more. onCreate reads
 * the category type and title from the intent extras, and initViews sets the title, requests page
 * 1 and wires both gestures. Every fetch goes through requestGoods, which posts a signed request
 * on a queue that is created on the first online request and stopped in onDestroy. On success,
 * showGoods either replaces the list (flag 1) or appends to it (flag 2). The page field is shared
 * by the listeners and the request callbacks, and a load-more that cannot start or that fails
 * steps it back.
 */
package com.evvivo.wcbjdcoupon.ui.category;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.GoodsListInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.ui.adapter.CategoryListAdapter;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class CategoryListActivity extends BaseActivity {


    RefreshLayout refreshLayout;
    CategoryListAdapter goodsAdapter;
    /**
     * showGoods builds the adapter over this list, and later pages are appended to this same list
     * before notifyDataSetChanged.
     */
    ArrayList<GoodsListInfo.DataEntity> goodsList;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.category_list_lv)
    ListView categoryListLv;


    private int categoryType;
    private String categoryTypeName;
    private Context context;
    /**
     * Holds the last requested page, starting at 1. Load-more raises it before the request, and
     * requestGoods lowers it for flag 2 when offline or on failure, e.g. 3 back to 2.
     */
    int page = 1;

    /**
     * Created on the first request that passes the network check and reused for every later
     * request.
     */
    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        ButterKnife.bind(this);

        context = this;

        // Missing keys fall back to -1 for the type and an empty title. The type is sent as its
        // decimal string, e.g. -1 becomes "-1".
        categoryType = getIntent().getExtras().getInt("category_type", -1);
        categoryTypeName = getIntent().getExtras().getString("category_type_name", "");

        initViews();
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The queue is null if no request ever got past the network check.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    private void initViews() {
        commonTitleTvCenter.setText(categoryTypeName);

        // The request is only queued here, and its callbacks use refreshLayout, which the next
        // lines assign.
        requestGoods(String.valueOf(categoryType), String.valueOf(page), 1);

        refreshLayout = (RefreshLayout) this.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The 1500 ms delay closes the header if no response arrives first. onSucceed and
                // onFailed close it as soon as the request ends.
                refreshLayout.finishRefresh(1500);
                // Refresh always restarts from page 1 with flag 1, so the shown list is replaced
                // and not extended.
                page = 1;

                requestGoods(String.valueOf(categoryType), String.valueOf(page), 1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The page is raised before the request, so flag 2 appends the next page, e.g. 1
                // then 2. With no page shown yet, page 1 is loaded as a new list (flag 1).
                page = goodsAdapter == null ? 1 : page + 1;
                requestGoods(String.valueOf(categoryType), String.valueOf(page), goodsAdapter == null ? 1 : 2);

                refreshLayout.finishLoadMore(1500);
            }
        });
    }

    /**
     * Flag 1 clears the list, copies in the response items and installs a fresh adapter. Flag 2
     * appends and only notifies the current adapter, so it needs an adapter from an earlier flag-1
     * call. Any other flag changes nothing.
     */
    public void showGoods(GoodsListInfo goodsListInfo, int flag) {
        if (flag == 1) {
            if (goodsList == null) {
                goodsList = new ArrayList<GoodsListInfo.DataEntity>();
            }

            goodsList.clear();

            // An empty data list leaves goodsList empty, but an adapter is still installed, so
            // later load-mores use flag 2.
            for (int i = 0, size = goodsListInfo.getData().size(); i < size; i++) {
                goodsList.add(goodsListInfo.getData().get(i));
            }

            goodsAdapter = new CategoryListAdapter(context, goodsList);
            categoryListLv.setAdapter(goodsAdapter);
            goodsAdapter.notifyDataSetChanged();

        } else if (flag == 2) {
            if (goodsList == null) {
                goodsList = new ArrayList<GoodsListInfo.DataEntity>();
            }

            for (int i = 0, size = goodsListInfo.getData().size(); i < size; i++) {
                goodsList.add(goodsListInfo.getData().get(i));
            }

            goodsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * When offline it shows a toast and, for a load-more, takes the page back. The key field
     * signs parames together with current_time, so parames must hold the same type and page that
     * are sent, e.g. type "5" and page "2" give "?type=5&page=2".
     */
    public void requestGoods(final String type, final String page, final int flag) {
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
        mRequest.add("page", page);

        // current_time is sent as a field and also fed into the key, so both must come from this
        // single value.
        String current_time = String.valueOf(System.currentTimeMillis());
        String parames = "?type=" + type + "&page=" + page;

        mRequest.add("current_time", current_time);
        mRequest.add("os", BaseSignUtils.OS);
        // Falls back to BaseSignUtils.VERSIONNAME when the app's version name is empty. The
        // deviceabout field below falls back to BaseSignUtils.UUID in the same way.
        mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME
                : AppUtils.getAppVersionName());
        mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID
                : BaseSignUtils.deviceInfo());
        // signature over the query string and the request time
        mRequest.add("key", BaseSignUtils.sign(context, parames, current_time));

        // All requests use what = 0, and the callbacks ignore it. onStart shows the progress
        // dialog and onFinish hides it again.
        mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Both indicators are closed whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                LogUtils.i(" " + response.get());
                // A body that Gson cannot parse, or an error while showing it, is only logged, and
                // the list stays as it was.
                try {
                    GoodsListInfo goodsListInfo = new Gson().fromJson(response.get(), GoodsListInfo.class);
                    if (goodsListInfo.getCode() == 1) {

                        showGoods(goodsListInfo, flag);
                    } else {
                        CheckReturnState.check(context, goodsListInfo.getCode(), goodsListInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Passing false closes each indicator in its failed state.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Undoes the increment made in onLoadMore, e.g. 3 back to 2, so the next load-more
                // asks for the same page again.
                if (flag == 2) {
                    CategoryListActivity.this.page--;
                }
                LogUtils.i("请求失败...");
                dismissProgressDialog();

                ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });

    }

}
