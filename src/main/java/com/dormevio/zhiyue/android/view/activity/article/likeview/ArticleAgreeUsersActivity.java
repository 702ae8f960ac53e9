/*
 * Lists, in a paged list, the users who agreed with an article or joined a subject. start puts the
 * id and type into the intent, and onCreate reads them back, builds the adapter and runs the first
 * load with refresh and reload both set. Each load runs a PagedLoadTask against AgreeUsersManager,
 * which keeps the pages for each id. The reload flag picks which callback gets the result, and
 * AgreeUserBinder fills each row from the holder kept in its view's tag.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AgreeUsersManager;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.PagedLoadTask;

/**
 * The users who agreed with (liked) an article or comment (type 0), or who joined a subject
 * (type 1). Pulling reloads the first page; the list end loads the next.
 */
public class ArticleAgreeUsersActivity extends ZhiyueActivity {
	/**
	 * Intent keys that start writes and onCreate reads back.
	 */
	static final String EXTRA_ID = "id";
	static final String EXTRA_TYPE = "type";

	public static void start(Activity activity, String id, int type) {
		Intent intent = new Intent(activity, ArticleAgreeUsersActivity.class);
		intent.putExtra(EXTRA_ID, id);
		intent.putExtra(EXTRA_TYPE, type);
		activity.startActivity(intent);
	}

	/**
	 * A second entry point that has the same effect as start.
	 */
	public static void launch(Activity activity, String id, int type) {
		start(activity, id, type);
	}

	String id;
	int type;
	AgreeUsersAdapter adapter;
	ZhiyueModel zhiyueModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agree_users);
		zhiyueModel = ZhiyueApplication.getInstance().getModel();
		id = getIntent().getStringExtra(EXTRA_ID);
		// A missing type reads as 0, so the agree list and its title are the default.
		type = getIntent().getIntExtra(EXTRA_TYPE, 0);
		((TextView) findViewById(R.id.header_title)).setText(type == 1 ? R.string.join_users : R.string.agree_users);
		findViewById(R.id.btn_header_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		adapter = new AgreeUsersAdapter(this, this, R.layout.agree_user_item,
				(LoadMoreListView) findViewById(R.id.list), null, new AgreeUserBinder(),
				new AgreeUsersRefreshListener(this));
		adapter.setRefreshing();
		if (type == 1) {
			// Both flags are true here, so the manager's stored pages for this id are dropped
			// before page one is loaded, and the reload callback receives that page.
			loadLikeUsers(id, true, true);
		} else {
			loadAgreeUsers(id, true, true);
		}
	}

	/**
	 * refresh drops the cached pages and loads the first; otherwise the next page is added.
	 */
	final void loadAgreeUsers(final String articleId, final boolean refresh, boolean reload) {
		final AgreeUsersManager manager = zhiyueModel.getAgreeUsersManager();
		// reload only picks the callback; refresh alone decides whether the manager starts over or
		// adds a page.
		new PagedLoadTask<AgreeUsersMeta>() {
			@Override
			protected AgreeUsersMeta execute() throws Exception {
				if (refresh) {
					manager.clear(articleId);
					return manager.loadAgreeUsersNew(articleId, loginToken());
				}
				// The more call adds the next page inside the manager, and the task then returns
				// the meta the manager holds for the id, not the more call's own result.
				manager.loadAgreeUsersMore(articleId, loginToken());
				return manager.getAgreeUsersMeta(articleId);
			}
		}.setCallback(reload ? new AgreeUsersReloadCallback(this) : new AgreeUsersLoadCallback(this)).execute();
	}

	/**
	 * Same flow as loadAgreeUsers, but on the manager's subject join-user pages.
	 */
	final void loadLikeUsers(final String subjectId, final boolean refresh, boolean reload) {
		final AgreeUsersManager manager = zhiyueModel.getAgreeUsersManager();
		new PagedLoadTask<AgreeUsersMeta>() {
			@Override
			protected AgreeUsersMeta execute() throws Exception {
				if (refresh) {
					manager.clearSubjectJoinUsers(subjectId);
					return manager.loadSubjectJoinUsersNew(subjectId, loginToken());
				}
				manager.loadSubjectJoinUsersMore(subjectId, loginToken());
				return manager.getSubjectJoinUsersMeta(subjectId);
			}
		}.setCallback(reload ? new AgreeUsersReloadCallback(this) : new AgreeUsersLoadCallback(this)).execute();
	}

	/**
	 * The signed-in user's id, which the agree-user calls take as their login token; empty for none.
	 */
	private String loginToken() {
		// A blank id counts as not signed in.
		return StringUtils.isBlank(zhiyueModel.getUserId()) ? "" : zhiyueModel.getUserId();
	}

	/**
	 * The row's views, which AgreeUserBinder reads back from each item view's tag.
	 */
	class AgreeUserHolder extends GenericListController.ViewHolder {
		ImageView avatarView;
		TextView nameView;
		TextView levelView;
		TextView descView;
		TextView timeView;
		View talentView;
	}

	class AgreeUserBinder implements GenericListController.ItemBinder<AgreeUser> {
		@Override
		public void bind(View view, AgreeUser user, GenericListController.ItemPosition position) {
			AgreeUserHolder holder = (AgreeUserHolder) view.getTag();
			// A row with no holder in its tag, or with a null user, is left unchanged.
			if (holder == null || user == null) {
				return;
			}
			// Only the name and avatar are filled, and the talent mark is hidden on every bound
			// row.
			holder.nameView.setText(user.getName());
			ImageLoader.getInstance().display(user.getAvatar(), holder.avatarView);
			if (holder.talentView != null) {
				holder.talentView.setVisibility(View.GONE);
			}
		}
	}
}
