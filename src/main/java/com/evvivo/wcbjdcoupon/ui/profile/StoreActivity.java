/*
 * Shows the signed-in user's collection page: a header with name, round head image and banner,
 * above a grid of goods that fills from one first-page request and then from paged load-more
 * requests. The token comes from the login object cached in onCreate and is copied on each
 * onResume. That call resets the page counter and runs initView, which wires the refresh,
 * load-more, scroll-to-top and item-click listeners and then fetches page 1. A MessageEvent starts
 * the banner change: a storage permission check opens the gallery or camera, the chosen picture is
 * uploaded from onActivityResult, and a successful upload triggers a refresh. Sharing builds a
 * link from the store id that the first-page response supplies.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.StoreHomeInfo;
import com.evvivo.wcbjdcoupon.bean.StoreHomeMoreInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.StoreHomeGoodsAdapter;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
import com.evvivo.wcbjdcoupon.widget.CircleImageView;
import com.evvivo.wcbjdcoupon.widget.gridview.ScrollableGridView;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideEngine;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's onStoreLoadData callback so it can pass itself to each
 * StoreHomeGoodsAdapter it creates; the callback body, load(), is empty here.
 */
public class StoreActivity extends BaseActivity implements StoreHomeGoodsAdapter.onStoreLoadData {

    /**
     * These view fields stay null until ButterKnife.bind runs in onCreate, so no view code may run
     * before that call.
     */
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_store_head_iv)
    CircleImageView atyStoreHeadIv;
    @BindView(R.id.aty_store_share)
    TextView atyStoreShare;
    @BindView(R.id.aty_store_name)
    TextView atyStoreName;
    @BindView(R.id.aty_store_bg_iv)
    ImageView atyStoreBgIv;
    @BindView(R.id.aty_store_setting_bg)
    TextView atyStoreSettingBg;
    @BindView(R.id.aty_store_gridview)
    ScrollableGridView atyStoreGridview;
    @BindView(R.id.aty_store_scrollview)
    ObservableScrollView atyStoreScrollview;
    @BindView(R.id.aty_category_list_fab)
    FloatingActionButton atyCategoryListFab;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fg_store_no_result_tip)
    RelativeLayout fgStoreNoResultTip;
    @BindView(R.id.layout_common_no_moredata_tip)
    View layoutCommonNoMoreDataTip;
    /**
     * Set to this activity in onCreate and used by the request callbacks, toasts and dialogs that
     * run later.
     */
    private Context mContext;
    /**
     * Copied from userLoginInfo on every onResume; initView only runs after that copy, so every
     * listener it sets reads the current value.
     */
    String token;
    /**
     * Read once in onCreate from the ACache entry keyed "token". When it is null, onResume loads
     * nothing and a picked picture shows the token-overdue dialog instead of uploading.
     */
    UserLoginInfo userLoginInfo;
    StoreHomeGoodsAdapter storeHomeGoodsAdapter;
    /**
     * Shared by three paths: modifyData clears and refills it, modifyMoreData appends to it, and
     * the grid click indexes it by position. It stays null until the first code 1 page-1 response,
     * and load-more code uses that null to tell whether page 1 was ever shown.
     */
    ArrayList<StoreHomeInfo.DataEntity.GoodsArrEntity> list;
    /**
     * Intent extra keys read in onCreate; the name and head image they carry become the share
     * title and share image in goShare.
     */
    public static String USER_HEAD = "user_head";
    public static String USER_NAME = "user_name";
    String userHead, userName;
    ACache aCache;
    /**
     * Page 1 comes from store/index.do, so load-more starts at page 2. Refresh sets it back to 2,
     * and each successful load-more response adds one: 2, 3, 4, and so on.
     */
    int page = 2;
    /**
     * Filled from the sid field of the page-1 response in modifyData and appended to the share
     * link, so a share before the first load carries "null".
     */
    String storeID;
    String storeBg;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds before any view is touched, and the activity registers with EventBus
        // here so that onEvent receives messages until onDestroy unregisters it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        ButterKnife.bind(this);
        mContext = this;
        EventBus.getDefault().register(StoreActivity.this);
        commonTitleTvCenter.setText("我的收藏");
        aCache = ACache.get(mContext);
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");

        // The first call may animate, while hide(false) hides at once without animation, so the
        // button starts hidden until scrolling attached in initView shows it.
        atyCategoryListFab.hide();
        atyCategoryListFab.hide(false);
        Intent intent = getIntent();
        if (intent != null) {
            userName = intent.getStringExtra(USER_NAME);
            userHead = intent.getStringExtra(USER_HEAD);
        }
    }

    @Override
    protected void onResume() {
        // Runs on the first start and again on every return from StoreSelPicActivity, the picture
        // selector or the settings screen. Each time it resets page to 2 and reruns initView, so
        // the whole list is fetched again from page 1.
        super.onResume();
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
            page = 2;
            initView();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread because of ThreadMode.MAIN. Only the "event_collection_sel_pic"
     * message is handled: extra "1" opens the gallery and "2" opens the camera, each after the
     * storage permission check. Any other extra does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        String wechatSchema = (String) messageEvent.getExtra();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        switch (msg) {
            case "event_collection_sel_pic":
                if (wechatSchema.equals("2")) {
                    uploadHeadAboutPermission(2);
                } else if (wechatSchema.equals("1")) {
                    uploadHeadAboutPermission(1);
                }
                break;
        }
    }


    /**
     * Stops with a toast when the WeChat app is missing. Otherwise it passes the user name and
     * head image from the intent, together with a link built from storeID, to the bottom share
     * dialog with type 2.
     */
    public void goShare() {
        if (!isWeChatAppInstalled(mContext)) {
            ToastUtils.toast(mContext.getResources().getString(R.string.errcode_uninstall));
            return;
        }
        String storeIDfotmat = "https://h5.shopapp.example/rest/v130//shop.html?sid=" + storeID;
        LogUtils.e("storeID" + "fotmat" + storeIDfotmat);
        ShareDialog.showBottomByGoodsgShare(mContext, userName, "我的收藏【" + userName +
                "】-你来或者不来，我总在这里", storeIDfotmat, userHead, 2);
    }


    @OnClick({R.id.common_title_ll_back, R.id.aty_store_setting_bg, R.id.aty_store_share})
    public void onClickedView(View view) {
        // ButterKnife routes clicks from the three ids in the annotation here. The back button
        // finishes the activity, the background setting opens StoreSelPicActivity, and share runs
        // goShare.
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.aty_store_setting_bg:
                mContext.startActivity(new Intent(mContext, StoreSelPicActivity.class));
                break;
            case R.id.aty_store_share:
                goShare();
                break;
            default:
                break;
        }
    }


    /**
     * Called from every onResume. The setters replace any earlier listeners rather than adding
     * more, and the last step requests page 1.
     */
    private void initView() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 2;
                getStoreHome(token);
                // Closes the refresh header after 500 ms whether or not the response has arrived,
                // and hides the no-more-data tip because the list restarts from page 1.
                refreshlayout.finishRefresh(500);
                layoutCommonNoMoreDataTip.setVisibility(View.GONE);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // The page passed here is only the current value; the response callback advances
                // the field, so a failed or empty answer leaves the same page for the next pull.
                getStoreHomeMore(token, page);
                refreshlayout.finishLoadMore(500);
            }
        });
        // Ties the button to the scroll view so that scrolling shows or hides it.
        atyCategoryListFab.attachToScrollView(atyStoreScrollview);
        atyCategoryListFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll runs in a posted Runnable on the view's queue. fullScroll(FOCUS_UP)
                // jumps to the top, and the button is hidden 1000 ms later.
                atyStoreScrollview.post(new Runnable() {
                    public void run() {
                        atyStoreScrollview.fullScroll(View.FOCUS_UP);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                atyCategoryListFab.hide();
                            }
                        }, 1000);
                    }
                });
            }
        });
        atyStoreGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position indexes list directly because the adapter was built on the same
                    // list. A null list or a bad index throws, and the catch only logs it, so the
                    // tap does nothing. The platform type is turned into a string with + "".
                    StoreHomeInfo.DataEntity.GoodsArrEntity dataBeanX = list.get(position);
                    GoodsDetailsActivity.start(mContext, dataBeanX.getSkuId(), dataBeanX.getId(), dataBeanX.getPlatformType() + "");
                } catch (Exception e) {
                    LogUtils.e("跳转  " + e.toString());
                }
            }
        });
        getStoreHome(token);
    }


    /**
     * 个人中心我的收藏
     */
    public void getStoreHome(String token) {
        // Without a network connection it shows a toast and sends nothing, so the screen keeps
        // whatever it showed before.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> stringRequest = NoHttp.createStringRequest("https://api.shopapp.example/rest/v130/store/index.do", RequestMethod.POST);
        stringRequest.add("token", token);
        // The key signs the string "?token=" + token together with this timestamp, and the same
        // timestamp is sent as current_time; for token "abc" the signed string is "?token=abc".
        // Version and device info fall back to fixed BaseSignUtils values when empty.
        String currentTimeMillis = String.valueOf(System.currentTimeMillis());
        String tokenString = "?token=" + token;
        stringRequest.add("current_time", currentTimeMillis);
        stringRequest.add("os", BaseSignUtils.OS);
        stringRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        stringRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        stringRequest.add("key", BaseSignUtils.sign(mContext, tokenString, currentTimeMillis));
        // Every request in this class goes on the shared queue with what = 0, so callbacks cannot
        // tell the requests apart by that value.
        CallServer.getInstance().mRequestQueue.add(0, stringRequest, new OnResponseListener<String>() {

            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    StoreHomeInfo storeHomeInfo = new Gson().fromJson(response.get(), StoreHomeInfo.class);
                    // Code 1 shows the list. Code 40001 hides the refresh layout and the grid and
                    // shows the empty tip. Any other code goes to CheckReturnState, and a body
                    // that fails to parse is only logged.
                    if (storeHomeInfo.getCode() == 1) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        modifyData(storeHomeInfo);
                    } else if (storeHomeInfo.getCode() == 40001) {
                        refreshLayout.setVisibility(View.GONE);
                        atyStoreGridview.setVisibility(View.GONE);
                        fgStoreNoResultTip.setVisibility(View.VISIBLE);
                    } else {
                        CheckReturnState.check(mContext, storeHomeInfo.getCode(), storeHomeInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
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
     * 个人中心我的收藏加载更多
     */
    public void getStoreHomeMore(String token, int page) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> stringRequest = NoHttp.createStringRequest("https://api.shopapp.example/rest/v130/store/pageGoods.do", RequestMethod.POST);
        stringRequest.add("token", token);
        // Sent as a string; the same number is also part of the signed query string below.
        stringRequest.add("page", String.valueOf(page));
        String currentTimeMillis = String.valueOf(System.currentTimeMillis());
        // Unlike page 1, the signed string also carries the page, so token "abc" at page 3 signs
        // "?token=abc&page=3".
        String tokenString = "?token=" + token + "&page=" + page;
        stringRequest.add("current_time", currentTimeMillis);
        stringRequest.add("os", BaseSignUtils.OS);
        stringRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        stringRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        stringRequest.add("key", BaseSignUtils.sign(mContext, tokenString, currentTimeMillis));
        CallServer.getInstance().mRequestQueue.add(0, stringRequest, new OnResponseListener<String>() {

            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // The page counter advances only after a code 1 response has been added to the
                // list, so an error code or an unparseable body keeps the same page for the next
                // load-more request.
                LogUtils.i(" " + response.get());
                try {
                    StoreHomeMoreInfo storeHomeMoreInfo = new Gson().fromJson(response.get(), StoreHomeMoreInfo.class);
                    if (storeHomeMoreInfo.getCode() == 1) {
                        modifyMoreData(storeHomeMoreInfo);
                        StoreActivity.this.page++;
                    } else if (storeHomeMoreInfo.getCode() == 40001) {//是否已经加载了首页的数据，是的话就显示  已经没有更多数据了
                        // When page 1 never loaded, list is still null and the tip stays hidden.
                        if (list != null) {
                            layoutCommonNoMoreDataTip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        CheckReturnState.check(mContext, storeHomeMoreInfo.getCode(), storeHomeMoreInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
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
     * Copies the store id, name and banner from the response, loads the banner and round head
     * images through GlideUtil with the application context, and sets the name text.
     */
    public void modifyData(StoreHomeInfo info) {
        try {
            storeID = info.getData().getSid();
            name = info.getData().getName();
            storeBg = info.getData().getBannerImg();
            GlideUtil.getInstance().loadUserBannerImage(WcbApplication.getInstance(), atyStoreBgIv, storeBg, 0);
            GlideUtil.getInstance().loadRoundHeadImage(WcbApplication.getInstance(), atyStoreHeadIv, info.getData().getPicurl(), 2,
                    mContext.getResources().getColor(R.color.profile_setting_head_round));
            atyStoreName.setText(info.getData().getName());
            // The list object is created once and then cleared and refilled, so each page-1
            // response fully replaces the earlier items, and duplicates from load-more pages are
            // dropped.
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            // A null data or goods array throws here. The header fields above are already updated
            // and the catch only logs, so the grid keeps its earlier adapter.
            int size = info.getData().getGoodsArr().size();
            for (int i = 0; i < size; i++) {
                list.add(info.getData().getGoodsArr().get(i));
            }
            // An empty goods array hides the grid and shows the empty tip, while the header stays
            // visible.
            if (list.size() == 0) {
                atyStoreGridview.setVisibility(View.GONE);
                fgStoreNoResultTip.setVisibility(View.VISIBLE);
            } else {
                atyStoreGridview.setVisibility(View.VISIBLE);
                fgStoreNoResultTip.setVisibility(View.GONE);
            }
            // A new adapter is built on every page-1 response with the shared list, the token and
            // this activity as its load callback, so later appends must notify this adapter.
            storeHomeGoodsAdapter = new StoreHomeGoodsAdapter(mContext, list, token, this);
            atyStoreGridview.setAdapter(storeHomeGoodsAdapter);
        } catch (Exception e) {
            LogUtils.e("店铺数据" + e.toString());
        }
    }


    /**
     * Appends each item of the page to the shared list and notifies the current adapter. It needs
     * list and storeHomeGoodsAdapter from an earlier modifyData. When they are null the exception
     * reaches the try in onSucceed, which skips the page++, so the counter does not move.
     */
    public void modifyMoreData(StoreHomeMoreInfo info) {
        int size = info.getData().size();
        for (int i = 0; i < size; i++) {
            list.add(info.getData().get(i));
        }
        storeHomeGoodsAdapter.notifyDataSetChanged();
    }


    //来调用这个方法，返回boolean，即可得知是否安装微信。
    public static boolean isWeChatAppInstalled(Context context) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null); //初始化一个IWXAPI对象
        iwxapi.registerApp("WECHAT_APP_ID"); //将该app注册到微信
        return iwxapi.isWXAppInstalled(); //判断是否有安装微信
    }


    /**
     * The adapter's load callback does nothing in this activity, so any call from the adapter has
     * no effect.
     */
    @Override
    public void load() {

    }


    /**
     * Uploads the picked image as the "file" part of a POST. The signed string covers only the
     * token, so the file is not part of the key.
     */
    public void getStoreSetBgByFile(String token, File file, String urlPicture) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> stringRequest = NoHttp.createStringRequest("https://api.shopapp.example/rest/v130/store/setBanner.do", RequestMethod.POST);
        stringRequest.add("token", token);
        stringRequest.add("file", new FileBinary(file));
        String currentTimeMillis = String.valueOf(System.currentTimeMillis());
        String tokenString = "?token=" + token;
        stringRequest.add("current_time", currentTimeMillis);
        stringRequest.add("os", BaseSignUtils.OS);
        stringRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        stringRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        stringRequest.add("key", BaseSignUtils.sign(mContext, tokenString, currentTimeMillis));
        CallServer.getInstance().mRequestQueue.add(0, stringRequest, new OnResponseListener<String>() {

            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo baseInfo = new Gson().fromJson(response.get(), BaseInfo.class);
                    if (baseInfo.getCode() == 1) {
                        ToastUtils.toast("操作成功");
                        // autoRefresh fires the refresh listener set in initView, which resets
                        // page to 2 and requests page 1 again so the new banner appears.
                        refreshLayout.autoRefresh();
                    } else {
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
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
     * 运行时权限请求
     */
    public void uploadHeadAboutPermission(final int type) {
        // Type 1 opens the gallery and type 2 the camera, only after storage permission is
        // granted; any other type is granted and then ignored.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (type == 1) {
                            uploadHeadPictureSelector();
                        } else if (type == 2) {
                            goCamera();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        // A denial always shows a toast. Only when a permission was denied
                        // permanently does the settings dialog appear, because asking again would
                        // not show the system prompt.
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            showSettingDialog(mContext, permissions);
                        }
                    }
                }).start();
    }


    /**
     * 选择照相机
     */
    public void goCamera() {
        // Opens the camera for one image, then a free-style crop starting at 16:9 and compression
        // at quality 90. The result comes back under request code 188 to onActivityResult.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .selectionMode(1)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(16, 9)
                .hideBottomControls(true)
                .synOrAsy(false)
                .imageEngine(new GlideEngine(160, 160))
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .isDragFrame(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .forResult(188);
    }


    public void uploadHeadPictureSelector() {
        // Opens the gallery for exactly one image, with min and max both 1, in four columns, with
        // preview and a camera tile. It uses the same 16:9 crop and compression settings as
        // goCamera and returns under request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .enableCrop(true)//裁剪
                .compress(true)
                .imageEngine(new GlideEngine(160, 160))
                .withAspectRatio(16, 9)
                .hideBottomControls(true)
                .isGif(false)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(188);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with code 188 is handled, so a cancelled pick or crop uploads nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    String cameraPath;
                    // An empty selection returns before the first item is read.
                    if (selectList.size() == 0) {
                        return;
                    }
                    LocalMedia localMedia = selectList.get(0);
                    // The compressed file is preferred: when isCompressed is true the compress
                    // path is used, otherwise the original path. An empty path stops the upload.
                    if (localMedia.isCompressed()) {
                        cameraPath = localMedia.getCompressPath();
                    } else {
                        cameraPath = localMedia.getPath();
                    }
                    if (StringUtils.isEmpty(cameraPath)) {
                        return;
                    }
                    final File file = new File(cameraPath);
                    // The token is read again from the cached login here rather than from the
                    // token field. Without a login the token-overdue dialog is shown instead.
                    if (userLoginInfo != null) {
                        getStoreSetBgByFile(userLoginInfo.getData().getToken(), file, cameraPath);

                    } else {
                        SignOutTipDialog.tipDialogForTokenOverdue(mContext);
                    }
                    break;
            }
        }
    }


    /**
     * 显示设置对话框
     */
    public void showSettingDialog(Context context, final List<String> permissions) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission(permissions);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * 设置权限
     */
    private void setPermission(final List<String> permissions) {
        // Opens the app's permission settings. On return it only shows the failure toast when some
        // permission is still missing; once they are granted it does nothing more, so the user
        // must start the picture choice again.
        AndPermission.with(this)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        if (!AndPermission.hasPermissions(mContext, permissions.toArray(new String[0]))) {
                            ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        }
                    }
                })
                .start();
    }

}
