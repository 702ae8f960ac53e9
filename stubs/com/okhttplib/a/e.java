/*
 * Stand-in for the okhttplib HTTP helper's callback (obfuscated name e). OkHttpUtil delivers each
 * answer to onResponse on the main thread. The base onResponse parses a successful JSON body with Gson
 * into parserResultBean() (a List or Map of it where parserResultListOrMap() says so) and stores it as
 * the answer's data; with no bean class the body stays raw text (a_2.aNg()).
 */
package com.okhttplib.a;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.a_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class e<T> {
    private static final Gson GSON = new Gson();

    public void onResponse(a_2 response) throws IOException {
        parse(response);
    }

    /** A cached answer ("memory"): parsed like a fresh one. */
    public void memery(a_2 response) {
        parse(response);
    }

    /** The bean class that the answer's JSON body is parsed into; null keeps the raw body. */
    public Class<T> parserResultBean() {
        return null;
    }

    /** List.class or Map.class where the body holds several beans; null for one bean. */
    public Class parserResultListOrMap() {
        return null;
    }

    private void parse(a_2 response) {
        if (response == null || response.getData() != null || !response.isSuccessful()) {
            return;
        }
        Class<T> bean = parserResultBean();
        String body = response.aNg();
        if (bean == null || body == null || body.trim().isEmpty()) {
            return;
        }
        if (bean == String.class) {
            response.setData(body);
            return;
        }
        Type type = bean;
        Class container = parserResultListOrMap();
        if (container != null && List.class.isAssignableFrom(container)) {
            type = TypeToken.getParameterized(List.class, bean).getType();
        } else if (container != null && Map.class.isAssignableFrom(container)) {
            type = TypeToken.getParameterized(Map.class, String.class, bean).getType();
        }
        try {
            response.setData(GSON.fromJson(body, type));
        } catch (JsonParseException ex) {
            response.setData(null);
        }
    }
}
