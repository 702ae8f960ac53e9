/*
 * Shows a full-screen sign-in reward dialog built from a score and up to two label/value pairs,
 * and closes it on its own after a delay. showSignin fills the layout, shows the dialog and posts
 * a DismissRunnable on a DelayHandler. dismiss either closes the dialog once and reports through
 * DismissCallback, or, when no session is active or it was already closed, lets a tap on the
 * layout close it. The callback runs at most once, guarded by notCanceled.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

public class SigninDialog {

	/**
	 * A plain Handler that only keeps a reference to its dialog and adds no message handling;
	 * showSignin uses it to post the delayed DismissRunnable.
	 */
	public static class DelayHandler extends Handler {
		SigninDialog dismissDelayHandler;

		public DelayHandler(SigninDialog dismissDelayHandler) {
			this.dismissDelayHandler = dismissDelayHandler;
		}
	}

	public static interface DismissCallback {

		public void onDismiss();

	}

	DelayHandler delayHandler;

	DismissCallback callback;

	final com.dormevio.zhiyue.android.utils.AppDialog dialog;

	/**
	 * Cleared after the first automatic close, so the DismissCallback cannot fire twice.
	 */
	private boolean notCanceled = true;

	final Activity activity;

	public SigninDialog(Activity activity, DismissCallback callback) {

		this.activity = activity;

		this.callback = callback;

		dialog = new com.dormevio.zhiyue.android.utils.AppDialog(activity, R.style.signin_dialog);
	}

	/**
	 * Returns false both when the dialog was shown and when neither pair has a value worth
	 * showing. It returns true only when there was content but the activity was finishing, so
	 * nothing was shown.
	 */
	public boolean showSignin(final String score,
			final String desc1,
			final String desc2,
			final String desc3,
			final String desc4) {

		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

		boolean ret = true;

		ViewGroup view = (ViewGroup) View.inflate(activity, R.layout.dialog_signin_get_main, null);
		
		boolean signinTagVisible = false;
		
		//加载经验值
		String desc =  desc1+desc2;
		// A pair is shown only when its value is non-empty and not "0". Example: desc1 "Exp +" and
		// desc2 "5" give "Exp +5". The white span covers indices 0 to 4 ("Exp "), and the accent
		// colour covers 4 to 6 ("+5"), so the last character of the label takes the value's
		// colour.
		if(!TextUtils.isEmpty(desc2)&&!"0".equals(desc2)){
			SpannableString styledContent=new SpannableString(desc);  
			 styledContent.setSpan(new ForegroundColorSpan(Color.WHITE), 0, desc1.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
			 styledContent.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_k0__district)), desc1.length()-1, desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			 // A single size span covers the whole text, so both colours share one font size.
			 styledContent.setSpan(new AbsoluteSizeSpan(activity.getResources().getDimensionPixelSize(R.dimen.font_size_little_large)), 0, desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
			((TextView) view.findViewById(R.id.text_experience)).setText(styledContent);
			signinTagVisible= true;
		}
		
		
		//加载积分
		  if(!TextUtils.isEmpty(desc4)&&!"0".equals(desc4)){
			  // desc is reused here, so the score line is built from desc3 and desc4 with the same
			  // colour split as the experience line.
			  desc =  desc3+desc4;
			SpannableString styledContents = new SpannableString(desc);
			styledContents.setSpan(new ForegroundColorSpan(Color.WHITE), 0, desc3.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledContents.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_k0__district)), desc3.length() - 1, desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			styledContents.setSpan(new AbsoluteSizeSpan(activity.getResources().getDimensionPixelSize(R.dimen.font_size_little_large)), 0, desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			((TextView) view.findViewById(R.id.text_score)).setText(styledContents);
			signinTagVisible= true;
		}
		  // When neither pair qualified, nothing is shown and no dismiss is scheduled.
		  if(!signinTagVisible){
			  return false;
		  }
		  view.findViewById(R.id.iv_dsg).setVisibility(View.VISIBLE);
		// 设置积分
		((TextView) view.findViewById(R.id.text_signin)).setText(score);

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		// Showing the dialog on a finishing activity is skipped, and in that case no delayed
		// dismiss is posted.
		if (!activity.isFinishing()) {
			dialog.show();

			delayHandler = new DelayHandler(this);
			// The dialog closes after 2000 ms through dismiss, which may instead leave it open for
			// a tap.
			delayHandler.postDelayed(new DismissRunnable(this), 2000);

			ret = false;
		}

		return ret;
	}

	public void dismiss() {
		// The dialog is closed automatically only the first time and only while the application
		// reports an active session; otherwise it stays open and a tap on lay_dialog closes it.
		if (notCanceled && ((ZhiyueApplication) activity.getApplication()).isActiveSession()) {
			dialog.dismiss();
			notCanceled = false;
			if (callback != null)
				callback.onDismiss();
		} else {
			View.OnClickListener cancelDismissListener = new DialogDismissClickListener(this);
			// That listener closes the AppDialog directly, so the callback is not run on this
			// path.
			dialog.findViewById(R.id.lay_dialog).setOnClickListener(cancelDismissListener);
		}
	}

}
