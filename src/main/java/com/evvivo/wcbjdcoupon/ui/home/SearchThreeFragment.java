/*
 * Shows goods search results for one keyword in a pull-to-refresh list, sending orderType "3" to
 * the server. onCreate reads the keyword from the arguments, and onCreateView binds the views and
 * calls initView, which requests page 1 and wires up refresh, load-more and item clicks.
 * requestSearchList posts a signed request, and its success callback passes each parsed page to
 * showResults, which either replaces resultList (loadType 1) or appends to it (loadType 2). The
 * listeners and the callbacks share pageNumber: a load-more raises it before its request, and it
 * is lowered again when that load-more cannot be done.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.AppUtils;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.SearchListInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.ui.adapter.SearchNewListAdapter;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

public class SearchThreeFragment extends BaseFragment {

    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.aty_search_new_list_lv)
    ListView atySearchNewListLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;
    @BindView(R.id.aty_search_no_result_tip)
    RelativeLayout atySearchNoResultTip;

    /**
     * Last page asked for, starting at 1. The load-more listener raises it before each request,
     * and the offline branch and onFailed take it back when a load-more fails.
     */
    int pageNumber = 1;

    /**
     * Rows per page, sent to the server as "pnum" and also part of the signed parameter string.
     */
    int pageSize = 20;

    private String shopId;

    private String categoryId;

    private String searchKeyword;

    Unbinder unbinder;

    /**
     * Rows behind resultAdapter. The item click listener reads goods ids from it by list position,
     * so it must stay in the same order as the adapter shows.
     */
    ArrayList<SearchListInfo.DataEntity.DataRowsEntity> resultList;
    /**
     * Null until the first successful loadType 1 page. The load-more listener checks it to choose
     * between a fresh load and an append.
     */
    SearchNewListAdapter resultAdapter;
    /**
     * Sort order sent as "orderType" with every request from this fragment.
     */
    String orderType = "3";

    public SearchThreeFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the three values under "param1" to "param3", the keys onCreate reads back. Putting
     * them in the arguments Bundle keeps them when the system re-creates the fragment.
     */
    public static SearchThreeFragment newInstance(String shopId, String categoryId, String searchKeyword) {
        SearchThreeFragment fragment = new SearchThreeFragment();
        Bundle args = new Bundle();
        args.putString("param1", shopId);
        args.putString("param2", categoryId);
        args.putString("param3",searchKeyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_search_new_one;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void main() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the same layout id that setContentView returns.
        View view = inflater.inflate(R.layout.fragment_search_new_one, container, false);
        // Binding has to come before initView, which uses refreshLayout and the list view at once
        // and would find them null otherwise.
        unbinder = ButterKnife.bind(this, view);
        // Queues the first search and installs the listeners. onCreate has already run at this
        // point, so searchKeyword is set.
        initView();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three ids stay null. String concatenation then writes a null
        // keyword as the text "null" in the signed parameter string.
        if (getArguments() != null) {
            shopId = getArguments().getString("param1");
            categoryId = getArguments().getString("param2");
            searchKeyword = getArguments().getString("param3");
        }
    }


    /**
     * Applies one page of rows. loadType 1 clears resultList and puts a new adapter over it,
     * loadType 2 appends and refreshes the existing adapter, and any other value changes nothing.
     * For example, a first page of 20 rows leaves 20 rows, and a load-more of 20 more leaves 40.
     */
    public void showResults(SearchListInfo info, int loadType) {
        if (loadType == 1) {
            if (resultList == null) {
                resultList = new ArrayList<SearchListInfo.DataEntity.DataRowsEntity>();
            }
            resultList.clear();
            for (int i = 0; i < info.getData().getDataRows().size(); i++) {
                resultList.add(info.getData().getDataRows().get(i));
            }
            // A new adapter is built on every fresh load, and once it exists the load-more
            // listener asks for loadType 2.
            resultAdapter = new SearchNewListAdapter(mContext, resultList);
            atySearchNewListLv.setAdapter(resultAdapter);
            resultAdapter.notifyDataSetChanged();
        } else if (loadType == 2) {
            if (resultList == null) {
                resultList = new ArrayList<SearchListInfo.DataEntity.DataRowsEntity>();
            }
            for (int i = 0; i < info.getData().getDataRows().size(); i++) {
                resultList.add(info.getData().getDataRows().get(i));
            }
            // Needs resultAdapter to be non-null. The load-more listener passes loadType 2 only
            // after an adapter exists.
            resultAdapter.notifyDataSetChanged();
        }

    }

    /**
     * With no connection only a toast is shown and a load-more's page is taken back. Nothing is
     * queued and none of the listener callbacks run.
     */
    public void requestSearchList(final String keyword, String page, final int loadType, String orderType, int pageSize) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            if (loadType == 2) {
                pageNumber--;
            }
        } else {
            // Each call creates its own queue, and onFinish stops it, so no two requests share a
            // queue.
            final RequestQueue mRequestQueue = NoHttp.newRequestQueue();
            String url = "http://api.coupon.example/goods/searchGoodsInfo.do";
            Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
            request.add("search", keyword);
            request.add("page", page);
            request.add("orderType", orderType);
            request.add("pnum", pageSize);
            //Signature over the time stamp and the parameters
            String time = String.valueOf(System.currentTimeMillis());
            // Repeats the four search fields as a query string, in the same order they are added
            // to the request. BaseSignUtils.sign turns this string and the time stamp into the
            // "key" value, so a field changed in one place and not the other changes what is
            // signed.
            String mParam = "?search=" + keyword + "&page=" + page + "&orderType=" + orderType + "&pnum=" + pageSize;
            //current time
            request.add("current_time", time);
            request.add("os", BaseSignUtils.OS);
            // Uses BaseSignUtils.VERSIONNAME when the app reports an empty or null version name.
            request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
            // Uses BaseSignUtils.UUID when deviceInfo returns an empty or null string.
            request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
            request.add("key", BaseSignUtils.sign(mContext, mParam, time));
            mRequestQueue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                    //show the progress dialog on the first load
                    if (loadType == 1)
                        showProgressDialog();

                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    //Close the drop-down refresh head and the above load two operations
                    if (refreshLayout != null) {
                        // Both the refresh header and the load-more footer are closed, so neither
                        // the caller nor this code has to know which gesture started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    //Gets the data returned by the server
                    LogUtils.i(" " + response.get());
                    String result = response.get();
                    try {
                        // The list, refresh layout and blur view are made visible again before
                        // parsing, so views hidden by an earlier no-match response come back.
                        atySearchNewListLv.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        blurView.setVisibility(View.VISIBLE);
                        //Gson to parse bean classes
                        SearchListInfo info = new Gson().fromJson(result, SearchListInfo.class);
                        int code = info.getCode();
                        // Code 1 is handled as a result page and 40001 as no match. Any other code
                        // goes to CheckReturnState with the server message.
                        if (code == 1) {
                            showResults(info, loadType);
                        } else if (code == 40001) {
                            // Unable to query the results
                            if (loadType == 1) {
                                // A fresh search with no match hides the list area and shows the
                                // no-result tip. A load-more with no match keeps the rows already
                                // shown and only shows a toast.
                                atySearchNewListLv.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.GONE);
                                blurView.setVisibility(View.GONE);
                                atySearchNoResultTip.setVisibility(View.VISIBLE);
                            } else if (loadType == 2) {
                                ToastUtils.toast(mContext.getResources().getString(R.string.toast_search_noresult_more_tip));
                            }
                        } else {
                            //错误处理
                            CheckReturnState.check(mContext, code, info.getMessage());
                        }
                    } catch (Exception e) {
                        // Malformed JSON, a null parse result or a missing data block ends here;
                        // it is logged and a failure toast is shown.
                        LogUtils.e(e);
                        ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                    }
                }

                @Override
                public void onFinish(int what) {
                    //close the progressbar
                    dismissProgressDialog();
                    // Stops the queue that was created for this one request.
                    mRequestQueue.stop();

                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    //Close the drop-down refresh head and the above load two operations

                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    LogUtils.i("请求失败...");
                    // Takes back the page the load-more listener added, so the next load-more asks
                    // for that page again. The pageNumber > 1 check stops it from going below 1.
                    // For example, a failed request for page 3 sets pageNumber back to 2, and the
                    // next load-more asks for "3" again.
                    if (loadType == 2 && pageNumber > 1) {
                        pageNumber--;
                    }
                    dismissProgressDialog();
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }
            });
        }
    }

    /**
     * Resets paging, queues the first search and then wires the list's gestures. The request is
     * only queued here; its callbacks run later.
     */
    public void initView() {

        pageNumber = 1;
        requestSearchList(searchKeyword, String.valueOf(pageNumber), 1, orderType, pageSize);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the header after 1500 ms even if no response has come. onSucceed and
                // onFailed close it sooner when they run.
                refreshlayout.finishRefresh(1500);
                pageNumber = 1;
                // A refresh always reloads page 1 as loadType 1, so showResults replaces the whole
                // list.
                requestSearchList(searchKeyword, String.valueOf(pageNumber), 1, orderType, pageSize);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Closes the footer after 1500 ms whatever the response. The callbacks close it
                // earlier when they run.
                refreshlayout.finishLoadMore(1500);
                // The page is raised before the request is built. With no list shown yet, page 1
                // is loaded as a new list (loadType 1).
                pageNumber = resultAdapter == null ? 1 : pageNumber + 1;
                // Example: with an adapter present and pageNumber at 2, this requests page "3"
                // with loadType 2, and the new rows are added after the current ones.
                requestSearchList(searchKeyword, String.valueOf(pageNumber), resultAdapter == null ? 1 : 2, orderType, pageSize);
            }
        });
        atySearchNewListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Bundle bundle = new Bundle();
                    // The clicked position is used as an index into resultList, since the adapter
                    // was built over that list. Any exception here, such as an index out of range,
                    // is logged and no screen is opened.
                    bundle.putString("goods_id", resultList.get(position).getId());
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtils.e("跳转  " + e.toString());
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null. The refreshLayout null checks in the callbacks
        // cover responses that arrive after this point.
        unbinder.unbind();
    }
}
