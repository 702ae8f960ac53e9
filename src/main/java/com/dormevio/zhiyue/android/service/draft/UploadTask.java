/*
 * Base Runnable for upload jobs: run lowers the thread to background priority, then calls the
 * subclass's execute.
 */
package com.dormevio.zhiyue.android.service.draft;

/**
 * 上传线程
 */
public abstract class UploadTask implements Runnable {

    @Override
    public void run() {
        // background
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        // execute
        execute();
    }

    public abstract void execute();

}
