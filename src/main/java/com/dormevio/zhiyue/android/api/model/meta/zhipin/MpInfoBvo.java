/*
 * Serializable bundle of a list of text strings, an InitMenuBvo and one TalkPostDataItem. Its
 * nested MenuItemsBvo describes a single menu entry and is the element type of InitMenuBvo's
 * items, so a menu read through getMenu().getItems() yields these entries.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.TalkPostDataItem;
import java.io.Serializable;
import java.util.List;

public class MpInfoBvo implements Serializable {

    /**
     * texts stays null until set; the getter returns the stored list itself, not a copy.
     */
    List<String> texts;
    InitMenuBvo menu;
    TalkPostDataItem item;

    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    public InitMenuBvo getMenu() {
        return menu;
    }

    public void setMenu(InitMenuBvo menu) {
        this.menu = menu;
    }

    public TalkPostDataItem getItem() {
        return item;
    }

    public void setItem(TalkPostDataItem item) {
        this.item = item;
    }

    /**
     * One menu entry holding text, icon, a type string, and api and url strings; both api and url
     * are stored, and this class does not decide which one applies.
     */
    public static class MenuItemsBvo implements Serializable {

        String text;
        String icon;
        String type;
        String api;
        String url;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getApi() {
            return api;
        }

        public void setApi(String api) {
            this.api = api;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
