/*
 * Builds remote image URLs capped at a maximum width, and maps them to local cache files when a
 * local directory is set. With a null directory the local-name methods return null and the URL
 * base falls back to the remote image domain.
 */
package com.dormevio.zhiyue.android.model.transform;

import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageCache;

import java.io.File;

public class ArticleImageUrlBuilder {

    final int width;
    final int height;
    final String imageLocalDir;

    public ArticleImageUrlBuilder(int width, int height, String imageLocalDir) {
        this.width = width;
        this.height = height;
        this.imageLocalDir = imageLocalDir;
    }

    public String imageUrlBase() {
        if (imageLocalDir != null) {
            return "file://" + imageLocalDir;
        }
        return ImageUrlBuilder.domain();
    }

    public String getLocalImageFileName(String remoteImageUrl) {
        if (imageLocalDir != null) {
            // The file name is the cache key of the remote URL plus a .jpg suffix, inside the
            // local directory.
            String prefix = ImageCache.cacheKey(remoteImageUrl);
            return imageLocalDir + File.separator + prefix + ".jpg";
        }
        return null;
    }

    public String getLocalImageUrl(String remoteImageUrl) {
        if (imageLocalDir != null) {
            String prefix = ImageCache.cacheKey(remoteImageUrl);
            return "file://" + imageLocalDir + File.separator + prefix + ".jpg";
        }
        return null;
    }

    public String getImageLocalDir() {
        return imageLocalDir;
    }

    public int getImageWidth(int origin) {
        return Math.min(width, origin);
    }

    public String getImageUrl(String imageId, ImageInfo imageInfo) {
        if (StringUtils.isEmpty(imageId)) {
            return null;
        }

        if (imageInfo == null) {
            return ImageUrlBuilder.imageUrl(imageId);
        }

        // Scales down to the configured width, keeping aspect ratio, and never up. With width 400,
        // a 1000x600 image gives w=400, zoom 0.4 and height 240, while a 300-wide image keeps its
        // size. A zero source width gives w=0 and NaN zoom, which the int cast turns into height
        // 0.
        int w = getImageWidth(imageInfo.getWidth());
        float zoom = ((float) w) / imageInfo.getWidth();
        return ImageUrlBuilder.scaledImageUrl(imageId, w, (int) (imageInfo.getHeight() * zoom));
    }

}
