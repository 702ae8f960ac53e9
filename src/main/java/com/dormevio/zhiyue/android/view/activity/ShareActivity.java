/*
 * Three static start methods pack a channel, text and image choice into an Intent through base,
 * and each adds its own extras. onCreate reads these back into fields and builds the layout in
 * code. The image shown is the explicit image url when one is given, else the chosen entry of the
 * images list. Send disables the button and passes the edited text, the stored ids, status and
 * area to ArticleShareTask. The callback then either closes with RESULT_OK, or re-enables the
 * button and shows a message.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.view.task.ArticleShareTask;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Composes a share to a bound social account (channel, e.g. Sina Weibo): the text can be edited,
 * the chosen image is shown, and "发送" hands the share to the server, which posts it to the
 * channel. Three kinds of share open it: a special one (source instead of an article), an
 * article's (with its kind, status) and a picture (a QR image) share.
 */
public class ShareActivity extends FrameActivity {

	/**
	 * These keys are shared by the start methods and onCreate, and a value only arrives if both
	 * sides use the same key.
	 */
	static final String EXTRA_CHANNEL = "share_channel";
	static final String EXTRA_ARTICLE_ID = "share_article_id";
	static final String EXTRA_ITEM_ID = "share_item_id";
	static final String EXTRA_SOURCE = "share_source";
	static final String EXTRA_STATUS = "share_status";
	static final String EXTRA_TEXT = "share_text";
	static final String EXTRA_IMAGE_INDEX = "share_image_index";
	static final String EXTRA_IMAGES = "share_images";
	static final String EXTRA_IMAGE_URL = "share_image_url";
	static final String EXTRA_AREA_ID = "share_area_id";

	/** A special share: source names what is shared. */
	public static void start(Context context, String channel, String source, String text, int imageIndex,
			List<ImageInfo> images) {
		// The special share sets no article, item or status. So onCreate falls back to status 1,
		// and send uses empty ids.
		Intent intent = base(context, channel, text, images, imageIndex);
		intent.putExtra(EXTRA_SOURCE, source);
		context.startActivity(intent);
	}

	/** An article's share; status is the share kind (1 post, 2 job ...). */
	public static void start(Context context, String channel, String articleId, String itemId, int status,
			String text, int imageIndex, List<ImageInfo> images, String imageUrl, String areaId) {
		Intent intent = base(context, channel, text, images, imageIndex);
		intent.putExtra(EXTRA_ARTICLE_ID, articleId);
		intent.putExtra(EXTRA_ITEM_ID, itemId);
		intent.putExtra(EXTRA_STATUS, status);
		intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
		intent.putExtra(EXTRA_AREA_ID, areaId);
		context.startActivity(intent);
	}

	/** A picture share (e.g. the QR images). */
	public static void start(Context context, String channel, String text, String imageUrl,
			List<ImageInfo> images, String areaId) {
		// Image index 0 is stored, but it only matters when imageUrl is empty, because an explicit
		// url wins in onCreate.
		Intent intent = base(context, channel, text, images, 0);
		intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
		intent.putExtra(EXTRA_AREA_ID, areaId);
		context.startActivity(intent);
	}

	private static Intent base(Context context, String channel, String text, List<ImageInfo> images,
			int imageIndex) {
		Intent intent = new Intent(context, ShareActivity.class);
		intent.putExtra(EXTRA_CHANNEL, channel);
		intent.putExtra(EXTRA_TEXT, text);
		intent.putExtra(EXTRA_IMAGE_INDEX, imageIndex);
		if (images != null) {
			// The list travels as a Serializable ArrayList extra, and onCreate reads it back by
			// cast, so ImageInfo has to be serializable.
			intent.putExtra(EXTRA_IMAGES, new ArrayList<ImageInfo>(images));
		}
		// Starting an activity from a context that is not an activity needs
		// FLAG_ACTIVITY_NEW_TASK, or the platform rejects the start.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	String channel;
	String articleId;
	String itemId;
	String areaId;
	int status;
	EditText textInput;
	Button sendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		channel = intent.getStringExtra(EXTRA_CHANNEL);
		articleId = intent.getStringExtra(EXTRA_ARTICLE_ID);
		itemId = intent.getStringExtra(EXTRA_ITEM_ID);
		areaId = intent.getStringExtra(EXTRA_AREA_ID);
		// A missing status defaults to 1. The special and picture shares never set one, so they
		// always get 1.
		status = intent.getIntExtra(EXTRA_STATUS, 1);
		String text = intent.getStringExtra(EXTRA_TEXT);
		String imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL);
		// An explicit image url takes precedence; an image is picked from the list only when there
		// is none.
		if (TextUtils.isEmpty(imageUrl)) {
			@SuppressWarnings("unchecked")
			List<ImageInfo> images = (List<ImageInfo>) intent.getSerializableExtra(EXTRA_IMAGES);
			int index = intent.getIntExtra(EXTRA_IMAGE_INDEX, 0);
			// An index out of range, or a null entry, leaves imageUrl empty, and then no image
			// view is added. For example, index 2 with two images is skipped.
			if (images != null && index >= 0 && index < images.size() && images.get(index) != null) {
				ImageInfo info = images.get(index);
				// The local path is preferred over the remote img when both are present.
				imageUrl = !TextUtils.isEmpty(info.path) ? info.path : info.img;
			}
		}
		setContentView(buildContent(text, imageUrl));
	}

	/**
	 * Converts dp to pixels for the screen density, truncating the result. At density 1.5, dp(16)
	 * gives 24.
	 */
	private int dp(int v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}

	private View buildContent(String text, String imageUrl) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(dp(16), dp(16), dp(16), dp(16));
		root.setBackgroundColor(0xFFFFFFFF);

		LinearLayout bar = new LinearLayout(this);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		Button cancel = new Button(this);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView title = new TextView(this);
		title.setText("分享");
		title.setGravity(Gravity.CENTER);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		sendButton = new Button(this);
		sendButton.setText("发送");
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		bar.addView(cancel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(sendButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		root.addView(bar);

		textInput = new EditText(this);
		textInput.setText(text == null ? "" : text);
		textInput.setGravity(Gravity.TOP | Gravity.START);
		textInput.setMinLines(5);
		root.addView(textInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		if (!TextUtils.isEmpty(imageUrl)) {
			ImageView image = new ImageView(this);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(96), dp(96));
			lp.topMargin = dp(12);
			root.addView(image, lp);
			Glide.with(this).load(imageUrl).into(image);
		}
		return root;
	}

	void send() {
		// The button is disabled first, so repeated taps cannot send twice while a request runs.
		// It is re-enabled only on failure.
		sendButton.setEnabled(false);
		String text = textInput.getText().toString().trim();
		ArticleShareTask task = new ArticleShareTask(((ZhiyueApplication) getApplication()).getModel());
		// Null ids are sent as empty strings; the two null arguments are ones this screen does not
		// fill.
		task.shareArticle(articleId == null ? "" : articleId, itemId == null ? "" : itemId, channel, text, null,
				status, null, areaId, new AsyncQueryTask.ActionCallback<ActionMessage>() {
					@Override
					public void onBegin() {
					}

					@Override
					public void handle(Exception e, ActionMessage result, int count) {
						// A reply that comes while the screen is finishing is ignored, so no toast
						// or result goes to a closing activity.
						if (isFinishing()) {
							return;
						}
						// Success needs no exception, a non-null result and code 0. Any other case
						// counts as failure and shows the server's message when it has one.
						if (e == null && result != null && result.getCode() == 0) {
							showToast(!TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : "分享成功");
							setResult(RESULT_OK);
							finish();
						} else {
							sendButton.setEnabled(true);
							showToast(result != null && !TextUtils.isEmpty(result.getMessage())
									? result.getMessage() : "分享失败");
						}
					}
				});
	}
}
