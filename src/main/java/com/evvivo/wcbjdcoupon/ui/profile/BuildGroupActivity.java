/*
 * A screen where a member uploads one or two group screenshots and submits them for a group-based
 * upgrade review. On creation it reads the cached login record and requests the assigned group
 * number. The first entry of that response fills the instruction text, the example picture URL,
 * the id submitted later and the progress label. Either upload slot opens an album-or-camera
 * sheet, and both pickers return on request code 188. The result handler shows the chosen paths in
 * the slots and uploads each file, and each successful upload appends its returned URL to imgList.
 * Submitting sends those URLs with the group id, and a successful reply posts an event and closes
 * this screen and the upgrade screen.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.SuccessfulRequestInfo;
import com.evvivo.wcbjdcoupon.bean.UpLoadByImageInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.bean.UserWxNameIdInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.community.PhotoViewViewPaperAcitivity;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.ui.home.VipUpgradeActivity;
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
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 建群升级
 */
public class BuildGroupActivity extends BaseActivity {

    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_build_group_tip_tv)
    TextView atyBuildGroupTipTv;
    @BindView(R.id.aty_build_group_upload_iv)
    ImageView atyBuildGroupUploadIv;
    @BindView(R.id.aty_build_group_upload_iv2)
    ImageView atyBuildGroupUploadIv2;
    @BindView(R.id.aty_build_group_upload_num_tv)
    TextView atyBuildGroupUploadNumTv;
    @BindView(R.id.aty_build_group_upload_tip_tv)
    TextView atyBuildGroupUploadTipTv;
    @BindView(R.id.aty_build_group_state_tv)
    TextView atyBuildGroupStateTv;

    /**
     * The Context used for dialogs, toasts, request signing and image loading; it is assigned in
     * onCreate before anything else uses it.
     */
    private Context mContext;
    /**
     * Server URLs returned by upLoadImg, appended in the order upload responses arrive. onSubmit
     * reads its size to decide what to send, and goAlbum reads it to choose the selection limit.
     */
    List<String> imgList;
    /**
     * Example screenshot URL set by disPlayData. It stays null until the group-number request
     * succeeds, and onTip passes it on as it stands.
     */
    String tipPicUrl;
    /**
     * Group id taken from the first entry of the group-number response and sent unchanged by
     * onSubmit.
     */
    String wx_name_id;
    ACache aCache;
    /**
     * Login record whose token goes into every request. Where it is null, each action shows the
     * token-expired dialog instead of sending anything.
     */
    UserLoginInfo userLoginInfo;
    boolean isClickIv2 = false;//是否点击第二个上传按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_group);
        ButterKnife.bind(this);
        mContext = this;
        aCache = ACache.get(mContext);
        // The cache holds the login record under the key "token". A missing record leads to the
        // token-expired dialog, and no group-number request is made.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            getWxName(userLoginInfo.getData().getToken(), "1");
        } else {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }


        imgList = new ArrayList<>();
        initView();


    }


    private void initView() {
        commonTitleTvCenter.setText("建群升级");

        // Both slots start with the add-picture drawable, and a slot changes only when
        // onActivityResult loads a chosen path into it.
        Glide.with(this).load(R.drawable.ic_add_pic).into(atyBuildGroupUploadIv);
        Glide.with(this).load(R.drawable.ic_add_pic).into(atyBuildGroupUploadIv2);

    }


    /**
     * 返回
     *
     * @param v
     */
    @OnClick(R.id.common_title_ll_back)
    public void onBack(View v) {
        finish();
    }

    /**
     * 查看截图要求
     *
     * @param v
     */
    @OnClick(R.id.aty_build_group_tip_tv)
    public void onTip(View v) {
        // The viewer gets a one-item list opened at index 0, so it shows only the example picture
        // from the group-number response.
        ArrayList<String> pics = new ArrayList<>();
        pics.add(tipPicUrl);
        mContext.startActivity(new Intent(mContext, PhotoViewViewPaperAcitivity.class).putStringArrayListExtra(PhotoViewViewPaperAcitivity.PHOTE_LIST, pics).putExtra(PhotoViewViewPaperAcitivity.PHOTE_TITLE, "截图示例")
                .putExtra(PhotoViewViewPaperAcitivity.PHOTE_LIST_SEL, 0));
    }

    /**
     * 上传截图1
     *
     * @param v
     */
    @OnClick(R.id.aty_build_group_upload_iv)
    public void onUploadPic(View v) {
        // Clearing the flag marks the next picker result as meant for the first slot.
        // onActivityResult reads it both to place the image and to choose which stored URL to
        // replace.
        isClickIv2 = false;
        // The album and camera rows both end in request code 188, so the result takes the same
        // path whichever one is chosen.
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

    /**
     * 上传截图2
     *
     * @param v
     */
    @OnClick(R.id.aty_build_group_upload_iv2)
    public void onUploadPic2(View v) {
        // Set before the sheet opens so the result, which arrives later, goes to the second slot
        // and replaces index 1 when two URLs are already stored.
        isClickIv2 = true;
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

    /**
     * 提交
     *
     * @param v
     */
    @OnClick(R.id.aty_build_group_upload_tip_tv)
    public void onSubmit(View v) {
        // Only URLs whose upload succeeded are counted here, so a picked image whose upload failed
        // or is still pending does not count.
        if (imgList.size() == 0) {
            ToastUtils.toast("请上传截图");
        } else if (imgList.size() == 1) {
            if (userLoginInfo != null) {
                onWxSubmit(userLoginInfo.getData().getToken(), imgList.get(0), wx_name_id);
            } else {
                SignOutTipDialog.tipDialogForTokenOverdue(mContext);
            }

        } else if (imgList.size() == 2) {
            // Two URLs travel in one file_url field joined by a comma, e.g. "u1,u2", in imgList
            // order. Any size above two sends nothing.
            StringBuffer buffer = new StringBuffer();
            buffer.append(imgList.get(0)).append(",").append(imgList.get(1));
            if (userLoginInfo != null) {
                onWxSubmit(userLoginInfo.getData().getToken(), buffer.toString(), wx_name_id);
            } else {
                SignOutTipDialog.tipDialogForTokenOverdue(mContext);
            }
        }
    }


    /**
     * 获取微信群编号
     *
     * @param token
     * @param type
     */
    public void getWxName(String token, String type) {
        // Without a connection only a toast is shown and nothing is queued, so the tip and status
        // views keep their layout text.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.coupon-app.example/rest/v130/member/member/getUserWxNameId.do";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("token", token);
        mRequest.add("type", type);

        // The key signs only the query string built from token and type together with this
        // millisecond timestamp. The os, version and device fields are sent beside it unsigned.
        String current_time = System.currentTimeMillis() + "";
        String params = "?token=" + token + "&type=" + type;
        mRequest.add("current_time", current_time);
        mRequest.add("os", BaseSignUtils.OS);
        // Constants are used instead when the installed version name or the device string is
        // empty.
        mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        mRequest.add("key", BaseSignUtils.sign(mContext, params, current_time));

        // Queued with what = 0. The progress dialog is shown on start and dismissed on finish, and
        // also on failure.
        CallServer.getInstance().mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    UserWxNameIdInfo userWxNameIdInfo = gson.fromJson(response.get(), UserWxNameIdInfo.class);
                    // Code 1 means success, and every other code goes to CheckReturnState with the
                    // server message. A parse failure or missing field is caught and only logged.
                    if (userWxNameIdInfo.getCode() == 1) {
                        disPlayData(userWxNameIdInfo);
                    } else {
                        CheckReturnState.check(mContext, userWxNameIdInfo.getCode(), userWxNameIdInfo.getMessage());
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

    private void disPlayData(UserWxNameIdInfo userWxNameIdInfo) {
        // Only the first nameIdArr entry is used. An empty array throws on the next line, and the
        // caller's catch block logs it, leaving tipPicUrl set but the id, tip and status
        // untouched.
        tipPicUrl = userWxNameIdInfo.getData().getWxconfig().getImg();
        String code = userWxNameIdInfo.getData().getNameIdArr().get(0).getId();
        wx_name_id = code;
        // HTML built with <br> breaks and a coloured example label. The minimum member count comes
        // from wxconfig's open value, and the required group name ends with the same code as the
        // assigned number.
        String tip = "为您分配的微信群编号:" + code + "<br><br> 升级步骤：<br><br> 1、建一个" + userWxNameIdInfo.getData().getWxconfig().getOpen() + "人以上的微信推广群，" +
                "群名称改为“京东内购福利群" + code + "”<br><br>2、上传微信群截图，截图信息必须包含群主、群人数、群名称三个信息。<br><br>3、截图可上传1到2张。截图样式示范如下：<br><br><font color=\"#0093FA\">查看示例</font>" +
                "<br><br>4、提交截图后，工作人员会在3个工作日内为您审核，审核通过即可升级超级会员。<br>";
        atyBuildGroupTipTv.setText(Html.fromHtml(tip));

        String status = userWxNameIdInfo.getData().getNameIdArr().get(0).getStatus();//状态 【0未上传截图，1待审核，2审核成功，3审核未通过】
        StringBuffer buffer = new StringBuffer();
        buffer.append("升级进展：");
        // A status outside "0" to "3" leaves only the prefix label in the view.
        if ("0".equals(status)) {
            buffer.append("待上传截图");
        } else if ("1".equals(status)) {
            buffer.append("待审核");
        } else if ("2".equals(status)) {
            buffer.append("成功");
        } else if ("3".equals(status)) {
            buffer.append("未通过");
        }
        atyBuildGroupStateTv.setText(buffer.toString());
    }

    /**
     * 建群微信升级
     *
     * @param token
     * @param file_url
     * @param wx_name_id
     */
    public void onWxSubmit(String token, String file_url, String wx_name_id) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.coupon-app.example/rest/v130/member/member/groupLevelUpDataAudit.do";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("token", token);
        mRequest.add("file_url", file_url);
        mRequest.add("wx_name_id", wx_name_id);

        String current_time = System.currentTimeMillis() + "";
        // Unlike the other two requests, the signed string here covers all three fields in order.
        // A two-URL file_url is included with its comma as is.
        String params = "?token=" + token + "&file_url=" + file_url + "&wx_name_id=" + wx_name_id;
        mRequest.add("current_time", current_time);
        mRequest.add("os", BaseSignUtils.OS);
        mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        mRequest.add("key", BaseSignUtils.sign(mContext, params, current_time));

        CallServer.getInstance().mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {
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
                    // On success the server message is toasted, and a
                    // MessageEvent("event_bug_go_community", "2") is posted for subscribers. Then
                    // both this screen and any open VipUpgradeActivity are finished.
                    if (successfulRequestInfo.getCode() == 1) {
                        ToastUtils.toast(successfulRequestInfo.getMessage());
                        EventBus.getDefault().post(new MessageEvent("event_bug_go_community", "2"));
                        finish();
                        ActivityUtils.finishActivity(VipUpgradeActivity.class);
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


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs the analytics agent's resume and pause calls with this activity's lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void goAlbum() {
        // With nothing uploaded the album allows two picks, and once any URL is stored it allows
        // one. Example: after one successful upload, the next album trip allows a single image.
        int size = 1;
        if (imgList.size() == 0) {
            size = 2;
        } else {
            size = 1;
        }
        DisplayUtil.openAlbum(this, size, null, 188);
    }

    public void goCamera() {
        // Camera capture is single-shot and compressed. It returns on the same code 188 as the
        // album, so onActivityResult treats both alike.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .selectionMode(1)// 单选
                .isZoomAnim(true)// 动画效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .imageEngine(new GlideEngine(160, 160))// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .cropCompressQuality(90)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> localMedias;
            localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias.size() < 0) {
                return;
            }
            ArrayList<String> selectList = new ArrayList<>();
            selectList.clear();
            for (LocalMedia picture : localMedias) {
                // Uses the compressed file when the library produced one, and the original path
                // otherwise.
                if (picture.isCompressed()) {
                    selectList.add(picture.getCompressPath());
                } else {
                    selectList.add(picture.getPath());
                }
            }

            // The second slot is made visible on every accepted result.
            atyBuildGroupUploadIv2.setVisibility(View.VISIBLE);

            // 显示图片
            if (selectList.size() == 1) {
                // With exactly one URL stored, a single pick always goes to the second slot
                // whichever button started it.
                if (imgList.size() == 1) {
                    String path = selectList.get(0);
                    GlideUtil.getInstance().loadImage(mContext, atyBuildGroupUploadIv2, path, R.drawable.ic_add_pic);
                    atyBuildGroupUploadNumTv.setText("2/2");

                } else {
                    if (isClickIv2) {
                        String path = selectList.get(0);
                        GlideUtil.getInstance().loadImage(mContext, atyBuildGroupUploadIv2, path, R.drawable.ic_add_pic);
                        atyBuildGroupUploadNumTv.setText("2/2");

                    } else {
                        String path = selectList.get(0);
                        GlideUtil.getInstance().loadImage(mContext, atyBuildGroupUploadIv, path, R.drawable.ic_add_pic);
                        atyBuildGroupUploadNumTv.setText("1/2");

                    }

                }

            } else if (selectList.size() == 2) {
                // Two picks fill both slots in selection order and show 2/2.
                String path = selectList.get(0);
                String path2 = selectList.get(1);
                GlideUtil.getInstance().loadImage(mContext, atyBuildGroupUploadIv, path, R.drawable.ic_add_pic);
                GlideUtil.getInstance().loadImage(mContext, atyBuildGroupUploadIv2, path2, R.drawable.ic_add_pic);
                atyBuildGroupUploadNumTv.setText("2/2");

            }
            // The flag is copied before the reset so the replacement step below still knows which
            // button started this pick, while the next pick defaults to the first slot.
            boolean replaceSecond = isClickIv2;
            isClickIv2 = false;//重置为未点击第二个上传按钮


            // 已有两张时，按本次选择的数量替换已上传的地址
            int size = imgList.size();
            int size2 = selectList.size();
            // Only a full list is trimmed: one pick removes index 1 if the second button was used
            // and index 0 otherwise, and two picks clear it. Example: [a,b], first button, pick c
            // gives [b], then [b,c] after upload, so the new URL ends up at index 1.
            if (size == 2) {
                if (size2 == 1) {
                    imgList.remove(replaceSecond ? 1 : 0);
                } else if (size2 == 2) {
                    imgList.clear();
                }
            }


            //上传
            for (String s : selectList) {
                // Each path is uploaded separately and each success appends one URL. Two picks
                // therefore make two requests and up to two appends, in response order.
                File file = new File(s);
                if (userLoginInfo != null) {
                    upLoadImg(userLoginInfo.getData().getToken(), file, s);
                } else {
                    SignOutTipDialog.tipDialogForTokenOverdue(mContext);
                }

            }
        }
    }

    /**
     * 上传单个图片
     *
     * @param token
     * @param file
     * @param path
     */
    public void upLoadImg(String token, File file, String path) {
        // Without a connection the file is not sent and imgList does not grow, even though the
        // slot already shows the picked image.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.coupon-app.example/rest/v130/robot/robot/fileUpload.do";
        Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.add("token", token);
        mRequest.add("file", new FileBinary(file));

        String current_time = System.currentTimeMillis() + "";
        // Only the token and the timestamp are signed; the file part is not in the signed string.
        String params = "?token=" + token;
        mRequest.add("current_time", current_time);
        mRequest.add("os", BaseSignUtils.OS);
        mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        mRequest.add("key", BaseSignUtils.sign(mContext, params, current_time));

        CallServer.getInstance().mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    UpLoadByImageInfo upLoadByImageInfo = gson.fromJson(response.get(), UpLoadByImageInfo.class);
                    // The data field holds the hosted URL, and appending it here is the only way
                    // imgList grows.
                    if (upLoadByImageInfo.getCode() == 1) {
                        String url = upLoadByImageInfo.getData();
                        imgList.add(url);
                        ToastUtils.toast(upLoadByImageInfo.getMessage());
                    } else {
                        CheckReturnState.check(mContext, upLoadByImageInfo.getCode(), upLoadByImageInfo.getMessage());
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
