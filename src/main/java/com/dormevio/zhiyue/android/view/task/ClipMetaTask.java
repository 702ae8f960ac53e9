package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/**
 * The clips of an app; its callback hears the clips loaded, or the error that stopped the load.
 */
public class ClipMetaTask {

	public interface Callback {
		void onClipsLoaded(Exception error, ClipMetaList clipList);
	}
}
