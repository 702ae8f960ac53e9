/*
 * Runs a background query that fetches tags for one article through the controller's model and
 * stores them as the context result. The lookup uses the item id, while DiversTagsCallback stores
 * its value under the article id.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.DiversTagsBean;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class DiversTagsQuery extends AsyncQueryTask<DiversTagsBean> {

	/*package*/ final DistrictMenuWithFeedController controller;
	/*package*/ final VoArticleDetail detail;

	DiversTagsQuery(DistrictMenuWithFeedController controller,
			VoArticleDetail detail) {
		this.controller = controller;
		this.detail = detail;
	}

	@Override
	protected void query(AsyncQueryTask<DiversTagsBean>.QueryContext context) throws Exception {
		context.result = controller.zhiyueModel.getDiversTags(detail
				.getItemId());
	}
}
