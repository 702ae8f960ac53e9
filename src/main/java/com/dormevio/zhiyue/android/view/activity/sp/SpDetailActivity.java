/*
 * Shows one item's details, launched with a category, an item id, an initial liked flag, a
 * from-list flag and, for suggestions, a JSON item list. onCreate asks AccountInfoLoader for the
 * item and passes a DetailLoadCallback holding the saved state. bindItem fills the views from an
 * SpItem and wires click listeners. It then takes the liked state from saved state, the intent, or
 * an asynchronous SpLikeService check. The liked field holds the current state and is saved across
 * re-creation. finish reports it back only when it differs from the launch value, and a request-1
 * result updates the comment count.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.optiondialog.LoadingDialog;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.task.SpLikeService;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SpDetailActivity extends ZhiyueActivity {

	SpItem spItem;
	/**
	 * Current like state; it is compared with the intent's SPLIKED flag in finish and stored under
	 * "ISLIKED" on save.
	 */
	boolean liked = false;

	/**
	 * Short form for a plain launch: not liked, not a suggestion, no list, and fromList true.
	 */
	public static void start(Context context, String cat, String id) {
		start(context, cat, id, false, false, null, true);
	}

	public static void start(final Context context, String cat, String id,
			boolean isLiked, boolean isSuggest, List<SpItem> suggestList,
			boolean fromList) {
		context.startActivity(buildIntent(context, cat, id, isLiked,
				isSuggest, suggestList, fromList));
	}

	/**
	 * Shared by every start variant so all launches carry the same extras; SPITEMLIST is added
	 * only when isSuggest is true, and a serialization failure is swallowed.
	 */
	private static Intent buildIntent(final Context context, String cat,
			String id, boolean isLiked, boolean isSuggest,
			List<SpItem> suggestList, boolean fromList) {
		Intent intent = new Intent(context, SpDetailActivity.class);
		intent.putExtra("SPCAT", cat);
		intent.putExtra("SPITEMID", id);
		intent.putExtra("SPLIKED", isLiked);
		intent.putExtra("FROMLIST", fromList);
		intent.putExtra("SPLBS", isSuggest);
		if (isSuggest) {
			String list = "";
			try {
				list = JsonSerializer.toJson(suggestList);
			} catch (Exception e) {
			}
			intent.putExtra("SPITEMLIST", list);
		}
		return intent;
	}

	public static void startForResult(final Activity activity, String cat,
			String id, boolean isLiked, boolean isSuggest,
			List<SpItem> suggestList, boolean fromList, int requestCode) {
		activity.startActivityForResult(buildIntent(activity, cat, id, isLiked,
				isSuggest, suggestList, fromList), requestCode);
	}

	/**
	 * Uses the fragment's host activity as the intent context, but the launch goes through the
	 * fragment, so the fragment's onActivityResult receives the result.
	 */
	public static void startForResult(final Fragment fragment, String cat,
			String id, boolean isLiked, boolean isSuggest,
			List<SpItem> suggestList, boolean fromList, int requestCode) {
		fragment.startActivityForResult(buildIntent(fragment.getActivity(),
				cat, id, isLiked, isSuggest, suggestList, fromList),
				requestCode);
	}

	static String getCat(Intent intent) {
		return intent.getStringExtra("SPCAT");
	}

	private static boolean isLiked(Intent intent) {
		return intent.getBooleanExtra("SPLIKED", false);
	}

	static boolean isLbs(Intent intent) {
		return intent.getBooleanExtra("SPLBS", false);
	}

	/**
	 * Turns the SPITEMLIST JSON back into items; if parsing throws, the result is an empty
	 * ArrayList.
	 */
	static List<SpItem> getItemList(Intent intent) {
		List<SpItem> list;
		try {
			list = JsonParser.parseList(intent.getStringExtra("SPITEMLIST"),
					SpItem.class);
		} catch (Exception e) {
			list = new ArrayList<SpItem>();
		}
		return list;
	}

	private static String getItemId(Intent intent) {
		return intent.getStringExtra("SPITEMID");
	}

	static boolean isFromList(Intent intent) {
		return intent.getBooleanExtra("FROMLIST", false);
	}

	/**
	 * Sets result code 1 with "isLiked" only when the state changed during the visit. For example,
	 * launched with SPLIKED false and then liked, the caller gets isLiked true. Liking and then
	 * unliking again sets no result.
	 */
	@Override
	public void finish() {
		if (liked != isLiked(getIntent())) {
			Intent intent = new Intent();
			intent.putExtra("isLiked", liked);
			setResult(1, intent);
		}
		super.finish();

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		NBSTraceEngine.startTracing(this.getClass().getName());

		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp_detail);
		LoadingDialog loading = new LoadingDialog(getActivity());
		loading.setType(0);
		String itemId = getItemId(getIntent());
		// The item is fetched asynchronously by id; the callback receives the saved state so
		// restored values can be applied once the item arrives.
		new AccountInfoLoader(((ZhiyueApplication) getActivity().getApplication()).getZhiyueModel()).load(itemId,
				new DetailLoadCallback(this, savedInstanceState));

		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with result code 1 and non-null data is handled. It rewrites the
		// count text, replaces the click listener with one carrying the new count, and copies the
		// count into the item's stat when present.
		if (requestCode == 1) {
			if (data != null && resultCode == 1) {
				int comment_count = data.getIntExtra("comment_count", 0);
				((TextView) findViewById(R.id.text_comments_count))
						.setText("(" + Integer.toString(comment_count) + ")");
				findViewById(R.id.lay_sp_comments).setOnClickListener(
						new CommentCountClickListener(this, comment_count));
				if (spItem.getStat() != null) {
					spItem.getStat().setComments(comment_count);
				}
			}
		}
	}

	/**
	 * A null item returns early and leaves the layout as inflated.
	 */
	void bindItem(SpItem spItem, Bundle savedInstanceState) {
		if (spItem == null)
			return;

		// set backgroud
		ImageInfo img = spItem.getImage();
		ImageView bg = (ImageView) findViewById(R.id.image_sp);
		// The image is requested at full screen width with 0 as the other size only when an image
		// id is present; otherwise the whole image frame is removed from layout.
		if (img != null && StringUtils.isNotEmpty(img.getImageId())) {
			ImageLoader imageCache = ((ZhiyueApplication) getApplication()).getImageCache();
			int width = ((ZhiyueApplication) getApplication()).getDownloadManager().getDisplayMetrics().widthPixels;
			imageCache.display(img.getImageId(), width, 0,
					bg, new ImageLoadCallback(this, bg,
							width));
		} else {
			((FrameLayout) findViewById(R.id.lay_sp_image))
					.setVisibility(View.GONE);
		}

		// header title
		((TextView) findViewById(R.id.text_header_title)).setText(spItem
				.getName());

		// name
		((TextView) findViewById(R.id.text_sp_name)).setText(spItem.getName());

		// address
		((TextView) findViewById(R.id.text_sp_address)).setText(spItem
				.getAddress());

		// detail
		if (StringUtils.isNotEmpty(spItem.getMemo())) {
			((TextView) findViewById(R.id.text_sp_detail)).setText(spItem
					.getMemo());
		} else {
			((TextView) findViewById(R.id.text_sp_detail))
					.setText(getString(R.string.no_comments));
		}

		// location
		if (!StringUtils.isEmptyLocation(spItem.getLat(), spItem.getLng())) {
			((RelativeLayout) findViewById(R.id.lay_sp_address))
					.setOnClickListener(new AddressClickListener(this, spItem));
		} else {
			((ImageButton) findViewById(R.id.btn_sp_location))
					.setVisibility(View.INVISIBLE);
		}

		// tel call
		if (StringUtils.isEmpty(spItem.getTel())) {
			((TextView) findViewById(R.id.text_sp_tel))
					.setText(getString(R.string.no_comments));
			((TextView) findViewById(R.id.text_sp_tel))
					.setTextSize(
							TypedValue.COMPLEX_UNIT_PX,
							getActivity().getResources().getDimension(
									R.dimen.font_size_little_large));
			((TextView) findViewById(R.id.text_sp_tel_count))
					.setVisibility(View.INVISIBLE);
			// Without a phone number, placeholder text is shown; getDimension already returns
			// pixels, so COMPLEX_UNIT_PX avoids scaling the size a second time.
			findViewById(R.id.btn_call).setVisibility(View.INVISIBLE);
		} else {
			((TextView) findViewById(R.id.text_sp_tel)).setText("立即拨打");
			((TextView) findViewById(R.id.text_sp_tel_count)).setText(String
					.format(getString(R.string.sp_tel_called_count),
							spItem.getTimes() + ""));

			// With a number, the count text is filled from getTimes and the whole tel row becomes
			// clickable, not just the call button.
			findViewById(R.id.btn_call).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_sp_tel).setOnClickListener(
					new CallClickListener(this, spItem));
		}

		// like un like
		((Button) findViewById(R.id.btn_like)).setVisibility(View.GONE);
		((Button) findViewById(R.id.btn_unlike)).setVisibility(View.GONE);

		// comments count
		int comment_count = 0;
		// A missing stat counts as 0 comments.
		if (spItem.getStat() != null) {
			comment_count = spItem.getStat().getComments();
		}
		findViewById(R.id.lay_sp_comments).setOnClickListener(
				new CommentsClickListener(this, spItem, comment_count));
		((TextView) findViewById(R.id.text_comments_count)).setText("("
				+ Integer.toString(comment_count) + ")");

		// The liked source is chosen in order: saved state first, so a rotation after liking keeps
		// true; then the intent flag; otherwise an asynchronous check whose StatCallback handles
		// the answer.
		if (savedInstanceState != null) {
			liked = savedInstanceState.getBoolean("ISLIKED");
			bindLikeState(spItem, liked);
		} else if (isLiked(getIntent())) {
			liked = true;
			bindLikeState(spItem, liked);
		} else {
			SpLikeService service = new SpLikeService(((ZhiyueApplication) getApplication()).getZhiyueModel());
			service.checkLiked(getCat(getIntent()), spItem.getId(),
					new StatCallback(this, spItem));
		}
	}

	/**
	 * Attaches listeners to both buttons but only makes one visible; it does not hide the other,
	 * relying on bindItem having set both to GONE beforehand.
	 */
	void bindLikeState(SpItem spItem, boolean isLiked) {
		((Button) findViewById(R.id.btn_like))
				.setOnClickListener(new LikeClickListener(this, spItem));
		((Button) findViewById(R.id.btn_unlike))
				.setOnClickListener(new UnlikeClickListener(this, spItem));
		if (!isLiked) {
			((Button) findViewById(R.id.btn_like)).setVisibility(View.VISIBLE);
		} else {
			((Button) findViewById(R.id.btn_unlike))
					.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in bindItem so a re-created screen keeps the state without asking the server
		// again.
		outState.putBoolean("ISLIKED", liked);
	}

	/**
	 * The image view's bitmap is recycled before super.onDestroy, while the view can still be
	 * found by id.
	 */
	@Override
	protected void onDestroy() {
		// recycle bitmap
		BitmapRecycler.recycle((ImageView) findViewById(R.id.image_sp));

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onRestart() {

		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

		super.onRestart();

		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {

		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		
		// Reports the start to the NetworkBench state monitor before the superclass runs, with the
		// end event after it.
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

		super.onStart();

		NBSAppInstrumentation.activityStartEndIns();
	}
	@Override
	protected void onStop() {

		// Reports the stop to the same monitor that onStart notified, keeping its start and stop
		// events paired.
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

		super.onStop();
	}

}
