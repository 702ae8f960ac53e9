/*
 * Stand-in for the okhttplib HTTP helper's request runner. It hands each request on to OkHttp
 * (okhttp3): GET with the parameters in the query, or POST as a form, and delivers the answer to the
 * callback on the main thread. Requests are tagged, so that a screen can cancel its own.
 */
package com.okhttplib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.okhttplib.a.e;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtil {
    private static final String TAG = "OkHttpUtil";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Object tag;

    private OkHttpUtil(Object tag) {
        this.tag = tag;
    }

    public static OkHttpUtil getDefault(Object tag) {
        return new OkHttpUtil(tag == null ? OkHttpUtil.class : tag);
    }

    public void doGetAsync(a_2 info, e callback) {
        HttpUrl url = HttpUrl.parse(info.getUrl());
        if (url == null) {
            deliver(info, callback, 0, null, "bad url: " + info.getUrl());
            return;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> p : info.getParams().entrySet()) {
            builder.addQueryParameter(p.getKey(), p.getValue());
        }
        enqueue(info, callback, request(info).url(builder.build()).get());
    }

    public void doPostAsync(a_2 info, e callback) {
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
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private Request.Builder request(a_2 info) {
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> h : info.getHeads().entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        return builder;
    }

    private void enqueue(final a_2 info, final e callback, Request.Builder builder) {
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                deliver(info, callback, 0, null, ex.getMessage() == null ? ex.toString() : ex.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? null : response.body().string();
                deliver(info, callback, response.code(), body,
                        response.isSuccessful() ? null : response.code() + " " + response.message());
            }
        });
    }

    private static void deliver(final a_2 info, final e callback, int code, String body, String message) {
        info.setAnswer(code, body, message);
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
}
