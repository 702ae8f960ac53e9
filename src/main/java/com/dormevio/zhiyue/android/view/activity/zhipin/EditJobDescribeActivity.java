/*
 * Loads the passed text into describeEdit and wires the clear button to ClearFormClickListener
 * with this activity. On confirm it returns the trimmed text and closes. describeEdit and
 * clearForm are package-visible because the clear dialog's button listeners in this package reach
 * them through the listener's editActivity.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Edits a job description. The text to start from comes in EXTRA_DESCRIBE; confirming returns
 * RESULT_OK with the edited text under the same key. The clear button asks first
 * (ClearFormClickListener).
 */
public class EditJobDescribeActivity extends FrameActivity {
    public static final String EXTRA_DESCRIBE = "describe";

    EditText describeEdit;

    public static void startForResult(Activity activity, int requestCode, String describe) {
        Intent intent = new Intent(activity, EditJobDescribeActivity.class);
        intent.putExtra(EXTRA_DESCRIBE, describe);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_job_describe);
        describeEdit = (EditText) findViewById(R.id.et_job_describe);
        String describe = getIntent().getStringExtra(EXTRA_DESCRIBE);
        // With no extra passed, the field keeps the layout's initial content.
        if (describe != null) {
            describeEdit.setText(describe);
        }
        findViewById(R.id.tv_job_describe_clear).setOnClickListener(new ClearFormClickListener(this));
        findViewById(R.id.tv_job_describe_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The text is trimmed before it is returned, so "  cook  " comes back as "cook"
                // and input of only spaces comes back as "".
                data.putExtra(EXTRA_DESCRIBE, describeEdit.getText().toString().trim());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /** Empties what the user entered. */
    void clearForm() {
        // This only empties the field; it neither sets a result nor closes the screen.
        describeEdit.setText("");
    }
}
