package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Reward notice after answering a help question: the reward given (e.g. "+5"), shown as the ding
 * notice is and closed by its button or the back key.
 */
public class HelpAnswerSuccessDialogFragment extends DingSuccessDialogFragment {

    public static HelpAnswerSuccessDialogFragment newInstance(String text) {
        return withText(new HelpAnswerSuccessDialogFragment(), text);
    }

    @Override
    View.OnClickListener closeListener(Dialog dialog) {
        return new HelpDialogDismissClickListener(this, dialog);
    }

    @Override
    DialogInterface.OnKeyListener backKeyListener(Dialog dialog) {
        return new HelpDialogKeyListener(this, dialog);
    }
}
