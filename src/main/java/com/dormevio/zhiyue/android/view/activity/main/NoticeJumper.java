/*
 * Decides whether to act on a pending push notice or a pending draft carried by a FeedFilter. A
 * push notice is routed by NoticeTask after 10 ms. Otherwise, a non-blank draft opens the draft
 * screen through StartDetailTask after 200 ms. Both tasks finish by calling saveMeta, which
 * serialises the filter back into the activity's intent under MAIN_META.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.os.Handler;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.parser.DraftApi;
import com.dormevio.zhiyue.android.utils.DebugLog;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityFrame;
import com.dormevio.zhiyue.android.view.navigation.NavigationHelper;
import com.dormevio.zhiyue.android.view.task.ShareCallback;

public class NoticeJumper {

    final FeedFilter meta;
    final Activity activity;
    DraftApi apiModel;
    NavigationHelper navigation;
    ShareCallback.ActionCallback callback;
    private final ArticleActivityFrame.CardMetaCallback articleFrame;

    public NoticeJumper(FeedFilter metadata, Activity activity, ArticleActivityFrame.CardMetaCallback articleFrame,
                        NavigationHelper navigation, ShareCallback.ActionCallback onClickInterceptor) {
        meta = metadata;
        apiModel = new DraftApi(new JsonParser());
        this.activity = activity;
        this.articleFrame = articleFrame;
        this.navigation = navigation;
        this.callback = onClickInterceptor;
    }

    /**
     * Push info takes priority; the draft path is tried only when there is no meta or no push
     * info.
     */
    public void tryJumpToNotice() {
        if (!tryJumpToNoticeMeta()) {
            tryStartDetail();
        }
    }

    public static void putMetaInIntent(Activity activity, FeedFilter filter) {
        // With neither a draft nor push info, nothing is written and any earlier MAIN_META extra
        // stays in place.
        if (StringUtils.isBlank(filter.getDraft()) && filter.getPushInfo() == null)
            return;

        // clearPending runs before serialisation so the stored JSON reflects the cleared state; a
        // JSON failure is swallowed and leaves the intent untouched.
        filter.clearPending();
        try {
            String dataJson = JsonWriter.toJson(filter);
            activity.getIntent().putExtra("MAIN_META", dataJson);
        } catch (ApiException ignored) {
        }
    }

    protected void saveMeta() {
        putMetaInIntent(activity, meta);
    }

    private boolean tryStartDetail() {
        if (meta == null) {
            return false;
        }
        if (StringUtils.isNotBlank(meta.getDraft())) {
            Runnable taskDetails = new StartDetailTask(this);
            int START_DETAIL_DELAY = 200;
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(taskDetails, START_DETAIL_DELAY);
            return true;
        }
        return false;

    }

    private boolean tryJumpToNoticeMeta() {
        if (meta == null || meta.getPushInfo() == null) {
            if (meta == null) {
                DebugLog.log("12、tryJumpToNotice metaData is null");
            } else {
                DebugLog.log("13、tryJumpToNotice metaData.getPushV0 is null");
            }
            return false;
        }
        DebugLog.log("11、tryJumpToNotice");
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        // The task reads apiModel, activity, callback and meta from this jumper when it runs, not
        // at posting time.
        Runnable jumpTask = new NoticeTask(this, app);
        int JUMP_START_DELAY = 10;
        new Handler().postDelayed(jumpTask, JUMP_START_DELAY);
        return true;

    }


}
