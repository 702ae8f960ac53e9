/*
 * Adds to the inherited ArticleBvo members a double salePrice, 0.0 when unset, and a ClipInfo
 * clip, null when unset, each behind a getter and setter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoArticleDetail extends ArticleBvo implements Serializable {

    double salePrice;
    ClipInfo clip;

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public ClipInfo getClip() {
        return clip;
    }

    public void setClip(ClipInfo clip) {
        this.clip = clip;
    }
}
