package com.dormevio.zhiyue.android.view.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One step of the first-use guide shown in a dialog: a line of text, the step's own content, and
 * two buttons. The primary button ("下一步") and the secondary one ("跳过") both end this step by
 * closing the guide dialog; steps override them to save what the user chose first.
 */
public class FragmentGuideBase extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView contentView = new TextView(getActivity());
        contentView.setGravity(Gravity.CENTER);
        root.addView(contentView, new LinearLayout.LayoutParams(-1, -2));
        FrameLayout contentContainer = new FrameLayout(getActivity());
        root.addView(contentContainer, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        Button primary = new Button(getActivity());
        primary.setText("下一步");
        primary.setOnClickListener(new GuideBaseClickListener(this));
        root.addView(primary, new LinearLayout.LayoutParams(-1, -2));
        Button secondary = new Button(getActivity());
        secondary.setText("跳过");
        secondary.setOnClickListener(new GuideBaseAltClickListener(this));
        root.addView(secondary, new LinearLayout.LayoutParams(-1, -2));
        setupContent(contentContainer, contentView);
        return root;
    }

    /**
     * Fills the step: contentView is the line of text, container holds the step's own views.
     */
    protected void setupContent(FrameLayout container, TextView contentView) {
        contentView.setTextSize(16);
    }

    protected void onPrimaryClick(View v) {
        closeGuide();
    }

    protected void onSecondaryClick(View v) {
        closeGuide();
    }

    /**
     * Closes the dialog that holds the guide, if there is one.
     */
    protected void closeGuide() {
        if (getParentFragment() instanceof DialogFragment) {
            ((DialogFragment) getParentFragment()).dismissAllowingStateLoss();
        }
    }
}
