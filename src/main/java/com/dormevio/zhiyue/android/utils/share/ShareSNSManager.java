package com.dormevio.zhiyue.android.utils.share;

import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;

/**
 * Holds who is told the results of shares to social platforms: the feed's listener and the
 * article screen's listener. clear lets go of the article screen's listener when that article's
 * share is over.
 */
public class ShareSNSManager {

	/**
	 * Told how a share from the feed ended.
	 */
	public interface ShareActionListener {
		void onShare(ShareInfo info);

		void onShareFailed(ShareInfo info);

		void onShareCancelled(ShareInfo info);
	}

	private ShareActionListener shareListener;
	private ShareHelper.ShareActionListener actionListener;
	private ShareController.ShareActionListener controllerListener;
	private String articleId;

	public void setShareListener(ShareActionListener shareListener) {
		this.shareListener = shareListener;
	}

	public void setActionListener(ShareHelper.ShareActionListener actionListener) {
		this.actionListener = actionListener;
	}

	/** The question screen's listener (its ShareListener); let go by clear like the other. */
	public void setActionListener(ShareController.ShareActionListener controllerListener) {
		this.controllerListener = controllerListener;
	}

	/**
	 * Tells the listeners that a share ended: ok, failed, or (with cancelled) given up.
	 */
	public void report(ShareInfo info, boolean ok, boolean cancelled) {
		if (info != null)
			articleId = info.getArticleId();
		if (shareListener != null) {
			if (ok)
				shareListener.onShare(info);
			else if (cancelled)
				shareListener.onShareCancelled(info);
			else
				shareListener.onShareFailed(info);
		}
		if (actionListener != null) {
			if (ok)
				actionListener.onSuccess(info);
			else if (cancelled)
				actionListener.onCancel(info);
			else
				actionListener.onFailure(info);
		}
		if (controllerListener != null) {
			if (ok)
				controllerListener.onShareComplete(info);
			else if (cancelled)
				controllerListener.onShareCancel(info);
			else
				controllerListener.onShareError(info);
		}
	}

	/**
	 * The share of this article is over: its screen's listener is let go.
	 */
	public void clear(String articleId) {
		if (articleId == null || articleId.equals(this.articleId) || this.articleId == null) {
			actionListener = null;
			controllerListener = null;
			this.articleId = null;
		}
	}
}
