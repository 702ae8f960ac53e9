/*
 * Shows one ticket. start puts the id, show mode and pid in the intent; onCreate builds a text
 * view and a hidden buy button; load fetches the ticket by id and pid in the background. A show
 * mode of 4 hands the ticket to the popup activity and closes this one. Otherwise describe fills
 * the text, and the button appears when the buy status is 1. buy orders the ticket and, on
 * success, loads it again so the sales count and buy status shown are current.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketBuyResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * One offer (ticket) of a shop: title, price, slogan, shop and address, loaded by its id; an offer
 * on sale can be bought. showMode and pid come from the link that opened it.
 */
public class TicketDetailsActivity extends FrameActivity {
    static final String EXTRA_TICKET_ID = "ticketId";
    static final String EXTRA_SHOW_MODE = "showMode";
    static final String EXTRA_PID = "pid";

    long ticketId;
    String pid;
    TextView infoView;
    Button buyButton;

    public static void start(Activity activity, long ticketId, int showMode, String pid) {
        Intent intent = new Intent(activity, TicketDetailsActivity.class);
        intent.putExtra(EXTRA_TICKET_ID, ticketId);
        intent.putExtra(EXTRA_SHOW_MODE, showMode);
        intent.putExtra(EXTRA_PID, pid);
        activity.startActivity(intent);
    }

    /**
     * A blank id opens nothing. Otherwise the trimmed text must parse as a long, since
     * Long.parseLong throws NumberFormatException for anything else.
     */
    public static void start(Activity activity, String ticketId, int showMode, String pid) {
        if (StringUtils.isBlank(ticketId)) {
            return;
        }
        start(activity, Long.parseLong(ticketId.trim()), showMode, pid);
    }

    /** The lines a ticket is shown with, here and in the popup. */
    static String describe(VoTicket ticket) {
        // Prices are in hundredths. A price of 1990 is formatted from 19.9, and a raw price of
        // 2990 adds the original price 29.9 after it.
        StringBuilder sb = new StringBuilder();
        sb.append(ticket.getTitle() == null ? "" : ticket.getTitle()).append('\n');
        sb.append("￥").append(StringUtils.formatAmount(ticket.getPrice() / 100.0));
        // The original price appears only when it is above the selling price.
        if (ticket.getRawPrice() > ticket.getPrice()) {
            sb.append("  原价 ￥").append(StringUtils.formatAmount(ticket.getRawPrice() / 100.0));
        }
        sb.append('\n');
        // Slogan, shop and address lines are skipped when blank; the sold count always ends the
        // text, with no line break after it.
        if (StringUtils.isNotBlank(ticket.getSlogan())) {
            sb.append(ticket.getSlogan()).append('\n');
        }
        if (StringUtils.isNotBlank(ticket.getShopName())) {
            sb.append(ticket.getShopName()).append('\n');
        }
        if (StringUtils.isNotBlank(ticket.getAddress())) {
            sb.append(ticket.getAddress()).append('\n');
        }
        sb.append("已售 ").append(ticket.getSellOutCnt());
        return sb.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an id in the intent the ticket id is 0, and that is what load asks for.
        ticketId = getIntent().getLongExtra(EXTRA_TICKET_ID, 0);
        pid = getIntent().getStringExtra(EXTRA_PID);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        infoView = new TextView(this);
        root.addView(infoView);
        buyButton = new Button(this);
        buyButton.setText("立即购买");
        // Hidden until a loaded ticket shows it can be bought.
        buyButton.setVisibility(View.GONE);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
        root.addView(buyButton);
        setContentView(root);
        load();
    }

    void load() {
        final ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        AsyncQueryTask.start(new AsyncQueryTask.Query<VoTicket>() {
            @Override
            public VoTicket run() throws Exception {
                return model.zhiyueApi.getTicket(ticketId, pid);
            }
        }, new AsyncQueryTask.ActionCallback<VoTicket>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, VoTicket ticket, int count) {
                // On a failed load the previous content stays and only a toast appears.
                if (e != null || ticket == null) {
                    ToastUtils.showText(TicketDetailsActivity.this, "获取失败");
                    return;
                }
                // Show mode 4 (a link's "toast" param, LinkJumper) shows the ticket as a popup.
                if (getIntent().getIntExtra(EXTRA_SHOW_MODE, 0) == 4) {
                    TicketPopupDetailsActivity.start(TicketDetailsActivity.this, ticket);
                    finish();
                    return;
                }
                infoView.setText(describe(ticket));
                // Reloads after a purchase apply this again, so the button disappears once the
                // status is no longer 1.
                buyButton.setVisibility(ticket.getBuyStatus() == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    void buy() {
        final ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        AsyncQueryTask.start(new AsyncQueryTask.Query<TicketBuyResult>() {
            @Override
            public TicketBuyResult run() throws Exception {
                return model.zhiyueApi.ticketBuy(ticketId);
            }
        }, new AsyncQueryTask.ActionCallback<TicketBuyResult>() {
            @Override
            public void onBegin() {
                buyButton.setEnabled(false);
            }

            @Override
            public void handle(Exception e, TicketBuyResult result, int count) {
                // The button is disabled for the request and re-enabled on every outcome.
                buyButton.setEnabled(true);
                if (e != null || result == null) {
                    // The exception's message follows a colon when there is one; a null result
                    // with no exception shows the bare failure text.
                    ToastUtils.showText(TicketDetailsActivity.this, "购买失败" + (e == null ? "" : ":" + e.getMessage()));
                } else {
                    ToastUtils.showText(TicketDetailsActivity.this, "已下单");
                    load();
                }
            }
        });
    }
}
