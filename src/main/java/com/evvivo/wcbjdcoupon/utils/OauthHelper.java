/*
 * Checks and obtains the user's authorization on the Taobao and Pinduoduo platforms and reports a
 * Boolean to the caller's ProgressObserver. checkPermissionsAndShowPP asks the server through
 * checkAuthorized and, when the user is not authorized, shows a prompt whose button calls
 * requestPermission. requestPermission opens an authorization page in an OauthDialog through
 * showOauthPage. The dialog's callback then either exchanges the returned code on the server or
 * re-runs the check. Network calls run on the io scheduler and results arrive on the main thread,
 * and any other platform index is treated as authorized at once.
 */
package com.evvivo.wcbjdcoupon.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.PddOauthBean;
import com.evvivo.wcbjdcoupon.bean.TaoBaoOauthBean;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;
import com.evvivo.wcbjdcoupon.ui.dialog.OauthDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 淘宝、拼多多授权。
 * 淘宝：member/tbk/getRelationId.do 返回的 relation_id 不为空即已授权；未授权时在 OauthDialog 中打开淘宝授权页，
 * 页面回传 code 后调用 member/tbk/oauth.do 完成授权。
 * 拼多多：member/pdd/checkBind.do 的 is_bind 为 1 即已授权；未授权时在 OauthDialog 中打开 member/pdd/getBindLink.do
 * 返回的授权链接，页面回调后再检查一次。
 * 京东不需要授权。授权结果以 true/false 交给调用方的 ProgressObserver。
 */
public class OauthHelper {

    /**
     * 淘宝开放平台 AppKey
     */
    private static final String TAOBAO_APP_KEY = "YOUR_TAOBAO_APP_KEY";
    /**
     * 淘宝授权回调页，页面通过 JS 接口 android.oauthTB(code) 把 code 交回
     */
    private static final String TAOBAO_REDIRECT_URI = "https://h5.shop.example/rest/v130/tbOauth.html";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile OauthHelper instance;

    private OauthHelper() {
    }

    public static OauthHelper getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made while
        // holding the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (OauthHelper.class) {
                if (instance == null) {
                    instance = new OauthHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 检查平台授权。已授权（或无需授权的平台）observer 收到 true；
     * 未授权时弹出授权提示，用户点“去授权”后走 requestPermission。
     */
    public void checkPermissionsAndShowPP(final Context context, final int platform, final ProgressObserver<Boolean> observer) {
        // Only the two platforms with an authorization step go to the server. Any other index
        // emits true and completes the observer straight away.
        if (platform != GoodsUtils.Platform.TAOBAO.index && platform != GoodsUtils.Platform.PINDUODUO.index) {
            Observable.just(true).subscribe(observer);
            return;
        }
        // The check's result goes to an inner observer bound to the context. The caller's observer
        // is subscribed only once a result has arrived.
        checkAuthorized(platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<Boolean>(context) {
                    @Override
                    protected void next(Boolean authorized) {
                        if (authorized) {
                            Observable.just(true).subscribe(observer);
                        } else {
                            // If the user does not tap the prompt's button, requestPermission is
                            // never called and the caller's observer receives nothing from this
                            // path.
                            DisplayUtil.showOauthDialog(context, platform, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestPermission(context, platform, observer);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 打开平台授权页，授权完成后 observer 收到是否已授权
     */
    public void requestPermission(final Context context, final int platform, final ProgressObserver<Boolean> observer) {
        if (platform == GoodsUtils.Platform.TAOBAO.index) {
            // The redirect URI is percent-encoded because it is passed as the value of a query
            // parameter. Each request gets a fresh random UUID as its state.
            String url = "https://oauth.m.taobao.com/authorize?response_type=code&client_id=" + TAOBAO_APP_KEY
                    + "&redirect_uri=" + Uri.encode(TAOBAO_REDIRECT_URI)
                    + "&state=" + UUID.randomUUID().toString()
                    + "&view=wap";
            // The dialog hands the authorization code to this callback. The code is exchanged on
            // the server, and the result becomes true when the returned relation_id is non-empty,
            // the same test that checkAuthorized uses.
            showOauthPage(context, url, platform, new ProgressObserver<Object>(context) {
                @Override
                protected void next(Object code) {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", WcbApplication.getInstance().getUserToken());
                    // String.valueOf yields the text "null" if the dialog passes a null code.
                    map.put("code", String.valueOf(code));
                    RetrofitHelper.setParamsCompleteGetAPI(map).tbk_oauth(map)
                            .map(new RetrofitHelper.HttpResultFuct<TaoBaoOauthBean.DataEntity>())
                            .map(new Function<TaoBaoOauthBean.DataEntity, Boolean>() {
                                @Override
                                public Boolean apply(TaoBaoOauthBean.DataEntity dataEntity) throws Exception {
                                    return !TextUtils.isEmpty(dataEntity.getRelation_id());
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                }
            });
        } else if (platform == GoodsUtils.Platform.PINDUODUO.index) {
            Map<String, String> map = new HashMap<>();
            map.put("token", WcbApplication.getInstance().getUserToken());
            // Pinduoduo first needs the authorization link from the server. The page is opened
            // only after that request succeeds.
            RetrofitHelper.setParamsCompleteGetAPI(map).pddBindLink(map)
                    .map(new RetrofitHelper.HttpResultFuct<PddOauthBean.BindLinkBean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressObserver<PddOauthBean.BindLinkBean>(context) {
                        @Override
                        protected void next(PddOauthBean.BindLinkBean bindLinkBean) {
                            // The value the page sends back is ignored. Authorization is decided
                            // by querying the server again once the page calls back.
                            showOauthPage(context, bindLinkBean.getMobile_short_url(), platform, new ProgressObserver<Object>(context) {
                                @Override
                                protected void next(Object o) {
                                    checkAuthorized(platform)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(observer);
                                }
                            });
                        }
                    });
        } else {
            // Any other platform needs no authorization, which matches the early return in
            // checkPermissionsAndShowPP.
            Observable.just(true).subscribe(observer);
        }
    }

    /**
     * 向服务器查询是否已授权
     */
    private Observable<Boolean> checkAuthorized(int platform) {
        // Both status queries send only the user token.
        Map<String, String> map = new HashMap<>();
        map.put("token", WcbApplication.getInstance().getUserToken());
        // Every platform other than Taobao falls through to the Pinduoduo bind check, so callers
        // pass one of those two indexes.
        if (platform == GoodsUtils.Platform.TAOBAO.index) {
            return RetrofitHelper.setParamsCompleteGetAPI(map).getRelationId(map)
                    .map(new RetrofitHelper.HttpResultFuct<TaoBaoOauthBean.DataEntity>())
                    .map(new Function<TaoBaoOauthBean.DataEntity, Boolean>() {
                        @Override
                        public Boolean apply(TaoBaoOauthBean.DataEntity dataEntity) throws Exception {
                            return !TextUtils.isEmpty(dataEntity.getRelation_id());
                        }
                    });
        }
        return RetrofitHelper.setParamsCompleteGetAPI(map).pddCheckBind(map)
                .map(new RetrofitHelper.HttpResultFuct<PddOauthBean.CheckBindBean>())
                .map(new Function<PddOauthBean.CheckBindBean, Boolean>() {
                    @Override
                    public Boolean apply(PddOauthBean.CheckBindBean checkBindBean) throws Exception {
                        // Only is_bind equal to 1 counts as authorized. A 0 or any other value
                        // gives false.
                        return checkBindBean.getIs_bind() == 1;
                    }
                });
    }

    /**
     * 在全屏 OauthDialog 中打开授权页，页面回传后调用 callback
     */
    private void showOauthPage(Context context, String url, int platform, ProgressObserver<Object> callback) {
        // A FragmentActivity context is used directly. Otherwise, for example with an application
        // context, the top activity is used, because the dialog needs a FragmentManager.
        Activity activity = context instanceof FragmentActivity ? (Activity) context : ActivityUtils.getTopActivity();
        // With no usable activity the page is not shown and the callback is never invoked.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        OauthDialog.newInstance(url, platform, callback)
                .show(((FragmentActivity) activity).getSupportFragmentManager(), "OauthDialog");
    }
}
