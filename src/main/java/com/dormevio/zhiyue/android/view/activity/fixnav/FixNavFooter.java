/*
 * Builds and runs an activity's fixed bottom navigation bar. The constructor turns the app's fixed
 * clip list into item views through a FooterCallback, adds them to the footer container and
 * selects the first one. Each item view carries its NavItem as its view tag, and the select and
 * type-search methods read that tag back by child index. Taps go through ClipClickListener to a
 * NavActionListener.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.ThemeUtils;
import com.dormevio.zhiyue.android.view.badge.AvatarLoader;

import java.util.List;

public class FixNavFooter {

	/**
	 * Must be an Activity, because it is cast for the container lookup, for inflation and for the
	 * application.
	 */
	final Context context;

	/**
	 * May be null; ClipClickListener checks it before each call.
	 */
	final NavActionListener actionListener;

	final ClipSelectListener clipListener;

	ZhiyueApplication application;

	final InputMethodManager inputMethodManager;

	/**
	 * When this is null or empty, the constructor adds no children, so selectedItem stays null.
	 */
	List<ClipMeta> fixClip;

	ClipItemView currentClipItem;

	/**
	 * While this is null, ClipClickListener reports 29 as the current type.
	 */
	NavItem selectedItem;

	/**
	 * select reports this view to footerCallback as deselected before replacing it.
	 */
	View selectedView;

	View view;

	FooterCallback footerCallback;

	/**
	 * Every child index used by select and deselect follows the order in which children were
	 * added.
	 */
	final ViewGroup footerContainer;

	public FixNavFooter(Context context, FooterCallback footerCallback,
			NavActionListener actionListener,
			ClipSelectListener clipSelectListener) {
		this.context = context;
		this.actionListener = actionListener;
		this.clipListener = clipSelectListener;
		this.footerCallback = footerCallback;
		this.inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		footerContainer = (ViewGroup) ((Activity) context)
				.findViewById(R.id.nav_fix_footer);
		this.application = (ZhiyueApplication) ((Activity) context)
				.getApplication();
		DisplayMetrics displayMetrics = application.getDownloadManager()
				.getDisplayMetrics();

		ClipMetaList clipMetaList = application.getModel().getAppClips();
		fixClip = clipMetaList.getFixClip();
		if (fixClip == null || fixClip.size() == 0)
			return;

		NavItem centerItem = footerCallback.getCenterItem();
		NavItem item = null;
		int clipId = 0;
		// The base width is the shorter screen side, so orientation does not change it: a 1080 by
		// 1920 screen gives 1080.
		int temp = displayMetrics.widthPixels;
		if (temp > displayMetrics.heightPixels)
			temp = displayMetrics.heightPixels;

		if (centerItem == null) {
			// There are five slots of 1080 / 5 = 216 pixels, and only the collection slot applies
			// this width.
			temp = temp / 5;
			ClipMeta centerClip = clipMetaList.getCenterClipMeta();
			boolean hasCenterClip = centerClip != null;
			final int size = fixClip.size();
			// At most five slots are filled. Without a center clip, slot 2 is the collection entry
			// and slots 3 and 4 take clips 2 and 3. For example, three clips give clip 0, clip 1,
			// collection, clip 2, while a single clip stops at slot 1 and adds no collection
			// entry.
			for (int index = 0; (index < size + 1) && (index < 5); index++) {
				ClipMeta meta;
				if (hasCenterClip) {
					if (index >= size) {
						break;
					}
					meta = fixClip.get(index);
				} else {
					// 没有中间栏目时，第三个位置放收藏入口
					if (index == 2) {
						CollectionItem collectionItem = new CollectionItem(temp);
						footerContainer.addView(collectionItem.getView());
						continue;
					} else if (index < 2) {
						if (index >= size) {
							break;
						}
						meta = fixClip.get(index);
					} else {
						if (index - 1 >= size) {
							break;
						}
						meta = fixClip.get(index - 1);
					}
				}
				clipId = meta.getColumnType();
				
				// Type 48 gets no slot, but the index still advances, so if slot 0 is skipped
				// nothing starts selected.
				if (clipId == 48) {
					continue;
				}
				
				item = footerCallback.getItemByColumn(clipId);
				if (item == null)
					continue;

				// Only this branch copies the clip's remote icons onto the item; the center-item
				// branch sets only titles.
				item.iconSet.checkIcon = meta.getCheckIcon();
				item.iconSet.unCheckIcon = meta.getUnCheckIcon();
				item.setTitle(meta.getHtext());
				currentClipItem = new ClipItemView(application,
						meta, item, temp);
				footerCallback.onItemAdded(currentClipItem);
				view = currentClipItem.getView();
				if (index == 0) {
					selectedItem = item;
					footerCallback.onItemSelected(currentClipItem);
					selectedView = view;
				}
				footerContainer.addView(view);
				AvatarLoader.load(context,
						(ViewGroup) view,
						meta);
			}
		} else {
			// The width is split over the clips plus the center slot, so 4 clips on 1080 pixels
			// give 216 each. This branch has no five-slot cap.
			temp = temp / (fixClip.size() + 1);
			for (int i = 0; i < fixClip.size(); i++) {

				if (fixClip.get(i).getColumnType() == 48) {
					continue;
				}

				item = footerCallback.getItemByColumn(fixClip.get(i)
						.getColumnType());
				if (item == null)
					continue;

				item.setTitle(fixClip.get(i).getHtext());
				currentClipItem = new ClipItemView(application,
						fixClip.get(i), item,temp);
				footerCallback.onItemAdded(currentClipItem);
				view = currentClipItem.getView();
				if (i == 0) {
					selectedItem = item;
					footerCallback.onItemSelected(currentClipItem);
					selectedView = view;
				}
				footerContainer.addView(view);
				AvatarLoader.load(context,
						(ViewGroup) view,
						fixClip.get(i));
			}

			// The center item is added last and has no clip, so its label comes from titleRes.
			ClipItemView centerClipItem = new ClipItemView(application,
					null, centerItem,temp);
			footerCallback.onItemAdded(centerClipItem);
			View centerView = centerClipItem.getView();
			ImageView centerImg = (ImageView) centerView
					.findViewById(R.id.cue_round);
			AvatarLoader.loadCenter(context, centerImg);
			footerContainer.addView(centerView);
		}
	}

	private int getColor(int resId) {
		int colorId = ThemeUtils.getThemedResId(context, resId);
		return this.context.getResources().getColor(colorId);
	}

	public NavItem getSelectedItem() {
		return selectedItem;
	}

	/**
	 * 导航取消选中特效
	 */
	public void deselect(int which) {
		// Only the child's look changes here; selectedItem and selectedView keep their values.
		int count = footerContainer.getChildCount();
		NavItem item;
		View view, option;
		// which is a child index, and an index past the last child is ignored. A child without
		// a NavItem tag is ignored too. The choice between themed resource and remote icon follows
		// whether unCheckIcon is set.
		if (count > which) {
			option = footerContainer.getChildAt(which);
			item = (NavItem) (option.getTag());
			if (item == null)
				return;
			view = option.findViewById(R.id.img);
			if (TextUtils.isEmpty(item.iconSet.unCheckIcon))
				((ImageView) view)
						.setImageResource(ThemeUtils.getThemedResId(context,
								item.iconSet.unCheckIconRes));
			else
				ImageLoader.getInstance().display(
						item.iconSet.unCheckIcon, (ImageView) view);
			((TextView) option.findViewById(R.id.desc))
					.setTextColor(getColor(R.color.nav_fix_footer_cancel_black));
		}
	}

	/**
	 * 导航选中特效
	 */
	public void select(int which) {
		// Uses the same index and tag checks as deselect. On a match, the child is restyled,
		// footerCallback hears that the old selectedView was deselected and this child selected,
		// and both selection fields move to this child. The old child's look is not reset here.
		int count = footerContainer.getChildCount();
		NavItem item;
		View view, option;
		if (count > which) {
			option = footerContainer.getChildAt(which);
			item = (NavItem) (option.getTag());
			if (item == null)
				return;
			view = option.findViewById(R.id.img);
			if (TextUtils.isEmpty(item.iconSet.checkIcon))
				((ImageView) view).setImageResource(ThemeUtils
						.getThemedResId(context, item.iconSet.checkIconRes));
			else
				ImageLoader.getInstance().display(item.iconSet.checkIcon,
						(ImageView) view);
			// A refresh count of 2 picks the alternate text color, matching the alternate layout
			// that ClipItemView inflates for the same count.
			if (application.getRefreshCount() == 2)
				((TextView) option.findViewById(R.id.desc))
						.setTextColor(getColor(R.color.iOS7_h0__district));
			else
				((TextView) option.findViewById(R.id.desc))
						.setTextColor(getColor(R.color.nav_fix_footer_font_select_black));
			if (selectedView != null)
				footerCallback.onItemDeselected(new ClipItemView(selectedView));
			footerCallback.onItemSelected(new ClipItemView(option));
			selectedItem = item;
			selectedView = option;
		}
	}

	/**
	 * footer中是否包含该类型
	 */
	public boolean hasType(int type) {
		// An empty container, or children with no tag, give false.
		int count = footerContainer.getChildCount();
		if (count > 0) {
			for (int which = 0; which < count; which++) {
				NavItem item = null;
				View button = footerContainer.getChildAt(which);
				item = (NavItem) (button.getTag());
				if (item != null && item.type == type) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * footer取消选中
	 */
	public void deselectType(int type) {
		// Deselects the first child tagged with type. If nothing matches, the last iteration falls
		// back to type 4, and then to the last child if type 4 is also missing. For example, with
		// children typed 1, 3, 4, deselectType(7) deselects child 2.
		int count = footerContainer.getChildCount();
		if (count > 0) {
			counting: for (int which = 0; which < count; which++) {
				NavItem item = null;
				View button = footerContainer.getChildAt(which);
				item = (NavItem) (button.getTag());
				if (item != null && item.type == type) {
					deselect(which);
					break counting;
				}
				if (which == count - 1) {
					if (type != 4) {
						deselectType(4);
					} else {
						deselect(count - 1);
					}
				}
			}
		}
	}

	/**
	 * footer选中
	 */
	public void selectType(int type) {
		// Uses the same search and fallback as deselectType but calls select: with children typed
		// 1, 3, 4, selectType(3) selects child 1.
		int count = footerContainer.getChildCount();
		if (count > 0) {
			counting: for (int which = 0; which < count; which++) {
				NavItem item = null;
				View button = footerContainer.getChildAt(which);
				item = (NavItem) (button.getTag());
				if (item != null && item.type == type) {
					select(which);
					break counting;
				}
				if (which == count - 1) {
					if (type != 4) {
						selectType(4);
					} else {
						select(count - 1);
					}
				}
			}
		}
	}

	public List<ClipMeta> getFixClip() {
		return fixClip;
	}

	/**
	 * Supplies NavItems by column type and an optional center item, and is told when views are
	 * added, selected and deselected.
	 */
	public static interface FooterCallback {

		void onItemAdded(ClipItemView view);

		void onItemSelected(ClipItemView clipItemView);

		void onItemDeselected(ClipItemView clipItemView);

		NavItem getCenterItem();

		NavItem getItemByColumn(int columnId);

	}

	/**
	 * A non-empty icon string, drawn by ImageLoader, takes precedence over the theme-resolved
	 * resource ID.
	 */
	public static class NavIconSet {

		int unCheckIconRes;

		int checkIconRes;

		String unCheckIcon;

		String checkIcon;

		public NavIconSet() {
		}

		NavIconSet(int checkIconRes, int unCheckIconRes) {
			this.checkIconRes = checkIconRes;
			this.unCheckIconRes = unCheckIconRes;
		}

	}

	/**
	 * type is the value that selection and taps compare; titleRes labels a view only when that
	 * view has no clip.
	 */
	public static class NavItem {

		int titleRes;

		String title;

		NavIconSet iconSet;

		int type;

		public NavItem() {
		}

		public NavItem(int titleRes, NavIconSet icon, int type) {
			this.titleRes = titleRes;
			this.iconSet = icon;
			this.type = type;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getType() {
			return type;
		}

	}

	/**
	 * Returns true only for the listed codes; any other value gives false.
	 */
	public static boolean isFooterType(int type) {
		switch (type) {
		case 37:
		case 38:
		case 12:
		case 11:
		case 14:
		case 25:
		case 23:
		case 1:
		case 10:
		case 27:
		case 39:
		case 41:
		case 43:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 5:
		case 3:
		case 6:
		case 4:
  		case 45:
  		case 46:
  		case 47:
		case 0:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Opens a CollectionDialog instead of switching items. It sets no view tag, so every tag scan
	 * in the footer skips it.
	 */
	public class CollectionItem {
		View view;

		public CollectionItem(int temp) {
			view = ((Activity) context).getLayoutInflater().inflate(
					R.layout.nav_fix_collection_item, null);
			setWidth(temp);
			CollectionDialog collectionDialog = new CollectionDialog((Activity)context);
			collectionDialog.setClipSelectListener(clipListener);
			view.setOnClickListener(new CollectionClickListener(this, FixNavFooter.this,collectionDialog));
		}

		public View getView() {
			return view;
		}
		
		private void setWidth(int width){
			// If the view has no layout params yet, new ones get the given width and full height;
			// otherwise only the width changes.
			ViewGroup.LayoutParams params = view.getLayoutParams();
			if (params == null){
				params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
				view.setLayoutParams(params);
			}else {
				params.width = width;
			}
		}
	}

	/**
	 * The four-argument constructor inflates and binds a new item, while the View constructor only
	 * wraps an existing child.
	 */
	public class ClipItemView {

		View view;

		public ClipItemView(ZhiyueApplication application, ClipMeta clip,
				NavItem item,int temp) {
			LayoutInflater adapter = ((Activity) context).getLayoutInflater();
			if (application.getRefreshCount() == 2)
				view = adapter.inflate(R.layout.nav_fix_item_white, null);
			else
				view = adapter.inflate(R.layout.nav_fix_item, null);
			bindView(application, clip, item,temp);
		}

		public ClipItemView(View view) {
			this.view = view;
		}

		private void bindView(ZhiyueApplication application, ClipMeta clip,
				NavItem item,int temp) {
			// A null item leaves the view with no tag, icon, label or listener.
			if (item == null)
				return;

			// A width of 0 with weight 1 shares the row equally among the item views.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
			view.setLayoutParams(layoutParams);
			view.setTag(item);
			final ImageView img = (ImageView) view.findViewById(R.id.img);
			if (TextUtils.isEmpty(item.iconSet.unCheckIcon))
				img.setImageResource(ThemeUtils.getThemedResId(context,
						item.iconSet.unCheckIconRes));
			else
				ImageLoader.getInstance().display(item.iconSet.unCheckIcon,
						img);

			TextView desc = (TextView) view.findViewById(R.id.desc);
			// Only the center item is built without a clip here.
			if (clip == null)
				desc.setText(item.titleRes);
			else
				desc.setText(clip.getHtext());

			desc.setTextColor(getColor(R.color.nav_fix_footer_cancel_black));

			view.setOnClickListener(new ClipClickListener(this, item, clip));
		}

		public View getView() {
			return view;
		}

		public void setBottomLineVisibility(int visibility) {
			view.findViewById(R.id.bottom_line).setVisibility(visibility);
		}

		FixNavFooter getFooter() {
			return FixNavFooter.this;
		}
	}

	public static interface ClipSelectListener {
		void onClipSelected(ClipMeta clip);
	}

	/**
	 * Passed along with a switch request; ClipSwitchCallback moves the selection when it runs.
	 */
	public static interface SwitchCallback {

		void onSwitchComplete();

	}

	/**
	 * ClipClickListener passes the selected type, or 29, as the first argument. The callback is
	 * null for types 9, 10, 11, 27 and 28.
	 */
	public static interface NavActionListener {
		void onActionRequested(int targetItemIndex, NavItem sourceItem,
				ClipMeta clip, SwitchCallback callback);

		void onSameItemClicked();
	}
}
