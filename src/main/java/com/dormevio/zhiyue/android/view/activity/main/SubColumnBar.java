/*
 * Builds a horizontal row of tag tabs, optionally led by a home tab, inside a container kept at
 * zero size until tags are shown. showTags rebuilds the row on each call and marks one tab as
 * selected. Taps go to SubColumnClickListener, which moves selectedView and tells the
 * TagSelectListener. Each tab's TextView carries a TagHolder with its tag id and border view; the
 * home tab's id is null, so picking it reports a null tag.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta.Tag;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

public class SubColumnBar {

	public interface TagSelectListener {
		boolean onTagSelected(String tagId);
	}

	class TagHolder {
		String id;
		View borderView;

		public TagHolder(String id, View borderView) {
			super();
			this.id = id;
			this.borderView = borderView;
		}

	}

	ViewGroup tagsContainer;
	protected TextView selectedView = null;
	LayoutInflater inflater = null;
	protected RelativeLayout container = null;
	TagSelectListener listener = null;
	ImageView arrow = null;
	private boolean expanded = false;

	public SubColumnBar(LayoutInflater inflater, RelativeLayout container,
			ViewGroup tagsContainer, ImageView arrowImg,
			TagSelectListener listener) {
		this.inflater = inflater;
		this.container = container;
		this.tagsContainer = tagsContainer;
		this.listener = listener;
		this.arrow = arrowImg;
		// Collapsed to 0x0 until showTags has tags to display; expanded records this so the layout
		// params are swapped only when the state changes.
		this.container.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));

		expanded = false;
		buildHomeTab();
	}

	/**
	 * Field initializers run before the constructor body, so this is already set when buildHomeTab
	 * attaches it. One instance serves every tab.
	 */
	View.OnClickListener clickListener = new SubColumnClickListener(this);

	private View homeView;

	public void showTags(List<Tag> tags, int availableWidth, boolean withoutHomePage,
			boolean visible, String selectedTagId) {
		// Null or empty tags, or visible false, remove the tabs and collapse the bar, but only if
		// it is expanded; selectedView is left as it was.
		if (tags == null || tags.size() <= 0 || !visible) {
			if (expanded) {
				tagsContainer.removeAllViews();
				container.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
				expanded = false;
			}
			return;
		}
		// Old tabs are removed on every call, including the reused home tab, which is added again
		// below.
		tagsContainer.removeAllViews();
		if (!expanded) {
			container
					.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT));
			expanded = true;
		}

		int width = 0;
		boolean needFix = false;
		// With three or fewer cells, counting the home tab, each cell gets a fixed width and the
		// arrow stays hidden.
		int cellCount = tags.size() + (withoutHomePage ? 0 : 1);
		if (cellCount <= 3)
			needFix = true;

		// with few cells, spread them evenly between the two side images
		if (needFix) {
			View spView = container.findViewById(R.id.sub_column_left_img);
			spView.measure(0, 0);
			int spWidth = spView.getMeasuredWidth() * 2;
			// Example: availableWidth 720 and a 30-pixel side image give spWidth 60, and with 3
			// cells each cell is (720 - 60) / 3 = 220 pixels wide.
			width = (availableWidth - spWidth) / cellCount;
		}

		boolean selectFirst = true;

		// The home tab starts out selected and disabled; a matching tag below takes the selection
		// from it through clearSelection.
		if (!withoutHomePage) {
			TextView nameView = (TextView) homeView
					.findViewById(R.id.sub_column_name);
			nameView.setEnabled(false);
			nameView.setClickable(false);
			homeView.findViewById(R.id.sub_column_border).setVisibility(
					View.VISIBLE);
			selectedView = nameView;
			if (needFix)
				homeView.setLayoutParams(new LinearLayout.LayoutParams(width,
						LinearLayout.LayoutParams.MATCH_PARENT));
			tagsContainer.addView(homeView);
		}

		for (Tag tag : tags) {
			View view = inflater.inflate(R.layout.sub_column_item, null);
			TextView nameView = (TextView) view
					.findViewById(R.id.sub_column_name);
			nameView.setText(tag.getName());
			nameView.setTag(new TagHolder(tag.getId(),
					view.findViewById(R.id.sub_column_border)));
			nameView.setOnClickListener(clickListener);
			if (needFix)
				view.setLayoutParams(new LinearLayout.LayoutParams(width,
						LinearLayout.LayoutParams.MATCH_PARENT));
			tagsContainer.addView(view);
			// A tag is selected when its id equals selectedTagId, or when it is the first tag and
			// there is no home tab and selectedTagId is blank. selectFirst stops later tags from
			// using that first-tag rule.
			if ((withoutHomePage && selectFirst && StringUtils
					.isBlank(selectedTagId))
					|| StringUtils.equals(selectedTagId, tag.getId())) {
				view.findViewById(R.id.sub_column_border).setVisibility(
						View.VISIBLE);
				nameView.setEnabled(false);
				nameView.setClickable(false);
				// Called before selectedView is reassigned, so the previous tab, such as the home
				// tab, is re-enabled and its border hidden.
				clearSelection();
				selectedView = nameView;
				selectFirst = false;
			}
		}

		container.measure(0, 0);
		// The arrow shows only when the measured row is at least availableWidth wide and the
		// widths were not fixed.
		if (container.getMeasuredWidth() >= availableWidth && !needFix) {
			arrow.setVisibility(View.VISIBLE);
		} else {
			arrow.setVisibility(View.INVISIBLE);
		}
	}

	/** Re-enables the selected tab, if any, and hides its border. */
	void clearSelection() {
		if (selectedView != null) {
			selectedView.setEnabled(true);
			selectedView.setClickable(true);
			TagHolder holder = (TagHolder) selectedView.getTag();
			View borderView = holder != null ? holder.borderView : null;
			if (borderView != null)
				borderView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Inflated once and reused by every showTags call. Its border starts visible and its TagHolder
	 * id is null.
	 */
	private void buildHomeTab() {
		homeView = inflater.inflate(R.layout.sub_column_item, null);
		TextView nameView = (TextView) homeView
				.findViewById(R.id.sub_column_name);
		nameView.setText(R.string.post_clip_home_page);
		homeView.findViewById(R.id.sub_column_border).setVisibility(
				View.VISIBLE);
		nameView.setTag(new TagHolder(null, homeView
				.findViewById(R.id.sub_column_border)));
		nameView.setOnClickListener(clickListener);
	}

	/**
	 * Null when nothing is selected and also when the home tab is selected, since the home tab's
	 * TagHolder id is null.
	 */
	public String getSelectedTagId() {
		return selectedView != null && selectedView.getTag() != null ? ((TagHolder) selectedView
				.getTag()).id : null;
	}
}
