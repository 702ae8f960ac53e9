package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;

/**
 * Intents for the links of feed ads and cards: a web address opens in the app's browser under
 * title; any other link (an app scheme such as "zhiyue://..." or "weixin://...") is viewed by
 * whichever app handles it.
 */
public final class IntentFactory {

	private IntentFactory() {
	}

	public static Intent createIntent(Activity activity, String title, String link) {
		String value = link == null ? "" : link.trim();
		String lower = value.toLowerCase();
		if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("www.")) {
			String url = lower.startsWith("www.") ? "http://" + value : value;
			return WebPageLauncher.createIntent(activity, title, url, false, StringUtils.isNotBlank(title), title,
					true);
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
