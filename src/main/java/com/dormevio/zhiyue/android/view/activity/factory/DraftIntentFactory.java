/*
 * Builds and reads the draft-upload broadcast intent. The private create method is the only
 * writer: each public builder fills its arguments in through it, and the getters read the extras
 * back on the receiving side. Several getters are aliases that return the same extra under other
 * names, so receivers may use any of them.
 */
package com.dormevio.zhiyue.android.view.activity.factory;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.DraftListActivity;

/**
 * The broadcast a draft upload sends to the screens of its column ("post.intent.action.
 * UiUpdateService"): the column, the upload's status (1 sending, 2 sent, 3 failed, 4 the
 * drafts changed), the article it became and the reward it earned; and the readers of them.
 */
public class DraftIntentFactory {

    /** Opens the drafts box. */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DraftListActivity.class));
    }


    /**
     * Receivers must register for this exact action string to get any of these broadcasts.
     */
    public static final String ACTION = "post.intent.action.UiUpdateService";

    /**
     * Values stored under EXTRA_STATUS.
     */
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_SENT = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_UPDATED = 4;

    /**
     * Extra keys, shared by create and the getters.
     */
    static final String EXTRA_CLIP_ID = "clipId";
    static final String EXTRA_STATUS = "status";
    static final String EXTRA_ARTICLE_ID = "articleId";
    static final String EXTRA_REWARD = "reward";

    private static Intent create(String clipId, int status, String articleId, Reward reward) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        intent.putExtra(EXTRA_STATUS, status);
        // The article id is added only when given, so failure and update intents carry none and
        // getArticleId returns null for them.
        if (articleId != null) {
            intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        }
        // The reward travels as a JSON string. If serializing fails, the error is logged and the
        // intent goes out without it, so getReward later returns null.
        if (reward != null) {
            try {
                intent.putExtra(EXTRA_REWARD, JsonSerializer.toJson(reward));
            } catch (Exception e) {
                Logger.e("DraftIntentFactory", "reward", e);
            }
        }
        return intent;
    }

    /**
     * The status is passed through as given; it is not forced to STATUS_FAILED.
     */
    public static Intent createFailureIntent(String clipId, int status, Reward reward) {
        return create(clipId, status, null, reward);
    }

    public static Intent createSuccessIntent(String clipId, int status, String articleId, Reward reward) {
        return create(clipId, status, articleId, reward);
    }

    /**
     * The drafts changed (one was saved or removed).
     */
    public static Intent createUpdateIntent() {
        // Carries neither a clip id nor an article, so getClipId and getArticleId return null for
        // it.
        return create(null, STATUS_UPDATED, null, null);
    }

    public static String getClipId(Intent intent) {
        return intent.getStringExtra(EXTRA_CLIP_ID);
    }

    public static int getStatus(Intent intent) {
        // A missing status reads as 0, which is none of the four STATUS values.
        return intent.getIntExtra(EXTRA_STATUS, 0);
    }

    /**
     * getState, getMessageType and getUploadStat all return the same status extra.
     */
    public static int getState(Intent intent) {
        return getStatus(intent);
    }

    public static int getMessageType(Intent intent) {
        return getStatus(intent);
    }

    public static int getUploadStat(Intent intent) {
        return getStatus(intent);
    }

    public static String getArticleId(Intent intent) {
        return intent.getStringExtra(EXTRA_ARTICLE_ID);
    }

    /**
     * getItemId and getTargetId both return the article id extra.
     */
    public static String getItemId(Intent intent) {
        return getArticleId(intent);
    }

    public static String getTargetId(Intent intent) {
        return getArticleId(intent);
    }

    public static Reward getReward(Intent intent) {
        String json = intent.getStringExtra(EXTRA_REWARD);
        // A missing or blank reward gives null without trying to parse it. A parse failure is
        // logged and also gives null.
        if (StringUtils.isBlank(json)) {
            return null;
        }
        try {
            return JsonParser.fromJson(json, Reward.class);
        } catch (Exception e) {
            Logger.e("DraftIntentFactory", "reward", e);
            return null;
        }
    }
}
