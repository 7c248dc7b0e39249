package com.evvivo.wcbjdcoupon.ui.logreg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseTwoActivity;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;

/**
 * 扫描推荐人二维码。
 * Stand-in for the camera scanner: the camera is a device that is not rebuilt here, so this screen
 * takes the text the camera would read (typed or pasted, e.g. "https://...?inviteCode=ABC123") and
 * "确定" hands it back to the caller as the result extra "reg_result", the way RegInviteCodeActivity
 * reads it. Back returns no result.
 */
public class QrCodeActivity extends BaseTwoActivity {

    public static final String REG_RESULT = "reg_result";

    private EditText qrCodeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        TextView title = findViewById(R.id.common_title_tv_center);
        title.setText("扫一扫");
        qrCodeEt = findViewById(R.id.aty_qr_code_et);
        Button okBt = findViewById(R.id.aty_qr_code_ok_bt);
        findViewById(R.id.common_title_ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        okBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = qrCodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.toast("请输入二维码内容");
                    return;
                }
                KeyboardUtils.hideSoftInput(qrCodeEt);
                Intent data = new Intent();
                data.putExtra(REG_RESULT, result);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
