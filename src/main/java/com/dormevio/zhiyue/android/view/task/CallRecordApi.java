package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Records the user's actions with the server as click events (what was done, on what, from
 * where): calls made to a phone number, taps on the post button, what became of a push, a
 * discarded draft. Each record is sent in the background; a callback, where given, hears the
 * server's answer.
 */
public class CallRecordApi {

    private static final String TAG = "CallRecordApi";

    /** What became of a received push. */
    public enum NotifyResult {
        NOTIFICATION, NOTIFICATION_NIGHT, NOTIFICATION_INAPP, BAN_OK, PROCESSED_OK_ON_NEW_MESSAGE,
        PROCESSED_OK_WAKE_CHECKER, IGNORED_FOR_INUSE, IGNORED_NOT_NEED_NOTIFY,
        IGNORED_NOT_NEED_NOTIFY_NIGHT, IGNORED_WRONG_TYPE, IGNORED_FOR_MESSAGE_NULL, FAIL_PARSE_MESSAGE,
        ARTICLE_WRONG_ID, ARTICLE_GET_FAIL
    }

    /** Hears the server's answer to a record. */
    public interface CallRecordCallback {
        void handle(Exception e, ActionMessage message);
    }

    public interface Callback extends CallRecordCallback {
    }

    final ZhiyueApplication application;

    public CallRecordApi(ZhiyueApplication application) {
        this.application = application;
    }

    /**
     * Sends one click event; callback (a CallRecordCallback or an ActionTask.ActionCallback, or
     * null) hears the answer.
     */
    private void commit(final String event, final String groups, final String groupType,
                        final String sourceRuleId, final String keyword, final String entryId,
                        final Object callback) {
        new AsyncTask<Void, Void, ActionMessage>() {
            Exception error;

            @Override
            protected void onPreExecute() {
                if (callback instanceof AsyncQueryTask.ActionCallback) {
                    ((AsyncQueryTask.ActionCallback) callback).onBegin();
                }
            }

            @Override
            protected ActionMessage doInBackground(Void... params) {
                try {
                    return application.getModel().zhiyueApi.commitUserClick(event, nullToEmpty(groups), nullToEmpty(groupType),
                            nullToEmpty(sourceRuleId), nullToEmpty(keyword), nullToEmpty(entryId));
                } catch (Exception e) {
                    Logger.e(TAG, "record " + event, e);
                    error = e;
                    return null;
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void onPostExecute(ActionMessage message) {
                if (callback instanceof CallRecordCallback) {
                    ((CallRecordCallback) callback).handle(error, message);
                } else if (callback instanceof AsyncQueryTask.ActionCallback) {
                    ((AsyncQueryTask.ActionCallback) callback).handle(error, message, 0);
                }
            }
        }.execute();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * What became of a push (key: its type and target, message: the push's text).
     */
    public void record(String key, String message, NotifyResult result) {
        commit("push", key, result.name(), "", message, "", null);
    }

    /**
     * An event with up to three details.
     */
    public void record(String event, String groups, String groupType, String sourceRuleId,
                       CallRecordCallback callback) {
        commit(event, groups, groupType, sourceRuleId, "", "", callback);
    }

    /**
     * A tap on a post button: its kind, where it was (entry, column) and the column's show type.
     */
    public void record(String event, String groups, String entry, String clipId, String showType,
                       ActionTask.ActionCallback callback) {
        commit(event, groups, showType, clipId, "", entry, callback);
    }

    /**
     * A call to a local service's number; once the server took it, the item counts it.
     */
    public void record(String tel, String itemId, String categoryId, SpItem item, CallRecordCallback callback) {
        commit("call", itemId, "sp", categoryId, tel, "", counted(item, callback));
    }

    /** Counts the call on the item once the server took it, then hands the answer on. */
    private static CallRecordCallback counted(final SpItem item, final CallRecordCallback callback) {
        return (e, message) -> {
            if (e == null && message != null) {
                item.setTimes(item.getTimes() + 1);
            }
            if (callback != null) {
                callback.handle(e, message);
            }
        };
    }

    /**
     * A coupon used with its token.
     */
    public void record(String couponId, String token, CallRecordCallback callback) {
        commit("coupon", couponId, "", "", token, "", callback);
    }

    /**
     * An event on an item: first is the event's code (e.g. "20001") or the number called.
     */
    public void record(String first, String itemId) {
        commit("event", itemId, "", "", first, "", null);
    }

    /**
     * A tap on a link inside an article: the link and the article it is in.
     */
    public void recordLinkClick(String url, String articleId) {
        commit("link", articleId, "article", "", url, "", null);
    }

    public void logEvent(String code, String clipId) {
        commit(code, clipId, "", "", "", "", null);
    }

    public void recordEvent(String event, String groups, String groupType, String sourceRuleId,
                            CallRecordCallback callback) {
        record(event, groups, groupType, sourceRuleId, callback);
    }

    /**
     * A sign-in by code: where it was opened from, the number, and how it ended.
     */
    public void saveCallRecord(String entry, String entryId, String phone, String result) {
        commit("login", entryId, result, "", phone, entry, null);
    }

    /**
     * The collection page was opened.
     */
    public void submit() {
        commit("collection", "", "", "", "", "", null);
    }

    /**
     * The product editor was opened.
     */
    public void report() {
        commit("product_edit", "", "", "", "", "", null);
    }

    public void recordCall(String tel, String itemId, String clipId, SpItem item, CallRecordCallback callback) {
        commit("call", itemId, "sp", clipId, tel, "", counted(item, callback));
    }

    public void recordCall(String tel, String itemId, CallRecordCallback callback) {
        commit("call", itemId, "", "", tel, "", callback);
    }

    public void recordCall(String tel, String itemId) {
        commit("call", itemId, "", "", tel, "", null);
    }

    /**
     * A call or event with its place: last is the entry, or a CallRecordCallback.
     */
    public void recordCall(String tel, String itemId, String groupType, String sourceRuleId, Object last) {
        if (last instanceof CallRecordCallback || last == null) {
            commit("call", itemId, groupType, sourceRuleId, tel, "", last);
        } else {
            commit("call", itemId, groupType, sourceRuleId, tel, String.valueOf(last), null);
        }
    }

    /**
     * A draft thrown away: how long its text was, where it was written and its target.
     */
    public void logDiscard(int length, String entry, String issueId) {
        commit("discard", issueId, String.valueOf(length), "", "", entry, null);
    }
}
