/*
 * Backs a ListView of article comments and binds each row through a CommentViewHolder stored in
 * the row's tag, reused as rows recycle. The adapter holds the comment list, which setData
 * replaces, appendData grows and updateComment patches, and the listeners a screen sets. bind
 * gives each clickable part of a row its own listener object built with the holder and the
 * comment. Voice comments get an AudioState whose download callback marks the row playing and then
 * runs an AudioUploadTask with the shared audio players. Agree results come back through
 * ArticleActionClickListener, which updates the comment and the row's count.
 */
package com.dormevio.zhiyue.android.view.activity.article.comments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSTBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.callback.ArticleCommentListener;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.task.AudioDownloadTask;
import com.dormevio.zhiyue.android.view.task.AudioUploadTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The comments of an article: author, time, text, images, video or voice, agree count and the
 * reply and more buttons. The listeners of the comments package act on each row through its
 * CommentViewHolder.
 */
public class CommentAdapter extends BaseAdapter {

	/**
	 * The screen that shows the comments (the article page).
	 */
	public interface CommentAdapterCallback {
		/**
		 * Puts the screen's comment input back to its start (the order comments screen); a screen
		 * without a comment input of its own has none to reset.
		 */
		default void resetInput() {
		}
	}

	/**
	 * Told when a row is touched, e.g. to close the input panel.
	 */
	public interface OnTouchDownListener {
		/**
		 * Registered with setTouchDownListener; the field may stay null. Each newly inflated row
		 * gets a TouchDownListener built with this adapter.
		 */
		void onTouchDown();
	}

	/**
	 * Told when a comment or its replies change elsewhere (e.g. in the full list), so a second
	 * list of the same comments can follow.
	 */
	public interface CommentChangeListener {
		void onCommentChanged(ArticleComment comment);

		void onReplyChanged(ArticleComment comment);
	}

	/**
	 * Told when a row is tapped.
	 */
	public interface ActionListener {
		/**
		 * Set by setActionListener; when set, a row tap goes here instead of to the reply
		 * listener.
		 */
		void onCommentClick(ArticleComment comment);
	}

	final Activity activity;
	final ZhiyueModel zhiyueModel;
	final LayoutInflater inflater;
	final CommentAdapterCallback adapterCallback;
	final UserInfo creator;
	/**
	 * Never null: a null argument is replaced by a new ArticleCommentListener. It is passed to
	 * each AudioUploadTask a voice row starts.
	 */
	final ArticleCommentListener audioPlayers;
	/**
	 * Never null: both the constructor and setData turn null into an empty list. The constructor
	 * keeps the caller's list itself, while setData copies.
	 */
	List<ArticleComment> comments;
	final CommentItemActions.CommentActionListener replyListener;
	final CommentItemActions.CommentItemListener deleteListener;
	final boolean showAgree;
	final String creatorId;
	final boolean hotList;
	OnTouchDownListener touchDownListener;
	ActionListener actionListener;
	/**
	 * "0" until setAreaId gives a non-blank value.
	 */
	String areaId = "0";
	/**
	 * Event beans for logging a click. The constructor fills them through resetEventInfo, so they
	 * are not null from the start.
	 */
	EventInfoBean eventInfo;
	EiDataBean eventDetail;
	EiSTBean eventStatus;

	/**
	 * @param header    a view shown above the first comment, or null
	 * @param showAgree whether rows show the agree button
	 * @param creatorId the article author's user id, whose comments are marked
	 * @param hotList   whether this is the hot-comment list (rows show no floor)
	 */
	public CommentAdapter(Activity activity, View header, CommentAdapterCallback adapterCallback, UserInfo creator,
			ArticleCommentListener audioPlayers, List<ArticleComment> comments,
			CommentItemActions.CommentActionListener replyListener, CommentItemActions.CommentItemListener deleteListener,
			boolean showAgree, String creatorId, boolean hotList) {
		this.activity = activity;
		this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
		this.inflater = LayoutInflater.from(activity);
		this.adapterCallback = adapterCallback;
		this.creator = creator;
		this.audioPlayers = audioPlayers != null ? audioPlayers : new ArticleCommentListener();
		this.comments = comments != null ? comments : new ArrayList<ArticleComment>();
		this.replyListener = replyListener;
		this.deleteListener = deleteListener;
		this.showAgree = showAgree;
		this.creatorId = creatorId;
		this.hotList = hotList;
		// Fills the event beans before any row exists.
		resetEventInfo();
	}

	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public void setTouchDownListener(OnTouchDownListener touchDownListener) {
		this.touchDownListener = touchDownListener;
	}

	public void setAreaId(String areaId) {
		// null or blank becomes "0"; for example " " gives "0" and "12" stays "12".
		this.areaId = StringUtils.isBlank(areaId) ? "0" : areaId;
	}

	public void setData(List<ArticleComment> data) {
		// Copies data, so later changes to the caller's list don't show until the next set or
		// append; null empties the list.
		this.comments = data != null ? new ArrayList<ArticleComment>(data) : new ArrayList<ArticleComment>();
		notifyDataSetChanged();
	}

	public void appendData(List<ArticleComment> data) {
		if (data != null) {
			// Adds to the held list. If that is the list given to the constructor, the caller's
			// list grows too. null adds nothing but still refreshes.
			this.comments.addAll(data);
		}
		notifyDataSetChanged();
	}

	/**
	 * Replaces the comment of the same id, if this list holds it.
	 */
	public void updateComment(ArticleComment comment) {
		if (comment == null) {
			return;
		}
		// Matches by id and replaces only the first match, so a later duplicate id keeps its old
		// object. There is no refresh here: the caller must notify the list to show the change,
		// and no match changes nothing.
		for (int i = 0; i < comments.size(); i++) {
			if (StringUtils.equals(comments.get(i).getId(), comment.getId())) {
				comments.set(i, comment);
				return;
			}
		}
	}

	public List<ArticleComment> getComments() {
		// The live list, not a copy.
		return comments;
	}

	/**
	 * Fresh event beans for the next logged click.
	 */
	final void resetEventInfo() {
		eventInfo = new EventInfoBean();
		eventDetail = new EiDataBean();
		eventStatus = new EiSTBean();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a row's id changes when comments are inserted before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// A recycled view is reused only if its tag is a CommentViewHolder; otherwise a new row is
		// inflated. The touch listener is set only at inflation, since a recycled row keeps it.
		if (convertView == null || !(convertView.getTag() instanceof CommentViewHolder)) {
			convertView = inflater.inflate(R.layout.article_comment_item, parent, false);
			holder = new CommentViewHolder(convertView);
			convertView.setTag(holder);
			convertView.setOnTouchListener(new TouchDownListener(this));
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// bind sets visibility, text and listeners again for this comment, so a recycled row
		// doesn't keep what it showed for another comment.
		holder.bind(comments.get(position));
		return convertView;
	}

	/**
	 * One comment row.
	 */
	public class CommentViewHolder {
		/**
		 * The owning adapter, reachable from the listeners that are given only this holder.
		 */
		final CommentAdapter adapter = CommentAdapter.this;
		final View view;
		final ImageView avatarView;
		final TextView nameView;
		final TextView authorTag;
		final TextView timeView;
		final TextView textView;
		final LinearLayout imagesLayout;
		final ImageView videoView;
		final View audioLayout;
		final View playLayout;
		final View resumeLayout;
		final View pauseLayout;
		final View loadingLayout;
		final View agreeLayout;
		final ImageView agreeIcon;
		final TextView agreeCountView;
		final TextView agreeUsersView;
		final View replyView;
		final View moreView;
		/**
		 * Null unless the bound comment is a voice comment (type 1); rebuilt on each bind.
		 */
		AudioState audio;

		CommentViewHolder(View view) {
			this.view = view;
			avatarView = (ImageView) view.findViewById(R.id.iv_comment_avatar);
			nameView = (TextView) view.findViewById(R.id.tv_comment_name);
			authorTag = (TextView) view.findViewById(R.id.tv_comment_author_tag);
			timeView = (TextView) view.findViewById(R.id.tv_comment_time);
			textView = (TextView) view.findViewById(R.id.tv_comment_text);
			imagesLayout = (LinearLayout) view.findViewById(R.id.ll_comment_images);
			videoView = (ImageView) view.findViewById(R.id.iv_comment_video);
			audioLayout = view.findViewById(R.id.ll_comment_audio);
			playLayout = view.findViewById(R.id.ll_comment_audio_play);
			resumeLayout = view.findViewById(R.id.ll_comment_audio_resume);
			pauseLayout = view.findViewById(R.id.ll_comment_audio_pause);
			loadingLayout = view.findViewById(R.id.ll_comment_audio_loading);
			agreeLayout = view.findViewById(R.id.ll_comment_agree);
			agreeIcon = (ImageView) view.findViewById(R.id.iv_comment_agree);
			agreeCountView = (TextView) view.findViewById(R.id.tv_comment_agree_count);
			agreeUsersView = (TextView) view.findViewById(R.id.tv_comment_agree_users);
			replyView = view.findViewById(R.id.tv_comment_reply);
			moreView = view.findViewById(R.id.iv_comment_more);
		}

		void bind(final ArticleComment comment) {
			nameView.setText(comment.getUserName());
			// The tag shows only when creatorId is non-blank and equals the comment's creater, so
			// a blank creatorId marks no comment.
			authorTag.setVisibility(StringUtils.isNotBlank(creatorId)
					&& StringUtils.equals(creatorId, comment.getCreater()) ? View.VISIBLE : View.GONE);
			timeView.setText(DateUtils.formatTime(comment.getCreateTime()));
			ImageLoader.getInstance().display(comment.getUserImageId(), avatarView);
			// Avatar and name each get their own listener object for the same comment.
			avatarView.setOnClickListener(new UserClickListener(this, comment));
			nameView.setOnClickListener(new UserClickListener(this, comment));
			textView.setText(comment.getText());
			// Hidden for empty text; bindAudio hides it again for voice comments.
			textView.setVisibility(StringUtils.isNotEmpty(comment.getText()) ? View.VISIBLE : View.GONE);
			textView.setOnClickListener(new BodyClickListener(this));
			bindImages(comment);
			// The video icon shows only for a video with a non-blank mp4 address.
			if (comment.getVideo() != null && StringUtils.isNotBlank(comment.getVideo().getMp4())) {
				videoView.setVisibility(View.VISIBLE);
				videoView.setOnClickListener(new VideoClickListener(this, comment));
			} else {
				videoView.setVisibility(View.GONE);
			}
			// Runs after the text is set so that, for a voice comment, it can hide the text that
			// holds the audio id.
			bindAudio(comment);
			agreeLayout.setVisibility(showAgree ? View.VISIBLE : View.GONE);
			// Enabled again on each bind, so a row recycled while an agree request had it disabled
			// starts out enabled.
			agreeLayout.setEnabled(true);
			agreeLayout.setClickable(true);
			// Any non-zero liked value shows the icon as selected.
			agreeIcon.setSelected(comment.getLiked() != 0);
			setAgreeCount(agreeCountView, comment.getLikes());
			agreeLayout.setOnClickListener(new AgreeClickListener(this, comment));
			agreeUsersView.setOnClickListener(new AgreeUsersClickListener(this, comment));
			replyView.setOnClickListener(new ReplyClickListener(this, comment));
			moreView.setOnClickListener(new MoreClickListener(this, comment));
			view.setOnClickListener(new RowClickListener(comment));
		}

		private void bindImages(ArticleComment comment) {
			// Earlier images are removed first, since a recycled row may still hold those of
			// another comment.
			imagesLayout.removeAllViews();
			String[] images = comment.getImages();
			if (images == null || images.length == 0) {
				imagesLayout.setVisibility(View.GONE);
				return;
			}
			imagesLayout.setVisibility(View.VISIBLE);
			// Each image's listener gets the same full URL list plus its own index; three images
			// get the indexes 0, 1 and 2.
			List<String> urls = Arrays.asList(images);
			for (int i = 0; i < images.length; i++) {
				ImageView image = (ImageView) inflater.inflate(R.layout.article_comment_image, imagesLayout, false);
				ImageLoader.getInstance().display(images[i], image);
				image.setOnClickListener(new ImagePositionClickListener(this, urls, i));
				imagesLayout.addView(image);
			}
		}

		/**
		 * Voice comments (type 1) carry the audio id in their text.
		 */
		private void bindAudio(ArticleComment comment) {
			// Non-voice rows hide the audio block and drop any earlier AudioState.
			if (comment.getType() != 1) {
				audioLayout.setVisibility(View.GONE);
				audio = null;
				return;
			}
			audioLayout.setVisibility(View.VISIBLE);
			textView.setVisibility(View.GONE);
			// No local file (null) and the text as the remote id; the row starts idle (0).
			audio = new AudioState(this, null, comment.getText());
			updateAudioState(0);
			audioLayout.setOnClickListener(new AudioPlayClickListener(this));
		}

		/**
		 * 0 idle, 1 loading, 2 playing, 3 paused.
		 */
		final void updateAudioState(int state) {
			// Exactly one of the four layouts shows for a state of 0 to 3; any other value hides
			// all four.
			playLayout.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
			loadingLayout.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
			pauseLayout.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
			resumeLayout.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
		}
	}

	static void setAgreeCount(TextView countView, int count) {
		// Counts of 0 or less show as empty; for example 0 gives "" and 3 gives "3".
		countView.setText(count > 0 ? String.valueOf(count) : "");
	}

	/**
	 * The voice of one row: a local file or the id to fetch it by, and the path playing.
	 */
	class AudioState {
		final CommentViewHolder holder;
		final String audioFile;
		final String remoteId;
		String playingPath;
		/**
		 * True from the moment downloadCallback builds its listener until that listener is called,
		 * whatever the outcome.
		 */
		boolean downloading;

		AudioState(CommentViewHolder holder, String audioFile, String remoteId) {
			this.holder = holder;
			this.audioFile = audioFile;
			this.remoteId = remoteId;
		}

		/**
		 * Every path returns the row to idle (0), except onStarted without an error, which leaves
		 * the row's state as it was.
		 */
		AudioUploadTask.AudioUploadListener uploadCallback() {
			return new AudioUploadTask.AudioUploadListener() {
				@Override
				public void onStarted(String error) {
					if (StringUtils.isNotEmpty(error)) {
						// An onStarted call with error text is handled as a failure.
						onError(error);
					}
				}

				@Override
				public void onComplete() {
					holder.updateAudioState(0);
				}

				@Override
				public void onError(String error) {
					if (StringUtils.isNotEmpty(error)) {
						// Empty error text gives no toast, but the row still goes idle.
						ToastUtils.showToast(activity, error);
					}
					holder.updateAudioState(0);
				}
			};
		}

		AudioDownloadTask.AudioDownloadListener downloadCallback() {
			// Set when the listener is built, not when a task starts running.
			downloading = true;
			return new AudioDownloadTask.AudioDownloadListener() {
				@Override
				public void onDownloaded(AudioDownloadTask.AudioDownloadResult result) {
					downloading = false;
					// A null result, a null file, a file not on disk or any error text counts as
					// failure: the row goes idle and a toast shows the error text, or a
					// network-settings hint when there is none.
					if (result == null || result.getFile() == null || !result.getFile().exists()
							|| StringUtils.isNotEmpty(result.getError())) {
						holder.updateAudioState(0);
						ToastUtils.showToast(activity, result != null && StringUtils.isNotEmpty(result.getError())
								? result.getError() : "请检查网络配置");
						return;
					}
					// The file's absolute path is kept and the row shows playing (2) before the
					// upload task starts with that file.
					playingPath = result.getFile().getAbsolutePath();
					holder.updateAudioState(2);
					// The upload callback returns the row to idle when that task completes or
					// reports an error.
					new AudioUploadTask(result.getFile(), audioPlayers).setCallback(uploadCallback()).execute();
				}
			};
		}
	}

	/**
	 * One image of an image list row.
	 */
	public class ImageItemHolder {
		final CommentAdapter adapter = CommentAdapter.this;
		/**
		 * Raw list of the image addresses of one row.
		 */
		final List imageUrls;

		ImageItemHolder(List imageUrls) {
			this.imageUrls = imageUrls;
		}
	}

	/**
	 * Outcome of agreeing with a comment (state 0) or taking the agree back (state 1): the row's
	 * button is enabled again and the count follows.
	 */
	public class ArticleActionClickListener implements AsyncQueryTask.ActionCallback<LikeResult> {
		final ArticleComment comment;
		final View agreeLayout;
		final TextView agreeCountView;
		final TextView agreeUsersView;
		final int state;

		public ArticleActionClickListener(ArticleComment comment, View agreeLayout, TextView agreeCountView,
				TextView agreeUsersView, int state) {
			this.comment = comment;
			this.agreeLayout = agreeLayout;
			this.agreeCountView = agreeCountView;
			this.agreeUsersView = agreeUsersView;
			this.state = state;
		}

		@Override
		public void onBegin() {
			// Disabled while the request runs, so further taps on this layout don't send another
			// request.
			agreeLayout.setEnabled(false);
		}

		@Override
		public void handle(Exception e, LikeResult result, int count) {
			// Enabled again on every outcome, before the result is checked.
			agreeLayout.setEnabled(true);
			agreeLayout.setClickable(true);
			// A non-null exception, a null result or a non-zero code is a failure: a toast shows
			// and the comment is left unchanged.
			if (e != null || result == null || result.getCode() != 0) {
				ToastUtils.showToast(activity, state == 0 ? "点赞失败" : "取消点赞失败");
				return;
			}
			// The icon is looked up inside the layout given at construction, so the selection goes
			// to that layout's icon.
			View icon = agreeLayout.findViewById(R.id.iv_comment_agree);
			if (icon != null) {
				icon.setSelected(state == 0);
			}
			// For example likes 4 with state 0 gives 5, and likes 0 with state 1 gives 0 rather
			// than -1 because of Math.max.
			int likes = Math.max(0, comment.getLikes() + (state == 0 ? 1 : -1));
			// The comment is changed in place, so a later bind of it shows the new liked state and
			// count.
			comment.setLiked(state == 0 ? 1 : 0);
			comment.setLikes(likes);
			setAgreeCount(agreeCountView, likes);
		}
	}

	class RowClickListener implements View.OnClickListener {
		final ArticleComment comment;

		RowClickListener(ArticleComment comment) {
			this.comment = comment;
		}

		@Override
		public void onClick(View v) {
			// actionListener takes precedence; without it a tap starts a reply, and with neither
			// listener a tap does nothing.
			if (actionListener != null) {
				actionListener.onCommentClick(comment);
			} else if (replyListener != null) {
				replyListener.onReply(comment.getId(), comment.getUserName());
			}
		}
	}
}
