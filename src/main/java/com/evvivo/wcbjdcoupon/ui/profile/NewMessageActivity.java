package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.HttpResult;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.NewMessageListInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.ui.profile.fragment.MessageFragment;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心：每种消息类型一页 MessageFragment，标签上显示该类型的未读数；
 * 右上角“全部已读”把所有消息置为已读。未读总数变化时通知个人中心等页面更新角标。
 */
public class NewMessageActivity extends BaseActivity {

    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.new_message_tab_layout)
    SlidingTabLayout newMessageTabLayout;
    @BindView(R.id.new_message_viewpager)
    ViewPager newMessageViewpager;

    /**
     * 消息类型（information/list.do 的 type），与 titles 一一对应
     */
    private final String[] types = new String[]{"1", "2"};
    private final String[] titles = new String[]{"系统消息", "活动消息"};
    /**
     * 各类型的未读数，下标与 types 相同
     */
    private final int[] unreadNums = new int[types.length];

    private Context mContext;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);
        ButterKnife.bind(this);
        mContext = this;
        commonTitleTvCenter.setText("消息中心");
        commonTitleTvRight.setText("全部已读");

        UserLoginInfo userLoginInfo = (UserLoginInfo) ACache.get(mContext).getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
        } else {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }
        initView();
    }

    private void initView() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (String type : types) {
            MessageFragment messageFragment = new MessageFragment();
            messageFragment.setType(type);
            fragments.add(messageFragment);
        }
        // 所有页面同时保留，每页创建时就加载第一页，标签上的未读数一进来就齐全
        newMessageViewpager.setOffscreenPageLimit(types.length);
        newMessageTabLayout.setViewPager(newMessageViewpager, titles, this, fragments);
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    /**
     * 全部已读
     */
    @OnClick(R.id.common_title_tv_right)
    public void onReadAll() {
        if (token == null) {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        RetrofitHelper.setParamsCompleteGetAPI(params).msgRead(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<HttpResult>(mContext) {
                    @Override
                    protected void next(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            for (int i = 0; i < unreadNums.length; i++) {
                                unreadNums[i] = 0;
                                showUnreadNum(i);
                            }
                            // 各页把已加载的消息标成已读
                            EventBus.getDefault().post(new MessageEvent("refensh", ""));
                            postUnreadTotal();
                            ToastUtils.toast("已全部标为已读");
                        } else {
                            CheckReturnState.check(mContext, httpResult.getCode(), httpResult.getMessage());
                        }
                    }
                });
    }

    /**
     * 某类型的消息列表加载了一页，用服务端给的未读数更新该类型的标签
     */
    public void refrenshData(String type, NewMessageListInfo.DataBean dataBean) {
        int index = indexOfType(type);
        if (index < 0 || dataBean == null) {
            return;
        }
        unreadNums[index] = Math.max(0, dataBean.getUnread_num());
        showUnreadNum(index);
        postUnreadTotal();
    }

    /**
     * 某类型有 num 条消息被读过，未读数相应减少
     */
    public void subMsgMun(String type, int num) {
        int index = indexOfType(type);
        if (index < 0) {
            return;
        }
        unreadNums[index] = Math.max(0, unreadNums[index] - num);
        showUnreadNum(index);
        postUnreadTotal();
    }

    private int indexOfType(String type) {
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals(type)) {
                return i;
            }
        }
        return -1;
    }

    private void showUnreadNum(int index) {
        if (newMessageTabLayout == null) {
            return;
        }
        if (unreadNums[index] > 0) {
            newMessageTabLayout.showMsg(index, unreadNums[index]);
        } else {
            newMessageTabLayout.hideMsg(index);
        }
    }

    /**
     * 把未读总数告诉个人中心等页面：为 0 时清空角标，否则显示条数
     */
    private void postUnreadTotal() {
        int total = 0;
        for (int num : unreadNums) {
            total += num;
        }
        if (total == 0) {
            EventBus.getDefault().post(new MessageEvent("event_refresh_msg", ""));
        } else {
            EventBus.getDefault().post(new MessageEvent("event_refresh_msg_num", String.valueOf(total)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
