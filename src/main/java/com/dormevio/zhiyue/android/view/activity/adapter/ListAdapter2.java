package com.dormevio.zhiyue.android.view.activity.adapter;

public class ListAdapter2 {

    public interface CollectPostHolder {
    }
}
