package com.dormevio.zhiyue.android.view.controller;

/**
 * Names the view a DraftCallback is handed to (ZhiyueApplication.openView). The kinds of
 * ControllerRegistry, ViewRegistry and ListenerRegistry are such targets; they are matched by name.
 */
public class ViewRoute {

    public interface ViewTarget {

        String name();
    }
}
