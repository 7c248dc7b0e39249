/*
 * Loads an instruction page from the server, lets the user fill two picture slots from the album
 * or camera, uploads each picked picture, and then submits an account string with the uploaded
 * picture URLs. onCreate reads the cached login object and calls getInfo with the group id extra.
 * On success, disPlayData fills the copy targets and the tip texts. A slot tap sets isClickIv2 and
 * opens the picker, which returns to onActivityResult; that method previews the picture, clears
 * the slot's URL and calls upLoadImg, whose success stores the URL and rebuilds imgList. onSubmit
 * validates the input and calls onWxSubmit, which posts an EventBus event and finishes on success.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.SmartAssistantApplyPageInfo;
import com.evvivo.wcbjdcoupon.bean.SuccessfulRequestInfo;
import com.evvivo.wcbjdcoupon.bean.UpLoadByImageInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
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
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//智能助理

public class SmartAssistantNewUpLoadActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_smart_assistant_upload_edit_wx_account)
    EditText atySmartAssistantUploadEditWxAccount;
    @BindView(R.id.aty_smart_assistant_upload_tip_tv)
    TextView atySmartAssistantUploadTipTv;
    @BindView(R.id.aty_smart_assistant_upload_iv)
    ImageView atySmartAssistantUploadIv;
    @BindView(R.id.aty_smart_assistant_upload_iv2)
    ImageView atySmartAssistantUploadIv2;
    @BindView(R.id.aty_smart_assistant_upload_tip_tv2)
    TextView atySmartAssistantUploadTipTv2;
    @BindView(R.id.aty_smart_assistant_upload_submit)
    Button atySmartAssistantUploadSubmit;
    @BindView(R.id.aty_smart_assistant_upload_num_tv)
    TextView atySmartAssistantUploadNumTv;
    @BindView(R.id.aty_smart_assistant_upload_edit_tip)
    TextView atySmartAssistantUploadEditTip;

    @BindView(R.id.aty_smart_assistant_tip_tv2)
    TextView atySmartAssistantTipTv2;
    @BindView(R.id.aty_smart_assistant_tip_tv3)
    TextView atySmartAssistantTipTv3;
    @BindView(R.id.aty_smart_assistant_tip_tv4)
    TextView atySmartAssistantTipTv4;
    @BindView(R.id.aty_smart_assistant_tip_tv5)
    TextView atySmartAssistantTipTv5;
    @BindView(R.id.aty_smart_assistant_tip_tv6)
    TextView atySmartAssistantTipTv6;
    @BindView(R.id.aty_smart_assistant_tip_tv7)
    TextView atySmartAssistantTipTv7;
    @BindView(R.id.aty_smart_assistant_tip_tv8)
    TextView atySmartAssistantTipTv8;
    @BindView(R.id.aty_smart_assistant_tip_tv9)
    TextView atySmartAssistantTipTv9;

    /**
     * Intent extra key for the id the caller passes in. onCreate reads it into wx_name_id, which
     * is sent as group_name_id by getInfo and as wx_name_id by onWxSubmit.
     */
    public static String GroupID = "group_id";//群组ID

    private Context mContext;
    /**
     * Read from ACache under the key "token". When it is null, each request path shows the
     * token-overdue dialog instead of sending anything.
     */
    UserLoginInfo userLoginInfo;
    ACache aCache;
    /**
     * Assigned only when userLoginInfo is present. Later requests read the token from
     * userLoginInfo again instead of using this field.
     */
    String token;
    String wx_name_id;
    List<String> groupIdList = new ArrayList<>();

    /**
     * These three are filled by disPlayData from entries 0, 1 and 2 of the page info. They stay
     * null until getInfo succeeds.
     */
    String groupName;
    String wechatCopy;
    String tipPicUrl;

    /**
     * Uploaded server URLs, in slot order, with 0 to 2 entries. It is derived only through
     * rebuildImgList, so a picture whose upload is still pending or has failed is not in it.
     */
    List<String> imgList;

    // Server URL held for each picture slot. imgList is rebuilt from these in slot order.
    String slotUrl1;
    String slotUrl2;

    /**
     * Rebuilds the list from both slots, skipping empty ones. For example, slotUrl1 null and
     * slotUrl2 "u2" gives ["u2"], so onSubmit sends "u2" alone with no comma. It is called after a
     * slot is cleared and after each successful upload.
     */
    private void rebuildImgList() {
        imgList.clear();
        if (slotUrl1 != null) {
            imgList.add(slotUrl1);
        }
        if (slotUrl2 != null) {
            imgList.add(slotUrl2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_assistant_new_up_load);
        // Binding must happen before initView and before any click handler, because the annotated
        // view fields are null until then.
        ButterKnife.bind(this);
        mContext = this;
        aCache = ACache.get(mContext);
        // The cast assumes whatever was cached under "token" is a UserLoginInfo.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");

        Intent intent = getIntent();
        if (intent != null) {
            wx_name_id = intent.getStringExtra(GroupID);
        }

        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
            // getInfo only queues the request and returns. Its callback does not read imgList, so
            // the list can be created after this call.
            getInfo(token, wx_name_id);
        } else {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }

        imgList = new ArrayList<>();

        initView();
    }

    /**
     * Sets the title and shows the add-picture drawable in both slots. onActivityResult uses the
     * same drawable as the placeholder when it loads a picked picture.
     */
    private void initView() {
        commonTitleTvCenter.setText("开通智能助理");

        Glide.with(this).load(R.drawable.ic_add_pic).into(atySmartAssistantUploadIv);
        Glide.with(this).load(R.drawable.ic_add_pic).into(atySmartAssistantUploadIv2);
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view){
        finish();
    }


    // 复制群名称
    @OnClick(R.id.aty_smart_assistant_copy_group_name)
    public void onCopyGroupName(View view) {
        // groupName is the entry-0 value from disPlayData and is still null if getInfo has not
        // succeeded.
        ClipboardUtils.copyText(groupName, mContext);
        ToastUtils.toast("复制成功");

    }

    // 复制微信号
    @OnClick(R.id.aty_smart_assistant_copy_wx_id)
    public void onCopyWxId(View view) {
        ClipboardUtils.copyText(wechatCopy, mContext);
        ToastUtils.toast("复制成功");

    }

    //查看示例
    @OnClick(R.id.aty_smart_assistant_demo)
    public void onDemo(View view) {
        // The viewer takes a list, so the single example picture URL from entry 2 is wrapped in a
        // one-element list, and index 0 is preselected.
        ArrayList<String> tipPicimg = new ArrayList<>();
        tipPicimg.add(tipPicUrl);

        mContext.startActivity(new Intent(mContext, PhotoViewViewPaperAcitivity.class)
                .putStringArrayListExtra(PhotoViewViewPaperAcitivity.PHOTE_LIST, tipPicimg)
                .putExtra(PhotoViewViewPaperAcitivity.PHOTE_TITLE, "截图示例")
                .putExtra(PhotoViewViewPaperAcitivity.PHOTE_LIST_SEL, 0) // 默认选中某张图片
        );
    }


    /**
     * Tells which slot the next picker result and upload belong to: false for the first slot, true
     * for the second. It is set on every slot tap, before the bottom sheet opens.
     */
    boolean isClickIv2 = false;

    //上传群聊截图
    @OnClick(R.id.aty_smart_assistant_upload_view)
    public void onUploadPic(View view) {
        // It is reset here so that a result after this tap fills the first slot even if the last
        // tap was on the second.
        isClickIv2 = false;
        DisplayUtil.showBottomByAlbum(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the album and camera ids of the bottom sheet start a picker. Any other id
                // does nothing.
                switch (view.getId()) {
                    case R.id.tv_edit_album:
                        goAlbum();
                        break;
                    case R.id.tv_edit_camera:
                        goCamera();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.aty_smart_assistant_upload_view2)
    public void onUploadPic2(View view) {
        // Marks the second slot before either picker opens, so onActivityResult and upLoadImg
        // route the result to slotUrl2.
        isClickIv2 = true;
        DisplayUtil.showBottomByAlbum(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_edit_album:
                        goAlbum();
                        break;
                    case R.id.tv_edit_camera:
                        goCamera();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //提交
    @OnClick(R.id.aty_smart_assistant_upload_submit)
    public void onSubmit(View view) {

        // Hides the keyboard first, so it is gone even when validation fails below.
        KeyboardUtils.hideSoftInput(atySmartAssistantUploadEditWxAccount);
        // The value is trimmed, so input made only of spaces counts as empty and is rejected.
        String wx_number = atySmartAssistantUploadEditWxAccount.getText().toString().trim();
        if (StringUtils.isEmpty(wx_number)) {
            ToastUtils.toast("请输入微信号");
            return;
        }

        // Only uploaded URLs count here. A slot that shows a preview while its upload is still
        // running or has failed does not pass this check.
        if(imgList.size()<1){
            ToastUtils.toast("请上传截图");
            return;
        }

        // One URL is sent as it is. With two, they are joined by a comma in slot order, for
        // example "u1,u2".
        if(imgList.size() == 1){
            // The login is checked again here because onCreate only shows the dialog and leaves
            // the page open when there is no cached login.
            if (userLoginInfo != null) {
                onWxSubmit(userLoginInfo.getData().getToken(), wx_name_id,wx_number,imgList.get(0));
            } else {
                SignOutTipDialog.tipDialogForTokenOverdue(mContext);
            }
        } else if(imgList.size() == 2){
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(imgList.get(0))
                    .append(",")
                    .append(imgList.get(1));
            if (userLoginInfo != null) {
                onWxSubmit(userLoginInfo.getData().getToken(), wx_name_id,wx_number,stringBuffer.toString());
            } else {
                SignOutTipDialog.tipDialogForTokenOverdue(mContext);
            }
        }





    }

    //提交换微信数据请求
    public void onWxSubmit(String token, String wx_name_id, String wx_number,String file_url) {
        // With no connection, the method only shows a toast. Nothing is queued and the page stays
        // open.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/robot/robot/apply.do", RequestMethod.POST);
        request.add("token", token);
        request.add("wx_name_id", wx_name_id);
        request.add("wx_number", wx_number);
        request.add("file_url", file_url);

        // This query-style string is used only as input to the signature; the values themselves
        // are sent as the form fields added above. It must list the same values as those fields,
        // or the key will not match them.
        StringBuilder sb = new StringBuilder();
        sb.append("?")
                .append("token=").append(token)
                .append("&wx_name_id=").append(wx_name_id)
                .append("&wx_number=").append(wx_number)
                .append("&file_url=").append(file_url);

        // One timestamp is both sent as current_time and passed to sign, so the key and the field
        // agree.
        String strCurrentTime = String.valueOf(System.currentTimeMillis());
        request.add("current_time", strCurrentTime);
        request.add("os", BaseSignUtils.OS);
        // When the app version name is empty, the constant from BaseSignUtils is sent instead.
        // deviceabout likewise falls back to BaseSignUtils.UUID.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String key = BaseSignUtils.sign(mContext, sb.toString(), strCurrentTime);
        request.add("key", key);
        // The request is queued with what 0. onStart shows the progress dialog and onFinish hides
        // it.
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
                    SuccessfulRequestInfo successfulRequestInfo = gson.fromJson(response.get(), SuccessfulRequestInfo.class);
                    // Code 1 means success. The update event is posted on the default EventBus
                    // before the page closes.
                    if (successfulRequestInfo.getCode() == 1) {
                        ToastUtils.toast(successfulRequestInfo.getMessage());
                        EventBus.getDefault().post(new MessageEvent("event_smart_assistant_update", ""));
                        finish();
                    } else {
                        // Any other code is handed to CheckReturnState along with the server
                        // message.
                        CheckReturnState.check(mContext, successfulRequestInfo.getCode(), successfulRequestInfo.getMessage());
                    }

                } catch (Exception e) {
                    LogUtils.e(e);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");

                // The dialog is also dismissed in onFinish, so on failure the dismiss runs twice.
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });
    }


    //智能助理 基本的请求数据
    public void getInfo(String token, String group_name_id) {
        // With no connection, the tip texts and copy targets are never filled.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/robot/robot/getApplyPageInfo.do", RequestMethod.POST);
        request.add("token", token);
        request.add("group_name_id", group_name_id);


        // Only token and group_name_id are signed here, matching the two business fields of this
        // request.
        StringBuilder sb = new StringBuilder();
        sb.append("?").append("token=").append(token)
                .append("&group_name_id=").append(group_name_id);

        String strCurrentTime = String.valueOf(System.currentTimeMillis());
        request.add("current_time", strCurrentTime);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String key = BaseSignUtils.sign(mContext, sb.toString(), strCurrentTime);
        request.add("key", key);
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
                    // The JSON is parsed into the page-info bean, and only code 1 fills the page.
                    SmartAssistantApplyPageInfo successfulRequestInfo = gson.fromJson(response.get(), SmartAssistantApplyPageInfo.class);
                    if (successfulRequestInfo.getCode() == 1) {
                        disPlayData(successfulRequestInfo);
                    } else {
                        CheckReturnState.check(mContext, successfulRequestInfo.getCode(), successfulRequestInfo.getMessage());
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

    //赋值
    private void disPlayData(SmartAssistantApplyPageInfo info) {
        // contentArr is read at fixed positions 0 to 6. Fewer entries throw
        // IndexOutOfBoundsException, which the catch in getInfo logs.
        groupName = info.getData().getContentArr().get(0).getGroup_name();
        wechatCopy = info.getData().getContentArr().get(1).getWx_number();
        tipPicUrl = info.getData().getContentArr().get(2).getImg();

        // An underlined blue label is appended to the server text as HTML, and RichText renders it
        // below.
        String text1 = info.getData().getContentArr().get(0).getText()+"   <b><U><font color=\"#0084FF\"> 复制群名称</font></U></b>";
        String text1Wx = info.getData().getContentArr().get(1).getText()+"   <b><U><font color=\"#0084FF\"> 复制微信号</font></U></b>";
        String text1Demo = info.getData().getContentArr().get(2).getText()+"   <b><U><font color=\"#0084FF\">查看示例</font></U></b>";

        // The entries go to views out of numeric order: 0 to tv3, 1 to tv9, 2 to tv4, then 3 to 6
        // to tv5 to tv8.
        RichText.fromHtml(text1).into(atySmartAssistantTipTv3);
        RichText.fromHtml(text1Wx).into(atySmartAssistantTipTv9);
        RichText.fromHtml(text1Demo).into(atySmartAssistantTipTv4);
        RichText.fromHtml(info.getData().getContentArr().get(3).getText()).into(atySmartAssistantTipTv5);
        RichText.fromHtml(info.getData().getContentArr().get(4).getText()).into(atySmartAssistantTipTv6);
        RichText.fromHtml(info.getData().getContentArr().get(5).getText()).into(atySmartAssistantTipTv7);
        RichText.fromHtml(info.getData().getContentArr().get(6).getText()).into(atySmartAssistantTipTv8);
    }

    public void goAlbum() {
        imgList.size();
        DisplayUtil.openAlbum(this, 1, null, 188);
    }

    public void goCamera() {
        // Compression is on, so onActivityResult reads getCompressPath for compressed items.
        // Request code 188 routes the result back to the same handler the album uses.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .selectionMode(1)
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(false)//同步true或异步false 压缩
                .imageEngine(new GlideEngine(160, 160))// glide 加载宽高
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .isDragFrame(true)
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 188 is the request code shared by the album
        // picker (goAlbum) and the camera (goCamera). Both return here, and isClickIv2 decides
        // which slot the result fills.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // An empty selection returns early and leaves the slot's preview and URL unchanged.
            List<LocalMedia> listPickup = PictureSelector.obtainMultipleResult(data);
            if (listPickup.size() < 1) {
                return;
            }
            ArrayList<String> tempList = new ArrayList<>();
            tempList.clear();

            // The compressed file is preferred when one exists; otherwise the original path is
            // used.
            for (LocalMedia localMedia : listPickup) {
                if (localMedia.isCompressed()) {
                    tempList.add(localMedia.getCompressPath());
                } else {
                    tempList.add(localMedia.getPath());
                }
            }
            // Only the first path is previewed, in the slot that isClickIv2 points at.
            if(isClickIv2){
                String imgPath2 = tempList.get(0);
                GlideUtil.getInstance().loadImage(mContext,atySmartAssistantUploadIv2,imgPath2,R.drawable.ic_add_pic);
            } else{
                String imgPath = tempList.get(0);
                GlideUtil.getInstance().loadImage(mContext,atySmartAssistantUploadIv,imgPath,R.drawable.ic_add_pic);
            }


            // The server URL held for the tapped slot is dropped first. The new URL is stored for
            // that slot only when its upload succeeds, and imgList keeps slot order.
            if(isClickIv2){
                slotUrl2 = null;
            } else{
                slotUrl1 = null;
            }
            // The list is rebuilt now, so a submit made while the new upload is still running
            // cannot send the replaced picture's URL.
            rebuildImgList();

            // Each picked path starts its own upload. The login check runs once for each path.
            for(String paths : tempList){
                File file = new File(paths);
                if (userLoginInfo != null) {
                    upLoadImg(userLoginInfo.getData().getToken(), file,paths);
                } else {
                    SignOutTipDialog.tipDialogForTokenOverdue(mContext);
                }
            }


        }
    }

    //上传图片到云端
    public void upLoadImg(String token, File file, final String path) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/robot/robot/fileUpload.do", RequestMethod.POST);
        request.add("token", token);
        // The file goes as a multipart binary beside the text fields.
        request.add("file", new FileBinary(file));
        // The slot is captured now because isClickIv2 can change if the user taps the other slot
        // before the response arrives. The URL then lands in the slot that was tapped for this
        // file.
        final boolean secondSlot = isClickIv2;

        // The signature covers only the token, not the file.
        StringBuilder sb = new StringBuilder();
        sb.append("?")
                .append("token=").append(token);

        String strCurrentTime = String.valueOf(System.currentTimeMillis());
        request.add("current_time", strCurrentTime);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        String key = BaseSignUtils.sign(mContext, sb.toString(), strCurrentTime);
        request.add("key", key);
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
                    UpLoadByImageInfo successfulRequestInfo = gson.fromJson(response.get(), UpLoadByImageInfo.class);
                    if (successfulRequestInfo.getCode() == 1) {
                        // The response data is the server URL of the uploaded picture, and it
                        // becomes the captured slot's value.
                        String imgPathNet = successfulRequestInfo.getData();
                        if (secondSlot) {
                            slotUrl2 = imgPathNet;
                        } else {
                            slotUrl1 = imgPathNet;
                        }
                        rebuildImgList();
                        // The counter shows how many slots hold a URL. For example, only slotUrl2
                        // set gives a size of 1 and the text "1/2".
                        int size = imgList.size();
                        if(size == 1){
                            atySmartAssistantUploadNumTv.setText("1/2");
                        } else if(size == 2){
                            atySmartAssistantUploadNumTv.setText("2/2");
                        } else if(size == 0){
                            atySmartAssistantUploadNumTv.setText("0/2");
                        }
                        ToastUtils.toast(successfulRequestInfo.getMessage());


                    } else {
                        // A non-success code leaves the slot empty, so onSubmit will not count it.
                        CheckReturnState.check(mContext, successfulRequestInfo.getCode(), successfulRequestInfo.getMessage());
                    }

                } catch (Exception e) {
                    LogUtils.e(e);
                    ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");

                // The dialog is hidden here and again in onFinish. The slot keeps its preview but
                // has no URL.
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
