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
