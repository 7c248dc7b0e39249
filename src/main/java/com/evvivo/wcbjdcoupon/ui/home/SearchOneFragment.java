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
import com.blankj.utilcode.util.i;
import com.blankj.utilcode.util.n;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.SearchListInfo;
import com.evvivo.wcbjdcoupon.common.ErrorHandler;
import com.evvivo.wcbjdcoupon.ui.adapter.SearchNewListAdapter;
import com.evvivo.wcbjdcoupon.utils.AppConfig;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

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

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String title;
    private String subtitle;
    private String searchKeyword;

    Unbinder unbinder;

    int pageNumber = 1;
    int pageSize = 20;

    String orderType = "1";
    SearchNewListAdapter listAdapter;
    ArrayList<SearchListInfo.DataEntity.DataRowsEntity> dataRows;

    public SearchOneFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @param param3 Parameter 3.
     * @return A new instance of fragment SearchOneFragment.
     */
    public static SearchOneFragment newInstance(String param1, String param2, String param3) {
        SearchOneFragment fragment = new SearchOneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.g(args);
        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_new_one, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupListeners();
        return view;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (g() != null) {
            title = g().getString(ARG_PARAM1);
            subtitle = g().getString(ARG_PARAM2);
            searchKeyword = g().getString(ARG_PARAM3);
        }
    }


    public void showSearchResults(SearchListInfo data,int loadType) {

        if (loadType == 1) {
            if (dataRows == null) {
                dataRows = new ArrayList<>();
            }
            dataRows.clear();

            for (int i = 0, j = data.getData().getDataRows().size(); i < j; i++) {
                dataRows.add(data.getData().getDataRows().get(i));
            }

            listAdapter = new SearchNewListAdapter(context, dataRows);
            atySearchNewListLv.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
        } else if (loadType == 2) {
            if (dataRows == null) {
                dataRows = new ArrayList<>();
            }

            for (int i = 0, j = data.getData().getDataRows().size(); i < j; i++) {
                dataRows.add(data.getData().getDataRows().get(i));
            }
            listAdapter.notifyDataSetChanged();
        }
    }


    public void requestGoods(String keyWord, final String page, final int loadType, String orderType, int pageNum) {
        if (!NetworkUtils.a()) {
            ToastUtils.show(a(R.string.toast_network_isconnected));
        } else {
            Request<String> request;
            String url = "http://api.shop.example/goods/searchGoodsInfo.do";

            RequestQueue queue = NoHttp.c();
            request = NoHttp.a(url, RequestMethod.POST);

            request.b("search", keyWord);
            request.b("page", page);
            request.b("orderType", orderType);
            request.a("pnum", pageNum);
            String current_time = String.valueOf(System.currentTimeMillis());
            String infoStr = "?search=" + keyWord + "&page=" + page + "&orderType=" + orderType + "&pnum=" + pageNum;

            request.b("current_time", current_time);

            request.b("os", AppConfig.OS);
            request.b("version", n.a(AppUtils.b()) ? AppConfig.DEFAULT_VERSION : AppUtils.b());
            request.b("deviceabout", n.a(AppConfig.getDeviceAbout()) ? AppConfig.DEFAULT_DEVICE_ABOUT : AppConfig.getDeviceAbout());
            request.b("key", AppConfig.getRequestKey(context, infoStr, current_time));

            /**
             * 添加到请求队列
             */
            queue.a(0, request, new OnResponseListener<String>() {
                @Override
                public void a(int what) {
                    if (loadType == 1) {
                        showLoadingDialog();
                    }
                }

                /**
                 * 结束
                 */
                @Override
                public void b(int what) {
                    dismissLoadingDialog();
                }

                /**
                 * 成功
                 *
                 * @param response
                 */
                @Override
                public void a(int what, Response<String> response) {
                    if (refreshLayout != null) {
                        refreshLayout.g();
                        refreshLayout.h();
                    }
                    i.a(" " + response.b());
                    try {
                        atySearchNewListLv.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        blurView.setVisibility(View.VISIBLE);

                        SearchListInfo data = new Gson().fromJson(response.b(), SearchListInfo.class);

                        int resultCode = data.getCode();
                        if (resultCode == 1) {
                            showSearchResults(data,loadType);
                        } else if (resultCode == 40001) {
                            //没有数据

                            if (loadType == 1) {
                                atySearchNewListLv.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.GONE);
                                blurView.setVisibility(View.GONE);
                                atySearchNoResultTip.setVisibility(View.VISIBLE);

                            } else if (loadType == 2) {
                                ToastUtils.show(context.getResources().getString(R.string.toast_search_noresult_more_tip));
                            }

                        } else {
                            ErrorHandler.handle(context, resultCode, data.getMessage());
                        }

                    } catch (Exception e) {
                        i.b(e);
                    }
                }

                /**
                 * 失败
                 *
                 * @param response
                 */
                @Override
                public void b(int what, Response<String> response) {
                    if (refreshLayout != null) {
                        refreshLayout.g(false);
                        refreshLayout.h(false);
                    }
                    i.a("请求失败...");
                    dismissLoadingDialog();
                    ToastUtils.show(context.getResources().getString(R.string.toast_request_failure));
                }
            });
        }
    }


    public void setupListeners() {
        pageNumber = 1;

        requestGoods(searchKeyword, String.valueOf(pageNumber), 1, orderType, pageSize);

        //刷新
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.d() {
            @Override
            public void a_(com.scwang.smartrefresh.layout.a.i refreshlayout) {
                refreshlayout.e(1500);
                pageNumber = 1;
                requestGoods(searchKeyword, String.valueOf(pageNumber), 1, orderType, pageSize);
            }
        });
        //加载更多
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.b() {
            @Override
            public void a(com.scwang.smartrefresh.layout.a.i refreshLayout) {
                refreshLayout.d(1500);
                pageNumber += 1;
                requestGoods(searchKeyword, String.valueOf(pageNumber), 2, orderType, pageSize);
            }
        });
        atySearchNewListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", dataRows.get(position).getId());
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtras(bundle);
                    a(intent);
                } catch (Exception e) {
                    i.b("跳转  " + e.toString());
                }
            }
        });
    }

    @Override
    public void e() {
        super.e();
        unbinder.unbind();
    }
}
