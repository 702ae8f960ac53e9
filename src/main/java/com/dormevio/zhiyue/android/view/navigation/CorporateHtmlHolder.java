/*
 * Binds an HTML feed card to the embedded web view in a list row. The constructor finds the web
 * view, turns off its scrolling and scrollbars, and installs a client that adds nothing to the
 * base client. setHtmlData then sizes the view, loads either a remote URL or inline markup, and
 * installs a client that logs each URL load through handleCommitClick. URL loads therefore go
 * through the logging client only after setHtmlData has reached that point.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.FeedItemHtmlBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

public class CorporateHtmlHolder extends GenericListController.ViewHolder {

	private final String TAG = "CorporateHolderView";

	Activity activity;
	JsWebView webView;
	View rootView;

	public CorporateHtmlHolder() {
	}

	public CorporateHtmlHolder(View rootView, Activity activity) {

		this.activity = activity;
		this.rootView = rootView;
		webView = (JsWebView) this.rootView.findViewById(R.id.wv_content);
		webView.setWebViewClient(new PassThroughWebViewClient(this));
		webView.setScrollContainer(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
	}

	public void setHtmlData(View convertView, FeedItemHtmlBvo htmlFeedItem,
			FeedInfoBvo feedInfo, MixFeedItemBvo item) {
		if(htmlFeedItem == null) {
			return;
		}
		try {
			if (this.webView != null) {
				LinearLayout.LayoutParams mWebviewLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// The item's height goes through DisplayUtils.dpToPx and replaces the WRAP_CONTENT
				// height given just above, so the view takes the card's stated height.
				mWebviewLayoutParams.height = DisplayUtils.dpToPx(activity, htmlFeedItem.getHeight());

				this.webView.setLayoutParams(mWebviewLayoutParams);
			}

			// Loading a blank document first replaces whatever a reused row showed before the new
			// content arrives.
			this.webView.loadDataWithBaseURL(ImageUrlBuilder.domain(),
					"", "text/html", "UTF-8", null);
			// Type 2 treats the content as a URL and loads it with the application's web view
			// headers. Any other type treats the content as HTML markup, resolved against the
			// image domain.
			if (htmlFeedItem.getType() == 2)
				this.webView.loadUrl(htmlFeedItem.getContent(), ZhiyueApplication.getInstance().getWebviewHeader());

			else
				this.webView.loadDataWithBaseURL(ImageUrlBuilder.domain(),
						htmlFeedItem.getContent(), "text/html", "UTF-8", null);
			// This client is installed after loading has started, so later URL loads from the page
			// go through handleCommitClick.
			webView.setWebViewClient(new CommitClickWebViewClient(this));
		} catch (Exception e) {
			Logger.e(TAG, "setHtmlData  error ", e);
		}
	}

	/**
	 * Logs a click event whose only varying argument is the URL. Source, page, share source,
	 * module and click kind are fixed values.
	 */
	final void handleCommitClick(String arg1) {
		Logger.e(TAG, "clickCommiter  url: " + arg1);
		new ActionLogger().logEvent("click",
				ActionLogger.SourceType.TICKET, ActionLogger.EntryPage.RECOMMEND_LIST,
				ActionLogger.ShareSource.FEED_CARD, ActionLogger.ModuleName.UNKNOWN, "",
				ActionLogger.ClickEvent.CLICK_SCROLL, "", arg1);
	}

}
