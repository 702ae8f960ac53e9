package com.imagepicker.util;

import com.imagepicker.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the picker's current pictures to the preview screen (too many for an Intent).
 */
public class ImageRepository {
    private static final ImageRepository INSTANCE = new ImageRepository();
    private List<ImageItem> images = new ArrayList<>();

    public static ImageRepository getInstance() {
        return INSTANCE;
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
    }
}
