/*
 * Fetches CommunityKeTangInfo entries and shows them in a ListView inside a SmartRefreshLayout, on
 * the same pattern as the hot-goods fragment: lazyLoad attaches the listeners and starts an
 * automatic refresh, getCommunitytList queues a signed POST, and a code-1 response advances page
 * and passes the data to modifyData. Load more is switched off right after its listener is set, so
 * the requests this code starts are refreshes. The signature here is built from a query-style
 * string of page and token plus the timestamp, not from the whole form.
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
import com.evvivo.wcbjdcoupon.bean.CommunityKeTangInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.CommunityKeTangListAdapter;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class CommunityKeTangFragment extends LazyLoadFragment {
    View rootview;
    private View emptyView;
    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;
    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the entries of getData() directly, since data is itself the list in this response.
     */
    ArrayList<CommunityKeTangInfo.DataEntity> list;
    CommunityKeTangListAdapter communityListAdapter;
    Unbinder unbinder;
    /**
     * Next page to request: set to 1 on refresh and raised by one after each code-1 response.
     */
    int page = 1;

    private String mFrom;

    public static CommunityKeTangFragment newInstance(String from) {
        CommunityKeTangFragment fragment = new CommunityKeTangFragment();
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
        // Inflates fragment_community_ketang without a parent; ButterKnife then binds the list,
        // tip and refresh layout from this view.
        rootview = inflater.inflate(R.layout.fragment_community_ketang, null);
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
        // After unbind the bound views are null, which is why the callbacks check refreshLayout
        // first.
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
        initView();
    }

    private void initView() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getCommunitytCode(1, page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getCommunitytCode(2, page);
                // Closes the footer half a second after the request is queued, whether or not the
                // response has come back.
                refreshLayout.finishLoadMore(500);
            }
        });
        // Set after the listener, so the listener stays registered but pulling up no longer
        // triggers it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
    }

    public void getCommunitytCode(int refreshType, int page) {
        // Shows the list and hides the empty tip before each request; modifyData may swap them
        // back.
        fgCommunityListLv.setVisibility(View.VISIBLE);
        fgCommunityNoResultTip.setVisibility(View.GONE);
        getCommunitytList(refreshType);

    }

    //    从网络获取数据
    public void getCommunitytList(final int refreshType) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            if (refreshLayout != null) {
                // Only the header is closed on this path; the footer is left to the timed finish
                // in onLoadMore.
                refreshLayout.finishRefresh(false);
            }
            return;
        }
        Request request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/make/make/getForward.do", RequestMethod.POST);
        // One timestamp is both sent as current_time and passed to sign, so the two match.
        String time = String.valueOf(System.currentTimeMillis());
        String token = WcbApplication.getInstance().getUserToken();
        // Used only as signature input, not added to the request; for page 2 it reads
        // ?page=2&token= followed by the token.
        String param = "?page=" + page + "&token=" + token;
        request.add("page", page);
        request.add("token", token);
        request.add("current_time", time);
        request.add("os", BaseSignUtils.OS);
        String versionName = StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName();
        request.add("version",versionName);
        String deviceabout = StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo();
        request.add("deviceabout",deviceabout);
        // Signs with the context, the param string and the time rather than with the full set of
        // fields.
        String sign = BaseSignUtils.sign(mContext, param, time);
        request.add("key",sign);

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                if (refreshLayout != null) {
                    // Only the header is closed here; modifyData closes both indicators again when
                    // the code is 1.
                    refreshLayout.finishRefresh();
                }
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    CommunityKeTangInfo info = gson.fromJson(response.get(), CommunityKeTangInfo.class);
                    int code = info.getCode();
                    if (code == 1) {
                        // page advances only on code 1, so a rejected or unparsable response
                        // leaves the next request on the same page.
                        page++;
                        modifyData(info, refreshType);
                    } else {
                        CheckReturnState.check(mContext, code, info.getMessage());
                    }
                } catch (Exception e) {
                    // Parse errors and null parts of the response are logged and otherwise
                    // ignored.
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
    public void modifyData(CommunityKeTangInfo info, int position) {
        // Refresh replaces the contents and installs a new adapter; load more appends to the same
        // list and notifies the existing adapter, so it needs a refresh to have succeeded first.
        if (position == 1) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            int size = info.getData().size();
            for (int index = 0; index < size; index++) {
                list.add(info.getData().get(index));
            }
            communityListAdapter = new CommunityKeTangListAdapter(mContext, list);
            fgCommunityListLv.setAdapter(communityListAdapter);
        } else if (position == 2) {
            if (list == null) {
                list = new ArrayList<>();
            }
            int size = info.getData().size();
            for (int index = 0; index < size; index++) {
                list.add(info.getData().get(index));
            }
            communityListAdapter.notifyDataSetChanged();
        }
        // An empty refresh swaps the list for the no-result tip; an empty load more after earlier
        // rows keeps size above zero and leaves the list shown.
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
