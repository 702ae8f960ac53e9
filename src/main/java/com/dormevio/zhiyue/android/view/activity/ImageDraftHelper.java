package com.dormevio.zhiyue.android.view.activity;

/**
 * Image-picking helpers shared by the posting screens.
 */
public class ImageDraftHelper {

    /**
     * Hears how many images are picked against the most allowed.
     */
    public interface AlbumCountListener extends AlbumPicker.AlbumCountListener {

        @Override
        void onCountChanged(int maxCount, int totalCount);
    }
}
