package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Asks a new user of the job pages who they are: a job seeker (occupation 1) or an employer
 * (occupation 2). The choice is kept on the user and returned as RESULT_OK; leaving without a
 * choice returns RESULT_CANCELED.
 */
public class JobChooseActivity extends FrameActivity {
    public static final int OCCUPATION_SEEKER = 1;
    public static final int OCCUPATION_EMPLOYER = 2;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, JobChooseActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_choose);
        findViewById(R.id.btn_job_choose_seeker).setOnClickListener(new ChooseListener(OCCUPATION_SEEKER));
        findViewById(R.id.btn_job_choose_employer).setOnClickListener(new ChooseListener(OCCUPATION_EMPLOYER));
    }

    class ChooseListener implements View.OnClickListener {
        final int occupation;

        ChooseListener(int occupation) {
            this.occupation = occupation;
        }

        @Override
        public void onClick(View v) {
            User user = ZhiyueApplication.getInstance().getModel().getUser();
            if (user != null) {
                user.setOccupation(occupation);
            }
            // The identity page reads its result's extras (a "data" menu, when the choice brings one).
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
