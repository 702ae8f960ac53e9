/*
 * Chooses where an edit goes after a carpool-info lookup. If the HTTP call succeeded, parsed to a
 * PcInfoBean with result 0, and its data's item id equals the current article's item id, it opens
 * CarpoolHelperActivity for the clip. Every other outcome falls through to editArticleDraft.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.PcInfoBean;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.carpool.CarpoolHelperActivity;
import com.okhttplib.a.CallbackOk;
import com.okhttplib.HttpInfo;

import java.io.IOException;

class CarpoolCheckCallback extends CallbackOk {
	private final ArticleForumActivity.MoreActionDialog activity;

	CarpoolCheckCallback(ArticleForumActivity.MoreActionDialog moreAction) {
		activity = moreAction;
	}

	@Override
	public void onResponse(HttpInfo response) throws IOException {
		super.onResponse(response);
		if (response.isSuccessful()) {
			final PcInfoBean pcInfoBean = (PcInfoBean) response.getData();
			if (pcInfoBean != null && pcInfoBean.getResult() == 0
                    && pcInfoBean.getData() != null
                    && StringUtils.equals(pcInfoBean.getData().getItemId(), activity.forumActivity.article.getItemId())) {
				CarpoolHelperActivity.start(activity.forumActivity, activity.forumActivity.getClipId());
				// Returning here skips the draft editor, so each response opens exactly one of the
				// two screens.
				return;
			}
		}
		activity.editArticleDraft();
	}

	@Override
	public Class parserResultBean() {
		return PcInfoBean.class;
	}
}
