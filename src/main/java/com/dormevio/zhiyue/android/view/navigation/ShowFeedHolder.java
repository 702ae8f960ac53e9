/*
 * Binds a banner-style show item. It toggles the text overlay, sizes the image to a fixed aspect
 * ratio of the screen width and loads it by id. The whole item is clickable only when the feed
 * item has a link.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ShowBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

public class ShowFeedHolder extends GenericListController.ViewHolder {
	Context context;
	View rootView;

	TextView titleView;
	TextView contentView;
	ImageView imageView;
	ImageView backView;
	LinearLayout textRootLayout;

	public ShowFeedHolder() {
	}

	/**
	 * The no-argument constructor above leaves every view null, so setData needs a holder built
	 * here from the inflated item layout.
	 */
	public ShowFeedHolder(ViewGroup root, Context context) {
		this.context = context;
		rootView = root;

		titleView = (TextView) root.findViewById(R.id.tv_fiu_title);
		contentView = (TextView) root.findViewById(R.id.tv_fiu_content);
		imageView = (ImageView) root.findViewById(R.id.riv_fiu_image);
		backView = (ImageView) root.findViewById(R.id.riv_fiu_back);
		textRootLayout = (LinearLayout) root.findViewById(R.id.ll_text_root);

	}

	public void setData(MixFeedItemBvo mixFeedItemBvo) {
		// A null item or a missing show leaves the views and the click listener from the previous
		// binding in place.
		if (mixFeedItemBvo != null && mixFeedItemBvo.getShow() != null) {

			ShowBvo show = mixFeedItemBvo.getShow();
			// The backdrop and text block are hidden together only when both title and description
			// are blank; one non-blank value shows both.
			if (StringUtils.isBlank(show.getTitle()) && StringUtils.isBlank(show.getDesc())) {
				backView.setVisibility(View.GONE);
				textRootLayout.setVisibility(View.GONE);
			} else {
				backView.setVisibility(View.VISIBLE);
				textRootLayout.setVisibility(View.VISIBLE);
				titleView.setText(show.getTitle());
				contentView.setText(show.getDesc());
			}

			if (StringUtils.isNotBlank(show.getImageId())){
				DisplayMetrics metrics = ZhiyueApplication
						.getInstance().getDisplayMetrics();
				// 屏幕宽度减去两侧各 15dp
				int displayWidth = (int) (metrics.widthPixels
						- metrics.density * 15 * 2 + 0.5);
				int width = displayWidth;
				// The rounded pixel width on a 1080-pixel screen at density 3 is 1080 − 90 + 0.5 =
				// 990.5, truncated to 990. The height is 990 × 0.3768 + 0.5 ≈ 373.5, truncated to
				// 373, and the loader is asked for the same 990 by 373 size.
				int height = (int)(width * 0.3768 + 0.5);
				// The image and its backdrop both get this height, so the backdrop matches the
				// picture.
				imageView.getLayoutParams().height = height;
				backView.getLayoutParams().height = height;
				ImageLoader.getInstance().displayImageById(
						imageView,
						show.getImageId(),
						displayWidth,
						(int)(displayWidth*0.3768+0.5),
						null,
						ImageLoader.getImageOptions());
			} else {
				// Without an image, the drawable is cleared and both views go back to
				// wrap-content, undoing a fixed height from an earlier binding.
				imageView.setImageDrawable(null);
				imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				backView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
			// Clearing the listener when there is no link stops a reused view from keeping the
			// previous item's click action.
			if (mixFeedItemBvo.getLink() != null) {
				rootView.setOnClickListener(new MixFeedLinkClick(this,mixFeedItemBvo));
			} else {
				rootView.setOnClickListener(null);
			}
		}
	}

}
