/*
 * Runs each NoHttp request on an OkHttp client. execute copies the URL and headers, plus the
 * written body for methods that allow one, into an OkHttp request. It runs that request
 * synchronously and wraps the response as a NoHttp Network. getClient builds the client once from
 * NoHttp's connect and read timeouts, and every request reuses it. The returned Network reads
 * straight from the live response, so close must be called to release it.
 */
package com.evvivo.wcbjdcoupon.http;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Network;
import com.yanzhenjie.nohttp.NetworkExecutor;
import com.yanzhenjie.nohttp.NoHttp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * NoHttp的网络层交给OkHttp：超时取NoHttp初始化时的设置。
 */
public class OkHttpNetworkExecutor1 implements NetworkExecutor {
    private OkHttpClient client;

    @Override
    public Network execute(BasicRequest request) throws Exception {
        Request.Builder builder = new Request.Builder().url(request.url());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = null;
        if (request.getRequestMethod().allowRequestBody()) {
            // NoHttp writes the whole body into a byte buffer, which becomes the OkHttp body with
            // the request's content type.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            request.writeBody(out);
            body = RequestBody.create(MediaType.parse(request.getContentType()), out.toByteArray());
        }
        // For methods that allow no body the body stays null, which OkHttp expects for such
        // methods.
        builder.method(request.getRequestMethod().name(), body);
        final Response response = getClient().newCall(builder.build()).execute();
        final Headers headers = new Headers();
        headers.putAll(response.headers().toMultimap());
        return new Network() {
            @Override
            public int getResponseCode() {
                return response.code();
            }

            @Override
            public Headers getResponseHeaders() {
                return headers;
            }

            @Override
            public InputStream getServerStream() {
                return response.body().byteStream();
            }

            @Override
            public void close() {
                response.close();
            }
        };
    }

    /**
     * Synchronized so that concurrent first requests build only one client. It reads NoHttp's
     * initialization config, so NoHttp must already be initialized before the first request.
     */
    private synchronized OkHttpClient getClient() {
        if (client == null) {
            InitializationConfig config = NoHttp.getInitializeConfig();
            client = new OkHttpClient.Builder()
                    .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }
}
