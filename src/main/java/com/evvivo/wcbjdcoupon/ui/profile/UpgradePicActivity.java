/*
 * Collects up to picNum uploaded image addresses and hands them back to the caller as one
 * comma-joined string. onCreate reads the count, the type and any existing addresses from the
 * intent, then shows them in a grid whose extra last cell starts a pick; tapping an image asks to
 * delete it. Picked files come back through onActivityResult, each is uploaded by upLoadImg, and a
 * success appends the returned address and redraws through refreshNum. picList is the shared state
 * read by the adapter, the counter text, submission and the album limit.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.UpLoadByImageInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.DisplayUtil;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideEngine;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.widget.gridview.ScrollableGridView;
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
 * 运营商资料 - 上传图片。
 * UPGRADE_PIC_NUM 张图片（1 = 合同照片，8 = 身份证照片），UPGRADE_PIC_ADDRESS 为已有图片地址（逗号分隔，可为空），
 * UPGRADE_PIC_TYPE 为 1 或 2。每张选中的图片先上传，确定后把全部地址用逗号拼接，
 * 以 RESULT_CODE_ONE（类型 1）或 RESULT_CODE_TWO（类型 2）放在 "result_url" 里返回。
 */
public class UpgradePicActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.aty_upgrade_pic_tip)
    TextView atyUpgradePicTip;
    @BindView(R.id.aty_upgrade_pic_num)
    TextView atyUpgradePicNum;
    @BindView(R.id.aty_upgrade_pic_gridview)
    ScrollableGridView atyUpgradePicGridview;
    @BindView(R.id.aty_upgrade_pic_submit)
    Button atyUpgradePicSubmit;

    /**
     * 需要的图片张数
     */
    public static String UPGRADE_PIC_NUM = "upgrade_pic_num";
    /**
     * 已上传的图片地址，多张用逗号分隔
     */
    public static String UPGRADE_PIC_ADDRESS = "upgrade_pic_address";
    /**
     * 1 合同照片，2 身份证照片
     */
    public static String UPGRADE_PIC_TYPE = "upgrade_pic_type";

    private Context mContext;
    ACache aCache;
    UserLoginInfo userLoginInfo;
    /**
     * Default used when the intent lacks the extra; picNum caps both picList and the grid size.
     */
    int picNum = 1;
    /**
     * Only 2 selects the ID-card wording and result code; any other value behaves like 1.
     */
    int picType = 1;
    /**
     * 已上传成功的图片地址
     */
    ArrayList<String> picList = new ArrayList<>();
    /**
     * Reads picList and picNum directly, so refreshNum must follow every change to picList.
     */
    PicAdapter picAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_pic);
        ButterKnife.bind(this);
        mContext = this;
        aCache = ACache.get(mContext);
        // May be null; it is checked only when picked images come back, not here.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");

        Intent intent = getIntent();
        if (intent != null) {
            picNum = intent.getIntExtra(UPGRADE_PIC_NUM, 1);
            picType = intent.getIntExtra(UPGRADE_PIC_TYPE, 1);
            String address = intent.getStringExtra(UPGRADE_PIC_ADDRESS);
            if (!TextUtils.isEmpty(address)) {
                // Empty pieces are skipped and extras past picNum dropped: with picNum 2, "a,,b,c"
                // yields a and b.
                for (String url : address.split(",")) {
                    if (!TextUtils.isEmpty(url) && picList.size() < picNum) {
                        picList.add(url);
                    }
                }
            }
        }

        String picName = picType == 2 ? "身份证照片" : "合同照片";
        commonTitleTvCenter.setText("上传" + picName);
        atyUpgradePicTip.setText("请上传" + picNum + "张" + picName + "，点击图片可删除");

        picAdapter = new PicAdapter();
        atyUpgradePicGridview.setAdapter(picAdapter);
        // Cells below picList.size() are images and ask for deletion; the only other cell is the
        // add cell, which opens the picker.
        atyUpgradePicGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < picList.size()) {
                    delPic(position);
                } else {
                    selPic();
                }
            }
        });
        // Sets the counter and grid for any preloaded addresses.
        refreshNum();
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view) {
        finish();
    }

    @OnClick(R.id.aty_upgrade_pic_submit)
    public void onSubmit(View view) {
        // Joins in order with commas and no trailing separator: [a, b] gives "a,b" and an empty
        // list an empty string; fewer than picNum images are still returned.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < picList.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(picList.get(i));
        }
        // Type 2 returns RESULT_CODE_TWO and every other type RESULT_CODE_ONE, so the caller can
        // tell the two types apart by result code alone.
        int resultCode = picType == 2 ? UpgradeTheOperaterEditInfoActivity.RESULT_CODE_TWO : UpgradeTheOperaterEditInfoActivity.RESULT_CODE_ONE;
        setResult(resultCode, new Intent().putExtra(UpgradeTheOperaterEditInfoActivity.RESULT, sb.toString()));
        finish();
    }

    private void refreshNum() {
        // Shows filled over required, e.g. "3/8"; notifying the adapter also adds or removes the
        // add cell.
        atyUpgradePicNum.setText(picList.size() + "/" + picNum);
        picAdapter.notifyDataSetChanged();
    }

    //删除一张图片
    private void delPic(final int position) {
        new AlertDialog.Builder(mContext)
                .setMessage("删除这张图片？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The index is checked again on confirmation, since the list can change
                        // while the dialog is open.
                        if (position < picList.size()) {
                            picList.remove(position);
                            refreshNum();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //选择相册或拍照
    private void selPic() {
        DisplayUtil.showBottomByAlbum(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_edit_album:
                        // Limits the album to the free slots: picNum 8 with 3 images allows 5.
                        // Both sources use request code 188, so onActivityResult handles them
                        // alike.
                        DisplayUtil.openAlbum(UpgradePicActivity.this, picNum - picList.size(), null, 188);
                        break;
                    case R.id.tv_edit_camera:
                        // The camera takes one compressed picture per shot.
                        PictureSelector.create(UpgradePicActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .selectionMode(1)
                                .compress(true)
                                .imageEngine(new GlideEngine(160, 160))
                                .forResult(188);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia picture : result) {
                // Prefers the compressed file when compression ran; pictures with no path are
                // skipped.
                String path = picture.isCompressed() ? picture.getCompressPath() : picture.getPath();
                if (StringUtils.isEmpty(path)) {
                    continue;
                }
                // Each picture starts its own upload, so several requests can be in flight at
                // once; without login info the token dialog is shown once and the rest of the
                // batch is dropped.
                if (userLoginInfo != null) {
                    upLoadImg(userLoginInfo.getData().getToken(), new File(path));
                } else {
                    SignOutTipDialog.tipDialogForTokenOverdue(mContext);
                    return;
                }
            }
        }
    }

    //上传图片，成功后加入列表
    public void upLoadImg(String token, File file) {
        // Offline, the picture is dropped with a toast; nothing is queued for later.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        // The file is added as a binary part; the string passed to sign covers only token and
        // filePath plus the time.
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/upload/upload/uploadImg.do", RequestMethod.POST);
        request.add("token", token);
        request.add("filePath", "image");
        request.add("file", new FileBinary(file));
        // Taken once so the parameter and the signature share the same time.
        String current_time = String.valueOf(System.currentTimeMillis());
        String urlParams = "?token=" + token + "&filePath=image";
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, urlParams, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    UpLoadByImageInfo info = new Gson().fromJson(response.get(), UpLoadByImageInfo.class);
                    if (info.getCode() == 1) {
                        // Uploads run in parallel, so the cap is checked again on each reply; an
                        // address arriving when picList is already full is discarded.
                        if (picList.size() < picNum) {
                            picList.add(info.getData());
                            refreshNum();
                        }
                    } else {
                        // Other codes go to CheckReturnState.check; parse failures are only
                        // logged, and no address is added in either case.
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // Hides the progress dialog and shows the failure toast; the picture is not
                // retried.
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                // Runs after success or failure and hides the dialog shown in onStart.
                dismissProgressDialog();
            }
        });
    }

    /**
     * 已上传的图片，未满 picNum 张时最后一格为“添加”
     */
    private class PicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell while slots remain: picNum 1 with no images gives a single add cell,
            // and with one image a single image cell.
            return picList.size() < picNum ? picList.size() + 1 : picList.size();
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item and returns null.
            return position < picList.size() ? picList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled views are reused, so both branches below must set visibility and image.
                convertView = View.inflate(parent.getContext(), R.layout.adapter_upgrade_pic_item, null);
            }
            ImageView iv = convertView.findViewById(R.id.adapter_upgrade_pic_iv);
            TextView addTv = convertView.findViewById(R.id.adapter_upgrade_pic_add_tv);
            if (position < picList.size()) {
                addTv.setVisibility(View.GONE);
                GlideUtil.getInstance().loadImage(mContext, iv, picList.get(position));
            } else {
                addTv.setVisibility(View.VISIBLE);
                // Clears any image left from a recycled cell so the add cell shows blank.
                iv.setImageDrawable(null);
            }
            return convertView;
        }
    }
}
