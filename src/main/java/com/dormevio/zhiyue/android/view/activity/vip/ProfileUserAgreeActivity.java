/*
 * Hosts ProfileUserAgreeFragment, built from the "userId" extra and the agree type "1".
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Hosts the list of users who agreed with a user.
 */
public class ProfileUserAgreeActivity extends FrameActivity {

    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, ProfileUserAgreeActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_user_agree);
        // After a recreation the fragment manager restores the fragment it already holds. Adding
        // it only on first creation keeps two copies from stacking in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, ProfileUserAgreeFragment.newInstance(getIntent().getStringExtra("userId"), "1"))
                    .commit();
        }
    }
}
