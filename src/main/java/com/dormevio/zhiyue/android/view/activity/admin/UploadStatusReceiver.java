/*
 * Receives upload status broadcasts for the preview screen and updates its upload banner. A
 * broadcast counts only when its action is "post.intent.action.UiUpdateService" and its clip id
 * matches the activity's clipId. Status 1 shows a sending message. Status 2 shows success with any
 * reward, records the new article id, closes open ArticleForumActivity screens, reloads comments,
 * opens the article and finishes this screen shortly after. Status 3 shows a failure prompt. Any
 * exception during handling is logged and swallowed.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.factory.DraftIntentFactory;

import java.util.List;

class UploadStatusReceiver extends BroadcastReceiver {
    final TougaoPreviewActivity activity;

    UploadStatusReceiver(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            if (StringUtils.equals(intent.getAction(),
                    "post.intent.action.UiUpdateService") && StringUtils.equals(activity.clipId, DraftIntentFactory.getClipId(intent))) {
                int uiStatus = DraftIntentFactory.getStatus(intent);
                Reward reward = DraftIntentFactory.getReward(intent);
                Logger.d("uploadstat", "" + uiStatus);
                switch (uiStatus) {
                    case 1: // 开始发送

                        // Any earlier failure text is hidden before the sending state is shown.
                        activity.uploadFailedText.setVisibility(View.GONE);
                        activity.showUploadMessage();
                        activity.uploadingText.setText("正在发送...");
                        activity.uploadMessageView.setVisibility(View.VISIBLE);
                        break;
                    case 2: // 发送成功

                        activity.showUploadMessage();
                        String msg = "发送成功";
                        // Example: score "5" and exp "2" give "发送成功 +5积分 +2经验". A blank field adds
                        // nothing, and a null reward leaves the plain success text.
                        if (reward != null) {
                            if (StringUtils.isNotBlank(reward.getScore())) {
                                msg += " +" + reward.getScore() + "积分";
                            }
                            if (StringUtils.isNotBlank(reward.getExp())) {
                                msg += " +" + reward.getExp() + "经验";
                            }
                        }
                        activity.uploadingText.setText(msg);
                        // The banner hides itself 3000 ms later through HideProgressRunnable. The
                        // Handler posts to the looper of the thread running onReceive.
                        new Handler().postDelayed(new HideProgressRunnable(this), 3000);// 3秒后隐藏
                        String articleId = DraftIntentFactory.getArticleId(intent);
                        // A blank id keeps the activity's previous articleId.
                        if (StringUtils.isNotBlank(articleId) ) {
                            activity.articleId = articleId;
                        }

                        List<Activity> cllist = ActivityStack.getInstance().getActivities();
                        if (cllist != null && cllist.size() > 0) {
                            // Inside this loop the name "activity" refers to each stacked
                            // Activity, not the field, and only ArticleForumActivity instances are
                            // finished.
                            for (Activity activity : cllist) {
                                if (activity instanceof ArticleForumActivity) {// 关闭圈子文章页面
                                    activity.finish();
                                }

                            }
                        }

                        // Score and exp are read directly from the intent extras, separately from
                        // the Reward object used for the banner text.
                        activity.score = intent.getStringExtra("score");
                        activity.exp = intent.getStringExtra("exp");
                        activity.loadArticleComments(true);
                        if (StringUtils.isNotBlank(activity.articleId)) {
                            // The article opens only when an id is known. The preview screen
                            // finishes 800 ms later through FinishActivityRunnable, which does
                            // nothing if the screen is already finishing or destroyed.
                            new ArticleOpener(activity.getActivity()).openArticle(activity.articleId);

                            new Handler().postDelayed(new FinishActivityRunnable(this), 800);
                        }
                        break;
                    case 3: // 发送失败
                        // The banner is created only if it is missing. It is then hidden and the
                        // failure text is shown in its place.
                        if (activity.uploadMessageView == null) {

                            activity.showUploadMessage();
                        }
                        String fail = intent.getStringExtra("fail");
                        if (StringUtils.isNotBlank(fail)) {
                            // Without a "fail" extra, the failure text keeps whatever it already
                            // held.
                            activity.uploadFailedText.setText(fail + "，请点击重新发送...");
                        }
                        activity.uploadMessageView.setVisibility(View.GONE);
                        activity.uploadFailedText.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Logger.e("TougaoPreviewActivity", "uploadStatReceiver error ", e);
        }
    }
}
