package com.dormevio.zhiyue.android.view.controller;

import android.content.Context;

/**
 * Holds the controller of one kind for an app (AppContext) while it is registered, and passes
 * events to the DraftCallbacks handed to it.
 */
public class ControllerHolder {

    private final Context context;
    private final ControllerRegistry.ControllerKind type;

    public ControllerHolder(Context context, ControllerRegistry.ControllerKind type) {
        this.context = context;
        this.type = type;
    }

    public ControllerRegistry.ControllerKind getType() {
        return type;
    }

    public void register() {
        ControllerRegistry.register(this);
    }

    public void unregister() {
        ControllerRegistry.unregister(this);
    }

    /**
     * Hands event to callback; a screen with no callback set hands on nothing.
     */
    public void dispatch(DraftCallback callback, String event) {
        if (callback != null) {
            callback.onEvent(type, event);
        }
    }
}
