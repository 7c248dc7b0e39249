/*
 * Test screen for the Alibc trade SDK. Its buttons log in, show the session, log out, open a page
 * by URL and open a shop page by business code. Each handler builds its own parameters on click
 * and reports results through toasts or AlibcLogger, so nothing is kept between clicks.
 */
package com.taobao.randy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;

import java.util.HashMap;
import java.util.Map;

public class TestActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The demo module's own activity_main: in the app that name is MainActivity's layout.
        setContentView(R.layout.activity_baichuan_test);

        // Login opens the SDK's login UI. The callback toasts a success or failure message and
        // ignores the returned open id and nickname.
        Button login = (Button) this.findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlibcLogin alibcLogin = AlibcLogin.getInstance();
                alibcLogin.showLogin(new AlibcLoginCallback() {

                    @Override
                    public void onSuccess(int loginResult, String openId, String nickName) {
                        Toast.makeText(TestActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Toast.makeText(TestActivity.this, "登录失败", Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });

        Button isLogin = (Button) this.findViewById(R.id.isLogin);
        isLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the string form of the current session in a long toast.
                Toast.makeText(TestActivity.this, AlibcLogin.getInstance().getSession().toString(), Toast.LENGTH_LONG).show();
            }
        });

        Button logout = (Button) this.findViewById(R.id.logout);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout reports its result the same way login does.
                AlibcLogin.getInstance().logout(new AlibcLoginCallback() {

                    @Override
                    public void onSuccess(int loginResult, String openId, String nickName) {
                        Toast.makeText(TestActivity.this, "登出成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Toast.makeText(TestActivity.this, "登出失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        Button openByUrl = (Button)this.findViewById(R.id.open_by_url);
        openByUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Auto open type, taobao client and an empty back URL. AlibcNativeFailModeJumpH5
                // is set as the mode for when opening natively fails.
                AlibcShowParams alibcShowParams = new AlibcShowParams();
                alibcShowParams.setOpenType(OpenType.Auto);
                alibcShowParams.setClientType("taobao");
                alibcShowParams.setBackUrl("");
                alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
                // The taoke parameters start from three empty strings, and only the pid is then
                // set.
                AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
                alibcTaokeParams.setPid("YOUR_PID");
                Map<String, String> exParams = new HashMap<String, String>();
                final String url = "https://uland.taobao.com/coupon/edetail?e=oSSExmvWXYYGQASttHIRqdYQwfcs8zoyxKXGKLqne1Hsx8cAhaH1SiZlT35kVCJr5R4kLBbVNWVsYgQTrXiDpq0TeAL%2BmcF17w9v818T2zNzQzL%2FHTq%2BPBemP0hpIIPvjDppvlX%2Bob8NlNJBuapvQ2MDg9t1zp0RRkY43XGTK8ko1aiZVhb9ykMuxoRQ3C%2BH5vl92ZYH25Cie%2FpBy9wBFg%3D%3D&traceId=0b15099215669559409745730e&union_lens=lensId:0b0b9f56_0c4c_16cd5da2c7f_3b31&xId=PwB9ZSWQxCtEwHxtbQc8iynshj5KEW16KP6OV6MAlpGpKCKmVGQMnjwQNhiGQpRY1gFyQHtqnYiv5wxGKTyCdf&tj1=1&tj2=1&relationId=YOUR_RELATION_ID&activityId=23f4487e169647bd98b0d7fb2645947a";
                // Opens the fixed coupon URL with new web clients and an empty extra-params map;
                // success is only logged.
                AlibcTrade.openByUrl(TestActivity.this,
                        "", url, null,
                        new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams,
                        new AlibcTradeCallback() {

                            @Override
                            public void onTradeSuccess(AlibcTradeResult tradeResult) {
                                AlibcLogger.i("MainActivity","request success");
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                AlibcLogger.e("MainActivity","code="+code+", msg="+msg);
                                // Only failure code -1 reaches the user, as a toast of the SDK's
                                // message; other codes are only logged.
                                if (code == -1) {
                                    Toast.makeText(TestActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

            }
        });


        Button openByCode = (Button)this.findViewById(R.id.open_by_code);
        openByCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlibcShowParams alibcShowParams = new AlibcShowParams();
                // Native open type. Unlike the URL button, no native-failure mode is set here.
                alibcShowParams.setOpenType(OpenType.Native);
                alibcShowParams.setClientType("taobao");
                alibcShowParams.setBackUrl("");
                AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
                alibcTaokeParams.setPid("YOUR_PID");
                Map<String, String> exParams = new HashMap<String, String>();

                // Builds a shop page for the given shop id and opens it with biz code "shop".
                AlibcShopPage alibcShopPage = new AlibcShopPage("65626181");
                AlibcTrade.openByBizCode(TestActivity.this, alibcShopPage,
                        null, new WebViewClient(), new WebChromeClient(), "shop",
                        alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                AlibcLogger.i("MainActivity","open detail page success");
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                AlibcLogger.e("MainActivity","code="+code+", msg="+msg);
                                // On code -1 a fixed toast reports that waking the client failed
                                // with fail mode none; other codes are only logged.
                                if (code == -1) {
                                    Toast.makeText(TestActivity.this, "唤端失败，失败模式为none", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });


        Button openByWebview = (Button) this.findViewById(R.id.open_by_webview);




    }



}
