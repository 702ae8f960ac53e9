/*
 * Handles a server reply that is parsed as ActionMessage. Only a successful response whose result
 * equals 1 is acted on. A non-empty jsapi takes priority and is opened as a url link through
 * LinkJumper. Otherwise a non-empty message is shown in a dialog whose OK button finishes the
 * activity. Any other case leaves the screen as it is.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

import java.io.IOException;

class TougaoAutoSaveResponseCallback extends com.okhttplib.a.CallbackOk {
    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveResponseCallback(TougaoAutoSaveActivity tougaoAutoSaveActivity) {
        this.activity = tougaoAutoSaveActivity;
    }

    @Override
    public Class parserResultBean(){
        return ActionMessage.class;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo result) throws IOException{
        super.onResponse(result);
        if (result.isSuccessful()) {
            ActionMessage actionMessage = (ActionMessage) result.getData();
            if (actionMessage == null) {
                return;
            }
            // For example, result 1 with an empty jsapi and a non-empty message shows the dialog,
            // while result 0 shows nothing.
            if (actionMessage.getResult() != 1) {
                return;
            }
            String message = actionMessage.getMessage();
            String jsapi = actionMessage.getJsapi();
            if (StringUtils.isNotEmpty(jsapi)) {
                Logger.e("TougaoAutoSaveActivity", "canContrib jsapi : " + jsapi);
                LinkJumper.jump(this.activity.getActivity(), new LinkBvo("url", jsapi));
            } else if (StringUtils.isNotEmpty(message)) {
                // Both boolean flags of the dialog are passed as false. The listener is given this
                // callback so it can reach the activity and finish it.
                CuttDialog.showTextOnlyDialog(this.activity.getActivity(), this.activity.getLayoutInflater(), "提示", message, this.activity.getString(R.string.msg_ok), false, false, new TougaoAutoSaveFinishClickListener(this));
            }
        }
    }
}
