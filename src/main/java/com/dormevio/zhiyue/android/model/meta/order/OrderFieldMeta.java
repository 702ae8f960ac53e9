/*
 * Describes one input field of an order form: a type code chosen from the four TYPE_ constants, a
 * title, a memo, size, fix and optional values, a key name and a list of choices. All members are
 * read-only getters that return the stored values unchecked.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;
import java.util.List;

public class OrderFieldMeta implements Serializable{
    /**
     * Values type is expected to take; getType returns the raw int without comparing it against
     * these.
     */
    public static final int TYPE_STRING = 0;
    public static final int TYPE_NUMBER = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_OPTIONS = 3;

    /**
     * Known values of name, which callers can compare against getName.
     */
    public static final String ORDER_FIELD_NAME = "name";
    public static final String ORDER_FIELD_TEL = "tel";
    public static final String ORDER_FIELD_ADDR = "addr";
    public static final String ORDER_FIELD_MEMO = "memo";

    String title;
    int type;
    String memo;
    int size;
    int fix;
    int optional;
    String name;
    List<String> options;

    public int getFix() {
        return fix;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getMemo() {
        return memo;
    }

    public int getOptional() {
        return optional;
    }

    public int getSize() {
        return size;
    }

    public int getType() {
        return type;
    }
}
