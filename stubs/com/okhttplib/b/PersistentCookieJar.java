/*
 * Stand-in for the cookie jar that the okhttplib HTTP helper bundles (PersistentCookieJar):
 * an okhttp3 CookieJar over an in-memory cache (b.a.SetCookieCache), with the persistent
 * cookies also kept by the persistor (b.b.SharedPrefsCookiePersistor) across starts.
 */
package com.okhttplib.b;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar {
    private final com.okhttplib.b.a.SetCookieCache cache;
    private final com.okhttplib.b.b.SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(com.okhttplib.b.a.SetCookieCache cache, com.okhttplib.b.b.SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        persistor.saveAll(cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : cache.valid(System.currentTimeMillis(), expired)) {
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        persistor.removeAll(expired);
        return matching;
    }
}
