package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * Views of a multi-question feed item: the question label, or a question (both show one title).
 */
public class MutualLabelHolder extends GenericListController.ViewHolder {
    final View rootView;
    final TextView titleView;

    public MutualLabelHolder(View root) {
        this.rootView = root;
        this.titleView = (TextView) root.findViewById(R.id.tv_imm_title);
    }
}
