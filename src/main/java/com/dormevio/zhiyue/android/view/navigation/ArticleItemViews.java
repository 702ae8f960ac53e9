/*
 * Plain holder of public view references for one article list item. It finds no views and binds no
 * data itself, so these fields stay null until something assigns them.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * 资讯 View 集合
 */
public class ArticleItemViews extends GenericListController.ViewHolder {

	public LinearLayout rootLayout;
	public ImageView img;
	public TextView flagText;
	public TextView tagText;
	public ImageView imageView;
	public TextView countText;
	public TextView titleText;
	public TextView subtitleText;
	public TextView dateText;
	public TextView descText;
	public FrameLayout avatarFrame;
	public ImageView avatarImage;
    public TextView nameText,clipNameText;
	public FrameLayout imageFrame;
	
}
