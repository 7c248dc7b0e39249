/*
 * Shows the earnings screen. onCreate reads a cached login object stored under the key "token",
 * builds four tab pages, and then either posts a signed earnings request or, when no login is
 * cached, shows the token-expired dialog. The tab pages are EarningsFragement instances with types
 * 1 to 4, paired by position with the four titles, and a page is asked to refresh its data when
 * its tab is selected. refresh takes a DataBean and a type and fills the shared header views. The
 * ButterKnife binding in onCreate must run before initView or refresh touch any bound field.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.EarningBean;
import com.evvivo.wcbjdcoupon.bean.MyEarningsInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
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
 * 收益主页面
 */

public class EarningsActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;

    @BindView(R.id.common_title_ll_right_rl)
    RelativeLayout commonTitleLlRightRl;
    @BindView(R.id.aty_earnings_shouyi_tv)
    TextView atyEarningsShouyiTv;//收益
    @BindView(R.id.aty_earnings_tip1)
    TextView atyEarningsTip1;
    @BindView(R.id.aty_earnings_tip2)
    TextView atyEarningsTip2;
    ArrayList<View> views = new ArrayList<View>();

    @BindView(R.id.earning_title_iv_right)
    ImageView earningTitleIvRight;

    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout sliding_tab_layout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab titles are today, yesterday, this month and last month. Index i pairs with the fragment
     * of type i+1, so this array must stay the same length as the four pages built in initView.
     */
    String[] titils = new String[]{"今日", "昨日", "本月", "上月"};
    @BindView(R.id.tv_dingdanshu)
    TextView tv_dingdanshu;
    @BindView(R.id.tv_yugushouru)
    TextView tv_yugushouru;
    @BindView(R.id.tv_wanchengshouru)
    TextView tv_wanchengshouru;
    @BindView(R.id.ll_wanchengshouru)
    View ll_wanchengshouru;

    /**
     * Holds the pager pages, filled once in initView. A page's index here equals its ViewPager
     * position, and onPageSelected relies on that.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();



    private Context mContext;

    UserLoginInfo userLoginInfo;
    ACache aCache;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings);
        // Binding must come before initView, since initView uses sliding_tab_layout and viewpager;
        // any earlier use would find these fields still null.
        ButterKnife.bind(this);
        mContext = this;
        aCache = ACache.get(mContext);
        // A missing cache entry yields null, which sends control to the token-expired dialog
        // instead of a request.
        userLoginInfo= (UserLoginInfo) aCache.getAsObject("token");

        // Tabs are set up whether or not a login exists, so the pager is filled even when the
        // expired-token dialog is shown.
        initView();
        if (userLoginInfo != null) {
            getEarningsData(userLoginInfo.getData().getToken());

        }else {

            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }
    }

    private void initView() {
        // Position 0 ("today") gets type 1 and position 3 ("last month") gets type 4. refresh
        // treats type 4 as the only case that shows the completed-income row.
        for (int i = 0; i < 4; i++) {

            EarningsFragement fragement = new EarningsFragement();
            fragement.setType(i+1);
            fragments.add(fragement);

        }

        // Attaches the pager to these titles and fragments through this activity. titils and
        // fragments must have the same length.
        sliding_tab_layout.setViewPager(viewpager, titils, this, fragments);


        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                //刷新数据
                EarningsFragement fragement = (EarningsFragement) fragments.get(position);
                fragement.refrenshData();


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Both views route here, and the switch tells them apart by view id.
     */
    @OnClick({R.id.earning_title_iv_right,R.id.common_title_ll_back })
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;

            case R.id.earning_title_iv_right:
                //跳转到webview界面
                toWebView("https://h5.earnings-app.example/rest/v130//Rule.html");

                break;

            default:
                break;
        }
    }


    //访问收益数据
    public void getEarningsData(String token) {

        //判断是否有网络
        if (!NetworkUtils.isConnected()) {

            ToastUtils.toast(getString(R.string.toast_network_isconnected));

            return;
        }

        String noHttpUrl = "https://api.earnings-app.example/rest/v130/member/member/earnings.do";

        Request<String> request = NoHttp.createStringRequest(noHttpUrl, RequestMethod.POST);

        request.add("token", token);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // Only the token, in the form "?token=<token>", is signed, together with timeStamp. The
        // same timeStamp must be sent as current_time, or the sent values would not match the
        // signed ones.
        String body = "?token=" + token;

        request.add("current_time", timeStamp);
        request.add("os", BaseSignUtils.OS);
        // Falls back to BaseSignUtils.VERSIONNAME when the app version name is empty. The
        // deviceabout parameter likewise falls back to BaseSignUtils.UUID when the device info is
        // empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName())?BaseSignUtils.VERSIONNAME:AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo())?BaseSignUtils.UUID:BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, body, timeStamp));

        // The request is queued with what = 0. The callbacks receive that value as w, but none of
        // them read it.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {

            @Override
            public void onStart(int w) {

                showProgressDialog();
            }

            @Override
            public void onSucceed(int w, Response<String> response) {
                /**success*/
                LogUtils.i(" " + response.get());
                try {
                    // Code 1 means success. Any other code goes to CheckReturnState with the
                    // server's message. A body that fails to parse, or parses to null, throws here
                    // and is only logged, so the screen stays unchanged.
                    MyEarningsInfo earningsInfo = new Gson().fromJson(response.get(), MyEarningsInfo.class);
                    if (earningsInfo.getCode() == 1) {

                        disPlayData(earningsInfo);
                    } else {

                        CheckReturnState.check(mContext, earningsInfo.getCode(), earningsInfo.getMessage());

                    }

                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int w, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                // Shows the request-failure toast after logging.
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int w) {

                // onFinish closes the progress dialog that onStart opened.
                dismissProgressDialog();
            }
        });
    }


    /**
     * Passes the URL to CookieWebviewActivity under its LOAD_URL extra.
     */
    public void toWebView(String url) {
        Intent intent = new Intent(mContext, CookieWebviewActivity.class);
        intent.putExtra(CookieWebviewActivity.LOAD_URL, url);
        startActivity(intent);
    }





    private void disPlayData(MyEarningsInfo earningsInfo) {


    }




    //刷新数据
    public void refresh(EarningBean.DataBean dataBean, int type){

        // A null dataBean returns without touching the views, so the values shown earlier stay on
        // screen.
        if (dataBean==null)
            return;
        try {
            // For example, type 4 (last month) shows the completed-income row, while types 1 to 3
            // hide it with GONE so it takes no space.
            if (type==4){
                //完成收入
                ll_wanchengshouru.setVisibility(View.VISIBLE);

            }else {
                ll_wanchengshouru.setVisibility(View.GONE);
            }
            // The currency symbol from resources is prepended to the total and the balance. Order
            // count and the two income values are set as given.
            atyEarningsShouyiTv.setText(mContext.getResources().getString(R.string.all_money_symbol) +dataBean.getTotalmoney() );//总收益
            atyEarningsTip2.setText("账户余额（元）："+mContext.getResources().getString(R.string.all_money_symbol) + dataBean.getMoney());//总余额
            tv_dingdanshu.setText(dataBean.getOrder_num());//订单数
            tv_yugushouru.setText(dataBean.getOrder_income());//预估收入
            tv_wanchengshouru.setText(dataBean.getOrder_income_finish());//完成收入

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


    }

}
