/*
 * Specialises the generic ImageGallery for ImageStruct items by supplying only how an item maps to
 * its url; everything else comes from ImageGallery.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ImageStruct;
import com.dormevio.zhiyue.android.view.widget.ImageGallery;

import java.util.List;

/**
 * The product's own images on its detail screen, each shown from its image url.
 */
class ProductImageGallery extends ImageGallery<ImageStruct> {

    ProductImageGallery(Context context, LinearLayout root, View.OnClickListener clickListener,
            List<ImageStruct> images, LinearLayout.LayoutParams params) {
        super(context, root, clickListener, images, params);
    }

    @Override
    protected String getImageUrl(ImageStruct item) {
        // Returns getImage() unchanged; a null item would throw here.
        return item.getImage();
    }
}
