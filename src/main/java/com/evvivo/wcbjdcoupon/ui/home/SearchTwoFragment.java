/*
 * Shows goods search results for one keyword in a pull-to-refresh list, sending orderType "2" to
 * the server. onCreate reads the keyword from the arguments, and onCreateView binds the views and
 * calls initView, which queues page 1 and installs refresh, load-more and item-click listeners.
 * Requests built by requestSearchList go through one NoHttp queue that is created on first use,
 * reused by every later call, and stopped in onDestroyView. Parsed pages go to showResults, which
 * replaces resultList for loadType 1 and appends for loadType 2, while pageNumber, shared with the
 * listeners, follows the pages asked for.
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

public class SearchTwoFragment extends BaseFragment {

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
     * Current page, starting at 1. It is raised by load-more before its request and lowered again
     * by the offline branch or onFailed for a load-more that fails.
     */
    int pageNumber = 1;

    /**
     * Page size, sent as "pnum" and included in the signed parameter string.
     */
    int pageSize = 20;

    private String shopId;

    private String categoryId;

    private String searchKeyword;

    Unbinder unbinder;

    /**
     * Backs resultAdapter. Item clicks look up goods ids here by list position, so its order must
     * match what the adapter shows.
     */
    ArrayList<SearchListInfo.DataEntity.DataRowsEntity> resultList;
    /**
     * Stays null until a loadType 1 page succeeds. The load-more listener checks it to pick a
     * fresh load or an append.
     */
    SearchNewListAdapter resultAdapter;
    /**
     * Sort order attached to every request from this fragment.
     */
    String orderType = "2";

    /**
     * Shared by every request from this fragment. It is created on the first online request and
     * stopped and set to null in onDestroyView, so a later call builds a new one.
     */
    private RequestQueue mRequestQueue;

    public SearchTwoFragment() {
        // Required empty public constructor
    }

    /**
     * The keys "param1" to "param3" must match the ones onCreate reads. Arguments are kept when
     * the system re-creates the fragment.
     */
    public static SearchTwoFragment newInstance(String shopId, String categoryId, String searchKeyword) {
        SearchTwoFragment fragment = new SearchTwoFragment();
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
        View view = inflater.inflate(R.layout.fragment_search_new_one, container, false);
        // Must run before initView, which uses refreshLayout and the list view straight away.
        unbinder = ButterKnife.bind(this, view);
        // onCreate runs before this, so searchKeyword is already set for the first request.
        initView();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the three ids stay null, and a null keyword is written as the text
        // "null" when the signed parameter string is concatenated.
        if (getArguments() != null) {
            shopId = getArguments().getString("param1");
            categoryId = getArguments().getString("param2");
            searchKeyword = getArguments().getString("param3");
        }
    }


    /**
     * loadType 1 replaces resultList's contents and builds a new adapter over it, and loadType 2
     * appends and notifies the existing adapter. Other values do nothing. Example: 20 rows from
     * page 1, then 20 from page 2, give a list of 40.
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
            // It is this adapter that later lets the load-more listener switch to loadType 2.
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
            // resultAdapter must already exist. The load-more listener only sends loadType 2 once
            // it does.
            resultAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Offline, only a toast is shown and a load-more's page is taken back; no request is queued
     * and no listener callback runs.
     */
    public void requestSearchList(final String keyword, String page, final int loadType, String orderType, int pageSize) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            if (loadType == 2) {
                pageNumber--;
            }
        } else {
            // Built lazily here and not per call, so all requests from this fragment share one
            // queue until onDestroyView.
            if (mRequestQueue == null) {
                mRequestQueue = NoHttp.newRequestQueue();
            }
            String url = "http://api.coupon.example/goods/searchGoodsInfo.do";
            Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
            request.add("search", keyword);
            request.add("page", page);
            request.add("orderType", orderType);
            request.add("pnum", pageSize);
            //Signature over the time stamp and the parameters
            String time = String.valueOf(System.currentTimeMillis());
            // The same four fields, in request order, form the string signed with the time stamp
            // into "key". Editing a field here without the matching request.add, or the other way
            // round, changes what is signed.
            String mParam = "?search=" + keyword + "&page=" + page + "&orderType=" + orderType + "&pnum=" + pageSize;
            //current time
            request.add("current_time", time);
            request.add("os", BaseSignUtils.OS);
            // When the app's version name is empty or null, BaseSignUtils.VERSIONNAME is sent.
            request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
            // When deviceInfo is empty or null, BaseSignUtils.UUID is sent.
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
                        // Both the header and the footer are closed, whichever gesture started
                        // this request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    //Gets the data returned by the server
                    LogUtils.i(" " + response.get());
                    String result = response.get();
                    try {
                        // These views are made visible before parsing, so ones hidden by an
                        // earlier no-match response are shown again.
                        atySearchNewListLv.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        blurView.setVisibility(View.VISIBLE);
                        //Gson to parse bean classes
                        SearchListInfo info = new Gson().fromJson(result, SearchListInfo.class);
                        int code = info.getCode();
                        // Code 1 is treated as a page of results and 40001 as no match. Other
                        // codes go to CheckReturnState with the server message.
                        if (code == 1) {
                            showResults(info, loadType);
                        } else if (code == 40001) {
                            // Unable to query the results
                            if (loadType == 1) {
                                // A fresh search with no match swaps the list area for the
                                // no-result tip. A load-more with no match keeps the existing rows
                                // and only shows a toast.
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
                        // A parse failure or missing data block is only logged here: no toast is
                        // shown and the list keeps what it had.
                        LogUtils.e(e);
                    }
                }

                // Only the dialog is closed here, and the shared queue is left running for later
                // requests.
                @Override
                public void onFinish(int what) {
                    //close the progressbar
                    dismissProgressDialog();

                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    //Close the drop-down refresh head and the above load two operations

                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    LogUtils.i("请求失败...");
                    // Undoes the load-more listener's increment so the same page is asked for next
                    // time. For example, a load-more from pageNumber 1 raises it to 2, and a
                    // failure here sets it back to 1.
                    if (loadType == 2) {
                        pageNumber--;
                    }
                    dismissProgressDialog();
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }
            });
        }
    }

    /**
     * Resets paging to 1, queues the first search and then installs the listeners. The request's
     * callbacks run later.
     */
    public void initView() {

        pageNumber = 1;
        requestSearchList(searchKeyword, String.valueOf(pageNumber), 1, orderType, pageSize);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after 1500 ms at most. The response callbacks close it earlier
                // if they run first.
                refreshlayout.finishRefresh(1500);
                pageNumber = 1;
                // Refreshing always goes back to page 1 with loadType 1, so the whole list is
                // replaced.
                requestSearchList(searchKeyword, String.valueOf(pageNumber), 1, orderType, pageSize);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The footer closes after 1500 ms at most, or sooner when a callback runs.
                refreshlayout.finishLoadMore(1500);
                // The page number is raised before the request is built. With no list shown yet,
                // page 1 is loaded as a new list (loadType 1).
                pageNumber = resultAdapter == null ? 1 : pageNumber + 1;
                // Example: with an adapter present and pageNumber at 4, this asks for page "5"
                // with loadType 2 and appends the rows.
                requestSearchList(searchKeyword, String.valueOf(pageNumber), resultAdapter == null ? 1 : 2, orderType, pageSize);
            }
        });
        atySearchNewListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Bundle bundle = new Bundle();
                    // The clicked position is an index into resultList, the list the adapter was
                    // built on. An exception such as an out-of-range index is only logged, and no
                    // screen is opened.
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
        // The bound view fields become null. The callbacks' refreshLayout checks cover responses
        // that arrive after this.
        unbinder.unbind();
        // The shared queue is stopped and cleared, so a view created again starts with a new
        // queue.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }
}
