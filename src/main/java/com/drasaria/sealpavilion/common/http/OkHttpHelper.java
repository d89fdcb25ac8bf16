/*
 * Wraps one shared OkHttp client that sends the app's GET, JSON POST, form, multipart upload and
 * file download requests, and hands results back on the main thread. Entry points get the lazily
 * created instance and turn a path that does not start with "http" into a full URL by prefixing
 * API.BASEURL. They then build a Request, most of them with the uid and token headers, and pass it
 * to deliveryResult. deliveryResult records each in-flight call in a map keyed by its final URL so
 * stop can cancel it, and posts success or error to a main-looper Handler. Downloads skip that map
 * and stream straight into a file, posting progress as they go.
 */
package com.drasaria.sealpavilion.common.http;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.drasaria.sealpavilion.App;
import com.drasaria.sealpavilion.common.config.Constants;
import com.drasaria.sealpavilion.common.http.api.API;
import com.drasaria.sealpavilion.common.http.callback.Callback;
import com.drasaria.sealpavilion.common.http.callback.FileCallBack;
import com.drasaria.sealpavilion.common.http.interceptor.CacheInterceptor;
import com.drasaria.sealpavilion.common.http.tool.NetworkError;
import com.drasaria.sealpavilion.tools.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpHelper {
    
    /**
     * noCache makes the cache revalidate with the server before any stored response is used.
     */
    public static final CacheControl FORCE_NETWORK = new CacheControl.Builder().noCache().build();
    /**
     * Lets getDataAsync be answered from the disk cache when the stored response is at most 60
     * seconds old.
     */
    public static final CacheControl FORCE_CACHE = new CacheControl.Builder().maxAge(60, TimeUnit.SECONDS).build();
    
    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile OkHttpHelper mInstance;
    /**
     * Static, but filled only by the constructor; the static entry points call getInstance before
     * they touch it, so it exists by then. Keyed by URL string, so a second request to the same
     * URL replaces the first entry.
     */
    private static Map<String, okhttp3.Call> calls;
    /**
     * Cookies per host; both CookieJar methods lock on this map because OkHttp calls them from its
     * worker threads.
     */
    private final HashMap<String, List<Cookie>> cookieStore;
    private final OkHttpClient okHttpClient;
    /**
     * Bound to the main looper; every callback and download progress update is posted through it
     * so callers can touch the UI.
     */
    final Handler handler;
    
    private OkHttpHelper() {
        cookieStore = new HashMap<>();
        calls = new ConcurrentHashMap<>();
        
        File cacheDirectory = new File(App.getContext().getCacheDir(), "okhttp");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        
        
        builder.connectTimeout(10L, TimeUnit.SECONDS);//连接超时
        builder.readTimeout(20L, TimeUnit.SECONDS);//读取超时
        builder.writeTimeout(20L, TimeUnit.SECONDS);//写入超时
        builder.retryOnConnectionFailure(true);     // 失败重连
        //添加缓存
        builder.cache(new Cache(cacheDirectory, 10 * 1024 * 1024));
        //添加Header和拦截器
        builder.addInterceptor(new CacheInterceptor());
        builder.addInterceptor(getHttpLoggingInterceptor());
        // Application interceptors run in the order added, so the logging interceptor above logs
        // the request before this one adds the channel and app-version headers.
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            request = request.newBuilder()
                .addHeader("channel", App.getChannelName())
                .addHeader("app-version", App.getVersionName())
                .method(request.method(), request.body())
                .build();
            return chain.proceed(request);
        });
        //添加Cookie
        builder.cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                synchronized (cookieStore) {
                    // Replaces the host's whole cookie list with the latest response's cookies
                    // instead of merging them.
                    cookieStore.put(url.host(), cookies);
                }
            }
    
            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies;
                synchronized (cookieStore) {
                    cookies = cookieStore.get(url.host());
                }
                // OkHttp expects a non-null list, so a host with no stored cookies gets an empty
                // one.
                return cookies != null ? cookies : new ArrayList<>();
            }
        }).connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .build();
        
        okHttpClient = builder.build();
        handler = new Handler(Looper.getMainLooper());
    }
    
    public static OkHttpHelper getInstance() {
        // The first check skips the lock once the instance exists; the second inside the lock
        // stops two threads that both saw null from each building a client.
        if (mInstance == null) {
            synchronized (OkHttpHelper.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpHelper();
                }
            }
        }
        return mInstance;
    }
    
    private HttpLoggingInterceptor getHttpLoggingInterceptor() {
        // BODY logs full request and response bodies as well as headers.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(LogUtil::d);
        interceptor.setLevel(level);
        // 日志中不输出令牌
        interceptor.redactHeader(Constants.AUTHORITIES);
        return interceptor;
    }
    
    //######################################  GET相关  ###############################################################
    private void _postDataAsync (String url, final Callback callback, String bodyDda) {
        Request request;
        // Any URL starting with "http" (https included) is used as is; anything else is treated as
        // a path under API.BASEURL.
        if(!url.startsWith("http")) {
            url = API.BASEURL+url;
        }
        request = buildPostRequest(url, bodyDda);
        deliveryResult(callback, request);
    }
    
    /**
     * Sends a GET, since no method is set, which may be served from the cache under FORCE_CACHE;
     * unlike the POST entry points this is an instance method, so callers go through getInstance.
     */
    public void getDataAsync(String url, Callback callback) {
        Request request;
        if(!url.startsWith("http")) {
            url = API.BASEURL+url;
        }
        request = new Request.Builder()
            .url(url)
            .cacheControl(FORCE_CACHE)
            .header("Content-Type", "application/json")
            .header("uid", App.UID())
            .header(Constants.PAY_TIME, App.getPayTime())
            .header(Constants.AUTHORITIES, App.Token())
            .build();
        
        deliveryResult(callback, request);
    }
    //######################################  POST相关  ##############################################################
    public static void postDataAsync (String url, final Callback callback, String bodyDda) {
        getInstance()._postDataAsync(url, callback, bodyDda);
    }
    public static void postDataAsync (String url, Callback callback) {
        // Sends an empty JSON object as the body when the caller has none.
        getInstance()._postDataAsync(url, callback, "{}");
    }
    /**
     * 用post方法进行表单提交
     */
    public static void postFormAsync(String url, Callback callback, Map<String, String> params) {
        getInstance()._postFormAsync(url, callback, params);
    }
    private void _postFormAsync(String url, Callback callback, Map<String, String> paramsMap) {
        Request request;
        if(!url.startsWith("http")) {
            url = API.BASEURL+url;
        }
        request = buildPostFormRequest(url, map2Params(paramsMap));
        deliveryResult(callback, request);
    }
    
    /**
     * 以POST提交带文件的参数
     */
    public static void upLoadImg(String url, Callback callback, File file, String fileKey, Map<String, String> body) {
        if(!url.startsWith("http")) {
            url = API.BASEURL+url;
        }
        getInstance()._upLoadImg( url,  callback,  file,  fileKey, body);
    }
    //上传图片
    private void _upLoadImg(String url, Callback callback, File file, String fileKey, Map<String, String> body) {
        Param[] bodyParams = map2Params(body);
        getInstance()._postDataFileAsync(url, callback, file, fileKey, bodyParams);
    }
    
    /**
     * 以POST提交带文件的参数
     */
    public static void upLoadImg(String url, Callback callback, Bitmap bitmap) {
        if(!url.startsWith("http")) {
            url = API.BASEURL + url;
        }
        // A null bitmap returns without calling any callback method, not even before.
        if (null == bitmap) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        String imgType = "png";
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/" + imgType), bytes);
        // The form field is always named "file" and the file name is the current time in
        // milliseconds, e.g. "1700000000000.png".
        requestBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"file\"; filename=\"" + (System.currentTimeMillis() ) + "." + imgType + "\""), fileBody);
        RequestBody urequestBody = requestBody.build();
        Request request = new Request.Builder()
            .url(url)
            .header("Content-Type", "application/json")
            .header("uid", App.UID())
            .header(Constants.AUTHORITIES, App.Token())
            .post(urequestBody)
            .build();
        getInstance().deliveryResult(callback, request);
    }
    
    /**
     * Turns each map entry into a Param, in the map's iteration order; a null map gives an empty
     * array.
     */
    private Param[] map2Params(Map<String, String> paramsMap) {
        if (paramsMap == null) {
            return new Param[0];
        }
        int size = paramsMap.size();
        Param[] res = new Param[size];
        Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
        int i = 0;
        for (Map.Entry<String, String> entry : entries) {
            // Appending "" turns a null value into the text "null", so the field is still sent.
            res[i++] = new Param(entry.getKey(), entry.getValue() + "");
        }
        return res;
    }
    
    private Request buildPostFormRequest(String url, Param[] param) {
        if (param == null) {
            param = new Param[0];
        }
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        String uploadTime = System.currentTimeMillis() + "";
        // A "time" field with the current milliseconds comes before the caller's fields, so a
        // caller key also named "time" produces a second part with that name.
        requestBody.addFormDataPart("time", uploadTime);
        for (Param params : param) {
            requestBody.addFormDataPart(params.key, params.value);
        }
        RequestBody urequestBody = requestBody.build();
        return new Request.Builder()
            .header("Content-Type", "application/json")
            .header("uid", App.UID())
            .header(Constants.AUTHORITIES, App.Token())
            .url(url)
            .post(urequestBody)
            .build();
    }
    
    private Request buildPostRequest(String url, String bodyDda) {
        // For the SMS send path the MOBILE header carries the "phone" value read from the JSON
        // body; every other POST puts the uid in MOBILE.
        if(url.endsWith("/sealpavilion/sms/send")) {
            String phone = JSONObject.parseObject(bodyDda).getString("phone");
            RequestBody body = RequestBody.create(bodyDda, MediaType.parse("application/json; charset=utf-8"));
            return new Request.Builder()
                .header("Content-Type", "application/json")
                .header("uid", App.UID())
                .header("MOBILE", phone)
                .header(Constants.AUTHORITIES, App.Token())
                .url(url)
                .post(body)
                .build();
        }
        RequestBody body = RequestBody.create(bodyDda, MediaType.parse("application/json; charset=utf-8"));
        
        return new Request.Builder()
            .header("Content-Type", "application/json")
            .header("uid", App.UID())
            .header("MOBILE", App.UID())
            .header(Constants.AUTHORITIES, App.Token())
            .url(url)
            .post(body)
            .build();
    }
    
    /**
     * 发送自定义请求
     * */
    private void deliveryResult(Callback callback, Request request) {
        // before runs synchronously on the caller's thread, before the call is queued.
        if (callback != null) {
            callback.before(request);
        }
        okhttp3.Call mCall = okHttpClient.newCall(request);
        //添加暂停请求
        String url = mCall.request().url().toString();
        calls.put(url, mCall);
        mCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                String url = call.request().url().toString();
                // Returns without any callback when the entry is already gone (removed by stop or
                // by an earlier call to the same URL finishing) or when the call was cancelled.
                if (calls.get(url) == null || call.isCanceled()) {
                    LogUtil.i(url + "缓冲对象不存在。。。");
                    return;
                }
                // Removes by key alone, so it also drops a newer call registered under the same
                // URL.
                calls.remove(url);
                callbackError(callback, NetworkError.getErrorMessage(e));
            }
    
            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                String url = call.request().url().toString();
                if (calls.get(url) == null || call.isCanceled()) {
                    LogUtil.i(url + "缓冲对象不存在。。。");
                    // The response is closed here because its body is never read on this path.
                    response.close();
                    return;
                }
                // Two-argument remove deletes the entry only if it still maps to this call,
                // leaving a newer call to the same URL registered.
                calls.remove(url, call);
                if (response.isSuccessful()) {
                    try {
                        ResponseBody responseBody = response.body();
                        if (responseBody == null) {
                            callbackError(callback, "请求成功，但响应体没有内容");
                        } else {
                            // string() reads the whole body into memory and closes it; a failure
                            // while reading falls to the catch below.
                            String body = responseBody.string();
                            callbackResponse(callback, body);
                        }
                    } catch (Exception e) {
                        callbackError(callback, "请求成功，服务器数据异常");
                    }
                    
                } else {
                    response.close();
                    // For a non-2xx status the error message comes from the status code and the
                    // body is discarded.
                    callbackError(callback, NetworkError.getErrorMessage(response.code()));
                }
            }
        });
    }
    
    /**
     * Plain key/value pair for form fields; the fields are package-private and read directly by
     * the request builders.
     */
    public static class Param {
        String key;
        String value;
        
        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
    
    
    public static void downloadFileAsync(String url, final String destFileDir, FileCallBack callBack) {
        getInstance()._downloadFileAsync(url, destFileDir, callBack);
    }
    /**
     * 下载文件到本地
     */
    private void _downloadFileAsync(final String url, final String destFileDir, final FileCallBack callback) {
        // Sends no uid or token headers and is not put in calls, so stop cannot cancel a download.
        final Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callbackError(callback, NetworkError.getErrorMessage(e));
            }
    
            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    callbackError(callback, NetworkError.getErrorMessage(response.code()));
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, so progress totals can
                    // be -1.
                    long total = response.body().contentLength();
                    final File file = new File(destFileDir, getFileName(url));
                    // Writes to destFileDir under the name taken from the URL, replacing any file
                    // already there.
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        sum += len;
                        fos.write(buf, 0, len);
                        // Copies sum into a local the lambda can capture; one progress post is
                        // queued on the main thread per read of up to 2048 bytes.
                        long process = sum;
                        handler.post(() -> callback.download(process, total));
                    }
                    // finish is posted only after every byte is flushed, so the path it reports
                    // points to a complete file.
                    fos.flush();
                    // 如果下载文件成功，第一个参数为文件的绝对路径
                    handler.post(() -> callback.finish(file.getAbsolutePath()));
                } catch (Exception e) {
                    // Any failure while opening, reading or writing reports one fixed message; the
                    // finally block still closes both streams.
                    callbackError(callback, "下载异常");
                } finally {
                    if (is != null) is.close();
                    if (fos != null) fos.close();
                }
            }
        });
    }
    /**
     * @return 从下载连接中解析出文件名
     */
    final String getFileName(String url) {
        String[] strings = url.split("/");
        String filename = strings[strings.length - 1];
        int i = filename.indexOf('?');
        if (i != -1) {
            filename = filename.substring(0, i);
        }
        return filename;
    }
    
    /**
     * 以POST提交带文件的参数
     */
    private void _postDataFileAsync (String url, final Callback callback,  File files[], String names[], Param... params) {
        Request request = buildMultipartFormRequest(url, files, names, params);
        deliveryResult(callback, request);
    }
    /**
     * 以POST提交，带文件的参数
     */
    private void _postDataFileAsync (String url, final Callback callback,  File file, String fileKey) {
        // null params are replaced with an empty array by validateParam inside the builder.
        Request request = buildMultipartFormRequest(url, new File[]{file}, new String[]{fileKey}, null);
        deliveryResult(callback, request);
    }
    /**
     * 以POST提交，带文件的参数
     */
    private void _postDataFileAsync (String url, final Callback callback,  File file, String fileKey,  Param... params) {
        Request request = buildMultipartFormRequest(url, new File[]{file}, new String[]{fileKey}, params);
        deliveryResult(callback, request);
    }
    
    private void _postJsonDataAsync(String url, String jsonData, final Callback callback) {
        // Unlike the other POSTs, this one uses the URL exactly as given and sends no uid or token
        // headers.
        RequestBody body = RequestBody.create(jsonData, MediaType.parse("text/html;charset=utf-8"));
        Request request = new Request.Builder()
                                    .url(url)
                                    .post(body)
                                    .build();
        deliveryResult(callback, request);
    }
    
    
    
    
    /**
     * Uses the same relative-path rule as the senders so a path can be passed here too; after
     * cancel the enqueued callbacks see isCanceled and report nothing to the caller.
     */
    public void stop(String url) {
        if(!url.startsWith("http")) {
            url = API.BASEURL + url;
        }
        okhttp3.Call call = calls.get(url);
        if (null != call) {
            LogUtil.i("取消了请求：" + url);
            call.cancel();
            calls.remove(url);
        }
    }
    
    private Request buildMultipartFormRequest(String url, File[] files, String[] fileKeys, Param[] params) {
        params = validateParam(params);
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        for (Param param : params) {
            // Plain field parts are built with no media type of their own.
            requestBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + param.key + "\""), RequestBody.create(param.value, null));
        }
        if (files != null) {
            RequestBody fileBody = null;
            // files and fileKeys are paired by index, so fileKeys needs at least as many entries
            // as files.
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                String fileName = file.getName();
                // The file is streamed from disk when the request body is written, not read into
                // memory here.
                fileBody = RequestBody.create(file, MediaType.parse(guessMimeType(fileName)));
                requestBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + fileKeys[i] + "\"; filename=\"" + fileName + "\""), fileBody);
            }
        }
        RequestBody urequestBody = requestBody.build();
        return new Request.Builder()
            .url(url)
            .header("Content-Type", "application/json")
            .header("uid", App.UID())
            .header(Constants.AUTHORITIES, App.Token())
            .post(urequestBody)
            .build();
    }
    
    
    private String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        // Unknown extensions fall back to a generic binary type; .png and .jpg override only a
        // type the system map already found, and the match is case-sensitive, so "a.JPG" keeps the
        // map's result.
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }else if(path.endsWith(".png")){
            contentTypeFor = "image/png";
        }else if(path.endsWith(".jpg")){
            contentTypeFor = "image/jpeg";
        }
        LogUtil.i(path);
        return contentTypeFor;
    }
    
    // 处理回调
    final void callbackError(final Callback callback, final String errorMsg) {
        if (callback == null) return;
        // Both helpers ignore a null callback and post to the main thread, so callers never get
        // results on OkHttp's worker threads.
        handler.post(()->callback.error(errorMsg));
    }
    
    private void callbackResponse(final Callback callback, final String response) {
        if (callback == null) return;
        handler.post(()->callback.success(response));
    }
    
    
    private Param[] validateParam(Param[] params) {
        if (params == null)
            return new Param[0];
        else return params;
    }
}
