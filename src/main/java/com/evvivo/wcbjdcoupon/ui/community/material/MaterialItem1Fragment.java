/*
 * Shows a pull-to-refresh, paged list of material entries of type 0, fetched from a remote
 * service. When the base class calls lazyLoad, the refresh and load-more listeners are wired and
 * an automatic refresh starts. A refresh resets page to 1 and replaces the list, while load-more
 * appends the next page. getCommunitytCode resets visibility and hands off to getCommunitytList,
 * which signs and queues a POST. A response with code 1 advances page and passes the data to
 * modifyData, which fills the shared list and adapter and shows the no-result tip when the list
 * ends up empty.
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

public class MaterialItem1Fragment extends LazyLoadFragment {


    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;
    /**
     * Built anew on each refresh and kept by load-more, which only notifies it of appended items.
     */
    CommunityMaterialListAdapter communityListAdapter;

    View rootview;
    Unbinder unbinder;
    private String mFrom;

    /**
     * Backing list shared with the adapter; modifyData changes it in place, so the adapter sees
     * appended items after notifyDataSetChanged.
     */
    ArrayList<CommunityHomeInfo.DataEntity.ListEntity> list;
    /**
     * Next page to request. A refresh sets it to 1 and each code-1 response adds one, so after the
     * first refresh it is 2 and the first load-more asks for page 2. Failed or rejected responses
     * leave it unchanged, so a retry asks for the same page again.
     */
    int page = 1;
    /**
     * Sent as the type parameter, signed, and passed to the adapter; this fragment uses 0.
     */
    int materialType = 0;
    private View emptyView;

    /**
     * Stores param under the "from" key, which onCreate reads back into mFrom.
     */
    public static MaterialItem1Fragment newInstance(String param) {
        MaterialItem1Fragment fragment = new MaterialItem1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", param);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFrom = getArguments().getString("from");

        }
        // Kept for the signing call and the toasts in the response callbacks.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; binding then fills the three @BindView fields from this view.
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
        // Unbinding clears the bound view fields, which is why the response handlers check
        // refreshLayout for null.
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        // All listener setup and the first request wait until the base class calls this.
        initView();
    }

    private void initView() {
        refreshLayout.setEnableAutoLoadMore(true);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the request so both the page parameter and the signature use 1.
                page = 1;
                getCommunitytCode(1, page);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Passes the field as it stands, already advanced past the last page loaded.
                getCommunitytCode(2, page);
                // The response handlers close the load-more indicator.
            }
        });

        // Triggers the refresh listener above, so the first load takes the same path as a
        // pull-down: page 1, reFreshType 1.
        refreshLayout.autoRefresh();
    }

    /**
     * reFreshType 1 replaces the list and 2 appends to it. The page argument is not read;
     * getCommunitytList uses the field. The list is shown before each request, and modifyData
     * hides it again if the result leaves it empty.
     */
    public void getCommunitytCode(final int reFreshType, int page) {
        fgCommunityListLv.setVisibility(View.VISIBLE);
        fgCommunityNoResultTip.setVisibility(View.GONE);

        getCommunitytList(reFreshType);
    }

    public void getCommunitytList(final int reFreshType) {
        // Without a connection no request is queued, so both indicators are closed here as failed
        // to stop the spinner.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            return;
        }

        Request<String> request = NoHttp.createStringRequest(
                "https://api.material-service.example/rest/v130/make/make/getMaterial.do", RequestMethod.POST);

        // One timestamp string goes into both the request and the signature, so the two always
        // agree.
        String current_time = String.valueOf(System.currentTimeMillis());
        // Query string that goes into the request signature
        String SIGN = "?page=" + page + "&type=" + materialType;
        // These parameters must match SIGN: with page 2 and type 0 the signed string is
        // "?page=2&type=0".
        request.add("page", page);
        request.add("type", materialType);
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to the constant version name when the app reports an empty one; deviceabout
        // likewise falls back to the UUID.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ?
                BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty( BaseSignUtils.deviceInfo())?BaseSignUtils.UUID:BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, SIGN, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Indicators close as soon as any response arrives, before parsing, so a parse
                // error or a non-1 code cannot leave them spinning.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    int code;
                    CommunityHomeInfo info;
                    info = gson.fromJson(response.get(), CommunityHomeInfo.class);
                    code = info.getCode();
                    // Only code 1 advances page and updates the list; any other code goes to
                    // CheckReturnState with the server message.
                    if (code == 1) {
                        page += 1;
                        modifyData(info, reFreshType);
                    } else {
                        CheckReturnState.check(mContext, code, info.getMessage());
                    }
                } catch (Exception e) {
                    // Malformed JSON and any exception thrown inside modifyData end here and are
                    // only logged. If modifyData threw, page has already been advanced.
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
                // onFinish also calls dismissProgressDialog, so it runs twice on a failure.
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
     * Items are copied one by one from the response's data list. A null data or list throws, and
     * the caller catches it.
     */
    public void modifyData(CommunityHomeInfo info, int reFreshType) {
        if (reFreshType == 1) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            int size = info.getData().getList().size();
            for (int i = 0; i < size; i++) {
                list.add(info.getData().getList().get(i));
            }
            // Each refresh sets a new adapter over the cleared list rather than notifying the old
            // one.
            communityListAdapter = new CommunityMaterialListAdapter(mContext, list, getActivity(), materialType);
            fgCommunityListLv.setAdapter(communityListAdapter);

        } else if (reFreshType == 2) {
            if (list == null) {
                list = new ArrayList<>();
            }
            int size = info.getData().getList().size();
            for (int i = 0; i < size; i++) {
                list.add(info.getData().getList().get(i));
            }

            // Appending reuses the adapter created by an earlier refresh (type 1). If no refresh
            // has succeeded yet, the adapter is created here.
            if (communityListAdapter == null) {
                communityListAdapter = new CommunityMaterialListAdapter(mContext, list, getActivity(), materialType);
                fgCommunityListLv.setAdapter(communityListAdapter);
            } else {
                communityListAdapter.notifyDataSetChanged();
            }
        }

        // An empty refresh, or a load-more with nothing loaded yet, swaps the list for the
        // no-result tip. A load-more that returns nothing onto a non-empty list keeps the list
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




    /**
     * Empty; view setup happens in the private initView() reached from lazyLoad.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * Layout id reported to the base class; onCreateView above inflates its own layout directly.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_community;
    }
}
