/*
 * Presents a form for an operator upgrade application, which takes six text fields, one handheld
 * image and eight operator images, in one of two modes read from the OPERATER_TYPE extra. Mode 1
 * is a fresh submission and mode 2 edits existing data. In mode 2, onCreate calls getOperaterInfo,
 * which stores the parsed reply in the code field. disOperaterInfo then fills the form and builds
 * the comma-joined image strings and the URL lists used for viewing. In mode 1 those image strings
 * come back from UpgradePicActivity through onActivityResult. Submit runs setOperater's checks
 * before submitSetOperater posts a signed request, and the back button uses checkDataChange to
 * decide whether to confirm.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.GetOperaterInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.community.PhotoViewViewPaperAcitivity;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpgradeTheOperaterEditInfoNewActivity1 extends BaseActivity {

    /**
     * Set to this in onCreate and used for dialogs, string lookups, toasts and intents throughout.
     */
    private Context mContext;

    /**
     * Intent extra key for the mode. 1 means a new submission and 2 means editing. Any other
     * value, including the default 0, leaves the button labels as laid out and makes onSubmit do
     * nothing.
     */
    public static String OPERATER_TYPE ="operater_type";
    /**
     * Extra key under which UpgradePicActivity's result intent carries the comma-joined image
     * string that onActivityResult stores.
     */
    public static String RESULT ="result_url";

    /**
     * Request/result pair for the single handheld image. onActivityResult accepts the returned
     * string only when both codes match.
     */
    public static int REQUEST_CODE_ONE = 1;
    public static int RESULT_CODE_ONE = 101;

    /**
     * Request/result pair for the eight operator images, handled the same way as the pair above.
     */
    public static int REQUEST_CODE_TWO = 2;
    public static int RESULT_CODE_TWO = 102;

    /**
     * Set only by disOperaterInfo. A non-null operator_img is one of the two conditions in
     * checkDataChange, so until a record loads the back button never asks for confirmation.
     */
    GetOperaterInfo.DataEntity.HoldImgEntity hold_img;
    List<GetOperaterInfo.DataEntity.OperatorImgEntity> operator_img;

    /**
     * Comma-joined image URLs that setOperater splits on commas, requiring exactly 1 part for
     * holdImgStr and 8 for operatorImgStr. In mode 1 they come from onActivityResult, and in mode
     * 2 from disOperaterInfo.
     */
    String operatorImgStr ;
    String holdImgStr ;
    /**
     * Filled only in disOperaterInfo, by appending, and handed to the photo viewer by the two
     * image buttons in mode 2.
     */
    ArrayList<String> operatorImgStrList = new ArrayList<>();
    ArrayList<String> holdImgStrList = new ArrayList<>();

    /**
     * Each EditText below is paired with a clear icon whose visibility initTextWatcher keeps in
     * step with the text.
     */
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.aty_upgrade_edit_info_name_et1)
    EditText atyUpgradeEditInfoNameEt1;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv1)
    ImageView atyUpgradeEditInfoClearIv1;
    @BindView(R.id.aty_upgrade_edit_info_card_et2)
    EditText atyUpgradeEditInfoCardEt2;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv2)
    ImageView atyUpgradeEditInfoClearIv2;
    @BindView(R.id.aty_upgrade_edit_info_phone_et4)
    EditText atyUpgradeEditInfoPhoneEt4;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv4)
    ImageView atyUpgradeEditInfoClearIv4;
    @BindView(R.id.aty_upgrade_edit_info_email_et5)
    EditText atyUpgradeEditInfoEmailEt5;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv5)
    ImageView atyUpgradeEditInfoClearIv5;
    @BindView(R.id.aty_upgrade_edit_info_address_et6)
    EditText atyUpgradeEditInfoAddressEt6;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv6)
    ImageView atyUpgradeEditInfoClearIv6;
    @BindView(R.id.aty_upgrade_edit_info_unionid_et8)
    EditText atyUpgradeEditInfoUnionidEt8;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv8)
    ImageView atyUpgradeEditInfoClearIv8;
    @BindView(R.id.aty_upgrade_edit_info_bt3)
    TextView atyUpgradeEditInfoBt3;
    @BindView(R.id.aty_upgrade_edit_info_bt7)
    TextView atyUpgradeEditInfoBt7;
    @BindView(R.id.aty_upgrade_edit_info_submit)
    Button atyUpgradeEditInfoSubmit;
    @BindView(R.id.aty_upgrade_edit_info_tv1)
    TextView atyUpgradeEditInfoTv1;
    @BindView(R.id.aty_upgrade_edit_info_tv2)
    TextView atyUpgradeEditInfoTv2;
    @BindView(R.id.aty_upgrade_edit_info_tv3)
    TextView atyUpgradeEditInfoTv3;
    @BindView(R.id.aty_upgrade_edit_info_tv4)
    TextView atyUpgradeEditInfoTv4;
    @BindView(R.id.aty_upgrade_edit_info_tv5)
    TextView atyUpgradeEditInfoTv5;
    @BindView(R.id.aty_upgrade_edit_info_tv6)
    TextView atyUpgradeEditInfoTv6;
    @BindView(R.id.aty_upgrade_edit_info_tv7)
    TextView atyUpgradeEditInfoTv7;
    @BindView(R.id.aty_upgrade_edit_info_tv8)
    TextView atyUpgradeEditInfoTv8;
    @BindView(R.id.aty_upgrade_edit_info_clear_right_tv4)
    TextView atyUpgradeEditInfoClearRightTv4;
    @BindView(R.id.aty_upgrade_edit_info_clear_right_tv5)
    TextView atyUpgradeEditInfoClearRightTv5;
    @BindView(R.id.aty_upgrade_edit_info_clear_right_tv6)
    TextView atyUpgradeEditInfoClearRightTv6;
    @BindView(R.id.aty_upgrade_edit_info_clear_right_tv8)
    TextView atyUpgradeEditInfoClearRightTv8;
    /**
     * Mode read from OPERATER_TYPE in onCreate; initView, onSubmit, the image buttons and the
     * success handler all branch on it.
     */
    int type = 0;

    /**
     * Login data is read from this cache under the key "token" in onCreate.
     */
    ACache aCache;
    UserLoginInfo userLoginInfo;
    /**
     * Last parsed reply of getOperaterInfo. It stays null until a reply parses, and
     * checkDataChange compares the form against it.
     */
    GetOperaterInfo code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to follow setContentView and precede initView, because initView and the text
        // watchers touch the bound views.
        setContentView(R.layout.activity_upgrade_the_operater_edit_info_new);
        ButterKnife.bind(this);
        mContext = this;
        if(getIntent()!= null){
           // The mode is read before initView because initView picks button labels and colours by
           // type.
           type = getIntent().getIntExtra(OPERATER_TYPE,0);
        }
        initView();
        aCache = ACache.get(mContext);
        // The cached login object is stored under "token". If it is missing, no request is made
        // and the expiry dialog is shown instead.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if(userLoginInfo!= null){
            String token = userLoginInfo.getData().getToken();
            // Only edit mode fetches the saved record, while mode 1 starts with an empty form.
            if(type == 2){
                //修改运营商，接口回显
                getOperaterInfo(token);
            }
        }else {
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }
    }

    /***
     * 输入监听，根据输入的内容长度,显示不同的效果
     */
    public void initTextWatcher(){
        // Each watcher acts only in afterTextChanged and trims the text, so a field holding only
        // spaces counts as empty and hides its clear icon. Programmatic setText calls, such as
        // those in disOperaterInfo, fire these watchers too.
        atyUpgradeEditInfoNameEt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = atyUpgradeEditInfoNameEt1.getText().toString().trim();
                if(TextUtils.isEmpty(trim)){
                    atyUpgradeEditInfoClearIv1.setVisibility(View.GONE);
                }else {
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
                String trim = atyUpgradeEditInfoCardEt2.getText().toString().trim();
                if(TextUtils.isEmpty(trim)){
                    atyUpgradeEditInfoClearIv2.setVisibility(View.GONE);
                }else {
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
                String trim = atyUpgradeEditInfoPhoneEt4.getText().toString().trim();
                if(TextUtils.isEmpty(trim)){
                    atyUpgradeEditInfoClearIv4.setVisibility(View.GONE);
                }else {
                    atyUpgradeEditInfoClearIv4.setVisibility(View.VISIBLE);
                }
            }
        });
        atyUpgradeEditInfoEmailEt5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = atyUpgradeEditInfoEmailEt5.getText().toString().trim();
                if(TextUtils.isEmpty(trim)){
                    atyUpgradeEditInfoClearIv5.setVisibility(View.GONE);
                }else {
                    atyUpgradeEditInfoClearIv5.setVisibility(View.VISIBLE);
                }
            }
        });
        atyUpgradeEditInfoAddressEt6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = atyUpgradeEditInfoAddressEt6.getText().toString().trim();
                if(TextUtils.isEmpty(trim)){
                    atyUpgradeEditInfoClearIv6.setVisibility(View.GONE);
                }else {
                    atyUpgradeEditInfoClearIv6.setVisibility(View.VISIBLE);
                }
            }
        });
        atyUpgradeEditInfoUnionidEt8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = atyUpgradeEditInfoUnionidEt8.getText().toString().trim();
                if(TextUtils.isEmpty(trim)){
                    atyUpgradeEditInfoClearIv8.setVisibility(View.GONE);
                }else {
                    atyUpgradeEditInfoClearIv8.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     *  初始化设置
     */
    public void initView(){
        //输入框监听设置
        initTextWatcher();
        //输入框提示显示，按钮显示设置
        if(type == 1){
            // Mode 1 labels the image buttons for uploading on a blue background, and mode 2
            // labels them for viewing on a red one.
            atyUpgradeEditInfoSubmit.setText("提交");
            atyUpgradeEditInfoBt3.setText("上传图片");
            atyUpgradeEditInfoBt3.setBackgroundResource(R.drawable.shape_alipay_modif_bg_blue);
            atyUpgradeEditInfoBt7.setText("上传图片");
            atyUpgradeEditInfoBt7.setBackgroundResource(R.drawable.shape_alipay_modif_bg_blue);
        }else if(type == 2){
            atyUpgradeEditInfoSubmit.setText("修改");
            atyUpgradeEditInfoBt3.setText("查看图片");
            atyUpgradeEditInfoBt7.setText("查看图片");
            atyUpgradeEditInfoBt3.setBackgroundResource(R.drawable.shape_alipay_modif_bg_red);
            atyUpgradeEditInfoBt7.setBackgroundResource(R.drawable.shape_alipay_modif_bg_red);
        }
    }

    //清空edittext输入内容
    @OnClick({R.id.aty_upgrade_edit_info_clear_iv1, R.id.aty_upgrade_edit_info_clear_iv2, R.id.aty_upgrade_edit_info_clear_iv4, R.id.aty_upgrade_edit_info_clear_iv5, R.id.aty_upgrade_edit_info_clear_iv6,R.id.aty_upgrade_edit_info_clear_iv8})
    public void onViewClickClear(View view) {
        // Emptying a field fires its watcher, which then hides the clear icon that was tapped.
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
            case R.id.aty_upgrade_edit_info_clear_iv5:
                atyUpgradeEditInfoEmailEt5.setText("");
                break;
            case R.id.aty_upgrade_edit_info_clear_iv6:
                atyUpgradeEditInfoAddressEt6.setText("");
                break;
            case R.id.aty_upgrade_edit_info_clear_iv8:
                atyUpgradeEditInfoUnionidEt8.setText("");
                break;
        }
    }

    @OnClick(R.id.aty_upgrade_edit_info_submit)
    public void onViewClickModif(View view) {

    }
    //提交
    @OnClick(R.id.aty_upgrade_edit_info_submit)
    public void onSubmit(View view) {
        // Both modes validate and submit the same way. They only diverge after a successful reply,
        // inside submitSetOperater.
        if(type == 1){
            //提交成功关闭界面
            setOperater();
        }else if(type == 2){
            setOperater();
        }
    }
    //返回键
    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view) {
        // The confirmation appears only when checkDataChange reports a difference, which requires
        // a loaded record. Otherwise the screen closes at once.
        if(checkDataChange()){//有内容改变
            // The dialog is not cancelable, so the user has to choose either to give up the edits
            // or to stay.
            new AlertDialog.Builder(mContext)
                    .setCancelable(false)
                    .setTitle(mContext.getString(R.string.dialog_tip))
                    .setMessage(mContext.getString(R.string.remind_give_up_operation))
                    .setPositiveButton(mContext.getString(R.string.give_up_operation), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The outer instance is named because plain this inside the listener
                            // refers to the anonymous class.
                            UpgradeTheOperaterEditInfoNewActivity1.this.finish();
                        }
                    })
                    .setNegativeButton(mContext.getString(R.string.cancle), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }else {
            finish();
        }

    }

    /**
     * 检查是否有更改
     */
    private boolean checkDataChange(){
        // Starts as false, so "no change" is the answer unless both the server record and its
        // image list are present, which happens only after a successful mode-2 load.
        boolean flag = false;
        if(code != null && operator_img != null){
            String name = atyUpgradeEditInfoNameEt1.getText().toString().trim();
            String carid = atyUpgradeEditInfoCardEt2.getText().toString().trim();
            String phone = atyUpgradeEditInfoPhoneEt4.getText().toString().trim();
            String email = atyUpgradeEditInfoEmailEt5.getText().toString().trim();
            String address = atyUpgradeEditInfoAddressEt6.getText().toString().trim();
            String containerId = atyUpgradeEditInfoUnionidEt8.getText().toString().trim();
            // The server's image URLs are joined exactly as disOperaterInfo joins them, so an
            // untouched form compares equal. For example, URLs a and b give "a,b" with no trailing
            // comma.
            String imageContent = "";
            int size = operator_img.size();
            for (int i = 0; i < size; i++) {
                if(i == operator_img.size()-1){
                    imageContent = imageContent+operator_img.get(i).getFull_url();
                }else {
                    imageContent = imageContent+operator_img.get(i).getFull_url()+",";
                }
            }
            // A null server value is compared as an empty string, matching an empty trimmed field.
            // Every text field and both image strings must match for the whole expression to be
            // true.
            flag = (name.equals(code.getData().getReal_name()==null?"":code.getData().getReal_name())
                    &&carid.equals(code.getData().getIdcard()==null?"":code.getData().getIdcard())
                    &&phone.equals(code.getData().getMobile()==null?"":code.getData().getMobile())
                    &&email.equals(code.getData().getEmail()==null?"":code.getData().getEmail())
                    &&address.equals(code.getData().getAddress()==null?"":code.getData().getAddress())
                    &&containerId.equals(code.getData().getWx_alias()==null?"":code.getData().getWx_alias())
                    &&holdImgStr.equals(code.getData().getHold_img().getFull_url()==null?"":code.getData().getHold_img().getFull_url())
                    &&operatorImgStr.equals(imageContent));
            // Inverted so that true means at least one value differs. For example, editing only
            // the email makes the AND false, and the method returns true, which triggers the
            // dialog.
            flag = !flag;
        }
        return flag;
    }

    //修改运营商
    public void setOperater(){
        // All six values are trimmed, so surrounding spaces are neither validated nor sent.
        String name = atyUpgradeEditInfoNameEt1.getText().toString().trim();
        String carid = atyUpgradeEditInfoCardEt2.getText().toString().trim();
        String phone = atyUpgradeEditInfoPhoneEt4.getText().toString().trim();
        String email = atyUpgradeEditInfoEmailEt5.getText().toString().trim();
        String address = atyUpgradeEditInfoAddressEt6.getText().toString().trim();
        String containerId = atyUpgradeEditInfoUnionidEt8.getText().toString().trim();

        // All six text fields must be non-empty before the images are checked. Otherwise a single
        // generic toast is shown and nothing is sent.
        if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(carid) && !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(containerId)){

            // The handheld image string must split into exactly one part. "u1" passes and "u1,u2"
            // fails. String.split drops trailing empty parts, so "u1," still counts as one.
            if(TextUtils.isEmpty(holdImgStr)){
                ToastUtils.toast(mContext.getResources().getString(R.string.upgrade_pic_tip3));
                return;
            }else {
                List<String> holdList = Arrays.asList(holdImgStr.split(","));
                int size = holdList.size();
                if(size != 1){
                    ToastUtils.toast(mContext.getResources().getString(R.string.upgrade_pic_tip3));
                    return;
                }
            }

            if(TextUtils.isEmpty(operatorImgStr)){
                ToastUtils.toast(mContext.getResources().getString(R.string.upgrade_pic_tip4));
                return;
            }else {
                // Exactly eight comma-separated parts are required. For example, "a,b,c,d,e,f,g,h"
                // gives 8 and passes, while seven URLs show the tip and stop.
                List<String> operatorList = Arrays.asList(operatorImgStr.split(","));
                int size = operatorList.size();
                if(size != 8){
                    ToastUtils.toast(mContext.getResources().getString(R.string.upgrade_pic_tip4));
                    return;
                }
            }
            // The joined strings are passed as they are, not the split lists, because the server
            // receives them as single comma-joined parameters.
            submitSetOperater(name,carid,phone,email,address,containerId,holdImgStr,operatorImgStr);
        }else {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_check_agreement1));
        }
    }

    /**
     *  请求获取运营商接口，修改
     */
    public void getOperaterInfo(String token){
        // Without a connection, a toast is shown and no request is queued.
        if(!NetworkUtils.isConnected()){
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.app.example/rest/v130/dmluser/getOperatorInfo.do";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // Milliseconds since the epoch, sent as current_time and also passed to the signer.
        String currentTime = String.valueOf(System.currentTimeMillis());
        request.add("token",token);
        // Only the token enters the string that is signed here. The extra parameters added below
        // are sent but are not part of the signed text.
        String urlAddress = "?token="+token;
        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        // The app version name falls back to BaseSignUtils.VERSIONNAME when empty, and the device
        // info falls back to BaseSignUtils.UUID.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        //签名
        String sign = BaseSignUtils.sign(mContext, urlAddress, currentTime);
        // The signature travels as the "key" parameter alongside the values it covers.
        request.add("key", sign);
        // Queued with what = 0, and the listener's callbacks are delivered by NoHttp when the
        // reply arrives.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {}

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    // The parsed reply is kept in the field before its code is checked, so a reply
                    // with a non-1 code is also stored. checkDataChange still returns false in
                    // that case because operator_img stays unset.
                    code = new Gson().fromJson(response.get(), GetOperaterInfo.class);
                    if (code.getCode() == 1) {
                        disOperaterInfo(code);
                    } else {
                        // Any code other than 1 is handed to CheckReturnState together with the
                        // server message.
                        CheckReturnState.check(mContext, code.getCode(), code.getMessage());
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, and so are any exceptions thrown inside
                    // disOperaterInfo, such as a non-numeric status.
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // On failure the progress dialog is dismissed and a generic failure toast is
                // shown. onFinish dismisses it again afterwards.
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }

        });
    }

    /***
     *   提交修改运营商申请
     * @param name  姓名
     * @param carid 身份证号
     * @param phone 手机号码
     * @param email 邮箱
     * @param address 地址
     * @param containerId 微信ID
     * @param holdImgStr 手持身份证
     * @param operatorImgStr 申请运营商的8张图
     */
    public void submitSetOperater(String name, String carid, String phone, String email, String address, String containerId, String holdImgStr, String operatorImgStr){
        if(!NetworkUtils.isConnected()){
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        String url = "https://api.app.example/rest/v130/dmluser/operatorInfoPostNew.do";
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // The token here comes from WcbApplication rather than from the cached login object read
        // in onCreate.
        String token = WcbApplication.getInstance().getUserToken();
        request.add("token",token);
        request.add("real_name",name);
        request.add("idcard",carid);
        request.add("mobile",phone);
        request.add("email",email);
        request.add("address",address);
        request.add("wx_alias",containerId);
        request.add("hold_img",holdImgStr);
        request.add("operator_img",operatorImgStr);
        String currentTime = String.valueOf(System.currentTimeMillis());
        // The signed string concatenates the raw, unencoded form values in the same order as the
        // request parameters. The server-side check of the key must rebuild this exact text, so
        // the order and contents have to stay in step with the parameters.
        String urlAddress = "?token="+token+"&real_name="+name+"&idcard="+carid+"&mobile="+phone+"&email="+email+"&address="+address+"&wx_alias="+containerId+"&hold_img="+holdImgStr+"&operator_img="+operatorImgStr;
        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        //签名
        String sign = BaseSignUtils.sign(mContext, urlAddress, currentTime);
        request.add("key", sign);
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {}

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo baseInfo = new Gson().fromJson(response.get(), BaseInfo.class);
                    // Code 1 means accepted. In mode 1, any existing UpgradeTheOperaterActivity is
                    // finished and a fresh one is started with its type extra set to "2" before
                    // this screen closes. In mode 2, the screen simply closes.
                    if (baseInfo.getCode() == 1) {
                        ToastUtils.toast("成功");
                        if(type == 1){
                            if(ActivityUtils.isActivityExistsInStack(UpgradeTheOperaterActivity.class)){
                                ActivityUtils.finishActivity(UpgradeTheOperaterActivity.class);
                            }
                            mContext.startActivity(new Intent(mContext,UpgradeTheOperaterActivity.class).putExtra(UpgradeTheOperaterActivity.UPGRADE_THE_OPERATER_TYPE,
                                    "2"));
                        }
                        finish();
                    } else {
                        // On a rejected submission the form stays open with its contents intact,
                        // so the user can correct them and resubmit.
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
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

    /**
     * 回显运营商信息
     */
    private void disOperaterInfo(GetOperaterInfo code){
        // Each setText fires that field's watcher, so loaded non-empty fields show their clear
        // icons.
        atyUpgradeEditInfoNameEt1.setText(code.getData().getReal_name());
        atyUpgradeEditInfoCardEt2.setText(code.getData().getIdcard());
        atyUpgradeEditInfoPhoneEt4.setText(code.getData().getMobile());
        atyUpgradeEditInfoEmailEt5.setText(code.getData().getEmail());
        atyUpgradeEditInfoAddressEt6.setText(code.getData().getAddress());
        atyUpgradeEditInfoUnionidEt8.setText(code.getData().getWx_alias());
        operator_img = code.getData().getOperator_img();
        hold_img = code.getData().getHold_img();
        // Both strings are reset to empty so that the concatenation below starts from nothing
        // instead of from "null" or an earlier value.
        holdImgStr = "";
        operatorImgStr = "";
        holdImgStr = hold_img.getFull_url();
        int size = operator_img.size();
        // Builds the joined string and the viewer list in one pass. For example, URLs x, y and z
        // give "x,y,z" and the list [x, y, z].
        for (int i = 0; i < size; i++) {
            operatorImgStrList.add(operator_img.get(i).getFull_url());
            if(i == operator_img.size()-1){
                operatorImgStr = operatorImgStr+operator_img.get(i).getFull_url();
            }else {
                operatorImgStr = operatorImgStr+operator_img.get(i).getFull_url()+",";
            }
        }
        // The handheld image is wrapped in a one-element list so that the same photo viewer can
        // show it.
        holdImgStrList.add(holdImgStr);

        // The status is parsed as an integer, and any value other than 2 locks the name and ID
        // fields. This runs after the setText calls above, so the lock sees the loaded text.
        if(Integer.parseInt(code.getData().getStatus()) != 2){
            //状态不为2时，姓名和身份证号不给修改
            disPlayHideData();
        }
    }

    /**
     * 状态不为2时，已填写的姓名和身份证号不给修改
     */
    public void disPlayHideData(){
        // The fields are read after disOperaterInfo has filled them, and only non-empty ones are
        // locked, so an empty name or ID number can still be entered.
        String name = atyUpgradeEditInfoNameEt1.getText().toString().trim();
        String carid = atyUpgradeEditInfoCardEt2.getText().toString().trim();
        if(!TextUtils.isEmpty(name)){
            // Clearing both focus flags stops keyboard entry. Hiding the clear icon removes the
            // only other way this screen changes the field's text.
            atyUpgradeEditInfoNameEt1.setFocusable(false);
            atyUpgradeEditInfoNameEt1.setFocusableInTouchMode(false);
            atyUpgradeEditInfoClearIv1.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(carid)){
            atyUpgradeEditInfoCardEt2.setFocusable(false);
            atyUpgradeEditInfoCardEt2.setFocusableInTouchMode(false);
            atyUpgradeEditInfoClearIv2.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.aty_upgrade_edit_info_bt3)
    public void onModifContract(View view) {
        // In mode 1, the picker is opened for one image with the current holdImgStr passed in, and
        // its result returns through REQUEST_CODE_ONE. In mode 2, the loaded image is shown
        // instead, and the tap does nothing when the list is empty.
        if(type == 1){
            startActivityForResult(new Intent(mContext,UpgradePicActivity.class).putExtra(UpgradePicActivity.UPGRADE_PIC_NUM,1).putExtra(UpgradePicActivity.UPGRADE_PIC_ADDRESS,holdImgStr).putExtra(UpgradePicActivity.UPGRADE_PIC_TYPE,1),REQUEST_CODE_ONE);
        }else if(type == 2){
            if (holdImgStrList.size() == 0) {
                return;
            }
            mContext.startActivity(new Intent(mContext, PhotoViewViewPaperAcitivity.class)
                    .putStringArrayListExtra(PhotoViewViewPaperAcitivity.PHOTE_LIST, holdImgStrList));
        }
    }

    @OnClick(R.id.aty_upgrade_edit_info_bt7)
    public void onID_CARD(View view) {
        // Same as the handheld button, but for eight images: picker type 2 and REQUEST_CODE_TWO in
        // mode 1, and the operator image list in mode 2.
        if(type == 1){
            startActivityForResult(new Intent(mContext,UpgradePicActivity.class).putExtra(UpgradePicActivity.UPGRADE_PIC_NUM,8).putExtra(UpgradePicActivity.UPGRADE_PIC_TYPE,2).putExtra(UpgradePicActivity.UPGRADE_PIC_ADDRESS,operatorImgStr),REQUEST_CODE_TWO);
        }else if(type == 2){
            if (operatorImgStrList.size() == 0) {
                return;
            }
            mContext.startActivity(new Intent(mContext, PhotoViewViewPaperAcitivity.class)
                    .putStringArrayListExtra(PhotoViewViewPaperAcitivity.PHOTE_LIST, operatorImgStrList));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The string is replaced only when the matching result code comes back. Any other result,
        // such as a plain back press, leaves the previous value in place.
        if(requestCode == REQUEST_CODE_ONE){
            if(resultCode == RESULT_CODE_ONE){
                holdImgStr = data.getStringExtra(RESULT);
            }
        }else if(requestCode == REQUEST_CODE_TWO){
            if(resultCode == RESULT_CODE_TWO){
                operatorImgStr = data.getStringExtra(RESULT);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes seconds and multiplies by 1000 to get milliseconds. For example, 86400 is formatted as
     * one day after the epoch in the device's default time zone, as year-month-day.
     */
    public static String timeStampToStr(long timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String ret = format.format(timeStamp * 1000);

        return ret;
    }
}
