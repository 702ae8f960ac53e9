/*
 * Like button handler. It disables the tapped view, closes the dating dialog and sends a like
 * whose reply may open a chat.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener implements View.OnClickListener {
		final JiaoyouDatingResponse holder;
		LikeClickListener(JiaoyouDatingResponse h) {
			holder = h;
		}

		@Override public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);
			// The view stays unclickable until LikeChatResponse re-enables it, which blocks repeat
			// taps while the request is pending.
			v.setClickable(false);
			holder.dialog.dismiss();
			// "1" marks a like. The response gets this listener to reach the activity and v to
			// re-enable it.
			holder.dialog.zhiyueModel.setIsLike(holder.activity, "1", holder.item.getId(), new LikeChatResponse(this, v));
			NBSActionInstrumentation.onClickEventExit();
		}
	}
