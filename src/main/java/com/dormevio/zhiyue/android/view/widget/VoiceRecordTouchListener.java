/*
 * Press-and-hold voice recording on the comment input. A press with microphone permission switches
 * the input into recording mode, starts the recorder and starts the controller's timer at 0. A
 * move shows the cancel tip when the finger is more than threshold away, vertically, from the
 * press point. A release restores the input, stops the recording and sends it through
 * audioSendListener unless it was cancelled or too short. Without permission, a press requests it
 * only for apps targeting API 23 or higher.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.Manifest;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.task.LoginChecker;

class VoiceRecordTouchListener implements View.OnTouchListener {
    final CommentInputController owner;
    final SystemManagers user;
    final Animation animation;
    CommentInputController.AudioTempFile recorder;

    VoiceRecordTouchListener(CommentInputController controller, SystemManagers managers, Animation anim) {
        owner = controller;
        user = managers;
        animation = anim;
        // One recorder, built from the managers' record directory, serves every press of this
        // listener.
        recorder = owner.new AudioTempFile(managers.getRecordDir());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This check runs on every touch event, moves included. Recording still proceeds whatever
        // the prompt does.
        if (!owner.loginPending && owner.ensureLoggedIn()) {
            LoginChecker.promptLogin(owner.zhiyueModel.getUser(), owner.activity);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                if (com.hjq.permissions.XXPermissions.isGranted(owner.activity, Manifest.permission.RECORD_AUDIO)) {

                    owner.inputView.holdToTalkView.setVisibility(View.GONE);
                    owner.inputView.releaseToSendView.setVisibility(View.VISIBLE);
                    owner.inputView.editText.setEnabled(false);
                    // The edit text and send control stay disabled until the release or cancel
                    // branch re-enables them.
                    owner.setSendEnabled(false);

                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The container is anchored to the parent bottom while recording, and the
                    // release branch switches it back to ALIGN_PARENT_TOP.
                    param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.normal_input);
                    owner.inputView.inputContainer.setLayoutParams(param);

                    owner.inputView.recordingTip.setVisibility(View.VISIBLE);
                    owner.inputView.recordingTip.startAnimation(animation);
                    recorder.startRecording();
                    owner.recordTimer(0, recorder);
                    // The press Y is the reference point for the cancel distance checked on move
                    // and release.
                    owner.scrollOffset = event.getY();
                } else {
                    // For apps targeting below API 23, no request is made and the press does
                    // nothing more.
                    if (owner.activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                        com.hjq.permissions.XXPermissions.with(owner.activity).permission(Manifest.permission.RECORD_AUDIO)
                                .request(new RecordPermissionCallback(this));
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The input is restored before the stopped check, so it returns to normal even
                // when recording had already ended, for example at the maximum duration.
                owner.inputView.editText.setEnabled(true);
                owner.setSendEnabled(true);

                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                param.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.normal_input);
                owner.inputView.inputContainer.setLayoutParams(param);

                owner.inputView.holdToTalkView.setVisibility(View.VISIBLE);
                owner.inputView.releaseToSendView.setVisibility(View.GONE);
                owner.inputView.recordingTip.setVisibility(View.INVISIBLE);
                owner.inputView.cancelTip.setVisibility(View.INVISIBLE);
                owner.resetInput(user, animation);
                if (recorder.isStop()) {
                    return false;
                }
                // The duration is read before stopRecording is called.
                long audioLen = recorder.getDuration();

                recorder.stopRecording();
                float deltaTemp = 0;
                try {
                    deltaTemp = event.getY();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For example, with a press at y 400, a threshold of 100 and a release at 250, the
                // distance of 150 exceeds the threshold. The recorded clip is then dropped without
                // being sent.
                if (Math.abs(deltaTemp - owner.scrollOffset) > owner.threshold) {
                    // Cancelled
                    return false;
                }
                if (owner.audioSendListener != null) {
                    String text = owner.inputView.editText.getText().toString().trim();
                    // Clips under 2, in getDuration's units, are dropped silently. The text box is
                    // cleared only when a clip is actually sent.
                    if (audioLen >= 2) {
                        owner.audioSendListener.sendAudio(recorder.getFileName(), audioLen, text);
                        owner.setText("");
                    }
                }
                // In VipMessageCenterActivity, the voice panel collapses after any release that
                // was not cancelled by distance.
                if (owner.activity instanceof VipMessageCenterActivity) {
                    owner.inputView.voicePanel.setVisibility(View.GONE);
                    owner.inputView.voiceSwitch.setSelected(false);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Moves after the recorder has stopped leave the tips unchanged.
                if (recorder.isStop()) {
                    return false;
                }
                float delta = 0;
                try {
                    delta = event.getY();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (Math.abs(delta - owner.scrollOffset) > owner.threshold) {
                    // Voice chat cancelled.
                    owner.inputView.recordingTip.setVisibility(View.INVISIBLE);
                    owner.inputView.cancelTip.setVisibility(View.VISIBLE);
                } else {
                    owner.inputView.recordingTip.setVisibility(View.VISIBLE);
                    owner.inputView.cancelTip.setVisibility(View.INVISIBLE);
                }
                break;
        }
        // Every event returns false, including the early returns.
        return false;
    }
}
