/*
 * OkHttp interceptor that rewrites cache rules on the outgoing request and on the returned
 * response, depending on connectivity. Connectivity is checked once before proceed and again after
 * it, so the two branches can disagree if the network changes during the call.
 */
package com.drasaria.sealpavilion.common.http.interceptor;

import com.drasaria.sealpavilion.App;
import com.drasaria.sealpavilion.tools.AppUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

	public static final CacheControl FORCE_NETWORK = new CacheControl.Builder().maxAge(60, TimeUnit.SECONDS).build();

	/**
	 * With onlyIfCached an offline request never reaches the network: a cached copy up to one day
	 * stale is used, otherwise OkHttp answers with a 504.
	 */
	public static final CacheControl FORCE_CACHE = new CacheControl.Builder().onlyIfCached().maxStale(1, TimeUnit.DAYS)
			.maxAge(60, TimeUnit.SECONDS).build();

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		// 如果网络不可用，强制使用缓存
		if (!AppUtil.isNetworkAvailable(App.getContext())) {
			request = request.newBuilder()
					.cacheControl(FORCE_CACHE)
					.build();
		}else {// 强制使用网络
			request = request.newBuilder().cacheControl(FORCE_NETWORK).build();
		}
		Response response = chain.proceed(request);
		
		if (AppUtil.isNetworkAvailable(App.getContext())) {// 在线情况下，缓存1分钟
			int maxAge = 60;
			return response.newBuilder()
					.removeHeader("Pragma")// Pragma那个字段一般是为了兼容http1.0
					.removeHeader("Cache-Control")
					.header("Cache-Control", "public, max-age=" + maxAge)// 设置缓存时间
					.build();
		}else {// 离线情况下，缓存6个小时
			// 6 * 3600 gives 21600 seconds, six hours of allowed staleness.
			int maxStale = 6 * 3600;
			return response.newBuilder()
					.removeHeader("Pragma")
					.removeHeader("Cache-Control")
					.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
					.build();
		}
	}
}
