/*
 * Receives the result of the grab cancellation request and reports it with toasts on the payment
 * detail activity, which it reaches through the confirm listener and the click listener that
 * created it. On success it rebuilds the article from the response data and hands it to the
 * activity to refresh.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class CancelGrabCallback implements AsyncQueryTask.ActionCallback<GrabActionMessage> {

    final CancelGrabConfirmListener parent;

    CancelGrabCallback(CancelGrabConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, GrabActionMessage grabActionMessage, int id) {

        // Checks run in order: request exception, then missing message, then nonzero code, so each
        // later check can assume the earlier ones passed.
        if (exception != null) {
            ToastUtils.show(parent.parent.activity.getActivity(), "操作失败");
            return;
        }

        if (grabActionMessage == null) {
            ToastUtils.show(parent.parent.activity.getActivity(), "获取数据失败");
            return;
        }

        // A nonzero code shows the server's own message instead of a fixed text.
        if (grabActionMessage.getCode() != 0) {
            ToastUtils.show(parent.parent.activity.getActivity(), grabActionMessage.getMessage());
        } else {
            ToastUtils.show(parent.parent.activity.getActivity(), "抢楼已取消");
            try {
                // Any exception while building or refreshing the article is caught and shown as a
                // data failure toast, after the success toast has already appeared.
                Article article = ArticleBuilder.make(grabActionMessage.getData(), null, null, 0);
                parent.parent.activity.refreshArticle(article);
            } catch (Exception e) {
                ToastUtils.show(parent.parent.activity.getActivity(), "获取数据失败");
            }
        }
    }
}
