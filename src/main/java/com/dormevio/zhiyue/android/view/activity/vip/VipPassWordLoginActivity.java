/*
 * Hosts the password login page as a thin shell: each lifecycle step it handles is forwarded to a
 * VipLoginActivityView built on this activity. The page is loaded and shown in onCreate; when
 * loading fails, the activity closes at once.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Phone and password login. The page itself is VipLoginActivityView; on success the activity
 * answers 1 (see VipLoginActivityView.finish), otherwise 2. HAS_SNS false hides the SNS buttons.
 */
public class VipPassWordLoginActivity extends FrameActivity {

    VipLoginActivityView loginView;

    public static void start(Activity activity, boolean hasSns, int requestCode) {
        Intent intent = new Intent(activity, VipPassWordLoginActivity.class);
        intent.putExtra("HAS_SNS", hasSns);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * statParams describes the entry that opened the page, as built by the caller for tracking.
     */
    public static void launch(Activity activity, boolean hasSns, int requestCode, Object statParams) {
        // Opens the page the same way as start, with the same extra and request code.
        start(activity, hasSns, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);
        loginView = new VipLoginActivityView(getActivity());
        if (!loginView.load(savedInstanceState, null)) {
            finish();
            return;
        }
        loginView.onShow(null, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens the page opened are handed to the page.
        loginView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        loginView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginView.onDestroy();
    }

    @Override
    public void finish() {
        if (loginView != null) {
            // The page's own finish runs before the activity's; loginView is null only if finish
            // is called before onCreate creates it.
            loginView.finish();
        }
        super.finish();
    }
}
