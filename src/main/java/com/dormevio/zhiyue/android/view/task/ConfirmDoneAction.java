/*
 * Collects the action's parameters as name/value pairs in the order the setters are called, all
 * through put, which turns each value into text. As the list only grows, calling a setter twice
 * gives two pairs with the same name rather than replacing the first.
 */
package com.dormevio.zhiyue.android.view.task;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * The parameters of one logged user action (ActionLogger): each setter adds its field and
 * returns the list, so a record is built field by field and sent as it stands.
 */
class ConfirmDoneAction extends ArrayList<NameValuePair> {

    /**
     * A null value is sent as an empty string and anything else as its String.valueOf text, so
     * step(3) adds ("step", "3") and uid(null) adds ("uid", ""). Returning this is what lets the
     * setters be chained on one record.
     */
    private ConfirmDoneAction put(String name, Object value) {
        add(new BasicNameValuePair(name, value == null ? "" : String.valueOf(value)));
        return this;
    }

    ConfirmDoneAction action(String value) {
        return put("action", value);
    }

    /**
     * The int is boxed on its way to put, so this pair can never be the empty string that a null
     * gives.
     */
    ConfirmDoneAction step(int value) {
        return put("step", value);
    }

    ConfirmDoneAction uid(String value) {
        return put("uid", value);
    }

    ConfirmDoneAction articleId(String value) {
        return put("articleId", value);
    }

    ConfirmDoneAction position(String value) {
        return put("position", value);
    }

    ConfirmDoneAction requestId(String value) {
        return put("requestId", value);
    }

    ConfirmDoneAction entry(String value) {
        return put("entry", value);
    }

    ConfirmDoneAction module(String value) {
        return put("module", value);
    }

    ConfirmDoneAction target(String value) {
        return put("target", value);
    }

    ConfirmDoneAction itemId(String value) {
        return put("itemId", value);
    }

    ConfirmDoneAction itemKind(String value) {
        return put("itemKind", value);
    }

    ConfirmDoneAction extra(String value) {
        return put("extra", value);
    }

    ConfirmDoneAction iframe(String value) {
        return put("iframe", value);
    }

    /**
     * Like step, the page number is sent as its decimal text, e.g. page(2) adds ("page", "2").
     */
    ConfirmDoneAction page(int value) {
        return put("page", value);
    }

    ConfirmDoneAction pageName(String value) {
        return put("pageName", value);
    }

    ConfirmDoneAction tagEntry(String value) {
        return put("tagEntry", value);
    }

    ConfirmDoneAction tagValue(String value) {
        return put("tagValue", value);
    }

    ConfirmDoneAction subject(String value) {
        return put("subject", value);
    }

    ConfirmDoneAction tab(String value) {
        return put("tab", value);
    }

    ConfirmDoneAction timestamp(String value) {
        return put("timestamp", value);
    }

    ConfirmDoneAction appId(String value) {
        return put("appId", value);
    }

    ConfirmDoneAction origin(String value) {
        return put("origin", value);
    }

    ConfirmDoneAction actionName(String value) {
        return put("actionName", value);
    }

    ConfirmDoneAction index(String value) {
        return put("index", value);
    }

    ConfirmDoneAction topic(String value) {
        return put("topic", value);
    }

    /**
     * Each setter uses its own method name as the pair's name, so a new field takes one more
     * method that calls put with that name.
     */
    ConfirmDoneAction event(String value) {
        return put("event", value);
    }
}
