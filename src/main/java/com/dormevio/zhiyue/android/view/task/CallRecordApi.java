package com.dormevio.zhiyue.android.view.task;

public class CallRecordApi {

    public interface CallRecordCallback {
    }

    public static class NotifyResult {
    }
}
