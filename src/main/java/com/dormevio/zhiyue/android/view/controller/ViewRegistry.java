package com.dormevio.zhiyue.android.view.controller;

/**
 * The views a DraftCallback can be handed to, by the name of ControllerRegistry's kinds.
 */
public class ViewRegistry {

    public enum ViewType implements ViewRoute.ViewTarget {
        draft
    }
}
