/*
 * Builds the ticket popup in code rather than from a layout: a vertical column with an optional
 * check-in message, the ticket text and a close button. The first start only shows a ticket. The
 * second start, used after a scan, also carries a message and waits for a result; the close
 * button's RESULT_OK is what that caller gets back under its requestCode.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.ticket.ScanTicketResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * A ticket shown over the page: from a ticket card, or after a clerk scanned a held ticket (then
 * with the check-in's message). Closing it answers RESULT_OK, so the scanner resumes.
 */
public class TicketPopupDetailsActivity extends FrameActivity {
    static final String EXTRA_TICKET = "ticket";
    static final String EXTRA_MESSAGE = "message";

    public static void start(Activity activity, VoTicket ticket) {
        Intent intent = new Intent(activity, TicketPopupDetailsActivity.class);
        intent.putExtra(EXTRA_TICKET, ticket);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, ScanTicketResult result, int requestCode) {
        Intent intent = new Intent(activity, TicketPopupDetailsActivity.class);
        intent.putExtra(EXTRA_TICKET, result.getTicket());
        // A blank or missing message from the scan is replaced by a fixed success text, so this
        // path always passes a message and the popup always shows a message line.
        intent.putExtra(EXTRA_MESSAGE, StringUtils.isNotBlank(result.getMessage()) ? result.getMessage() : "验证成功");
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VoTicket ticket = (VoTicket) getIntent().getSerializableExtra(EXTRA_TICKET);
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Only the scan path puts a message into the intent, so a popup opened from a card shows
        // no message line.
        if (message != null) {
            TextView messageView = new TextView(this);
            messageView.setText(message);
            root.addView(messageView);
        }
        TextView infoView = new TextView(this);
        // A null ticket leaves the text empty instead of calling describe. The sale id line is
        // added only when the id is not blank.
        infoView.setText(ticket == null ? "" : TicketDetailsActivity.describe(ticket)
                + (StringUtils.isNotBlank(ticket.getSellId()) ? "\n券号 " + ticket.getSellId() : ""));
        root.addView(infoView);
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before finish so a caller that used startActivityForResult sees RESULT_OK;
                // leaving with the back key gives it the default canceled result instead.
                setResult(RESULT_OK);
                finish();
            }
        });
        root.addView(close);
        setContentView(root);
    }
}
