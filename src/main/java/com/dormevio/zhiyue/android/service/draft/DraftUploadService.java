/*
 * Android service that queues draft uploads. The static start methods put the serialized draft,
 * its class name and a retry flag into an Intent and start the service, and each onStartCommand
 * passes that Intent and its start id to a new DraftUploadThread. onCreate takes the model, system
 * managers and draft manager from the application and builds a single-thread executor. Because of
 * that executor, DraftUploadTask jobs given to submitUpload run one at a time in submission order.
 * stopService removes the shared upload notification before stopping the service.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.ToastUtil;
import com.dormevio.zhiyue.android.utils.json.JsonDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 提交至上传队列，启动后台线程依次上传 */
public class DraftUploadService extends Service {

    /**
     * Single worker thread named "current". onDestroy shuts it down, so it takes no new tasks,
     * while tasks already submitted still run.
     */
    private ExecutorService uploadExecutor;
    private NotificationManager notificationManager;

    private ZhiyueModel zhiyueModel;

    JsonDecoder jsonParser;
    SystemManagers systemManagers;
    DraftManager draftManager;

    /**
     * 提交草稿上传并启动服务，并提示“已加入上传队列”
     *
     * @param context   context
     * @param draft     草稿
     * @param showToast 作为 retry 标记传给服务
     */
    public static void start(Context context, Draft draft, boolean showToast) {
        enqueue(context, draft, showToast);
        ToastUtil.show(context, "已加入上传队列");
    }

    /**
     * Queues the draft like start, without the "queued" toast (for comments, whose input shows
     * its own progress).
     */
    public static void startWithoutToast(Context context, Draft draft, boolean retry) {
        enqueue(context, draft, retry);
    }

    /**
     * Same behaviour as startWithoutToast.
     */
    public static void start2(Context context, Draft draft, boolean retry) {
        startWithoutToast(context, draft, retry);
    }

    public static void stopService(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same tag and id as every DraftUploadTask notification, so this removes whatever
        // upload status is currently shown.
        notificationManager.cancel("10001", 10001);
        Intent service = new Intent(context, DraftUploadService.class);
        context.stopService(service);
    }

    private static void enqueue(Context context, Draft draft, boolean showToast) {
        Intent service = new Intent(context, DraftUploadService.class);
        // A null draft still starts the service, but the Intent then carries no draft, class or
        // retry extras.
        if (null != draft) {
            service.putExtra("draft", DraftSerializer.serializeDraft(draft));
            // The class name is stored so the concrete Draft subtype can be rebuilt from the JSON,
            // as VideoDraftUploadService does with Class.forName.
            service.putExtra("clazz", draft.getClass().getName());
            service.putExtra("retry", showToast);
        }
        context.startService(service);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DraftUploadThread draftUploadThread = new DraftUploadThread(this, intent, startId);
        draftUploadThread.start();

        // With START_NOT_STICKY the system does not recreate the service after its process is
        // killed unless new start requests are pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        uploadExecutor = Executors
                .newSingleThreadExecutor(new NamedThreadFactory("current"));
        notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        jsonParser = new JsonDecoder();
        ZhiyueApplication application = (ZhiyueApplication) this.getApplication();
        zhiyueModel = application.getModel();
        systemManagers = application.getDownloadManager();
        draftManager = application.getDraftService();
    }

    @Override
    public void onDestroy() {
        uploadExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * Each call builds a fresh task that gets the service as its Context. The single-thread
     * executor runs these tasks strictly one after another.
     */
    final void submitUpload(final Draft draft, final boolean showToast) {
        uploadExecutor.submit(new DraftUploadTask(zhiyueModel, draft, this, draftManager,
                notificationManager, showToast, systemManagers));
    }
}
