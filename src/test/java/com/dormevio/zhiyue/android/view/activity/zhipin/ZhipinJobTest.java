package com.dormevio.zhiyue.android.view.activity.zhipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals(JobChooseActivity.class, start.current().getClass());

        start.current().findViewById(R.id.btn_job_choose_seeker).performClick();
        start.settle();
        Activity board = ActivityStack.getInstance().getTopActivity();
        assertEquals(ZhipinMainActivity.class, board.getClass());
        // The rows the job list makes (the board under the chooser is not laid out again here).
        ListView list = (ListView) ((LoadMoreListView) board.findViewById(R.id.fzjr_list)).getRefreshableView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), texts);
        }
        assertTrue(texts.toString(), texts.contains("Weekend shop assistant"));
        assertTrue(texts.toString(), texts.contains("15/hour/Mill Street Bakery"));
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
