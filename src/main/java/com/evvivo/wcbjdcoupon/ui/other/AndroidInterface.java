/*
 * Bridges a web page's JavaScript into native screens: each method annotated with
 * JavascriptInterface can be called from page script, and it either starts an activity or forwards
 * the request as a numeric type code to a single listener that the hosting screen registers with
 * setWebviewOnItemClickListener. That listener must be set before any method that forwards to it
 * is called. Script calls arrive on the WebView's bridge thread, not the UI thread, so methods
 * that drive Glide, dialogs or authorization post their work through the activity's runOnUiThread.
 * Parsing failures are caught and logged, so malformed input from the page does nothing.
 */
package com.evvivo.wcbjdcoupon.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.MainActivity;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.H5Bean;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.presenter.ActionClickPresenter;
import com.evvivo.wcbjdcoupon.presenter.PictureClickContract;
import com.evvivo.wcbjdcoupon.presenter.PictureClickPresenter;
import com.evvivo.wcbjdcoupon.ui.community.PhotoViewViewPaperAcitivity;
import com.evvivo.wcbjdcoupon.ui.dialog.CommunityMaterialDialog;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.home.VipUpgradeActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.profile.InviteFriendsTheThirdActivity2;
import com.evvivo.wcbjdcoupon.ui.profile.SettingActivity;
import com.evvivo.wcbjdcoupon.ui.profile.SmartAssistantNewStateActivity;
import com.evvivo.wcbjdcoupon.ui.profile.UpgradeTheOperaterEditInfoNewActivity;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.OauthHelper;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PictureClickContract.View so that ItemAction and CustomAction can pass this object as
 * the view for the click presenters.
 */
public class AndroidInterface implements PictureClickContract.View {
    private Context context;
    private onWebviewOnItemClickListener onWebviewOnItemClickListener;
    /**
     * Overwritten by each locShare call. Only the latest share request is kept.
     */
    String share_type;
    String share_title;
    String share_text;
    String share_img;
    String share_url;

    /**
     * Used to run code on the UI thread, to check which screen hosts the page, and to own Glide
     * loads and dialogs. The separate context is used to start activities.
     */
    private Activity activity;

    public AndroidInterface(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }


    //跳转到填写信息界面
    @JavascriptInterface
    public void callAndroidOperater() {
        // Opens the info form with operator type 1. ToBeOperator does exactly the same, so either
        // name can be called from script.
        context.startActivity(new Intent(context, UpgradeTheOperaterEditInfoNewActivity.class).putExtra(UpgradeTheOperaterEditInfoNewActivity.OPERATER_TYPE, 1));
    }

    //跳转到填写信息界面
    @JavascriptInterface
    public void ToBeOperator() {
        context.startActivity(new Intent(context, UpgradeTheOperaterEditInfoNewActivity.class).putExtra(UpgradeTheOperaterEditInfoNewActivity.OPERATER_TYPE, 1));
    }

    @JavascriptInterface
    public void invite() {
        context.startActivity(new Intent(context, InviteFriendsTheThirdActivity2.class));
    }

    /**
     * Overload for pages that pass an argument. The JSON is ignored and the same invite screen
     * opens.
     */
    @JavascriptInterface
    public void invite(String json) {
        context.startActivity(new Intent(context, InviteFriendsTheThirdActivity2.class));
    }

    //去升级
    @JavascriptInterface
    public void upgrade() {
        context.startActivity(new Intent(context, VipUpgradeActivity.class));
    }

    /**
     * Receives each forwarded request. The type codes used here are 1 share, 2 activity share
     * image, 3 hide share, 4 save picture, 5 back, 6 show image, 7 Base64 share, 9 JD link and 100
     * authorization success. The unused string slots are passed as "".
     */
    public interface onWebviewOnItemClickListener {
        void onWebviewOnItemClickListener(int type, String shareType, String shareTitle, String shareDesc, String sharePic, String shareUrl);
    }

    //分享
    @JavascriptInterface
    public void locShare(String parm) {
        LogUtils.e("分享 收到的信息 " + parm);
        try {
            JSONObject jsonObject = new JSONObject(parm);
            // JSONObject.get throws JSONException when a key is missing, so all five keys must be
            // present. Otherwise the catch below runs and nothing is shared.
            share_type = (String) jsonObject.get("share_type");
            share_title = (String) jsonObject.get("share_title");
            share_text = (String) jsonObject.get("share_text");
            share_img = (String) jsonObject.get("share_img");
            share_url = (String) jsonObject.get("share_url");
            LogUtils.e("分享 收到的信息 ");


            // A blank URL stops the share before the listener is told, though the fields above are
            // already overwritten.
            if (TextUtils.isEmpty(share_url)) {
                ToastUtils.toast("活动链接不存在");
                return;
            }

            LogUtils.e("webview_share  AndroidInterface");
            onWebviewOnItemClickListener.onWebviewOnItemClickListener(1, share_type, share_title, share_text, share_img, share_url);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //去登录注册
    @JavascriptInterface
    public void goLoginReg() {
        LogUtils.e("去注册");
        context.startActivity(new Intent(context, ChooseLoginRegActivity.class));
    }

    //去详情
    @JavascriptInterface
    public void detailGoods(String skuId) {
        Gson gson = new Gson();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The argument is normally a JSON object carrying skuid and platform. If it is
                    // a bare id such as "123456", Gson fails, and an empty string makes Gson
                    // return null so the getter throws. Either way the catch treats the whole
                    // string as a JD sku id.
                    H5Bean.H5DetailGoodsPramBean bean = gson.fromJson(skuId, H5Bean.H5DetailGoodsPramBean.class);
                    GoodsDetailsActivity.start(context, bean.getSkuid(), bean.getPlatform() + "");
                } catch (Exception e) {
                    GoodsDetailsActivity.start(context, skuId, GoodsUtils.Platform.JINGDONG.index + "");
                }
            }
        });

    }

    //h5授权方法
    @JavascriptInterface
    public void TbOauth() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Asks for Taobao authorization. Only a successful result reaches next, which
                // sends type 100 so the host can react, for example by reloading. PddOauth below
                // differs only in the platform.
                OauthHelper.getInstance().requestPermission(activity, GoodsUtils.Platform.TAOBAO.index, new ProgressObserver(activity) {
                    @Override
                    protected void next(Object o) {
                        //授权成功
                        onWebviewOnItemClickListener.onWebviewOnItemClickListener(100, "", "", "", "", "");
                    }
                });

            }
        });
    }

    @JavascriptInterface
    public void PddOauth() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OauthHelper.getInstance().requestPermission(activity, GoodsUtils.Platform.PINDUODUO.index, new ProgressObserver(activity) {
                    @Override
                    protected void next(Object o) {
                        //授权成功
                        onWebviewOnItemClickListener.onWebviewOnItemClickListener(100, "", "", "", "", "");
                    }
                });

            }
        });
    }

    //去购买
    @JavascriptInterface
    public void goToBuy(String parm) {
        Gson gson = new Gson();
        try {
            H5Bean.GoToBuyBean bean = gson.fromJson(parm, H5Bean.GoToBuyBean.class);
            // Gson returns null for empty input, so an empty argument simply returns without
            // buying.
            if (bean == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The purchase opens on the UI thread using the platform and link parsed from
                    // the page.
                    GoodsUtils.toBuy(context, bean.getPlatform(), bean.getLink());
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //分享提示文案
    @JavascriptInterface
    public void activityShare(String shareText, String shareImgUrl) {
        LogUtils.e(shareText + " activityShare " + shareImgUrl);
        // Page script passes the literal text "undefined" for a missing argument, so that value is
        // treated like empty and nothing is copied.
        if (!TextUtils.isEmpty(shareText) && !shareText.equals("undefined")) {
            ClipboardUtils.copyText(shareText, context);
            ToastUtils.toast("文案已复制");
        }
        // Sent even when no text was copied, so the host always receives the image URL.
        onWebviewOnItemClickListener.onWebviewOnItemClickListener(2, "", "", "", shareImgUrl, "");
    }

    //去开通智能助理
    @JavascriptInterface
    public void goOpeningAssistant() {
        // Not logged in: go to the login or register screen instead.
        if (TextUtils.isEmpty(WcbApplication.getInstance().getUserToken())) {
            context.startActivity(new Intent(context, ChooseLoginRegActivity.class));
            return;
        }
        // The stored level is parsed as an integer. For example, level "1" shows the upgrade
        // toast, while "2" or higher opens the assistant.
        if (Integer.parseInt(WcbApplication.getInstance().getUserLevel()) < 2) {
            ToastUtils.toast("请先升级为超级会员！");
            return;
        }
        context.startActivity(new Intent(context, SmartAssistantNewStateActivity.class));
    }

    //隐藏分享提示文案
    @JavascriptInterface
    public void hideShare(String shareText) {
        // The argument is unused. Only type 3 is sent.
        LogUtils.e("hideshare");
        onWebviewOnItemClickListener.onWebviewOnItemClickListener(3, "", "", "", "", "");
    }

    //复制文案
    @JavascriptInterface
    public void activityListCopy(String shareText) {
        LogUtils.e("activityListCopy " + shareText);
        ClipboardUtils.copyText(shareText, context);
        ToastUtils.toast("复制成功");
    }

    //返回
    @JavascriptInterface
    public void goBack(String shareText) {
        LogUtils.e("goBack ");
        // The argument is unused. The host handles type 5 as going back.
        onWebviewOnItemClickListener.onWebviewOnItemClickListener(5, "", "", "", "", "");
    }

    @JavascriptInterface
    public void ImageShow(String object) {
        try {
            List<String> picList = new ArrayList<>();
            // Expects {"index": n, "imgs": [urls]}. A missing key throws and is caught below.
            JSONObject jsonObject = new JSONObject(object);
            int index = jsonObject.getInt("index");
            JSONArray imgs = jsonObject.getJSONArray("imgs");
            for (int i = 0; i < imgs.length(); i++) {
                picList.add(imgs.getString(i));
            }

            // Two or more images open the swipeable viewer at the chosen index. For example, imgs
            // ["a","b"] with index 1 starts on "b".
            if (picList.size() > 1) {
                context.startActivity(new Intent(context, PhotoViewViewPaperAcitivity.class).putStringArrayListExtra(PhotoViewViewPaperAcitivity.PHOTE_LIST, (ArrayList<String>) picList).putExtra(PhotoViewViewPaperAcitivity.PHOTE_TITLE, "截图示例").putExtra(PhotoViewViewPaperAcitivity.PHOTE_LIST_SEL, index));
            } else if (!picList.isEmpty()) {

                // A single image is loaded as a bitmap and shown in a dialog instead. An empty
                // list does nothing.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Disk and memory caching are both turned off, so the image is fetched
                        // fresh each time.
                        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true);
                        Glide.with(activity).asBitmap().load(picList.get(0)).apply(options).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                CommunityMaterialDialog.h5ImageShowDialog(activity, resource, activity);
                            }
                        });

                    }
                });

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void NativeAction(String parm) {
        LogUtils.e("NativeAction " + parm);
        try {
            // Expects a JSON array [action, destination]. get(1) throws when the array has only
            // one element, so even goHome needs a second entry. Concatenating with "" turns any
            // value, including numbers, into a string.
            JSONArray jsonArray = new JSONArray(parm);
            String action = jsonArray.get(0) + "";
            String destination = jsonArray.get(1) + "";
            // Unknown actions fall through and are ignored.
            if ("goWebview".equals(action)) {
                goWebview(destination);
            } else if ("goHome".equals(action)) {
                goHome();
            } else if ("savePic".equals(action)) {
                savePicTwo(destination);
            } else if ("bindWx".equals(action)) {
                bindWx();
            } else if ("showImage".equals(action)) {
                onWebviewOnItemClickListener.onWebviewOnItemClickListener(6, "", "", "", destination, "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void Base64Share(String parm) {
        LogUtils.e("Base64Share" + parm);
        // The whole argument travels in the picture slot as type 7. The host decodes it.
        onWebviewOnItemClickListener.onWebviewOnItemClickListener(7, "", "", "", parm, "");
    }

    @JavascriptInterface
    public void ItemAction(String json) {
        try {
            // The JSON is mapped onto the home banner entity so that the same click handling as
            // the native banners applies.
            NewHomeBean.DataBean.BannerEntity bean = new Gson().fromJson(json, NewHomeBean.DataBean.BannerEntity.class);
            ActionClickPresenter mPresenter = new ActionClickPresenter(this, context);
            mPresenter.onPictureClick(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //自定义点击事件
    @JavascriptInterface
    public void CustomAction(String json) {
        try {
            H5Bean.CustomActionBean bean = new Gson().fromJson(json, H5Bean.CustomActionBean.class);
            PictureClickPresenter mPresenter = new PictureClickPresenter(this, context);
            // The outer type is copied onto the inner value's intent type before dispatch. A
            // missing value throws and is caught below.
            NewHomeBean.DataBean.BannerEntity pictureJson = bean.getValue();
            pictureJson.getValue().setIntentType(bean.getType());
            mPresenter.onPictureClick(pictureJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void savePic(String parm) {
        LogUtils.e("savePic" + parm);
        // Same path as the savePic action of NativeAction: type 4 with the argument in the picture
        // slot.
        savePicTwo(parm);
    }

    @JavascriptInterface
    public void GoToJD(String parm) {
        LogUtils.e("GoToJD ");
        // The argument goes in the URL slot as type 9.
        onWebviewOnItemClickListener.onWebviewOnItemClickListener(9, "", "", "", "", parm);
    }

    public void goWebview(String destination) {
        // When the page already runs inside CookieWebviewActivity, nothing happens. No second web
        // screen is stacked.
        if (!(activity instanceof CookieWebviewActivity)) {
            context.startActivity(new Intent(context, CookieWebviewActivity.class).putExtra(CookieWebviewActivity.LOAD_URL, destination));
        }
    }

    public void goHome() {
        // The first and last branches both start MainActivity. Only a page hosted by MainActivity
        // itself is switched to its home tab by an EventBus event, without starting a new
        // activity.
        if (activity instanceof CookieWebviewActivity) {
            context.startActivity(new Intent(context, MainActivity.class));
        } else if (activity instanceof MainActivity) {
            EventBus.getDefault().post(new MessageEvent("event_home_go_homepage", ""));
        } else {
            context.startActivity(new Intent(context, MainActivity.class));
        }
    }

    /**
     * Public helper shared by savePic and NativeAction. It does no saving itself and leaves that
     * to the listener.
     */
    public void savePicTwo(String parm) {
        LogUtils.e("savePic " + parm);
        onWebviewOnItemClickListener.onWebviewOnItemClickListener(4, "", "", "", parm, "");
    }

    public void bindWx() {
        // Without WeChat installed, a toast explains why and no login is attempted.
        if (!SettingActivity.isWeChatAppInstalled(context)) {
            ToastUtils.toast(context.getResources().getString(com.evvivo.wcbjdcoupon.R.string.errcode_uninstall));
            return;
        } else {
            SettingActivity.wxLogin();
        }
    }

    /**
     * Must be called before the page can reach any method that forwards to the listener. A later
     * call replaces the earlier listener.
     */
    public void setWebviewOnItemClickListener(onWebviewOnItemClickListener onWebviewOnItemClickListener) {
        this.onWebviewOnItemClickListener = onWebviewOnItemClickListener;
    }
}
