/*
 * Works as an OkHttp interceptor around the key server's calls. intercept reads the level once and
 * logs the request side. It then proceeds and logs the answer code, the time taken and, at BODY, a
 * peeked copy of the answer.
 */
package com.brarolia.library.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs the key server's requests and answers, as much as the level asks: NONE nothing, BASIC the
 * request line and answer code, HEADERS also the headers, BODY also the bodies.
 */
public class HttpLogging implements Interceptor {
    private static final String TAG = "HttpLogging";

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private volatile Level level = Level.NONE;

    public HttpLogging setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read once, so a setLevel from another thread mid-call cannot mix levels between the
        // request and answer logs.
        Level current = level;
        if (current == Level.NONE) {
            return chain.proceed(request);
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        // The enum order NONE < BASIC < HEADERS < BODY makes this true for both HEADERS and BODY.
        if (current.compareTo(Level.HEADERS) >= 0) {
            log(request.headers());
        }
        if (current == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Log.d(TAG, buffer.readUtf8());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Nanoseconds to whole milliseconds, truncated: 2,500,000 ns logs as 2ms.
        long tookMs = (System.nanoTime() - start) / 1000000;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        if (current.compareTo(Level.HEADERS) >= 0) {
            log(response.headers());
        }
        if (current == Level.BODY && response.body() != null) {
            // peekBody buffers a copy, so the caller can still read the answer's body after it is
            // logged.
            Log.d(TAG, response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }

    private static void log(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            Log.d(TAG, headers.name(i) + ": " + headers.value(i));
        }
    }
}
