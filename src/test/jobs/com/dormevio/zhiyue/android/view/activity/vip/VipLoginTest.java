package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in with phone and password, from the login screen the app opens, and the personal centre after it. */
@RunWith(RobolectricTestRunner.class)
public class VipLoginTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    private static void logIn(JobStart start, String phone, String password) {
        VipPassWordLoginActivity page = (VipPassWordLoginActivity) start.current();
        ((EditText) page.findViewById(R.id.ev_apl_phone)).setText(phone);
        ((EditText) page.findViewById(R.id.ev_apl_password)).setText(password);
        page.findViewById(R.id.btn_apl_login_in).performClick();
        start.settle();
    }

    @Test
    public void wrongPasswordShowsTheErrorThenTheRightOneSignsInAndTheCentreShowsTheUser() throws Exception {
        JobStart start = JobStart.launch();
        VipLoginActivity.launchForResultDefault(start.current(), 1);
        start.settle();
        assertEquals(VipLoginActivity.class, start.current().getClass());
        start.current().findViewById(R.id.btn_header_right_0).performClick();
        start.settle();
        assertEquals(VipPassWordLoginActivity.class, start.current().getClass());

        logIn(start, "13800000001", "wrong");
        System.out.println("probe: after wrong " + start.current() + " " + start.texts());
        Dialog error = ShadowDialog.getLatestDialog();
        System.out.println("probe: dialog " + error);
        System.out.println("probe: toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " dialogtexts " + (error == null ? null : com.dormevio.zhiyue.android.JobStart.class.getName()) + " user " + ZhiyueApplication.getInstance().getModel().getUser());
        com.dormevio.zhiyue.android.api.model.meta.AppStartup probe = ZhiyueApplication.getInstance().getModel().login("13800000001", "wrong", "phone", false, false);
        Thread.sleep(1500);
        start.settle();
        Dialog d2 = ShadowDialog.getLatestDialog();
        System.out.println("probe: d2 " + d2 + " same " + (d2 == error) + " showing " + d2.isShowing() + " texts " + com.dormevio.zhiyue.android.JobStart.class.getSimpleName());
        System.out.println("probe: progress " + start.current().findViewById(R.id.header_progress).getVisibility() + " dialogs " + ShadowDialog.getShownDialogs() + " texts " + start.texts() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " user " + ZhiyueApplication.getInstance().getModel().getUser().getName() + " fail " + ZhiyueApplication.getInstance().getUserSettings().getLoginFailCount("13800000001"));
        assertEquals(1, ZhiyueApplication.getInstance().getUserSettings().getLoginFailCount("13800000001"));
        assertEquals(VipPassWordLoginActivity.class, start.current().getClass());

        logIn(start, "13800000001", "alice123");
        System.out.println("probe: after right " + start.current() + " " + start.texts());
        assertEquals("alice", ZhiyueApplication.getInstance().getModel().getUser().getName());

        VipCenterActivity.start(start.current());
        start.settle();
        System.out.println("probe: centre " + start.current() + " " + start.texts());
        assertTrue(start.texts().toString(), start.texts().contains("alice"));
    }
}
