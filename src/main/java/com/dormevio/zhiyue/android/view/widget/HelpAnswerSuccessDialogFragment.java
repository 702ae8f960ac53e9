package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Reward notice after answering a help question: the reward given (e.g. "+5"), closed by its button or the back key.
 */
public class HelpAnswerSuccessDialogFragment extends FullScreenDialogFragment {
    static final String KEY_TEXT = "text";

    public static HelpAnswerSuccessDialogFragment newInstance(String text) {
        HelpAnswerSuccessDialogFragment fragment = new HelpAnswerSuccessDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEXT, text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String text = getArguments() == null ? "" : getArguments().getString(KEY_TEXT);
        Dialog dialog = new Dialog(getContext(), R.style.normal_dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_help_answer_success, null);
        ((TextView) view.findViewById(R.id.tv_dhas_text)).setText(text);
        view.findViewById(R.id.btn_dhas_close).setOnClickListener(new HelpDialogDismissClickListener(this, dialog));
        dialog.setContentView(view);
        dialog.setOnKeyListener(new HelpDialogKeyListener(this, dialog));
        return dialog;
    }
}
