/*
 * ThreadFactory that gives every new thread the same fixed name, and lets Thread pick its default
 * generated name when the given name is null.
 */
package com.dormevio.zhiyue.android.service.draft;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    private final String mThreadName;

    public NamedThreadFactory(String threadName) {
        mThreadName = threadName;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread;
        if(null != mThreadName){
            thread = new Thread(r, mThreadName);
        } else {
            thread = new Thread(r);
        }

        return thread;
    }

}
