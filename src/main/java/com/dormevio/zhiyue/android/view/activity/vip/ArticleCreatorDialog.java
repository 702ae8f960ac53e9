/*
 * Builds and shows a full-width popup about an article's creator. It inflates a layout, fills the
 * name and address rows, and wires a call button and a message button to listeners that receive
 * this object and the article. The StyledDialog is created once in the constructor and reused, so
 * each show call replaces its content view before displaying it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.StyledDialog;

public class ArticleCreatorDialog {

    boolean creatorFlag;
    final Activity activity;
    final StyledDialog dialog;

    public ArticleCreatorDialog(Activity activity) {
        this.activity = activity;
        dialog = new StyledDialog(activity, R.style.signin_dialog);
    }

    public void setCreatorFlag(boolean creatorFlag) {
        this.creatorFlag = creatorFlag;
    }

    public void show(CardMetaAtom article,String showCreatorName, String articlePhone, String address, String position) {
        // Width matches the parent and height wraps the content, so the popup spans the screen
        // horizontally.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View layout = View.inflate(activity, R.layout.dialog_article_creator_info, null);
        TextView tvName = (TextView) layout.findViewById(R.id.name_article_creator);
        TextView tvAddress = (TextView) layout.findViewById(R.id.addr_article_creator);
        Button btnCall = (Button) layout.findViewById(R.id.btn_call_creator);
        Button btnSms = (Button) layout.findViewById(R.id.btn_message_creator);
        // An empty name makes its row INVISIBLE, which keeps its space, while an empty address
        // uses GONE so that row collapses.
        if (StringUtils.isNotEmpty(showCreatorName)) {
            tvName.setText(showCreatorName);
        } else {
            tvName.setVisibility(View.INVISIBLE);
        }
        if (StringUtils.isNotEmpty(address)) {
            tvAddress.setText(address);
        } else {
            tvAddress.setVisibility(View.GONE);
        }
        btnCall.setOnClickListener(new CallButtonClickListener(this, article,articlePhone));
        btnSms.setOnClickListener(new ArticleHolder(this, article));

        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
