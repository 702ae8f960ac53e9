package com.dormevio.zhiyue.android.view.controller;

/**
 * The listeners a DraftCallback can be handed to, by the name of ControllerRegistry's kinds.
 */
public class ListenerRegistry {

    public enum ListenerType implements ViewRoute.ViewTarget {
        draft
    }
}
