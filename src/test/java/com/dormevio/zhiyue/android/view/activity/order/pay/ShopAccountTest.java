/*
 * Runs one test through the owner's money flow. An order seeded as paid online and received
 * (status 14) produces the wallet balance and an income record. A card is then bound from the
 * account settings page, and the whole balance is withdrawn after the account password is
 * confirmed. The withdrawal is checked in the store, in the result dialog and in the pay record
 * list. Screens stack up: finishing the bind screen returns to the settings page, which then shows
 * the card.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.RemainingListActivity;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop owner's account: the balance from an order paid and received with its record, a bank card, a withdrawal and its record. */
@RunWith(RobolectricTestRunner.class)
public class ShopAccountTest {

    @After
    public void tearDown() {
        // Static stop ends the session even when an assertion fails partway through the long test.
        JobStart.stop();
    }

    @Test
    public void theOwnerSeesTheBalanceBindsACardAndAsksAWithdrawal() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        // Status 14 together with paid true is the state the wallet counts as income.
        ObjectNode received = new ObjectMapper().createObjectNode(); // paid online: only a test sets an order paid
        received.put("userId", "32").put("sellerId", "31").put("shopId", "71").put("title", "Twenty loaves")
                .put("amount", "130").put("payOnline", "1").put("paid", true).put("status", 14);
        StubServer.store().add("orders", received);
        MyWalletActivity.start(start.current());
        start.settle();
        // The stored amount "130" is shown with the ￥ sign and two decimals.
        assertTrue(start.texts().toString(), start.texts().contains("￥130.00"));
        start.current().findViewById(R.id.tv_amw_detail).performClick();
        start.settle();
        assertEquals(RemainingListActivity.class, start.current().getClass());
        assertTrue(start.texts().toString(), start.texts().contains("Order income"));

        ShopAccountSettingActivity.start(start.current(), "71", true, true, 7);
        start.settle();
        start.current().findViewById(R.id.lay_bind_card).performClick();
        start.settle();
        Activity bind = start.current();
        ((EditText) bind.findViewById(R.id.edit_card_num)).setText("6222020200112233");
        ((EditText) bind.findViewById(R.id.edit_card_owner_name)).setText("Alice Baker");
        ((EditText) bind.findViewById(R.id.edit_card_owner_certId)).setText("110101199004020021");
        ((EditText) bind.findViewById(R.id.edit_verify_code)).setText("1234");
        ((Spinner) bind.findViewById(R.id.spinner_card_bank)).setSelection(1); // the first bank
        bind.findViewById(R.id.btn_bind_card).performClick();
        start.settle();
        assertEquals(bind.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        // Finishing the bind screen and settling returns to the settings page, which has to show
        // the new card.
        bind.finish();
        start.settle();
        // The 16 digits are shown in four groups of four, split by spaces.
        assertTrue(start.texts().toString(), start.texts().contains("6222 0202 0011 2233"));

        start.current().findViewById(R.id.btn_ask_for_pay).performClick();
        start.settle();
        ((EditText) start.current().findViewById(R.id.password)).setText("alice123");
        start.current().findViewById(R.id.btn_check).performClick();
        start.settle();

        ObjectNode withdrawal = StubServer.store().where("withdrawals", "userId", "31").get(0);
        // The withdrawal takes the whole balance of 130, and the card number is stored without
        // spaces.
        assertEquals(130, withdrawal.get("amount").asDouble(), 0);
        assertEquals("6222020200112233", withdrawal.get("account").asText());
        // The result dialog shows the amount as a double, "130.0", not in the wallet's two-decimal
        // form.
        assertTrue(JobStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("130.0"));
        ShopAccountPayRecordListActivity.open(start.current(), "71");
        start.settle();
        // The record list shows the same "130.0" followed by the yuan sign.
        assertTrue(start.texts().toString(), start.texts().contains("130.0元"));
    }
}
