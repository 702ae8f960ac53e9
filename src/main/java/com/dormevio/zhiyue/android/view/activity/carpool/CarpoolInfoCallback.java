/*
 * Handles the reply to a carpool info request. The body is parsed as PcInfoBean. A zero result
 * passes its data to CarpoolHelperActivity.showPcInfo, and any other result shows the server
 * message if it is not blank.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import com.dormevio.zhiyue.android.model.meta.PcInfoBean;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

class CarpoolInfoCallback extends com.okhttplib.a.CallbackOk {
    final CarpoolHelperActivity activity;

    CarpoolInfoCallback(CarpoolHelperActivity activity) {
        this.activity = activity;
    }

    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);
        // A failed response or a null body falls through without showing anything, and so does a
        // non-zero result with a blank message.
        if (response.isSuccessful()) {
            PcInfoBean pcInfoBean = (PcInfoBean) response.getData();
            if (pcInfoBean != null) {
                if (pcInfoBean.getResult() == 0) {
                    CarpoolHelperActivity.showPcInfo(this.activity, pcInfoBean.getData());
                } else if (StringUtils.isNotBlank(pcInfoBean.getMessage())) {
                    this.activity.showMessage(pcInfoBean.getMessage());
                }
            }
        }
    }

    public Class parserResultBean() {
        return PcInfoBean.class;
    }
}
