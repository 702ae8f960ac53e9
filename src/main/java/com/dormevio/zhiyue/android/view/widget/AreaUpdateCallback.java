/*
 * Response handler for an area update: after the base class handles the response, a successful
 * result makes the owner's feed controller refresh the stored area id, and nothing happens when no
 * feed controller is set.
 */
package com.dormevio.zhiyue.android.view.widget;

import java.io.IOException;

class AreaUpdateCallback extends com.okhttplib.a.CallbackOk {
    final DistrictHeadController owner;
    final String areaId;

    AreaUpdateCallback(DistrictHeadController owner, String areaId) {
        this.owner = owner;
        this.areaId = areaId;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo o) throws IOException {
        super.onResponse(o);
        if (o.isSuccessful() && owner.feedController != null) {
            owner.feedController.refreshArea(true, this.areaId);
        }
    }

    @Override
    public Class parserResultBean() {
        return super.parserResultBean();
    }

}
