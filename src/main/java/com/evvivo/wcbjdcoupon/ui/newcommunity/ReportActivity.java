/*
 * Lets the user report a comment. It loads a list of report reasons from the server, lets the user
 * pick one, type a description and attach pictures, then posts the report. Tapping a reason fills
 * list and errorType, and each finished picture upload adds to imgList; submit reads this shared
 * state when the button is tapped. Every request follows one pattern: check connectivity, add its
 * fields plus current_time, os, version and deviceabout, add a key signed over a query-style
 * string and that same time, then enqueue it on the shared CallServer queue. Pictures are uploaded
 * as soon as they are picked, not at submit time.
 */
package com.evvivo.wcbjdcoupon.ui.newcommunity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.GoodsErrorTypeInfo;
import com.evvivo.wcbjdcoupon.bean.UpLoadByImageInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.GoodsErrorTypeListAdapter;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.DisplayUtil;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 举报评论
 *
 */
public class ReportActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_error_recovery_listview)
    ListView atyErrorRecoveryListview;
    @BindView(R.id.aty_error_recovery_desnum)
    TextView atyErrorRecoveryDesnum; //描述个数
    @BindView(R.id.aty_error_recovery_et)
    EditText atyErrorRecoveryEt;
    @BindView(R.id.aty_community_iv1)
    ImageView atyCommunityIv1;
    @BindView(R.id.aty_community_tv1)
    TextView atyCommunityTv1;
    @BindView(R.id.aty_community_iv2)
    ImageView atyCommunityIv2;
    @BindView(R.id.aty_community_tv2)
    TextView atyCommunityTv2;
    @BindView(R.id.aty_community_iv3)
    ImageView atyCommunityIv3;
    @BindView(R.id.aty_community_tv3)
    TextView atyCommunityTv3;
    @BindView(R.id.aty_error_recovery_bt)
    Button atyErrorRecoveryBt;//提交
    /**
     * Login token read from the cache in onCreate; it stays null when no login info is cached.
     */
    String token;
    /**
     * Reason type sent as cid. It starts as "1", so a report submitted before any reason is tapped
     * goes out with cid 1; a tap replaces it with that row's type.
     */
    String errorType;
    /**
     * Reason rows from the reason request, filled by modifyData and read by the item click
     * listener, which toggles each row's selection flag.
     */
    ArrayList<GoodsErrorTypeInfo.DataEntity> list;
    GoodsErrorTypeListAdapter goodsErrorTypeListAdapter;
    /**
     * Server URLs of finished picture uploads, in the order the uploads complete; submit joins
     * them with commas.
     */
    List<String> imgList = new ArrayList<>();
    /**
     * Intent extra key under which the caller passes the id of the comment being reported;
     * onCreate reads it once into commentId.
     */
    public static String COMMENT_ID = "commentId";
    String commentId;
    Context mContext;
    ACache aCache;
    /**
     * Kept so onActivityResult can read the token again for each upload.
     */
    UserLoginInfo userLoginInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_community_repost);
        ButterKnife.bind(this);
        commonTitleTvCenter.setText("举报评论");

        Intent intent = getIntent();
        if (intent != null) {
            // commentId stays null if the extra is absent.
            commentId = intent.getStringExtra(COMMENT_ID);
        }

        errorType = "1";
        mContext = this;
        aCache = ACache.get(mContext);
        // Login info is cached as an object under the key "token"; without it the token-expired
        // dialog is shown and the rest of setup still runs.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
        } else {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }

        // The reason list is requested first; the click listener set up in initView only has rows
        // to act on once the response reaches modifyData.
        getErrorType();

        initView();

    }

    private void initView() {

        // Single-choice selection: the tapped row is marked selected and every other row cleared,
        // then the adapter is handed the list again to redraw. Rows only exist after modifyData
        // has set the adapter, so list is non-null here.
        atyErrorRecoveryListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int size = list.size();
                for (int i = 0; i < size; i++) {

                    if (i == position) {
                        list.get(i).setSel(true);
                    } else {
                        list.get(i).setSel(false);
                    }
                }
                // For example, tapping a row whose type is 3 sets errorType to "3".
                errorType = String.valueOf(list.get(position).getType());
                goodsErrorTypeListAdapter.setData(list, 2);
                goodsErrorTypeListAdapter.notifyDataSetChanged();

                // The submit button is enabled only while a reason is held; otherwise it is greyed
                // out and disabled.
                if (!StringUtils.isEmpty(errorType)) {
                    //可点击状态
                    atyErrorRecoveryBt.setBackgroundResource(R.drawable.shape_login_reg_bt_bg_red);//红色
                    atyErrorRecoveryBt.setTextColor(mContext.getResources().getColor(R.color.login_reg_button_white));
                    atyErrorRecoveryBt.setEnabled(true);
                } else {
                    //不可点击
                    atyErrorRecoveryBt.setBackgroundResource(R.drawable.shape_login_reg_bt_bg_gray);//灰色
                    atyErrorRecoveryBt.setTextColor(mContext.getResources().getColor(R.color.login_reg_button_black));
                    atyErrorRecoveryBt.setEnabled(false);
                }
            }
        });


        // All three picture slots start with the add-picture placeholder; only the first slot
        // opens the album.
        Glide.with(this).load(R.drawable.ic_add_pic).into(atyCommunityIv1);
        Glide.with(this).load(R.drawable.ic_add_pic).into(atyCommunityIv2);
        Glide.with(this).load(R.drawable.ic_add_pic).into(atyCommunityIv3);


    }


    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    @OnTextChanged(value = R.id.aty_error_recovery_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        // Runs after each edit and shows the length against 200, so 37 characters give "37/200".
        int number = editable.length();
        atyErrorRecoveryDesnum.setText(number + "/200");
    }

    @OnClick(R.id.aty_error_recovery_bt)
    public void submit() {

        // Leading and trailing whitespace is trimmed before sending.
        String content = atyErrorRecoveryEt.getText().toString().trim();

        if (!StringUtils.isEmpty(content)) {
            //过滤特殊字符
            if (content.contains("&")) {
                content = content.replace("&", "＆");
            }

            if (content.contains("?")) {
                content = content.replace("?", "？");
            }
        }

        // Joins the uploaded URLs with commas, so two uploads give "u1,u2". With no uploads, or
        // any count above three, imgUrl stays empty.
        StringBuffer stringBuffer = new StringBuffer();
        if (imgList.size() == 1) {
            stringBuffer.append(imgList.get(0));
        } else if (imgList.size() == 2) {
            stringBuffer.append(imgList.get(0));
            stringBuffer.append(",");
            stringBuffer.append(imgList.get(1));
        } else if (imgList.size() == 3) {
            stringBuffer.append(imgList.get(0));
            stringBuffer.append(",");
            stringBuffer.append(imgList.get(1));
            stringBuffer.append(",");
            stringBuffer.append(imgList.get(2));
        }
        String imgUrl = stringBuffer.toString();

        // errorType is sent as cid and commentId as id.
        submitError(content, token, imgUrl, errorType, commentId);
    }

    /**
     * Posts the report. signParams lists the same values that are sent as fields, and the key is
     * signed over it with the same current_time sent in the request, so the two must change
     * together. A response code of 1 shows a success toast and closes the screen; other codes go
     * to CheckReturnState, and a body Gson cannot parse is only logged.
     */
    public void submitError(final String content, final String token, String imgUrl, String cid, String id) {
        // When offline, a toast is shown and nothing is sent.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/make/grass/commentComplaint.do", RequestMethod.POST);

        String current_time = String.valueOf(System.currentTimeMillis());
        String signParams = "?token=" + token + "&content=" + content + "&imgUrl=" + imgUrl + "&cid=" + cid + "&id=" + id;
        request.add("content", content);
        request.add("token", token);
        request.add("imgUrl", imgUrl);
        request.add("cid", cid);
        request.add("id", id);

        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // version falls back to a fixed name when the app version name is empty, and deviceabout
        // falls back to a fixed id when no device info is available.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, signParams, current_time));

        // The what value 0 is passed back to each listener callback.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                //请求成功
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo info = new Gson().fromJson(response.get(), BaseInfo.class);
                    int code = info.getCode();
                    if (code == 1) {
                        ToastUtils.toast("提交成功");
                        finish();
                    } else {
                        //提示失败
                        CheckReturnState.check(mContext, code, info.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                //请求失败
                LogUtils.i("请求失败...");
                // The progress dialog is dismissed here and again in onFinish, even though neither
                // this request nor the reason request shows it in onStart.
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
     * Fetches the report reasons; the key is signed over the token alone. On code 1 the rows go to
     * modifyData.
     */
    public void getErrorType() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/make/grass/getComplaintReason.do", RequestMethod.POST);

        String current_time = String.valueOf(System.currentTimeMillis());
        String signParams = "?token=" + token;
        request.add("token", token);
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, signParams, current_time));

        // Enqueued with what value 1.
        CallServer.getInstance().mRequestQueue.add(1, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                //请求成功
                LogUtils.i(" " + response.get());
                try {
                    GoodsErrorTypeInfo info = new Gson().fromJson(response.get(), GoodsErrorTypeInfo.class);
                    int code = info.getCode();
                    if (code == 1) {
                        modifyData(info);
                    } else {
                        //提示失败
                        CheckReturnState.check(mContext, code, info.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                //请求失败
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
     * Replaces the contents of list in place, keeping the same instance the click listener reads,
     * then builds a fresh adapter over it. An empty data list leaves the ListView with no rows, so
     * no reason can be tapped.
     */
    public void modifyData(GoodsErrorTypeInfo info) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();

        int size = info.getData().size();
        for (int i = 0; i < size; i++) {
            list.add(info.getData().get(i));
        }

        goodsErrorTypeListAdapter = new GoodsErrorTypeListAdapter(mContext);
        goodsErrorTypeListAdapter.setData(list, 2);
        atyErrorRecoveryListview.setAdapter(goodsErrorTypeListAdapter);
    }

    @OnClick(R.id.aty_community_iv1)
    public void onUpload() {
        KeyboardUtils.hideSoftInput(atyErrorRecoveryEt);
        goAlbum();
    }

    public void goAlbum() {
        // 188 is the request code that onActivityResult checks for the picker result.
        DisplayUtil.openAlbum(this, 3, null, 188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previews and imgList as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        //上传图片
        if (requestCode == 188) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() < 0) {
                return;
            }
            ArrayList<String> picList = new ArrayList<>();
            picList.clear();
            // The compressed copy is used when the picker produced one, otherwise the original
            // file path.
            for (LocalMedia localMedia : selectList) {
                if (localMedia.isCompressed()) {
                    picList.add(localMedia.getCompressPath());
                } else {
                    picList.add(localMedia.getPath());
                }
            }

            // Previews fill the slots in pick order; slots two and three are made visible only
            // when that many pictures were picked, and any other count changes no preview.
            atyCommunityTv1.setVisibility(View.VISIBLE);
            if (picList.size() == 1) {
                String img1 = picList.get(0);
                GlideUtil.getInstance().loadImage(mContext, atyCommunityIv1, img1, R.drawable.ic_add_pic);
            } else if (picList.size() == 2) {
                atyCommunityIv2.setVisibility(View.VISIBLE);
                String img1 = picList.get(0);
                String img2 = picList.get(1);
                GlideUtil.getInstance().loadImage(mContext, atyCommunityIv1, img1, R.drawable.ic_add_pic);
                GlideUtil.getInstance().loadImage(mContext, atyCommunityIv2, img2, R.drawable.ic_add_pic);
            } else if (picList.size() == 3) {
                atyCommunityIv2.setVisibility(View.VISIBLE);
                atyCommunityIv3.setVisibility(View.VISIBLE);
                String img1 = picList.get(0);
                String img2 = picList.get(1);
                String img3 = picList.get(2);
                GlideUtil.getInstance().loadImage(mContext, atyCommunityIv1, img1, R.drawable.ic_add_pic);
                GlideUtil.getInstance().loadImage(mContext, atyCommunityIv2, img2, R.drawable.ic_add_pic);
                GlideUtil.getInstance().loadImage(mContext, atyCommunityIv3, img3, R.drawable.ic_add_pic);
            }

            // One upload per picked file. Each success appends its URL to imgList, so submit sends
            // only uploads that have finished by then. A new pick replaces the previews, so it
            // replaces the URLs already held too.
            imgList.clear();
            // Each file is uploaded with the token read again from the cached login info; without
            // it the token-expired dialog is shown once per picked file.
            for (String path : picList) {
                File file = new File(path);

                if (userLoginInfo != null) {
                    upLoadImg(userLoginInfo.getData().getToken(), file, path);
                } else {
                    SignOutTipDialog.tipDialogForTokenOverdue(mContext);
                }
            }
        }
    }

    /**
     * Uploads one picture as a multipart file field, and the key is signed over the token alone.
     * On code 1 the returned server URL is added to imgList and the server's message is shown as a
     * toast.
     */
    public void upLoadImg(final String token, final File file, final String path) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/robot/robot/fileUpload.do", RequestMethod.POST);
        request.add("token", token);
        request.add("file", new FileBinary(file));

        String current_time = String.valueOf(System.currentTimeMillis());
        String signParams = "?token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, signParams, current_time));

        // Uses what value 0, the same as submitError.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                // The progress dialog shows while the upload runs and is hidden again by onFailed
                // and onFinish.
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                //请求成功
                LogUtils.i(" " + response.get());
                try {
                    UpLoadByImageInfo info = new Gson().fromJson(response.get(), UpLoadByImageInfo.class);
                    int code = info.getCode();
                    if (code == 1) {
                        String imgUrl = info.getData();//上传图片地址
                        imgList.add(imgUrl);

                        ToastUtils.toast(info.getMessage());

                    } else {
                        //提示失败
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                    }

                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                //请求失败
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

}
