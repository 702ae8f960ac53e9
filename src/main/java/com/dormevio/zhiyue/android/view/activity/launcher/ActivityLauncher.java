package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

/**
 * Opens screens from feed items: a clip (column) by its id, the way a "clip" link opens it.
 */
public final class ActivityLauncher {

	private ActivityLauncher() {
	}

	/**
	 * Opens the clip's feed; false when the app has no such clip or it is hidden (column type 48).
	 * animate: whether the screen slides in.
	 */
	public static boolean startClip(Activity activity, String clipId, boolean animate) {
		if (activity == null || clipId == null) {
			return false;
		}
		ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
		ClipMeta clipMeta = model.getAppClips() == null ? null : model.getAppClips().getClip(clipId);
		if (clipMeta == null || clipMeta.getColumnType() == 48) {
			return false;
		}
		ClipNavigator navigator = new ClipNavigator(activity, new NavigationActivityHelper(activity),
				ClipNavigator.NONE, ClipNavigator.NONE, ClipNavigator.NONE, ClipNavigator.ACTIVE,
				ClipNavigator.NONE, ClipNavigator.NONE, ClipNavigator.NONE, ClipNavigator.NONE);
		navigator.setExitFlag(ClipNavigator.NONE);
		navigator.setEnterFlag(ClipNavigator.NONE);
		navigator.openClip(clipMeta, animate);
		return true;
	}
}
