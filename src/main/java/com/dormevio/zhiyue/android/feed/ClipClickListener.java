/*
 * Click handler that looks up a clip in the shared model's clip registry by the id captured at
 * bind time, and opens it through a clip navigator built on the given context.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.helper.NavigationActivityHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipClickListener implements View.OnClickListener {
	final SubjectArticleViewHolder owner;
	final String clipId;
	final Context context;

	ClipClickListener(SubjectArticleViewHolder owner, String clipId, Context context) {
		this.owner = owner;
		this.clipId = clipId;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		// The clip is resolved on every click rather than stored, so it reflects the registry's
		// contents at tap time.
		ClipMeta clip = BaseItemViewHolder.zhiyueModel.getAppClips().getClip(clipId);
		// The context is cast to Activity, so this listener only works when the holder was bound
		// with an activity context.
		new ClipNavigator((Activity) context, new NavigationActivityHelper(context)).openClip(clip,true);
		NBSActionInstrumentation.onClickEventExit();
	}
}
