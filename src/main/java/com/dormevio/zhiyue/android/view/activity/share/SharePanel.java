package com.dormevio.zhiyue.android.view.activity.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.dormevio.zhiyue.android.view.task.ArticleShareTask;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.task.LoadShareAppTask;

/**
 * Panels reached from "share the app" (invite friends) and from the web pages of the community
 * (score mall, forum actions):
 * <ul>
 * <li>show(activity, shareId, requestCode): loads the app's share text (title, description, link)
 * and offers the system's share targets; the caller's onActivityResult gets requestCode when the
 * user comes back. The finished share is reported to the server (it may earn score).</li>
 * <li>show / open(activity, title, url, share) and open / share(activity, title, url): open the
 * page url in the app's browser under title.</li>
 * </ul>
 */
public final class SharePanel {

	private SharePanel() {
	}

	/** Shares the app; shareId names what is shared ("" for the app itself). */
	public static void show(final Activity activity, final String shareId, final int requestCode) {
		if (activity == null) {
			return;
		}
		final ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
		new LoadShareAppTask(model).setCallback(new AsyncQueryTask.ActionCallback<SocialShare>() {
			@Override
			public void onBegin() {
			}

			@Override
			public void handle(Exception e, SocialShare share, int count) {
				if (activity.isFinishing()) {
					return;
				}
				String title = share == null ? null : share.getTitle();
				String text = share == null ? "" : StringUtils.isNotBlank(share.getDesc()) ? share.getDesc() : "";
				String url = share == null ? null : share.getUrl();
				if (StringUtils.isBlank(title)) {
					title = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
				}
				String body = StringUtils.isNotBlank(url) ? (text + " " + url).trim() : text;
				if (StringUtils.isBlank(body)) {
					body = title;
				}
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("text/plain");
				send.putExtra(Intent.EXTRA_SUBJECT, title);
				send.putExtra(Intent.EXTRA_TEXT, body);
				try {
					activity.startActivityForResult(Intent.createChooser(send, title), requestCode);
				} catch (ActivityNotFoundException ex) {
					return;
				}
				new ArticleShareTask(model).shareApp(body, StringUtils.isBlank(shareId) ? "system" : shareId, null);
			}
		}).execute(new Void[0]);
	}

	public static void show(Activity activity, String title, String url) {
		open(activity, title, url, false);
	}

	/** Opens url under title; share is whether the page offers sharing (the browser decides). */
	public static void show(Activity activity, String title, String url, boolean share) {
		open(activity, title, url, share);
	}

	public static void open(Activity activity, String title, String url) {
		open(activity, title, url, false);
	}

	public static void share(Activity activity, String title, String url) {
		open(activity, title, url, true);
	}

	public static void open(Activity activity, String title, String url, boolean share) {
		if (activity == null || StringUtils.isBlank(url)) {
			return;
		}
		String u = url.trim();
		if (!u.contains("://") && !u.startsWith("www.")) {
			// Not a page address (e.g. a bare id): nothing to open.
			return;
		}
		url = u;
		if (u.startsWith("www.")) {
			url = "http://" + u;
		}
		WebPageLauncher.launch(activity, title, url, false, StringUtils.isNotBlank(title), title, true);
	}
}
