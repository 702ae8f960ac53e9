/*
 * Receives the result of the tags query for one article. When the returned data is flagged to be
 * shown, it is stored in the model under the article's id and the feed list is refreshed so rows
 * can pick it up. The error and count are ignored. A null bean, null data or a show value other
 * than 1 leaves everything unchanged.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.DiversTagsBean;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class DiversTagsCallback implements AsyncQueryTask.ActionCallback {

	/*package*/ final DistrictMenuWithFeedController controller;
	/*package*/ final VoArticleDetail detail;

	DiversTagsCallback(DistrictMenuWithFeedController controller,
			VoArticleDetail detail) {

		this.controller = controller;
		this.detail = detail;
	}

	@Override
	public void onBegin() {

	}

	@Override
	public void handle(Exception error, Object result, int count) {
		// The result must be a DiversTagsBean or null, or the cast throws.
		applyDiversTags(error, (DiversTagsBean) result, count);
	}

	public void applyDiversTags(Exception error, DiversTagsBean bean, int count) {
		if (null != bean) {
			DiversTagsBean.DataBean dataBean = bean.getData();
			if (null != dataBean && dataBean.getShow() == 1) {

				KeyTypeObj keyTypeObj = new KeyTypeObj();
				keyTypeObj.setDiversTagsBean(dataBean);
				controller.zhiyueModel.setArtKey(detail.getId(), keyTypeObj);
				controller.feedListView.notifyDataSetChanged();
			}

		}
	}
}
