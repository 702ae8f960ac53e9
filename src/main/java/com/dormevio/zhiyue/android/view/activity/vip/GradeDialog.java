/*
 * Shows a full-screen styled dialog with a user's level number and level name, plus a share button
 * and a close button. showGrade builds the layout fresh on each call and wires
 * GradeShareClickListener and DismissClickListener3 into it. It has to run before dismiss, because
 * dismiss looks up a view inside that content. dismiss closes the dialog only when the application
 * reports an active session. Otherwise it puts DismissClickListener4 on the inner background view
 * and leaves the dialog open.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.StyledDialog;

public class GradeDialog {
    private int currentStep= 1;
    private int maxStep = 500;
    private int startStep = 1;
    /**
     * Starts true and is set false only when dismiss actually closes the dialog.
     */
    private boolean visible = true;
    final StyledDialog dialog;
    final Activity activity;

    public GradeDialog(Activity activity) {
        this.activity = activity;
        dialog = new StyledDialog(activity, R.style.normal_dialog);
    }

    public void showGrade(int grade, UserGradeShareMeta meta) {
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ViewGroup rootView = (ViewGroup) View.inflate(activity, R.layout.dialog_grade, null);
        TextView tvLv = (TextView) rootView.findViewById(R.id.text_lv);
        tvLv.setText(String.format(activity.getString(R.string.number_user_level), Integer.toString(grade)));
        // The level name is written only when it is not blank; otherwise the layout's own text for
        // that view stays.
        if (StringUtils.isNotBlank(meta.getLevelName())) {
            TextView tvGrade = (TextView) rootView.findViewById(R.id.text_grade);
            tvGrade.setText("" + meta.getLevelName() + "");
        }
        Button btnShare = (Button) rootView.findViewById(R.id.btn_share_grade);
        btnShare.setOnClickListener(new GradeShareClickListener(this, meta));
        ImageView btnClose = (ImageView) rootView.findViewById(R.id.btn_close_dialog_grade);
        btnClose.setOnClickListener(new DismissClickListener3(this));
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void dismiss() {
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        if (app.isActiveSession()) {
            dialog.dismiss();
            visible = false;
        } else {
            View view = dialog.findViewById(R.id.bg_dialog_grade_in);
            view.setOnClickListener(new DismissClickListener4(this));
        }
    }
}
