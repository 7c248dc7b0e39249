package com.evvivo.wcbjdcoupon.ui.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.GoodsCategoryInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.CategoryHomeAdapter;
import com.evvivo.wcbjdcoupon.ui.adapter.CategoryMenuAdapter;
import com.evvivo.wcbjdcoupon.ui.home.SearchActivity;
import com.evvivo.wcbjdcoupon.ui.home.TransferLinkActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.profile.NewMessageActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类的fragment
 */

public class CategoryFragment extends LazyLoadFragment {

    /**
     * 标题
     */
    @BindView(R.id.tv_titile)
    TextView tv_title;
    /**
     * 一级标题
     */
    @BindView(R.id.lv_menu)
    ListView lv_menu;
    /**
     * 二级标题数据
     */
    @BindView(R.id.lv_home)
    ListView lv_home;

    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;

    @BindView(R.id.common_search_msg_tv)
    TextView commonSearchMsgTv;

    @BindView(R.id.layout_common_search_rl)
    RelativeLayout layoutCommonSearchRl;
    @BindView(R.id.layout_common_search_transferlink_iv)
    ImageView layoutCommonSearchTransferlinkIv;
    @BindView(R.id.layout_common_search_message_iv)
    ImageView layoutCommonSearchMessageIv;

    @BindView(R.id.common_title_ll_search)
    EditText commonTitleLlSearch;
    @BindView(R.id.common_title_ll_transfer_link)
    LinearLayout commonTitleLlTransferLink;
    @BindView(R.id.common_title_ll_message)
    LinearLayout commonTitleLlMessage;
    ACache aCache;
    /**
     * 一级菜单数据list
     */
    private List<String> menuList = new ArrayList<>();
    /**
     * 二级菜单数据list
     */
    private List<GoodsCategoryInfo.DataEntity.ClassArrEntity> homeList = new ArrayList<>();
    /**
     * 二级菜单alist
     */
    private List<GoodsCategoryInfo.DataEntity.ClassArrEntity> homeItemList = new ArrayList<>();

    private List<Integer> showTitle;

    /**
     * 一级菜单的adpter
     */
    private CategoryMenuAdapter menuAdapter;

    /**
     * 二级菜单master的adpter
     */
    private CategoryHomeAdapter homeAdapter;

    private Context mContext;
    private String mFrom;
    private int currentItem;
    View rootview;
    Unbinder unbinder;
    UserLoginInfo userLoginInfo;

    /**
     * "from" goes into the arguments Bundle so it survives recreation. onCreate reads it back into
     * mFrom.
     */
    public static CategoryFragment newInstance(String from) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFrom = getArguments().getString("from");
        }
        mContext = getActivity();
        // Registered here and unregistered in onDestroy, so events arrive for the whole fragment
        // lifetime.
        EventBus.getDefault().register(this);
        aCache = ACache.get(mContext);
        // The login info is read from the cache once, under key "token". A later login is not seen
        // by goMessage until the fragment is created again.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound here, not in the base class. The matching unbind happens
        // in onDestroyView.
        rootview = inflater.inflate(R.layout.fragment_category, null);
        unbinder = ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String message = event.getMessage();
        if (TextUtils.isEmpty(message))
            return;

        if ("event_refresh_msg".equals(message)) {
            commonSearchMsgTv.setVisibility(View.GONE);
            commonSearchMsgTv.setText("");
        } else if ("event_refresh_msg_num".equals(message)) {
            // The extra must be a String. Counts above 99 show "99+", for example "150" shows
            // "99+". A non-numeric value is only logged, and the badge stays visible with its old
            // text.
            String num = (String) event.getExtra();
            commonSearchMsgTv.setVisibility(View.VISIBLE);
            try {
                if (Integer.parseInt(num) > 99) {
                    commonSearchMsgTv.setText("99+");
                } else {
                    commonSearchMsgTv.setText(num);
                }
            } catch (Exception e) {
                LogUtils.e("消息转");
            }
        }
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void lazyLoad() {
        // Title and data load wait for the lazy first load, not initView.
        commonTitleTvCenter.setText("分类");

        initData();
    }

    private void initData() {
        // The response arrives later through the request queue callback. modifyData then fills the
        // lists behind the adapters created below.
        getCategoryData();
        // 设置菜单
        menuAdapter = new CategoryMenuAdapter(mContext, menuList);
        lv_menu.setAdapter(menuAdapter);

        homeAdapter = new CategoryHomeAdapter(mContext, homeItemList);
        lv_home.setAdapter(homeAdapter);

        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 更改状态
                menuAdapter.setSelectItem(position);
                // Invalidating forces every row to redraw so the selection highlight moves.
                menuAdapter.notifyDataSetInvalidated();
                tv_title.setText(menuList.get(position));
                // 动态加载数据
                homeItemList.clear();
                // The right-hand list always holds exactly one entry: the category at the same
                // index as the clicked menu row.
                homeItemList.add(homeList.get(position));
                homeAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        getActivity().finish();
    }

    @OnClick(R.id.common_title_ll_transfer_link)
    public void goTransferLink() {
        // With no user token, open the login/register screen instead.
        if (TextUtils.isEmpty(WcbApplication.getInstance().getUserToken())) {
            mContext.startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
            return;
        }
        startActivity(new Intent(mContext, TransferLinkActivity.class));
    }

    @OnClick(R.id.common_title_ll_search)
    public void goSearch() {
        MobclickAgent.onEvent(mContext, "category_search");
        startActivity(new Intent(mContext, SearchActivity.class));
    }

    @OnClick(R.id.common_title_ll_message)
    public void goMessage() {
        MobclickAgent.onEvent(mContext, "category_msg");
        // This checks the cached userLoginInfo, not the application token used by goTransferLink.
        if (userLoginInfo != null) {
            if (TextUtils.isEmpty(userLoginInfo.getData().getToken())) {
                startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
            } else {
                startActivity(new Intent(mContext, NewMessageActivity.class));
            }
        } else {
            startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
        }
    }

    public void getCategoryData() {
        // When offline, show a toast and send no request. The lists keep whatever they held.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp
                .createStringRequest("https://api.shop.example/rest/v130/dml_goods/getClass.do",
                        RequestMethod.POST);
        String userToken = WcbApplication.getInstance().getUserToken();
        String current_time = String.valueOf(System.currentTimeMillis());

        // The key is signed over "?token=" plus the token and the same current_time value that is
        // sent in the request.
        String GET_str = "?token=" + userToken;
        request.add("token", userToken);
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Empty version and device info fall back to the BaseSignUtils constants.
        request.add("version",
                StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout",
                StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, GET_str, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                CategoryFragment.this.showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    GoodsCategoryInfo entity = gson.fromJson(response.get(), GoodsCategoryInfo.class);
                    // Only code 1 counts as success. Other codes go to CheckReturnState, and JSON
                    // errors are only logged.
                    if (entity.getCode() == 1) {
                        modifyData(entity);
                    } else {
                        CheckReturnState.check(mContext, entity.getCode(), entity.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // On failure the dialog is dismissed here and again in onFinish.
                CategoryFragment.this.dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                CategoryFragment.this.dismissProgressDialog();
            }
        });

    }

    public void modifyData(GoodsCategoryInfo entity) {
        try {
            // Unread count 0 hides the badge, and more than 99 shows "99+". A nonzero count is
            // also posted as event_refresh_msg_num, which onEvent here receives too. A parse
            // failure skips only the badge; the lists below are still rebuilt.
            String messageNum = entity.getData().getUnreadMessageNum();
            int messageNumber = Integer.parseInt(messageNum);
            if (messageNumber == 0) {
                commonSearchMsgTv.setVisibility(View.GONE);
            } else {
                commonSearchMsgTv.setVisibility(View.VISIBLE);
                if (messageNumber > 99) {
                    commonSearchMsgTv.setText("99+");
                } else {
                    commonSearchMsgTv.setText(messageNum);
                }

                EventBus.getDefault().post(new MessageEvent("event_refresh_msg_num", messageNum));
            }
        } catch (Exception e) {
            LogUtils.e("消息条数" + e.toString());
        }

        if (showTitle == null) {
            showTitle = new ArrayList();
        }
        // All three lists are cleared and refilled together so index i refers to the same category
        // in menuList, showTitle and homeList.
        menuList.clear();
        showTitle.clear();
        homeList.clear();

        int size = entity.getData().getClassArr().size();
        for (int i = 0; i < size; i++) {
            GoodsCategoryInfo.DataEntity.ClassArrEntity castdata = entity.getData().getClassArr()
                    .get(i);
            menuList.add(castdata.getName());
            showTitle.add(i);
            homeList.add(castdata);
        }
        homeItemList.clear();
        // The first category is shown by default. An empty response leaves both lists empty and
        // the title unchanged.
        if (homeList.size() > 0) {
            tv_title.setText(entity.getData().getClassArr().get(0).getName());
            homeItemList.add(homeList.get(0));
        }

        menuAdapter.notifyDataSetChanged();
        homeAdapter.notifyDataSetChanged();

    }
}
