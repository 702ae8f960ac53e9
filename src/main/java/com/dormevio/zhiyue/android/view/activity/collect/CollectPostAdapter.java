package com.dormevio.zhiyue.android.view.activity.collect;

public class CollectPostAdapter {
}
