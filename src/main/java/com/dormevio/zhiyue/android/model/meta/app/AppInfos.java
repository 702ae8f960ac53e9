package com.dormevio.zhiyue.android.model.meta.app;

import java.util.List;

/**
 * A page of apps (portal or bookmarked): its items and whether more follow.
 */
public interface AppInfos {
	List<AppInfo> items();

	boolean hasMore();
}
