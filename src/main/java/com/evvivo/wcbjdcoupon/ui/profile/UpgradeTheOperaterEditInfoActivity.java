/*
 * Runs a form screen where an operator's identity details, API keys, a key expiry date and two
 * sets of image URLs are entered or edited and then posted to a signed REST endpoint. The integer
 * extra read in onCreate picks the mode: 1 fills an empty form and launches a picture picker for
 * each image group, while 2 first fetches the saved record, fills the fields, locks some of them
 * and only lets the user view the images. Both modes submit through setOperater, which validates
 * the fields and image counts before submitSetOperater builds and signs the request. The fetched
 * response is kept in a field so checkDataChange can compare it with the form when the user
 * presses back. Image picks come back through onActivityResult as comma-joined URL strings that
 * replace the stored ones.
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

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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
import com.evvivo.wcbjdcoupon.utils.PickerViewUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 编辑运营商信息
 */
public class UpgradeTheOperaterEditInfoActivity extends BaseActivity{
    /**
     * Bound views follow a numbered row layout: a label, an input, a clear icon and sometimes a
     * right-hand text per row. Rows 3 and 7 are picture buttons with no input, and row 10 is a
     * TextView filled only by the date picker or the fetched record.
     */
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    /**
     * Set to this activity in onCreate and used for every dialog, intent, toast and signing call
     * on the screen.
     */
    private Context mContext;
    @BindView(R.id.aty_upgrade_edit_info_tv1)
    TextView atyUpgradeEditInfoTv1;
    @BindView(R.id.aty_upgrade_edit_info_name_et1)
    EditText atyUpgradeEditInfoNameEt1;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv1)
    ImageView atyUpgradeEditInfoClearIv1;
    @BindView(R.id.aty_upgrade_edit_info_tv2)
    TextView atyUpgradeEditInfoTv2;
    @BindView(R.id.aty_upgrade_edit_info_card_et2)
    EditText atyUpgradeEditInfoCardEt2;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv2)
    ImageView atyUpgradeEditInfoClearIv2;
    @BindView(R.id.aty_upgrade_edit_info_tv3)
    TextView atyUpgradeEditInfoTv3;
    @BindView(R.id.aty_upgrade_edit_info_bt3)
    TextView atyUpgradeEditInfoBt3;
    @BindView(R.id.aty_upgrade_edit_info_tv4)
    TextView atyUpgradeEditInfoTv4;
    @BindView(R.id.aty_upgrade_edit_info_phone_et4)
    EditText atyUpgradeEditInfoPhoneEt4;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv4)
    ImageView atyUpgradeEditInfoClearIv4;
    @BindView(R.id.aty_upgrade_edit_info_clear_right_tv4)
    TextView atyUpgradeEditInfoClearRightTv4;
    @BindView(R.id.aty_upgrade_edit_info_tv5)
    TextView atyUpgradeEditInfoTv5;
    @BindView(R.id.aty_upgrade_edit_info_email_et5)
    EditText atyUpgradeEditInfoEmailEt5;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv5)
    ImageView atyUpgradeEditInfoClearIv5;
    @BindView(R.id.aty_upgrade_edit_info_clear_right_tv5)
    TextView atyUpgradeEditInfoClearRightTv5;
    @BindView(R.id.aty_upgrade_edit_info_tv6)
    TextView atyUpgradeEditInfoTv6;
    @BindView(R.id.aty_upgrade_edit_info_address_et6)
    EditText atyUpgradeEditInfoAddressEt6;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv6)
    ImageView atyUpgradeEditInfoClearIv6;
    @BindView(R.id.aty_upgrade_edit_info_clear_right_tv6)
    TextView atyUpgradeEditInfoClearRightTv6;
    @BindView(R.id.aty_upgrade_edit_info_tv7)
    TextView atyUpgradeEditInfoTv7;
    @BindView(R.id.aty_upgrade_edit_info_bt7)
    TextView atyUpgradeEditInfoBt7;
    @BindView(R.id.aty_upgrade_edit_info_tv8)
    TextView atyUpgradeEditInfoTv8;
    @BindView(R.id.aty_upgrade_edit_info_unionid_et8)
    EditText atyUpgradeEditInfoUnionidEt8;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv8)
    ImageView atyUpgradeEditInfoClearIv8;
    @BindView(R.id.aty_upgrade_edit_info_clear_right_tv8)
    TextView atyUpgradeEditInfoClearRightTv8;
    @BindView(R.id.aty_upgrade_edit_info_tv9)
    TextView atyUpgradeEditInfoTv9;
    @BindView(R.id.aty_upgrade_edit_info_key_et9)
    EditText atyUpgradeEditInfoKeyEt9;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv9)
    ImageView atyUpgradeEditInfoClearIv9;
    @BindView(R.id.aty_upgrade_edit_info_clear_right_tv9)
    TextView atyUpgradeEditInfoClearRightTv9;
    @BindView(R.id.aty_upgrade_edit_info_tv10)
    TextView atyUpgradeEditInfoTv10;
    @BindView(R.id.aty_upgrade_edit_info_keydate_et10)
    TextView atyUpgradeEditInfoKeydateEt10;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv10)
    ImageView atyUpgradeEditInfoClearIv10;
    @BindView(R.id.aty_upgrade_edit_info_clear_right_tv10)
    TextView atyUpgradeEditInfoClearRightTv10;
    @BindView(R.id.aty_upgrade_edit_info_tv11)
    TextView atyUpgradeEditInfoTv11;
    @BindView(R.id.aty_upgrade_edit_info_appkey_et11)
    EditText atyUpgradeEditInfoAppkeyEt11;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv11)
    ImageView atyUpgradeEditInfoClearIv11;
    @BindView(R.id.aty_upgrade_edit_info_clear_right_tv11)
    TextView atyUpgradeEditInfoClearRightTv11;
    @BindView(R.id.aty_upgrade_edit_info_tv12)
    TextView atyUpgradeEditInfoTv12;
    @BindView(R.id.aty_upgrade_edit_info_secretkey_et12)
    EditText atyUpgradeEditInfoSecretkeyEt12;
    @BindView(R.id.aty_upgrade_edit_info_clear_iv12)
    ImageView atyUpgradeEditInfoClearIv12;
    @BindView(R.id.aty_upgrade_edit_info_clear_right_tv12)
    TextView atyUpgradeEditInfoClearRightTv12;
    @BindView(R.id.aty_upgrade_edit_info_submit)
    Button atyUpgradeEditInfoSubmit;

    /**
     * Cache that onCreate reads the stored login object from, under the key "token".
     */
    ACache aCache;
    /**
     * Stays null when no login is cached, in which case the token-expired dialog is shown and no
     * fetch runs.
     */
    UserLoginInfo userLoginInfo;
    /**
     * Mode from the launching intent: 1 for a new submission, 2 for editing a saved record; 0 when
     * the extra is absent, which leaves initView, onSubmit and both picture buttons doing nothing.
     */
    int type = 0;
    /**
     * Intent extra key for the mode read into type.
     */
    public static String OPERATER_TYPE = "operater_type";
    /**
     * Extra key under which onActivityResult reads the returned comma-joined image URL string.
     */
    public static String RESULT = "result_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView and the watchers it adds use
        // the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_the_operater_edit_info);
        ButterKnife.bind(this);
        mContext = this;
        if (getIntent() != null) {
            // getIntExtra falls back to 0 when the extra is missing, so type stays at its default
            // of 0.
            type = getIntent().getIntExtra(OPERATER_TYPE, 0);
        }
        initView();
        // The cache is read after initView, so the watchers are already attached when
        // disOperaterInfo later fills the fields.
        aCache = ACache.get(mContext);
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            // The cached object is assumed to have non-null data; only mode 2 uses the token here,
            // while the submit path reads its token from the application instead.
            String token = userLoginInfo.getData().getToken();
            if (type == 2) {
                getOperaterInfo(token);
            }
        } else {
            // Without a cached login nothing is fetched, so in mode 2 code stays null and
            // checkDataChange reports no change.
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }

    }

    //初始化文字监听
    public void initTextWatcher() {
        // Each watcher below follows one pattern: after any edit the row's clear icon is shown
        // when the trimmed text is non-empty and hidden otherwise. Row 10 has no watcher, so
        // nothing here toggles its clear icon.
        atyUpgradeEditInfoNameEt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means text made only of spaces still counts as empty and keeps the icon
                // hidden.
                if (TextUtils.isEmpty(atyUpgradeEditInfoNameEt1.getText().toString().trim())) {
                    atyUpgradeEditInfoClearIv1.setVisibility(View.GONE);
                } else {
                    atyUpgradeEditInfoClearIv1.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same show-or-hide rule for the ID card row.
        atyUpgradeEditInfoCardEt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(atyUpgradeEditInfoCardEt2.getText().toString().trim())) {
                    atyUpgradeEditInfoClearIv2.setVisibility(View.GONE);
                } else {
                    atyUpgradeEditInfoClearIv2.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same rule for the phone row; row 3 has no text input, so there is no watcher for it.
        atyUpgradeEditInfoPhoneEt4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(atyUpgradeEditInfoPhoneEt4.getText().toString().trim())) {
                    atyUpgradeEditInfoClearIv4.setVisibility(View.GONE);
                } else {
                    atyUpgradeEditInfoClearIv4.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same rule for the email row.
        atyUpgradeEditInfoEmailEt5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(atyUpgradeEditInfoEmailEt5.getText().toString().trim())) {
                    atyUpgradeEditInfoClearIv5.setVisibility(View.GONE);
                } else {
                    atyUpgradeEditInfoClearIv5.setVisibility(View.VISIBLE);
                }

            }
        });

        // Same rule for the address row.
        atyUpgradeEditInfoAddressEt6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(atyUpgradeEditInfoAddressEt6.getText().toString().trim())) {
                    atyUpgradeEditInfoClearIv6.setVisibility(View.GONE);
                } else {
                    atyUpgradeEditInfoClearIv6.setVisibility(View.VISIBLE);
                }

            }
        });

        // Same rule for row 8; row 7 is a picture button and gets no watcher.
        atyUpgradeEditInfoUnionidEt8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(atyUpgradeEditInfoUnionidEt8.getText().toString().trim())) {
                    atyUpgradeEditInfoClearIv8.setVisibility(View.GONE);
                } else {
                    atyUpgradeEditInfoClearIv8.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same rule for row 9.
        atyUpgradeEditInfoKeyEt9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(atyUpgradeEditInfoKeyEt9.getText().toString().trim())) {
                    atyUpgradeEditInfoClearIv9.setVisibility(View.GONE);
                } else {
                    atyUpgradeEditInfoClearIv9.setVisibility(View.VISIBLE);
                }

            }
        });

        // Same rule for row 11.
        atyUpgradeEditInfoAppkeyEt11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(atyUpgradeEditInfoAppkeyEt11.getText().toString().trim())) {
                    atyUpgradeEditInfoClearIv11.setVisibility(View.GONE);
                } else {
                    atyUpgradeEditInfoClearIv11.setVisibility(View.VISIBLE);
                }

            }
        });

        // Same rule for row 12, the last text input on the form.
        atyUpgradeEditInfoSecretkeyEt12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(atyUpgradeEditInfoSecretkeyEt12.getText().toString().trim())) {
                    atyUpgradeEditInfoClearIv12.setVisibility(View.GONE);
                } else {
                    atyUpgradeEditInfoClearIv12.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Watchers are attached first, so text set later by disOperaterInfo already toggles the clear
     * icons.
     */
    public void initView() {
        initTextWatcher();
        // Mode 1 labels the two picture buttons for uploading with a blue background; mode 2
        // labels them for viewing with a red one. Any other mode keeps the layout's own labels and
        // backgrounds.
        if (type == 1) {
            atyUpgradeEditInfoSubmit.setText("提交");
            atyUpgradeEditInfoBt3.setText("上传图片");
            atyUpgradeEditInfoBt3.setBackgroundResource(R.drawable.shape_alipay_modif_bg_blue);
            atyUpgradeEditInfoBt7.setText("上传图片");
            atyUpgradeEditInfoBt7.setBackgroundResource(R.drawable.shape_alipay_modif_bg_blue);
        } else if (type == 2) {
            atyUpgradeEditInfoSubmit.setText("修改");
            atyUpgradeEditInfoBt3.setText("查看图片");
            atyUpgradeEditInfoBt7.setText("查看图片");
            atyUpgradeEditInfoBt3.setBackgroundResource(R.drawable.shape_alipay_modif_bg_red);
            atyUpgradeEditInfoBt7.setBackgroundResource(R.drawable.shape_alipay_modif_bg_red);
        }
    }


    /**
     * 清除编辑框文字
     *
     * @param v
     */
    @OnClick({R.id.aty_upgrade_edit_info_clear_iv1, R.id.aty_upgrade_edit_info_clear_iv2, R
            .id.aty_upgrade_edit_info_clear_iv4, R.id.aty_upgrade_edit_info_clear_iv5, R.id.aty_upgrade_edit_info_clear_iv6, R
            .id.aty_upgrade_edit_info_clear_iv8, R.id.aty_upgrade_edit_info_clear_iv9, R.id
            .aty_upgrade_edit_info_clear_iv10, R.id.aty_upgrade_edit_info_clear_iv11, R.id.aty_upgrade_edit_info_clear_iv12,})
    public void onViewClickClear(View v) {
        // Setting empty text fires the row's TextWatcher, which then hides that clear icon; row 10
        // has no watcher, so its icon is not hidden by this.
        switch (v.getId()) {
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
            case R.id.aty_upgrade_edit_info_clear_iv9:
                atyUpgradeEditInfoKeyEt9.setText("");
                break;
            case R.id.aty_upgrade_edit_info_clear_iv10:
                atyUpgradeEditInfoKeydateEt10.setText("");
                break;
            case R.id.aty_upgrade_edit_info_clear_iv11:
                atyUpgradeEditInfoAppkeyEt11.setText("");
                break;
            case R.id.aty_upgrade_edit_info_clear_iv12:
                atyUpgradeEditInfoSecretkeyEt12.setText("");
                break;
        }
    }


    /**
     * 提交
     *
     * @param view
     */
    @OnClick(R.id.aty_upgrade_edit_info_submit)
    public void onSubmit(View view) {
        // Both modes run the same validation and request; the mode only changes what happens after
        // a successful response. With type 0 a tap does nothing.
        if (type == 1) {
            setOperater();
        } else if (type == 2) {
            setOperater();
        }
    }

    /**
     * 判断是否关闭本界面
     */
    @OnClick(R.id.common_title_ll_back)
    public void onBack(View view) {
        // checkDataChange is false in mode 1 and before a mode 2 fetch completes, so in those
        // cases back closes the screen without asking.
        if (checkDataChange()) {
            // The dialog cannot be cancelled by tapping outside it, so only the give-up button,
            // which finishes the screen, or the cancel button, which just dismisses it, closes it.
            new AlertDialog.Builder(mContext).setCancelable(false).setTitle(mContext.getString(R.string.dialog_tip)).setMessage(mContext
                    .getString(R.string.remind_give_up_operation)).setPositiveButton(mContext.getString(R.string.give_up_operation), new
                    DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).setNegativeButton(mContext.getString(R.string.cancle), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            finish();
        }
    }

    /***
     * 查看合同照片
     * @param view
     */
    @OnClick(R.id.aty_upgrade_edit_info_bt3)
    public void onModifContract(View view) {

        // In mode 1 the picker is asked for exactly one image and gets the current hold image
        // string, which is null before the first pick; the answer arrives in onActivityResult
        // under REQUEST_CODE_ONE.
        if (type == 1) {
            startActivityForResult(new Intent(mContext, UpgradePicActivity.class).putExtra(UpgradePicActivity.UPGRADE_PIC_NUM, 1)
                    .putExtra(UpgradePicActivity.UPGRADE_PIC_ADDRESS, holdImgStr)
                    .putExtra(UpgradePicActivity.UPGRADE_PIC_TYPE, 1), REQUEST_CODE_ONE);
        } else if (type == 2) {
            // The list is filled only by disOperaterInfo, so a tap before the fetch succeeds does
            // nothing.
            if (holdImgStrList.size() == 0) {
                return;
            }
            mContext.startActivity(new Intent(mContext, PhotoViewViewPaperAcitivity.class).putStringArrayListExtra
                    (PhotoViewViewPaperAcitivity.PHOTE_LIST, holdImgStrList));
        }
    }

    /****
     * 查看身份证照片
     * @param view
     */
    @OnClick(R.id.aty_upgrade_edit_info_bt7)
    public void onID_CARD(View view) {

        // In mode 1 the picker is asked for eight images with picture type 2, matching the count
        // of eight that setOperater requires; the result comes back under REQUEST_CODE_TWO.
        if (type == 1) {
            startActivityForResult(new Intent(mContext, UpgradePicActivity.class).putExtra(UpgradePicActivity.UPGRADE_PIC_NUM, 8)
                    .putExtra(UpgradePicActivity.UPGRADE_PIC_TYPE, 2)
                    .putExtra(UpgradePicActivity.UPGRADE_PIC_ADDRESS, operatorImgStr), REQUEST_CODE_TWO);
        } else if (type == 2) {
            // Filled only from the fetched record, so an empty list means nothing was loaded yet.
            if (operatorImgStrList.size() == 0) {
                return;
            }
            mContext.startActivity(new Intent(mContext, PhotoViewViewPaperAcitivity.class).putStringArrayListExtra
                    (PhotoViewViewPaperAcitivity.PHOTE_LIST, operatorImgStrList));
        }
    }

    //获取密钥到期时间
    @OnClick(R.id.aty_upgrade_edit_info_keydate_et10)
    public void onKeyEndDate(View view) {
        // Example: opened on the 31st of January, adding one month clamps to the last day of
        // February, and the month index 1 becomes mMonth 2; opened in December, the year rolls
        // over and mMonth becomes 1.
        final Calendar calendar = Calendar.getInstance();
        // The earliest selectable date is one month from today. Calendar.MONTH is zero-based, so
        // one is added to mMonth before it goes into the range strings.
        calendar.add(Calendar.MONTH, 1);
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH) + 1;
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The same unpadded year-month-day string is both the earliest selectable date and the
        // first selection; the upper bound is 2100-01-01. Of the six flags, only the first three
        // are on.
        PickerViewUtils.timePickerViewWithRangeAndDate(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The pattern has no leading zeros, so month 3 and day 7 come out as 3 and 7,
                // matching the style of the range strings; this text is what setOperater sends as
                // expiration_time.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
                final String srt = sdf.format(date).toString();
                atyUpgradeEditInfoKeydateEt10.setText(srt);
            }
        }, mYear + "-" + mMonth + "-" + mDay, "2100-01-01", mYear + "-" + mMonth + "-" + mDay, new boolean[]{true, true, true, false,
                        false, false});
    }

    /**
     * Request and result code pairs for the two picture pickers; onActivityResult accepts a result
     * only when both codes match.
     */
    public static int REQUEST_CODE_ONE = 1;
    public static int RESULT_CODE_ONE = 101;
    public static int REQUEST_CODE_TWO = 2;
    public static int RESULT_CODE_TWO = 102;
    /**
     * URL lists passed to the photo viewer in mode 2; disOperaterInfo appends to them without
     * clearing them first.
     */
    ArrayList<String> operatorImgStrList = new ArrayList<>();
    ArrayList<String> holdImgStrList = new ArrayList<>();
    /**
     * Comma-joined URL strings that are submitted; set either from the fetched record or from a
     * picker result.
     */
    String holdImgStr;
    String operatorImgStr;
    /**
     * Image entries kept from the fetched record, used by checkDataChange to rebuild the original
     * joined string; they stay null in mode 1.
     */
    List<GetOperaterInfo.DataEntity.OperatorImgEntity> operator_img;
    GetOperaterInfo.DataEntity.HoldImgEntity hold_img;

    /**
     * Every one of the ten values must be non-empty after trimming, or a single generic toast is
     * shown and no image checks run.
     */
    public void setOperater() {
        String name = atyUpgradeEditInfoNameEt1.getText().toString().trim();
        String idcard = atyUpgradeEditInfoCardEt2.getText().toString().trim();
        String mobile = atyUpgradeEditInfoPhoneEt4.getText().toString().trim();
        String email = atyUpgradeEditInfoEmailEt5.getText().toString().trim();
        String address = atyUpgradeEditInfoAddressEt6.getText().toString().trim();
        String unionid = atyUpgradeEditInfoUnionidEt8.getText().toString().trim();
        String jdkey = atyUpgradeEditInfoKeyEt9.getText().toString().trim();
        String expiration_time = atyUpgradeEditInfoKeydateEt10.getText().toString().trim();
        String app_key = atyUpgradeEditInfoAppkeyEt11.getText().toString().trim();
        String secret_key = atyUpgradeEditInfoSecretkeyEt12.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idcard) && !TextUtils.isEmpty(mobile) && !TextUtils
                .isEmpty(email) && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(unionid) && !TextUtils.isEmpty(jdkey) && !TextUtils
                .isEmpty(expiration_time) && !TextUtils.isEmpty(app_key) && !TextUtils.isEmpty(secret_key)) {
            if (TextUtils.isEmpty(holdImgStr)) {
                ToastUtils.toast(mContext.getResources().getString(R.string.upgrade_pic_tip3));
                return;
            }
            // String.split with its default limit drops trailing empty pieces, so "u1" gives 1
            // piece and "u1,u2" gives 2 and fails, while "u1," also counts as 1.
            if (!(Arrays.asList(holdImgStr.split(",")).size() == 1)) {
                ToastUtils.toast(mContext.getResources().getString(R.string.upgrade_pic_tip3));
                return;
            }
            if (TextUtils.isEmpty(operatorImgStr)) {
                ToastUtils.toast(mContext.getResources().getString(R.string.upgrade_pic_tip4));
                return;
            }
            // The operator image string must split into exactly eight pieces, such as eight URLs
            // joined by seven commas; seven or nine pieces show the same toast as an empty string.
            if (!(Arrays.asList(operatorImgStr.split(",")).size() == 8)) {
                ToastUtils.toast(mContext.getResources().getString(R.string.upgrade_pic_tip4));
                return;
            }
            submitSetOperater(name, idcard, mobile, email, address, unionid, jdkey, expiration_time, app_key, secret_key, holdImgStr,
                    operatorImgStr);
        } else {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_check_agreement1));
        }
    }

    /**
     * 运营商信息查询
     */
    public void getOperaterInfo(String token) {
        // Without a connection only a toast is shown, and the form stays empty in mode 2.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> stringRequest = NoHttp.createStringRequest("https://api.app.example/rest/v130/dmluser/getOperatorInfo.do",
                RequestMethod.POST);
        // The millisecond timestamp is sent as current_time and also passed to the signer along
        // with the sign string.
        String current_time = String.valueOf(System.currentTimeMillis());
        stringRequest.add("token", token);
        // For this request the sign string covers only the token, in the form "?token=" followed
        // by its value.
        String signstr = "?" + "token=" + token;
        stringRequest.add("current_time", current_time);
        stringRequest.add("os", BaseSignUtils.OS);
        // Empty version names and device info fall back to constants from BaseSignUtils, so both
        // parameters are always sent.
        stringRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils
                .getAppVersionName());
        stringRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo
                ());
        stringRequest.add("key", BaseSignUtils.sign(mContext, signstr, current_time));
        CallServer.getInstance().mRequestQueue.add(0, stringRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // the body carries the operator's keys, so only the status is logged
                LogUtils.i(" " + response.responseCode());
                try {
                    Gson gson = new Gson();
                    // The parsed response is stored in the field code rather than a local, because
                    // checkDataChange later compares the form against it.
                    code = gson.fromJson(response.get(), GetOperaterInfo.class);
                    if (code.getCode() == 1) {
                        // Called inside the try, so any exception thrown while filling the form is
                        // caught below and only logged, which can leave the form partly filled.
                        disOperaterInfo(code);
                    } else {
                        // Any non-1 code is handed to CheckReturnState along with the server
                        // message.
                        CheckReturnState.check(mContext, code.getCode(), code.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // A progress dialog is dismissed both here and in onFinish.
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
     * Last successfully parsed fetch response, the baseline for checkDataChange; it stays null in
     * mode 1 and when the fetch fails.
     */
    GetOperaterInfo code;

    /**
     * 提交运营商修或改资申请
     */
    public void submitSetOperater(String real_name, String idcard, String mobile, String email, String address, String unionid, String
            jdkey, String expiration_time, String app_key, String secret_key, String hold_img, String operator_img) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> stringRequest = NoHttp.createStringRequest("https://api.app.example/rest/v130/dmluser/operatorInfoPost.do",
                RequestMethod.POST);
        // The token comes from the application object here, not from the cached login object that
        // onCreate reads.
        String token = WcbApplication.getInstance().getUserToken();
        stringRequest.add("token", token);
        stringRequest.add("real_name", real_name);
        stringRequest.add("idcard", idcard);
        stringRequest.add("mobile", mobile);
        stringRequest.add("email", email);
        stringRequest.add("address", address);
        stringRequest.add("unionid", unionid);
        stringRequest.add("jdkey", jdkey);
        stringRequest.add("expiration_time", expiration_time);
        stringRequest.add("app_key", app_key);
        stringRequest.add("secret_key", secret_key);
        stringRequest.add("hold_img", hold_img);
        stringRequest.add("operator_img", operator_img);
        String current_time = String.valueOf(System.currentTimeMillis());
        // Parameters appear in the same order they are added above, as name=value pairs joined by
        // "&" with raw, unencoded values; adding, removing or reordering a field changes the key
        // produced below.
        String signstr = "?" + "token=" + token + "&" + "real_name=" + real_name + "&" + "idcard=" + idcard + "&" + "mobile=" + mobile +
                "&" + "email=" + email + "&" + "address=" + address + "&" + "unionid=" + unionid + "&" + "jdkey=" + jdkey + "&" +
                "expiration_time=" + expiration_time + "&" + "app_key=" + app_key + "&" + "secret_key=" + secret_key + "&" + "hold_img=" +
                hold_img + "&" + "operator_img=" + operator_img;
        stringRequest.add("current_time", current_time);
        stringRequest.add("os", BaseSignUtils.OS);
        stringRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils
                .getAppVersionName());
        stringRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils
                .deviceInfo());
        stringRequest.add("key", BaseSignUtils.sign(mContext, signstr, current_time));
        CallServer.getInstance().mRequestQueue.add(0, stringRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Unlike the fetch, the whole response body is logged here.
                LogUtils.i(" " + response.get());
                try {
                    Gson gson = new Gson();
                    // This local shadows the field code, so a submit never replaces the fetched
                    // baseline.
                    BaseInfo code = gson.fromJson(response.get(), BaseInfo.class);
                    if (code.getCode() == 1) {
                        ToastUtils.toast("成功");
                        // After a mode 1 success, any existing UpgradeTheOperaterActivity is
                        // finished and a new one is started with the string "2" as its type, so
                        // only one copy stays in the stack; mode 2 just closes this screen.
                        if (type == 1) {
                            if (ActivityUtils.isActivityExistsInStack(UpgradeTheOperaterActivity.class)) {
                                ActivityUtils.finishActivity(UpgradeTheOperaterActivity.class);
                            }
                            mContext.startActivity(new Intent(mContext, UpgradeTheOperaterActivity.class).putExtra
                                    (UpgradeTheOperaterActivity.UPGRADE_THE_OPERATER_TYPE, "2"));
                        }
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

    /**
     * Every setText below fires that row's TextWatcher, so clear icons appear for filled rows
     * before disPlayHideData hides some of them again.
     */
    private void disOperaterInfo(GetOperaterInfo operaterInfo) {
        atyUpgradeEditInfoNameEt1.setText(operaterInfo.getData().getReal_name());
        atyUpgradeEditInfoCardEt2.setText(operaterInfo.getData().getIdcard());
        atyUpgradeEditInfoPhoneEt4.setText(operaterInfo.getData().getMobile());
        atyUpgradeEditInfoEmailEt5.setText(operaterInfo.getData().getEmail());
        atyUpgradeEditInfoAddressEt6.setText(operaterInfo.getData().getAddress());
        atyUpgradeEditInfoUnionidEt8.setText(operaterInfo.getData().getUnionid());
        atyUpgradeEditInfoKeyEt9.setText(operaterInfo.getData().getKey());
        String date = operaterInfo.getData().getEnd_date();
        atyUpgradeEditInfoKeydateEt10.setText(date);
        atyUpgradeEditInfoAppkeyEt11.setText(operaterInfo.getData().getAppkey());
        atyUpgradeEditInfoSecretkeyEt12.setText(operaterInfo.getData().getSecretkey());

        hold_img = operaterInfo.getData().getHold_img();
        // Both strings are reset before being rebuilt, so the joined string starts empty for the
        // loop below.
        holdImgStr = "";
        operatorImgStr = "";
        holdImgStr = hold_img.getFull_url();
        operator_img = operaterInfo.getData().getOperator_img();
        int j = operator_img.size();
        // Joins the full URLs with commas and no trailing comma; for three images a, b and c the
        // result is "a,b,c". An empty list leaves the string empty.
        for (int i = 0; i < j; i++) {
            operatorImgStrList.add(operator_img.get(i).getFull_url());
            if (i == operator_img.size() - 1) {
                operatorImgStr = operatorImgStr + operator_img.get(i).getFull_url();
            } else {
                operatorImgStr = operatorImgStr + operator_img.get(i).getFull_url() + ",";
            }
        }
        holdImgStrList.add(holdImgStr);
        // Integer.parseInt throws on a non-numeric status, which the caller's catch only logs; for
        // any status other than 2 the filled identity and key rows are locked.
        if (Integer.parseInt(operaterInfo.getData().getStatus()) != 2) {
            disPlayHideData();
        }
    }

    //    显隐效果
    public void disPlayHideData() {
        // Reads the text just set by disOperaterInfo, so it must run after those setText calls.
        String name = atyUpgradeEditInfoNameEt1.getText().toString().trim();
        String idcard = atyUpgradeEditInfoCardEt2.getText().toString().trim();
        String unionid = atyUpgradeEditInfoUnionidEt8.getText().toString().trim();
        String app_key = atyUpgradeEditInfoAppkeyEt11.getText().toString().trim();
        String secret_key = atyUpgradeEditInfoSecretkeyEt12.getText().toString().trim();
        // Only name, ID card, row 8, row 11 and row 12 are locked, and each only when it has text;
        // phone, email, address, row 9 and the date stay editable. Turning focus off stops typing,
        // and hiding the clear icon removes the other way to edit the row.
        if (!TextUtils.isEmpty(name)) {
            atyUpgradeEditInfoNameEt1.setFocusable(false);
            atyUpgradeEditInfoNameEt1.setFocusableInTouchMode(false);
            atyUpgradeEditInfoClearIv1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(idcard)) {
            atyUpgradeEditInfoCardEt2.setFocusable(false);
            atyUpgradeEditInfoCardEt2.setFocusableInTouchMode(false);
            atyUpgradeEditInfoClearIv2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(unionid)) {
            atyUpgradeEditInfoUnionidEt8.setFocusable(false);
            atyUpgradeEditInfoUnionidEt8.setFocusableInTouchMode(false);
            atyUpgradeEditInfoClearIv8.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(app_key)) {
            atyUpgradeEditInfoAppkeyEt11.setFocusable(false);
            atyUpgradeEditInfoAppkeyEt11.setFocusableInTouchMode(false);
            atyUpgradeEditInfoClearIv11.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(secret_key)) {
            atyUpgradeEditInfoSecretkeyEt12.setFocusable(false);
            atyUpgradeEditInfoSecretkeyEt12.setFocusableInTouchMode(false);
            atyUpgradeEditInfoClearIv12.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when a fetched record exists and at least one value differs from it; with
     * no record it returns false.
     */
    private boolean checkDataChange() {
        if (code != null && operator_img != null) {
            String name = atyUpgradeEditInfoNameEt1.getText().toString().trim();
            String idcard = atyUpgradeEditInfoCardEt2.getText().toString().trim();
            String mobile = atyUpgradeEditInfoPhoneEt4.getText().toString().trim();
            String email = atyUpgradeEditInfoEmailEt5.getText().toString().trim();
            String address = atyUpgradeEditInfoAddressEt6.getText().toString().trim();
            String unionid = atyUpgradeEditInfoUnionidEt8.getText().toString().trim();
            String jdkey = atyUpgradeEditInfoKeyEt9.getText().toString().trim();
            String expiration_time = atyUpgradeEditInfoKeydateEt10.getText().toString().trim();
            String app_key = atyUpgradeEditInfoAppkeyEt11.getText().toString().trim();
            String secret_key = atyUpgradeEditInfoSecretkeyEt12.getText().toString().trim();
            // Rebuilds the original comma-joined operator image string from the saved entries,
            // with the same join rule as disOperaterInfo, so it can be compared with
            // operatorImgStr.
            String operator_images = "";
            int j = operator_img.size();
            for (int i = 0; i < j; i++) {
                if (i == operator_img.size() - 1) {
                    operator_images = operator_images + operator_img.get(i).getFull_url();
                } else {
                    operator_images = operator_images + operator_img.get(i).getFull_url() + ",";
                }
            }
            // Null server values count as empty strings. Form text is trimmed and the server
            // values are not, so a stored "abc " against a field showing "abc" counts as a change
            // and triggers the prompt.
            if (name.equals(code.getData().getReal_name() == null ? "" : code.getData().getReal_name()) && idcard.equals(code.getData().getIdcard() == null ? "" : code.getData().getIdcard()) && mobile
                    .equals(code.getData().getMobile() == null ? "" : code.getData().getMobile()) && email.equals(code.getData()
                    .getEmail() == null ? "" : code.getData().getEmail()) && address.equals(code.getData().getAddress() == null ? "" : code.getData().getAddress()) && unionid
                    .equals(code.getData().getUnionid() == null ? "" : code.getData().getUnionid()) && jdkey.equals(code.getData()
                    .getKey() == null ? "" : code.getData().getKey()) && expiration_time.equals(code.getData().getEnd_date() == null ? "" : code.getData().getEnd_date()) && app_key
                    .equals(code.getData().getAppkey() == null ? "" : code.getData().getAppkey()) && secret_key.equals(code.getData
                    ().getSecretkey() == null ? "" : code.getData().getSecretkey()) && holdImgStr.equals(code.getData().getHold_img()
                    .getFull_url() == null ? "" : code.getData().getHold_img().getFull_url())
                    && operatorImgStr.equals(operator_images)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker that returns any other result code, such as a plain back press, leaves the
        // stored string unchanged.
        if (requestCode == REQUEST_CODE_ONE) {
            if (resultCode == RESULT_CODE_ONE) {
                // Replaces the whole string with what the picker returned; setOperater checks
                // later that it holds exactly one URL.
                holdImgStr = data.getStringExtra(RESULT);
            }
        } else if (requestCode == REQUEST_CODE_TWO) {
            if (resultCode == RESULT_CODE_TWO) {
                // Replaces the whole operator string; setOperater checks later that it splits into
                // exactly eight URLs.
                operatorImgStr = data.getStringExtra(RESULT);
            }
        }
        // The superclass is called after the fields are updated, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 将时间戳转为字符串
     *
     * @param cc_time
     * @return
     */
    public static String timeStampToStr(long cc_time) {
        // 例如：cc_time=1291778220
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The input is taken as seconds and multiplied by 1000 to get the milliseconds Date
        // expects, so the example value becomes 1291778220000. Unlike the picker, this pattern
        // pads month and day to two digits, and the default time zone decides the day.
        return sdf.format(new Date(cc_time * 1000L));
    }

    @OnClick(R.id.aty_upgrade_edit_info_submit)
    public void onViewClickModif(View view) {
    }
}
