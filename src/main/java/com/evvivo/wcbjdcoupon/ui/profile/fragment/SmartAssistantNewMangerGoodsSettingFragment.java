/*
 * Shows the paged list of goods checked for one group, loaded from a server endpoint through
 * signed POST requests. On the first lazy load with a cached login, initView wires pull-to-refresh
 * and load-more and starts an automatic refresh. Each gesture goes through getCommunitytCode to
 * getGoodsList, whose success response is parsed with Gson and passed to modifyData, which
 * rebuilds or extends the shared list and adapter. The page field is shared state: refresh resets
 * it to 1, and each non-empty response advances it. EventBus events either close the manager
 * activity or remove a deleted item and lower the shown count.
 */
package com.evvivo.wcbjdcoupon.ui.profile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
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
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.RobotAddDelAboutInfo;
import com.evvivo.wcbjdcoupon.bean.RobotGoodsListInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.RobotGoodsListAdapter;
import com.evvivo.wcbjdcoupon.ui.dialog.BannerActivitiesRulesTip;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.ui.profile.SmartAssistantNewMangerActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartAssistantNewMangerGoodsSettingFragment extends LazyLoadFragment {

    private Context mContext;
    private String instructions;

    /**
     * Argument key under which newInstance stores the group id and onCreate reads it back.
     */
    public static String DATA = "DATA";
    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;
    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fg_smartistant_new_goods_num)
    TextView fgCommunityGoodstCount;
    @BindView(R.id.fg_smartistant_new_goods_count_rl)
    RelativeLayout fgCommunityGoodsCountRl;
    @BindView(R.id.fg_smartistant_new_goods_count_line)
    View fgCommunityGoodsCountView;


    View footerView;

    /**
     * Next page to request. Refresh resets it to 1, and modifyData advances it only when a page
     * returned goods.
     */
    int page = 1;
    /**
     * Backing list shared with the adapter. Refresh clears and refills it, load-more appends to
     * it, and the delete event removes from it by position.
     */
    ArrayList<RobotGoodsListInfo.DataEntity.GoodsArrEntity> list;
    RobotGoodsListAdapter robotGoodsListAdapter;

    ACache aCache;
    UserLoginInfo userLoginInfo;
    String token;
    String wxNameId;

    View rootview;
    Unbinder unbinder;

    /**
     * Total count string from the last successful response, shown in the header and lowered
     * locally on each delete event.
     */
    String count;


    /**
     * The group id must travel in the arguments, because onCreate reads it with getArguments(),
     * which has nothing to return if the fragment is built another way.
     */
    public static SmartAssistantNewMangerGoodsSettingFragment newInstance(String name_id) {
        SmartAssistantNewMangerGoodsSettingFragment fragment = new SmartAssistantNewMangerGoodsSettingFragment();
        Bundle args = new Bundle();
        args.putString(DATA, name_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
        // life, not only while its view exists.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        aCache = ACache.get(mContext);
        // The login object cached under key "token". When it is null, lazyLoad shows the
        // token-expired dialog instead of loading.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        // Inflated once and reused. It is added when a load-more page comes back empty and removed
        // on the next refresh.
        footerView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_common_no_moredata_tip, null, false);

        wxNameId = getArguments().getString(DATA);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();

        if (TextUtils.isEmpty(message)) {
            return;
        }

        if ("event_smart_assistant_manger_close_goods".equals(message)) {
            String groupNameId = (String) messageEvent.getExtra();

            ActivityUtils.finishActivity(SmartAssistantNewMangerActivity.class);

        } else if ("event_robot_add_del_goods".equals(message)) {

            RobotAddDelAboutInfo robotAddDelAboutInfo = (RobotAddDelAboutInfo) messageEvent.getExtra();
            LogUtils.e("robot event bus " + robotAddDelAboutInfo.getOperationType() + " " + robotAddDelAboutInfo.getPosition());

            // Operation type "0" counts as a delete. The guard needs the fragment resumed and the
            // list, adapter and count view present, so events that arrive before the first load
            // are ignored. The event's position is used directly as an index into list.
            if ("0".equals(robotAddDelAboutInfo.getOperationType()) && isResumed()
                    && list != null && robotGoodsListAdapter != null && fgCommunityGoodstCount != null) {
                list.remove(robotAddDelAboutInfo.getPosition());
                robotGoodsListAdapter.notifyDataSetChanged();

                // The count drops only if the server sent one. For example, "5" becomes 4, and the
                // header then shows 4.
                if (!TextUtils.isEmpty(count)) {
                    int countint = Integer.parseInt(count) - 1;
                    count = String.valueOf(countint);
                    fgCommunityGoodstCount.setText("已添加：" + countint + "个");
                }

            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. The Unbinder kept here is released in onDestroyView.
        rootview = inflater.inflate(R.layout.fragment_smart_assistant_new_goods, null);
        unbinder = ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_smart_assistant_new_goods;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    protected void lazyLoad() {
        // The token is read from the cached login at the first visible load and then sent with
        // every request.
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
            initView();
        } else {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }
    }

    @OnClick(R.id.fg_smartistant_new_goods_details)
    public void onRulesTip() {
        // modifyData sets instructions from the last successful response, so a tap before any load
        // does nothing.
        if (!TextUtils.isEmpty(instructions)) {
            BannerActivitiesRulesTip.tipDialogByRobotGoodsTip(mContext, instructions);
        }
    }


    private void initView() {
        refreshLayout.setEnableAutoLoadMore(true);
        //刷新列表时
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh turns load-more back on, because an empty load-more page turns it off in
                // modifyData.
                SmartAssistantNewMangerGoodsSettingFragment.this.refreshLayout.setEnableLoadMore(true);
                page = 1;
                // getGoodsList reads the page field itself, so resetting the field here is what
                // makes the request ask for the first page.
                getCommunitytCode(1, page);
                refreshLayout.finishRefresh(500);
            }
        });

        //加载更多时
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last non-empty one. After a refresh that returned
                // goods, this is 2.
                getCommunitytCode(2, page);
                refreshLayout.finishLoadMore(500);
            }
        });

        // 进入页面 自动触发 刷新
        refreshLayout.autoRefresh();


    }


    /**
     * @param refreshType 1 刷新 2 加载
     */
    public void getCommunitytCode(int refreshType, int page) {

        // Shows the list and hides the empty tip before each request. modifyData reverses this if
        // the first page comes back empty.
        fgCommunityListLv.setVisibility(View.VISIBLE);
        fgCommunityNoResultTip.setVisibility(View.GONE);
        getGoodsList(refreshType, token, wxNameId);


    }

    public void getGoodsList(final int refreshType, String token, String wxNameId) {
        // Offline, no request is made. The indicators then close only through the delayed finish
        // calls in the listeners.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }

        Request<String> request = NoHttp.createStringRequest("https://api.coupon-app.example/rest/v130/robot/goods/getCheckedGoods.do", RequestMethod.POST);

        // The same timestamp is sent as current_time and is also passed to the signing call.
        String timestamp = String.valueOf(System.currentTimeMillis());

        // The key is computed from this query-style string of page, token and group id plus the
        // timestamp, not from the added parameters. Changing what is sent therefore means changing
        // this string too.
        String params = "?page=" + page + "&token=" + token + "&group_name_id=" + wxNameId;

        request.add("token", token);
        request.add("page", page);
        request.add("group_name_id", wxNameId);
        request.add("current_time", timestamp);
        request.add("os", BaseSignUtils.OS);
        // Version and device fields fall back to BaseSignUtils constants when the runtime value is
        // empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, params, timestamp));

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());

                try {
                    RobotGoodsListInfo robotGoodsListInfo = new Gson().fromJson(response.get(), RobotGoodsListInfo.class);
                    int returncode = robotGoodsListInfo.getCode();

                    // Code 1 is success. Code 40001 is ignored silently, and every other code goes
                    // to CheckReturnState with the server message.
                    if (returncode == 1) {
                        modifyData(robotGoodsListInfo, refreshType);
                    } else if (returncode != 40001) {
                        //进行一些特殊判断及问题
                        CheckReturnState.check(mContext, returncode, robotGoodsListInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                //下拉刷新提示
                if (refreshLayout != null) {
                    // Passing false closes the refresh and load-more indicators as failed.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }

                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // onFinish runs after success or failure, closing any indicator that is still
                // open.
                dismissProgressDialog();

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    public void modifyData(RobotGoodsListInfo robotGoodsListInfo, int refreshType) {
        // Both values are kept for later use: instructions for the rules dialog, and count for the
        // delete handler.
        instructions = robotGoodsListInfo.getData().getInstructions();
        count = robotGoodsListInfo.getData().getCount();

        if (robotGoodsListInfo.getData().getGoodsArr().size() > 0) {

            fgCommunityGoodsCountRl.setVisibility(View.VISIBLE);
            fgCommunityGoodsCountView.setVisibility(View.VISIBLE);

            // After a first page with goods, page moves from 1 to 2, ready for the next load-more.
            page += 1;

            if (refreshType == 1) {

                fgCommunityGoodstCount.setText("已添加：" + count + "个");

                if (list == null) {
                    list = new ArrayList<>();
                }
                list.clear();
                int size = robotGoodsListInfo.getData().getGoodsArr().size();
                for (int i = 0; i < size; i++) {
                    list.add(robotGoodsListInfo.getData().getGoodsArr().get(i));
                }

                // Each refresh builds a new adapter over the same list, and the delete event calls
                // notifyDataSetChanged on it.
                robotGoodsListAdapter = new RobotGoodsListAdapter(mContext, list, getFragmentManager(), wxNameId);
                fgCommunityListLv.setAdapter(robotGoodsListAdapter);
                // Removes the end-of-data footer a previous load-more may have added.
                fgCommunityListLv.removeFooterView(footerView);

            } else if (refreshType == 2) {

                if (list == null) {
                    list = new ArrayList<>();
                }
                int size = robotGoodsListInfo.getData().getGoodsArr().size();
                for (int i = 0; i < size; i++) {
                    list.add(robotGoodsListInfo.getData().getGoodsArr().get(i));
                }

                // A load-more that runs before any refresh has set an adapter creates one here.
                if (robotGoodsListAdapter == null) {
                    robotGoodsListAdapter = new RobotGoodsListAdapter(mContext, list, getFragmentManager(), wxNameId);
                    fgCommunityListLv.setAdapter(robotGoodsListAdapter);
                } else {
                    robotGoodsListAdapter.notifyDataSetChanged();
                }
            }

            if (list.size() == 0) {
                fgCommunityListLv.setVisibility(View.GONE);
                fgCommunityNoResultTip.setVisibility(View.VISIBLE);
                list.clear();
            }

            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

        } else {
            // An empty first page shows the empty tip and hides the count header and its divider
            // line.
            if (refreshType == 1) {

                fgCommunityListLv.setVisibility(View.GONE);
                fgCommunityNoResultTip.setVisibility(View.VISIBLE);

                fgCommunityGoodsCountView.setVisibility(View.GONE);
                fgCommunityGoodsCountRl.setVisibility(View.GONE);

            } else if (refreshType == 2) {

                // An empty later page means the end of the data: the footer appears and load-more
                // is turned off until the next refresh. Neither happens if nothing has been listed
                // yet.
                if (list != null && list.size() != 0) {
                    fgCommunityListLv.addFooterView(footerView);
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        }
    }
}
