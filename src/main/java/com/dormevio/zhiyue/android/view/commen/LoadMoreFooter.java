/*
 * Controls a list footer that shows one of four states: no data, more available, no more, and
 * loading. FooterViewHolder holds the subviews and current state. The public methods delegate to
 * it, and the stored texts are applied at the next state change. isFooterLoading reports only the
 * loading state.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import pl.droidsonroids.gif.GifImageView;

public class LoadMoreFooter {

	public enum FooterState {
		NODATA, HAS_MORE, NO_MORE, LOADING;
	}

	/**
	 * state starts as NODATA and is reset by every show method except setLoadingMore and
	 * setLoadingData.
	 */
	private class FooterViewHolder {

		FooterState state = FooterState.NODATA;

		GifImageView loadingGif;

		final TextView moreText;
		final ProgressBar loadingProgress;
		final ImageView nullImage;
		final TextView loadingText;

		/**
		 * Reads the outer view field, so the outer constructor must assign view before creating
		 * this holder.
		 */
		public FooterViewHolder(TextView moreText, ProgressBar loadingProgress, TextView loadingText, ImageView nullImage, GifImageView loadingGif) {
			this.loadingGif = loadingGif;
			this.moreText = moreText;
			this.moreText.setText(R.string.more);
			this.loadingProgress = loadingProgress;
			this.loadingText = loadingText;
			this.nullImage = nullImage;

			loadingText.setVisibility(View.GONE);
			nullImage.setVisibility(View.GONE);

			view.setPadding(0, 0, 0, 0);
		}

		/**
		 * Base layout for each state: footer visible, more text shown, loading text, gif and empty
		 * image hidden.
		 */
		public void reset() {
			view.setVisibility(View.VISIBLE);
			this.state = FooterState.NODATA;
			this.moreText.setVisibility(View.VISIBLE);
			this.loadingText.setVisibility(View.GONE);
			this.loadingGif.setVisibility(View.GONE);
			this.nullImage.setVisibility(View.GONE);
		}

		public void setLoadingMore() {
			view.setVisibility(View.VISIBLE);
			this.state = FooterState.LOADING;
			this.moreText.setVisibility(View.GONE);
			this.loadingText.setVisibility(View.VISIBLE);
			this.loadingGif.setVisibility(View.VISIBLE);
			this.nullImage.setVisibility(View.GONE);

			view.setPadding(0, 0, 0, 0);
		}

		/**
		 * Hides only the more text; state and other views are unchanged.
		 */
		public void setLoadingData() {
			this.moreText.setVisibility(View.GONE);
		}
		public boolean isLoading() {
			return state == FooterState.LOADING;
		}

		/**
		 * A blank custom text falls back to the default more string.
		 */
		public void showHasMore() {
			reset();
			state = FooterState.HAS_MORE;
			if (StringUtils.isBlank(loadMoreText))
				this.moreText.setText(R.string.more);
			else
				this.moreText.setText(loadMoreText);

			view.setPadding(0, 0, 0, 0);
		}

		/**
		 * A null custom text shows an empty label; the empty image is shown.
		 */
		public void setNoMoreData() {
			reset();
			state = FooterState.NO_MORE;
			this.moreText.setVisibility(View.VISIBLE);
			this.loadingText.setVisibility(View.GONE);
			this.loadingGif.setVisibility(View.GONE);
			this.nullImage.setVisibility(View.VISIBLE);
			this.moreText.setText(noMoreText == null ? "" : noMoreText);
			view.setPadding(0, 0, 0, 0);
		}

		/**
		 * Like setNoMoreData but always with an empty label and 80dp of bottom padding.
		 */
		public void setNoMoreDataHeighten() {
			reset();
			state = FooterState.NO_MORE;
			this.moreText.setVisibility(View.VISIBLE);
			this.loadingText.setVisibility(View.GONE);
			this.loadingGif.setVisibility(View.GONE);
			this.nullImage.setVisibility(View.VISIBLE);
			this.moreText.setText("");
			view.setPadding(0, 0, 0, DisplayUtils.dp2px(context, 80.0F));
		}

		/**
		 * Unlike the no-more state, the empty image stays hidden; a null custom text falls back to
		 * the no-article message.
		 */
		public void setNoData() {
			reset();
			state = FooterState.NODATA;
			this.moreText.setVisibility(View.VISIBLE);
			this.loadingText.setVisibility(View.GONE);
			this.loadingGif.setVisibility(View.GONE);
			this.nullImage.setVisibility(View.GONE);

			view.setPadding(0, 0, 0, 0);

			if (noDataText == null)
				this.moreText.setText(R.string.no_article_message);
			else
				this.moreText.setText(noDataText);
		}

	}

	Context context;

	public final View view;
	final FooterViewHolder footer;
	String noMoreText;
	String noDataText;
	String loadMoreText;

	/**
	 * With a non-null listView, View.inflate attaches the layout to it and returns listView
	 * itself, so view and its visibility calls act on that parent; with null, view is the inflated
	 * footer root.
	 */
	public LoadMoreFooter(Context context, int footerViewResId, ViewGroup listView) {
		this.context = context;
		view = View.inflate(context, footerViewResId, listView);
		footer = new FooterViewHolder((TextView) view.findViewById(R.id.load_more),
				(ProgressBar) view.findViewById(R.id.load_more_img), (TextView) view.findViewById(R.id.text_loading),
				(ImageView) view.findViewById(R.id.iv_loadmore_null),
				(GifImageView) view.findViewById(R.id.giv_clm));
	}

	public void setOnClickListener(View.OnClickListener listener) {
		this.view.setOnClickListener(listener);
	}

	/**
	 * Stored only; it is shown by the next showHasMore call.
	 */
	public void setLoadMoreText(String text) {
		this.loadMoreText = text;
	}

	public void setNoDataText(String text) {
		this.noDataText = text;
	}

	public void setNoMoreText(String text) {
		this.noMoreText = text;
	}

	public void setLoadingMore() {
		footer.setLoadingMore();
	}

	public void setLoadingData() {
		footer.setLoadingData();
	}

	public void setNoData() {
		footer.setNoData();
	}

	public void showHasMore() {
		footer.showHasMore();
	}

	public void setNoMoreData() {
		footer.setNoMoreData();
	}

	public void setNoMoreDataHeighten() {
		footer.setNoMoreDataHeighten();
	}

	public View getView() {
		return view;
	}

	public boolean isFooterLoading() {
		return footer.isLoading();
	}

	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Toggles the label and empty image directly without changing the footer state.
	 */
	public void setNoDataImageVisible(boolean visible) {
		footer.moreText.setVisibility(visible ? View.VISIBLE : View.GONE);
		footer.nullImage.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

}
