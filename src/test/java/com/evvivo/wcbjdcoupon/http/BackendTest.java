/*
 * Robolectric tests that send the app's own HTTP requests to the local backend server and check
 * the answers. A signed version-check POST goes through CallServer's NoHttp request queue, and
 * call waits for its listener before Gson fills a VersionUpgradeInfo. A preload request goes
 * through RetrofitHelper instead and is read synchronously.
 */
package com.evvivo.wcbjdcoupon.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvivo.wcbjdcoupon.bean.HomePreLoadInfo;
import com.evvivo.wcbjdcoupon.bean.VersionUpgradeInfo;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.google.gson.Gson;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/**
 * The app's requests reach the backend stand-in by its host names, over TLS, and come back in
 * the shape of the app's beans.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Starts at most once per JVM, so every test class shares one server, and data a test
        // changes stays for later tests.
        BackendServer.start();
    }

    /**
     * Waits until a callback has set the answer, polling at most 400 rounds with a 25 ms sleep
     * each (10 seconds of sleep); gives null if no callback came in time.
     */
    static String call(Request<String> request) throws InterruptedException {
        final AtomicReference<String> answer = new AtomicReference<>();
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            public void onStart(int what) {
            }

            public void onSucceed(int what, Response<String> response) {
                answer.set(response.get());
            }

            public void onFailed(int what, Response<String> response) {
                // A failure also sets the answer, so the loop stops at once and the failure text
                // appears where the test parses it.
                answer.set("failed " + response);
            }

            public void onFinish(int what) {
            }
        });
        for (int i = 0; i < 400 && answer.get() == null; i++) {
            // The listener's callbacks wait on the main looper until it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return answer.get();
    }

    private static Request<String> versionRequest(String versionNumber, String signedVersion) {
        Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/version/version.do", RequestMethod.POST);
        // The same time goes into current_time and into the key, so both must come from this one
        // value.
        String time = String.valueOf(System.currentTimeMillis());
        request.add("version_number", versionNumber);
        request.add("current_time", time);
        request.add("os", BaseSignUtils.OS);
        // Only signedVersion enters the key, so a version_number that differs from it makes the
        // signature check fail.
        request.add("key", BaseSignUtils.sign(RuntimeEnvironment.getApplication(), "?version_number=" + signedVersion, time));
        return request;
    }

    @Test
    public void callServerRequestIsAnsweredInTheBeansShape() throws Exception {
        VersionUpgradeInfo older = new Gson().fromJson(call(versionRequest("120", "120")), VersionUpgradeInfo.class);
        assertEquals(1, older.getCode());
        assertNotNull(older.getData().getUrl());

        VersionUpgradeInfo current = new Gson().fromJson(call(versionRequest("130", "130")), VersionUpgradeInfo.class);
        // For 130 the server answers 40001, its no-data code.
        assertEquals(40001, current.getCode());
    }

    @Test
    public void retrofitRequestIsAnsweredInTheBeansShape() {
        Map<String, String> params = new HashMap<>();
        params.put("token", "");
        // blockingFirst waits on this thread for the first item, so unlike call no looper is
        // idled.
        HomePreLoadInfo.DataEntity preload = RetrofitHelper.setParamsCompleteGetAPI(params).preload(params)
                .map(new RetrofitHelper.HttpResultFuct<HomePreLoadInfo.DataEntity>()).blockingFirst();
        assertEquals("#E8453C", preload.getNav_color());
    }

    @Test
    public void wrongSignatureIsRefused() throws Exception {
        // Sending 120 while signing 121 fails the server's signature check, which answers 40003
        // before any endpoint runs.
        VersionUpgradeInfo answer = new Gson().fromJson(call(versionRequest("120", "121")), VersionUpgradeInfo.class);
        assertEquals(40003, answer.getCode());
    }
}
