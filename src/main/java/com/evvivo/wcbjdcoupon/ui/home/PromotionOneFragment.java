/*
 * Shows a paged list of goods for a category passed in at creation, loading pages with a signed
 * POST request and opening a detail screen when a row is tapped. onCreateView binds the views and
 * calls initListeners, which fires the first request and wires pull-to-refresh, load-more and item
 * clicks. All three paths go through requestGoods, whose success callback hands the parsed data to
 * updateList. The shared page counter is advanced before a load-more request and stepped back when
 * that request cannot be sent, fails or gets a non-1 code, so a retry asks for the same page
 * again. The request queue lives until onDestroy stops it.
 */
package com.evvivo.wcbjdcoupon.ui.home;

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

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.AppUtils;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.ui.adapter.CategoryListNewAdapter;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class PromotionOneFragment extends BaseFragment {


    /**
     * Filled by updateList; a row position here indexes goodsList in the click handler.
     */
    @BindView(R.id.aty_promotion_list_lv)
    ListView atyPromotionListLv;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    // 数据容器
    ArrayList<GoodsListNewInfo.DataEntity.ListEntity> goodsList;
    // 列表适配器
    CategoryListNewAdapter adapter;
    //顶部刷新
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.blurView)
    RealtimeBlurView blurView;

    /**
     * 1-based number of the page last requested; reset to 1 on refresh, raised by one on
     * load-more.
     */
    int page = 1;
    /**
     * Sent as "pnum", so each page holds up to 20 rows.
     */
    int pageSize = 20;

    /**
     * Created by the first request that finds a network, reused afterwards, stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * Sort order sent with every request; nothing here changes it from "1".
     */
    String orderType = "1";
    private String extraParam;
    private String type;

    /**
     * Both strings go into the arguments Bundle under "param1" and "param2" so that onCreate can
     * read them back, including when the system recreates the fragment.
     */
    public static PromotionOneFragment newInstance(String extraParam, String type) {
        PromotionOneFragment fragment = new PromotionOneFragment();
        Bundle args = new Bundle();
        args.putString("param1", extraParam);
        args.putString("param2", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_promotion_one;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void main() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initListeners runs, because it uses refreshLayout and
        // atyPromotionListLv at once.
        View v = inflater.inflate(R.layout.fragment_promotion_one, container, false);
        unbinder = ButterKnife.bind(this, v);
        initListeners(v);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so type is set before initListeners sends the first
        // request; without arguments type stays null.
        if (getArguments() != null) {
            extraParam = getArguments().getString("param1");
            type = getArguments().getString("param2");
        }
    }

    private void initListeners(final View view) {

        // The first load uses mode 1 so that a fresh adapter is built.
        page = 1;
        requestGoods(type, orderType, String.valueOf(page), String.valueOf(pageSize), 1);

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 下拉刷新
                page = 1;
                requestGoods(type, orderType, String.valueOf(page), String.valueOf(pageSize), 1);
                // Closes the header after 1500 ms at the latest; the response callbacks close it
                // sooner on success or failure.
                refreshlayout.finishRefresh(1500);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // 底部加载
                page = adapter == null ? 1 : page + 1;
                requestGoods(type, orderType, String.valueOf(page), String.valueOf(pageSize), adapter == null ? 1 : 2);
                refreshlayout.finishLoadMore(1500);
            }
        });

        // 点击监听
        atyPromotionListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // If no page has loaded yet, goodsList is null and get throws; the catch logs this
                // instead of starting the detail screen.
                try {
                    Bundle bundle;
                    bundle = new Bundle();
                    // 商品id
                    bundle.putString("goods_id", goodsList.get(position).getId());
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtils.e("跳转  " + e.toString());
                }
            }
        });

    }


    // mode 1: replace the list, mode 2: append the next page
    public void updateList(GoodsListNewInfo info, int mode) {
        // Mode 1 clears the list and builds a new adapter; mode 2 appends to goodsList and
        // notifies the adapter from an earlier mode 1 call. Any other mode leaves the list
        // unchanged.
        if (mode == 1) {
            if (goodsList == null)
                goodsList = new ArrayList<>();
            goodsList.clear();

            for (int i = 0, count = info.getData().getList().size(); i < count; i++) {
                goodsList.add(info.getData().getList().get(i));
            }
            adapter = new CategoryListNewAdapter(mContext, goodsList);
            atyPromotionListLv.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else if (mode == 2) {
            if (goodsList == null)
                goodsList = new ArrayList<>();
            for (int i = 0, count = info.getData().getList().size(); i < count; i++) {
                goodsList.add(info.getData().getList().get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void requestGoods(String type, String orderType, final String page, final String pageSize, final int mode) {

        // Without a connection no request is sent, and for mode 2 the page counter is stepped back
        // so that the next load-more asks for the same page.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            // This changes the field page, not the String parameter of the same name.
            if (mode == 2) PromotionOneFragment.this.page--;
        } else {
            if (requestQueue == null)
                requestQueue = NoHttp.newRequestQueue();
            Request<String> request = NoHttp.createStringRequest("http://api.coupon-app.example/goods/getGoodsInfo.do", RequestMethod.POST);
            request.add("type", type);
            request.add("orderType", orderType);
            request.add("page", page);
            request.add("pnum", pageSize);
            String current_time = String.valueOf(System.currentTimeMillis());
            // This query string is used only as input to the signature, with its keys in the order
            // type, page, orderType, pnum.
            String url = "?type=" +type+ "&page=" + page + "&orderType=" + orderType + "&pnum=" + pageSize;

            request.add("current_time", current_time);
            request.add("os", BaseSignUtils.OS);
            // Uses the installed version name, or the BaseSignUtils constant when that name is
            // empty.
            request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
            request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
            // The signature takes the same current_time that was sent above, so both must come
            // from this one timestamp.
            request.add("key", BaseSignUtils.sign(mContext, url, current_time));
            requestQueue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                    showProgressDialog();
                }

                @Override
                public void onSucceed(int what, Response<String> response) {

                    // refreshLayout is null once onDestroyView has unbound the views, and the
                    // response can arrive after that.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    LogUtils.i(" " + response.get());

                    try {
                        Gson gson = new Gson();
                        GoodsListNewInfo info = gson.fromJson(response.get(), GoodsListNewInfo.class);
                        // Code 1 means success; any other code rolls back a load-more page and
                        // passes the code and message to CheckReturnState.
                        if (info.getCode() == 1)
                            updateList(info, mode);
                        else {
                            if (mode == 2) PromotionOneFragment.this.page--;
                            CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }

                @Override
                public void onFinish(int what) {
                    dismissProgressDialog();
                }

                @Override
                public void onFailed(int what, Response<String> response) {

                    //对刷新控件做处理
                    if (refreshLayout != null) {
                        // Passing false closes the header and footer as failed.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                    LogUtils.i("请求失败...");
                    // Same rollback as in the other failure paths, so that the next load-more asks
                    // for this page again.
                    if (mode == 2) PromotionOneFragment.this.page--;
                    dismissProgressDialog();
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }
            });
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; the response callbacks check refreshLayout for null
        // because of this.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue exists only if some request found a network.
        if (requestQueue != null)
            requestQueue.stop();
    }
}
