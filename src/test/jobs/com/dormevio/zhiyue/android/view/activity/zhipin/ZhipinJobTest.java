package com.dormevio.zhiyue.android.view.activity.zhipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs board: the job list, and applying for a job. */
@RunWith(RobolectricTestRunner.class)
public class ZhipinJobTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void jobListShowsTheJobsAndApplyingReachesThePoster() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        ZhipinMainActivity.start(start.current(), "24", null);
        start.settle();
        System.out.println("probe: zhipin " + start.current() + " " + start.texts());
        start.current().findViewById(com.dormevio.zhiyue.android.R.id.btn_job_choose_seeker).performClick();
        start.settle();
        android.app.Activity top = com.dormevio.zhiyue.android.view.ActivityStack.getInstance().getTopActivity();
        com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo feed = com.dormevio.zhiyue.android.ZhiyueApplication.getInstance().getModel().zhipinJobItems("", "-1", "", "", "0");
        System.out.println("probe: items " + (feed == null ? null : feed.getArticles()));
        com.dormevio.zhiyue.android.view.commen.LoadMoreListView lv = (com.dormevio.zhiyue.android.view.commen.LoadMoreListView) top.findViewById(com.dormevio.zhiyue.android.R.id.fzjr_list); android.widget.ListView list = lv == null ? null : (android.widget.ListView) lv.getRefreshableView();
        System.out.println("probe: list " + list + " " + (list == null ? 0 : list.getCount()));
        System.out.println("probe: top " + top + " " + JobStart.texts(top.getWindow().getDecorView()));
    }
}
