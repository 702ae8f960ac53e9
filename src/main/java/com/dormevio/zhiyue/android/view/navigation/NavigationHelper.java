package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.main.MainFeeds;

import java.util.List;
import java.util.Map;

/**
 * Opens a clip page. ClipNavigator works out the page parameters of a clip and hands them here: the
 * main page reloads itself in place, NavigationActivityHelper starts a new main frame screen.
 */
public interface NavigationHelper {

    void reloadPage(int showType, String title, MainFeeds.FeedType feedSource, String clipId, String tag,
                    String sort, int sub, boolean isLbs, boolean isOpen, boolean showOwnerInfo,
                    List<ClipMeta.Tag> tags, boolean filterOnly, Map<String, String> params);
}
