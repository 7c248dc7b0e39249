/*
 * Shows a pull-to-refresh, paged list of material items of type 3, fetched from the getMaterial
 * endpoint. lazyLoad wires up the refresh and load-more listeners and starts an automatic refresh.
 * Refresh resets page to 1 and rebuilds the list, and load-more appends the next page to it. Both
 * go through getCommunitytCode to reset visibility, then getCommunitytList to post a signed
 * request; a success code advances page and hands the parsed data to modifyData. page, list and
 * adapter are kept between requests, and page only advances after a successful response.
 */
package com.evvivo.wcbjdcoupon.ui.community.material;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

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

public class MaterialItem4Fragment extends LazyLoadFragment {
    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;
    /**
     * Rows behind the adapter; created on the first successful response, emptied and refilled on
     * refresh, extended on load-more.
     */
    ArrayList<CommunityHomeInfo.DataEntity.ListEntity> list;
    CommunityMaterialListAdapter communityListAdapter;
    View rootview;
    /**
     * Next page to ask for, beginning at 1. Refresh sets it back to 1; it grows by one only after
     * a response with code 1, so a failed load-more retries the same page. Example: refresh sends
     * page 1, success moves it to 2, and the next load-more sends page 2.
     */
    int page = 1;
    /**
     * Sent as the type field, part of the signed params string, and given to the adapter; this
     * fragment always uses 3.
     */
    int materialType = 3;
    Unbinder unbinder;
    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String mFrom;
    private View emptyView;

    public MaterialItem4Fragment() {

    }

    public static MaterialItem4Fragment newInstance(String param1) {
        MaterialItem4Fragment fragment = new MaterialItem4Fragment();
        Bundle args = new Bundle();
        args.putString("from", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFrom = getArguments().getString("from");
        }
        // Signing, toasts and the adapter all read mContext, so it must be set before the first
        // request.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_material_item1, null);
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
        // Unbinding nulls the bound view fields; the callbacks below guard refreshLayout against
        // null for that reason.
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        // Listener setup and the first request wait until the lazy-load hook runs.
        initView();
    }

    private void initView() {
        // Auto load-more makes onLoadMore fire once the list is scrolled to the bottom.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over at page 1; refreshType 1 makes modifyData replace rather
                // than append.
                page = 1;
                getCommunitytCode(1, page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The response callbacks end the load-more animation.
                getCommunitytCode(2, page);
            }
        });
        // Starts the refresh animation and invokes onRefresh, which sends the first request.
        refreshLayout.autoRefresh();
    }

    /**
     * 重置列表显示并加载数据
     */
    public void getCommunitytCode(final int refreshType, int page) {
        // Resetting visibility before each request keeps an earlier empty result from staying on
        // screen; modifyData hides the list again if the new data is empty too.
        fgCommunityListLv.setVisibility(View.VISIBLE);
        fgCommunityNoResultTip.setVisibility(View.GONE);

        getCommunitytList(refreshType);

    }


    public void getCommunitytList(final int refreshType) {
        // 无网络时提示并返回
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            // Either a refresh or a load-more may have led here, so both are ended as failed; page
            // stays as it was.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
            return;
        }

        String url = "https://api.coupon-app.example/rest/v130/make/make/getMaterial.do";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Mirrors the page and type in the body, e.g. page 2 gives "?page=2&type=3"; together with
        // the same timestamp it is passed to BaseSignUtils.sign to make the key field.
        String params = "?page=" + page + "&type=" + materialType;

        request.add("page", page);
        request.add("type", materialType);
        request.add("current_time", timestamp);
        request.add("os", BaseSignUtils.OS);
        // The version field uses BaseSignUtils.VERSIONNAME if the app version name is empty, and
        // deviceabout uses BaseSignUtils.UUID if the device info is empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName())?BaseSignUtils.VERSIONNAME:AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo())?BaseSignUtils.UUID:BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext,params,timestamp));
        // refreshType is captured by the listener so the response can tell replace from append.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                if (refreshLayout != null) {
                    // Finished before parsing so the spinners stop even when parsing throws.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                LogUtils.i(" " + response.get());
                try {
                    CommunityHomeInfo communityHomeClassifyInfo = new Gson().fromJson(response.get(), CommunityHomeInfo.class);
                    int code = communityHomeClassifyInfo.getCode();
                    // Only code 1 moves page forward and changes the list; other codes are passed
                    // with the message to CheckReturnState, and a parse exception is just logged,
                    // with page and list unchanged.
                    if (code == 1) {
                        page++;
                        modifyData(communityHomeClassifyInfo, refreshType);
                    } else {
                        CheckReturnState.check(mContext, code, communityHomeClassifyInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Failure does not advance page, so a later load-more sends the same page again.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);//传入false表示刷新失败
                    refreshLayout.finishLoadMore(false);//传入false表示加载失败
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

    /**
     * Merges a successful result: refreshType 1 rebuilds the list and sets a fresh adapter,
     * refreshType 2 appends to the list and notifies the current adapter. Other values change
     * neither.
     */
    public void modifyData(CommunityHomeInfo communityHomeClassifyInfo, int refreshType) {

        if (refreshType == 1) {
            if (list == null) {
                list = new ArrayList();
            }
            // Emptied first so a refresh discards rows loaded by earlier pages.
            list.clear();
            int size = communityHomeClassifyInfo.getData().getList().size();
            for (int i = 0; i < size; i++) {
                list.add(communityHomeClassifyInfo.getData().getList().get(i));
            }
            // A fresh adapter is set on every refresh instead of notifying the previous one.
            communityListAdapter = new CommunityMaterialListAdapter(mContext, list, getActivity(), materialType);
            fgCommunityListLv.setAdapter(communityListAdapter);

        } else if (refreshType == 2) {
            if (list == null) {
                list = new ArrayList();
            }
            int size = communityHomeClassifyInfo.getData().getList().size();
            for (int i = 0; i < size; i++) {
                list.add(communityHomeClassifyInfo.getData().getList().get(i));
            }
            // Builds the adapter here when no earlier type-1 load has done so.
            if (communityListAdapter == null) {
                communityListAdapter = new CommunityMaterialListAdapter(mContext, list, getActivity(), materialType);
                fgCommunityListLv.setAdapter(communityListAdapter);
            } else {
                communityListAdapter.notifyDataSetChanged();
            }
        }
        // Example: a refresh returning no rows leaves size 0 and shows the no-result tip; a
        // load-more returning no rows after 20 keeps size 20 and the list stays shown.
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

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_community;
    }


}
