/*
 * Shows a full-screen sign-in reward with a description and credits, then closes itself after one
 * second. dismiss runs at most once, and only while the application reports an active session.
 * Otherwise it makes the layout tappable, so each tap retries through
 * SignInGetDismissClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.CustomDialog;

public class SignInGetDialog {
    final Activity activity;
    Handler handler;
    GetDismissListener listener;
    final CustomDialog mDialog;
    /**
     * This becomes false after the first real dismissal, which keeps the listener from being
     * called a second time.
     */
    private boolean pending = true;

    public interface GetDismissListener {
        void onDismissed();
    }

    public SignInGetDialog(Activity act, GetDismissListener listener) {
        this.activity = act;
        this.listener = listener;
        this.mDialog = new CustomDialog(act, R.style.signin_dialog);
    }

    /**
     * This returns true when the activity is finishing and nothing was shown. Credits are shown as
     * given, with no "+" in front, unlike SignInDialog.
     */
    public boolean showSignInGet(String desc, String credits) {
        this.mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View tView = View.inflate(this.activity, R.layout.dialog_signin_get, null);
        ViewGroup dialogView = (ViewGroup) tView;
        ((TextView) dialogView.findViewById(R.id.text_integral)).setText(credits);
        ((TextView) dialogView.findViewById(R.id.text_signin)).setText(desc);
        this.mDialog.setContentView(tView);
        this.mDialog.setCanceledOnTouchOutside(true);
        // Checking before show() means no dialog is shown over a finishing activity.
        if (this.activity.isFinishing()) {
            return true;
        }
        this.mDialog.show();
        this.handler = new Handler();
        // The timer closes this dialog 1000 ms after show, half the delay used by SignInDialog.
        this.handler.postDelayed(new SignInGetDismissRunnable(this), 1000);
        return false;
    }

    public void dismiss() {
        // Without an active session, the dialog stays open and the tap listener below is attached.
        if (this.pending && ((ZhiyueApplication) this.activity.getApplication()).isActiveSession()) {
            this.mDialog.dismiss();
            this.pending = false;
            if (this.listener != null) {
                this.listener.onDismissed();
                return;
            }
            return;
        }
        // This also runs after a successful dismissal, when pending is false, and only re-attaches
        // the listener.
        this.mDialog.findViewById(R.id.lay_dialog).setOnClickListener(new SignInGetDismissClickListener(this));
    }
}
