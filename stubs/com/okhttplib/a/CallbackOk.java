/*
 * Stand-in for the okhttplib HTTP helper's callback. OkHttpUtil delivers each
 * answer to onResponse on the main thread. The base onResponse parses a successful JSON body with
 * Jackson (unknown fields ignored) into parserResultBean() (a List or Map of it where parserResultListOrMap() says so) and stores it as
 * the answer's data; with no bean class the body stays raw text (HttpInfo.getBody()). The bean class is
 * parserResultBean(), else the subclass's own type argument (new CallbackOk<VoActionResult>() {...}). Then it hands a
 * successful answer's data to onSuccess and a failed one to onFailure, for callers that take the answer so.
 */
package com.okhttplib.a;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.okhttplib.HttpInfo;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class CallbackOk<T> {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public void onResponse(HttpInfo response) throws IOException {
        parse(response);
        if (response == null) {
            onFailure(new IOException("no answer"));
        } else if (response.isSuccessful() && response.getMessage() == null) {
            onSuccess((T) response.getData());
        } else {
            onFailure(new IOException(response.getCode() + " " + response.getMessage()));
        }
    }

    /** The parsed answer of a successful call; a caller that takes the answer this way overrides it. */
    public void onSuccess(T result) {
    }

    /** A call that failed (no connection, an error answer or an unparsable body). */
    public void onFailure(Throwable throwable) {
    }

    /** A cached answer ("memory"): parsed like a fresh one. */
    public void memery(HttpInfo response) {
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

    private void parse(HttpInfo response) {
        if (response == null || response.getData() != null || !response.isSuccessful()) {
            return;
        }
        Class<T> bean = parserResultBean();
        if (bean == null && getClass().getGenericSuperclass() instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            bean = arg instanceof Class ? (Class<T>) arg : null;
        }
        String body = response.getBody();
        if (bean == null || body == null || body.trim().isEmpty()) {
            return;
        }
        if (bean == String.class) {
            response.setData(body);
            return;
        }
        TypeFactory types = MAPPER.getTypeFactory();
        JavaType type = types.constructType(bean);
        Class container = parserResultListOrMap();
        if (container != null && List.class.isAssignableFrom(container)) {
            type = types.constructCollectionType(List.class, bean);
        } else if (container != null && Map.class.isAssignableFrom(container)) {
            type = types.constructMapType(Map.class, String.class, bean);
        }
        try {
            response.setData(MAPPER.readValue(body, type));
        } catch (IOException ex) {
            response.setMessage("bad answer: " + ex.getMessage());
        }
    }
}
