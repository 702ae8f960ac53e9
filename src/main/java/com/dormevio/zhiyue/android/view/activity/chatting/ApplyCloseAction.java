/*
 * A click turns the button off, then asks the app model to follow the row's user. FollowResult
 * decides the outcome: code 0 sets the item's focus to "1" and redraws just that row by its stored
 * position. Anything else turns the button back on and shows the server's message, or a fixed
 * fallback when no message object came back. The NBS calls bracket each click for instrumentation.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;

/**
 * The follow button of a new-friend row follows that user; on success the row shows followed.
 */
@NBSInstrumented
class ApplyCloseAction implements View.OnClickListener {
    final NewFriendsActivity.FriendsAdapter adapter;
    final NewFriendsMeta.ItemsBean item;
    /**
     * The adapter position captured when the row was bound; notifyItemChanged uses it, so it has
     * to still point at this item when the response arrives.
     */
    final int position;

    ApplyCloseAction(NewFriendsActivity.FriendsAdapter adapter, NewFriendsMeta.ItemsBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Stops repeat taps while the request is in flight; only the failure branch turns it back
        // on.
        v.setClickable(false);
        ZhiyueApplication.getInstance().getModel().follow(v.getContext(), item.getUserId(), 1, "user",
                new FollowResult(v));
        NBSActionInstrumentation.onClickEventExit();
    }

    class FollowResult extends com.okhttplib.a.CallbackOk<ActionMessage> {
        final View button;

        FollowResult(View button) {
            this.button = button;
        }

        @Override
        public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
            super.onResponse(response);
            // A null response or null data counts as failure.
            ActionMessage message = response == null ? null : (ActionMessage) response.getData();
            if (message != null && message.getCode() == 0) {
                // The flag is set before the redraw so that rebinding the row shows it as
                // followed.
                item.setFocus("1");
                adapter.notifyItemChanged(position);
            } else {
                // After success the button stays unclickable; on failure it is enabled again so
                // the user can retry.
                button.setClickable(true);
                // Uses the server's message when a response object came back, otherwise the fixed
                // text.
                ToastUtils.showToast(adapter.context, message != null ? message.getMessage() : "关注失败");
            }
        }

        @Override
        public Class<ActionMessage> parserResultBean() {
            // Tells the HTTP callback which class to parse the response body into; getData() in
            // onResponse returns that type.
            return ActionMessage.class;
        }
    }
}
