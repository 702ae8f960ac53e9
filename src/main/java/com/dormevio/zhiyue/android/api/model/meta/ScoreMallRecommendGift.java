/*
 * Describes one gift by name, price, image and detail prefix, all kept as strings.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ScoreMallRecommendGift implements Serializable {

    String name;
    /**
     * Stored as a string, not a number, so arithmetic needs parsing first. Sorting it as text puts
     * "100" before "20".
     */
    String jifen_price;
    String image;
    String jifen_detail_prefix;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJifen_price() {
        return jifen_price;
    }

    public void setJifen_price(String jifen_price) {
        this.jifen_price = jifen_price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJifen_detail_prefix() {
        return jifen_detail_prefix;
    }

    public void setJifen_detail_prefix(String jifen_detail_prefix) {
        this.jifen_detail_prefix = jifen_detail_prefix;
    }
}
