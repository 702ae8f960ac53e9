/*
 * Tests the jobs board, entered through ZhipinMainActivity with id 24. A signed-in user first
 * lands on JobChooseActivity, and picking the seeker role leaves the board at the top of
 * ActivityStack. openBoardTab adds extra zhipinMenus records to the store at launch, repeats that
 * entry and switches the tab host to the first menu's type. This lets the tests reach a web tab
 * and a jobs tab. List rows are read by building each one from the adapter and collecting its
 * texts with texts.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The jobs board: a signed-in user new to it picks an identity, and a job seeker sees the open jobs. */
@RunWith(RobolectricTestRunner.class)
public class ZhipinJobTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void aJobSeekerSeesTheOpenJobs() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        ZhipinMainActivity.start(start.current(), "24", null);
        start.settle();
        // A user new to the board is sent to the identity chooser rather than to the board.
        assertEquals(JobChooseActivity.class, start.current().getClass());

        start.current().findViewById(R.id.btn_job_choose_seeker).performClick();
        start.settle();
        // After the chooser's click the board is taken from ActivityStack rather than from
        // start.current().
        Activity board = ActivityStack.getInstance().getTopActivity();
        assertEquals(ZhipinMainActivity.class, board.getClass());
        // The rows the job list makes (the board under the chooser is not laid out again here).
        ListView list = ((LoadMoreListView) board.findViewById(R.id.fzjr_list)).getRefreshableView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // getView is given no recycled view, so each row is built anew and read whether or not
            // the list was laid out.
            texts(list.getAdapter().getView(i, null, list), texts);
        }
        assertTrue(texts.toString(), texts.contains("Weekend shop assistant"));
        // The second line joins pay, period and employer with slashes, as the row shows it.
        assertTrue(texts.toString(), texts.contains("15/hour/Mill Street Bakery"));
    }

    @Test
    public void aFilePickedForAWebTabGoesBackToThePage() throws Exception {
        FragmentActivity board = openBoardTab(new ObjectMapper().createObjectNode().put("type", "url")
                .put("label", "Upload").put("target", "http://localhost/upload"));
        WebView page = (WebView) board.findViewById(R.id.fzb_web);
        // The page asks for a file as the web view does; the chooser's answer goes back to it.
        final Uri[][] picked = {null};
        // The callback stores the Uri array it receives; onShowFileChooser is called directly, as
        // the web view would call it.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, value -> picked[0] = value,
                new WebChromeClient.FileChooserParams() {
                    public int getMode() { return MODE_OPEN; }
                    public String[] getAcceptTypes() { return new String[]{"*/*"}; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
                });
        // The chooser is taken from the starts the board made for a result, and its own intent is
        // handed back with the picked file, so the board can route the result to the waiting
        // callback.
        ShadowActivity.IntentForResult chooser = shadowOf(board).getNextStartedActivityForResult();
        Uri file = Uri.parse("content://files/cv.pdf");
        shadowOf(board).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        // The callback must receive an array holding just the picked Uri.
        assertArrayEquals(new Uri[]{file}, picked[0]);
    }

    @Test
    public void theJobsTabBesideAResumesTabListsJobs() throws Exception {
        ObjectMapper json = new ObjectMapper();
        FragmentActivity board = openBoardTab(
                json.createObjectNode().put("type", "zhipin_jobs").put("label", "Sent").put("target", "71"),
                json.createObjectNode().put("type", "zhipin_resumes").put("label", "Got").put("target", "72"));
        // Tabs are tagged with their menu type; the jobs fragment gets page_type 1 and the menu's
        // target, 71, under the key type.
        Fragment jobs = board.getSupportFragmentManager().findFragmentByTag("zhipin_jobs");
        assertEquals(1, jobs.getArguments().getInt("page_type"));
        assertEquals("71", jobs.getArguments().getString("type"));
    }

    /** Opens the board as a job seeker with the given menus added, on the first one's tab. */
    private static FragmentActivity openBoardTab(ObjectNode... menus) throws Exception {
        // JobStart.launch hands its store to the lambda, which adds each menu in the order given.
        JobStart start = JobStart.launch(store -> {
            for (ObjectNode menu : menus) {
                store.add("zhipinMenus", menu);
            }
        }).signIn("13800000002", "bob123");
        ZhipinMainActivity.start(start.current(), "24", null);
        start.settle();
        start.current().findViewById(R.id.btn_job_choose_seeker).performClick();
        start.settle();
        FragmentActivity board = (FragmentActivity) ActivityStack.getInstance().getTopActivity();
        ((FragmentTabHost) board.findViewById(android.R.id.tabhost)).setCurrentTabByTag(menus[0].get("type").asText());
        start.settle();
        return board;
    }

    /**
     * Depth-first: a view's own text, if it is a TextView, comes before its children's texts;
     * visibility is not checked.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
