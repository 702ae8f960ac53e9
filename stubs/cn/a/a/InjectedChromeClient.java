/*
 * Stand-in for the safe-java-js-webview-bridge library (InjectedChromeClient): a WebChromeClient
 * that, once a page has loaded a little, injects a JavaScript object named injectedName whose
 * methods are the public static methods of injectedClass (each taking the WebView first). A call
 * from the page comes through prompt() as JSON {method, types, args}; the method runs and its
 * return value goes back as JSON {code, result}.
 */
package cn.a.a;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class InjectedChromeClient extends WebChromeClient {
    private static final String MARK = "MyApp:";
    private final String injectedName;
    private final Map<String, Method> methods = new HashMap<>();
    private final String script;
    private boolean injected;

    public InjectedChromeClient(String injectedName, Class injectedClass) {
        this.injectedName = injectedName;
        StringBuilder js = new StringBuilder("javascript:(function(b){if(b." + injectedName + ")return;var o={};");
        for (Method method : injectedClass.getDeclaredMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())
                    || params.length == 0 || params[0] != WebView.class) {
                continue;
            }
            StringBuilder sign = new StringBuilder(method.getName());
            for (int i = 1; i < params.length; i++) {
                sign.append('_').append(params[i].getSimpleName());
            }
            methods.put(sign.toString(), method);
            js.append("o.").append(method.getName()).append("=function(){var a=[].slice.call(arguments);")
                    .append("var t=a.map(function(x){return typeof x;});")
                    .append("var r=prompt('").append(MARK).append("'+JSON.stringify({method:'")
                    .append(method.getName()).append("',types:t,args:a}));")
                    .append("return r?JSON.parse(r).result:undefined;};");
        }
        js.append("b.").append(injectedName).append("=o;})(window)");
        this.script = js.toString();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress <= 25) {
            injected = false;
        } else if (!injected) {
            view.loadUrl(script);
            injected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (message == null || !message.startsWith(MARK)) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        result.confirm(call(view, message.substring(MARK.length())));
        return true;
    }

    private String call(WebView view, String json) {
        try {
            JSONObject request = new JSONObject(json);
            JSONArray types = request.getJSONArray("types");
            JSONArray args = request.getJSONArray("args");
            StringBuilder sign = new StringBuilder(request.getString("method"));
            Object[] values = new Object[args.length() + 1];
            values[0] = view;
            for (int i = 0; i < args.length(); i++) {
                String type = types.getString(i);
                if ("number".equals(type)) {
                    sign.append("_int");
                    values[i + 1] = args.getInt(i);
                } else if ("boolean".equals(type)) {
                    sign.append("_boolean");
                    values[i + 1] = args.getBoolean(i);
                } else {
                    // Any other type, such as a page's function or object, is passed as a string
                    // here; the library hands a function argument over as a JsCallback.
                    sign.append("_String");
                    values[i + 1] = args.isNull(i) ? null : args.getString(i);
                }
            }
            Method method = methods.get(sign.toString());
            if (method == null) {
                return answer(500, "method " + sign + " not found in " + injectedName);
            }
            Object value = method.invoke(null, values);
            return answer(200, value);
        } catch (Exception e) {
            return answer(500, String.valueOf(e.getMessage()));
        }
    }

    private static String answer(int code, Object result) {
        try {
            return new JSONObject().put("code", code).put("result", result == null ? JSONObject.NULL : result).toString();
        } catch (org.json.JSONException e) {
            return "{\"code\":500}";
        }
    }

}
