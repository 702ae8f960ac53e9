/*
 * Dislike button handler that closes the dating dialog and records a dislike for the user shown on
 * the card.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DislikeClickListener implements View.OnClickListener {
		final JiaoyouDatingResponse holder;
		DislikeClickListener(JiaoyouDatingResponse h) {
			holder = h;
		}

		@Override public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);
			holder.dialog.dismiss();
			// Sends "2" with the item's id and a bare CallbackOk, so nothing here reacts to the
			// reply. The dialog is already dismissed by then.
			holder.dialog.zhiyueModel.setIsLike(holder.activity, "2", holder.item.getId(), new com.okhttplib.a.CallbackOk<>());
			NBSActionInstrumentation.onClickEventExit();
		}
	}
