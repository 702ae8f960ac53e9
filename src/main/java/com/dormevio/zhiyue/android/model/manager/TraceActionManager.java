package com.dormevio.zhiyue.android.model.manager;

/**
 * Holds the user's traced actions for the model; the model makes it on first use.
 */
public class TraceActionManager {
}
