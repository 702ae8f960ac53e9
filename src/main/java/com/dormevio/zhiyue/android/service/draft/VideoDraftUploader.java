/*
 * Starts the upload of a saved draft. It checks the network, then hands the draft to the post
 * action chosen by the intent's type extra. Every path that does not hand off stops
 * VideoDraftUploadService, so the service ends when there is no network, no draft or an unknown
 * type.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.system.SystemManagers;

public class VideoDraftUploader {
    ZhiyueModel zhiyueModel;
    Draft draft;
    Context context;
    DraftManager callback;
    private String type;
    private Intent intent;
    boolean isReupload;
    private SystemManagers systemManagers;

    public VideoDraftUploader(ZhiyueModel zhiyueModel, Draft draft, Context context, DraftManager callback,
                              boolean isReupload, SystemManagers systemManagers ,  Intent intent) {
        Logger.d("VideoUploader","VideoUploader ");
        this.zhiyueModel = zhiyueModel;
        this.draft = draft;
        this.context = context;
        this.callback = callback;
        this.isReupload = isReupload;
        this.systemManagers=systemManagers;
        this.intent = intent;
        // Without an intent, the type stays null, and dispatchUpload then stops the service.
        if (intent != null)
            type = intent.getStringExtra("type");
    }

    public void upload() {

        // With no network, the draft's reason is set and the same text is shown as a toast before
        // the service stops.
        if (!systemManagers.isNetworkConnected()) {
            draft.setReason("\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
            ToastUtils.showToast(context, "\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
            VideoDraftUploadService.stopService(context);
        } else
            dispatchUpload();

    }

    private void dispatchUpload() {
        if (draft == null) {
            VideoDraftUploadService.stopService(context);
            return;
        }
        Logger.d("VideoUploader","doPost type:" + type);
        // Subject, SecondHand, Help and Article each build a new action from the context and
        // intent and call upload2 with the draft. Any other type, including null, stops the
        // service.
        if ("Subject".equals(type)) {
            new PicturePostAction(context,intent).upload2(draft);

        } else if ("SecondHand".equals(type)) {
            new SecondHandPostAction(context,intent).upload2(draft);

        }else if ("Help".equals(type)) {
            new TougaoPostAction(context,intent).upload2(draft);

        }else if ("Article".equals(type)) {
            new ArticleDraftUploader(context,intent).upload2(draft);
        }else{
            VideoDraftUploadService.stopService(context);
        }

    }


}
