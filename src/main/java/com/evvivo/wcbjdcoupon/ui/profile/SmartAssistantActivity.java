/*
 * Drives a screen where a logged-in member applies to turn on an assistant for up to three group
 * IDs that the server assigns. On creation it reads the cached login, then getWxName fetches the
 * group IDs, their review states and a config block, and disPlayData fills the rows, radio buttons
 * and tip texts from them. The user picks one or two screenshots with the camera or the album;
 * onActivityResult previews each local file and upLoadImg sends it, adding the URL the server
 * returns to imgList. onSubmit then sends the chosen group ID, the typed account and those URLs
 * through onWxSubmit, and the screen closes on success. The selected group ID, imgList and the
 * isClickIv2 slot flag are the state these steps share.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.SuccessfulRequestInfo;
import com.evvivo.wcbjdcoupon.bean.UpLoadByImageInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.bean.UserWxNameIdInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.community.PhotoViewViewPaperAcitivity;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Every request here is a NoHttp POST carrying the same signing fields (current_time, os, version,
 * deviceabout, key). Each listener shows the progress dialog on start and hides it on finish.
 */
public class SmartAssistantActivity extends BaseActivity {
    private Context mContext;
    /**
     * Cache the login object is read from, under the key "token".
     */
    ACache aCache;
    /**
     * Read once in onCreate. Every later request takes its token from here and shows the
     * expired-token dialog instead when this is null.
     */
    UserLoginInfo userLoginInfo;
    /**
     * Group IDs in server order, refilled by disPlayData. Indexes 0, 1 and 2 match the first,
     * second and third radio button, so the radio listener reads this list by position.
     */
    List<String> groupIdList = new ArrayList<>();
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_smart_assistant_spinner_rl)
    LinearLayout atySmartAssistantSpinnerRl;
    @BindView(R.id.aty_smart_assistant_num1_tv)
    TextView atySmartAssistantNum1Tv;
    @BindView(R.id.aty_smart_assistant_num1_bt)
    TextView atySmartAssistantNum1Bt;
    @BindView(R.id.aty_smart_assistant_line_one)
    RelativeLayout atySmartAssistantLineOne;
    @BindView(R.id.aty_smart_assistant_num2_tv)
    TextView atySmartAssistantNum2Tv;
    @BindView(R.id.aty_smart_assistant_num2_bt)
    TextView atySmartAssistantNum2Bt;
    @BindView(R.id.aty_smart_assistant_line_two)
    RelativeLayout atySmartAssistantLineTwo;
    @BindView(R.id.aty_smart_assistant_num3_tv)
    TextView atySmartAssistantNum3Tv;
    @BindView(R.id.aty_smart_assistant_num3_bt)
    TextView atySmartAssistantNum3Bt;
    @BindView(R.id.aty_smart_assistant_line_three)
    RelativeLayout atySmartAssistantLineThree;
    @BindView(R.id.aty_smart_assistant_tip_tv1)
    TextView atySmartAssistantTipTv1;
    @BindView(R.id.aty_smart_assistant_tip_iv1)
    ImageView atySmartAssistantTipIv1;
    @BindView(R.id.aty_smart_assistant_tip_tv2)
    TextView atySmartAssistantTipTv2;
    @BindView(R.id.aty_smart_assistant_tip1)
    TextView atySmartAssistantTip1;
    @BindView(R.id.aty_smart_assistant_tip_tv3)
    TextView atySmartAssistantTipTv3;
    @BindView(R.id.aty_smart_assistant_tip_iv3)
    ImageView atySmartAssistantTipIv3;
    @BindView(R.id.aty_smart_assistant_tip_iv3_right)
    ImageView atySmartAssistantTipIv3Right;
    @BindView(R.id.aty_smart_assistant_tip_tv4)
    TextView atySmartAssistantTipTv4;
    @BindView(R.id.aty_smart_assistant_tip_tv5)
    TextView atySmartAssistantTipTv5;
    @BindView(R.id.aty_smart_assistant_radio_group_button)
    RadioGroup atySmartAssistantRadioGroupButton;
    @BindView(R.id.aty_smart_assistant_one)
    RadioButton atySmartAssistantOne;
    @BindView(R.id.aty_smart_assistant_two)
    RadioButton atySmartAssistantTwo;
    @BindView(R.id.aty_smart_assistant_three)
    RadioButton atySmartAssistantThree;
    @BindView(R.id.aty_smart_assistant_upload_edit_wx_account)
    EditText atySmartAssistantUploadEditWxAccount;
    @BindView(R.id.aty_smart_assistant_upload_tip_tv)
    TextView atySmartAssistantUploadTipTv;
    @BindView(R.id.aty_smart_assistant_upload_iv)
    ImageView atySmartAssistantUploadIv;
    @BindView(R.id.aty_smart_assistant_upload_iv2)
    ImageView atySmartAssistantUploadIv2;
    @BindView(R.id.aty_smart_assistant_upload_num_tv)
    TextView atySmartAssistantUploadNumTv;
    @BindView(R.id.aty_smart_assistant_upload_tip_tv2)
    TextView atySmartAssistantUploadTipTv2;
    @BindView(R.id.aty_smart_assistant_upload_edit_tip)
    TextView atySmartAssistantUploadEditTip;
    @BindView(R.id.aty_smart_assistant_upload_submit)
    Button atySmartAssistantUploadSubmit;
    @BindView(R.id.aty_smart_rl3)
    RelativeLayout atySmartAssistantRl3;
    /**
     * Group ID sent on submit. disPlayData sets it to the first ID, and the radio listener
     * replaces it only when the list has an entry at the checked position.
     */
    String wx_name_id;//请求ID---默认传第一项
    /**
     * Holds the server URLs of uploaded screenshots, not local paths. It grows only in the success
     * callback of upLoadImg and is trimmed in onActivityResult before a replacement upload;
     * onSubmit acts only on one or two entries.
     */
    List<String> imgList;
    /**
     * Parsed from the login data before initView runs, because initView reads it to decide which
     * rows to hide. It stays 0 when there is no cached login.
     */
    int level;
    /**
     * Server review state of each row, written by disPlayData as the rows are filled.
     */
    String wxIdState1,wxIdState2,wxIdState3;

    /**
     * Both are taken from the server config in disPlayData, so they are null until that response
     * has been handled.
     */
    String wechatCopy, tipPicUrl;
    /**
     * Tells onActivityResult which slot a single picked image replaces: false for the first
     * picture, true for the second. Each upload tap sets it before the picker opens.
     */
    boolean isClickIv2 = false;//默认点击第一个上传

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_assistant);
        ButterKnife.bind(this);
        mContext = this;
        aCache = ACache.get(mContext);
        // With no cached login, the expired-token dialog is shown, level stays 0 and no group data
        // is fetched, but the views are still set up below.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo == null) {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        } else {
            // Level arrives as a string in the login data and must parse as an integer.
            level = Integer.parseInt(userLoginInfo.getData().getLevel());
            // The response fills the screen asynchronously through disPlayData, after initView has
            // already run.
            getWxName(userLoginInfo.getData().getToken(), "2");
        }
        // Created before any click handler can run, since onSubmit and the picker flow read its
        // size.
        imgList = new ArrayList<>();
        initView();
    }

    private void initView() {
        commonTitleTvCenter.setText("开启智能助手");
        commonTitleTvRight.setTextColor(mContext.getResources().getColor(R.color.smart_assistant_tv));
        //初始化上传图片
        Glide.with(this).load(R.drawable.ic_add_pic).into(atySmartAssistantUploadIv);
        Glide.with(this).load(R.drawable.ic_add_pic).into(atySmartAssistantUploadIv2);
        // Level 2 starts with only the first row and the first radio button showing. disPlayData
        // makes the second and third visible again if the server returns more IDs; other levels
        // leave all rows visible.
        if (level == 2) {
            //普通vip显示一个群
            atySmartAssistantNum2Tv.setVisibility(View.GONE);
            atySmartAssistantNum2Bt.setVisibility(View.GONE);
            atySmartAssistantNum3Tv.setVisibility(View.GONE);
            atySmartAssistantNum3Bt.setVisibility(View.GONE);
            // INVISIBLE hides the buttons but keeps their space in the radio group's layout.
            atySmartAssistantTwo.setVisibility(View.INVISIBLE);
            atySmartAssistantThree.setVisibility(View.INVISIBLE);
        } else if (level == 3) {

        } else {

        }


        // Moves the underline to the checked tab and picks the matching group ID. The size checks
        // stop a read past the list: with one ID, checking the third button only moves the
        // underline and wx_name_id keeps the first ID.
        atySmartAssistantRadioGroupButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (groupIdList == null) {
                    return;
                }
                int size = groupIdList.size();
                switch (checkedId) {
                    case R.id.aty_smart_assistant_one:

                        atySmartAssistantLineOne.setVisibility(View.VISIBLE);
                        atySmartAssistantLineTwo.setVisibility(View.INVISIBLE);
                        atySmartAssistantLineThree.setVisibility(View.INVISIBLE);

                        if (size > 0) {
                            wx_name_id = groupIdList.get(0);
                        }
                        break;
                    case R.id.aty_smart_assistant_two:
                        atySmartAssistantLineOne.setVisibility(View.INVISIBLE);
                        atySmartAssistantLineTwo.setVisibility(View.VISIBLE);
                        atySmartAssistantLineThree.setVisibility(View.INVISIBLE);
                        if (size > 1) {
                            wx_name_id = groupIdList.get(1);
                        }
                        break;
                    case R.id.aty_smart_assistant_three:
                        atySmartAssistantLineOne.setVisibility(View.INVISIBLE);
                        atySmartAssistantLineTwo.setVisibility(View.INVISIBLE);
                        atySmartAssistantLineThree.setVisibility(View.VISIBLE);
                        if (size > 2) {
                            wx_name_id = groupIdList.get(2);
                        }
                        break;
                }
            }
        });
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack(View v) {
        finish();
    }

    @OnClick(R.id.aty_smart_assistant_tip_tv3)
    public void onCopy(View v) {
        ClipboardUtils.copyText(wechatCopy, mContext);
        ToastUtils.toast("复制成功");
    }

    //截图示例
    @OnClick(R.id.aty_smart_assistant_tip_tv4)
    public void onDemo(View v) {
        // Opens the photo viewer on the config's single example image, starting at index 0.
        ArrayList<String> photoList = new ArrayList<>();
        photoList.add(tipPicUrl);
        mContext.startActivity(new Intent(mContext, PhotoViewViewPaperAcitivity.class)
                .putStringArrayListExtra(PhotoViewViewPaperAcitivity.PHOTE_LIST, photoList)
                .putExtra(PhotoViewViewPaperAcitivity.PHOTE_TITLE, "截图示例")
                .putExtra(PhotoViewViewPaperAcitivity.PHOTE_LIST_SEL, 0));
    }

    //提交
    @OnClick(R.id.aty_smart_assistant_upload_submit)
    public void onSubmit(View v) {
        KeyboardUtils.hideSoftInput(atySmartAssistantUploadEditWxAccount);
        // The account is trimmed, so input made only of spaces counts as empty.
        String wxAccount = atySmartAssistantUploadEditWxAccount.getText().toString().trim();
        if (StringUtils.isEmpty(wxAccount)) {
            ToastUtils.toast("请输入微信号");
            return;
        }
        // imgList counts only uploads the server has confirmed, so an image that is still
        // uploading does not count yet.
        if (imgList.size() == 0) {
            ToastUtils.toast("请上传截图");
            return;
        }
        // One URL is sent as it is; two are joined with a comma into file_url, for example
        // "u1,u2".
        if (imgList.size() == 1) {
            StringBuffer sbuffer = new StringBuffer();
            sbuffer.append(imgList.get(0));
            File file = new File(sbuffer.toString());
            if (userLoginInfo != null) {
                // wx_name_id is the ID the radio group last picked, or the first ID by default.
                onWxSubmit(userLoginInfo.getData().getToken(), wx_name_id, wxAccount,imgList.get(0));
            } else {
                SignOutTipDialog.tipDialogForTokenOverdue(mContext);
            }
        } else if (imgList.size() == 2) {
            StringBuffer sbuffer = new StringBuffer()
                    .append(imgList.get(0))
                    .append(",")
                    .append(imgList.get(1));
            if (userLoginInfo != null) {
                onWxSubmit(userLoginInfo.getData().getToken(), wx_name_id, wxAccount, sbuffer.toString());
            } else {
                SignOutTipDialog.tipDialogForTokenOverdue(mContext);
            }
        }
    }

    @OnClick(R.id.common_title_tv_right)
    public void onManager(View v) {
        // The right title text reads "管理" only once a group has passed review, but this tap is
        // bound in every case.
        mContext.startActivity(new Intent(mContext, SmartAssistantManagerActivity.class));
    }

    @OnClick(R.id.aty_smart_assistant_upload_iv)
    public void onUploadPic(View v) {
        // Marks the first slot as the target before the bottom sheet opens, because
        // onActivityResult reads this flag when the picker returns.
        isClickIv2 = false;
        // The sheet offers camera or album; both paths return under request code 188.
        DisplayUtil.showBottomByAlbum(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_edit_camera:
                        goCamera();
                        break;
                    case R.id.tv_edit_album:
                        goAlbum();
                        break;
                }
            }
        });
    }

    @OnClick(R.id.aty_smart_assistant_upload_iv2)
    public void onUploadPic2(View v) {
        // Same sheet as the first slot, but a single picked image replaces the second picture.
        isClickIv2 = true;
        DisplayUtil.showBottomByAlbum(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_edit_camera:
                        goCamera();
                        break;
                    case R.id.tv_edit_album:
                        goAlbum();
                        break;
                }
            }
        });
    }

    //-------------------------------------------------智能助手微信群截图申请处理------------------------------------------------------

    public void getWxName(String token, String type) {
        // Without a connection it only shows a toast: nothing is queued and the progress dialog
        // never opens.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/member/member/getUserWxNameId.do", RequestMethod.POST);
        request.add("token", token);
        request.add("type", type);
        //签名参数
        String current_time = String.valueOf(System.currentTimeMillis());
        // The string handed to the signer lists only the business parameters in query form, for
        // example "?token=T&type=2". The signing fields added next are not part of it.
        String sign_params = "?" + "token=" + token + "&type=" + type;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // The version and device fields fall back to constants in BaseSignUtils when the runtime
        // value is empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, sign_params, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    UserWxNameIdInfo info = gson.fromJson(response.get(), UserWxNameIdInfo.class);
                    // Code 1 means success. Any other code goes to CheckReturnState with the
                    // server message, and a parse or display error is only logged.
                    if (info.getCode() == 1) {
                        disPlayData(info);
                    } else {
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // On a network failure a generic toast is shown and the screen keeps its default
                // texts.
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
     * Fills up to three rows from nameIdArr in order. Entries past the third are still added to
     * groupIdList but get no row and are left out of the ID summary.
     */
    private void disPlayData(UserWxNameIdInfo info) {
        int count = info.getData().getNameIdArr().size();
        String tipTv = "";

        // tipIv becomes true when any group has state "2", and tipIv3 when any group has state "1"
        // or "2". Both are checked after the loop.
        boolean tipIv = false;
        boolean tipIv3 = false;

        groupIdList.clear();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < count; i++) {
            String gid = info.getData().getNameIdArr().get(i).getId();
            String state = info.getData().getNameIdArr().get(i).getStatus();
            groupIdList.add(gid);
            if (state.equals("2")) {
                tipIv = true;
            }
            if (state.equals("1") || state.equals("2")) {
                tipIv3 = true;
            }

            // The first row is always present in the layout, so only rows two and three are made
            // visible here.
            if (i == 0) {
                atySmartAssistantNum1Tv.setText(gid);
                setState(atySmartAssistantNum1Bt, state);
                wxIdState1 = state;
                buffer.append(gid);
                atySmartAssistantOne.setText("群ID:" + gid);
            } else if (i == 1) {
                // Undoes the level-2 hiding from initView when the server returns a second ID.
                atySmartAssistantNum2Tv.setVisibility(View.VISIBLE);
                atySmartAssistantNum2Bt.setVisibility(View.VISIBLE);
                atySmartAssistantTwo.setVisibility(View.VISIBLE);
                atySmartAssistantNum2Tv.setText(gid);
                setState(atySmartAssistantNum2Bt, state);
                wxIdState2 = state;
                // IDs are joined with "、" for the summary text, for example "101、102、103".
                buffer.append("、" + gid);
                atySmartAssistantTwo.setText("群ID:" + gid);
            } else if (i == 2) {
                atySmartAssistantNum3Tv.setVisibility(View.VISIBLE);
                atySmartAssistantNum3Bt.setVisibility(View.VISIBLE);
                atySmartAssistantThree.setVisibility(View.VISIBLE);
                atySmartAssistantNum3Tv.setText(gid);
                setState(atySmartAssistantNum3Bt, state);
                wxIdState3 = state;
                buffer.append("、" + gid);
                atySmartAssistantThree.setText("群ID:" + gid);
            }
        }

        if (tipIv) {
            commonTitleTvRight.setText("管理");
        }

        // When any group is pending or passed, the upload area, the submit button and the tip
        // arrows are hidden, so no new application can be sent from this screen; otherwise they
        // are shown.
        if (tipIv3) {
            atySmartAssistantRl3.setVisibility(View.GONE);
            atySmartAssistantUploadSubmit.setVisibility(View.GONE);
            atySmartAssistantTipIv3.setVisibility(View.GONE);
            atySmartAssistantTipIv3Right.setVisibility(View.GONE);
        } else {
            atySmartAssistantRl3.setVisibility(View.VISIBLE);
            atySmartAssistantUploadSubmit.setVisibility(View.VISIBLE);
            atySmartAssistantTipIv3.setVisibility(View.VISIBLE);
            atySmartAssistantTipIv3Right.setVisibility(View.VISIBLE);
        }

        wechatCopy = info.getData().getWxconfig().getWechat();
        tipPicUrl = info.getData().getWxconfig().getImg();

        atySmartAssistantTipTv1.setText("为您分配微信群编号：\n" + buffer.toString());
        // The tip is HTML, and getOpen supplies the member count in the sentence. The underlined
        // blue tail marks the copy action, but onCopy is bound to the whole text view.
        tipTv = "1、新拉或已有一个超" + info.getData().getWxconfig().getOpen() + "人的微信推广群，群名称修改为“京东内购福利群”+群编号，如“京东内购福利群111111”也可添加导师微信协助建群，导师微信号：" + wechatCopy + "<U><font color=\"#0084FF\"> 复制微信号</font></U>";
        atySmartAssistantTipTv3.setText(Html.fromHtml(tipTv));
        atySmartAssistantTipTv4.setText(Html.fromHtml("2、截图需显示出群主、群人数和群名称 <U><font color=\"#0084FF\">查看示例</font></U>"));
        atySmartAssistantTipTv5.setText(Html.fromHtml("<font color=\"#333333\">3、</font><font color=\"#EC217C\">输入申请者本人微信号，微信号必须为群主</font>"));
        //默认传第一个
        wx_name_id = groupIdList.get(0);
    }

    /**
     * Maps the four known states to labels: "0" awaiting materials, "1" pending review, "2"
     * passed, "3" not passed. Only "2" also changes the background, and any other value leaves the
     * view unchanged.
     */
    private void setState(TextView tv, String state) {
        if (state.equals("0")) {
            tv.setText("待上传资料");
        } else if (state.equals("1")) {
            tv.setText("待审核");
        } else if (state.equals("2")) {
            tv.setText("已通过");
            tv.setBackgroundResource(R.drawable.shape_alipay_modif_bg_red);
        } else if (state.equals("3")) {
            tv.setText("未通过");
        }

    }

    @OnClick(R.id.aty_smart_assistant_num1_bt)
    public void onManagerBt1(View v) {
    }

    @OnClick(R.id.aty_smart_assistant_num2_bt)
    public void onManagerBt2(View v) {
    }

    @OnClick(R.id.aty_smart_assistant_num3_bt)
    public void onManagerBt3(View v) {
    }

    /**
     * Sends the application. fileUrl is one URL or two joined by a comma, as built in onSubmit.
     */
    public void onWxSubmit(String token, String wxNameId, String wxNumber, String fileUrl) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/robot/robot/apply.do", RequestMethod.POST);
        request.add("token", token);
        request.add("wx_name_id", wxNameId);
        request.add("wx_number", wxNumber);
        request.add("file_url", fileUrl);
        //签名参数
        String current_time = String.valueOf(System.currentTimeMillis());
        // All four business values go into the signed string in the order they are added, for
        // example "?token=T&wx_name_id=G&wx_number=N&file_url=u1,u2".
        String sign_params = "?" + "token=" + token + "&wx_name_id=" + wxNameId + "&wx_number=" + wxNumber + "&" + "file_url=" + fileUrl;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, sign_params, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    SuccessfulRequestInfo info = gson.fromJson(response.get(), SuccessfulRequestInfo.class);
                    // On success the server message is shown and the screen closes; other codes
                    // leave it open for another attempt.
                    if (info.getCode() == 1) {
                        ToastUtils.toast(info.getMessage());
                        finish();
                    } else {
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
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

    //-----------------------------------图片选择
    @Override
    protected void onResume() {
        super.onResume();
        // Session analytics are paired: resume here and pause in onPause.
        MobclickAgent.onResume(this);   //埋点
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void goAlbum() {
        // The album allows two images when nothing has been uploaded yet and one otherwise. For
        // example, after one confirmed upload only one more can be chosen.
        int num;
        if (imgList.size() == 0) {
            num = 2;
        } else {
            num = 1;
        }
        DisplayUtil.openAlbum(this,num, null, 188);
    }

    /**
     * 点击进入相机
     */
    public void goCamera() {
        // The camera returns a single compressed image with no crop step, under the same request
        // code 188 as the album.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .selectionMode(PictureConfig.SINGLE)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(false)
                .imageEngine(new GlideEngine(160, 160))
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .isDragFrame(true)
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns with no change to the previews or to imgList.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 188:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() < 0) {
                    return;
                }
                // 结果回调
                ArrayList<String> list = new ArrayList<>();
                list.clear();
                // Uses the compressed copy when the picker made one, and the original path
                // otherwise.
                for (LocalMedia media : selectList) {
                    if (media.isCompressed()) {
                        list.add(media.getCompressPath());
                    } else {
                        list.add(media.getPath());
                    }
                }

                // The second slot is shown after any pick.
                atySmartAssistantUploadIv2.setVisibility(View.VISIBLE);

                // With one picked image: if one upload is already confirmed, the image goes into
                // the second slot; otherwise the tapped slot decides. Two picked images fill both
                // slots. The counter text shows how many slots are filled, for example "1/2".
                if (list.size() == 1) {
                    if (imgList.size() == 1) {
                        String path = list.get(0);
                        GlideUtil.getInstance().loadImage(mContext, atySmartAssistantUploadIv2, path, R.drawable.ic_add_pic);
                        atySmartAssistantUploadNumTv.setText("2/2");

                    } else {
                        if (isClickIv2) {
                            String path = list.get(0);
                            GlideUtil.getInstance().loadImage(mContext, atySmartAssistantUploadIv2, path, R.drawable.ic_add_pic);
                            atySmartAssistantUploadNumTv.setText("2/2");

                        } else {
                            String path = list.get(0);
                            GlideUtil.getInstance().loadImage(mContext, atySmartAssistantUploadIv, path, R.drawable.ic_add_pic);
                            atySmartAssistantUploadNumTv.setText("1/2");

                        }
                    }
                } else if (list.size() == 2) {
                    String path1 = list.get(0);
                    String path2 = list.get(1);
                    GlideUtil.getInstance().loadImage(mContext, atySmartAssistantUploadIv, path1, R.drawable.ic_add_pic);
                    GlideUtil.getInstance().loadImage(mContext, atySmartAssistantUploadIv2, path2, R.drawable.ic_add_pic);
                    atySmartAssistantUploadNumTv.setText("2/2");

                }

                // Trims imgList before new uploads so it stays at two. For example, with two URLs
                // and one new pick on the second slot, index 1 is removed, leaving one, and that
                // upload's success adds the new URL back to make two.
                int imgNum = imgList.size();
                int uploadNum = list.size();
                //处理特殊情况 先上传了一张，再全部覆盖
                if (imgNum == 2) {//有两张图片
                    //上传了1张
                    if (uploadNum == 1) {
                        //清掉被替换的那张图片
                        imgList.remove(isClickIv2 ? 1 : 0);
                    } else if (uploadNum == 2) {
                        imgList.clear();
                    }
                }
                //上传图片到服务器
                for (String path : list) {
                    File file = new File(path);
                    if (userLoginInfo != null) {
                        upLoadImg(userLoginInfo.getData().getToken(), file,path);
                    } else {
                        SignOutTipDialog.tipDialogForTokenOverdue(mContext);
                    }
                }
                break;
        }
    }
    //----------------------------------图片上传
    public void upLoadImg(String token, File file,String filePath) {
        // Uploads one file as the multipart field "file". Without a connection it only shows a
        // toast, so the image stays in the preview but never joins imgList.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/robot/robot/fileUpload.do", RequestMethod.POST);
        request.add("token", token);
        FileBinary bin = new FileBinary(file);
        request.add("file", bin);

        //签名参数
        String current_time = String.valueOf(System.currentTimeMillis());
        // Only the token is signed; the file part is not in the signed string.
        String sign_params = "?" + "token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, sign_params, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    UpLoadByImageInfo info = gson.fromJson(response.get(), UpLoadByImageInfo.class);
                    // The returned data is the stored file URL. This is the only place imgList
                    // grows, and onSubmit relies on it.
                    if (info.getCode() == 1) {
                        String urlData = info.getData();
                        imgList.add(urlData);
                        ToastUtils.toast(info.getMessage());
                    } else {
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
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
}
