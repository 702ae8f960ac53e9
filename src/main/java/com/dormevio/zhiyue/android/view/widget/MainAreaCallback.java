/*
 * Parses the JSON body of a main-area response and stores on the controller's model whether the
 * area is a main area. The flag is updated only when the response succeeds and "result" is 0. A
 * "mainArea" value of 1 sets true; any other value, or a missing key, sets false.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
    class MainAreaCallback extends com.okhttplib.a.CallbackOk {

        private final DistrictHeadController areaBar;

        MainAreaCallback(DistrictHeadController areaBar) {
            this.areaBar = areaBar;
        }

        @Override
        public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
            super.onResponse(response);
            if (response.isSuccessful()) {
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response.getBody());
                    if (jsonObject != null) {
                        // optInt returns 0 when "result" is missing, so a body without that key
                        // takes the success branch.
                        int code = jsonObject.optInt("result");
                        if (code == 0) {
                            // getJSONObject throws JSONException if "data" is absent or not an
                            // object. The catch below then prints the trace and leaves the flag
                            // unchanged.
                            JSONObject result = jsonObject.getJSONObject("data");
                            if (result != null){
                                if (1 == result.optInt("mainArea")){
                                    areaBar.model.setIsMainArea(true);
                                } else {
                                    areaBar.model.setIsMainArea(false);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


    }
