/*
 * Hosts the app's five-tab main screen. initData builds the tab entries and their fragments in one
 * fixed order, so the tab indices 0 to 4 used elsewhere in the class are positions in that list.
 * On creation it reads the cached login object and the saved preload JSON, sets up push for a
 * logged-in user, and colours the status bar from the preload's nav colour, fetching that from the
 * server when nothing usable is saved. Normal and sticky EventBus messages move the selected tab,
 * and curr_tab keeps the last accepted tab so a refused selection can snap back to it. Back must
 * be pressed twice within two seconds to exit, which tears down the whole process.
 */
package com.evvivo.wcbjdcoupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.HomePreLoadInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.http.Download;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;
import com.evvivo.wcbjdcoupon.jpush.JpushUtil;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.newcommunity.CommunityDetailsVideoActivity;
import com.evvivo.wcbjdcoupon.ui.tab.BangdanFragment;
import com.evvivo.wcbjdcoupon.ui.tab.CommunityFragment;
import com.evvivo.wcbjdcoupon.ui.tab.FaQuanFragment;
import com.evvivo.wcbjdcoupon.ui.tab.NewHomeFragment;
import com.evvivo.wcbjdcoupon.ui.tab.ProfileFragment;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.AppManager;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.widget.tablayout.HomeCustomTabEntity;
import com.zzhoujay.richtext.RichText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    public static final String OPEN_ACTIVITY = "open_activity";

    ACache aCache;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    /**
     * Index of the last tab the user was allowed onto, following initData's order: 0 is
     * NewHomeFragment, 1 FaQuanFragment, 2 BangdanFragment, 3 CommunityFragment and 4
     * ProfileFragment. The tab listener reverts to it when a selection is refused, and the event
     * handlers set it before switching.
     */
    int curr_tab = 0;

    /**
     * Read from ACache under "islogin"; the value "1" makes initData open the last tab once and
     * then blank the flag.
     */
    private String isFirstLogin;
    private String isFirstRegiste;
    /**
     * User token, refreshed from WcbApplication on every tab selection rather than taken only from
     * the cached login object.
     */
    String tokne;
    UserLoginInfo userLoginInfo;

    private Context mContext;
    /**
     * Status-bar colour for tab 0. It stays white unless the preload's nav colour replaces it,
     * from either the saved copy or the server response.
     */
    String navbgcolor = "#FFFFFF";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mContext = this;
        // Registering delivers any pending sticky MessageEvent right away, before initData has
        // given the tab layout its data. That is why the sticky handler guards its tab switch, and
        // why a curr_tab it sets is later opened by initData.
        EventBus.getDefault().register(this);
        aCache = ACache.get(mContext);
        // Null when no login has been cached, and then no push setup is done.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");

        HomePreLoadInfo.DataEntity homePreLoad = null;
        // An absent or malformed saved preload leaves homePreLoad null, which triggers the network
        // fetch below.
        try {
            String preload = SPUtils.getInstance().getString("home_preload");
            homePreLoad = new Gson().fromJson(preload, HomePreLoadInfo.DataEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        isFirstLogin = aCache.getAsString("islogin");
        isFirstRegiste = aCache.getAsString("isregiste");
        //有登录信息则设置推送
       if(userLoginInfo!=null){
            tokne = userLoginInfo.getData().getToken();

            setJpush();
        }

        try {
            if(homePreLoad!=null) {
                navbgcolor = homePreLoad.getNav_color();
                // Color.parseColor throws on a malformed colour string, and the surrounding catch
                // only logs it, leaving the default bar colour.
                StatusBarUtil.setColor(this, Color.parseColor(navbgcolor), 0);
            }else {
                // Asynchronous: the response recolours the status bar later and is saved so the
                // next launch can skip this request.
                getHomePreLoad();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        initData();

        // Logs the class name of every activity that AppManager tracks.
        for (Activity item : AppManager.getInstance().findAllActivity()) {
            Log.d("allActivity:  ",item.getClass().getName());
        }

    }

    /**
     * Sets up push for the cached user from its user ID and level name. Any failure is only
     * logged, so onCreate carries on.
     */
    private void setJpush() {
        try {
            JpushUtil.setJpush(this,userLoginInfo.getData().getUserID(),userLoginInfo.getData().getLevel_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        String extra = (String) messageEvent.getExtra();
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if ("event_bug_go_community".equals(message)) {
            curr_tab = 3;
            changeFragment(curr_tab);
            // Posted after the switch, so any subscriber that reacts to it does so with the
            // community tab already selected.
            EventBus.getDefault().post(new MessageEvent("event_bug_go_community_hot_goods",extra));
        } else if ("event_home_new_go_category".equals(message)) {
            curr_tab = 1;
            changeFragment(curr_tab);
        }else if ("event_home_go_homepage".equals(message)) {
            curr_tab = 0;
            changeFragment(curr_tab);
        }else if ("event_oauth_success".equals(message)) {//授权成功

        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageStickyEvent(MessageEvent messageEvent) {
        try {


        String message = messageEvent.getMessage();
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if ("event_bug_go_community_sticky".equals(message)) {

            String bug_url = (String) messageEvent.getExtra();

            // A null or non-String extra throws here and is swallowed by the outer catch, so the
            // tab does not change.
            if(bug_url.equals("1")){
                curr_tab = 1;
                // Switches only when the layout has children. curr_tab is set either way, so
                // initData's changeFragment(curr_tab) can still open it.
                if(tabLayout!=null && tabLayout.getChildCount()>0){
                    tabLayout.setCurrentTab(curr_tab);
                }
                EventBus.getDefault().postSticky(new MessageEvent("eventbug_go_bao_kuan",bug_url));

            }else {
                curr_tab = 3;
                if(tabLayout!=null && tabLayout.getChildCount()>0){
                    tabLayout.setCurrentTab(curr_tab);
                }
                EventBus.getDefault().postSticky(new MessageEvent("event_bug_go_community_hot_goods_siticky",bug_url));
            }

        } else if ("event_home_new_go_category_sticky".equals(message)) {
            // Only records the index, with no call to setCurrentTab. It takes effect if initData
            // runs afterwards and calls changeFragment(curr_tab).
            curr_tab = 1;
        }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Each tab entry takes a label, a selected icon and an unselected icon, and its index must
     * match the fragment at the same index in the fragments list. Needs tabLayout, so it runs
     * after ButterKnife.bind.
     */
    public void initData() {


        //数据源 名称 选中icon 默认icon
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new HomeCustomTabEntity(getString(R.string.tab_name1), R.drawable.tab_home2, R.drawable.tab_home1));
        tabEntities.add(new HomeCustomTabEntity(getString(R.string.tab_name2_a), R.drawable.tab_category2, R.drawable.tab_category1));
        tabEntities.add(new HomeCustomTabEntity(getString(R.string.tab_name6), R.drawable.bangdan_2, R.drawable.bangdan_1));
        tabEntities.add(new HomeCustomTabEntity(getString(R.string.tab_name5), R.drawable.weizhuan_2, R.drawable.weizhuan_1));
        tabEntities.add(new HomeCustomTabEntity(getString(R.string.tab_name4), R.drawable.tab_profile_2, R.drawable.tab_profile_1));

        ArrayList<Fragment> fragments = new ArrayList<>();

        NewHomeFragment homeFragment = new NewHomeFragment();
        fragments.add(homeFragment);

        FaQuanFragment categoryFragment = new FaQuanFragment();
        fragments.add(categoryFragment);

        BangdanFragment bangdanFragment = new BangdanFragment();
        fragments.add(bangdanFragment);

        CommunityFragment communityFragment = new CommunityFragment();
        fragments.add(communityFragment);

        ProfileFragment profileFragment = new ProfileFragment();
        fragments.add(profileFragment);

        //为Tab布局设置数据
        tabLayout.setTabData(tabEntities, this, R.id.container, fragments);
        // Every tab except 0 needs a user token. Without one the layout snaps back to curr_tab,
        // every ACache entry is cleared and the login/register chooser opens. With a token the
        // selected position becomes curr_tab. For example, with no token on tab 0, tapping tab 4
        // leaves curr_tab at 0.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                try {
                    tokne = WcbApplication.getInstance().getUserToken();
                    if (TextUtils.isEmpty(tokne) && position!=0) {
                        tabLayout.setCurrentTab(curr_tab);
                        // Also removes the cached login object and the "islogin" flag read in
                        // onCreate.
                        aCache.clear();
                        startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
                    } else {
                        curr_tab = position;
                    }

                    // The colour follows curr_tab after the token check, so a refused tap keeps
                    // the colour of the tab the user stays on. Tab 0 uses navbgcolor, tab 2 a
                    // fixed pink and every other tab white.
                    if(curr_tab == 0){
                        StatusBarUtil.setColor(MainActivity.this,Color.parseColor(navbgcolor),0);

                    }else if(curr_tab==2){
                        StatusBarUtil.setColor(MainActivity.this,Color.parseColor("#EC217C"),0);

                    }else{
                        StatusBarUtil.setColor(MainActivity.this,Color.WHITE,0);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselect(int position) {


            }
        });

        //判断是不是从登陆界面过来，如果是，就设定到最后一个（我的）界面
        if (!TextUtils.isEmpty(isFirstLogin) && isFirstLogin.equals("1")) {
            // With five entries this opens index 4. Blanking the flag afterwards means later
            // launches fall through to the else branch.
            tabLayout.setCurrentTab(tabLayout.getTabCount()-1);
            aCache.put("islogin", "");
        } else {
            // Opens curr_tab, which is 0 unless a sticky event set it before initData ran.
            changeFragment(curr_tab);
        }

    }


    /**
     * Wraps setCurrentTab so that any exception is only logged and the caller carries on.
     */
    private void changeFragment(int tabPosition) {
        try {
            tabLayout.setCurrentTab(tabPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every back press, so back never finishes this activity through the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            ExitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void ExitApp() {
        // Example: a press at time t shows the toast and stores t. A second press at t+1500 ms
        // exits, while one at t+2500 ms shows the toast again and restarts the two-second window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.toast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // Releases RichText resources, reports the process kill to the analytics SDK and
            // finishes all activities before the process ends.
            RichText.recycle();
            MobclickAgent.onKillProcess(mContext);
            ActivityUtils.finishAllActivities();

            // Clears the first-video flag stored under CommunityDetailsVideoActivity's key. commit
            // writes synchronously, so the value is stored before the process is killed below.
            SharedPreferences info = getSharedPreferences("is_video_player", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = info.edit();
            editor.putString(CommunityDetailsVideoActivity.FIRST_PLAYER_VIDEO, "");
            //提交修改
            editor.commit();
            // Cancels pending downloads and pending requests before the kill.
            Download.getInstance().cancelAll();
            CallServer.getInstance().cancelAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.gc();
            finish();

        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking needs onResume here matched by onPause below for each visit
        // to this activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }



    /**
     * When offline it shows a toast and returns, leaving the current colour. Otherwise it sends
     * the user token to the preload endpoint on an IO thread, unwraps the result with
     * HttpResultFuct and receives it on the main thread through a ProgressObserver bound to this
     * activity.
     */
    public void getHomePreLoad() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }

        Map<String,String> params = new HashMap<String, String>();
        params.put("token", WcbApplication.getInstance().getUserToken());

        Observable<HomePreLoadInfo.DataEntity> observable = RetrofitHelper.setParamsCompleteGetAPI(params)
                .preload(params)
                .map(new RetrofitHelper.HttpResultFuct<HomePreLoadInfo.DataEntity>());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<HomePreLoadInfo.DataEntity>(mContext) {
                    @Override
                    protected void next(HomePreLoadInfo.DataEntity homePreLoadInfo) {
                        // Saved as JSON under the same "home_preload" key that onCreate reads, so
                        // the next launch uses it instead of requesting it again.
                        String preload = new Gson().toJson(homePreLoadInfo);
                        SPUtils.getInstance().put("home_preload",preload);

                        navbgcolor = homePreLoadInfo.getNav_color();
                        StatusBarUtil.setColor(MainActivity.this,Color.parseColor(navbgcolor),0);

                    }

                });

    }

}
