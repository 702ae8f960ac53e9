/*
 * Handles the confirm tap on the address editing screen. It hides the keyboard and refuses to
 * continue, with a toast, when no location has been chosen. Otherwise it copies the typed detail
 * text into the chosen location, serializes that location to JSON as an intent extra, returns it
 * to the caller with RESULT_OK and finishes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 服务商 地址选择
 */
@NBSInstrumented
class AddrConfirmClickListener implements View.OnClickListener {

    final ServiceProductEditAddrActivity activity;

    AddrConfirmClickListener(ServiceProductEditAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        NBSActionInstrumentation.onClickEventEnter(arg0, this);
        KeyboardUtils2.hideSoftInput(activity.detailEdit, activity.getApplicationContext(), true);
        // Every return path calls onClickEventExit, so each enter call is matched by exactly one
        // exit.
        if (activity.locationInfo == null) {
            activity.showToastById(R.string.need_where);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        Intent data = new Intent();
        // The detail text is written into the shared location object before serializing, so the
        // returned JSON carries what the user typed.
        activity.locationInfo.setDetail(activity.detailEdit.getText().toString());
        try {
            // If serialization throws, the intent still goes back with RESULT_OK but without this
            // extra.
            data.putExtra("LOCATION_ADDRESS_INFO", JsonSerializer.serialize(activity.locationInfo));
        } catch (Exception e) {
        }
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
