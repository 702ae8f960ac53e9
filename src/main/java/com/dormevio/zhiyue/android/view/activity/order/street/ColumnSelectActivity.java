/*
 * Shows a grid of columns whose list arrives as JSON text in the launching Intent, together with
 * two flags. `launch` serializes the list and flags into extras. `onCreate` reads them back into
 * fields and hands the list to `GridAdapter`. For each cell, the adapter fills a `GridItemHolder`,
 * hides the divider on every fourth cell, passes the cell to `AvatarLoader`, and attaches an
 * `ItemClickListener`. That listener later reads this activity's `inGroup` flag through the
 * adapter. Lifecycle overrides also report to the NBS instrumentation agent, and `onDestroy`
 * recycles the grid's bitmaps.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException2;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.ImageCache;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.badge.AvatarLoader;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

@NBSInstrumented
public class ColumnSelectActivity extends FrameActivityBase {

	/**
	 * The three extra keys are shared by `launch` and `onCreate`, so both sides read the same
	 * names; they are non-final static fields, so any reassignment affects both.
	 */
	public static String extraClipMetas = "ClipMetas";
	public static String extraInStreet = "InStreet";
	public static String extraInGroup = "InGroup";
	ImageCache imageCache;

	/**
	 * Stays null when the Intent text fails to parse; the adapter treats a null list as an empty
	 * grid.
	 */
	List<ClipMeta> clipMetas;


	boolean inStreet;
	boolean inGroup;

	/**
	 * If serialization throws, an empty string is sent instead. The later parse in `onCreate`
	 * swallows any exception, so the screen opens rather than crashing.
	 */
	public static void launch(Context context, List<ClipMeta> clipMetas, boolean inStreeet, boolean inGroup) {
		Intent intent = new Intent(context, ColumnSelectActivity.class);
		String clipMetaText;
		try {
			clipMetaText = JsonSerializer.toJson(clipMetas);
		} catch (ApiException2 e) {
			e.printStackTrace();
			clipMetaText = "";
		}
		intent.putExtra(extraClipMetas, clipMetaText);
		intent.putExtra(extraInStreet, inStreeet);
		intent.putExtra(extraInGroup, inGroup);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.column_select);

		initFrame(false);

		String text = getIntent().getStringExtra(extraClipMetas);
		// Both flags default to false when the extra is absent.
		inStreet = getIntent().getBooleanExtra(extraInStreet, false);
		inGroup = getIntent().getBooleanExtra(extraInGroup, false);
		try {
			// Any parse exception is ignored, leaving `clipMetas` as it was (null on a fresh
			// instance), so `getCount` returns 0.
			clipMetas = JsonParser.parseList(text, ClipMeta.class);
		} catch (Exception e) {
		}
		imageCache = ((ZhiyueApplication) getApplication()).getImageCache();
		// Must run after `clipMetas` is assigned, because the adapter keeps the list reference it
		// receives here.
		setupGrid();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases bitmaps still held by the grid's item views once the activity is being torn
		// down.
		BitmapRecycler.recycle(this.findViewById(R.id.grid));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}
	

	private void setupGrid() {
		GridView grid = findViewById(R.id.grid);
		grid.setAdapter(new GridAdapter(clipMetas, this));
	}

	/**
	 * Caches the child views of one inflated grid cell. It is stored as the cell's tag, so reused
	 * cells skip the `findViewById` lookups.
	 */
	class GridItemHolder {

		ImageView columnImage;
		ImageView cueRound;
		TextView columnName;
		View rightLine;

		GridItemHolder(View view) {
			this.columnImage = (ImageView) view.findViewById(R.id.column_img);
			this.cueRound = (ImageView) view.findViewById(R.id.cue_round);
			this.columnName = (TextView) view.findViewById(R.id.column_name);
			this.rightLine = view.findViewById(R.id.right_line);
		}

		public ImageView getColumnImage() {
			return columnImage;
		}

		public TextView getColumnName() {
			return columnName;
		}


	}

	class GridAdapter extends BaseAdapter {

		// the activity that owns this adapter, read by the item click listener
		final ColumnSelectActivity owner = ColumnSelectActivity.this;
		private final List<ClipMeta> clipMetas;
		Activity activity;

		public GridAdapter(List<ClipMeta> clipMetas, Activity activity) {
			this.clipMetas = clipMetas;
			this.activity = activity;
		}

		@Override
		public int getCount() {
			// A null list reports zero cells, so `getView` is never asked for a position.
			return clipMetas == null ? 0 : clipMetas.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null when there is no list, and `getView` then returns null for that
			// position.
			return clipMetas == null ? null : clipMetas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ClipMeta clipMeta = (ClipMeta) getItem(position);
			if (clipMeta == null) {
				return null;
			}
			GridItemHolder h;
			if (convertView == null) {
				convertView = inflateItemView();
				h = new GridItemHolder(convertView);
				convertView.setTag(h);
			} else {
				// A reused cell first has its old bitmaps recycled, then gets the holder created
				// when it was first inflated.
				BitmapRecycler.recycle(convertView);
				h = (GridItemHolder) convertView.getTag();
			}
			h.getColumnName().setText(clipMeta.getName());
			// A blank image URL skips loading, so nothing new is requested for that cell's image
			// view.
			if (StringUtils.isNotBlank(clipMeta.getImage())) {
				com.dormevio.zhiyue.android.image.ImageLoader.getInstance().displayImage(clipMeta.getImage(), h.getColumnImage(), com.dormevio.zhiyue.android.image.ImageLoader.getDefaultOptions());
			}

			// four columns per row: the last column has no right divider
			if ((position + 1) % 4 == 0) {
				// Example: position 3 gives (3+1) % 4 == 0, so the divider is hidden; position 4
				// gives 5 % 4 == 1, so it is shown again. Both branches are needed because cells
				// are reused.
				h.rightLine.setVisibility(View.GONE);
			} else {
				h.rightLine.setVisibility(View.VISIBLE);
			}

			GridView grid = findViewById(R.id.grid);
			// Positions 0 to 7, the first two rows of four, go to `bindUpperItem` with true.
			// Position 8 onward goes to `bindLowerItem` with false. Both receive this activity's
			// two flags.
			if (position > 7) {
				AvatarLoader.bindLowerItem(this.activity, grid, position, clipMeta, inStreet, inGroup, false);
			} else {
				AvatarLoader.bindUpperItem(this.activity, grid, position, clipMeta, inStreet, inGroup, true);
			}

			// A new listener is created on every bind, so a reused cell always opens the
			// `ClipMeta` it currently shows.
			convertView.setOnClickListener(new ItemClickListener(this, clipMeta));

			return convertView;
		}

		private View inflateItemView() {
			// Inflated without a parent; the grid supplies layout params when it adds the view.
			return getLayoutInflater().inflate(R.layout.column_grid_item, null);
		}

	}

	@Override
	public void btnActionHeaderLeft(View view) {
		// The header's left button simply closes this screen.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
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
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
