/*
 * Returns the centre of the map camera as the chosen shop location. The longitude and latitude go
 * as strings into SHOP_LNG and SHOP_LAT on the result intent with RESULT_OK, and the activity
 * finishes. If no camera position has been recorded yet, the activity shows a failure notice and
 * stays open.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmLocationClickListener implements View.OnClickListener {

    final ShopMapLocationActivity activity;

    ConfirmLocationClickListener(ShopMapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (activity.cameraPosition != null) {
            Intent intent = new Intent();
            // Double.toString turns, for example, a longitude of 116.5 into "116.5", so the
            // receiver must parse these extras back into numbers.
            intent.putExtra("SHOP_LNG", Double.toString(activity.cameraPosition.target.longitude));
            intent.putExtra("SHOP_LAT", Double.toString(activity.cameraPosition.target.latitude));

            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.notice(R.string.shop_get_location_fail);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
