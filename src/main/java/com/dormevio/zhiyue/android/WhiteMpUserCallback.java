/*
 * HTTP callback that reads the "result" string from a JSON response body and stores it as the app
 * context's sourceTag. A null response, a null or blank body, or a parse failure leaves sourceTag
 * unchanged.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.okhttplib.a.CallbackOk;

import java.io.IOException;

import org.json.JSONObject;

@NBSInstrumented
class WhiteMpUserCallback extends CallbackOk<String> {

    final AppContext appContext;

    WhiteMpUserCallback(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo okResponse) throws IOException {
        Logger.d("AppContext", "requestWhiteMPUser  onResponse");
        // CallbackOk handles the response first, so a null okResponse reaches the superclass
        // before the null check below.
        super.onResponse(okResponse);
        if (okResponse != null) {
            try {
                if (okResponse.getBody() != null) {
                    String jsonString = okResponse.getBody();
                    // Blank text is logged and dropped before parsing, so sourceTag keeps its
                    // previous value.
                    if (StringUtils.isBlank(jsonString)) {
                        Logger.d("AppContext", "requestWhiteMPUser  json is null");
                        return;
                    }
                    Logger.d("AppContext", "requestWhiteMPUser  json:" + jsonString);
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
                    // getString throws if the key is absent, and the catch below logs that while
                    // sourceTag keeps its previous value.
                    appContext.sourceTag = jsonObject.getString("result");
                    Logger.d("AppContext", "requestWhiteMPUser  whiteMPUser:" + appContext.sourceTag);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("AppContext", "requestWhiteMPUser  JSONException : " + e);
            }
        }
    }

    @Override
    public Class<String> parserResultBean() {
        Logger.d("AppContext", "requestWhiteMPUser  parserResultBean");
        return null;
    }
}
