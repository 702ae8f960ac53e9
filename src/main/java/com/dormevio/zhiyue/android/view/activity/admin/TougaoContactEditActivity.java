/*
 * Screen for editing the contact phone number attached to a post. It loads the saved contact and
 * tints the header action button by theme and by whether the phone field is empty. On confirm it
 * validates the number: an unchanged number returns the loaded contact at once, while a new one is
 * saved through ContactLoader. Results go back to the caller as Intent extras under fixed keys,
 * which the static getters read with empty or false defaults.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.ContactLoader;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

@NBSInstrumented
public class TougaoContactEditActivity extends FrameActivity {

    ZhiyueModel zhiyueModel;
    ZhiyueApplication zhiyueApplication;
    AutoHideSoftInputEditView telEdit;
    /**
     * Boxed flag read from the launching Intent and echoed back in the result Intent.
     */
    Boolean needContact;
    /**
     * Stays null until something assigns it. While null, hasContactChanged reports a change, so
     * confirm takes the save path.
     */
    Contact contact = null;

    /**
     * Sends no needContact extra, so onCreate reads false.
     */
    public static void startEditor(Activity activity, int code) {
        Intent intent = new Intent(activity, TougaoContactEditActivity.class);
        activity.startActivityForResult(intent, code);
    }

    public static void startEditorWithContact(Activity activity, boolean needContact, int code) {
        Intent intent = new Intent(activity, TougaoContactEditActivity.class);
        intent.putExtra("needContact", needContact);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Without the extra this returns false early; with it, the stored boolean is returned.
     */
    public static boolean isNeedContact(Intent intent) {
        if (!intent.hasExtra("needContact"))
            return false;
        return intent.getBooleanExtra("needContact", false);
    }

    /**
     * Returns an empty string when the extra is absent, so callers never receive null from a
     * missing key.
     */
    public static String getContactName(Intent intent) {
        if (!intent.hasExtra("contactName"))
            return "";
        return intent.getStringExtra("contactName");
    }

    /**
     * The address travels under the needContactAddress key, which buildResultIntent writes.
     */
    public static String getContactAddress(Intent intent) {
        if (!intent.hasExtra("needContactAddress"))
            return "";
        return intent.getStringExtra("needContactAddress");
    }

    /**
     * The phone travels under needContactTel; for example, a tel passed to buildResultIntent comes
     * back from this getter.
     */
    public static String getContactTel(Intent intent) {
        if (!intent.hasExtra("needContactTel"))
            return "";
        return intent.getStringExtra("needContactTel");
    }

    /**
     * Packs the four values under exactly the keys that the static getters read, so both sides
     * must change together.
     */
    Intent buildResultIntent(Boolean needContact, String contactName,
                                     String address, String tel) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("needContact", needContact);
        resultIntent.putExtra("contactName", contactName);
        resultIntent.putExtra("needContactAddress", address);
        resultIntent.putExtra("needContactTel", tel);
        return resultIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_contact_edit);

        // slidingMenu is touched only after initFrame, which runs first here.
        initFrame();
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

        zhiyueApplication = (ZhiyueApplication) getApplication();
        zhiyueModel = zhiyueApplication.getModel();

        // telEdit must be bound before applyHeaderColor, which reads its text and attaches a
        // watcher to it.
        telEdit = (AutoHideSoftInputEditView) findViewById(R.id.text_tel);

        // A missing extra yields false.
        needContact = getIntent().getBooleanExtra("needContact", false);

        applyHeaderColor();

        // Starts the contact load; the result is handled by ContactLoadCallback2.
        loadContacts();

        // Touches on the body area are passed to TouchHideKeyboardListener2 with this activity.
        findViewById(R.id.body).setOnTouchListener(new TouchHideKeyboardListener2(this));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Picks a normal and a dimmed text color from the app's theme status, with the district colors
     * as the fallback for any other theme. It then colors the action button by whether the phone
     * field is empty and keeps that up to date through a watcher.
     */
    private void applyHeaderColor() {
        int theme = zhiyueApplication.getStatus();
        int color_trans;
        int color;
        if (theme == R.style.cuttThemeStyle_Blue) {
            color_trans = getResources().getColor(
                    R.color.text_btn_trans__blue);
            color = getResources().getColor(R.color.nav_btn_text__blue);
            ((Button) findViewById(R.id.btn_header_right)).setTextColor(color_trans);
        } else if (theme == R.style.cuttThemeStyle_Pink) {
            color_trans = getResources().getColor(
                    R.color.text_btn_trans__pink);
            color = getResources().getColor(R.color.nav_btn_text__pink);
            ((Button) findViewById(R.id.btn_header_right)).setTextColor(color_trans);
        } else if (theme == R.style.cuttThemeStyle_Grey) {
            color_trans = getResources().getColor(
                    R.color.text_btn_trans);
            color = getResources().getColor(R.color.nav_btn_text);
            ((Button) findViewById(R.id.btn_header_right)).setTextColor(color_trans);
        } else {
            color_trans = getResources().getColor(
                    R.color.text_btn_trans__district);
            color = getResources().getColor(R.color.nav_btn_text__district);
            ((Button) findViewById(R.id.btn_header_right)).setTextColor(color_trans);
        }

        Button btnAction = (Button) findViewById(R.id.btn_header_right);
        // For example, opening with an empty field shows the dimmed color; any text shows the
        // normal color.
        if (TextUtils.isEmpty(telEdit.getText()))
            btnAction.setTextColor(color_trans);
        else
            btnAction.setTextColor(color);
        // The watcher takes over from here and recolors the button on each edit.
        bindTelWatcher(null, telEdit, btnAction, color, color_trans, getActivity());
    }

    /**
     * Attaches a TextColorWatcher to textNew2. The watcher receives colorTrans before color, the
     * reverse of this method's parameter order.
     */
    public void bindTelWatcher(TextView textNew1, TextView textNew2, TextView btn, int color, int colorTrans, Context context) {
        TextColorWatcher textWatcher = new TextColorWatcher(this, textNew2, btn, colorTrans, color);
        textNew2.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void loadContacts() {
        ContactLoader loader = new ContactLoader(zhiyueModel);
        // ContactLoadCallback2 receives the loaded contact with this activity as its owner.
        loader.load(new ContactLoadCallback2(this));
    }

    /**
     * Confirm handler. Validation runs first. An unchanged number returns the loaded contact
     * without saving. Otherwise the typed phone is saved and ContactSaveCallback handles the
     * outcome.
     */
    public void btnActionHeaderRight0(View v) {
        if (!validateInput()) {
            return;
        }

        if (!hasContactChanged()) {
            // The keyboard is hidden for all three fields before finishing.
            KeyboardUtils2.hideKeyboard(findViewById(R.id.text_name), getActivity(), true);
            KeyboardUtils2.hideKeyboard(findViewById(R.id.text_tel), getActivity(), true);
            KeyboardUtils2.hideKeyboard(findViewById(R.id.text_address), getActivity(), true);
            // contact is non-null here, because hasContactChanged returns true whenever it is
            // null.
            setResult(RESULT_OK, buildResultIntent(needContact, contact.getName(), contact.getAddress(), contact.getPhone()));
            finish();
            return;
        }

        ContactLoader contactLoader = new ContactLoader(zhiyueModel);
        // Name and address are passed as null; only the phone is saved from this screen.
        contactLoader.save(null, null, telEdit.getText().toString(),
                new ContactSaveCallback(this));
    }

    @Override
    public void btnActionHeaderLeft(View v) {
        // Finishes without setResult, so the caller receives the default canceled result.
        KeyboardUtils2.hideKeyboard(findViewById(R.id.text_name), getActivity(), true);
        KeyboardUtils2.hideKeyboard(findViewById(R.id.text_tel), getActivity(), true);
        KeyboardUtils2.hideKeyboard(findViewById(R.id.text_address), getActivity(), true);
        finish();
    }

    // Only the phone number is compared with the loaded contact.
    private boolean hasContactChanged() {
        String telData = telEdit.getText().toString();

        // With no loaded contact the number counts as changed, so confirm saves instead of reading
        // a null contact.
        if (contact == null) {
            return true;
        }

        // For example, a stored phone of 123 with 123 typed gives false, and confirm returns
        // without a save.
        return !StringUtils.equals(contact.getPhone(), telData);
    }

    private boolean validateInput() {
        String tel = telEdit.getText().toString();

        // The empty check runs before the format check, so an empty field gets its own message.
        if (StringUtils.isEmpty(tel)) {
            showToast("电话不能为空");
            return false;
        }

        // isValidPhone alone decides which formats are accepted.
        if (!StringUtils.isValidPhone(tel)) {
            showToast(R.string.shop_phone_invalid_fail);
            return false;
        }

        return true;
    }


    @Override
    public void initImmersionBar() {
        // Sets the status bar color and keyboard mode 0 on this activity; init applies both.
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .statusBarColor(R.color.iOS7_d__district)
                .keyboardMode(0)
                .init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to instrumentation, then defers to the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The start and stop hooks report this activity's visibility to the state monitor around
        // the superclass calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
