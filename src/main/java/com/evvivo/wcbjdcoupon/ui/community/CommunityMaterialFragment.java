/*
 * Shows a paged list of community material in a ListView, with pull-to-refresh and load-more.
 * lazyLoad wires the SmartRefreshLayout listeners and starts an automatic refresh. Each refresh or
 * load-more goes through getCommunitytCode to getCommunitytList, which posts a signed NoHttp
 * request for the current page and material type. A reply with code 1 goes to modifyData, which
 * replaces the list (type 1) or appends to it (type 2), and then page advances by one; other codes
 * go to CheckReturnState. The page, list and communityListAdapter fields carry state between
 * requests, so a refresh resets page to 1 first.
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
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.CommunityHomeInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.CommunityMaterialListAdapter;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class CommunityMaterialFragment extends LazyLoadFragment {
    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;
    Unbinder unbinder;
    private String mFrom;

    /**
     * Puts the caller's value under "from" in the arguments; onCreate reads it back into mFrom.
     */
    public static CommunityMaterialFragment newInstance(String from) {
        CommunityMaterialFragment fragment = new CommunityMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The next page to request. A refresh resets it to 1 and each reply with code 1 adds one: a
     * refresh loads page 1 and leaves 2, then load-more loads 2 and leaves 3.
     */
    int page = 1;
    /**
     * Sent as the "type" field, included in the signed string, and passed to the adapter; nothing
     * in this class changes it from 0.
     */
    int materialType = 0;
    View rootview;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFrom = getArguments().getString("from");
        }
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Inflates fragment_community_material and binds the annotated views to it; the unbinder
        // is kept for onDestroyView.
        rootview = inflater.inflate(R.layout.fragment_community_material, null);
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
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    /**
     * Calls the private no-argument initView, which sets up refresh; the two-argument override
     * above does nothing.
     */
    @Override
    protected void lazyLoad() {
        initView();
    }

    CommunityMaterialListAdapter communityListAdapter;
    ArrayList<CommunityHomeInfo.DataEntity.ListEntity> list;
    private View emptyView;

    private void initView() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 with type 1, so modifyData replaces the list.
                page = 1;
                getCommunitytCode(1, page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the current page with type 2, so modifyData appends to the
                // list.
                getCommunitytCode(2, page);
                // The response callbacks end the loading indicator.
            }
        });
        refreshLayout.autoRefresh();

    }

    /**
     * page1 is not read, and the request uses the page field. The list is shown and the no-result
     * tip hidden before each request; modifyData hides the list again if it ends up empty.
     */
    public void getCommunitytCode(final int refreshType, int page1) {
        fgCommunityListLv.setVisibility(View.VISIBLE);
        fgCommunityNoResultTip.setVisibility(View.GONE);
        getCommunitytList(refreshType);
    }

    public void getCommunitytList(final int refreshType) {
        // With no network, both indicators end as failed and no request is sent, so page stays the
        // same.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
            return;
        }
        String path = "https://api.app.example/rest/v130/community/list.do";
        Request<String> postRequest = null;
        postRequest = NoHttp.createStringRequest(path, RequestMethod.POST);
        String current_time = String.valueOf(System.currentTimeMillis());
        // Repeats the posted page and type, and is signed together with current_time by
        // BaseSignUtils.sign to produce the "key" field.
        String param = "?page=" + page + "&type=" + materialType;

        postRequest.add("page", page);
        postRequest.add("type", materialType);
        postRequest.add("current_time", current_time);
        postRequest.add("os", BaseSignUtils.OS);
        // Falls back to BaseSignUtils.VERSIONNAME when the app's version name is empty;
        // deviceabout falls back to UUID in the same way.
        postRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        postRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        postRequest.add("key", BaseSignUtils.sign(mContext, param, current_time));
        CallServer.getInstance().mRequestQueue.add(0, postRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int i) {

            }

            @Override
            public void onSucceed(int i, Response<String> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                LogUtils.i(" " + response.get());
                try {
                    // A parse error or a missing field inside modifyData is caught below and shown
                    // as a request failure, and page is not advanced.
                    CommunityHomeInfo bean = new Gson().fromJson(response.get(), CommunityHomeInfo.class);
                    int code = bean.getCode();
                    if (code == 1) {
                        // Advanced after modifyData succeeds, so the next load-more asks for the
                        // following page.
                        modifyData(bean, refreshType);
                        page = page + 1;

                    } else {
                        // Codes other than 1 are handed to CheckReturnState with the server
                        // message. Page stays the same, so the next load-more asks for the same
                        // page again.
                        CheckReturnState.check(mContext, code, bean.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }

            }

            @Override
            public void onFailed(int i, Response<String> response) {
                // A failed request ends both indicators as failed and leaves page unchanged.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int i) {
                // Runs after both success and failure, so the progress dialog is always dismissed.
                dismissProgressDialog();
            }
        });

    }

    /**
     * Type 1 clears the list, refills it and attaches a new adapter; type 2 appends and reuses the
     * adapter. For example, 20 loaded items plus a load-more of 20 gives 40 and one
     * notifyDataSetChanged.
     */
    public void modifyData(CommunityHomeInfo bean, final int refreshType) {
        if (refreshType == 1) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            for (int i = 0, size = bean.getData().getList().size(); i < size; i++) {
                list.add(bean.getData().getList().get(i));
            }
            // Each refresh builds a new adapter over the same list object that later appends add
            // to.
            communityListAdapter = new CommunityMaterialListAdapter(mContext, list, getActivity(), materialType);
            fgCommunityListLv.setAdapter(communityListAdapter);

        } else if (refreshType == 2) {
            if (list == null) {
                list = new ArrayList<>();
            }
            for (int i = 0, size = bean.getData().getList().size(); i < size; i++) {
                list.add(bean.getData().getList().get(i));
            }
            // Creates the adapter when no refresh has succeeded yet.
            if (communityListAdapter == null) {
                communityListAdapter = new CommunityMaterialListAdapter(mContext, list, getActivity(), materialType);
                fgCommunityListLv.setAdapter(communityListAdapter);
            } else {
                communityListAdapter.notifyDataSetChanged();
            }
        }

        // The tip shows only when the whole list is empty, as when a refresh returns nothing. A
        // load-more with zero items on a non-empty list keeps the list visible.
        if (list.size() == 0) {
            //如果数据为空，还是长度为0，则代表需要进行一个缺省页显示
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
