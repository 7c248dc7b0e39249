/*
 * Shows a paged list of goods search results for a keyword passed in through the fragment
 * arguments. onCreate reads the arguments, and onCreateView binds the views and calls
 * setupListeners, which fires the first request and wires pull-to-refresh, load more and item
 * taps. Each request goes through requestGoods as a signed POST on a NoHttp queue, whose callbacks
 * parse the JSON into SearchListInfo. They pass the rows to showSearchResults, which replaces
 * (loadType 1) or appends to (loadType 2) the shared dataRows list behind the adapter. The
 * load-more handler advances pageNumber before it calls, and requestGoods steps it back when that
 * request cannot be sent or fails.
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

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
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

public class SearchOneFragment extends BaseFragment {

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
     * Bundle keys under which newInstance stores the title, subtitle and search keyword, and from
     * which onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String title;
    private String subtitle;
    private String searchKeyword;

    Unbinder unbinder;

    /**
     * Page currently shown or being fetched. A refresh resets it to 1, load more increments it,
     * and requestGoods rolls it back when a load-more request does not go through.
     */
    int pageNumber = 1;
    /**
     * Passed to requestGoods as pageNum and sent as the pnum parameter of every request.
     */
    int pageSize = 20;

    /**
     * Sent unchanged as orderType on every request; nothing in this class assigns it again.
     */
    String orderType = "1";
    SearchNewListAdapter listAdapter;
    /**
     * Shared by showSearchResults, which fills it, by the adapter, which displays it, and by the
     * item click handler, which indexes it by list position. It stays null until the first
     * successful page.
     */
    ArrayList<SearchListInfo.DataEntity.DataRowsEntity> dataRows;
    /**
     * Created lazily on the first connected request, then stopped and dropped in onDestroyView, so
     * a later request builds a fresh queue.
     */
    private RequestQueue requestQueue;

    public SearchOneFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param title         Stored under ARG_PARAM1.
     * @param subtitle      Stored under ARG_PARAM2.
     * @param searchKeyword Stored under ARG_PARAM3.
     * @return A new instance of fragment SearchOneFragment.
     */
    public static SearchOneFragment newInstance(String title, String subtitle, String searchKeyword) {
        // Arguments go into a Bundle rather than constructor fields so that the system can
        // recreate the fragment through the empty constructor and onCreate can still read them
        // back.
        SearchOneFragment fragment = new SearchOneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        args.putString(ARG_PARAM2, subtitle);
        args.putString(ARG_PARAM3, searchKeyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        // Names the same layout that onCreateView inflates and binds on its own.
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_new_one, container, false);
        // Binding must come before setupListeners, which uses refreshLayout and the list view at
        // once; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        setupListeners();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three strings simply stay null.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_PARAM1);
            subtitle = getArguments().getString(ARG_PARAM2);
            searchKeyword = getArguments().getString(ARG_PARAM3);
        }
    }


    /**
     * loadType 1 clears dataRows and installs a new adapter on it, while loadType 2 appends to
     * dataRows and refreshes the existing adapter. Example: a first page of 20 rows leaves 20
     * items, and a load-more page of 20 more leaves 40 in the same list.
     */
    public void showSearchResults(SearchListInfo data,int loadType) {

        if (loadType == 1) {
            if (dataRows == null) {
                dataRows = new ArrayList<>();
            }
            dataRows.clear();

            for (int i = 0, j = data.getData().getDataRows().size(); i < j; i++) {
                dataRows.add(data.getData().getDataRows().get(i));
            }

            listAdapter = new SearchNewListAdapter(mContext, dataRows);
            atySearchNewListLv.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
        } else if (loadType == 2) {
            if (dataRows == null) {
                dataRows = new ArrayList<>();
            }

            // This branch uses the listAdapter left by an earlier loadType 1 call; the load-more
            // handler asks for loadType 2 only once that adapter exists.
            for (int i = 0, j = data.getData().getDataRows().size(); i < j; i++) {
                dataRows.add(data.getData().getDataRows().get(i));
            }
            listAdapter.notifyDataSetChanged();
        }
    }


    /**
     * page is the page number as text and pageNum is the page size sent as pnum. loadType (1 =
     * first load or refresh, 2 = append) is captured by the callbacks, where it decides whether
     * the progress dialog shows and whether results replace or extend the list.
     */
    public void requestGoods(String keyWord, final String page, final int loadType, String orderType, int pageNum) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            // Load more has already incremented pageNumber before calling, so an offline attempt
            // steps it back; for example 3 returns to 2, and the next load more asks for page 3
            // again.
            if (loadType == 2) {
                pageNumber -= 1;
            }
        } else {
            Request<String> request;
            String url = "http://api.shop.example/goods/searchGoodsInfo.do";

            if (requestQueue == null) {
                requestQueue = NoHttp.newRequestQueue();
            }
            RequestQueue queue = requestQueue;
            request = NoHttp.createStringRequest(url, RequestMethod.POST);

            request.add("search", keyWord);
            request.add("page", page);
            request.add("orderType", orderType);
            request.add("pnum", pageNum);
            // The same timestamp is sent as current_time and passed to BaseSignUtils.sign together
            // with infoStr, a query-style string of the four search parameters in a fixed order,
            // to produce the key parameter.
            String current_time = String.valueOf(System.currentTimeMillis());
            String infoStr = "?search=" + keyWord + "&page=" + page + "&orderType=" + orderType + "&pnum=" + pageNum;

            request.add("current_time", current_time);

            request.add("os", BaseSignUtils.OS);
            // Falls back to BaseSignUtils constants when the app version name or the device info
            // comes back empty.
            request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
            request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
            request.add("key", BaseSignUtils.sign(mContext, infoStr, current_time));

            /**
             * 添加到请求队列
             */
            queue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                    // Only a first load or a refresh shows the progress dialog; load more shows
                    // none.
                    if (loadType == 1) {
                        showProgressDialog();
                    }
                }

                /**
                 * 结束
                 */
                @Override
                public void onFinish(int what) {
                    // Runs after onSucceed or onFailed, so the dialog is dismissed however the
                    // request ends.
                    dismissProgressDialog();
                }

                /**
                 * 成功
                 *
                 * @param response
                 */
                @Override
                public void onSucceed(int what, Response<String> response) {
                    // Ends both the refresh and load-more indicators, whichever one started this
                    // request; the null check covers a response that arrives after the views were
                    // unbound.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    LogUtils.i(" " + response.get());
                    try {
                        // All three views are made visible again first, because an earlier empty
                        // first page may have hidden them and shown the no-result tip.
                        atySearchNewListLv.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        blurView.setVisibility(View.VISIBLE);

                        // Any exception from parsing or from the view updates is caught below and
                        // only logged, which leaves the list as it was.
                        SearchListInfo data = new Gson().fromJson(response.get(), SearchListInfo.class);

                        int resultCode = data.getCode();
                        // Code 1 carries rows and 40001 means no rows; any other code goes to
                        // CheckReturnState.check along with the server message.
                        if (resultCode == 1) {
                            showSearchResults(data,loadType);
                        } else if (resultCode == 40001) {
                            //没有数据

                            if (loadType == 1) {
                                // An empty first page hides the list and shows the no-result tip,
                                // whereas an empty load-more page only shows a toast and keeps the
                                // rows already on screen.
                                atySearchNewListLv.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.GONE);
                                blurView.setVisibility(View.GONE);
                                atySearchNoResultTip.setVisibility(View.VISIBLE);

                            } else if (loadType == 2) {
                                ToastUtils.toast(mContext.getResources().getString(R.string.toast_search_noresult_more_tip));
                            }

                        } else {
                            CheckReturnState.check(mContext, resultCode, data.getMessage());
                        }

                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }

                /**
                 * 失败
                 *
                 * @param response
                 */
                @Override
                public void onFailed(int what, Response<String> response) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                    LogUtils.i("请求失败...");
                    // Rolls back the load-more increment only while pageNumber still equals the
                    // failed page. For example, if page "3" fails while pageNumber is 3, it drops
                    // to 2, but if a refresh has meanwhile reset it to 1, it is left alone.
                    if (loadType == 2 && String.valueOf(pageNumber).equals(page)) {
                        pageNumber -= 1;
                    }
                    dismissProgressDialog();
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }
            });
        }
    }


    public void setupListeners() {
        // Called from onCreateView, so each new view starts again at page 1 and requests that page
        // at once.
        pageNumber = 1;

        requestGoods(searchKeyword, String.valueOf(pageNumber), 1, orderType, pageSize);

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Lets the refresh header close by itself after 1500 ms; onSucceed or onFailed may
                // close it sooner.
                refreshlayout.finishRefresh(1500);
                pageNumber = 1;
                requestGoods(searchKeyword, String.valueOf(pageNumber), 1, orderType, pageSize);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1500);
                // With no adapter yet there is nothing to append to, so load more fetches page 1
                // as a first load; otherwise it asks for the next page, e.g. 1 becomes 2.
                pageNumber = listAdapter == null ? 1 : pageNumber + 1;
                requestGoods(searchKeyword, String.valueOf(pageNumber), listAdapter == null ? 1 : 2, orderType, pageSize);
            }
        });
        atySearchNewListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position indexes dataRows directly, because the adapter displays that same
                    // list. The goods id reaches GoodsDetailsActivity under the key goods_id, and
                    // any exception is only logged.
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", dataRows.get(position).getId());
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
        // The queue is stopped before the views are unbound, and nulling it makes any later
        // requestGoods build a new one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        // Nulls the bound view fields; calling unbind a second time throws.
        unbinder.unbind();
    }
}
