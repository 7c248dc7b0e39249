/*
 * Sends a clicked home entity to its destination. onPictureClick first sends logged-out users to
 * login when the item demands it. It then parses the item's type as an integer and switches on it
 * to open activities, a browser, a mini program or a search, or to post EventBus events. For one
 * type it asks the server for a promotion link over NoHttp and passes the reply to jumpByUrl. Any
 * exception thrown while dispatching is logged, so an unparsable or unmatched type causes no
 * navigation. HomeFragmentPresenter sets the value's routing fields before calling in.
 */
package com.evvivo.wcbjdcoupon.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.KSContentLivePageActivity;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.SplashActivity;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.ExtensionLinkInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.kepler.OpenAppJdByKepler;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.category.CategoryTheThirdListActivity1;
import com.evvivo.wcbjdcoupon.ui.home.BanneractivitiesActivity;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.home.HomeCouponActivity;
import com.evvivo.wcbjdcoupon.ui.home.SearchActivity;
import com.evvivo.wcbjdcoupon.ui.home.ThemeActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页跳转 presenter
 */
public class PictureClickPresenter implements PictureClickContract.Presenter {

    private final PictureClickContract.View mView;
    @NonNull
    private CompositeDisposable mCompositeDisposable;
    /**
     * Every navigation here starts from this context. Only the browser case adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context mContext;

    public PictureClickPresenter(PictureClickContract.View mView, Context mContext) {
        mCompositeDisposable = new CompositeDisposable();
        this.mView = mView ;
        this.mContext = mContext ;
    }

    /**
     * 根据 item 的 type 分发跳转
     *
     * @param item
     */
    public void onPictureClick(NewHomeBean.DataBean.BannerEntity item) {
        // The catch covers a non-numeric type, null fields and a missing activity handler, so any
        // of these ends in one log line rather than a crash.
        try {
            String isLogin = item.getIsLogin();
            // The login gate applies only when isLogin is exactly "1" and the token is empty.
            // Items without that flag are dispatched even for logged-out users.
            if (!TextUtils.isEmpty(isLogin) && isLogin.equals("1")) {
                if (TextUtils.isEmpty(WcbApplication.getInstance().getUserToken())) {
                    ChooseLoginRegActivity.goLogin(mContext);
                    return;
                }
            }
            // For example "7" becomes 7 and goes to the activity page. "abc" throws
            // NumberFormatException, and types with no case, such as 4 or 10, do nothing.
            int type = Integer.parseInt(item.getType());
            NewHomeBean.DataBean.ValueBean value = item.getValue();
            switch (type) {
                case 1://1商品信息
                    GoodsDetailsActivity.start(mContext, value.getSkuId(), item.getPlatformType());//商品类型
                    break;
                case 2:
                    String url = value.getUrl();//详情地址
                    // The token is always appended: "x?a=1" becomes "x?a=1&token=T", and "x"
                    // becomes "x?&token=T".
                    if (url.contains("?")) {
                        url = url + "&token=" + WcbApplication.getInstance().getUserToken();
                    } else {
                        url = url + "?" + "&token=" + WcbApplication.getInstance().getUserToken();
                    }
                    mContext.startActivity(new Intent(mContext, CookieWebviewActivity.class).putExtra(CookieWebviewActivity.LOAD_URL, url));
                    break;
                case 3:
                    // An empty platform type counts as the JINGDONG platform, which gets its link
                    // from the server through getExtensionLink. Other platforms go straight to
                    // GoodsUtils.toBuy.
                    if (TextUtils.isEmpty(item.getPlatformType()) || item.getPlatformType().equals("" + GoodsUtils.Platform.JINGDONG.index))
                        getExtensionLink(value.getUrl());
                    else
                        GoodsUtils.toBuy(mContext, item.getPlatformType(), value.getUrl());//商品推广链接
                    break;
                case 5:
                    // Each argument falls back when empty: the sku id falls back to systype_id,
                    // and the item name falls back to share_title.
                    goSubsidyList(TextUtils.isEmpty(value.getSkuId()) ? value.getSystype_id() : value.getSkuId(),
                            TextUtils.isEmpty(item.getName()) ? value.getShare_title() : item.getName(),
                            value.getIntentType(), value.getIntentApiType(), item.getPlatformType());
                    break;
                case 6://6 theme
                    mContext.startActivity(new Intent(mContext, ThemeActivity.class).
                            putExtra("theme_id", value.getSystype_id())
                            .putExtra("theme_type", value.getIntentType())
                            .putExtra("theme_title", TextUtils.isEmpty(value.getShare_title()) ? item.getName() : value.getShare_title())
                            .putExtra("theme_nav_cl", value.getTheme_color_top())
                            .putExtra("theme_child_bg", value.getTheme_color_txt())
                            .putExtra("theme_cl_bg", value.getTheme_color_bg())
                            .putExtra("theme_page_bg", value.getTheme_bgimg())
                    );
                    break;
                case 7://7 活动页
                    // The default page is built from systype_id and the intent type. Any non-empty
                    // value URL replaces it.
                    String activitiesUrl = "https://h5.shop.example/rest/v130//" + "activityWord.html" + "?id=" + value.getSystype_id() + "&type=" + value.getIntentType();
                    if (!TextUtils.isEmpty(value.getUrl())) {
                        String activitiesUrl2 = value.getUrl();
                        // The token is added only if "token" is not already in the URL, e.g.
                        // "p?id=3" becomes "p?id=3&token=T", while "p?token=T" is left unchanged.
                        if (!activitiesUrl2.contains("token")) {
                            if (!activitiesUrl2.contains("?")) {
                                activitiesUrl2 = activitiesUrl2 + "?&token=" + WcbApplication.getInstance().getUserToken();
                            } else {
                                activitiesUrl2 = activitiesUrl2 + "&token=" + WcbApplication.getInstance().getUserToken();
                            }
                        }
                        activitiesUrl = activitiesUrl2;
                    }
                    toWebView(activitiesUrl, false);
                    break;
                case 8:
                    Bundle bundle = new Bundle();
                    HashMap<String,String> map = new HashMap<>();
                    map.put("home_category_name",item.getName());
                    // A MobclickAgent event carrying the category name is sent before the list
                    // opens.
                    MobclickAgent.onEvent(mContext,"home_category_parameter",map);
                    bundle.putString("category_the_third_api_type", "1");//API 类型
                    // The class type and JD flag set by the HomeFragmentPresenter click handlers
                    // end up here as extras for the category list.
                    bundle.putString("category_the_third_type", value.getClassType());
                    bundle.putString("category_the_third_type_name", item.getName());//类型名称
                    bundle.putString("category_the_third_isshow_jd", value.getIntentJdType());
                    bundle.putString("category_the_third_goods_id", value.getSkuIds());
                    bundle.putString("systype_id", value.getSystype_id());//id
                    bundle.putString("platform", item.getPlatformType());
                    mContext.startActivity(new Intent(mContext, CategoryTheThirdListActivity1.class).putExtras(bundle));
                    break;
                case 9://9网站地址
                    //如果是网络地址,用浏览器打开
                    Uri uri = Uri.parse(value.getUrl());
                    // If no app handles the URI, startActivity throws ActivityNotFoundException,
                    // which the outer catch logs.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    break;
                case 11:
                    // Same target as case 8, but the JD flag is fixed at "1" and assign is passed
                    // as the recommend value; no class type and no analytics event are sent.
                    Bundle bundle_type11 = new Bundle();
                    bundle_type11.putString("category_the_third_api_type", "1");//API 类型
                    bundle_type11.putString("category_the_third_goods_id", value.getSkuIds());
                    bundle_type11.putString("systype_id", value.getSystype_id());//id
                    bundle_type11.putString("category_the_third_type_name", item.getName());//类型名称
                    bundle_type11.putString("category_the_third_isshow_jd", "1");
                    bundle_type11.putString("category_the_third_recommend_val", value.getAssign());//推荐 类型
                    bundle_type11.putString("platform", item.getPlatformType());
                    mContext.startActivity(new Intent(mContext, CategoryTheThirdListActivity1.class).putExtras(bundle_type11));
                    break;
                case 110:
                    // The login check is made here rather than through isLogin, so a logged-out
                    // user opens the login choice screen instead of coupons.
                    if (TextUtils.isEmpty(WcbApplication.getInstance().getUserToken()))
                        mContext.startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
                    else
                        mContext.startActivity(new Intent(mContext, HomeCouponActivity.class));
                    break;
                case 111://限时补贴
                    // Opens the same screen as the no-argument goSubsidyList with the same types,
                    // but the title comes from the item name and the platform is passed on.
                    goSubsidyList("", item.getName(), "-1", "2", item.getPlatformType());
                    break;
                case 201:
                    // When the splash screen is on top, initData runs first and the event is
                    // posted sticky, so a subscriber that registers later still receives "2".
                    if (ActivityUtils.getTopActivity() instanceof SplashActivity) {
                        ((SplashActivity) ActivityUtils.getTopActivity()).initData();
                        EventBus.getDefault().postSticky(new MessageEvent("event_bug_go_community_sticky", "2"));
                    } else {
                        EventBus.getDefault().post(new MessageEvent("event_bug_go_community", "2"));
                    }
                    break;
                case 202:
                    if (ActivityUtils.getTopActivity() instanceof SplashActivity) {
                        // Posted sticky, so the "1" event stays available to subscribers that
                        // register after this call.
                        EventBus.getDefault().postSticky(new MessageEvent("event_bug_go_community_sticky", "1"));
                    } else {
                        EventBus.getDefault().postSticky(new MessageEvent("event_bug_go_community_sticky", "1"));
                    }
                    break;
                case 501://微信小程序
                    ToolUtils.wxLaunchMiniProgramByDml(value.getUrl());
                    break;
                case 600://多平台搜索
                    String pindd_goods_type = "0";
                    // assign maps 601, 602 and 603 to platform indexes; any other value leaves
                    // "0". A null assign throws and is caught by the outer handler.
                    if (value.getAssign().equals("601")) {//淘宝
                        pindd_goods_type = "" + GoodsUtils.Platform.TAOBAO.index;
                    } else if (value.getAssign().equals("602")) {//京东
                        pindd_goods_type = "" + GoodsUtils.Platform.JINGDONG.index;
                    } else if (value.getAssign().equals("603")) {//拼多多
                        pindd_goods_type = "" + GoodsUtils.Platform.PINDUODUO.index;
                    }
                    SearchActivity.start(mContext, pindd_goods_type, value.getKeyword(), value.getSystype_id());
                    break;
                case 701:
                    mContext.startActivity(new Intent( mContext , KSContentLivePageActivity.class ));
                    break;
            }
        } catch (Exception e) {
            LogUtils.e("跳转  " + e.toString());
        }
    }

    /**
     * 请求超链接
     *
     * @param adInfoUrl 推广地址
     */
    public void getExtensionLink(String adInfoUrl) {
        // Without a token the user is sent to the login choice screen and no request is made.
        String token = WcbApplication.getInstance().getUserToken();
        if (TextUtils.isEmpty(token)) {
            mContext.startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
        } else {
            Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/other/getExtensionLink.do", RequestMethod.POST);
            request.add("url", adInfoUrl);
            request.add("token", token);
            request.add("sj_h5", "1");
            String sign;

            // One timestamp is used both for current_time and for the signature, so the two values
            // always match.
            String time = String.valueOf(System.currentTimeMillis());
            // The signed string repeats the three request parameters in a fixed order, e.g.
            // "?url=U&token=T&sj_h5=1". If a parameter changes on one side only, the key no longer
            // covers the values that are sent.
            sign = "?" +
                    "url" + "=" + adInfoUrl +
                    "&" +
                    "token" + "=" + token +
                    "&" +
                    "sj_h5" + "=" + "1";

            request.add("current_time", time);
            request.add("os", BaseSignUtils.OS);
            // Each value falls back to a BaseSignUtils constant when the runtime value is empty.
            request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
            request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
            request.add("key", BaseSignUtils.sign(mContext, sign, time));

            CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    LogUtils.i(" " + response.get());
                    try {
                        ExtensionLinkInfo extensionLinkInfo = new Gson().fromJson(response.get(), ExtensionLinkInfo.class);
                        // Code 1 means the reply holds a link, which is opened through jumpByUrl.
                        // Any other code and its message go to CheckReturnState, and a parse
                        // failure is only logged.
                        if (extensionLinkInfo.getCode() == 1) {
                            jumpByUrl(extensionLinkInfo.getData().getLink());
                        } else {
                            CheckReturnState.check(mContext, extensionLinkInfo.getCode(), extensionLinkInfo.getMessage());
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    // Transport failures show the request-failure toast; server-side error codes
                    // go through onSucceed instead.
                    LogUtils.i("请求失败...");
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }

                @Override
                public void onFinish(int what) {

                }
            });
        }

    }

    /**
     * 打开第三方app
     */
    public void jumpByUrl(String contentLink) {
        try {
            // The link is opened with the "0" flag, and any exception is printed rather than
            // passed to the caller.
            OpenAppJdByKepler.goJdGoods(mContext, contentLink, "0");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * The right-button extra is added only when isModifyRight is true; case 7 passes false.
     */
    public void toWebView(String url, boolean isModifyRight) {
        Intent intent = new Intent(mContext, CookieWebviewActivity.class);
        intent.putExtra(CookieWebviewActivity.LOAD_URL, url);
        if (isModifyRight) {
            intent.putExtra(CookieWebviewActivity.LOAD_IS_MODIF_RIGHT_BT, 1);
        }
        mContext.startActivity(intent);
    }

    /**
     * Fixed values: empty id, title "限时补贴", banner type "-1", API type "2", and no platform extra.
     */
    public void goSubsidyList() {
        mContext.startActivity(new Intent(mContext, BanneractivitiesActivity.class)
                .putExtra("activities_banner_id", "")
                .putExtra("activities_banner_title", "限时补贴")
                .putExtra("activities_banner_type", "-1")
                .putExtra("activities_banner_api_type", "2"));
    }



    /**
     * The general form used by cases 5 and 111. Unlike the no-argument variant, it also passes the
     * platform type.
     */
    public void goSubsidyList(String channel_id, String channel_name, String banner_type, String apiType, String platformtype) {
        mContext.startActivity(new Intent(mContext, BanneractivitiesActivity.class)
                .putExtra("activities_banner_id", channel_id)
                .putExtra("activities_banner_title", channel_name)
                .putExtra("activities_banner_type", banner_type)
                .putExtra("activities_banner_api_type", apiType)
                .putExtra("platformtype", platformtype));
    }

    /**
     * Both lifecycle hooks are empty, so this presenter tracks no work of its own between them.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }


}
