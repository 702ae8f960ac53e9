package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.task.AuthManager;
import com.chuanglan.shanyan_sdk.task.TokenRequester;
import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.server.StubServer;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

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
    public void wrongPasswordsAreCountedAndWarnedThenTheRightOneSignsInAndTheCentreShowsTheUser() throws Exception {
        JobStart start = JobStart.launch();
        VipLoginActivity.launchForResultDefault(start.current(), 1);
        start.settle();
        assertEquals(VipLoginActivity.class, start.current().getClass());
        start.current().findViewById(R.id.btn_header_right_0).performClick();
        start.settle();
        assertEquals(VipPassWordLoginActivity.class, start.current().getClass());
        // The password help link lies on the screen, under the sign-in form.
        assertTrue(start.current().findViewById(R.id.tv_apl_help).getGlobalVisibleRect(new Rect()));

        int dialogs = ShadowDialog.getShownDialogs().size();
        logIn(start, "13800000001", "wrong");
        assertEquals(1, ZhiyueApplication.getInstance().getUserSettings().getLoginFailCount("13800000001"));
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(VipPassWordLoginActivity.class, start.current().getClass());
        logIn(start, "13800000001", "wrong");
        logIn(start, "13800000001", "wrong");
        assertTrue(latestDialog(), latestDialog().contains("密码错误已达3次，如达到5次则今日将冻结登录权限"));

        logIn(start, "13800000001", "alice123");
        assertEquals("alice", ZhiyueApplication.getInstance().getModel().getUser().getName());
        assertEquals(0, ZhiyueApplication.getInstance().getUserSettings().getLoginFailCount("13800000001"));

        VipCenterActivity.start(start.current());
        start.settle();
        assertTrue(start.texts().toString(), start.texts().contains("alice"));
    }

    /** A visitor's link to the wallet asks for a sign-in first, and the wallet opens once the visitor has signed in. */
    @Test
    public void aLinkThatNeedsASignInOpensOnceTheVisitorHasSignedIn() throws Exception {
        JobStart start = JobStart.launch();
        Activity home = start.current();
        LinkJumper.jump(home, new LinkBvo("wallet", ""));
        start.settle();
        assertEquals(VipLoginActivity.class, start.current().getClass());
        // A phone hands a result back only to a start with a request code of 0 or more.
        assertTrue(shadowOf(home).getNextStartedActivityForResult().requestCode >= 0);
        start.current().findViewById(R.id.btn_header_right_0).performClick();
        start.settle();
        logIn(start, "13800000001", "alice123");
        assertEquals(MyWalletActivity.class, start.current().getClass());
    }

    private static List<String> dialogTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            dialogTexts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static String latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialogTexts(dialog.getWindow().getDecorView(), new ArrayList<String>()).toString();
    }

    /** The code sign-in: a malformed number is refused, the SMS service's refusal keeps the phone form, five sends a minute are too many. */
    @Test
    public void smsCodeSignInKeepsThePhoneFormWhenTheCodeCannotBeSent() throws Exception {
        JobStart start = JobStart.launch();
        VipLoginActivity.launchForResultDefault(start.current(), 1);
        start.settle();
        VipLoginActivity page = (VipLoginActivity) start.current();
        EditText phone = (EditText) page.findViewById(R.id.ev_lpil_phone);
        View send = page.findViewById(R.id.btn_lpil_login_in);

        phone.setText("123");
        send.performClick();
        start.settle();
        assertTrue(latestDialog(), latestDialog().contains(page.getString(R.string.phone_number_error)));

        phone.setText("13800000002");
        for (int i = 0; i < 4; i++) {
            send.performClick();
            start.settle();
            assertEquals(View.VISIBLE, page.findViewById(R.id.ll_avcl_phone_input).getVisibility());
        }
        send.performClick();
        start.settle();
        assertTrue(latestDialog(), latestDialog().contains(page.getString(R.string.phone_login_fail_tomuch)));
    }

    /** A touch on the code sign-in screen, off its inputs, leaves the keyboard down. */
    @Test
    public void aTouchOnTheCodeSignInScreenKeepsTheKeyboardDown() throws Exception {
        JobStart start = JobStart.launch();
        VipLoginActivity.launchForResultDefault(start.current(), 1);
        start.settle();
        View root = start.current().findViewById(R.id.ll_avcl_root);
        shadowOf(root).getOnTouchListener().onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        InputMethodManager keyboard = start.current().getSystemService(InputMethodManager.class);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    /** The nickname asked for after a code sign-in keeps letters and digits only, at most sixteen of them. */
    @Test
    public void theNicknameAfterACodeSignInIsCutToSixteenLettersAndDigits() throws Exception {
        JobStart start = JobStart.launch();
        VipCodeLoginRegestUserInfoActivity.start(start.current(), null, 1);
        start.settle();
        EditText name = (EditText) start.current().findViewById(R.id.et_veui_nickname);
        name.setText("abcdefghij1234567890");
        assertEquals("abcdefghij123456", name.getText().toString());
        name.setText("abcdefghij-1234567890");
        assertEquals("abcdefghij123456", name.getText().toString());
    }

    /** Binding a third-party sign-in to a new phone makes the account with the nickname the user typed. */
    @Test
    public void theBindPhoneAccountTakesTheTypedNickname() throws Exception {
        JobStart start = JobStart.launch();
        VipSnsLoginBindPhonePasswordActivity.start(start.current(), "qq-1", "13800000009", "1234", null, 1);
        start.settle();
        ((EditText) start.current().findViewById(R.id.et_vslbpp_nickname)).setText("dora");
        ((EditText) start.current().findViewById(R.id.input_reset_password)).setText("dora123");
        start.current().findViewById(R.id.btn_vslbpp_next).performClick();
        start.settle();
        assertEquals("dora", ZhiyueApplication.getInstance().getModel().getUser().getName());
    }

    /** A user reload that fails (no network) after a sign-in opens the profile form, as a user with no name does. */
    @Test
    public void aFailedUserReloadAfterSignInOpensTheProfileForm() throws Exception {
        JobStart start = JobStart.launch();
        VipLoginActivity.launchForResultDefault(start.current(), 1);
        start.settle();
        VipLoginActivity page = (VipLoginActivity) start.current();
        StubServer.stop();
        page.loginHelper.fetchUserInfo();
        start.settle();
        assertEquals(VipCodeLoginRegestUserInfoActivity.class, start.current().getClass());
        // the same after the register screen that a link opened
        LinkJumper.onActivityResult(start.current(), 1, Activity.RESULT_OK);
        start.settle();
        assertEquals(VipEditUserInfoActivity.class, start.current().getClass());
    }

    /** A QQ sign-in the server refuses hides the spinner that the QQ answer showed. */
    @Test
    public void aRefusedQqSignInHidesTheSpinner() throws Exception {
        JobStart start = JobStart.launch();
        VipLoginActivity.launchForResultDefault(start.current(), 1);
        start.settle();
        VipLoginActivity page = (VipLoginActivity) start.current();
        View spinner = page.findViewById(R.id.header_progress);
        QqAuthListener qq = new QqAuthListener(new SnsLoginPanel(page, new SnsLoginPanel.SnsViewHolder(page, null,
                ZhiyueApplication.getInstance().getModel(), page.getLayoutInflater()), spinner, 1, 2, 3, null, 4, 5));
        qq.onAuthStart();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        qq.onAuthSuccess("token", "openid", 7200, "{}");
        start.settle();
        assertEquals(View.GONE, spinner.getVisibility());
    }

    /** One-click sign-in: the carrier service has no number for this device, so the app opens the code sign-in screen. */
    @Test
    public void oneClickSignInWithoutTheCarriersNumberFallsBackToTheLoginScreen() throws Exception {
        JobStart start = JobStart.launch();
        VipSyLoginController.openLogin(start.current(), 7);
        start.settle();
        assertEquals(VipLoginActivity.class, start.current().getClass());
    }

    /** The one-click sign-in's status report hands on the sign-in's request id and the carrier's access token. */
    @Test
    public void oneClickStatusReportKeepsTheRequestIdAndTheAccessToken() throws Exception {
        JobStart.launch();
        // The first start asked the privacy consent after its background init: the SDK starts as after consent.
        ZhiyueApplication.getInstance().initShanYanSdk();
        final String[] finished = new String[2];
        AuthManager.getInstance().setCallback(new AuthManager.AuthCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(int errorCode, String requestId, String message, int operatorType, String cmsResultCode,
                                 String description, long duration) {
            }

            @Override
            public void onFinish(int errorCode, String requestId, String message, String traceId, long duration) {
                finished[0] = requestId;
                finished[1] = traceId;
            }
        });
        TokenRequester.getInstance().reportStatus("CMCC", "request-1", "access-1", false, 0, 0);
        assertEquals("request-1", finished[0]);
        assertEquals("access-1", finished[1]);
    }
}
