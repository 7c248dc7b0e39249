/*
 * Shows a paged list of coupons under pull-to-refresh and, on a tap, sends the coupon's content
 * through a second signed POST. Refresh and load-more both go through getCommunitytCode into
 * getCommunitytList, whose success handler parses the reply and hands it to modifyData to rebuild
 * or extend the shared list and adapter. The field page is the shared cursor: a refresh resets it
 * to 1 and each reply with code 1 advances it. A tap calls urlEncode, which either shows an
 * error-link dialog or opens TransferLinkSuccessManyLlinesActivity with the parsed result.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.HomeCouponInfo;
import com.evvivo.wcbjdcoupon.bean.TransferLinkInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.http.rxretrofit.MyGsonConverterFactory;
import com.evvivo.wcbjdcoupon.ui.adapter.HomeCouponListAdapter;
import com.evvivo.wcbjdcoupon.ui.dialog.BannerActivitiesRulesTip;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/**
 * 优惠券
 */
public class HomeCouponActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;
    @BindView(R.id.aty_home_coupon_list_lv)
    ListView atyHomeCouponListLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_common_no_moredata_tip)
    View layoutCommonNoMoreDataTip;
    Context mContext;
    HomeCouponListAdapter communityListAdapter;
    /**
     * Backing list shared with the adapter. It stays null until the first reply with code 1
     * reaches modifyData, so a 40001 reply before then shows no tip.
     */
    ArrayList<HomeCouponInfo.DataEntity.ListEntity> list;
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 500;
    private String mFrom;
    /**
     * Next page to request. getCommunitytList reads it when it sends. It only moves forward on
     * code 1, so a failed reply or another code requests the same page again.
     */
    int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_coupon);
        // Binding must happen before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    private void initView() {
        commonTitleTvCenter.setText("优惠券");
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the shared cursor before the request is what makes a refresh fetch
                // page 1 again.
                page = 1;
                getCommunitytCode(1, page);
                layoutCommonNoMoreDataTip.setVisibility(View.GONE);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The field page is used here, already advanced by the last successful load.
                getCommunitytCode(2, page);
                // Ends the load-more indicator after 500 ms whether or not the request has
                // returned; modifyData also finishes it on success.
                refreshLayout.finishLoadMore(500);
            }
        });
        // Fires onRefresh above, so the first page loads when the screen opens.
        refreshLayout.autoRefresh();

        atyHomeCouponListLv. setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap closer than 500 ms to the last accepted tap is dropped. Example: accepted
                // at 1000, a tap at 1300 is ignored (300 < 500), and a tap at 1600 is accepted
                // because lastClickTime stayed 1000.
                if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                    return;
                } else {
                    lastClickTime = System.currentTimeMillis();
                    // This loading dialog is hidden in urlEncode's onFinish or onFailed, or at
                    // once when offline.
                    DialogLoading.displayLoading(mContext);
                    String token = WcbApplication.getInstance().getUserToken();
                    urlEncode(list.get(position).getContent(), token);
                }
            }
        });
    }

    /**
     * Entry point for both loads. refreshType 1 is a refresh and replaces the list; refreshType 2
     * is a load-more and appends to it. The request reads the field page, not the page parameter.
     */
    public void getCommunitytCode(int refreshType, int page) {
        atyHomeCouponListLv.setVisibility(View.VISIBLE);
        fgCommunityNoResultTip.setVisibility(View.GONE);
        getCommunitytList(refreshType);
    }

    public void getCommunitytList(int refreshType) {
        // When offline, no request is sent, and both indicators are finished as failed so neither
        // spinner is left running.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            return;
        }
        String url = "https://api.shop.example/rest/v130/couponshow/list.do";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        String current_time = String.valueOf(System.currentTimeMillis());
        String token = WcbApplication.getInstance().getUserToken();
        // The signed string holds only page and token, in that order; current_time goes to sign
        // separately and the other form fields are not in it. Keep it in step with the page and
        // token fields added below.
        String SignPar = "?page=" + page + "&token=" + token;
        mRequest.add("page", page);
        mRequest.add("token", token);
        mRequest.add("current_time", current_time);
        mRequest.add("os", BaseSignUtils.OS);
        // Fixed fallback values are sent when the app version name or the device info is empty.
        mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        mRequest.add("key", BaseSignUtils.sign(mContext, SignPar, current_time));
        CallServer.getInstance().mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // The null check covers a reply arriving after unbind has cleared the bound views.
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    HomeCouponInfo data = gson.fromJson(response.get(), HomeCouponInfo.class);
                    int code = data.getCode();
                    // Code 1 advances page before modifyData, so the next load-more asks for the
                    // following page. Code 40001 shows the no-more-data tip only once a list
                    // exists, and any other code goes to CheckReturnState.
                    if (code == 1) {
                        page++;
                        modifyData(data, refreshType);
                    } else if (code == 40001) {
                        if (null != list) {
                            layoutCommonNoMoreDataTip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        CheckReturnState.check(mContext, code,data.getMessage());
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
                // Runs after success or failure, so the progress dialog is dismissed either way.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Type 1 empties the list, copies the new items in and binds a fresh adapter; type 2 appends
     * and notifies the existing adapter. Example: a 10-item refresh followed by a 10-item
     * load-more leaves 20 items.
     */
    public void modifyData(HomeCouponInfo data, int refreshType) {
        if (refreshType == 1) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            int listSize = data.getData().getList().size();
            for (int i = 0; i < listSize; i++) {
                list.add(data.getData().getList().get(i));
            }
            communityListAdapter = new HomeCouponListAdapter(mContext, list);
            atyHomeCouponListLv.setAdapter(communityListAdapter);
        } else if (refreshType == 2) {
            if (list == null) {
                list = new ArrayList<>();
            }
            int listSize = data.getData().getList().size();
            for (int i = 0; i < listSize; i++) {
                list.add(data.getData().getList().get(i));
            }
            // A load-more before any successful refresh creates and binds the adapter here.
            if (communityListAdapter == null) {
                communityListAdapter = new HomeCouponListAdapter(mContext, list);
                atyHomeCouponListLv.setAdapter(communityListAdapter);
            } else {
                communityListAdapter.notifyDataSetChanged();
            }
        }
        // An empty list after either path swaps the list view for the no-result tip;
        // getCommunitytCode swaps them back on the next load.
        if (list.size() == 0) {
            atyHomeCouponListLv.setVisibility(View.GONE);
            fgCommunityNoResultTip.setVisibility(View.VISIBLE);
            list.clear();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Sends one coupon's content for conversion. The error-link check runs before the code check,
     * so a reply carrying error links shows the dialog even when its code is 1.
     */
    public void urlEncode(String content, String token) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(mContext.getString(R.string.toast_network_isconnected));
            DialogLoading.hideLoading(mContext);
            return;
        }
        String url = "https://api.shop.example/rest/v130/dml_goods/dmlUrlEncode.do";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        String current_time = String.valueOf(System.currentTimeMillis());
        // The signed string covers content, token and sj_h5, in that order, matching the three
        // form fields below.
        String SignPar = "?content=" + content + "&token=" + token + "&sj_h5=1";
        mRequest.add("content", content);
        mRequest.add("token", token);
        mRequest.add("sj_h5", "1");
        mRequest.add("current_time", current_time);
        mRequest.add("os", BaseSignUtils.OS);
        mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        mRequest.add("key", BaseSignUtils.sign(mContext, SignPar, current_time));
        CallServer.getInstance().mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    GsonBuilder gsonb = new GsonBuilder();
                    // Registers MyObjectJsonDeserializer as a hierarchy adapter for Object, so
                    // Gson consults it for Object and its subtypes while parsing TransferLinkInfo.
                    Object jsonParser = new MyGsonConverterFactory.MyObjectJsonDeserializer();
                    gsonb.registerTypeHierarchyAdapter(Object.class, jsonParser);
                    Gson gson = gsonb.create();
                    TransferLinkInfo data = gson.fromJson(response.get(), TransferLinkInfo.class);
                    int code = data.getCode();

                    if (null != data.getData() && null != data.getData().getError_link() && data.getData().getError_link().size() > 0) {
                        showMessagPP(data, content);
                    } else if (code == 1) {
                        Bundle bundle = new Bundle();
                        // The whole parsed reply is passed to the next screen as a Serializable
                        // extra under that activity's key.
                        bundle.putSerializable(TransferLinkSuccessManyLlinesActivity.URL_DECODE_MANY_LINES_SUCCESS_DATA, data);
                        Intent intent = new Intent(mContext, TransferLinkSuccessManyLlinesActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else {
                        CheckReturnState.check(mContext, code,data.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                DialogLoading.hideLoading(mContext);
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                DialogLoading.hideLoading(mContext);
            }
        });
    }

    /**
     * Shows the error-link dialog only when content is non-empty; any exception while building it
     * is printed and swallowed.
     */
    private void showMessagPP(TransferLinkInfo data, String content) {
        try {
            if (null != data.getData().getError_link() && !TextUtils.isEmpty(content)) {
                BannerActivitiesRulesTip.tipDialogByTransferLinkSuccessManyLlines2(mContext, content, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
