/*
 * Reacts to events from the voice recorder behind a CommentInputView.AudioRecorder. Errors go to
 * the view's onVoiceRecordError. Reaching the maximum length ends the recording much like a
 * release: it shows a toast, resets the record button label and the indicators, and delivers the
 * recording to the input listener.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.audio.VoiceRecorder;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderCommentsActivity;

class RecordLimitHandler implements VoiceRecorder.RecordCallback {
    final CommentInputView.AudioRecorder recorder;
    final CommentInputView commentView;

    RecordLimitHandler(CommentInputView.AudioRecorder recorder, CommentInputView view) {
        this.recorder = recorder;
        this.commentView = view;
    }

    @Override
    public void onError(String errMsg) {
        this.recorder.commentView.onVoiceRecordError(this.recorder, errMsg);
    }

    @Override
    public void onMaxLength() {
        ToastUtils.show(this.recorder.commentView.context, "达到最大录音长度60s");
        // Three activity types keep their button label, and every other host gets the hold-to-talk
        // text back.
        if (!((this.recorder.commentView.context instanceof ArticleForumNewActivity) || (this.recorder.commentView.context instanceof OrderCommentsActivity) || (this.recorder.commentView.context instanceof ArticleForumActivity))) {
            ((Button) this.recorder.commentView.rootView.findViewById(R.id.btn_record)).setText(R.string.hold_to_talk);
        }
        this.recorder.commentView.recordingIndicator.setVisibility(View.INVISIBLE);
        this.recorder.commentView.cancelIndicator.setVisibility(View.INVISIBLE);
        // Unlike a finger release, this delivery has no minimum-duration or cancel-distance test.
        // Release comes after the listener has received the file name.
        if (!this.recorder.isStop()) {
            long dur = this.recorder.getDuration();
            if (this.recorder.commentView.commentInputListener != null) {
                this.recorder.commentView.commentInputListener.onVoiceRecorded(this.recorder.mFileName, dur, this.recorder.commentView.commentEditText.getText().toString());
                this.recorder.commentView.commentEditText.setText("");
            }
            this.recorder.release();
        }
    }
}
