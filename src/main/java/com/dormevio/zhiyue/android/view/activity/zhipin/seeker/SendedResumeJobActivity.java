/*
 * Shows one side of the job applications in a ZhipinSendedResumeJobFragment: the seeker's sent
 * resumes or the employer's received ones. start and launch both put pageType and type into the
 * intent. onCreate turns them into the fragment's arguments and uses 1 for any missing extra.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.fragment.zhipin.ZhipinSendedResumeJobFragment;

/**
 * The applications of a job seeker or the resumes an employer received, shown by
 * ZhipinSendedResumeJobFragment: pageType picks the side, type the tab it opens on.
 */
public class SendedResumeJobActivity extends FrameActivity {
    static final String EXTRA_PAGE_TYPE = "page_type";
    static final String EXTRA_TYPE = "type";

    public static void start(Activity activity, int pageType, int type) {
        Intent intent = new Intent(activity, SendedResumeJobActivity.class);
        intent.putExtra(EXTRA_PAGE_TYPE, pageType);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, int pageType, int type) {
        start(activity, pageType, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sended_resume_job);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the one already there, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            ZhipinSendedResumeJobFragment fragment = new ZhipinSendedResumeJobFragment();
            Bundle args = new Bundle();
            args.putInt("page_type", getIntent().getIntExtra(EXTRA_PAGE_TYPE, 1));
            // type arrives as an int but is passed to the fragment as a string, so 2 becomes "2".
            args.putString("type", String.valueOf(getIntent().getIntExtra(EXTRA_TYPE, 1)));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_sended_resume_container, fragment).commit();
        }
    }
}
