/*
 * Shows the signed-in user's membership page: avatar, name and level, a grid of perks unlocked by
 * level, four upgrade-progress bars, and two customer-service contact cards. When lazyLoad runs it
 * calls initView, which sets up pull-to-refresh and triggers a refresh whose listener calls
 * getMembersData. A response with code 1 goes to modifyData, which fills the views and stores the
 * service strings that the copy and save click handlers read later. Saving a QR image loads it
 * with Glide, asks for confirmation, requests storage permission and writes a JPEG into the
 * gallery, with a route to the settings screen when the permission is always denied. EventBus
 * registration lasts from onCreate to onDestroy, and the ButterKnife view binding lasts from
 * onCreateView to onDestroyView.
 */
package com.evvivo.wcbjdcoupon.ui.tab;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.MembersInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.MembersGridAdapter;
import com.evvivo.wcbjdcoupon.ui.dialog.ProfileTipDialog;
import com.evvivo.wcbjdcoupon.ui.home.VipUpgradeActivity;
import com.evvivo.wcbjdcoupon.ui.profile.InviteFriendsTheThirdActivity2;
import com.evvivo.wcbjdcoupon.ui.profile.UpgradeTheOperaterEditInfoNewActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
import com.evvivo.wcbjdcoupon.widget.CircleImageView;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员
 */

public class MembersFragment extends LazyLoadFragment {

    /**
     * Bound views are only usable between the bind in onCreateView and the unbind in
     * onDestroyView; the network callbacks check refreshLayout against null because they can
     * arrive outside that window.
     */
    @BindView(R.id.fg_members_title)
    TextView fgMembersTitle;
    @BindView(R.id.fg_members_gridview)
    GridView fgMembersGridview;
    @BindView(R.id.fg_members_invite)
    Button fgMembersInvite;
    @BindView(R.id.fg_members_head_iv)
    CircleImageView fgMembersHeadIv;
    @BindView(R.id.fg_members_nickname)
    TextView fgMembersNickname;
    @BindView(R.id.fg_members_level_tv)
    TextView fgMembersLevelTv;
    @BindView(R.id.fg_members_upgrade)
    Button fgMembersUpgrade;
    /**
     * The four numbered groups of progress bar, level label and number label show, in order,
     * direct fans, non-direct fans, estimated commission and team orders, as filled by modifyData.
     */
    @BindView(R.id.fg_members_operation_progress_1)
    ProgressBar fgMembersOperationProgress1;
    @BindView(R.id.fg_members_operation_tvlevel_1)
    TextView fgMembersOperationTvlevel1;
    @BindView(R.id.fg_members_operation_tvnum_1)
    TextView fgMembersOperationTvnum1;
    @BindView(R.id.fg_members_operation_progress_2)
    ProgressBar fgMembersOperationProgress2;
    @BindView(R.id.fg_members_operation_tvlevel_2)
    TextView fgMembersOperationTvlevel2;
    @BindView(R.id.fg_members_operation_tvnum_2)
    TextView fgMembersOperationTvnum2;
    @BindView(R.id.fg_members_operation_progress_3)
    ProgressBar fgMembersOperationProgress3;
    @BindView(R.id.fg_members_operation_tvlevel_3)
    TextView fgMembersOperationTvlevel3;
    @BindView(R.id.fg_members_operation_tvnum_3)
    TextView fgMembersOperationTvnum3;
    @BindView(R.id.fg_members_operation_progress_4)
    ProgressBar fgMembersOperationProgress4;
    @BindView(R.id.fg_members_operation_tvlevel_4)
    TextView fgMembersOperationTvlevel4;
    @BindView(R.id.fg_members_operation_tvnum_4)
    TextView fgMembersOperationTvnum4;
    @BindView(R.id.fg_members_ll_bottom)
    LinearLayout fgMembersLlBottom;
    /**
     * Two service cards: the exclusive card always receives data in modifyData, while the operator
     * card can be hidden by the level check or by missing data there.
     */
    @BindView(R.id.common_service_about_exclusiveservice)
    ImageView commonServiceAboutExclusiveservice;
    @BindView(R.id.common_service_about_operatorservice)
    ImageView commonServiceAboutOperatorservice;
    @BindView(R.id.common_service_about_ll_exclusiveservice)
    LinearLayout commonServiceAboutLlExclusiveservice;
    @BindView(R.id.common_service_about_ll_operatorservice)
    LinearLayout commonServiceAboutLlOperatorservice;
    @BindView(R.id.common_service_about_wxnumber_exclusiveservice)
    TextView commonServiceAboutWxnumberExclusiveservice;
    @BindView(R.id.common_service_about_save_exclusiveservice)
    TextView commonServiceAboutSaveExclusiveservice;
    @BindView(R.id.common_service_about_wxnumber_operatorservice)
    TextView commonServiceAboutWxnumberOperatorservice;
    @BindView(R.id.common_service_about_save_operatorservice)
    TextView commonServiceAboutSaveOperatorservice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_service_about_copywxnumber_exclusiveservice)
    TextView commonServiceAboutCopywxnumberExclusiveservice;
    @BindView(R.id.common_service_about_copywxnumber_operatorservice)
    TextView commonServiceAboutCopywxnumberOperatorservice;

    /**
     * Scrolled to its bottom by upgrade for members above level 1, so the service cards come into
     * view.
     */
    @BindView(R.id.fg_members_scrollview)
    NestedScrollView fgMembersScrollview;

    @BindView(R.id.fg_members_ll_bottom_service)
    LinearLayout fgMembersLlBottomService;

    // 创建实例
    public static MembersFragment newInstance(String type) {
        // The type is stored under the "from" key in the arguments Bundle, which onCreate reads
        // back into mFrom; fragment arguments are kept when the system recreates the fragment.
        MembersFragment homeOneFragment = new MembersFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", type);
        homeOneFragment.setArguments(bundle);
        return homeOneFragment;
    }

    private String mFrom;
    Unbinder unbinder;
    View rootview;
    ACache aCache;
    /**
     * Snapshot of the cached login taken once in onCreate; the refresh listener in initView only
     * fetches data when this snapshot is non-null, and it is not reread later in this class.
     */
    UserLoginInfo userLoginInfo;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFrom = getArguments().getString("from");
        }

        // The Context set here is used for toasts, Glide, dialogs and starting activities;
        // onSavePicDialog casts it to Activity, so it must be the hosting activity.
        mContext = getActivity();
            /*注册EventBus*/
        EventBus.getDefault().register(this);
        aCache = ACache.get(mContext);
        // The cached object under the "token" key may be absent, in which case the cast yields
        // null and refreshing ends without a request.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout id that setContentView returns, then binds views; the Unbinder
        // kept here is released in onDestroyView.
        rootview = inflater.inflate(R.layout.fragment_members1, null);
        unbinder = ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_members1;
    }

    @Override
    protected void initView(View view, Bundle state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view references, so code that runs after this, such as a late
        // network response, must not touch bound views without a null check.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus no longer holds this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Requires the registration done in onCreate; ThreadMode.MAIN delivers events on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (TextUtils.isEmpty(messageEvent.getMessage())) {
            return;
        }
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        // Calls the no-argument initView below, not the overridden initView(View, Bundle), which
        // is empty.
        initView();
    }

    @OnClick(R.id.fg_members_upgrade)
    public void upgrade() {
        // This reads the cached login again rather than the copy taken in onCreate, so it reflects
        // the latest stored level. A cached login under "token" is required: without one, the tap
        // does nothing.
        UserLoginInfo userLoginInfo = (UserLoginInfo) ACache.get(mContext).getAsObject("token");
        // Assumes getData() is non-null whenever a cached login exists.
        String level = userLoginInfo != null ? userLoginInfo.getData().getLevel() : null;
        if (TextUtils.isEmpty(level)) {
            return;
        }

        // The level must be numeric text: for example "2" or higher scrolls down to the service
        // area, while "1" opens the VIP upgrade screen.
        if (Integer.parseInt(level) > 1) {
            // Posting the scroll defers it until the current click handling has finished, instead
            // of running it inside the click callback.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    fgMembersScrollview.fullScroll(NestedScrollView.FOCUS_DOWN);
                }
            });
        } else {
            mContext.startActivity(new Intent(mContext, VipUpgradeActivity.class));
        }

    }

    @OnClick(R.id.fg_members_invite)
    public void invite() {
        // Starts the invite screen with no extras.
        mContext.startActivity(new Intent(mContext, InviteFriendsTheThirdActivity2.class));

    }


    @OnClick(R.id.common_service_about_copywxnumber_exclusiveservice)
    public void exclusiveServiceCopy() {
        // exclusiveService is only set by modifyData, so before the first successful load it is
        // null and the tap is ignored.
        if (TextUtils.isEmpty(exclusiveService)) {
            return;
        }
        ClipboardUtils.copyText(exclusiveService, mContext);
        ToastUtils.toast("复制成功");
    }

    @OnClick(R.id.common_service_about_save_exclusiveservice)
    public void exclusiveServiceSave() {
        if (TextUtils.isEmpty(exclusiveServiceImg)) {
            return;
        }
        // Glide loads the bitmap asynchronously and calls onResourceReady once it is decoded; no
        // failure callback is overridden, so a failed load shows nothing to the user.
        Glide.with(mContext).asBitmap().load(exclusiveServiceImg).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                onSavePicDialog(resource, mContext);
            }
        });

    }

    @OnClick(R.id.common_service_about_copywxnumber_operatorservice)
    public void operatorServiceCopy() {
        // Same flow as the exclusive copy, but using the operator WeChat alias set in modifyData.
        if (TextUtils.isEmpty(operatorService)) {
            return;
        }
        ClipboardUtils.copyText(operatorService, mContext);
        ToastUtils.toast("复制成功");
    }

    @OnClick(R.id.common_service_about_save_operatorservice)
    public void operatorServiceSave() {
        // Same flow as the exclusive save, but using the operator QR image URL.
        if (TextUtils.isEmpty(operatorServiceImg)) {
            return;
        }
        Glide.with(mContext).asBitmap().load(operatorServiceImg).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                onSavePicDialog(resource, mContext);
            }
        });

    }

    /**
     * ------------------------------------------------------------------------------
     */
    public void initView() {

        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        // With no cached login at creation time, the refresh is finished at once so the spinner
        // stops; otherwise the request's callbacks finish it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (userLoginInfo != null) {
                    getMembersData();
                } else {
                    refreshlayout.finishRefresh();
                }

            }
        });
        // Only pull-to-refresh is used on this page; loading more is turned off.
        refreshLayout.setEnableLoadMore(false);
        // Starts a refresh in code, which calls the listener above; this is what performs the
        // first data load when the tab is lazily loaded.
        refreshLayout.autoRefresh();
    }

    /**
     * The four service strings are filled from the operate section of the response in modifyData
     * and read by the copy and save handlers; each stays null until a successful load.
     */
    String operatorService;
    String exclusiveService;
    String operatorServiceImg;
    String exclusiveServiceImg;
    int level;

    /**
     * Applies a successful response in three stages: profile, perk grid and progress bars inside a
     * try, so any exception there is only logged and skips the rest of that block; then the two
     * service cards; then a one-time level-up prompt. The service stage runs even when the first
     * stage threw.
     */
    private void modifyData(MembersInfo info) {
        try {
            // 修改数据
            level = Integer.parseInt(info.getData().getUserInfo().getLevel());
            GlideUtil.getInstance().loadRoundHeadImage(getActivity(), fgMembersHeadIv, info.getData().getUserInfo().getPicurl(), 2, getActivity().getResources().getColor(R.color.home_head_white));
            fgMembersNickname.setText(info.getData().getUserInfo().getUsername());
            fgMembersLevelTv.setText(info.getData().getUserInfo().getLevelName());


            // One flag per grid cell, where true marks an unlocked perk. Level 1 unlocks the first
            // three, level 2 the first six, and levels 3 and 4 all nine; any other level leaves
            // every entry at Java's default of false.
            boolean[] memberPic = new boolean[9];

            if (level == 1) {
                Arrays.fill(memberPic, false);
                memberPic[0] = true;
                memberPic[1] = true;
                memberPic[2] = true;

            } else if (level == 2) {
                Arrays.fill(memberPic, false);
                memberPic[0] = true;
                memberPic[1] = true;
                memberPic[2] = true;
                memberPic[3] = true;
                memberPic[4] = true;
                memberPic[5] = true;
            } else if (level == 3 || level == 4) {
                Arrays.fill(memberPic, true);

            }

            // A new adapter is built on every refresh, so the grid always reflects the latest
            // level.
            MembersGridAdapter gridAdapter = new MembersGridAdapter(mContext, memberPic);
            fgMembersGridview.setAdapter(gridAdapter);


            //进度------------------------------------------------------------------------------
            int level = Integer.parseInt(info.getData().getUserInfo().getLevel());
            // Level 1 or below hides the whole progress block. Level 2 hides only the upgrade
            // button, and levels 3 and 4 also hide the operator card. Nothing in this method sets
            // these views back to VISIBLE.
            if (!(level > 1)) {
                fgMembersLlBottom.setVisibility(View.GONE);
            } else {

                if (level == 2) {
                    fgMembersUpgrade.setVisibility(View.GONE);
                } else if (level == 3 || level == 4) {
                    fgMembersUpgrade.setVisibility(View.GONE);
                    commonServiceAboutLlOperatorservice.setVisibility(View.GONE);
                }
                int directlyFans = info.getData().getLevelUpProgress().getDirectlyFans();//当前直推数
                int directlyFans_Grade = info.getData().getLevelUpProgress().getUpgradeDirectlyFans();//升级直推数
                int noDirectlyFans = info.getData().getLevelUpProgress().getNoDirectlyFans();//当前非直推数
                int noDirectlyFans_Grade = info.getData().getLevelUpProgress().getUpgradeNoDirectlyFans();//升级非直推数
                String estimateMoney = info.getData().getLevelUpProgress().getEstimateMoney();//当前预估佣金
                // Appending an empty string turns the upgrade commission target into text so it
                // can be parsed the same way as the current value.
                String estimateMoney_Grade = info.getData().getLevelUpProgress().getUpgradeEstimateMoney() + "";//升级预估佣金
                int teamOrder = info.getData().getLevelUpProgress().getTeamOrder();//当前团队订单数
                int teamOrder_Grade = info.getData().getLevelUpProgress().getUpgradeTeamOrder();//升级团队订单数

                // Each bar uses the upgrade target as its maximum and the current count as its
                // progress, and the label shows the target with its unit. For example, 3 direct
                // fans against a target of 10 fills 30% of the bar and shows "10人".
                fgMembersOperationProgress1.setMax(directlyFans_Grade);
                fgMembersOperationProgress1.setProgress(directlyFans);
                fgMembersOperationTvnum1.setText(directlyFans_Grade + "人");
                fgMembersOperationProgress2.setMax(noDirectlyFans_Grade);
                fgMembersOperationProgress2.setProgress(noDirectlyFans);
                fgMembersOperationTvnum2.setText(noDirectlyFans_Grade + "人");
                // Commission values are parsed as floats and rounded to whole numbers for the bar:
                // a target of "125.6" gives a maximum and label of 126. A current value of "0.00"
                // takes the explicit zero branch. Non-numeric text throws into the catch, so this
                // bar and the order bar after it keep their previous values.
                fgMembersOperationProgress3.setMax(Math.round(Float.parseFloat(estimateMoney_Grade)));
                if (Double.parseDouble(estimateMoney) == 0) {
                    fgMembersOperationProgress3.setProgress(0);
                } else {
                    fgMembersOperationProgress3.setProgress(Math.round(Float.parseFloat(estimateMoney)));
                }
                fgMembersOperationTvnum3.setText(Math.round(Float.parseFloat(estimateMoney_Grade)) + "元");
                fgMembersOperationProgress4.setMax(teamOrder_Grade);
                fgMembersOperationProgress4.setProgress(teamOrder);
                fgMembersOperationTvnum4.setText(teamOrder_Grade + "单");
            }
        } catch (Exception e) {
            // Logs a fixed tag without the exception, then continues to the service-card stage
            // below.
            LogUtils.e("会员");
        }


        //------------------------------------------------------------------------------
        exclusiveService = info.getData().getOperate().getVx();
        // vx and vx_img feed the exclusive card, and wx_alias and wx_img feed the operator card.
        // This code sits outside the try, so an exception here propagates to the catch in
        // onSucceed.
        exclusiveServiceImg = info.getData().getOperate().getVx_img();

        operatorService = info.getData().getOperate().getWx_alias();
        operatorServiceImg = info.getData().getOperate().getWx_img();


        //------------------------------------------------------------------------------
        //专属客服二维码
        if (!TextUtils.isEmpty(exclusiveServiceImg)) {
            // With no image URL, the exclusive card shows the ic_add_pic placeholder; an empty
            // WeChat ID leaves the label's existing text unchanged.
            Glide.with(mContext).load(exclusiveServiceImg).into(commonServiceAboutExclusiveservice);
        } else {
            Glide.with(this).load(R.drawable.ic_add_pic).into(commonServiceAboutExclusiveservice);
        }
        //专属服务微信号
        if (!TextUtils.isEmpty(exclusiveService)) {
            commonServiceAboutWxnumberExclusiveservice.setText(exclusiveService);
        }


        //------------------------------------------------------------------------------
        //操作老师二维码和微信号，缺一则隐藏
        if (TextUtils.isEmpty(operatorServiceImg) || TextUtils.isEmpty(operatorService)) {
            // The operator card needs both an image and an alias, so inside the else branch both
            // are present.
            commonServiceAboutLlOperatorservice.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(operatorServiceImg)) {
                Glide.with(mContext).load(operatorServiceImg).into(commonServiceAboutOperatorservice);
            } else {
                Glide.with(this).load(R.drawable.ic_add_pic).into(commonServiceAboutOperatorservice);
            }

            //操作老师微信号
            if (!TextUtils.isEmpty(operatorService)) {
                commonServiceAboutWxnumberOperatorservice.setText(operatorService);
            }
        }

        // The prompt runs only when Is_levelup is "1" and the app-wide flag is still true. The
        // flag is cleared before the dialog is shown, so later refreshes in the same process do
        // not show it again. Tapping the dialog opens the operator info editor with OPERATER_TYPE
        // set to 1.
        if ("1".equals(info.getData().getUserInfo().getIs_levelup())) {
            if (!WcbApplication.getInstance().getMembersTaskFalg()) {
                return;
            }
            WcbApplication.getInstance().setMembersTaskFalg(false);//只给一次执行机会
            ProfileTipDialog.tipDialogIdentityOperaterByDialog(mContext, "3", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, UpgradeTheOperaterEditInfoNewActivity.class).putExtra(UpgradeTheOperaterEditInfoNewActivity.OPERATER_TYPE, 1));
                }
            });
        }
    }


    /*请求会员数据*/
    public void getMembersData() {
        // Offline, the method shows a toast and returns before any request is queued.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.coupon-app.example/rest/v130/member/member/index.do";

        Request nHttpRequest = NoHttp.createStringRequest(url, RequestMethod.POST);

        // The time is in milliseconds as text. The same current_time and the "?token=" string are
        // passed to BaseSignUtils.sign to build the key parameter, so the time sent must match the
        // one that was signed.
        String current_time = String.valueOf(System.currentTimeMillis());
        String token = WcbApplication.getInstance().getUserToken();
        String sign_token = "?token=" + token;

        nHttpRequest.add("token", token);
        nHttpRequest.add("current_time", current_time);
        nHttpRequest.add("os", BaseSignUtils.OS);
        // An empty app version name falls back to BaseSignUtils.VERSIONNAME, and empty device info
        // falls back to BaseSignUtils.UUID.
        nHttpRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        nHttpRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());


        nHttpRequest.add("key", BaseSignUtils.sign(mContext, sign_token, current_time));

        // Queued on the shared CallServer request queue with what set to 0; the callbacks below
        // finish the refresh and hide any progress dialog.
        CallServer.getInstance().mRequestQueue.add(0, nHttpRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // The view may already have been unbound when the response arrives, so the refresh
                // layout is checked before the refresh is finished.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    MembersInfo info = gson.fromJson(response.get(), MembersInfo.class);
                    // Code 1 means success and leads to modifyData; any other code, together with
                    // the server message, is passed to CheckReturnState.check. Parse errors, and
                    // errors thrown from modifyData, are logged here.
                    int code = info.getCode();
                    if (code == 1) {
                        //如果结果是成功的 解析并修改指定条目数据
                        modifyData(info);
                    } else {
                        //验证返回状态
                        CheckReturnState.check(mContext, code, info.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                if (refreshLayout != null) {
                    // Passing false ends the refresh in its failed state.
                    refreshLayout.finishRefresh(false);
                }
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
     * ------------------------------------------------------------------------------
     */


    /**
     * 保存图片对话框
     */
    public static void onSavePicDialog(final Bitmap bitmap, Context mContext) {
        // mContext must be an Activity. When it is finishing, no dialog is shown, and the dialog
        // cannot be cancelled, so only its two buttons close it.
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        new AlertDialog.
                Builder(mContext)
                .setCancelable(false)
                .setTitle("保存图片")
                .setMessage("保存图片到本地相册?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Confirming requests the storage permission group and saves the
                            // bitmap once it is granted; exceptions raised while starting the
                            // request are logged.
                            requestPermission(Permission.Group.STORAGE, bitmap, mContext);
                        } catch (Exception e) {
                            LogUtils.e(e.toString());
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * Writes the bitmap as a quality-100 JPEG with a random UUID name in the root of external
     * storage, then inserts a MediaStore row pointing at that path and broadcasts a media scan. A
     * null bitmap, and any failure while writing, shows an error toast and returns before the
     * MediaStore step.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        if (bmp == null) {
            ToastUtils.toast("保存出错了");
            return;
        }
        String appDir = Environment.getExternalStorageDirectory().toString();
        File appDir2 = new File(appDir);
        if (!appDir2.exists()) {
            appDir2.mkdir();
        }
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(appDir2, fileName);
        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            ToastUtils.toast("文件未发现");
            e.printStackTrace();
            return;
        } catch (IOException e) {
            ToastUtils.toast("保存出错了");
            e.printStackTrace();
            return;
        } catch (Exception e) {
            ToastUtils.toast("保存出错了");
            e.printStackTrace();
            return;
        }

        // 其次把文件插入到系统图库
        ContentValues contentValues = new ContentValues();
        // The image is registered by its file path through the DATA column, with a JPEG MIME type.
        contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        ToastUtils.toast("保存成功");

    }


    /**
     * Granting the permission saves the bitmap. Denying it shows a failure toast and, when the
     * permissions are always denied, opens a dialog that leads to the system settings.
     * RuntimeRationale handles the explanation shown between requests.
     */
    private static void requestPermission(String[] permissions, Bitmap bitmap, Context mContext) {
        AndPermission.with(mContext)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        MembersFragment.saveImageToGallery(mContext, bitmap);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            // 这些权限被用户总是拒绝。
                            MembersFragment.showSettingDialog(mContext, permissions, mContext);
                        }
                    }
                })
                .start();

    }

    public static void showSettingDialog(Context context, final List<String> permissions, Context mContext) {
        // Converts permission identifiers into readable names, one per line, for the dialog
        // message.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", permissionNames));

        // Non-cancellable; "setting" opens the app settings through setPermission, and "cancel"
        // only closes the dialog.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission(permissions, mContext);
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
     * Opens the app's permission settings and, when the user returns, checks the permissions
     * again, showing a failure toast if any is still missing. It does not retry the save, so the
     * user has to tap save again.
     */
    private static void setPermission(List<String> permissions, Context mContext) {
        AndPermission.with(mContext)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        // 用户从设置回来了。
                        if (!AndPermission.hasPermissions(mContext, permissions.toArray(new String[0]))) {
                            ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        }
                    }
                })
                .start();
    }


}
