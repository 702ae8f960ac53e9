/*
 * Starts the publish, contribution and second-hand posting screens and reads their launch extras
 * back. Each start method serializes the draft to JSON under the "json" extra. It adds, as the
 * target screen needs, a "source" ordinal, "clipId", and an optional "tagId" or "anonymous". It
 * then starts the screen either plainly or for a result with the caller's request code. The static
 * getters and has-checks read the same keys, so key names here and in the screens must match.
 * Serialization may throw ApiException2, and that happens before any screen is started.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.help.HelpTougaoActivity;

public class PublishLauncher {

	/**
	 * Tells PublishActivity which kind of draft the JSON holds. It travels as its ordinal, article
	 * being 0 and article_post 1, so reordering the constants changes the number each one sends.
	 */
	public static enum PublishSource {
		article,

		article_post,
	}

	/**
	 * Returns 0 when the extra is absent, which equals article's ordinal, so a missing source
	 * reads as an article.
	 */
	public static int getSource(Intent intent) {
		return intent.getIntExtra("source", 0);
	}

	/**
	 * Null when no draft was put, since getStringExtra returns null for a missing key.
	 */
	public static String getJson(Intent intent) {
		return intent.getStringExtra("json");
	}

	public static String getClipId(Intent intent) {
		return intent.getStringExtra("clipId");
	}

	/**
	 * Every launcher that sets clipId puts it even when it is null, so this is true after them
	 * even if getClipId returns null.
	 */
	public static boolean hasClipId(Intent intent) {
		return intent.hasExtra("clipId");
	}

	public static String getTagId(Intent intent) {
		return intent.getStringExtra("tagId");
	}

	/**
	 * Unlike clipId, tagId is put only when non-null, so this check tells an absent tag from a
	 * present one.
	 */
	public static boolean hasTagId(Intent intent) {
		return intent.hasExtra("tagId");
	}

	/**
	 * The draft is serialized before the intent is sent, so a serialization failure throws with no
	 * screen started.
	 */
	public static void startArticlePublish(Context from, ArticleDraft draft) throws ApiException2 {
		Intent intent = new Intent(from, PublishActivity.class);
		intent.putExtra("source", PublishSource.article.ordinal());
		intent.putExtra("json", JsonSerializer.toJson(draft));
		from.startActivity(intent);
	}

	public static void startArticlePostPublish(Context from, ArticlePostDraft draft) throws ApiException2 {
		Intent intent = new Intent(from, PublishActivity.class);
		intent.putExtra("source", PublishSource.article_post.ordinal());
		intent.putExtra("json", JsonSerializer.toJson(draft));
		from.startActivity(intent);
	}

	/**
	 * Sends neither source nor clipId, so the receiving screen sees hasClipId as false.
	 */
	public static void startTougao(Context from, TougaoDraft draft) throws ApiException2 {
		Intent intent = new Intent(from, TougaoActivity.class);
		intent.putExtra("json", JsonSerializer.toJson(draft));
		from.startActivity(intent);
	}

	public static void startTougaoWithClip(Context from, TougaoDraft draft, String clipId, String tagId)
			throws ApiException2 {
		Intent intent = new Intent(from, TougaoActivity.class);
		intent.putExtra("json", JsonSerializer.toJson(draft));
		intent.putExtra("clipId", clipId);
		if (tagId != null)
			intent.putExtra("tagId", tagId);
		from.startActivity(intent);
	}

	public static void startPostArticle(Context from, TougaoDraft draft, String clipId, String tagId)
			throws ApiException2 {
		Intent intent = new Intent(from, PostArticleActivity.class);
		intent.putExtra("json", JsonSerializer.toJson(draft));
		intent.putExtra("clipId", clipId);
		if (tagId != null)
			intent.putExtra("tagId", tagId);
		from.startActivity(intent);
	}

	/**
	 * Same as startPostArticle but also passes the anonymity value, only when it is non-null; the
	 * log message names startTougaoAutoSaveToClip.
	 */
	public static void startTougaoAutoSaveToClip2(Context from, TougaoDraft draft, String clipId, String tagId,
			String anonymous) throws ApiException2 {
		Logger.d("关于是否允许匿名", "startTougaoAutoSaveToClip()");
		Intent intent = new Intent(from, PostArticleActivity.class);
		intent.putExtra("json", JsonSerializer.toJson(draft));
		intent.putExtra("clipId", clipId);
		if (tagId != null)
			intent.putExtra("tagId", tagId);
		if (anonymous != null)
			intent.putExtra("anonymous", anonymous);
		from.startActivity(intent);
	}

	/**
	 * Needs an Activity rather than a Context because the result comes back to from's
	 * onActivityResult under requestCode.
	 */
	public static void startPostArticleForResult(Activity from, TougaoDraft draft, String clipId, String tagId,
			int requestCode) throws ApiException2 {
		Intent intent = new Intent(from, PostArticleActivity.class);
		intent.putExtra("json", JsonSerializer.toJson(draft));
		intent.putExtra("clipId", clipId);
		if (tagId != null)
			intent.putExtra("tagId", tagId);
		from.startActivityForResult(intent, requestCode);
	}

	/**
	 * Second-hand launchers carry only the JSON draft; sale and want open different screens with
	 * the same draft type.
	 */
	public static void startSecondHandSaleForResult(Activity from, SecondHandTougaoDraft draft, int requestCode)
			throws ApiException2 {
		Intent intent = new Intent(from, SecondHandSaleTougaoActivity.class);
		intent.putExtra("json", JsonSerializer.toJson(draft));
		from.startActivityForResult(intent, requestCode);
	}

	public static void startSecondHandWantForResult(Activity from, SecondHandTougaoDraft draft, int requestCode)
			throws ApiException2 {
		Intent intent = new Intent(from, SecondHandWantTougaoActivity.class);
		intent.putExtra("json", JsonSerializer.toJson(draft));
		from.startActivityForResult(intent, requestCode);
	}

	public static void startSecondHandTougao(Context from, SecondHandTougaoDraft draft) throws ApiException2 {
		Intent intent = new Intent(from, SecondHandTougaoActivity.class);
		intent.putExtra("json", JsonSerializer.toJson(draft));
		from.startActivity(intent);
	}

	public static void startSecondHandTougaoForResult(Activity from, SecondHandTougaoDraft draft, int requestCode)
			throws ApiException2 {
		Intent intent = new Intent(from, SecondHandTougaoActivity.class);
		intent.putExtra("json", JsonSerializer.toJson(draft));
		from.startActivityForResult(intent, requestCode);
	}

	/**
	 * Help contributions pass clipId but never tagId.
	 */
	public static void startHelpTougao(Context from, TougaoDraft draft, String clipId) throws ApiException2 {
		Intent intent = new Intent(from, HelpTougaoActivity.class);
		intent.putExtra("json", JsonSerializer.toJson(draft));
		intent.putExtra("clipId", clipId);
		from.startActivity(intent);
	}

	public static void startHelpTougaoForResult(Activity from, TougaoDraft draft, String clipId, int requestCode)
			throws ApiException2 {
		Intent intent = new Intent(from, HelpTougaoActivity.class);
		intent.putExtra("json", JsonSerializer.toJson(draft));
		intent.putExtra("clipId", clipId);
		from.startActivityForResult(intent, requestCode);
	}

}
