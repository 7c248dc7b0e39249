/*
 * Shows the signed-in user's feedback records in a list with pull-to-refresh and load-more.
 * onCreate reads the login info cached under "token". lazyLoad then either wires the refresh
 * layout and starts an automatic refresh, or shows the expired-token dialog when nothing is
 * cached. Refresh and load-more both go through getCommunitytCode to getFeedBackList. That method
 * posts a signed request for the shared page counter and, on code 1, advances the page and hands
 * the parsed data to modifyData. Type 1 replaces the list and type 2 appends to it, and an empty
 * list swaps the list view for the no-result tip.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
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
import com.evvivo.wcbjdcoupon.bean.FeedbackListInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.FeedbackListAdapter;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/**
 * 反馈记录
 */
public class FeedBackListFragment extends LazyLoadFragment {

    /**
     * ButterKnife.bind in onCreateView fills these view fields, and unbind in onDestroyView clears
     * them.
     */
    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;
    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * A new adapter is installed on every type 1 load; a type 2 load reuses it and notifies it.
     */
    FeedbackListAdapter communityListAdapter;

    /**
     * Kept so onDestroyView can release the view bindings.
     */
    Unbinder unbinder;
    View rootview;

    private Context mContext;
    ACache aCache;
    /**
     * Null when nothing is cached under "token"; lazyLoad then shows the token-expired dialog
     * instead of loading.
     */
    UserLoginInfo userLoginInfo;
    /**
     * Set in lazyLoad from the cached login info, and used both as a request parameter and in the
     * signing string.
     */
    String token;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        aCache = ACache.get(mContext);
        // The cast assumes the object cached under this key is a UserLoginInfo.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
    }

    /*
     * 创建fragment View 时调用
     * **/
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_feedback_list, null);
        unbinder = ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why the network callbacks null-check
        // refreshLayout.
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        if (userLoginInfo != null){
            token = userLoginInfo.getData().getToken();
            initView();
        }else {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }
    }

    private void initView() {
        //开启自动加载功能（非必须）
        refreshLayout.setEnableAutoLoadMore(true);
        // A pull resets page to 1 and requests a type 1 load; finishRefresh(500) closes the header
        // after 500 ms whatever the response.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getCommunitytCode(1,page);
                refreshlayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Uses the current page, which each successful response has already advanced;
                // after the first refresh succeeds, page is 2, so the first load-more fetches page
                // 2.
                getCommunitytCode(2,page);
                refreshlayout.finishLoadMore(500);
            }
        });
        // Fires onRefresh, so the first page loads without a user pull.
        refreshLayout.autoRefresh();
    }

    /**
     * Accumulates entries across loads, and the adapter is built over this same list.
     */
    ArrayList<FeedbackListInfo.DataEntity.ListEntity> list;

    /**
     * The next page to request; refresh resets it to 1 and each code-1 response increments it.
     */
    int page = 1;
    /**
     * Shows the list and hides the tip before requesting, so modifyData can switch back to the tip
     * if the result is empty; getFeedBackList sends the page field.
     */
    public void getCommunitytCode(final int refreshType, int page) {
        fgCommunityListLv.setVisibility(View.VISIBLE);
        fgCommunityNoResultTip.setVisibility(View.GONE);
        getFeedBackList(refreshType,token);
    }

    public void getFeedBackList(final int refreshType, String token) {

        // When offline this shows a toast and sends nothing, and the listeners' timed finish calls
        // still close the header or footer.
        if(!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }

        String url = "https://api.example/rest/v130/advise/adviseList.do";
        Request<String> request = NoHttp.createStringRequest(url,RequestMethod.POST);

//公共参数
        String current_time = String.valueOf(System.currentTimeMillis());
//        签名参数
        StringBuilder stringBuilder = new StringBuilder();
        // Builds the signing string, e.g. token abc and page 2 give "?token=abc&page=2", which is
        // signed together with current_time into the key parameter.
        stringBuilder.append("?").append("token=").append(token);
        stringBuilder.append("&").append("page=").append(page);
        String singer = stringBuilder.toString();

        request.add("page",page);
        request.add("token",token);
        // The same timestamp string goes into the signature and the request, so the two agree.
        request.add("current_time",current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to the constant when the app version name is empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName())?BaseSignUtils.VERSIONNAME:AppUtils.getAppVersionName());
        // Falls back to the UUID constant when device info is empty.
        request.add("deviceabout",StringUtils.isEmpty(BaseSignUtils.deviceInfo())?BaseSignUtils.UUID:BaseSignUtils.deviceInfo());
        request.add("key",BaseSignUtils.sign(mContext,singer,current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" "+ response.get());
                try {
                    // A parse error or missing field is caught and only logged, leaving the list
                    // unchanged.
                    FeedbackListInfo feedbackListInfo = new Gson().fromJson(response.get(), FeedbackListInfo.class);
                    int code = feedbackListInfo.getCode();
                    // Code 1 means success; the page advances before modifyData so the next
                    // load-more asks for the following page, and any other code goes to
                    // CheckReturnState with the server message.
                    if(code==1){
                        page++;//1.页码加1
                        modifyData(feedbackListInfo,refreshType);//获取的数组
                    }else{
                        CheckReturnState.check(mContext,code,feedbackListInfo.getMessage());
                    }
                }catch (Exception e){
                    LogUtils.e(e);
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {

                // The response can arrive after onDestroyView has unbound the views.
                if (refreshLayout!=null){
                    // Passing false marks the pending refresh or load-more as failed.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // Runs after success or failure.
                dismissProgressDialog();
            }
        });

    }

    /**
     * Type 1 replaces the list and installs a new adapter. Type 2 appends and notifies the
     * existing adapter, installing one first if none exists yet.
     */
    public void modifyData(FeedbackListInfo info, int refreshType) {
        if (refreshType == 1) {//刷新
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            // Copies each returned entry; a missing data or list object throws here, and
            // getFeedBackList catches it.
            int size = info.getData().getList().size();
            for (int i = 0; i < size; i++) {
                list.add(info.getData().getList().get(i));
            }
            communityListAdapter = new FeedbackListAdapter(mContext, list);
            fgCommunityListLv.setAdapter(communityListAdapter);
        } else if (refreshType == 2) {
            //多次加载
            if (list == null) {
                list = new ArrayList<>();
            }
            int size = info.getData().getList().size();
            for (int i = 0; i < size; i++) {
                list.add(info.getData().getList().get(i));
            }
            if (communityListAdapter == null) {
                communityListAdapter = new FeedbackListAdapter(mContext, list);
                fgCommunityListLv.setAdapter(communityListAdapter);
            } else {
                communityListAdapter.notifyDataSetChanged();
            }
        }


        // Checked after either type: a refresh with no entries, or a load-more with nothing loaded
        // before, shows the no-result tip.
        if (list.size() == 0) {
            fgCommunityListLv.setVisibility(View.GONE);
            fgCommunityNoResultTip.setVisibility(View.VISIBLE);
            list.clear();

        }

//        界面加载完成数据之后
        if (refreshLayout!=null){
            // Closes the header and footer as soon as data is shown, ahead of the listeners' 500
            // ms timed finish.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

    }

}
