/*
 * Timer step for voice recording. While the recorder has not stopped, it calls the controller's
 * recordTimer with the count raised by one, so 3 becomes 4.
 */
package com.dormevio.zhiyue.android.view.widget;

class RecordTimerTask implements Runnable {
    final CommentInputController owner;
    final CommentInputController.AudioTempFile recorder;
    final int duration;

    RecordTimerTask(CommentInputController controller, CommentInputController.AudioTempFile r, int d) {
        owner = controller;
        recorder = r;
        duration = d;
    }

    @Override
    public void run() {
        if (!recorder.isStop()) {
            owner.recordTimer(duration + 1, recorder);
        }
    }
}
