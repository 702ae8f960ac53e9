/*
 * Supplies the row view holders for the paged list of agreeing users shown by
 * ArticleAgreeUsersActivity. Loading, paging and binding come from LoadMoreController, which gets
 * the context, action id, list view, loading view, item binder and load-more callback through the
 * constructor. The only behaviour added here is building a holder from a row view by looking up
 * its avatar, name, level, description, time and talent views.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * 点赞列表数据的adapter
 *
 */
class AgreeUsersAdapter extends LoadMoreController {

	/**
	 * The activity that owns this adapter; newViewHolder needs it to create holders of its inner
	 * class.
	 */
	final ArticleAgreeUsersActivity activity;

	AgreeUsersAdapter(ArticleAgreeUsersActivity activity, Activity context,
			int moreActionId, LoadMoreListView loadmoreListView,
			View loadingView, GenericListController.ItemBinder itemBinder,
			LoadMoreController.LoadMoreCallback itemRefreshListener) {

		super(context, moreActionId, loadmoreListView, loadingView, itemBinder,
				itemRefreshListener);

		this.activity = activity;
	}

	@Override
	public GenericListController.ViewHolder newViewHolder(View contentView) {
		// AgreeUserHolder is an inner class of the activity, so it has to be created through the
		// stored activity instance.
		ArticleAgreeUsersActivity.AgreeUserHolder holder = activity
				.new AgreeUserHolder();
		holder.avatarView = (ImageView) contentView
				.findViewById(R.id.iv_agreeuser_avatar);
		holder.nameView = (TextView) contentView
				.findViewById(R.id.tv_agreeuser_name);
		holder.levelView = (TextView) contentView
				.findViewById(R.id.tv_agreeuser_level);
		holder.descView = (TextView) contentView
				.findViewById(R.id.tv_agreeuser_desc);
		holder.timeView = (TextView) contentView
				.findViewById(R.id.tv_agreeuser_time);
		// The talent view is kept as a plain View, with no cast.
		holder.talentView = contentView.findViewById(R.id.ll_ali_talent);
		return holder;
	}
}
