/*
 * Robolectric test of asking a help question. The location permissions are denied, and the help
 * form is opened as the column chooser opens it. A title and text are typed, a tag is picked on
 * the tag screen, and the form is submitted. The withText helper finds the tag row by its exact
 * text. The test checks that the stored article is a question carrying the picked tag's id.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.activity.admin.PublishLauncher;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A help question: asked without the location permission, with a tag picked from the server's list. */
@RunWith(RobolectricTestRunner.class)
public class HelpQuestionTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    /**
     * Searches depth-first from view for the first TextView whose whole text equals text. It
     * returns null when nothing matches, so a caller's performClick on the result then throws.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aQuestionWithoutLocationIsStoredWithThePickedTag() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        // Both location permissions are denied before the form opens, so the question has to go
        // through without a location.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // As the column chooser opens a help column's form.
        PublishLauncher.startHelpTougaoForResult(start.current(),
                new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20004", "test", null), "22", 301);
        start.settle();
        HelpTougaoActivity form = (HelpTougaoActivity) start.current();
        form.titleEdit.setText("Who can fix a bike chain?");
        form.contentEdit.setText("It came off on the hill and is bent now.");
        // The tag row opens a tag list. Repairs is clicked there, and the confirm button returns
        // to the form, whose tag text must then read Repairs.
        form.findViewById(R.id.ll_lhut_tag).performClick();
        start.settle();
        withText(start.current().getWindow().getDecorView(), "Repairs").performClick();
        start.current().findViewById(R.id.btn_hutsi_confirm).performClick();
        start.settle();
        assertEquals("Repairs", form.tagText.getText().toString());
        form.findViewById(R.id.btn_lhut_submit).performClick();
        start.settle();

        // The article is found by its title; exactly one must exist, marked as a question, with
        // helpTag 432, the id expected for Repairs.
        List<ObjectNode> asked = StubServer.store().where("articles",
                a -> "Who can fix a bike chain?".equals(a.path("title").asText()));
        assertEquals(1, asked.size());
        assertTrue(asked.get(0).path("question").asBoolean());
        assertEquals("432", asked.get(0).path("helpTag").asText());
    }
}
