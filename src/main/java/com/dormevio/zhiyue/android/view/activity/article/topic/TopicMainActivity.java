package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * The topics home on its own screen: the same topic list as the navigation's topics page.
 */
public class TopicMainActivity extends FrameActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TopicMainActivity.class));
    }

    private ZhipinResultCallback topicsPage;

    private com.dormevio.zhiyue.android.view.widget.CommentInputController footerInput;
    /** Where the footer input's bottom lies on screen, from the touched feed row (calculateFooterOffset). */
    int footerBottom;

    /** The comment input at the foot of the screen, made on first use; feed rows aim it at their article. */
    public com.dormevio.zhiyue.android.view.widget.CommentInputController getFooterInput() {
        if (footerInput == null) {
            com.dormevio.zhiyue.android.view.widget.CuttInputView input =
                    new com.dormevio.zhiyue.android.view.widget.CuttInputView(this);
            addContentView(input, new android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
            footerInput = new com.dormevio.zhiyue.android.view.widget.CommentInputController(this, input, null, false);
        }
        return footerInput;
    }

    public void calculateFooterOffset(int windowVisible) {
        footerBottom = windowVisible + getFooterInput().getEditText().getHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_main);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.topic);
        topicsPage = new ZhipinResultCallback(this, findViewById(R.id.main_frame_topic), true);
        if (!topicsPage.load(savedInstanceState, null)) {
            finish();
        }
    }
}
