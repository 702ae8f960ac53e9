package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Success notice after a ding (or a recharge): the text given, closed by its button or the back key.
 */
public class DingSuccessDialogFragment extends FullScreenDialogFragment {
    static final String KEY_TEXT = "text";

    public static DingSuccessDialogFragment newInstance(String text) {
        return withText(new DingSuccessDialogFragment(), text);
    }

    static <T extends DingSuccessDialogFragment> T withText(T fragment, String text) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEXT, text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String text = getArguments() == null ? "" : getArguments().getString(KEY_TEXT);
        Dialog dialog = new Dialog(getContext(), R.style.normal_dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_ding_success, null);
        ((TextView) view.findViewById(R.id.tv_dds_text)).setText(text);
        view.findViewById(R.id.btn_dds_close).setOnClickListener(closeListener(dialog));
        dialog.setContentView(view);
        dialog.setOnKeyListener(backKeyListener(dialog));
        return dialog;
    }

    /** The close button's listener: it dismisses the dialog. */
    View.OnClickListener closeListener(Dialog dialog) {
        return new FragmentDismissClickListener(this, dialog);
    }

    /** The back key's listener: it dismisses the dialog. */
    DialogInterface.OnKeyListener backKeyListener(Dialog dialog) {
        return new DingBackKeyDismissListener(this, dialog);
    }
}
