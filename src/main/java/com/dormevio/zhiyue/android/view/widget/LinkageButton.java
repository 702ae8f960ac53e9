/*
 * A Button that mirrors its visibility changes onto a linked view. With linkedVisible true the
 * linked view gets the same value; otherwise VISIBLE maps to GONE and any other value to VISIBLE.
 * A LinkageTextWatcher is added to each instance at construction.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class LinkageButton extends Button {
	private View linkedView;
	private boolean linkedVisible = false;

	public LinkageButton(Context context) {
		super(context);
		init();
	}

	public LinkageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LinkageButton(Context context, AttributeSet attrs,
						 int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void init() {
		this.addTextChangedListener(new LinkageTextWatcher(this));

	}

	public void setLinkage(View contentLayout, boolean show) {
		this.linkedView = contentLayout;
		this.linkedVisible = show;
	}

	@Override
	public void setVisibility(int visibility) {
		if (linkedView != null) {
			linkedView.setVisibility((linkedVisible) ? visibility
					: ((visibility == VISIBLE) ? GONE : VISIBLE));
		}
		super.setVisibility(visibility);
	}

}
