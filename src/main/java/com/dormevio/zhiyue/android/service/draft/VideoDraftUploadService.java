/*
 * Service that uploads one video draft per start command. start puts the serialized draft, its
 * class name, a retry flag and chosen extras from the caller's Intent into a new Intent.
 * onStartCommand rebuilds the draft with JsonDecoder and Class.forName, sets a static uploading
 * flag and start time, and passes the draft and that Intent to VideoDraftUploader. isUploading
 * reads the flag, which is cleared in onDestroy or once five minutes have passed since the start.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.LogUtil;
import com.dormevio.zhiyue.android.utils.json.JsonDecoder;

public class VideoDraftUploadService extends Service {

    /**
     * Static, so isUploading can be read without a service instance. startUpload sets it;
     * onDestroy or the timeout in isUploading clears it.
     */
    private static boolean uploading = false;
    /**
     * Milliseconds from System.currentTimeMillis when the last upload began. The timeout resets it
     * to 0.
     */
    private static long uploadStartTime = 0;

    private ZhiyueModel zhiyueModel;

    private JsonDecoder jsonParser;
    SystemManagers systemManagers;
    DraftManager draftManager;

    /**
     * 提交草稿上传并启动服务
     *
     * @param context   context
     * @param draft     草稿
     * @param intent    草稿intent，需要草稿itent中信息和草稿中信息
     * @param showToast 作为 retry 标记传给服务
     */
    public static void start(Context context, Draft draft, Intent intent, boolean showToast) {
        enqueue(context, draft, intent, showToast);
    }
    public static void stopService(Context context){
        // When called from inside the service, stopSelf() stops it no matter which start ids are
        // still pending.
        if(context instanceof VideoDraftUploadService){
            ((VideoDraftUploadService)context).stopSelf();
            return;
        }
        Intent service = new Intent(context,
                VideoDraftUploadService.class);
        context.stopService(service);
    }
    private static void enqueue(Context context, Draft draft, Intent intent,
                                boolean showToast) {
        Intent service = new Intent(context,
                VideoDraftUploadService.class);
        // If both draft and intent are null, the service Intent has no extras, so onStartCommand
        // takes neither branch and calls no stopSelf.
        if (null != draft) {
            service.putExtra("draft", DraftSerializer.serializeDraft(draft));
            service.putExtra("clazz", draft.getClass().getName());
            service.putExtra("retry", showToast);
        }
        if (intent != null) {
            // Only these named extras are copied. pics and clipId keep their Serializable form,
            // and a missing locationType becomes -1.
            service.putExtra("postStr", intent.getStringExtra("postStr"));
            service.putExtra("targetId", intent.getStringExtra("targetId"));
            service.putExtra("pics", intent.getSerializableExtra("pics"));
            service.putExtra("clipId", intent.getSerializableExtra("clipId"));
            service.putExtra("lbs", intent.getStringExtra("lbs"));
            service.putExtra("locationType",
                    intent.getIntExtra("locationType", -1));
            service.putExtra("address", intent.getStringExtra("address"));
            service.putExtra("type",
                    intent.getStringExtra("type"));
        }
        context.startService(service);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("VideoDraftUploadService", "onStartCommand");
        if (intent != null && intent.getExtras() != null) {
            String draftString = intent.getStringExtra("draft");
            String draftClass = intent.getStringExtra("clazz");
            boolean showToast = intent.getBooleanExtra("retry", false);
            // The draft class is loaded by name, so the stored class must still exist. Any
            // exception while parsing or uploading is logged and the command stops itself.
            if (null != draftString && null != draftClass) {
                try {
                    LogUtil.d("VideoDraftUploadService", "onStartCommand startUpload postJson:" + draftString);
                    // Class.forName on the stored name gives the concrete type to decode into. A
                    // missing class, bad JSON or a failed cast lands in the catch below.
                    Draft draft = (Draft) jsonParser.fromJson(draftString,
                            Class.forName(draftClass));
                    startUpload(draft, showToast, intent);
                } catch (Exception e) {
                    // 过滤掉异常
                    LogUtil.d("VideoDraftUploadService", "onStartCommand upload failed stopSelf startId:" + startId + " " + e);
                    // stopSelf(startId) stops the service only if this is the latest start id, so
                    // a newer pending command keeps it alive.
                    stopSelf(startId);
                }
            } else {
                // 如果草稿为空，取消启动服务
                LogUtil.d("VideoDraftUploadService", "onStartCommand stopSelf startId:" + startId);
                stopSelf(startId);
            }
        } // 无内容, 不做处理

        // Returned on every path. With START_REDELIVER_INTENT, the system restarts the service and
        // redelivers the last Intent if the process is killed before that start is stopped.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        jsonParser = new JsonDecoder();
        ZhiyueApplication application = (ZhiyueApplication) this.getApplication();
        zhiyueModel = application.getModel();
        systemManagers = application.getDownloadManager();
        draftManager = application.getDraftService();
    }

    @Override
    public void onDestroy() {
        // Clears the flag so isUploading reports false as soon as the service is gone.
        uploading = false;
        super.onDestroy();
    }

    private void startUpload(Draft draft, boolean showToast, Intent intent) {
        // The flag and start time are set before the uploader is created. The uploader gets this
        // service as its context.
        uploading = true;
        uploadStartTime = System.currentTimeMillis();
        new VideoDraftUploader(zhiyueModel, draft, this, draftManager, showToast, systemManagers, intent).upload();
    }

    public static boolean isUploading() {
        if (!uploading)
            return false;

        // 超过 5 分钟视为上传已结束
        if (System.currentTimeMillis() - uploadStartTime > 300000) {
            uploadStartTime = 0;
            uploading = false;
        }
        return uploading;
    }

}
