/*
 * Shows, edits and submits the signed-in user's operator details: real name, ID card number,
 * mobile number and one uploaded image. onCreate reads the mode from the intent and the cached
 * login from ACache, then fetches the saved details. disOperaterInfo fills the form from them,
 * keeps the image URL in uploadStr, may lock the name and card fields, and adds tappable tip
 * links. Picking or shooting a picture comes back through onActivityResult with request code 188,
 * which uploads the file; a successful upload replaces uploadStr. Submitting posts the form
 * together with uploadStr. Leaving compares the form against the fetched `code` to decide whether
 * to ask first.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.GetOperaterInfo;
import com.evvivo.wcbjdcoupon.bean.UpLoadByImageInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.DisplayUtil;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideEngine;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Depends on BaseActivity for showProgressDialog and dismissProgressDialog, which the three
 * request callbacks below use.
 */
public class UpgradeTheOperaterEditInfoNewActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.aty_upgrade_edit_info_name_et1)
    EditText atyUpgradeEditInfoNameEt1;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv1)
    ImageView atyUpgradeEditInfoClearIv1;
    @BindView(R.id.aty_upgrade_edit_info_tv1)
    TextView atyUpgradeEditInfoTv1;
    @BindView(R.id.aty_upgrade_edit_info_card_et2)
    EditText atyUpgradeEditInfoCardEt2;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv2)
    ImageView atyUpgradeEditInfoClearIv2;
    @BindView(R.id.aty_upgrade_edit_info_tv2)
    TextView atyUpgradeEditInfoTv2;
    @BindView(R.id.aty_upgrade_edit_info_phone_et4)
    EditText atyUpgradeEditInfoPhoneEt4;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv4)
    ImageView atyUpgradeEditInfoClearIv4;
    @BindView(R.id.aty_upgrade_edit_info_clear_right_tv4)
    TextView atyUpgradeEditInfoClearRightTv4;
    @BindView(R.id.aty_upgrade_edit_info_tv4)
    TextView atyUpgradeEditInfoTv4;
    @BindView(R.id.aty_upgrade_edit_info_tv9)
    TextView atyUpgradeEditInfoTv9;
    @BindView(R.id.aty_upgrade_edit_info_iv9)
    ImageView atyUpgradeEditInfoIv9;
    @BindView(R.id.aty_upgrade_edit_info_submit)
    Button atyUpgradeEditInfoSubmit;
    @BindView(R.id.ll_link_layout)
    LinearLayout llLinkLayout;
    private Context mContext;
    public static int REQUEST_CODE_ONE = 1;
    public static int REQUEST_CODE_TWO = 2;
    public static int RESULT_CODE_ONE = 101;
    public static int RESULT_CODE_TWO = 102;
    public static String RESULT = "result_url";
    /**
     * Intent extra key read in onCreate; a missing extra gives type 0.
     */
    public static String OPERATER_TYPE = "operater_type";
    /**
     * Mode from OPERATER_TYPE: only 1 and 2 let onSubmit send anything, and 2 also relabels the
     * submit button.
     */
    int type = 0; // 2 = 修改
    /**
     * Session cached under the ACache key "token"; null means no login, and then neither the fetch
     * nor any upload is started.
     */
    UserLoginInfo userLoginInfo;
    /**
     * Server URL of the current image, with empty meaning none yet. It is set from the fetched
     * details or from an upload response, must be non-empty for setOperater to submit, is sent as
     * ww_ercode and is part of checkDataChange.
     */
    String uploadStr = "";
    ACache aCache;
    /**
     * Baseline from the last parsed getOperatorInfo response, stored even when its code is not 1.
     * It stays null until a response arrives, and then onBack finishes without asking.
     */
    GetOperaterInfo code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_the_operater_edit_info_new);
        // Must come before initView, which adds watchers to and loads an image into bound views.
        ButterKnife.bind(this);
        mContext = this;
        if (getIntent() != null) {
            type = getIntent().getIntExtra(OPERATER_TYPE, 0);
        }
        // Watchers are attached before the fetch, so the setText calls in disOperaterInfo also
        // update the clear icons.
        initView();
        aCache = ACache.get(mContext);
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            // Assumes a cached login always carries data; the token is used only for this fetch,
            // while submit reads the token from WcbApplication.
            String token = userLoginInfo.getData().getToken();
            try {
                // The request runs asynchronously, so this catch only covers errors thrown while
                // building or queueing it, not response handling.
                getOperaterInfo(token);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (type == 2) {
                atyUpgradeEditInfoSubmit.setText("修改");
            }
        } else {
            // Without a session nothing is fetched, so `code` stays null and the form starts
            // empty.
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }
    }

    /**
     * Each of the three fields shows its clear icon only while its trimmed text is non-empty; a
     * field holding only spaces hides the icon. Programmatic setText also fires these watchers.
     */
    public void initTextWatcher() {
        atyUpgradeEditInfoNameEt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String first = atyUpgradeEditInfoNameEt1.getText().toString().trim();
                if (TextUtils.isEmpty(first)) {
                    atyUpgradeEditInfoClearIv1.setVisibility(View.GONE);
                } else {
                    atyUpgradeEditInfoClearIv1.setVisibility(View.VISIBLE);
                }
            }
        });
        atyUpgradeEditInfoCardEt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String first = atyUpgradeEditInfoCardEt2.getText().toString().trim();
                if (TextUtils.isEmpty(first)) {
                    atyUpgradeEditInfoClearIv2.setVisibility(View.GONE);
                } else {
                    atyUpgradeEditInfoClearIv2.setVisibility(View.VISIBLE);
                }
            }
        });
        atyUpgradeEditInfoPhoneEt4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String fourth = atyUpgradeEditInfoPhoneEt4.getText().toString().trim();
                if (TextUtils.isEmpty(fourth)) {
                    atyUpgradeEditInfoClearIv4.setVisibility(View.GONE);
                } else {
                    atyUpgradeEditInfoClearIv4.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void initView() {
        initTextWatcher();
        // Placeholder image until a fetched URL or a newly picked local file replaces it.
        Glide.with(this).load(R.drawable.ic_add_pic).into(atyUpgradeEditInfoIv9);
    }

    /**
     * Emptying a field fires its watcher, which then hides the icon that was clicked.
     */
    @OnClick({R.id.aty_upgrade_edit_info_clear_iv1, R.id.aty_upgrade_edit_info_clear_iv2, R.id.aty_upgrade_edit_info_clear_iv4})
    public void onViewClickClear(View view) {
        switch (view.getId()) {
            case R.id.aty_upgrade_edit_info_clear_iv1:
                atyUpgradeEditInfoNameEt1.setText("");
                break;
            case R.id.aty_upgrade_edit_info_clear_iv2:
                atyUpgradeEditInfoCardEt2.setText("");
                break;
            case R.id.aty_upgrade_edit_info_clear_iv4:
                atyUpgradeEditInfoPhoneEt4.setText("");
                break;
        }
    }

    /**
     * Both choices in the bottom sheet lead to pickers that report back with request code 188 in
     * onActivityResult.
     */
    @OnClick(R.id.aty_upgrade_edit_info_iv9)
    public void onUploadPic(View view) {
        DisplayUtil.showBottomByAlbum(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_edit_album:
                        goAlbum();
                        break;
                    case R.id.tv_edit_camera:
                        goCamera();
                        break;
                }
            }
        });
    }

    @OnClick(R.id.aty_upgrade_edit_info_submit)
    public void onSubmit(View view) {
        // Types 1 and 2 take the same path; with type 0, the default, the button does nothing.
        if (type == 1) {
            setOperater();
        } else if (type == 2) {
            setOperater();
        }
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view) {
        try {
            // A dialog appears only when the form differs from the fetched details; it cannot be
            // cancelled by tapping outside, so the user must choose to discard the changes or
            // stay.
            if (checkDataChange()) {
                new AlertDialog.Builder(mContext)
                        .setCancelable(false)
                        .setTitle(mContext.getString(R.string.dialog_tip))
                        .setMessage(mContext.getString(R.string.remind_give_up_operation))
                        .setPositiveButton(mContext.getString(R.string.give_up_operation), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setNegativeButton(mContext.getString(R.string.cancle), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Validates in two stages. Any empty trimmed text field shows toast_check_agreement1 first;
     * only if all three are filled does a missing image show upgrade_pic_tip5. For example, name,
     * card and phone filled with no upload gives the image toast.
     */
    public void setOperater() {
        String name = atyUpgradeEditInfoNameEt1.getText().toString().trim();
        String card = atyUpgradeEditInfoCardEt2.getText().toString().trim();
        String phone = atyUpgradeEditInfoPhoneEt4.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card) || TextUtils.isEmpty(phone)) {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_check_agreement1));
            return;
        }
        if (TextUtils.isEmpty(uploadStr)) {
            ToastUtils.toast(mContext.getResources().getString(R.string.upgrade_pic_tip5));
            return;
        }
        // The last three arguments are empty strings, and the request built in submitSetOperater
        // carries only name, card, mobile and image.
        submitSetOperater(name, card, phone, "", "", "");
    }

    public void getOperaterInfo(String token) {
        //判断是否有网络
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        final int what = 0;
        Request<String> request;
        String urlParams = "";
        request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/dmluser/getOperatorInfo.do", RequestMethod.POST);
        String current_time = String.valueOf(System.currentTimeMillis());
        request.add("token", token);
        // The signature is computed from this query-style string and the timestamp, not from the
        // request body, so here it covers only the token.
        urlParams = "?token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to the BaseSignUtils constant when the installed version name is empty; the
        // same pattern is used for deviceabout on the next line.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String sign = BaseSignUtils.sign(mContext, urlParams, current_time);
        request.add("key", sign);
        // Every request in this class uses what 0, so the callbacks are told apart by their
        // listener objects, not by this id.
        CallServer.getInstance().mRequestQueue.add(what, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    // Stored in the field before the code check, so a response with a code other
                    // than 1 still becomes the baseline for checkDataChange.
                    code = gson.fromJson(response.get(), GetOperaterInfo.class);
                    // Code 1 is the only success value handled; every other code goes to
                    // CheckReturnState with the server message.
                    if (code.getCode() == 1) {
                        disOperaterInfo(code);
                    } else {
                        CheckReturnState.check(mContext, code.getCode(), code.getMessage());
                    }
                } catch (Exception e) {
                    // A body that fails to parse is only logged, and the form keeps whatever it
                    // held.
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // No progress dialog is shown in onStart here; onFinish runs after this and calls
                // dismissProgressDialog again.
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }

    public void submitSetOperater(String name, String card, String mobile, String weixin, String qq, String paypal) {
        //判断是否有网络
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        final int what = 0;
        Request<String> request;
        request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/dmluser/operatorInfoPostNew.do", RequestMethod.POST);
        // Token from the application object rather than the cached userLoginInfo used by the other
        // two requests.
        String token = WcbApplication.getInstance().getUserToken();
        request.add("token", token);
        request.add("real_name", name);
        request.add("idcard", card);
        request.add("mobile", mobile);
        request.add("ww_ercode", uploadStr);
        String current_time = String.valueOf(System.currentTimeMillis());
        // Built in the same order as the body fields above and passed to the signer together with
        // current_time. A body field not appended here is not part of the signature.
        String urlParams = "?token=" + token + "&real_name=" + name + "&idcard=" + card + "&mobile=" + mobile
                + "&ww_ercode=" + uploadStr;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String sign = BaseSignUtils.sign(mContext, urlParams, current_time);
        request.add("key", sign);
        CallServer.getInstance().mRequestQueue.add(what, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    // This local shadows the `code` field, so a submit response never changes the
                    // baseline used by checkDataChange.
                    BaseInfo code = gson.fromJson(response.get(), BaseInfo.class);
                    if (code.getCode() == 1) {
                        ToastUtils.toast("成功");
                        // On success, opens the status screen with type "2" and closes this one,
                        // so a back press does not return to the form.
                        mContext.startActivity(new Intent(mContext, UpgradeUpdataStatusOperaterActivity.class)
                                .putExtra(UpgradeUpdataStatusOperaterActivity.UPGRADE_THE_OPERATER_TYPE, "2"));
                        finish();
                    } else {
                        CheckReturnState.check(mContext, code.getCode(), code.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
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

    private void disOperaterInfo(GetOperaterInfo code) {
        String name = code.getData().getReal_name();
        String card = code.getData().getIdcard();
        String phone = code.getData().getMobile();
        // These setText calls fire the watchers and show the clear icons for non-empty values.
        atyUpgradeEditInfoNameEt1.setText(name);
        atyUpgradeEditInfoCardEt2.setText(card);
        atyUpgradeEditInfoPhoneEt4.setText(phone);
        String ww = code.getData().getWw_ercode();
        // An empty server image leaves uploadStr and the placeholder unchanged.
        if (!TextUtils.isEmpty(ww)) {
            uploadStr = ww;
            Glide.with(mContext).load(ww).into(atyUpgradeEditInfoIv9);
        }
        String flag = code.getData().getModify();
        if (!TextUtils.isEmpty(flag)) {
            // Modify flag "0" locks name and card. It has to run after the setText calls above,
            // because disPlayHideData decides from the text now in the fields.
            if (flag.equals("0")) {
                disPlayHideData();
            }
        }
        if (code.getData().getTips() != null && code.getData().getTips().size() > 0) {
            llLinkLayout.setVisibility(View.VISIBLE);
            // Each tip becomes an inflated row with an underlined title, added to llLinkLayout in
            // list order; the layout is shown only when at least one tip exists.
            for (GetOperaterInfo.DataEntity.TipsBean tip : code.getData().getTips()) {
                View dialogText = View.inflate(mContext, R.layout.home_dialog_text_view, null);
                TextView view_1 = dialogText.findViewById(R.id.tv_1);
                view_1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                view_1.setText(tip.getTitle());
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tips with an empty link still show but do nothing when tapped.
                        if (!TextUtils.isEmpty(tip.getLink())) {
                            Intent intent = new Intent(mContext, CookieWebviewActivity.class);
                            intent.putExtra(CookieWebviewActivity.LOAD_URL, tip.getLink());
                            mContext.startActivity(intent);
                        }
                    }
                });
                llLinkLayout.addView(dialogText);
            }
        }
    }

    /**
     * Locks only fields that already hold text, so an empty name or card stays editable for the
     * user to fill. Turning off focus blocks keyboard editing, and hiding the clear icon removes
     * the other way to empty the field.
     */
    public void disPlayHideData() {
        String name = atyUpgradeEditInfoNameEt1.getText().toString().trim();
        String card = atyUpgradeEditInfoCardEt2.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            atyUpgradeEditInfoNameEt1.setFocusable(false);
            atyUpgradeEditInfoNameEt1.setFocusableInTouchMode(false);
            atyUpgradeEditInfoClearIv1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(card)) {
            atyUpgradeEditInfoCardEt2.setFocusable(false);
            atyUpgradeEditInfoCardEt2.setFocusableInTouchMode(false);
            atyUpgradeEditInfoClearIv2.setVisibility(View.GONE);
        }
    }

    /**
     * 判断数据是否更新
     */
    private boolean checkDataChange() {
        // Server nulls count as "". Field text is trimmed but server values are not: a null server
        // name with an empty field counts as unchanged, typing "A" counts as changed, and a server
        // value "A " with the field showing "A" also counts as changed. Any exception is printed
        // and the result is false.
        try {
            if (code == null) {
                return false;
            }
            String name = atyUpgradeEditInfoNameEt1.getText().toString().trim();
            String card = atyUpgradeEditInfoCardEt2.getText().toString().trim();
            String phone = atyUpgradeEditInfoPhoneEt4.getText().toString().trim();
            return !name.equals(code.getData().getReal_name() == null ? "" : code.getData().getReal_name()) ||
                    !card.equals(code.getData().getIdcard() == null ? "" : code.getData().getIdcard()) ||
                    !phone.equals(code.getData().getMobile() == null ? "" : code.getData().getMobile()) ||
                    !uploadStr.equals(code.getData().getWw_ercode() == null ? "" : code.getData().getWw_ercode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker request code 188 is handled here, and only when the result is RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // 图片选择
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // An empty selection returns early, leaving both the preview and uploadStr as they
                // were.
                if (result.size() <= 0) {
                    return;
                }
                ArrayList<String> pics = new ArrayList<>();
                pics.clear();
                for (LocalMedia picture : result) {
                    // Uses the compressed file when the picker produced one, otherwise the
                    // original path.
                    if (picture.isCompressed()) {
                        pics.add(picture.getCompressPath());
                    } else {
                        pics.add(picture.getPath());
                    }
                }
                // The preview shows the first local file at once, before any upload finishes.
                String str = pics.get(0);
                GlideUtil.getInstance().loadImage(mContext, atyUpgradeEditInfoIv9, str, R.drawable.ic_add_pic);
                // Each path is uploaded separately. With several files, each successful response
                // overwrites uploadStr, so the response that arrives last decides the image that
                // gets submitted.
                for (String path : pics) {
                    File file = new File(path);
                    if (userLoginInfo != null) {
                        upLoadImg(userLoginInfo.getData().getToken(), file, path);
                    } else {
                        SignOutTipDialog.tipDialogForTokenOverdue(mContext);
                    }
                }
            }
        }
    }

    /**
     * Sends a multipart POST with the file as a FileBinary. The signed string covers only the
     * token and filePath, not the file bytes. Unlike the other two requests, it shows a progress
     * dialog in onStart and closes it in onFinish.
     */
    public void upLoadImg(String token, File file, String path) {
        //判断是否有网络
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        final int what = 0;
        Request<String> request;
        String urlParams = "";
        request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/upload/upload/uploadImg.do", RequestMethod.POST);
        request.add("token", token);
        request.add("filePath", "image");
        FileBinary updateImgFile = new FileBinary(file); // 上传文件。
        request.add("file", updateImgFile);// 上传文件。
        String current_time = String.valueOf(System.currentTimeMillis());
        urlParams = "?token=" + token + "&filePath=image";
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String sign = BaseSignUtils.sign(mContext, urlParams, current_time);
        request.add("key", sign);
        CallServer.getInstance().mRequestQueue.add(what, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    UpLoadByImageInfo code = gson.fromJson(response.get(), UpLoadByImageInfo.class);
                    if (code.getCode() == 1) {
                        String upUrl = code.getData();
                        // Only a success code replaces uploadStr; any other code or a failed
                        // request leaves the earlier URL in place.
                        uploadStr = upUrl;
                        ToastUtils.toast(code.getMessage());
                    } else {
                        CheckReturnState.check(mContext, code.getCode(), code.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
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

    public void goAlbum() {
        // Request code 188 must match the check in onActivityResult, or the picked image is
        // ignored.
        DisplayUtil.openAlbum(UpgradeTheOperaterEditInfoNewActivity.this, 1, null, 188);

    }

    public void goCamera() {
        // Captures one photo with cropping off and compression on, using Glide thumbnails at 160
        // by 160 and the same request code 188 as goAlbum.
        PictureSelector.create(UpgradeTheOperaterEditInfoNewActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .selectionMode(1)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(false)
                .imageEngine(new GlideEngine(160, 160))
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .isDragFrame(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .forResult(188);
    }

    /**
     * Takes seconds, not milliseconds: the value is multiplied by 1000, boxed to a Long, and
     * DateFormat.format(Object) treats a Number as epoch milliseconds. For example, 86400 gives
     * "1970-01-02" in a UTC time zone; the default time zone applies.
     */
    public static String timeStampToStr(long timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(timeStamp * 1000);
    }
}
