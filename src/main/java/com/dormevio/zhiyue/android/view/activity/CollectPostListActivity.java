package com.dormevio.zhiyue.android.view.activity;

/**
 * The names under which the collected posts' list gives its row holder type: the holder is
 * the feed list's (view.activity.adapter.ListAdapter2.CollectPostHolder).
 */
public class CollectPostListActivity {

    public static class ListAdapter2 {

        public interface CollectPostHolder extends com.dormevio.zhiyue.android.view.activity.adapter.ListAdapter2.CollectPostHolder {
        }
    }
}
