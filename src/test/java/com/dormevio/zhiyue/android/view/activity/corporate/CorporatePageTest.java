/*
 * Tests a business page. The signed-in user is upgraded through ZhiyueModel.corporateUplevel, as
 * the feed's apply button does. The test then opens CorporateHomeActivity for that user, fills in
 * the edit screen and saves. It checks that the home page shows the saved name and address, and
 * that editing again starts from the saved description. A second test checks that the edit button
 * is hidden on user 32's page and visible on the user's own page.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.JobStart;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user who applied to join as a business edits the business page, which then shows what was saved. */
@RunWith(RobolectricTestRunner.class)
public class CorporatePageTest {

    @After
    public void tearDown() {
        JobStart.stop();
    }

    @Test
    public void aBusinessPageIsSavedAndShown() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        // As the feed's "apply to join" button does.
        assertEquals(0, model.corporateUplevel(model.getUserId()).getResult());
        CorporateHomeActivity.start(start.current(), model.getUserId(), 0);
        start.settle();
        CorporateHomeActivity home = (CorporateHomeActivity) start.current();
        // home is kept so that the same instance can be clicked again after saving, below.
        home.findViewById(R.id.ch_tv_corporate_edit).performClick();
        start.settle();
        CorporateHomeEditActivity edit = (CorporateHomeEditActivity) start.current();
        ((EditText) edit.findViewById(R.id.et_che_company_name)).setText("Mill Street Bakery");
        ((EditText) edit.findViewById(R.id.et_che_mobile)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_che_desc)).setText("Bread since 1990");
        ((EditText) edit.findViewById(R.id.et_che_address)).setText("3 Mill Street");
        edit.findViewById(R.id.btn_che_save).performClick();
        start.settle();

        // After saving, the current screen is the business page again, and its texts must hold the
        // saved fields.
        assertTrue(start.texts().toString(), start.texts().contains("Mill Street Bakery"));
        assertTrue(start.texts().toString(), start.texts().contains("3 Mill Street"));
        // Editing again starts from what was saved.
        home.findViewById(R.id.ch_tv_corporate_edit).performClick();
        start.settle();
        assertEquals("Bread since 1990",
                ((EditText) start.current().findViewById(R.id.et_che_desc)).getText().toString());
    }

    /** Only the owner gets the edit button, also while her business page has nothing saved yet. */
    @Test
    public void onlyTheOwnerSeesTheEditButton() throws Exception {
        JobStart start = JobStart.launch().signIn("13800000001", "alice123");
        // User 32 is a different account from the one signed in, so the edit button must be GONE.
        CorporateHomeActivity.start(start.current(), "32", 0);
        start.settle();
        assertEquals(View.GONE, start.current().findViewById(R.id.ch_tv_corporate_edit).getVisibility());
        // The signed-in user's own page must show the button, even though nothing has been saved
        // for it in this test.
        CorporateHomeActivity.start(start.current(), ZhiyueApplication.getInstance().getModel().getUserId(), 0);
        start.settle();
        assertEquals(View.VISIBLE, start.current().findViewById(R.id.ch_tv_corporate_edit).getVisibility());
    }
}
