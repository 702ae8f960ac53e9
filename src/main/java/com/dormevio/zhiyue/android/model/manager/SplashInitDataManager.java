package com.dormevio.zhiyue.android.model.manager;

/**
 * Holds the splash screen's start-up data for the model; the model makes it on first use.
 */
public class SplashInitDataManager {
}
