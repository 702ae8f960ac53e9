package com.dormevio.zhiyue.android.view.activity.job;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.zhipin.seeker.CreationResumeActivity;

/**
 * Where the job helper banner of a job article leads: the job seeker's resume, which the banner
 * offers to users who have none yet. The result comes back to the opener with requestCode.
 */
public class ModifyJobSummary {

    public static void startForResult(Activity activity, String source, int requestCode) {
        Logger.d("ModifyJobSummary", "resume opened from " + source);
        CreationResumeActivity.startForResult(activity, requestCode);
    }
}
