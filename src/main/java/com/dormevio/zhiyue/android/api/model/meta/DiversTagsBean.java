/*
 * Wraps a single DataBean that describes one tag display: an icon, a text, a highLightText with
 * its own highLightColor, a backgroundColor, an int show value, a type and a url. The outer object
 * only holds and returns the DataBean reference, which is null until set. DataBean is a static
 * nested class, so it is built and serialized on its own.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class DiversTagsBean implements Serializable {

    DiversTagsBean.DataBean data;

    public DiversTagsBean.DataBean getData() {
        return data;
    }

    public void setData(DiversTagsBean.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * The icon, the colors and the url are all plain strings, and nothing here parses or
         * checks them.
         */
        String icon;
        String text;
        /**
         * highLightText is stored apart from text, and nothing here checks that one appears within
         * the other.
         */
        String highLightText;
        String highLightColor;
        String backgroundColor;
        /**
         * show is an int, not a boolean, and is 0 until set; no values are mapped here.
         */
        int show;
        String type;
        String url;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getHighLightText() {
            return highLightText;
        }

        public void setHighLightText(String highLightText) {
            this.highLightText = highLightText;
        }

        public String getHighLightColor() {
            return highLightColor;
        }

        public void setHighLightColor(String highLightColor) {
            this.highLightColor = highLightColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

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

    }
}
