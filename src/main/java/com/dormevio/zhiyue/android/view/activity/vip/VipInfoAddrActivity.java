/*
 * Lets the user edit one address field, prefilled from the model's user, and saves it through the
 * model off the main thread. The header-right button trims the text and refuses a blank one with a
 * notice. Otherwise it calls save with an AddrSelectCallback. save shows the header progress, runs
 * updateUserAddr in an AsyncTask and reports to the callback on the main thread.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Edits the user's delivery address; the saved address goes back to the caller under "address".
 */
public class VipInfoAddrActivity extends FrameActivity {

    /** Hears a save: the address saved, or the server's refusal, or the failure. */
    public interface SaveCallback {
        /**
         * err and e are both null only for a save the server accepted; e is set when the request
         * threw, err when the server refused or gave no answer.
         */
        void onSaved(String detailAddr, String err, Exception e);
    }

    EditText addrInput;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new android.content.Intent(activity, VipInfoAddrActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_info_addr);
        final ZhiyueApplication application = (ZhiyueApplication) getApplication();
        addrInput = (EditText) findViewById(R.id.edit_addr);
        User user = application.getModel().getUser();
        if (user != null) {
            addrInput.setText(user.getAddr());
        }
        findViewById(R.id.body).setOnTouchListener(new AddrTouchListener(this));
        findViewById(R.id.btn_header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces counts as blank and no request is sent.
                String addr = addrInput.getText().toString().trim();
                if (StringUtils.isBlank(addr)) {
                    notice(getString(R.string.error_addr_empty));
                    return;
                }
                save(application.getModel(), addr, new AddrSelectCallback(VipInfoAddrActivity.this, application));
            }
        });
    }

    void save(final ZhiyueModel model, final String addr, final SaveCallback callback) {
        findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return model.updateUserAddr(addr);
                } catch (Exception e) {
                    // The exception is returned rather than thrown, so onPostExecute can tell it
                    // from a ResultMessage by its type.
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // Hidden before the callback runs, on every outcome.
                findViewById(R.id.header_progress).setVisibility(View.GONE);
                if (result instanceof Exception) {
                    callback.onSaved(addr, null, (Exception) result);
                } else {
                    // A null message becomes the unknown-error text, and a non-zero result passes
                    // the server's message as err. Result 0 gives err null, so it calls
                    // onSaved(addr, null, null).
                    ResultMessage message = (ResultMessage) result;
                    callback.onSaved(addr, message == null ? getString(R.string.error_unknown)
                            : message.getResult() != 0 ? message.getMessage() : null, null);
                }
            }
        }.execute();
    }
}
