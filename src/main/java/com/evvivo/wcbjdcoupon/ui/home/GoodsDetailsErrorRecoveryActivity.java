/*
 * Lets the user report an error in a product whose skuId arrives in the launching Intent. onCreate
 * reads the cached login to get the token, then requests the list of error types; when that reply
 * carries code 1, modifyData fills the shared list and binds a new adapter to the ListView.
 * Tapping a row marks only that row selected and stores its type in errorType, which starts as
 * "1". The submit button sends the typed text, token, skuId and errorType in a signed POST, and a
 * code 1 reply opens a notice dialog.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.GoodsErrorTypeInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.GoodsErrorTypeListAdapter;
import com.evvivo.wcbjdcoupon.ui.dialog.ProfileTipDialog;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class GoodsDetailsErrorRecoveryActivity extends BaseActivity {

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
    @BindView(R.id.aty_error_recovery_et)
    EditText atyErrorRecoveryEt;
    @BindView(R.id.aty_error_recovery_bt)
    Button atyErrorRecoveryBt;
    /** 商品的skuId */
    public static String GOODS_SDKUID="goods_error_skuid";
    String skuId;//商品的skuId
    String token;//用户token
    Context mContext;
    ACache aCache;
    UserLoginInfo userLoginInfo;

    /**
     * Type sent with the report; it is set to "1" in onCreate and replaced by the tapped row's
     * type, so a submit made without any tap sends "1".
     */
    String errorType;
    /**
     * Error-type entries shown in the ListView; null until the first successful type reply, then
     * cleared and refilled on each refresh. The item click handler reads it directly.
     */
    ArrayList<GoodsErrorTypeInfo.DataEntity> list;
    GoodsErrorTypeListAdapter goodsErrorTypeListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details_error_recovery);
        ButterKnife.bind(this);

        commonTitleTvCenter.setText("商品纠错");

        Intent intent=getIntent();
        if (intent != null) {
            skuId=intent.getStringExtra(GOODS_SDKUID);
        }
        errorType="1";

        mContext=GoodsDetailsErrorRecoveryActivity.this;

        //obtain token
        aCache=ACache.get(mContext);
        // A missing cache entry leaves token null; the tip dialog is shown, but onCreate still
        // goes on to request the error types.
        userLoginInfo= (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token=userLoginInfo.getData().getToken();
        }
        else {
            //token过期,重新登录
            SignOutTipDialog.tipDialogForTokenOverdue(mContext);
        }

        //请求数据
        getErrorType();

        //初始化页面控件
        initView();

    }

    /**
     * 初始化页面控件
     */
    private void initView() {

        atyErrorRecoveryListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every other row's flag so exactly one entry is selected; for example,
                // tapping position 2 of 4 rows leaves the flags false, false, true, false.
                int size=list.size();
                for (int i = 0;i<size;i++){
                    if (i == position){
                        list.get(i).setSel(true);
                    }else {
                        list.get(i).setSel(false);
                    }

                }
                // The stored value is the entry's own type, not the row position, so the server
                // receives whatever type the list reply assigned.
                errorType=String.valueOf(list.get(position).getType());

                // Hands the same list back, with the same second argument 1 that modifyData uses,
                // and notifies the adapter so the rows redraw their selection.
                goodsErrorTypeListAdapter.setData(list,1);
                goodsErrorTypeListAdapter.notifyDataSetChanged();
                if (!StringUtils.isEmpty(errorType)) {
                    atyErrorRecoveryBt.setBackgroundResource(R.drawable.shape_login_reg_bt_bg_red);
                    atyErrorRecoveryBt.setTextColor(mContext.getResources().getColor(R.color.login_reg_button_white));
                    atyErrorRecoveryBt.setEnabled(true);
                }
                else {
                    atyErrorRecoveryBt.setBackgroundResource(R.drawable.shape_login_reg_bt_bg_gray);
                    atyErrorRecoveryBt.setTextColor(mContext.getResources().getColor(R.color.login_reg_button_black));
                    atyErrorRecoveryBt.setEnabled(false);
                }
            }
        });


    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.aty_error_recovery_bt)
    public void submit() {
        // Text is trimmed; an empty result is still submitted, so a report may carry only the
        // type.
        String content=atyErrorRecoveryEt.getText().toString().trim();
        if (!StringUtils.isEmpty(content)){
            // Swaps ASCII & and ? for full-width forms, so the text cannot add separators to the
            // query-style string built for signing in submitError; the two branches differ only in
            // this substitution.
            if (content.contains("&")) {
                content =  content.replace("&","＆");
            }
            if (content.contains("?")) {
                content = content.replace("?", "？");
            }
            //提交Error纠错
            submitError(content,token,skuId,errorType);
        }
        else {
            submitError(content,token,skuId,errorType);
        }

    }

    /**
     * Error纠错
     * @param content 纠错内容
     * @param token 用户token
     * @param skuId 商品的skuId
     * @param errorType 错误类型
     */
    public void submitError(String content, String token, String skuId, String errorType) {

        Request<String> stringRequest;
        //1.判断当前是否有网
        if (!NetworkUtils.isConnected()) {
            // With no connection the method returns before building any request, so this toast is
            // the only feedback.
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        //2.创建请求对象
        stringRequest = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/dml_goods/referGoodsError.do", RequestMethod.POST);
        //3.post请求参数
        String current_time=String.valueOf(System.currentTimeMillis());
        // Query-style string of token, content, skuId and type, in that order, which is passed to
        // the signing call with the timestamp; it is not sent as a parameter itself.
        String base="?token="+token+"&content="+content+"&skuId="+skuId +"&type="+errorType;
        stringRequest.add("content",content);
        stringRequest.add("token", token);
        stringRequest.add("skuId", skuId);
        stringRequest.add("type", errorType);
        // The same timestamp goes into both the request and the signature, so both must use this
        // single value.
        stringRequest.add("current_time", current_time);     //时间戳
        stringRequest.add("os", BaseSignUtils.OS);     //平台
        // Each of these two fields falls back to a constant from BaseSignUtils when the runtime
        // value is empty.
        stringRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName())? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());    //client版本
        stringRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo())? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());    //device ID
        // The signature is computed from base and current_time, so changing the order or values of
        // fields in base changes the key.
        stringRequest.add("key", BaseSignUtils.sign(mContext,base,current_time));    //签名

        //4.将请求对象交给请求队列去执行
        //nohttp中int what代表了一个请求的唯一标识
        CallServer.getInstance().mRequestQueue.add(0, stringRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            /**
             * 请求成功的结果
             *
             * @param what     代表请求的唯一标识
             * @param response 代表响应对象.baseModelResponse.get就是服务器返回的数据
             */
            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = response.get();
                LogUtils.i(" " + result);
                try {
                    // Any parse failure, including a null result that then fails on getCode, lands
                    // in the catch and is only logged, so the user sees nothing.
                    BaseInfo info = new Gson().fromJson(result,BaseInfo.class);
                    int code=info.getCode();
                    // Code 1 is success and opens the notice dialog, which receives this activity
                    // as its last argument; any other code goes with its message to
                    // CheckReturnState.check.
                    if (code ==1){
                        ProfileTipDialog.tipDialogErrorRecovery(mContext, "重要通知", mContext.getResources().getString(R.string.goods_error_submit_tip1),GoodsDetailsErrorRecoveryActivity.this);
                    }
                    else {
                        CheckReturnState.check(mContext,code,info.getMessage());
                    }

                } catch (Exception e) {
                    LogUtils.e(e);

                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // The progress dialog is dismissed here and again in onFinish, which runs after
                // both success and failure.
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                //服务器响应结束，无论成功与否
                dismissProgressDialog();
            }

        });

    }



    /**
     * 获取error type
     */
    public void getErrorType() {
        Request<String> stringRequest;
        //1.判断当前是否有网
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        //2.创建请求对象
        stringRequest = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/dml_goods/goodsErrorType.do", RequestMethod.POST);
        //3.post请求参数
        String current_time=String.valueOf(System.currentTimeMillis());
        // The type request carries no report fields, so only the common fields and the signature
        // are sent.
        String base="";
        stringRequest.add("current_time", current_time);     //时间戳
        stringRequest.add("os", BaseSignUtils.OS);     //平台
        stringRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName())? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());    //client版本
        stringRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo())? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());    //device ID
        stringRequest.add("key", BaseSignUtils.sign(mContext,base,current_time));    //签名

        //4.将请求对象交给请求队列去执行
        //nohttp中int what代表了一个请求的唯一标识
        CallServer.getInstance().mRequestQueue.add(1, stringRequest, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            /**
             * 请求成功的结果
             *
             * @param what     代表请求的唯一标识
             * @param response 代表响应对象.baseModelResponse.get就是服务器返回的数据
             */
            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = response.get();
                LogUtils.i(" " + result);
                try {
                    GoodsErrorTypeInfo info = new Gson().fromJson(result,GoodsErrorTypeInfo.class);
                    int code=info.getCode();
                    if (code ==1){

                        // Only a code 1 reply refreshes the list; until one arrives, list and the
                        // adapter stay null.
                        modifyData(info);
                    }
                    else {

                        CheckReturnState.check(mContext,code,info.getMessage());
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
                //服务器响应结束，无论成功与否
                dismissProgressDialog();
            }

        });
    }

    /**
     * 数据刷新更新
     * @param info
     */
    public void modifyData(GoodsErrorTypeInfo info){
        // Entries are copied into the existing list instead of replacing it, so the click handler
        // keeps working on the same object. A null data list from the reply throws here and is
        // caught by the caller's catch.
        if (list == null){
            list=new ArrayList<>();
        }
        list.clear();
        int size=info.getData().size();
        for (int i=0;i<size;i++){
            list.add(info.getData().get(i));
        }

        // A new adapter is built and bound on every refresh, and the click handler later updates
        // whichever adapter this field holds.
        goodsErrorTypeListAdapter=new GoodsErrorTypeListAdapter(mContext);
        goodsErrorTypeListAdapter.setData(list,1);
        atyErrorRecoveryListview.setAdapter(goodsErrorTypeListAdapter);

    }


}
