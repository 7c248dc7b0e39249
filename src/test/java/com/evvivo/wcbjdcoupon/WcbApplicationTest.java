package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.http.OkHttpNetworkExecutor1;
import com.evvivo.wcbjdcoupon.utils.AppManager;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The Application start: WcbApplication.onCreate runs to its end, NoHttp goes over the app's
 * OkHttpNetworkExecutor1, and created activities are kept in AppManager.
 */
@RunWith(RobolectricTestRunner.class)
public class WcbApplicationTest {

    @Test
    public void startSetsUpTheAppAndCallServerReachesTheServer() throws Exception {
        WcbApplication app = (WcbApplication) RuntimeEnvironment.getApplication();
        assertSame(app, WcbApplication.getInstance());
        assertTrue(app.getHomeTaskFalg());
        assertEquals("", app.getUserToken());
        assertTrue(NoHttp.getInitializeConfig().getNetworkExecutor() instanceof OkHttpNetworkExecutor1);

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/echo", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            byte[] answer = ("got " + body.toString("UTF-8")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            final List<String> calls = new ArrayList<>();
            Request<String> request = NoHttp.createStringRequest(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/echo", RequestMethod.POST);
            request.add("mobile", "13800000000");
            request.add("page", 2);
            CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
                public void onStart(int what) {
                    calls.add("start");
                }

                public void onSucceed(int what, Response<String> response) {
                    calls.add(response.get());
                }

                public void onFailed(int what, Response<String> response) {
                    calls.add("failed " + response);
                }

                public void onFinish(int what) {
                    calls.add("finish");
                }
            });
            for (int i = 0; i < 200 && !calls.contains("finish"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertEquals("[start, got mobile=13800000000&page=2, finish]", calls.toString());
        } finally {
            server.stop(0);
        }

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        assertTrue(AppManager.getInstance().findAllActivity().contains(controller.get()));
        controller.destroy();
        assertTrue(AppManager.getInstance().findAllActivity().isEmpty());
    }
}
