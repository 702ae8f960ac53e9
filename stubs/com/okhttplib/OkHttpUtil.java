/*
 * Stand-in for the okhttplib HTTP helper (OkHttpUtil), handing on to OkHttp
 * (okhttp3). init(context)...build() sets up the one shared client: time-outs, a response cache, the
 * cache mode, logging, retries, the download folder, answer interceptors and the cookie jar.
 * getDefault(tag) then runs requests (HttpInfo), POSTed as a form,
 * and hands each answer, after the interceptors, to the callback (a.CallbackOk) on the main thread. Requests
 * carry their tag, so that a screen can cancel its own.
 */
package com.okhttplib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.okhttplib.a.CallbackOk;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtil {
    private static final String TAG = "OkHttpUtil";
    /** Cache mode: always ask the network. */
    public static final int FORCE_NETWORK = 1;
    /** Cache mode: answer from the cache only. */
    public static final int FORCE_CACHE = 2;

    private static volatile OkHttpClient client = new OkHttpClient();
    private static volatile Config config = new Config(null);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Object tag;

    private OkHttpUtil(Object tag) {
        this.tag = tag;
    }

    /** Starts setting up the shared client. */
    public static Builder init(Context context) {
        return new Builder(context);
    }

    /** Runs requests under this tag. */
    public static OkHttpUtil getDefault(Object tag) {
        return new OkHttpUtil(tag == null ? OkHttpUtil.class : tag);
    }


    public void doPostAsync(HttpInfo info, CallbackOk callback) {
        HttpUrl url = HttpUrl.parse(info.getUrl());
        if (url == null) {
            deliver(info, callback, 0, null, "bad url: " + info.getUrl());
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> p : info.getParams().entrySet()) {
            form.add(p.getKey(), p.getValue());
        }
        enqueue(info, callback, request(info).url(url).post(form.build()));
    }

    /** Cancels every request that is queued or running under this tag. */
    public static void cancel(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private Request.Builder request(HttpInfo info) {
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> h : info.getHeads().entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        if (config.cacheType == FORCE_CACHE) {
            builder.cacheControl(CacheControl.FORCE_CACHE);
        } else if (config.cacheType == FORCE_NETWORK) {
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        } else if (config.cacheSurvivalTime > 0) {
            builder.cacheControl(new CacheControl.Builder().maxAge(config.cacheSurvivalTime, TimeUnit.SECONDS).build());
        }
        return builder;
    }

    private void enqueue(final HttpInfo info, final CallbackOk callback, Request.Builder builder) {
        if (config.showLifecycleLog) {
            Log.d(TAG, "start " + info.getUrl() + " tag " + tag);
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                deliver(info, callback, 0, null, ex.getMessage() == null ? ex.toString() : ex.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? null : response.body().string();
                deliver(info, callback, response.code(), body, null);
            }
        });
    }

    private static void deliver(final HttpInfo info, final CallbackOk callback, int code, String body, String message) {
        info.setAnswer(code, body, message);
        Config current = config;
        for (com.okhttplib.e.ResultInterceptor interceptor : current.interceptors) {
            interceptor.intercept(info);
        }
        if (current.showHttpLog) {
            Log.d(TAG, info.getUrl() + " -> " + code + (info.getMessage() == null ? "" : " " + info.getMessage()));
        }
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResponse(info);
                } catch (IOException ex) {
                    Log.w(TAG, "callback failed for " + info.getUrl(), ex);
                }
            }
        });
    }

    /** The settings that build() put in force. */
    static final class Config {
        final Context context;
        int connectTimeout = 30;
        int readTimeout = 30;
        int writeTimeout = 30;
        long maxCacheSize;
        int cacheType = FORCE_NETWORK;
        int cacheSurvivalTime;
        boolean showHttpLog;
        boolean showLifecycleLog;
        boolean retryOnConnectionFailure = true;
        String downloadFileDir;
        CookieJar cookieJar;
        final List<com.okhttplib.e.ResultInterceptor> interceptors = new ArrayList<>();

        Config(Context context) {
            this.context = context;
        }
    }

    /** Sets up the shared client; build() puts the settings in force. */
    public static final class Builder {
        private final Config config;

        Builder(Context context) {
            this.config = new Config(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }

        /** Connect time-out, seconds. */
        public Builder setConnectTimeout(int seconds) {
            config.connectTimeout = seconds;
            return this;
        }

        /** Read time-out, seconds. */
        public Builder setReadTimeout(int seconds) {
            config.readTimeout = seconds;
            return this;
        }

        /** Write time-out, seconds. */
        public Builder setWriteTimeout(int seconds) {
            config.writeTimeout = seconds;
            return this;
        }

        /** Size of the response cache, bytes. */
        public Builder setMaxCacheSize(long bytes) {
            config.maxCacheSize = bytes;
            return this;
        }

        /** Cache mode: FORCE_NETWORK or FORCE_CACHE. */
        public Builder setCacheType(int cacheType) {
            config.cacheType = cacheType;
            return this;
        }

        /** How long a cached answer stays fresh, seconds. */
        public Builder setCacheSurvivalTime(int seconds) {
            config.cacheSurvivalTime = seconds;
            return this;
        }

        /** Logs every request and its answer. */
        public Builder setShowHttpLog(boolean show) {
            config.showHttpLog = show;
            return this;
        }

        /** Logs the requests' life cycle. */
        public Builder setShowLifecycleLog(boolean show) {
            config.showLifecycleLog = show;
            return this;
        }

        /** Retries a request once its connection fails. */
        public Builder setRetryOnConnectionFailure(boolean retry) {
            config.retryOnConnectionFailure = retry;
            return this;
        }

        /** Where downloads are saved. */
        public Builder setDownloadFileDir(String dir) {
            config.downloadFileDir = dir;
            return this;
        }

        public Builder addResultInterceptor(com.okhttplib.e.ResultInterceptor interceptor) {
            config.interceptors.add(interceptor);
            return this;
        }

        public Builder setCookieJar(CookieJar cookieJar) {
            config.cookieJar = cookieJar;
            return this;
        }

        /** Makes the shared client from these settings. */
        public void build() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(config.retryOnConnectionFailure);
            if (config.maxCacheSize > 0 && config.context != null) {
                builder.cache(new Cache(new File(config.context.getCacheDir(), "okhttp"), config.maxCacheSize));
            }
            if (config.cookieJar != null) {
                builder.cookieJar(config.cookieJar);
            }
            if (config.downloadFileDir != null && !config.downloadFileDir.isEmpty()) {
                new File(config.downloadFileDir).mkdirs();
            }
            client = builder.build();
            OkHttpUtil.config = config;
        }
    }
}
