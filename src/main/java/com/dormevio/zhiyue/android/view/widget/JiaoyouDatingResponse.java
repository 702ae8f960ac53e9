/*
 * Handles the reply to the dialog's dating-status request by choosing which controls the inflated
 * card view shows. A successful reply whose ActionMessage has code 0 and result 0 reveals the
 * dislike, like and superlike buttons; every other outcome shows only the close icon. Each
 * listener created here receives this response object and reads the dialog, activity and item back
 * through it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;

import java.io.IOException;

class JiaoyouDatingResponse extends com.okhttplib.a.CallbackOk {
		/**
		 * Shared with the listeners: dialog for dismissing and for model access, activity for the
		 * like calls and the chat launch, and item for the user id.
		 */
		final JiaoyouItemDialog dialog;
		final View view;
		final Activity activity;
		final JiaoyouItemsBean item;
	JiaoyouDatingResponse(JiaoyouItemDialog d, View v, Activity a, JiaoyouItemsBean i) {
		dialog = d;
		view = v;
		activity = a;
		item = i;
	}

	@Override
	public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
		// The base handling runs before this class reads the response.
		super.onResponse(response);
		if (response.isSuccessful()) {
			ActionMessage resultMsg = (ActionMessage)response.getData();
			if (resultMsg != null && resultMsg.getCode() == 0) {
				// Within code 0, result 0 shows the three action buttons, and any other result
				// shows only the close icon.
				if (resultMsg.getResult() == 0) {
					view.findViewById(R.id.iv_ijm_close).setVisibility(View.GONE);
					view.findViewById(R.id.ll_ijm_action).setVisibility(View.VISIBLE);
					view.findViewById(R.id.iv_ijm_dislike).setOnClickListener(new DislikeClickListener(this));
					view.findViewById(R.id.iv_ijm_like).setOnClickListener(new LikeClickListener(this));
					view.findViewById(R.id.iv_ijm_superlike).setOnClickListener(new SuperLikeClickListener(this));
				} else {
					view.findViewById(R.id.iv_ijm_close).setVisibility(View.VISIBLE);
					view.findViewById(R.id.ll_ijm_action).setVisibility(View.GONE);
					view.findViewById(R.id.iv_ijm_close).setOnClickListener(new CloseDialogListener(this));
				}
			} else {
				// A null message or a nonzero code also falls back to the close icon alone, with
				// its own listener.
				view.findViewById(R.id.iv_ijm_close).setVisibility(View.VISIBLE);
				view.findViewById(R.id.ll_ijm_action).setVisibility(View.GONE);
				view.findViewById(R.id.iv_ijm_close).setOnClickListener(new CloseDialogOnErrorListener(this));
			}
		} else {
			// An unsuccessful reply does the same, using a third close listener.
			view.findViewById(R.id.iv_ijm_close).setVisibility(View.VISIBLE);
			view.findViewById(R.id.ll_ijm_action).setVisibility(View.GONE);
			view.findViewById(R.id.iv_ijm_close).setOnClickListener(new CloseDialogOnFailureListener(this));
		}
	}


	/**
	 * onResponse casts getData to ActionMessage, so this type must match that cast.
	 */
	@Override public Class parserResultBean() {
		return ActionMessage.class;
	}
}
