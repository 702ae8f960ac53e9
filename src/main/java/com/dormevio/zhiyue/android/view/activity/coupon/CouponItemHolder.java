/*
 * Holds the views of one coupon list row, looked up once in the constructor, and fills them from a
 * CouponItemMeta in bind. bind sets the title, adding an inline icon after it when the coupon has
 * images. It then chooses between an all-time text and a from/to period, and between an unlimited
 * label and a left-of-total count.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * 优惠券列表ViewHolder
 */
class CouponItemHolder {
	/**
	 * Root view of the row; every other field is found inside it.
	 */
	View view;
	TextView nameText;
	TextView validTimeAllText;
	LinearLayout validTimeLayout;
	TextView validTimeBeginText;
	TextView validTimeEndText;
	TextView limitlessText;
	LinearLayout leaveCountLayout;
	TextView leaveCountText;
	TextView allCountText;

	// 商品缩略图
	ImageView icoImage;

	public CouponItemHolder(View view) {
		this.view = view;
		nameText = (TextView) view.findViewById(R.id.text_coupon_name);
		validTimeAllText = (TextView) view.findViewById(R.id.text_coupon_valid_time_all);
		validTimeLayout = (LinearLayout) view.findViewById(R.id.lay_coupon_valid_time);
		validTimeBeginText = (TextView) view.findViewById(R.id.text_coupon_valid_time_begin);
		validTimeEndText = (TextView) view.findViewById(R.id.text_coupon_valid_time_end);
		limitlessText = (TextView) view.findViewById(R.id.text_coupon_limitless);
		leaveCountLayout = (LinearLayout) view.findViewById(R.id.lay_coupon_leave_count);
		leaveCountText = (TextView) view.findViewById(R.id.text_coupon_leave_count);
		allCountText = (TextView) view.findViewById(R.id.text_coupon_all_count);

		// Looked up like the others, but bind hides it in both branches.
		icoImage = (ImageView) view.findViewById(R.id.ico_image);
	}

	public void bind(CouponItemMeta meta, Activity activity) {
		nameText.setText(meta.getTitle());
		if (meta.getImages() != null && meta.getImages().size() > 0) {
			// The trailing " l" adds a placeholder character that the ImageSpan replaces; e.g.
			// title "Tea" becomes "Tea l" (length 5), and the span covers index 4 to 5, the "l".
			String str = meta.getTitle() + " l";
			SpannableString spanString = new SpannableString(str);

			Drawable draw = activity.getResources().getDrawable(R.drawable.image_ico);
			// The size comes from a dimension resource and is used for both width and height, so
			// the icon is square.
			int imageSize = ((ZhiyueApplication) activity.getApplication())
					.getDownloadManager()
					.getDimensionPixelSize(R.dimen.image_ico_size);
			draw.setBounds(0, 0, imageSize, imageSize);
			spanString.setSpan(new ImageSpan(draw), str.length() - 1, str.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			nameText.setText(spanString);

			// Both branches hide the thumbnail, so images show only as the inline icon in the
			// title.
			icoImage.setVisibility(View.GONE);

		} else {
			icoImage.setVisibility(View.GONE);
		}

		// A blank start time shows only the all-time text; otherwise begin and end are shown, and
		// the end text is set even when it is empty.
		if (StringUtils.isBlank(meta.getFrom())) {
			validTimeAllText.setVisibility(View.VISIBLE);
			validTimeLayout.setVisibility(View.GONE);
		} else {
			validTimeAllText.setVisibility(View.GONE);
			validTimeLayout.setVisibility(View.VISIBLE);
			validTimeBeginText.setText(meta.getFrom());
			validTimeEndText.setText(meta.getTo());
		}

		// A total of -1 marks an unlimited coupon; any other value, including 0, shows left and
		// total, e.g. left 3 and total 10 show "3" and "10".
		if (meta.getTotal() == -1) {
			limitlessText.setVisibility(View.VISIBLE);
			leaveCountLayout.setVisibility(View.GONE);
		} else {
			limitlessText.setVisibility(View.GONE);
			leaveCountLayout.setVisibility(View.VISIBLE);
			leaveCountText.setText(Integer.toString(meta.getLeft()));
			allCountText.setText(Integer.toString(meta.getTotal()));
		}
	}
}
