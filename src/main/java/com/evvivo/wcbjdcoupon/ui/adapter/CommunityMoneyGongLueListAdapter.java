/*
 * Feeds a ListView of guide entries, where each row shows a title, an HTML description in a
 * WebView, a link text, an action button and a tip. getView sets the button's text, visibility and
 * enabled or gray background from the row position, is_button, type, is_start and the user level
 * cached under "token". The click handlers read the login token from the application and that
 * cached user info, then route by type to the login screen, the upgrade screen, a group QR dialog,
 * the assistant screen, the invite screen or an EventBus message. getInviteUrl separately posts a
 * signed request and copies and shares the invitation text it gets back.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.CommunityMoneyGongLueInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.PosterTheThirdUrlInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.share.WxShareUtils;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.dialog.CommunityMaterialDialog;
import com.evvivo.wcbjdcoupon.ui.home.VipUpgradeActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.ui.profile.InviteFriendsTheThirdActivity2;
import com.evvivo.wcbjdcoupon.ui.profile.SmartAssistantNewStateActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CommunityMoneyGongLueListAdapter extends BaseAdapter {

    private String TAG = "CommunityMoneyGongLueListAdapter";
    /**
     * Kept by reference, so changes the caller makes to the list appear after the adapter is
     * notified.
     */
    private ArrayList<CommunityMoneyGongLueInfo.DataEntity> dataList;
    private Context context;
    ACache aCache;
    int selNum = 0;

    public CommunityMoneyGongLueListAdapter(Context context, ArrayList<CommunityMoneyGongLueInfo.DataEntity> dataList) {
        // A null list becomes empty, so getCount returns 0 instead of throwing.
        this.dataList = dataList == null ? new ArrayList<CommunityMoneyGongLueInfo.DataEntity>() : dataList;
        this.context = context;
        aCache = ACache.get(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is inflated only when no recycled view is offered, and the holder is stored in
        // the view's tag so later calls reuse its bindings.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_community_list_money_gonglue, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The enabled background is reset first because a recycled view may still be gray from
        // another row, and the type 4 branch below relies on this reset.
        holder.adapterCommunityListGoUpgrade.setBackgroundResource(R.drawable.shape_community_upgrade);

        LogUtils.e("adapterCommunityListContent " + dataList.get(position).getDescribe());
        // The description is HTML rendered in the WebView with an empty base URL, and the content
        // TextView is left untouched here.
        holder.adapterCommunityWebView.loadDataWithBaseURL("", dataList.get(position).getDescribe() , "text/html", "utf-8", null);
        // The title is parsed as HTML, so markup in it renders as styled text.
        holder.adapterCommunityListTitle.setText(Html.fromHtml(dataList.get(position).getTitle()));
        holder.adapterCommunityListLook.setText(dataList.get(position).getLink_txt());


        // The first row's button is always visible, and its look depends only on button_status: 1
        // is enabled, anything else is gray, and its clicks are then ignored in the click handler.
        if (position == 0) {
            if (dataList.get(position).getButton_status() != 1) {
                holder.adapterCommunityListGoUpgrade.setBackgroundResource(R.drawable.shape_community_upgrade_gray);//不可点击
            } else {
                holder.adapterCommunityListGoUpgrade.setBackgroundResource(R.drawable.shape_community_upgrade);
            }
            holder.adapterCommunityListGoUpgrade.setVisibility(View.VISIBLE);
            holder.adapterCommunityListGoUpgrade.setText(dataList.get(position).getButton_txt());
        } else {
            // For other rows, is_button "0" hides the button, and any other value shows it with
            // the server text.
            if (dataList.get(position).getIs_button().equals("0")) {
                holder.adapterCommunityListGoUpgrade.setVisibility(View.GONE);
            } else {
                holder.adapterCommunityListGoUpgrade.setVisibility(View.VISIBLE);
                String buttonText = dataList.get(position).getButton_txt();
                holder.adapterCommunityListGoUpgrade.setText(buttonText);
                // type must be a numeric string, or getView throws NumberFormatException.
                int type = Integer.parseInt(dataList.get(position).getType());

                // For type 1 with a cached user, a level above 1 (for example "2") swaps the
                // server text for a fixed label and grays the button. Level "1", or no cached
                // user, keeps the enabled look.
                if (type == 1) {
                    UserLoginInfo userLoginInfo = (UserLoginInfo) ACache.get(context).getAsObject("token");
                    if (userLoginInfo != null) {
                        String level = userLoginInfo.getData().getLevel();
                        if (type == 1 && Integer.parseInt(level) > 1) {
                            holder.adapterCommunityListGoUpgrade.setText("已升级");
                            holder.adapterCommunityListGoUpgrade.setBackgroundResource(R.drawable.shape_community_upgrade_gray);
                        } else {
                            holder.adapterCommunityListGoUpgrade.setBackgroundResource(R.drawable.shape_community_upgrade);
                        }
                    } else {
                        holder.adapterCommunityListGoUpgrade.setBackgroundResource(R.drawable.shape_community_upgrade);
                    }
                } else if (type == 4) {
                    // Type 4 grays the button only when is_start is "0", and otherwise keeps the
                    // reset background.
                    if ("0".equals(dataList.get(position).getIs_start())) {
                        holder.adapterCommunityListGoUpgrade.setBackgroundResource(R.drawable.shape_community_upgrade_gray);//不可点击
                    }
                }
            }
        }

        // The tip is shown only when isTips is exactly "1". Null or any other value hides it, and
        // both branches are set because the view may be recycled.
        if (dataList.get(position).getIsTips() != null && dataList.get(position).getIsTips().equals("1")) {
            holder.adapterCommunityListTip.setVisibility(View.VISIBLE);
        } else {
            holder.adapterCommunityListTip.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on every getView and capture this call's position, so a recycled
        // view's clicks act on the row it now shows.
        holder.adapterCommunityListLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String video = dataList.get(position).getVideo();
                // An empty video URL shows a toast and stops; otherwise a web screen opens with
                // the video URL and the row title.
                if (video.equals("")) {
                    ToastUtils.toast("视频正在制作中");
                    return;
                }
                context.startActivity(new Intent(context, CookieWebviewActivity.class).putExtra(CookieWebviewActivity.LOAD_URL, video).putExtra(CookieWebviewActivity.LOAD_TITLE, dataList.get(position).getTitle()));
            }
        });

        holder.adapterCommunityListTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a token the tip opens the login screen. With one, only type 4 acts:
                // level "1" gets a toast, and any other level opens the assistant screen.
                String userToken = WcbApplication.getInstance().getUserToken();
                UserLoginInfo userLoginInfo = (UserLoginInfo) ACache.get(context).getAsObject("token");
                String level = null;
                if (userLoginInfo != null) level = userLoginInfo.getData().getLevel();

                if (TextUtils.isEmpty(userToken)) {
                    context.startActivity(new Intent(context, ChooseLoginRegActivity.class));
                } else {
                    int type = Integer.parseInt(dataList.get(position).getType());
                    if (type == 4) {
                        if (level.equals("1")) {
                            ToastUtils.toast("请先升级为超级会员");
                        } else {
                            context.startActivity(new Intent(context, SmartAssistantNewStateActivity.class));
                        }
                    }
                }
            }
        });


        holder.adapterCommunityListGoUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This matches the gray first-row button: clicks do nothing unless button_status
                // is 1.
                if (position == 0 && dataList.get(position).getButton_status() != 1) {
                    return;
                }
                String userToken = WcbApplication.getInstance().getUserToken();
                UserLoginInfo userLoginInfo = (UserLoginInfo) ACache.get(context).getAsObject("token");
                int type = Integer.parseInt(dataList.get(position).getType());
                // Type 6 is checked before the general token test, so a logged-out user gets the
                // event instead of the login screen.
                if (type == 6 && TextUtils.isEmpty(userToken)) {//福利群 用户未登录
                    EventBus.getDefault().post(new MessageEvent("event_bug_go_community", "3"));
                    return;
                }
                if (TextUtils.isEmpty(userToken)) {
                    context.startActivity(new Intent(context, ChooseLoginRegActivity.class));
                } else {
                    // A non-empty token is taken here to mean the cached user info is present.
                    String level = userLoginInfo.getData().getLevel();
                    if (type == 1) {//普通会员
                        // Type 1 opens the upgrade screen only below level 2, so already upgraded
                        // users can click without effect.
                        if (Integer.parseInt(level) < 2) {
                            context.startActivity(new Intent(context, VipUpgradeActivity.class));
                        }
                    } else if (type == 3) {//微信群
                        if (level.equals("1")) {
                            ToastUtils.toast("请先升级为超级会员");
                        } else {
                            // The loading dialog is shown before the asynchronous Glide load of
                            // wx_img. It is hidden on both success and failure, so it does not
                            // stay up, and on success the join-group dialog shows the bitmap.
                            DialogLoading.displayLoading(context);
                            String wxCode = dataList.get(position).getWx_img();
                            Glide.with(context)
                                    .asBitmap()
                                    .load(wxCode)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            DialogLoading.hideLoading(context);
                                            CommunityMaterialDialog.tipDialogJoinGroup(context, resource);
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            DialogLoading.hideLoading(context);
                                        }
                                    });
                        }
                    } else if (type == 4) {//邀请助手
                        // Type 4 acts only when is_start is "1", matching the gray button for "0".
                        if ("1".equals(dataList.get(position).getIs_start())) {
                            if (level.equals("1")) {
                                ToastUtils.toast("请先升级为超级会员");
                            } else {
                                context.startActivity(new Intent(context, SmartAssistantNewStateActivity.class));
                            }
                        }
                    } else if (type == 5) {//邀请好友
                        context.startActivity(new Intent(context, InviteFriendsTheThirdActivity2.class));
                    } else if (type == 6) {//福利群
                        // A logged-in type 6 click posts the same event as the logged-out case,
                        // and other types fall through without action.
                        EventBus.getDefault().post(new MessageEvent("event_bug_go_community", "3"));
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Creates a WeChat API object for the given context, registers an app id with it and returns
     * whether the WeChat app is installed.
     */
    public static boolean isWeChatAppInstalled(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        return api.isWXAppInstalled();
    }

    public void getInviteUrl(final String token) {
        boolean connected = NetworkUtils.isConnected();
        // When offline, a toast is shown and no request is sent.
        if (!connected) {
            ToastUtils.toast(context.getString(R.string.toast_network_isconnected));
            return;
        }
        final Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/dmluser/getPosterUrl.do", RequestMethod.POST);
        request.add("token", token);

        // The signature input is "?token=" plus the token, signed together with the same timestamp
        // that is sent as current_time, so the two must match.
        String sign = "?token=" + token;
        String currentTime = String.valueOf(System.currentTimeMillis());
        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        // An empty app version name falls back to a fixed version constant, and empty device info
        // falls back to a UUID constant.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(context, sign, currentTime));

        // The request is queued with what = 0, and the start and finish callbacks do nothing.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    PosterTheThirdUrlInfo posterTheThirdUrlInfo = gson.fromJson(response.get(), PosterTheThirdUrlInfo.class);
                    // Code 1 builds the text from download_url and the invite code, copies it to
                    // the clipboard, toasts and shares it to the WeChat favorites scene. Any other
                    // code goes to CheckReturnState with the code and message.
                    if (posterTheThirdUrlInfo.getCode() == 1) {
                        String pretext = "多米粒注册链接" + posterTheThirdUrlInfo.getData().getDownload_url() + ", 邀请码:" + posterTheThirdUrlInfo.getData().getCode();
                        if (!StringUtils.isEmpty(pretext)) {
                            ClipboardUtils.copyText(pretext, context);
                            ToastUtils.toast("已为您自动复制邀请文案");
                        }
                        WxShareUtils.shareText(context, pretext, WxShareUtils.wxSceneFavorite);
                    } else {
                        CheckReturnState.check(context, posterTheThirdUrlInfo.getCode(), posterTheThirdUrlInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A transport failure only logs and shows the request-failure toast.
                LogUtils.i("请求失败...");
                ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }


    /**
     * Fields are filled by ButterKnife from the generated binding class.
     * adapterCommunityListContent is bound, but getView writes to the WebView instead.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_community_list_title)
        TextView adapterCommunityListTitle;
        @BindView(R.id.adapter_community_list_content)
        TextView adapterCommunityListContent;
        @BindView(R.id.adapter_community_list_webview)
        WebView adapterCommunityWebView;
        @BindView(R.id.adapter_community_list_look)
        TextView adapterCommunityListLook;
        @BindView(R.id.adapter_community_list_go_upgrade)
        TextView adapterCommunityListGoUpgrade;
        @BindView(R.id.adapter_community_list_tip)
        TextView adapterCommunityListTip;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
