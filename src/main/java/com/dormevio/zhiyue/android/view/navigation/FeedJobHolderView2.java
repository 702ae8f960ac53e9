/*
 * Binds one job entry of a mixed feed into a list row: title, wage, time, tags and publisher name,
 * plus an expose button and exposure count for jobs the current user created. bindItem has to run
 * first with an Activity context. It stores the activity that bindTags inflates tag views with and
 * that the click listeners navigate from. Binding attaches new listener objects from this package
 * that keep a back reference to the holder and read fields such as inCorporateHome, userId and
 * activity when clicked. Exposure refreshes go through refreshJob to JobRefreshTask and
 * JobRefreshCallback, which calls back into setExposeState.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.feed.SpItemBinder;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ViewUtils;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.MixFeedItemViewFactory;
import com.dormevio.zhiyue.android.view.task.ActionLogger;

public class FeedJobHolderView2 extends GenericListController.ViewHolder implements SpItemBinder {

	/**
	 * JobRefreshCallback and JobRefreshTask repeat the same literal, so all refresh logs share one
	 * tag.
	 */
	private final String TAG = "FeedItmeJobHolderView";

	ZhiyueModel zhiyueModel;

	Activity activity;

	TextView titleView;

	TextView wageView;

	TextView timeView;

	LinearLayout labelContainer;

	LinearLayout publisherLayout;

	TextView publisherNameView;

	TextView exposeView;

	TextView exposeNumView;

	/**
	 * True when the bound job's creator is the signed-in user. It is recomputed on every bindJob
	 * and decides whether the expose controls are shown.
	 */
	boolean isSelf;

	/**
	 * Recomputed by updateCorporateFlag on every bind. JobClickListener reads it to choose between
	 * trackClick and trackExpose.
	 */
	boolean inCorporateHome;

	View itemView;

	/**
	 * Read only by JobClickListener for the corporate-home click log; an unset value is logged as
	 * an empty segment.
	 */
	String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Takes the shared model from the application singleton and caches the child views. activity
	 * stays null until bindItem sets it.
	 */
	public FeedJobHolderView2(View view) {
		super();
		isSelf = false;
		zhiyueModel = ZhiyueApplication.getInstance().getModel();
		initView(view);
	}

	private void initView(View view) {
		itemView = view;
		titleView = (TextView) view.findViewById(R.id.mjli_tv_job_title);
		wageView = (TextView) view.findViewById(R.id.mjli_tv_job_wage);
		timeView = (TextView) view.findViewById(R.id.mjli_tv_job_time);
		labelContainer = (LinearLayout) view.findViewById(R.id.mjli_ll_label_container);
		publisherNameView = (TextView) view.findViewById(R.id.mjli_tv_job_publisher_name);

		publisherLayout = (LinearLayout) view.findViewById(R.id.mjli_rl_job_publisher);
		exposeView = (TextView) view.findViewById(R.id.mjli_tv_expose);
		exposeNumView = (TextView) view.findViewById(R.id.mjli_tv_expose_num);

	}

	/**
	 * Fills every part of the row from the job. Any exception while binding is logged and
	 * swallowed, so a failure partway leaves the later views as they were from the previous bind.
	 */
	public void bindJob(View contentView, JobBvo job, final FeedInfoBvo feedInfo,
			final MixFeedItemBvo feedItem, final MixFeedItemViewFactory.FeedItemOptions callback) {
		// A null job returns before anything is touched, so the row keeps its previous content.
		if (job == null)
			return;
		try {
			// A creator id of zero or below is never treated as the current user. Otherwise the id
			// is turned into a string for isMe.
			if (job.getCreator() > 0 && zhiyueModel.isMe(job.getCreator() + "")) {
				isSelf = true;
			} else {
				isSelf = false;
			}

			// Recomputed on each bind so a recycled holder picks up the activity it is currently
			// shown in.
			this.updateCorporateFlag();

			titleView.setText(job.getTitle());

			// With a unit the wage reads salary, slash, unit, for example "3000/month". A blank
			// unit shows the salary alone.
			if (StringUtils.isNotBlank(job.getUnit())) {
				wageView.setText(job.getSalary() + "/" + job.getUnit());
			} else {
				wageView.setText(job.getSalary());
			}
			bindTags(job);
			// Update time takes precedence over create time, and a job with neither set hides the
			// time view.
			if (job.getUpdateTime() > 0) {
				timeView.setVisibility(View.VISIBLE);
				timeView.setText(DateUtils.formatTime(job.getUpdateTime()));
			} else if (job.getCreateTime() > 0) {
				timeView.setVisibility(View.VISIBLE);
				timeView.setText(DateUtils.formatTime(job.getCreateTime()));
			} else {
				timeView.setVisibility(View.GONE);
			}

			publisherLayout.setVisibility(View.VISIBLE);

			// Without a corporate, the name is cleared and its listener removed, so a recycled row
			// does not keep the previous job's profile link.
			if (null != job.getCorporate()) {
				publisherNameView.setOnClickListener(new CorporateOpenListener(this, job));
				publisherNameView.setText(job.getCorporate().getName());
			} else {
				publisherNameView.setOnClickListener(null);
				publisherNameView.setClickable(false);
				publisherNameView.setText("");
			}
			// The exposure count falls back to 0 when the job has no stat object.
			if (isSelf) {
				setExposeState(exposeView, job.getRefreshStatus(), job.getJobId());
				exposeNumView.setVisibility(View.VISIBLE);
				if (null != job.getStat()) {
					exposeNumView.setText("曝光度" + job.getStat().getExpose());
				} else {
					exposeNumView.setText("曝光度0");
				}
			} else {
				exposeView.setVisibility(View.GONE);
				exposeNumView.setVisibility(View.GONE);
			}

			// A non-zero job status greys the whole row and strips the expose button's listener.
			// This overrides whatever setExposeState has just applied.
			if (job.getStatus() != 0) {
				exposeView.setTextColor(Color.parseColor("#BBBBBB"));
				exposeView.setBackgroundResource(R.drawable.shape_ticket_btn_expose_gray);
				exposeView.setOnClickListener(null);
				titleView.setTextColor(Color.parseColor("#BBBBBB"));
				wageView.setTextColor(Color.parseColor("#BBBBBB"));
				publisherNameView.setTextColor(Color.parseColor("#BBBBBB"));
				timeView.setTextColor(Color.parseColor("#BBBBBB"));
			} else {
				titleView.setTextColor(Color.parseColor("#333333"));
				wageView.setTextColor(Color.parseColor("#FA5D1D"));
				publisherNameView.setTextColor(Color.parseColor("#666666"));
				timeView.setTextColor(Color.parseColor("#999999"));
			}

			// Each bind makes a fresh row listener that captures this job, feed item and callback.
			// The callback is null when binding comes through bindItem.
			itemView.setOnClickListener(new JobClickListener(this, feedItem, job, callback));

		} catch (Exception e) {
			Logger.e(TAG, "setJobData error ", e);
		}

	}

	// Detects whether the item is shown inside CorporateHomeActivity
	private void updateCorporateFlag() {
		// The class name is taken as the part of each activity's toString() before '@', for
		// example "...CorporateHomeActivity@1a2b" gives the class name. The flag is set only when
		// both the title's and the wage's activity match the full CorporateHomeActivity name.
		Activity activity1 = ViewUtils.getActivity(titleView);
		Activity activity2 = ViewUtils.getActivity(wageView);
		String activity1Name = activity1.toString();
		String Name1 = activity1Name.substring(0, activity1Name.indexOf("@"));
		String activity2Name = activity2.toString();
		String Name2 = activity2Name.substring(0, activity2Name.indexOf("@"));
		if (Name1.equals("com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeActivity")
				&& Name2.equals("com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeActivity")) {
			inCorporateHome = true;
		} else {
			inCorporateHome = false;
		}
	}

	/**
	 * Logs a content click from corporate home. The id is the clip id, job id and given user id
	 * joined by underscores, with an empty clip segment when clipInfo is null, for example
	 * "_42_7".
	 */
	final void trackClick(final ClipInfo clipInfo, long jobId, String fromUserId) {
		ActionLogger actionLogger = new ActionLogger();
		actionLogger.logViewEvent(ActionLogger.SourceType.ME, ActionLogger.EntryPage.UNKNOWN, ActionLogger.ShareSource.CORPORATE_HOME,
				ActionLogger.ModuleName.CONTENT, ActionLogger.ItemKind.JOB, ActionLogger.ClickEvent.CLICK, "",
				(clipInfo != null ? clipInfo.getClipId() : "") + "_" + jobId + "_" + fromUserId);
	}

	/**
	 * Status 1 shows a blue, tappable button wired to ExposeClickListener. Status 2 shows a grey
	 * exposed label with no listener, and any other value hides the button. jobId matters only for
	 * status 1, which is why JobRefreshCallback can pass 0 with status 2.
	 */
	void setExposeState(TextView view, int status, final long jobId) {
		if (status == 1) {
			view.setVisibility(View.VISIBLE);
			view.setText("点我曝光");
			view.setTextColor(Color.parseColor("#1283FF"));
			view.setBackgroundResource(R.drawable.shape_ticket_btn_expose_blue);
			view.setOnClickListener(new ExposeClickListener(this, jobId, view));
		} else if (status == 2) {
			view.setVisibility(View.VISIBLE);
			view.setText("已曝光");
			view.setTextColor(Color.parseColor("#999999"));
			view.setBackgroundResource(R.drawable.shape_ticket_btn_expose_gray);
			view.setOnClickListener(null);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the tag chips on every bind and needs activity to be set. Errors are logged here,
	 * so a failing tag does not abort the rest of bindJob.
	 */
	private void bindTags(JobBvo job) {
		try {
			if (job.getTags() != null && job.getTags().size() > 0) {
				labelContainer.setVisibility(View.VISIBLE);
				// Clearing first stops a recycled row from piling up chips from earlier jobs.
				labelContainer.removeAllViews();
				for (String tag : job.getTags()) {
					// Uses the activity's inflater with a null parent, so the root layout params
					// from the tag layout's XML are not applied.
					View tagView = activity.getLayoutInflater().inflate(R.layout.layout_zhipin_job_tag, null);
					TextView ttTextView = (TextView) tagView.findViewById(R.id.lzjt_tv_tag);
					// Only closed jobs restyle the chip to grey. Open jobs keep the layout's
					// default look, which holds because every chip is newly inflated.
					if (job.getStatus() != 0) {
						ttTextView.setBackgroundResource(R.drawable.shape_job_resume_item_label_gray);
						ttTextView.setTextColor(Color.parseColor("#BBBBBB"));
					}

					ttTextView.setText(tag);
					labelContainer.addView(tagView);
				}
			} else {
				labelContainer.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Logger.e(TAG, "initLabels error ", e);
		}
	}

	/**
	 * Entry point for feed binding. The context must be an Activity, otherwise this cast throws
	 * outside bindJob's try.
	 */
	@Override
	public void bindItem(Context context, MixFeedItemBvo item, User user) {
		this.activity = (Activity) context;

		bindJob(null, item.getJob(), item.getFeedInfo(), item, null);
	}

	@Override
	public void bindUser(Context context, User user) {

	}

	/**
	 * Starts the refresh task. The callback keeps the tapped view so a successful result can mark
	 * it as exposed.
	 */
	final void refreshJob(final long jobId, final TextView view) {
		Logger.d(TAG, " JobRefresh  jobId : " + jobId);

		new JobRefreshTask(this, jobId).setCallback(new JobRefreshCallback(this, view)).execute();
	}

	/**
	 * Logs opening a job detail. The label joins the clip id, tag sort and second tag sort with
	 * underscores, for example "_3_5" when there is no clip, and the target is the job id as text.
	 */
	void trackExpose(JobBvo job, ClipInfo clipInfo) {
		new ActionLogger().logClick(ActionLogger.SourceType.NEW_JOB, job.getEntry(), ActionLogger.ShareSource.RESUME,
				ActionLogger.ModuleName.JOB_DETAIL, (clipInfo != null ? clipInfo.getClipId() : "") + "_" + job.getTagSort() + "_"
						+ job.getTagSort2(), ActionLogger.ClickEvent.VIEW_JOB, ActionLogger.ClickTarget.ARTICLE, job.getJobId() + "");
	}

}
