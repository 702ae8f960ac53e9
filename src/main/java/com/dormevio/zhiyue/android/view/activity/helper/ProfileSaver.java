package com.dormevio.zhiyue.android.view.activity.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityController;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;

/**
 * Carries a feed's parameters (FeedFilter) to the feed screen (MainFrameActivity) and keeps them
 * across a re-creation: open(...) puts them in the intent, save(...) in the saved state, and
 * load/restore read them back from the saved state first, else from the intent (load: null when
 * neither has them; restore: the app's home feed).
 */
public class ProfileSaver {

    private static final String TAG = "ProfileSaver";
    static final String KEY_FILTER = "feedFilter";

    private static String toJson(FeedFilter filter) {
        try {
            return JsonSerializer.toJson(filter);
        } catch (Exception e) {
            Logger.e(TAG, "cannot write the feed filter", e);
            return null;
        }
    }

    private static FeedFilter fromJson(String json) {
        if (StringUtils.isBlank(json)) {
            return null;
        }
        try {
            return JsonParser.fromJson(json, FeedFilter.class);
        } catch (Exception e) {
            Logger.e(TAG, "cannot read the feed filter", e);
            return null;
        }
    }

    public static Intent createIntent(Context context, FeedFilter filter) {
        Intent intent = new Intent(context, MainFrameActivity.class);
        intent.putExtra(KEY_FILTER, toJson(filter));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void open(Context context, FeedFilter filter) {
        context.startActivity(createIntent(context, filter));
    }

    public static void openFeed(Context context, FeedFilter filter) {
        open(context, filter);
    }

    public static void save(FeedFilter filter, Bundle outState) {
        if (filter != null && outState != null) {
            outState.putString(KEY_FILTER, toJson(filter));
        }
    }

    public static FeedFilter load(Activity activity, Bundle savedInstanceState, ZhiyueApplication application) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_FILTER)) {
            return fromJson(savedInstanceState.getString(KEY_FILTER));
        }
        Intent intent = activity.getIntent();
        return intent == null ? null : fromJson(intent.getStringExtra(KEY_FILTER));
    }

    public static FeedFilter restore(Activity activity, Bundle savedInstanceState, ZhiyueApplication application) {
        FeedFilter filter = load(activity, savedInstanceState, application);
        return filter != null ? filter : homeFeed(application);
    }

    /**
     * The app's home feed: its first fixed clip (else its first clip), as the main page (vip: with
     * the side menu); null when the app has no clips yet.
     */
    public static FeedFilter homeFeed(ZhiyueApplication application) {
        ClipMetaList clips = application.getModel().getAppClips();
        if (clips == null) {
            return null;
        }
        ClipMeta home = clips.getFirstFixClip();
        if (home == null && clips.dumpList() != null && !clips.dumpList().isEmpty()) {
            home = clips.dumpList().get(0);
        }
        FeedFilter filter = MainActivityController.toPageParams(home);
        if (filter != null) {
            filter.setVip(true);
        }
        return filter;
    }
}
