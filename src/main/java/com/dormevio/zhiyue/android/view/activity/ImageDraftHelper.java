package com.dormevio.zhiyue.android.view.activity;

public class ImageDraftHelper {

    public interface AlbumCountListener {
    }
}
