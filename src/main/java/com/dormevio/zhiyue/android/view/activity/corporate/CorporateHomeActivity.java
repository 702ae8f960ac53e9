package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * A corporate's home page: header, tabs (jobs, services, coupons, posts, favorites) and the list
 * of the chosen tab, all driven by CorporateHomeController. Extras: the owner's user id and the
 * tab to open with (fromType, see CorporateHomeController.loadTabContent).
 */
public class CorporateHomeActivity extends FrameActivity {
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_FROM_TYPE = "fromType";

    String userId;
    CorporateHomeController controller;

    public static void start(Context context, String userId, int fromType) {
        Intent intent = new Intent(context, CorporateHomeActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_FROM_TYPE, fromType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(this, R.layout.activity_corporate_home, null);
        setContentView(contentView);
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        controller = new CorporateHomeController(this, contentView, userId, null);
        controller.setFromType(getIntent().getIntExtra(EXTRA_FROM_TYPE, -1));
        controller.loadCorporateProfile(userId);
        controller.loadTabContent(true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Editing the profile (10086), posting a job (10088) or giving out coupons (1099) changes
        // what the page shows.
        if (resultCode == Activity.RESULT_OK && (requestCode == 10086 || requestCode == 10088 || requestCode == 1099)) {
            controller.loadCorporateProfile(userId);
            controller.loadTabContent(true, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.onPause();
    }
}
