/*
 * Reads the entry from the intent and checks that the title and contact are filled. It then builds
 * a JobBvo from the four trimmed fields and the entry as text, and saves it off the main thread
 * with an AsyncTask. A result code of 0 counts as saved: it shows a toast, sets RESULT_OK and
 * finishes. Any other outcome shows the server's message or a default failure text and keeps the
 * form open for another try. Salary and category are sent as typed, even when empty.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Posts a job: title, salary, category and contact; a saved job returns RESULT_OK. The entry
 * (1 the job home, 2 a business home, 3 a link) goes along for the server's records.
 */
public class PostaJobActivity extends FrameActivity {
    static final String EXTRA_ENTRY = "entry";

    public static void startForResult(Activity activity, int requestCode, int entry) {
        Intent intent = new Intent(activity, PostaJobActivity.class);
        intent.putExtra(EXTRA_ENTRY, entry);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This only forwards to startForResult.
     */
    public static void launch(Activity activity, int requestCode, int entry) {
        startForResult(activity, requestCode, entry);
    }

    EditText titleEdit;
    EditText salaryEdit;
    EditText categoryEdit;
    EditText contactEdit;
    int entry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_job);
        // A missing entry counts as 1.
        entry = getIntent().getIntExtra(EXTRA_ENTRY, 1);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.post_job);
        titleEdit = (EditText) findViewById(R.id.et_post_job_title);
        salaryEdit = (EditText) findViewById(R.id.et_post_job_salary);
        categoryEdit = (EditText) findViewById(R.id.et_post_job_category);
        contactEdit = (EditText) findViewById(R.id.et_post_job_contact);
        findViewById(R.id.btn_post_job_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String title = titleEdit.getText().toString().trim();
        String contact = contactEdit.getText().toString().trim();
        // The title is checked first, so when both fields are empty only the title error shows.
        if (StringUtils.isBlank(title)) {
            ToastUtils.showToast(this, R.string.title_empty_error);
            return;
        }
        if (StringUtils.isBlank(contact)) {
            ToastUtils.showToast(this, R.string.phone_empty_error);
            return;
        }
        final JobBvo job = new JobBvo();
        job.setTitle(title);
        job.setSalary(salaryEdit.getText().toString().trim());
        job.setCategoryName(categoryEdit.getText().toString().trim());
        job.setContact(contact);
        // The entry travels as text, e.g. 2 becomes "2".
        job.setEntry(String.valueOf(entry));
        // The save runs in doInBackground, off the main thread, while onPostExecute runs on the
        // main thread, where the toast and finish are allowed.
        new AsyncTask<Void, Void, CommonResponseWrapper<String>>() {
            @Override
            protected CommonResponseWrapper<String> doInBackground(Void... params) {
                try {
                    return ZhiyueApplication.getInstance().getModel().zhipinJobSave(job);
                } catch (Exception e) {
                    Logger.e("PostaJobActivity", "save job error", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(CommonResponseWrapper<String> result) {
                // Only result 0 counts as success; e.g. result 1 with message "x" shows "x", while
                // a null result or a blank message shows "发布失败".
                if (result != null && result.getResult() == 0) {
                    ToastUtils.showToast(PostaJobActivity.this, "发布成功");
                    // The result carries no data intent; the caller gets only RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(PostaJobActivity.this,
                            result != null && StringUtils.isNotBlank(result.getMessage()) ? result.getMessage() : "发布失败");
                }
            }
        }.execute();
    }
}
