package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.model.meta.app.PortalApps;

/**
 * What a load of the app list leaves: the first page (apps), how many a further page added
 * (count), or the error that stopped it.
 */
class LoadResult {
	PortalApps apps;
	int count;
	Exception error;
}
