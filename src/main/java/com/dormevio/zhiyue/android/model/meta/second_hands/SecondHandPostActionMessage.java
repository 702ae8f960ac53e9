package com.dormevio.zhiyue.android.model.meta.second_hands;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * The answer to posting a second-hand item: the action's code and message, and in data the post
 * that was created.
 */
public class SecondHandPostActionMessage extends ActionMessage {
	private Share data;

	public Share getData() {
		return data;
	}

	/**
	 * The post just created, as it can be shared: id is its article id, imageId its picture ids,
	 * cuttURL the page to share.
	 */
	public static class Share implements java.io.Serializable {
		private String id;
		private String title;
		private String imageId;
		private String shareText;
		private String cuttURL;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getImageId() {
			return imageId;
		}

		public String getShareText() {
			return shareText;
		}

		public String getCuttURL() {
			return cuttURL;
		}
	}
}
