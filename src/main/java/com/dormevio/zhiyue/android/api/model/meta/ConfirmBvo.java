/*
 * Describes a confirmation prompt through plain serializable properties. It holds a title, a
 * template and a type string, two ConfirmButton objects for the ok and cancel choices, and a map
 * from string keys to ValuesMapValue entries. Each ValuesMapValue pairs a value and a color with
 * int start and end positions. Both nested classes are static, so they are created and serialized
 * without an outer ConfirmBvo. No accessor checks, copies or derives anything.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.Map;

public class ConfirmBvo implements Serializable {

    String title;
    /**
     * The map is stored and returned by reference, so edits made through getValues change this
     * object. It is null until set.
     */
    Map<String, ConfirmBvo.ValuesMapValue> values;
    String template;
    /**
     * ok and cancel share one button type and are set separately. Either one is null if it is
     * never set.
     */
    ConfirmButton ok;
    ConfirmButton cancel;
    String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Map<String, ConfirmBvo.ValuesMapValue> getValues() {
        return values;
    }

    public void setValues(Map<String, ConfirmBvo.ValuesMapValue> values) {
        this.values = values;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public ConfirmButton getOk() {
        return ok;
    }

    public void setOk(ConfirmButton ok) {
        this.ok = ok;
    }

    public ConfirmButton getCancel() {
        return cancel;
    }

    public void setCancel(ConfirmButton cancel) {
        this.cancel = cancel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Describes one button only as strings. Nothing here picks which of url, api or action
     * applies.
     */
    public static class ConfirmButton implements Serializable {

        String type;
        String url;
        String api;
        String action;
        String text;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getApi() {
            return api;
        }

        public void setApi(String api) {
            this.api = api;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    public static class ValuesMapValue implements Serializable {

        String value;
        String color;
        int start;
        int end;

        /**
         * Leaves value and color null, and start and end at 0.
         */
        public ValuesMapValue() {
        }

        /**
         * The parameter order is color, value, start, end, which differs from the field order. For
         * example, new ValuesMapValue("red", "x", 2, 5) sets color to "red", value to "x", start
         * to 2 and end to 5.
         */
        public ValuesMapValue(String color, String value, int start, int end) {
            this.color = color;
            this.value = value;
            this.start = start;
            this.end = end;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

    }
}
