/*
 * Turns a request for a clip page into a FeedFilter and opens it through ProfileSaver, using the
 * context given at construction. openClipFeed takes its sort as an int and hands on to reloadPage,
 * so both paths build the same filter.
 */
package com.dormevio.zhiyue.android.view.navigation.helper;

import android.content.Context;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.helper.ProfileSaver;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.MainFeeds;
import com.dormevio.zhiyue.android.view.navigation.NavigationHelper;

import java.util.List;
import java.util.Map;

/**
 * Opens a clip page as a new main frame screen.
 */
public class NavigationActivityHelper implements NavigationHelper {
    final Context context;

    public NavigationActivityHelper(Context context) {
        this.context = context;
    }

    @Override
    public void reloadPage(int showType, String title, MainFeeds.FeedType feedSource, String clipId, String tag,
                           String sort, int sub, boolean isLbs, boolean isOpen, boolean showOwnerInfo,
                           List<ClipMeta.Tag> tags, boolean filterOnly, Map<String, String> params) {
        // The constructor's fifth argument is always false here; tag, sort, sub, the location
        // flag, showOwnerInfo and filterOnly are set afterwards.
        FeedFilter filter = new FeedFilter(clipId, title, feedSource, showType, false, isOpen, tags, params);
        filter.setTag(tag);
        filter.setSort(sort);
        filter.setSub(sub);
        filter.setLbs(isLbs);
        // showOwnerInfo is stored as the filter's select-all flag.
        filter.setSelectAll(showOwnerInfo);
        filter.setFilterOnly(filterOnly);
        ProfileSaver.open(this.context, filter);
    }

    /**
     * Like reloadPage, for a clip whose sort order is a number.
     */
    public void openClipFeed(int showType, String title, MainFeeds.FeedType feedSource, String clipId, String tag,
                             int sort, int sub, boolean isLbs, boolean isOpen, boolean showOwnerInfo,
                             List<ClipMeta.Tag> tags, boolean filterOnly, Map<String, String> params) {
        // The int sort becomes its decimal string, so a sort of 3 reaches reloadPage as "3" and -1
        // as "-1".
        reloadPage(showType, title, feedSource, clipId, tag, String.valueOf(sort), sub, isLbs, isOpen, showOwnerInfo,
                tags, filterOnly, params);
    }
}
