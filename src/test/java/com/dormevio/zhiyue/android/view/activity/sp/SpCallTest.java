/*
 * Signs in as the second user and opens shop 71's detail page. It reads the call count text,
 * clicks the call row and reads the count again. It then finishes the page and opens a new page
 * for the same shop, so the count after one click is read from a page built anew.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A local shop's page: a call to its number counts on the page and on the server. */
@RunWith(RobolectricTestRunner.class)
public class SpCallTest {

    /**
     * Stops what JobStart.launch started, after every test.
     */
    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void aCallToTheShopIsCounted() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        SpDetailActivity.start(start.current(), null, "71");
        start.settle();
        SpDetailActivity page = (SpDetailActivity) start.current();
        TextView count = (TextView) page.findViewById(R.id.text_sp_tel_count);
        assertEquals("0次拨打", count.getText().toString());
        page.findViewById(R.id.lay_sp_tel).performClick();
        start.settle();

        // The same TextView object is read again, so the click changed its text in place.
        assertEquals("已拨打1次", count.getText().toString());
        page.finish();
        // A new page for shop 71 has to load its count again: 0 before the click, 1 after it.
        SpDetailActivity.start(start.current(), null, "71");
        start.settle();
        assertEquals("1次拨打", ((TextView) start.current().findViewById(R.id.text_sp_tel_count)).getText().toString());
    }
}
