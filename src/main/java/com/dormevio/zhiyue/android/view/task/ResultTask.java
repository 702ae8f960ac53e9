package com.dormevio.zhiyue.android.view.task;

/**
 * The answer of a recorded event (CallRecordApi): its Callback is a CallRecordApi callback.
 */
public class ResultTask {

    public interface Callback extends CallRecordApi.CallRecordCallback {
    }
}
