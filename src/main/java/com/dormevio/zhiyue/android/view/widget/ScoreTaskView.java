/*
 * Drives a ViewPager carousel of score tasks and reacts to taps on them. TaskPagerAdapter binds
 * each page from a ScoreTaskMete. Finished tasks show their progress and, when unclaimed, a claim
 * button; unfinished type 1 tasks show a button and become the pending task. trySign requests an
 * ArticleShareTask through the model, and startTask asks the model for a new task; both report to
 * callbacks that receive this view and a page position. onActivityResult resumes signing the
 * pending task after request 114 returns result 1.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.task.ArticleShareTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 领取积分、签到controller
 */

public class ScoreTaskView {

    ZhiyueModel model;

    User user;
    ViewPageUnScroll viewPager;
    TaskPagerAdapter pagerAdapter;
    Activity activity;
    /**
     * Task to sign when the activity result arrives; bindTask writes it for unfinished type 1
     * tasks, so the last such page bound wins.
     */
    private ScoreTaskMete pendingMete;
    int pendingPosition;

    private ViewGroup container;


    /**
     * Only request 114 with result 1 continues. The user is reloaded from the model first, so
     * trySign sees the current score state. Any other result leaves the pending task unsigned.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (114 == requestCode) {
            if (1 == resultCode) {
                user = model.getUser();
                trySign(pendingMete, pendingPosition, false);
            }
        }
    }

    /**
     * Pages repeat without end: getCount reports Integer.MAX_VALUE once a list exists, and
     * instantiateItem maps positions back to tasks by modulo. The view fields point at the most
     * recently instantiated page only.
     */
    class TaskPagerAdapter extends PagerAdapter {
        private List<ScoreTaskMete> tasks;
        ScoreTaskView parent;
        View signTaskLayout;
        int size;
        TextView titleText;
        TextView integrationText;
        TextView progressText;
        TextView descText;
        TextView signButton;
        ProgressBar progressBar;

        /**
         * Copies the given tasks into its own list, so later changes to the caller's list do not
         * reach the pager; null gives an empty list.
         */
        public void setTasks(List<ScoreTaskMete> tasks) {
            if (null == this.tasks) {
                this.tasks = new ArrayList<ScoreTaskMete>();
            }
            this.tasks.clear();
            if (null != tasks) {
                this.tasks.addAll(tasks);
            }
            // With exactly one task, clipping is switched back on and the pager's right margin set
            // to 0, so no neighbouring page edge shows.
            if (this.tasks.size() == 1) {
                parent.viewPager.setClipChildren(true);
                parent.container.setClipChildren(true);
                LinearLayout.LayoutParams viewPagerParams = (LinearLayout.LayoutParams) parent.viewPager.getLayoutParams();
                viewPagerParams.rightMargin = 0;
                parent.viewPager.setLayoutParams(viewPagerParams);
            }
            if (null != this.tasks) {
                // size is cached for the modulo in instantiateItem; an empty list leaves it 0.
                size = this.tasks.size();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A non-null list, even an empty one, reports Integer.MAX_VALUE pages. With zero
            // tasks, every page binds a null task and hides its layout.
            return tasks == null ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(parent.activity, R.layout.item_viewpager_main, null);
            signTaskLayout = view.findViewById(R.id.ll_ldh_sign_task);
            ScoreTaskMete scoreTaskMete = null;

            if (size != 0) {
                // Example: with 3 tasks, position 7 gives 7 % 3 = 1, the second task.
                int tempPosition = position % size;
                scoreTaskMete = tasks.get(tempPosition);
            }

            titleText = (TextView) view.findViewById(R.id.tv_ldh_daily_title);
            integrationText = (TextView) view.findViewById(R.id.tv_ldh_daily_integration);
            progressText = (TextView) view.findViewById(R.id.tv_ldh_daily_part);
            descText = (TextView) view.findViewById(R.id.tv_ldh_daily_desc);
            signButton = (TextView) view.findViewById(R.id.tv_ldh_sign);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_ldh_);
            // bindTask writes into the fields just assigned, so the lookups must come before this
            // call.
            bindTask(size, position, scoreTaskMete);


            container.addView(view);
            // The click listener receives a null task when the list is empty.
            view.findViewById(R.id.ll_ldh_sign_task).setOnClickListener(new ScoreTaskLinkClickListener(this, scoreTaskMete));
            // Only absolute position 0 gets the 15 dp left margin; a later position that shows the
            // same task keeps the layout's default margin.
            if (position == 0) {
                View signView = view.findViewById(R.id.ll_ldh_sign_task);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) signView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.leftMargin = DisplayUtils.dp2px(parent.activity, 15);
                    view.requestLayout();
                }
            }
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page from the pager first, then empties it of its child views.
            container.removeView((View) object);
            if (object instanceof ViewGroup) {
                ((ViewGroup) object).removeAllViews();
            }
        }

        /**
         * A null task hides the layout. When done is 1, the progress bar shows and the button is
         * enabled only for actions other than "all" and "sign" with btnStatus 0. For unfinished
         * tasks, type 1 hides progress, enables a button and records the task as pending, while
         * any other type shows progress with a disabled button. Example: max 5 and progress 3 read
         * "3/5".
         */
        private void bindTask(int size, int position, ScoreTaskMete scoreTaskMete) {
            if (null != scoreTaskMete) {
                signTaskLayout.setVisibility(View.VISIBLE);
                int max = scoreTaskMete.getMax();
                int progress = scoreTaskMete.getProgress();
                int done = scoreTaskMete.getDone();
                titleText.setText(scoreTaskMete.getTitle());
                // A blank desc gives an empty string; otherwise it is wrapped in parentheses, so
                // "10" becomes "(10)".
                integrationText.setText(TextUtils.isEmpty(scoreTaskMete.getDesc()) ? "" : "(" + scoreTaskMete.getDesc() + ")");
                signButton.setText(scoreTaskMete.getBtnText());
                if (done == 1) {
                    if ("all".equals(scoreTaskMete.getAction())) {//所有任务完成
                        signButton.setClickable(false);
                        signButton.setActivated(false);
                    } else if ("sign".equals(scoreTaskMete.getAction())) {//今日已签到
                        signButton.setClickable(false);
                        signButton.setActivated(false);
                        integrationText.setVisibility(View.VISIBLE);
                        descText.setVisibility(View.VISIBLE);
                    } else {
                        integrationText.setVisibility(View.VISIBLE);
                        descText.setVisibility(View.GONE);
                        if (scoreTaskMete.getBtnStatus() == 0) {//未领取
                            signButton.setClickable(true);
                            signButton.setActivated(true);
                            signButton.setOnClickListener(new ScoreTaskSignClickListener(this, scoreTaskMete, position));
                        } else {//已领取
                            signButton.setClickable(false);
                            signButton.setActivated(false);
                        }
                    }
                    // setMax comes before setProgress because ProgressBar clamps progress to the
                    // current max.
                    progressBar.setMax(max);
                    progressBar.setProgress(progress);
                    progressBar.setVisibility(View.VISIBLE);
                    progressText.setText(progress + "/" + max);
                } else {//未完成

                    if (scoreTaskMete.getType() != 1) {//进行中
                        integrationText.setVisibility(View.VISIBLE);
                        descText.setVisibility(View.GONE);
                        progressBar.setMax(max);
                        progressBar.setVisibility(View.VISIBLE);
                        signButton.setClickable(false);
                        signButton.setActivated(false);
                        progressText.setText(progress + "/" + max);

                    } else {
                        integrationText.setVisibility(View.VISIBLE);
                        descText.setText(scoreTaskMete.getRewardDesc());
                        progressBar.setVisibility(View.GONE);
                        signButton.setActivated(true);
                        signButton.setClickable(true);
                        parent.pendingMete = scoreTaskMete;
                        signButton.setOnClickListener(new ScoreTaskLoginClickListener(this, position, scoreTaskMete));
                        descText.setVisibility(View.VISIBLE);
                        progressText.setText("");
                    }
                    // In the type 1 branch max is not updated, so progress is clamped to whatever
                    // max the bar already held.
                    progressBar.setProgress(progress);

                }
            } else {
                signTaskLayout.setVisibility(View.GONE);
            }
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so
            // setTasks rebinds the visible pages.
            return PagerAdapter.POSITION_NONE;
        }
    }


    /**
     * Sends a sign request when the user has no score info or has not signed today; if the user
     * has already signed, nothing happens. user must be non-null before the first call.
     */
    final void trySign(ScoreTaskMete scoreTaskMete, int position, boolean showToast) {
        if (null != user.getScore()) {
            if (!user.getScore().IsSignedToday()) {
                ArticleShareTask scoreTask = new ArticleShareTask(model);
                scoreTask.request(new ScoreTaskSignCallback(this, scoreTaskMete, position));
            }
        } else {
            ArticleShareTask scoreTask = new ArticleShareTask(model);
            scoreTask.request(new ScoreTaskSignCallback(this, scoreTaskMete, position));
        }
    }

    /**
     * Asks the model to start the task with id toId for the host activity; the callback receives
     * this view and the page position.
     */
    final void startTask(String toId, int position) {
        model.newTask(activity, toId, new ScoreTaskListCallback(this, position));
    }
}
