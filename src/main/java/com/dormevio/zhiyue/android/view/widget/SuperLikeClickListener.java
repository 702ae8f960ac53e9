/*
 * Superlike button handler. It disables the tapped view, dismisses the dating dialog and sends a
 * superlike, passing itself and the view to SuperLikeChatResponse.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SuperLikeClickListener implements View.OnClickListener {
		final JiaoyouDatingResponse holder;
		SuperLikeClickListener(JiaoyouDatingResponse h) {
			holder = h;
		}
		@Override public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);
			// SuperLikeChatResponse re-enables the view when the reply arrives.
			v.setClickable(false);
			holder.dialog.dismiss();
			// "3" marks a superlike, the same number that the dialog's relation 3 shows as the
			// superlike icon.
			holder.dialog.zhiyueModel.setIsLike(holder.activity, "3", holder.item.getId(), new SuperLikeChatResponse(this, v));
			NBSActionInstrumentation.onClickEventExit();
		}
	}
