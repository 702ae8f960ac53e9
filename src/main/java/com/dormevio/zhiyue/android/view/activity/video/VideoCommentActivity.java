/*
 * Ties a CustomVideoView from the layout to a comment input controller. The intent's thumb and
 * video url go to the video, and its article and item ids go into the comment target. The
 * controller gets this activity as its back listener, so its back action closes the screen. It
 * also receives the activity's results through onActivityResult.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.widget.CommentInputController;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;

/**
 * Comments on a video: the video plays on top, the comment bar below posts to its article.
 */
public class VideoCommentActivity extends Activity implements EmoticonTextEdit.BackListener {
    static final String EXTRA_VIDEO_URL = "video_url";
    static final String EXTRA_THUMB = "thumb";
    static final String EXTRA_ARTICLE_ID = "article_id";
    static final String EXTRA_ITEM_ID = "item_id";

    CustomVideoView videoView;
    CommentInputController commentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_comment);
        Intent intent = getIntent();
        this.videoView = (CustomVideoView) findViewById(R.id.avc_video);
        this.videoView.setThumb(intent.getStringExtra(EXTRA_THUMB));
        // Only stores the url; the video starts when the user taps its play sign.
        this.videoView.setUp(intent.getStringExtra(EXTRA_VIDEO_URL));
        this.commentInput = new CommentInputController(this, (CuttInputView) findViewById(R.id.footer), 1, 500, this,
                true, CommentInputController.CommentTarget.create("", intent.getStringExtra(EXTRA_ARTICLE_ID),
                intent.getStringExtra(EXTRA_ITEM_ID), "0", false), CommentDraft.COMMENT_TYPE_ARTICLE, 502, 501);
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on so the controller can handle results of screens it started; without this call
        // those results never reach it.
        this.commentInput.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        // Stops the video when the screen is left and shows the cover again, so on return the user
        // taps play to start over.
        this.videoView.release();
        super.onPause();
    }
}
