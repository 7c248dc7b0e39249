/*
 * Builds one shared Retrofit instance over an OkHttp client with 20-second timeouts, a retry
 * interceptor and debug-only body logging, and hands out ApiService proxies from it.
 * setParamsCompleteGetAPI adds the common parameters and a signature to a request map before
 * returning the service. HttpResultFuct turns a wrapped response into its data or an
 * RxApiException.
 */
package com.evvivo.wcbjdcoupon.http.rxretrofit;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.evvivo.wcbjdcoupon.bean.HttpResult;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitHelper {
	public static Retrofit mRetrofit;

	static {
		// Builds the Retrofit as soon as the class loads, so the null check in getRetrofit
		// normally finds it already set.
		getRetrofit();
	}

	/**
	 * Each call creates a new ApiService proxy from the shared Retrofit.
	 */
	public static ApiService getAPI() {
		return getRetrofit().create(ApiService.class);
	}

	private static Retrofit getRetrofit() {
        if (mRetrofit == null) {

			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			// try to retry once，when fail to connection，可根据实际开发情况决定
			builder.addInterceptor(new Retry(1))
					.retryOnConnectionFailure(true)
					.connectTimeout(20, TimeUnit.SECONDS)
					.writeTimeout(20, TimeUnit.SECONDS)
					.readTimeout(20, TimeUnit.SECONDS);


          //添加拦截器，请求内容只在调试版打印

            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
            logInterceptor.setLevel(AppUtils.isAppDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            builder.addInterceptor(logInterceptor);

			OkHttpClient client = builder.build();

            mRetrofit = new Retrofit.Builder()
                    .baseUrl("https://api.shop.example/rest/v130/")
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MyGsonConverterFactory.create())
                    .build();
        }
        return mRetrofit;
	}

	/**
	 * 补全公共参数并签名，返回接口
	 */
	public static ApiService setParamsCompleteGetAPI(Map params) {
		//时间戳
		params.put("current_time", String.valueOf(System.currentTimeMillis()));
		//系统类型
		params.put("os", BaseSignUtils.OS);
		//版本号
		params.put("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
		//设备信息
		params.put("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
		// The map is changed in place. The signature is computed last, over the map including the
		// four common entries, so an entry added after this call is not covered by key.
		params.put("key", BaseSignUtils.sign(params));
		return getAPI();
	}

	/**
	 * An application interceptor that resends a request whose response status is not successful.
	 */
	public static class Retry implements Interceptor {
		public int maxRetry;//最大重试次数

		public Retry(int maxRetry) {
			this.maxRetry = maxRetry;
		}

		@Override
		public Response intercept(@NonNull Chain chain) throws IOException {
			int retryNum = 0;//假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）
			Request request = chain.request();
			Response response = chain.proceed(request);
			LogUtils.i("Retry", "num:" + retryNum);
			// Example: with maxRetry 1, a 500 response is closed and the request sent once more.
			// That second response is returned whatever its status. Exceptions thrown by proceed
			// are not retried here.
			while (!response.isSuccessful() && retryNum < maxRetry) {
				retryNum++;
				LogUtils.i("Retry", "num:" + retryNum);
				response.close();
				response = chain.proceed(request);
			}
			return response;
		}
	}

	/**
	 * 请求访问后，返回服务器返回错误处理
	 *
	 * @param <T>Subscriber真正需要的数据类型，也就是Data部分的数据类型
	 */
	public static class HttpResultFuct<T> implements Function<HttpResult<T>, T> {
		@Override
		public T apply(@NonNull HttpResult<T> tHttpResult) throws Exception {
			// Any code other than 1 becomes an RxApiException carrying the server message and
			// code, which ProgressObserver.onError turns into dialogs or authorization flows.
			if (tHttpResult.getCode() != 1) {
				throw new RxApiException(tHttpResult.getMessage(), tHttpResult.getCode());
			}
			return tHttpResult.getData();
		}
	}

}
