/*
 * Runs the hold-to-record voice button for a CommentInputView. A press checks the microphone
 * permission. When it is granted, the press swaps the idle view for the recording view, starts the
 * indicator animation and the recorder, and stores the press Y in the view's touchDownY; without
 * it, the press asks for the permission. Moves compare the current Y with touchDownY against
 * cancelDistance to switch between the recording and cancel indicators. A release or cancel
 * restores the views and, if the finger is still within that distance, hands the file, duration
 * and typed text to the view's commentInputListener.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

class AudioTouchListener implements View.OnTouchListener {
    final CommentInputView commentView;
    /**
     * Built from the provider's record manager as an inner AudioRecorder of the same view, then
     * reused for every press this listener handles.
     */
    CommentInputView.AudioRecorder recorder;
    final SystemManagers recorderProvider;
    final Animation recordAnimation;

    AudioTouchListener(CommentInputView commentView, SystemManagers recorderProvider, Animation animation) {
        this.commentView = commentView;
        this.recorderProvider = recorderProvider;
        this.recordAnimation = animation;
        this.recorder = this.commentView.new AudioRecorder(this.recorderProvider.getRecordManager());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // An outer recordTouchListener set on the view can veto an event. When one exists and
        // returns false, nothing below runs and the event is left alone.
        if (this.commentView.recordTouchListener == null || this.commentView.recordTouchListener.onTouch(v, event)) {
            float y;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The recorder starts only inside this branch, so recording begins only once
                    // RECORD_AUDIO is granted.
                    if (com.hjq.permissions.XXPermissions.isGranted((Activity) this.commentView.context, "android.permission.RECORD_AUDIO")) {
                        if (this.commentView.recordIdleView != null) {
                            this.commentView.recordIdleView.setVisibility(View.GONE);
                        }
                        if (this.commentView.recordingView != null) {
                            this.commentView.recordingView.setVisibility(View.VISIBLE);
                        }
                        this.commentView.recordingIndicator.setVisibility(View.VISIBLE);
                        this.commentView.recordingIndicator.startAnimation(this.recordAnimation);
                        this.recorder.startRecording();
                        this.commentView.onItemTouch(MotionEvent.ACTION_DOWN, this.recorder);
                        // Saved on the view so the move and release branches measure the finger's
                        // travel from this point.
                        this.commentView.touchDownY = event.getY();
                        break;
                    }
                    // Targets of API 23 and up ask for the permission at run time, and
                    // PermissionRationaleHandler shows the settings dialog if the user refuses.
                    // Its onGranted does nothing, so this press starts no recording and the user
                    // must press again. Older targets return false.
                    if (this.commentView.context.getApplicationInfo().targetSdkVersion >= 23) {
                        com.hjq.permissions.XXPermissions.with((Activity) this.commentView.context).permission("android.permission.RECORD_AUDIO").request(new PermissionRationaleHandler(this));
                        break;
                    } else {
                        return false;
                    }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (this.commentView.recordIdleView != null) {
                        this.commentView.recordIdleView.setVisibility(View.VISIBLE);
                    }
                    if (this.commentView.recordingView != null) {
                        this.commentView.recordingView.setVisibility(View.GONE);
                    }
                    this.commentView.recordingIndicator.setVisibility(View.INVISIBLE);
                    this.commentView.cancelIndicator.setVisibility(View.INVISIBLE);
                    this.commentView.onRecordTouchEnd();
                    // Skipped when the recorder is already stopped, so a recording is finished and
                    // delivered at most once here.
                    if (!this.recorder.isStop()) {
                        // The duration is read before release ends the recording.
                        long duration = this.recorder.getDuration();
                        this.recorder.release();
                        y = 0.0f;
                        // If getY throws, y stays 0 and the distance test below uses that value.
                        try {
                            y = event.getY();
                        } catch (Exception e) {
                        }
                        // Releasing too far from the touch-down point cancels the recording
                        if (Math.abs(y - this.commentView.touchDownY) <= this.commentView.cancelDistance) {
                            // A recording is dropped when no listener is set or its duration is
                            // under 2. For example, a duration of 1 sends nothing, and the
                            // recording has already been released above.
                            if (!(this.commentView.commentInputListener == null || duration < 2)) {
                                this.commentView.commentInputListener.onVoiceRecorded(this.recorder.getFilePath(), duration, this.commentView.commentEditText.getText().toString());
                                // The typed text went out with this recording, so it is cleared to
                                // keep it off the next comment.
                                this.commentView.commentEditText.setText("");
                            }
                            // In the message center, a kept recording also closes the record panel
                            // and returns the voice switch icon to its unselected image.
                            if (this.commentView.context instanceof VipMessageCenterActivity) {
                                this.commentView.recordPanel.setVisibility(View.GONE);
                                ImageView iv = (ImageView) this.commentView.rootView.findViewById(R.id.img_switch_voice);
                                if (iv != null) {
                                    iv.setImageResource(R.drawable.comment_switch_voice_unselect);
                                    break;
                                }
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!this.recorder.isStop()) {
                        y = 0.0f;
                        try {
                            y = event.getY();
                        } catch (Exception e2) {
                        }
                        // Example: touchDownY 500, cancelDistance 100 and y 380 give a distance of
                        // 120, which is over 100, so the cancel indicator replaces the recording
                        // one. Moving back to y 450 gives 50 and restores it. The recorder keeps
                        // running either way, and only the release decides.
                        if (Math.abs(y - this.commentView.touchDownY) > this.commentView.cancelDistance) {
                            this.commentView.recordingIndicator.setVisibility(View.INVISIBLE);
                            this.commentView.cancelIndicator.setVisibility(View.VISIBLE);
                            break;
                        }
                        this.commentView.recordingIndicator.setVisibility(View.VISIBLE);
                        this.commentView.cancelIndicator.setVisibility(View.INVISIBLE);
                        break;
                    }
                    break;
            }
            // Each handled path returns false, so the view's own onTouchEvent still runs.
            return false;
        }
        return false;
    }
}
