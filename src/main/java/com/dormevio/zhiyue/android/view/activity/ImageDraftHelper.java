package com.dormevio.zhiyue.android.view.activity;

/**
 * Image-picking helpers shared by the posting screens.
 */
public class ImageDraftHelper {

    /**
     * Hears how many images are picked against the most allowed.
     */
    public interface AlbumCountListener extends AlbumPicker.AlbumCountListener {

        void onCountChanged(int maxCount, int totalCount);

        @Override
        default void onImageCountChanged(int total, int current) {
            onCountChanged(total, current);
        }
    }
}
