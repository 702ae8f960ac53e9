package com.imagepicker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of pictures: its name, its first picture as cover, and its pictures.
 */
public class ImageFolder {
    private final String folderName;
    private final List<ImageItem> images = new ArrayList<>();

    public ImageFolder(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getCoverImagePath() {
        return images.isEmpty() ? null : images.get(0).getPath();
    }

    public List<ImageItem> getImages() {
        return images;
    }
}
