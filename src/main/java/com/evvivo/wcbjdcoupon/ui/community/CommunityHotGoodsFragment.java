/*
 * Loads a paged list of hot goods for the platform type passed as "from" into a ListView inside a
 * SmartRefreshLayout. Once lazyLoad runs, listeners are attached and an automatic refresh makes
 * the first request; refresh resets page to 1 while load more asks for the current page.
 * getCommunitytList signs a map of form fields and queues a POST, and a code-1 response advances
 * page and hands the entries to modifyData, which rebuilds or extends the one list the adapter
 * shows. No network or a failed request closes both indicators as failed and shows a toast.
 */
package com.evvivo.wcbjdcoupon.ui.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.CommunityHotGoodsHomeInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.CommunityHotGoodsListAdapter;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class CommunityHotGoodsFragment extends LazyLoadFragment {
    View rootview;
    private View emptyView;
    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;
    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The one list instance the adapter reads. Refresh refills it and load more appends to it, so
     * the adapter sees both without being rebuilt on load more.
     */
    ArrayList<CommunityHotGoodsHomeInfo.DataEntity.ListEntity> list;
    CommunityHotGoodsListAdapter communityListAdapter;
    Unbinder unbinder;
    /**
     * Next page to request. Refresh sets it to 1 and each code-1 response adds one: after a
     * refresh and two successful load-mores the next request sends page 4.
     */
    int page = 1;

    private String mFrom;

    public static CommunityHotGoodsFragment newInstance(String from) {
        CommunityHotGoodsFragment fragment = new CommunityHotGoodsFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //通过在Fragment内得到Argument参数。
        if (getArguments() != null) {
            mFrom = getArguments().getString("from");
        }
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_community_hotgoods, null);
        // The Unbinder is held so onDestroyView can clear the bound views, which sets
        // refreshLayout and the list view back to null.
        unbinder = ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_community_hotgoods;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {
        // refreshLayout must already be bound here, since initView attaches listeners to it and
        // starts the refresh.
        initView();
    }

    private void initView() {
        // With auto load more on, scrolling to the end of the list fires onLoadMore without a
        // pull.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so a refresh always starts from the first page,
                // whatever load-mores came before.
                page = 1;
                getCommunitytCode(1, page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses page as the last successful response left it, so a failed load more is
                // retried with the same page next time.
                getCommunitytCode(2, page);
                // The footer is closed by the response callbacks once the response has arrived.
            }
        });
        refreshLayout.autoRefresh();
    }

    public void getCommunitytCode(int what, int page) {
        // The list is shown and the empty tip hidden before each request, so a former empty result
        // does not stay on screen; modifyData may swap them back.
        fgCommunityListLv.setVisibility(View.VISIBLE);
        fgCommunityNoResultTip.setVisibility(View.GONE);
        getCommunitytList(what);

    }

    //    从网络获取数据
    public void getCommunitytList(final int refreshType) {
        // With no connection nothing is queued, and both indicators are closed as failed so
        // neither keeps spinning.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
            return;
        }
        Request request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/make/make/getBoomGoods.do", RequestMethod.POST);
        String token = WcbApplication.getInstance().getUserToken();

        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("token", token);
        map.put("platformType", mFrom);
        map.put("current_time", String.valueOf(System.currentTimeMillis()));
        map.put("os", BaseSignUtils.OS);
        String versionName = StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName();
        map.put("version", versionName);
        String deviceabout = StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo();
        map.put("deviceabout", deviceabout);
        // The signature is computed before key is put in, so key is not part of the input it is
        // computed from.
        String sign = BaseSignUtils.sign(map);
        map.put("key", sign);
        request.add(map);

        // The callbacks tell refresh from load more by the captured refreshType, not by the what
        // value, which is 0 for both.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Checked for null because the response can come after onDestroyView has cleared
                // the bound views.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                LogUtils.i(" " + response.get());
                // A parse failure or a null part in the response is caught and only logged,
                // leaving the list as it was.
                try {
                    Gson gson = new Gson();
                    CommunityHotGoodsHomeInfo info = gson.fromJson(response.get(), CommunityHotGoodsHomeInfo.class);
                    int code = info.getCode();
                    if (code == 1) {
                        // page moves on only for code 1; any other code goes to CheckReturnState
                        // with the server's message and leaves page unchanged.
                        page++;
                        modifyData(info, refreshType);
                    } else {
                        CheckReturnState.check(mContext, code, info.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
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

    // position: 1 = refresh, 2 = load more
    public void modifyData(CommunityHotGoodsHomeInfo info, int position) {
        // Refresh replaces the contents and installs a new adapter. Load more appends to the same
        // list and creates the adapter if no refresh has succeeded yet.
        if (position == 1) {
            // Created on demand in both branches, since a load more can be the first response to
            // succeed.
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            int size = info.getData().getList().size();
            for (int index = 0; index < size; index++) {
                list.add(info.getData().getList().get(index));
            }
            communityListAdapter = new CommunityHotGoodsListAdapter(mContext, list);
            fgCommunityListLv.setAdapter(communityListAdapter);
        } else if (position == 2) {
            if (list == null) {
                list = new ArrayList<>();
            }
            int size = info.getData().getList().size();
            for (int index = 0; index < size; index++) {
                list.add(info.getData().getList().get(index));
            }
            if (communityListAdapter == null) {
                communityListAdapter = new CommunityHotGoodsListAdapter(mContext, list);
                fgCommunityListLv.setAdapter(communityListAdapter);
            } else {
                // The adapter already wraps list, so notifying it is enough to show the appended
                // rows.
                communityListAdapter.notifyDataSetChanged();
            }
        }
        // Tested after either branch: a refresh with zero entries shows the no-result tip, while a
        // load more with zero entries after earlier rows leaves size above zero and keeps the list
        // shown.
        if (list.size() == 0) {
            fgCommunityListLv.setVisibility(View.GONE);
            fgCommunityNoResultTip.setVisibility(View.VISIBLE);
            list.clear();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

}
