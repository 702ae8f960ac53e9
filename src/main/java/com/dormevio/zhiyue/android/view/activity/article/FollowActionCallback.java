/*
 * Handles the server reply to a follow request sent from the more-actions dialog. A non-null
 * message with code 0 is success: it posts a UserFollowEvent for itemId, shows a toast, marks the
 * cached creator as followed, shows any follow red-packet hint and switches the dialog entry to
 * the unfollow label. A non-zero code toasts the server's message. An exception or a null message
 * toasts a generic failure.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.event.UserFollowEvent;
import com.dormevio.zhiyue.android.utils.ActivityHintHelper;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionTask;

import io.rong.eventbus.EventBus;

class FollowActionCallback implements ActionTask.ActionCallback {

    private final ArticleForumActivity.MoreActionDialog activity;
    private final String itemId;
    private final ImageView imageView;
    private final TextView textView;

    FollowActionCallback(ArticleForumActivity.MoreActionDialog moreAction, String itemId, ImageView imageView, TextView textView) {
        activity = moreAction;
        this.itemId = itemId;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Nothing is shown while the request runs.
     */
    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, ActionMessage message) {
        if (e == null && message != null) {
            if (message.getCode() != 0) {
                ToastUtils.showToast(activity.forumActivity, message.getMessage());
            } else {
                // Other EventBus subscribers learn of the follow here. The same value 1 is written
                // to the creator's following flag below.
                EventBus.getDefault().post(new UserFollowEvent(itemId, 1));
                ToastUtils.showToast(activity.forumActivity, "关注成功");
                // Each link in the chain may be null, so the flag is set only when the card, its
                // article and its creator all exist.
                if (activity.forumActivity.cardMetaAtom != null
                        && activity.forumActivity.cardMetaAtom.getArticle() != null
                        && activity.forumActivity.cardMetaAtom.getArticle().getCreator() != null) {
                    activity.forumActivity.cardMetaAtom.getArticle().getCreator().setFollowing(1);
                }
                if (activity.forumActivity.followRedPacket != null) {
                    // The red-packet view is hidden only when the host is an ArticleForumActivity
                    // or a subclass. The hint is shown in either case.
                    if (activity.forumActivity instanceof ArticleForumActivity) {
                        activity.forumActivity.redPacketView.setVisibility(View.GONE);
                    }
                    new ActivityHintHelper(activity.forumActivity).show(activity.forumActivity.followRedPacket);
                }
                // 关注成功后改变状态
                imageView.setImageResource(R.drawable.selector_article_more_action_item_like);
                imageView.setSelected(false);
                textView.setText(activity.forumActivity.getString(R.string.unfollow));
            }
        } else {
            ToastUtils.showToast(activity.forumActivity, "关注失败，请重新关注");
        }
    }
}
