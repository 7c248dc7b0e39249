/*
 * Shows a paged, pull-to-refresh list of goods for one category, fetched with orderType "2". The
 * fragment reads the tab title and typeId in onCreate, then binds the views in onCreateView and
 * runs setupViews, which loads page 1 and attaches the refresh, load-more and click listeners.
 * loadGoods posts a signed request through a NoHttp queue that it creates when first needed.
 * showGoods either rebuilds or extends goodsList from the Gson-parsed reply. The page counter
 * moves up before a load-more, and restorePage moves it back on every failure path, but only while
 * it still matches the page that was requested.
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

public class CategoryTwoFragment extends BaseFragment{

    private String tabTitle;
    /**
     * From the "param2" argument; every request sends it as type.
     */
    private String typeId;

    /**
     * Holds the ButterKnife binding from onCreateView until onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.aty_category_list_lv)
    ListView atyCategoryListLv;
    /**
     * Stays null until the first flag 1 reply; load-more reads it to choose between page 1 and the
     * next page.
     */
    CategoryListNewAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;

    /**
     * The adapter shows this list directly; clicks read goods ids from it by position.
     */
    ArrayList<GoodsListNewInfo.DataEntity.ListEntity> goodsList;
    //初始化为1
    int page = 1;
    /**
     * Sent as the request's "pnum" field.
     */
    int pageSize = 20;
    /**
     * Passed as orderType on every request from this fragment.
     */
    String orderType = "2";

    /**
     * Created lazily by loadGoods and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * Stores both values in the arguments Bundle, where onCreate reads them back.
     */
    public static CategoryTwoFragment newInstance(String tabTitle, String typeId) {
        CategoryTwoFragment fragment = new CategoryTwoFragment();
        Bundle args = new Bundle();
        args.putString("param1", tabTitle);
        args.putString("param2", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after binding; it starts the first load with flag 1 and then attaches the listeners.
     */
    private void setupViews(View v){

        loadGoods(typeId,orderType,String.valueOf(page),String.valueOf(pageSize),1);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh resets to page 1 with flag 1, so the old rows are dropped.
                page = 1;
                loadGoods(typeId,orderType,String.valueOf(page),String.valueOf(pageSize),1);
                refreshlayout.finishRefresh(1500);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // If no reply has been shown yet, this asks for page 1 with flag 1, because flag 2
                // needs an existing adapter.
                if (adapter == null) {
                    page = 1;
                    loadGoods(typeId,orderType,String.valueOf(page),String.valueOf(pageSize),1);
                } else {
                    // Moves page forward before the request; restorePage undoes this if the load
                    // fails.
                    page ++ ;
                    loadGoods(typeId,orderType,String.valueOf(page),String.valueOf(pageSize),2);
                }
                refreshlayout.finishLoadMore(1500);
            }
        });

        atyCategoryListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b = new Bundle();
                // The adapter is built on goodsList, so the position indexes it directly.
                b.putString("goods_id", goodsList.get(position).getId());
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns the layout that onCreateView inflates itself.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_category_one;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void main() {
    }

    /**
     * setupViews uses the bound views, so binding must come first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category_one, container, false);
        unbinder = ButterKnife.bind(this, v);
        setupViews(v);
        return v;
    }

    /**
     * Sets typeId before onCreateView starts the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabTitle = getArguments().getString("param1");
            typeId = getArguments().getString("param2");
        }
    }

    /**
     * flag 1 rebuilds the rows and the adapter, and flag 2 adds rows to the end. Example: 20 rows
     * on screen plus a flag 2 reply with 15 gives 35.
     */
    public void showGoods(GoodsListNewInfo info,int flag){
        if (flag == 1) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            goodsList.clear();

            int size = info.getData().getList().size();
            for (int i = 0; i < size; i ++ ) {
                goodsList.add(info.getData().getList().get(i));
            }

            // Building the adapter here is what lets later load-more calls send flag 2.
            adapter = new CategoryListNewAdapter(mContext, goodsList);
            atyCategoryListLv.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else if (flag == 2) {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }

            int size = info.getData().getList().size();
            for (int i = 0; i < size; i ++ ) {
                goodsList.add(info.getData().getList().get(i));
            }
            // Only reached with an adapter, since flag 2 is sent only when adapter is non-null.
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * pnum is the page number and pagesize the row count, as strings; flag picks the replace or
     * append path.
     */
    public void loadGoods(final String type, final String orderType, final String pnum, final String pagesize, final int flag){
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            // No request goes out offline, and a pending load-more step is undone.
            restorePage(flag, pnum);
        } else {

            if (requestQueue == null) {
                requestQueue = NoHttp.newRequestQueue();
            }
            Request<String> request = NoHttp.createStringRequest(
                    "http://api.shop.example/goods/getTypeGoodsInfo.do",
                    RequestMethod.POST);
            request.add("type",type);
            request.add("orderType",orderType);
            // The "page" field gets the page number and "pnum" gets the page size.
            request.add("page",pnum);
            request.add("pnum", pagesize);

            String nowTime = String.valueOf(System.currentTimeMillis());
            // Together with nowTime this string is the input to the key, in this field order.
            String pString = "?type="+type+"&page="+pnum+"&orderType="+orderType+"&pnum="+pagesize;
            request.add("current_time", nowTime);
            request.add("os", BaseSignUtils.OS);
            // Uses BaseSignUtils.VERSIONNAME when the app version name is empty, and likewise
            // BaseSignUtils.UUID for deviceabout.
            request.add("version", StringUtils.isEmpty((AppUtils.getAppVersionName()))?BaseSignUtils.VERSIONNAME:AppUtils.getAppVersionName());
            request.add("deviceabout",StringUtils.isEmpty((BaseSignUtils.deviceInfo()))?BaseSignUtils.UUID:BaseSignUtils.deviceInfo());
            request.add("key", BaseSignUtils.sign(mContext, pString, nowTime));

            requestQueue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int i) {
                    showProgressDialog();
                }

                @Override
                public void onSucceed(int i, Response<String> response) {
                    // After onDestroyView, unbind has set refreshLayout to null, but a reply can
                    // still arrive.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    LogUtils.i(" " + response.get());
                    try {

                        Gson gson = new Gson();
                        GoodsListNewInfo info = gson.fromJson(response.get(), GoodsListNewInfo.class);

                        // Any code other than 1 counts as failure: the page is restored and the
                        // code and message go to CheckReturnState.
                        if (info.getCode() == 1) {
                            showGoods(info,flag);
                        } else {
                            restorePage(flag, pnum);
                            CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                        }
                    } catch (Exception e) {
                        // A parse failure also restores the page, so the next load-more asks for
                        // the same page again.
                        restorePage(flag, pnum);
                        LogUtils.e(e);
                    }
                }

                @Override
                public void onFinish(int i) {
                    dismissProgressDialog();
                }

                @Override
                public void onFailed(int i, Response<String> response) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                        // false marks both actions as failed.
                        refreshLayout.finishLoadMore(false);
                    }
                    restorePage(flag, pnum);
                    LogUtils.i("请求失败...");
                    dismissProgressDialog();
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }
            });
        }
    }

    /**
     * Steps back only for flag 2, and only while page still equals the page number this request
     * sent. Example: a request for "3" fails while page is 3, so page becomes 2; if a refresh has
     * set page to 1 in the meantime, "3" differs from "1" and page stays 1.
     */
    private void restorePage(int flag, String pnum) {
        if (flag == 2 && String.valueOf(page).equals(pnum)) {
            page--;
        }
    }

    /**
     * Stopping the queue ends pending requests before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
