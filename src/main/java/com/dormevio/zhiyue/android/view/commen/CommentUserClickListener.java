/*
 * On click, logs a profile-click action for the comment, then opens the profile of the comment's
 * creator using the renderer's activity. Both steps read the ArticleComment captured at
 * construction, so a view bound to another comment needs a new listener. Instrumentation enter and
 * exit calls bracket the handler.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentUserClickListener  implements View.OnClickListener {

	final CommentItemRenderer renderer;
	final ArticleComment commentVo;

	@Override
	public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    new ActionLogger().logView(ActionLogger.ShareSource.COMMENT, ActionLogger.ModuleName.NULL, commentVo.getId(), ActionLogger.ClickEvent.PROFILE, ActionLogger.ClickTarget.NULL, commentVo.getCreater(), "");
		UserProfileNavigator.open(renderer.activity, commentVo.getCreater(),  commentVo.getUserImageId(), commentVo.getUserName(), false);
        NBSActionInstrumentation.onClickEventExit();
	}

	CommentUserClickListener(CommentItemRenderer renderer, ArticleComment commentVo) {
		this.renderer = renderer;
		this.commentVo = commentVo;
	}
}
