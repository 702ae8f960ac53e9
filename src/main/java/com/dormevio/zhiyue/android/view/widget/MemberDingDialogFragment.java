/*
 * A full-screen dialog fragment that shows the member_ding title, the text passed to newInstance
 * and an OK button. Its cancel and delete buttons get listeners that receive this fragment and the
 * dialog. The text travels in the arguments under "title", so it survives recreation, while the
 * callback lives only in a field. Touches outside the dialog do not dismiss it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class MemberDingDialogFragment extends FullScreenDialogFragment {

    MemberDingCallback callback;

    /** Used when the system makes the dialog again (turning the phone); it then has no callback. */
    public MemberDingDialogFragment() {
    }

    public MemberDingDialogFragment(MemberDingCallback callback) {
        this.callback = callback;
    }

    /**
     * Use this rather than a constructor, since onCreateDialog reads the text only from the
     * arguments.
     */
    public static MemberDingDialogFragment newInstance(String text, MemberDingCallback callback) {
        MemberDingDialogFragment fragment = new MemberDingDialogFragment(callback);
        Bundle bundle = new Bundle();
        bundle.putString("title", text);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String text = getArguments().getString("title");

        return createDialog(text);
    }

    private Dialog createDialog(final String text) {
        Dialog dialog = new Dialog(getContext(), R.style.normal_dialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent. The layout's delete button acts as the confirm button: its
        // label is set to OK and it gets the confirm listener.
        View view = inflater.inflate(R.layout.dialog_cutt_style, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        tvTitle.setText(getString(R.string.member_ding));

        TextView tvText = (TextView) view.findViewById(R.id.text);
        tvText.setText(text);

        TextView tvConfirm = (TextView) view.findViewById(R.id.text_delete);
        tvConfirm.setText(getString(R.string.btn_ok));

        view.findViewById(R.id.cancel).setOnClickListener(new MemberDingCancelListener(this, dialog));
        view.findViewById(R.id.delete).setOnClickListener(new MemberDingConfirmListener(this, dialog));

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    public interface MemberDingCallback {
        void onResult(boolean isConfirm);
    }

}
