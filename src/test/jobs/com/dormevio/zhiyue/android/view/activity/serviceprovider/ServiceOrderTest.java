package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.server.StubServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Local services: the list around, a service's page, its provider's page and a service order. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void probe() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000002", "bob123");
        ArrayList<String> cats = new ArrayList<>();
        cats.add("92");
        ServiceAroundActivity.start(start.current(), cats, "");
        start.settle();
        System.out.println("probe: around " + start.current() + " " + start.texts() + " toast " + ShadowToast.getTextOfLatestToast());
        ServicePersonProviderInfoActivity.start(start.current(), "81", "33");
        start.settle();
        System.out.println("probe: provider " + start.current() + " " + start.texts() + " toast " + ShadowToast.getTextOfLatestToast());
        ServiceDetailInfoActivity.start(start.current(), null, "103");
        start.settle();
        System.out.println("probe: detail " + start.current() + " " + start.texts() + " toast " + ShadowToast.getTextOfLatestToast());
        start.current().findViewById(R.id.btn_buy).performClick();
        start.settle();
        System.out.println("probe: confirm " + start.current() + " " + start.texts() + " toast " + ShadowToast.getTextOfLatestToast());
    }
}
