/*
 * Process-wide holder for one single-thread ExecutorService. The executor is created on the first
 * getExecutor call and reused afterward, so tasks submitted through it run one at a time in
 * submission order.
 */
package com.dormevio.zhiyue.android.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleExecutorHolder {
    private static SingleExecutorHolder instance = new SingleExecutorHolder();
    private ExecutorService executor;

    public static SingleExecutorHolder getInstance(){
        if(instance == null){
            instance = new SingleExecutorHolder();
        }
        return instance;
    }
    public ExecutorService getExecutor(){
        if (executor == null){
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }
}
