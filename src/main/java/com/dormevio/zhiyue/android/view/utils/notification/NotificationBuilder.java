/*
 * Posts the app's push notifications. init creates the normal and night channels once. On Android
 * 8 and later a notification whose channel does not exist is not shown, so init must run before
 * any show call. Each show method returns early when settings turn notifications off. It then
 * builds through builder, which picks the channel and the sound from the night flag and wraps the
 * target in a PendingIntent keyed by the notice id. Finally it posts under tag and id, so a later
 * notice with the same pair replaces the earlier one.
 */
package com.dormevio.zhiyue.android.view.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.dormevio.zhiyue.android.view.activity.factory.PushIntentFactory;

/**
 * Shows the app's push notifications on the app's channels: tapping one opens its target through
 * PushIntentFactory. At night (night = true) they come silently; a reply-style notice shows the
 * whole text.
 */
public class NotificationBuilder {

    /**
     * Channels stay on the device with the user's settings for them. init creates a channel only
     * when its id is missing, so the importance and sound set here apply only the first time.
     */
    static final String CHANNEL_ID = "push";
    static final String CHANNEL_ID_NIGHT = "push_night";
    /**
     * The id and request code of the plain notice: each plain show replaces the one before it.
     */
    static final int NOTICE_ID_PLAIN = 1;

    /**
     * Creates the app's notification channels, the night one silent (Android 8 and later).
     */
    public static void init(ZhiyueApplication application) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        application.getApplicationInfo().loadLabel(application.getPackageManager()),
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID_NIGHT) == null) {
                NotificationChannel quiet = new NotificationChannel(CHANNEL_ID_NIGHT,
                        application.getApplicationInfo().loadLabel(application.getPackageManager()),
                        NotificationManager.IMPORTANCE_LOW);
                // From Android 8, sound and vibration belong to the channel, so the night channel
                // itself must be silent; the per-notice silencing in builder only counts on older
                // versions.
                quiet.setSound(null, null);
                quiet.enableVibration(false);
                manager.createNotificationChannel(quiet);
            }
        }
    }

    private static NotificationCompat.Builder builder(Context context, String title, String text,
                                                      Intent target, int requestCode, boolean night) {
        // The channel id is ignored below Android 8, where the defaults set next decide sound and
        // vibration.
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, night ? CHANNEL_ID_NIGHT : CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        if (night) {
            // setDefaults(0) drops the default sound, vibration and lights; the explicit nulls
            // make sure none is added back.
            b.setDefaults(0).setSound(null).setVibrate(null);
        } else {
            b.setDefaults(Notification.DEFAULT_ALL);
        }
        // With a null target the notice gets no content intent, so a tap on it opens nothing.
        if (target != null) {
            // Pending intents that match and share a request code are reused, with the new extras
            // written over the old ones. The request code is the notice id: pushes with ids 5 and
            // 6 keep separate targets, while a second push with id 5 replaces the first one's
            // extras.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= 23) {
                // FLAG_IMMUTABLE exists from Android 6; newer Android versions require a
                // mutability flag on every PendingIntent.
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            b.setContentIntent(PendingIntent.getActivity(context, requestCode, target, flags));
        }
        return b;
    }

    private static void notify(Context context, String tag, int id, Notification n) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(tag, id, n);
        }
    }

    /**
     * A plain "new message" notice that opens the app.
     */
    public static void show(Context context, UserSettings settings) {
        // Null settings count as notifications on.
        if (settings != null && !settings.isNotificationOn()) {
            return;
        }
        Intent target = new Intent(context, SplashActivity.class);
        target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The app's label serves as both the title and the text.
        String name = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        notify(context, null, NOTICE_ID_PLAIN, builder(context, name, name, target, NOTICE_ID_PLAIN, false).build());
    }

    /**
     * The notice of one push; count above 1 is shown as the number of waiting messages.
     */
    public static void show(Context context, UserSettings settings, int messageType, int noticeId,
                            String tag, String appName, String summary, boolean night, PushVO pushVO,
                            int count) {
        if (settings != null && !settings.isNotificationOn()) {
            return;
        }
        Intent target = PushIntentFactory.create(context, pushVO, messageType, noticeId);
        NotificationCompat.Builder b = builder(context, appName, summary, target, noticeId, night);
        // A count of 0 or 1 leaves the number unset; a count of 3 shows 3.
        if (count > 1) {
            b.setNumber(count);
        }
        notify(context, tag, noticeId, b.build());
    }

    /**
     * The notice of a reply: its whole text shows.
     */
    public static void showReply(Context context, UserSettings settings, int messageType, int noticeId,
                                 String tag, String appName, String summary, PushVO pushVO, boolean night) {
        if (settings != null && !settings.isNotificationOn()) {
            return;
        }
        Intent target = PushIntentFactory.create(context, pushVO, messageType, noticeId);
        NotificationCompat.Builder b = builder(context, appName, summary, target, noticeId, night);
        // Expanded, the notice shows the whole summary; collapsed, only the single-line content
        // text.
        b.setStyle(new NotificationCompat.BigTextStyle().bigText(summary));
        notify(context, tag, noticeId, b.build());
    }
}
