/*
 * Wraps an inflated message bar with a description text, a left icon loaded from a URL and a
 * clickable right icon. The constructor inflates the layout without attaching it, so the caller
 * has to add getView() to a parent. Each setter checks its view for null and does nothing when the
 * layout lacks that view.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;

public class TopMessageBar {

	private View view;
	private final ImageView leftIcon, rightIcon;
	private final TextView descView;

	public TopMessageBar(Context ctx, ViewGroup container) {
		super();
		// attachToRoot is false: the container only supplies layout parameters, and the bar is not
		// yet on screen.
		view = LayoutInflater.from(ctx).inflate(
				R.layout.layout_top_message_bar, container, false);
		descView = (TextView) view.findViewById(R.id.tv_ltmb_desc);
		leftIcon = (ImageView) view.findViewById(R.id.iv_ltmb_left);
		rightIcon = (ImageView) view.findViewById(R.id.iv_ltmb_right);
		// The right icon is made clickable here so a listener set later through
		// setRightClickListener receives taps.
		rightIcon.setClickable(true);
	}

	public View getView() {
		return view;
	}

	public void setDesc(String desc) {
		if (descView != null) {
			descView.setText(desc);
		}
	}

	public void setLeftImage(String url) {
		if (leftIcon != null) {
			// Loads the image at the icon size from ImageLoader's options, with the default
			// display options and no listener.
			ImageLoader.getInstance().displayImage(leftIcon, url,
					ImageLoader.ImageOptions.ICON_WIDTH, ImageLoader.ImageOptions.ICON_HEIGHT,
					null, ImageLoader.defaultDisplayOptions());
		}
	}

	public void setRightImage(int icon) {
		if (rightIcon != null) {
			rightIcon.setImageResource(icon);
		}
	}

	public void setLeftVisibility(int visibility) {
		if (leftIcon != null) {
			leftIcon.setVisibility(visibility);
		}
	}

	public void setRightClickListener(View.OnClickListener listener) {
		if (rightIcon != null) {
			rightIcon.setOnClickListener(listener);
		}
	}

}
