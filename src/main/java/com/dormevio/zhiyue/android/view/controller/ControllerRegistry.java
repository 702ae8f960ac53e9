/*
 * Keeps at most one registered ControllerHolder per kind in a shared map, guarded by the class
 * lock.
 */
package com.dormevio.zhiyue.android.view.controller;

import java.util.EnumMap;
import java.util.Map;

/**
 * The controllers that are registered now, one holder per kind.
 */
public class ControllerRegistry {

    public enum ControllerKind implements ViewRoute.ViewTarget {
        draft
    }

    private static final Map<ControllerKind, ControllerHolder> HOLDERS =
            new EnumMap<ControllerKind, ControllerHolder>(ControllerKind.class);

    static synchronized void register(ControllerHolder holder) {
        HOLDERS.put(holder.getType(), holder);
    }

    static synchronized void unregister(ControllerHolder holder) {
        // Only the holder currently stored is removed, so an older holder that unregisters late
        // cannot drop a newer one of the same kind.
        if (HOLDERS.get(holder.getType()) == holder) {
            HOLDERS.remove(holder.getType());
        }
    }
}
