/*
 * Wraps an inflated link preview bar and fills its description text, thumbnail and audio or video
 * type badge. The constructor inflates the layout and attaches it when a parent is given; the
 * setters then update the three child views, falling back to a default description or a default
 * icon when the input is blank. setTitleAndUrl, setLink and setLinkInfo all route to
 * setContentText, and setLinkType to setTypeIcon.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;

// 链接预览条
public class LinkBarView {
	private final TextView contentText;
	private final ImageView picView;
	private final ImageView typePicView;
	// 根节点view, 用于设置onClickListener
	private View rootView;

	public LinkBarView(Context context, ViewGroup parent) {
		// The bar is inflated unattached and then added to the parent, so rootView and its
		// click listener belong to the inflated bar, not the parent.
		rootView = LayoutInflater.from(context).inflate(R.layout.layout_link_bar, parent, false);
		if (parent != null)
			parent.addView(rootView);
		contentText = (TextView) rootView.findViewById(R.id.tv_llb_content);
		picView = (ImageView) rootView.findViewById(R.id.iv_llb_pic);
		typePicView = (ImageView) rootView.findViewById(R.id.iv_llb_type_pic);
	}

	/**
	 * 设置链接描述
	 */
	public void setContentText(String text, String defaultDesc) {
		// A layout lacking the text view makes this call do nothing.
		if (contentText == null)
			return;
		// Blank text falls back to defaultDesc, e.g. a blank title with url "x" shows "x".
		if (StringUtils.isNotBlank(text)) {
			contentText.setText(text);
		} else {
			contentText.setText(defaultDesc);
		}
	}

	/**
	 * 设置链接预览图
	 */
	public void setPic(String url) {
		if (picView == null)
			return;
		// A blank url shows the bundled default link icon instead of starting an image load.
		if (StringUtils.isNotBlank(url)) {
			ImageLoader.getInstance().displayImage(url, picView, ImageLoader.getDefaultOptions());
		} else {
			picView.setImageResource(R.drawable.icon_link_default);
		}
	}

	/**
	 * 音频、视频文件链接，显示对应类型的图标
	 */
	public void setTypeIcon(int type) {
		if (typePicView == null)
			return;

		// Types 1 and 2 show the audio or video badge and tint the thumbnail; 0 hides the badge
		// and sets a different tint; any other value leaves both views as they were.
		switch (type) {
		case 1:
			typePicView.setVisibility(View.VISIBLE);
			typePicView.setImageResource(R.drawable.icon_audio);
			picView.setColorFilter(0x55eeeeee, PorterDuff.Mode.SRC_OVER);
			break;
		case 2:
			typePicView.setVisibility(View.VISIBLE);
			typePicView.setImageResource(R.drawable.icon_video);
			picView.setColorFilter(0x55eeeeee, PorterDuff.Mode.SRC_OVER);
			break;
		case 0:
			typePicView.setVisibility(View.GONE);
			picView.setColorFilter(0xffffff, PorterDuff.Mode.SRC_OVER);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the link's title, or its url where the title is blank.
	 */
	public void setTitleAndUrl(String title, String url) {
		// The url doubles as the fallback description when the title is blank.
		setContentText(title, url);
	}

	public void setLink(String title, String url) {
		setTitleAndUrl(title, url);
	}

	public void setLinkInfo(String title, String url) {
		setTitleAndUrl(title, url);
	}

	public void setLinkType(int type) {
		setTypeIcon(type);
	}

	/**
	 * Clicks are taken on the whole bar's root view, not on a single child.
	 */
	public void setOnClickListener(View.OnClickListener listener) {
		if (rootView == null)
			return;

		rootView.setOnClickListener(listener);
	}
}
