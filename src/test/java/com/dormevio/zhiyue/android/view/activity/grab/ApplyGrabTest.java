/*
 * Robolectric tests of the grab request form, ApplyGrabActivity. The first test fills every field
 * and answers the picture chooser's album request with a JPEG written to the app's files. It then
 * sets start and end hours through pickTime, submits, and checks the grabs and uploads records in
 * the StubServer store. The second test seeds a fee in the grab settings, recreates the screen and
 * checks the total shown. Each screen-changing step is followed by settle, and tearDown stops
 * JobStart after each test.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.widget.GrabEditText;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.imagepicker.activity.ImagePickerActivity;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A grab (red packet draw) request: its form with a coupon picture from the album reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ApplyGrabTest {

    /**
     * Each test launches its own JobStart, so it is stopped after each one.
     */
    @After
    public void tearDown() {
        JobStart.stop();
    }

    /** Taps a time row: the date dialog (answered with its proposal, the next day) and then the hour under it. */
    private static void pickTime(JobStart start, Activity grab, int row, int hour) {
        grab.findViewById(row).performClick();
        // Settling lets the date dialog take its proposal and open the hour dialog before the loop
        // looks for it.
        start.settle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The isShowing check skips time dialogs from earlier rows that are no longer open, so
            // only the new one gets the hour, with minute 0, and its positive button.
            if (dialog instanceof TimePickerDialog && dialog.isShowing()) {
                ((TimePickerDialog) dialog).updateTime(hour, 0);
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
    }

    @Test
    public void aGrabRequestGoesWithItsPicture() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        ApplyGrabActivity.start(start.current());
        start.settle();
        ApplyGrabActivity grab = (ApplyGrabActivity) start.current();

        // A 40 by 30 solid-colour JPEG is small but not empty, so the upload check at the end has
        // bytes to find.
        BufferedImage coupon = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = coupon.createGraphics();
        g.setColor(new Color(0xCC3322));
        g.fillRect(0, 0, 40, 30);
        File file = new File(grab.getFilesDir(), "coupon.jpg");
        ImageIO.write(coupon, "jpg", file);
        grab.findViewById(R.id.btn_add_img).performClick();
        // The add-image button opens a list dialog; its item 1 is the one that starts the album,
        // captured on the next line.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        // The album answers with the photo, under the request the screen made.
        Intent album = shadowOf(grab).getNextStartedActivity();
        // The result carries the picked path in a list under ImagePickerActivity's extra, the form
        // the screen reads back.
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(file.getAbsolutePath());
        shadowOf(grab).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImagePickerActivity.EXTRA_SELECT_IMAGES, picked));

        ((GrabEditText) grab.findViewById(R.id.et_grab)).getEditText().setText("60");
        ((EditText) grab.findViewById(R.id.et_title)).setText("Bakery vouchers");
        ((EditText) grab.findViewById(R.id.et_prefix)).setText("Mill Street Bakery");
        ((EditText) grab.findViewById(R.id.et_key)).setText("bread");
        ((EditText) grab.findViewById(R.id.et_content)).setText("Twenty vouchers for a loaf");
        ((EditText) grab.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) grab.findViewById(R.id.et_owner)).setText("Alice");
        // The end hour, 20, is later than the start hour, 8, and both fall on the day the date
        // dialog proposes.
        pickTime(start, grab, R.id.ll_start_time, 8);
        pickTime(start, grab, R.id.ll_end_time, 20);
        // Counting first lets the new grab be found by its position, even when the store already
        // holds grabs.
        int before = StubServer.store().all("grabs").size();
        grab.findViewById(R.id.btn_ok).performClick();
        start.settle();

        List<ObjectNode> grabs = StubServer.store().all("grabs");
        assertEquals(before + 1, grabs.size());
        ObjectNode posted = grabs.get(before);
        assertEquals("Bakery vouchers", posted.get("title").asText());
        // The 60 typed into the amount field is expected on the server as 6000, a hundredfold.
        assertEquals(6000, posted.get("amount").asInt());
        // The picture's bytes are stored under the key the request names.
        String key = posted.get("images").asText().split(",")[0];
        // binaryValue gives the stored bytes; only a non-empty picture is required, not an exact
        // copy of the JPEG.
        assertTrue(StubServer.store().get("uploads", key).get("bytes").binaryValue().length > 0);
    }

    /** Made again (the phone turned), the form still reckons the fee of an amount from the app's settings. */
    @Test
    public void theFeeIsReckonedAfterTheFormIsMadeAgain() throws Exception {
        // The hook passed to launch adds a single fee entry to the first grabSettings record in
        // the store.
        JobStart start = JobStart.launch(store -> store.all("grabSettings").get(0).putArray("fees")
                .add(new ObjectMapper().createObjectNode().put("grabType", "0").put("type", 1).put("style", 1).put("value", "5")));
        ApplyGrabActivity.start(start.current());
        start.settle();
        // recreate rebuilds the activity as a configuration change does, and the fee must still be
        // taken from the settings afterwards.
        start.current().recreate();
        start.settle();
        // The screen is read again after recreate, because the views of the old instance are no
        // longer the ones shown.
        Activity grab = start.current();
        ((GrabEditText) grab.findViewById(R.id.et_grab)).getEditText().setText("60");
        // An amount of 60 with this fee entry must show a total of ￥63.00.
        assertEquals("￥63.00", ((TextView) grab.findViewById(R.id.tv_total)).getText().toString());
    }
}
