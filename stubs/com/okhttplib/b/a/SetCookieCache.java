/*
 * Stand-in for the cookie store that the okhttplib HTTP helper bundles (SetCookieCache):
 * the cookies in memory, one per name, domain and path.
 */
package com.okhttplib.b.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    /** Adds the cookies, each replacing an older one of the same name, domain and path. */
    public synchronized void addAll(Collection<Cookie> added) {
        for (Cookie cookie : added) {
            cookies.put(key(cookie), cookie);
        }
    }

    /** The cookies still valid at now (ms); the expired ones are dropped and returned in expired. */
    public synchronized List<Cookie> valid(long now, List<Cookie> expired) {
        List<Cookie> result = new ArrayList<>();
        for (java.util.Iterator<Cookie> it = cookies.values().iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
                it.remove();
            } else {
                result.add(cookie);
            }
        }
        return result;
    }
}
