/*
 * Shows a full-screen sign-in reward with a description and the credits earned, then closes itself
 * after two seconds. dismiss runs at most once, and only while the application reports an active
 * session. Otherwise it makes the dialog's layout tappable, so each tap tries again through
 * SignInDismissClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.CustomDialog;

public class SignInDialog {
    final Activity activity;
    Handler handler;
    DismissListener listener;
    final CustomDialog mDialog;
    /**
     * This becomes false after the first real dismissal, which stops a later timer or tap from
     * calling the listener twice.
     */
    private boolean pending = true;

    public interface DismissListener {
        void onDismissed();
    }

    public SignInDialog(Activity act, DismissListener listener) {
        this.activity = act;
        this.listener = listener;
        this.mDialog = new CustomDialog(act, R.style.signin_dialog);
    }

    /**
     * This returns true when the activity is finishing and nothing was shown, and false once the
     * dialog is up and the timer is set. For example, credits "5" is shown as "+5".
     */
    public boolean showSignIn(String desc, String credits) {
        this.mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View tView = View.inflate(this.activity, R.layout.dialog_signin, null);
        ViewGroup dialogView = (ViewGroup) tView;
        ((TextView) dialogView.findViewById(R.id.text_signin)).setText(desc);
        ((TextView) dialogView.findViewById(R.id.text_integral)).setText("+" + credits);
        this.mDialog.setContentView(tView);
        this.mDialog.setCanceledOnTouchOutside(true);
        // The check comes after the views are built but before show(), so no dialog is shown over
        // a finishing activity.
        if (this.activity.isFinishing()) {
            return true;
        }
        this.mDialog.show();
        this.handler = new Handler();
        // The timer posts to a Handler created on the calling thread, 2000 ms after show.
        this.handler.postDelayed(new SignInDismissRunnable(this), 2000);
        return false;
    }

    public void dismiss() {
        // Both conditions must hold. Without an active session, the dialog stays open and the
        // branch below runs instead.
        if (this.pending && ((ZhiyueApplication) this.activity.getApplication()).isActiveSession()) {
            this.mDialog.dismiss();
            this.pending = false;
            if (this.listener != null) {
                this.listener.onDismissed();
                return;
            }
            return;
        }
        // This also runs after an earlier successful dismissal, when pending is false. In that
        // case it only re-attaches the click listener.
        this.mDialog.findViewById(R.id.lay_dialog).setOnClickListener(new SignInDismissClickListener(this));
    }

    public Dialog getDialog() {
        return this.mDialog;
    }
}
