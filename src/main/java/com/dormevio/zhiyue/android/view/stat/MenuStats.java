package com.dormevio.zhiyue.android.view.stat;

public class MenuStats {

    public static class MenuEvent {
    }

    public static class MenuType {
    }
}
