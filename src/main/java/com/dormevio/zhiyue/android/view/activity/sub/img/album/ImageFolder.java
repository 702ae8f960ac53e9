/*
 * Plain holder for one album folder: its display name, the path of the file used as its cover, and
 * the drafts it contains. The name is mutable because AlbumLoader renames camera folders. There is
 * no equals override, so list lookups compare object identity.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.ArrayList;

/**
 * 图片文件夹
 */

public class ImageFolder {

    private String name;
    private String path;
    private ArrayList<ImageDraftImpl> images; // 包含的图片

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ArrayList<ImageDraftImpl> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageDraftImpl> images) {
        this.images = images;
    }

}
