package com.dormevio.zhiyue.android.view.activity.optiondialog;

/**
 * One option of the bottom option dialog: its label and the tag handed back when it is chosen.
 */
public class MenuItem {
    private String name;
    private final int tag;

    public MenuItem(String name, int tag) {
        this.name = name;
        this.tag = tag;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTag() {
        return this.tag;
    }
}
