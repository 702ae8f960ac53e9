/*
 * Fills one recycled grab-list row from an article. For category 7 the row follows the article
 * status: 2 (upcoming) and 3 (running, with positive getEndSeconds) show a live countdown. Those
 * rows register a GrabItem in the page's countdownItems map and call updateTimer so the page's
 * one-second loop keeps the digits current. Status 4, or a non-positive getEndSeconds, shows a
 * closed row. Any other category shows either a red-packet join state or an ended state, and
 * neither registers a countdown. Every non-null article also gets a row click listener built from
 * this binder and the article.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.GenericItemBinder;

import java.util.TreeMap;

/**
 * Stateless apart from the page; one binder serves every row of the list.
 */
class GrabItemBinder extends GenericItemBinder<Article> {
	
	/**
	 * Owning page; it supplies resources, the countdownItems map and the timer calls.
	 */
	final GrabListPage page;

	GrabItemBinder(GrabListPage page) {
		this.page = page;
	}
	
	@Override
	public void bindItem(View view, Article article) {
		// A null article leaves the recycled row untouched, including its old texts and listeners.
		if (article == null)
			return;
		GrabListPage.GrabViewHolder holder;
		view.getTag(R.layout.item_grab_list);
		// The plain tag holds the GrabViewHolder; the tag keyed by the layout id, set further
		// down, holds the countdown GrabItem instead.
		holder = (GrabListPage.GrabViewHolder) view.getTag();
		// Cover choice: the single image id, else the first id in the image list, else the square
		// loading placeholder. Both loads ask for a 101dp square converted to pixels.
		if (StringUtils.isNotBlank(article.getImageId())) {
			ImageLoader.getInstance().displayImage(holder.coverImage, article.getImageId(), DisplayUtils.dpToPx(page.getActivity(), 101.0F), DisplayUtils.dpToPx(page.getActivity(), 101.0F));
		} else if (article.getImageIds() != null && article.getImageIds().size() > 0) {
			ImageLoader.getInstance().displayImage(holder.coverImage, article.getImageIds().get(0), DisplayUtils.dpToPx(page.getActivity(), 101.0F), DisplayUtils.dpToPx(page.getActivity(), 101.0F));
		} else {
			holder.coverImage.setImageDrawable(page.getResources().getDrawable(R.drawable.image_loading_square));
		}
		// Category 7 rows give the apply button its fixed label and colour and keep it clickable;
		// the status then decides which of the two buttons is visible.
		if (article.getCat() == 7) {
			holder.applyButton.setTextColor(page.getResources().getColor(R.color.iOS7_b__district));
			holder.applyButton.setText("查看中奖");

			holder.applyButton.setClickable(true);

			// Status 2 means waiting to start. The countdown block is shown, while the apply
			// button, divider and red-packet icon are hidden.
			if (article.getStatus() == 2) {
				holder.statusText.setText(page.getString(R.string.text_title_grab_waiting));
				holder.statusText.setTextColor(page.getResources().getColor(R.color.iOS7_d0__district));
				holder.hintText.setText(page.getString(R.string.grab_text_status_herald));
				holder.countdownLayout.setVisibility(View.VISIBLE);
				holder.applyButton.setVisibility(View.GONE);
				holder.divider.setVisibility(View.GONE);
				holder.actionButton.setText(page.getString(R.string.group_notice_ask));
				holder.actionButton.setBackgroundColor(GrabListPage.colorWaiting);
				holder.redPacketIcon.setVisibility(View.GONE);

				String title = article.getTitle();
				// No usable prefix means the title is shown alone, without a span.
				if (!StringUtils.isNotBlank(article.getPrefix())) {
					holder.title.setText(title);
				} else {
					String prefix = article.getPrefix();
					// The prefix is wrapped unless it both starts with '[' and ends with ']'. For
					// example, 'new' becomes '[new]', and '[new' becomes '[[new]'.
					if (!prefix.startsWith("[") || !prefix.endsWith("]")) {
						prefix = "[" + prefix + "]";
					}
					int startIndex = 0;
					int endIndex = prefix.length();
					String resultString = prefix + " " + title;

					SpannableStringBuilder tmpSpan = new SpannableStringBuilder(resultString);
					// The colour covers exactly the bracketed prefix, [0, prefix.length()), and
					// not the space or the title.
					tmpSpan.setSpan(new ForegroundColorSpan(page.getActivity().getResources().getColor(R.color.iOS7_f0__district)), startIndex,
						  endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					holder.title.setText(tmpSpan);
				}
				holder.descText.setText(article.getDesc());
				// Subscriber count plus its unit character. For example, 12 gives a
				// three-character string, and all three characters take the highlight before the
				// fixed suffix.
				String countString = article.getStat().getSubscribe() + "人";

				int bigPartStartIndex = 0;
				int bigPartEndIndex = countString.length();
				String resultString = countString + "已提醒";

				SpannableStringBuilder tmpSpan = new SpannableStringBuilder(resultString);
				tmpSpan.setSpan(new ForegroundColorSpan(page.getActivity().getResources().getColor(R.color.iOS7_a__district)),
					  bigPartStartIndex, bigPartEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.countText.setText(tmpSpan);

				String id = article.getId();
				// A recycled row may still be registered under the article it showed before. That
				// entry is removed first so the timer stops writing the old article's time into
				// this row.
				if (page.countdownItems != null) {
					if (StringUtils.isNotBlank(holder.articleId))
						page.countdownItems.remove(holder.articleId);
				}
				holder.articleId = id;
				// Ties this row's countdown layout to the article. updateItemCountdown fills the
				// digits at once and reports whether the item still needs ticking.
				GrabListPage.GrabItem item = page.new GrabItem(holder.countdownLayout, article);
				// Only an item with a live countdown is registered. The map is created lazily
				// because stopTimer sets it to null, and updateTimer starts the loop if it is
				// paused.
				if (page.updateItemCountdown(item)) {
					if (page.countdownItems == null)
						page.countdownItems = new TreeMap<String, GrabListPage.GrabItem>();
					page.countdownItems.put(id, item);
					page.updateTimer();
				} else if (page.countdownItems != null)
					page.countdownItems.remove(id);
				// The item is kept on the row whether or not it was registered.
				view.setTag(R.layout.item_grab_list, item);

				long current = System.currentTimeMillis();
				// Integer division truncates toward zero. For example, a start 500 ms in the past
				// gives 0 and is still treated as not started; only a start at least a full second
				// gone counts as started.
				long startSeconds = (article.getStartTime() - current) / 1000;

				// Once started, the action button shows the 'want' label and cannot be clicked.
				// Once the end has also passed, the countdown block gives way to the apply button.
				if (startSeconds < 0) {
					holder.actionButton.setText(page.getString(R.string.grab_want_text));
					holder.actionButton.setClickable(false);

					long endSeconds = (article.getEndTime() - current) / 1000;
					if (endSeconds < 0) {
						holder.countdownLayout.setVisibility(View.GONE);
						holder.applyButton.setVisibility(View.VISIBLE);
					}
				} else {
					// Before the start, a subscribed article (flag 1) shows the done label.
					// Otherwise the ask label is clickable and gets a NoticeClickListener for this
					// article and holder.
					if (article.getSubscribed()==1) {
						holder.actionButton.setText(page.getString(R.string.grab_text_notice_done));
						// Cleared because the recycled row may carry a NoticeClickListener for
						// another article.
						holder.actionButton.setOnClickListener(null);
						holder.actionButton.setClickable(false);
					} else {
						holder.actionButton.setClickable(true);
						holder.actionButton.setText(page.getString(R.string.group_notice_ask));
						holder.actionButton.setOnClickListener(new NoticeClickListener(this, article, holder));
					}
				}
			} else if (article.getStatus() == 3 && article.getEndSeconds() > 0) {
				holder.statusText.setText(page.getString(R.string.order_processing_text));
				holder.statusText.setTextColor(page.getResources().getColor(R.color.iOS7_d0__district));
				holder.hintText.setText(page.getString(R.string.grab_text_status_doing));
				holder.countdownLayout.setVisibility(View.VISIBLE);
				holder.applyButton.setVisibility(View.GONE);
				holder.divider.setVisibility(View.GONE);
				holder.actionButton.setText(page.getString(R.string.grab_want_text));
				holder.actionButton.setBackgroundColor(GrabListPage.colorDoing);
				holder.redPacketIcon.setVisibility(View.VISIBLE);

				String title = article.getTitle();
				if (!StringUtils.isNotBlank(article.getPrefix())) {
					holder.title.setText(title);
				} else {
					String prefix = article.getPrefix();
					if (!prefix.startsWith("[") || !prefix.endsWith("]")) {
						prefix = "[" + prefix + "]";
					}
					int startIndex = 0;
					int endIndex = prefix.length();
					String resultString = prefix + " " + title;

					SpannableStringBuilder tmpSpan = new SpannableStringBuilder(resultString);
					tmpSpan.setSpan(new ForegroundColorSpan(page.getActivity().getResources().getColor(R.color.iOS7_f0__district)), startIndex,
						  endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					holder.title.setText(tmpSpan);
				}
				holder.descText.setText(article.getDesc());
				// For example, 40 comments gives '40', which is highlighted ahead of the fixed
				// suffix.
				String countString = "" + article.getStat().getCommentCount();

				int bigPartStartIndex = 0;
				int bigPartEndIndex = countString.length();
				String resultString = countString + "楼已盖";

				SpannableStringBuilder tmpSpan = new SpannableStringBuilder(resultString);
				tmpSpan.setSpan(new ForegroundColorSpan(page.getActivity().getResources().getColor(R.color.iOS7_a__district)),
					  bigPartStartIndex, bigPartEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.countText.setText(tmpSpan);

				String id = article.getId();
				if (page.countdownItems != null) {
					if (StringUtils.isNotBlank(holder.articleId))
						page.countdownItems.remove(holder.articleId);
				}
				holder.articleId = id;
				GrabListPage.GrabItem item = page.new GrabItem(holder.countdownLayout, article);
				if (page.updateItemCountdown(item)) {
					if (page.countdownItems == null)
						page.countdownItems = new TreeMap<String, GrabListPage.GrabItem>();
					page.countdownItems.put(id, item);
					page.updateTimer();
				} else if (page.countdownItems != null)
					page.countdownItems.remove(id);
				view.setTag(R.layout.item_grab_list, item);

				long current2 = System.currentTimeMillis();
				long endSeconds = (article.getEndTime() - current2) / 1000;
				if (endSeconds < 0) {
					holder.countdownLayout.setVisibility(View.GONE);
					holder.applyButton.setVisibility(View.VISIBLE);
				}
				// In the running state the action button is never clickable, whatever the times
				// say.
				holder.actionButton.setClickable(false);
			} else if (article.getStatus() == 4 || article.getEndSeconds() <= 0) {
				holder.statusText.setText(page.getString(R.string.group_state_close));
				holder.statusText.setTextColor(page.getResources().getColor(R.color.iOS7_c__district));
				holder.countdownLayout.setVisibility(View.GONE);
				holder.applyButton.setVisibility(View.VISIBLE);
				holder.divider.setVisibility(View.VISIBLE);
				holder.redPacketIcon.setVisibility(View.GONE);
				String title = article.getTitle();
				if (!StringUtils.isNotBlank(article.getPrefix())) {
					holder.title.setText(title);
				} else {
					String prefix = article.getPrefix();
					if (!prefix.startsWith("[") || !prefix.endsWith("]")) {
						prefix = "[" + prefix + "]";
					}

					// Here the title is plain text without the coloured prefix span, and the
					// title, desc and count are drawn in the muted colour.
					String resultString = prefix + " " + title;
					holder.title.setText(resultString);
				}
				holder.title.setTextColor(page.getResources().getColor(R.color.iOS7_b__district));
				holder.descText.setText(article.getDesc());
				holder.descText.setTextColor(page.getResources().getColor(R.color.iOS7_c__district));
				String countString = "" + article.getStat().getCommentCount();

				String resultString = countString + "楼已盖";
				holder.countText.setText(resultString);
				holder.countText.setTextColor(page.getResources().getColor(R.color.iOS7_c__district));
			}
			// Each category-7 row gets a fresh apply listener for the current article, replacing
			// the one from any recycled article.
			holder.applyButton.setOnClickListener(new ApplyButtonClickListener(this, article));
		} else {
			// Other categories: a red-packet flag of 1 shows a running state whose apply button
			// invites joining. Any other value shows an ended state.
			if(article.getHasRedPacket()==1) {
				holder.applyButton.setTextColor(page.getResources().getColor(R.color.iOS7_b__district));
				holder.statusText.setText(page.getString(R.string.order_processing_text));
				holder.statusText.setTextColor(page.getResources().getColor(R.color.iOS7_d0__district));
				holder.countdownLayout.setVisibility(View.GONE);
				holder.applyButton.setVisibility(View.VISIBLE);
				holder.divider.setVisibility(View.GONE);
				holder.redPacketIcon.setVisibility(View.VISIBLE);
				holder.applyButton.setText("我要参加");

				// A blank title falls back to the summary.
				String title = StringUtils.isBlank(article.getTitle()) ? article.getSummary() : article.getTitle();
				if (!StringUtils.isNotBlank(article.getPrefix())) {
					holder.title.setText(title);
				} else {
					String prefix = article.getPrefix();
					if (!prefix.startsWith("[") || !prefix.endsWith("]")) {
						prefix = "[" + prefix + "]";
					}

					int startIndex = 0;
					int endIndex = prefix.length();
					String resultString = prefix + " " + title;

					SpannableStringBuilder tmpSpan = new SpannableStringBuilder(resultString);
					tmpSpan.setSpan(new ForegroundColorSpan(page.getActivity().getResources().getColor(R.color.iOS7_f0__district)), startIndex,
						  endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					holder.title.setText(tmpSpan);
				}
				// Cleared because a recycled row may still show a category-7 article's desc and
				// count.
				holder.descText.setText("");
				holder.countText.setText("");
			} else {
				holder.applyButton.setTextColor(page.getResources().getColor(R.color.iOS7_c__district));
				holder.statusText.setText(page.getString(R.string.group_state_close));
				holder.statusText.setTextColor(page.getResources().getColor(R.color.iOS7_c__district));
				holder.countdownLayout.setVisibility(View.GONE);
				holder.applyButton.setVisibility(View.VISIBLE);
				holder.divider.setVisibility(View.VISIBLE);
				holder.redPacketIcon.setVisibility(View.GONE);
				holder.applyButton.setText("活动结束");

				String title = StringUtils.isBlank(article.getTitle()) ? article.getSummary() : article.getTitle();
				if (!StringUtils.isNotBlank(article.getPrefix())) {
					holder.title.setText(title);
				} else {
					String prefix = article.getPrefix();
					if (!prefix.startsWith("[") || !prefix.endsWith("]")) {
						prefix = "[" + prefix + "]";
					}

					String resultString = prefix + " " + title;
					holder.title.setText(resultString);
				}
				holder.title.setTextColor(page.getResources().getColor(R.color.iOS7_b__district));
				holder.descText.setText("");
				holder.descText.setTextColor(page.getResources().getColor(R.color.iOS7_c__district));
				holder.countText.setText("");
			}
			// For non-category-7 rows the apply button is never clickable, whatever its label
			// says.
			holder.applyButton.setClickable(false);
		}

		// Set for every non-null article, replacing the listener from the row's previous use.
		view.setOnClickListener(new GrabItemClickListener(this, article));
	}

}
