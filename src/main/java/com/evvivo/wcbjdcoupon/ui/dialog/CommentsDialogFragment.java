/*
 * Shows a bottom-anchored dialog that lists the comments of one community post, with
 * pull-to-refresh and paging, and lets the user post a comment, like or unlike the post, and
 * delete a comment. newInstance packs the post id, token, user id, counts and like state into
 * arguments, onCreate reads them into fields, and onCreateDialog builds the views, wires the
 * handlers and requests page 1. Each server call is a signed NoHttp POST whose Gson-parsed reply
 * updates the shared fields numPing, isLike, page and commentList along with the labels. Count and
 * like-state changes are passed to the host through the listener registered with
 * setCommunityItemClickListener.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.CommunityCommentInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.CommunityDetailsVideoCommentAdapter;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/**
 * 视频评论弹窗
 */
public class CommentsDialogFragment extends DialogFragment implements CommunityDetailsVideoCommentAdapter.OnCommentClick {

    /**
     * Prefix for the log lines written by this dialog.
     */
    private String TAG = "CommentsDialogFragment  ";

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back; both sides must use the same key for each value.
     */
    static String C_COMMUNITY_ID = "c_communityId";
    static String C_NUM_PING = "c_num_ping";
    static String C_TOKEN = "c_token";
    static String C_USERID = "c_userid";
    static String C_IS_LIKE = "c_is_like";
    static String C_LIKE_NUM = "c_like_num";
    static String C_NUM_ZAN = "c_num_zan";

    /**
     * Values read from the arguments in onCreate. isLike is "1" when the post is liked and is
     * rewritten after each successful like reply; numPing is the comment count as a decimal string
     * and is parsed and rewritten on each post or delete.
     */
    String communityId;
    String token;
    String userID;
    String numZan;
    String numPing;
    String isLike;
    int likeNum;
    /**
     * page is the next page number to request: it starts at 1, a refresh resets it to 1, and it
     * grows by one after each successful page. pnum is the page size sent to the server and the
     * limit for the short-first-page footer.
     */
    int page = 1;
    int pnum = 10;

    /**
     * The adapter is rebuilt by modifDateComment on every loaded page. commentList is created on
     * the first successful reply and holds every loaded comment in display order, and deletes
     * remove rows from it by position.
     */
    CommunityDetailsVideoCommentAdapter communityDetailsVideoCommentAdapter;
    private ArrayList<CommunityCommentInfo.DataEntity> commentList;
    Context context;

    TextView tvTitle;
    ImageView ivDel;
    ListView atyCommunityDetailsPicCommentslv;
    /**
     * Inflated in onCreateDialog. footerView is one shared instance, added when paging ends and
     * removed again before a refresh.
     */
    View footerView, emptyView;
    RelativeLayout fgCommunityNoResultTip;
    SmartRefreshLayout refreshLayout;
    EditText editText;
    ImageView givelike_iv;
    TextView givelike_tv;
    ImageView comment_iv;
    TextView comment_tv;

    /**
     * Stores the inputs in the arguments Bundle so that onCreate can read them back. likeNum is
     * stored as an int and the rest as strings; numPing needs to be a decimal string because the
     * success handlers parse it with Integer.parseInt.
     */
    public static CommentsDialogFragment newInstance(String communityId, String token, String userId, String numZan, String numPing, String isLike, int likeNum) {
        CommentsDialogFragment commentsDialogFragment = new CommentsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(C_COMMUNITY_ID, communityId);
        bundle.putString(C_TOKEN, token);
        bundle.putString(C_USERID, userId);
        bundle.putString(C_NUM_ZAN, numZan);
        bundle.putString(C_NUM_PING, numPing);
        bundle.putString(C_IS_LIKE, isLike);
        bundle.putInt(C_LIKE_NUM, likeNum);
        commentsDialogFragment.setArguments(bundle);
        return commentsDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is kept as the context for inflating tip views, signing requests and
        // showing toasts.
        context = getActivity();
        // If the fragment has no arguments, the first read throws, the exception is only logged,
        // and every field keeps its default (null strings, likeNum 0); a single missing key gives
        // null or 0 without an exception.
        try {
            communityId = getArguments().getString(C_COMMUNITY_ID);
            token = getArguments().getString(C_TOKEN);
            userID = getArguments().getString(C_USERID);
            numZan = getArguments().getString(C_NUM_ZAN);
            numPing = getArguments().getString(C_NUM_PING);
            isLike = getArguments().getString(C_IS_LIKE);
            likeNum = getArguments().getInt(C_LIKE_NUM);
        } catch (Exception e) {
            LogUtils.i(TAG + "CommentsDialogFragment " + e.toString());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = getActivity().getLayoutInflater().inflate(R.layout.popup_custom_bottom, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.tip_dialog); // 设置style样式
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The window spans the full width and sits at the bottom, and its height is fixed by
        // integer arithmetic; for a 2400 px screen that is 2400 * 5 / 7 = 1714 px.
        final WindowManager.LayoutParams attrsParams = window.getAttributes();
        attrsParams.gravity = Gravity.BOTTOM;
        attrsParams.height = ScreenUtils.getScreenHeight() * 5 / 7; //弹窗的高度
        window.setAttributes(attrsParams);
        ivDel = (ImageView) root.findViewById(R.id.popup_del);
        tvTitle = (TextView) root.findViewById(R.id.popup_title);
        atyCommunityDetailsPicCommentslv = (ListView) root.findViewById(R.id.popup_listview);
        fgCommunityNoResultTip = (RelativeLayout) root.findViewById(R.id.aty_search_no_result_tip);
        refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.refreshLayout);
        editText = (EditText) root.findViewById(R.id.aty_community_details_pic_commentset);
        givelike_iv = (ImageView) root.findViewById(R.id.aty_community_details_pic_givelike_bottomnum_iv);
        givelike_tv = (TextView) root.findViewById(R.id.aty_community_details_pic_givelike_bottomnum);
        comment_iv = (ImageView) root.findViewById(R.id.aty_community_details_pic_comment_bottomnum_iv);
        comment_tv = (TextView) root.findViewById(R.id.aty_community_details_pic_comment_bottomnum);
        // Both tip views are inflated without a parent and left unattached, so the footer can be
        // added to the ListView later and the empty view handed to setEmptyView.
        footerView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_common_no_moredata_tip, null, false);
        emptyView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_common_no_data_tip, null, false);

        // The labels start from the argument values; numPing is shown as given, so "5" gives the
        // title 全部5条评论.
        tvTitle.setText("全部" + numPing + "条评论");
        givelike_tv.setText(String.valueOf(likeNum));
        comment_tv.setText(numPing);

        // A like state of "1" selects the red icon; any other value, including null, selects the
        // plain one.
        if ("1".equals(isLike)) {
            givelike_iv.setBackgroundResource(R.drawable.ic_community_givelike3_red);
        } else {
            givelike_iv.setBackgroundResource(R.drawable.ic_community_givelike3);
        }
        // The icon and the count text share one toggle: type "2" when liked, otherwise type "1".
        // isLike is read at click time, so the choice follows the state set by the last successful
        // like reply.
        givelike_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(isLike)) {
                    setGiveLike(token, communityId, "2");
                } else {
                    setGiveLike(token, communityId, "1");
                }
            }
        });
        givelike_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(isLike)) {
                    setGiveLike(token, communityId, "2");
                } else {
                    setGiveLike(token, communityId, "1");
                }
            }
        });

        // Only the IME send action posts the comment. Returning false leaves the event unconsumed,
        // so the editor's default handling still runs.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    KeyboardUtils.hideSoftInput(v);
                    setComment();
                }
                return false;
            }
        });

        getComment(String.valueOf(page), communityId);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response handler clear the list instead of appending.
                // The footer is removed so that it is not listed twice when added again.
                page = 1;
                // Load-more is switched back on because a short first page or an end-of-list reply
                // may have turned it off.
                refreshLayout.setEnableLoadMore(true);
                atyCommunityDetailsPicCommentslv.removeFooterView(footerView);
                getComment(String.valueOf(page), communityId);
            }
        });

        // Load-more requests the page counter as it stands, which a successful reply has already
        // moved past the last page shown.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                getComment(String.valueOf(page), communityId);
            }
        });
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * 发表评论
     */
    private void setComment() {
        KeyboardUtils.hideSoftInput(editText);
        String content = editText.getText().toString();
        // Empty text shows a prompt and sends nothing; whitespace-only text is not empty and is
        // sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.toast("请输入评论");
            return;
        }
        // The comment text sits between & separators in the string signed by setCommentData, so a
        // raw & or ? would add separators there; for example a&b? is sent as a＆b？.
        if (!StringUtils.isEmpty(content)) {
            // 替换为全角字符
            if (content.contains("&")) {
                content = content.replace("&", "＆");
            }
            if (content.contains("?")) {
                content = content.replace("?", "？");
            }
        }
        setCommentData(communityId, content);
    }

    /**
     * 发表评论
     *
     * @param communityId
     * @param comment
     */
    public void setCommentData(String communityId, String comment) {
        // With no connection a toast is shown and no request is made; the typed text stays in the
        // editor.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        // Every request here follows the same pattern: business parameters, then a millisecond
        // timestamp, platform, version and device fields, then key, computed by BaseSignUtils.sign
        // from the context, a query-like string and that same timestamp.
        final Request<String> request = NoHttp.createStringRequest("https://api.app.example/rest/v130/make/grass/releaseComment.do", RequestMethod.POST);
        request.add("token", token);
        request.add("content", comment);
        request.add("id", communityId);
        String currentTime = String.valueOf(System.currentTimeMillis());
        // The signed string covers id, content and token in that order, not in the order the
        // fields are added; a change to the sent parameters has to keep the signed string in step.
        String content = "?id=" + communityId + "&content=" + comment + "&token=" + token;
        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        // version falls back to BaseSignUtils.VERSIONNAME when AppUtils returns an empty name, and
        // deviceabout falls back to BaseSignUtils.UUID when deviceInfo is empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(context, content, currentTime));

        // Every request goes to the shared CallServer queue with what 0; each gets its own
        // anonymous listener, so the what value is not used to tell replies apart.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int i) {

            }

            @Override
            public void onSucceed(int i, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo info = new Gson().fromJson(response.get(), BaseInfo.class);
                    if (info.getCode() == 1) {
                        // If an earlier empty result hid the list it is shown again, and
                        // autoRefresh then triggers onRefresh, which reloads from page 1 so the
                        // new comment appears.
                        if (refreshLayout.getVisibility() == View.GONE) {
                            fgCommunityNoResultTip.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        refreshLayout.autoRefresh();
                        editText.setText("");
                        // The labels and the host callback use numPing + 1 before numPing itself
                        // is rewritten: with "5" both labels show 6, the host gets (2, 6), and
                        // numPing becomes "6".
                        comment_tv.setText(String.valueOf(Integer.parseInt(numPing) + 1));
                        tvTitle.setText("全部" + String.valueOf(Integer.parseInt(numPing) + 1) + "条评论");
                        onCommunityItemClickListener.onCommunityItemClickListener(2, Integer.parseInt(numPing) + 1);
                        numPing = String.valueOf(Integer.parseInt(numPing) + 1);
                    } else {
                        // Any code other than 1 is handed with the server message to
                        // CheckReturnState.check, and nothing on screen changes here.
                        CheckReturnState.check(context, info.getCode(), info.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int i, Response<String> response) {
                // A transport failure only logs and shows a toast; the typed text is kept for
                // another send.
                LogUtils.i("请求失败...");
                ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int i) {
            }
        });
    }

    /**
     * 点赞
     */
    public void setGiveLike(String token, String communityId, final String type) {

        // type "1" requests a like and "2" an unlike; the type is also signed, after id and token.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        final Request request = NoHttp.createStringRequest("https://api.app.example/rest/v130/make/grass/like.do", RequestMethod.POST);
        request.add("token", token);
        request.add("id", communityId);
        request.add("type", type);
        String currentTime = String.valueOf(System.currentTimeMillis());
        String content = "?id=" + communityId + "&token=" + token + "&type=" + type;
        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(context, content, currentTime));

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int i) {

            }

            @Override
            public void onSucceed(int i, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo info = new Gson().fromJson(response.get(), BaseInfo.class);
                    if (info.getCode() == 1) {
                        // The count is read back from the label, not from likeNum, so it reflects
                        // earlier replies in this dialog; a label that is not an integer throws
                        // and the reply is only logged.
                        int num = Integer.parseInt(givelike_tv.getText().toString().trim());  // 数量
                        // A like while already liked keeps the count; otherwise a like adds one
                        // and an unlike subtracts one. With a label of 12, a new like shows 13 and
                        // sends (1, 13) to the host; an unlike shows 11 and sends (1, 11).
                        if ("1".equals(type)) {
                            if ("1".equals(isLike)) {
                                givelike_tv.setText(String.valueOf(num));
                            } else {
                                givelike_tv.setText(String.valueOf(num + 1));
                                onCommunityItemClickListener.onCommunityItemClickListener(1, num + 1);
                            }
                            isLike = "1";
                            givelike_iv.setBackgroundResource(R.drawable.ic_community_givelike3_red);
                        } else {
                            givelike_tv.setText(String.valueOf(num - 1));
                            onCommunityItemClickListener.onCommunityItemClickListener(1, num - 1);
                            isLike = "0";
                            givelike_iv.setBackgroundResource(R.drawable.ic_community_givelike3);
                        }
                        // Both branches above set isLike to "1" or "0", so the host always gets
                        // (3, 1) or (3, 0) after a successful reply.
                        onCommunityItemClickListener.onCommunityItemClickListener(3, Integer.parseInt(isLike));

                    } else {
                        CheckReturnState.check(context, info.getCode(), info.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int i, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int i) {
            }
        });
    }

    /**
     * 获取评论数据
     */
    public void getComment(String page, String communityId) {
        // Without a connection any running refresh or load-more is ended as failed so its
        // indicator stops, and the page counter stays as it was.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(context.getString(R.string.toast_network_isconnected));
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
            return;
        }
        final Request<String> request = NoHttp.createStringRequest("https://api.app.example/rest/v130/make/grass/getComment.do", RequestMethod.POST);
        request.add("page", page);
        // This request sends the application's current user token rather than the token from the
        // arguments, and signs id, page, token and pnum in that order.
        request.add("token", WcbApplication.getInstance().getUserToken());
        request.add("id", communityId);
        request.add("pnum", pnum);
        String currentTime = String.valueOf(System.currentTimeMillis());
        String content = "?id=" + communityId + "&page=" + page + "&token=" + WcbApplication.getInstance().getUserToken() + "&pnum=" + pnum;
        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(context, content, currentTime));

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int i) {

            }

            @Override
            public void onSucceed(int i, Response<String> stringResponse) {
                LogUtils.i(" " + stringResponse.get());
                try {
                    CommunityCommentInfo info = new Gson().fromJson(stringResponse.get(), CommunityCommentInfo.class);
                    int code = info.getCode();
                    if (info.getCode() == 1) {
                        // The list is created on the first successful reply; on page 1 it is
                        // emptied so the reply replaces what was shown before a refresh.
                        if (commentList == null)
                            commentList = new ArrayList<>();

                        if (CommentsDialogFragment.this.page == 1) {
                            commentList.clear();
                            commentList.removeAll(commentList);
                        }
                        // The counter advances only on a code 1 response, so a failed or rejected
                        // load-more asks for the same page again. modifDateComment still sees the
                        // page it shows, for its short-first-page footer.
                        modifDateComment(info);
                        CommentsDialogFragment.this.page++;
                    } else if (code == 40001 && CommentsDialogFragment.this.page == 1) {
                        fgCommunityNoResultTip.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else if (code == 40020) {
                        if (commentList.size() != 0) {
                            atyCommunityDetailsPicCommentslv.addFooterView(footerView);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        CheckReturnState.check(context, info.getCode(), info.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int i, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int i) {
                // Runs after both success and failure, so both indicators are stopped either way,
                // each reported as successful whatever the outcome.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                }
            }
        });
    }

    /**
     * 加载评论数据
     *
     * @param info
     */
    public void modifDateComment(CommunityCommentInfo info) {
        atyCommunityDetailsPicCommentslv.setEmptyView(emptyView);
        try {
            if (commentList == null) {
                commentList = new ArrayList<>();
            }

            if (CommentsDialogFragment.this.page == 1) {
                commentList.clear();
                commentList.removeAll(commentList);
            }

            // If the reply carries no data list the call throws, the error is only logged, and the
            // list keeps what it held after the reset above.
            final int size = info.getData().size();
            for (int i = 0; i < size; i++) {
                commentList.add(info.getData().get(i));
            }

            // A new adapter is made over the whole list on every page, given the user id, with
            // this dialog registered for delete clicks, which come back through OnCommentClick.
            communityDetailsVideoCommentAdapter = new CommunityDetailsVideoCommentAdapter(context, commentList, userID);
            communityDetailsVideoCommentAdapter.setOnCommentClick(this);
            atyCommunityDetailsPicCommentslv.setAdapter(communityDetailsVideoCommentAdapter);
            communityDetailsVideoCommentAdapter.notifyDataSetChanged();

            int commentsSize = commentList.size();
            // The footer and the end of paging apply only when page 1 is short: with pnum 10 and 7
            // comments returned, the footer is added and load-more turned off; with 10 returned,
            // load-more stays on; an empty first page adds nothing.
            if (commentList.size() != 0 && CommentsDialogFragment.this.page == 1 && commentsSize < CommentsDialogFragment.this.pnum) {
                atyCommunityDetailsPicCommentslv.addFooterView(footerView);
                refreshLayout.setEnableLoadMore(false);
            }


        } catch (Exception e) {
            LogUtils.e("社区评论" + e.toString());
        }
    }

    /**
     * Called by the adapter with the comment id and its position in commentList; the delete
     * request is sent at once, with no confirmation shown here.
     */
    @Override
    public void OnCommentClick(String id, int position) {  //删除操作
        delCommentData(id, position);
    }

    /**
     * 删除评论
     */
    public void delCommentData(String id, final int position) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(context.getResources().getString(R.string.toast_network_isconnected));
            return;
        }
        // Only the comment id and the token are sent and signed; the post id is not part of this
        // request.
        final Request request = NoHttp.createStringRequest("https://api.app.example/rest/v130/make/grass/delComment.do", RequestMethod.POST);
        request.add("token", token);
        request.add("id", id);
        String currentTime = String.valueOf(System.currentTimeMillis());
        String content = "?id=" + id + "&token=" + token;
        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(context, content, currentTime));

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo info = new Gson().fromJson(response.get(), BaseInfo.class);
                    if (info.getCode() == 1) {
                        ToastUtils.toast("删除成功");
                        // The count never goes below 0: with numPing "3" the host gets (2, 2) and
                        // the title shows 2; with "1" or "0" both show 0.
                        int tv = Integer.parseInt(numPing);
                        if (tv - 1 <= 0) {
                            tv = 0;
                        } else {
                            tv = Integer.parseInt(numPing) - 1;
                        }
                        onCommunityItemClickListener.onCommunityItemClickListener(2, tv);
                        numPing = String.valueOf(tv);
                        tvTitle.setText("全部" + String.valueOf(tv) + "条评论");
                        // The row is removed at the position the adapter reported, and when none
                        // remain the list gives way to the no-result tip, as an empty page 1 does.
                        commentList.remove(position);
                        communityDetailsVideoCommentAdapter.notifyDataSetChanged();
                        if (commentList.size() == 0) {
                            fgCommunityNoResultTip.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }

                    } else {
                        CheckReturnState.check(context, info.getCode(), info.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * Host callback: which 1 carries the new like count, 2 the new comment count, and 3 the like
     * state as 1 or 0.
     */
    private onCommunityItemClickListener onCommunityItemClickListener;

    public interface onCommunityItemClickListener {
        void onCommunityItemClickListener(int which, int data);
    }

    public void setCommunityItemClickListener(onCommunityItemClickListener onCommunityItemClickListener) {
        this.onCommunityItemClickListener = onCommunityItemClickListener;
    }
}
